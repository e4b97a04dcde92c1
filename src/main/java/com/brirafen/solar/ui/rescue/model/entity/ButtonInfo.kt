/*
 * Button entry that can be used as a ChooseItemDialog item. Its url is the item key and its name
 * the item value, each passed through AppTools.textNull.
 */
package com.brirafen.solar.ui.rescue.model.entity

import com.android.module_core.dialog.ChooseItemDialog
import com.android.module_core.util.AppTools

data class ButtonInfo(
    val langCode: String,
    val name: String,
    val titleName: String,
    val url: String
) : ChooseItemDialog.ItemChooseEntity {
    override fun chooseItemKey(): String = AppTools.textNull(url)
    override fun chooseItemValue(): String = AppTools.textNull(name)


}
