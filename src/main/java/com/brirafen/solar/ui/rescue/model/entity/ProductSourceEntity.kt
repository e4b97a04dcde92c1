/*
 * Holds one product-source record and exposes it as an option for both a wheel chooser dialog and
 * a pop-up menu. Its name is shown as the label and its value field as the value.
 */
package com.brirafen.solar.ui.rescue.model.entity

import app.net.base.BaseEnergyEntity
import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.util.AppTools
import com.brirafen.solar.ui.rescue.custom.drawer.base.MenuPopWindow.PopMenuOption
import java.io.Serializable

data class ProductSourceEntity(
    val childCount: Int,
    val createTime: Long,
    val createUserId: String,
    val delFlag: Int,
    val id: String,
    val modifyUserId: String,
    val name: String,
    val imgUrl: String,
    val value: String,
    val parentCount: Any,
    val parentId: String,
    val type: Int,
) : BaseEnergyEntity(), ChooseWheelDialog.ItemEntity, PopMenuOption,
    Serializable {

    override fun label(): String {
        return AppTools.textNull(name)
    }

    /**
     * Delegates to itemValue, so the menu option and the wheel item report the same string, taken
     * from the value field.
     */
    override fun value(): String {
        return itemValue()
    }

    override fun itemValue(): String {
        return AppTools.textNull(value)
    }
}
