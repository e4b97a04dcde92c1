/*
 * Holds help-page HTML for each locale, as parsed from a helpInfo JSON object. showHelpContent
 * picks the text for the stored app language, then the entry for IAppConstant.LANG_ENGLISH, then
 * any non-empty entry, and finally an empty string.
 */
package com.brirafen.solar.model.cache

import android.text.TextUtils
import app.net.base.BaseEnergyEntity
import com.android.module_core.common.IAppConstant
import com.android.module_core.common.MyPreference
import com.android.module_core.util.AppTools

//"helpInfo": {
//    "de_DE": "<p>Test</p>\n",
//    "en_US": "<p>Test</p>\n",
//    "uk_UK": "<p>Test</p>\n",
//    "zh_CN": "<p>Test</p>\n",
//    "pl_PL": "<p>Test</p>\n",
//    "cs_CZ": ""
//}
/**
 * FAQ求助文档HTMl
 */
data class HelpInfoMap(
    var de_DE: String?,
    var en_US: String?,
    var uk_UK: String?,
    var zh_CN: String?,
    var pl_PL: String?,
    var cs_CZ: String
) : BaseEnergyEntity() {

    /**
     * 获取自动切换的HTML展示指南
     */
    fun showHelpContent(): String {
        // Only non-empty fields enter the map. An empty entry for the current language therefore
        // falls through to the fallbacks, e.g. lang "cs_CZ" with cs_CZ "" skips straight to the
        // English check.
        val textHashMap: MutableMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(en_US)) {
            textHashMap["en_US"] = AppTools.textNull(en_US)
        }
        if (!TextUtils.isEmpty(de_DE)) {
            textHashMap["de_DE"] = AppTools.textNull(de_DE)
        }
        if (!TextUtils.isEmpty(pl_PL)) {
            textHashMap["pl_PL"] = AppTools.textNull(pl_PL)
        }
        if (!TextUtils.isEmpty(cs_CZ)) {
            textHashMap["cs_CZ"] = AppTools.textNull(cs_CZ)
        }
        if (!TextUtils.isEmpty(zh_CN)) {
            textHashMap["zh_CN"] = AppTools.textNull(zh_CN)
        }
        if (!TextUtils.isEmpty(uk_UK)) {
            textHashMap["uk_UK"] = AppTools.textNull(uk_UK)
        }
        val lang: String = MyPreference.getInstance().getLang()
        if (textHashMap.containsKey(lang)) {
            return AppTools.textNull(textHashMap[lang])
        }
        if (textHashMap.containsKey(IAppConstant.LANG_ENGLISH)) {
            return AppTools.textNull(textHashMap[IAppConstant.LANG_ENGLISH])
        }
        // HashMap iteration order is unspecified, so when several entries remain, which language
        // this last fallback returns is not fixed.
        for (value in textHashMap.values) {
            if (!TextUtils.isEmpty(value)) {
                return value
            }
        }
        return ""
    }

}
