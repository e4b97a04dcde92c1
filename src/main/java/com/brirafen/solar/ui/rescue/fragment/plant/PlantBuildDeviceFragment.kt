/*
 * Shows a paged list of the devices linked to one plant, and lets the user delete a device after
 * confirming, add a new one, or move on to module checking. The plant id must be set through
 * setPlantId; loadData sends it with a page number to the view model. The deviceListData observer
 * replaces or appends rows depending on the adapter's current page. Deletes are requested through
 * the view model and come back through selectedPlantIdData, which removes the matching row. An
 * RxBus string event keyed by this class's simple name triggers a reload, and the empty label's
 * visibility is recomputed after every list change.
 */
package com.brirafen.solar.ui.rescue.fragment.plant

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.json.BleVersion
import app.comm.CommManager
import com.android.module_core.base.BaseFragment
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.FragmentPlantBuildCheckDeviceListBinding
import com.brirafen.solar.model.entity.CheckDeviceListEntity
import com.brirafen.solar.ui.rescue.activity.DeviceEditActivity
import com.brirafen.solar.ui.user.activity.module.ModuleCheckActivity
import com.brirafen.solar.ui.user.vm.PlantManagerVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.functions.Consumer

/**
 * 配网向导 - 检测智能组件
 */
class PlantBuildDeviceFragment : BaseFragment<PlantManagerVM, FragmentPlantBuildCheckDeviceListBinding>() {
    /**
     * 设备Adapter
     */
    private val adapter: PlantCheckDeviceAdapter by lazy { PlantCheckDeviceAdapter(requireActivity()) }

    /**
     * Holds the plant id in a lazily created buffer, so setPlantId can run before the view exists
     * and later reads in loadData and the add click see the latest value.
     */
    private val plantIdBuffer: StringBuffer by lazy { StringBuffer() }

    /**
     * Clears the buffer first, so repeated calls replace the id rather than join ids together. A
     * null or empty id leaves the buffer empty, and loadData then sends an empty string. The
     * method returns this so it can be chained after construction.
     */
    fun setPlantId(plantId: String?): PlantBuildDeviceFragment {
        plantIdBuffer.setLength(0)
        if (!TextUtils.isEmpty(plantId)) {
            plantIdBuffer.append(plantId)
        }
        return this
    }

    override fun getViewModelId(): Int {
        return 53
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_plant_build_check_device_list
    }

    override fun initListener() {
        // Pull-to-refresh calls loadData(true) and load-more calls loadData(false), so only the
        // page choice differs between the two.
        baseDataBinding.refreshLayout.setOnRefreshListener { refreshLayout -> this.onRefresh(refreshLayout) }
        baseDataBinding.refreshLayout.setOnLoadMoreListener { refreshLayout -> this.onLoadMore(refreshLayout) }
        //点击添加智能组件
        baseDataBinding.tvAppend.setOnClickListener { view ->
            DeviceEditActivity.startWithPlantId(requireActivity(), plantIdBuffer.toString())
        }

        // The adapter only reports clicks on iv_check, through onCheckClick, so this branch is the
        // delete action, and the cookie is always null.
        adapter.setOnClickViewListener { position, viewId, cookie ->
            val entity = adapter.getItem(position) as CheckDeviceListEntity
            if (viewId == R.id.iv_check) {
                //删除设备
                CommAlertDialog.Builder(this.context)
                        .setTitle(R.string.view_wifi_config_reminder)
                        .setMessage(R.string.view_device_msg_delete)
                        .setConfirmButton(R.string.view_module_enter) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                            // The result of the delete arrives later through selectedPlantIdData,
                            // and the row is removed there, not here.
                            baseViewModel.deletePlant(entity.id)
                        }
                        .setCancelButton(R.string.view_module_cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
                        .show()
            }
        }

        //点击已连接WiFi
        baseDataBinding.tvEnter.setOnClickListener { view ->
            CommAlertDialog.Builder(requireActivity())
                    .setTitle(R.string.view_wifi_config_reminder)
                    .setMessage(R.string.view_config_net_module_tip)
                    .setCancelButton(R.string.view_module_cancel){ dialog,_->
                        dialog.dismiss()
                        // Cancel also finishes the host activity, not just the dialog.
                        activity?.finish()
                    }
                    .setConfirmButton(R.string.view_module_enter) { dialog, _ ->
                        dialog.dismiss()
                        // The action is stored on CommManager before ModuleCheckActivity starts,
                        // so the next screen can read it. Swapping these two steps would start
                        // that screen before the action is set.
                        CommManager.intentAction = BleVersion.NET_CONFIG_ACTION
                        startActivity(ModuleCheckActivity::class.java)
                        activity?.finish()
                    }.show()
        }
    }

    override fun createInit() {
        //监听推送,刷新列表数据
        RxBus.getInstance().toObservable<String>(this::class.java.simpleName, String::class.java)
                .compose(RxLifecycleUtil.scheduler())
                .`as`(RxLifecycleUtil.bindLifecycle(this))
                .subscribe(object : Consumer<String?> {
                    // Any string posted under this fragment's simple class name reloads the list.
                    // loadData defaults to refresh, so the page counter is reset.
                    override fun accept(t: String?) {
                        //刷新数据
                        loadData()
                    }
                })

        //删除设备返回监听
        baseViewModel.selectedPlantIdData.observe(this, { plantId ->
            adapter.removeItemById(plantId)
            // The label appears only once the last row has been removed.
            baseDataBinding.tvAppendLabel.visibility = if (adapter.count == 0) View.VISIBLE else View.GONE
        })

        //设备列表返回监听
        baseViewModel.deviceListData.observe(this, { rootEntity ->
            if(1 == adapter.currentPage){
                adapter.resetData(rootEntity.dataList)
            }else{
                adapter.addAllData(rootEntity.dataList)
            }
            baseDataBinding.tvAppendLabel.visibility = if (adapter.count == 0) View.VISIBLE else View.GONE
        })

        baseDataBinding.tvAppend.text = "+".plus(getString(R.string.view_device_dev_append))

        // Converts 10dp to pixels for the current screen density, then uses it as the spacing on
        // two sides of each item.
        val spacesDecoration = DisplayUtil.dp2px(requireActivity(), 10f)
        baseDataBinding.recyclerCheckView.addItemDecoration(ItemSpacesDecoration(0, spacesDecoration, 0, spacesDecoration))
        baseDataBinding.recyclerCheckView.layoutManager = object : LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false) {  //设备列表
            // Turning off vertical scrolling keeps the list from scrolling inside itself.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        baseDataBinding.recyclerCheckView.adapter = adapter
    }

    /**
     * The first load waits until the page is first shown in its pager, not when the fragment is
     * created.
     */
    override fun onViewPagerFirstShow() {
        loadData()
    }

    private fun onRefresh(it: RefreshLayout) {
        loadData(true)
    }

    private fun onLoadMore(it: RefreshLayout) {
        loadData(false)
    }

    /**
     * 加载数据
     */
    private fun loadData(isRefresh: Boolean = true) {
        // A refresh resets the adapter's page counter and uses the value it returns. Load-more
        // uses whatever page the adapter currently holds.
        val currentPage = if (isRefresh) adapter.resetCurrent() else adapter.currentPage
        baseViewModel.loadPlantDevices(plantIdBuffer.toString(),currentPage)
    }

    /**
     * Hands the base class this fragment's refresh layout.
     */
    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    class PlantCheckDeviceAdapter(context: Context) : BaseRecyclerPagerAdapter<CheckDeviceListEntity, BaseViewHolder>(context) {
        /**
         * Does nothing for a null or empty id, or when no row matches. Otherwise it scans from the
         * top and removes only the first row whose id matches.
         */
        fun removeItemById(itemId: String?) {
            if (TextUtils.isEmpty(itemId)) {
                return
            }
            for (i in 0 until this.data.size) {
                val item = getItem(i) as CheckDeviceListEntity
                if (itemId == item.id) {
                    removeNotifyData(i)
                    break
                }
            }
        }

        override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_plant_check_device_list, parent, false)
            return BaseViewHolder(view)
        }

        override fun onBindVH(holder: BaseViewHolder, position: Int) {
            val itemData = getItem(position) as CheckDeviceListEntity
            // Device type "BP" gets the battery icon; any other type, including null, gets the
            // generic device icon.
            holder?.getView<ImageView>(R.id.iv_logo)?.setImageResource(if ("BP" == itemData.deviceType) R.mipmap.icon_batty_comm else R.mipmap.icon_device_comm)
            holder?.getView<TextView>(R.id.tv_sn)?.text = AppTools.textNullValue(itemData.deviceSn)
            holder?.getView<TextView>(R.id.tv_alias)?.text = AppTools.textNullValue(itemData.alias)
            holder?.getView<TextView>(R.id.tv_status)?.setTextColor(itemData.statusColor())
            // Captures the position at bind time and forwards the click through onCheckClick.
            holder?.getView<ImageView>(R.id.iv_check)?.setOnClickListener { v -> onCheckClick(position)}
        }

        private fun onCheckClick(position: Int) {
            // If no listener is set, the safe call makes the click do nothing.
            onClickViewListener?.onClickView(position, R.id.iv_check, null)
        }
    }
}
