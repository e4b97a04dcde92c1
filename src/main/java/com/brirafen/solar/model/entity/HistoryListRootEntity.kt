/*
 * Wraps one page of history entries with paging counters; isEmpty becomes true once currentPage
 * reaches totalPage (page 3 of 3 gives true) even if dataList holds items.
 */
package com.brirafen.solar.model.entity

data class HistoryListRootEntity(
    val currentPage: Int,
    val data: String,
    val dataList: List<HistoryListEntity>,
    val pageSize: Int,
    val total: Int,
    val totalPage: Int
) {
    val isEmpty: Boolean
        get() {
            return currentPage >= totalPage
        }
}
