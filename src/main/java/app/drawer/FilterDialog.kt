/*
 * Plant filter drawer built on StatusDrawerDialog: the four ItemType entries give the base dialog
 * its status codes and labels, and the base class keeps the confirmed choice in lazyMap. The
 * status block is shown or hidden from checkSearchEnabled when initViews runs, so
 * setCheckSearchEnabled must be called before then to have any effect. buildFilterParams turns
 * lazyMap into a String-keyed map for requests.
 */
package app.drawer

import android.content.Context
import android.view.View
import com.brirafen.solar.R
import drawer.StatusDrawerDialog
import java.util.TreeMap

/**
 * 电站筛选侧栏：按电站状态（正常/故障/离线/未监控）筛选。确认后选中的状态存入 map 的 "status"，
 * 关闭时界面回显已确认的状态。
 */
class FilterDialog(context: Context) : StatusDrawerDialog(context, ItemType.values().toList()) {

    /**
     * The labels match DeviceFilter's, but the status codes sent are N, E, O and NR.
     */
    enum class ItemType(private val code: String, private val labelRes: Int) : OnDrawerMenuListener {
        ONLINE_ITEM("N", R.string.view_nav_device_normal),
        FAULT_ITEM("E", R.string.view_nav_device_warn),
        OFFLINE_ITEM("O", R.string.view_nav_device_offline),
        NOT_MONITORED_ITEM("NR", R.string.view_device_not_monitored);

        override fun value(): String = code

        override fun label(): String = com.android.module_core.BaseApplication.context.getString(labelRes)
    }

    private var checkSearchEnabled = true

    override fun getLayoutId(): Int = R.layout.layout_drawer_plant_dialog

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.layout_status)?.visibility = if (checkSearchEnabled) View.VISIBLE else View.GONE
    }

    fun selectStatus(status: String?) = applyStatus(status)

    fun isDefaultFilter(): Boolean = isFilterEmpty()

    fun setCheckSearchEnabled(enabled: Boolean) {
        checkSearchEnabled = enabled
    }

    /**
     * Gives the same result as isDefaultFilter and does not read checkSearchEnabled.
     */
    fun isCheckSearchEnabled(): Boolean = isFilterEmpty()

    fun buildFilterParams(): TreeMap<String, Any> {
        // Builds a new map, so callers can add request fields without touching the confirmed
        // filter in lazyMap.
        val map = TreeMap<String, Any>()
        lazyMap.forEach { (k, v) -> map[k.toString()] = v }
        return map
    }
}
