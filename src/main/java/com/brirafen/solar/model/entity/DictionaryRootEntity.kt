/*
 * Holds one dictionary record with every field as a String, and adds helpers that read the "1"
 * flag in dictValue or required as a Boolean or as an Android View visibility constant. Only the
 * exact string "1" counts as on; any other value, including "true" or " 1", counts as off.
 */
package com.brirafen.solar.model.entity

import android.view.View

data class DictionaryRootEntity(
    val createTime: String,
    val createUserId: String,
    val defultValue: String,
    val delFlag: String,
    val dictCode: String,
    val dictLevel: String,
    val dictName: String,
    val dictSort: String,
    val dictValue: String,
    val extraFields1: String,
    val extraFields2: String,
    val extraFields3: String,
    val filterFlag: String,
    val id: String,
    val maxValue: String,
    val minValue: String,
    val modifyTime: String,
    val modifyUserId: String,
    val parentCode: String,
    val parentId: String,
    val remark: String,
    val required: String,
    val statusFlag: String,
    val useType: String,
    val writeFlag: String
) {

    fun deviceActivationVisibility(): Int {
        // When off this returns GONE, so the view also gives up its layout space.
        return if ("1" == dictValue) View.VISIBLE else View.GONE
    }

    fun autoCheckAccount(): Boolean {
        return "1" == dictValue
    }

    fun autoCheckAccountVisibility(): Int {
        // Unlike deviceActivationVisibility, a value other than "1" gives INVISIBLE, so the view
        // keeps its space in the layout.
        return if ("1" == dictValue) View.VISIBLE else View.INVISIBLE
    }

    fun registerMobileFlag(): Boolean {
        return "1" == dictValue
    }

    fun deviceActivationRequiredVisibilityFlag(): Boolean {
        // This reads required rather than dictValue, so a record can be shown but not required,
        // for example with dictValue "1" and required "0".
        return "1" == required
    }

    fun deviceActivationRequiredVisibility(): Int {
        return if (deviceActivationRequiredVisibilityFlag()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    fun deviceAppendVisibilityFlag(): Boolean {
        return "1" == dictValue
    }

    /**
     * When dictValue is not "1" this returns GONE, while the required marker below falls back to
     * INVISIBLE.
     */
    fun deviceAppendVisibility(): Int {
        return if (deviceAppendVisibilityFlag()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun deviceAppendRequiredVisibilityFlag(): Boolean {
        return "1" == required
    }

    fun deviceAppendRequiredVisibility(): Int {
        return if (deviceAppendRequiredVisibilityFlag()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }
}
