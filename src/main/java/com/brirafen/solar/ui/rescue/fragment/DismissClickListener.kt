/*
 * Dialog button listener that closes the dialog for any button; a null dialog is ignored.
 */
package com.brirafen.solar.ui.rescue.fragment

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener{

    override fun onClick(di: DialogInterface?, which: Int) {
        di?.dismiss()
    }


}
