/*
 * Wraps one device record for a wheel-picker dialog and a status-dotted list entry. Alias or
 * serial supply label and value, while the status and hasMaster strings map to a color, booleans
 * and an icon resource.
 */
package com.brirafen.solar.model.entity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import app.device2.DeviceNetUtil

data class DeviceListMapEntity(val deviceType: String, val deviceSn: String, val alias: String, val hasMaster: String, val status: String) : ChooseWheelDialog.ItemEntity {
    override fun label(): String {
        // TextUtils.isEmpty treats a null or empty alias alike, so either falls back to the
        // serial.
        return if (!TextUtils.isEmpty(alias)) {
            alias
        } else {
            AppTools.textNull(deviceSn)
        }
    }

    override fun itemValue(): String {
        return AppTools.textNull(deviceSn)
    }

    fun statusColor(): Int {
        // Three status codes share one color, the same set statusToFlag accepts; FT and OL get
        // their own, and any other value, including empty, gets the last color.
        return if (status == "ONLINE" || status == "NM" || status == "AL") {
            Color.parseColor("#85D150")
        } else if (status == "FT") {
            Color.parseColor("#EC0000")
        } else if (status == "OL") {
            Color.parseColor("#C6C6C6")
        } else {
            Color.parseColor("#689DFE")
        }
    }

    fun textValue(): SpannableString {
        // The dot sits at index 0, so spans over 0 to 1 restyle only it, sized 12 dp and tinted by
        // status, leaving the label unchanged.
        val spannableString = SpannableString("● " + label())
        spannableString.setSpan(AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(statusColor()), 0,
                1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    fun statusToFlag(): Boolean {
        return status == "ONLINE" || status == "NM" || status == "AL"
    }

    fun statusRefreshToFlag(): Boolean {
        return status == "ONLINE" || status == "NM" || status == "AL"
    }

    fun checkInverter(): Boolean {
        return DeviceNetUtil.isNormalCode(deviceSn)
    }

    fun hasMasterDrawableToResource(): Int {
        return if (hasMaster == "2") {
            R.mipmap.icon_master_device
        } else if (hasMaster == "1") {
            R.mipmap.icon_slave_device
        } else {
            // 0 means no icon; hasMasterDrawableToResourceFlag is true exactly when a nonzero
            // resource comes back.
            0
        }
    }

    fun hasMasterDrawableToResourceFlag(): Boolean {
        return hasMaster == "2" || hasMaster == "1"
    }
}
