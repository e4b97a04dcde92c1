/*
 * Reacts to a CountdownDialog finishing by showing the setting-success toast. Individual ticks are
 * ignored.
 */
package com.brirafen.solar.ui.rescue.activity

import app.comm.dialog.CountdownDialog
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R

internal class SettingSuccessListener : CountdownDialog.CountdownListener {

    override fun onTick(second: Int) {

    }

    override fun onComplete() {
        ToastUtil.showShort(R.string.view_setting_success)
    }

}
