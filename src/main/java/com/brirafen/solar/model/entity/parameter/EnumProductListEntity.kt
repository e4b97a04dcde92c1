/*
 * Gives a product option whose label is picked from per-language keys by the language saved in
 * MyPreference, with enKey as the fallback.
 */
package com.brirafen.solar.model.entity.parameter

import android.text.TextUtils

import app.net.base.BaseEnergyEntity

import com.android.module_core.common.IAppConstant
import com.android.module_core.common.MyPreference
import com.android.module_core.util.AppTools

data class EnumProductListEntity(
    var deKey: String?,
    var enKey: String?,
    var esKey: String?,
    var key: String?,
    var plKey: String?,
    var csKey: String?,
    var ukKey: String?,
    var itKey: String?,
    var value: String?
) : BaseEnergyEntity() {

    fun label(): String {
        val lang = MyPreference.getInstance().getLang()
        // The Chinese and German branches return their key even when it is empty, while the later
        // languages are used only when their key is non-empty.
        return if (IAppConstant.LANG_CHINESE.equals(lang)) {
            return AppTools.textNull(key)
        } else if (IAppConstant.LANG_GERMANY.equals(lang)) {
            return AppTools.textNull(deKey)
        } else if (IAppConstant.LANG_ES.equals(lang) && !TextUtils.isEmpty(esKey)) {
            return AppTools.textNull(esKey)
        } else if (IAppConstant.LANG_PL.equals(lang) && !TextUtils.isEmpty(plKey)) {
            return AppTools.textNull(plKey)
        } else if (IAppConstant.LANG_CS.equals(lang) && !TextUtils.isEmpty(csKey)) {
            return AppTools.textNull(csKey)
        } else if (IAppConstant.LANG_UK.equals(lang) && !TextUtils.isEmpty(ukKey)) {
            return AppTools.textNull(ukKey)
        } else if (IAppConstant.LANG_IT.equals(lang) && !TextUtils.isEmpty(itKey)) {
            return AppTools.textNull(itKey)
        } else {
            // Reached for any unlisted language and for a listed one whose key is empty, e.g.
            // Spanish with a null esKey gets the enKey text.
            AppTools.textNull(enKey)
        }
    }
}
