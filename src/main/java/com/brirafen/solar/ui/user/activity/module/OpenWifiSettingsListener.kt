/*
 * Dialog button handler that dismisses the clicked dialog and then opens the system Wi-Fi settings
 * screen from the given ModuleNetSendCommActivity.
 */
package com.brirafen.solar.ui.user.activity.module

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

internal class OpenWifiSettingsListener(private val activity: ModuleNetSendCommActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // 打开系统的WIFI设置界面
        di?.dismiss()
        activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }
}
