/*
 * Carries one task run record with its counts and status codes, and maps two codes to localized
 * labels via the application context.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.BaseApplication
import com.brirafen.solar.R

data class EcoTaskRunRecordEntity(
    val createTime: Long,
    val createUserId: String,
    val delFlag: Int,
    val failCount: Int,
    val id: String,
    val modifyTime: Long,
    val modifyUserId: String,
    val runType: Int,
    val successCount: Int,
    val taskId: String,
    val taskName: String,
    val taskStatus: Int,
    val taskType: String,
    val templateId: String,
    val userId: String
){
    /**
     * 运行类型为 1 时返回失败文案，否则为空
     */
    fun runTypeValue():String{
        // Any other runType, such as 0 or 2, gives an empty label with no fallback text.
        return if (1 == runType){
            BaseApplication.context.getString(R.string.view_instruction_task_fail)
        }else{
            ""
        }
    }

    /**
     * 执行结果 0: 执行中
     */
    fun taskStatusValue(): String {
        // Every status other than 0 yields an empty string, so callers show nothing for it.
        return if (taskStatus == 0) {
            BaseApplication.context.getString(R.string.view_instruction_task_executing)
        } else {
            ""
        }
    }
}
