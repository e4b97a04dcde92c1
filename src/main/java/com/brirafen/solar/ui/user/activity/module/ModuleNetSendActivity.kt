/*
 * Collects a router name and password and hands them to ModuleNetSendCommActivity. Each resume
 * requests fine location with code 100; a grant starts a five-second poll that asks WifiManager to
 * scan while Wi-Fi is on and the permission is held. The check button needs Wi-Fi and location on,
 * then shows loading for two seconds and opens WifiChooseDialog, whose pick fills the router
 * field. The next button is enabled only through onAutoConnect and, given a router name, passes
 * both fields forward and finishes this screen. The poll's Disposable lives in subscription so a
 * restart or onDestroy can stop it.
 */
package com.brirafen.solar.ui.user.activity.module

import android.Manifest
import android.net.wifi.WifiManager
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.android.module_conn.base.BaseConnViewModel
import com.android.module_conn.base.BaseEasyModuleActivity
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityModuleWifiSendBinding
import com.brirafen.solar.ui.all.activity.wifi.WifiLabelActivity
import app.comm.CommManager
import app.comm.HeartbeatManager
import app.device2.DeviceNetUtil
import app.dialog2.SystemSettingsPrompt
import app.dialog2.WifiChooseDialog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.json.ConnectionType
import pub.devrel.easypermissions.EasyPermissions
import java.util.concurrent.TimeUnit

/**
 * 模块联网 输入wifi和密码
 */
class ModuleNetSendActivity :
    BaseEasyModuleActivity<BaseConnViewModel, ActivityModuleWifiSendBinding>() {

    /**
     * Handle of the running scan poll; set in onSubscribe, cleared on restart and in onDestroy.
     */
    private var subscription: Disposable? = null
    private fun startWifiScanPolling() {
        // 先清理掉旧的轮询任务，这个不删可能会有两个轮询同时工作
        subscription?.dispose()
        subscription = null
        // The filter rechecks this permission and Wi-Fi on every tick, so ticks before a grant or
        // with Wi-Fi off skip the scan instead of ending the poll.
        val perms: Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        // 定时扫描wifi信号
        Observable.interval(0, 5, TimeUnit.SECONDS)
            .filter {
                // 过滤条件：在需要wifi和定位权限
                DeviceNetUtil.isWifiEnabled2() && EasyPermissions.hasPermissions(this, *perms)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe(object : Observer<Long> {
                // Kept so the next startWifiScanPolling call or onDestroy can stop this exact
                // poll.
                override fun onSubscribe(d: Disposable) {
                    subscription = d
                }

                override fun onNext(t: Long) {
                    onTick(t)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

                // The first tick fires at once (initial delay 0), then every 5 s; each tick only
                // requests a scan and reads no results here.
                private fun onTick(time: Long) {
                    (applicationContext.getSystemService(WIFI_SERVICE) as WifiManager).startScan()
                }
            })
    }



    /**
     * 延迟后弹出选择路由的对话框
     */
    private fun checkWifiDelayed() {
        // 延迟2秒
        Observable.timer(2, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe(object : Observer<Long> {
                // The loading indicator covers the 2 s wait; onError and onComplete both dismiss
                // it.
                override fun onSubscribe(d: Disposable) {
                    this@ModuleNetSendActivity.showLoading(true)
                }

                override fun onNext(t: Long) {
                    onTick(t)
                }

                override fun onError(e: Throwable) {
                    this@ModuleNetSendActivity.dismissLoading()
                }

                // timer emits one value and then completes, so the dialog opens here about 2 s
                // after the click.
                override fun onComplete() {
                    this@ModuleNetSendActivity.dismissLoading()
                    val builder = WifiChooseDialog.WifiChooseBuilder(this@ModuleNetSendActivity)
                    // A null selection only closes the dialog and leaves the router field as it
                    // was.
                    builder.setOnWifiSelectListener { _, text, dialog ->
                        dialog.dismiss()
                        if (text != null) {
                            baseDataBinding.evRouter.setText(text)
                        }
                    }
                    builder.scanAndShow()
                }

                private fun onTick(time: Long) {

                }
            })
    }

    /**
     * 检查路由名称是否有输入
     */
    private fun isRouterNameValid(): Boolean {
        // Only the router name is required; an empty password passes this check.
        if (TextUtils.isEmpty(baseDataBinding.evRouter.textValue)) {
            ToastUtil.showShort(R.string.view_wifi_config_router_name_hint)
            return false
        }
        return true
    }


    override fun afterPermissionAccept(requestCode: Int) {
        // Only code 100, the one requested in onResume, starts polling; startWifiScanPolling
        // disposes any earlier poll first, so repeated grants leave one poll running.
        if (requestCode == 100) {
            startWifiScanPolling()
        }
    }

    override fun onAutoConnect(isAutoConn: Boolean, conn: Boolean) {
        // Next is enabled exactly while conn is true; isAutoConn is not read.
        if (conn) {
            baseDataBinding.tvNext.isEnabled = true
        }else{
            baseDataBinding.tvNext.isEnabled = false
        }
    }

    override fun createInit() {
        val title = getString(R.string.view_connect_info)
        setTvTitle(title)
        setRight1Icon(R.mipmap.icon_question_comm) {
            // 路由的常见问题
            startActivity(WifiLabelActivity::class.java)
        }
        // Marks step index 1 in the progress layout.
        baseDataBinding.flowProgressPageLayout.setProgressIndex(1)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_module_wifi_send
    }

    override fun getViewModelId(): Int {
        return 80
    }

    override fun initListener() {
        // Only over a Bluetooth connection is the router field prefilled with the phone's current
        // SSID.
        if (CommManager.connType == ConnectionType.CONN_TYPE_BLUETOOTH) {
            baseDataBinding.evRouter.setText(AppTools.getSSID(this))
        }
        // The selected state of ivPassword tracks visibility: false means hidden, true means
        // shown. The click handler below switches the transformation and then flips this flag, so
        // the two stay in step.
        baseDataBinding.ivPassword.isSelected = false
        // 默认隐藏密码
        baseDataBinding.evPassword.transformationMethod =
            PasswordTransformationMethod.getInstance()
        baseDataBinding.ivPassword.setOnClickListener {
            // 显示隐藏密码
            if (!baseDataBinding.ivPassword.isSelected) {// 现在是隐藏状态, 切换成显示状态
                baseDataBinding.evPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else { // 现在是显示状态, 切换成隐藏状态
                baseDataBinding.evPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            baseDataBinding.ivPassword.isSelected = !baseDataBinding.ivPassword.isSelected
        }
        baseDataBinding.tvCheck.setOnClickListener {
            // 选择当前可用的路由
            if (!DeviceNetUtil.isWifiEnabled2()) {
                // 检查当前手机是否开启wifi了
                SystemSettingsPrompt.getInstance().showWifiPrompt()
                return@setOnClickListener
            }
            // Wi-Fi is checked before location, so a single click shows at most one prompt.
            if (!DeviceNetUtil.isLocationEnabled()) {
                // 无法获取路由名称的情况
                SystemSettingsPrompt.getInstance().showGpsPrompt()
                return@setOnClickListener
            }
            // 弹出选择路由名称的对话框
            checkWifiDelayed()
        }
        baseDataBinding.tvNext.setOnClickListener {
            if (isRouterNameValid()) {
                // Both values go forward as entered; finish() then removes this screen, so back
                // does not return to it.
                val routerName = baseDataBinding.evRouter.textValue
                val routerPassword = baseDataBinding.evPassword.textValue
                // 带上路由名称和密码进入下一步
                ModuleNetSendCommActivity.start(
                    this,
                    routerName!!,
                    routerPassword!!
                )
                this.finish()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The poll is disposed here as well as through the lifecycle binding; disposing twice is
        // harmless.
        if (subscription!=null){
            subscription!!.dispose()
        }
        subscription = null
        // The heartbeat callback is removed using this class's simple name as its key.
        HeartbeatManager.getInstance().removeCallback(ModuleNetSendActivity::class.java.getSimpleName())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; code 100 matches the check in afterPermissionAccept.
        requestPermission(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),100)
    }


}
