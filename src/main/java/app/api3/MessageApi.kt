/*
 * Builds parameter maps for message requests: one message's detail, data messages, a per-type
 * message count and a paged message list. Each map is posted through the inherited apiCall to an
 * ApiPaths endpoint. Each call starts with a new TreeMap and adds an optional field only when
 * TextUtils.isEmpty reports it non-empty.
 */
package app.api3

import android.text.TextUtils
import com.android.module_core.util.AppTools
import com.brirafen.solar.model.entity.DataMessageEntity
import com.brirafen.solar.model.entity.MessageListEntity
import com.brirafen.solar.model.entity.MessageListRootEntity
import java.util.TreeMap
import app.net.base.ApiBase
import io.reactivex.Observable as ApiCall
import endpoint.ApiEndpoints as ApiPaths

/**
 * 消息提醒相关接口
 * 消息提醒
 */
class MessageApi : ApiBase() {

    /**
     * 获取消息详情信息
     * 消息提醒
     * @param messageId 消息ID
     */
    fun getMessageDetail(messageId: String?): ApiCall<MessageListEntity> {
        val mapParams: MutableMap<String, Any> = TreeMap()
        // A null or empty messageId leaves the map empty, so the request is sent without an id.
        if (!TextUtils.isEmpty(messageId)) {
            mapParams["id"] = messageId!!
        }
        return  apiCall.reqJsonPost(ApiPaths.messageDetailUrl(), mapParams, MessageListEntity::class.java)
    }

    /**
     * 获取数据消息
     * 消息相关
     *
     */
    fun getDataMessages(): ApiCall<DataMessageEntity> {
        val mapParams: MutableMap<String, Any> = TreeMap()

        // Posted as a form rather than as JSON, with an empty parameter map.
        return apiCall.reqFormPost(
            ApiPaths.dataMessagesUrl(),
            mapParams, DataMessageEntity::class.java
        )
    }

    /**
     * 获取消息列表总数
     * 消息提醒
     * @param messageType 消息类型字典
     */
    fun getMessageFlag(messageType: String?): ApiCall<Any>
    {
        val mapParams: MutableMap<String, Any> = TreeMap()
        if (!TextUtils.isEmpty(messageType)) {
            mapParams["messageType"] = messageType!!
        }
        return  apiCall.reqJsonPost(ApiPaths.messageFlagUrl(), mapParams, Any::class.java)
    }

    /**
     * 获取消息列表
     * 消息提醒
     * @param messageType 消息类型字典
     * @param pageNum
     */
    fun getMessageList( messageType: String,  pageNum: Int): ApiCall<MessageListRootEntity>
    {
        val mapParams: MutableMap<String, Any> = TreeMap()
        if (!TextUtils.isEmpty(messageType)) {
            mapParams["messageType"] = messageType
        }

        // The page size comes from the pageSize member, so callers choose only the page number;
        // timeZone is added on every request from AppTools.getCurrentDefaultTimeZone.
        mapParams["pageSize"] = pageSize
        mapParams["pageNum"] = pageNum
        mapParams["timeZone"] = AppTools.getCurrentDefaultTimeZone()
        return apiCall.reqJsonPost(
            ApiPaths.messageListUrl(),
            mapParams, MessageListRootEntity::class.java
        )
    }
}
