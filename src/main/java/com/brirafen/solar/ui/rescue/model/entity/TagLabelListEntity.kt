/*
 * Holds one tag record and presents it as a selectable item for TemplateTaskCheckItemActivity's
 * chooser, using the tag name as the label and the id as the value.
 */
package com.brirafen.solar.ui.rescue.model.entity

import app.net.base.BaseEnergyEntity
import com.android.module_core.util.AppTools
import com.brirafen.solar.ui.rescue.activity.TemplateTaskCheckItemActivity

data class TagLabelListEntity(
    val createTime: Long,
    val createUserId: String,
    val id: String,
    val modifyTime: Long,
    val modifyUserId: String,
    val tagName: String,
) : BaseEnergyEntity(), TemplateTaskCheckItemActivity.ChooseItem {

    /**
     * Both secondary labels always return an empty string, so only chooseLabel carries text.
     */
    override fun chooseLabel1(): String {
        return ""
    }

    override fun chooseLabel2(): String {
        return ""
    }

    override fun chooseLabel(): String {
        return AppTools.textNull(tagName)
    }

    override fun chooseValue(): String {
        return AppTools.textNull(id)
    }
}
