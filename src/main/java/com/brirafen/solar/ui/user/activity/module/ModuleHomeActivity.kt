/*
 * Drives a module connection through shared CommManager state: connType picks the link, delegate
 * connects and talks to the module, and intentAction picks where Next leads. The base class
 * reports the link through onAutoConnect() and the module's answer through onDeviceResponse(), and
 * the page is updated from those callbacks. onResume() refreshes the shown network or device name
 * and, over TCP, retries the connection each time the page returns, for example from the system
 * WiFi settings.
 */
package com.brirafen.solar.ui.user.activity.module

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import app.bluetooth.BluetoothScanner
import app.comm.CommManager
import app.dialog2.BluetoothChooserDialog
import app.device2.DeviceNetUtil
import app.json.BleVersion
import app.json.ConnectionState
import app.json.ConnectionType
import com.android.module_conn.base.BaseEasyModuleActivity
import com.android.module_core.base.BaseViewModel
import com.brirafen.solar.BR
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityModuleHomeBinding
import com.brirafen.solar.ui.all.activity.mine.BleUpperActivity

/**
 * 连接模块: over WiFi the phone joins the module's hotspot and the TCP link opens on its own; over
 * Bluetooth the module is picked from a scan. Once connected the module's basic info is read and
 * shown (asked over Bluetooth or the TCP link only: the module's web page answers no such request),
 * and Next goes on to what the link was opened for.
 */
class ModuleHomeActivity : BaseEasyModuleActivity<BaseViewModel, ActivityModuleHomeBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_module_home

    override fun getViewModelId(): Int = BR.moduleHomeVM

    /**
     * Any connType other than TCP, including an unset one, takes the Bluetooth branches.
     */
    private fun isTcp() = ConnectionType.CONN_TYPE_TCP == CommManager.connType

    override fun createInit() {
        setTvTitle(R.string.view_connect_info)
        baseDataBinding.flowProgressPageLayout.setProgressIndex(0)
        baseDataBinding.tvTypeLabel.setText(if (isTcp()) R.string.view_wifi_config_wifi_change else R.string.view_connect_bt_connect)
        // Passing false as isAutoConn means an already open link asks for the basic info right
        // away.
        onAutoConnect(false, CommManager.delegate.isConnected())
    }

    override fun initListener() {
        // Over TCP this only opens the system WiFi settings, and onResume() connects once the user
        // returns; over Bluetooth the chooser opens only when isOpenBlueTooth() is true.
        baseDataBinding.tvWifiSetting.setOnClickListener {
            if (isTcp()) {
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            } else if (isOpenBlueTooth()) {
                BluetoothChooserDialog.Builder(this).setListener(object : BluetoothChooserDialog.DeviceListener {
                    override fun onScanStart() {
                        showLoading()
                    }

                    override fun onScanFailed() {
                        dismissLoading()
                    }

                    override fun onDeviceSelected(dialog: DialogInterface, bluetoothEntity: BluetoothScanner.BlueToothEntity) {
                        dialog.dismiss()
                        // Stored before configureModule() so the connection and onResume()'s
                        // device name both use this device.
                        BluetoothScanner.setSelectedEntity(bluetoothEntity)
                        CommManager.delegate.configureModule(false, true)
                    }
                }).loadDevices()
            }
        }
        baseDataBinding.tvNext.setOnClickListener {
            // Also guards a tap that arrives before the button is disabled; onAutoConnect() keeps
            // isEnabled in step with the link.
            if (!CommManager.delegate.isConnected()) {
                return@setOnClickListener
            }
            when (CommManager.intentAction) {
                BleVersion.NET_CONFIG_ACTION -> startActivity(ModuleNetSendActivity::class.java)
                BleVersion.BLE_VERSION_UPPER -> startActivity(BleUpperActivity::class.java)
                else -> ModeNetStatusActivity.launch(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Over TCP this shows the phone's current SSID; over Bluetooth it shows the picked
        // device's name, or an empty string if none was picked.
        baseDataBinding.tvSsid.text = if (isTcp()) DeviceNetUtil.getWifiSsid() else BluetoothScanner.getSelectedEntity()?.getDeviceName() ?: ""
        if (isTcp() && !CommManager.delegate.isConnected()) {
            CommManager.delegate.configureModule(false, true)
        }
    }

    /**
     * Example: over TCP with tcpType other than DEFAULT_TCP, the page shows connected and enables
     * Next but asks for no basic info, and an automatic reconnect never asks either.
     */
    override fun onAutoConnect(isAutoConn: Boolean, conn: Boolean) {
        baseDataBinding.tvStatus.setText(if (conn) R.string.view_wifi_config_connect_conn else R.string.view_wifi_config_connect_conn_un)
        baseDataBinding.ivWlanIcon.isSelected = conn
        baseDataBinding.tvNext.isEnabled = conn
        if (conn && !isAutoConn && (!isTcp() || ConnectionState.DEFAULT_TCP == CommManager.tcpType)) {
            CommManager.delegate.getBasicInfoAndNotify(0, 5, 15, true)
        }
    }

    /**
     * A failed answer leaves the earlier label in place.
     */
    override fun onDeviceResponse(isSuccess: Boolean, deviceSn: String, responseMessage: String) {
        if (isSuccess) {
            baseDataBinding.tvLabel.text = deviceSn
        }
    }
}
