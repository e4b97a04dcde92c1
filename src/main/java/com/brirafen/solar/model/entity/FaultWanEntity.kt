/*
 * Describes one fault or warning definition and tests live run values against it. codeType chooses
 * between fault and warning, which sets the label text and colours used for display. checkWanValue
 * and checkFaultValue match a run-data key against baseParamName or iotParamName, then pick a
 * value, either directly or from a nested JSON array addressed by position, and read the character
 * at posBit of its reversed tenToTwo form. checkWan instead reads posBit straight from the raw
 * string. In the two check methods, any parsing or indexing failure yields false rather than an
 * exception.
 */
package com.brirafen.solar.model.entity

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R

import java.math.BigDecimal

import org.json.JSONArray

/**
 * The fields are mutable, so the generated equals and hashCode follow the current values of all
 * seven properties.
 */
data class FaultWanEntity(
    var baseParamName: String,
    var position: String,
    var code: String,
    var info: InfoEntity,
    var iotParamName: String,
    var posBit: Int,
    var codeType: Int
) {


    /**
     * codeType 1 marks a fault; every other value, including 0 or unknown codes, is treated as a
     * warning.
     */
    fun isFaultFlag(): Boolean {
        return 1 == codeType
    }

    /**
     * 获取归属者源的健康状态指示灯的颜色：
    故障 红   告警/警告 黄
     */
    fun warringTextColor(): Int {
        // Fault entries get the fault colour, and all others get the warning colour.
        if (isFaultFlag()) {
            return Color.parseColor("#FD2F20")
        }
        return Color.parseColor( "#FF8A33")
    }


    fun faultWarnLabel():String{
        // Reads the label from string resources through BaseApplication's context; fault and
        // warning use different resource strings.
        var word = if (isFaultFlag()){  BaseApplication.getContext().resources.getString(R.string.view_child_device_fail_code)}else {BaseApplication.getContext().resources.getString(R.string.view_device_warn_code)}
        return word
    }

    /**
     * 获取故障及告警码的文字
     */
    fun faultWarn3Label(): SpannableString {
        val hardWareNume = faultWarnLabel()
        val code = AppTools.textNull(code);
        // The text is the label, a full-width colon, then the code, with code passed through
        // AppTools.textNull first.
        val range0 = (hardWareNume + "：" + code)
        val textPt = SpannableString(range0)
        val colorSpan: ForegroundColorSpan
        if (this.isFaultFlag()){
             colorSpan = ForegroundColorSpan(Color.parseColor("#EC0000"))
        }else {
            colorSpan = ForegroundColorSpan(Color.parseColor("#FFFF8A33"))
        }
        // The span starts at label length + 1 to skip the one-character colon, so only the code is
        // coloured; a 4-character label with code "E12" gives length 8 and a span over indices 5
        // to 7.
        textPt.setSpan(colorSpan, hardWareNume.length + 1, textPt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val span = StyleSpan(Typeface.BOLD)
        // Bold uses the same range, so the label keeps its normal weight.
        textPt.setSpan(span, hardWareNume.length + 1, textPt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return textPt
    }


    /**
     * Returns whether this entry is active for runValue; key decides which parameter name applies
     * and therefore how runValue is read.
     */
    fun checkWanValue(key: String, runValue: String?): Boolean {
        if (runValue.isNullOrEmpty()) {
            return false
        }

        val baseParamName = AppTools.textNull(baseParamName)
        val iotParamName = AppTools.textNull(iotParamName)
        // With neither name set, no key can match, so the check ends early.
        if (baseParamName.isEmpty() && iotParamName.isEmpty()) {
            return false
        }

        try {
            val funcCode = AppTools.textNull(key)
            if (funcCode == baseParamName) {
                val position = AppTools.textNull(position);
                // A comma after the first character means position holds "row,column" into a
                // two-level JSON array in runValue; a leading comma or no comma falls to the
                // scalar branch.
                if (position.indexOf(",") > 0) {
                    val posBit: Int
                    val posByte: Int
                    val split = position.split(",")
                    // These locals shadow the posBit field: split[0] picks the outer array and
                    // split[1] the inner one, while this.posBit later picks the character.
                    posBit = AppTools.textToBigDecimal(split[0]).toInt()
                    posByte = AppTools.textToBigDecimal(split[1]).toInt()

                    val tf_array = mutableListOf<List<String>>()
                    val jSONArray = JSONArray(runValue)
                    if (null != jSONArray && jSONArray.length() > 0) {
                        for (i in 0 until jSONArray.length()) {
                            val sub_array = mutableListOf<String>()
                            val orgArray = jSONArray.getJSONArray(i)
                            if (null != orgArray && orgArray.length() > 0) {
                                for (j in 0 until orgArray.length()) {
                                    sub_array.add(AppTools.textNull(orgArray.getString(j)))
                                }
                            }
                            // Empty inner arrays are still added as empty lists, so outer indexes
                            // keep matching the JSON order.
                            tf_array.add(sub_array)

                        }
                    }

                    // Position "1,0" with runValue [["3"],["6","2"]] selects "6"; indexes outside
                    // the arrays throw, and the catch returns false.
                    val bigDecimal = AppTools.textToBigDecimal(tf_array[posBit][posByte])
                    val intValue = bigDecimal.toInt()

                    val tenToTwo = AppTools.tenToTwo(intValue);
                    // Reversing puts the last character at index 0, so posBit counts from the
                    // right; "1100" reversed is "0011", and posBit 2 reads "1".
                    val binaryArr = tenToTwo.reversed().toString();
                    // A posBit beyond the string length counts as not set rather than as an error.
                    if (0 <= this.posBit && this.posBit < binaryArr.length) {
                        val bitValue = binaryArr.substring(this.posBit, this.posBit + 1)
                        return "1" == bitValue
                    }
                } else {
                    val tenToTwo1 = AppTools.tenToTwo((AppTools.textToBigDecimal(runValue).toLong())).reversed()
                    if (0 <= this.posBit && this.posBit < tenToTwo1.length) {
                        val chart = tenToTwo1.substring(this.posBit, this.posBit + 1)
                        // For key "BMSFlE" at posBit 0, the result is inverted: the entry is
                        // active when the character is not "1".
                        if ("BMSFlE" == funcCode && this.posBit == 0) {
                            return "1" != chart
                        }
                        return "1" == chart
                    }
                }
            } else if (funcCode == iotParamName) {
                val tenToTwo = AppTools.tenToTwo(AppTools.textToBigDecimal(runValue).toLong()).reversed()
                if (0 <= this.posBit && this.posBit < tenToTwo.length) {
                    val chart = tenToTwo.substring(this.posBit, this.posBit + 1)
                    if ("BMSFlE" == funcCode && this.posBit == 0) {
                        return "1" != chart
                    }

                    return "1" == chart
                }
            }
        } catch (ex: Exception) {
            return false
        }
        return false
    }

    /**
     * Matches baseParamName exactly like checkWanValue, but for iotParamName it requires runValue
     * to equal code, with no per-character test.
     */
    fun checkFaultValue(key: String, runValue: String?): Boolean {
        if (runValue.isNullOrEmpty()) {
            return false
        }

        val baseParamName = AppTools.textNull(baseParamName)
        val iotParamName = AppTools.textNull(iotParamName)
        if (baseParamName.isEmpty() && iotParamName.isEmpty()) {
            return false
        }

        try {
            val funcCode = AppTools.textNull(key)
            if (funcCode == baseParamName) {
                val position = AppTools.textNull(position);
                if (position.indexOf(",") > 0) {
                    val posBit: Int
                    val posByte: Int
                    val split = position.split(",")
                    posBit = AppTools.textToBigDecimal(split[0]).toInt()
                    posByte = AppTools.textToBigDecimal(split[1]).toInt()

                    val tf_array = mutableListOf<List<String>>()
                    val jSONArray = JSONArray(runValue)
                    if (null != jSONArray && jSONArray.length() > 0) {
                        for (i in 0 until jSONArray.length()) {
                            val sub_array = mutableListOf<String>()
                            val orgArray = jSONArray.getJSONArray(i)
                            if (null != orgArray && orgArray.length() > 0) {
                                for (j in 0 until orgArray.length()) {
                                    sub_array.add(AppTools.textNull(orgArray.getString(j)))
                                }
                            }
                            tf_array.add(sub_array)

                        }
                    }

                    val bigDecimal = AppTools.textToBigDecimal(tf_array[posBit][posByte])
                    val intValue = bigDecimal.toInt()

                    val tenToTwo = AppTools.tenToTwo(intValue);
                    val binaryArr = tenToTwo.reversed().toString();
                    if (0 <= this.posBit && this.posBit < binaryArr.length) {
                        val bitValue = binaryArr.substring(this.posBit, this.posBit + 1)
                        return "1" == bitValue
                    }
                } else {
                    val tenToTwo1 = AppTools.tenToTwo((AppTools.textToBigDecimal(runValue).toLong())).reversed()
                    if (0 <= this.posBit && this.posBit < tenToTwo1.length) {
                        val chart = tenToTwo1.substring(this.posBit, this.posBit + 1)
                        if ("BMSFlE" == funcCode && this.posBit == 0) {
                            return "1" != chart
                        }
                        return "1" == chart
                    }
                }
            } else if (funcCode == iotParamName && runValue == this.code) {
                return true
            }
        } catch (ex: Exception) {
            return false
        }
        return false
    }

    /**
     * 检查是否有故障
     */
    fun checkWan(runValue: String?): Boolean {
        // A null, empty or numerically zero value returns false before indexing;
        // BigDecimal.compareTo ignores scale, so a zero written with decimals also counts as zero.
        if (runValue == null || runValue.isEmpty() || BigDecimal.ZERO.compareTo(AppTools.textToBigDecimal(
                runValue
            )) == 0
        ) {
            return false
        }

        // Unlike the check methods above, runValue is indexed as given, from the left: "0100" with
        // posBit 1 reads "1".
        val bitValue = if (0 <= posBit && posBit < runValue.length) {
            runValue.substring(posBit, posBit + 1)
        } else {
            return false
        }
        return "1" == bitValue
    }

    /**
     * 标题
     */
    fun title(): String {
        // A missing info gives an empty title instead of failing.
        return if (info == null) "" else info.title()
    }

    /**
     * 描述
     */
    fun desc(): String {
        // Uses the same empty-string fallback as title().
        return if (info == null) "" else info.desc()
    }

}
