/*
 * Wraps one page of template device entries, with its paging counters kept as strings. isEmpty
 * passes currentPage and totalPage to the inherited isPageEmpty check.
 */
package com.brirafen.solar.model.entity

import app.net.base.BaseEnergyEntity

/**
 * @ClassName TemplateIconRootEntity
 */
data class TemplateIconRootEntity(
    val currentPage: String,
    val data: String,
    val dataList: List<TemplateDataEntity>?,
    val pageSize: String,
    val total: String,
    val totalPage: String,
) : BaseEnergyEntity() {
    fun isEmpty(): Boolean = isPageEmpty(currentPage, totalPage)
}
