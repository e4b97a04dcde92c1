/*
 * Holds the time axis, the list of series entities and the tab headers for one chart, and converts
 * them into legend data and an AAChartModel. The legend methods walk storageMateDTOS in order and
 * give each entity a colour by cycling through the shared palette, changing the entities
 * themselves. addChartEntity checks isEmpty first, then builds one stepped gradient series per
 * entity and sets the y-axis range from the scope type and the data total. chooseTabDefaultValue
 * and chartDrawingType read header to choose a default tab and the matching chart type.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import app.net.base.BaseEnergyEntity
import com.android.module_core.util.AppTools
import com.brirafen.solar.custom.CustomAAChartView
import com.brirafen.solar.ui.rescue.custom.chart.CommChartLayoutView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection
import java.math.BigDecimal

/**
 *@des 子设备折线数据
 */
open class DataMateCoordinateRootEntity(val dataTime: List<String>,
    val storageMateDTOS: List<DataMateCoordinateEntity>,
    val chartDrawingType: String,
    val header: List<ChartHeaderEntity>
) : BaseEnergyEntity() {

    fun isHeadEmpty(): Boolean {
        return header.isEmpty()
    }

    /**
     * Returns the field of each entity in list order, skipping any that are empty after textNull,
     * so the result can be shorter than storageMateDTOS.
     */
    fun getFieldEntityValueList(): List<String> {
        val dtoList: MutableList<String> = mutableListOf()
        if (storageMateDTOS.isNotEmpty()) {
            val size = storageMateDTOS.size
            for (index in 0 until size) {
                val fieldValue = AppTools.textNull(storageMateDTOS[index].field)
                if (!TextUtils.isEmpty(fieldValue)) {
                    dtoList.add(fieldValue)
                }
            }
        }
        return dtoList
    }

    fun getLegendEntityList(): List<DataMateCoordinateEntity> {
        val list: MutableList<DataMateCoordinateEntity> = mutableListOf()
        if (storageMateDTOS.isNotEmpty()) {
            // index % colors.size cycles the palette, e.g. 5 entities and 3 colours give index 3
            // colors[0]; the palette must be non-empty or the modulo throws.
            var colors: List<String> = CommChartLayoutView.getChartDrawingColors()
            val size = storageMateDTOS.size
            for (index in 0 until size) {
                val itemEntity: DataMateCoordinateEntity = storageMateDTOS[index]
                val itemColorValue = colors[index % colors.size]
                // Writes into the shared entity, so the colour stays on it after this call and is
                // seen by any other holder of the list.
                itemEntity.legendColor=itemColorValue
                list.add(itemEntity)
            }
        }
        return list
    }

    /**
     * Assigns the same cycled colours as getLegendEntityList, so both lists match index for index;
     * it returns only the label text.
     */
    fun getLegendEntityValueList(): List<String> {
        val dtoList: MutableList<String> = mutableListOf()
        if (storageMateDTOS.isNotEmpty()) {
            var colors: List<String> = CommChartLayoutView.getChartDrawingColors()
            val size = storageMateDTOS.size
            for (index in 0 until size) {
                val itemEntity: DataMateCoordinateEntity = storageMateDTOS[index]
                val itemColorValue = colors[index % colors.size]
                itemEntity.legendColor=itemColorValue
                dtoList.add(itemEntity.dataLabelValue())
            }
        }
        return dtoList
    }

    /**
     * Returns true when there is no time axis or no entity, or when isNone reports true for the
     * data of every entity; it returns false at the first entity whose data is not none.
     */
    fun isEmpty(): Boolean {
        if (dataTime.isNotEmpty()) {
            if (storageMateDTOS.isNotEmpty()) {
                storageMateDTOS.forEach { item ->
                    if (!item.isNone(item.data)) {
                        return false
                    }
                }

            } else {
                return true
            }
        } else {
            return true
        }
        return true
    }

    //章鱼图数据载入
    fun addChartEntity(
        chartType: AAChartType = AAChartType.Areaspline,
        currentScopeType: CommChartLayoutView.ChartScopeType?  = null
    ): AAChartModel {
        val aaChartModel = CustomAAChartView.buildAAChartModel()
        // An empty chart gets one blank series and Areaspline, ignoring the chartType argument.
        if (isEmpty()) {
            val emptySeries = AASeriesElement()
            return aaChartModel.legendEnabled(false).chartType(AAChartType.Areaspline)
                .series(arrayOf(emptySeries))
        } else {
            var valueSum:BigDecimal = BigDecimal.ZERO
            val aaSeriesList = mutableListOf<Any>()
            val colorsString = CommChartLayoutView.getChartDrawingColors()  //子设备图例颜色值
            val rgbaColorsString =  CommChartLayoutView.getChartDrawingRgbaColors() //子设备图例对应透明的颜色值
            val storageMateDTOSSize = storageMateDTOS.size
            for (index in 0 until storageMateDTOSSize) {
                val itemEntity = storageMateDTOS[index]
                val labelString: String = AppTools.textNull(itemEntity.dataLabelValue())
                val unit: String =AppTools.textNull(itemEntity.unit) //名字加上单位名称
                val dataArray = itemEntity.data //item的折线数据
                // Totals the values of all series so the y-axis branch below can tell whether
                // every value is zero.
                valueSum =valueSum.add(buildValueSum(dataArray)) //判断所有数据是否为空
                // The colour index cycles by the rgba palette size and is then also used on
                // colorsString, so colorsString must be at least as long as the rgba palette.
                val rgbaColorsStringIndex: Int = index % rgbaColorsString.size
                val fontColor: String = colorsString[rgbaColorsStringIndex]
                // Only a literal ",1)" is replaced, e.g. "rgba(r,g,b,1)" becomes
                // "rgba(r,g,b,0.51)"; a colour written in another form is left unchanged.
                val colorA =
                    rgbaColorsString[rgbaColorsStringIndex].replace(",1)", ",0.51)") //转化为0.51透明程度
                val colorB =
                    rgbaColorsString[rgbaColorsStringIndex].replace(",1)", ",0)") //转化为完全透明
                //从顶部向底部颜色渐变
                val gradientColorDic =
                    AAGradientColor.linearGradient(AALinearGradientDirection.ToBottom, colorA, colorB)
                //系列数据,同一个渐变色块
                val seriesArr = configureSeriesDataToArray(dataTime, dataArray)
                // Each entity becomes a stepped line drawn in its palette colour, with the unit
                // shown after the tooltip value and a fill that fades from partly to fully
                // transparent.
                val itemElem = AASeriesElement()
                    .step(true)
                    .name(labelString)
                    .tooltip(AATooltip().valueSuffix(unit))
                    .lineWidth(1)
                    .fillOpacity(0.0f) //设置填充区域透明度为0.0,表示让填充区域显示为完全透明
                    .color(fontColor) //标准字体颜色,标准折线线条颜色
                    .fillColor(gradientColorDic) //设置数据曲线和底部区域的渐变色
                    .data(seriesArr)
                aaSeriesList.add(itemElem)
            }
            //采用数组转的方式
            val finalSeries: Array<Any> = aaSeriesList.toTypedArray()
            // The DATA_SOC scope fixes the y-axis at 0 to 100 whatever the data holds.
            return if (CommChartLayoutView.ChartScopeType.DATA_SOC==currentScopeType) {
                aaChartModel.legendEnabled(false).chartType(chartType)
                    .yAxisMin(0)
                    .yAxisMax(100)
                    .categories(dataTime.toTypedArray())
                    .series(finalSeries)
            }else{
                // When all values total zero the axis is fixed at 0 to 1; otherwise the chart
                // library picks the range.
                if(BigDecimal.ZERO.compareTo(valueSum) == 0){ //数值都是0的值
                    aaChartModel.legendEnabled(false).chartType(chartType)
                        .yAxisMin(0)
                        .yAxisMax(1)
                        .categories(dataTime.toTypedArray())
                        .series(finalSeries)
                }else{
                    aaChartModel.legendEnabled(false).chartType(chartType).categories(dataTime.toTypedArray())
                        .series(finalSeries)
                }

            }

        }
    }


    //返回默认的tab值
    fun chooseTabDefaultValue(): String {
        // The first header whose chooseDefaultFlag() is true gives the tab; comparing with true
        // treats a null flag as not default.
        if(header.isNotEmpty()){
            header.forEach { item ->
                if(true == item.chooseDefaultFlag()){
                    return item.chooseTabValue()
                }
            }
        }
        // "ALL" is also returned when header is empty.
        return "ALL"
    }

    //根据tab值返回章鱼图样式
    fun chartDrawingType(): AAChartType {
        // The result depends only on the default tab value from header, not on the
        // chartDrawingType property.
        val chooseTabValue = chooseTabDefaultValue()
        // "ALL" and "hour" map to Areaspline; every other tab value maps to Column.
        return when("ALL"==chooseTabValue || "hour"==chooseTabValue){
            true -> AAChartType.Areaspline
            false -> AAChartType.Column
        }
    }

}
