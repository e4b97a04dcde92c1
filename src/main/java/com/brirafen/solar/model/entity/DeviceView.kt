/*
 * Minimal value type carrying only a device serial, compared by it.
 */
package com.brirafen.solar.model.entity

data class DeviceView(val deviceSn: String)
