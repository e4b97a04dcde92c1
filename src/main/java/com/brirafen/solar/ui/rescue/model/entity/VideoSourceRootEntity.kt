/*
 * Carries one video source node's fields and turns its child dropdown options into a list of their
 * names.
 */
package com.brirafen.solar.ui.rescue.model.entity

import com.android.module_core.util.AppTools

data class VideoSourceRootEntity(
    val childCount: Any,
    val childDropdownOption: List<ChildDropdownOption>,
    val createTime: Long,
    val createUserId: String,
    val `data`: Any,
    val delFlag: Int,
    val i18nName: Any,
    val id: String,
    val imgUrl: Any,
    val json: Any,
    val layFlat: Int,
    val modifyUserId: String,
    val name: String,
    val nodeCode: String,
    val parentCount: Any,
    val parentId: String,
    val parentName: Any,
    val parentNodeCode: String,
    val qrCodeUrl: Any,
    val rootNode: String,
    val type: Any,
    val typeArray: List<Int>,
    val typeArrayStr: String,
    val useI18nValue: Int,
    val value: String
) {
    /**
     * Builds a new list on each call, with one title per child option, kept in option order.
     */
    fun getTitle() :List<String>{

        val titles: MutableList<String> = java.util.ArrayList()
        // With no child options the loop is skipped and an empty list is returned.
        if (childDropdownOption!=null && childDropdownOption.size> 0){
            childDropdownOption?.iterator()?.forEach {i->
                titles.add(AppTools.textNull(i.name)!!)
            }
        }
        return titles
    }
}
