/*
 * Drives a connection diagnosis screen that tracks a chain running from the phone through a module
 * to a device, a router and a server. JSON responses from the module are parsed, their three flags
 * redraw the status icons, and their log entries are queued in pendingLogs. A 500 ms feed moves
 * queued entries into the list one at a time. A 120-second countdown starts on create and on
 * refresh, and it is cancelled only when a response reports all three flags as 0; otherwise, when
 * it runs out, a dialog lists each stage whose stored flag is not 0. Over TCP, a reconnect timer
 * prompts the user every 10 seconds while the link stays down, and finish() stops the mode query
 * that connectDevice starts.
 */
package com.brirafen.solar.ui.user.activity.module

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.comm.CommManager
import app.json.ConnectionType
import app.dialog.ConfigWifiResultDialog
import app.dialog2.WifiSettingsPrompt

import com.android.module_conn.base.BaseEasyModuleActivity
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.base.BaseViewModel
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ImageUtils
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxLifecycleUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityModuleNetStatusBinding
import com.brirafen.solar.model.entity.NetModuleRootEntity
import com.brirafen.solar.ui.all.activity.wifi.HelpCommLabelActivity
import com.brirafen.solar.ui.all.activity.wifi.WifiHelpActivity

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.LinkedList
import java.util.concurrent.TimeUnit

class ModeNetStatusActivity : BaseEasyModuleActivity<BaseViewModel, ActivityModuleNetStatusBinding>() {

    /**
     * Each of these three fields is filled in the matching observer's onSubscribe, so the start
     * methods can dispose the previous subscription before they create a new one.
     */
    private var logDisposable: Disposable? = null
    private var reconnectDisposable: Disposable? = null
    private var countdownDisposable: Disposable? = null
    /**
     * Set only by the scroll listener: true when the list becomes idle and false while it scrolls.
     * Before the first scroll-state change it stays false, so new log rows do not auto-scroll
     * until then.
     */
    private var autoScroll: Boolean = false
    /**
     * Base delay for the success ticks. Router adds 500 and net adds 1000, so when all three pass
     * together the ticks appear at 1000, 1500 and 2000 ms.
     */
    private val delayMillis: Long = 1000
    private val adapter by lazy { StatusLogAdapter(this) }
    /**
     * Template entity. Copies of it with currentStatus set to 5, 8 or 9 build the log lines that
     * the screen generates itself rather than receiving from the module.
     */
    private val moduleEntity =
        NetModuleRootEntity("", -1, -1, -1, "", -1, "", "", "", -1)
    /**
     * Passed to every log-building call on NetModuleRootEntity. It is cleared on an auto-connect
     * and on a refresh, which resets whatever those calls record in it.
     */
    private val logMap by lazy { HashMap<Int, NetModuleRootEntity>() }
    /**
     * FIFO queue that response and connection callbacks append to and that startLogFeed drains
     * from the head.
     */
    private val pendingLogs by lazy { LinkedList<NetModuleRootEntity>() }

    private val gson by lazy { Gson() }

    /**
     * Last flags stored from a response, when resetFlag is true. They stay -1 until the first
     * response arrives, and calls that only redraw (resetFlag false) leave them untouched. The
     * countdown reads them when it expires, and any value other than 0 counts as failed.
     */
    private var devStatus: Int = -1
    private var routerStatus: Int = -1
    private var netStatus: Int = -1

    companion object Launcher {
        private const val deviceTypeKey = "config_wifi_device_type"

        private const val deviceConfigKey = "config_wifi_device"

        fun getDeviceTypeKey(): String {
            return deviceTypeKey
        }

        fun getDeviceKey(): String {
            return deviceConfigKey
        }

        /**
         * The boolean extra makes startLogFeed queue the config log first. The type extra is read
         * everywhere with a default of 0, and 0 is the layout that shows the device chain.
         */
        fun launch(context: Context, devicePageConfig: Boolean = false, deviceType: Int = 0) {
            Intent(context, ModeNetStatusActivity::class.java).apply {
                putExtra(getDeviceKey(), devicePageConfig)
                putExtra(getDeviceTypeKey(), deviceType)
                context.startActivity(this)
            }
        }
    }

    /**
     * Parses the response, queues its log entries, shows the SSID and redraws the three stages
     * while storing the flags. Any exception, including a JSON parse failure, is caught and
     * ignored, so steps already done stay applied and the remaining ones are skipped.
     */
    override fun onResponseReceived(responseMessage: String) {
        try {
            val rootEntity = gson.fromJson(responseMessage, NetModuleRootEntity::class.java)
            val deviceType = intent.getIntExtra(getDeviceTypeKey(), 0)
            pendingLogs.addAll(rootEntity.currentTcpLogToValueInt(logMap, deviceType))

            baseDataBinding.tvWifiSsid.text = rootEntity.wifiSSIDValue()

            val devFlag = rootEntity.devFlag()
            val routerFlag = rootEntity.routerFlag()
            val netFlag = rootEntity.netFlag()

            updateDevStatus(devFlag, true)
            updateRouterStatus(routerFlag, true)
            updateNetStatus(netFlag, true)

            // The countdown is cancelled only while it is running and all three flags are 0. For
            // example, flags 0/0/1 leave it running, and it can still show the failure dialog at
            // expiry.
            if (null != countdownDisposable && (0 == rootEntity.devFlag())
                && (0 == rootEntity.routerFlag())
                && (0 == rootEntity.netFlag())
            ) {
                countdownDisposable?.dispose()
                countdownDisposable = null

                baseDataBinding.ivNetDown.visibility = View.INVISIBLE
                baseDataBinding.tvNetDown.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Called when the connection is established or lost. On success it marks the phone link green,
     * starts the mode query and queues a status-8 connection log. On failure it resets every
     * indicator to -1.
     */
    override fun onAutoConnect(isAutoConn: Boolean, conn: Boolean) {
        if (conn) {
            baseDataBinding.ivGifLeft.setImageResource(R.drawable.shape_wifi_status_success)
            baseDataBinding.ivMobileIng.setImageResource(R.mipmap.icon_conn_vertical_success)
            baseDataBinding.ivMobileStatus.visibility = View.VISIBLE

            connectDevice()
            if (isAutoConn) {
                // On an automatic connection, logMap is cleared before the connection log is
                // built.
                logMap.clear()
            }
            pendingLogs.addAll(moduleEntity.copy(currentStatus = 8).currentTcpConnLogToValueInt(logMap))

            WifiSettingsPrompt.getInstance().dismissDialog()
            // Once connected, the reconnect prompt is no longer needed, so its timer is stopped.
            reconnectDisposable?.dispose()
            reconnectDisposable = null
        } else {
            baseDataBinding.ivNetRefresh.clearAnimation()
            ImageUtils.GlideEngine.createGlideEngine()
                .loadAsGifFirstImage(this, R.drawable.icon_gif_status, baseDataBinding.ivGifLeft)
            baseDataBinding.ivMobileIng.setImageResource(R.mipmap.icon_conn_vertical_default)
            baseDataBinding.ivMobileStatus.visibility = View.INVISIBLE

            updateDevStatus(-1)
            updateRouterStatus(-1)
            updateNetStatus(-1)

            // Only TCP connections get the 10-second reminder, and a new timer starts only when
            // none is live.
            if (ConnectionType.CONN_TYPE_TCP == CommManager.connType) {
                if ((null == reconnectDisposable) || reconnectDisposable!!.isDisposed) {
                    startReconnectTimer()
                }
            }

            // The status-9 disconnect log is queued only when the delegate really reports no
            // connection.
            if (!CommManager.delegate.isConnected()) {
                pendingLogs.addAll(moduleEntity.copy(currentStatus = 9).currentDisconnectLogToValueInt(logMap))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_module_net_status
    }

    override fun getViewModelId(): Int {
        return 81
    }

    /**
     * Sets the title and the help icon, sizes the diagram views from the window width, shows or
     * hides the parts that depend on deviceType, resets the indicators, and then starts the
     * countdown and the log feed, in that order.
     */
    override fun createInit() {
        setTvTitle(R.string.view_wifi_diagnosis)

        val deviceType = intent.getIntExtra(getDeviceTypeKey(), 0)
        setRight1Icon(R.mipmap.icon_question_comm) {
            onHelpClick(deviceType, it)
        }

        // The 5 dp gap is applied above and below each log row.
        val itemMargin = DisplayUtil.dp2px(this, 5f)
        baseDataBinding.recyclerView.addItemDecoration(
            ItemSpacesDecoration(
                0,
                itemMargin,
                0,
                itemMargin
            )
        )
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager = linearLayoutManager
        baseDataBinding.recyclerView.adapter = adapter

        ImageUtils.GlideEngine.createGlideEngine()
            .loadAsGifFirstImage(this, R.drawable.icon_net_down_time, baseDataBinding.ivNetDown)
        ImageUtils.GlideEngine.createGlideEngine().loadAsGifImage(this, R.drawable.icon_net_down_time, baseDataBinding.ivNetDown)

        val width = DisplayUtil.getWindowWidth(applicationContext)

        // Sizes are scaled from a 375-wide design. For a width of 1080, mobileWidth is 24 × 1080 /
        // 375 = 69.12 and the height is 34 × 69.12 / 24 = 97.92, and toInt truncates these to 69 ×
        // 97 px.
        val mobileWidth = 24f * width / 375f
        val mobileHeight = 34f * mobileWidth / 24f
        val mobileParams =
            LinearLayout.LayoutParams(mobileWidth.toInt(), mobileHeight.toInt())
        mobileParams.gravity = Gravity.CENTER_HORIZONTAL
        mobileParams.topMargin = DisplayUtil.dp2px(this, -20f)
        baseDataBinding.ivMobile.layoutParams = mobileParams

        val wifiHeight = 5f.let { DisplayUtil.dp2px(this, it) }
        // The module image takes 64/345 of the width and keeps a 64:46 ratio. At a width of 1080
        // this gives 200.35 × 144.0, which truncates to 200 × 143.
        val wifiWidth = width * 64 * 1.0f / 345
        val wifiHeight2 = wifiWidth * 46 * 1.0f / 64
        val wifiParams =
            RelativeLayout.LayoutParams(wifiWidth.toInt(), wifiHeight2.toInt())
        wifiParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        wifiParams.leftMargin = wifiHeight
        wifiParams.rightMargin = wifiHeight
        baseDataBinding.layoutWifiModule.layoutParams = wifiParams

        val invWidth = width * 51 * 1.0f / 345
        val invHeight = invWidth * 46 * 1.0f / 51
        val invParams =
            LinearLayout.LayoutParams(invWidth.toInt(), invHeight.toInt())
        baseDataBinding.ivInverter.layoutParams = invParams

        // These literals are Double, so this size is computed in Double before toInt. The router
        // keeps a 45.61:35.18 ratio.
        val routerWidth = width * 45.61 * 1.0 / 345
        val routerHeight = routerWidth * 35.18 * 1.0 / 45.61
        val routerParams =
            LinearLayout.LayoutParams(routerWidth.toInt(), routerHeight.toInt())
        baseDataBinding.ivRouter.layoutParams = routerParams

        // The width comes from a 50/375 share, but the height uses a 36.04/43.65 ratio. At a width
        // of 1080 this gives 144 × 118.9, which truncates to 144 × 118.
        val serverWidth = 50 * width * 1.0f / 375
        val serverHeight = 36.04f * serverWidth * 1.0f / 43.65
        val serverParams =
            LinearLayout.LayoutParams(serverWidth.toInt(), serverHeight.toInt())
        baseDataBinding.ivServer.layoutParams = serverParams

        // Each dot is an 8 dp square. The 6 dp value is used as the center dot's side margins, and
        // 17 dp is the top margin shared by all three dots.
        val statusWidth = 8f.let { DisplayUtil.dp2px(this, it) }
        val statusHeight = 6f.let { DisplayUtil.dp2px(this, it) }
        val statusMargin = 17f.let { DisplayUtil.dp2px(this, it) }
        val centerParams = RelativeLayout.LayoutParams(statusWidth, statusWidth)
        centerParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        centerParams.leftMargin = statusHeight
        centerParams.rightMargin = statusHeight
        centerParams.topMargin = statusMargin
        baseDataBinding.ivGifCenter.layoutParams = centerParams

        val leftParams = RelativeLayout.LayoutParams(statusWidth, statusWidth)
        // The left and right dots are placed relative to the center dot through
        // R.id.iv_gif_center, so the center dot's layout params must be set first.
        leftParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_gif_center)
        leftParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        leftParams.topMargin = statusMargin
        baseDataBinding.ivGifLeft.layoutParams = leftParams

        val rightParams = RelativeLayout.LayoutParams(statusWidth, statusWidth)
        rightParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_gif_center)
        rightParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        rightParams.topMargin = statusMargin
        baseDataBinding.ivGifRight.layoutParams = rightParams

        // The horizontal connector is rotated 180° so that the same drawables point the other way
        // on the left side.
        baseDataBinding.ivLeftIng.rotation = 180f
        // Only deviceType 0 shows the device, module, server and label parts. INVISIBLE keeps
        // their space in the layout, while the GONE cases below collapse it.
        baseDataBinding.layoutInvDevice.visibility =
            if (deviceType == 0) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        baseDataBinding.ivLeftIng.visibility =
            if (deviceType == 0) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        baseDataBinding.layoutInverterStatus.visibility =
            if (deviceType == 0) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        baseDataBinding.layoutNetStatus.visibility =
            if (deviceType == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        baseDataBinding.layoutNetIcon.visibility =
            if (deviceType == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

        baseDataBinding.layoutWifiModule.visibility =
            if (deviceType == 0) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

        // The UDP image is shown only for deviceType 1.
        baseDataBinding.ivUdp.visibility =
            if (1 == deviceType) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

        baseDataBinding.tvWifiLabel.visibility =
            if (deviceType == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // These calls only reset the visuals: resetFlag defaults to false, so the stored flags
        // keep their values.
        updateDevStatus(-1)
        updateRouterStatus(-1)
        updateNetStatus(-1)

        startNetDownCountdown()
        startLogFeed()
    }

    /**
     * Starts the module's mode query. finish() calls stopModeQuery to end it.
     */
    private fun connectDevice() {
        CommManager.delegate.startModeQuery(0, 8)
    }

    override fun onModuleChanged(moduleName: String) {
        baseDataBinding.tvMobileSsid.text = moduleName
    }

    override fun initListener() {
        // The refresh icon either reconfigures the link or re-runs the diagnosis, depending on the
        // connection state.
        baseDataBinding.ivNetRefresh.setOnClickListener {
            onRefreshClick(it)
        }

        baseDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                autoScroll = (newState == RecyclerView.SCROLL_STATE_IDLE)
            }
        })

        // Any connection change reported by the prompt restarts the reconnect timer, whatever the
        // boolean is.
        WifiSettingsPrompt.getInstance().setCallback {
            onConnectionChanged(it)
        }
    }

    /**
     * The first tick comes after 10 s and then one every 10 s. Ticks are dropped while the
     * delegate is connected, so the prompt appears only while the link is down. Subscribing again
     * replaces the old timer, and the lifecycle binding ends it with the screen.
     */
    private fun startReconnectTimer() {
        reconnectDisposable?.dispose()
        reconnectDisposable = null
        Observable.interval(10, 10, TimeUnit.SECONDS)
            .filter {
                !CommManager.delegate.isConnected()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    reconnectDisposable = d
                }

                override fun onNext(t: Long) {
                    // deviceType 1 gets a fixed tip message, and other types get the Wi-Fi change
                    // reminder.
                    if (1 == intent.getIntExtra(getDeviceTypeKey(), 0)) {
                        WifiSettingsPrompt.getInstance()
                            .showMessage(getString(R.string.view_wifi_diagnosis_MI_tip0))
                    } else {
                        WifiSettingsPrompt.getInstance().showChangeReminder()
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Ticks come at 0 ms and then every 500 ms, and each tick moves at most one queued entry into
     * the list. Six queued entries therefore appear over about 2.5 s. The timer keeps running
     * while the queue is empty.
     */
    private fun startLogFeed() {
        logDisposable?.dispose()
        logDisposable = null
        Observable.interval(0, 500, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    logDisposable = d
                    // When launched from the device page, the status-5 config log is queued before
                    // the first tick, so it is shown first.
                    if (intent.getBooleanExtra(getDeviceKey(), false)) {
                        val list = moduleEntity.copy(currentStatus = 5).currentTcpConnConfigLogToValueInt(logMap)
                        pendingLogs.addAll(list)
                    }
                }

                override fun onNext(t: Long) {
                    if (pendingLogs.size > 0) {
                        val data = pendingLogs[0]
                        adapter.appendNotifyData(data)

                        pendingLogs.removeAt(0)
                        if (autoScroll) {
                            // When auto-scroll is on, the list scrolls to the end right away and
                            // again 300 ms later, after the appended row has been added.
                            baseDataBinding.recyclerView.smoothScrollToPosition(adapter.count)
                            baseDataBinding.recyclerView.postDelayed({
                                baseDataBinding.recyclerView.smoothScrollToPosition(
                                    adapter.count
                                )
                            }, 300)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * onSubscribe runs right when the 2-second timer is subscribed. The logMap clear, the loading
     * tip, the status-8 refresh log and the mode query therefore all happen at once. The timer
     * then completes whether or not its value passes the connected filter, so onComplete hides the
     * loading after 2 s.
     */
    private fun startRefreshDelay() {
        Observable.timer(2, TimeUnit.SECONDS)
            .filter {
                CommManager.delegate.isConnected()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    logMap.clear()

                    val tip = getString(R.string.view_wifi_logo_connect_reDiagnose) + "......"
                    showLoading(false, tip)
                    pendingLogs.addAll(moduleEntity.copy(currentStatus = 8).currentRefreshLogToValueInt(logMap))
                    connectDevice()
                }

                override fun onNext(t: Long) {  }

                override fun onComplete() {
                    dismissLoading()
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * The count starts at 120 and the first tick fires at 0 s. Each tick shows the current count
     * and then decrements it, so ticks at 0 to 120 s show 120 down to 0. The tick at 121 s finds
     * -1 and runs the expiry branch.
     */
    private fun startNetDownCountdown() {
        //0 - 120s倒计时
        countdownDisposable?.dispose()
        countdownDisposable = null
        var countdown = 120 // 倒计时秒数

        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    countdownDisposable = d

                    baseDataBinding.ivNetDown.visibility = View.VISIBLE
                    baseDataBinding.tvNetDown.visibility = View.VISIBLE
                    baseDataBinding.tvNetDown.text = "$countdown s"
                }

                override fun onNext(t: Long) {
                    // 更新倒计时的 UI
                    if (countdown < 0) {
                        WifiSettingsPrompt.getInstance().dismissDialog()

                        baseDataBinding.ivNetDown.visibility = View.INVISIBLE
                        baseDataBinding.tvNetDown.visibility = View.INVISIBLE
                        // This block runs only while the countdown is still held. It builds a list
                        // numbered only over the failing stages. For example, stored flags 0/1/-1
                        // give "\n1、router text\n2、server text", so a list without the device
                        // entry begins with a line break.
                        countdownDisposable?.let {
                            val message = StringBuffer()
                            var index = 0
                            if (devStatus != 0) {
                                message.append(++index)
                                message.append("、").append(getString(R.string.view_wifi_config_n_error_toast))
                            }

                            if (routerStatus != 0) {
                                message.append("\n")
                                message.append(++index)
                                message.append("、").append(getString(R.string.view_wifi_config_l_error_toast))
                            }

                            if (netStatus != 0) {
                                message.append("\n")
                                message.append(++index)
                                message.append("、").append(getString(R.string.view_wifi_config_s_error_toast))
                            }

                            // All three passed, so no dialog is shown. This return leaves onNext
                            // and skips the dispose below, so the countdown is disposed here.
                            if (message.isEmpty()) {
                                countdownDisposable?.dispose()
                                countdownDisposable = null
                                return
                            }

                            // The three stages are redrawn with the stored flags, and resetFlag is
                            // false so those flags are not overwritten.
                            updateDevStatus(devStatus, false)
                            updateRouterStatus(routerStatus, false)
                            updateNetStatus(netStatus, false)

                            // The back button only closes the dialog, and the help button closes
                            // it and opens WifiHelpActivity.
                            ConfigWifiResultDialog.ConfigWifiResultBuilder(this@ModeNetStatusActivity)
                                .setTitleRes(R.string.view_wifi_config_reminder)
                                .setMessage(message.toString())
                                .setGravity(Gravity.LEFT)
                                .setCancelButtonRes(R.string.view_normal_back) { dialog, _ ->
                                    dialog?.dismiss()
                                }
                                .setConfirmButtonRes(R.string.view_wifi_setting_help) { dialog, _ ->
                                    dialog?.dismiss()
                                    startActivity(WifiHelpActivity::class.java)
                                }.show()
                        }

                        // Disposing here stops further ticks after the dialog is shown, and
                        // countdownDisposable is cleared so a response or a restart does not touch
                        // the old subscription.
                        countdownDisposable?.dispose()
                        countdownDisposable = null
                    } else {
                        baseDataBinding.tvNetDown.text = "$countdown s"
                    }

                    // 倒计时减一
                    countdown--
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * deviceType 1 opens a label page with the matching title and content, and every other type
     * opens the general Wi-Fi help page.
     */
    private fun onHelpClick(deviceType: Int, view: View) {
        if (1 == deviceType) {
            val title = getString(R.string.view_wifi_diagnosis_MI_help)
            val content = getString(R.string.view_wifi_diagnosis_MI_helpContent)
            HelpCommLabelActivity.start(this@ModeNetStatusActivity, title, content)
        } else {
            startActivity(WifiHelpActivity::class.java)
        }
    }

    /**
     * While disconnected, this shows a toast and asks the delegate to configure the module. While
     * connected, it resets the indicators without touching the stored flags, restarts the
     * 120-second countdown and queues the delayed re-diagnosis.
     */
    private fun onRefreshClick(view: View) {
        if (!CommManager.delegate.isConnected()) {
            ToastUtil.showShort(R.string.view_wifi_config_tcp_conn_toast)
            CommManager.delegate.configureModule(true, true)
        } else {

            updateDevStatus(-1)
            updateRouterStatus(-1)
            updateNetStatus(-1)

            startNetDownCountdown()
            startRefreshDelay()
        }
    }

    /**
     * startReconnectTimer disposes any running timer first, so repeated changes leave only one
     * timer live.
     */
    override fun onConnectionChanged(connected: Boolean) {
        startReconnectTimer()
    }

    /**
     * Coming back to the screen over TCP closes any open prompt and restarts the reminder if the
     * link is still down.
     */
    override fun onResume() {
        super.onResume()

        if (ConnectionType.CONN_TYPE_TCP == CommManager.connType) {
            WifiSettingsPrompt.getInstance().dismissDialog()
            if (!CommManager.delegate.isConnected()) {
                startReconnectTimer()
            }
        }
    }

    /**
     * resetFlag decides whether status is stored for the countdown. Status -1 resets the device
     * stage, 0 marks it passed, 1 shows it as checking, and any other value changes nothing.
     */
    fun updateDevStatus(status: Int, resetFlag: Boolean = false) {
        if (resetFlag) {
            devStatus = status
        }

        if (-1 == status) {
            ImageUtils.GlideEngine.createGlideEngine().loadAsGifFirstImage(this, R.drawable.icon_gif_status, baseDataBinding.ivGifCenter)
            baseDataBinding.ivLeftIng.setImageResource(R.mipmap.icon_conn_horizontal_default)
            baseDataBinding.ivInverterStatus.visibility = View.INVISIBLE
        } else if (0 == status) {
            baseDataBinding.ivGifCenter.setImageResource(R.drawable.shape_wifi_status_success)
            // The success tick is scheduled only while it is still hidden. Repeated 0 responses
            // therefore do not restart the animation, and after 1000 ms the tick appears.
            if (View.VISIBLE != baseDataBinding.ivInverterStatus.visibility) {
                Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(RxLifecycleUtil.bindLifecycle(this))
                    .subscribe(object : Observer<Long> {
                        override fun onSubscribe(d: Disposable) {
                            ImageUtils.GlideEngine.createGlideEngine().loadAsGifImage(
                                this@ModeNetStatusActivity,
                                R.drawable.icon_status_check_horizontal_ing,
                                baseDataBinding.ivLeftIng
                            )
                        }

                        // A timer emits once and then completes, so onNext and onComplete set the
                        // same final state.
                        override fun onNext(t: Long) {
                            baseDataBinding.ivInverterStatus.visibility = View.VISIBLE
                            baseDataBinding.ivLeftIng.setImageResource(R.mipmap.icon_conn_horizontal_success)
                        }

                        override fun onComplete() {
                            baseDataBinding.ivInverterStatus.visibility = View.VISIBLE
                            baseDataBinding.ivLeftIng.setImageResource(R.mipmap.icon_conn_horizontal_success)
                        }

                        override fun onError(e: Throwable) {
                        }
                    })
            }
        } else if (1 == status) {
            ImageUtils.GlideEngine.createGlideEngine().loadAsGifImage(this, R.drawable.icon_gif_status, baseDataBinding.ivGifCenter)
            ImageUtils.GlideEngine.createGlideEngine().loadAsGifImage(this, R.drawable.icon_status_check_horizontal_ing, baseDataBinding.ivLeftIng)
            baseDataBinding.ivInverterStatus.visibility = View.INVISIBLE
        }
    }

    /**
     * Works the same way as updateDevStatus for the router stage, with its success tick appearing
     * 1500 ms after the first 0.
     */
    fun updateRouterStatus(status: Int, resetFlag: Boolean = false) {
        if (resetFlag) {
            routerStatus = status
        }

        if (-1 == status) {
            baseDataBinding.ivRightIng.setImageResource(R.mipmap.icon_conn_horizontal_default)
            baseDataBinding.ivRouterStatus.visibility = View.INVISIBLE
        } else if (0 == status) {
            // The checking animation plays until the delayed tick replaces it.
            if (View.VISIBLE != baseDataBinding.ivRouterStatus.visibility) {
                Observable.timer(delayMillis + 500, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(RxLifecycleUtil.bindLifecycle(this))
                    .subscribe(object : Observer<Long> {
                        override fun onSubscribe(d: Disposable) {
                            ImageUtils.GlideEngine.createGlideEngine().loadAsGifImage(
                                this@ModeNetStatusActivity,
                                R.drawable.icon_status_check_horizontal_ing,
                                baseDataBinding.ivRightIng
                            )
                        }

                        override fun onNext(t: Long) {
                            baseDataBinding.ivRightIng.setImageResource(R.mipmap.icon_conn_horizontal_success)
                            baseDataBinding.ivRouterStatus.visibility = View.VISIBLE

                        }

                        override fun onComplete() {
                            baseDataBinding.ivRightIng.setImageResource(R.mipmap.icon_conn_horizontal_success)
                            baseDataBinding.ivRouterStatus.visibility = View.VISIBLE
                        }

                        override fun onError(e: Throwable) {
                        }
                    })
            }
        } else if (1 == status) {
            ImageUtils.GlideEngine.createGlideEngine().loadAsGifImage(this, R.drawable.icon_status_check_horizontal_ing, baseDataBinding.ivRightIng)
            baseDataBinding.ivRouterStatus.visibility = View.INVISIBLE
        }
    }

    /**
     * Works like the other two for the server stage, with a 2000 ms delay for the success tick.
     * Here the last branch covers every value other than -1 and 0, not just 1.
     */
    fun updateNetStatus(status: Int, resetFlag: Boolean = false) {
        if (resetFlag) {
            netStatus = status
        }

        if (-1 == status) {
            ImageUtils.GlideEngine.createGlideEngine().loadAsGifFirstImage(this, R.drawable.icon_gif_status, baseDataBinding.ivGifRight)
            ImageUtils.GlideEngine.createGlideEngine().loadAsGifFirstImage(
                this,
                R.drawable.icon_status_check_vertical_ing,
                baseDataBinding.ivServerIng
            )
            baseDataBinding.ivServerStatus.visibility = View.INVISIBLE
        } else if (0 == status) {
            baseDataBinding.ivGifRight.setImageResource(R.drawable.shape_wifi_status_success)
            if (View.VISIBLE != baseDataBinding.ivServerStatus.visibility) {
                Observable.timer(delayMillis + 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(RxLifecycleUtil.bindLifecycle(this))
                    .subscribe(object : Observer<Long> {
                        override fun onSubscribe(d: Disposable) {
                            ImageUtils.GlideEngine.createGlideEngine().loadAsGifImage(
                                this@ModeNetStatusActivity,
                                R.drawable.icon_status_check_vertical_ing,
                                baseDataBinding.ivServerIng
                            )
                        }

                        override fun onNext(t: Long) {
                            baseDataBinding.ivServerIng.setImageResource(R.mipmap.icon_conn_vertical_success)
                            baseDataBinding.ivServerStatus.visibility = View.VISIBLE

                        }

                        override fun onComplete() {
                            baseDataBinding.ivServerIng.setImageResource(R.mipmap.icon_conn_vertical_success)
                            baseDataBinding.ivServerStatus.visibility = View.VISIBLE
                        }

                        override fun onError(e: Throwable) {
                        }
                    })
            }
        } else {
            ImageUtils.GlideEngine.createGlideEngine().loadAsGifImage(this, R.drawable.icon_gif_status, baseDataBinding.ivGifRight)
            ImageUtils.GlideEngine.createGlideEngine().loadAsGifImage(this, R.drawable.icon_status_check_vertical_ing, baseDataBinding.ivServerIng)
            baseDataBinding.ivServerStatus.visibility = View.INVISIBLE
        }
    }

    /**
     * Stops the mode query started by connectDevice when the screen closes.
     */
    override fun finish() {
        super.finish()
        CommManager.delegate.stopModeQuery()
    }

    /**
     * Renders the log rows from item_wifi_status_log, with each item read as a
     * NetModuleRootEntity.
     */
    class StatusLogAdapter(context: Context) : BaseRecyclerAdapter<Any, BaseViewHolder>(context) {
        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val data = getItem(position) as NetModuleRootEntity?
            val textView = holder?.getView<TextView>(R.id.tv_content)
            // The row text comes from the entry's own formatting.
            textView?.text = data?.tagLogToValueUnit()
            // A row is marked selected only when the entry's currentStatus is 0. A null entry
            // gives false.
            textView?.isSelected = (0 == data?.currentStatus)
        }

        override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val convertView = LayoutInflater.from(context).inflate(R.layout.item_wifi_status_log, parent, false)
            return BaseViewHolder(convertView)
        }
    }
}
