/*
 * Holds one page of tag label results, with its paging counts kept as strings.
 */
package com.brirafen.solar.ui.rescue.model.entity

data class TagLabelRootEntity(
    val currentPage: String,
    val dataList: List<TagLabelListEntity>,
    val pageSize: String,
    val total: String,
    val totalPage: String
) {
    /**
     * True when the list is null or has no entries.
     */
    val isEmpty: Boolean
        get() = dataList == null || dataList.isEmpty()
}
