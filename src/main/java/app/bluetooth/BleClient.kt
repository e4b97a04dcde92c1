/*
 * Opens one GATT connection at a time, to the module BluetoothScanner has selected, and reports on
 * it through the BleListener held by the builder. After connecting, services are discovered and
 * the first service offering both a writable and a notifying characteristic is used; only then
 * does the listener learn whether the link is ready. Outgoing bytes wait in pendingPieces and are
 * written one at a time, each write-complete callback starting the next. Notifications are
 * appended to the inherited buffer and cut into whole JSON objects by brace counting.
 */
package app.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.comm.AppContextHolder
import app.json.JsonKeyParser
import com.android.module_conn.util.TeaUtil
import org.json.JSONObject
import java.util.UUID

/**
 * GATT link to the module chosen in BluetoothScanner. Text goes out on the module's write
 * characteristic (plain or TEA-encrypted, in 20-byte pieces); replies come in as notifications,
 * are joined until a whole JSON object has arrived and are handed to the listener on the main
 * thread, like TcpManager does for the WiFi link.
 */
@SuppressLint("MissingPermission")
class BleClient : JsonKeyParser() {

    private var builder: BleClientBuilder? = null
    private var gatt: BluetoothGatt? = null
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * GATT callbacks arrive off the main thread; listener calls made from them are posted here.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val teaUtil by lazy { TeaUtil() }
    /** Whether the running connect was a reconnect (true) or asked for by the user. */
    private var isReConn = false

    /** True while GATT reports connected. */
    var isConnected: Boolean = false
        private set

    /** Connected, and the module's write and notify characteristics are found. */
    val isConnectedAndReady: Boolean
        get() = isConnected && writeCharacteristic != null

    fun withBuilder(builder: BleClientBuilder): BleClient {
        this.builder = builder
        return this
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            // Only the connected and disconnected states are acted on; the listener hears of a
            // connection after service discovery, not here.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                isConnected = true
                g.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                isConnected = false
                // Clearing the characteristic makes isConnectedAndReady false, which sendMessage
                // and writeToNotifyCharacteristic check.
                writeCharacteristic = null
                mainHandler.post { builder?.listener?.onConnectionChanged(isReConn, false) }
            }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            for (service in g.services) {
                var write: BluetoothGattCharacteristic? = null
                var notify: BluetoothGattCharacteristic? = null
                for (characteristic in service.characteristics) {
                    val properties = characteristic.properties
                    // Within one service the first characteristic with either write property and
                    // the first with notify are taken; they may be the same characteristic.
                    if (write == null && properties and (BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
                        write = characteristic
                    }
                    if (notify == null && properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
                        notify = characteristic
                    }
                }
                if (write != null && notify != null) {
                    writeCharacteristic = write
                    // Notifications need the local switch and a write of the Client Characteristic
                    // Configuration descriptor on the module; without that descriptor only the
                    // local switch is set.
                    g.setCharacteristicNotification(notify, true)
                    notify.getDescriptor(CLIENT_CONFIG)?.let {
                        it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        g.writeDescriptor(it)
                    }
                    break
                }
            }
            // Posted whether or not a service qualified; with none, the listener gets false.
            // isReConn turns true afterwards, so later events count as reconnects until
            // updateConnectState sets it again.
            mainHandler.post {
                builder?.listener?.onConnectionChanged(isReConn, isConnectedAndReady)
                isReConn = true
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            appendNotifyData(characteristic.value ?: return)
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            // Drops the piece just written, whatever the status, and starts the next, under the
            // same lock the writers take.
            synchronized(pendingPieces) {
                pendingPieces.removeFirstOrNull()
                writeNextPiece()
            }
        }
    }

    /** Pieces waiting to be written; the first one is the write in progress. */
    private val pendingPieces = ArrayDeque<ByteArray>()

    /**
     * Callers hold the pendingPieces lock. Returns true with nothing left or once the head piece
     * is handed to GATT; on any failure the whole queue is dropped, so one failed piece discards
     * the rest of its message and anything queued behind it.
     */
    private fun writeNextPiece(): Boolean {
        val piece = pendingPieces.firstOrNull() ?: return true
        val characteristic = writeCharacteristic
        val g = gatt
        if (characteristic == null || g == null) {
            pendingPieces.clear()
            return false
        }
        characteristic.value = piece
        if (g.writeCharacteristic(characteristic)) return true
        pendingPieces.clear()
        return false
    }

    /**
     * Scans from first and returns the index after the last '}' that brings the depth back to
     * zero, or 0 if no object closes; a '}' at depth zero is skipped. For "{a}{b" from 0 it
     * returns 3, leaving "{b" open.
     */
    private fun lastCompleteEnd(data: String, first: Int): Int {
        var depth = 0
        var end = 0
        for (i in first until data.length) {
            when (data[i]) {
                '{' -> depth++
                '}' -> if (depth > 0 && --depth == 0) end = i + 1
            }
        }
        return end
    }

    /**
     * Joins notified pieces and hands on each complete JSON object found between the first '{' and
     * the end of the last whole object.
     */
    private fun appendNotifyData(bytes: ByteArray) {
        getBuffer().append(String(bytes, Charsets.UTF_8))
        val data = getBuffer().toString()
        val first = data.indexOf("{")
        // Example: buffer "xx{a:1}{b:2}{c" gives first 2 and last 12; the first 12 chars are
        // deleted, leaving "{c" for later, and "{a:1}{b:2}" splits into two objects. Text before
        // the first '{' is dropped too; until some object closes, the buffer is kept whole.
        val last = if (first < 0) 0 else lastCompleteEnd(data, first)
        if (first < 0 || last <= first) return
        getBuffer().delete(0, last)
        for (piece in data.substring(first, last).replace("}{", "}" + separator + "{").split(separator)) {
            // A piece that fails to parse is dropped silently.
            try {
                val json = JSONObject(piece)
                normalizeJson(json)
                mainHandler.post { builder?.listener?.onReceived(json.toString()) }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Opens GATT to the chosen module. A request that is not a reconnect drops the old link first.
     */
    fun updateConnectState(isReConn: Boolean) {
        // With no selected module nothing happens. A reconnect asked for while connected opens
        // nothing and only reports the current readiness.
        val entity = BluetoothScanner.getSelectedEntity() ?: return
        if (isConnected && isReConn) {
            mainHandler.post { builder?.listener?.onConnectionChanged(isReConn, isConnectedAndReady) }
            return
        }
        closeGatt()
        this.isReConn = isReConn
        builder?.listener?.onConnectStateChanged(isReConn)
        // Clears half-received text left from the previous link.
        getBuffer().setLength(0)
        // autoConnect false asks for a direct connection to the scanned device.
        gatt = entity.getScanResult().device.connectGatt(AppContextHolder.getContext(), false, gattCallback)
    }

    fun connect() {
        updateConnectState(true)
    }

    /**
     * Resets all link state here rather than waiting for a disconnect callback.
     */
    fun closeGatt() {
        gatt?.close()
        gatt = null
        isConnected = false
        writeCharacteristic = null
        synchronized(pendingPieces) { pendingPieces.clear() }
    }

    fun disconnect() {
        gatt?.disconnect()
        closeGatt()
    }

    fun setWifiSonKey(key: Int) {
        // Sets the key on the same TeaUtil instance that sendMessage encrypts with.
        teaUtil.sWifiSetSonKey(key)
    }

    /**
     * Empty text or a link not ready sends nothing and calls no listener method. success only
     * tells whether the first piece was started or the pieces were queued behind a running write;
     * complete is always false, and the hex text is filled only for encrypted messages.
     */
    fun sendMessage(message: String, isEncrypt: Boolean) {
        if (TextUtils.isEmpty(message) || !isConnectedAndReady) return
        builder?.listener?.onSending(message)
        val bytes = if (isEncrypt) teaUtil.encrypt(message) else message.toByteArray()
        val success = writeToNotifyCharacteristic(bytes)
        builder?.listener?.onSendResult(message, if (isEncrypt) teaUtil.bytesToHex(bytes) else "", success, false)
    }

    /**
     * Writes the bytes in pieces of 20 (the smallest ATT payload).
     */
    fun writeToNotifyCharacteristic(bytes: ByteArray): Boolean {
        // Example: 45 bytes become pieces of 20, 20 and 5. If a write is already running the new
        // pieces wait behind it and true comes back at once; empty bytes queue nothing and also
        // return true.
        val characteristic = writeCharacteristic ?: return false
        val g = gatt ?: return false
        var success = true
        var index = 0
        synchronized(pendingPieces) {
            val idle = pendingPieces.isEmpty()
            while (index < bytes.size) {
                pendingPieces.addLast(bytes.copyOfRange(index, minOf(index + 20, bytes.size)))
                index += 20
            }
            if (idle) success = writeNextPiece()
        }
        return success
    }

    interface BleListener {
        fun onConnectStateChanged(isReConn: Boolean)
        fun onConnectionChanged(isReConn: Boolean, connected: Boolean)
        fun onReceived(responseMessage: String)
        fun onSending(sendCommMessage: String)
        fun onSendResult(sendCommMessage: String, byteValue: String, success: Boolean, complete: Boolean)
    }

    class BleClientBuilder {
        var listener: BleListener? = null
            private set

        fun withListener(listener: BleListener): BleClientBuilder {
            this.listener = listener
            return this
        }
    }

    companion object {
        /**
         * Standard UUID of the Client Characteristic Configuration descriptor, 0x2902.
         */
        private val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
