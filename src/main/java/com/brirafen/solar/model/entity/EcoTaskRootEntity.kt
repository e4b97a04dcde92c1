/*
 * Wraps one page of eco tasks with string paging fields; isEmpty defers to the inherited page
 * check.
 */
package com.brirafen.solar.model.entity

import app.net.base.BaseEnergyEntity

data class EcoTaskRootEntity(
    val currentPage: String,
    val dataList: List<EcoTaskEntity>,
    val pageSize: String,
    val total: String,
    val totalPage: String
):BaseEnergyEntity(){

    fun isEmpty(): Boolean {
        return isPageEmpty(currentPage,totalPage)
    }
}
