/*
 * Holds a charging-pile status record as grids of strings and turns chosen cells into display
 * values. A reading is taken by row and column index, parsed through AppTools, scaled by a power
 * of ten and rounded to a fixed scale. It is then shown either as-is or divided by 1000, with the
 * matching unit. Missing rows or cells give zero rather than an error.
 */
package com.brirafen.solar.ui.rescue.model.entity

import com.android.module_core.util.AppTools
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

data class ChargingConnEntity(
    val CPACIN:List<List<String>>,//充电桩 AC 端输入
    val CPFAULT:List<List<String>>,//充电桩故障码
    val CPINFO:List<List<String>>,//充电桩信息
    val CommVer: String,  //	通讯版本号
    val FDate:String,
    val InvSN:String,//逆变器通信地址
    val Meter:List<List<String>>,
    val chPileS:List<List<String>>,
    val chgCon:String,// ”连接充电枪的汽车“：1 已连接
    val date:String,
    val eDtType:String,//当前在线设备类型
    val wifiSN:String,//wifi 通信地址


    ) {
    /**
     * Reads sourceList[pos][position]. A null or empty grid returns an unscaled zero, and an empty
     * row returns zero before formatting. An out-of-range index yields a zero that is still
     * formatted.
     */
    private fun sourceList2Value(
        sourceList: List<List<String>>?,
        pos: Int,
        position: Int,
        magnification: Int = 0
        ,precisions:Int = 1
    ): BigDecimal {
        var valueBigDecimal = BigDecimal.ZERO
        if (!sourceList.isNullOrEmpty()) {
            if (pos >=0 &&pos < sourceList.size) {
                val rowsList = sourceList[pos]
                if (rowsList.isEmpty()) {
                    return valueBigDecimal
                }
                if (position >= 0 && position < rowsList.size){
                    valueBigDecimal = AppTools.textToBigDecimal(rowsList[position])
                }
            }
            valueBigDecimal = valueToFormatBigDecimal(valueBigDecimal, magnification,precisions)
        }
        return valueBigDecimal
    }
    private fun valueToFormatBigDecimal(
        currentBigDecimal: BigDecimal?,
        magnification: Int,precisions:Int=1
    ): BigDecimal {
        if (currentBigDecimal == null) {
            return BigDecimal.ZERO
        }
        // Builds the integer factor 10^|magnification|, so 0 gives 1 and -2 gives 100; the sign of
        // magnification then picks multiply or divide.
        val value =AppTools.textToBigDecimal(Math.pow(10.0, abs(magnification * 1.0))).setScale(0, RoundingMode.HALF_UP)
        if (value.compareTo(BigDecimal.ZERO)==0){
            return currentBigDecimal.setScale(precisions, RoundingMode.HALF_UP)
        }
        return if (magnification > 0) {
            currentBigDecimal.multiply(value).setScale(precisions, RoundingMode.HALF_UP)
        } else {
            // For example, 12345 with magnification -2 and precision 1 becomes 123.45, rounded
            // half-up to 123.5.
            currentBigDecimal.divide(value, precisions, RoundingMode.HALF_UP)
        }
    }
    /**
     * 充电桩3路AC输入总功率
     * 下位机提供按照W，扩大100倍
     */
    fun csAcTotalPowerBigDecimal(): BigDecimal {
        // Row 2, column 0 of CPACIN, divided by 100 to give watts with one decimal.
        return sourceList2Value(CPACIN,2,0,magnification = -2)
    }

    fun csAcTotalPowerText(iskWUnitFlag:Boolean):String{
        return valueToText(iskWUnitFlag,csAcTotalPowerBigDecimal())
    }
    fun csAcTotalPowerTextUnit(iskWUnitFlag:Boolean):String{
        return  valueToUnit(iskWUnitFlag, "W")
    }
     fun isLinkCsFlag(): Boolean {
        // True only when both fields equal the string "1".
        return "1" ==eDtType&& "1" == chgCon
    }



     fun valueToText(iskWUnitFlag:Boolean,valueBigDecimal: BigDecimal):String{
        return if (iskWUnitFlag) {
            // Converts watts to kilowatts at two decimals, so 123.5 gives 0.12; both branches drop
            // the sign.
            valueBigDecimal.divide(BigDecimal(1000), 2,RoundingMode.HALF_UP).abs().toPlainString()
        } else {
            valueBigDecimal.abs().toPlainString()
        }
    }
     fun valueToUnit(is50KFlag: Boolean, textUnit: String?): String {
        val unit: String = if (is50KFlag) {
            "kW"
        } else {
            AppTools.textNull(textUnit)
        }
        return unit
    }
    fun valueToText(iskWUnitFlag:Boolean, value:String?):String{
        val valueBigDecimal = AppTools.textToBigDecimal(value)
        return  valueToText(iskWUnitFlag,valueBigDecimal)
    }

}
