/*
 * DeviceConnector is a lazily created singleton session that reaches a device over one of three
 * transports, chosen by the shared CommManager.tcpType: a TCP client (DEFAULT_TCP), a UDP client
 * (INV_UDP), or HTTP requests to a module web page through RouterClient (INV_HTTP).
 * configureModule sets that mode first and then starts the matching connection. Nearly every other
 * override branches on the same value, so changing tcpType anywhere changes which client later
 * calls reach. Results from each transport go to the inherited listeners map, which is iterated
 * while holding a lock on that map. Incoming TCP and UDP replies also pass through handleMessage.
 */
package app.device

import android.text.TextUtils
import android.util.Log
import app.comm.CommManager
import app.device2.DeviceNetUtil
import app.json.ConnectionState
import app.json.WifiLocalSession
import com.android.module_core.BaseApplication
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.AppTools
import com.android.module_core.util.rx.RxLifecycleUtil
import net.altevel.AbstractUdpClient
import net.altevel.DevicePacketEntity
import net.altevel.UdpClient
import org.json.JSONObject
import tcp.TcpManager

class DeviceConnector : WifiLocalSession() {

    companion object {
        /**
         * The host comes from the solar.device.host system property when it is set, otherwise from
         * the default. The host and port are read once into the TCP config.
         */
        private val HOST: String = System.getProperty("solar.device.host") ?: "192.168.155.1"
        private val PORT: Int = 53970

        /**
         * The shared instance is created on first access. The default lazy mode is synchronized,
         * so concurrent first calls get the same object.
         */
        val instance: DeviceConnector by lazy { DeviceConnector() }
    }

    /**
     * Only the HTTP path writes this flag: connectHttp and queryApStatus set it from the module's
     * pages. isConnected returns it as the connection state in INV_HTTP mode.
     */
    private var isApMode: Boolean = false
    private val TAG = DeviceConnector::class.java.simpleName

    private val routerClient by lazy { RouterClient() }
    /**
     * The TCP client is built on first use from config, which is itself lazy. The listener below
     * is therefore attached when the TCP client is first touched.
     */
    private val deviceClient by lazy { TcpManager().setBuilder(config) }
    /**
     * This UDP client handles connecting, mode queries and release. The scan in onConnectionCheck
     * uses a separate, newly created UdpClient instead.
     */
    private val packetClient by lazy {
        UdpClient()
    }
    /**
     * Each callback below does nothing unless tcpType is DEFAULT_TCP when it fires, so TCP events
     * that arrive after a switch to UDP or HTTP never reach listeners.
     */
    private val config by lazy {
        TcpManager.TcpManagerBuilder()
            .setHost(HOST)
            .setPort(PORT)
            .setListener(object : TcpManager.TcpManagerListener {

                // The disconnect event is forwarded to listeners as onCommStart, and the flag
                // argument is not used.
                override fun onDisconnect(flag: Boolean) {
                    Log.d(this@DeviceConnector.TAG, "onConnStart...")
                    if (CommManager.tcpType == ConnectionState.DEFAULT_TCP) {
                        listeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onCommStart()
                                }
                            }
                        }
                    }
                }

                override fun onConnectStatus(connectFlag: Boolean, scanFlag: Boolean) {
                    Log.d(this@DeviceConnector.TAG, "onConnComplete...")
                    if (CommManager.tcpType == ConnectionState.DEFAULT_TCP) {
                        // After a failed connect, a new connection-check timer starts only if
                        // there is none or the old one is disposed. A running timer is left alone,
                        // so repeated failures do not start extra timers.
                        if (!connectFlag) {
                            connectionCheckTimer?.let {
                                if (true == connectionCheckTimer?.isDisposed) {
                                    startConnectionCheck(connectFlag)
                                }
                            } ?:let {
                                startConnectionCheck(connectFlag)
                            }
                        }
                        listeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onAutoConnect(connectFlag, scanFlag)
                                    // Every status reaches listeners as onAutoConnect, and a
                                    // failure also triggers onCommFinished on the same listener.
                                    if (!connectFlag) callback?.onCommFinished()
                                }
                            }
                        }
                    }
                }

                override fun onSendResult(
                    sendCommMessage: String,
                    byteValue: String,
                    sendResult: Boolean,
                    isView: Boolean
                ) {
                    Log.d(this@DeviceConnector.TAG, "onSendComplete...[" + sendCommMessage + "]")
                    if (CommManager.tcpType == ConnectionState.DEFAULT_TCP) {
                        listeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onCommandSent(sendCommMessage, byteValue, sendResult, isView)
                                }
                            }
                        }
                    }
                }

                override fun onReceive(responseMessage: String) {
                    Log.d(this@DeviceConnector.TAG, "onReceiverMessage...[$responseMessage]")
                    if (CommManager.tcpType == ConnectionState.DEFAULT_TCP) {
                        // handleMessage processes the reply before any listener receives
                        // onResponseReceived.
                        this@DeviceConnector.handleMessage(responseMessage)
                        listeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onResponseReceived(responseMessage)
                                }
                            }
                        }
                    }
                }

                override fun onSend(sendCommMessage: String) {
                    Log.d(this@DeviceConnector.TAG, "onSendStart...")
                    if (CommManager.tcpType == ConnectionState.DEFAULT_TCP) {
                        listeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onSendCommand(sendCommMessage)
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * 获取当前SSID
     */
    override fun getCurrentToken(): String {
        return DeviceNetUtil.getWifiSsid()
    }

    override fun isConnected(): Boolean {
        // Each mode answers from its own source: the UDP client's state, the isApMode flag from
        // the last HTTP page check, or the TCP client's state.
        return if (ConnectionState.INV_UDP == CommManager.tcpType) {
            packetClient.isConnected()
        } else if (ConnectionState.INV_HTTP == CommManager.tcpType) {
            isApMode
        } else {
            deviceClient.isConnected()
        }
    }

    /**
     * UDP and TCP modes shut down their client and then report onAutoConnect(false, ...), passing
     * the client's connected state after shutdown as the second argument. HTTP mode has no client
     * to close, so it only reports (false, false).
     */
    override fun stopConnection() {
        if (ConnectionState.INV_UDP == CommManager.tcpType) {
            packetClient.release()
            listeners?.let {
                synchronized(it) {
                    for (callback in it.values) {
                        callback?.onAutoConnect(false, packetClient.isConnected())
                    }
                }
            }

        } else if (ConnectionState.INV_HTTP == CommManager.tcpType) {
            listeners?.let {
                synchronized(it) {
                    for (callback in it.values) {
                        callback?.onAutoConnect(false, false)
                    }
                }
            }
        } else {
            deviceClient.disconnect()

            listeners?.let {
                synchronized(it) {
                    for (callback in it.values) {
                        callback?.onAutoConnect(false, deviceClient.isConnected())
                    }
                }
            }
        }
    }

    /**
     * Unlike stopConnection, this acts only in TCP mode and notifies no listeners.
     */
    override fun closeConnection() {
        if (ConnectionState.DEFAULT_TCP == CommManager.tcpType) {
            deviceClient.disconnect()
        }
    }

    /**
     * The result is true when Wi-Fi is enabled and the current mode's client is not connected. In
     * HTTP mode, only the Wi-Fi check counts.
     */
    override fun isConnectedState(): Boolean {
        return if (ConnectionState.INV_UDP == CommManager.tcpType) {
            (DeviceNetUtil.isWifiEnabled2() && !packetClient.isConnected())
        } else if (ConnectionState.INV_HTTP == CommManager.tcpType) {
            DeviceNetUtil.isWifiEnabled2()
        } else {
            (DeviceNetUtil.isWifiEnabled2() && !deviceClient.isConnected())
        }
    }

    /**
     * UDP mode starts the UDP client's own check with the given delay, and TCP mode uses the
     * superclass. HTTP mode does nothing.
     */
    override fun startModeQuery(mode: Int, delay: Int) {
        if (ConnectionState.INV_UDP == CommManager.tcpType) {
            packetClient.startConnectionCheck(delay.toLong())
        } else if (ConnectionState.DEFAULT_TCP == CommManager.tcpType) {
            super.startModeQuery(mode, delay)
        }
    }

    /**
     * In HTTP mode, the timeout and retry arguments are ignored and configureRouter is called with
     * a fixed count of 6, which allows up to seven form posts. UDP mode does nothing.
     */
    override fun setNetwork(evSsid: String, evPassword: String, timeout: Int, maxRetry: Int, retryInterval: Int) {
        if (ConnectionState.INV_HTTP == CommManager.tcpType) {
            configureRouter(evSsid, evPassword, 6)
        } else if (ConnectionState.DEFAULT_TCP == CommManager.tcpType) {
            super.setNetwork(evSsid, evPassword, timeout, maxRetry, retryInterval)
        }
    }

    /**
     * UDP mode releases packetClient. TCP and HTTP modes both use the superclass.
     */
    override fun stopModeQuery() {
        if (ConnectionState.INV_UDP == CommManager.tcpType) {
            packetClient.release()
        } else {
            super.stopModeQuery()
        }
    }

    /**
     * Superclass polling stops first, then stopConnection closes the mode's connection and
     * notifies listeners.
     */
    override fun stopPolling(clearHandler: Boolean) {
        super.stopPolling(clearHandler)
        stopConnection()
    }

    /**
     * This loads the module's index page. A page that mentions status.html leads to queryApStatus,
     * which sets the final result. Any other page clears isApMode and reports
     * onAutoConnect(connectFlag, false). The progress dialog shows only when connectFlag is false,
     * and errors are never shown.
     */
    fun connectHttp(connectFlag: Boolean) {
        routerClient.requestIndexPage()
            .`as`(RxLifecycleUtil.bindLifecycle<String>())
            .subscribe(object : HttpObserver<String?>(
                HttpObserver.Builder().setShowDialog(!connectFlag).setShowError(false)) {
                override fun onSuccess(data: String?) {
                    val page = AppTools.textNull(data)
                    if (page.contains("status.html")) {
                        queryApStatus(connectFlag)
                    } else {
                        this@DeviceConnector.isApMode = false
                        listeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onAutoConnect(connectFlag, false)
                                }
                            }
                        }
                    }
                }
            })
    }

    fun queryApStatus(connectFlag: Boolean) {
        routerClient.statApPage()
            .`as`(RxLifecycleUtil.bindLifecycle<String>())
            .subscribe(object : HttpObserver<String?>(
                HttpObserver.Builder().setShowDialog(!connectFlag).setShowError(false)) {
                override fun onSuccess(data: String?) {
                    val page = AppTools.textNull(data)
                    // Any status page text that contains "AP" counts as AP mode. For example, such
                    // a page sets isApMode to true and reports onAutoConnect(connectFlag, true).
                    if (page.contains("AP")) {
                        this@DeviceConnector.isApMode = true
                        listeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onAutoConnect(connectFlag, true)
                                }
                            }
                        }
                    } else {
                        this@DeviceConnector.isApMode = false
                        listeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onAutoConnect(connectFlag, false)
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * This posts the station settings, and success is recognised only by the restart message in
     * the reply. Any other reply posts again with retryCount - 1 until the count reaches 0, which
     * reports onSettingsResult(false). Starting from 6, that means at most seven posts.
     */
    fun configureRouter(name: String, password: String, retryCount: Int) {
        routerClient.configureStation(name, password)
            .`as`(RxLifecycleUtil.bindLifecycle<String>())
            .subscribe(object : HttpObserver<String?>(HttpObserver.Builder().setShowError(false)) {
                override fun onSuccess(data: String?) {
                    val page = AppTools.textNull(data)
                    if (page.contains("Please wait for the device to restart")) {
                        this@DeviceConnector.listeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback.onSettingsResult(true)
                                }
                            }
                        }
                    } else {
                        if (retryCount <= 0) {
                            this@DeviceConnector.listeners?.let {
                                synchronized(it) {
                                    for (callback in it.values) {
                                        callback.onSettingsResult(false)
                                    }
                                }
                            }
                        } else {
                            configureRouter(name, password, retryCount - 1)
                        }
                    }
                }
            })
    }

    /**
     * In UDP mode with no connection, a new UdpClient broadcasts a Scan with 3 retries. HTTP mode
     * reruns configureModule in the current mode. TCP mode reconnects with the stored config.
     */
    override fun onConnectionCheck() {
        if (ConnectionState.INV_UDP == CommManager.tcpType) {
            if (!packetClient.isConnected()) {
                UdpClient().send(AbstractUdpClient.DeviceConfig()
                    .setCommand(AbstractUdpClient.UdpCommand.Scan)
                    .setRetry(3)
                    .setListener(object : AbstractUdpClient.UdpListener {

                        override fun onStart() {
                        }

                        override fun onPacket(devicePacketEntity: DevicePacketEntity) {
                        }

                        override fun onStatus(status: Boolean) {
                        }

                        override fun onTimeout() {
                        }

                        override fun onResponse(responseMessage: DevicePacketEntity) {
                        }

                        override fun onMessages(receiveMessageList: MutableList<DevicePacketEntity>) {
                            val dataModule = CommManager.dataModule
                            val content = AppTools.textNull(dataModule?.content)
                            if (receiveMessageList.size > 0) {
                                // connect once on the first packet matching the stored module
                                for (message in receiveMessageList) {
                                    // A packet matches when its content equals the stored module's
                                    // content. The return leaves onMessages after the first match,
                                    // so connect runs at most once per batch.
                                    if (AppTools.textNull((message as DevicePacketEntity?)?.content).equals(content)) {
                                        packetClient.connect()
                                        return
                                    }
                                }
                            }
                        }
                    }))
            }
        } else if (ConnectionState.INV_HTTP == CommManager.tcpType) {
            // Passing the current tcpType keeps the mode as it is instead of choosing it again.
            configureModule(true, true, CommManager.tcpType)
        } else {
            this@DeviceConnector.deviceClient.connectWithConfig()
        }
    }

    /**
     * The task id reaches the TCP client only in TCP mode and is ignored otherwise.
     */
    override fun onCountReceived(taskId: Int) {
        if (ConnectionState.DEFAULT_TCP == CommManager.tcpType) {
            deviceClient.setSonKey(taskId)
        }
    }

    /**
     * An explicit connectionState is written to CommManager.tcpType. A null state chooses HTTP or
     * TCP from a device check in DeviceNetUtil, never UDP. The connection for the resulting mode
     * then starts.
     */
    override fun configureModule(connectFlag: Boolean, isInit: Boolean, connectionState: ConnectionState?) {
        connectionState?.let {
            CommManager.tcpType = it
        }?:let {
            if (DeviceNetUtil.isXiaomiDevice()) {
                CommManager.tcpType = ConnectionState.INV_HTTP
            } else {
                CommManager.tcpType = ConnectionState.DEFAULT_TCP
            }
        }
        if (ConnectionState.INV_UDP == CommManager.tcpType) {
            val dataModule = CommManager.dataModule
            val ip = AppTools.textNull(dataModule?.ip)
            // This last segment of the stored module's address is compared later with the last
            // segment of each reply.
            val lastSegment = AppTools.textNull(dataModule?.parseLastSegment())
            // A Conn command with timeout 5 goes to the stored module's IP, and its events become
            // the same listener calls that the TCP path produces.
            val connConfig = AbstractUdpClient.DeviceConfig()
                .setCommand(AbstractUdpClient.UdpCommand.Conn)
                .setTimeout(5)
                .setIp(ip)
                .setListener(object : AbstractUdpClient.UdpListener {
                    override fun onStart() {
                        listeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onCommStart()
                                }
                            }
                        }
                    }

                    override fun onPacket(devicePacketEntity: DevicePacketEntity) {
                    }

                    // The timer restart and onCommFinished depend on configureModule's
                    // connectFlag, not on status. status is only passed on as the second argument
                    // of onAutoConnect.
                    override fun onStatus(status: Boolean) {
                        if (!connectFlag) {
                            connectionCheckTimer?.let {
                                if (true == connectionCheckTimer?.isDisposed) {
                                    startConnectionCheck(connectFlag)
                                }
                            } ?:let {
                                startConnectionCheck(connectFlag)
                            }
                        }
                        listeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onAutoConnect(connectFlag, status)
                                    if (!connectFlag) callback?.onCommFinished()
                                }
                            }
                        }
                    }

                    override fun onTimeout() {
                    }

                    override fun onResponse(responseMessage: DevicePacketEntity) {
                        // The JSON is filled only when the reply's last segment matches the stored
                        // module's. Otherwise an empty object is still passed to handleMessage and
                        // to the listeners.
                        val json = JSONObject()
                        val segment = AppTools.textNull(responseMessage.parseLastSegment())
                        // The ssid is the phone's current Wi-Fi name, and IP is the stored
                        // module's address, not one taken from the reply.
                        val ssid = AppTools.getSSID(BaseApplication.getContext())
                        if (segment.equals(lastSegment)) {
                            json.put("ssid", ssid)
                            json.put("dev", 3)
                            json.put("net", 3)
                            json.put("IP", ip)
                        }
                        handleMessage(json.toString())
                        listeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onResponseReceived(json.toString())
                                }
                            }
                        }
                    }

                    override fun onMessages(receiveMessageList: MutableList<DevicePacketEntity>) {
                    }
                })
            packetClient.send(connConfig)
        } else if (ConnectionState.INV_HTTP == CommManager.tcpType) {
            connectHttp(connectFlag)
        } else {
            // During init in TCP mode, the connection-check timer stops and a client that reports
            // no connection is disconnected before the new connect.
            if (true == isInit) {
                stopConnectionCheck()
                if (!isConnected()) {
                    deviceClient.disconnect()
                }
            }
            deviceClient.connectWithConfig(connectFlag)
        }
    }

    override fun sendNotice(message: String, sourceEntity: Boolean) {
        if (ConnectionState.DEFAULT_TCP == CommManager.tcpType) {
            // Empty messages are dropped, and in UDP or HTTP mode nothing is sent.
            if (TextUtils.isEmpty(message)) return
            deviceClient.send(message, sourceEntity)
        }
    }
}
