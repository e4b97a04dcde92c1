// Stands in for AAChartCore (AAChartModel/aainfographics, JitPack only): one data series of a chart.
package com.github.aachartmodel.aainfographics.aachartcreator

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip

class AASeriesElement {
    var name: String? = null
    var data: Array<out Any?>? = null
    var color: Any? = null
    var fillColor: Any? = null
    var fillOpacity: Float? = null
    var lineWidth: Number? = null
    var borderRadius: Number? = null
    var step: Any? = null
    var tooltip: AATooltip? = null

    fun name(prop: String?) = apply { name = prop }
    fun data(prop: Array<out Any?>) = apply { data = prop }
    fun color(prop: Any) = apply { color = prop }
    fun fillColor(prop: Any) = apply { fillColor = prop }
    fun fillOpacity(prop: Float) = apply { fillOpacity = prop }
    fun lineWidth(prop: Number) = apply { lineWidth = prop }
    fun borderRadius(prop: Number) = apply { borderRadius = prop }
    fun step(prop: Any) = apply { step = prop }
    fun tooltip(prop: AATooltip) = apply { tooltip = prop }
}
