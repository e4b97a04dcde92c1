// Stands in for AAChartCore (AAChartModel/aainfographics, JitPack only): chart options made from a model.
package com.github.aachartmodel.aainfographics.aachartcreator

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAChart
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AALabels
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAPlotOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AASeries
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAYAxis

class AAOptions(val chartModel: AAChartModel) {
    var chart: AAChart? = AAChart()
    var yAxis: AAYAxis? = AAYAxis()
    var plotOptions: AAPlotOptions? = AAPlotOptions()
}

object AAOptionsConstructor {
    fun configureChartOptions(aaChartModel: AAChartModel): AAOptions {
        val options = AAOptions(aaChartModel)
        options.yAxis?.labels = AALabels()
        options.yAxis?.lineWidth = aaChartModel.yAxisLineWidth
        options.plotOptions?.series = AASeries()
        return options
    }
}
