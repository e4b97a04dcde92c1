/*
 * Describes one language variant of a product PDF and adapts it to the wheel picker and
 * choose-item dialog interfaces. It exposes langName as the display text and key, langCode as the
 * chosen value, and iconUrl as the icon.
 */
package com.brirafen.solar.ui.rescue.model.entity

import android.text.TextUtils
import com.android.module_core.custom.wheel.common.IWheelItemEntity
import com.android.module_core.dialog.ChooseItemDialog
import com.android.module_core.util.AppTools

data class ProductPDFEntity(
    val dictionaryId: String,
    val iconUrl: String,
    val imgUrl: String,
    val langCode: String,
    val langName: String,
    val name: String,
    val productIntroduceId: String,
    val url: String,
) : IWheelItemEntity, ChooseItemDialog.ItemChooseEntity {

    override fun isCanIcon(): Boolean {
        return true
    }

    override fun isNotEmptyUrl(): Boolean {
        // True only when iconUrl is neither null nor empty.
        return !TextUtils.isEmpty(iconUrl)
    }

    override fun getChooseText(): String {
        return AppTools.textNull(langName)
    }

    override fun getChooseValue(): String {
        // This is the same langCode that getPDFDefault compares against the stored language
        // preference.
        return AppTools.textNull(langCode)
    }

    override fun getChooseIconId(): Int {
        return 0
    }

    override fun getChooseIconUrl(): String {
        return AppTools.textNull(iconUrl)
    }

    override fun chooseItemKey(): String {
        return AppTools.textNull(langName)
    }

    /**
     * Both the key and the value return langName, unlike getChooseValue, which returns langCode.
     */
    override fun chooseItemValue(): String {
        return AppTools.textNull(langName)
    }
}
