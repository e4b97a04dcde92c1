/*
 * Holds one help text per locale and returns the one matching the language stored in MyPreference.
 * Languages with no match, and some languages whose text is blank, get the en_US text.
 */
package com.brirafen.solar.model.entity.parameter

import android.text.TextUtils
import app.net.base.BaseEnergyEntity
import com.android.module_core.common.IAppConstant
import com.android.module_core.common.MyPreference
import com.android.module_core.util.AppTools

data class HelpProductEntity (
    val de_DE:String?,
    val en_US:String?,
    val uk_UK:String?,
    val zh_CN:String?,
    val es_ES:String?,
    var pl_PL:String?,
    var it_IT:String?,
    var cs_CZ:String?,
    ) : BaseEnergyEntity(){
    fun isEmpty():Boolean{
        // Only the German, English and Chinese texts are checked, so an entity holding only es_ES,
        // uk_UK, pl_PL, it_IT or cs_CZ text still reports empty.
        return TextUtils.isEmpty(de_DE) && TextUtils.isEmpty(en_US) && TextUtils.isEmpty(zh_CN)
    }

    /**
     * 展示帮助信息
     */
    fun showHelpContent():String{
        val lang=MyPreference.getInstance().getLang()
        // A missing stored language is treated as English.
        if (TextUtils.isEmpty(lang) || IAppConstant.LANG_ENGLISH==lang){
            return AppTools.textNull(en_US)
        }
        // German and Chinese return their own field even when it is blank, with no fallback to
        // English.
        if (IAppConstant.LANG_GERMANY==lang){
            return  AppTools.textNull(de_DE)
        }
        if (IAppConstant.LANG_CHINESE==lang){
            return  AppTools.textNull(zh_CN)
        }
        // From here on, each language is used only when its text is non-empty; otherwise the check
        // falls through toward the final English return.
        if (IAppConstant.LANG_ES==lang && !TextUtils.isEmpty(es_ES)){
            return AppTools.textNull(es_ES)
        }
        if (IAppConstant.LANG_UK==lang && !TextUtils.isEmpty(uk_UK)){
            return AppTools.textNull(uk_UK)
        }
        if (IAppConstant.LANG_PL==lang && !TextUtils.isEmpty(pl_PL)){
            return AppTools.textNull(pl_PL)
        }
        if (IAppConstant.LANG_CS==lang && !TextUtils.isEmpty(cs_CZ)){
            return AppTools.textNull(cs_CZ)
        }
        if (IAppConstant.LANG_IT==lang && !TextUtils.isEmpty(it_IT)){
            return AppTools.textNull(it_IT)
        }
        // Reached for unmatched languages, or for a matched language whose own text is empty.
        return  AppTools.textNull(en_US)
    }
}
