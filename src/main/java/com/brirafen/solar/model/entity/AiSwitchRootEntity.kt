/*
 * Holds the AI switch settings returned by the server and turns its text flags into booleans and a
 * localized on/off label.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import java.math.BigDecimal

data class AiSwitchRootEntity(val aiControl: Int, val greenPowerPlanType: String, val isSupport: String) {
    fun greenPowerPlanTypeValue(): String {
        return if (isGreenPowerPlanType()) BaseApplication.context.getString(R.string.view_gps_to_open) else BaseApplication.context.getString(R.string.view_common_close)
    }

    fun isGreenPowerPlanType(): Boolean {
        val powerPlanTypeBigDecimal: BigDecimal = AppTools.textToBigDecimal(greenPowerPlanType)
        // compareTo ignores scale, so "1", "1.0" and "1.00" all count as enabled, where equals
        // would not.
        return BigDecimal.ONE.compareTo(powerPlanTypeBigDecimal) == 0
    }

    fun isSupportFlag(): Boolean {
        // Exact, case-sensitive match, so "True" gives false.
        return "true" == isSupport
    }
}
