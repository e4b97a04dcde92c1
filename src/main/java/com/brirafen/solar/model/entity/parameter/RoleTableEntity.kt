/*
 * Holds one parameter's display names in twelve locales, plus its parameter name, label, sort
 * order, id and two string lists. It reads the app's language from MyPreference to pick which name
 * to show, and falls back to en_US when needed.
 */
package com.brirafen.solar.model.entity.parameter

import android.text.TextUtils
import com.android.module_core.common.IAppConstant
import com.android.module_core.common.MyPreference
import com.android.module_core.util.AppTools

data class RoleTableEntity(
        val de_DE: String?,
        val en_US: String?,
        val zh_CN: String?,
        val pl_PL: String?,
        val it_IT: String?,
        val cs_CZ: String?,
        val es_ES: String?,
        val uk_UK: String?,
        val fr_FR: String?,
        val my_MM: String?,
        val ar_SA: String?,
        val pt_BR: String?,
        var paramName: String?,
        var paramLabelName: String?,
        var sorted: Int,
        var id: Int = -1,
        var showAlgorithm : List<String>? = null,
        var nEditAlgorithm : List<String>? = null
) {
    /**
     * Yields an empty string when en_US is null or empty. Otherwise it passes only the first
     * character to AppTools.converterToSpell, and the emptiness check keeps substring(0, 1) in
     * range.
     */
    fun firstEnValue(): String {
        return if (TextUtils.isEmpty(en_US)) "" else AppTools.converterToSpell(en_US?.substring(0, 1));
    }

    /**
     * True when any one of en_US, zh_CN or de_DE is null or empty, not only when all three are.
     */
    fun isEmpty(): Boolean {
        return TextUtils.isEmpty(en_US) || TextUtils.isEmpty(zh_CN) || TextUtils.isEmpty(de_DE)
    }


    /**
     * An empty or unset language counts as English.
     */
    fun showName(): String {
        val lang = MyPreference.getInstance().getLang();
        if (TextUtils.isEmpty(lang) || IAppConstant.LANG_ENGLISH == lang) {
            // English, German and Chinese return their own field through AppTools.textNull even
            // when that field is empty.
            return AppTools.textNull(en_US)
        } else if (IAppConstant.LANG_GERMANY == lang) {
            return AppTools.textNull(de_DE)
        } else if (IAppConstant.LANG_CHINESE == lang) {
            return AppTools.textNull(zh_CN)
        } else if (IAppConstant.LANG_PL == lang) {
            // Each remaining language uses its own text only if it is non-empty; an empty pl_PL
            // drops through to the en_US return below.
            if (!TextUtils.isEmpty(pl_PL)) return AppTools.textNull(pl_PL)
        }else if (IAppConstant.LANG_CS == lang) {
            if (!TextUtils.isEmpty(cs_CZ)) return AppTools.textNull(cs_CZ)
        }else if (IAppConstant.LANG_ES == lang) {
            if (!TextUtils.isEmpty(es_ES)) return AppTools.textNull(es_ES)
        }else if (IAppConstant.LANG_UK == lang) {
            if (!TextUtils.isEmpty(uk_UK)) return AppTools.textNull(uk_UK)
        }else if (IAppConstant.LANG_IT == lang) {
            if (!TextUtils.isEmpty(it_IT)) return AppTools.textNull(it_IT)
        }else if (IAppConstant.LANG_FR == lang) {
            if (!TextUtils.isEmpty(fr_FR)) return AppTools.textNull(fr_FR)
        }else if (IAppConstant.LANG_MM == lang) {
            if (!TextUtils.isEmpty(my_MM)) return AppTools.textNull(my_MM)
        }else if (IAppConstant.LANG_AR == lang) {
            if (!TextUtils.isEmpty(ar_SA)) return AppTools.textNull(ar_SA)
        }else if (IAppConstant.LANG_PT == lang) {
            if (!TextUtils.isEmpty(pt_BR)) return AppTools.textNull(pt_BR)
        }
        // Also reached for any language value that none of the branches above match.
        return AppTools.textNull(en_US)
    }
}
