/*
 * Carries a home layout entry's enable flag, name and type, and exposes the flag as a boolean.
 */
package com.brirafen.solar.ui.rescue.model.entity

import app.net.base.BaseEnergyEntity
import com.android.module_core.util.AppTools

class HomeLayoutEnableRootEntity : BaseEnergyEntity() {
    var enableFlag: String? = null
    var name: String? = null
    var type: Int? = null

    /**
     * Only the exact lowercase text "true" counts; null, "True" or "1" give false.
     */
    fun canEnableFlag(): Boolean {
        return "true" == enableFlag
    }

    fun label(): String {
        // Line breaks become spaces, so "Home\nPage" reads "Home Page".
        return AppTools.textNull(name).replace("\n", " ").trim()
    }
}
