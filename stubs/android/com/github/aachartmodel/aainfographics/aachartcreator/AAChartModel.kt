// Stands in for AAChartCore (AAChartModel/aainfographics, JitPack only): the chart description the app builds.
package com.github.aachartmodel.aainfographics.aachartcreator

class AAChartModel {
    var title: String? = null
    var subtitle: String? = null
    var chartType: AAChartType? = null
    var legendEnabled: Boolean? = null
    var categories: Array<String>? = null
    var series: Array<out Any>? = null
    var colorsTheme: Array<out Any>? = null
    var tooltipValueSuffix: String? = null
    var xAxisTickInterval: Int? = null
    var yAxisMin: Number? = null
    var yAxisMax: Number? = null
    var yAxisVisible: Boolean? = null
    var yAxisTitle: String? = null
    var yAxisLineWidth: Float? = null
    var yAxisAllowDecimals: Boolean? = null
    var yAxisGridLineWidth: Float? = null
    var xAxisGridLineWidth: Float? = null
    var touchEventEnabled: Boolean? = null
    var backgroundColor: Any? = null
    var markerRadius: Float? = null
    var zoomType: AAChartZoomType? = null

    fun title(prop: String) = apply { title = prop }
    fun subtitle(prop: String) = apply { subtitle = prop }
    fun chartType(prop: AAChartType) = apply { chartType = prop }
    fun legendEnabled(prop: Boolean) = apply { legendEnabled = prop }
    fun categories(prop: Array<String>) = apply { categories = prop }
    fun series(prop: Array<out Any>) = apply { series = prop }
    fun colorsTheme(prop: Array<out Any>) = apply { colorsTheme = prop }
    fun tooltipValueSuffix(prop: String?) = apply { tooltipValueSuffix = prop }
    fun yAxisMin(prop: Number) = apply { yAxisMin = prop }
    fun yAxisMax(prop: Number) = apply { yAxisMax = prop }
    fun yAxisVisible(prop: Boolean) = apply { yAxisVisible = prop }
    fun yAxisTitle(prop: String) = apply { yAxisTitle = prop }
    fun yAxisLineWidth(prop: Float) = apply { yAxisLineWidth = prop }
    fun yAxisAllowDecimals(prop: Boolean) = apply { yAxisAllowDecimals = prop }
    fun yAxisGridLineWidth(prop: Float) = apply { yAxisGridLineWidth = prop }
    fun xAxisGridLineWidth(prop: Float) = apply { xAxisGridLineWidth = prop }
    fun touchEventEnabled(prop: Boolean) = apply { touchEventEnabled = prop }
    fun backgroundColor(prop: Any) = apply { backgroundColor = prop }
    fun markerRadius(prop: Float) = apply { markerRadius = prop }
    fun zoomType(prop: AAChartZoomType) = apply { zoomType = prop }
}
