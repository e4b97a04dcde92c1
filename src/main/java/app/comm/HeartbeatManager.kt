/*
 * Keeps one TCP link to a device and relays its events to every registered CommCallback. A lazily
 * built TcpManager carries a listener that copies each send, receive, connect and disconnect event
 * to all entries of the callbacks map, locking that map while it iterates. When a reconnect
 * attempt fails, a two-second RxJava interval keeps calling connectWithConfig while Wi-Fi is on
 * and the client is not connected. Callers reach the shared instance through getInstance, add
 * callbacks through the public map and remove them with removeCallback.
 */
package app.comm

import android.text.TextUtils
import android.util.Log
import app.json.CommCallback
import app.device2.DeviceNetUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import tcp.TcpManager
import java.util.concurrent.TimeUnit

open class HeartbeatManager {
    private val TAG = javaClass.simpleName
    /**
     * The host comes from the solar.device.host system property when it is set, otherwise
     * DEFAULT_IP; the port is always DEFAULT_PORT. Building is deferred until client is first
     * accessed.
     */
    private val builder by lazy {
        TcpManager.TcpManagerBuilder()
            .setHost(System.getProperty("solar.device.host") ?: DEFAULT_IP)
            .setPort(DEFAULT_PORT)
            .setListener(object : TcpManager.TcpManagerListener {
                override fun onSend(sendCommMessage: String) {
                    Log.d(TAG, "onSendStart...");
                    synchronized(callbacks) {
                        callbacks.values.forEach { callback ->
                            callback.onSendCommand(sendCommMessage)
                        }
                    }
                }
                override fun onReceive(responseMessage: String) {
                    Log.d(TAG, "onReceiverMessage...[$responseMessage]");
                    try {
                        responseMessage.apply {
                            val jMessage = JSONObject(this)
                            // A message of type 1001 that carries a count first passes that count
                            // to client.setSonKey; every message, matching or not, then goes to
                            // all callbacks. For example {"type":1001,"count":5} sets 5 before
                            // forwarding.
                            if (jMessage.has("type") && jMessage.has("count")
                                && 1001 == jMessage.getInt("type")) {
                                val count = jMessage.getInt("count")
                                client.setSonKey(count)
                                jMessage.has("v")
                                synchronized(callbacks) {
                                    callbacks.values.forEach { callback ->
                                        callback.onResponseReceived(responseMessage)
                                    }
                                }
                            } else {
                                synchronized(callbacks) {
                                    callbacks.values.forEach { callback ->
                                        callback.onResponseReceived(responseMessage)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Text that is not valid JSON, or whose type or count is not an int, still
                        // reaches every callback unchanged.
                        synchronized(callbacks) {
                            callbacks.values.forEach { callback ->
                                callback.onResponseReceived(responseMessage)
                            }
                        }
                    }
                }
                override fun onConnectStatus(result: Boolean, isReConn: Boolean) {
                    Log.d(TAG, "onConnComplete...");
                    synchronized(callbacks) {
                        callbacks.values.forEach { callback ->
                            callback.onAutoConnect(result, isReConn)
                        }
                    }
                    // On a failed connect, the current Wi-Fi SSID replaces whatever the buffer
                    // held, so the buffer keeps the SSID from the latest failure.
                    if (!result) {
                        val ssid = DeviceNetUtil.getWifiSsid()
                        buffer.setLength(0)
                        buffer.append(ssid)
                    }
                    // Only a failed reconnect starts the heartbeat. The return inside let leaves
                    // onConnectStatus while a heartbeat is still active, so repeated failures do
                    // not start a second interval while one runs.
                    if(!result && isReConn) {
                        heartbeatDisposable?.let {
                            if(!it.isDisposed()) return
                        }
                        scheduleHeartbeat(result)
                    }
                }
                override fun onSendResult(sendCommMessage: String, byteValue: String, code: Boolean, synchron: Boolean) {
                    Log.d(TAG, "onSendComplete...[$sendCommMessage]");
                    synchronized(callbacks) {
                        callbacks.values.forEach { callback ->
                            callback.onCommandSent(sendCommMessage, byteValue, code, synchron)
                        }
                    }
                }
                // onCommStart is sent only for a disconnect that is not part of a reconnect, and
                // only while Wi-Fi is enabled.
                override fun onDisconnect(isReConn: Boolean) {
                    if (!isReConn) {
                        DeviceNetUtil.isWifiEnabled2().let {
                            if (it) {
                                Log.d(TAG, "onConnStart...");
                                synchronized(callbacks) {
                                    callbacks.values.forEach { callback ->
                                        callback.onCommStart()
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }
    /**
     * Being lazy, the client is created on first access, which also builds the builder, even
     * though the listener above refers to it first.
     */
    private val client: TcpManager by lazy {
        TcpManager().setBuilder(builder)
    }
    private val buffer by lazy { StringBuffer() }
    /**
     * Entries are keyed by caller-chosen id, so a second callback under the same id replaces the
     * first. Every read and removal here locks on this map, and code that adds entries needs the
     * same lock to avoid a ConcurrentModificationException during fan-out.
     */
    val callbacks by lazy { HashMap<String, CommCallback>() }
    var heartbeatDisposable: Disposable? = null
        private set

    /**
     * Does nothing when passed true. Otherwise it cancels any previous heartbeat before starting a
     * new one, so at most one interval runs per instance.
     */
    private fun scheduleHeartbeat(connectStatus: Boolean) {
        if (connectStatus) return
        heartbeatDisposable?.dispose()
        heartbeatDisposable = null
        // The first tick comes after HEARTBEAT_INTERVAL seconds and then every HEARTBEAT_INTERVAL
        // seconds, at 2, 4, 6 seconds and so on. interval emits on RxJava's computation scheduler,
        // so only observeOn moves onNext onto the main thread.
        Observable.interval(HEARTBEAT_INTERVAL, HEARTBEAT_INTERVAL, TimeUnit.SECONDS)
            .filter {
                // Ticks are dropped while Wi-Fi is off or the client is already connected. The
                // interval keeps running without connecting, and it stops only when its disposable
                // is disposed.
                DeviceNetUtil.isWifiEnabled2() && !client.isConnected()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                fun reconnect(count: Long) {
                    client.connectWithConfig()
                }
                override fun onComplete() {}
                override fun onError(e: Throwable) {}
                override fun onSubscribe(d: Disposable) {
                    // The subscription is stored so onConnectStatus can tell whether a heartbeat
                    // is active and scheduleHeartbeat can cancel it.
                    heartbeatDisposable = d
                }

                override fun onNext(value: Long) {
                    reconnect(value)
                }

            })
    }

    /**
     * Null or empty ids are ignored. Removal holds the same lock the event fan-out uses, so a
     * callback is not removed in the middle of a notification loop.
     */
    fun removeCallback(id: String?) {
        if (TextUtils.isEmpty(id)) return
        synchronized(callbacks) {
            if(callbacks.containsKey(id)) {
                callbacks.remove(id)
            }
        }
    }

    companion object {
        private const val HEARTBEAT_INTERVAL: Long = 2
        private const val DEFAULT_PORT = 53970
        private const val DEFAULT_IP = "192.168.155.1"

        /**
         * SYNCHRONIZED lazy creates the shared instance once, even when getInstance is first
         * called from several threads.
         */
        private val instance: Lazy<HeartbeatManager> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { HeartbeatManager() }

        fun getInstance(): HeartbeatManager {
            return instance.value
        }
    }
}
