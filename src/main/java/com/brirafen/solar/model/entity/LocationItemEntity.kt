/*
 * Models a location as a tree node with nested children, for use with the picker's IChooseEntity
 * contract. The picker reads label and value from name and id through AppTools.textNull. It checks
 * the child count to decide whether to descend. It also gets an index letter, which is derived
 * from the name once and then kept in the mutable field.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import app.picker.IChooseEntity
import com.android.module_core.util.AppTools

data class LocationItemEntity(
    val childrenCount: Int,
    val childrenList: List<LocationItemEntity>,
    val code: String,
    val id: String,
    val lat: String,
    val level: String,
    val lng: String,
    val name: String,
    val nameEn: String,
    val namePinyin: String,
    val parentId: String,
    val path: String,
    val phoneZone: String,
    val currency: String,
    val zipCode: String,
    val dstFlagDisplay: String,
    val timeZone: String,
    var currentLetterFirstValue: String
) : IChooseEntity {
    /**
     * Moving to a further level is allowed only when childrenCount is above zero; childrenList
     * itself is never inspected.
     */
    override fun canResultNext(): Boolean {
        return checkOpenChild()
    }

    fun checkOpenChild(): Boolean {
        return this.childrenCount > 0
    }

    fun isDstFlagDisplay(): Boolean {
        // Only the exact lowercase string "true" counts as set, so "TRUE" or an empty value gives
        // false.
        return "true" == this.dstFlagDisplay
    }

    fun itemValue(): String {
        return AppTools.textNull(this.id)
    }

    fun label(): String {
        return AppTools.textNull(this.name)
    }

    override fun chooseLabel(): String {
        return AppTools.textNull(this.name)
    }

    override fun chooseValue(): String {
        return AppTools.textNull(this.id)
    }

    override fun chooseLetterValue(): String {
        return this.resetLetterValue()
    }

    // Returns the cached index letter, deriving it from the first character of the name when absent.
    private fun resetLetterValue(): String {
        return if (!TextUtils.isEmpty(this.currentLetterFirstValue)) {
            this.currentLetterFirstValue
        } else if (TextUtils.isEmpty(this.name)) {
            ""
        } else {
            val split = this.name.substring(0, 1)
            val letter: String = AppTools.converterToSpellValue(split)
            this.currentLetterFirstValue = letter
            letter
        }
    }
}
