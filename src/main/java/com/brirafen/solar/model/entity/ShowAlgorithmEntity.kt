/*
 * Holds a server flag; any non-empty show text means showable.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils

data class ShowAlgorithmEntity(
    val show: String
) {
    fun canShowFlag(): Boolean {
        return !TextUtils.isEmpty(show);
    }
}
