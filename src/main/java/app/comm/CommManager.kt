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

/**
 * Every DataFetcher method forwards its arguments unchanged to whichever delegate is current at
 * the moment of the call.
 */
object CommManager : DataFetcher {
    var connModuleType = ConnectionType.CONN_TYPE_BLUETOOTH
    var moduleBleType = CommMode.DEFAULT_BLE               //蓝牙模块规格
    var moduleTcpType = ConnectionState.DEFAULT_TCP  //Wifi模块规格
    var dataModule: DevicePacketEntity? = null
    var intentAction = BleVersion.NET_CONFIG_ACTION
    var debugEnabled = false

    /**
     * This is re-evaluated on each access, so TCP routes to DeviceConnector and any other type
     * routes to CommunicationManager. Changing connModuleType while connected sends the later
     * stopConnection or closeConnection to the other transport, not the one that was started.
     */
    val delegate: DataFetcher
        get() = when {
            connModuleType == ConnectionType.CONN_TYPE_TCP -> DeviceConnector.getInstance()
            else -> CommunicationManager.getInstance()
        }

    override fun closeConnection() { delegate.closeConnection() }
    override fun sendMessage(message: String, b: Boolean, serialId: Int, status: Int, target: Int) {
        delegate.sendMessage(message, b, serialId, status, target)
    }
    override fun isConnected(): Boolean = delegate.isConnected()
    override fun sendRequest(j: Int, hour: Int, min: Int, b: Boolean) {
        delegate.sendRequest(j, hour, min, b)
    }
    override fun sendBytes(bytes: ByteArray?) { delegate.sendBytes(bytes) }
    override fun startConnection() { delegate.startConnection() }
    override fun sendFrame(serialId: Int, id: Int, action: Int, b: Boolean, b2: Boolean) {
        delegate.sendFrame(serialId, id, action, b, b2)
    }
    override fun sendPacket(level: Int, j: Int, id: Int, b: Boolean) {
        delegate.sendPacket(level, j, id, b)
    }
    override fun stopConnection() { delegate.stopConnection() }
    override fun sendAck(level: Int, address: Int, j: Int, b: Boolean) {
        delegate.sendAck(level, address, j, b)
    }
    override fun sendStatus(level: Int, address: Int, j: Int) { delegate.sendStatus(level, address, j) }
    override fun sendQuery(level: Int, address: Int, j: Int, b: Boolean) {
        delegate.sendQuery(level, address, j, b)
    }
    override fun sendTableData(tableUUIDKey: String, message: String, rowId: Int, id: Int, status: Int) {
        delegate.sendTableData(tableUUIDKey, message, rowId, id, status)
    }
    override fun sendControl(level: Int, address: Int, j: Int, b: Boolean) {
        delegate.sendControl(level, address, j, b)
    }
    override fun sendReport(serialId: Int, id: Int, action: Int, b: Boolean) {
        delegate.sendReport(serialId, id, action, b)
    }
    override fun sendConfig(level: Int, address: Int, volume: Int, status: Boolean, b2: Boolean) {
        delegate.sendConfig(level, address, volume, status, b2)
    }
    override fun sendWifiConfig(ssid: String, password: String, level: Int, address: Int, volume: Int) {
        delegate.sendWifiConfig(ssid, password, level, address, volume)
    }
    override fun resetModule() { delegate.resetModule() }
    override fun sendText(message: String, level: Int, address: Int, volume: Int) {
        delegate.sendText(message, level, address, volume)
    }
    override fun sendNotice(message: String, b: Boolean) { delegate.sendNotice(message, b) }
    override fun sendSignal(frameId: Int, signalType: Int) { delegate.sendSignal(frameId, signalType) }
    override fun setListening(listening: Boolean) { delegate.setListening(listening) }
    override fun setEnabled(b: Boolean) { delegate.setEnabled(b) }
    override fun sendUpdate(level: Int, address: Int, volume: Int, status: Boolean) {
        delegate.sendUpdate(level, address, volume, status)
    }
    override fun registerListener(tag: String?, dataCommListener: CommCallback) {
        delegate.registerListener(tag, dataCommListener)
    }
    override fun sendMessageText(message: String?) { delegate.sendMessageText(message) }
    override fun configureModule(param1: Boolean, param2: Boolean, param3: ConnectionState?) {
        delegate.configureModule(param1, param2, param3)
    }
    override fun clearState() { delegate.clearState() }
}
