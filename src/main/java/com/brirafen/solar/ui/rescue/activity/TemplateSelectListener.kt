/*
 * Writes a chosen template into the create screen. The log builder is cleared and then holds only
 * the template id, and the mode label shows the template name.
 */
package com.brirafen.solar.ui.rescue.activity

import android.text.TextUtils
import com.brirafen.solar.model.entity.TemplateModeEntity
import app.dialogs.TemplateModeDialog

class TemplateSelectListener(private val activity: TemplateTaskCreateActivity) : TemplateModeDialog.OnTemplateSelectedListener {
    override fun onTemplateSelected(entity: TemplateModeEntity?) {
        activity.logBuilder.setLength(0)
        // A null or empty id leaves the builder empty, and a null entity also sets the label text
        // to null.
        if (!TextUtils.isEmpty(entity?.id)) activity.logBuilder.append(entity?.id)
        activity.binding.tvCheckMode.text = entity?.templateName
    }
}
