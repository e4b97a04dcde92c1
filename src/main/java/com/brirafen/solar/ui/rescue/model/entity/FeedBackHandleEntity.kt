/*
 * Holds one feedback record and turns its raw codes into display values: status text and colors, a
 * timeout label and a contact label for the responsible user. Every helper is computed from the
 * current field values, so a changed readFlag shows up on the next call. The text helpers read
 * string resources through BaseApplication.getContext(), so that context must be ready before they
 * are called.
 */
package com.brirafen.solar.ui.rescue.model.entity

import android.graphics.Color
import android.text.TextUtils
import app.net.base.BaseEnergyEntity
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R

/**
 * readFlag is the only var field, so isRead() can return a different value after construction; the
 * other fields are fixed once the object is built.
 */
data class FeedBackHandleEntity(
    val assignUserId: Any,
    val assignUserName: Any,
    val cityName: String,
    val countryName: String,
    val createTime: Long,
    val createUserId: String,
    val description: String,
    val deviceAddress: String,
    val deviceSn: String,
    val evaluateEfficient: Any,
    val evaluateQuality: Any,
    val evaluateRespond: Any,
    val evaluateTotal: Any,
    val feedBackType: Int,
    val handleDescription: Any,
    val handleStatus: Int,
    val id: String,
    val modifyTime: Long,
    val notes: String,
    val provinceName: String,
    var readFlag: String,
    val realName: String,
    val responsibleAvatarUrl: String,
    val responsibleUserId: String,
    val responsibleUserName: String,
    val responsibleUserPhoneZone: String,
    val responsibleUserPhone: String,
    val status: Int,
    val subject: String,
    val systemReadCount: Int,
    val terminalReadCount: Int,
    val disPlaySwitch: String,
    val timeoutStatus: String
) : BaseEnergyEntity() {

    // 4 when readFlag is "1", otherwise 0
    fun isRead(): Int {
        return if ("1" == readFlag) {
            4
        } else {
            0
        }
    }


    /**
     * A non-empty name wins; otherwise zone and phone are joined, e.g. zone "44" and phone "123"
     * give "44-123", a phone alone gives "123", and if both are empty an empty string goes to
     * AppTools.textNullValue.
     */
    fun textResponsibleUserName(): String {
        if (!TextUtils.isEmpty(responsibleUserName)) return responsibleUserName
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(responsibleUserPhoneZone)) builder.append(responsibleUserPhoneZone)
        if (!TextUtils.isEmpty(responsibleUserPhone)) {
            // The hyphen is added only when a zone was appended first, so a phone with no zone
            // gets no leading dash.
            if (builder.isNotEmpty()) builder.append("-")
            builder.append(responsibleUserPhone)
        }
        return AppTools.textNullValue(builder.toString())
    }

    /**
     * Only the exact string "1" gives true; any other value gives false.
     */
    fun disPlaySwitch():Boolean{
        return "1" == disPlaySwitch
    }

    //问题处理中需要评价
    fun handleEvaluate():Boolean{
        return 3 == handleStatus
    }

    /**
     * Codes 0 to 3 each have their own color; 4 and unknown codes use the default #FF333333,
     * though handleStatusValue has a label for 4.
     */
    fun handleStatusTextColor(): Int {
        if (handleStatus == 0)
            return Color.parseColor("#FFEC0000")
        if (1 == handleStatus)
            return Color.parseColor("#FF85D150")
        if (2 == handleStatus)
            return Color.parseColor("#FF689DFE")
        if (3 == handleStatus)
            return Color.parseColor("#FFFF8A33")
        return Color.parseColor("#FF333333")
    }

    /**
     * Codes 0 to 4 map to string resources; any other code returns an empty string.
     */
    fun handleStatusValue(): String {
        if (handleStatus == 0)
            return BaseApplication.getContext().getString(R.string.view_mine_alert_processed_un)
        if (1 == handleStatus)
            return BaseApplication.getContext().getString(R.string.view_mine_alert_alarm_follow)
        if (2 == handleStatus)
            return BaseApplication.getContext().getString(R.string.view_home_order_ver)
        if (3 == handleStatus)
            return BaseApplication.getContext().getString(R.string.view_home_order_comment)
        if (4 == handleStatus)
            return BaseApplication.getContext().getString(R.string.view_home_order_finish)

        return ""
    }

    /**
     * isTimeoutStatusShow, timeOutColor and timeoutStatusValue all recognise only "1" and "2". Any
     * other value is hidden, uses the default color and has empty text.
     */
    fun isTimeoutStatusShow(): Boolean {
        return "1" == timeoutStatus || "2" == timeoutStatus
    }

    fun timeOutColor(): Int {
        if ("1" == timeoutStatus)
            return Color.parseColor("#FFEC0000")
        if ("2" == timeoutStatus)
            return Color.parseColor("#FF9C0707")
        return Color.parseColor("#FF333333")
    }

    fun timeoutStatusValue(): String {
        if ("1" == timeoutStatus)
            return BaseApplication.getContext().getString(R.string.view_order_list_out)
        if ("2" == timeoutStatus)
            return BaseApplication.getContext().getString(R.string.view_order_list_out_more)
        return ""
    }
}
