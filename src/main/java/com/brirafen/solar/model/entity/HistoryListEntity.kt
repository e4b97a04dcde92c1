/*
 * Holds one feedback record and turns its string-coded fields into display values.
 * handleStatusValue and showName read localized strings from BaseApplication.context, so that
 * context must be set before they are called. handleStatusTextColor returns a hex color string.
 * handleStatus and readFlag are var, so a caller can update a record in place.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.BaseApplication
import com.brirafen.solar.R

data class HistoryListEntity(
    val abbreviationType: Int,
    val assignUserId: String,
    val assignUserName: String,
    val cityName: String,
    val countryName: String,
    val createTime: Long,
    val createUserId: String,
    val description: String,
    val deviceAddress: String,
    val deviceSn: String,
    val email: String,
    val emailSendStatus: Int,
    val fedBackFiles: List<FedBackFilesEntity>,
    val fedBackType: String,  //反馈类型:1--功能建议 2--保修
    val filePercent: Int,
    val fileUploadStatus: Int,
    val handleDescription: String,
    var handleStatus: String,
    val id: String,
    val modifyTime: String,
    val phone: String,
    val provinceName: String,
    var readFlag: String, //确认标志:1--已读
    val subject: String,
    val systemReadCount: Int,
    val terminalReadCount: Int,
    val userName: String
){
    //readFlag为"1"时返回4,否则返回0
    val isRead: Int
        get() = if (readFlag == "1") 4 else 0

    /**
     * Only the codes "0" to "3" map to resource strings; any other code gives an empty string.
     */
    fun handleStatusValue(): String {
        return if (handleStatus == "0") BaseApplication.context.resources.getString(R.string.view_mine_alert_processed_un)
        else if (handleStatus == "1") BaseApplication.context.resources.getString(R.string.view_mine_alert_alarm_follow)
        else if (handleStatus == "2") BaseApplication.context.resources.getString(R.string.view_mine_alert_processed)
        else if (handleStatus == "3") BaseApplication.context.resources.getString(R.string.view_mine_alert_processed_close)
        else ""
    }

    /**
     * "0" and any unknown code share "#EC0000", so an unknown status gets a color but no label.
     */
    fun handleStatusTextColor(): String {
        return if (handleStatus == "1") "#85D150"
        else if (handleStatus == "2") "#689DFE"
        else if (handleStatus == "3") "#666666"
        else "#EC0000"
    }

    /**
     * Any code other than "1" or "2" shows an empty name.
     */
    fun showName(): String {
        return when(fedBackType){
            "1" -> BaseApplication.context.resources.getString(R.string.view_mine_recommendations)
            "2" -> BaseApplication.context.resources.getString(R.string.view_mine_warranty)
            else -> ""
        }
    }
}
