/*
 * Wraps one device self-check record and maps its string codes to display text, colors and flags.
 * textResult and textResultColor test status in the same order: "1" success, "-1" fail, "0"
 * timeout; any other value yields an empty string or 0. selfStatus alone backs isHasNextReq.
 */
package com.brirafen.solar.model.entity

import android.graphics.Color
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R

data class SelfBuiltRegulationEntity(
    val commVer: Int,
    val createTime: Long,
    val date:Any,
    val dateTime: Long,
    val devSN: String,
    val fgov: Any,
    val lastResult: String,
    val result: Int,
    val selfStatus: String,
    val sglf: Any,
    val sglv: Any,
    val sgof: Any,
    val sgov: Any,
    val status: String,
    val tgov: Any,
    val type: Int,
    val wifiSN: Any
) {
    /**
     * Joins the localized label and the formatted dateTime with a full-width colon; it reads
     * BaseApplication.context, so the application must be initialized first.
     */
    fun timeInitValue(): String {
        val time = AppTools.parseDate(dateTime)
        val timeText = BaseApplication.context.getString(R.string.view_device_check_result_time)
        return "$timeText：$time"
    }

    /**
     * Returns 0 for unknown status codes, which Android treats as fully transparent.
     */
    fun textResultColor(): Int {
        if (selfIsSuccess()) {
            return Color.parseColor("#FF60AC29")
        } else if (selfIsFail()) {
            return Color.parseColor("#FFEC0000")
        } else if (selfTimeOutFlag()) {
            return Color.parseColor("#FFFF8A33")
        }
        return 0
    }

    fun textResult(): String {
        if (selfIsSuccess()) {
            return BaseApplication.context.getString(R.string.view_alert_title_success)
        } else if (selfIsFail()) {
            return BaseApplication.context.getString(R.string.view_instruction_record_fail)
        } else if (selfTimeOutFlag()) {
            return BaseApplication.context.getString(R.string.view_order_list_out)
        }
        return ""
    }

    fun selfStatusFlag(): Boolean {
        return "1".equals(selfStatus)
    }

    /**
     * Matching is by exact string, so "01" or " 1" falls through every branch.
     */
    fun selfIsSuccess(): Boolean {
        return "1".equals(status)
    }

    fun selfIsFail(): Boolean {
        return "-1".equals(status)
    }

    fun selfTimeOutFlag(): Boolean {
        return "0".equals(status)
    }

    fun lastResultFlag(): Boolean {
        return "1".equals(lastResult)
    }

    fun isHasNextReq(): Boolean {
        return selfStatusFlag()
    }
}
