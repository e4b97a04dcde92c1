/*
 * Holds one series of sub-device chart data together with its per-language labels, and turns it
 * into legend text, a pie value and a coloured value-plus-unit string. dataLabelValue picks the
 * label from name or from the current app language, dataPieTextValue reads the first data point,
 * and both dataPieValue and getTextSpan build on that text. legendColor is the only mutable field
 * and is assigned from outside.
 */
package com.brirafen.solar.model.entity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import app.net.base.BaseEnergyEntity
import com.android.module_core.common.IAppConstant
import com.android.module_core.common.MyPreference
import com.android.module_core.util.AppTools
import java.math.BigDecimal

/**
 *@des 子设备折线数据
 */
data class DataMateCoordinateEntity(val data: List<String>,
                                    val field: String, val zh_CN: String,
                                    val en_US: String,  val uk_UK: String,
                                    val de_DE:String, val pl_PL: String,
                                    val cs_CZ:String, val es_ES:String,
                                    val it_IT:String,
                                    val name: String, val classify: String,
                                    val unit: String, var legendColor: String): BaseEnergyEntity() {
    //图例的文本
    fun dataLabelValue(): String {
        // A non-empty name always wins over every language field, whatever the current language
        // is.
        if (!TextUtils.isEmpty(name)) {
            return AppTools.textNull(name)
        }
        //当前区域进行多语言切换
        val lang = MyPreference.getInstance().getLang()
        // Chinese and German return their field even when it is empty, while the other languages
        // below fall back to en_US when their field is empty; e.g. with LANG_PL and an empty pl_PL
        // the result is en_US.
        return if (IAppConstant.LANG_CHINESE == lang) {
            AppTools.textNull(zh_CN)
        }
        else if (IAppConstant.LANG_GERMANY == lang) {
            AppTools.textNull(de_DE)
        }
        else if (IAppConstant.LANG_PL == lang && !TextUtils.isEmpty(pl_PL)) {
            AppTools.textNull(pl_PL)
        }
        else if (IAppConstant.LANG_CS == lang && !TextUtils.isEmpty(cs_CZ)) {
            AppTools.textNull(cs_CZ)
        }
        else if (IAppConstant.LANG_ES == lang && !TextUtils.isEmpty(es_ES)) {
            AppTools.textNull(es_ES)
        }
        else if (IAppConstant.LANG_UK == lang && !TextUtils.isEmpty(uk_UK)) {
            AppTools.textNull(uk_UK)
        }
        else if (IAppConstant.LANG_IT == lang && !TextUtils.isEmpty(it_IT)) {
            AppTools.textNull(it_IT)
        }
        else {
            AppTools.textNull(en_US)
        }
    }
    //饼状图的文本值
    fun dataPieTextValue(): String {
        // Only the first element is used for the pie; an empty list yields "0" instead of throwing
        // on data[0].
        return if (data.isNotEmpty()){
            AppTools.textNullZero(data[0])
        }else{
            "0"
        }
    }
    //饼状图的值
    fun dataPieValue(): BigDecimal {
        // Parses the same text shown in getTextSpan, so the slice value and its label agree.
        return AppTools.textToBigDecimal(dataPieTextValue())
    }

    fun getTextSpan(): SpannableString {
        //获取饼图的说明文本内容
        val textValue: String = dataPieTextValue()
        val unitValue: String = AppTools.textNull(unit)
        // The text is "value unit" with one space between, e.g. "12.5 kWh".
        val officalString = SpannableString("$textValue $unitValue")
        // The colour is chosen by field; pvElectricity and loadConsumption share one colour, and
        // any other field gets the last colour.
        if ("gridInput" == field) {
            // The span covers only the value characters (0 to textValue.length), so the unit keeps
            // the view's default colour.
            officalString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFEC808D")),
                0,
                textValue.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if ("feedOutput" == field) {
            officalString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF95F204")),
                0,
                textValue.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if ("pvElectricity" == field || "loadConsumption" == field) {
            officalString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF02A7F0")),
                0,
                textValue.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            officalString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF81D3F8")),
                0,
                textValue.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return officalString
    }

}
