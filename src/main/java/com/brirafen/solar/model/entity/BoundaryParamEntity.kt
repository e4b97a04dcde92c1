/*
 * Holds boundary parameters as nullable strings, and turns the stored time fields into display
 * ranges and Calendar values. Each range method joins a start and end text with a dash, or gives
 * an empty string when either one is empty. Each Calendar method passes one time field through
 * calendarToValue, so every returned Calendar carries the current date and seconds.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import com.android.module_core.util.AppTools
import java.util.Calendar

data class BoundaryParamEntity(
    var autoChargePrice: String?,
    var autoDischargePrice: String?,
    var batRatedCapacity: String?,
    var batRatedChargingPower: String?,
    var dataTime: String?,
    var emMaxPower: String?,
    var keepEndTime: String?,
    var keepSoc: String?,
    var keepStartTime: String?,
    var lat: String?,
    var lon: String?,
    var priceCompany: String?,
    var troughBatChargeMaxSoc: String?,
    var troughBatDischargeMaxSoc: String?,
    var useElectricEndTime1: String?,
    var useElectricEndTime2: String?,
    var useElectricStartTime1: String?,
    var useElectricStartTime2: String?
) {

    // Parses an "hour:minute" text into the current calendar's hour and minute
    private fun calendarToValue(value: String?): Calendar {
        // A new instance is made on each call, so a caller can change one result without affecting
        // another; the date, seconds and milliseconds stay those of the moment of the call.
        var calendar = Calendar.getInstance()
        var valueStr: String? = AppTools.textNull(value)
        if (!TextUtils.isEmpty(valueStr)) {
            val split = valueStr!!.split(":")
            // Text without exactly one colon, such as "0730" or "07:30:00", leaves the calendar at
            // the current time; "07:30" gives hour 7 and minute 30.
            if (split.size == 2) {
                var valueHour = split[0]
                val decimalHour = AppTools.textToBigDecimal(valueHour)
                var valueMin = split[1]
                val decimalMin = AppTools.textToBigDecimal(valueMin)
                calendar.set(Calendar.HOUR_OF_DAY, decimalHour.toInt())
                calendar.set(Calendar.MINUTE, decimalMin.toInt())
            }
        }
        return calendar
    }

    fun keepStartTimeValue(): String {
        if (TextUtils.isEmpty(keepStartTime) || TextUtils.isEmpty(keepEndTime)) {
            return ""
        }
        return "${keepStartTime}-${keepEndTime}"
    }

    fun time1EndCalendar(): Calendar {
        return calendarToValue(useElectricEndTime1)
    }

    fun time1StartCalendar(): Calendar {
        return calendarToValue(useElectricStartTime1)
    }

    fun time2EndCalendar(): Calendar {
        return calendarToValue(useElectricEndTime2)
    }

    fun time2StartCalendar(): Calendar {
        return calendarToValue(useElectricStartTime2)
    }

    fun timeSocEndCalendar(): Calendar {
        return calendarToValue(keepEndTime)

    }

    fun timeSocStartCalendar(): Calendar {
        return calendarToValue(keepStartTime)

    }


    /**
     * Gives the whole first use-electricity range, e.g. "08:00-12:00", not just its end.
     */
    fun useElectricEndTime1Value(): String {
        if (TextUtils.isEmpty(useElectricStartTime1) || TextUtils.isEmpty(useElectricEndTime1)) {
            return ""
        }
        return "${useElectricStartTime1}-${useElectricEndTime1}"
    }

    fun useElectricStartTime2Value(): String {
        if (TextUtils.isEmpty(useElectricStartTime2) || TextUtils.isEmpty(useElectricEndTime2)) {
            return ""
        }
        return "${useElectricStartTime2}-${useElectricEndTime2}"
    }
}
