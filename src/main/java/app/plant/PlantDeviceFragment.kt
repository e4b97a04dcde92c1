/*
 * Lists, page by page inside a pull-to-refresh layout, the devices of the plant whose id the host
 * activity's intent carries. loadPage asks PlantEditVM for a page, and the deviceData observer
 * either replaces the adapter's rows for page 1 or appends them. RxBus events from
 * DeviceNavFragment either trigger a full reload or drop one row by id. Tapping a row opens the
 * device screen, the row menu offers edit or delete, and the settings icon caches the device in
 * DevicePackageCache before opening parameter group settings.
 */
package app.plant

import alarm.DeviceNavFragment
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.parameter.DevicePackageCache
import app.plant.list.DeviceListAdapter
import com.android.module_core.base.BaseFragment
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.pop.CommItemPopWindow
import com.brirafen.solar.databinding.FragmentPlantDeviceBinding
import com.brirafen.solar.model.entity.DeviceBaseEntity
import com.brirafen.solar.ui.rescue.activity.DeviceEditActivity
import com.brirafen.solar.ui.rescue.activity.DeviceNewActivity
import com.brirafen.solar.ui.rescue.activity.ParameterGroupSettingActivity
import com.brirafen.solar.ui.rescue.activity.PlantBuildEditActivity
import com.brirafen.solar.ui.rescue.vm.PlantEditVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.functions.Consumer
import com.example.zhouwei.library.CustomPopWindow

class PlantDeviceFragment : BaseFragment<PlantEditVM, FragmentPlantDeviceBinding>() {

    private val adapter: DeviceListAdapter by lazy {
        DeviceListAdapter(requireActivity())
    }

    /**
     * On refresh, the adapter's page counter is reset and the value resetCurrent returns is
     * requested. On load more, adapter.currentPage is requested.
     */
    private fun loadPage(isRefresh: Boolean) {
        val current = if (isRefresh) adapter.resetCurrent() else adapter.currentPage
        baseViewModel.loadDevices(activity?.intent?.getStringExtra(PlantBuildEditActivity.extraKey()), current)
    }

    override fun createInit() {
        // A message on DeviceNavFragment's topic reloads from the first page. A message on the
        // same topic with _id appended carries a device id, and only that row is removed, with no
        // reload.
        RxBus.getInstance().toObservable(DeviceNavFragment::class.java.simpleName, String::class.java)
            .compose<String>(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle<String>(this))
            .subscribe(Consumer<String> { // reload the device list when notified
                loadPage(true)
            })
        RxBus.getInstance().toObservable(DeviceNavFragment::class.java.simpleName + "_id", String::class.java)
            .compose<String>(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle<String>(this))
            .subscribe(Consumer<String> { id: String ->
                adapter.removeDeviceById(id)
            })
        // Uses 5dp spacing between rows, with twice that as the last inset.
        val spacePX = DisplayUtil.dp2px(activity, 5f)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(spacePX, 0, spacePX, spacePX * 2))
        val manager = LinearLayoutManager(activity)
        manager.orientation = RecyclerView.VERTICAL
        baseDataBinding.recyclerView.layoutManager = manager
        baseDataBinding.recyclerView.setAdapter(adapter)
        // Page 1 replaces the whole list so a refresh drops old rows; any other page is appended.
        baseViewModel.deviceData.observe(this, {
            if (null != adapter && 1 == adapter.currentPage) {
                adapter.resetData(it.dataList)
            } else {
                adapter.addAllData(it.dataList)
            }
        })
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_plant_device
    override fun getViewModelId(): Int =
        55

    override fun initListener() {
        baseDataBinding.refreshLayout.setOnRefreshListener {
            loadPage(true)
        }
        baseDataBinding.refreshLayout.setOnLoadMoreListener {
            loadPage(false)
        }
        // Tapping a row opens DeviceNewActivity with values taken from that row's device.
        adapter.setOnItemClickListener { position: Int ->
            val entity = adapter.getItem(position) as DeviceBaseEntity
            DeviceNewActivity.start(requireActivity(), entity.nextDeviceSn(), entity.getDeviceToTypeValue(), entity.typeCode, entity.canDeviceRelevanceFlag())
        }
        adapter.setOnClickViewListener { position: Int, id: Int, view: View? ->
            if (R.id.iv_choose_option == id) {
                val basEntity = adapter.getItem(position) as DeviceBaseEntity
                val popWindow = CommItemPopWindow.Builder(requireActivity())
                    .resetData(basEntity.commPopItemList())
                    .setOnChooseItemListener(PlantDeviceChooseListener(this, basEntity, position))
                popWindow.showAsDropDown(view!!)
            } else if (R.id.iv_setting == id) {
                // DevicePackageCache is enabled and this device is stored under its serial, with
                // its type and subtype codes, before ParameterGroupSettingActivity starts.
                val cache = DevicePackageCache
                cache.setEnabled(true)
                val entity = adapter.getItem(position) as DeviceBaseEntity
                cache.cacheDevice(AppTools.textNull(entity.deviceSn)!!, entity, entity.typeCode, entity.subTypeCode)
                startActivity(ParameterGroupSettingActivity::class.java)
            }
        }
    }

    /**
     * A new listener is built each time the menu opens, holding the row's device and its list
     * position for the delete call.
     */
    class PlantDeviceChooseListener(private val fragment: PlantDeviceFragment, private val entity: DeviceBaseEntity?, private val position: Int) :
        CommItemPopWindow.OnChooseItemListener {
        private fun toEdit(i: Int) {
            // Only menu item 0 edits.
            if (0 != i) return
            DeviceEditActivity.startWithDevice(fragment.requireActivity(), entity)
        }

        private fun delEntity(position: Int) {
            // The parameter here is the chosen menu index, and only item 1 deletes. It shadows the
            // row position field, which onConfirmDelete uses.
            if (1 != position) return
            CommAlertDialog.Builder(fragment.context)
                .setTitle(R.string.view_wifi_config_reminder)
                .setMessage(entity?.delMsgTip())
                .setConfirmButton(R.string.view_module_enter) { dialog: DialogInterface, which: Int -> onConfirmDelete(dialog, which) }
                .setCancelButton(R.string.view_module_cancel) { dialog: DialogInterface, which: Int -> onCancelDelete(dialog, which) }
                .show()
        }

        private fun onConfirmDelete(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // Asks the view model to delete by device id, passing the row position along with it.
            fragment.baseViewModel.removePlantAt(entity?.id, position)
        }

        private fun onCancelDelete(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        override fun onChoose(
            position: Int,
            chooseItemEntity: CommItemPopWindow.OnChooseItemEntity,
            customPopWindow: CustomPopWindow
        ) {
            // Both handlers run for every choice and each returns early unless its index matches.
            // Item 0 edits, item 1 asks to delete, and any other index only closes the popup.
            customPopWindow.dismiss()
            toEdit(position)
            delEntity(position)
        }
    }

    override fun onViewPagerAutoShow() {
        // Loads only while the list is empty, so returning to a tab that already has rows keeps
        // them.
        if (0 == adapter.count) {
            loadPage(true)
        }
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

}
