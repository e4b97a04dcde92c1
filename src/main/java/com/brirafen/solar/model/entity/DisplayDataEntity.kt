/*
 * Data holder for a field, a key and an en_US label, with accessors that pass them through
 * AppTools for display.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.util.AppTools

data class DisplayDataEntity (
        val field: String,
        val key: String,
        val en_US: String
){

    fun chooseFieldValue(): String {
        return AppTools.textNull(field)
    }

    fun chooseLabel(): String {
        return AppTools.textNullValue(key, en_US)
    }

}
