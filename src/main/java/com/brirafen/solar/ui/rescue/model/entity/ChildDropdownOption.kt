/*
 * Wraps one dropdown option record as a ChooseWheelDialog item, with name as the text shown in the
 * wheel and value as the item's value.
 */
package com.brirafen.solar.ui.rescue.model.entity

import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.util.AppTools

/**
 * Many fields are typed Any and none of them are read here; only name and value feed the dialog.
 */
data class ChildDropdownOption(
    val childCount: Any,
    val childDropdownOption: Any,
    val createTime: Long,
    val createUserId: String,
    val `data`: Any,
    val delFlag: Int,
    val i18nName: Any,
    val id: String,
    val imgUrl: Any,
    val json: Any,
    val layFlat: Int,
    val modifyUserId: String,
    val name: String,
    val nodeCode: String,
    val parentCount: Any,
    val parentId: String,
    val parentName: String,
    val parentNodeCode: String,
    val qrCodeUrl: Any,
    val rootNode: String,
    val type: Any,
    val typeArray: List<Int>,
    val typeArrayStr: String,
    val useI18nValue: Int,
    val value: String
): ChooseWheelDialog.ItemEntity{
    /**
     * Passes name through AppTools.textNull before handing it to the dialog.
     */
    override fun label(): String {
        return AppTools.textNull(name)
    }

    /**
     * Passes value through AppTools.textNull in the same way as label.
     */
    override fun itemValue(): String {
        return AppTools.textNull(value)
    }
}
