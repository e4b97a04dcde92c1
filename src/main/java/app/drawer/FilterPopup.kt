package app.drawer

import android.content.Context
import com.android.module_core.BaseApplication
import com.brirafen.solar.R
import drawer.StatusDrawerDialog
import java.util.TreeMap

/**
 * Filter drawer of the batch task list (TemplateTaskFragment): narrows the tasks by their target
 * type (tag, plant or device, the taskType values EcoTaskEntity knows). The confirmed choice is
 * kept under "taskType".
 */
open class FilterPopup(context: Context) :
    StatusDrawerDialog(context, TaskTypeItem.values().toList(), KEY_TYPE, R.id.flow_type_layout) {

    enum class TaskTypeItem(private val code: String, private val labelRes: Int) : OnDrawerMenuListener {
        TAG_ITEM("tag", R.string.view_plant_info_label),
        PLANT_ITEM("plant", R.string.view_plant_bottom_label),
        DEVICE_ITEM("device", R.string.view_nav_device_title);

        override fun value(): String = code

        override fun label(): String = BaseApplication.context.getString(labelRes)
    }

    override fun getLayoutId(): Int = R.layout.layout_drawer_task_filter

    /** The confirmed filters as request parameters. */
    fun getFilterParams(): TreeMap<String, Any> {
        val map = TreeMap<String, Any>()
        lazyMap.forEach { (k, v) -> map[k.toString()] = v }
        return map
    }

    companion object {
        const val KEY_TYPE = "taskType"
    }
}
