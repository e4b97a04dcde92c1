/*
 * Decides whether a parameter control is shown or usable. canShowControl checks the current
 * content against an allow-list of values, and canNoEditControl passes non-empty content to the
 * nested nEdit entity.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import com.android.module_core.util.AppTools
import java.math.BigDecimal

data class ParameterControlRootEntity(
    val valueType: Int, //0:Double
    val value: List<String>?,
    val nEdit: ParameterControlEntity
) {
    /**
     * 无编辑权限能否控制
     */
    fun canNoEditControl(content: String?):Boolean{
        if (TextUtils.isEmpty(content)) return false
        return nEdit?.canNoEditControl(content)?: true
    }

    /**
     * 查看控件 是否显示开关
     */
    fun canShowControl(content: String?): Boolean {
        // A missing or empty allow-list puts no restriction on the control, so it is always shown.
        if (value == null || value.size == 0) return true
        when (valueType) {
            // Only valueType 0 (numbers) is matched; any other type hides the control.
            0 -> {
                val contentBig = if (TextUtils.isEmpty(content)) {
                    BigDecimal(-65537)
                } else {
                    AppTools.textToBigDecimal(content)
                }
                for (item in value) {
                    val valueBig = AppTools.textToBigDecimal(item)
                    // compareTo ignores scale, so content "1.0" matches an item "1", which equals
                    // would reject.
                    if (contentBig.compareTo(valueBig) == 0) {
                        return true
                    }
                }
                return false
            }
            else -> return false
        }
    }
}
