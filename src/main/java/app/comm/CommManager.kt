/*
 * Routes every DataFetcher call to one of two transports, picking it from connType at call time:
 * TCP goes to DeviceConnector and anything else goes to CommunicationManager. The object keeps no
 * connection state of its own. It forwards each argument unchanged and returns whatever the chosen
 * transport returns. Callers should set connType before connecting and keep it until they stop or
 * close, because listener, polling and shutdown calls all land on whichever transport connType
 * names at that moment.
 */
package app.comm

import app.connection.CommunicationManager
import app.device.DeviceConnector
import app.json.BleVersion
import app.json.CommCallback
import app.json.CommMode
import app.json.ConnectionState
import app.json.ConnectionType
import app.json.DataFetcher
import net.altevel.DevicePacketEntity

object CommManager : DataFetcher {
    /**
     * Defaults to Bluetooth, so every call goes to CommunicationManager until this is set to
     * CONN_TYPE_TCP.
     */
    var connType = ConnectionType.CONN_TYPE_BLUETOOTH
    /**
     * bleType, tcpType, dataModule, intentAction and debugEnabled are only stored here; none of
     * the forwarding methods in this object read them.
     */
    var bleType = CommMode.DEFAULT_BLE               //蓝牙模块规格
    var tcpType = ConnectionState.DEFAULT_TCP  //Wifi模块规格
    var dataModule: DevicePacketEntity? = null
    var intentAction = BleVersion.NET_CONFIG_ACTION
    var debugEnabled = false

    /**
     * This is re-evaluated on each access, so TCP routes to DeviceConnector and any other type
     * routes to CommunicationManager. Changing connType while connected sends the later
     * stopConnection or closeConnection to the other transport, not the one that was started.
     */
    val delegate: DataFetcher
        get() = when {
            // Worked example: connType = CONN_TYPE_TCP gives DeviceConnector.instance, while
            // CONN_TYPE_BLUETOOTH or any other value gives CommunicationManager.instance.
            connType == ConnectionType.CONN_TYPE_TCP -> DeviceConnector.instance
            else -> CommunicationManager.instance
        }

    override fun closeConnection() { delegate.closeConnection() }
    /**
     * The delay, interval and count arguments of this and the following requests pass through
     * untouched; this object neither checks nor rescales them.
     */
    override fun sendUpperComm(message: String, dispatchNow: Boolean, delaySeconds: Int, intervalSeconds: Int, totalCount: Int) {
        delegate.sendUpperComm(message, dispatchNow, delaySeconds, intervalSeconds, totalCount)
    }
    /**
     * Reports only on the transport that connType currently names, so it can read false while the
     * other transport is still connected.
     */
    override fun isConnected(): Boolean = delegate.isConnected()
    override fun getDebugKey(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean) {
        delegate.getDebugKey(delaySeconds, intervalSeconds, totalCount, forceRefresh)
    }
    override fun sendBytes(data: ByteArray) { delegate.sendBytes(data) }
    override fun stopConnectionCheck() { delegate.stopConnectionCheck() }
    override fun getSoftwareVersion(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean, showProgress: Boolean) {
        delegate.getSoftwareVersion(delaySeconds, intervalSeconds, totalCount, forceRefresh, showProgress)
    }
    override fun getDevTestInfo(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean) {
        delegate.getDevTestInfo(delaySeconds, intervalSeconds, totalCount, forceRefresh)
    }
    override fun stopConnection() { delegate.stopConnection() }
    override fun getBasicInfoAndNotify(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean) {
        delegate.getBasicInfoAndNotify(delaySeconds, intervalSeconds, totalCount, forceRefresh)
    }
    override fun getDate(delaySeconds: Int, intervalSeconds: Int, totalCount: Int) { delegate.getDate(delaySeconds, intervalSeconds, totalCount) }
    override fun getBasicInfo(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean) {
        delegate.getBasicInfo(delaySeconds, intervalSeconds, totalCount, forceRefresh)
    }
    override fun setParameter(tableUUIDKey: String, message: String, delaySeconds: Int, intervalSeconds: Int, totalCount: Int) {
        delegate.setParameter(tableUUIDKey, message, delaySeconds, intervalSeconds, totalCount)
    }
    override fun getRealInfoAndNotify(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean) {
        delegate.getRealInfoAndNotify(delaySeconds, intervalSeconds, totalCount, forceRefresh)
    }
    override fun getParameter(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean) {
        delegate.getParameter(delaySeconds, intervalSeconds, totalCount, forceRefresh)
    }
    override fun getMode(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean, showProgress: Boolean) {
        delegate.getMode(delaySeconds, intervalSeconds, totalCount, forceRefresh, showProgress)
    }
    override fun setNetwork(evSsid: String, evPassword: String, delaySeconds: Int, intervalSeconds: Int, totalCount: Int) {
        delegate.setNetwork(evSsid, evPassword, delaySeconds, intervalSeconds, totalCount)
    }
    override fun stopModeQuery() { delegate.stopModeQuery() }
    override fun startAutoTest(message: String, delaySeconds: Int, intervalSeconds: Int, totalCount: Int) {
        delegate.startAutoTest(message, delaySeconds, intervalSeconds, totalCount)
    }
    override fun sendNotice(message: String, force: Boolean) { delegate.sendNotice(message, force) }
    /**
     * Unlike the other requests, this takes a period rather than an interval and count.
     * stopModeQuery follows the same connType rule, so both calls should be made under the same
     * connType.
     */
    override fun startModeQuery(delaySeconds: Int, periodSeconds: Int) { delegate.startModeQuery(delaySeconds, periodSeconds) }
    override fun stopPolling(start: Boolean) { delegate.stopPolling(start) }
    override fun refreshAll(start: Boolean) { delegate.refreshAll(start) }
    override fun getRealInfo(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean) {
        delegate.getRealInfo(delaySeconds, intervalSeconds, totalCount, forceRefresh)
    }
    /**
     * The listener is registered only on the transport chosen now; removing it later under a
     * different connType sends removeDataCommListener to the other transport.
     */
    override fun addDataCommListener(dataCommKey: String?, dataCommListener: CommCallback) {
        delegate.addDataCommListener(dataCommKey, dataCommListener)
    }
    override fun removeDataCommListener(dataCommKey: String?) { delegate.removeDataCommListener(dataCommKey) }
    override fun configureModule(connectFlag: Boolean, isInit: Boolean, connectionState: ConnectionState?) {
        delegate.configureModule(connectFlag, isInit, connectionState)
    }
    /**
     * Disposes only the currently chosen transport; any transport used earlier under another
     * connType is left as it is.
     */
    override fun disposeAll() { delegate.disposeAll() }
}
