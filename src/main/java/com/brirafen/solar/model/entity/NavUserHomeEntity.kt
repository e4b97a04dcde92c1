/*
 * Holds one user's home-screen plant summary with every figure kept as text, and derives three
 * display helpers from plantId, isPlant, status and isDayNight.
 */
package com.brirafen.solar.model.entity

import android.graphics.Color
import android.text.TextUtils

data class NavUserHomeEntity(
    val cityId: String,
    val cityName: String,
    val countryId: String,
    val countryName: String,
    val currency: String,
    val isDayNight: String,
    val isPlant: String,
    val monthPvOutputKwh: String,
    val monthPvOutputKwhUnit: String,
    val monthPvRevenue: String,
    val plantId: String,
    val plantName: String,
    val provinceId: String,
    val provinceName: String,
    val status: String,
    val timeZone: String,
    val todayPvOutputKwh: String,
    val todayPvOutputKwhUnit: String,
    val todayPvRevenue: String,
    val totalCo2Less: String,
    val totalPvOutputKwh: String,
    val totalPvOutputKwhUnit: String,
    val totalPvRevenue: String,
    val totalReduceDeforestation: String,
    val totalSpareCoal: String,
    val yearPvOutputKwh: String,
    val yearPvOutputKwhUnit: String,
    val yearPvRevenue: String
) {
    /**
     * Counts as empty when plantId has length zero or isPlant is anything other than exactly "1";
     * plantId "P1" with isPlant "0" is still empty.
     */
    fun isEmpty(): Boolean {
        return TextUtils.isEmpty(plantId) || !"1".equals(isPlant)
    }

    /**
     * "N" and "A" share one color, "E" and "O" each get their own, and every other value takes the
     * last color. The checks are case-sensitive, so "n" gets the last color too.
     */
    fun statusColor(): Int {
        return if ("N".equals(status) || "A".equals(status)) {
            Color.parseColor("#85D150")
        } else if ("E".equals(status)) {
            Color.parseColor("#FD2F20")
        } else if ("O".equals(status)) {
            Color.parseColor("#C6C6C6")
        } else {
            Color.parseColor("#689DFE")
        }
    }

    /**
     * True only for the exact string "0", so "" or "00" give false.
     */
    fun isDayNightZero(): Boolean {
        return "0".equals(isDayNight)
    }
}
