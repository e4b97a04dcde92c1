/*
 * A dictionary entry for ChooseWheelDialog. Its label is resolved from key and enKey through
 * AppTools.textNullValue, and the picked value is value passed through textNull.
 */
package com.brirafen.solar.model.cache

import app.net.base.BaseEnergyEntity
import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.util.AppTools

/**
 * 字典转换的数据
 */
data class CommEnumListEntity(
    var key: String?,
    var enKey: String?,
    var value: String?
) : BaseEnergyEntity(), ChooseWheelDialog.ItemEntity {

    /**
     * label 显示的标签
     */
    override fun label(): String {
        return AppTools.textNullValue(key, enKey)
    }

    /**
     * item value 选择的值
     */
    override fun itemValue(): String? {
        return AppTools.textNull(value)
    }

}
