/*
 * Builds an AAChartModel column chart with one series per energy entry. isCountEnergySocEmpty
 * chooses between a single empty series with no legend and the full chart. In the full chart,
 * entries are sorted by dateTime and each becomes a named series. Each series takes its colour
 * from colorMap or from a default, and the y-axis range comes from the entries' currentMin and
 * currentMax.
 */
package com.brirafen.solar.model.entity

import com.brirafen.solar.custom.CustomAAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement

/**
 * @Description : 电站对比，当日收益
 */
data class CmparePlantEntity(val dateTime:List<String>,val energyData:List<EnergyDataEntity>){
    /**
     * True when either list is null or empty, or when every entry in energyData is null.
     */
    fun isCountEnergySocEmpty() = if(dateTime.isNullOrEmpty() || energyData.isNullOrEmpty() || energyData.firstOrNull { it != null } == null) true else false

    fun buildCountEnergyChartModel(colorMap:Map<String,String>): AAChartModel {
        if(isCountEnergySocEmpty()){
            val emptySeries = AASeriesElement()
            return CustomAAChartView.buildAAChartModel().chartType(AAChartType.Column).legendEnabled(false).series(arrayOf<Any>(emptySeries))
        }else{
            // Colours are collected in this sorted order, so colorsTheme lines up with the series
            // order.
            val sortedEnergyData = energyData.sortedWith(Comparator { a, b -> a.dateTime.compareTo(b.dateTime) })
            val energyColor = mutableListOf<Any>()
            var maxEnergy = 0.0f
            var minEnergy = 0.0f
            val defaultColor = "#F4DB5D"

            val series = sortedEnergyData.map<EnergyDataEntity, Any> {
                val chartColor = if(colorMap.containsKey(it.dateTime))
                    colorMap[it.dateTime]
                else
                    defaultColor
                if(chartColor != null){
                    energyColor.add(chartColor)
                }

                val energyChildList = it.getEnergyChildList()
                val currentMin = it.currentMin
                val currentMax = it.currentMax
                // Both bounds start at 0, so the minimum only drops below zero and the maximum
                // never goes below zero.
                if(minEnergy < currentMin){

                }else{
                    minEnergy = currentMin
                }
                if(maxEnergy > currentMax){

                }else{
                    maxEnergy = currentMax
                }

                return@map AASeriesElement().name(it.dateTime).data(energyChildList.toTypedArray())
            }.toTypedArray()
            // When every value is zero, the axis is set to 0..1 so it still has a range; otherwise
            // there is 50% headroom, so a peak of 8 kWh gives a top of 12.
            if(maxEnergy == minEnergy && maxEnergy == 0.0f){
                maxEnergy = 1.0f
                minEnergy = 0.0f
            }else{
                maxEnergy *= 1.5f
            }
            return CustomAAChartView.buildAAChartModel()
                .legendEnabled(true)
                .chartType(AAChartType.Column)
                .tooltipValueSuffix("kWh")
                .yAxisMin(minEnergy)
                .yAxisMax(maxEnergy)
                .colorsTheme(energyColor.toTypedArray())
                .categories(dateTime.toTypedArray()) //类别数组（相当于 x 轴数组）
                .series(series)
        }
    }
}
