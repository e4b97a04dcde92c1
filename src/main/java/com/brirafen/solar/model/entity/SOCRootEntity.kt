/*
 * Turns paired time and state-of-charge lists into an area-spline chart model and looks up axis
 * labels by index. realtimeSocList and timeList are matched by position, so the chart's categories
 * and data line up only while both lists keep the same order. An empty model still carries the
 * named series so the legend shows.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.custom.CustomAAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import kotlin.math.abs

data class SOCRootEntity(
    val realtimeSocList: MutableList<String>,
    val timeList: MutableList<String>,
    val todayCharge: String,
    val todayDischarge: String
) {
    fun isEmpty() = timeList.isNullOrEmpty() || realtimeSocList.isNullOrEmpty()
    /**
     * Returns false at the first non-null SOC entry, so it is true when either list is empty or
     * every entry is null.
     */
    fun isSocEmpty(): Boolean {
        if (timeList.isNullOrEmpty() || realtimeSocList.isNullOrEmpty()) {
            return true
        }
        for (value in realtimeSocList) {
            value?.let {
                return false
            }
        }
        return true
    }

    fun buildSocChartModel(): AAChartModel {
        // Without values, the series gets no data and the chart gets no categories, percent suffix
        // or fixed axis range.
        if (isSocEmpty()) {
            val aaSeriesElements = AASeriesElement()
                .name(BaseApplication.context.resources.getString(R.string.view_device_battery_real_time))
            return CustomAAChartView.buildAAChartModel()
                .legendEnabled(true)
                .chartType(AAChartType.Areaspline)
                .colorsTheme(arrayOf("#B0FFAC"))
                .series(arrayOf(aaSeriesElements))
        }
        val listX = mutableListOf<Any>()
        // Each value goes through AppTools.bigMultiplyDecimal with a factor of "1", then becomes a
        // Float for the series data.
        realtimeSocList.forEach { value ->
            listX.add(AppTools.bigMultiplyDecimal(value, "1").toFloat())
        }
        val aaSeriesElements = AASeriesElement()
            .name(BaseApplication.context.resources.getString(R.string.view_device_battery_real_time))
            .data(listX.toTypedArray())
        return CustomAAChartView.buildAAChartModel()
            .legendEnabled(true)
            .chartType(AAChartType.Areaspline)
            .tooltipValueSuffix("%")
            .yAxisMin(0)
            .yAxisMax(100)
            .colorsTheme(arrayOf("#B0FFAC"))
            .categories(timeList.toTypedArray())
            .series(arrayOf(aaSeriesElements))
    }

    fun getDimensionXListTitle(index: Int): String {
        if (timeList.isNullOrEmpty()) {
            return ""
        }
        if (index >= timeList.size) {
            return ""
        }
        // A negative index is mirrored: -2 reads timeList[2]. With three entries, -3 becomes 3,
        // throws, and yields "".
        return try {
            timeList[abs(index)]
        } catch (e: Exception) {
            ""
        }
    }
}
