/*
 * Runs a device self-test for the device whose serial is read from `DevicePackageCache`.
 * `createInit` starts by loading the stored test state and renders every update from
 * `regulationLiveData`. While an update says testing continues, it schedules another load 3
 * seconds later, so polling stops on the first update that says otherwise. Begin clears the
 * status; the answer on `statusLiveData` triggers a fresh load. Tapping the result requests the
 * device string, and its arrival on `stringLiveData` opens `DeviceScanResultActivity` with it.
 */
package com.brirafen.solar.ui.user.activity.device

import android.view.View
import app.parameter.DevicePackageCache
import com.android.module_core.base.BaseActivity
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivitySelfTestBinding
import com.brirafen.solar.vm.DeviceSelfTestVM
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 设配自检
 */
class DeviceSelfTestActivity : BaseActivity<DeviceSelfTestVM, ActivitySelfTestBinding>() {

    private val textBuilder: StringBuilder by lazy {
        StringBuilder()
    }

    /**
     * Read once on first use, so the serial stays fixed for this screen even if the cache changes
     * later.
     */
    private val deviceSn: String? by lazy { DevicePackageCache.getCurrentDeviceSn() }

    /**
     * Shows the last result on the server; while the device is still testing (selfStatus "1") it
     * is read again every few seconds.
     */
    override fun createInit() {
        setTvTitle(R.string.view_new_Italy_check)
        baseViewModel.regulationLiveData.observe(this) { entity ->
            val testing = entity!!.isHasNextReq()
            baseDataBinding.tvTime.text = entity.timeInitValue()
            baseDataBinding.tvSelfResult.text = entity.textResult()
            baseDataBinding.tvSelfResult.setTextColor(entity.textResultColor())
            baseDataBinding.tvSelfIng.visibility = if (testing) View.VISIBLE else View.GONE
            // The progress image always mirrors the "testing" text's visibility.
            baseDataBinding.ivSearchIng.visibility = baseDataBinding.tvSelfIng.visibility
            // Begin stays disabled while a test runs, so no new start command can be sent
            // mid-test.
            baseDataBinding.tvBegin.isEnabled = !testing
            if (testing) {
                // A one-shot timer tied to this activity through `RxLifecycleUtil`. Each response
                // schedules at most one follow-up load.
                Observable.timer(3L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(RxLifecycleUtil.bindLifecycle(this))
                    .subscribe { baseViewModel.loadRegulation(deviceSn, false) }
            }
        }
        // Any status result, once the clear command is answered, triggers an immediate reload,
        // which restarts the polling if the device reports testing.
        baseViewModel.statusLiveData.observe(this) { baseViewModel.loadRegulation(deviceSn, false) }
        baseViewModel.stringLiveData.observe(this) { DeviceScanResultActivity.launch(this, it) }
        // The first load uses the default second argument; every reload above passes false.
        baseViewModel.loadRegulation(deviceSn)
    }

    /** Begin sends the start command; the result opens the values the device reported. */
    override fun initListener() {
        baseDataBinding.tvBegin.setOnClickListener { baseViewModel.clearStatus(deviceSn) }
        baseDataBinding.tvSelfResult.setOnClickListener { baseViewModel.loadDeviceString(deviceSn) }
    }

    override fun getLayoutId(): Int = R.layout.activity_self_test

    override fun getViewModelId(): Int = 67

}
