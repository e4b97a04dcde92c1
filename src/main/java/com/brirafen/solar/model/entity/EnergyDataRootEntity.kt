/*
 * Holds energy figures as string lists that line up with timeList, and turns them into
 * AAChartModel setups for area-spline and column charts. Each build method first calls
 * isEnergyEmpty. If timeList or pvOutputList has no entries, it returns a bare model whose series
 * carry no data. Otherwise it turns the strings into floats through AppTools.bigMultiplyDecimal
 * with factor "1" and sets timeList as the x categories. Series names come from string resources
 * read through BaseApplication's context. The remaining members answer emptiness checks, x-axis
 * labels and axis limits from the same lists, and no member writes to the fields.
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
 * Entry i of each value list is drawn against timeList[i], so the lists are expected to have the
 * same order and length as timeList.
 */
data class EnergyDataRootEntity(
    val acInputKwh: String,
    val acInputList: List<String>,
    val feedKwh: String,
    val feedList: List<String>,
    val loadConsumptionKwh: String,
    val loadConsumptionList: List<String>,
    val pvOutputKwh: String,
    val pvOutputUnit: String,
    val pvOutputList: List<String>,
    val pvOwnerKwh: String,
    val timeList: List<String>,
    val unit: String,
) {

    /**
     * Builds the four-series trend chart when data exists. The colorsTheme entries are applied in
     * series order: PV output, grid input, feed and load.
     */
    fun buildEmptyEnergieTrends(): AAChartModel {
        return if (isEnergyEmpty()) {
            val aaseriesElements = AASeriesElement()

            CustomAAChartView.buildAAChartModel()
                .legendEnabled(false)
                .chartType(AAChartType.Areaspline)
                .series(arrayOf(aaseriesElements)) // 图表内容数据
        } else {
            // Each list is converted separately, so one series can be shorter than another if its
            // source list is shorter.
            val pvLineList = buildValueList(pvOutputList)
            val pvOutput = AASeriesElement()
                .name(BaseApplication.getContext().resources.getString(R.string.view_device_pv_generation))
                .data(pvLineList.toTypedArray())
            val acInputLineList = buildValueList(acInputList)
            val acInput = AASeriesElement()
                .name(BaseApplication.getContext().resources.getString(R.string.view_power_grid))
                .data(acInputLineList.toTypedArray())
            val feedLineList = buildValueList(feedList)
            val feed = AASeriesElement()
                .name(BaseApplication.getContext().resources.getString(R.string.view_nav_home_feed))
                .data(feedLineList.toTypedArray())
            val loadConsumptionLineList = buildValueList(loadConsumptionList)
            val loadConsumption = AASeriesElement()
                .name(BaseApplication.getContext().resources.getString(R.string.view_nav_home_load))
                .data(loadConsumptionLineList.toTypedArray())
            CustomAAChartView.buildAAChartModel()
                .legendEnabled(false)
                .chartType(AAChartType.Areaspline)
                .tooltipValueSuffix("W")
                .colorsTheme(arrayOf("#84A2E6", "#41ABF7", "#FF8850", "#88CC58"))
                .categories(timeList.toTypedArray())
                .series(arrayOf(pvOutput, acInput, feed, loadConsumption)) // 图表内容数据
        }
    }

    /**
     * Returns an empty list for null or empty input, which gives that series no points, and keeps
     * the input order otherwise.
     */
    private fun buildValueList(listData: List<String>?): List<Float> {
        val dataList: MutableList<Float> = mutableListOf()
        if (listData == null || listData.size == 0) {
            return dataList
        }
        for (i in listData.indices) {
            dataList.add(
                AppTools.bigMultiplyDecimal(
                    listData[i],
                    "1"
                ).toFloat()
            )
        }
        return dataList
    }

    /**
     * soc 天 图表
     */
    fun buildSocDayChartModel(): AAChartModel {
        return if (isEnergyEmpty()) {
            val aaSeriesElementsLoadConsumption = AASeriesElement()
                .name(
                    BaseApplication.getContext().resources.getString(R.string.view_plant_detail_pv_capacity)
                )
            CustomAAChartView.buildAAChartModel()
                .legendEnabled(false)
                .chartType(AAChartType.Areaspline)
                .colorsTheme(arrayOf("#0E9CFF"))
                .series(arrayOf(aaSeriesElementsLoadConsumption)) // 图表内容数据
        } else {
            // Only pvOutputList is plotted here, even though the chart is named after SOC.
            val floatList: MutableList<Float> = mutableListOf()
            // Both bounds start at 0, so min never rises above 0 and max never falls below 0. For
            // inputs 2 and 8, min stays 0 and max becomes 8.
            var max = 0f
            var min = 0f
            for (i in pvOutputList.indices) {
                val power = AppTools.bigMultiplyDecimal(
                    pvOutputList[i],
                    "1"
                ).toFloat()
                if (max < power) {
                    max = power
                }
                if (min > power) {
                    min = power
                }
                floatList.add(power)
            }
            // When every value is zero, the range is widened to 0..1 so the axis is not collapsed
            // to a single point.
            if (max == min && max == 0f) {
                min = 0f
                max = 1f
            }
            val aaSeriesElementsLoadConsumption = AASeriesElement()
                .name(
                    BaseApplication.getContext().resources.getString(R.string.view_plant_detail_pv_capacity)
                )
                .lineWidth(1f)
                .color("#0E9CFF")
                .fillColor("#CEEAFF")
                .borderRadius(1f)
                .data(floatList.toTypedArray())
            CustomAAChartView.buildAAChartModel()
                .legendEnabled(false)
                .chartType(AAChartType.Areaspline)
                .tooltipValueSuffix("w")
                .yAxisMin(min)
                .yAxisMax(max * 1.5)
                .colorsTheme(arrayOf("#CEEAFF"))
                .categories(timeList.toTypedArray())
                .series(arrayOf(aaSeriesElementsLoadConsumption)) // 图表内容数据
        }

    }

    /**
     * soc 统计 图表
     */
    fun buildSocCountChartModel(): AAChartModel {
        return if (isEnergyEmpty()) {
            val aaSeriesElementsLoadConsumption = AASeriesElement()
                .name(BaseApplication.getContext().resources.getString(R.string.view_plant_detail_pv_capacity))
            CustomAAChartView.buildAAChartModel()
                .legendEnabled(false)
                .chartType(AAChartType.Column)
                .colorsTheme(arrayOf("#0E9CFF"))
                .series(arrayOf(aaSeriesElementsLoadConsumption)) // 图表内容数据
        } else {
            // Computes the same bounds as the day chart, but the 1.5 headroom is applied inside
            // the else branch rather than when setting the axis.
            val floatList: MutableList<Float> = mutableListOf()
            var max = 0f
            var min = 0f
            for (i in pvOutputList.indices) {
                val power = AppTools.bigMultiplyDecimal(
                    pvOutputList[i],
                    "1"
                ).toFloat()
                if (max < power) {
                    max = power
                }
                if (min > power) {
                    min = power
                }
                floatList.add(power)
            }
            // For all-negative data such as -3 and -1, min is -3 and max stays 0. The else branch
            // then multiplies 0 and leaves the top at 0.
            if (max == min && max == 0f) {
                min = 0f
                max = 1f
            } else {
                max *= 1.5f
            }
            val aaSeriesElementsLoadConsumption = AASeriesElement()
                .name(
                    BaseApplication.getContext().resources.getString(R.string.view_plant_detail_pv_capacity)
                )
                .data(floatList.toTypedArray())
            CustomAAChartView.buildAAChartModel()
                .legendEnabled(false)
                .chartType(AAChartType.Column)
                .tooltipValueSuffix("kWh")
                .yAxisMin(
                    min
                )
                .yAxisMax(max)
                .colorsTheme(arrayOf("#0E9CFF"))
                .categories(timeList.toTypedArray())
                .series(arrayOf(aaSeriesElementsLoadConsumption)) // 图表内容数据
        }

    }


    /**
     * Returns true when either timeList or pvOutputList is empty, and false only when both have
     * entries.
     */
    fun isEmpty(): Boolean {
        return !(!(timeList == null || timeList.size == 0) && !(pvOutputList == null || pvOutputList.size == 0))
    }

    /**
     * Unlike isEnergyEmpty, this returns false as soon as any of the four value lists has an
     * entry, provided timeList is non-empty.
     */
    fun isEmptyEnergieTrends(): Boolean {
        if (timeList == null || timeList.size == 0) {
            return true
        }
        if (pvOutputList != null && pvOutputList.size > 0) {
            for (s in pvOutputList) {
                if (s != null) {
                    return false
                }
            }
        }
        if (acInputList != null && acInputList.size > 0) {
            for (s in acInputList) {
                if (s != null) {
                    return false
                }
            }
        }
        if (feedList != null && feedList.size > 0) {
            for (s in feedList) {
                if (s != null) {
                    return false
                }
            }
        }
        if (loadConsumptionList != null && loadConsumptionList.size > 0) {
            for (s in loadConsumptionList) {
                if (s != null) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Only timeList and pvOutputList decide emptiness here. Grid, feed and load data alone still
     * count as empty, so the build methods draw nothing for them.
     */
    fun isEnergyEmpty(): Boolean {
        if (timeList == null || timeList.size == 0) {
            return true
        }
        if (pvOutputList != null && pvOutputList.size != 0) {
            for (s in pvOutputList) {
                if (s != null) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Indexes at or above the size return "". A negative index is mirrored through abs. With 5
     * labels, index -2 reads timeList[2], while -7 maps to 7 and hits the catch, returning "".
     */
    fun getDimensionXListTitle(index: Int): String {
        return if (timeList == null || timeList.size == 0 || index >= timeList.size) {
            ""
        } else try {
            timeList[abs(index)]
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Always returns one value per timeList entry. If pvOutputList is empty, it returns that many
     * zeros.
     */
    val socYList: MutableList<Float>
        get() {
            val soclist: MutableList<Float> = mutableListOf()
            return if (pvOutputList == null || pvOutputList.size == 0) {
                for (i in timeList.indices) {
                    soclist.add(0f)
                }
                soclist
            } else {
                // Positions beyond the end of pvOutputList are filled with "0", so a shorter list
                // is padded rather than truncated.
                for (i in timeList.indices) {
                    soclist.add(
                        AppTools.bigMultiplyDecimal(
                            pvOutputList.getOrElse(i) { "0" },
                            "1.0"
                        ).toFloat()
                    )
                }
                soclist

            }
        }

    //计算 图表显示 最大值
    val maxEnergy: Float
        get() {
            // Starting at 0 means the result is never below 0, even when all values are negative.
            var max = 0f
            if (pvOutputList != null && pvOutputList.size > 0) {
                for (s in pvOutputList) {
                    // Strings that fail to parse are skipped instead of stopping the scan. For
                    // "4", "x" and "10", max ends at 10.
                    try {
                        if (max < s.toFloat()) {
                            max = s.toFloat()
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            // The 1.5 factor leaves headroom above the tallest point. In the example above, 10
            // becomes 15.
            return max * 1.5f
        }
}
