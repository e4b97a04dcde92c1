/*
 * Bridges the time-zone wheel to the password step. A chosen item closes the wheel and opens a
 * PasswordCheckDialog whose TimeZoneConfirmListener later applies that time zone.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.DialogInterface
import app.dialog.PasswordCheckDialog
import com.android.module_core.dialog.ChooseWheelDialog
import com.brirafen.solar.model.entity.TimeZoneEntity

internal class TimeZonePickListener(private val activity: DeviceNewActivity) :
    ChooseWheelDialog.OnChooseItemListener<Any> {

    fun chooseTimeZone(entity: TimeZoneEntity?, i: Int, di: DialogInterface?) {
        di?.dismiss()
        PasswordCheckDialog.PasswordCheckDialogBuilder(activity).setListener(
            TimeZoneConfirmListener(activity, entity)
        ).show()
    }

    override fun onChooseCalendar(o: Any?, i: Int, di: DialogInterface?) {
        // The cast requires the wheel's items to be TimeZoneEntity or null. Any other type throws
        // ClassCastException.
        chooseTimeZone(o as TimeZoneEntity?, i, di)
    }

}
