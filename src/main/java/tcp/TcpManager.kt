/*
 * Maintains one client TCP connection. A builder supplies host, port and listener, and connect
 * opens the socket on a DownloadExecutor thread; on success it starts two more executor tasks, a
 * heartbeat loop and a receive loop, which run while isConnected() holds. Outgoing strings are
 * written on executor threads, optionally encrypted through TeaUtil first. Incoming bytes are
 * decoded as UTF-8, gathered in the inherited buffer, cut into complete top-level JSON objects,
 * run through normalizeJson and handed to the listener. Most callbacks are posted to the main
 * looper, and closeStreams clears queued posts and nulls the socket, which ends both loops.
 */
package tcp

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.json.DownloadExecutor
import app.json.JsonKeyParser
import com.android.module_conn.util.TeaUtil
import logger.FileLogger
import org.json.JSONObject
import java.io.InputStream
import java.io.OutputStream
import java.net.ConnectException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketException

/**
 * TCP管理类：封装TCP
 */
class TcpManager : JsonKeyParser() {

    private var socket: Socket? = null                        // TCP 接口
    /**
     * Used in milliseconds both as the connect timeout and as the read timeout, so a blocked read
     * in the receive loop wakes up at least every 5 seconds.
     */
    private val timeout = 5 * 1000              // 接口连接超时
    private var builder: TcpManagerBuilder? = null
    private var input: InputStream? = null
    private var output: OutputStream? = null
    private val heartbeatInterval = 5 * 1000L   // 心跳间隔时间（毫秒）
    private val tag = TcpManager::class.java.simpleName
    /**
     * Every listener callback except onDisconnect reaches the listener through this handler, so it
     * runs on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 根据构建器配置连接目标地址
     */
    fun connectWithConfig(isReConn: Boolean = true) {
        // 确保构建器已正确配置IP地址和端口号
        if (builder != null && !TextUtils.isEmpty(builder!!.host.toString())
            && builder!!.port != null
        ) {
            // 调用主连接方法，使用构建器中的IP和端口
            connect(builder!!.host.toString(), builder!!.port!!, isReConn)
        }
    }

    /**
     * 通知连接状态变化到UI或监听器
     */
    private fun notifyConnectStatus(isReConn: Boolean) {
        // Only reached from the runnable that connect posts when the socket is already connected.
        builder?.listener?.onConnectStatus(
            isReConn, isConnected()
        )
    }

    /**
     * TeaUtil is created on first use, so setSonKey and encrypted sends configure and use the same
     * instance.
     */
    private val teaUtilLazy = lazy { TeaUtil() }

    private fun getTeaUtil(): TeaUtil = teaUtilLazy.value

    /**
     * 安全关闭socket、input和output流资源
     */
    private fun closeStreams() {
        // Drops every post still queued on the main handler, including pending onReceive and
        // onSendResult calls. Callers that want to report the close must post after this call.
        mainHandler.removeCallbacksAndMessages(null)
        try {
            input?.close()
            output?.close()
        } catch (e: Exception) {
        } finally {
            input = null
            output = null
        }
        try {
            socket?.close()
        } catch (e: Exception) {
        } finally {
            socket = null
        }
    }

    /**
     * With isEncrypt false it defers to sendText. Otherwise empty data or a missing connection is
     * dropped without any callback.
     */
    private fun sendData(data: String, isEncrypt: Boolean) {
        if (!isEncrypt) {
            sendText(data)
        } else {
            if (!TextUtils.isEmpty(data)
                && (isConnected())
            ) {
                // Encryption runs on the calling thread. Only the write happens on the executor.
                val encryptData = getTeaUtil().encrypt(data)
                val sendTask = Runnable {
                    Log.d(
                        tag, "指令发送线程【加密】：${Thread.currentThread().name}："
                                + "[${data}]"
                    )
                    // onSend is posted before the write, so the listener sees it ahead of
                    // onSendResult for the same data.
                    mainHandler.post {
                        builder?.listener?.onSend(data)
                    }
                    try {
                        // The shared output field is reassigned from the current socket on every
                        // send.
                        output = socket?.getOutputStream()
                        output?.write(encryptData)
                        output?.flush()
                        mainHandler.post {
                            // On success the result carries the encrypted bytes as hex. The text
                            // path reports an empty string instead.
                            builder?.listener?.onSendResult(
                                data, getTeaUtil().bytesToHex(encryptData), true, false
                            )
                        }
                    } catch (e: Exception) {
                        mainHandler.post {
                            builder?.listener?.onSendResult(data, "", false, false)
                        }
                        Log.e(tag, "发送出错。。。")
                    }
                }
                DownloadExecutor.getInstance().getExecutor().execute(sendTask)
            }
        }
    }

    /**
     * Writes the string as UTF-8 bytes, which is Kotlin's default for toByteArray, with the same
     * checks and callbacks as the encrypted path.
     */
    private fun sendText(data: String) {
        if (!TextUtils.isEmpty(data)
            && (isConnected())
        ) {
            val sendTask = Runnable {
                Log.d(
                    tag, "指令发送线程：${Thread.currentThread().name}："
                            + "[${data}]"
                )
                mainHandler.post {
                    builder?.listener?.onSend(data)
                }
                try {
                    output = socket?.getOutputStream()
                    output?.write(data.toByteArray())
                    output?.flush()
                    mainHandler.post {
                        builder?.listener?.onSendResult(data, "", true, false)
                    }
                } catch (e: Exception) {
                    mainHandler.post {
                        builder?.listener?.onSendResult(data, "", false, false)
                    }
                    Log.e(tag, "发送出错。。。")
                }
            }
            DownloadExecutor.getInstance().getExecutor().execute(sendTask)
        }
    }

    /**
     * 建立TCP连接请求（异步执行）
     * 该方法将在子线程中启动连接
     *
     * @param host 目标IP地址
     * @param port 目标端口号
     */
    fun connect(host: String, port: Int, isReConn: Boolean) {
        // 已连接时仅通知当前连接状态
        if (isConnected()) {
            // The listener still gets a status callback even though no new connection is made.
            mainHandler.post {
                notifyConnectStatus(isReConn)
            }
            return
        }
        // isReConn false forces a fresh connection. Existing resources are torn down, and
        // onDisconnect is called directly on the caller's thread, not posted.
        if (!isReConn) {
            closeStreams()
            builder?.listener?.onDisconnect(isReConn)
        } else {
            // For a reconnect, a socket object that exists but is not yet connected means an
            // attempt may be in flight, so the call returns without any callback.
            if (socket != null) return
        }
        // 创建连接任务
        val connectTask = Runnable {
            Log.d(tag, "链接线程：${Thread.currentThread().name}")
            try {
                // 创建socket并连接到目标地址
                socket = Socket()
                // connect blocks for at most timeout ms. A refusal or timeout lands in the catches
                // below, which close everything before the status is posted.
                socket?.connect(InetSocketAddress(host, port), timeout)
                socket?.setSoTimeout(timeout)  // 设置读取超时
                // Heartbeat and receiver are started only after connect returns, because both
                // loops exit at once while isConnected() is false.
                startHeartbeat()
                // Leftover partial JSON from an earlier connection is discarded, so the new stream
                // starts parsing from a clean buffer.
                getBuffer().setLength(0)
                // 启动数据接收线程
                startReceiving()
                Log.d(tag, "链接成功。。。")
            } catch (e: ConnectException) {
                closeStreams()
                Log.e(tag, "链接出错。。。")
            } catch (e: SocketException) {
                closeStreams()
                Log.e(tag, "链接超时。。。")
            } catch (e: Exception) {
                closeStreams()
                Log.e(tag, "链接出错。。。")
            } finally {
                // 通知连接状态
                mainHandler.post {
                    // This runs from finally, so the listener gets exactly one status report per
                    // attempt, after any closeStreams in the catches has already cleared older
                    // posts.
                    builder?.listener?.onConnectStatus(isReConn, isConnected())
                }
            }
        }

        // 通过DownloadExecutor切换到子线程执行连接操作
        DownloadExecutor.getInstance().getExecutor().execute(connectTask)
    }

    /**
     * 断开与远程服务器的连接
     */
    fun disconnect() {
        // Gives no listener callback. Both loops see the null socket on their next check and stop.
        closeStreams()
    }

    /**
     * 设置通信构建器并初始化连接参数
     *
     * @param connBuilder 包含连接所需配置的TcpManagerBuilder实例
     * @return 返回当前连接管理器实例，支持链式调用
     */
    fun setBuilder(connBuilder: TcpManagerBuilder): TcpManager {
        builder = connBuilder
        return this
    }

    /**
     * 检查当前连接是否处于激活状态
     *
     * @return true表示连接已建立且活跃，false表示连接未建立或已断开
     */
    fun isConnected(): Boolean {
        // 检查socket是否存在且处于连接状态
        return socket?.isConnected == true
    }

    /**
     * 启动心跳检测机制，定期向服务器发送心跳包以保持连接活跃
     * 心跳间隔时间由heartbeatInterval定义
     */
    fun startHeartbeat() {
        DownloadExecutor.getInstance().getExecutor().execute {
            while (isConnected()) {
                // Every 5 s one urgent byte of 0xFF is sent. A failure means the peer is gone,
                // which closeStreams turns into loop exit.
                try {
                    // 等待指定的心跳间隔时间
                    Thread.sleep(heartbeatInterval)
                    // 发送紧急数据作为心跳包
                    socket?.sendUrgentData(0xFF)
                } catch (e: Exception) {
                    // 心跳发送失败，通常意味着连接已断开
                    Log.e(tag, "链接断掉。。。")
                    // Runs before the post below, because closeStreams clears queued posts and
                    // would otherwise drop this status report.
                    closeStreams()
                    mainHandler.post {
                        builder?.listener?.onConnectStatus(true, false)
                    }
                }
            }
        }
    }

    /**
     * 启动接收线程，在后台持续监听socket数据输入
     * 接收到的数据将通过监听器通知应用层
     */
    fun startReceiving() {
        DownloadExecutor.getInstance().getExecutor().execute {
            Log.d(tag, "接收线程：${Thread.currentThread().name}")
            // The loop is bound to the socket it started with. A later connect that replaces
            // socket ends this loop even while the new socket is connected.
            val current = socket
            var pending = ByteArray(0)
            while (socket === current && isConnected()) {  // 持续循环直到连接断开
                // Read timeouts and parse failures land in the catch below, and the loop keeps
                // polling while its own socket is still the connected one.
                try {
                    // Each pass reads at most 2048 bytes.
                    val buffer = ByteArray(2048)
                    input = current?.getInputStream()
                    // 从输入流读取数据到缓冲区
                    val length = input!!.read(buffer)
                    // Bytes held back from the previous read are put in front of the new ones.
                    val bytes = pending + buffer.copyOf(length)
                    // A multi-byte character split across reads is not decoded half way. Its
                    // leading bytes stay in pending until the rest arrives.
                    val complete = completeUtf8Length(bytes)
                    pending = bytes.copyOfRange(complete, bytes.size)
                    val data = String(bytes, 0, complete, Charsets.UTF_8)
                    // Read data is appended to the shared buffer, so a JSON object may span
                    // several reads.
                    if (!TextUtils.isEmpty(data)) {
                        getBuffer().append(data)
                        val orginData = getBuffer().toString()
                        // Only the span from the first '{' to the end of the last complete
                        // top-level object is taken. Example:
                        // buffer `x{"a":1}{"b":2}{"c"` yields `{"a":1}{"b":2}`, and `x{"c"` stays
                        // buffered for the next read.
                        val firstIndex = orginData.indexOf("{")
                        // Returns 0 when there is no '{' or no complete object yet, which fails
                        // the check below and leaves the buffer untouched.
                        val lastIndex = completeJsonEnd(orginData, firstIndex)
                        if (firstIndex >= 0 && lastIndex > firstIndex) {
                            val jsonData = orginData.substring(firstIndex, lastIndex)
                            // Only the extracted span is removed. Text before the first '{' stays
                            // in the buffer.
                            getBuffer().delete(firstIndex, lastIndex)
                            // 处理JSON数据并通知应用层
                            // 标准化JSON数据后发送到主线程
                            val newData = jsonData.replace("}{", "}${separator}{")
                            // Back-to-back objects are split at "}{" using the inherited
                            // separator. A single object that fails to parse ends this pass in the
                            // outer catch, and its text is already gone from the buffer.
                            if (newData.indexOf(separator) == -1) {
                                val jsonData = JSONObject(newData)
                                // 执行JSON标准化处理
                                normalizeJson(jsonData)
                                mainHandler.post {
                                    Log.d(
                                        tag, "接收消息线程 => $jsonData"
                                    )
                                    FileLogger.d("$jsonData")
                                    builder?.listener?.onReceive(
                                        jsonData.toString()
                                    )
                                }
                            } else {
                                // Each piece is parsed on its own, and a piece that fails to parse
                                // is skipped without affecting the others.
                                val array = newData.split(separator)
                                if (array.size > 0) {
                                    for (str in array) {
                                        try {
                                            val jsonData = JSONObject(str)
                                            // 执行JSON标准化处理
                                            normalizeJson(jsonData)
                                            mainHandler.post {
                                                Log.d(
                                                    tag, "接收消息线程 => $jsonData"
                                                )
                                                FileLogger.d("$jsonData")
                                                builder?.listener?.onReceive(
                                                    jsonData.toString()
                                                )
                                            }
                                        } catch (e: Exception) {

                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // 接收过程中出现异常（如读取超时），继续下一轮接收
                }
                // 线程休眠一段时间
                try {
                    // A 300 ms pause after every pass, including passes that ended in an
                    // exception.
                    Thread.sleep(300)
                } catch (e: Exception) {
                    // InterruptedException通常表示线程被中断
                }
            }
        }
    }

    /**
     * Returns how many leading bytes form whole UTF-8 characters.
     */
    private fun completeUtf8Length(bytes: ByteArray): Int {
        var i = bytes.size - 1
        var cont = 0
        // Walks back over at most three continuation bytes (10xxxxxx) to find the lead byte of the
        // last character.
        while (i >= 0 && cont < 3 && (bytes[i].toInt() and 0xC0) == 0x80) {
            i--
            cont++
        }
        // If every byte is a continuation byte, no lead byte exists, and the whole array is
        // treated as complete.
        if (i < 0) return bytes.size
        val b = bytes[i].toInt() and 0xFF
        // The lead byte gives the sequence length: 11110xxx means 4, 1110xxxx means 3, 110xxxxx
        // means 2, and anything else means 1.
        val need = when {
            b >= 0xF0 -> 4
            b >= 0xE0 -> 3
            b >= 0xC0 -> 2
            else -> 1
        }
        // Example: a buffer ending in E4 B8 gives cont = 1, and E4 needs 3 bytes. Since 1 + 1 < 3,
        // the result is the index of E4, and both bytes go to pending.
        return if (cont + 1 < need) i else bytes.size
    }

    /**
     * Returns the index just past the last top-level object that has closed, starting at start, or
     * 0 if none has.
     */
    private fun completeJsonEnd(data: String, start: Int): Int {
        // A negative start means indexOf found no '{'.
        if (start < 0) return 0
        var depth = 0
        var end = 0
        var inString = false
        var escaped = false
        for (i in start until data.length) {
            val c = data[i]
            // Inside a string, braces are ignored. A backslash escapes the next character, so \"
            // does not end the string.
            if (inString) {
                if (escaped) escaped = false
                else if (c == '\\') escaped = true
                else if (c == '"') inString = false
            } else if (c == '"') {
                inString = true
            } else if (c == '{') {
                depth++
            } else if (c == '}' && depth > 0) {
                depth--
                if (depth == 0) end = i + 1
            }
        }
        // Stray '}' at depth 0 are ignored by the depth > 0 check. An object still open at the end
        // does not move end.
        return end
    }

    /**
     * 向连接的设备发送数据
     *
     * @param data 要发送的数据字符串
     */
    fun send(data: String, isEncrypt: Boolean) {
        // Returns right away. The outcome arrives later through onSend and onSendResult, or not at
        // all if data is empty or the socket is not connected.
        sendData(data, isEncrypt)
    }

    fun setSonKey(key: Int) {
        // Passes the key to the shared TeaUtil instance that encrypted sends use.
        getTeaUtil().sWifiSetSonKey(key)
    }

    /**
     * TCP接口回调接口：用于处理socket数据
     */
    interface TcpManagerListener {
        /**
         * 发送接口消息
         *
         * @param data 要发送的数据
         */
        fun onSend(data: String)

        /**
         * 处理接收到的接口消息
         *
         * @param data 接收到的数据
         */
        fun onReceive(data: String)

        /**
         * 连接状态变化回调
         *
         * @param isReConn  是否重连：true: 主动发起接口连接， false:显示当前接口状态
         * @param isConnected 接口当前是否已连接
         */
        fun onConnectStatus(isReConn: Boolean, isConnected: Boolean)

        /**
         * 消息发送结果
         *
         * @param reqData   发送数据
         * @param data      发送原始结果数据
         * @param isSuccess 消息是否接收成功
         * @param isTimeOut 消息是否超时接收成功
         */
        fun onSendResult(reqData: String, data: String, isSuccess: Boolean, isTimeOut: Boolean)

        /**
         * 连接断开
         *
         * @param isReConn  是否重连：true: 主动发起接口连接， false:显示当前接口状态
         */
        fun onDisconnect(isReConn: Boolean)
    }

    /**
     * TCP连接构建器：用于配置和管理接口连接参数
     */
    class TcpManagerBuilder {

        // 使用StringBuffer存储主机地址，支持可变修改
        val host = StringBuffer()

        // 存储接口回调接口实例
        var listener: TcpManagerListener? = null
            /**
             * Set only through setListener. TcpManager reads it at callback time, so a listener
             * swapped after connect receives later events.
             */
            private set

        // 存储端口号
        var port: Int? = null
            /**
             * Stays null until setPort gets a non-null value, and connectWithConfig does nothing
             * while it is null.
             */
            private set

        /**
         * 设置主机地址
         *
         * @param ip 主机IP地址字符串，可以为空
         * @return 当前构建器实例，支持链式调用
         */
        fun setHost(ip: String?): TcpManagerBuilder {
            // 清空现有内容并设置新的IP地址
            host.setLength(0)
            // A null ip leaves host empty, which also makes connectWithConfig do nothing.
            if (ip != null) {
                host.append(ip)
            }
            return this
        }

        /**
         * 设置端口号
         *
         * @param port 端口号
         * @return 当前构建器实例，支持链式调用
         */
        fun setPort(port: Int?): TcpManagerBuilder {
            // A null port keeps the previous value rather than clearing it.
            if (port != null) {
                // 设置端口号
                this@TcpManagerBuilder.port = port
            }
            return this
        }

        /**
         * 设置接口回调监听器
         *
         * @param listener 接口回调接口实例
         * @return 当前构建器实例，支持链式调用
         */
        fun setListener(listener: TcpManagerListener): TcpManagerBuilder {
            // 设置接口回调接口实例
            this@TcpManagerBuilder.listener = listener
            return this
        }
    }
}
