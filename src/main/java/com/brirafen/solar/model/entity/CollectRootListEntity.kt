/*
 * Wraps one page of electricity entries with its paging counters.
 */
package com.brirafen.solar.model.entity

data class CollectRootListEntity(
    val dataList: List<ElectricityEntityEntity>,
    val currentPage:Int,
    val totalPage:Int
){
    /**
     * True once currentPage reaches or passes totalPage.
     */
    val isEmpty get() = totalPage<=currentPage
}
