/*
 * Carries battery, power, AC-output and per-input PV readings as lists of strings alongside a
 * dimension list, which alone decides whether the data counts as empty.
 */
package com.brirafen.solar.model.entity

data class DeviceDrawerRootEntity(
    val dimension: List<String>,
    val battSoc: List<String>,
    val chargingCurrent: List<String>,
    val chargeCurrent: List<String>,
    val dischargeCurrent: List<String>,
    val bmsPower: List<String>,
    val emsPower: List<String>,
    val emsCurrent: List<String>,
    val battVolt: List<String>,
    val acTotalOutActPower: List<String>,
    val pvTotalPower: List<String>,
    val pvPower: List<String>,
    val pv2Power: List<String>,
    val pv3Power: List<String>,
    val pvVolt: List<String>,
    val pv2Volt: List<String>,
    val pv3Volt: List<String>,
    val pvInCurr:  List<String>,
    val pv2InCurr:  List<String>,
    val pv3InCurr:  List<String>
) {


    /**
     * True when dimension has no entries, whatever the other lists hold.
     */
    val isEmpty: Boolean
        get() = dimension.isNullOrEmpty()
}
