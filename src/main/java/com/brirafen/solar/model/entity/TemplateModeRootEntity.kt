/*
 * Wraps one page of template results with its paging fields, exposing just the first entry and an
 * emptiness check that passes currentPage and totalPage to isPageEmpty.
 */
package com.brirafen.solar.model.entity

import app.net.base.BaseEnergyEntity

data class TemplateModeRootEntity(
    val currentPage: String,
    val dataList: List<TemplateModeEntity>,
    val pageSize: String,
    val total: String,
    val totalPage: String
) : BaseEnergyEntity() {
    fun getTemplateModeEntity(): TemplateModeEntity? {
        // Only the first entry is returned; an empty list yields null.
        return if (this.dataList == null || this.dataList.size <= 0) null else this.dataList[0]
    }

    fun isEmpty(): Boolean {
        return isPageEmpty(currentPage, totalPage)
    }

}
