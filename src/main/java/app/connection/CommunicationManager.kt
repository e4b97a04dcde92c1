/*
 * Runs the device link over BLE as one shared instance and supplies the transport hooks that
 * WifiLocalSession calls: sending bytes, connecting, closing and reporting state. A BleClient is
 * created on first use with a builder whose listener is CommCallbackForwarder. That forwarder
 * turns each BLE event into calls on every registered listener while holding the listeners lock.
 * Received text goes to handleMessage before the listeners see it, and a disconnect starts the
 * base class connection check. Stopping tells listeners the link is lost before the GATT
 * connection is closed.
 */
package app.connection

import android.util.Log
import app.bluetooth.BleClient
import app.bluetooth.BleClient.BleClientBuilder
import app.bluetooth.BleClient.BleListener
import app.bluetooth.BluetoothScanner
import app.device2.DeviceCapability
import app.json.ConnectionState
import app.json.WifiLocalSession
import com.android.module_core.util.AppTools

class CommunicationManager private constructor() : WifiLocalSession() {
    private val tag: String = CommunicationManager::class.java.simpleName

    /**
     * The forwarder holds this manager. The builder is only made when client is first read, so BLE
     * setup waits until a hook needs it.
     */
    private val callbackLazy = lazy {
        BleClientBuilder().withListener(CommCallbackForwarder(this))
    }
    private val client by lazy { BleClient().withBuilder(callbackLazy.value) }

    class CommCallbackForwarder(private val manager: CommunicationManager) : BleListener {
        override fun onConnectStateChanged(connected: Boolean) {
            Log.d(manager.tag, "onConnStart...")
            synchronized(manager.listeners) {
                manager.listeners.values.forEach { it?.let { item -> item.onCommStart() } }
            }
        }

        override fun onConnectionChanged(connected: Boolean, checkConnection: Boolean) {
            Log.d(manager.tag, "onConnComplete...")
            // A disconnect starts the inherited connection check before the listeners hear of it.
            // Each listener then gets onAutoConnect and, on disconnect only, onCommFinished.
            if (!connected) {
                manager.startConnectionCheck(connected)
            }
            synchronized(manager.listeners) {
                manager.listeners.values.forEach {
                    it?.let { item -> item.onAutoConnect(connected, checkConnection) }
                    if (!connected) {
                        it?.let { item -> item.onCommFinished() }
                    }
                }
            }
        }

        override fun onReceived(responseMessage: String) {
            Log.d(manager.tag, "onReceiverMessage...[$responseMessage]")
            // The session's own handling runs before the listeners, so it sees each message ahead
            // of any listener.
            manager.handleMessage(responseMessage)
            synchronized(manager.listeners) {
                manager.listeners.values.forEach { it?.let { item -> item.onResponseReceived(responseMessage) } }
            }
        }

        override fun onSending(sendCommMessage: String) {
            Log.d(manager.tag, "onSendStart...")
            synchronized(manager.listeners) {
                manager.listeners.values.forEach { it?.let { item -> item.onSendCommand(sendCommMessage) } }
            }
        }

        override fun onSendResult(
            sendCommMessage: String,
            byteValue: String,
            success: Boolean,
            complete: Boolean
        ) {
            Log.d(manager.tag, "onSendComplete...[$sendCommMessage]")
            synchronized(manager.listeners) {
                manager.listeners.values.forEach {
                    it?.let { item ->
                        item.onCommandSent(
                            sendCommMessage, byteValue, success, complete
                        )
                    }
                }
            }
        }
    }

    companion object {
        private val instanceLazy = lazy {
            CommunicationManager()
        }

        /**
         * The instance is created on first access through lazy, which is synchronized by default,
         * so all callers share one instance.
         */
        val instance: CommunicationManager by instanceLazy
    }

    override fun sendBytes(bs: ByteArray) {
        client.writeToNotifyCharacteristic(bs)
    }

    override fun isConnectedState(): Boolean {
        // This returns true only when DeviceCapability is enabled and the client is not connected.
        return DeviceCapability.isEnabled() && !client.isConnected
    }

    override fun onConnectionCheck() {
        client.connect()
    }

    override fun configureModule(connected: Boolean, checkConnection: Boolean, state: ConnectionState?) {
        // A connection-check result stops further checks and closes GATT if the client is not
        // ready, and a disconnect also closes GATT. The client is told the new state in every
        // case.
        if (checkConnection) {
            stopConnectionCheck()
            if (!isConnected()) {
                client.closeGatt()
            }
        }
        if (!connected) {
            client.closeGatt()
        }
        client.updateConnectState(connected)
    }

    override fun getCurrentToken(): String {
        // The token is the selected scanned device's name, passed through AppTools.textNull, or an
        // empty string when no device is selected.
        return BluetoothScanner.getSelectedEntity()?.let { AppTools.textNull(it.getDeviceName()) } ?: ""
    }

    override fun onCountReceived(count: Int) {
        client.setWifiSonKey(count)
    }

    override fun sendNotice(message: String, extendCmd: Boolean) {
        client.sendMessage(message, extendCmd)
    }

    override fun isConnected(): Boolean {
        return client.isConnectedAndReady
    }

    override fun stopConnection() {
        // Listeners receive onAutoConnect(false, false) before the GATT is closed.
        synchronized(listeners) {
            listeners.values.forEach {
                it?.onAutoConnect(false, false)
            }
        }
        client.closeGatt()
    }

    /**
     * Base timers stop first. force also stops the BLE scan. stopConnection runs in both cases.
     */
    override fun stopPolling(force: Boolean) {
        super.stopPolling(force)
        if(force){
            BluetoothScanner.stopScan()
        }
        stopConnection()
    }

    override fun closeConnection() {
        client.disconnect()
    }
}
