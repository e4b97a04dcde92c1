/*
 * Describes one language option for both the wheel and the choose dialog interfaces. In both, code
 * is the value and name is the shown text. Each field is passed through AppTools.textNull before
 * it is returned.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.custom.wheel.common.IWheelItemEntity
import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.util.AppTools

data class LangListEntity(
    val code: String,
    val name: String,
    val iconUrl: String
):ChooseWheelDialog.ItemEntity,IWheelItemEntity{
    override fun itemValue(): String {
        return AppTools.textNull(code)
    }

    override fun label(): String {
        return AppTools.textNull(name)
    }

    override fun isCanIcon(): Boolean {
        return false
    }

    /**
     * Returns true for every item, even when iconUrl is empty.
     */
    override fun isNotEmptyUrl(): Boolean {
        return true
    }

    override fun getChooseText(): String {
        return AppTools.textNull(name)
    }
    override fun getChooseValue(): String {
        return AppTools.textNull(code)
    }
    /**
     * Returns 0 for every item; the only icon data this class supplies is iconUrl.
     */
    override fun getChooseIconId(): Int {
        return 0
    }
    override fun getChooseIconUrl(): String {
        return AppTools.textNull(iconUrl)
    }
}
