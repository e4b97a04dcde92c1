/*
 * Page of serial search hits; count() returns 0 for a null or empty list, otherwise its size.
 */
package com.brirafen.solar.model.entity

data class DeviceSnSearchRootEntity(val currentPage: Int, val dataList: MutableList<DeviceSnSearchEntity>, val pageSize: Int, val total: Int, val totalPage: Int) {
    fun isEmpty(): Boolean {
        return dataList == null || dataList.size == 0
    }

    fun count(): Int {
        return if (isEmpty()) 0 else dataList.size
    }
}
