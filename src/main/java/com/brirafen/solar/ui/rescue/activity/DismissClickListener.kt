/*
 * A dialog click listener that only dismisses the dialog, whichever button was pressed; the safe
 * call means a null dialog is ignored.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
