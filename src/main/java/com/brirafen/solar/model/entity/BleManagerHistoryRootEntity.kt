/*
 * Wraps one page of history records in dataList, with its paging counters kept as strings.
 */
package com.brirafen.solar.model.entity

data class BleManagerHistoryRootEntity(
    val currentPage: String,
    val data: Any,
    val dataList: List<BleManagerHistoryEntity>,
    val pageSize: String,
    val total: String,
    val totalPage: String
)
