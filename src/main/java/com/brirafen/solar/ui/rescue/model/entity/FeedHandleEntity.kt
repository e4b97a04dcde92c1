/*
 * Holds one handling record of a feedback item and turns its coded string fields into display
 * text. The text comes from string resources read through BaseApplication.context, so the display
 * methods depend on that context being available when they are called.
 */
package com.brirafen.solar.ui.rescue.model.entity

import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.FedBackFileEntity

data class FeedHandleEntity(
    val createTime: Long,
    val createUserId: String,
    val delFlag: Int,
    val feedBackId: String,
    val handleDesc: String,
    val handleName: String,
    val handleStatus: String,
    val handleType: String,
    val id: String,
    val maintenanceTime: Long,
    val modifyTime: Long,
    val modifyUserId: String,
    val name: String,
    val newDeviceSn: String,
    val number: Int,
    val phone: String,
    val phoneZone: String,
    val timePeriod: String,
    val file: List<FedBackFileEntity>
) {

    /**
     * Builds a new list on every access, with one entry per file item in the same order, each
     * fileUrl passed through AppTools.textNull first; an empty file list yields an empty list.
     */
    val feedBackFileList: List<String>
        get() {
            return ArrayList<String>().apply {
                for (item in file) {
                    add(AppTools.textNull(item.fileUrl))
                }
            }
        }


    /**
     * Appends number directly after the localized record title; for example, number 3 adds "3" to
     * the end of that text.
     */
    fun titleValue(): String {
        return StringBuffer(BaseApplication.context.getString(R.string.view_order_deal_record)).append(number)
            .toString()
    }

    /**
     * Only the handleType code "1" gives true; every other code, including "0", gives false.
     */
    fun isCheckHandleTypeFlag(): Boolean {
        return "1" == handleType
    }

    /**
     * Only handleStatus "1" picks the finished text; any other value, empty included, picks the
     * unfinished text.
     */
    fun handleStateValue(): String {
        return if ("1" == handleStatus) {
            BaseApplication.context.getString(R.string.view_order_title_finish_ok)
        } else {
            BaseApplication.context.getString(R.string.view_order_title_finish_no)
        }
    }

    /**
     * Codes "0" through "6" each map to their own string resource, and any other value, empty
     * included, shows "-".
     */
    fun handleTypeValue(): String {
        return if ("0" == handleType) {
            BaseApplication.context.getString(R.string.view_order_deal_type_0)
        } else if ("1" == handleType) {
            BaseApplication.context.getString(R.string.view_order_deal_type_1)
        } else if ("2" == handleType) {
            BaseApplication.context.getString(R.string.view_order_deal_type_2)
        } else if ("3" == handleType) {
            BaseApplication.context.getString(R.string.view_order_deal_type_3)
        } else if ("4" == handleType) {
            BaseApplication.context.getString(R.string.view_order_deal_type_4)
        } else if ("5" == handleType) {
            BaseApplication.context.getString(R.string.view_order_deal_type_5)
        } else if ("6" == handleType) {
            BaseApplication.context.getString(R.string.view_order_deal_type_6)
        } else {
            "-"
        }
    }


}
