/*
 * Builds a device list screen with two sources: in offline mode it pages a server-side device list
 * into deviceAdapter through NavDeviceVM, and otherwise it assembles related devices from JSON
 * held in DeviceStore into relevanceAdapter. In the local path, the add*Entity methods parse each
 * cached JSON string into a ListRelevanceEntity and store it in entityMap by serial number.
 * refreshList then filters and sorts the map's values and hands them to the adapter. Communication
 * callbacks and pull-to-refresh re-run that rebuild, while the paged path is driven by RxBus
 * device-change events and the view model's deviceList LiveData.
 */
package alarm

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.comm.CommManager
import app.device.fragments.DeviceCommFragment
import app.device2.DeviceNetUtil
import app.parameter.DevicePackageCache
import app.permission.ProductPackageCache
import app.plant.list.DeviceListAdapter
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.LogUtil
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.custom.pop.CommPopWindow
import com.brirafen.solar.databinding.FragmentAssociatedListBinding
import com.brirafen.solar.model.entity.ChargingStationDataSaveDTD
import com.brirafen.solar.model.entity.DeviceBaseEntity
import com.brirafen.solar.model.entity.ListRelevanceEntity
import com.brirafen.solar.model.entity.SocDataRootEntity
import com.brirafen.solar.ui.rescue.activity.DeviceEditActivity
import com.brirafen.solar.ui.rescue.activity.DeviceNewActivity
import com.brirafen.solar.ui.rescue.activity.ParameterGroupSettingActivity
import com.brirafen.solar.vm.NavDeviceVM
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import device.cache.DeviceStore
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.example.zhouwei.library.CustomPopWindow
import java.math.BigDecimal
import java.util.ArrayList
import org.json.JSONObject

class AssociatedListFragment : DeviceCommFragment<NavDeviceVM, FragmentAssociatedListBinding>() {

    /**
     * Shows paged DeviceBaseEntity rows from the view model; its currentPage decides whether a
     * LiveData result replaces or extends the list.
     */
    val deviceAdapter: DeviceListAdapter by lazy { DeviceListAdapter(requireActivity()) }
    /**
     * Shows the ListRelevanceEntity rows built by refreshList.
     */
    val relevanceAdapter: DeviceRelevanceAdapter by lazy { DeviceRelevanceAdapter(requireActivity()) }

    private val gson: Gson by lazy { Gson() }
    /**
     * Raw battery JSON by serial number, read by addVersionEntity to rebuild a battery row once
     * its version arrives.
     */
    val jsonMap: HashMap<String, String> by lazy { HashMap() }
    /**
     * Firmware version by serial number, filled by addVersionEntity and read by addBatteryEntity.
     */
    val versionMap: HashMap<String, String> by lazy { HashMap() }
    /**
     * Built rows by key: the serial number for Wi-Fi and battery rows, and the fixed key "eDtType"
     * for the single charging row. Entries are overwritten by key but never removed here, so rows
     * from earlier refreshes stay until replaced.
     */
    val entityMap: HashMap<String, ListRelevanceEntity> by lazy { HashMap() }

    //适配器设备关联
    class DeviceRelevanceAdapter(context: Context) : BaseRecyclerPagerAdapter<ListRelevanceEntity, BaseViewHolder>(context) {
        //创建信号图标
        fun createSignalIcon(): Drawable? {
            // The RSSI comes from the global zone JSON, not from the row, so every Wi-Fi row shows
            // the same signal icon.
            val json = DeviceStore.getZone()
            if (!TextUtils.isEmpty(json)) {
                val rssiText = AppTools.jsonToKeyCaseValue(json, "rssi")
                val rssiValue = AppTools.textToBigDecimal(rssiText)
                // Thresholds are checked from strongest to weakest and the first match wins. For
                // example, -70 fails -55 and -66 but passes -77, so it gets the third icon. Any
                // value below -90 gets the one-bar icon.
                if (rssiValue >= BigDecimal(-55)) {
                    val drawable = context.resources.getDrawable(R.drawable.icon_wifi_rssi_five)
                    // setBounds is required because setCompoundDrawables does not size drawables
                    // itself. The icon is scaled to 8% of its intrinsic width and height.
                    drawable.setBounds(
                        0, 0, (drawable.intrinsicWidth * 0.08f).toInt(),
                        (drawable.intrinsicHeight * 0.08f).toInt())
                    return drawable
                } else if (rssiValue >= BigDecimal(-66)) {
                    val drawable = context.resources.getDrawable(R.drawable.icon_wifi_rssi_four)
                    drawable.setBounds(
                        0, 0, (drawable.intrinsicWidth * 0.08f).toInt(),
                        (drawable.intrinsicHeight * 0.08f).toInt())
                    return drawable
                } else if (rssiValue >= BigDecimal(-77)) {
                    val drawable = context.resources.getDrawable(R.drawable.icon_wifi_rssi_there)
                    drawable.setBounds(
                        0, 0, (drawable.intrinsicWidth * 0.08f).toInt(),
                        (drawable.intrinsicHeight * 0.08f).toInt())
                    return drawable
                } else if (rssiValue >= BigDecimal(-90)) {
                    val drawable = context.resources.getDrawable(R.drawable.icon_wifi_rssi_two)
                    drawable.setBounds(
                        0, 0, (drawable.intrinsicWidth * 0.08f).toInt(),
                        (drawable.intrinsicHeight * 0.08f).toInt())
                    return drawable
                } else if (rssiValue < BigDecimal(-90)) {
                    val drawable = context.resources.getDrawable(R.drawable.icon_wifi_rssi_one)
                    drawable.setBounds(
                        0, 0, (drawable.intrinsicWidth * 0.08f).toInt(),
                        (drawable.intrinsicHeight * 0.08f).toInt())
                    return drawable
                }
            }
            // Returned when the zone JSON is empty, which leaves the serial number text without an
            // icon.
            return null
        }

        override fun getItemViewType(position: Int): Int {
            val type = super.getItemViewType(position)
            // This reserved type from the base adapter is passed through unchanged so the base
            // class can handle its own special row.
            if (-10086 == type) {
                return type
            }
            val entity = getItem(position) as ListRelevanceEntity?
            return if ("BP" == entity?.deviceType || DeviceNetUtil.isSpecialCode(entity?.deviceSn)) {
                1
            } else if ("CO" == entity?.deviceType) {
                3
            } else if ("1" == entity?.chargerTag) {
                2
            } else {
                -1
            }
        }

        /**
         * Keeps only entities whose checkChildFlag() is true before passing them to the base
         * adapter. A null or empty list resets the adapter to an empty list.
         */
        override fun resetData(list: MutableList<ListRelevanceEntity>?) {
            val childDeviceList: MutableList<ListRelevanceEntity> = ArrayList()
            if (list != null && list.size > 0) {
                list.forEachIndexed { _, any ->
                    if ((any as ListRelevanceEntity).checkChildFlag()) {
                        childDeviceList.add(any)
                    }
                }
            }
            super.resetData(childDeviceList)
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            // Binding depends on the view type. Type -1 rows get the battery layout from
            // onCreateVH but no text is bound to them.
            val entity = getItem(position) as ListRelevanceEntity?
            if (1 == getItemViewType(position)) {
                holder?.getView<TextView>(R.id.tv_dev_sn)?.text = AppTools.textNull(entity?.deviceSn)
                holder?.getView<TextView>(R.id.tv_power)?.text = AppTools.textNullValue(entity?.deviceModel)
                // socFree is formatted as a number and shown with a percent sign.
                holder?.getView<TextView>(R.id.tv_soc)?.text = AppTools.textNumberValue(entity?.socFree) + "%"
            } else if (3 == getItemViewType(position)) {
                holder?.getView<TextView>(R.id.tv_dev_sn)?.text = AppTools.textNull(entity?.deviceSn)
                // Calls createSignalIcon on every bind, so a new RSSI value in DeviceStore shows
                // up on the next rebind.
                holder?.getView<TextView>(R.id.tv_dev_sn)?.setCompoundDrawables(null, null, createSignalIcon(), null)
                holder?.getView<TextView>(R.id.tv_version)?.text = AppTools.versionToValue(entity?.controlVersion)
                holder?.getView<TextView>(R.id.tv_model)?.text = AppTools.textNullValue(entity?.deviceModel)

                // The time zone text is read from DeviceStore, not from the entity.
                val zoneText = DeviceStore.getZoneText()
                holder?.getView<TextView>(R.id.tv_time_zone)?.text = AppTools.textNullValue(zoneText)
            } else if (2 == getItemViewType(position)) {
                holder?.getView<TextView>(R.id.tv_power)?.text = AppTools.textNumberValue(entity?.chargerWorkTotalPower) + "kW"
                holder?.getView<TextView>(R.id.tv_work)?.text = AppTools.textNull(entity?.chargerWorkStateAnalysis)
                holder?.getView<TextView>(R.id.tv_code)?.text = AppTools.textNull(entity?.chargerFailCode)
            }
        }

        /**
         * Inflates by view type: 3 uses the Wi-Fi layout, 2 uses the charging layout, and every
         * other type, including 1 and -1, uses the battery layout. In the battery layout the
         * option icon and the center block are hidden because these rows are read-only.
         */
        override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return if (3 == viewType) {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.item_device_co_rescue, parent, false)
                view.findViewById<TextView>(R.id.tv_status)?.setTextColor(Color.parseColor("#85D150"))
                BaseViewHolder(view)
            } else if (2 == viewType) {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.item_device_charge_rescue, parent, false)
                view.findViewById<TextView>(R.id.tv_status)?.setTextColor(Color.parseColor("#85D150"))
                BaseViewHolder(view)
            } else {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.item_device_batty_rescue, parent, false)
                view.findViewById<ImageView>(R.id.iv_choose_option).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.layout_center).visibility = View.GONE
                view.findViewById<TextView>(R.id.tv_status)?.setTextColor(Color.parseColor("#85D150"))
                BaseViewHolder(view)
            }
        }
    }

    /**
     * 监听设备编辑和删除操作
     */
    class DeviceOptionListener(private val fragment: AssociatedListFragment,
                               private val entity: DeviceBaseEntity?,
                               private val position: Int) : CommPopWindow.OnChooseItemListener {
        /**
         * The popup is dismissed before either action. Index 0 and 1 match the edit and delete
         * entries of the option list built in initListener.
         */
        override fun onChoose(choose: Int, customPopWindow: CustomPopWindow) {
            customPopWindow.dissmiss()
            if (0 == choose) {
                DeviceEditActivity.startWithDevice(fragment.requireActivity(), entity)
            } else if (1 == choose) {
                // Deletion needs confirmation first. The dialog message comes from the entity
                // itself.
                CommAlertDialog.Builder(fragment.context)
                    .setTitle(R.string.view_wifi_config_reminder)
                    .setMessage(entity?.delMsgTip())
                    .setConfirmButton(R.string.view_module_enter) { dialog, _ ->
                        dialog.dismiss()
                        // Passes both the id and the list position so the view model can identify
                        // the row. A null entity sends a null id.
                        fragment.baseViewModel.deleteDevice(entity?.id, position)
                    }
                    .setCancelButton(R.string.view_module_cancel) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
    }

    private fun onDeviceItemClick(isEdit: Boolean?, position: Int) {
        // Clicks only open the device screen when the hosting activity's edit flag is true. A null
        // flag counts as false here.
        if (true == isEdit) {
            val item = deviceAdapter.getItem(position) as DeviceBaseEntity
            // Opens DeviceNewActivity with the next device serial, the type value and the type
            // code taken from the item, and always passes false for the last flag.
            DeviceNewActivity.startDevice(requireActivity(), item.nextDeviceSn(), item.getDeviceToTypeValue(),
                item.typeCode, false)
        }
    }

    private fun onDeviceOptionClick(optionList: List<String>, position: Int, viewId: Int, view: View?) {
        // One listener handles two child views of a row, told apart by viewId. Any other view id
        // is ignored.
        if (R.id.iv_choose_option == viewId) {
            val deviceEntity = deviceAdapter.getItem(position) as DeviceBaseEntity?
            CommPopWindow.Builder(requireActivity())
                .resetData(optionList.toMutableList())
                .setOnChooseItemListener(DeviceOptionListener(this@AssociatedListFragment, deviceEntity, position))
                .showAsDropDown(view!!)
        } else if (R.id.iv_setting == viewId) {
            val deviceEntity: DeviceBaseEntity = deviceAdapter.getItem(position) as DeviceBaseEntity
            val deviceSn = AppTools.textNull(deviceEntity.deviceSn)
            // The device is cached before the settings activity starts, so the activity can look
            // it up by serial number.
            DevicePackageCache.cacheDevice(deviceSn, deviceEntity, deviceEntity.typeCode, deviceEntity.subTypeCode)
            startActivity(ParameterGroupSettingActivity::class.java)
        }
    }

    private fun onPullRefresh(it: RefreshLayout) {
        // A pull-to-refresh reloads from the first page without the loading dialog.
        loadDevices(true, false)
    }

    private fun onPullLoadMore(it: RefreshLayout) {
        // Load-more keeps the adapter's current page instead of resetting it.
        loadDevices(false, false)
    }

    private fun onRelevanceItemClick(position: Int) {
        // Passes the row's own view type (1, 2, 3 or -1) to DeviceNewActivity as the device type,
        // together with its serial number.
        val type = relevanceAdapter.getItemViewType(position)
        val deviceSn = AppTools.textNull((relevanceAdapter.getItem(position) as ListRelevanceEntity).deviceSn)
        DeviceNewActivity.start(requireActivity(), deviceSn, type, false)
    }

    private fun onSimpleRefresh(it: RefreshLayout) {
        // In online mode a refresh only sends requests for real-time and basic info. The list
        // itself is rebuilt when the replies arrive through onCommResult or onDeviceStatus.
        CommManager.delegate.getRealInfoAndNotify(0, 5, 15, true)
        CommManager.delegate.getBasicInfo(0, 5, 15, false)
    }

    private fun refreshList() {
        // Channel JSON is used for Wi-Fi rows only when there are no sensors. Sensor JSON also
        // supplies versions, so it goes through addVersionEntity too.
        if (DeviceStore.getSensors().isEmpty()) {
            for (item in DeviceStore.getChannels().values) {
                addWifiEntity(item)
            }
        } else {
            for (item in DeviceStore.getSensors().values) {
                addWifiEntity(item)
                addVersionEntity(item)
            }
        }
        // Battery rows are built after versionMap is filled from sensors, so addBatteryEntity can
        // attach each battery's version in this same pass.
        for (item in DeviceStore.getDevices().values) {
            addBatteryEntity(item)
        }
        addChargingEntity(DeviceStore.getKeyText())

        val dataList = ArrayList<ListRelevanceEntity>()
        // Leaves out the entity whose serial number matches the current message builder's text, so
        // the device being viewed does not list itself. An empty builder leaves out nothing.
        val currentDeviceSn = messageBuilder.toString()
        for (item in entityMap.values) {
            if (TextUtils.isEmpty(currentDeviceSn) || currentDeviceSn != item.deviceSn) {
                dataList.add(item)
            }
        }
        // Sorts rows by the text of their device type, so "BP" rows come before "CO" rows. Rows
        // with the same type keep their map iteration order, which is not defined for HashMap.
        val deviceCompare = { o1: ListRelevanceEntity, o2: ListRelevanceEntity ->
            val aType = AppTools.textNull(o1.deviceType)
            val bType = AppTools.textNull(o2.deviceType)
            aType.compareTo(bType)
        }
        dataList.sortWith { o1: ListRelevanceEntity, o2: ListRelevanceEntity ->
            deviceCompare(o1, o2) }
        // Passes through resetData, which filters again by checkChildFlag.
        relevanceAdapter.resetData(dataList)
    }

    private fun loadDevices(isRefresh: Boolean = true, isShowDialog: Boolean = true) {
        val currentDeviceSn = DevicePackageCache.getCurrentDeviceSn()
        val currentDevice = DevicePackageCache.getCurrentDevice()
        val currentDeviceType = currentDevice?.deviceType
        // On refresh the adapter's page counter is reset and the returned value is used as the
        // page to load. Otherwise the stored page is loaded again.
        val currentPage = if (isRefresh) deviceAdapter.resetCurrent() else deviceAdapter.currentPage
        baseViewModel.loadDevicePage(currentDeviceSn, currentDeviceType, currentPage, isShowDialog)
    }

    fun addChargingEntity(json: String?) {
        // Empty JSON is ignored. Parse errors are caught and dropped silently, so no charging row
        // is added.
        if (TextUtils.isEmpty(json)) {
            return
        }
        try {
            val entity = gson.fromJson(json, ChargingStationDataSaveDTD::class.java)
            val eDtType = entity.geteDtType()
            if (eDtType != null) {
                // A charging row is added only when both eDtType and chgCon equal 1. If either
                // value is null or different, the entity from an earlier call stays in entityMap.
                if (1 == eDtType) {
                    val chgCon = entity.chgCon
                    if (chgCon != null) {
                        if (1 == chgCon) {
                            val dataBean = ListRelevanceEntity()
                            dataBean.chargerTag = "1"
                            dataBean.chargerWorkTotalPower = entity.chargerWorkTotalPowerValue()
                            dataBean.chargerWorkStateAnalysis = entity.chargerWorkStateAnalysis()
                            dataBean.chargerFailCode = entity.chargerFailCode()
                            // The fixed key allows at most one charging row, and a newer one
                            // replaces the old.
                            entityMap.put("eDtType", dataBean)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    fun addWifiEntity(json: String?) {
        if (TextUtils.isEmpty(json)) {
            return
        }
        try {
            val jsonObj = JSONObject(json)
            // When "wifiSN" is missing, the serial and map key become an empty string, so every
            // such JSON shares one entry.
            val devSN = if (jsonObj.has("wifiSN")) jsonObj.getString("wifiSN") else ""
            val pageDataEntity = ListRelevanceEntity()
            pageDataEntity.deviceType = "CO"
            pageDataEntity.deviceSn = devSN
            pageDataEntity.controlVersion = if (jsonObj.has("version")) jsonObj.getString("version") else ""
            // Looks up the model using only the serial number, with empty type and subtype. If no
            // package matches, deviceModel is null.
            pageDataEntity.deviceModel = ProductPackageCache.getInstance().findPackageDetail(devSN, "", "")?.deviceModel
            entityMap[devSN] = pageDataEntity
        } catch (e: Exception) {
        }
    }

    fun addVersionEntity(json: String?) {
        if (TextUtils.isEmpty(json)) {
            return
        }
        try {
            val jsonObj = JSONObject(json)
            // Both "DevSN" and "M1SwVer" must be present. Otherwise nothing is stored and no row
            // changes.
            if (jsonObj.has("DevSN") && jsonObj.has("M1SwVer")) {
                val sn = jsonObj.getString("DevSN")
                val version = jsonObj.getString("M1SwVer")
                versionMap[sn] = version
                // If the battery JSON for this serial number is already known, its row is rebuilt
                // so the new version appears in it.
                if (jsonMap.containsKey(sn)) {
                    addBatteryEntity(jsonMap[sn])
                }
            }
        } catch (e: Exception) {
        }
    }

    fun addBatteryEntity(json: String?) {
        if (TextUtils.isEmpty(json)) {
            return
        }
        try {
            val entity = gson.fromJson(json, SocDataRootEntity::class.java)
            // The serial number is passed through AppTools.textNull before use as both the row
            // field and the map key.
            val deviceSn = AppTools.textNull(entity.DevSN)
            val pageDataEntity = ListRelevanceEntity()
            pageDataEntity.deviceType = "BP"
            pageDataEntity.deviceSn = deviceSn
            // If no version is known yet, the version is an empty string. addVersionEntity can
            // fill it in later.
            pageDataEntity.controlVersion = if (!versionMap.isEmpty() && versionMap.containsKey(deviceSn)) {
                versionMap.getValue(deviceSn)
            } else ""
            pageDataEntity.batteryCapacity = entity.toBatteryRelevanceCapacity()
            pageDataEntity.socFree = entity.toSocFree().toString()
            pageDataEntity.bmsPower = entity.batteryPowerText()
            // Type and SubType are read from the raw JSON to narrow the package lookup for the
            // model name.
            val type = AppTools.jsonToKeyCaseValue(json, "Type")
            val subType = AppTools.jsonToKeyCaseValue(json, "SubType")
            pageDataEntity.deviceModel = ProductPackageCache.getInstance().findPackageDetail(deviceSn, type, subType)?.deviceModel
            entityMap.put(deviceSn, pageDataEntity)
        } catch (e: Exception) {
            // Unlike the other add* methods, parse failures here are logged instead of dropped
            // silently.
            LogUtil.e(e.toString())
        }
    }

    override fun getViewModelId(): Int = 38
    override fun getLayoutId(): Int = R.layout.fragment_associated_list

    /**
     * Any device status change, successful or not, rebuilds the list from DeviceStore.
     */
    override fun onDeviceStatus(isSuccess: Boolean, deviceSn: String) {
        refreshList()
    }

    override fun initListener() {
        // Offline mode pages devices from the view model with both refresh and load-more enabled.
        // Otherwise only refresh is enabled, and it requests fresh data from the device
        // connection.
        if (isOfflineMode()) {
            baseDataBinding.refreshLayout.setEnableRefresh(true)
            baseDataBinding.refreshLayout.setEnableLoadMore(true)
            baseDataBinding.refreshLayout.setOnRefreshListener { onPullRefresh(it) }
            baseDataBinding.refreshLayout.setOnLoadMoreListener { onPullLoadMore(it) }
            // The edit flag defaults to true when the extra is missing. It is read once here and
            // captured by the click listener.
            val isEdit: Boolean? = activity?.intent?.getBooleanExtra(DeviceNewActivity.editFlagKey(), true)
            deviceAdapter.setOnItemClickListener { position ->
                onDeviceItemClick(isEdit, position)
            }
            // The order of this list must match the indices handled by DeviceOptionListener: 0 is
            // edit and 1 is delete.
            val optionList: List<String> = listOf(getString(R.string.view_device_dev_edit), getString(R.string.view_device_option_delete))
            deviceAdapter.setOnClickViewListener { position, resId, view ->
                onDeviceOptionClick(optionList, position, resId, view)
            }
        } else {
            baseDataBinding.refreshLayout.setEnableRefresh(true)
            baseDataBinding.refreshLayout.setEnableLoadMore(false)
            baseDataBinding.refreshLayout.setOnRefreshListener { onSimpleRefresh(it) }
        }
    }

    /**
     * Every communication result, whatever isSuccess is, rebuilds the list from the current
     * DeviceStore contents.
     */
    override fun onCommResult(isSuccess: Boolean, deviceSn: String, responseMessage: String) {
        refreshList()
    }

    /**
     * Gives the base fragment the refresh layout to close when a load ends.
     */
    override fun onRefreshComplete(): SmartRefreshLayout = baseDataBinding.refreshLayout

    /**
     * The first time the page is shown, offline mode loads page one with the dialog, while online
     * mode builds rows from the JSON already in DeviceStore.
     */
    override fun onViewPagerFirstShow() {
        if (isOfflineMode()) {
            loadDevices()
        } else {
            refreshList()
        }
    }

    override fun initViews() {
        val dp:Float = 5f
        val space: Int = DisplayUtil.dp2px(requireActivity(), dp)
        // Adds 5 dp of spacing on all four sides of each item.
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(space, space, space, space))
        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager = layoutManager
        baseDataBinding.recyclerView.adapter = relevanceAdapter

        // Relevance rows open the device screen for that row's serial number and view type.
        relevanceAdapter.setOnItemClickListener { position ->
            onRelevanceItemClick(position)
        }
    }

    override fun loadData() {
        // Any DeviceChangeEvent reloads the device list from the first page. The subscription is
        // bound to the fragment lifecycle, so it ends with the fragment.
        RxBus.getInstance().toObservable(DeviceChangeEvent::class.java.simpleName, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe { loadDevices(true, false) }
        // A second channel, with "_id" appended to the name, carries a device id that is removed
        // from deviceAdapter without reloading.
        RxBus.getInstance().toObservable(DeviceChangeEvent::class.java.simpleName + "_id", String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe { id -> deviceAdapter.removeDeviceById(id) }

        // Adds spacing of 5 dp on the left, right and bottom and 10 dp on the top, with 0 on the
        // second side.
        val space = DisplayUtil.dp2px(activity, 5f)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(space, 0, space, space * 2))
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager = layoutManager
        baseDataBinding.recyclerView.adapter = deviceAdapter
        // Page 1 replaces the adapter's data and later pages append to it, which matches how
        // loadDevices resets or keeps the page counter.
        baseViewModel.deviceList.observe(this) {
            if (1 == deviceAdapter.currentPage) {
                deviceAdapter.resetData(it.dataList)
            } else {
                deviceAdapter.addAllData(it.dataList)
            }
        }
    }
}
