/*
 * Turns a year of plant energy readings into a column chart model, pairing each dateTime label
 * with one energyData value. buildCountEnergyChartModel first asks isCountEnergySocEmpty whether
 * there is anything to plot, and returns a bare placeholder chart if not. Otherwise it converts
 * every reading to Float, tracks the largest and smallest, and sizes the y axis from them before
 * attaching the series.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.custom.CustomAAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement

data class CmparePlantYearRootEntity(
    val dateTime: List<String>,
    val energyData: List<String>,
    val energyUnit: String
) {
    fun buildCountEnergyChartModel(): AAChartModel {
        // Blank input still yields a column chart with one empty series, so the caller always
        // receives a model.
        if (isCountEnergySocEmpty()) {
            return CustomAAChartView.buildAAChartModel()
                .chartType(AAChartType.Column)
                .legendEnabled(false)
                .series(
                    arrayOf(
                        AASeriesElement()
                    )
                )
        }
        val xValues = dateTime
        val yValues2 = ArrayList<Any>(xValues.size)
        // Both extremes start at zero, so the top never drops below 0 and the minimum never rises
        // above it.
        var empiricalTop = 0.0f
        var empiricalMin = 0.0f
        energyData.forEach {
            val valueFloat =
                AppTools.bigMultiplyDecimal(it, "1").toFloat()
            if (valueFloat > empiricalTop) {
                empiricalTop = valueFloat
            }
            if (valueFloat < empiricalMin) {
                empiricalMin = valueFloat
            }
            yValues2.add(valueFloat)
        }
        val yAxisMax: Float
        var yAxisMin = 0.0f
        // Example: readings 2, 8 and -1 give a top of 8 and a minimum of -1, so the axis runs from
        // -1 to 12. All-zero readings get a fixed 0 to 1 range instead.
        if (empiricalTop == empiricalMin && empiricalTop == 0.0f) {
            yAxisMax = 1.0f
        } else {
            yAxisMax = 1.5f * empiricalTop
            yAxisMin = empiricalMin
        }

        val aaSeriesElement2 = AASeriesElement()
            .name(BaseApplication.context.resources.getString(R.string.view_pv_output))
            .data(yValues2.toTypedArray())
        return CustomAAChartView.buildAAChartModel()
            .legendEnabled(false)
            .chartType(AAChartType.Column)
            .tooltipValueSuffix("kWh")
            .yAxisMin(yAxisMin)
            .yAxisMax(yAxisMax)
            .colorsTheme(arrayOf("#F4DB5D"))
            .categories(dateTime.toTypedArray())
            .series(
                arrayOf(
                    aaSeriesElement2
                )
            )

    }

    fun isCountEnergySocEmpty(): Boolean {
        if (dateTime.isNullOrEmpty()) {
            return true
        }
        if (energyData.isNullOrEmpty()) {
            return true
        }
        // Returns false at the first non-null entry, so data counts as empty only when every entry
        // is null.
        for (it in energyData) {
            if (it != null) {
                return false
            }
        }
        return true
    }

}
