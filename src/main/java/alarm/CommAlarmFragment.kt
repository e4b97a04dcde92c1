/*
 * Shows alarms for one device or one plant in one of two modes. With no plant id and not offline,
 * it loads fault and warning definitions for the device serial and matches them against the cached
 * parameter JSON of the current device. Otherwise it shows a paged alarm list from the view model,
 * filtered through the drawer dialog and the search bar. onActivityCreated picks the mode from
 * plantIdBuilder and isOfflineMode(), and onViewPagerFirstShow repeats the same test to either
 * request the first page or parse the cached values. The factory methods set the serial or plant
 * id, and this must happen before the fragment is created.
 */
package alarm

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.ui.HtmlActivity
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.custom.SearchToolSwitchView
import com.brirafen.solar.databinding.FragmentCommAlarmBinding
import com.brirafen.solar.model.entity.CustomerBaseEntity
import com.brirafen.solar.model.entity.FaultWanEntity
import com.brirafen.solar.model.entity.WarringListEntity
import com.brirafen.solar.ui.all.activity.mine.NegativeReportActivity
import com.brirafen.solar.vm.DeviceBuildViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import app.dialog.AlertDialogHelper
import app.dialog.AlertDialogHelper.DeviceHandleStatus
import app.comm.CommManager
import app.device.fragments.DeviceCommFragment
import app.drawer.DateTextFormatter
import app.download.cache.FaultWanLoader
import app.parameter.DevicePackageCache
import device.cache.DeviceStore
import drawer.DrawerMenuBaseDialog

import java.util.ArrayList
import java.util.Collections

import org.json.JSONObject

/**
 * 功    能：报警记录
 */
class CommAlarmFragment : DeviceCommFragment<DeviceBuildViewModel, FragmentCommAlarmBinding>() {

    /**
     * Filter drawer shared by both modes: in local mode it supplies the codeType used by
     * filterFaults, and in paged mode it supplies the filter value sent by requestData. It is lazy
     * because requireActivity() needs an attached fragment.
     */
    private val searchDialog: DateTextFormatter by lazy {
        DateTextFormatter(requireActivity())
    }
    private val warningAdapter: AlarmAdapter by lazy { AlarmAdapter(requireActivity()) }
    /**
     * Holds the serial given to setDeviceSn and is reset in place; when empty, no serial was set.
     * initViews uses it as the path for loading fault definitions, and onViewPagerFirstShow passes
     * it to the drawer dialog.
     */
    private val deviceSnBuilder = StringBuilder()
    /**
     * A non-empty value switches the fragment to the paged alarm list. The value is also sent as
     * the plant filter and turns on the SN line in each row.
     */
    private val plantIdBuilder = StringBuilder()
    /**
     * Result of the last parseFaultJson: matched faults first, then warnings. It backs both
     * faultAdapter and the local search in filterFaults.
     */
    private val faultList = ArrayList<FaultWanEntity>()

    /**
     * Definitions keyed "F" for faults and "W" for warnings, filled by initViews. While the map is
     * empty, parseFaultJson matches nothing and shows an empty list.
     */
    private val faultGroups by lazy { hashMapOf<String, List<FaultWanEntity>>() }
    private val faultAdapter: FaultAdapter by lazy { FaultAdapter(requireActivity()) }
    /**
     * Shows the output of filterFaults in recyclerSearchView, on top of the full list held by
     * faultAdapter.
     */
    private val searchResultAdapter: FaultAdapter by lazy { FaultAdapter(requireActivity()) }

    /**
     * Looks up the device from DevicePackageCache, not deviceSnBuilder. The params map is checked
     * before the devices map. If neither map has the device, the current list stays as it is.
     */
    private fun parseDeviceFaults() {
        val device = DevicePackageCache.getCurrentDeviceSn()
        val params = DeviceStore.getParams()
        val details = DeviceStore.getDevices()
        if (params.containsKey(device)) {
            parseFaultJson((params[device] as String?))
        } else if (details.containsKey(device)) {
            parseFaultJson((details[device] as String?))
        }
    }

    /**
     * Every status callback reparses, whether or not it succeeded. onDeviceUpdate reparses only on
     * success.
     */
    override fun onDeviceStatus(isSuccess: Boolean, deviceSn: String) {
        refreshFaults()
    }

    private fun refreshFaults() {
        parseDeviceFaults()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_comm_alarm
    }

    override fun getViewModelId(): Int {
        return 18
    }

    override fun initListener() {}

    /**
     * Null or empty JSON returns early and keeps the previous list. Otherwise the list is cleared
     * first, so a parse that matches nothing shows an empty list. An exception while reading the
     * JSON ends the matching silently, but anything matched before it is still shown. Each
     * definition is tagged in place with codeType 1 for faults or 0 for warnings; the views and
     * filterFaults later rely on this tag.
     */
    fun parseFaultJson(json: String?) {
        if (TextUtils.isEmpty(json)) {
            return
        }
        faultList.clear()
        val faultArr = ArrayList<FaultWanEntity>()
        val wanArr = ArrayList<FaultWanEntity>()
        try {
            val data = JSONObject(json)
            if (!faultGroups.isNullOrEmpty()) {
                if (faultGroups.containsKey("F")) {
                    val faultItems = faultGroups["F"]
                    if (null != faultItems && faultItems.isNotEmpty()) {
                        //尝试选择故障码
                        var mFaultItem: FaultWanEntity? = null
                        // For each definition, the base parameter is tried before the iot one, and
                        // the first value that checkFaultValue accepts adds the definition and
                        // skips the rest of the loop body. A definition with neither parameter
                        // name is skipped.
                        for (f in faultItems) {
                            f.codeType = 1
                            //约定：优先解析 base参数
                            val baseCode = AppTools.textNull(f.baseParamName)
                            val iotCode = AppTools.textNull(f.iotParamName)
                            if (TextUtils.isEmpty(baseCode) && TextUtils.isEmpty(iotCode)) {
                                continue
                            }
                            if (data.has(baseCode)) {
                                val curValue = data.getString(baseCode)
                                if (f.checkFaultValue(baseCode, curValue)) {
                                    faultArr.add(f)
                                    continue
                                }
                            }
                            if (data.has(iotCode)) {
                                val curValue = data.getString(iotCode)
                                if (f.checkFaultValue(iotCode, curValue)) {
                                    faultArr.add(f)
                                    continue
                                }
                            }
                            //当前设备匹配到故障码
                            if (data.has("fault") && null == mFaultItem) {
                                val code = data.getString("fault")
                                if (!TextUtils.isEmpty(code) && code.equals(f.code)) {
                                    mFaultItem = f
                                }
                            }
                        }
                        // The fallback is used only when no parameter matched at all. For example,
                        // if no parameter matched and "fault" is "12", the list holds just the
                        // definition with code 12.
                        if (faultArr.isEmpty() && null != mFaultItem) {
                            faultArr.add(mFaultItem)
                        }
                    }
                }
                // Warnings are matched the same way through checkWanValue, but with no
                // "fault"-field fallback, so any number of them can match.
                if (faultGroups.containsKey("W")) {
                    val faultItems = faultGroups["W"]
                    if (null != faultItems && faultItems.isNotEmpty()) {
                        for (f in faultItems) {
                            f.codeType = 0
                            //约定：优先解析 base参数
                            val baseCode = AppTools.textNull(f.baseParamName)
                            val iotCode = AppTools.textNull(f.iotParamName)
                            if (TextUtils.isEmpty(baseCode) && TextUtils.isEmpty(iotCode)) {
                                continue
                            }
                            if (data.has(baseCode)) {
                                val curValue = data.getString(baseCode)
                                if (f.checkWanValue(baseCode, curValue)) {
                                    wanArr.add(f)
                                    continue
                                }
                            }
                            if (data.has(iotCode)) {
                                val curValue = data.getString(iotCode)
                                if (f.checkWanValue(iotCode, curValue)) {
                                    wanArr.add(f)
                                    continue
                                }
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        // Only warnings are sorted, by numeric code; faults keep their definition order. For
        // example, codes "10", "9", "2" sort to 2, 9, 10, not to the string order 10, 2, 9.
        Collections.sort(wanArr, FaultCodeComparator())
        faultList.addAll(faultArr)
        faultList.addAll(wanArr)
        faultAdapter.resetData(faultList)
    }

    /**
     * Orders entries by code after converting each code with AppTools.textToBigDecimal, so the
     * comparison is numeric.
     */
    private class FaultCodeComparator : Comparator<FaultWanEntity> {

        private fun compareByCode(o1: FaultWanEntity, o2: FaultWanEntity): Int {
            val code1 = AppTools.textToBigDecimal(o1.code)
            val code2 = AppTools.textToBigDecimal(o2.code)
            return code1.compareTo(code2)
        }

        override fun compare(o1: FaultWanEntity, o2: FaultWanEntity): Int {
            return compareByCode(o1, o2)
        }

    }

    /**
     * A refresh resets the adapter's page and requests it; otherwise the adapter's current page is
     * requested, which loads more. Results arrive through the list observer set up in loadData.
     * The request sends the drawer filter, the plant id and the search text. isToTop first scrolls
     * the list back to the top.
     */
    private fun requestData(
        isRefresh: Boolean, isToTop: Boolean, isShowDialog: Boolean
    ) {
        if (isToTop) {
            baseDataBinding.layoutResetTop.resetMoveToViewBottom()
        }
        val pageIndex = if (isRefresh) warningAdapter.resetCurrent() else warningAdapter.currentPage
        baseViewModel.loadBuildList(
            searchDialog.getFilterValue(),
            plantIdBuilder.toString(),
            baseDataBinding.searchBar.getTextValue(),
            pageIndex,
            isShowDialog
        )
    }

    /**
     * Local search over faultList. With empty text, it keeps only items whose codeType equals the
     * dialog's codeType. With text, it keeps items whose desc() contains the text, and a dialog
     * codeType below 0 then accepts any type. The search list is hidden only when the text is
     * empty and the codeType is below 0, which leaves the full list visible. For example, text
     * "volt" with codeType 0 keeps only warnings whose desc contains "volt".
     */
    private fun filterFaults() {
        val data = ArrayList<FaultWanEntity>()
        val predicate = baseDataBinding.searchBar.getTextValue()
        val codeType = searchDialog.getCodeType()
        if (faultList.size > 0) {
            for (f in faultList) {
                if (TextUtils.isEmpty(predicate)) {
                    if (codeType == f.codeType) {
                        data.add(f)
                    }
                    continue
                }
                val title = AppTools.textNull(f.desc())
                if (title.contains(predicate)) {
                    if (codeType == f.codeType || codeType < 0) {
                        data.add(f)
                    }
                }
            }
        }
        searchResultAdapter.resetData(data)
        baseDataBinding.recyclerSearchView.visibility =
            if (TextUtils.isEmpty(predicate) && codeType < 0) View.GONE else View.VISIBLE
    }

    /**
     * Clears the previous value first, so null or empty leaves the serial unset. It must run
     * before initViews, which reads the serial to load definitions.
     */
    fun setDeviceSn(deviceSn: String?) {
        deviceSnBuilder.setLength(0)
        if (!TextUtils.isEmpty(deviceSn)) {
            deviceSnBuilder.append(deviceSn)
        }
    }

    /**
     * Clears first; a non-empty value makes onActivityCreated and onViewPagerFirstShow use the
     * paged mode.
     */
    fun setPlantId(plantId: String?) {
        plantIdBuilder.setLength(0)
        if (!TextUtils.isEmpty(plantId)) {
            plantIdBuilder.append(plantId)
        }
    }

    /**
     * Read-only detail for a locally matched item. Handling is disabled and the status is fixed to
     * unhandled. The serial comes from DevicePackageCache, and the dialog shows the fault form
     * only for codeType 1. The close action only dismisses the dialog.
     */
    private fun showFaultDetail(faultWanEntity: FaultWanEntity) {
        val deviceSn = DevicePackageCache.getCurrentDeviceSn()
        AlertDialogHelper.SettingDialogBuilder(requireActivity())
            .setTitle(R.string.view_mine_alert_alarm_detail)
            .setWarnCode(faultWanEntity.code)
            .setWarnName(faultWanEntity.title())
            .setDetailRowsVisible(false)
            .setTroubleShooting(faultWanEntity.desc())
            .setDeviceSn(deviceSn)
            .setHandleStatus(DeviceHandleStatus.ITEM_HANDLE_UN)
            .setHandleEnabled(false)
            .setFault(1 == faultWanEntity.codeType)
            .setCloseButton(R.string.view_common_close, object : AlertDialogHelper.DialogActionListener {
                override fun onDialogAction(
                    di: DialogInterface?, status: DeviceHandleStatus?
                ) {
                    di?.dismiss()
                }

            })
            .show()
    }

    /**
     * Only one of the two setups runs. Each one installs its own adapter on recyclerView and its
     * own listeners on the search bar and drawer dialog.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Locally parsed fault list, otherwise the paged alarm list
        if (TextUtils.isEmpty(plantIdBuilder.toString()) && !isOfflineMode()) {
            initViews()
        } else {
            loadData()
        }
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    override fun onViewPagerFirstShow() {
        // For the paged alarm list, the first page is requested only while the adapter is empty,
        // so showing the page again does not reload it.
        if (isOfflineMode() || !TextUtils.isEmpty(plantIdBuilder.toString())) {
            // The dialog gets the serial and plant id before the first request reads its filter
            // value.
            searchDialog.setDeviceSn(deviceSnBuilder.toString())
            searchDialog.setPlantId(plantIdBuilder.toString())
            if (warningAdapter.count == 0) {
                requestData(true, false, true)
            }
        } else {
            // In local mode, when both caches are empty it asks CommManager for real-time data
            // instead of parsing. Otherwise it parses the cached values right away.
            val params = DeviceStore.getParams()
            val details = DeviceStore.getDevices()
            if (params.isEmpty() && details.isEmpty()) {
                CommManager.delegate.getRealInfoAndNotify(5, 5, 15, true)
            } else {
                refreshFaults()
            }
        }
    }

    /**
     * Local-mode setup. The status filter is turned off, and both search and drawer confirm filter
     * faultList in memory without a request. Clicking a row in either list opens showFaultDetail.
     */
    override fun initViews() {
        baseDataBinding.searchBar.visibility = View.VISIBLE
        searchDialog.setStatusFilterEnabled(false)
        searchDialog.setListener(object : DrawerMenuBaseDialog.DrawerCallback {
            override fun onConfirm() {
                filterFaults()
            }

            override fun onDismiss() {
                baseDataBinding.searchBar.setCheckSearchFlag(!searchDialog.isDefaultFilter())
            }

        })
        baseDataBinding.searchBar.setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener {
            override fun onOpenSwitch() {
                searchDialog.show()
            }

            override fun onSearchKey(keyWord: String?) {
                filterFaults()
            }

        })
        val margin = DisplayUtil.dp2px(requireActivity(), 6f)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(0, 0, 0, margin))
        baseDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireActivity()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        baseDataBinding.recyclerView.adapter = faultAdapter
        baseDataBinding.recyclerSearchView.addItemDecoration(ItemSpacesDecoration(0, 0, 0, margin))
        baseDataBinding.recyclerSearchView.layoutManager =
            LinearLayoutManager(requireActivity()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        baseDataBinding.recyclerSearchView.adapter = searchResultAdapter
        // The map is cleared before putAll, so a repeated call replaces the definitions rather
        // than merging them. This must finish before parseFaultJson, or the parse matches nothing.
        faultGroups.clear()
        val resourPath = deviceSnBuilder.toString()
        val faultNames = FaultWanLoader.loadFaultAndWan(resourPath)
        faultGroups.putAll(faultNames)
        baseDataBinding.refreshLayout.setEnableRefresh(true)
        baseDataBinding.refreshLayout.setEnableLoadMore(false)
        // Pull-to-refresh hands off to CommManager instead of reparsing here, and load-more stays
        // off because the local list is not paged.
        baseDataBinding.refreshLayout.setOnRefreshListener {
            CommManager.delegate.refreshAll(false)
        }
        searchResultAdapter.setOnItemClickListener { position: Int ->
            val item = searchResultAdapter.getItem(position) as FaultWanEntity
            showFaultDetail(item)
        }
        faultAdapter.setOnItemClickListener { position: Int ->
            val item = faultAdapter.getItem(position) as FaultWanEntity
            showFaultDetail(item)
        }
    }

    /**
     * Paged-mode setup. The three observers replace or append list pages, close the refresh header
     * or footer, and open an HTML page at the URL the count entity carries. Search, drawer confirm
     * and pull-to-refresh all request the first page again, and load-more requests the adapter's
     * current page.
     */
    override fun loadData() {
        baseDataBinding.searchBar.visibility = View.VISIBLE
        warningAdapter.setSnVisible(!TextUtils.isEmpty(plantIdBuilder.toString()))
        val margin = DisplayUtil.dp2px(requireActivity(), 6f)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(margin))
        baseDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireActivity()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        baseDataBinding.recyclerView.adapter = warningAdapter
        baseViewModel.getListLiveData()
            .observe(this) { entity: List<WarringListEntity> ->
                if (1 == warningAdapter.currentPage) {
                    warningAdapter.resetData(entity)
                } else {
                    warningAdapter.addAllData(entity)
                }
            }
        baseViewModel.getHeaderLiveData()
            .observe(this) {
                baseDataBinding.refreshLayout.closeHeaderOrFooter()
            }
        baseViewModel.getCountLiveData()
            .observe(this) { entity: CustomerBaseEntity ->
                HtmlActivity.startActivity(
                    requireActivity(),
                    getString(R.string.view_service_name),
                    entity.url,
                    false
                )
            }
        // Only the repair button reacts here; it opens the report screen for that row's entity.
        warningAdapter.setOnClickViewListener { position: Int, viewId: Int, view: View? ->
            if (R.id.tv_repair == viewId) {
                val item = warningAdapter.getItem(position) as WarringListEntity?
                NegativeReportActivity.startWithEntity(requireActivity(), item)
            }
        }
        searchDialog.setListener(object : DrawerMenuBaseDialog.DrawerCallback {
            override fun onConfirm() {
                requestData(true, false, false)
            }

            override fun onDismiss() {
                baseDataBinding.searchBar.setCheckSearchFlag(!searchDialog.isDefaultFilter())
            }

        })
        baseDataBinding.searchBar.setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener {
            override fun onOpenSwitch() {
                searchDialog.show()
            }

            override fun onSearchKey(keyWord: String?) {
                requestData(true, false, false)
            }

        })
        // The search icon's flag shows whether the drawer holds a non-default filter right from
        // the start, not only after the dialog closes.
        baseDataBinding.searchBar.setCheckSearchFlag(!searchDialog.isDefaultFilter())
        baseDataBinding.refreshLayout.setEnableRefresh(true)
        baseDataBinding.refreshLayout.setEnableLoadMore(true)
        baseDataBinding.refreshLayout.setOnRefreshListener { requestData(true, false, false) }
        baseDataBinding.refreshLayout.setOnLoadMoreListener { requestData(false, false, false) }
        // Handling in the dialog is enabled only when the item's canHandleButton() is true.
        warningAdapter.setOnItemClickListener { position: Int ->
            val item = warningAdapter.getItem(position) as WarringListEntity
            val enable = item != null && true == item.canHandleButton()
            AlertDialogHelper.SettingDialogBuilder(requireActivity())
                .setTitle(R.string.view_mine_alert_alarm_detail)
                .setWarringId(item.warringId)
                .setWarnCode(item.warnCode)
                .setWarnName(item.warringName)
                .setTroubleShooting(item.troubleShootingName)
                .setDeviceSn(item.deviceSn)
                .setDataTime(item.dataTimeStr)
                .setHandleUser(item.handleUserName)
                .setCurrentTime(item.toCurrentTime())
                .setHandleStatus(item.toDeviceStatus())
                .setHandleEnabled(enable)
                .setCanWarnHandle(item.isCanWarnHandle)
                .setFault(item.isWarringFail)
                .setCloseButton(R.string.view_common_close, object : AlertDialogHelper.DialogActionListener {
                    override fun onDialogAction(
                        di: DialogInterface?, status: DeviceHandleStatus?
                    ) {
                        // The status chosen in the dialog is written back to the row through
                        // updateStatus.
                        warningAdapter.updateStatus(item?.warringId, status?.itemValue())
                    }

                })
                .show()
        }
        // Lets the reset-to-top control scroll recyclerView, which requestData uses when isToTop
        // is true.
        baseDataBinding.layoutResetTop.resetScrollRecyclerview(baseDataBinding.recyclerView)
    }

    override fun onDeviceUpdate(isSuccess: Boolean, deviceSn: String) {
        if (isSuccess) {
            refreshFaults()
        }
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    /**
     * Paged alarm rows: they always show the repair button, and the SN line shows only when
     * setSnVisible(true) was called.
     */
    private class AlarmAdapter(context: Context) : BaseRecyclerPagerAdapter<WarringListEntity, BaseViewHolder>(context) {
        private var snVisible = false
        fun setSnVisible(visible: Boolean) {
            snVisible = visible
        }

        /**
         * Null or empty arguments do nothing. The first row with a matching id gets the new
         * status, and handlePurview becomes "0" for the handled and handled-exceed statuses and
         * "1" for any other. Only that row is redrawn, and an unknown id changes nothing. For
         * example, updating to the handled value sets handlePurview to "0".
         */
        fun updateStatus(warringId: String?, status: String?) {
            if (TextUtils.isEmpty(warringId) || TextUtils.isEmpty(status)) {
                return
            }
            val currentItems = data
            for (position in 0 until currentItems.size) {
                val item = currentItems[position] as WarringListEntity
                if (warringId == item.warringId) {
                    item.status = status
                    item.handlePurview =
                        if (DeviceHandleStatus.ITEM_HANDLE.itemValue().equals(status)
                            || DeviceHandleStatus.ITEM_HANDLE_EXCEED.itemValue().equals(status)
                        ) "0" else "1"
                    notifyItemChanged(position)
                    break
                }
            }
        }

        /**
         * The SN text can be selected for copying. The repair click sends the position captured at
         * bind time to onClickViewListener, with a null view.
         */
        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val item = getItem(position) as WarringListEntity
            val tvDevSn = holder?.getView<TextView>(R.id.tv_dev_sn)
            tvDevSn?.text = String.format("SN：%s", AppTools.textNullValue(item.deviceSn))
            tvDevSn?.setTextIsSelectable(true)
            tvDevSn?.visibility = if (snVisible) View.VISIBLE else View.GONE
            holder?.getView<TextView>(R.id.tv_code)?.text = item.faultWarn3Label()
            holder?.getView<TextView>(R.id.tv_time)?.text = AppTools.textNullValue(item.dataTimeStr)
            holder?.getView<TextView>(R.id.tv_content)?.text = AppTools.textNull(item.faultWarn3Content())
            holder?.getView<TextView>(R.id.tv_status)?.text = item.toDeviceStatus()?.label()
            holder?.getView<TextView>(R.id.tv_status)?.setTextColor(item.buttonTextColor())
            holder?.getView<TextView>(R.id.tv_repair)?.setOnClickListener {
                val l = onClickViewListener
                l?.onClickView(position, R.id.tv_repair, null)
            }
        }

        /**
         * The repair frame is made visible for every paged alarm row.
         */
        override fun onCreateVH(group: ViewGroup?, viewType: Int): BaseViewHolder {
            val viewItem = LayoutInflater.from(context).inflate(
                R.layout.item_comm_alarm, group, false
            )
            val layoutRepair = viewItem.findViewById<FrameLayout>(R.id.layout_repair)
            layoutRepair?.visibility = View.VISIBLE
            return BaseViewHolder(viewItem)
        }
    }

    /**
     * Rows for locally matched faults and warnings, using the same item layout as the alarm rows.
     */
    private class FaultAdapter(context: Context) : BaseRecyclerPagerAdapter<FaultWanEntity, BaseViewHolder>(context) {
        private val itemLayoutParams: LinearLayout.LayoutParams

        init {
            val width = DisplayUtil.measureTextWidthMax(
                12f,
                context.getString(R.string.view_device_warn_code),
                context.getString(R.string.view_child_device_fail_code),
                context.getString(R.string.view_mine_alert_alarm_des)
            )
            itemLayoutParams = LinearLayout.LayoutParams(
                width.toInt(),
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        /**
         * The content prefix depends on codeType: 1 gets the fault name label and any other value
         * the warning name label. The status is always shown as unprocessed in red, because local
         * matches carry no handling state.
         */
        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val item = getItem(position) as FaultWanEntity
            holder?.getView<TextView>(R.id.tv_code)?.text = item.faultWarn3Label()
            val tvContent = holder?.getView<TextView>(R.id.tv_content)
            if (1 == item.codeType) {
                tvContent?.text = (context).getString(R.string.view_fault_name) + "：" +
                    AppTools.textNullValue(
                        item.title()
                    )
            } else {
                tvContent?.text = (context).getString(R.string.view_warn_name) + "：" +
                    AppTools.textNullValue(
                        item.title()
                    )
            }
            holder?.getView<TextView>(R.id.tv_status)?.setTextColor(Color.parseColor("#FFEC0000"))
            holder?.getView<TextView>(R.id.tv_status)?.text =
                (context).getString(R.string.view_mine_alert_processed_un)
        }

        /**
         * The repair frame is hidden, since local matches offer no report action.
         */
        override fun onCreateVH(group: ViewGroup?, viewType: Int): BaseViewHolder {
            val viewItem = LayoutInflater.from(context).inflate(
                R.layout.item_comm_alarm, group, false
            )
            val layoutRepair = viewItem.findViewById<FrameLayout>(R.id.layout_repair)
            layoutRepair?.visibility = View.GONE
            return BaseViewHolder(viewItem)
        }
    }

    companion object {
        /**
         * Sets only the serial, so the fragment uses the local fault list unless it is in offline
         * mode.
         */
        fun newInstance(deviceSn: String): CommAlarmFragment {
            val fragment = CommAlarmFragment()
            fragment.setDeviceSn(deviceSn)
            return fragment
        }

        /**
         * A non-empty plant id selects the paged alarm list. A null or empty one leaves the
         * fragment in local mode with no serial.
         */
        fun newInstanceForPlant(plantId: String?): CommAlarmFragment {
            val fragment = CommAlarmFragment()
            fragment.setPlantId(plantId)
            return fragment
        }
    }
}
