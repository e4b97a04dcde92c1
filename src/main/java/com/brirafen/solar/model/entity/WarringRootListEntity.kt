/*
 * Holds one page of WarringListEntity items with its current and total page numbers.
 */
package com.brirafen.solar.model.entity

data class WarringRootListEntity(
    val dataList: List<WarringListEntity>,
    val currentPage: Int,
    val totalPage: Int
) {
    fun isEmpty() = dataList.isEmpty()
}
