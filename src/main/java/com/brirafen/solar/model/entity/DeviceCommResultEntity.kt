/*
 * Holds one device communication record and turns its polling settings into usable numbers. Each
 * getter keeps the stored value only when it is positive, and otherwise falls back to a default.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.util.AppTools
import java.math.BigDecimal

data class DeviceCommResultEntity(
    val collectorSn: String,
    val content: String,
    val createTime: String,
    val createType: String,
    val createUserId: String,
    val delFlag: String,
    val deviceSn: String,
    val id: String,
    val maxRequestCycle: Int,
    val modifyTime: String,
    val modifyUserId: String,
    val requestInterval: Int,
    val result: String,
    val status: String,
    val type: String
) {
    fun isCheckMaxRequestCycle(): Boolean {
        return maxRequestCycleToValue() > 0
    }

    fun maxRequestCycleToValue(): Int {
        // For example, a maxRequestCycle of 0 gives 30, and 12 stays 12.
        return if (AppTools.textToBigDecimal(maxRequestCycle) > BigDecimal.ZERO) maxRequestCycle else 30
    }

    fun requestIntervalToValue(): Int {
        // A non-positive requestInterval, such as 0, gives 3.
        return if (AppTools.textToBigDecimal(requestInterval) > BigDecimal.ZERO) requestInterval else 3
    }
}
