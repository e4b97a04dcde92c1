/*
 * Describes one point on a time axis for a battery management system (BMS): its state of charge
 * (SOC), power and work state. The methods sort the battery into waiting, charging or discharging,
 * using the charging-state code first and the sign of bmsPower as a fallback.
 * toChargingPowerStatusValue turns that result into a localized label. The other methods format
 * the power text and scale the SOC percentage to a pixel height for a layout.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import java.math.BigDecimal

/**
 * @Package:        com.brirafen.solar.model.entity
 * @ClassName:      TimeDataBaseEntity
 * @Description:     时间坐标轴处数据对象
 */
data class TimeDataBaseEntity(val battSoc: String,
                              val bmsPower: String,
                              val bmsPowerUnit: String,
                              val totalPower: String,
                              val csTotalPower: String,
                              val csWkStateStr: String,
                              val totalPowerUnit: String,
                              val wkState: String,
                              val wkStateName: String,
                              val operM: String,
                              val bmsChargingState: String //充电状态（0：闲置；1：充电；2：放电）
) {


    /**
     * a：等待中（bms充电状态为空闲/充电功率为0W）
     */
    fun isAWait(): Boolean {
        // Waiting means state "0", or a power that parses to zero. BigDecimal.compareTo ignores
        // scale, so "0.00" also counts as zero.
        return ("0" == bmsChargingState || AppTools.textToBigDecimal(bmsPower).compareTo(BigDecimal.ZERO) == 0)
    }

    /**
     * b：充电 (bms充电状态为充电/充电功率大于0W)
     * c：放电 (bms充电状态为放电/充电功率不大于0W)
     */
    fun isToChargingPowerValue(): Boolean {
        // An explicit state code "1" or "2" decides the result whatever the power is. Only other
        // codes fall back to the sign of the power, so state "" with power "-300" gives false,
        // which means discharging.
        if ("1" == bmsChargingState) {
            return true
        }
        if ("2" == bmsChargingState) {
            return false
        }
        return AppTools.textToBigDecimal(bmsPower).compareTo(BigDecimal.ZERO) > 0
    }

    /**
     * a：等待中
     * b：充电中
     * c：放电中
     */
    fun toChargingPowerStatusValue(): String {
        return when {
            // isAWait must be tested first: state "1" with power "0" would pass
            // isToChargingPowerValue, but here it shows as waiting.
            isAWait() -> {
                BaseApplication.context.resources.getString(R.string.view_new_bat_sleep)
            }
            isToChargingPowerValue() -> {
                BaseApplication.context.resources.getString(R.string.view_new_bat_charging)
            }
            else -> {
                BaseApplication.context.resources.getString(R.string.view_new_bat_discharging)
            }
        }
    }

    fun bmsPowerText(): String {
        // An empty bmsPower shows "-". Otherwise the formatted number is followed by bmsPowerUnit,
        // and "W" is passed as the fallback unit.
        return if (!TextUtils.isEmpty(bmsPower)) {
            AppTools.textNumberValue(AppTools.textToBigDecimal(bmsPower)) + AppTools.textNullValue(bmsPowerUnit, "W")
        } else {
            "-"
        }
    }

    /**
     * 返回频率单位文本
     */
    fun toChargingPowerValue(): String {
        return BaseApplication.context.resources.getString(R.string.view_device_high_battery_frequency_unit)
    }


    /**
     * 返回soc的Layout 对应的高度
     */
    fun socFreeToHeight(height: Int): Int {
        val socBigDecimal = AppTools.textToBigDecimal(battSoc)
        // A SOC of zero short-circuits to 0 height without any division.
        if (socBigDecimal.compareTo(BigDecimal.ZERO) == 0) {
            return 0
        }
        val socHeightBigDecimal = BigDecimal(100)
        val heightBigDecimal = BigDecimal(height)
        // A SOC of exactly 100 returns the full height, with no rounding involved.
        return if (socBigDecimal.compareTo(socHeightBigDecimal) == 0) {
            height
        } else {
            // The ratio is rounded half-up to two decimals before scaling, so heights move in
            // steps of 1% of height. For example, SOC 37.6 with height 200 gives 0.38 × 200 = 76.
            socBigDecimal.divide(socHeightBigDecimal, 2, BigDecimal.ROUND_HALF_UP)
                    .multiply(heightBigDecimal).setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
        }
    }
}
