/*
 * Holds one message row, with a mutable read flag. content2MsgValue prefixes the content summary,
 * passed through AppTools.textNull, with a localized label read from the application context.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.BaseApplication
import com.android.module_core.R
import com.android.module_core.util.AppTools

//消息数据
data class MessageListEntity(
    val id: String,//消息id
    val title: String,//标题
    val text: String,

    val templateTopic:String,
    val subtitle: String,//副标题
    val modifyTime: String,
    val content: String,//内容简要
    val createTime: Long,//时间戳

    var readFlag: Int,//是否已阅读
    val type: Int,//消息类型
){
    fun content2MsgValue():String{
        val content = BaseApplication.context.resources.getString(R.string.view_message_detail_label) + AppTools.textNull(content)
        return content
    }
}
