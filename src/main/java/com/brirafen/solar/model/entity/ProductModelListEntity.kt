package com.brirafen.solar.model.entity

/**
 * @Note 产品型号列表
 */
data class ProductModelListEntity(
    val productCode: String,
    val deviceModel: String,
)
