/*
 * Turns per-period energy strings into AAChartModel column charts for display: one chart for PV
 * output and one comparing charge with discharge. Both builders first ask their matching emptiness
 * check, and if it reports no data they return a bare model with placeholder series instead of
 * plotting. Otherwise the value strings are run through AppTools.bigMultiplyDecimal with "1" and
 * parsed as floats, and the y-axis range is derived from the smallest and largest values. dataTime
 * supplies the x-axis categories and is also what isEmpty and getDimensionXListTitle read.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.custom.CustomAAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import kotlin.math.abs

/**
 * @ClassName DeviceEnergyRootEntity
 * @Description 设备的月分析和月发电对比对象
 */
data class DeviceEnergyRootEntity(
    val totalEnergy: String,     //总发电量
    val totalEnergyUnit: String, //总发电量单位
    val dataTime: List<String>,
    val energy: List<String>,    //发电
    val chargeEnergy: List<String>,   //充电量
    val disChargeEnergy: List<String>,//放电量
) {
    /**
     * Entries that fail to parse are skipped by the empty catch. Because the running maximum
     * starts at 0, negative values never lower it.
     */
    fun getMaxEnergy(): Float {
        var maxEnergy = 0F
        if (energy.size > 0) {
            for (currentEnergy in energy) {
                try {
                    if (maxEnergy < currentEnergy.toFloat()) {
                        maxEnergy = currentEnergy.toFloat()
                    }
                } catch (e: Exception) {
                }
            }
        } else {
            maxEnergy = 0F
        }
        // Leaves headroom above the tallest bar, e.g. ["2","abc","4"] gives 4 and returns 6; an
        // empty list or one with no positive value returns 1.
        return if (0F == maxEnergy) 1F else 1.5F * maxEnergy
    }

    /**
     * @Description 获取柱状图的Model对象
     */
    fun buildCountPowerChartModel(): AAChartModel {
        // Returns a column chart with one empty series so the view still has a model to render.
        if (isCountPowerSocEmpty()) {
            return CustomAAChartView.buildAAChartModel().chartType(AAChartType.Column)
                .legendEnabled(false).series(arrayOf(AASeriesElement()))
        } else {
            var maxValue = 0F
            val yValueList = mutableListOf<Float>()
            // Both extremes start at 0, so the axis minimum stays 0 unless some value is negative.
            var minValue = 0F

            energy.forEach {
                val yValue = AppTools.bigMultiplyDecimal(it, "1").toFloat()
                if (minValue > yValue) minValue = yValue  //获取最小值
                if (maxValue < yValue) maxValue = yValue  //获取最大值
                yValueList.add(yValue)
            }
            //保存的都是0,给一个默认的最大值
            if (minValue == maxValue && minValue == 0F) {
                maxValue = 1F
            }
            val seriesElement = AASeriesElement().name(
                BaseApplication.context.resources.getString(R.string.view_pv_output)
            )
                .data(yValueList.toTypedArray())
            // e.g. energy ["3","-1","5"] gives an axis from -1 to 7.5, one bar per dataTime entry.
            return CustomAAChartView.buildAAChartModel().legendEnabled(false).chartType(AAChartType.Column)
                .tooltipValueSuffix("kWh")
                .yAxisMin(minValue).yAxisMax(1.5 * maxValue)
                .colorsTheme(arrayOf("#69CEF5")).categories(dataTime.toTypedArray())
                .series(arrayOf(seriesElement))
        }
    }

    fun buildGroupSocChartModel(): AAChartModel {
        if (isGroupSocEmpty()) {
            // The two named series carry no data but keep the two legend labels and colours
            // visible.
            return CustomAAChartView.buildAAChartModel().legendEnabled(true).chartType(AAChartType.Column).colorsTheme(
                arrayOf(
                    "#41ABF7", "#FF8850"
                )
            ).series(
                arrayOf(
                    AASeriesElement().name(
                        BaseApplication.context.resources.getString(
                            R.string.view_plant_detail_bat_current_label
                        )
                    ),
                    AASeriesElement().name(
                        BaseApplication.context.resources.getString(
                            R.string.view_plant_detail_bat_discharge_current_label
                        )
                    )
                )
            )
        } else {
            var maxValue = 0F
            val chargeLits = mutableListOf<Float>()
            var minValue = 0F

            // Minimum and maximum are shared across charge and discharge, so both series use one
            // scale.
            chargeEnergy.forEach {
                val yValue = AppTools.bigMultiplyDecimal(it, "1").toFloat()
                if (maxValue < yValue) maxValue = yValue  //获取最大值
                if (minValue > yValue) minValue = yValue  //获取最小值
                chargeLits.add(yValue)
            }
            val disChargeList = mutableListOf<Float>()
            disChargeEnergy.forEach {
                val yValue = AppTools.bigMultiplyDecimal(it, "1").toFloat()
                if (maxValue < yValue) maxValue = yValue
                if (minValue > yValue) minValue = yValue
                disChargeList.add(yValue)
            }

            //保存的都是0,给一个默认的最大值
            if (minValue == maxValue && minValue == 0F) {
                // e.g. charge ["2","4"] and discharge ["6"] give a maximum of 6, scaled to 9 on
                // the next branch.
                maxValue = 1F
            } else {
                //取最大值的1.5倍
                maxValue *= 1.5f
            }
            val chargeElement = AASeriesElement().name(
                BaseApplication.context.resources.getString(R.string.view_plant_detail_bat_current_label)
            ).data(chargeLits.toTypedArray())
            val disChargeElement = AASeriesElement().name(
                BaseApplication.context.resources.getString(R.string.view_plant_detail_bat_discharge_current_label)
            )
                .data(disChargeList.toTypedArray())
            return CustomAAChartView.buildAAChartModel().legendEnabled(true).chartType(AAChartType.Column)
                .tooltipValueSuffix("kWh")
                .yAxisMin(minValue).yAxisMax(maxValue)
                .colorsTheme(arrayOf("#41ABF7", "#FF8850"))
                .categories(dataTime.toTypedArray())
                .series(arrayOf(chargeElement, disChargeElement))
        }
    }

    /**
     * @return 判断是否是放电模式中的Soc集合是否为空
     */
    fun isGroupSocEmpty(): Boolean {
        // Unlike isCountPowerSocEmpty, zero values still count as data here; any element in either
        // list ends the check with false.
        if (dataTime.isNullOrEmpty()) return true

        if (chargeEnergy == null || disChargeEnergy == null) return true
        for (eItem in chargeEnergy) {
            if (null != eItem) {
                return false
            }
        }
        for (eItem in disChargeEnergy) {
            if (null != eItem) {
                return false
            }
        }
        return true
    }

    /**
     * @return 判断光伏输出模式中的数据是否为空（x轴为空或数值全为0）
     */
    fun isCountPowerSocEmpty(): Boolean {
        // Reports empty when there is no x-axis or every value parses to 0, so negative or
        // positive readings both count as data.
        if (dataTime.isNullOrEmpty()) return true

        if (energy == null) return true
        var maxValue = 0F
        var minValue = 0F

        energy.forEach {
            val yValue = AppTools.bigMultiplyDecimal(it, "1").toFloat()
            if (minValue > yValue) minValue = yValue  //获取最小值
            if (maxValue < yValue) maxValue = yValue  //获取最大值
        }
        return minValue == maxValue && minValue == 0F
    }

    /**
     * Returns "" for an empty list or a position at or past the end.
     */
    fun getDimensionXListTitle(position: Int): String {
        return if (dataTime.isNullOrEmpty() || dataTime.size == 0 || position >= dataTime.size) ""
        else {
            try {
                // A negative position is mirrored, so -1 reads index 1; if that is still out of
                // range the catch returns "".
                dataTime[abs(position)]
            }
            catch (e: Exception) {
                ""
            }
        }
    }

    //是否有数据，只需要判断x轴有没有值就可以了
    fun isEmpty(): Boolean {
        // Only the x-axis is checked, so value lists may still be empty when this returns false.
        return dataTime == null || dataTime.size == 0
    }
}
