/*
 * Wraps one page of remote upper list entries with paging counts kept as strings.
 */
package com.brirafen.solar.model.entity

import app.net.base.BaseEnergyEntity

data class RemoteUpperRootEntity(
    val currentPage: String,
    val dataList: List<RemoteUpperListEntity>,
    val pageSize: String,
    val total: String,
    val totalPage: String
) : BaseEnergyEntity() {
    fun isEmpty(): Boolean {
        // A null list also counts as empty.
        return dataList.isNullOrEmpty()
    }
}
