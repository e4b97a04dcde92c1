/*
 * Holds a user's stored temperature unit setting and turns its code into a display label taken
 * from the app's string resources.
 */
package com.brirafen.solar.ui.rescue.model.entity

import app.net.base.BaseEnergyEntity
import com.android.module_core.BaseApplication
import com.brirafen.solar.R

data class TemperatureRootEntity(
    val createTime: Long,
    val createUserId: String,
    val delFlag: Int,
    val id: String,
    val modifyTime: Long,
    val modifyUserId: String,
    val temperatureUnit: String,
    val userId: String
) : BaseEnergyEntity() {

    /**
     * A temperatureUnit code of "1" means Celsius.
     */
    val isCelsius: Boolean
        get() = "1" == temperatureUnit

    /**
     * A temperatureUnit code of "0" means Fahrenheit.
     */
    val isFahrenheit: Boolean
        get() = "0" == temperatureUnit

    /**
     * Checks Fahrenheit before Celsius, so "0" returns the view_setting_temp_H string. Any other
     * code, null included, returns an empty string.
     */
    fun temperatureUnitValue(): String {
        return if (isFahrenheit) {
            BaseApplication.context.getString(R.string.view_setting_temp_H)
        } else if (isCelsius) {
            BaseApplication.context.getString(R.string.view_setting_temp_S)
        } else ""
    }


}
