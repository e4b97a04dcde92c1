/*
 * Test screen that talks to devices through a single UDP client. Opening the screen sends a scan
 * command. The title-bar button opens a chooser dialog, and confirming a device sends a connect
 * command to that device's IP. The activity is the listener for every command: packets and
 * responses are logged, while message lists and status updates hide the loading indicator. The
 * client lives as long as the activity and is released in onDestroy.
 */
package com.brirafen.solar

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.Lifecycle

import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.util.LogUtil
import com.brirafen.solar.databinding.ActivityTest3Binding
import com.brirafen.solar.vm.TestVM

import app.dialog2.UdpChooserDialog
import net.altevel.AbstractUdpClient
import net.altevel.DevicePacketEntity
import net.altevel.UdpClient

/**
 * Test screen for scanning and connecting to devices over UDP.
 */
class Test3Activity : BaseEasyActivity<TestVM, ActivityTest3Binding>(), AbstractUdpClient.UdpListener {

    /**
     * Created on the first send in createInit and reused for every later connect command.
     */
    val connManager: AbstractUdpClient by lazy { UdpClient() }

    override fun getLayoutId() = R.layout.activity_test3

    // data binding variable id of the view model
    override fun getViewModelId() = 47

    override fun createInit() {
        setTvTitle("测试")
        val deviceConfig = AbstractUdpClient.DeviceConfig()
            .setCommand(AbstractUdpClient.UdpCommand.Scan)
            .setRetry(3)
            .setListener(this)
        // Sends the startup scan with a retry count of 3; results arrive through the listener
        // methods below.
        connManager.send(deviceConfig)
    }

    override fun initListener() {
        setRightText("UDP扫描", this::onScanClick)
    }

    private fun onScanClick(view: View) {
        UdpChooserDialog.Builder(this)
            .setListener { dialog, entity -> onDialogConfirm(dialog, entity) }
            .scanDevices()
    }

    /**
     * The dialog may be null, hence the safe call; the chosen entity supplies the target IP.
     */
    private fun onDialogConfirm(dialog: DialogInterface?, entity: DevicePacketEntity) {
        dialog?.dismiss()
        val deviceConfig = AbstractUdpClient.DeviceConfig()
            .setCommand(AbstractUdpClient.UdpCommand.Conn)
            .setIp(entity.ip)
            .setRetry(5)
            .setTimeout(120)
            .setListener(this)
        connManager.send(deviceConfig)
    }

    override fun onPacket(devicePacketEntity: DevicePacketEntity) {
        LogUtil.d(devicePacketEntity.content)
    }

    override fun onMessages(receiveMessageList: MutableList<DevicePacketEntity>) {
        // Hides the loading indicator that is shown when a scan starts.
        dismissLoading()
    }

    /**
     * Both the framework (the screen starting) and UdpListener (a scan starting, while the screen
     * is already started) call this: the first starts the activity, the second shows the loading.
     */
    override fun onStart() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) showLoading() else super<BaseEasyActivity>.onStart()
    }

    override fun onStatus(conn: Boolean) {
        // Any status update, connected or not, ends the loading.
        dismissLoading()
    }

    override fun onResponse(responseMessage: DevicePacketEntity) {
        LogUtil.d(responseMessage.content)
    }

    fun onConnectStart() {
        showLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the lazily created client; if nothing had touched it yet, this access creates it
        // first.
        connManager.release()
    }
}
