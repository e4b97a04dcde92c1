/*
 * Wraps one page of product-source records, with its paging counts kept as strings, and turns
 * those records into a list of display names.
 */
package com.brirafen.solar.ui.rescue.model.entity

import app.net.base.BaseEnergyEntity
import com.android.module_core.util.AppTools

data class ProductSourceRootEntity(
    val currentPage: String,
    val dataList: List<ProductSourceEntity>,
    val pageSize: String,
    val total: String,
    var type: String,
    var group: Int,
    val totalPage: String,
) : BaseEnergyEntity() {

    /**
     * Returns the names in dataList order, each passed through AppTools.textNull; an empty
     * dataList gives an empty list.
     */
    fun getTitle(): List<String> {
        val titles = mutableListOf<String>()
        if (null != dataList && dataList.size > 0) {
            for (item in dataList) {
                titles.add(AppTools.textNull(item.name)!!)
            }
        }
        return titles
    }

    /**
     * 判断集合是否为空
     */
    val isEmpty: Boolean
        get() = null == dataList || true == dataList.isEmpty()
}
