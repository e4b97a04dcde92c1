/*
 * Serializable task record that extends BaseEnergyEntity. Two helpers turn its string fields into
 * values for the screen: a TemplateTaskCreateActivity.TaskType and a button label.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import app.net.base.BaseEnergyEntity
import com.android.module_core.BaseApplication
import com.brirafen.solar.R
import com.brirafen.solar.ui.rescue.activity.TemplateTaskCreateActivity
import java.io.Serializable

data class EcoTaskEntity(
        val createTime: Long,
        val createUserId: String,
        val delFlag: Int,
        val detailListVOList: Any,
        val failCount: Any,
        val id: String,
        val modifyTime: Long,
        val modifyUserId: String,
        val runTaskRecordId: String,
        val runType: Any,
        val successCount: Any,
        val taskName: String,
        val taskStatus: Any,
        val taskType: String,
        val templateId: String,
        val templateName: String,
        val userId: String
): BaseEnergyEntity(), Serializable {

        /**
         * Matching is exact and case-sensitive, so any value other than the three lowercase
         * strings returns null; for example, "Plant" returns null.
         */
        fun taskTypeToEnum(): TemplateTaskCreateActivity.TaskType? {
                if("plant".equals(taskType)) return TemplateTaskCreateActivity.TaskType.Plant_Type
                if("device".equals(taskType)) return TemplateTaskCreateActivity.TaskType.Device_Type
                if("tag".equals(taskType)) return TemplateTaskCreateActivity.TaskType.Tag_Type
                return null;
        }

        fun taskButtonTextValue(): String {
                // A null or empty runTaskRecordId selects the execute string. Any other value
                // selects the executing string, so the label depends only on whether a run record
                // id is set.
                if(TextUtils.isEmpty(runTaskRecordId)) return BaseApplication.context.getString(R.string.view_instruction_task_execute)
                return BaseApplication.context.getString(R.string.view_instruction_task_executing)
        }
}
