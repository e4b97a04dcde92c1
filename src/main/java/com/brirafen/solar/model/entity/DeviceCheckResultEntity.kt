/*
 * The result of a device check, with its request cycle limit and request interval.
 */
package com.brirafen.solar.model.entity

data class DeviceCheckResultEntity(
    val id: Any,
    val maxRequestCycle: Int,
    val requestInterval: Int,
    val result: String
)
