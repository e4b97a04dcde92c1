/*
 * Keeps one connected UDP socket to the configured device. connect opens and binds it on a worker
 * thread, then starts an 8-second heartbeat, a receive loop and a periodic resend of the config's
 * message. The receive loop ends once isConnected turns false; the two timers end only when
 * disposed by closeSocket or shutdown, which both also null the socket. closeSocket closes it on a
 * pool thread, shutdown on the caller's thread. Results reach the listener through the base
 * class's main-thread handler.
 */
package net.altevel

import android.text.TextUtils
import android.util.Log
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import app.json.DownloadExecutor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

class UdpClient: AbstractUdpClient() {
    /**
     * Separate from the base class's scan socket; isConnected, the heartbeat, SendTask and the
     * receive loop all use this one.
     */
    private var socket: DatagramSocket? = null
    /**
     * Kept so a restart or a close can cancel the running interval.
     */
    private var heartbeatDisposable: Disposable? = null
    private var connectionCheckDisposable: Disposable? = null

    override fun init() {
        super.init()
    }

    override fun connect() {
        // Without a config there is no host or listener, so nothing is opened.
        if (config() == null) return
        val task = Runnable {
            try {
                // Drops any previous socket and timers first, so repeated connects leave only one
                // socket bound.
                shutdown()
                // 初始化 DatagramSocket
                socket = DatagramSocket(null)
                // reuseAddress only takes effect when set before bind, hence this order.
                socket?.reuseAddress = true
                socket?.bind(InetSocketAddress(port()))
                // With the default 5 s this is 5000 ms, so a blocked receive in the loop returns
                // and rechecks isConnected.
                socket?.soTimeout = (config()?.timeoutSeconds() ?: 5) * 1000
                socket?.broadcast = true

                val address = InetAddress.getByName(AppTools.textNull(config()?.host().toString()))
                // A connected DatagramSocket only receives datagrams from this host and port.
                socket?.connect(address, port())
                Log.d(tag(), "==============================》 链接成功 =》${isConnected()}")
                handler().post { config()?.listener()?.onStatus(true) }
                startHeartbeat()
                startReceiving()
                // 开始连接状态检查
                startConnectionCheck()
             } catch (e: Exception) {
                Log.e(tag(), "connect.....")
                // Reports the socket's current state, which is false when connect was never
                // reached.
                handler().post { config()?.listener()?.onStatus(isConnected()) }
            }
        }
        DownloadExecutor.getInstance().cachedThreadPool.execute(task)
    }

    fun isConnected():Boolean{
        return socket?.run {
            socket?.isConnected == true
        }?:false
    }

    private fun startHeartbeat() {
        // 关闭之前的心跳连接，如果有的话
        heartbeatDisposable?.dispose()
        heartbeatDisposable = null

        // The first beat fires at once, then every 8 s; the sends run on the io scheduler.
        Observable.interval(
            0,
            8,
            TimeUnit.SECONDS
        )
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(b: Disposable) {
                    heartbeatDisposable = b
                }

                override fun onNext(it: Long) {
                    try {
                        val config = config()
                        val address =
                            InetAddress.getByName(AppTools.textNull(config?.host().toString()))
                        val data = "0xFF".toByteArray(Charsets.UTF_8)
                        val packet = DatagramPacket(data, data.size, address, port())
                        // With a null socket this does nothing, and the beat keeps ticking until
                        // disposed.
                        socket?.send(packet)
                        Log.d(tag(), "${this@UdpClient}心跳发送...")
                    } catch (e: Exception) {
                        // A failed send closes the socket, which also stops both timers, and tells
                        // the listener the link is down.
                        Log.d(tag(), "心跳断开...")
                        closeSocket()
                        handler().post {
                            config()?.listener()?.onStatus(false)
                        }
                    }
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    fun sendMessage(packet: String?) {
        val packet = AppTools.textNull(packet)
        // Empty text after textNull is dropped without sending.
        if (TextUtils.isEmpty(packet)) return
        if (config() != null) {
            val config = config()
            // Sent on a pool thread because startConnectionCheck calls this on the main thread,
            // where Android forbids network I/O.
            val task = SendTask(AppTools.textNull(config?.host().toString()),packet!!,this)
            DownloadExecutor.getInstance().cachedThreadPool.execute(task)
        }
    }

     /**
      * Reads the client's private socket directly; with a null socket the send is skipped and the
      * success line is still logged.
      */
     class SendTask( val ip:String,val message:String,val client: UdpClient): Runnable{
         override fun run() {
             try {
                 val address = InetAddress.getByName(ip)
                 val data = message!!.toByteArray(Charsets.UTF_8)
                 val pkt = DatagramPacket(data, data.size, address, client.port())
                 client.socket?.send(pkt)
                 Log.d(
                     client.tag(),
                     "发送成功 => [当前：${AppTools.getLocalIpAddress(BaseApplication.context)}]  ${message}"
                 )
             } catch (e: Exception) {
                 Log.e(client.tag(),"发送失败：$message")
             }
         }


     }

    private fun startReceiving() {
        val task = Runnable {
            // One buffer is reused; the String copy is taken before the next receive overwrites
            // it.
            val buffer = ByteArray(1024)  // 设置缓冲区大小
            while (isConnected()) {
                // Timeouts and errors are swallowed so the loop just rechecks isConnected.
                try {
                    // 创建数据包
                    val packet = DatagramPacket(buffer, buffer.size)
                    // 接收数据包
                    socket?.receive(packet)

                    // 将接收到的数据转换为字符串
                    val receivedMessage = String(packet.data, 0, packet.length)
                    if (TextUtils.isEmpty(receivedMessage)) continue
                    val localIpAddress = AppTools.getLocalIpAddress(BaseApplication.context)
                    val ip = AppTools.textNull(packet.address?.hostAddress)
                    // Skips datagrams from this device's own address, and every datagram when the
                    // local address can't be read.
                    if (TextUtils.isEmpty(localIpAddress) || localIpAddress.equals(ip)) continue
                    // The entity carries the configured port, not the sender's port.
                    val deviceInfo = DevicePacketEntity(ip, port(), receivedMessage)

                    // Rechecked because the socket may have been closed while receive was blocked.
                    if (isConnected()) {
                        handler().post { config()?.listener()?.onResponse(deviceInfo) }
                    }
                    Log.d(tag(), "接收数据：$receivedMessage")
                } catch (e: Exception) {
                    // 处理异常
                }
            }
        }
        DownloadExecutor.getInstance().cachedThreadPool.execute(task)
    }

    override fun closeSocket() {
        connectionCheckDisposable?.dispose()
        connectionCheckDisposable = null
        // 关闭心跳检查
        heartbeatDisposable?.dispose()
        heartbeatDisposable = null
        // Closing runs on a pool thread, so socket becomes null shortly after this returns, while
        // the timers above stop at once.
        val task = object : Runnable {
            override fun run() {
                try {
                    socket?.disconnect()
                    socket?.close()
                } catch (e: Exception) {
                } finally {
                    socket = null
                }
            }

        }
        DownloadExecutor.getInstance().cachedThreadPool.execute(task)
    }

    override fun shutdown() {
        connectionCheckDisposable?.dispose()
        connectionCheckDisposable = null
        // 关闭心跳检查
        heartbeatDisposable?.dispose()
        heartbeatDisposable = null

        // Unlike closeSocket this closes on the calling thread, so connect can bind the new socket
        // right after.
        try {
            socket?.close()
            socket?.disconnect()
        } catch (e: Exception) {
        } finally {
            socket = null
        }
    }

    override fun release() {
        super.release()
        Log.d(tag(), "释放资源。。。")
        closeSocket()
    }

    /**
     * Defaults to 8 s; ticks while unconnected are filtered out, and every other tick resends the
     * config's message through sendMessage.
     */
    fun startConnectionCheck(timeSeconds:Long = 8) {
        // 已连接时按 timeSeconds 间隔发送消息
        connectionCheckDisposable?.dispose()
        connectionCheckDisposable = null

        Observable.interval(
            0,
            timeSeconds,
            TimeUnit.SECONDS
        )
            .subscribeOn(AndroidSchedulers.mainThread())
            .filter { isConnected() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(b: Disposable) {
                    connectionCheckDisposable = b
                }

                override fun onNext(it: Long) {
                    sendMessage(message())
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}

            })
    }

}
