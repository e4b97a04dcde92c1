// Stand-in for AAChartCore-Kotlin's option model (aaoptionsmodel, JitPack only): the parts of the chart
// options that the app reads or changes after AAOptionsConstructor built them.
package com.github.aachartmodel.aainfographics.aaoptionsmodel

class AATooltip {
    var valueSuffix: String? = null

    fun valueSuffix(prop: String?): AATooltip = apply { valueSuffix = prop }
}

class AASeriesEvents {
    var legendItemClick: String? = null

    fun legendItemClick(prop: String): AASeriesEvents = apply { legendItemClick = prop }
}

class AAChart {
    var type: String? = null
    var backgroundColor: Any? = null
    var panning: Boolean? = null

    fun panning(prop: Boolean): AAChart = apply { panning = prop }
}

class AALabels {
    var x: Number? = null
}

class AAYAxis {
    var visible: Boolean? = null
    var title: String? = null
    var min: Number? = null
    var max: Number? = null
    var lineWidth: Number? = null
    var gridLineWidth: Number? = null
    var gridLineColor: String? = null
    var gridLineDashStyle: String? = null
    var allowDecimals: Boolean? = null
    var labels: AALabels? = AALabels()

    fun gridLineColor(prop: String): AAYAxis = apply { gridLineColor = prop }
}

class AAXAxis {
    var categories: Array<out String>? = null
    var gridLineWidth: Number? = null
}

class AASeries {
    var events: AASeriesEvents? = null
    var connectNulls: Boolean? = null

    fun connectNulls(prop: Boolean): AASeries = apply { connectNulls = prop }
}

class AAPlotOptions {
    var series: AASeries? = AASeries()
}
