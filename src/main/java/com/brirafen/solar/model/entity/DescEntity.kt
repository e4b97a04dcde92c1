/*
 * Holds one text in eight locales and picks the one that matches the language stored in
 * MyPreference. German, English and Chinese are returned even when empty. Polish, Spanish, Czech,
 * Ukrainian and Italian are returned only when non-empty; otherwise the text falls back to en_US,
 * which is also the default for any other language.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils

import com.android.module_core.common.IAppConstant
import com.android.module_core.common.MyPreference
import com.android.module_core.util.AppTools

data class DescEntity(
    val de_DE: String,
    val en_US: String,
    val zh_CN: String,
    val pl_PL: String,
    val es_ES: String,
    val uk_UK: String,
    val it_IT:String,
    val cs_CZ:String
) {
    fun label():String{
        val lang = MyPreference.getInstance().getLang()
        if(IAppConstant.LANG_GERMANY.equals(lang)){
            return AppTools.textNull(de_DE)
        }
        if (IAppConstant.LANG_ENGLISH.equals(lang)){
            return AppTools.textNull(en_US)
        }
        if(IAppConstant.LANG_CHINESE.equals(lang)){
            return AppTools.textNull(zh_CN)
        }
        // For example, if lang equals LANG_PL and pl_PL is empty, none of the remaining checks
        // match, and label returns the en_US text.
        if(IAppConstant.LANG_PL.equals(lang)&&!TextUtils.isEmpty(pl_PL)){
            return AppTools.textNull(pl_PL)
        }

        if(IAppConstant.LANG_ES.equals(lang)&&!TextUtils.isEmpty(es_ES)){
            return AppTools.textNull(es_ES)
        }
        if(IAppConstant.LANG_CS.equals(lang)&&!TextUtils.isEmpty(cs_CZ)){
            return AppTools.textNull(cs_CZ)
        }
        if(IAppConstant.LANG_UK.equals(lang)&&!TextUtils.isEmpty(uk_UK)){
            return AppTools.textNull(uk_UK)
        }
        if(IAppConstant.LANG_IT.equals(lang)&&!TextUtils.isEmpty(it_IT)){
            return AppTools.textNull(it_IT)
        }
        return AppTools.textNull(en_US)

    }
}
