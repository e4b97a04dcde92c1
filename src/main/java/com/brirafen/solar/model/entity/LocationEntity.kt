/*
 * Holds one location record and offers its phone zone as the choice key and its name as the shown
 * value.
 */
package com.brirafen.solar.model.entity

data class LocationEntity(
    val id: String,
    val pid: String,
    val name: String,
    val nameEn: String,
    val namePinyin: String,
    val code: String,
    val phoneZone: String
) {
    fun chooseItemKey(): String {
        return phoneZone
    }

    fun chooseItemValue(): String {
        return name
    }
}
