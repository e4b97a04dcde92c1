package com.brirafen.solar.model.entity

/**
 *
 *
 * 协议参数信息
 */
data class ProtocolEntity(
    val baseParamName: String,
    val baseParamType: String,
    val dataHandlerType: String,
    val magnification: String,
    val paramType: String,
    val position: String,
    val precisions: String,
    val sourceParseType: String
)
