/*
 * Holds a flat set of summary values as immutable strings: counts of plants, inverters, devices
 * and work orders, energy and environmental totals, and power figures. It has no behaviour beyond
 * what a Kotlin data class generates.
 */
package com.brirafen.solar.model.entity

/**
 * Every field is a non-null String, even the counts, so any numeric use needs parsing first.
 * Amounts such as todayPv or ratedPower keep their unit in a sibling field ending in Unit. The
 * generated equals, hashCode and copy cover all fields.
 */
data class NavCardHomeEntity(
    val accPv: String,
    val accPvUnit: String,
    val bpCount: String,
    val coCount: String,
    val eplantCount: String,
    val faultInvCount: String,
    val invCount: String,
    val deviceCount: String,
    val lowerLevelBusCount: String,
    val monthPv: String,
    val monthPvUnit: String,
    val mplantCount: String,
    val nplantCount: String,
    val nrInvCount: String,
    val offInvCount: String,
    val onlineDeviceCount: String,
    val faultDeviceCount: String,
    val offDeviceCount: String,
    val nrDeviceCount: String,
    val onlineInvCount: String,
    val oplantCount: String,
    val plantCount: String,
    val pvPowerRate: String,
    val pvTotalPower: String,
    val ratedPower: String,
    val ratedPowerUnit: String,
    val terminalUserCount: String,
    val todayPv: String,
    val todayPvUnit: String,
    val totalCo2Less: String,
    val totalCo2LessUnit: String,
    val totalReduceDeforestation: String,
    val totalReduceDeforestationUnit: String,
    val totalSpareCoal: String,
    val totalSpareCoalUnit: String,
    val workOrderInFollowCount: String,
    val workOrderNoDownCount: String,
    val workOrderUnCount: String,
    val workOrderUnValidateCount: String,
    val workOrderWaitedEvaluatedCount: String,
    val yearPv: String,
    val yearPvUnit: String
)
