/*
 * Same paging wrapper as the eco task root, but for run records; emptiness comes from the
 * inherited page check.
 */
package com.brirafen.solar.model.entity

import app.net.base.BaseEnergyEntity

data class EcoTaskRunRecordRootEntity(
    val currentPage: String,
    val dataList: List<EcoTaskRunRecordEntity>,
    val pageSize: String,
    val total: String,
    val totalPage: String
):BaseEnergyEntity(){
    fun isEmpty(): Boolean {
        return isPageEmpty(currentPage,totalPage)
    }
}
