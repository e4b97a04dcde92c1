/*
 * Reads child parameter names by index, checking that an index holds a non-empty name and
 * returning it passed through AppTools.converterToSpell.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import com.android.module_core.util.AppTools

/**
 * description: cell 属性集合
 */
data class AttributeEntity(val paramName: String, val childrenParamNames: List<String>) {

    /**
     * 校验获取属性名称校验。
     * @param position childrenParamNames indexOf，获取属性
     * @return true 获取属性。
     */
    fun checkAttributePosition(position: Int): Boolean {
        return if (childrenParamNames.size > 0) {
            // The else branch always gives false, since it repeats the failed range check.
            if (position in childrenParamNames.indices) !TextUtils.isEmpty(childrenParamNames[position]) else position in childrenParamNames.indices
        } else {
            false
        }
    }

    /**
     * 获取具体属性参数名称。
     * @param position childrenParamNames indexOf，获取属性
     * @return 属性名称。
     */
    fun getAttributeParamName(position: Int): String {
        return if (childrenParamNames.size > 0 && position in childrenParamNames.indices) {
            // An out-of-range index or an empty list yields "" instead of throwing; the !! throws
            // if the converter returns null.
            AppTools.converterToSpell(childrenParamNames[position])!!
        } else {
            ""
        }
    }
}
