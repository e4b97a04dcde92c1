/*
 * Once the password check passes, closes the dialog and asks the view model to set the chosen time
 * zone for the device id taken from the activity's intent.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.DialogInterface
import app.dialog.PasswordCheckDialog
import com.brirafen.solar.model.entity.TimeZoneEntity

internal class TimeZoneConfirmListener(
    private val activity: DeviceNewActivity, private val entity: TimeZoneEntity?
) :
    PasswordCheckDialog.PasswordCheckListener {

    override fun checkSuccess(password: String?, di: DialogInterface?) {
        di?.dismiss()
        val deviceId = activity.intent.getStringExtra(DeviceNewActivity.idKey())
        // A null entity sends a null time zone, and a failed password check is ignored.
        obtainVm(activity).setTimeZone(deviceId, password, entity?.timeZone)
    }

    override fun checkError(di: DialogInterface?) {
    }

}
