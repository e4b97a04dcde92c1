/*
 * Dialog button handler that dismisses both the clicked dialog and the stored dialog, then
 * finishes the given ModuleNetSendCommActivity.
 */
package com.brirafen.solar.ui.user.activity.module

import android.content.DialogInterface

internal class DismissAndFinishListener(
    private val dialog: DialogInterface,
    private val activity: ModuleNetSendCommActivity
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        di?.dismiss()
        dialog.dismiss()
        activity.finish()
    }
}
