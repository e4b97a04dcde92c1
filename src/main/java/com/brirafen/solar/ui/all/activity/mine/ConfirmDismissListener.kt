/*
 * Dialog button listener that dismisses the dialog when one is given and then calls onConfirm on
 * the held activity.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.content.DialogInterface

class ConfirmDismissListener(private val activity: BleUpperActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.onConfirm()
    }
}
