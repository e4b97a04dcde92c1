// Stand-in for AAChartCore-Kotlin's AAOptions and AAOptionsConstructor (JitPack only): the full chart
// options made from an AAChartModel, which the app adjusts before drawing.
package com.github.aachartmodel.aainfographics.aachartcreator

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAChart
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAPlotOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAXAxis
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAYAxis

class AAOptions {
    var chart: AAChart? = AAChart()
    var title: String? = null
    var subtitle: String? = null
    var xAxis: AAXAxis? = AAXAxis()
    var yAxis: AAYAxis? = AAYAxis()
    var plotOptions: AAPlotOptions? = AAPlotOptions()
    var colors: Array<out Any>? = null
    var legendEnabled: Boolean? = null
    var tooltipValueSuffix: String? = null
    var series: Array<out Any>? = null
}

object AAOptionsConstructor {
    /**
     * The model's zoom type, marker radius, touch setting and tick interval are not copied into
     * the options in this stub, though the library carries them into the chart, axis and plot
     * options.
     */
    fun configureChartOptions(model: AAChartModel): AAOptions {
        val options = AAOptions()
        options.chart?.type = model.chartType?.value
        options.chart?.backgroundColor = model.backgroundColor
        options.title = model.title
        options.subtitle = model.subtitle
        options.xAxis?.categories = model.categories
        options.xAxis?.gridLineWidth = model.xAxisGridLineWidth
        options.yAxis?.apply {
            visible = model.yAxisVisible
            title = model.yAxisTitle
            min = model.yAxisMin
            max = model.yAxisMax
            lineWidth = model.yAxisLineWidth
            gridLineWidth = model.yAxisGridLineWidth
            allowDecimals = model.yAxisAllowDecimals
        }
        options.colors = model.colorsTheme
        options.legendEnabled = model.legendEnabled
        options.tooltipValueSuffix = model.tooltipValueSuffix
        options.series = model.series
        return options
    }
}
