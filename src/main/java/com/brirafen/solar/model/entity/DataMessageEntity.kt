/*
 * Holds four notice read flags as strings and turns each into an Android view visibility, so a
 * view can show or hide a marker for each notice category.
 */
package com.brirafen.solar.model.entity

import android.view.View

data class DataMessageEntity(
    val deviceNoticeReadFlag: String, //设备通知读取标志
    val otherNoticeReadFlag: String, //其它通知读取标志
    val pendNoticeReadFlag: String, //待处理通知读取标志
    val systemNoticeReadFlag: String//系统公告读取标志
) {
    /**
     * Only the exact string "1" gives View.VISIBLE; "0", an empty string or any other text gives
     * View.INVISIBLE, which keeps the view's space.
     */
    fun deviceNoticeReadFlagVisible(): Int {
        return if ("1" == deviceNoticeReadFlag) View.VISIBLE else View.INVISIBLE
    }

    fun otherNoticeReadFlagVisible(): Int {
        return if ("1" == otherNoticeReadFlag) View.VISIBLE else View.INVISIBLE
    }

    fun pendNoticeReadFlagVisible(): Int {
        return if ("1" == pendNoticeReadFlag) View.VISIBLE else View.INVISIBLE
    }

    fun systemNoticeReadFlagVisible(): Int {
        return if ("1" == systemNoticeReadFlag) View.VISIBLE else View.INVISIBLE
    }


}
