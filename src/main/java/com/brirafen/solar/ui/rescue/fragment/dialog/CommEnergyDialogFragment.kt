/*
 * Fetches the first page of icon templates for a plant, device and icon name, builds an energy
 * dialog fragment from the result and hands it to a callback, which is left to show it. setData
 * must run before the fragment's view is created, because createInit replays the stored page
 * through the view model's iconLive. Later refresh and load-more requests feed that same stream.
 * The nested adapter keeps a per-item blockLayoutFlag that row switches toggle one at a time and
 * the header switch sets for every row, and the header label follows isAllOpen after each change.
 */
package com.brirafen.solar.ui.rescue.fragment.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseDialogFragment
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxLifecycleUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.custom.CommListEnergyLayout
import com.brirafen.solar.databinding.FragmentCommEnergyDialogBinding
import com.brirafen.solar.model.entity.TemplateDataEntity
import com.brirafen.solar.model.entity.TemplateIconRootEntity
import com.brirafen.solar.ui.rescue.vm.DeviceNewVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.api3.DeviceApi

class CommEnergyDialogFragment private constructor() :
    BaseDialogFragment<DeviceNewVM, FragmentCommEnergyDialogBinding>() {

    companion object {

        /**
         * Requests page 1 with a one-element icon list, with a null icon name passed through
         * AppTools.textNull before it is wrapped. In this observer only onSuccess builds a dialog,
         * so a failed request creates none.
         */
        fun show(
            plantId: String?,
            deviceSn: String?,
            iconName: String?,
            callback: ResultCallback?
        ) {
            DeviceApi()
                .listDeviceIcons(
                    plantId,
                    deviceSn,
                    arrayListOf(AppTools.textNull(iconName)),
                    1,
                )
                .`as`(RxLifecycleUtil.bindLifecycle<TemplateIconRootEntity>())
                .subscribe(ShowDialogObserver(plantId, deviceSn, iconName, callback))
        }

        /**
         * Carries the request arguments so the dialog it creates can later reload the same plant,
         * device and icon.
         */
        class ShowDialogObserver(
            private val mPlantId: String?,
            private val mDeviceSn: String?,
            private val mIconName: String?,
            private val callback: ResultCallback?
        ): HttpObserver<TemplateIconRootEntity>() {

            /**
             * The fragment is filled with the response and the request arguments before the
             * callback receives it, so the callback can show it at once.
             */
            private fun showDialog(templateDataEntity: TemplateIconRootEntity?) {
                val dialog = CommEnergyDialogFragment()
                dialog.setData(templateDataEntity, mPlantId, mDeviceSn, mIconName)
                callback?.onFragmentReady(dialog)
            }

            override fun onSuccess(response: TemplateIconRootEntity?) {
                showDialog(response)
            }
        }

    }

    interface ResultCallback {
        fun onFragmentReady(fragment: CommEnergyDialogFragment)
    }

    /**
     * First page handed in through setData. createInit pushes it into iconLive once the view
     * exists.
     */
    private var templateRoot: TemplateIconRootEntity? = null
    /**
     * Reused across setData calls and emptied with setLength(0) rather than replaced.
     */
    private val deviceSnBuilder: StringBuilder by lazy { StringBuilder() }
    val plantIdBuilder: StringBuilder by lazy { StringBuilder() }
    /**
     * Holds at most one icon name, or none when the name is empty.
     */
    val blockIconList: ArrayList<String> by lazy { ArrayList() }

    val adapter: EnergyListAdapter by lazy {
        EnergyListAdapter(requireActivity())
    }

    override fun getViewModelId(): Int {
        return 15
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_comm_energy_dialog
    }

    fun setData(
        templateDataEntity: TemplateIconRootEntity?,
        plantId: String?,
        deviceSn: String?,
        iconName: String?
    ) {
        this.templateRoot = templateDataEntity

        // Each value is cleared before it is set, so a repeated call replaces rather than appends.
        // A null or empty plantId or deviceSn leaves its builder empty, and loadData then sends an
        // empty string.
        plantIdBuilder.setLength(0)
        if (!TextUtils.isEmpty(plantId)) {
            plantIdBuilder.append(plantId)
        }

        deviceSnBuilder.setLength(0)
        if (!TextUtils.isEmpty(deviceSn)) {
            deviceSnBuilder.append(deviceSn)
        }

        blockIconList.clear()
        if (!TextUtils.isEmpty(iconName)) {
            blockIconList.add(AppTools.textNull(iconName))
        }
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    override fun createInit() {
        // Converts 5dp to pixels for the left, bottom and right item gaps.
        val space = DisplayUtil.dp2px(requireActivity(), 5f)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(space, 0, space, space))

        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        baseDataBinding.recyclerView.setLayoutManager(layoutManager)
        baseDataBinding.recyclerView.adapter = adapter

        // Handles every page, both the stored first page and pages from loadData. When currentPage
        // is 1 the list is replaced, otherwise the page is appended, so a refresh must reset the
        // page before it loads.
        baseViewModel.iconLive.observe(this) { templeteRoot ->
            val title = AppTools.textNull(templeteRoot?.data)
            // An empty title keeps the one already shown.
            if (!TextUtils.isEmpty(title)) {
                baseDataBinding.tvTitle.text = title
            }

            if (1 == adapter.currentPage) {
                adapter.resetData(templeteRoot?.dataList)
            } else {
                adapter.addAllData(templeteRoot?.dataList)
            }

            val allIsOpen = adapter.isAllOpen()
            baseDataBinding.tvAllSwitch.text = if (allIsOpen) {
                context?.getString(R.string.view_energy_all_open)
            } else {
                context?.getString(R.string.view_energy_all_close)
            }

            // The header switch is hidden when the adapter holds no rows.
            val count = adapter.count
            baseDataBinding.tvAllSwitch.visibility = if (count > 0) View.VISIBLE else View.GONE
        }

        // Feeds the stored first page into the observer. Without it the list stays empty until a
        // refresh.
        baseViewModel.iconLive.setValue(this.templateRoot)
    }

    override fun initListener() {

        baseDataBinding.refreshLayout.setOnRefreshListener {
            // Resetting first makes the request ask for the first page, so the observer replaces
            // the list instead of appending.
            adapter.resetCurrent()
            loadData()
        }

        baseDataBinding.refreshLayout.setOnLoadMoreListener {
            loadData()
        }

        baseDataBinding.ivClose.setOnClickListener { dismiss() }

        // A row switch flips only one item, so the header label is recomputed from the new mix
        // after each such click.
        adapter.setOnClickViewListener { _, resId, _ ->
            if (R.id.tv_switch == resId) {
                val allIsOpen = adapter.isAllOpen()
                baseDataBinding.tvAllSwitch.text = if (allIsOpen) {
                    context?.getString(R.string.view_energy_all_open)
                } else {
                    context?.getString(R.string.view_energy_all_close)
                }
            }
        }

        baseDataBinding.tvAllSwitch.setOnClickListener {
            val allIsOpen = adapter.isAllOpen()
            // Applies isAllOpen's value to every row, then sets the label for the new state. With
            // 3 rows open and 2 closed, isAllOpen is true, all five rows end with the flag true,
            // and the label becomes the close text, matching the false that isAllOpen now returns.
            adapter.setAllBlocks(allIsOpen)

            baseDataBinding.tvAllSwitch.text = if (allIsOpen) {
                context?.getString(R.string.view_energy_all_close)
            } else {
                context?.getString(R.string.view_energy_all_open)
            }
        }
    }

    private fun loadData() {
        baseViewModel.loadIconTemplates(
            plantIdBuilder.toString(),
            deviceSnBuilder.toString(),
            blockIconList,
            adapter.currentPage
        )
    }

    class EnergyListAdapter(context: Context): BaseRecyclerPagerAdapter<TemplateDataEntity, BaseViewHolder>(context) {

        /**
         * Incoming rows get blockLayoutFlag true before the base class stores them, so each loaded
         * page starts with every row's flag set.
         */
        override fun addAllData(list: List<TemplateDataEntity>?) {
            list?.run {
                for (entity in list) {
                    entity.blockLayoutFlag = true
                }
            }

            super.addAllData(list)
        }

        // Decides which flag value the all-switch applies to every item next.
        fun isAllOpen(): Boolean {
            val openList = ArrayList<TemplateDataEntity>()
            val closeList = ArrayList<TemplateDataEntity>()
            for (item in this.data) {
                if (item.blockLayoutFlag) {
                    openList.add(item)
                } else {
                    closeList.add(item)
                }
            }

            // With every row's flag set it returns false, and with none set it returns true. A mix
            // follows the majority, with ties going to true: 2 set and 2 clear gives true, while 1
            // set and 3 clear gives false. With no rows and count 0, the first check already
            // returns false.
            if (this.count == openList.size) {
                return false
            }
            if (this.count == closeList.size) {
                return true
            }
            return openList.size >= closeList.size
        }

        fun setAllBlocks(flag: Boolean) {
            for (item in this.data) {
                item?.blockLayoutFlag = flag
            }

            // Rebinds every row because any of them may have changed.
            this.notifyDataSetChanged()
        }

        /**
         * Same flag reset as addAllData, applied to a replacing page.
         */
        override fun resetData(list: List<TemplateDataEntity>?) {
            list?.run {
                for (entity in list) {
                    entity.blockLayoutFlag = true
                }
            }

            super.resetData(list)
        }

        override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val lp = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Rows are built in code, taking full width and content height, rather than inflated
            // from a layout.
            val layout = CommListEnergyLayout(context as Context)
            layout.setLayoutParams(lp)

            return BaseViewHolder(layout)
        }

        override fun onBindVH(holder: BaseViewHolder, position: Int) {
            val item = getItem(position)

            holder?.itemView?.run {
                if ((this is CommListEnergyLayout) ) {
                    // The listener is set on each bind so it captures this row's item and
                    // position. It flips the flag, calls templateDataLayout on the row, then
                    // reports tv_switch to the fragment so the header label can follow.
                    this.findViewById<TextView?>(R.id.tv_switch)?.setOnClickListener {
                        item?.run {
                            blockLayoutFlag = !blockLayoutFlag
                        }
                        templateDataLayout()

                        onClickViewListener?.onClickView(position, R.id.tv_switch, null)
                    }

                    // The row's data is bound after the listener is set, on every bind.
                    this.setTemplateDataEntity(item)
                }
            }
        }

    }


}
