/*
 * Holds one page of feedback-handling records and a display switch, with checks for whether the
 * switch is on and whether the page is empty.
 */
package com.brirafen.solar.ui.rescue.model.entity

import app.net.base.BaseEnergyEntity

data class FeedBackHandleRootEntity(
    val currentPage: String,
    val dataList: List<FeedBackHandleEntity>,
    val pageSize: String,
    val total: String,
    val data: FeedBackPaySwitchEntity,
    val totalPage: String
) : BaseEnergyEntity() {

    fun disPlaySwitch(): Boolean {
        // Only the exact string "1" counts as on; a null data object gives false.
        return data != null && "1" == data.disPlaySwitch
    }

    fun isEmpty(): Boolean {
        return dataList == null || dataList.size == 0
    }
}
