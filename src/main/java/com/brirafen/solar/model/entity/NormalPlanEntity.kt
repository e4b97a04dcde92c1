/*
 * Holds one battery dispatch schedule entry and converts between its "HH:mm" text fields and a
 * packed integer of hour*0x100+minute, so 7:30 corresponds to 1822. The reset methods write packed
 * values into the text fields through numberToTimeValue, while modeStart, modeEnd and the Calendar
 * getters read them back through calendarToValue. The mode string drives the display helpers:
 * modeValue picks a localized label, isChargingSoc and isDischargeSoc choose which SOC limits
 * apply, and getAiMode maps the same field onto AiMode.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import app.dialog.AiModeDialog.AiMode
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import java.util.Calendar

/**
 * @ClassName NormalPlanEntity
 * @Description 简单模式
 */
data class NormalPlanEntity(
    var chargingSOC: String?,//充电截至电量(SOC)
    var dischargingSOC: String?,//放电截至电量(SOC)
    var startTime: String?,//时间段开始时间(精确到分钟)(hh:mm)
    var endTime: String?,//时间段结束时间(精确到分钟)(hh:mm)
    //电池工作模式（0 强制放电,
    // 1 [(时间使用)放电](供您充满在放)
    // 2 停电备用(保持最高电量),
    // 3[(时间充电)充放电](规定的时间内总是充放电)
    // 4[(时间充电)充电](规定的时间内总是充电)）
    var mode: String?,
    var timeSwitch: Int?,
    var electricPrice: String?,
    var forcedPower: String?,
    //强制充/放电功率(实时功率)
    var temporaryPower: String?,
    //AI 气象等级
    var weatherLevel: String?
) {

    /**
     * 数字时间转格式化时间
     * 早上七点（0x07*0x100+0）--> 07:00
     */
    private fun numberToTimeValue(timeInt: Int): String {
        // Hour is the high byte and minute the low byte, each padded to two digits, so 0x0905
        // (2309) gives "09:05"; no range check is made, so a high byte above 23 prints as that
        // hour.
        val strBuilder = StringBuilder()
        val timeHour = timeInt / 0x100
        if (timeHour < 10) {
            strBuilder.append("0")
            strBuilder.append(timeHour)
        } else {
            strBuilder.append(timeHour)
        }
        strBuilder.append(":")
        val timeMinute = timeInt % 0x100
        if (timeMinute < 10) {
            strBuilder.append("0")
            strBuilder.append(timeMinute)
        } else {
            strBuilder.append(timeMinute)
        }
        return strBuilder.toString()
    }


    /**
     * 重置开始时间
     */
    fun resetStartTime(timeInt: Int) {
        startTime = numberToTimeValue(timeInt)
    }

    /**
     * 重置结束时间
     */
    fun resetEndTime(timeInt: Int) {
        endTime = numberToTimeValue(timeInt)
    }

    /**
     * Sets both ends of the period to "00:00".
     */
    fun resetZeroTime() {
        //全部重置0-0
        val start = 0
        startTime = numberToTimeValue(start)
        val end = 0
        endTime = numberToTimeValue(end)
    }

    /**
     * 真实开始时间
     * 07:00--》0x07*0x100+0
     */
    val modeStart: Int
        get() {
            // Packs the parsed time as hour*0x100+minute, so "07:30" yields 1822; an empty or
            // malformed startTime packs the current clock time instead.
            val c = calendarToValue(startTime)
            return c[Calendar.HOUR_OF_DAY] * 0x100 + c[Calendar.MINUTE]
        }

    /**
     * 真实结束时间
     * 07:00--》0x07*0x100+0
     */
    val modeEnd: Int
        get() {
            val c = calendarToValue(endTime)
            return c[Calendar.HOUR_OF_DAY] * 0x100 + c[Calendar.MINUTE]
        }

    val calendarStartTime: Calendar
        get() = calendarToValue(startTime)


    val calendarEndTime: Calendar
        get() = calendarToValue(endTime)

    /**
     * Starts from the current date and time and overwrites only hour and minute, so seconds and
     * the date stay those of the call; text that is empty or does not split into exactly two parts
     * on ":" leaves the current time unchanged.
     */
    private fun calendarToValue(value: String?): Calendar {
        val calendar = Calendar.getInstance()
        val calendarValue = AppTools.textNull(value)
        if (!TextUtils.isEmpty(calendarValue)) {
            val timeVlues = calendarValue!!.split(":")
            if (timeVlues.size == 2) {
                val hourBigDecimal = AppTools.textToBigDecimal(timeVlues[0])
                val minuteBigDecimal = AppTools.textToBigDecimal(timeVlues[1])
                calendar[Calendar.HOUR_OF_DAY] = hourBigDecimal.toInt()
                calendar[Calendar.MINUTE] = minuteBigDecimal.toInt()
            }
        }
        return calendar
    }

    /***
     * 电池工作模式
     */

    fun modeValue(): String {
        // Any other mode, including null, yields an empty label.
        if ("0" == mode) {
            return BaseApplication.context.getString(R.string.view_dispatch_mode_0)
        } else if ("1" == mode) {
            return BaseApplication.context.getString(R.string.view_dispatch_mode_1)
        } else if ("2" == mode) {
            return BaseApplication.context.getString(R.string.view_dispatch_mode_2)
        } else if ("3" == mode) {
            return BaseApplication.context.getString(R.string.view_dispatch_mode_3)
        } else if ("4" == mode) {
            return BaseApplication.context.getString(R.string.view_dispatch_mode_4)
        }
        return ""
    }

    /**
     * Modes 1 to 4 use the charging cut-off SOC and modes 0 and 3 the discharging one, so mode 3
     * shows both.
     */
    val isChargingSoc: Boolean
        get() = "1" == mode || "2" == mode || "3" == mode || "4" == mode

    val isDischargeSoc: Boolean
        get() = "0" == mode || "3" == mode

    /**
     * 充电
     */
    fun chargingSoc(): String {
        return AppTools.textNumberValue(chargingSOC) + "%"
    }

    /**
     * 放电
     */
    fun dischargeSoc(): String {
        return AppTools.textNumberValue(dischargingSOC) + "%"
    }

    /**
     * 时间段
     */
    fun timeValue(): String {
        val strBuilder = StringBuilder()
        // Builds "07:00~09:30"; the tilde is added only when both ends are present, so a lone end
        // time shows just "09:30".
        if (!TextUtils.isEmpty(startTime)) {
            strBuilder.append(startTime)
        }
        if (!TextUtils.isEmpty(endTime)) {
            if (!TextUtils.isEmpty(strBuilder)) {
                strBuilder.append("~")
            }
            strBuilder.append(endTime)
        }
        return strBuilder.toString()
    }

    /***
     * 将mode字符转换成 AiMode
     */

    fun getAiMode(): AiMode {
        // Compares mode with each AiMode value in turn; an unmatched or null mode falls back to
        // Peak.
        if (AiMode.Peak.value() == mode) {
            return AiMode.Peak
        }
        if (AiMode.Valley.value() == mode) {
            return AiMode.Valley
        }
        if (AiMode.NegativePrice.value() == mode) {
            return AiMode.NegativePrice
        }
        if (AiMode.IntelligentLinkage.value() == mode) {
            return AiMode.IntelligentLinkage
        }
        if (AiMode.GuardianMode.value() == mode) {
            return AiMode.GuardianMode
        }
        return AiMode.Peak
    }

    /**
     *  调度开关
     *  0--关
     *  1--开
     */
    fun timeSwitch(): Boolean {
        // True only when the switch is exactly 1; null and any other value count as off.
        return timeSwitch != null && 1 == timeSwitch
    }
}
