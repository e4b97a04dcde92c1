/*
 * Turns a battery group's totals, plus two current limits passed in by the caller, into a fixed
 * list of label-value rows for display. Labels come from string resources through the application
 * context, so BaseApplication.context must be ready before getDeviceOptionList runs.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import com.android.module_core.BaseApplication
import com.brirafen.solar.R

/**
 * Each total arrives as text and is shown unparsed, with only a unit appended.
 */
data class SocGroupEntity constructor(

    val totalCapacity: String,//总容量

    val totalCurrent: String,//总电流

    val totalPower: String,//总功率

    val totalSoc: String,//总soc

    val totalSoh: String,//soh

    val totalVoltage: String,//总电压

) {

    /**
     * Always returns six rows in this order: voltage, current, power, SOC, charge limit, discharge
     * limit. The four totals fall back to zero with their unit when empty, e.g. empty totalVoltage
     * gives "0V" while "52.1" gives "52.1V"; the two parameters instead give an empty value when
     * null or empty, so no unit is shown.
     */
    fun getDeviceOptionList(bmslccurr: String?, bmsldcurr: String?): List<DeviceOptionEntity> {

        val list: MutableList<DeviceOptionEntity> = ArrayList()

        DeviceOptionEntity().apply {
            key = BaseApplication.context.getString(R.string.view_device_bp_total_voltage)
            value =
                (if (TextUtils.isEmpty(totalVoltage)) "0V" else "${totalVoltage}V")
        }.let { list.add(it) }

        DeviceOptionEntity().apply {
            key = BaseApplication.context.getString(R.string.view_device_bp_total_icurrent)
            value =
                (if (TextUtils.isEmpty(totalCurrent)) "0A" else "${totalCurrent}A")
        }.let { list.add(it) }

        DeviceOptionEntity().apply {
            key = BaseApplication.context.getString(R.string.view_device_detail_output_count_soc)
            value =
                (if (TextUtils.isEmpty(totalPower)) "0W" else "${totalPower}W")
        }.let { list.add(it) }

        DeviceOptionEntity().apply {
            key = BaseApplication.context.getString(R.string.view_device_bp_total_soc)
            value =
                (if (TextUtils.isEmpty(totalSoc)) "0%" else "${totalSoc}%")
        }.let { list.add(it) }

        DeviceOptionEntity().apply {
            key = BaseApplication.context.getString(R.string.view_device_detail_batList_charge)
            value = (if (TextUtils.isEmpty(bmslccurr)) "" else "${bmslccurr}A")
        }.let { list.add(it) }

        DeviceOptionEntity().apply {
            key = BaseApplication.context.getString(R.string.view_device_detail_batList_discharge)
            value = (if (TextUtils.isEmpty(bmsldcurr)) "" else "${bmsldcurr}A")
        }.let { list.add(it) }

        return list

    }

}
