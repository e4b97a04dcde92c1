/*
 * Wraps an untyped title and an untyped list of items, and turns each item into a
 * DisplayDataEntity by reading three values through the inherited mapGetKeyValue.
 */
package com.brirafen.solar.model.entity

import app.net.base.BaseEnergyEntity
import com.android.module_core.common.IAppConstant

data class DisplayClassifyEntity(val name: Any, val displayDataList: List<Any>) : BaseEnergyEntity() {

    fun getChildDisplayDataList(): MutableList<DisplayDataEntity> {
        val result = ArrayList<DisplayDataEntity>()
        // Empty input gives a new empty mutable list, never null.
        if (displayDataList.isNullOrEmpty()) {
            return result
        }
        // The output keeps the input order, with one entity for each item, duplicates included.
        for (item in displayDataList) {
            val displayName = mapGetKeyValue(item)
            val displayEName = mapGetKeyValue(item, true, IAppConstant.LANG_ENGLISH)
            val displayValue = mapGetKeyValue(item, true, "field")
            val childItem = DisplayDataEntity(displayValue, displayName, displayEName)
            result.add(childItem)
        }
        return result
    }

    fun chooseTitleValue(): String {
        return mapGetKeyValue(name)
    }
}
