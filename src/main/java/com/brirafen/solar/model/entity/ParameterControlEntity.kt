/*
 * Checks entered text against an allowed value list; canNoEditControl returns false for empty text
 * or an allowed match.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils

data class ParameterControlEntity(
    //为0时按value集合校验
    val valueType: Int,
    val value: List<String>?,
) {

    fun canNoEditControl(content: String?): Boolean {
        if (TextUtils.isEmpty(content)) {
            return false
        }

        // Only valueType 0 with a non-empty list is checked, so "5" against ["5","10"] returns
        // false; otherwise non-empty text returns true.
        if (value != null && value.isNotEmpty() && valueType == 0) {
            value.forEach { data ->
                if (content.equals(data)) {
                    return false
                }
            }
        }
        return true
    }
}
