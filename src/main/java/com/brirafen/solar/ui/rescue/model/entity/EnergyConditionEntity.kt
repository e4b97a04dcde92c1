/*
 * Holds power readings from several sources as strings, plus a helper that turns a power threshold
 * string into a BigDecimal. The helper does not read any of the fields.
 */
package com.brirafen.solar.ui.rescue.model.entity

import android.text.TextUtils
import com.android.module_core.util.AppTools
import java.math.BigDecimal

data class EnergyConditionEntity(
    val acTotalOutActPower: String,
    val acTotalOutActPowerParallel: String,
    val ctPower: String,
    val ctThreePhaseTotalPower: String,
    val acTtlInPower: String,
    val configKey: String,
    val csAcTotalPower: String,
    val emsPower: String,
    val bmsPower: String,
    val genPower: String,
    val meterPower: String,
    val totalOutPutPower: String,
    val pvTotalPower: String,
    val smartLoadTotalPower: String
) {


    fun thMapToThreshold(value: String?): BigDecimal {
        // TextUtils.isEmpty is true for both null and "", so either input returns the default 100
        // without being parsed.
        if (TextUtils.isEmpty(value)) {
            return BigDecimal(100)
        }
        return AppTools.textToBigDecimal(value)    //功率的阈值
    }
}
