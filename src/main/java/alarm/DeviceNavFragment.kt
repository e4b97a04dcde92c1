/*
 * Shows a paged device list that can be searched and filtered, in a pull-to-refresh recycler view.
 * Each load sends the drawer filter's query params, the search-bar text and a page number from the
 * adapter to the view model's loadDeviceList. The dataLiveData observer then replaces the rows
 * when the adapter is on page 1 and appends them otherwise, so the adapter's page counter decides
 * the outcome. Two RxBus channels, keyed by this class's simple name, either reload the list or
 * remove one device by id. Row actions open device screens, offer edit or delete through a popup,
 * or cache the device before opening parameter settings.
 */
package alarm

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.drawer.DeviceFilter
import app.parameter.DevicePackageCache
import app.plant.list.DeviceListAdapter
import com.android.module_core.base.BaseFragment
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.SearchToolSwitchView
import com.brirafen.solar.custom.pop.CommItemPopWindow
import com.brirafen.solar.databinding.FragmentChildDeviceNavBinding
import com.brirafen.solar.model.entity.DeviceBaseEntity
import com.brirafen.solar.model.entity.DeviceBaseRootEntity
import com.brirafen.solar.ui.rescue.activity.DeviceEditActivity
import com.brirafen.solar.ui.rescue.activity.DeviceNewActivity
import com.brirafen.solar.ui.rescue.activity.ParameterGroupSettingActivity
import com.brirafen.solar.vm.NavDeviceVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.example.zhouwei.library.CustomPopWindow
import drawer.DrawerMenuBaseDialog

class DeviceNavFragment : BaseFragment<NavDeviceVM, FragmentChildDeviceNavBinding>() {

    /**
     * Lazy, so requireActivity runs only on first use, after the fragment is attached.
     */
    private val filter : DeviceFilter by lazy { DeviceFilter(requireActivity()) }

    private val adapter: DeviceListAdapter by lazy { DeviceListAdapter(requireActivity())  }

    /**
     * Popup handler for one row. It keeps the row's entity and adapter position so that a delete
     * can send both to the view model.
     */
    class ItemChooseListener(private val fragment: DeviceNavFragment, private val entity: DeviceBaseEntity?, private val position : Int): CommItemPopWindow.OnChooseItemListener {
        override fun onChoose(
            index: Int,
            data: CommItemPopWindow.OnChooseItemEntity,
            popWindow: CustomPopWindow
        ) {
            // The popup is dismissed for every index, so an index other than 0 or 1 only closes
            // it.
            popWindow.dismiss()
            if(index == 0) {
                //编辑
                DeviceEditActivity.startWithDevice(fragment.requireActivity(), entity)
            }else if(1 == index){
                //删除设备
                CommAlertDialog.Builder(fragment.context).setTitle(R.string.view_wifi_config_reminder).setMessage(entity?.delMsgTip()).setConfirmButton(
                    R.string.view_module_enter,
                    { dialog, which ->
                        dialog.dismiss()
                        //调用删除设备接口
                        fragment.baseViewModel.apply {
                            // Runs only after the user confirms. The id is null when entity is
                            // null, and the row position goes with it.
                            deleteDevice(entity?.id, position)
                        }
                    }
                ).setCancelButton(R.string.view_module_cancel, { dialog, which ->
                    dialog.dismiss()
                }).show()

            }
        }
    }

    /**
     * Clears both the page counter and the rows but does not start a new load.
     */
    fun resetList(){
        adapter.resetCurrent()
        adapter.resetData(null)
    }

    private fun refreshList(isRefresh: Boolean, isShowLoadDialog: Boolean){
        if(isRefresh){
            // A refresh restarts the list at its head, so the reset-to-top control is moved back
            // out of view.
            baseDataBinding.layoutResetTop.resetMoveToViewBottom()
        }
        baseViewModel.apply {
            // On a refresh the page number is the value returned by adapter.resetCurrent(). On
            // load-more, adapter.currentPage is sent as it stands.
            loadDeviceList(filter.queryParams(),baseDataBinding.searchBar.getTextValue(),if(isRefresh) adapter.resetCurrent() else adapter.currentPage, isShowLoadDialog)
        }
    }

    fun applyStatusFilter(status: String){
        // Clears the typed keyword so it does not combine with the new status. Nothing here
        // reloads the list.
        baseDataBinding.searchBar.setText("")
        filter.applyStatus(status)
        baseDataBinding.searchBar.setCheckSearchFlag(!filter.isSearchEnabled)
    }

    override fun createInit() {

        // Any String posted on this channel triggers a silent reload from the start. The payload
        // itself is ignored.
        RxBus.getInstance().toObservable(DeviceNavFragment::class.java.simpleName, String::class.java).compose(
            RxLifecycleUtil.scheduler()
        ).`as`(
            RxLifecycleUtil.bindLifecycle(this)
        ).subscribe {
            refreshList(true, false)
        }

        // The "_id" channel carries a device id. That row is removed locally, with no server
        // reload.
        RxBus.getInstance().toObservable(DeviceNavFragment::class.java.simpleName+"_id", String::class.java).compose(
            RxLifecycleUtil.scheduler()
        ).`as`(
            RxLifecycleUtil.bindLifecycle(this)
        ).subscribe {
            adapter.removeDeviceById(it)
        }

       adapter.setEmptyView(baseDataBinding.llNoDataShow)
       val dp5 = DisplayUtil.dp2px(activity, 5f)
       // The last spacing argument is twice the others, for example 10 px when dp5 converts to 5
       // px.
       baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(dp5, 0, dp5, dp5 *2))
       val layoutManager = LinearLayoutManager(activity)
       layoutManager.orientation = LinearLayoutManager.VERTICAL
       baseDataBinding.recyclerView.layoutManager = layoutManager
       baseDataBinding.recyclerView.adapter = adapter
       baseViewModel.dataLiveData.observe(this, Observer<DeviceBaseRootEntity> {
           // After a refresh sets the page to 1, the response replaces all rows. With currentPage
           // at 2, as during load-more, the rows are appended.
           if(adapter!=null && 1 == adapter.currentPage){
               adapter?.resetData(it.dataList)
           }else {
               adapter?.addAllData(it.dataList)
           }
       })
    }

    override fun onViewPagerAutoShow() {
        // First load is deferred until the pager shows this page, and it runs only while the list
        // is empty.
        if (adapter.count == 0){
            refreshList(isRefresh = true, isShowLoadDialog = true)
        }
    }

    override fun initListener() {

        baseDataBinding.layoutResetTop.resetScrollRecyclerview(baseDataBinding.recyclerView)

        filter.setListener(object : DrawerMenuBaseDialog.DrawerCallback{
            // Confirming the drawer reloads from the start with a loading dialog.
            override fun onConfirm() {
                refreshList(true, true)
            }

            override fun onDismiss() {
                // Runs on every dismiss, confirmed or not, so the search-bar flag matches the
                // filter state.
                baseDataBinding.searchBar.setCheckSearchFlag(!filter.isSearchEnabled)
            }
        })

        baseDataBinding.searchBar.setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener{
            override fun onOpenSwitch() {
                filter.show()
            }

            override fun onSearchKey(key: String?) {
                refreshList(true, true)
            }

        })

        baseDataBinding.refreshLayout.setOnRefreshListener {
            // A pull-down reload from the start, without a dialog.
            refreshList(true, false)
        }
        baseDataBinding.refreshLayout.setOnLoadMoreListener {
            // Pull-up keeps the adapter's current page number instead of resetting it.
            refreshList(false, false)
        }
        adapter.setOnItemClickListener {
            // The cast assumes every adapter item is a DeviceBaseEntity.
            val item = adapter.getItem(it) as DeviceBaseEntity
            DeviceNewActivity.start(requireActivity(),item.nextDeviceSn(),item.getDeviceToTypeValue(),item.typeCode,item.canDeviceRelevanceFlag())
        }
        adapter.setOnClickViewListener(object : BaseRecyclerAdapter.OnClickViewListener{
            override fun onClickView(position: Int, resId: Int, view: View?) {
                when(resId){
                    R.id.iv_choose_option -> {
                        val item = adapter?.getItem(position) as DeviceBaseEntity
                        // ItemChooseListener treats index 0 as edit and 1 as delete, so the order
                        // of commPopItemList() decides each entry's action.
                        val popWindow = CommItemPopWindow.Builder(requireActivity()).resetData( item.commPopItemList()).setOnChooseItemListener(ItemChooseListener(this@DeviceNavFragment, item , position))
                        popWindow.showAsDropDown(view!!)
                    }
                    R.id.iv_setting -> {
                        //参数设置
                        par(position)
                    }
                }
            }

            // Enables DevicePackageCache and stores this device under its serial, type code and
            // subtype before ParameterGroupSettingActivity starts. The cache is therefore filled
            // before the activity opens.
            private fun par(position: Int){
                DevicePackageCache.apply {
                    setEnabled(true)
                    val item = adapter?.getItem(position) as DeviceBaseEntity
                    cacheDevice(AppTools.textNull(item.deviceSn)!!, item, item.typeCode, item.subTypeCode)
                }
                startActivity(ParameterGroupSettingActivity::class.java)
            }
        })
    }

    /**
     * Gives the base fragment this screen's refresh layout.
     */
    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_child_device_nav
    }

    override fun getViewModelId(): Int {
        return 38
    }
}
