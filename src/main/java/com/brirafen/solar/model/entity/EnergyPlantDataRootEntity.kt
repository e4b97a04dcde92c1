/*
 * Holds one plant's time-bucketed energy readings as parallel string lists and turns them into
 * AAChartModel charts, plus a list of legend items for a chart whose built-in legend is switched
 * off. Each chart builder first checks for emptiness, converts each chosen series to Floats
 * through buildValueList, then uses a min/max scan to decide whether to pin the y axis to 0..1,
 * and finally pairs a fixed colour array with the series in the same order. The two-flag overloads
 * pick one of three series sets: all six, five without feed, or only pv and load.
 * buildEnergyLegendList must be called with the same flags so that legend colours and labels line
 * up with the drawn series; nothing is cached, so every call recomputes from the lists.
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
 * Every list is indexed by time bucket: position i of each series belongs to the label at
 * dataTime[i], and dataTime supplies the x-axis categories. Values are kept as strings and are
 * converted by buildValueList each time a chart or a range is computed.
 */
data class EnergyPlantDataRootEntity(
    val dataTime: List<String>,
    val gridInput: List<String>,//电网输入
    val feedOutput: List<String>,//电网馈电
    val loadConsumption: List<String>,//负载消耗
    val batteryCharging: List<String>,//电池充电
    val batteryDischarge: List<String>,//电池放电
    val pvElectricity: List<String>//光伏发电
) {

    /**
     * AAChartView 加载空图表,提示无数据,图标可以加载图例和颜色排列和顺序
     */
    fun buildEmptyEnergyTrends(
        chartType: AAChartType = AAChartType.Areaspline,
        powerUnit: String = "W"
    ): AAChartModel {
        // Empty input (no dataTime entries, or all six series null) yields a placeholder chart
        // with one blank series; this path ignores chartType and powerUnit and sets no categories
        // or colours.
        if (isEmpty()) {
            val aaSeriesElement = AASeriesElement()
            return CustomAAChartView.buildAAChartModel()
                .legendEnabled(false)
                .chartType(AAChartType.Areaspline)
                .series(
                    arrayOf(
                        aaSeriesElement
                    )
                )
        }
        // Series are built in the fixed order pv, grid, feed, load, charge, discharge; that order
        // must match the colorsTheme arrays below and the non-IVEM branch of
        // buildEnergyLegendList, because colours are assigned to series by position.
        val pvList = buildValueList(pvElectricity)
        // Series names come from the application context's string resources, so they follow the
        // app's current locale.
        val pvItem = AASeriesElement()
            .name(BaseApplication.context.resources.getString(R.string.view_device_pv_generation))
            .data(pvList.toTypedArray())

        val gridList = buildValueList(gridInput)
        val gridItem = AASeriesElement()
            .name(BaseApplication.context.resources.getString(R.string.view_power_grid))
            .data(gridList.toTypedArray())

        val feedList = buildValueList(feedOutput)
        val feedItem = AASeriesElement()
            .name(BaseApplication.context.resources.getString(R.string.view_nav_home_feed))
            .data(feedList.toTypedArray())

        val loadList = buildValueList(loadConsumption)
        val loadItem = AASeriesElement()
            .name(BaseApplication.context.resources.getString(R.string.view_nav_home_load))
            .data(loadList.toTypedArray())

        val chargeList = buildValueList(batteryCharging)
        val chargeItem = AASeriesElement()
            .name(BaseApplication.context.resources.getString(R.string.view_plant_detail_bat_charge_data))
            .data(chargeList.toTypedArray())

        val dischargeList = buildValueList(batteryDischarge)
        val dischargeItem = AASeriesElement()
            .name(BaseApplication.context.resources.getString(R.string.view_plant_detail_bat_discharge_data))
            .data(dischargeList.toTypedArray())

        // getEnergyMaxValue returns [min, max] over all six series with 0 always inside the range,
        // so both entries being 0 means no value is nonzero or there are no values at all; for
        // example {0, 0, 0} gives [0, 0], while {0, 120} gives [0, 120] and skips this branch.
        val listEnergy = getEnergyMaxValue()
        if (listEnergy[0] == listEnergy[1] && listEnergy[0] == 0f) {
            // In the all-zero case the axis gets an explicit 0..1 span; apart from the two axis
            // calls this model is built the same way as the normal return below.
            return CustomAAChartView.buildAAChartModel()
                .legendEnabled(false)
                .chartType(chartType)
                .yAxisMin(0)
                .yAxisMax(1)
                .tooltipValueSuffix(powerUnit)
                .colorsTheme(
                    arrayOf(
                        "#84A2E6",//和上面legend里面的颜色对应,需要修改legend也需要修改颜色
                        "#41ABF7",
                        "#FF8850",
                        "#88CC58",
                        "#FD6B80",
                        "#F5CC60"
                    )
                )
                .categories(dataTime.toTypedArray())
                .series(
                    arrayOf(
                        pvItem,
                        gridItem,
                        feedItem,
                        loadItem,
                        chargeItem,
                        dischargeItem
                    )
                )
        }
        // Normal case: the axis range is left to the chart library, and tooltips carry powerUnit
        // as a suffix on each value.
        return CustomAAChartView.buildAAChartModel()
            .legendEnabled(false)
            .chartType(chartType)
            .tooltipValueSuffix(powerUnit)
            .colorsTheme(
                arrayOf(
                    "#84A2E6",//和上面legend里面的颜色对应,需要修改legend也需要修改颜色
                    "#41ABF7",
                    "#FF8850",
                    "#88CC58",
                    "#FD6B80",
                    "#F5CC60"
                )
            )
            .categories(dataTime.toTypedArray())
            .series(
                arrayOf(
                    pvItem,
                    gridItem,
                    feedItem,
                    loadItem,
                    chargeItem,
                    dischargeItem
                )
            )
    }

    /**
     * 构建列表的值,用于chartView绘制提供数据
     */
    private fun buildValueList(dataList: List<String>?): List<Float> {
        // Accepts a nullable list; null or empty input gives an empty list, which then becomes a
        // series with no points.
        val list = mutableListOf<Float>()
        if (dataList.isNullOrEmpty()) {
            return list.toList()
        }
        dataList.forEach {
            // Each string goes through AppTools.bigMultiplyDecimal with a factor of "1" and the
            // result is converted to Float, producing one output per input in the same order, so
            // positions still line up with dataTime.
            list.add(
                AppTools.bigMultiplyDecimal(it, "1").toFloat()
            )
        }
        // toList hands back a read-only copy of the accumulated values.
        return list.toList()
    }

    /**
     * 作图表的Legend列表
     */
    fun buildEnergyLegendList(isCheckIVEM: Boolean, isDayTime: Boolean): List<CustomAAChartView.ChartItem> {
        // Each ChartItem gets the colour code twice, first without and then with the leading '#',
        // plus the localized label; the colours and their order in every branch mirror the
        // colorsTheme array of the chart built with the same flags.
        val legendList = mutableListOf<CustomAAChartView.ChartItem>()
        if (isCheckIVEM) {
            // Daytime IVEM legend: five entries with no feed item, matching the five-series chart
            // of the two-flag buildEmptyEnergyTrends.
            if (isDayTime) {
                legendList.add(//和上面的legend颜色对应
                    CustomAAChartView.ChartItem(
                        "84A2E6",
                        BaseApplication.context.resources.getString(R.string.view_device_pv_generation),
                        "#84A2E6"
                    )
                )
                legendList.add(
                    CustomAAChartView.ChartItem(
                        "41ABF7",
                        BaseApplication.context.resources.getString(R.string.view_power_grid),
                        "#41ABF7"
                    )
                )
                legendList.add(
                    CustomAAChartView.ChartItem(
                        "88CC58",
                        BaseApplication.context.resources.getString(R.string.view_nav_home_load),
                        "#88CC58"
                    )
                )
                legendList.add(
                    CustomAAChartView.ChartItem(
                        "FD6B80",
                        BaseApplication.context.resources.getString(R.string.view_plant_detail_bat_charge_data),
                        "#FD6B80"
                    )
                )
                legendList.add(
                    CustomAAChartView.ChartItem(
                        "F5CC60",
                        BaseApplication.context.resources.getString(R.string.view_plant_detail_bat_discharge_data),
                        "#F5CC60"
                    )
                )
            } else {
                // Night IVEM legend: only pv and load, matching the two-series chart drawn in that
                // mode.
                legendList.add(
                    CustomAAChartView.ChartItem(
                        "84A2E6",
                        BaseApplication.context.resources.getString(R.string.view_device_pv_generation),
                        "#84A2E6"
                    )
                )
                legendList.add(
                    CustomAAChartView.ChartItem(
                        "88CC58",
                        BaseApplication.context.resources.getString(R.string.view_nav_home_load),
                        "#88CC58"
                    )
                )
            }
        } else {
            // Without IVEM all six series are listed in the same order and colours as the
            // six-series charts.
            legendList.add(
                CustomAAChartView.ChartItem(
                    "84A2E6",
                    BaseApplication.context.resources.getString(R.string.view_device_pv_generation),
                    "#84A2E6"
                )
            )
            legendList.add(
                CustomAAChartView.ChartItem(
                    "41ABF7",
                    BaseApplication.context.resources.getString(R.string.view_power_grid),
                    "#41ABF7"
                )
            )
            legendList.add(
                CustomAAChartView.ChartItem(
                    "FF8850",
                    BaseApplication.context.resources.getString(R.string.view_nav_home_feed),
                    "#FF8850"
                )
            )
            legendList.add(
                CustomAAChartView.ChartItem(
                    "88CC58",
                    BaseApplication.context.resources.getString(R.string.view_nav_home_load),
                    "#88CC58"
                )
            )
            legendList.add(
                CustomAAChartView.ChartItem(
                    "FD6B80",
                    BaseApplication.context.resources.getString(R.string.view_plant_detail_bat_charge_data),
                    "#FD6B80"
                )
            )
            legendList.add(
                CustomAAChartView.ChartItem(
                    "F5CC60",
                    BaseApplication.context.resources.getString(R.string.view_plant_detail_bat_discharge_data),
                    "#F5CC60"
                )
            )
        }
        return legendList
    }

    /**
     * 根据最大最小值计算坐标轴范围,上下各留出1.5倍的高度
     */
    private fun getCurrentEnergyMaxValue(): List<Float> {
        // Turns the bounds from getEnergyMaxValue into padded y-axis limits, returned as [min,
        // max]; if every value is zero the starting values [0, 1] are returned unchanged.
        val list = mutableListOf<Float>()
        val listEnergy = getEnergyMaxValue()
        val minValue = listEnergy[0]
        val maxValue = listEnergy[1]
        var max = 1f
        var min = 0f
        // This condition fails only when both bounds are 0. Because getEnergyMaxValue always
        // returns min <= 0 <= max, the three branches below cover data that is all non-negative,
        // all non-positive, or mixed in sign.
        if (minValue != maxValue || maxValue != 0f) {
            // Example: bounds [0, 400] give [0, 600].
            if (minValue >= 0f && maxValue > 0f) {
                max = maxValue * 1.5f
            } else if (minValue < 0f && maxValue <= 0f) {
                min = minValue * 1.5f
            } else {
                // Mixed signs get a symmetric range based on the larger magnitude; for example
                // [-200, 400] gives [-600, 600].
                var absValue = abs(minValue)
                val absMax = abs(maxValue)
                if (absMax > absValue) {
                    absValue = absMax
                }
                min = absValue * -1.5f
                max = absValue * 1.5f
            }
        }
        list.add(
            min
        )
        list.add(
            max
        )
        return list.toList()
    }

    /**
     * 获取最大最小值,尖细最大值和最小值
     */
    private fun getEnergyMaxValue(): List<Float> {
        // Scans every value of all six series for the overall minimum and maximum and returns them
        // as [min, max].
        val list = mutableListOf<Float>()
        val totalList = mutableListOf<Float>()

        val pvList = buildValueList(pvElectricity)
        val gridList = buildValueList(gridInput)
        val feedList = buildValueList(feedOutput)
        val loadList = buildValueList(loadConsumption)
        val chargeList = buildValueList(batteryCharging)
        val dischargeList = buildValueList(batteryDischarge)

        totalList.addAll(pvList)
        totalList.addAll(gridList)
        totalList.addAll(feedList)
        totalList.addAll(loadList)
        totalList.addAll(chargeList)
        totalList.addAll(dischargeList)

        // Both bounds start at 0, so the result always brackets zero: values [5, 8] give [0, 8],
        // values [-3, 2] give [-3, 2], and no values at all give [0, 0].
        var min = 0f
        var max = 0f
        totalList.forEach {
            if (it < min) {
                min = it
            }
            if (it > max) {
                max = it
            }
        }
        list.add(
            min
        )
        list.add(
           max
        )
        return list.toList()
    }



    /**
     * AAChartView 加载空图表,提示无数据,图标可以加载图例和颜色排列和顺序
     */
    fun buildEmptyEnergyTrends(
        isCheckIVEM: Boolean,
        isDayTime: Boolean,//伏电关 白天和晚上显示不是不一样,光伏开显示的数据一样
        chartType: AAChartType = AAChartType.Areaspline,
        powerUnit: String = "W"
    ): AAChartModel {
        // Emptiness is judged on dataTime plus only the series that the chosen mode draws; the
        // placeholder chart is the same as in the no-flag overload.
        if (isEmpty(isCheckIVEM, isDayTime)) {
            val aaSeriesElement = AASeriesElement()
            return CustomAAChartView.buildAAChartModel()
                .legendEnabled(false)
                .chartType(AAChartType.Areaspline)
                .series(
                    arrayOf(
                        aaSeriesElement
                    )
                )
        }
        // Three modes: IVEM by day draws five series without feed, IVEM at night draws only pv and
        // load, and without IVEM all six are drawn exactly as in the no-flag overload.
        if (isCheckIVEM) {
            if (isDayTime) {
                // The order pv, grid, load, charge, discharge must match the five-colour arrays
                // below and the daytime IVEM legend.
                val pvList = buildValueList(pvElectricity)
                val pvItem = AASeriesElement()
                    .name(BaseApplication.context.resources.getString(R.string.view_device_pv_generation))
                    .data(pvList.toTypedArray())

                val gridList = buildValueList(gridInput)
                val gridItem = AASeriesElement()
                    .name(BaseApplication.context.resources.getString(R.string.view_power_grid))
                    .data(gridList.toTypedArray())

                val loadList = buildValueList(loadConsumption)
                val loadItem = AASeriesElement()
                    .name(BaseApplication.context.resources.getString(R.string.view_nav_home_load))
                    .data(loadList.toTypedArray())

                val chargeList = buildValueList(batteryCharging)
                val chargeItem = AASeriesElement()
                    .name(BaseApplication.context.resources.getString(R.string.view_plant_detail_bat_charge_data))
                    .data(chargeList.toTypedArray())

                val dischargeList = buildValueList(batteryDischarge)
                val dischargeItem = AASeriesElement()
                    .name(BaseApplication.context.resources.getString(R.string.view_plant_detail_bat_discharge_data))
                    .data(dischargeList.toTypedArray())

                // The range scan covers only these five series, so a nonzero feed value cannot
                // stop the axis from being pinned to 0..1.
                val listEnergy = getEnergyMaxValue(isCheckIVEM, isDayTime)
                if (listEnergy[0] == listEnergy[1] && listEnergy[0] == 0f) {
                    return CustomAAChartView.buildAAChartModel()
                        .legendEnabled(false)
                        .chartType(chartType)
                        .yAxisMin(0)
                        .yAxisMax(1)
                        .tooltipValueSuffix(powerUnit)
                        .colorsTheme(
                            arrayOf(
                                "#84A2E6",//和上面legend里面的颜色对应,需要修改legend也需要修改颜色
                                "#41ABF7",
                                "#88CC58",
                                "#FD6B80",
                                "#F5CC60"
                            )
                        )
                        .categories(dataTime.toTypedArray())
                        .series(
                            arrayOf(
                                pvItem,
                                gridItem,
                                loadItem,
                                chargeItem,
                                dischargeItem
                            )
                        )
                }
                // Same series and colours as above, but the axis range is left to the chart
                // library.
                return CustomAAChartView.buildAAChartModel()
                    .legendEnabled(false)
                    .chartType(chartType)
                    .tooltipValueSuffix(powerUnit)
                    .colorsTheme(
                        arrayOf(
                            "#84A2E6",//和上面legend里面的颜色对应,需要修改legend也需要修改颜色
                            "#41ABF7",
                            "#88CC58",
                            "#FD6B80",
                            "#F5CC60"
                        )
                    )
                    .categories(dataTime.toTypedArray())
                    .series(
                        arrayOf(
                            pvItem,
                            gridItem,
                            loadItem,
                            chargeItem,
                            dischargeItem
                        )
                    )
            }else{
                // Only pv and load are drawn in this mode. As in the other branches, an all-zero
                // chart gets a fixed 0..1 axis.
                val pvList = buildValueList(pvElectricity)
                val pvItem = AASeriesElement()
                    .name(BaseApplication.context.resources.getString(R.string.view_device_pv_generation))
                    .data(pvList.toTypedArray())
                val loadList = buildValueList(loadConsumption)
                val loadItem = AASeriesElement()
                    .name(BaseApplication.context.resources.getString(R.string.view_nav_home_load))
                    .data(loadList.toTypedArray())
                // Colours pair with series by position: pv takes the first colour and load the
                // second.
                val chartModel = CustomAAChartView.buildAAChartModel()
                    .legendEnabled(false)
                    .chartType(chartType)
                    .tooltipValueSuffix(powerUnit)
                    .colorsTheme(
                        arrayOf(
                            "#84A2E6",//和上面legend里面的颜色对应,需要修改legend也需要修改颜色
                            "#88CC58",
                        )
                    )
                    .categories(dataTime.toTypedArray())
                    .series(
                        arrayOf(
                            pvItem,
                            loadItem,
                        )
                    )
                // The scan covers only pv and load, the two series drawn here.
                val listEnergy = getEnergyMaxValue(isCheckIVEM, isDayTime)
                if (listEnergy[0] == listEnergy[1] && listEnergy[0] == 0f) {
                    chartModel.yAxisMin(0).yAxisMax(1)
                }
                return chartModel
            }
        }else{
            // Identical to the no-flag overload's six-series path, including the range check over
            // all six series.
            val pvList = buildValueList(pvElectricity)
            val pvItem = AASeriesElement()
                .name(BaseApplication.context.resources.getString(R.string.view_device_pv_generation))
                .data(pvList.toTypedArray())

            val gridList = buildValueList(gridInput)
            val gridItem = AASeriesElement()
                .name(BaseApplication.context.resources.getString(R.string.view_power_grid))
                .data(gridList.toTypedArray())

            val feedList = buildValueList(feedOutput)
            val feedItem = AASeriesElement()
                .name(BaseApplication.context.resources.getString(R.string.view_nav_home_feed))
                .data(feedList.toTypedArray())

            val loadList = buildValueList(loadConsumption)
            val loadItem = AASeriesElement()
                .name(BaseApplication.context.resources.getString(R.string.view_nav_home_load))
                .data(loadList.toTypedArray())

            val chargeList = buildValueList(batteryCharging)
            val chargeItem = AASeriesElement()
                .name(BaseApplication.context.resources.getString(R.string.view_plant_detail_bat_charge_data))
                .data(chargeList.toTypedArray())

            val dischargeList = buildValueList(batteryDischarge)
            val dischargeItem = AASeriesElement()
                .name(BaseApplication.context.resources.getString(R.string.view_plant_detail_bat_discharge_data))
                .data(dischargeList.toTypedArray())

            // The no-flag getEnergyMaxValue covers all six series, which is the same set drawn
            // here.
            val listEnergy = getEnergyMaxValue()
            if (listEnergy[0] == listEnergy[1] && listEnergy[0] == 0f) {
                return CustomAAChartView.buildAAChartModel()
                    .legendEnabled(false)
                    .chartType(chartType)
                    .yAxisMin(0)
                    .yAxisMax(1)
                    .tooltipValueSuffix(powerUnit)
                    .colorsTheme(
                        arrayOf(
                            "#84A2E6",//和上面legend里面的颜色对应,需要修改legend也需要修改颜色
                            "#41ABF7",
                            "#FF8850",
                            "#88CC58",
                            "#FD6B80",
                            "#F5CC60"
                        )
                    )
                    .categories(dataTime.toTypedArray())
                    .series(
                        arrayOf(
                            pvItem,
                            gridItem,
                            feedItem,
                            loadItem,
                            chargeItem,
                            dischargeItem
                        )
                    )
            }
            return CustomAAChartView.buildAAChartModel()
                .legendEnabled(false)
                .chartType(chartType)
                .tooltipValueSuffix(powerUnit)
                .colorsTheme(
                    arrayOf(
                        "#84A2E6",//和上面legend里面的颜色对应,需要修改legend也需要修改颜色
                        "#41ABF7",
                        "#FF8850",
                        "#88CC58",
                        "#FD6B80",
                        "#F5CC60"
                    )
                )
                .categories(dataTime.toTypedArray())
                .series(
                    arrayOf(
                        pvItem,
                        gridItem,
                        feedItem,
                        loadItem,
                        chargeItem,
                        dischargeItem
                    )
                )
        }
    }

    /**
     * Returns true when dataTime is null or empty, or when all six series are null; a series that
     * is present but empty does not count as missing.
     */
    fun isEmpty(): Boolean {
        if (dataTime.isNullOrEmpty() ||
            (pvElectricity == null &&
                    gridInput == null &&
                    feedOutput == null &&
                    loadConsumption == null &&
                    batteryCharging == null &&
                    batteryDischarge == null)
        ) {
            return true
        }
        return false
    }

    /**
     * Same test as isEmpty(), but only the series drawn in the chosen mode need to be non-null;
     * for example, a missing feed list never makes a daytime IVEM chart empty.
     */
    fun isEmpty(isCheckIVEM: Boolean, isDayTime: Boolean): Boolean {
        // An empty dataTime makes the chart empty in every mode, even if the series hold values.
        if (dataTime.isNullOrEmpty())return true
        if (isCheckIVEM){
            if (isDayTime){
                if (
                    (pvElectricity == null &&
                            gridInput == null &&
                            loadConsumption == null &&
                            batteryCharging == null &&
                            batteryDischarge == null)
                )return true
            }else{
                // At night only pv and load are checked; both being null means empty even when
                // grid or battery data exist.
                if (
                    (pvElectricity == null &&
                    loadConsumption == null)
                )return true
            }
        }else{
            if (
                (pvElectricity == null &&
                        gridInput == null &&
                        feedOutput == null &&
                        loadConsumption == null &&
                        batteryCharging == null &&
                        batteryDischarge == null)
            ) {
                return true
            }
        }
        return false
    }
    /**
     * Same min/max scan as getEnergyMaxValue(), restricted to the series drawn in the chosen mode,
     * so the zero check in the two-flag chart builder matches what is shown on screen.
     */
    private fun getEnergyMaxValue(isCheckIVEM: Boolean, isDayTime: Boolean): List<Float> {
        val list = mutableListOf<Float>()
        val totalList = mutableListOf<Float>()

        // All six lists are converted whatever the mode; only the selected ones are added to the
        // scan.
        val pvList = buildValueList(pvElectricity)
        val gridList = buildValueList(gridInput)
        val feedList = buildValueList(feedOutput)
        val loadList = buildValueList(loadConsumption)
        val chargeList = buildValueList(batteryCharging)
        val dischargeList = buildValueList(batteryDischarge)

        if (isCheckIVEM) {
            if (isDayTime){
                totalList.addAll(pvList)
                totalList.addAll(gridList)
                totalList.addAll(loadList)
                totalList.addAll(chargeList)
                totalList.addAll(dischargeList)
            }else{
                totalList.addAll(pvList)
                totalList.addAll(loadList)
            }
        }else{
            totalList.addAll(pvList)
            totalList.addAll(gridList)
            totalList.addAll(feedList)
            totalList.addAll(loadList)
            totalList.addAll(chargeList)
            totalList.addAll(dischargeList)
        }

        // As in the no-flag scan, starting at 0 keeps zero inside [min, max], so [0, 0] means no
        // value in the selected series is nonzero.
        var min = 0f
        var max = 0f
        totalList.forEach {
            if (it < min) {
                min = it
            }
            if (it > max) {
                max = it
            }
        }
        list.add(
            min
        )
        list.add(
            max
        )
        return list.toList()
    }

}
