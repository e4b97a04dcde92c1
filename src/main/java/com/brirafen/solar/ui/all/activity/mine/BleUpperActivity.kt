package com.brirafen.solar.ui.all.activity.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.comm.CommManager
import app.permission.UpdateLogManager
import com.android.module_conn.base.BaseEasyModuleActivity
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.BR
import com.brirafen.solar.R
import com.brirafen.solar.custom.BleManagerProgressView
import com.brirafen.solar.databinding.ActivityBleUpperBinding
import com.brirafen.solar.model.entity.BleOptionEntity
import com.brirafen.solar.model.entity.BlePackageEntity
import com.brirafen.solar.vm.BleManagerVM
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.json.JSONObject

/**
 * Bluetooth firmware upgrade screen (missing from the first commit), reached from ModuleHomeActivity once the
 * module is connected for BleVersion.BLE_VERSION_UPPER (the package chosen in the download list is already unzipped
 * by UpdateLogManager.init). It reads the module's version (mode reply) and the device's (basic info), shows one
 * BleManagerProgressView per component of the package, and on confirm sends the components UpdateLogManager names one
 * by one: an upper command announcing the component, version and size (guess: the module's protocol is not in the
 * code), then the file's bytes; the module answers with "state"/"percent" progress. After each component the versions
 * are read again; when none is left (or one fails) the upgrade log is uploaded (BleManagerVM.uploadJson).
 * The enums are the upgrade steps and results that UpdateLogManager and BleManagerProgressView read: the component to
 * send next (collector CO, master M1/M2 software, DSP software; *_NONE when the device does not report that
 * component's version, Error_* when the device data is missing or does not match, NEW when all are up to date).
 */
class BleUpperActivity : BaseEasyModuleActivity<BleManagerVM, ActivityBleUpperBinding>() {

    enum class UpperItem {
        CO, M1SwVer, M2SwVer, DSwVer, M1SwVer_NONE, M2SwVer_NONE, DSwVer_NONE,
        Error_None_Data_Co, Error_None_Data, Error_Matcher, NEW
    }

    enum class UpperState { Init }

    enum class UpperResult { Error_None_Data, UpperNext, UpperSuccess, UpperCommError }

    private val progressViews = mutableListOf<Pair<BlePackageEntity, BleManagerProgressView>>()
    private val coAdapter by lazy { OptionAdapter(this) }
    private val deviceAdapter by lazy { OptionAdapter(this) }
    private var upperItem: UpperItem? = null
    private var upperSent = false
    private var upgrading = false

    override fun getLayoutId(): Int = R.layout.activity_ble_upper

    override fun getViewModelId(): Int = BR.bleManagerVM

    override fun createInit() {
        setTvTitle(R.string.view_bt_up_process_title)
        baseDataBinding.recyclerCoView.layoutManager = LinearLayoutManager(this)
        baseDataBinding.recyclerCoView.adapter = coAdapter
        baseDataBinding.recyclerDeviceView.layoutManager = LinearLayoutManager(this)
        baseDataBinding.recyclerDeviceView.adapter = deviceAdapter
        for (pack in UpdateLogManager.getPackageList()) {
            val view = BleManagerProgressView(this)
            view.setBleManagerEntity(pack)
            baseDataBinding.frameContent.addView(view)
            progressViews.add(Pair(pack, view))
        }
        UpdateLogManager.clearUpperItems()
        CommManager.delegate.getMode(0, 5, 15, true, true)
    }

    override fun initListener() {
        baseDataBinding.tvUpper.setOnClickListener {
            CommAlertDialog.Builder(this)
                .setTitle(R.string.view_wifi_config_reminder)
                .setMessage(R.string.view_bt_up_alert_tip_0)
                .setConfirmButton(R.string.view_module_enter, ConfirmDismissListener(this))
                .setCancelButton(R.string.view_module_cancel) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    fun onConfirm() {
        upgrading = true
        baseDataBinding.tvUpper.isEnabled = false
        upper()
    }

    /** Module reply to the mode request: the module's serial and version. Then the device is read. */
    override fun onCommandResponse(isSuccess: Boolean, responseMessage: String) {
        UpdateLogManager.setWifiJson(responseMessage)
        UpdateLogManager.setVersionJson(responseMessage)
        coAdapter.resetData(listOf(
            BleOptionEntity(getString(R.string.view_module_sn), AppTools.jsonToKeyCaseValue(responseMessage, "wifiSN")),
            BleOptionEntity(getString(R.string.view_module_version), AppTools.jsonToKeyValue(responseMessage, "v"))))
        CommManager.delegate.getBasicInfoAndNotify(0, 5, 15, true)
    }

    /** Device basic info: its serial and the versions of its boards. Once read, the rows and the next step follow. */
    override fun onDeviceResponse(isSuccess: Boolean, deviceSn: String, responseMessage: String) {
        UpdateLogManager.setBaseJson(responseMessage)
        UpdateLogManager.setDeviceJson(responseMessage)
        val json = UpdateLogManager.getMasterJsonString()
        deviceAdapter.resetData(listOf(
            BleOptionEntity(getString(R.string.view_device_sn_label), UpdateLogManager.getDeviceSnString()),
            BleOptionEntity(getString(R.string.view_device_detail_control_version), AppTools.jsonToKeyValue(json, "M1SwVer")),
            BleOptionEntity(getString(R.string.view_device_detail_slave_version), AppTools.jsonToKeyValue(json, "M2SwVer")),
            BleOptionEntity(getString(R.string.view_device_detail_show_version), AppTools.jsonToKeyValue(json, "DSwVer"))))
        progressViews.forEach { it.second.updateInitProgressLayout() }
        if (upgrading) upper()
    }

    /** Sends the next component, or ends the upgrade when none is left or the device data does not allow it. */
    private fun upper() {
        val result = UpdateLogManager.getUpperResult()
        val item = UpdateLogManager.getUpperItem()
        val file = UpdateLogManager.getUpperFile(item)
        val pack = packageOf(item)?.first
        if (UpperResult.UpperSuccess == result || file == null || pack == null) {
            finishUpper(if (UpperResult.UpperSuccess == result) 1 else 0)
            return
        }
        upperItem = item
        upperSent = false
        packageOf(item)?.second?.upperLockBegin()
        val command = JSONObject().put("upgrade", pack.useType).put("version", pack.version).put("size", file.length())
        CommManager.delegate.sendUpperComm(command.toString(), true, 0, 10, 30)
    }

    override fun onResponseReceived(responseMessage: String) {
        val item = upperItem ?: return
        val view = packageOf(item)?.second
        // the module took the upper command: the file follows
        if (!upperSent && "202" == AppTools.jsonToKeyValue(responseMessage, "type")) {
            upperSent = true
            CommManager.delegate.sendBytes(UpdateLogManager.getUpperFile(item)!!.readBytes())
            return
        }
        val state = AppTools.jsonToKeyValue(responseMessage, "state")
        if (state.isEmpty()) return
        view?.upperIngJsonValue(responseMessage)
        if ("2" == state || "4" == state) {
            upperItem = null
            UpdateLogManager.markUpperItem(item)
            CommManager.delegate.getMode(0, 5, 15, true, true)
        } else if ("3" == state || "6" == state) {
            upperItem = null
            view?.upperLockFail()
            finishUpper(0)
        }
    }

    /** result 1: every component is up to date, 0: the upgrade stopped. The log goes to the server. */
    private fun finishUpper(result: Int) {
        upgrading = false
        baseDataBinding.tvUpper.isEnabled = true
        ToastUtil.showShort(if (1 == result) R.string.view_alert_title_success else R.string.view_instruction_record_fail)
        UpdateLogManager.buildUpdateLog(result)?.let { baseViewModel.uploadJson(it) }
    }

    /** The package (and its progress row) that holds the file of item. */
    private fun packageOf(item: UpperItem): Pair<BlePackageEntity, BleManagerProgressView>? = progressViews.firstOrNull {
        when (item) {
            UpperItem.CO, UpperItem.Error_None_Data_Co -> it.first.isCoVersion
            UpperItem.M1SwVer, UpperItem.M1SwVer_NONE -> it.first.isMaster()
            UpperItem.M2SwVer, UpperItem.M2SwVer_NONE -> it.first.isM2SwVer
            UpperItem.DSwVer, UpperItem.DSwVer_NONE -> it.first.isDSwVer
            else -> false
        }
    }

    private class OptionAdapter(context: Context) : BaseRecyclerAdapter<BleOptionEntity, BaseViewHolder>(context) {
        override fun onCreateVH(parent: ViewGroup?, viewType: Int): BaseViewHolder =
            BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ble_version_info, parent, false))

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val entity = getItem(position) as BleOptionEntity
            holder?.getView<TextView>(R.id.tv_title)?.text = AppTools.textNullValue(entity.label)
            // tv_value is an AlignTextView: it splits its text into lines only when laid out, so a new version of the
            // old one's size (after an upgrade) would go on drawing the old text without a layout pass.
            holder?.getView<TextView>(R.id.tv_value)?.apply { text = AppTools.textNullValue(entity.value) }?.requestLayout()
        }
    }
}
