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
        private val HOST: String = "192.168.155.1"
        private val PORT: Int = 53970

        val instance: DeviceConnector by lazy { DeviceConnector() }
    }

    private var isApMode: Boolean = false
    private val TAG = DeviceConnector::class.java.simpleName

    private val routerClient by lazy { RouterClient() }
    private val deviceClient by lazy { TcpManager().setBuilder(config) }
    private val packetClient by lazy {
        UdpClient()
    }
    private val config by lazy {
        TcpManager.TcpManagerBuilder()
            .setHost(HOST)
            .setPort(PORT)
            .setListener(object : TcpManager.TcpManagerListener {

                override fun onDisconnect(flag: Boolean) {
                    Log.d(this@DeviceConnector.TAG, "onConnStart...")
                    if (CommManager.getTcpType() == ConnectionState.DEFAULT_TCP) {
                        disconnectListeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onConnStart()
                                }
                            }
                        }
                    }
                }

                override fun onConnectStatus(connectFlag: Boolean, scanFlag: Boolean) {
                    Log.d(this@DeviceConnector.TAG, "onConnComplete...")
                    if (CommManager.getTcpType() == ConnectionState.DEFAULT_TCP) {
                        if (!connectFlag) {
                            connectionCheckTimer?.let {
                                if (true == connectionCheckTimer?.isDisposed) {
                                    startConnectionCheck(connectFlag)
                                }
                            } ?:let {
                                startConnectionCheck(connectFlag)
                            }
                        }
                        disconnectListeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onConnectStatus(connectFlag, scanFlag)
                                    if (!connectFlag) callback?.onDisconnect()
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
                    if (CommManager.getTcpType() == ConnectionState.DEFAULT_TCP) {
                        disconnectListeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onSendResult(sendCommMessage, byteValue, sendResult, isView)
                                }
                            }
                        }
                    }
                }

                override fun onReceive(responseMessage: String) {
                    Log.d(this@DeviceConnector.TAG, "onReceiverMessage...[$responseMessage]")
                    if (CommManager.getTcpType() == ConnectionState.DEFAULT_TCP) {
                        this@DeviceConnector.handleMessage(responseMessage)
                        disconnectListeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onReceive(responseMessage)
                                }
                            }
                        }
                    }
                }

                override fun onSend(sendCommMessage: String) {
                    Log.d(this@DeviceConnector.TAG, "onSendStart...")
                    if (CommManager.getTcpType() == ConnectionState.DEFAULT_TCP) {
                        disconnectListeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onSend(sendCommMessage)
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
    override fun getSSID(): String {
        return DeviceNetUtil.getWifiSsid()
    }

    override fun isConnected(): Boolean {
        return if (ConnectionState.INV_UDP == CommManager.getTcpType()) {
            packetClient.isConnected()
        } else if (ConnectionState.INV_HTTP == CommManager.getTcpType()) {
            isApMode
        } else {
            deviceClient.isConnected
        }
    }

    override fun stopConnection() {
        if (ConnectionState.INV_UDP == CommManager.getTcpType()) {
            packetClient.release()
            disconnectListeners?.let {
                synchronized(it) {
                    for (callback in it.values) {
                        callback?.onConnectStatus(false, packetClient.isConnected())
                    }
                }
            }

        } else if (ConnectionState.INV_HTTP == CommManager.getTcpType()) {
            disconnectListeners?.let {
                synchronized(it) {
                    for (callback in it.values) {
                        callback?.onConnectStatus(false, false)
                    }
                }
            }
        } else {
            deviceClient.disconnect()

            disconnectListeners?.let {
                synchronized(it) {
                    for (callback in it.values) {
                        callback?.onConnectStatus(false, deviceClient.isConnected)
                    }
                }
            }
        }
    }

    override fun closeConnection() {
        if (ConnectionState.DEFAULT_TCP == CommManager.getTcpType()) {
            deviceClient.stop()
        }
    }

    override fun isConnectedState(): Boolean {
        return if (ConnectionState.INV_UDP == CommManager.getTcpType()) {
            (DeviceNetUtil.isWifiEnabled2() && !packetClient.isConnected())
        } else if (ConnectionState.INV_HTTP == CommManager.getTcpType()) {
            DeviceNetUtil.isWifiEnabled2()
        } else {
            (DeviceNetUtil.isWifiEnabled2() && !deviceClient.isConnected)
        }
    }

    override fun startModeQuery(mode: Int, delay: Int) {
        if (ConnectionState.INV_UDP == CommManager.getTcpType()) {
            packetClient.startConnectionCheck(delay.toLong())
        } else if (ConnectionState.DEFAULT_TCP == CommManager.getTcpType()) {
            super.startModeQuery(mode, delay)
        }
    }

    override fun setWifiConfig(evSsid: String, evPassword: String, timeout: Int, maxRetry: Int, retryInterval: Int) {
        if (ConnectionState.INV_HTTP == CommManager.getTcpType()) {
            configureRouter(evSsid, evPassword, 6)
        } else if (ConnectionState.DEFAULT_TCP == CommManager.getTcpType()) {
            super.setWifiConfig(evSsid, evPassword, timeout, maxRetry, retryInterval)
        }
    }

    override fun stopPendingCommands() {
        if (ConnectionState.INV_UDP == CommManager.getTcpType()) {
            packetClient.release()
        } else {
            super.stopPendingCommands()
        }
    }

    override fun stopAllTimers(clearHandler: Boolean) {
        super.stopAllTimers(clearHandler)
        stopConnection()
    }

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
                        disconnectListeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onConnectStatus(connectFlag, false)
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
                    if (page.contains("AP")) {
                        this@DeviceConnector.isApMode = true
                        disconnectListeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onConnectStatus(connectFlag, true)
                                }
                            }
                        }
                    } else {
                        this@DeviceConnector.isApMode = false
                        disconnectListeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onConnectStatus(connectFlag, false)
                                }
                            }
                        }
                    }
                }
            })
    }

    fun configureRouter(name: String, password: String, retryCount: Int) {
        routerClient.configureStation(name, password)
            .`as`(RxLifecycleUtil.bindLifecycle<String>())
            .subscribe(object : HttpObserver<String?>(HttpObserver.Builder().setShowError(false)) {
                override fun onSuccess(data: String?) {
                    val page = AppTools.textNull(data)
                    if (page.contains("Please wait for the device to restart")) {
                        this@DeviceConnector.disconnectListeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback.setRestarting(true)
                                }
                            }
                        }
                    } else {
                        if (retryCount <= 0) {
                            this@DeviceConnector.disconnectListeners?.let {
                                synchronized(it) {
                                    for (callback in it.values) {
                                        callback.setRestarting(false)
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

    override fun onConnectionCheck() {
        if (ConnectionState.INV_UDP == CommManager.getTcpType()) {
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

                        override fun onMessages(receiveMessageList: MutableList<Any>) {
                            val dataModule = CommManager.getDataModule()
                            val content = AppTools.textNull(dataModule?.getContent())
                            if (receiveMessageList.size > 0) {
                                // connect once on the first packet matching the stored module
                                for (message in receiveMessageList) {
                                    if (AppTools.textNull((message as DevicePacketEntity?)?.getContent()).equals(content)) {
                                        packetClient.connect()
                                        return
                                    }
                                }
                            }
                        }
                    }))
            }
        } else if (ConnectionState.INV_HTTP == CommManager.getTcpType()) {
            configureModule(true, true, CommManager.getTcpType())
        } else {
            this@DeviceConnector.deviceClient.close()
        }
    }

    override fun setSonKey(taskId: Int) {
        if (ConnectionState.DEFAULT_TCP == CommManager.getTcpType()) {
            deviceClient.setSonKey(taskId)
        }
    }

    override fun configureModule(connectFlag: Boolean, isInit: Boolean, connectionState: ConnectionState?) {
        connectionState?.let {
            CommManager.setTcpType(it)
        }?:let {
            if (DeviceNetUtil.isXiaomiDevice()) {
                CommManager.setTcpType(ConnectionState.INV_HTTP)
            } else {
                CommManager.setTcpType(ConnectionState.DEFAULT_TCP)
            }
        }
        if (ConnectionState.INV_UDP == CommManager.getTcpType()) {
            val dataModule = CommManager.getDataModule()
            val ip = AppTools.textNull(dataModule?.getIp())
            val lastSegment = AppTools.textNull(dataModule?.parseLastSegment())
            val connConfig = AbstractUdpClient.DeviceConfig()
                .setCommand(AbstractUdpClient.UdpCommand.Conn)
                .setTimeout(5)
                .setIp(ip)
                .setListener(object : AbstractUdpClient.UdpListener {
                    override fun onStart() {
                        disconnectListeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onConnStart()
                                }
                            }
                        }
                    }

                    override fun onPacket(devicePacketEntity: DevicePacketEntity) {
                    }

                    override fun onStatus(status: Boolean) {
                        if (!connectFlag) {
                            connectionCheckTimer?.let {
                                if (false == connectionCheckTimer?.isDisposed) {
                                    startConnectionCheck(connectFlag)
                                }
                            } ?:let {
                                startConnectionCheck(connectFlag)
                            }
                        }
                        disconnectListeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onConnectStatus(connectFlag, status)
                                    if (!connectFlag) callback?.onDisconnect()
                                }
                            }
                        }
                    }

                    override fun onTimeout() {
                    }

                    override fun onResponse(responseMessage: DevicePacketEntity) {
                        val json = JSONObject()
                        val segment = AppTools.textNull(responseMessage.parseLastSegment())
                        val ssid = AppTools.getSSID(BaseApplication.getContext())
                        if (segment.equals(lastSegment)) {
                            json.put("ssid", ssid)
                            json.put("dev", 3)
                            json.put("net", 3)
                            json.put("IP", ip)
                        }
                        handleMessage(json.toString())
                        disconnectListeners?.let {
                            synchronized(it) {
                                for (callback in it.values) {
                                    callback?.onReceive(json.toString())
                                }
                            }
                        }
                    }

                    override fun onMessages(receiveMessageList: MutableList<Any>) {
                    }
                })
            packetClient.send(connConfig)
        } else if (ConnectionState.INV_HTTP == CommManager.getTcpType()) {
            connectHttp(connectFlag)
        } else {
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
        if (ConnectionState.DEFAULT_TCP == CommManager.getTcpType()) {
            if (TextUtils.isEmpty(message)) return
            deviceClient.send(message, sourceEntity)
        }
    }
}
