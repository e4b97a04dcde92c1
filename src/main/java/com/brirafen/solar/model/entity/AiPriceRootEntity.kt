/*
 * Holds one day's list of timed prices with its tax settings, and turns them into table rows and
 * an AAChartModel for display. Every price shown goes through taxIncludedFlagPrice, which prefers
 * priceStr and applies rate and VAT only when taxIncludedFlag equals 1. getGridList calls
 * maxMinToValue to tag the rows that hold the day's highest or lowest price. addChartEntity pairs
 * the labels from dateTime with the values from dateTimePrice, index for index. Text is read from
 * BaseApplication.context, so that context must be set up before any of these methods run.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import app.net.base.BaseEnergyEntity
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.custom.CustomAAChartView
import com.brirafen.solar.ui.rescue.custom.chart.CommChartLayoutView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection
import java.math.BigDecimal
import java.math.RoundingMode

data class AiPriceRootEntity(
    val dataTime: String,
    val id: String,
    val priceArr: List<String>,
    val priceCompany: String,
    val pricesDayList: List<AiPriceItemEntity>,
    val rate: String,
    val source: String,
    val taxIncludedFlag: String,
    val unit: String,
    val vat: String
) : BaseEnergyEntity() {

    /**
     * When true, getGridList returns only its two header rows and addChartEntity returns a chart
     * with one empty series.
     */
    val isEmpty: Boolean
        get() = pricesDayList.isEmpty()


    /**
     * Returns [max, min] of the taxed prices and skips negative ones. A value of -65535 in both
     * slots means there is nothing to mark. For example, prices 3, 7 and -1 give [7, 3], while 5
     * and 5 give [-65535, -65535].
     */
    private fun maxMinToValue(): Array<BigDecimal> {
        val defaultV = BigDecimal(-65535)
        val defaultM = BigDecimal(-65535)
        var maxValue = defaultV
        var minValue = defaultM

        if (!isEmpty) {
            pricesDayList.forEach {
                val price = taxIncludedFlagPrice(it.price, it.priceStr)
                val max: BigDecimal = AppTools.textToBigDecimal(price)
                if (max >= BigDecimal.ZERO) {
                    // The first non-negative price replaces the sentinel in both slots. compareTo
                    // ignores scale, so 5 and 5.00 count as equal.
                    maxValue = if (maxValue.compareTo(defaultV) == 0) max else
                        if (max > maxValue) max else maxValue
                    minValue = if (minValue.compareTo(defaultM) == 0) max else
                        if (max < minValue) max else minValue
                }
            }
        }

        // If every price is equal or negative, both slots go back to the sentinel, so getGridList
        // tags no row as peak or valley.
        if (maxValue.compareTo(minValue) == 0) {
            maxValue = defaultV
            minValue = defaultM
        }

        return arrayOf(maxValue, minValue)
    }


    /**
     * The list starts with two header rows that have the same text and the last flag set to true.
     * After them comes one row per price, in list order.
     */
    fun getGridList(): MutableList<AiPriceGridItemEntity> {
        val grid = mutableListOf<AiPriceGridItemEntity>()

        val headerTime = BaseApplication.context.getString(R.string.view_template_tab_time)
        val headerPrice = BaseApplication.context.getString(R.string.view_template_tab_item_7) + "(Cents)"
        val header = AiPriceGridItemEntity(
            headerTime,
            headerPrice,
            "", false, false, false, true
        )
        val recommendPeriods = AiPriceGridItemEntity(
            headerTime,
            headerPrice,
            "", false, false, false, true
        )

        grid.add(header)
        grid.add(recommendPeriods)
        if (!isEmpty) {
            val array = maxMinToValue()
            val maxValue = array[0]
            val minValue = array[1]
            pricesDayList.forEach {
                val builder = StringBuilder()
                if (!TextUtils.isEmpty(it.startTime)) {
                    builder.append(it.startTime)
                }
                if (!TextUtils.isEmpty(it.endTime)) {
                    // The dash is added only after a start time, so a row gives "08:00-09:00", or
                    // just "09:00" when the start time is empty.
                    if (!TextUtils.isEmpty(builder)) builder.append("-")
                    builder.append(it.endTime)
                }
                val time = builder.toString()//时间段

                val price = taxIncludedFlagPrice(it.price, it.priceStr)
                val priceD = AppTools.textToBigDecimal(price)

                // A peak must be strictly positive, but a valley may be zero. isZero is set for
                // negative prices. With prices 0 and 4, the 4 row is tagged "max" and the 0 row
                // "min".
                val isPeak = priceD > BigDecimal.ZERO && priceD.compareTo(maxValue) == 0
                val isValley = priceD >= BigDecimal.ZERO && priceD.compareTo(minValue) == 0
                val isZero = priceD < BigDecimal.ZERO
                val gridEntity = if (isPeak) {
                    AiPriceGridItemEntity(time, price, "max", isPeak, isValley, isZero, false)
                } else if (isValley) {
                    AiPriceGridItemEntity(time, price, "min", isPeak, isValley, isZero, false)
                } else {
                    AiPriceGridItemEntity(time, price, "", isPeak, isValley, isZero, false)
                }
                grid.add(gridEntity)
            }
        }


        return grid
    }

    /**
     * Gives the series name, chosen by isIncludedFlag.
     */
    private fun elementName(): String {
        val name = if (isIncludedFlag) {
            BaseApplication.context.getString(R.string.view_dispatch_PlusDuty)
        } else {
            BaseApplication.context.getString(R.string.view_dispatch_PlusDuty_un)
        }
        return name
    }


    // 模版是否含增值税
    val isIncludedFlag: Boolean
        get() = BigDecimal.ONE.compareTo(AppTools.textToBigDecimal(taxIncludedFlag)) == 0


    /**
     * Gives the x-axis labels, one per price row, at the same indexes as dateTimePrice.
     */
    fun dateTime(): MutableList<String> {
        val dateList = mutableListOf<String>()
        for ((index, item) in pricesDayList.withIndex()) {
            val itemTime = AppTools.textNullValue(item.startTime, item.endTime)
            dateList.add(itemTime)
        }
        return dateList
    }

    /**
     * Gives the taxed price strings at the same indexes as the labels from dateTime.
     */
    fun dateTimePrice(): MutableList<String> {
        val dateList = mutableListOf<String>()
        for ((index, item) in pricesDayList.withIndex()) {
            val price = taxIncludedFlagPrice(item.price, item.priceStr)
            dateList.add(price)
        }
        return dateList
    }


    /**
     * Uses priceStr when present, otherwise price. With the tax flag set, the result is (price +
     * rate) × (1 + vat/100). The VAT fraction is used exactly. For example, price 20, rate 5 and
     * vat 12.5 give 0.125, so 25 × 1.125 = 28.125, rounded to 28.13.
     */
    private fun taxIncludedFlagPrice(price: String, priceStr: String): String {
        val value = AppTools.textNullValue(priceStr, price)//优先priceStr
        // Without the tax flag, the chosen string is returned as it is, with no parsing and no
        // rounding.
        return if (isIncludedFlag) {
            // 含税 电费=单价 x 用电度数 + 单价 x 用电度数 x (税金%)
            val price = AppTools.textToBigDecimal(value)
            val ratePrice = AppTools.textToBigDecimal(rate)
            val priceR = price.add(ratePrice)

            // Dividing by 100 always terminates, so the unscaled divide cannot throw.
            // The fraction keeps every digit, so vat 12.59 becomes 0.1259.
            val vatRate = AppTools.textToBigDecimal(vat).divide(BigDecimal(100))
            // Rounds the product to 2 decimals with HALF_UP before textNumberValue formats it.
            val priceS = AppTools.textNumberValue(priceR.multiply(BigDecimal.ONE.add(vatRate)).setScale(2, RoundingMode.HALF_UP).toPlainString())
            priceS
        } else value
    }

    /**
     * With rows, builds one series with a gradient fill from the taxed prices. With no rows, it
     * returns an empty series and uses Areaspline whatever chartType was passed in.
     */
    fun addChartEntity(chartType: AAChartType = AAChartType.Areaspline): AAChartModel {
        val aaSeriesElements = mutableListOf<AASeriesElement>()
        val aaChartModel = CustomAAChartView.buildAAChartModel()
        val series = AASeriesElement()
        if (!isEmpty) {
            val row: MutableList<Any> = arrayListOf()
            val chartColor = CommChartLayoutView.Companion
            val lineColors = chartColor.getChartDrawingColors()
            val fillColors = chartColor.getChartDrawingRgbaColors()
            val colorRealProduction = lineColors[0]
            // Swaps the ",1)" alpha for 0.51 and 0 so the fill fades from top to bottom. If the
            // colour string lacks ",1)", it stays unchanged.
            val colorRealProductionPc = fillColors[0].replace(",1)", ",0.51)")
            val colorRealProductionPcStart = fillColors[0].replace(",1)", ",0)")
            val colorRealProductionFree = AAGradientColor.linearGradient(
                AALinearGradientDirection.ToBottom,
                colorRealProductionPc,
                colorRealProductionPcStart
            )

            val xVal = dateTime()//日期
            val yVal = dateTimePrice()
            val yRedVal1 = configureSeriesDataToArray(xVal, yVal)
            val totalPrice = buildValueSum(yVal)

            row.add(
                AASeriesElement()
                    .name(elementName())
                    .lineWidth(1)
                    .fillOpacity(0f)
                    .color(colorRealProduction)
                    .fillColor(colorRealProductionFree)
                    .data(yRedVal1)
            )
            // When buildValueSum returns zero, the y-axis is set to 0..1 rather than left for the
            // chart to choose.
            if (BigDecimal.ZERO.compareTo(totalPrice) == 0) {
                return aaChartModel
                    .legendEnabled(false)
                    .chartType(chartType)
                    .yAxisMin(0)
                    .yAxisMax(1)
                    .categories(xVal.toTypedArray())
                    .series(row.toTypedArray())
            }
            return aaChartModel
                .legendEnabled(false)
                .chartType(chartType)
                .categories(xVal.toTypedArray())
                .series(row.toTypedArray())
        }
        aaSeriesElements.add(series)
        return aaChartModel
            .legendEnabled(false)
            .chartType(AAChartType.Areaspline)
            .series(aaSeriesElements.toTypedArray())
    }

    /**
     * Gives the localized source label, ":" and the source, or an empty string when source is
     * empty.
     */
    fun sourceValue(): String {
        if (!TextUtils.isEmpty(source)) return BaseApplication.context.getString(R.string.view_dispatch_price_source) + ":" + AppTools.textNull(source)
        return ""
    }
}
