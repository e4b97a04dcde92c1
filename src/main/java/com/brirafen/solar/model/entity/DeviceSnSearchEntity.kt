package com.brirafen.solar.model.entity

import com.android.module_core.util.AppTools
import com.brirafen.solar.custom.auto.api.IAutoEntity

data class DeviceSnSearchEntity(val deviceSn: String, val id: String, val alias: String):IAutoEntity {
    /**
     * Both choice text and value come from alias, so picking yields the alias, not deviceSn.
     */
    override val chooseText: String
        get() = AppTools.textNull(alias)
    override val chooseValue: String
        get() = AppTools.textNull(alias)
}
