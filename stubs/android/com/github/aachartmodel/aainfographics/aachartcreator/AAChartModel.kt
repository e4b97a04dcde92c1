// Stand-in for AAChartCore-Kotlin's AAChartModel (JitPack only): the chart description the app builds
// with chained calls; AAChartView shows it as text.
package com.github.aachartmodel.aainfographics.aachartcreator

/**
 * Every property starts null in this stub, while the library's model starts with default values
 * set in its constructor; each chained setter here only stores its value.
 */
class AAChartModel {
    var chartType: AAChartType? = null
    var title: String? = null
    var subtitle: String? = null
    var backgroundColor: Any? = null
    var colorsTheme: Array<out Any>? = null
    var categories: Array<out String>? = null
    var series: Array<out Any>? = null
    var legendEnabled: Boolean? = null
    var tooltipValueSuffix: String? = null
    var yAxisMin: Number? = null
    var yAxisMax: Number? = null
    var yAxisVisible: Boolean? = null
    var yAxisTitle: String? = null
    var yAxisLineWidth: Number? = null
    var yAxisGridLineWidth: Number? = null
    var yAxisAllowDecimals: Boolean? = null
    var xAxisGridLineWidth: Number? = null
    var touchEventEnabled: Boolean? = null
    var markerRadius: Number? = null
    var zoomType: AAChartZoomType? = null
    var xAxisTickInterval: Int? = null

    fun chartType(prop: AAChartType): AAChartModel = apply { chartType = prop }
    fun title(prop: String): AAChartModel = apply { title = prop }
    fun subtitle(prop: String): AAChartModel = apply { subtitle = prop }
    fun backgroundColor(prop: Any): AAChartModel = apply { backgroundColor = prop }
    fun colorsTheme(prop: Array<out Any>): AAChartModel = apply { colorsTheme = prop }
    fun categories(prop: Array<out String>): AAChartModel = apply { categories = prop }
    fun series(prop: Array<out Any>): AAChartModel = apply { series = prop }
    fun legendEnabled(prop: Boolean): AAChartModel = apply { legendEnabled = prop }
    fun tooltipValueSuffix(prop: String?): AAChartModel = apply { tooltipValueSuffix = prop }
    fun yAxisMin(prop: Number): AAChartModel = apply { yAxisMin = prop }
    fun yAxisMax(prop: Number): AAChartModel = apply { yAxisMax = prop }
    fun yAxisVisible(prop: Boolean): AAChartModel = apply { yAxisVisible = prop }
    fun yAxisTitle(prop: String): AAChartModel = apply { yAxisTitle = prop }
    fun yAxisLineWidth(prop: Number): AAChartModel = apply { yAxisLineWidth = prop }
    fun yAxisGridLineWidth(prop: Number): AAChartModel = apply { yAxisGridLineWidth = prop }
    fun yAxisAllowDecimals(prop: Boolean): AAChartModel = apply { yAxisAllowDecimals = prop }
    fun xAxisGridLineWidth(prop: Number): AAChartModel = apply { xAxisGridLineWidth = prop }
    fun touchEventEnabled(prop: Boolean): AAChartModel = apply { touchEventEnabled = prop }
    fun markerRadius(prop: Number): AAChartModel = apply { markerRadius = prop }
    fun zoomType(prop: AAChartZoomType): AAChartModel = apply { zoomType = prop }
    fun xAxisTickInterval(prop: Int): AAChartModel = apply { xAxisTickInterval = prop }
}
