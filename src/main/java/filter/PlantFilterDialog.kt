package filter

import android.content.Context
import android.text.TextUtils
import app.drawer.DeviceFilter
import com.brirafen.solar.R
import com.zhy.view.flowlayout.TagFlowLayout
import drawer.DrawerMenuBaseDialog
import java.util.TreeMap

/**
 * Filter drawer of the device targets list (TemplateTaskCheckItemActivity): narrows the devices
 * by state (online / fault / offline / not monitored), kept under "status" once confirmed.
 */
class PlantFilterDialog(context: Context) : DrawerMenuBaseDialog(context) {

    private val statusAdapter = DrawerMenuAdapter(context, DeviceFilter.ItemType.values().toList()).apply { setMode(1) }
    private var statusView: TagFlowLayout? = null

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
    }

    override fun onReset() {
        statusAdapter.selectIndex(-1)
    }

    override fun onConfirm() {
        val status = statusAdapter.getSelectedValue()
        if (TextUtils.isEmpty(status)) lazyMap.remove(KEY_STATUS) else lazyMap[KEY_STATUS] = status
    }

    override fun onShown() {
    }

    /** Unconfirmed choices are dropped: the drawer shows the confirmed filter again. */
    override fun onDismissed() {
        val status = lazyMap[KEY_STATUS]?.toString() ?: ""
        if (TextUtils.isEmpty(status)) statusAdapter.selectIndex(-1) else statusAdapter.selectByValue(status)
    }

    /** The confirmed filter as request parameters. */
    fun getFilterParams(): TreeMap<String, Any> {
        val map = TreeMap<String, Any>()
        lazyMap.forEach { (k, v) -> map[k.toString()] = v }
        return map
    }

    companion object {
        const val KEY_STATUS = "status"
    }
}
