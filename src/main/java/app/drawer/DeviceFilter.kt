package app.drawer

import android.content.Context
import com.android.module_core.BaseApplication
import com.brirafen.solar.R
import drawer.StatusDrawerDialog
import java.util.TreeMap

/**
 * 设备筛选侧栏：按设备状态（在线/故障/离线/未监控）筛选。确认后选中的状态存入 map 的 "status"，
 * 关闭时界面回显已确认的状态；首页统计卡片用 applyStatus 直接选中一个状态。
 */
class DeviceFilter(context: Context) : StatusDrawerDialog(context, ItemType.values().toList()) {

    enum class ItemType(private val code: String, private val labelRes: Int) : OnDrawerMenuListener {
        ONLINE_ITEM("ONLINE", R.string.view_nav_device_normal),
        FAULT_ITEM("FT", R.string.view_nav_device_warn),
        OFFLINE_ITEM("OL", R.string.view_nav_device_offline),
        NOT_MONITORED_ITEM("NR", R.string.view_device_not_monitored);

        override fun value(): String = code

        override fun label(): String = BaseApplication.context.getString(labelRes)
    }

    /** True while no filter is set: the search bar then shows its plain state. */
    val isSearchEnabled: Boolean
        get() = lazyMap.isEmpty()

    override fun getLayoutId(): Int = R.layout.layout_drawer_device_dialog

    override fun initViews() {
        super.initViews()
        onDismissed()
    }

    /** The confirmed filter as request parameters. */
    fun queryParams(): TreeMap<String?, Any?> = getFilterMap()
}
