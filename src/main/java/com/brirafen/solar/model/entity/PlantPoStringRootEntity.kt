/*
 * Holds one solar plant record, with location, pricing, energy, power and audit fields kept as
 * text, and answers whether the record carries any country information.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils

/**
 * Every field is a non-null String, numbers included, so callers must parse values such as prices
 * or power themselves, and most quantities come paired with a separate unit field.
 */
data class PlantPoStringRootEntity(
    val address: String,
    val avgPrice: String,
    val cityId: String,
    val cityName: String,
    val co2Less: String,
    val countryId: String,
    val countryName: String,
    val createTime: String,
    val createUserId: String,
    val currency: String,
    val currentPower: String,
    val currentPowerUnit: String,
    val delFlag: String,
    val electricityPrice: String,
    val genPrice: String,
    val id: String,
    val installDate: String,
    val installDateStr: String,
    val installer: String,
    val isCollected: String,
    val latitude: String,
    val Stringitude: String,
    val modifyTime: String,
    val modifyUserId: String,
    val ownerName: String,
    val peakPrice: String,
    val pictures: String,
    val plantAddress: String,
    val plantId: String,
    val plantName: String,
    val plantType: String,
    val provinceId: String,
    val provinceName: String,
    val pvPower: String,
    val pvPowerUnit: String,
    val reduceDeforestation: String,
    val spareCoal: String,
    val status: String,
    val timeZone: String,
    val todayEnergy: String,
    val todayEnergyUnit: String,
    val totalEnergy: String,
    val totalEnergyUnit: String,
    val totalPower: String,
    val troughPrice: String
) {
    /**
     * Reports an empty location only when both country fields are empty, so a record with a
     * country name but no id still counts as located.
     */
    fun isEmptyLocation(): Boolean {
        return TextUtils.isEmpty(countryId) && TextUtils.isEmpty(countryName)
    }
}
