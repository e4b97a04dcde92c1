// Stand-in for AAChartCore-Kotlin's AASeriesElement (JitPack only): one data series of a chart.
package com.github.aachartmodel.aainfographics.aachartcreator

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip

class AASeriesElement {
    var name: String? = null
    var data: Array<out Any?>? = null
    var color: Any? = null
    var lineWidth: Number? = null
    var fillOpacity: Number? = null
    var fillColor: Any? = null
    var step: Any? = null
    var borderRadius: Number? = null
    var tooltip: AATooltip? = null

    fun name(prop: String?): AASeriesElement = apply { name = prop }
    fun data(prop: Array<out Any?>): AASeriesElement = apply { data = prop }
    fun color(prop: Any?): AASeriesElement = apply { color = prop }
    fun lineWidth(prop: Number): AASeriesElement = apply { lineWidth = prop }
    fun fillOpacity(prop: Number): AASeriesElement = apply { fillOpacity = prop }
    fun fillColor(prop: Any?): AASeriesElement = apply { fillColor = prop }
    fun step(prop: Any): AASeriesElement = apply { step = prop }
    fun borderRadius(prop: Number): AASeriesElement = apply { borderRadius = prop }
    fun tooltip(prop: AATooltip): AASeriesElement = apply { tooltip = prop }
}
