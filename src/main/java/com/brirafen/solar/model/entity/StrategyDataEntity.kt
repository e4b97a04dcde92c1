/*
 * Carries one mode strategy's settings as strings and answers lookups by parameter name for form
 * defaults. weekDay holds seven flags, one per day position; getMultipleDefaultValue folds the
 * flags equal to one into a single bitmask number, while getMultipleDefaultList gives each day's
 * own bit value.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import app.net.base.BaseEnergyEntity
import com.android.module_core.util.AppTools
import java.io.Serializable
import java.math.BigDecimal

/**
 * 模式策略
 * */
data class StrategyDataEntity constructor(

    val backupReserve: String,

    val electricityPrice: String,

    val endDay: String,

    val endTime: String,

    val power: String,

    val soc: String,

    val startDay: String,

    val startTime: String,

    val strategy: String,

    val weekDay: List<String>
) : BaseEnergyEntity(), Serializable {



    /**
     * Maps a parameter name to its field by exact, case-sensitive match; null, empty or unknown
     * names give null. Only strategy gets a fallback, "0" through AppTools.textNullValue, and
     * weekDay returns the combined bitmask.
     */
    fun getDefaultValue(deviceParameterName: String?): String? {
        if (TextUtils.isEmpty(deviceParameterName)) return null
        if ("strategy".equals(deviceParameterName)) {
            return AppTools.textNullValue(strategy, "0")
        }
        if ("weekDay".equals(deviceParameterName)) {
            return getMultipleDefaultValue()
        }
        if ("startTime".equals(deviceParameterName)) {
            return startTime
        }
        if ("startDay".equals(deviceParameterName)) {
            return startDay
        }
        if ("soc".equals(deviceParameterName)) {
            return soc
        }
        if ("power".equals(deviceParameterName)) {
            return power
        }

        if ("endTime".equals(deviceParameterName)) {
            return endTime
        }
        if ("endDay".equals(deviceParameterName)) {
            return endDay
        }
        if ("electricityPrice".equals(deviceParameterName)) {
            return electricityPrice
        }
        if ("backupReserve".equals(deviceParameterName)) {
            return backupReserve
        }
        return null
    }

    fun getMultipleDefaultList(): List<String> {
        val resultList: MutableList<String> = ArrayList()
        // Anything other than exactly seven entries gives an empty list rather than a partial one.
        if (null == weekDay || weekDay.size != 7) {
            return resultList
        }
        val powerTime = weekDay.size
        for (position in 0 until powerTime) {
            val positionValue = AppTools.textToBigDecimal(weekDay[position])
            // A day counts as set only when its parsed value compares equal to one; position p
            // then contributes 2^p (position 3 gives 8), and unset days add "0".
            if (BigDecimal.ONE.compareTo(positionValue) == 0) {
                val number = AppTools.textNumberValue(
                    java.lang.String.valueOf(
                        Math.pow(
                            2.0,
                            position.toDouble()
                        )
                    )
                )
                resultList.add(number!!)
            } else {
                resultList.add("0")
            }
        }
        return resultList
    }

    fun getMultipleDefaultValue(): String {
        if (null == weekDay || weekDay.size != 7) {
            return ""
        }
        var total = BigDecimal.ZERO
        val powerTime = weekDay.size
        for (position in 0 until powerTime) {
            val positionValue = AppTools.textToBigDecimal(weekDay[position])
            if (BigDecimal.ONE.compareTo(positionValue) == 0) {
                total = total.add(AppTools.textToBigDecimal(Math.pow(2.0, position.toDouble())))
            }
        }
        // Flags ["1","0","1","0","0","0","0"] total 1+4=5 and return "5"; all seven set give 127.
        // No set days return "", the same as a wrong-size list, so callers cannot tell the two
        // apart.
        if (BigDecimal.ZERO.compareTo(total) == 0) {
            return ""
        }
        return total.toPlainString()
    }

}
