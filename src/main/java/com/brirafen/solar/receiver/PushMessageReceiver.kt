/*
 * Receives push SDK callbacks and routes them into the app. Pass-through messages are cleaned into
 * JSON and their data object is posted on the RxBus. Tapped notifications have their extras parsed
 * to pick a message detail, repair message or message home screen. The registration id is saved to
 * preferences, and parse failures are caught and logged or sent to a fallback screen instead of
 * being thrown.
 */
package com.brirafen.solar.receiver

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.android.module_core.BaseApplication
import com.android.module_core.common.MyPreference
import com.android.module_core.util.AppTools
import com.android.module_core.util.LogUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.ui.all.activity.mine.RepairListActivity
import com.brirafen.solar.ui.all.activity.mine.RepairMessageActivity
import com.brirafen.solar.ui.rescue.activity.MessageDetailActivity
import com.brirafen.solar.ui.rescue.activity.MessageHomeActivity
import org.json.JSONObject

/**
 * 自定义接收器
 */
class PushMessageReceiver : JPushMessageReceiver() {


    /**
     * 收到透传消息
     */
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
        LogUtil.d("【onMessage】" + "  CustomMessage ——》 " + customMessage)
        if (!TextUtils.isEmpty(customMessage?.message)) {
            try {
                // Flattens JSON whose nested objects arrive encoded as strings: every backslash is
                // stripped and the quotes around braces are dropped, so {"data":"{\"a\":1}"}
                // becomes {"data":{"a":1}}.
                val msg = AppTools.textNull(customMessage?.message).replace("\\", "").replace("\"{", "{").replace("}\"", "}")
                val jsonObject = JSONObject(msg)
                // Messages without a data key are dropped silently; a data value that is not an
                // object throws and only gets logged.
                if (jsonObject.has("data")) {
                    val dataJs = jsonObject.getJSONObject("data")
                    // Subscribers on event code 10000001 receive the data object serialized back
                    // to a string.
                    RxBus.getInstance().post(10000001, dataJs.toString())
                }
            } catch (e: Exception) {
                LogUtil.e(e.toString())
            }
        }
    }

    /**
     * 通知到达
     */
    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)

    }

    /**
     * 通知点击
     */
    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        val notificationExtras = message?.notificationExtras
        // A tap whose extras are null or empty does nothing; in particular no screen is opened.
        if (!TextUtils.isEmpty(notificationExtras)) {
            LogUtil.d("【onNotifyMessageOpened】" + "  onNotifyMessageOpened ——》 " + notificationExtras)
            try {
                val jsonObject = JSONObject(notificationExtras!!)
                /**
                 * 优先跳转消息详情
                 */
                if (jsonObject.has("forwardId") && jsonObject.has("forwardPath")) {
                    val messageId = jsonObject.getString("forwardId")
                    val forwardPath = jsonObject.getInt("forwardPath")
                    // 0 opens the message detail with action 0; 1 opens the repair message screen
                    // as ALARM, 2 and 3 both as REPAIR; any other number, such as 4, opens
                    // nothing.
                    if (forwardPath == 0) {
                        val intent = Intent(context, MessageDetailActivity::class.java)
                        intent.putExtra(MessageDetailActivity.getActionExtraKey(), 0)
                        intent.putExtra(MessageDetailActivity.getMessageIdExtraKey(), messageId)
                        // NEW_TASK is needed because the start comes from a receiver context
                        // rather than an activity; CLEAR_TOP closes screens above an existing copy
                        // of the target.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        context?.startActivity(intent)
                    } else if (1 == forwardPath || 2 == forwardPath || 3 == forwardPath) {
                        val type = if (1 == forwardPath) RepairListActivity.ALARM
                        else RepairListActivity.REPAIR
                        val intent = Intent(context, RepairMessageActivity::class.java)
                        intent.putExtra(RepairMessageActivity.getExtraKey(), messageId)
                        intent.putExtra(RepairListActivity.typeExtraKey, type)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        context?.startActivity(intent)
                    }
                } else if (jsonObject.has("id") && jsonObject.has("type") && "1" == jsonObject.getString("type")) {
                    val messageId = jsonObject.getString("id")
                    val intent = Intent(context, MessageDetailActivity::class.java)
                    intent.putExtra(MessageDetailActivity.getActionExtraKey(), 0)
                    intent.putExtra(MessageDetailActivity.getMessageIdExtraKey(), messageId)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context?.startActivity(intent)
                } else {
                    val intent = Intent(context, MessageHomeActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context?.startActivity(intent)
                }
            } catch (e: Exception) {
                // Unparseable extras, or a wrong type under a present key, fall back to the
                // message home screen.
                val intent = Intent(context, MessageHomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context?.startActivity(intent)
            }
        }
    }

    /**
     * 注册成功，保存 registrationId
     */
    override fun onRegister(context: Context?, registrationId: String?) {
        LogUtil.d("【onRegister】" + " registrationId ——》 " + registrationId)
        // Only a non-null id is stored, and the application context is used so saving does not
        // rely on the nullable callback context.
        registrationId?.let {
            MyPreference.getInstance().savePreferenceData(
                BaseApplication.getContext(),
                MyPreference.REGISTRATION_ID,
                it
            )
        }
    }
}
