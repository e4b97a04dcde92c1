/*
 * Mutable holder pairing a value and key with a parameter key, all nullable.
 */
package com.brirafen.solar.model.entity

class DeviceOptionEntity {
    var value: String? = null
    var key: String? = null
    var parameterKey: String? = null
}
