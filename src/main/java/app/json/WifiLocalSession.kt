/*
 * Runs a polled request and reply session with a device. Each request method starts an Rx interval
 * on the main thread that resends a text or JSON command through sendNotice on a countdown
 * schedule. The interval stops when its countdown runs out, or when handleMessage parses a
 * matching JSON reply and disposes that timer. Replies are written into DeviceStore and passed to
 * every CommCallback in listeners. Write requests first store their payload in a builder and run
 * the key request, whose reply then starts each sender that has a payload. Every send and every
 * parsed reply restarts startStatusPolling, which reports how many request timers are still active
 * and closes the loading dialog once none are.
 */
package app.json

import android.text.TextUtils
import app.comm.CommManager
import app.dialog2.CountdownDialog
import app.dialog2.LoadDialogManager
import app.device2.DeviceNetUtil
import com.android.module_conn.R
import com.android.module_core.util.ActivityManager
import com.android.module_core.util.AppTools
import com.android.module_core.util.rx.RxLifecycleUtil
import device.cache.DeviceStore
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * Each Disposable field below holds at most one running timer of its kind. Every starter disposes
 * the old timer before it subscribes. onSubscribe then stores the new one, so the expiry branch,
 * handleMessage and the stop methods can cancel that exact run.
 */
abstract class WifiLocalSession : DataFetcher {
    /**
     * Open-ended mode query from startModeQueryTimer. It has no countdown, so only stopModeQuery,
     * stopPolling or disposeAll end it, and countActiveTimers does not count it.
     */
    private var modeQueryTimer: Disposable? = null
    private var swVerTimer: Disposable? = null
    private var timeZoneTimer: Disposable? = null
    private var basicInfoTimer: Disposable? = null
    private var realInfoTimer: Disposable? = null
    private var setInfoTimer: Disposable? = null
    private var setNetTimer: Disposable? = null
    private var setParamTimer: Disposable? = null
    private var heartbeatTimer: Disposable? = null
    /**
     * Public so a subclass can cancel or inspect the connection check. startConnectionCheck sets
     * it and stopConnectionCheck clears it.
     */
    var connectionCheckTimer: Disposable? = null
    private var modeTimer: Disposable? = null
    /**
     * While swVerRequested is set, handleMessage accepts a version reply only when M1SwVer or
     * M2SwVer is above zero. swVerWaiting marks a loading dialog that the first version reply
     * should close.
     */
    private var swVerRequested: Boolean = false
    private var swVerWaiting: Boolean = false
    /**
     * These two flags decide whether a reply or a timeout also reaches onDeviceUpdate or
     * onDeviceResponse. Each flag is cleared once that notification has gone out.
     */
    private var realInfoRequested: Boolean = false
    private var basicInfoRequested: Boolean = false
    /**
     * Counts heartbeat ticks that found no active request timer. The heartbeat stops itself when
     * this reaches 2, and every restart resets it to 0.
     */
    private var pollCount: Int = 0
    /**
     * modeRequested lets a mode reply stop modeTimer. modeWaiting marks a loading dialog that the
     * same reply should close.
     */
    private var modeRequested: Boolean = false
    private var modeWaiting: Boolean = false
    /**
     * Index and total of the last pack in a multi-pack parameter reply. Both are reset when
     * downGetParameter starts and when it times out.
     */
    private var packIndex: Int = 0
    private var packTotal: Int = 0
    private var wifiConfigTimer: Disposable? = null
    private var autoTestTimer: Disposable? = null
    private var commandTimer: Disposable? = null
    private var publicKeyTimer: Disposable? = null
    private var devIdTimer: Disposable? = null
    private var finStatusTimer: Disposable? = null

    /**
     * Callbacks keyed by strings chosen by the caller; a second add with the same key replaces the
     * first. Every loop that notifies listeners locks on this map, so adds and removes from other
     * threads cannot change it during iteration.
     */
    val listeners: MutableMap<String, CommCallback> by lazy { HashMap() }
    /**
     * Pending payloads that must outlive the key request: commandBuilder for the pass-through
     * command, messageBuilder for parameters, ssidBuilder and passwordBuilder for the network, and
     * textBuffer for the auto test. An empty builder means nothing is pending, and each sender
     * returns without a timer when its builder is empty.
     */
    private val commandBuilder: StringBuilder by lazy { StringBuilder() }
    private val messageBuilder: StringBuilder by lazy { StringBuilder() }
    private val ssidBuilder: StringBuilder by lazy { StringBuilder() }
    private val passwordBuilder: StringBuilder by lazy { StringBuilder() }
    /**
     * Name handed back through onTableUpdated, taken from the key of the last setParameter call
     * after AppTools.textNull.
     */
    private val deviceNameBuilder: StringBuilder by lazy { StringBuilder() }
    private val textBuffer: StringBuffer by lazy { StringBuffer() }
    /**
     * Holds the non-empty v value from the last key reply. When it is non-empty, the plain-text
     * network command uses the timeZMin form of the offset instead of the time form.
     */
    val timeBuilder: StringBuilder by lazy { StringBuilder() }
    /**
     * configPrompt belongs to the key request and closes on the key reply. commandPrompt belongs
     * to the parameter and auto-test senders and closes on a type 1 result.
     */
    private var configPrompt: CountdownDialog? = null
    private var commandPrompt: CountdownDialog? = null
    private var commandActive: Boolean = false

    /**
     * startConnectionCheck calls this every 5 s after a 2 s wait, but only on ticks where
     * isConnectedState returns true.
     */
    abstract fun onConnectionCheck()
    abstract fun isConnectedState(): Boolean
    /**
     * startDevIdPolling reads this every 2 s and passes it to every listener through
     * onModuleChanged.
     */
    abstract fun getCurrentToken(): String
    /**
     * Receives the count field of any reply that has both mode and count, before the rest of that
     * reply is handled.
     */
    abstract fun onCountReceived(count: Int)

    /**
     * Cancels the countdown request timers and resets the request flags. It also clears the
     * network and parameter payloads, so a later key reply starts no write for them. The
     * heartbeat, date, pass-through, connection-check and token timers are not disposed here.
     * commandBuilder, textBuffer and timeBuilder keep their contents.
     */
    override fun disposeAll() {
        if (modeQueryTimer != null) {
            modeQueryTimer!!.dispose()
            modeQueryTimer = null
        }
        if (wifiConfigTimer != null) {
            wifiConfigTimer!!.dispose()
            wifiConfigTimer = null
        }
        if (publicKeyTimer != null) {
            publicKeyTimer!!.dispose()
            publicKeyTimer = null
        }
        if (realInfoTimer != null) {
            realInfoTimer!!.dispose()
            realInfoTimer = null
        }
        if (basicInfoTimer != null) {
            basicInfoTimer!!.dispose()
            basicInfoTimer = null
        }
        if (setInfoTimer != null) {
            setInfoTimer!!.dispose()
            setInfoTimer = null
        }
        if (setParamTimer != null) {
            setParamTimer!!.dispose()
            setParamTimer = null
        }
        if (setNetTimer != null) {
            setNetTimer!!.dispose()
            setNetTimer = null
        }
        if (autoTestTimer != null) {
            autoTestTimer!!.dispose()
            autoTestTimer = null
        }
        if (modeQueryTimer != null) {
            modeQueryTimer!!.dispose()
            modeQueryTimer = null
        }
        if (finStatusTimer != null) {
            finStatusTimer!!.dispose()
            finStatusTimer = null
        }
        if (modeTimer != null) {
            modeTimer!!.dispose()
            modeTimer = null
        }
        if (swVerTimer != null) {
            swVerTimer!!.dispose()
            swVerTimer = null
        }
        realInfoRequested = false
        basicInfoRequested = false
        commandActive = false
        swVerRequested = false
        swVerWaiting = false
        ssidBuilder.setLength(0)
        passwordBuilder.setLength(0)
        messageBuilder.setLength(0)
    }

    /**
     * Sends the state isConnected() reports to the new listener before storing it, so the listener
     * knows the state even if no change follows. An empty or null key returns early and the
     * listener is never called. Each add restarts startDevIdPolling, whose first tick comes at
     * once and sends the token to all stored listeners.
     */
    override fun addDataCommListener(dataCommKey: String?, dataCommListener: CommCallback) {
        if (TextUtils.isEmpty(dataCommKey)) {
            return
        }
        dataCommListener.onConnectionChanged(isConnected())
        dataCommListener.onAutoConnect(true, isConnected())
        synchronized(listeners) {
            if (dataCommKey != null) {
                listeners[dataCommKey] = dataCommListener
            }
        }
        startDevIdPolling()
    }

    override fun stopConnectionCheck() {
        connectionCheckTimer?.dispose()
        connectionCheckTimer = null
    }

    /**
     * Empty or null keys are ignored, and removing a key that is not present changes nothing.
     */
    override fun removeDataCommListener(dataCommKey: String?) {
        if (TextUtils.isEmpty(dataCommKey)) {
            return
        }
        synchronized(listeners) {
            if (listeners.containsKey(dataCommKey)) {
                listeners.remove(dataCommKey)
            }
        }
    }

    /**
     * The first send comes after delaySeconds and later ones every periodSeconds, until the query
     * is stopped.
     */
    override fun startModeQuery(delaySeconds: Int, periodSeconds: Int) {
        startModeQueryTimer(delaySeconds, periodSeconds)
    }

    /**
     * Stops both mode timers and wifiConfigTimer; stopPolling calls this first.
     */
    override fun stopModeQuery() {
        if (modeQueryTimer != null) {
            modeQueryTimer!!.dispose()
            modeQueryTimer = null
        }
        if (wifiConfigTimer != null) {
            wifiConfigTimer!!.dispose()
            wifiConfigTimer = null
        }
        if (modeTimer != null) {
            modeTimer!!.dispose()
            modeTimer = null
        }
    }

    override fun sendBytes(data: ByteArray) {
    }

    /**
     * With start true a loading dialog opens first; the heartbeat closes it once no counted timer
     * is active. The three polls are staggered. Real info sends at counts 15, 12, 8, 4 and 0, that
     * is at 0, 3, 7, 11 and 15 s. Parameters wait 2 s and send at counts 11, 6 and 0, at 2, 7 and
     * 13 s. The date sends once, at 5 s.
     */
    override fun refreshAll(start: Boolean) {
        if (start) {
            LoadDialogManager.getInstance().show()
        }
        downTimeData(0, 4, 15)
        downGetParameter(2, 6, 13)
        getDate(5, 5, 10)
    }

    override fun getParameter(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean) {
        downGetParameter(delaySeconds, intervalSeconds, totalCount, forceRefresh)
    }

    /**
     * Stops the mode query, every polling request timer and the heartbeat; the token poll stops
     * only when start is true. The key, auto-test, pass-through, device-test, date and connection
     * timers keep running.
     */
    override fun stopPolling(start: Boolean) {
        stopModeQuery()
        if (setInfoTimer != null) {
            setInfoTimer!!.dispose()
            setInfoTimer = null
        }
        if (realInfoTimer != null) {
            realInfoTimer!!.dispose()
            realInfoTimer = null
        }
        if (setNetTimer != null) {
            setNetTimer!!.dispose()
            setNetTimer = null
        }
        if (setParamTimer != null) {
            setParamTimer!!.dispose()
            setParamTimer = null
        }
        if (swVerTimer != null) {
            swVerTimer!!.dispose()
            swVerTimer = null
        }
        if (basicInfoTimer != null) {
            basicInfoTimer!!.dispose()
            basicInfoTimer = null
        }
        if (heartbeatTimer != null) {
            heartbeatTimer!!.dispose()
            heartbeatTimer = null
        }
        if (start) {
            devIdTimer?.dispose()
            devIdTimer = null
        }
    }

    /**
     * Polls basic info without the onDeviceResponse notification; getBasicInfoAndNotify is the
     * version with it.
     */
    override fun getBasicInfo(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean) {
        basicInfoRequested = false
        pollBasicInfo(delaySeconds, intervalSeconds, totalCount, forceRefresh)
    }

    /**
     * Polls with the same command as pollBasicInfo. A version reply stops it early only when a
     * version value is above zero. With showProgress, the first version reply also closes the
     * loading dialog.
     */
    override fun getSoftwareVersion(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean, showProgress: Boolean) {
        swVerRequested = forceRefresh
        swVerWaiting = showProgress
        if (swVerTimer != null) {
            swVerTimer!!.dispose()
            swVerTimer = null
        }
        // All countdown pollers tick once a second on the main thread, so remainingCount and the
        // flags they touch are only changed from that thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : Observer<Long> {
                // 首次及之后每隔 intervalSeconds 秒发送一次, 倒计时小于 0 后结束
                private var remainingCount = totalCount

                // The Disposable is stored before the first tick, so handleMessage can cancel this
                // run at any point.
                override fun onSubscribe(d: Disposable) {
                    swVerTimer = d
                    if (showProgress) {
                        LoadDialogManager.getInstance().show()
                    }
                }

                // Send rule shared by every countdown poller here. remainingCount starts at
                // totalCount and drops by one per tick. With delay 0, a send happens on the first
                // tick and whenever the count is a multiple of intervalSeconds. With delay d,
                // sends wait until the count reaches totalCount - d and then repeat on multiples.
                // Example with total 10, interval 4, delay 0: sends at counts 10, 8, 4 and 0, that
                // is at 0, 2, 6 and 10 s.
                override fun onNext(t: Long) {
                    val localInterval = delaySeconds
                    if (localInterval == 0) {
                        if (totalCount == remainingCount || remainingCount % intervalSeconds == 0) {
                            sendCommMessageDispatchEvent("wifilocalMonitor:get dev basice infor", false)
                        }
                    } else if (localInterval > 0) {
                        val intervalLimit = totalCount - localInterval
                        if (remainingCount <= intervalLimit && (remainingCount == intervalLimit || remainingCount % intervalSeconds == 0)) {
                            sendCommMessageDispatchEvent("wifilocalMonitor:get dev basice infor", false)
                        }
                    }
                    // Stopping only below zero lets the count-0 tick send first, so a run lasts
                    // totalCount + 1 ticks.
                    remainingCount--
                    if (remainingCount < 0) {
                        swVerRequested = false
                        swVerWaiting = false
                        if (swVerTimer != null) {
                            swVerTimer!!.dispose()
                            swVerTimer = null
                        }
                        if (showProgress) {
                            LoadDialogManager.getInstance().dismissLoadDialog()
                        }
                        // Timeout sends no failure callback to listeners; it only restarts the
                        // heartbeat.
                        startStatusPolling()
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Polls the mode until the count runs out or handleMessage sees a reply with mode and count.
     * Such a reply stops this timer only when modeRequested, taken from forceRefresh, is set;
     * otherwise polling continues to the end.
     */
    override fun getMode(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean, showProgress: Boolean) {
        modeWaiting = showProgress
        modeRequested = forceRefresh
        if (modeTimer != null) {
            modeTimer!!.dispose()
            modeTimer = null
        }
        val commandText: String
        val builder = StringBuilder()
        // The command is built once before the timer, so every resend in this run sends the same
        // text.
        if (CommMode.PMTB_BLE == CommManager.bleType) {
            // PMTB_BLE 用命令
            val jsonObject = JSONObject()
            jsonObject.put("commandId", 19)
            val kVArrayJson = JSONArray()
            kVArrayJson.put(55)
            kVArrayJson.put(56)
            kVArrayJson.put(60)
            jsonObject.put("param19Obj", kVArrayJson)
            builder.append(jsonObject.toString())
        } else {
            // 普通
            builder.append("wifiGet mode")
        }
        commandText = builder.toString()
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : Observer<Long> {
                private var remainingCount = totalCount

                override fun onSubscribe(d: Disposable) {
                    modeTimer = d
                    if (showProgress) {
                        LoadDialogManager.getInstance().show()
                    }
                }

                override fun onNext(t: Long) {
                    val localInterval = delaySeconds
                    if (localInterval == 0) {
                        if (totalCount == remainingCount || remainingCount % intervalSeconds == 0) {
                            sendCommMessageDispatchEvent(commandText, false)
                        }
                    } else if (localInterval > 0) {
                        val intervalLimit = totalCount - localInterval
                        if (remainingCount <= intervalLimit && (remainingCount == intervalLimit || remainingCount % intervalSeconds == 0)) {
                            sendCommMessageDispatchEvent(commandText, false)
                        }
                    }
                    remainingCount--
                    if (remainingCount < 0) {
                        // On timeout listeners get onCommandResponse with false; handleMessage
                        // sends the true form when a mode reply arrives.
                        modeRequested = false
                        modeWaiting = false
                        if (showProgress) {
                            LoadDialogManager.getInstance().dismissLoadDialog()
                        }
                        if (modeTimer != null) {
                            modeTimer!!.dispose()
                            modeTimer = null
                        }
                        synchronized(listeners) {
                            for (listener in listeners.values) {
                                listener.onCommandResponse(false, "")
                            }
                        }
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Asks for the date. handleMessage stops this timer on any reply with timeZMin, and
     * countActiveTimers does not count it.
     */
    override fun getDate(delaySeconds: Int, intervalSeconds: Int, totalCount: Int) {
        if (timeZoneTimer != null) {
            timeZoneTimer!!.dispose()
            timeZoneTimer = null
        }
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : Observer<Long> {
                private var remainingCount = totalCount

                override fun onSubscribe(d: Disposable) {
                    timeZoneTimer = d
                }

                override fun onNext(t: Long) {
                    val localInterval = delaySeconds
                    if (localInterval == 0) {
                        if (totalCount == remainingCount || remainingCount % intervalSeconds == 0) {
                            sendCommMessageDispatchEvent("wifilocalMonitor:get Date", false)
                        }
                    } else if (localInterval > 0) {
                        val intervalLimit = totalCount - localInterval
                        if (remainingCount <= intervalLimit && (remainingCount == intervalLimit || remainingCount % intervalSeconds == 0)) {
                            sendCommMessageDispatchEvent("wifilocalMonitor:get Date", false)
                        }
                    }
                    // Unlike most pollers, this one stops when the count reaches 0, so the count-0
                    // tick never runs. With getDate(5, 5, 10) the only send is at count 5, 5 s
                    // after the start.
                    remainingCount--
                    if (remainingCount <= 0) {
                        if (timeZoneTimer != null) {
                            timeZoneTimer!!.dispose()
                            timeZoneTimer = null
                        }
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Stores the credentials for downSetNetWork. PMTB_BLE starts the write at once; other modes
     * run the key request first, and its reply starts the write. Both calls use their default
     * timings.
     */
    override fun setNetwork(evSsid: String, evPassword: String, delaySeconds: Int, intervalSeconds: Int, totalCount: Int) {
        ssidBuilder.setLength(0)
        passwordBuilder.setLength(0)
        ssidBuilder.append(evSsid)
        passwordBuilder.append(evPassword)
        if (CommMode.PMTB_BLE == CommManager.bleType) {
            downSetNetWork()
        } else {
            downGetDebugKey()
        }
    }

    /**
     * With forceRefresh, the pending network and parameter payloads are cleared first, so the key
     * reply starts no write for them. The pass-through command and the auto-test text are kept.
     */
    override fun getDebugKey(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean) {
        if (forceRefresh) {
            ssidBuilder.setLength(0)
            passwordBuilder.setLength(0)
            messageBuilder.setLength(0)
        }
        downGetDebugKey(delaySeconds, intervalSeconds, totalCount, forceRefresh)
    }

    override fun getDevTestInfo(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean) {
        pollDevTestInfo(delaySeconds, intervalSeconds, totalCount, forceRefresh)
    }

    /**
     * Stores the parameter payload and the name that onTableUpdated reports later, then runs the
     * key request with default timing. The key reply starts downSetParameter.
     */
    override fun setParameter(tableUUIDKey: String, message: String, delaySeconds: Int, intervalSeconds: Int, totalCount: Int) {
        messageBuilder.setLength(0)
        messageBuilder.append(message)
        deviceNameBuilder.setLength(0)
        deviceNameBuilder.append(AppTools.textNull(tableUUIDKey))
        downGetDebugKey()
    }

    /**
     * Same poll as getBasicInfo, but the flag makes a reply or a timeout also reach
     * onDeviceResponse.
     */
    override fun getBasicInfoAndNotify(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean) {
        basicInfoRequested = true
        pollBasicInfo(delaySeconds, intervalSeconds, totalCount, forceRefresh)
    }

    /**
     * An empty message leaves textBuffer empty, so the key reply then starts no auto test.
     */
    override fun startAutoTest(message: String, delaySeconds: Int, intervalSeconds: Int, totalCount: Int) {
        textBuffer.setLength(0)
        if (!TextUtils.isEmpty(message)) {
            textBuffer.append(message)
        }
        downGetDebugKey()
    }

    /**
     * The flag makes the next real-info reply, or the timeout, also reach onDeviceUpdate.
     */
    override fun getRealInfoAndNotify(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean) {
        realInfoRequested = true
        downTimeData(delaySeconds, intervalSeconds, totalCount, forceRefresh)
    }

    override fun getRealInfo(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean) {
        realInfoRequested = false
        downTimeData(delaySeconds, intervalSeconds, totalCount, forceRefresh)
    }

    /**
     * With dispatchNow true the command waits for the key reply, which starts downSendUpperComm
     * with its defaults. With false it is sent at once with the given timing. An empty message
     * leaves nothing pending, and downSendUpperComm then returns without a timer.
     */
    override fun sendUpperComm(message: String, dispatchNow: Boolean, delaySeconds: Int, intervalSeconds: Int, totalCount: Int) {
        commandBuilder.setLength(0)
        if (!TextUtils.isEmpty(message)) {
            commandBuilder.append(message)
        }
        if (dispatchNow) {
            downGetDebugKey()
        } else {
            downSendUpperComm(delaySeconds, intervalSeconds, totalCount)
        }
    }

    /**
     * Ticks every 2 s from the moment of subscribing and passes the token from getCurrentToken to
     * every listener. It has no countdown and no lifecycle binding; in this class only
     * stopPolling(true) disposes it.
     */
    fun startDevIdPolling() {
        if (devIdTimer != null) {
            devIdTimer!!.dispose()
            devIdTimer = null
        }
        Observable.interval(0, 2, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    devIdTimer = d
                }

                override fun onNext(t: Long) {
                    val commandText = getCurrentToken()
                    synchronized(listeners) {
                        for (listener in listeners.values) {
                            listener.onModuleChanged(commandText)
                        }
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Heartbeat that runs after every send, every timeout and every parsed reply. Each restart
     * disposes the previous run and resets pollCount, so it keeps ticking while traffic continues.
     * Each 5 s tick reports the active request count through onCommCount. A tick that finds zero
     * closes the loading dialog and counts up, and the second such tick stops the heartbeat.
     * Example: with no request left, the ticks at 0 and 5 s both find zero, and the heartbeat ends
     * at 5 s.
     */
    private fun startStatusPolling() {
        if (heartbeatTimer != null) {
            heartbeatTimer!!.dispose()
            heartbeatTimer = null
        }
        Observable.interval(0, 5, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    heartbeatTimer = d
                    pollCount = 0
                }

                override fun onNext(t: Long) {
                    val activeCount = countActiveTimers()
                    if (activeCount == 0) {
                        pollCount++
                        LoadDialogManager.getInstance().dismissLoadDialog()
                    }
                    synchronized(listeners) {
                        for (listener in listeners.values) {
                            listener.onCommCount(activeCount)
                        }
                    }
                    if (2 == pollCount) {
                        if (heartbeatTimer != null) {
                            heartbeatTimer!!.dispose()
                            heartbeatTimer = null
                        }
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Passing true returns at once and leaves any running check as it is. Otherwise the check
     * restarts, with the first tick after 2 s and then one every 5 s. Ticks where isConnectedState
     * is false are dropped by the filter without stopping the timer.
     */
    fun startConnectionCheck(force: Boolean) {
        if (force) {
            return
        }
        if (connectionCheckTimer != null) {
            connectionCheckTimer!!.dispose()
            connectionCheckTimer = null
        }
        val timerFlow = Observable.interval(2, 5, TimeUnit.SECONDS)
        timerFlow
            .filter { isConnectedState() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    connectionCheckTimer = d
                }

                override fun onNext(t: Long) {
                    onConnectionCheck()
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Polls basic info until handleMessage sees M1SwVer or M2SwVer and disposes basicInfoTimer.
     * forceRefresh shows a loading dialog for the run. On timeout, onDeviceResponse with false
     * goes out only when basicInfoRequested is set; onCommResult with false always goes out.
     */
    fun pollBasicInfo(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean) {
        if (basicInfoTimer != null) {
            basicInfoTimer!!.dispose()
            basicInfoTimer = null
        }
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : Observer<Long> {
                private var remainingCount = totalCount

                override fun onSubscribe(d: Disposable) {
                    basicInfoTimer = d
                    if (forceRefresh) {
                        LoadDialogManager.getInstance().show()
                    }
                }

                // Example with delay 3, total 12, interval 5: the limit is 9, so sends go out at
                // counts 9, 5 and 0, at 3, 7 and 12 s. Count 10 is a multiple of 5 but lies above
                // the limit, so it is skipped.
                override fun onNext(t: Long) {
                    val localInterval = delaySeconds
                    if (localInterval == 0) {
                        if (totalCount == remainingCount || remainingCount % intervalSeconds == 0) {
                            sendCommMessageDispatchEvent("wifilocalMonitor:get dev basice infor", false)
                        }
                    } else if (localInterval > 0) {
                        val intervalLimit = totalCount - localInterval
                        if (remainingCount <= intervalLimit && (remainingCount == intervalLimit || remainingCount % intervalSeconds == 0)) {
                            sendCommMessageDispatchEvent("wifilocalMonitor:get dev basice infor", false)
                        }
                    }
                    remainingCount--
                    if (remainingCount < 0) {
                        if (basicInfoTimer != null) {
                            basicInfoTimer!!.dispose()
                            basicInfoTimer = null
                        }
                        if (forceRefresh) {
                            LoadDialogManager.getInstance().dismissLoadDialog()
                        }
                        if (basicInfoRequested) {
                            basicInfoRequested = false
                            synchronized(listeners) {
                                for (listener in listeners.values) {
                                    listener.onDeviceResponse(false, "", "")
                                }
                            }
                        }
                        synchronized(listeners) {
                            for (listener in listeners.values) {
                                listener.onCommResult(false, "", "")
                            }
                        }
                        startStatusPolling()
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Polls device test info until handleMessage disposes finStatusTimer. That happens on a FinSts
     * of 0, 2 or 3, or on a numeric result of 0 or 1. On timeout, listeners get a failed
     * onDownloadProgress that carries totalCount.
     */
    fun pollDevTestInfo(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean) {
        if (finStatusTimer != null) {
            finStatusTimer!!.dispose()
            finStatusTimer = null
        }
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : Observer<Long> {
                private var remainingCount = totalCount

                override fun onSubscribe(d: Disposable) {
                    finStatusTimer = d
                    if (forceRefresh) {
                        LoadDialogManager.getInstance().show()
                    }
                }

                override fun onNext(t: Long) {
                    val localInterval = delaySeconds
                    if (localInterval == 0) {
                        if (totalCount == remainingCount || remainingCount % intervalSeconds == 0) {
                            sendCommMessageDispatchEvent("wifilocalMonitor:get dev test infor", false)
                        }
                    } else if (localInterval > 0) {
                        val intervalLimit = totalCount - localInterval
                        if (remainingCount <= intervalLimit && (remainingCount == intervalLimit || remainingCount % intervalSeconds == 0)) {
                            sendCommMessageDispatchEvent("wifilocalMonitor:get dev test infor", false)
                        }
                    }
                    remainingCount--
                    if (remainingCount < 0) {
                        if (forceRefresh) {
                            LoadDialogManager.getInstance().dismissLoadDialog()
                        }
                        if (finStatusTimer != null) {
                            finStatusTimer!!.dispose()
                            finStatusTimer = null
                        }
                        synchronized(listeners) {
                            for (listener in listeners.values) {
                                listener.onDownloadProgress(false, -1, "", totalCount)
                            }
                        }
                        startStatusPolling()
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Sends the stored auto-test text. handleMessage starts it after the key reply, and it returns
     * without a timer when textBuffer is empty. A type 1 result clears textBuffer, disposes this
     * timer and closes commandPrompt. With the defaults 0, 8 and 15, sends go out at counts 15, 8
     * and 0, that is at 0, 7 and 15 s.
     */
    fun downAutoTest(delaySeconds: Int = 0, intervalSeconds: Int = 8, totalCount: Int = 15) {
        if (autoTestTimer != null) {
            autoTestTimer!!.dispose()
            autoTestTimer = null
        }
        val commandText = textBuffer.toString()
        if (TextUtils.isEmpty(commandText)) {
            return
        }
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : Observer<Long> {
                // The countdown dialog shows totalCount seconds and the user cannot cancel it. Its
                // tick and finish callbacks are empty, so this code closes it only on a type 1
                // result.
                override fun onSubscribe(d: Disposable) {
                    autoTestTimer = d
                    commandPrompt = CountdownDialog.CountdownBuilder(ActivityManager.getInstance().getTopActivity())
                        .setTitleResId(R.string.view_wifi_config_reminder)
                        .setMessageResId(R.string.view_plant_comm_commandis)
                        .setCancelable(false)
                        .setSeconds(totalCount)
                        .setListener(object : CountdownDialog.OnCountdownListener {
                            override fun onTick(seconds: Int) {
                            }

                            override fun onComplete() {
                            }
                        })
                        .show()
                }

                private var remainingCount = totalCount

                override fun onNext(t: Long) {
                    // Rechecks the buffer on each tick, so a payload cleared elsewhere stops
                    // further sends.
                    if (!TextUtils.isEmpty(textBuffer.toString())) {
                        val localInterval = delaySeconds
                        if (localInterval == 0) {
                            if (totalCount == remainingCount || remainingCount % intervalSeconds == 0) {
                                sendCommMessageDispatchEvent(commandText, true)
                            }
                        } else if (localInterval > 0) {
                            val intervalLimit = totalCount - localInterval
                            if (remainingCount <= intervalLimit && (remainingCount == intervalLimit || remainingCount % intervalSeconds == 0)) {
                                sendCommMessageDispatchEvent(commandText, true)
                            }
                        }
                    }
                    remainingCount--
                    if (remainingCount < 0) {
                        // Timeout drops the payload so a later key reply will not send it again,
                        // then reports failure to listeners.
                        textBuffer.setLength(0)
                        if (autoTestTimer != null) {
                            autoTestTimer!!.dispose()
                            autoTestTimer = null
                        }
                        synchronized(listeners) {
                            for (listener in listeners.values) {
                                listener.onDownloadProgress(false, -1, "", 65535)
                            }
                        }
                        startStatusPolling()
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Key request that comes before every write. Each call restarts it. handleMessage ends it on a
     * reply with mode, count and type 1001, then starts the pending senders. silent true skips the
     * countdown dialog. With the defaults 1, 8 and 15 the limit is 14, so sends go out at counts
     * 14 and 8 (1 s and 7 s). The run stops when the count reaches 0, so count 0 never sends.
     */
    fun downGetDebugKey(delaySeconds: Int = 1, intervalSeconds: Int = 8, totalCount: Int = 15, silent: Boolean = false) {
        val commandText: String
        if (publicKeyTimer != null) {
            publicKeyTimer!!.dispose()
            publicKeyTimer = null
        }
        val builder = StringBuilder()
        // PMTB_BLE gets a JSON write request that carries the fixed parameter string as given;
        // other modes get the plain-text request.
        if (CommMode.PMTB_BLE == CommManager.bleType) {
            // PMTB_BLE 用命令
            val jsonObject = JSONObject()
            jsonObject.put("commandId", 18)
            val kVArrayJson = JSONArray()
            val obj1 = JSONObject()
            obj1.put("paramId", 54)
            obj1.put("param", "aecc_wireless_public_key00000001")
            kVArrayJson.put(obj1)
            jsonObject.put("param18Obj", kVArrayJson)
            builder.append(jsonObject.toString())
        } else {
            // 普通
            builder.append("wifiGet debug")
        }
        commandText = builder.toString()
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    publicKeyTimer = d
                    if (!silent) {
                        // setSeconds reads remainingCount, which the property initializer of the
                        // anonymous object has already set to totalCount before onSubscribe runs.
                        configPrompt = CountdownDialog.CountdownBuilder(ActivityManager.getInstance().getTopActivity())
                            .setTitleResId(R.string.view_wifi_config_reminder)
                            .setMessageResId(R.string.view_wifi_config_tcp_key_toast)
                            .setCancelable(false)
                            .setSeconds(remainingCount)
                            .setListener(object : CountdownDialog.OnCountdownListener {
                                override fun onTick(seconds: Int) {
                                }

                                override fun onComplete() {
                                }
                            }).show()
                    }
                }

                private var remainingCount = totalCount

                override fun onNext(t: Long) {
                    val localInterval = delaySeconds
                    if (localInterval == 0) {
                        if (totalCount == remainingCount || remainingCount % intervalSeconds == 0) {
                            sendCommMessageDispatchEvent(commandText, false)
                        }
                    } else if (localInterval > 0) {
                        val intervalLimit = totalCount - localInterval
                        if (remainingCount <= intervalLimit && (remainingCount == intervalLimit || remainingCount % intervalSeconds == 0)) {
                            sendCommMessageDispatchEvent(commandText, false)
                        }
                    }
                    // A timeout here reports nothing to listeners and leaves the stored payloads
                    // in place, so a later key request can still start them.
                    remainingCount--
                    if (remainingCount <= 0) {
                        if (publicKeyTimer != null) {
                            publicKeyTimer!!.dispose()
                            publicKeyTimer = null
                        }
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Open-ended mode query: the first send comes after delaySeconds, then one every
     * periodSeconds. It calls sendNotice directly, so unlike the countdown pollers it does not
     * restart the heartbeat.
     */
    fun startModeQueryTimer(delaySeconds: Int, periodSeconds: Int) {
        if (modeQueryTimer != null) {
            modeQueryTimer!!.dispose()
            modeQueryTimer = null
        }
        val commandText: String
        val builder = StringBuilder()
        if (CommMode.PMTB_BLE == CommManager.bleType) {
            // PMTB_BLE 用命令
            val jsonObject = JSONObject()
            jsonObject.put("commandId", 19)
            val kVArrayJson = JSONArray()
            kVArrayJson.put(55)
            kVArrayJson.put(56)
            kVArrayJson.put(60)
            jsonObject.put("param19Obj", kVArrayJson)
            builder.append(jsonObject.toString())
        } else {
            // 普通
            builder.append("wifiGet mode")
        }
        commandText = builder.toString()
        Observable.interval(delaySeconds.toLong(), periodSeconds.toLong(), TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    modeQueryTimer = d
                }

                override fun onNext(t: Long) {
                    sendNotice(commandText)
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Parses one reply and runs every matching branch in turn, not only the first. One object can
     * therefore update several stores and stop several timers. Any exception, such as text that is
     * not JSON or a value of the wrong type, goes to the empty catch. The remaining branches and
     * the final heartbeat restart are then skipped.
     */
    fun handleMessage(message: String) {
        try {
            val json = JSONObject(message)
            // A reply with both mode and count is either the key reply, type 1001, or a mode
            // reply.
            if (json.has("mode") && json.has("count")) {
                val count = json.getInt("count")
                onCountReceived(count)
                if (json.has("type") && 1001 == json.getInt("type")) { // 获取公钥
                    // 获取公钥后, 下发等待中的命令
                    if (publicKeyTimer != null && !publicKeyTimer!!.isDisposed) {
                        if (json.has("v")) {
                            val v = json.getString("v")
                            if (!TextUtils.isEmpty(v)) {
                                timeBuilder.setLength(0)
                                timeBuilder.append(v)
                            }
                        }
                        downSetParameter()
                        downSetNetWork()
                        downAutoTest()
                        downSendUpperComm()
                    }
                    if (publicKeyTimer != null) {
                        publicKeyTimer!!.dispose()
                        publicKeyTimer = null
                    }
                    // The key dialog closes on any key reply, even one that arrives after the
                    // timer has ended.
                    if (configPrompt != null && true == configPrompt!!.isShowing) {
                        configPrompt!!.dismiss()
                    }
                } else {
                    // Mode reply: it closes a dialog that is still waiting, ends the mode poll
                    // when it was requested, and passes the raw text to listeners.
                    if (commandActive) {
                        commandActive = false
                        LoadDialogManager.getInstance().dismissLoadDialog()
                    } else {
                        if (modeWaiting) {
                            modeWaiting = false
                            LoadDialogManager.getInstance().dismissLoadDialog()
                        }
                    }
                    // Without modeRequested, the mode poll keeps running after a reply until its
                    // count runs out.
                    if (modeRequested) {
                        modeRequested = false
                        if (modeTimer != null) {
                            modeTimer!!.dispose()
                            modeTimer = null
                        }
                    }
                    if (wifiConfigTimer != null) {
                        wifiConfigTimer!!.dispose()
                        wifiConfigTimer = null
                    }
                    synchronized(listeners) {
                        for (listener in listeners.values) {
                            listener.onCommandResponse(true, message)
                        }
                    }
                }
            }
            // Time zone reply: stops the date poll, stores the raw JSON, then builds a UTC label.
            // The sign comes from the raw value, and zero counts as plus. Values above 60 in
            // magnitude are divided by 60 through AppTools.bigDivideDecimal, and smaller ones are
            // appended as they are. Example: -30 gives "UTC-" followed by the text that
            // AppTools.textNumberValue returns for 30.
            if (json.has("timeZMin")) {
                val time: String
                if (timeZoneTimer != null) {
                    timeZoneTimer!!.dispose()
                    timeZoneTimer = null
                }
                DeviceStore.setZone(message)
                val v = json.getString("timeZMin")
                if (!TextUtils.isEmpty(v)) {
                    time = v
                    val builder = StringBuilder()
                    var base60 = AppTools.textToBigDecimal(time)
                    base60 = base60.abs()
                    builder.append("UTC")
                    val compareZero = AppTools.textToBigDecimal(time).compareTo(BigDecimal.ZERO)
                    builder.append(if (compareZero >= 0) "+" else "-")
                    if (base60.compareTo(BigDecimal(60)) > 0) {
                        base60 = AppTools.bigDivideDecimal(time, "60", 1, 1)
                        base60 = base60.abs()
                        builder.append(base60.toPlainString())
                    } else {
                        val text = AppTools.textNumberValue(base60)
                        builder.append(text)
                    }
                    DeviceStore.setZoneText(builder.toString())
                }
            }
            // DevSN keys the stores below, and a reply without it uses an empty key. Type, with a
            // capital T, is a different field from type and defaults to 0.
            val key: String
            key = if (json.has("DevSN")) {
                json.getString("DevSN")
            } else {
                ""
            }
            val type: Int
            type = if (json.has("Type")) {
                json.getInt("Type")
            } else {
                0
            }
            // Multi-pack parameter reply: each pack is stored under "<DevSN>-<index>", and
            // listeners get onDeviceConnect with true when the index equals ttlPack. Example:
            // DevSN A1 with ttlPack 3 and packs 1, 2 and 3 stores A1-1, A1-2 and A1-3 and notifies
            // on pack 3. The first pack already stops the parameter poll.
            if (json.has("ttlPack") && json.has("index")) {
                if (setInfoTimer != null) {
                    setInfoTimer!!.dispose()
                    setInfoTimer = null
                }
                packIndex = json.getInt("index")
                packTotal = json.getInt("ttlPack")
                DeviceStore.putGroup(
                    java.lang.String.format(
                        "%s-%s",
                        key,
                        packIndex
                    ), message
                )
                if (packIndex == packTotal) {
                    synchronized(listeners) {
                        for (listener in listeners.values) {
                            listener.onDeviceConnect(true, key)
                        }
                    }
                }
            }
            // Real-info reply. With eDtType the text goes to setKeyText. Otherwise, Type 112 or
            // 119, a modID or ModAddr field, or a DevSN longer than 10 characters with a dash goes
            // to putDevice. Anything else goes to setValueText and putParamAndValue. Example:
            // DevSN "AB-12345678" has 11 characters and a dash, so it goes to putDevice.
            if (json.has("InvSN") || json.has("PV") || json.has("BattList") || json.has("eDtType")) {
                if (realInfoTimer != null) {
                    realInfoTimer!!.dispose()
                    realInfoTimer = null
                }
                if (json.has("eDtType")) {
                    DeviceStore.setKeyText(message)
                } else {
                    if (112 == type || 119 == type || json.has("modID") || json.has("ModAddr")) {
                        DeviceStore.putDevice(key, message)
                    } else if (key.length > 10 && key.contains("-")) {
                        DeviceStore.putDevice(key, message)
                    } else {
                        DeviceStore.setValueText(message)
                        DeviceStore.putParamAndValue(key, message)
                    }
                }
                // onDeviceUpdate fires once per getRealInfoAndNotify request, while onDeviceStatus
                // fires for every real-info reply.
                if (realInfoRequested) {
                    synchronized(listeners) {
                        for (listener in listeners.values) {
                            listener.onDeviceUpdate(true, key)
                        }
                    }
                    realInfoRequested = false
                }
                synchronized(listeners) {
                    for (listener in listeners.values) {
                        listener.onDeviceStatus(true, key)
                    }
                }
            }
            if (json.has("result") && json.has("type")) {
                // type is read with get and an Int check, so a type that is not an integer skips
                // this branch instead of throwing.
                val type = json.get("type")
                if (type is Int && 202 == type) {
                    // 透传信息发送完成, 解除转圈
                    LoadDialogManager.getInstance().dismissLoadDialog()
                    // Clearing commandBuilder matters because downSendUpperComm checks it before
                    // each send.
                    commandBuilder.setLength(0)
                    if (commandTimer != null) {
                        commandTimer!!.dispose()
                        commandTimer = null
                    }
                }
            }
            // Network-setting reply: it counts as success only when result is exactly "recv ok".
            // The credentials are cleared either way, so a later key reply will not send them
            // again.
            if (json.has("result") && json.has("type")) {
                val type = json.get("type")
                if (type is Int && 100 == type) {
                    if (setNetTimer != null) {
                        setNetTimer!!.dispose()
                        setNetTimer = null
                    }
                    val result = "recv ok" == json.getString("result")
                    synchronized(listeners) {
                        for (listener in listeners.values) {
                            listener.onSettingsResult(result)
                        }
                    }
                    ssidBuilder.setLength(0)
                    passwordBuilder.setLength(0)
                }
            }
            // Parameter or auto-test result: both payloads are cleared and both timers stopped,
            // because the same result type ends either write. It counts as success only when
            // result is exactly "ok".
            if (json.has("type") && json.has("result") && 1 == json.getInt("type")) {
                messageBuilder.setLength(0)
                textBuffer.setLength(0)
                if (setParamTimer != null) {
                    setParamTimer!!.dispose()
                    setParamTimer = null
                }
                if (autoTestTimer != null) {
                    autoTestTimer!!.dispose()
                    autoTestTimer = null
                }
                if (commandPrompt != null && true == commandPrompt!!.isShowing) {
                    commandPrompt!!.dismiss()
                }
                val success = "ok" == json.getString("result")
                synchronized(listeners) {
                    for (listener in listeners.values) {
                        listener.onTableUpdated(deviceNameBuilder.toString(), success)
                    }
                }
            }
            // Version or basic-info reply. The store is chosen by the same rule as real info: Type
            // 112 or 119, modID, ModAddr or a long dashed DevSN go to putSensor, and others go to
            // putChannel.
            if (json.has("M1SwVer") || json.has("M2SwVer")) {
                if (basicInfoTimer != null) {
                    basicInfoTimer!!.dispose()
                    basicInfoTimer = null
                }
                if (112 == type || 119 == type || json.has("modID") || json.has("ModAddr")) {
                    DeviceStore.putSensor(key, message)
                } else if (key.length > 10 && key.contains("-")) {
                    DeviceStore.putSensor(key, message)
                } else {
                    DeviceStore.putChannel(key, message)
                }
                // A pending getBasicInfoAndNotify uses up this reply; otherwise only a waiting
                // version dialog is closed.
                if (basicInfoRequested) {
                    basicInfoRequested = false
                    LoadDialogManager.getInstance().dismissLoadDialog()
                    DeviceStore.setJsonValue(message)
                    synchronized(listeners) {
                        for (listener in listeners.values) {
                            listener.onDeviceResponse(true, key, message)
                        }
                    }
                } else {
                    if (swVerWaiting) {
                        swVerWaiting = false
                        LoadDialogManager.getInstance().dismissLoadDialog()
                    }
                }
                // While a version request is pending, a reply ends it only if a version is above
                // zero. A reply with both versions at zero leaves swVerTimer running and is not
                // passed to onCommResult.
                if (swVerRequested) {
                    val version1 = AppTools.jsonToKeyValue(message, "M1SwVer")
                    val version2 = AppTools.jsonToKeyValue(message, "M2SwVer")
                    val decimal1 = AppTools.textToBigDecimal(version1)
                    val decimal2 = AppTools.textToBigDecimal(version2)
                    if (decimal1.compareTo(BigDecimal.ZERO) > 0 || decimal2.compareTo(
                            BigDecimal.ZERO
                        ) > 0
                    ) {
                        swVerRequested = false
                        if (swVerTimer != null) {
                            swVerTimer!!.dispose()
                            swVerTimer = null
                        }
                        synchronized(listeners) {
                            for (listener in listeners.values) {
                                listener.onCommResult(true, key, message)
                            }
                        }
                    }
                } else {
                    synchronized(listeners) {
                        for (listener in listeners.values) {
                            listener.onCommResult(true, key, message)
                        }
                    }
                }
            }
            // && binds tighter than ||, so the test reads: FinSts present, or result present and
            // equal to 1 or 0.
            if (json.has("FinSts") || json.has("result") && (1 == json.getInt("result") || json.getInt(
                    "result"
                ) == 0)
            ) {
                // FinSts values 0, 2 and 3 end the device-test poll, and other values leave it
                // running while still reporting progress. Only 3 counts as success.
                if (json.has("FinSts")) {
                    val status = json.getInt("FinSts")
                    if (status == 0 || 2 == status || 3 == status) {
                        if (finStatusTimer != null) {
                            finStatusTimer!!.dispose()
                            finStatusTimer = null
                        }
                    }
                    val success = 3 == status
                    synchronized(listeners) {
                        for (listener in listeners.values) {
                            listener.onDownloadProgress(success, status, message, 30)
                        }
                    }
                } else if (json.has("result")) {
                    var status: Int
                    if (finStatusTimer != null) {
                        finStatusTimer!!.dispose()
                        finStatusTimer = null
                    }
                    val result = json.getInt("result")
                    val success = 1 == result
                    status = 2
                    if (1 == result) {
                        status = 3
                    }
                    synchronized(listeners) {
                        for (listener in listeners.values) {
                            listener.onDownloadProgress(success, status, message, 30)
                        }
                    }
                }
            }
            // Restarts the heartbeat for every parsed reply, whether or not a branch matched.
            startStatusPolling()
        } catch (e: Exception) {
        }
    }

    /**
     * Sends the stored pass-through command with force true and shows a loading dialog for the
     * whole run. A type 202 reply ends it. Otherwise, with the defaults 0, 10 and 30, it sends at
     * counts 30, 20, 10 and 0 (0, 10, 20 and 30 s) and then clears the command.
     */
    fun downSendUpperComm(delaySeconds: Int = 0, intervalSeconds: Int = 10, totalCount: Int = 30) {
        val commandText: String
        if (commandTimer != null) {
            commandTimer!!.dispose()
            commandTimer = null
        }
        // The text is captured once here; later changes to commandBuilder only matter through the
        // empty check in onNext.
        commandText = commandBuilder.toString()
        if (TextUtils.isEmpty(commandText)) {
            return
        }
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    commandTimer = d
                    LoadDialogManager.getInstance().show()
                }

                private var remainingCount = totalCount

                override fun onNext(t: Long) {
                    if (!TextUtils.isEmpty(commandBuilder.toString())) {
                        val localInterval = delaySeconds
                        if (localInterval == 0) {
                            if (totalCount == remainingCount || remainingCount % intervalSeconds == 0) {
                                sendCommMessageDispatchEvent(commandText, true)
                            }
                        } else if (localInterval > 0) {
                            val intervalLimit = totalCount - localInterval
                            if (remainingCount <= intervalLimit && (remainingCount == intervalLimit || remainingCount % intervalSeconds == 0)) {
                                sendCommMessageDispatchEvent(commandText, true)
                            }
                        }
                    }
                    remainingCount--
                    if (remainingCount < 0) {
                        LoadDialogManager.getInstance().dismissLoadDialog()
                        commandBuilder.setLength(0)
                        if (commandTimer != null) {
                            commandTimer!!.dispose()
                            commandTimer = null
                        }
                        startStatusPolling()
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Every countdown send goes through this method, so the heartbeat restarts with each send;
     * force is passed unchanged to sendNotice.
     */
    private fun sendCommMessageDispatchEvent(commandText: String, force: Boolean = false) {
        sendNotice(commandText, force)
        startStatusPolling()
    }

    /**
     * Polls parameters until the first pack of a multi-pack reply stops it. On timeout, the pack
     * counters reset and listeners get onDeviceConnect with false. With the defaults 0, 8 and 30,
     * sends go out at counts 30, 24, 16, 8 and 0, that is at 0, 6, 14, 22 and 30 s.
     */
    fun downGetParameter(delaySeconds: Int = 0, intervalSeconds: Int = 8, totalCount: Int = 30, forceRefresh: Boolean = false) {
        if (setInfoTimer != null) {
            setInfoTimer!!.dispose()
            setInfoTimer = null
        }
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : Observer<Long> {
                private var remainingCount = totalCount

                override fun onSubscribe(d: Disposable) {
                    setInfoTimer = d
                    // Resets the counters so a new run does not see the index and total of the run
                    // before it.
                    packIndex = 0
                    packTotal = 0
                    if (forceRefresh) {
                        LoadDialogManager.getInstance().show()
                    }
                }

                override fun onNext(t: Long) {
                    val localInterval = delaySeconds
                    if (localInterval == 0) {
                        if (totalCount == remainingCount || remainingCount % intervalSeconds == 0) {
                            sendCommMessageDispatchEvent("wifilocalMonitor:get dev set infor", false)
                        }
                    } else if (localInterval > 0) {
                        val intervalLimit = totalCount - localInterval
                        if (remainingCount <= intervalLimit && (remainingCount == intervalLimit || remainingCount % intervalSeconds == 0)) {
                            sendCommMessageDispatchEvent("wifilocalMonitor:get dev set infor", false)
                        }
                    }
                    remainingCount--
                    if (remainingCount < 0) {
                        if (forceRefresh) {
                            LoadDialogManager.getInstance().dismissLoadDialog()
                        }
                        packIndex = 0
                        packTotal = 0
                        if (setInfoTimer != null) {
                            setInfoTimer!!.dispose()
                            setInfoTimer = null
                        }
                        synchronized(listeners) {
                            for (listener in listeners.values) {
                                listener.onDeviceConnect(false, "")
                            }
                        }
                        startStatusPolling()
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Writes the stored parameter payload with forced sends and a countdown dialog. A type 1
     * result ends it with onTableUpdated. On timeout, the payload is dropped and onTableUpdated
     * reports false for the stored name.
     */
    fun downSetParameter(delaySeconds: Int = 0, intervalSeconds: Int = 8, totalCount: Int = 30) {
        val commandText: String
        if (setParamTimer != null) {
            setParamTimer!!.dispose()
            setParamTimer = null
        }
        commandText = messageBuilder.toString()
        if (TextUtils.isEmpty(messageBuilder.toString())) {
            return
        }
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    setParamTimer = d
                    commandPrompt = CountdownDialog.CountdownBuilder(ActivityManager.getInstance().getTopActivity())
                        .setTitleResId(R.string.view_wifi_config_reminder)
                        .setMessageResId(R.string.view_plant_comm_commandis)
                        .setCancelable(false)
                        .setSeconds(totalCount)
                        .setListener(object : CountdownDialog.OnCountdownListener {
                            override fun onTick(seconds: Int) {
                            }

                            override fun onComplete() {
                            }
                        }).show()
                }

                private var remainingCount = totalCount

                override fun onNext(t: Long) {
                    if (!TextUtils.isEmpty(messageBuilder.toString())) {
                        val localInterval = delaySeconds
                        if (localInterval == 0) {
                            if (totalCount == remainingCount || remainingCount % intervalSeconds == 0) {
                                sendCommMessageDispatchEvent(commandText, true)
                            }
                        } else if (localInterval > 0) {
                            val intervalLimit = totalCount - localInterval
                            if (remainingCount <= intervalLimit && (remainingCount == intervalLimit || remainingCount % intervalSeconds == 0)) {
                                sendCommMessageDispatchEvent(commandText, true)
                            }
                        }
                    }
                    remainingCount--
                    if (remainingCount < 0) {
                        messageBuilder.setLength(0)
                        if (setParamTimer != null) {
                            setParamTimer!!.dispose()
                            setParamTimer = null
                        }
                        synchronized(listeners) {
                            for (listener in listeners.values) {
                                listener.onTableUpdated(deviceNameBuilder.toString(), false)
                            }
                        }
                        startStatusPolling()
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Writes the stored credentials. PMTB_BLE gets a JSON write of two parameters, sent with force
     * false. Other modes get one text line with the ssid, the password and a time-zone offset,
     * sent with force true. It returns without a timer when the ssid is empty; an empty password
     * is still sent.
     */
    fun downSetNetWork(delaySeconds: Int = 0, intervalSeconds: Int = 8, totalCount: Int = 30) {
        val commandText: String
        if (setNetTimer != null) {
            setNetTimer!!.dispose()
            setNetTimer = null
        }
        val ssid = ssidBuilder.toString()
        val password = passwordBuilder.toString()
        if (TextUtils.isEmpty(ssid)) {
            return
        }
        var flag = true
        val builder = StringBuilder()
        if (CommMode.PMTB_BLE == CommManager.bleType) {
            // PMTB_BLE 用命令
            val jsonObject = JSONObject()
            jsonObject.put("commandId", 18)
            val kVArrayJson = JSONArray()
            val obj1 = JSONObject()
            obj1.put("paramId", 56)
            obj1.put("param", ssid)
            kVArrayJson.put(obj1)
            val obj2 = JSONObject()
            obj2.put("paramId", 57)
            obj2.put("param", password)
            kVArrayJson.put(obj2)
            jsonObject.put("param18Obj", kVArrayJson)
            builder.append(jsonObject.toString())
            flag = false
        } else {
            // 普通
            builder.append(if (TextUtils.isEmpty(timeBuilder.toString()))
                "WifiNetwork config AP:" + ssid + "##" + password + "##time##" + DeviceNetUtil.getTimeZoneOffsetText()
            else
                "WifiNetwork config AP:" + ssid + "##" + password + "##timeZMin##" + DeviceNetUtil.getTimeZoneOffsetCode())
            flag = true
        }
        commandText = builder.toString()
        val updateSoftwareVersion = flag
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    setNetTimer = d
                    LoadDialogManager.getInstance().show()
                }

                private var remainingCount = totalCount

                override fun onNext(t: Long) {
                    // Skips the send once a type 100 reply has cleared the credentials.
                    if (!TextUtils.isEmpty(ssidBuilder.toString())) {
                        val localInterval = delaySeconds
                        if (localInterval == 0) {
                            if (totalCount == remainingCount || remainingCount % intervalSeconds == 0) {
                                sendCommMessageDispatchEvent(commandText, updateSoftwareVersion)
                            }
                        } else if (localInterval > 0) {
                            val intervalLimit = totalCount - localInterval
                            if (remainingCount <= intervalLimit && (remainingCount == intervalLimit || remainingCount % intervalSeconds == 0)) {
                                sendCommMessageDispatchEvent(commandText, updateSoftwareVersion)
                            }
                        }
                    }
                    remainingCount--
                    if (remainingCount < 0) {
                        // Timeout reports nothing to listeners; it only closes the dialog and
                        // drops the credentials.
                        LoadDialogManager.getInstance().dismissLoadDialog()
                        ssidBuilder.setLength(0)
                        passwordBuilder.setLength(0)
                        if (setNetTimer != null) {
                            setNetTimer!!.dispose()
                            setNetTimer = null
                        }
                        startStatusPolling()
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Polls real info until a reply with InvSN, PV, BattList or eDtType stops it. On timeout,
     * onDeviceUpdate with false goes out only for a getRealInfoAndNotify request; onDeviceStatus
     * with false always goes out.
     */
    fun downTimeData(delaySeconds: Int = 0, intervalSeconds: Int = 8, totalCount: Int = 30, forceRefresh: Boolean = false) {
        if (realInfoTimer != null) {
            realInfoTimer!!.dispose()
            realInfoTimer = null
        }
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : Observer<Long> {
                private var remainingCount = totalCount

                override fun onSubscribe(d: Disposable) {
                    realInfoTimer = d
                    if (forceRefresh) {
                        LoadDialogManager.getInstance().show()
                    }
                }

                override fun onNext(t: Long) {
                    val localInterval = delaySeconds
                    if (localInterval == 0) {
                        if (totalCount == remainingCount || remainingCount % intervalSeconds == 0) {
                            sendCommMessageDispatchEvent("wifilocalMonitor:get dev real infor", false)
                        }
                    } else if (localInterval > 0) {
                        val intervalLimit = totalCount - localInterval
                        if (remainingCount <= intervalLimit && (remainingCount == intervalLimit || remainingCount % intervalSeconds == 0)) {
                            sendCommMessageDispatchEvent("wifilocalMonitor:get dev real infor", false)
                        }
                    }
                    remainingCount--
                    if (remainingCount < 0) {
                        if (realInfoTimer != null) {
                            realInfoTimer!!.dispose()
                            realInfoTimer = null
                        }
                        if (forceRefresh) {
                            LoadDialogManager.getInstance().dismissLoadDialog()
                        }
                        if (realInfoRequested) {
                            synchronized(listeners) {
                                for (listener in listeners.values) {
                                    listener.onDeviceUpdate(false, "")
                                }
                            }
                            realInfoRequested = false
                        }
                        synchronized(listeners) {
                            for (listener in listeners.values) {
                                listener.onDeviceStatus(false, "")
                            }
                        }
                        startStatusPolling()
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Counts the nine countdown request timers that are set and not yet disposed. The key,
     * auto-test, date, mode query, token, connection and heartbeat timers are left out. The
     * heartbeat uses this count to decide when the loading dialog can close. The method is open,
     * so a subclass can change the count.
     */
    open fun countActiveTimers(): Int {
        var count = 0
        if (realInfoTimer != null && !realInfoTimer!!.isDisposed) {
            count++
        }
        if (setInfoTimer != null && !setInfoTimer!!.isDisposed) {
            count++
        }
        if (setNetTimer != null && !setNetTimer!!.isDisposed) {
            count++
        }
        if (setParamTimer != null && !setParamTimer!!.isDisposed) {
            count++
        }
        if (basicInfoTimer != null && !basicInfoTimer!!.isDisposed) {
            count++
        }
        if (swVerTimer != null && !swVerTimer!!.isDisposed) {
            count++
        }
        if (commandTimer != null && !commandTimer!!.isDisposed) {
            count++
        }
        if (finStatusTimer != null && !finStatusTimer!!.isDisposed) {
            count++
        }
        if (modeTimer != null && !modeTimer!!.isDisposed) {
            count++
        }
        return count
    }
}
