/*
 * Adapts a plant search hit to IAutoEntity. plantName gives the choice text and id gives the
 * choice value, each passed through AppTools.textNull.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.util.AppTools
import com.brirafen.solar.custom.auto.api.IAutoEntity

data class PlantSearchEntity(val id: String, val plantName: String) : IAutoEntity {

    override fun getChooseText(): String {
        return AppTools.textNull(plantName)
    }

    override fun getChooseValue(): String {
        return AppTools.textNull(id)
    }
}
