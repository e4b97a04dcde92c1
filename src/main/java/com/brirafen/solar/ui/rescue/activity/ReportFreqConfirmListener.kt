/*
 * After the password dialog succeeds, sends the chosen report frequency to the view model for the
 * device identified by the activity's intent extras. A failed check does nothing.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.DialogInterface
import app.dialog.PasswordCheckDialog
import com.android.module_core.util.AppTools
import java.math.BigDecimal

internal class ReportFreqConfirmListener(
    private val activity: DeviceNewActivity,
    private val items: List<*>, private val index: Int
) : PasswordCheckDialog.PasswordCheckListener {

    override fun checkSuccess(password: String?, di: DialogInterface?) {
        di?.dismiss()
        val deviceId = activity.intent.getStringExtra(DeviceNewActivity.idKey())
        val deviceSn = AppTools.textNull(activity.intent.getStringExtra(DeviceNewActivity.snKey()))
        // The wheel value is scaled back by 60 and truncated by toInt, so an item value of 5
        // becomes 300.
        val freq =
            AppTools.textToBigDecimal((items[index] as DeviceNewActivity.ReportFrequency).itemValue()).multiply(
                BigDecimal(60)
            ).toInt()
        // The !! throws NullPointerException if textNull yields null for the serial.
        obtainVm(activity).setReportFrequency(deviceId, deviceSn!!, password, freq)
    }

    override fun checkError(di: DialogInterface?) {
    }

}
