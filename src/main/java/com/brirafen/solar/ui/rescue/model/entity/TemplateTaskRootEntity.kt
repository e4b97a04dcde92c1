/*
 * Holds one template task record and lets it serve as a ChooseItem for
 * TemplateTaskCheckItemActivity. All three labels are empty strings, so chooseValue carries the
 * item's only data.
 */
package com.brirafen.solar.ui.rescue.model.entity

import android.text.TextUtils
import app.net.base.BaseEnergyEntity
import com.android.module_core.util.AppTools
import com.brirafen.solar.ui.rescue.activity.TemplateTaskCheckItemActivity

data class TemplateTaskRootEntity(
    val alias: String,
    val commandId: String,
    val commandStatus: String,
    val deviceId: String,
    val deviceSn: String,
    val id: String,
    val plantId: String,
    val plantName: String,
    val tagId: String,
    val tagName: String,
    val taskId: String
) : BaseEnergyEntity(), TemplateTaskCheckItemActivity.ChooseItem {

    override fun chooseLabel1(): String = ""

    // Prefers the tag id, then the device id, then the plant id.
    override fun chooseValue(): String = when {
        // An empty tagId falls through. For example, tagId "" with deviceId "D7" selects the
        // device branch, and if all three ids are empty the result is an empty string.
        !TextUtils.isEmpty(tagId) -> AppTools.textNull(tagId)
        !TextUtils.isEmpty(deviceId) -> AppTools.textNull(deviceId)
        !TextUtils.isEmpty(plantId) -> AppTools.textNull(plantId)
        else -> ""
    }

    override fun chooseLabel2(): String = ""

    override fun chooseLabel(): String = ""
}
