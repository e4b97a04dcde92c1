/*
 * Formats one update-record entry as its parsed creation time, a comma, then the log.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.util.AppTools

data class FeedBackUpdateRecordEntity(val createTime: Long,val log: String){

    fun logValue():String{
        return AppTools.parseDate(createTime)+"，"+AppTools.textNull(log)
    }

}
