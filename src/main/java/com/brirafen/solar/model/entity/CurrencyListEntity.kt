/*
 * Presents a currency as a wheel-dialog item, using its code, not its name, for both value and
 * label.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.util.AppTools

data class CurrencyListEntity(
    val code: String,
    val name: String
) : ChooseWheelDialog.ItemEntity {
    override fun itemValue(): String {
        return AppTools.textNull(code)
    }

    override fun label(): String {
        return AppTools.textNull(code)
    }

}
