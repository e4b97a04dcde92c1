/*
 * Wraps one page of handling records, with all paging fields kept as strings.
 */
package com.brirafen.solar.ui.rescue.model.entity

data class FeedHandleRootEntity(
    val currentPage: String,
    val dataList: List<FeedHandleEntity>,
    val pageSize: String,
    val total: String,
    val totalPage: String
)
