/*
 * Models one message in a repair thread and derives display values: sender, time, own-message flag
 * and a text-or-media kind.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.util.AppTools

//修复系统消息

data class RepairMessageEntity(
    val content: String,
    val createTime: Long,
    val createUserId: String,
    val createUserName: String,
    val delFlag: String,
    val fedBackId: String,
    val id: String,
    val modifyTime: String,
    val modifyUserId: String,
    val orgId: String,
    val type: String,//内容类型(text,img,video)
    val nowMessageType: String,//是否是当前用户
    val handleStatus: Int //评价状态
) {
    fun nowMessageType(): Boolean {
        // True only for the exact string "1"; any other value gives false.
        return "1" == nowMessageType
    }

    fun showContentType(): Int {
        if (type == "text") //文本
            return 0
        if (type == "img" || type == "video")
            return 1
        // Unknown types fall back to 0, the same as text.
        return 0
    }

    fun showName() = AppTools.textNullValue(createUserName, createUserId)

    fun showTimeValue() = AppTools.parseDate(createTime)
}
