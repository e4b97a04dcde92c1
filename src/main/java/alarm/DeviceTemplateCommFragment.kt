/*
 * Shows a list of device parameters, one editable template row each, for the parameter keys handed
 * in before the fragment builds its views. The setters are chained after newInstance and fill the
 * fragment's fields, so setParamsList must run before createInit. createInit looks each key up in
 * DeviceParamCache.currentEntities, adds a CommTemplateLayout per key and indexes it by parameter
 * name in layoutMap. A row named "strategy" decides, through updateMustVisibility, whether the
 * required mark shows on all other rows, and it runs that check again whenever its choice changes.
 */
package alarm

import android.text.TextUtils
import app.selnenix.DeviceParamCache
import com.android.module_core.base.BaseFragment
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.custom.parameter.CommTemplateLayout
import com.brirafen.solar.model.cache.DeviceCommOptionEntity
import com.brirafen.solar.databinding.FragmentDeviceTemplateCommBinding
import com.brirafen.solar.vm.DeviceInfoVM

/****
 *
 *  设备数据，参数设置 通用模板
 *
 *   ****/
class DeviceTemplateCommFragment :
    BaseFragment<DeviceInfoVM, FragmentDeviceTemplateCommBinding>() {

    private var firstPage = false
    private val buttonList by lazy { ArrayList<DeviceCommOptionEntity>() }
    private val paramsList by lazy { ArrayList<String>() }
    /**
     * Keyed by the entity's deviceParamName as passed through AppTools.textNull, not by the list
     * key. If two keys give the same name, the later layout replaces the earlier one here, but
     * both stay on screen and only the later one gets showMust updates.
     */
    private val layoutMap by lazy { HashMap<String, CommTemplateLayout>() }
    private val tableUuidBuilder by lazy { StringBuilder() }
    private val tagBuilder by lazy { StringBuilder() }
    private val dataTimeBuilder by lazy { StringBuilder() }

    companion object {
        fun newInstance(): DeviceTemplateCommFragment {
            return DeviceTemplateCommFragment()
        }
    }

    override fun initListener() {}
    override fun createInit() {
        // Runs once per view build over whatever paramsList holds then. An empty list adds no rows
        // and leaves layoutMap empty, so updateMustVisibility changes nothing.
        val entityMap = DeviceParamCache.currentEntities
        for ( key in paramsList) {
            // A key missing from the cache gives a null entity, which is still passed to the
            // layout and still gets a row.
            val entity = entityMap[key]
            val layout = CommTemplateLayout(requireActivity())
            layout.resetDevConfigCommEntity(entity)
            baseDataBinding.fragmentContent.addView(layout)
            val paramName: String = AppTools.textNull(entity?.deviceParamName)
            layoutMap[paramName] = layout
            if ("strategy" == paramName) {
                layout.setOnChooseTemplateListener { updateMustVisibility() }
            }
        }
        // Called after every row exists, so the first strategy value also sets the marks on rows
        // added after the strategy row.
        updateMustVisibility()
    }

    fun setDataTime(dataTime: String?): DeviceTemplateCommFragment {
        // Cleared first, so a null or empty argument leaves the value empty rather than keeping an
        // older one; setTableUuid and setTag work the same way.
        dataTimeBuilder.setLength(0)
        if (!TextUtils.isEmpty(dataTime)){
            dataTimeBuilder.append(dataTime)
        }
        return this
    }

    fun setFirstPage(isFirstPage: Boolean): DeviceTemplateCommFragment {
        firstPage = isFirstPage
        return this
    }

    fun setParamsList(paramsList: List<String>): DeviceTemplateCommFragment {
        // Copies into the fragment's own list, so later changes to the caller's list do not change
        // which rows are built.
        this.paramsList.clear()
        if (paramsList.isNotEmpty()) {
            this.paramsList.addAll(paramsList)
        }
        return this
    }

    fun setButtonList(buttonList: List<DeviceCommOptionEntity>): DeviceTemplateCommFragment {
        this.buttonList.clear()
        if (buttonList.isNotEmpty()) {
            this.buttonList.addAll(buttonList)
        }
        return this
    }

    fun setTableUuid(tableUUIDKey: String?): DeviceTemplateCommFragment {
        tableUuidBuilder.setLength(0)
        if (!TextUtils.isEmpty(tableUUIDKey)){
            tableUuidBuilder.append(tableUUIDKey)
        }
        return this
    }


    fun setTag(tag: String): DeviceTemplateCommFragment {
        tagBuilder.setLength(0)
        if (!TextUtils.isEmpty(tag)){
            tagBuilder.append(tag)
        }
        return this
    }

    fun updateMustVisibility(){
        if (layoutMap.containsKey("strategy")) {
            val layout = layoutMap["strategy"]
            val select = layout?.getDeviceConfigCommEntity()
            // A defaultValue of "0" hides the required mark and any other value shows it. A
            // missing strategy entity gives null, which is not equal to "0", so the marks are
            // shown.
            val showMust = "0" != select?.defaultValue
            for (view in layoutMap.values) {
                val entity = view.getDeviceConfigCommEntity()
                // Every row except the strategy row itself gets the mark state.
                if ("strategy" != AppTools.textNull(entity?.deviceParamName)) {
                    view.showMust(showMust)
                }
            }
        }
    }

    /**布局id  */
    override fun getLayoutId(): Int {
        return R.layout.fragment_device_template_comm
    }

    override fun commCacheDestroyFragmentFlag(): Boolean {
        return true
    }

    /**绑定的ViewModel  */
    override fun getViewModelId(): Int {
        return 71
    }

}
