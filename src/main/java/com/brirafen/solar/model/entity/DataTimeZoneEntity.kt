/*
 * A wheel-dialog item that offers the timestamp's decimal text as its value and the null-guarded
 * display string as its label.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.util.AppTools

data class DataTimeZoneEntity(
    val dateTime: Long,
    val dateTimeStr: String
): ChooseWheelDialog.ItemEntity{
    override fun itemValue(): String {
        return dateTime.toString()
    }

    override fun label(): String {
        return AppTools.textNull(dateTimeStr)
    }
}
