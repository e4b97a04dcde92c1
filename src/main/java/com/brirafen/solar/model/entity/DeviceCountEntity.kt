/*
 * Holds a set of device counts as strings and turns them into numbers for display. Each count
 * accessor parses its string and falls back to 0 when the string is empty or parsing throws.
 * totalShow adds four of these parsed counts, and normalRatio formats the ratio as whole-number
 * percentage text.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import com.android.module_core.util.AppTools
import java.math.BigDecimal

data class DeviceCountEntity (
    val total: String,
    val normalCount: String,
    val warnCount: String,
    val offlineCount: String,
    val normalRatio: String,
    val faultCount: String,
    val notMonitorCount: String
) {
    /**
     * Empty text or any exception from parsing gives 0; otherwise the value is cut to scale 0 with
     * ROUND_DOWN, so "12.9" becomes 12, the same way every other count accessor here works.
     */
    fun faultCount(): Int {
        return if (TextUtils.isEmpty(faultCount)) {
            0
        } else try {
            AppTools.textToBigDecimal(faultCount).setScale(0, BigDecimal.ROUND_DOWN).toInt()
        } catch (e: Exception) {
            0
        }
    }

    fun normalCount(): Int {
        return if (TextUtils.isEmpty(normalCount)) {
            0
        } else try {
            AppTools.textToBigDecimal(normalCount).setScale(0, BigDecimal.ROUND_DOWN).toInt()
        } catch (e: Exception) {
            0
        }
    }

    fun normalRatio(): String {
        // Multiplies by "1.0" with scale 0 and ROUND_HALF_UP passed to the helper, then appends a
        // percent sign.
        return AppTools.bigMultiplyDecimal(normalRatio, "1.0", 0, BigDecimal.ROUND_HALF_UP).toString() + "%"
    }

    fun notMonitorCountCount(): Int {
        return if (TextUtils.isEmpty(notMonitorCount)) {
            0
        } else try {
            AppTools.textToBigDecimal(notMonitorCount).setScale(0, BigDecimal.ROUND_DOWN).toInt()
        } catch (e: Exception) {
            0
        }
    }

    fun offlineCount(): Int {
        return if (TextUtils.isEmpty(offlineCount)) {
            0
        } else try {
            AppTools.textToBigDecimal(offlineCount).setScale(0, BigDecimal.ROUND_DOWN).toInt()
        } catch (e: Exception) {
            0
        }
    }

    fun total(): Int {
        return if (TextUtils.isEmpty(total)) {
            0
        } else try {
            AppTools.textToBigDecimal(total).setScale(0, BigDecimal.ROUND_DOWN).toInt()
        } catch (e: Exception) {
            0
        }
    }

    fun totalShow(): Int {
        // Sums only the normal, warning, offline and fault counts; notMonitorCount and the total
        // field are left out.
        return normalCount() + warnCount() + offlineCount() + faultCount()
    }

    fun warnCount(): Int {
        return if (TextUtils.isEmpty(warnCount)) {
            0
        } else try {
            AppTools.textToBigDecimal(warnCount).setScale(0, BigDecimal.ROUND_DOWN).toInt()
        } catch (e: Exception) {
            0
        }
    }
}
