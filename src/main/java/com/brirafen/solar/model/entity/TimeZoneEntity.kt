/*
 * Wraps one time zone string as an item for both the wheel dialog and the picker. The label, value
 * and item methods all return timeZone through AppTools.textNull. The letter used for grouping is
 * worked out lazily from the spelling of the first character, then cached in the mutable
 * constructor field.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import app.picker.IChooseEntity
import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.util.AppTools

/**
 * @Package:        com.brirafen.solar.model.entity
 * @ClassName:      TimeZoneEntity
 * @Description:  时区数据对象
 */
data class TimeZoneEntity(val timeZone: String, var currentLetterFirstValue: String) : ChooseWheelDialog.ItemEntity,
        IChooseEntity {

    /**
     * 重置当前的字母字段
     */
    private fun resetLetterValue(): String {
        // A letter that is already set is reused, so the conversion runs at most once per instance
        // unless the field is cleared.
        return if (!TextUtils.isEmpty(currentLetterFirstValue)) {
            currentLetterFirstValue
        } else {
            if (TextUtils.isEmpty(timeZone)) {
                ""
            } else {
                // currentLetterFirstValue is a primary-constructor property, so this assignment
                // changes the data class's equals and hashCode results after the first lookup.
                currentLetterFirstValue = AppTools.converterToSpellValue(timeZone.substring(0, 1))
                currentLetterFirstValue
            }
        }
    }

    override fun canResultNext(): Boolean {
        return false
    }

    override fun chooseLabel(): String {
        return AppTools.textNull(timeZone)
    }

    override fun chooseLetterValue(): String {
        return resetLetterValue()
    }

    override fun chooseValue(): String {
        return AppTools.textNull(timeZone)
    }

    override fun itemValue(): String {
        return AppTools.textNull(timeZone)
    }

    override fun label(): String {
        return AppTools.textNull(timeZone)
    }


}
