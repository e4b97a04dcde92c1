package app.drawer

import android.content.Context
import android.text.TextUtils
import com.android.module_core.BaseApplication
import com.brirafen.solar.R
import com.zhy.view.flowlayout.TagFlowLayout
import drawer.DrawerMenuBaseDialog
import java.util.TreeMap

/**
 * Filter drawer of the batch task list (TemplateTaskFragment): narrows the tasks by their target
 * type (tag, plant or device, the taskType values EcoTaskEntity knows). The confirmed choice is
 * kept under "taskType".
 */
open class FilterPopup(context: Context) : DrawerMenuBaseDialog(context) {

    enum class TaskTypeItem(private val code: String, private val labelRes: Int) : OnDrawerMenuListener {
        TAG_ITEM("tag", R.string.view_plant_info_label),
        PLANT_ITEM("plant", R.string.view_plant_bottom_label),
        DEVICE_ITEM("device", R.string.view_nav_device_title);

        override fun value(): String = code

        override fun label(): String = BaseApplication.context.getString(labelRes)
    }

    private val typeAdapter = DrawerMenuAdapter(context, TaskTypeItem.values().toList()).apply { setMode(1) }
    private var typeView: TagFlowLayout? = null

    override fun getLayoutId(): Int = R.layout.layout_drawer_task_filter

    override fun initData() {
        typeView = findViewById(R.id.flow_type_layout)
    }

    override fun initViews() {
        typeView?.setAdapter(typeAdapter)
        typeView?.setOnTagClickListener { _, position, _ ->
            typeAdapter.selectIndex(position)
            true
        }
    }

    override fun onReset() {
        typeAdapter.selectIndex(-1)
    }

    override fun onConfirm() {
        val type = typeAdapter.getSelectedValue()
        if (TextUtils.isEmpty(type)) lazyMap.remove(KEY_TYPE) else lazyMap[KEY_TYPE] = type
    }

    override fun onShown() {
    }

    /** Unconfirmed choices are dropped: the drawer shows the confirmed filter again. */
    override fun onDismissed() {
        val type = lazyMap[KEY_TYPE]?.toString() ?: ""
        if (TextUtils.isEmpty(type)) typeAdapter.selectIndex(-1) else typeAdapter.selectByValue(type)
    }

    fun isFilterEmpty(): Boolean = lazyMap.isEmpty()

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
