/*
 * Holds one page of repair messages with paging counts.
 */
package com.brirafen.solar.model.entity

//修复
data class RepairMessageRootEntity(
    val currentPage: Int,
    val data: Any,
    val dataList: List<RepairMessageEntity>,
    val pageSize: Int,
    val total: Int,
    val totalPage: Int
) {
    fun isEmpty(): Boolean {
        // True once currentPage reaches totalPage, e.g. page 3 of 3, even when dataList has
        // messages.
        return currentPage >= totalPage
    }
}
