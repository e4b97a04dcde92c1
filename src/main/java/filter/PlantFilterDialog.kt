package filter

import android.content.Context
import app.drawer.DeviceFilter
import com.brirafen.solar.R
import drawer.StatusDrawerDialog
import java.util.TreeMap

/**
 * Filter drawer of the device targets list (TemplateTaskCheckItemActivity): narrows the devices
 * by state (online / fault / offline / not monitored), kept under "status" once confirmed.
 */
class PlantFilterDialog(context: Context) : StatusDrawerDialog(context, DeviceFilter.ItemType.values().toList()) {

    override fun getLayoutId(): Int = R.layout.layout_drawer_device_dialog

    /** The confirmed filter as request parameters. */
    fun getFilterParams(): TreeMap<String, Any> {
        val map = TreeMap<String, Any>()
        lazyMap.forEach { (k, v) -> map[k.toString()] = v }
        return map
    }
}
