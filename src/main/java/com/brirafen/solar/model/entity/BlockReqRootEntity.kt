/*
 * Reads a block verification reply, which succeeds only when its own flag is true and the nested
 * image reply also reports success.
 */
package com.brirafen.solar.model.entity

import app.net.base.BaseEnergyEntity

data class BlockReqRootEntity(
	val repCode: String,
	val repMsg: String,
	val success: Boolean,
	val repData: ImageRootEntity
) : BaseEnergyEntity() {
	fun isSuccess(): Boolean {
		return true == this.success
	}

	val isBlockSuccess: Boolean
		get() = true == this.success && null != this.repData && this.repData.isSuccess()
}
