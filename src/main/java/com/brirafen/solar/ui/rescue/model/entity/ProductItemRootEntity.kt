/*
 * Wraps one page of product items with its paging counters, and all of those counters arrive as
 * strings.
 */
package com.brirafen.solar.ui.rescue.model.entity

import app.net.base.BaseEnergyEntity

data class ProductItemRootEntity(
    val currentPage: String,
    val dataList: List<ProductItemEntity>,
    val pageSize: String,
    val total: String,
    val totalPage: String
): BaseEnergyEntity(){

    /**
     * True when dataList is null or has no entries.
     */
    fun isEmpty():Boolean{
        return dataList == null || dataList.isEmpty()
    }

}
