/*
 * Holds one page of plain tag strings, with its paging counts kept as strings.
 */
package com.brirafen.solar.ui.rescue.model.entity

data class TagListBaseEntity(
    val currentPage: String,
    val dataList: List<String>,
    val pageSize: String,
    val total: String,
    val totalPage: String
) {
    /**
     * Returns a new empty list when dataList is null or empty, so callers never get null here.
     */
    val tagList: List<String>
        get() = if (dataList != null && !dataList.isEmpty()) dataList else ArrayList()
}
