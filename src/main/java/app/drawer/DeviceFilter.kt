package app.drawer

import android.content.Context
import android.text.TextUtils
import com.android.module_core.BaseApplication
import com.brirafen.solar.R
import com.zhy.view.flowlayout.TagFlowLayout
import drawer.DrawerMenuBaseDialog
import java.util.TreeMap

/**
 * 设备筛选侧栏：按设备状态（在线/故障/离线/未监控）筛选。确认后选中的状态存入 map 的 "status"，
 * 关闭时界面回显已确认的状态；首页统计卡片用 applyStatus 直接选中一个状态。
 */
class DeviceFilter(context: Context) : DrawerMenuBaseDialog(context) {

    enum class ItemType(private val code: String, private val labelRes: Int) : OnDrawerMenuListener {
        ONLINE_ITEM("ONLINE", R.string.view_nav_device_normal),
        FAULT_ITEM("FT", R.string.view_nav_device_warn),
        OFFLINE_ITEM("OL", R.string.view_nav_device_offline),
        NOT_MONITORED_ITEM("NR", R.string.view_device_not_monitored);

        override fun value(): String = code

        override fun label(): String = BaseApplication.context.getString(labelRes)
    }

    private val statusAdapter = DrawerMenuAdapter(context, ItemType.values().toList()).apply { setMode(1) }
    private var statusView: TagFlowLayout? = null

    /** True while no filter is set: the search bar then shows its plain state. */
    val isSearchEnabled: Boolean
        get() = lazyMap.isEmpty()

    override fun getLayoutId(): Int = R.layout.layout_drawer_device_dialog

    override fun initData() {
        statusView = findViewById(R.id.flow_status_layout)
    }

    override fun initViews() {
        statusView?.setAdapter(statusAdapter)
        statusView?.setOnTagClickListener { _, position, _ ->
            statusAdapter.selectIndex(position)
            true
        }
        onDismissed()
    }

    override fun onReset() {
        statusAdapter.selectIndex(-1)
    }

    override fun onConfirm() {
        putOrRemove(statusAdapter.getSelectedValue())
    }

    override fun onShown() {
    }

    override fun onDismissed() {
        // 回显已确认的筛选
        val status = lazyMap[KEY_STATUS]?.toString() ?: ""
        if (TextUtils.isEmpty(status)) statusAdapter.selectIndex(-1) else statusAdapter.selectByValue(status)
    }

    private fun putOrRemove(status: String?) {
        if (TextUtils.isEmpty(status)) lazyMap.remove(KEY_STATUS) else lazyMap[KEY_STATUS] = status!!
    }

    /**
     * 直接选中一个状态（首页统计卡片跳转时），立即生效。
     */
    fun applyStatus(status: String?) {
        putOrRemove(status)
        onDismissed()
    }

    /** The confirmed filter as request parameters. */
    fun queryParams(): TreeMap<String?, Any?> {
        val map = TreeMap<String?, Any?>()
        lazyMap.forEach { (k, v) -> map[k.toString()] = v }
        return map
    }

    companion object {
        const val KEY_STATUS = "status"
    }
}
