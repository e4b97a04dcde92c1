package app.drawer

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.brirafen.solar.R
import com.zhy.view.flowlayout.TagFlowLayout
import drawer.DrawerMenuBaseDialog
import java.util.TreeMap

/**
 * 电站筛选侧栏：按电站状态（正常/故障/离线/未监控）筛选。确认后选中的状态存入 map 的 "status"，
 * 关闭时界面回显已确认的状态。
 */
class FilterDialog(context: Context) : DrawerMenuBaseDialog(context) {

    enum class ItemType(private val code: String, private val labelRes: Int) : OnDrawerMenuListener {
        ONLINE_ITEM("N", R.string.view_nav_device_normal),
        FAULT_ITEM("E", R.string.view_nav_device_warn),
        OFFLINE_ITEM("O", R.string.view_nav_device_offline),
        NOT_MONITORED_ITEM("NR", R.string.view_device_not_monitored);

        override fun value(): String = code

        override fun label(): String = com.android.module_core.BaseApplication.context.getString(labelRes)
    }

    private val statusAdapter = DrawerMenuAdapter(context, ItemType.values().toList()).apply { setMode(1) }
    private var statusView: TagFlowLayout? = null
    private var checkSearchEnabled = true

    override fun getLayoutId(): Int = R.layout.layout_drawer_plant_dialog

    override fun initData() {
        statusView = findViewById(R.id.flow_status_layout)
    }

    override fun initViews() {
        statusView?.setAdapter(statusAdapter)
        statusView?.setOnTagClickListener { _, position, _ ->
            statusAdapter.selectIndex(position)
            true
        }
        findViewById<View>(R.id.layout_status)?.visibility = if (checkSearchEnabled) View.VISIBLE else View.GONE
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
    fun selectStatus(status: String?) {
        putOrRemove(status)
        onDismissed()
    }

    fun isFilterEmpty(): Boolean = lazyMap.isEmpty()

    fun isDefaultFilter(): Boolean = isFilterEmpty()

    fun setCheckSearchEnabled(enabled: Boolean) {
        checkSearchEnabled = enabled
    }

    fun isCheckSearchEnabled(): Boolean = isFilterEmpty()

    fun buildFilterParams(): TreeMap<String, Any> {
        val map = TreeMap<String, Any>()
        lazyMap.forEach { (k, v) -> map[k.toString()] = v }
        return map
    }

    fun getFilterMap(): TreeMap<String?, Any?> {
        val map = TreeMap<String?, Any?>()
        lazyMap.forEach { (k, v) -> map[k.toString()] = v }
        return map
    }

    companion object {
        const val KEY_STATUS = "status"
    }
}
