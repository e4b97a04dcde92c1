/*
 * Carries one device warning or fault record with its handling status, codes and permission tags,
 * and turns it into display text, colors and DeviceHandleStatus values. A record counts as a fault
 * only when warringType is "F", and that flag picks the code label, the title, the content label
 * and the highlight color. Handle permission compares each converted entry of buttonAuthorityTag
 * against one converted fixed key. Status is mutable and drives the button color, the enum mapping
 * and canHandleButton.
 */
package com.brirafen.solar.model.entity

import app.dialog.AlertDialogHelper.DeviceHandleStatus

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R

import java.io.Serializable

data class WarringListEntity(
    val warringId: String?,
    val warringName: String,
    val troubleShootingName: String,
    val dataTimeStr: String, //已经转化时间
    val handleUserName: String,
    val modifyTimeStr: String,
    val modifyTime: Long,
    var handlePurview: String,
    val createDate: Long,
    val deviceSn: String,
    val plantId: String,  //站点ID
    val plantName: String,
    var status: String?,
    val warnCode: String,
    val warringType: String,
    val buttonAuthorityTag: List<String>
) : Serializable {

    /**
     * Only the exact value "F" marks a fault; any other type, empty included, is treated as a
     * warning.
     */
    val isWarringFail: Boolean
        get() = "F" == warringType

    val isCanWarnHandle: Boolean
        get() {
            // The key goes through the same conversion as each tag, so both sides are compared in
            // converted form.
            val key = AppTools.converterToSpell("app:warning:details:handle")
            return canPopItemFlag(key)
        }

    fun canHandleButton(): Boolean {
        // True only when status equals the code of ITEM_HANDLE_UN or ITEM_HANDLE_FOLLOW; any other
        // status gives false.
        return DeviceHandleStatus.ITEM_HANDLE_UN.statusCode() == status || DeviceHandleStatus.ITEM_HANDLE_FOLLOW.statusCode() == status
    }

    /**
     * 权限标识的key均需要转为全拼小写，
     * 再与 buttonAuthorityTag 中转换后的每一项比较，判定是否拥有当前权限
     */
    private fun canPopItemFlag(buttonKey: String): Boolean {
        // Returns on the first converted tag equal to the key; an empty list yields false.
        for (item in buttonAuthorityTag) {
            val flag = AppTools.converterToSpell(item)
            // Tags that convert to null or empty text are skipped, so they never match.
            if (TextUtils.isEmpty(flag)) {
                continue
            }
            if (flag == buttonKey) {
                return true
            }
        }
        return false
    }

    fun toCurrentTime(): String {
        // Formats modifyTime in the zone from getCurrentDefaultTimeZone, down to the minute.
        return AppTools.millisToTimeFormat(this.modifyTime, AppTools.getCurrentDefaultTimeZone(), "yyyy-MM-dd HH:mm")
    }

    fun buttonTextColor(): Int {
        // Statuses "1" and "2" each get their own color; null or any other value falls to the
        // third.
        return if ("1" == status) {
            Color.parseColor("#FF333333")
        } else if ("2" == status) {
            Color.parseColor("#FF999999")
        } else {
            Color.parseColor("#FFEC0000")
        }
    }

    fun toDeviceStatus() :DeviceHandleStatus{
        // Branches like buttonTextColor, so a status's color and enum stay paired; unknown or null
        // status becomes ITEM_HANDLE_UN.
        return if ("1" == status) {
            DeviceHandleStatus.ITEM_HANDLE
        } else if ("2" == status) {
            DeviceHandleStatus.ITEM_HANDLE_EXCEED //超时
        } else {
            DeviceHandleStatus.ITEM_HANDLE_UN
        }
    }


    fun negativeReportContent(): String {
        val stringBuilder = StringBuilder()
        // Only the code label depends on the fault flag; the second line always uses
        // view_fault_name, giving code line, newline, name line.
        if (isWarringFail) {
            stringBuilder.append(BaseApplication.context.getString(R.string.view_fault_code))
                .append("：")
                .append(AppTools.textNull(this.warnCode))
                .append("\n")
        } else {
            stringBuilder.append(BaseApplication.context.getString(R.string.view_device_warn_code))
                .append("：")
                .append(AppTools.textNull(this.warnCode))
                .append("\n")
        }
        stringBuilder.append(BaseApplication.context.getString(R.string.view_fault_name))
            .append("：")
            .append(AppTools.textNull(this.warringName))
        return stringBuilder.toString()
    }


    fun faultWarnLabel(): String {
        return if (isWarringFail) {
            BaseApplication.context.resources.getString(R.string.view_child_device_fail_code)
        } else {
            BaseApplication.context.resources.getString(R.string.view_device_warn_code)
        }
    }

    fun faultWarnTitle(): String {
        return if (isWarringFail) {
            BaseApplication.context.resources.getString(R.string.view_warn_repair_fault)
        } else {
            BaseApplication.context.resources.getString(R.string.view_device_option_warn)
        }
    }

    /**
     * 故障/警告3行：
     *       故障：红色
     *       警告：橙色
     */
    fun faultWarn3Label(): SpannableString {
        val name = faultWarnLabel()
        val code = AppTools.textNull(this.warnCode)

        val stringBuilder = StringBuilder()
        stringBuilder.append(name).append("：").append(code)
        val result = SpannableString(stringBuilder)
        // Skips the label and the one-character full-width colon so only the code is styled; a
        // 4-character label with code "E01" gives length 8 and spans from 5 to 8.
        val start = name.length + 1
        // Faults and warnings get different colors over the same range the bold span uses.
        result.setSpan(
            if (isWarringFail)
                ForegroundColorSpan(Color.parseColor("#EC0000"))
            else
                ForegroundColorSpan(Color.parseColor("#FFFF8A33"))
            , start, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        result.setSpan(StyleSpan(Typeface.BOLD), start, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }

    // 故障/警告内容
    private fun faultWarnContentLabel(): String {
        // Unlike negativeReportContent, warnings here use view_warn_name rather than
        // view_fault_name.
        return if (isWarringFail) {
            BaseApplication.context.resources.getString(R.string.view_fault_name)
        } else {
            BaseApplication.context.resources.getString(R.string.view_warn_name)
        }
    }

    //故障/警告内容标题 + 内容
    fun faultWarn3Content(): String {
        val name = faultWarnContentLabel()
        val content = AppTools.textNull(this.warringName)
        val stringBuilder = StringBuilder()
        // One line: content label, full-width colon, then the textNull result for warringName.
        stringBuilder.append(name).append("：").append(content)
        return stringBuilder.toString()
    }

}
