/*
 * Two tag adapters hold the pending choice and lazyMap holds the confirmed one. onConfirm copies
 * the adapters' selections into lazyMap and onDismissed copies lazyMap back into the adapters, so
 * taps that were not confirmed are discarded when the drawer closes; initViews runs the same copy
 * on first build. getCodeType, isDefaultFilter and getFilterValue read only lazyMap.
 */
package app.drawer

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.dialog.AlertDialogHelper.DeviceHandleStatus
import com.android.module_core.BaseApplication
import com.brirafen.solar.R
import com.zhy.view.flowlayout.TagFlowLayout
import drawer.DrawerMenuBaseDialog
import java.util.TreeMap

/**
 * 报警筛选侧栏：按类型（故障/告警）和处理状态筛选。确认后选中的值存入 map（"warringType"、"status"），
 * 关闭时界面回显已确认的值。设备本地故障列表没有处理状态，setStatusFilterEnabled(false) 隐藏状态一栏。
 */
class DateTextFormatter(context: Context) : DrawerMenuBaseDialog(context) {

    /** Alarm type: the list's warringType and the local list's codeType. */
    enum class CodeType(private val code: String, val codeType: Int, private val labelRes: Int) : OnDrawerMenuListener {
        /**
         * "F" and "W" go into the filter map; codeType is what getCodeType returns.
         */
        FAULT_ITEM("F", 1, R.string.view_fault_name),
        WARN_ITEM("W", 0, R.string.view_warn_name);

        override fun value(): String = code

        override fun label(): String = BaseApplication.context.getString(labelRes)
    }

    /** Handling status tags, by the status codes of the alarm list. */
    class StatusItem(private val status: DeviceHandleStatus) : OnDrawerMenuListener {
        /**
         * Values are the status codes "0" to "3" of DeviceHandleStatus.
         */
        override fun value(): String = status.itemValue()

        override fun label(): String = status.label()
    }

    private val typeAdapter = DrawerMenuAdapter(context, CodeType.values().toList()).apply { setMode(1) }
    private val statusAdapter = DrawerMenuAdapter(context, DeviceHandleStatus.values().map { StatusItem(it) }).apply { setMode(1) }
    private var statusFilterEnabled = true
    private var deviceSn = ""
    private var plantId = ""

    override fun getLayoutId(): Int = R.layout.layout_drawer_alarm_dialog

    override fun initData() {
    }

    override fun initViews() {
        val typeView = findViewById<TagFlowLayout>(R.id.flow_type_layout)
        typeView?.setAdapter(typeAdapter)
        typeView?.setOnTagClickListener { _, position, _ ->
            typeAdapter.selectIndex(position)
            true
        }
        val statusView = findViewById<TagFlowLayout>(R.id.flow_status_layout)
        statusView?.setAdapter(statusAdapter)
        statusView?.setOnTagClickListener { _, position, _ ->
            statusAdapter.selectIndex(position)
            true
        }
        // Visibility is set only here, so setStatusFilterEnabled must come before the views are
        // built to hide the row; called later it still changes onConfirm.
        findViewById<View>(R.id.layout_status)?.visibility = if (statusFilterEnabled) View.VISIBLE else View.GONE
        onDismissed()
    }

    override fun onReset() {
        // Clears only the selections; lazyMap keeps its values until confirm.
        typeAdapter.selectIndex(-1)
        statusAdapter.selectIndex(-1)
    }

    override fun onConfirm() {
        putOrRemove(KEY_TYPE, typeAdapter.getSelectedValue())
        // With the status row off, the empty value removes any status kept in the map.
        putOrRemove(KEY_STATUS, if (statusFilterEnabled) statusAdapter.getSelectedValue() else "")
    }

    override fun onShown() {
    }

    override fun onDismissed() {
        // 回显已确认的筛选
        val type = lazyMap[KEY_TYPE]?.toString() ?: ""
        if (TextUtils.isEmpty(type)) typeAdapter.selectIndex(-1) else typeAdapter.selectByValue(type)
        val status = lazyMap[KEY_STATUS]?.toString() ?: ""
        if (TextUtils.isEmpty(status)) statusAdapter.selectIndex(-1) else statusAdapter.selectByValue(status)
    }

    private fun putOrRemove(key: String, value: String?) {
        // Empty or null removes the key, so lazyMap holds only chosen filters and is empty when
        // none are.
        if (TextUtils.isEmpty(value)) lazyMap.remove(key) else lazyMap[key] = value!!
    }

    fun setStatusFilterEnabled(enabled: Boolean) {
        statusFilterEnabled = enabled
    }

    fun setDeviceSn(deviceSn: String?) {
        this.deviceSn = deviceSn ?: ""
    }

    fun setPlantId(plantId: String?) {
        this.plantId = plantId ?: ""
    }

    /** The confirmed type as the local list's codeType: 1 fault, 0 warning, -1 none chosen. */
    fun getCodeType(): Int {
        val type = lazyMap[KEY_TYPE]?.toString()
        // Compares the stored value with each CodeType's code; a value matching neither also gives
        // -1.
        return CodeType.values().firstOrNull { it.value() == type }?.codeType ?: -1
    }

    /**
     * deviceSn and plantId are never in lazyMap, so they do not count here.
     */
    fun isDefaultFilter(): Boolean = lazyMap.isEmpty()

    /** The confirmed filter as request parameters, with the device or plant the list is for. */
    fun getFilterValue(): TreeMap<String?, Any?> {
        val map = TreeMap<String?, Any?>()
        // Copies rather than returning lazyMap, so the device and plant added below never enter
        // the confirmed filter. Example: type W, status 1 and deviceSn "SN1" give {deviceSn=SN1,
        // status=1, warringType=W}, keys in TreeMap order.
        lazyMap.forEach { (k, v) -> map[k.toString()] = v }
        if (!TextUtils.isEmpty(deviceSn)) map["deviceSn"] = deviceSn
        if (!TextUtils.isEmpty(plantId)) map["plantId"] = plantId
        return map
    }

    companion object {
        const val KEY_TYPE = "warringType"
        const val KEY_STATUS = "status"
    }
}
