/*
 * Holds one device search result and maps it onto IAutoEntity for selection lists.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.util.AppTools
import com.brirafen.solar.custom.auto.api.IAutoEntity

data class SearchSNListEntity(
    val deviceSn: String,
    val id: String,
    val alias: String,
    val deviceModel: String,
    val status: String
) : IAutoEntity {

    /**
     * Text and value both come from deviceSn, so items sharing a serial look identical through
     * this interface.
     */
    override fun getChooseText(): String {
        return AppTools.textNull(deviceSn)
    }

    override fun getChooseStatus(): String {
        return AppTools.textNull(status)
    }

    override fun getChooseValue(): String {
        return AppTools.textNull(deviceSn)
    }
}
