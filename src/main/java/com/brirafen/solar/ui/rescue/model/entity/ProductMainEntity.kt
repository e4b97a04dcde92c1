/*
 * Holds one product introduction record and derives display values from it. htmlContent turns the
 * raw text into HTML with line breaks. getPDFDefault picks one entry from the copy that getPDFList
 * builds: it prefers the entry whose langCode equals the stored language preference and otherwise
 * falls back to the first entry.
 */
package com.brirafen.solar.ui.rescue.model.entity

import com.android.module_core.common.MyPreference
import com.android.module_core.util.AppTools

data class ProductMainEntity(
    val classId: String,
    val className: Any,
    val coverUrl: String,
    val createTime: Long,
    val createUserId: String,
    val dataContext: String,
    val dataDesc: Any,
    val dataState: Int,
    val dataType: Int,
    val dataUrl: Any,
    val delFlag: Any,
    val id: String,
    val modifyTime: Long,
    val modifyUserId: String,
    val name: String,
    val parentName: Any,
    val productIntroduceExtraUrlSaveVOSList: List<ProductPDFEntity>,
    val qrCodeUrl: Any,
    val title: String,
) {

    /**
     * 获取不为空的富文本内容
     */
    fun htmlContent(): String {
        val htmlContent: String = AppTools.textNull(dataContext)
        // Each newline becomes a br tag so that line breaks survive HTML rendering, e.g. "a\nb"
        // becomes "a<br>b".
        return htmlContent.replace("\n", "<br>")
    }

    /**
     * 获取默认的PDF
     */
    fun getPDFDefault(): ProductPDFEntity? {
        getPDFList().let {
            // The result is null only when the list is empty.
            if (it.isNotEmpty()) {
                // 若有当前所使用的语言则直接用,否则用第一个
                val currentLang = MyPreference.getInstance().getLang()
                // The first matching entry wins, so later entries with the same langCode are never
                // returned.
                for (i in it.indices) {
                    if (currentLang == AppTools.textNull(it[i].langCode)) {
                        return it[i]
                    }
                }
                // With no match, e.g. preference "de" and entries "en" then "fr", the "en" entry
                // is returned.
                return it[0]
            }
        }
        return null
    }

    /**
     * 获取PDF列表
     */
    fun getPDFList(): List<ProductPDFEntity> {
        // A new mutable list is built so that callers never get the entity's own list, and a null
        // list still yields an empty result.
        val productPDFEntityList: MutableList<ProductPDFEntity> = ArrayList<ProductPDFEntity>()
        if (productIntroduceExtraUrlSaveVOSList != null && productIntroduceExtraUrlSaveVOSList!!.isNotEmpty()) productPDFEntityList.addAll(
            productIntroduceExtraUrlSaveVOSList!!
        )
        return productPDFEntityList
    }
}
