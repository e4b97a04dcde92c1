/*
 * Wraps one page of operation results; isEmpty comes from the inherited isPageEmpty check on
 * currentPage and totalPage.
 */
package com.brirafen.solar.model.entity

import app.net.base.BaseEnergyEntity

data class OperationListRootEntity(
    val currentPage: String,
    val totalPage: String,
    val dataList: List<OperationListEntity>,
) : BaseEnergyEntity() {
    val isEmpty: Boolean
        get() = isPageEmpty(currentPage, totalPage)
}
