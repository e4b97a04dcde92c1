/*
 * Sends router credentials to the module and shows the two-step progress. start() passes the SSID
 * and password as extras; each sendWifi() clears both step marks and sends them through
 * CommManager.delegate. The base class then calls onCommandSent() as commands go out, which sets
 * step 1, and onSettingsResult() when the module answers, which sets step 2 and opens the result
 * dialog. Either refresh icon repeats the whole send.
 */
package com.brirafen.solar.ui.user.activity.module

import android.content.Context
import android.content.Intent
import app.comm.CommManager
import app.dialog.ConfigWifiResultDialog
import com.android.module_conn.base.BaseEasyModuleActivity
import com.android.module_core.base.BaseViewModel
import com.android.module_core.util.AppTools
import com.brirafen.solar.BR
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityModuleWifiCommBinding

/**
 * 模块联网 发送: sends the router's name and password to the module (step 1), then waits for
 * its answer (step 2) and shows the result.
 */
class ModuleNetSendCommActivity : BaseEasyModuleActivity<BaseViewModel, ActivityModuleWifiCommBinding>() {

    companion object {
        private const val EXTRA_SSID = "router_ssid"
        private const val EXTRA_PASSWORD = "router_password"

        /**
         * The only entry that sets both extras that sendWifi() reads.
         */
        fun start(context: Context, ssid: String, password: String) {
            val intent = Intent(context, ModuleNetSendCommActivity::class.java)
            intent.putExtra(EXTRA_SSID, ssid)
            intent.putExtra(EXTRA_PASSWORD, password)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_module_wifi_comm

    override fun getViewModelId(): Int = BR.wifiNetCommVM

    override fun createInit() {
        setTvTitle(R.string.view_connect_info)
        sendWifi()
    }

    override fun initListener() {
        baseDataBinding.ivRefresh1.setOnClickListener { sendWifi() }
        baseDataBinding.ivRefresh2.setOnClickListener { sendWifi() }
    }

    private fun sendWifi() {
        // Both marks are cleared first, so a retry starts from an empty state and not from the
        // last result.
        baseDataBinding.ivStep1.isSelected = false
        baseDataBinding.ivStep2.isSelected = false
        // The extras are read again on each send, so every retry sends the same name and password.
        CommManager.delegate.setNetwork(
            AppTools.textNull(intent.getStringExtra(EXTRA_SSID)),
            AppTools.textNull(intent.getStringExtra(EXTRA_PASSWORD)), 0, 8, 30
        )
    }

    override fun onCommandSent(sendCommMessage: String, byteValue: String, sendSuccessFlag: Boolean, isTeaTextFlag: Boolean) {
        // Only the network command, in its plain-text or JSON form, moves step 1; other commands
        // sent meanwhile leave it unchanged.
        if (sendCommMessage.startsWith("WifiNetwork config AP:") || sendCommMessage.contains("\"commandId\":18")) {
            baseDataBinding.ivStep1.isSelected = sendSuccessFlag
        }
    }

    override fun onSettingsResult(isSuccess: Boolean) {
        // An answer means the command went out, so step 1 is marked even if onCommandSent() never
        // matched.
        baseDataBinding.ivStep1.isSelected = true
        baseDataBinding.ivStep2.isSelected = isSuccess
        val builder = ConfigWifiResultDialog.ConfigWifiResultBuilder(this)
            .setShowIcon(true)
            .setSuccess(isSuccess)
            .setTitleRes(R.string.view_wifi_config_reminder)
            .setMessageRes(if (isSuccess) R.string.view_wifi_logo_restart else R.string.view_wifi_config_s_error_toast)
        if (isSuccess) {
            // On success the diagnosis page is started with true, then the dialog and this page
            // are closed through DismissAndFinishListener.
            builder.setCenterButtonRes(R.string.view_wifi_diagnosis) { dialog, _ ->
                // the module restarts and joins the router: follow it on the diagnosis page
                ModeNetStatusActivity.launch(this, true)
                DismissAndFinishListener(dialog, this).onClick(dialog, 0)
            }
        } else {
            // On failure this page stays open, so a refresh icon can resend; confirm opens the
            // WiFi settings through OpenWifiSettingsListener.
            builder.setCancelButtonRes(R.string.view_module_cancel) { dialog, _ -> dialog.dismiss() }
            builder.setConfirmButtonRes(R.string.view_wifi_setting_change, OpenWifiSettingsListener(this))
        }
        builder.show()
    }
}
