/*
 * One page of device records, with its paging counts held as strings.
 */
package com.brirafen.solar.model.entity

data class DeviceBaseRootEntity(
    val currentPage: String,
    val dataList: List<DeviceBaseEntity>,
    val pageSize: String,
    val total: String,
    val totalPage: String
) {
    /**
     * Emptiness depends only on dataList, not on the total counts.
     */
    fun isEmpty(): Boolean {
        return dataList.isNullOrEmpty()
    }
}
