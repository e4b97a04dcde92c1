/*
 * Holds the selectable time zone list together with a default zone, which may be empty.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import com.android.module_core.util.AppTools

/**
 * @Package:        com.brirafen.solar.model.entity
 * @ClassName:      TimeZoneRootEntity
 * @Description:    时区 以及 默认时区 选项对应对象
 */
data class TimeZoneRootEntity(val timeZoneList: MutableList<TimeZoneEntity>, val timeZoneDefault: String) {


    fun timeZoneDefaultValue(): String {
        // An empty default falls back to the device's current time zone from AppTools.
        return if (TextUtils.isEmpty(timeZoneDefault)) AppTools.getCurrentTimeZoneValue() else {
            AppTools.textNull(timeZoneDefault)
        }
    }

}
