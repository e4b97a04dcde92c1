/*
 * Holds one entry's settings and decides whether it may be shown. The table list is copied, the
 * show test is passed to showAlgorithm, cancelBlock matches form values against noShowAlgorithm,
 * and checkRoleLabelNone tests a role against roleLabels.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import com.google.gson.internal.LinkedTreeMap as LangMap
import app.net.base.BaseEnergyEntity
import com.android.module_core.util.AppTools

data class DataLayoutListEntity(
    val id: String?,
    val icon: String?,
    /**
     * 排序
     */
    val idxNum: String?,

    /***
     * 防呆属性
     */
    val attribute: AttributeEntity?,

    /***
     * 防呆算法
     */
    val noShowAlgorithm: Map<String, Any>?,

    val name: Any?,

    /**
     * 角色限制
     */
    val roleLabels: List<String>?,

    /**
     *
    筛选算法
    返回false 不显示
     */
    val showAlgorithm: ShowAlgorithmEntity?,

    val tables: List<LayoutDataTableEntity>?,

    val templateId: Long?,
) : BaseEnergyEntity() {
    /**
     * Returns a new list each call, so a null or empty tables field gives an empty list rather
     * than null.
     */
    fun toTableList() : List<LayoutDataTableEntity>{
        val list = ArrayList<LayoutDataTableEntity>()
        tables?.takeIf { it.isNotEmpty() }?.let {
            list.addAll(it)
        }
        return list
    }

    fun canShowFlag() : Boolean {
        // A missing showAlgorithm counts as false, which means not shown.
        return showAlgorithm?.canShowFlag() ?: false
    }

    /**
     * Returns true on the first match. Each key in noShowAlgorithm is converted by
     * converterToSpell and looked up in valueMap, where a missing key gives "". The key "children"
     * is skipped.
     */
    fun cancelBlock(valueMap: Map<String, String>): Boolean{
        try {
            if (noShowAlgorithm.isNullOrEmpty()) return false
            noShowAlgorithm.forEach { (key, value) ->
                val newKey = AppTools.converterToSpell(key)
                if ("children" != newKey){
                    val valueStr = if (valueMap.containsKey(newKey)) valueMap[newKey] else ""
                    // Values of any other type become null here and are skipped.
                    val langMap = value as? LangMap<String, ArrayList<Any>>
                    langMap?.values?.forEach {
                        (it as? ArrayList<Any>)?.forEach {  it1 ->
                            it1?.let { obj ->
                                val objStr = AppTools.objToString(obj)
                                // When both strings are non-empty, they match if their
                                // textToBigDecimal results compare equal. Otherwise they match
                                // only if the strings are equal.
                                if (!TextUtils.isEmpty(objStr) && !TextUtils.isEmpty(valueStr)){
                                    val value1 = AppTools.textToBigDecimal(valueStr!!).compareTo(AppTools.textToBigDecimal(objStr))
                                    if (value1 == 0){
                                        return true
                                    }
                                }else if(objStr == valueStr){
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        } catch (e:Exception){
            // Any exception, such as a failed number parse, is treated as no match.
            return false
        }
        return false
    }

    // 判断不显示 true 不显示
    fun checkRoleLabelNone(roleLabel: String): Boolean {
        // No labels means no role limit, so the entry is shown.
        if (roleLabels.isNullOrEmpty()) return false
        // When labels exist, an empty role is hidden.
        if (TextUtils.isEmpty(roleLabel)) return true
        roleLabels.forEach {
            if (it.equals(roleLabel)) return false
        }
        return true
    }

    fun showName(): String {
        return mapGetKeyValue(name)
    }
}
