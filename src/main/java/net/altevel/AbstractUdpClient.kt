package net.altevel

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * Holds config, target host, port and message for subclasses, which read them only through the
 * protected getters below.
 */
abstract class AbstractUdpClient {

    private var config: UdpConfig? = null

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

     protected fun config():UdpConfig? = config

     protected fun handler():Handler = handler

    open fun init() {}

    abstract fun connect()

    abstract fun closeSocket()

    abstract fun shutdown()

    open fun release() {}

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
