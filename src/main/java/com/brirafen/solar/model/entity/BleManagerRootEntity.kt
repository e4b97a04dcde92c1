/*
 * Holds one page of BLE manager entries, with its page counters kept as strings.
 */
package com.brirafen.solar.model.entity

import app.net.base.BaseEnergyEntity

data class BleManagerRootEntity(
	var currentPage: String? = null,
	var data: Any? = null,
	var dataList: List<BleManagerEntity>? = null,
	var pageSize: String? = null,
	var total: String? = null,
	var totalPage: String

) : BaseEnergyEntity() {
	/**
	 * Emptiness comes from the inherited page check on currentPage and totalPage.
	 */
	val isEmpty: Boolean
		get() = isPageEmpty(currentPage, totalPage)
}
