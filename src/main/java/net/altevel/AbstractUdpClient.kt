package net.altevel

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.module_core.util.AppTools
import app.json.DownloadExecutor
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException

/**
 * Holds config, target host, port and message for subclasses, which read them only through the
 * protected getters below.
 */
abstract class AbstractUdpClient {

    private var config: DeviceConfig? = null

    private var socket: DatagramSocket? = null

    private var broadcastHost: String = ""

    private var port: Int = 0

    private var message: String = ""

    /**
     * Bound to the main looper, so everything posted through it, such as listener callbacks, runs
     * on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

     protected fun message():String = message

     protected fun broadcastHost():String = broadcastHost

     protected fun port():Int = port

     protected fun tag():String = javaClass.simpleName

    protected fun socketOf():DatagramSocket? = socket

     protected fun config():DeviceConfig? = config

     protected fun handler():Handler = handler

    open fun init() {}

    abstract fun connect()

    abstract fun closeSocket()

    abstract fun shutdown()

    open fun release() {}

    /**
     * Runs the config's command: Conn connects to the config's ip; Scan broadcasts the scan message
     * (retry times) and reports each new reply with onPacket and all of them with onMessages once
     * the timeout has passed.
     */
    fun send(deviceConfig: DeviceConfig) {
        config = deviceConfig
        port = deviceConfig.port()
        message = deviceConfig.message()
        broadcastHost = deviceConfig.host()
        if (UdpCommand.Conn == deviceConfig.command()) {
            connect()
            return
        }
        handler.post { deviceConfig.listener()?.onStart() }
        DownloadExecutor.getInstance().cachedThreadPool.execute {
            val found = ArrayList<DevicePacketEntity>()
            try {
                socket = DatagramSocket().apply { broadcast = true; soTimeout = 500 }
                val end = System.currentTimeMillis() + deviceConfig.timeoutSeconds() * 1000L
                var sent = 0
                while (System.currentTimeMillis() < end) {
                    if (sent < deviceConfig.retry()) {
                        BroadcastTask(this).run()
                        sent++
                    }
                    try {
                        val buffer = ByteArray(1024)
                        val packet = DatagramPacket(buffer, buffer.size)
                        socket?.receive(packet)
                        val entity = DevicePacketEntity(AppTools.textNull(packet.address?.hostAddress), packet.port, String(packet.data, 0, packet.length))
                        if (found.none { it.content == entity.content }) {
                            found.add(entity)
                            handler.post { deviceConfig.listener()?.onPacket(entity) }
                        }
                    } catch (e: SocketTimeoutException) {
                    }
                }
            } catch (e: Exception) {
                Log.e(tag(), "scan.....")
            } finally {
                socket?.close()
                socket = null
            }
            handler.post {
                if (found.isEmpty()) deviceConfig.listener()?.onTimeout()
                deviceConfig.listener()?.onMessages(found)
            }
        }
    }

    enum class UdpCommand { Scan, Conn }

    /**
     * Events of a scan (onStart, onPacket per device, onTimeout when none answered, onMessages with
     * all of them) and of a connection (onStatus, onResponse for each datagram received).
     */
    interface UdpListener {
        fun onStart()
        fun onPacket(devicePacketEntity: DevicePacketEntity)
        fun onStatus(status: Boolean)
        fun onTimeout() {}
        fun onResponse(responseMessage: DevicePacketEntity)
        fun onMessages(receiveMessageList: MutableList<DevicePacketEntity>)
    }

    /**
     * What to do and where. The WiFi module answers its scan message on this UDP port (the port and
     * the message are not in the app's code; these are the values the stand-in device uses).
     * -Dsolar.device.host points the broadcast at a local stand-in.
     */
    class DeviceConfig {
        private var command = UdpCommand.Scan
        private var retry = 1
        private var timeout = 5
        private var ip = System.getProperty("solar.device.host") ?: "255.255.255.255"
        private var listener: UdpListener? = null

        fun setCommand(command: UdpCommand) = apply { this.command = command }
        fun setRetry(retry: Int) = apply { this.retry = retry }
        fun setTimeout(seconds: Int) = apply { this.timeout = seconds }
        fun setIp(ip: String) = apply { this.ip = ip }
        fun setListener(listener: UdpListener) = apply { this.listener = listener }

        fun command(): UdpCommand = command
        fun retry(): Int = retry
        fun timeoutSeconds(): Int = timeout
        fun host(): String = ip
        fun port(): Int = 48899
        fun message(): String = "HF-A11ASSISTHREAD"
        fun listener(): UdpListener? = listener
    }

     /**
      * Sends the message as UTF-8 to broadcastHost on the shared port; any failure is swallowed
      * without logging.
      */
     internal class BroadcastTask(private val client:AbstractUdpClient):Runnable{
         override fun run() {
             try {
                 val address = InetAddress.getByName(client.broadcastHost())
                 val data = client.message().toByteArray(Charsets.UTF_8)
                 val packet = DatagramPacket(data, data.size, address, client.port())
                 client.socketOf()?.send(packet)
                 Log.d(client.tag(), "发送广播。。。")
             }catch (e:Exception){}
         }
     }

     /**
      * Each call returns a new empty map.
      */
     object HashMapSupplier: () -> HashMap<Any,Any> {
         override fun invoke(): HashMap<Any, Any> {
            return HashMap()
         }

     }
}
