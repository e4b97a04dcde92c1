/*
 * A test screen that connects to a module over Bluetooth or TCP, chosen by CommManager.connType,
 * and sends it commands through CommManager.delegate. The buttons issue queries, settings and
 * tests. Callbacks from the base class fill fields with the sent text, its hex form, the response
 * and a count. Connecting starts with a permission request, and the request code decides what
 * afterPermissionAccept does next: start a poll, call configureModule, or open a Bluetooth chooser
 * first. Destroying the screen clears DeviceStore and stops polling.
 */
package com.brirafen.solar

import android.Manifest
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import app.bluetooth.BluetoothScanner
import device.cache.DeviceStore
import app.comm.CommManager
import com.android.module_conn.base.BaseEasyModuleActivity
import com.android.module_core.base.BaseViewModel
import com.android.module_core.util.LogUtil
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.databinding.ActivityTest4Binding
import app.device2.DeviceNetUtil
import app.dialog2.BluetoothChooserDialog
import app.dialog2.SystemSettingsPrompt
import app.dialog2.WifiChooseDialog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import app.json.ConnectionType
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.util.concurrent.TimeUnit

class Test4Activity : BaseEasyModuleActivity<BaseViewModel, ActivityTest4Binding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_test4
    }

    override fun getViewModelId(): Int {
        return 76
    }

    /**
     * Each command button below except tvCheck returns early with a toast when the delegate is not
     * connected. The numeric arguments are passed on unchanged to CommManager.
     */
    override fun initListener() {
        // Wi-Fi is checked first, then location. A failed check shows its settings prompt and
        // stops, so one tap shows at most one prompt.
        baseDataBinding.tvCheck.setOnClickListener {
            if (!DeviceNetUtil.isWifiEnabled2()) {
                SystemSettingsPrompt.getInstance().showWifiPrompt()
                return@setOnClickListener
            }
            if (!DeviceNetUtil.isLocationEnabled()) {
                SystemSettingsPrompt.getInstance().showGpsPrompt()
                return@setOnClickListener
            }
            showSsidDialog()
        }
        // In Bluetooth mode the permission request is made only when isOpenBlueTooth returns true.
        // Any other connection type asks for fine location alone. Both paths continue in
        // afterPermissionAccept.
        setRightText("连接1", object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ConnectionType.CONN_TYPE_BLUETOOTH == CommManager.connType) {
                    if (isOpenBlueTooth()) {
                        requestBluetoothPermissions(REQUEST_BLUETOOTH)
                    }
                } else {
                    requestLocationPermission(REQUEST_LOCATION)
                }
            }

        })
        baseDataBinding.tvSend.setOnClickListener {
            if (!CommManager.delegate.isConnected()) {
                ToastUtil.showShort("请连接模块")
                return@setOnClickListener
            }
            // An empty SSID is refused. An empty password is allowed and is sent as an empty
            // string.
            if (TextUtils.isEmpty(baseDataBinding.evSsid.text.toString())) {
                ToastUtil.showShort("请输入路由器名称！")
                return@setOnClickListener
            }
            CommManager.delegate.setNetwork(
                baseDataBinding.evSsid.text.toString(),
                baseDataBinding.evPassword.text.toString(), 0, 8, 30
            )
        }

        baseDataBinding.tvData.setOnClickListener {
            if (!CommManager.delegate.isConnected()) {
                ToastUtil.showShort("请连接模块")
                return@setOnClickListener
            }
            CommManager.delegate.getRealInfoAndNotify(0, 5, 10, true)
        }
        baseDataBinding.tvDev.setOnClickListener {
            if (!CommManager.delegate.isConnected()) {
                ToastUtil.showShort("请连接模块")
                return@setOnClickListener
            }
            CommManager.delegate.getBasicInfo(0, 5, 10, true)
        }

        baseDataBinding.tvMode.setOnClickListener {
            if (!CommManager.delegate.isConnected()) {
                ToastUtil.showShort("请连接模块")
                return@setOnClickListener
            }
            CommManager.delegate.getMode(0, 8, 30, true, true)
        }
        baseDataBinding.tvModeCancel.setOnClickListener {
            if (!CommManager.delegate.isConnected()) {
                ToastUtil.showShort("请连接模块")
                return@setOnClickListener
            }

            CommManager.delegate.stopModeQuery()
        }

        baseDataBinding.tvParameter.setOnClickListener {
            if (!CommManager.delegate.isConnected()) {
                ToastUtil.showShort("请连接模块")
                return@setOnClickListener
            }
            CommManager.delegate.getParameter(0, 5, 15, true)
        }

        baseDataBinding.tvKey.setOnClickListener {
            if (!CommManager.delegate.isConnected()) {
                ToastUtil.showShort("请连接模块")
                return@setOnClickListener
            }
            CommManager.delegate.getDebugKey(1, 8, 15, false)

        }

        baseDataBinding.tvRefresh1.setOnClickListener {
            if (!CommManager.delegate.isConnected()) {
                ToastUtil.showShort("请连接模块")
                return@setOnClickListener
            }
            CommManager.delegate.disposeAll()
        }

        baseDataBinding.tvSelf.setOnClickListener {
            if (!CommManager.delegate.isConnected()) {
                ToastUtil.showShort("请连接模块")
                return@setOnClickListener
            }
            // The command is a fixed prefix followed by the JSON text holding CommVer, DevSN and
            // auTEn. CommVer is read from DeviceStore each time the button is tapped.
            val jsonObject = JSONObject()
            jsonObject.put("CommVer", DeviceStore.getCommVersion())
            jsonObject.put("DevSN", "020505004823280139")
            jsonObject.put("auTEn", 1)
            val command = "wifilocalMonitor:set cmd=$jsonObject"
            CommManager.delegate.startAutoTest(command, 0, 8, 15)

        }
        baseDataBinding.tvSelfResult.setOnClickListener {
            if (!CommManager.delegate.isConnected()) {
                ToastUtil.showShort("请连接模块")
                return@setOnClickListener
            }
            CommManager.delegate.getDevTestInfo(0, 5, 30, true)
        }
    }
    /**
     * These codes steer afterPermissionAccept. 100 calls configureModule directly, 101 opens the
     * Bluetooth chooser first, and 201, sent from onResume, starts the Wi-Fi and permission poll.
     */
    private val REQUEST_LOCATION = 100
    private val REQUEST_BLUETOOTH = 101
    private val REQUEST_LOCATION_AUTO = 201
    /**
     * Fine location is requested together with the two Bluetooth permissions under a single
     * request code.
     */
    private fun requestBluetoothPermissions(requestCode: Int) {
        requestPermission(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN
            ),
            requestCode
        )

    }
    private fun requestLocationPermission(requestCode: Int) {
        requestPermission(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            requestCode
        )

    }
    /**
     * Holds the subscription of the current permission poll, so that a new poll can dispose of the
     * old one.
     */
    private var disposable: Disposable? = null
    /**
     * Waits two seconds behind a loading indicator, then scans and shows the Wi-Fi chooser.
     * Choosing an SSID fills the name field, while a null SSID leaves the field unchanged.
     */
    private fun showSsidDialog() {
        Observable.timer(2, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(
            AndroidSchedulers.mainThread()
        ).`as`(RxLifecycleUtil.bindLifecycle(this)).subscribe(object : Observer<Long> {
            // The timer emits a single tick, which is ignored here. The chooser opens in
            // onComplete, which follows that tick.
            override fun onNext(t: Long) {

            }

            override fun onComplete() {
                dismissLoading()
                WifiChooseDialog.WifiChooseBuilder(this@Test4Activity).setOnWifiSelectListener { _, ssid, dialogInterface ->
                    dialogInterface.dismiss()
                    if (ssid != null) {
                        baseDataBinding.evSsid.setText(ssid)
                    }
                }.scanAndShow()
            }

            override fun onError(e: Throwable) {
                dismissLoading()
            }

            // Loading starts on subscribe, so it covers the whole wait. Both onComplete and
            // onError hide it.
            override fun onSubscribe(d: Disposable) {
                showLoading(true)
            }

        })
    }
    override fun onDownloadProgress(isSuccess: Boolean, number: Int, result: String, downTimeCount: Int){
        LogUtil.d("onSelfResultSuccess  "+isSuccess+"  "+number+"   => "+result);
    }
    override fun onCommCount(commCount: Int) {
        baseDataBinding.tvCount.text = "当前数量：$commCount"
    }

    /**
     * The title depends only on conn; isAutoConn is not read.
     */
    override fun onAutoConnect(isAutoConn: Boolean, conn: Boolean) {
        setTvTitle(if (conn) "已连接" else "未连接")
    }

    /**
     * The three output fields are made selectable so their text can be copied.
     */
    override fun createInit() {
        baseDataBinding.tvReq.setTextIsSelectable(true)
        baseDataBinding.tvHex.setTextIsSelectable(true)
        baseDataBinding.tvResponse.setTextIsSelectable(true)
    }

    /**
     * Shows the last command sent and its hex bytes. sendSuccessFlag and isTeaTextFlag are not
     * read, so the fields update whatever the outcome of the send.
     */
    override fun onCommandSent(
        sendCommMessage: String,
        byteValue: String,
        sendSuccessFlag: Boolean,
        isTeaTextFlag: Boolean
    ) {
        baseDataBinding.tvReq.text = sendCommMessage
        baseDataBinding.tvHex.text = byteValue
        LogUtil.d("Hex=>" + byteValue)
    }

    override fun onResponseReceived(responseMessage: String) {
        baseDataBinding.tvResponse.text = responseMessage
    }

    /**
     * A denial under any request code shows the same dialog, which leads to the app settings.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        AppSettingsDialog.Builder(this).setTitle(R.string.view_required_permission)
            .setRationale(R.string.view_required_permission_msg).build().show()
    }

    /**
     * In TCP mode every resume asks for location with REQUEST_LOCATION_AUTO. Coming back from the
     * settings screen therefore runs the check again, and a grant starts the poll.
     */
    override fun onResume() {
        super.onResume()
        if (ConnectionType.CONN_TYPE_TCP == CommManager.connType) {
            requestLocationPermission(REQUEST_LOCATION_AUTO)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // DeviceStore is cleared and polling is stopped after the base class's teardown.
        DeviceStore.clearAll()
        CommManager.delegate.stopPolling(true)
    }

    /**
     * Request codes other than these three do nothing.
     */
    override fun afterPermissionAccept(requestCode: Int) {
        if (REQUEST_LOCATION_AUTO == requestCode) {
            startPermissionPolling()
        } else if (REQUEST_LOCATION == requestCode) {
            CommManager.delegate.configureModule(false, true)
        } else if ((REQUEST_BLUETOOTH == requestCode)) {

            // During the scan a loading indicator shows, and a scan failure hides it. A selected
            // device is stored in BluetoothScanner before configureModule is called, the same call
            // the location path makes.
            BluetoothChooserDialog.Builder(this).setListener(object :
                BluetoothChooserDialog.DeviceListener {
                override fun onScanStart() {
                    showLoading()
                }

                override fun onScanFailed() {
                    dismissLoading()
                }

                override fun onDeviceSelected(
                    dialogInterface: DialogInterface,
                    blueToothEntity: BluetoothScanner.BlueToothEntity
                ) {
                    dialogInterface.dismiss()
                    BluetoothScanner.setSelectedEntity(blueToothEntity)
                    LogUtil.d("选择蓝牙 => $blueToothEntity")
                    CommManager.delegate.configureModule(false, true)
                }


            }).loadDevices()

        }
    }

    override fun onUiLayout() {
        setTvTitle("已断开")
    }
    /**
     * Any earlier poll is disposed of first, so at most one interval runs from this method at a
     * time.
     */
    private fun startPermissionPolling() {
        if (disposable != null) {
            disposable!!.dispose()
            disposable = null
        }
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        // Ticks start at once and repeat every 5 s. A tick passes only while Wi-Fi is on and fine
        // location is held; the first one ends the poll and re-requests location with
        // REQUEST_LOCATION, whose grant starts a connection.
        Observable.interval(0, 5, TimeUnit.SECONDS).filter {
            DeviceNetUtil.isWifiEnabled2() && EasyPermissions.hasPermissions(this@Test4Activity, *permissions)
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle(this)).subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    this@Test4Activity.disposable = d
                }

                // Disposing of the subscription inside the first passing tick stops all later
                // ticks, so each poll requests location only once.
                override fun onNext(t: Long) {
                    disposable?.dispose()
                    requestLocationPermission(REQUEST_LOCATION)
                }

                override fun onComplete() {
                }

                // Completion and errors are ignored, so a failed poll just stops without notice.
                override fun onError(e: Throwable) {
                }
            })
    }
}
