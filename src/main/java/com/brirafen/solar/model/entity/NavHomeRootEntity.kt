/*
 * Holds a flat, read-only set of summary figures: equipment counts and rates by state, plant
 * counts by state, PV output, feed, AC input and load energy for today, the month and in total,
 * profit, installed capacity and environmental totals. Every figure is stored as text, and each
 * energy or power value has its own unit string, so any arithmetic or comparison needs parsing
 * first.
 */
package com.brirafen.solar.model.entity

/**
 * All parameters are non-null Strings with no defaults, so every constructor call must supply each
 * one, and the generated equals, hashCode, toString and copy cover them all.
 */
data class NavHomeRootEntity(
    val faultEquipmentQuantity: String,
    val faultEquipmentRate: String,
    val monitorEquipmentQuantity: String,
    val monthPvOutPutKwh: String,
    val monthPvOutPutKwhUnit: String,
    val normalEquipmentQuantity: String,
    val normalEquipmentRate: String,
    val offLineEquipmentQuantity: String,
    val notMonitoredDeviceQuantity: String,
    val plantCount: String,
    val plantLinkCount: String,
    val plantFaultCount: String,
    val plantOffCount: String,
    val plantNotMonitoredCount: String,
    val offLineEquipmentRate: String,
    val onLineEquipmentQuantity: String,
    val plantProfit: String,
    val pvTotalPower: String,
    val pvTotalPowerUnit: String,
    val todayAcInputKwh: String,
    val todayAcInputKwhUnit: String,
    val todayFeedKwh: String,
    val todayFeedKwhUnit: String,
    val todayLoadConsumptionKwh: String,
    val todayLoadConsumptionKwhUnit: String,
    val todayPlantProfit: String,
    val todayPvOutputKwh: String,
    val todayPvOutputKwhUnit: String,
    val totalAcInputKwh: String,
    val totalAcInputKwhUnit: String,
    val totalCo2Less: String,
    val totalDeviceFaultQuantity: String,
    val totalDeviceWarnQuantity: String,
    val totalFeedKwh: String,
    val totalFeedKwhUnit: String,
    val totalInstalledCapacity: String,
    val totalLoadConsumptionKwh: String,
    val totalLoadConsumptionKwhUnit: String,
    val totalPvOutputKwh: String,
    val totalPvOutputKwhUnit: String,
    val totalReduceDeforestation: String,
    val totalSpareCoal: String,
    val warnEquipmentQuantity: String,
    val revenueUnit: String,
    val warnEquipmentRate: String
)
