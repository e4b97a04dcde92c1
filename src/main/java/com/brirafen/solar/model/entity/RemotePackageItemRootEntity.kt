/*
 * Wraps one page of package records, with every paging field kept as a string.
 */
package com.brirafen.solar.model.entity

data class RemotePackageItemRootEntity(
    val currentPage: String,
    val `data`: Any,
    val dataList: MutableList<RemotePackageItemEntity>,
    val pageSize: String,
    val total: String,
    val totalPage: String
){
    /**
     * A null dataList counts as empty, the same as a list with no items.
     */
    fun isEmpty(): Boolean {
        return dataList == null || dataList.isEmpty()
    }
}
