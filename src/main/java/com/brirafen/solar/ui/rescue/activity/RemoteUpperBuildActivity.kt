/*
 * An upgrade task is gathered in two steps that must come in order. Confirming the device SN looks
 * it up and fills the device fields; choosing a package then fills the package fields from a bus
 * reply. upperItem and packageItem hold the two results, and requestedSn and upperSn tie the
 * lookup to the SN it was made for. An SN edited after the lookup blocks the upgrade until it is
 * confirmed again, and a fresh lookup clears the chosen package. A scan writes into whichever SN
 * field started it.
 */
package com.brirafen.solar.ui.rescue.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.device2.DeviceNetUtil
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.util.AppTools
import com.android.module_core.util.rx.RxLifecycleUtil
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityRemoteUpperBuildBinding
import com.brirafen.solar.model.entity.RemotePackageItemEntity
import com.brirafen.solar.model.entity.UpperItemRootEntity
import com.brirafen.solar.vm.RemoteUpperVM

/**
 * Builds a remote (OTA) upgrade task (missing from the first commit): the device SN is looked up
 * (queryUpperItem) to fill model, device type, collector package type and current version; a package is chosen
 * in RemoteUpperChooseListActivity (posted back on the bus under this class's name, code 1000); upgrade submits
 * the task. A task without a device SN or package is refused. Either SN can be scanned into its field.
 */
class RemoteUpperBuildActivity : BaseEasyActivity<RemoteUpperVM, ActivityRemoteUpperBuildBinding>() {

    enum class CollectorPackageType(private val label: String) {
        /**
         * I4G is shown as "4G"; the other two show their own names.
         */
        WIFI1("WIFI1"), I4G("4G"), WIFI2("WIFI2");

        fun label(): String = label
    }

    private var upperItem: UpperItemRootEntity? = null
    private var packageItem: RemotePackageItemEntity? = null
    /**
     * The field the current scan fills; it is set just before openScan.
     */
    private var scanField: EditText? = null
    /**
     * SN sent with the latest lookup; it is copied into upperSn when a result arrives.
     */
    private var requestedSn: String? = null
    /**
     * SN that the shown device fields belong to; the upgrade is refused unless the field still
     * matches it.
     */
    private var upperSn: String? = null

    override fun getLayoutId(): Int = R.layout.activity_remote_upper_build

    override fun getViewModelId(): Int = 62

    /**
     * Trimmed, so an SN of only spaces counts as empty.
     */
    private fun deviceSn(): String = AppTools.textNull(baseDataBinding.evDevSn.text?.toString()).trim()

    override fun createInit() {
        setTvTitle(R.string.view_remoteUp_new_task)
        RxBus.getInstance()
            .toObservable(RemoteUpperBuildActivity::class.java.simpleName, 1000, RemotePackageItemEntity::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe { item ->
                packageItem = item
                baseDataBinding.tvPackageName.text = AppTools.textNull(item.firmwareName)
                baseDataBinding.tvPackageMode.text = AppTools.textNull(item.useType)
                baseDataBinding.tvVersion.text = AppTools.textNull(item.version)
                baseDataBinding.tvModId.text = AppTools.textNull(item.modId)
            }
        baseViewModel.upperItemLiveData.observe(this) { item ->
            upperItem = item
            // Uses the SN of the request, not the field's current text, which may have changed
            // while the lookup ran.
            upperSn = requestedSn
            // A package chosen for the previous device no longer applies, so it is dropped
            // together with its shown name.
            packageItem = null
            baseDataBinding.tvPackageName.text = ""
            baseDataBinding.evModel.setText(item.deviceModelValue())
            baseDataBinding.tvDeviceType.text = item.deviceTypeValue()
            baseDataBinding.tvPackageType.text = item.collectorTypeValuePackageTypeItemEnum()?.label() ?: ""
            baseDataBinding.tvVersion.text = item.currentVersion()
            baseDataBinding.layoutControllerSn.visibility = if (item.isShowCo()) View.VISIBLE else View.GONE
            // An empty collectorSn leaves whatever is already typed in the field.
            if (!TextUtils.isEmpty(item.collectorSn)) baseDataBinding.evControllerSn.setText(item.collectorSn)
        }
    }

    override fun initListener() {
        baseDataBinding.tvConfirm.setOnClickListener {
            if (TextUtils.isEmpty(deviceSn())) {
                ToastUtil.showShort(R.string.view_remoteUp_steps_tip)
            } else {
                requestedSn = deviceSn()
                baseViewModel.loadUpperItem(deviceSn())
            }
        }
        baseDataBinding.tvChoose.setOnClickListener {
            val item = upperItem
            if (item == null || TextUtils.isEmpty(deviceSn())) {
                ToastUtil.showShort(R.string.view_remoteUp_steps_tip)
            } else {
                // The chooser gets the model, use type and collector type of the looked-up device.
                RemoteUpperChooseListActivity.start(this, item.deviceModelValue(), AppTools.textNull(item.useType),
                    AppTools.textNull(item.collectorType))
            }
        }
        baseDataBinding.tvUpper.setOnClickListener {
            val item = upperItem
            val pack = packageItem
            // Example: a lookup for "A1", then editing the field to "A2", is refused here until
            // "A2" is confirmed again.
            if (item == null || pack == null || TextUtils.isEmpty(deviceSn()) || deviceSn() != upperSn) {
                ToastUtil.showShort(R.string.view_remoteUp_steps_tip)
            } else {
                // The collector SN is sent only when its row is shown; otherwise an empty string
                // is sent.
                baseViewModel.submitFirmwareUpdate(
                    if (item.isShowCo()) AppTools.textNull(baseDataBinding.evControllerSn.text?.toString()) else "",
                    item.collectorType,
                    item.deviceModelValue(), deviceSn(), pack.firmwareName, pack.modId, pack.version,
                    item.currentVersion(), item.type, pack.id, pack.useType
                )
            }
        }
        baseDataBinding.ivScan.setOnClickListener { scanInto(baseDataBinding.evDevSn) }
        baseDataBinding.ivCoScan.setOnClickListener { scanInto(baseDataBinding.evControllerSn) }
    }

    private fun scanInto(field: EditText) {
        scanField = field
        openScan()
    }

    override fun onEasyScanResult(codeResult: String?) {
        // Writes the segment DeviceNetUtil.getSegment takes from the scanned code; with no scan
        // started, scanField is null and nothing is written.
        scanField?.setText(DeviceNetUtil.getSegment(codeResult))
    }
}
