/*
 * One page of device records; isEmpty is true only when currentPage passes totalPage, regardless
 * of list size.
 */
package com.brirafen.solar.model.entity

data class DeviceRootEntity(val dataList: MutableList<DeviceListEntity>, val currentPage: Int, val totalPage: Int) {
    fun isEmpty(): Boolean {
        return currentPage > totalPage
    }
}
