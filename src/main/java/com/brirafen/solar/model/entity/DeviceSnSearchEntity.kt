/*
 * Device search hit offered as a choice; both the shown text and the chosen value are the alias
 * passed through AppTools.textNull.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.util.AppTools
import com.brirafen.solar.custom.auto.api.IAutoEntity

data class DeviceSnSearchEntity(val deviceSn: String, val id: String, val alias: String):IAutoEntity {
    override fun getChooseText(): String =
        AppTools.textNull(alias)
    override fun getChooseValue(): String =
        AppTools.textNull(alias)
}
