// Stands in for AAChartCore (AAChartModel/aainfographics, JitPack only): the option parts the app adjusts.
package com.github.aachartmodel.aainfographics.aaoptionsmodel

class AAChart {
    var panning: Boolean? = null
    fun panning(prop: Boolean) = apply { panning = prop }
}

class AALabels {
    var x: Number? = null
}

class AAYAxis {
    var labels: AALabels? = null
    var lineWidth: Float? = null
    var gridLineDashStyle: String? = null
    var gridLineColor: String? = null
    fun gridLineColor(prop: String) = apply { gridLineColor = prop }
}

class AASeriesEvents {
    var legendItemClick: String? = null
    fun legendItemClick(prop: String) = apply { legendItemClick = prop }
}

class AASeries {
    var events: AASeriesEvents? = null
    var connectNulls: Boolean? = null
    fun connectNulls(prop: Boolean) = apply { connectNulls = prop }
}

class AAPlotOptions {
    var series: AASeries? = null
}

class AATooltip {
    var valueSuffix: String? = null
    fun valueSuffix(prop: String?) = apply { valueSuffix = prop }
}
