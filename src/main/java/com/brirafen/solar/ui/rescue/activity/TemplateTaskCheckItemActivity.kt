/*
 * Shows a paged, searchable multi-select list whose title, row layout and data source depend on an
 * integer choose type that launch puts in the intent. createInit reads that type, preselects items
 * from PlantListCache, binds ChooseAdapter and observes the view model: page 1 replaces the rows
 * and later pages are appended. loadData picks the view model call for the type and passes the
 * search text, the drawer filter params and the adapter's page. Selection lives in the adapter's
 * map keyed by chooseValue, and confirming writes the selected loaded rows back to PlantListCache
 * and finishes.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.PlantListCache
import app.drawer.FilterDialog
import filter.PlantFilterDialog
import drawer.DrawerMenuBaseDialog as DrawerBaseDialog
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.custom.SearchToolSwitchView
import com.brirafen.solar.databinding.ActivityTemplateTaskCheckListBinding
import com.brirafen.solar.vm.TemplateVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 多选页面
 * 1. 适用 标签
 * 2. 适用 底座
 * 3. 适用 设备
 */
class TemplateTaskCheckItemActivity : BaseActivity<TemplateVM, ActivityTemplateTaskCheckListBinding>() {
    /**
     * Read from the intent in createInit; 0, 1 and 2 pick the title, search bar, layout and
     * loader, and any other value sets no title but loads through the device branch of loadData.
     */
    var chooseType = 0

    private val chooseAdapterLazy = lazy {
        ChooseAdapter(this@TemplateTaskCheckItemActivity)
    }
    private val chooseAdapter by chooseAdapterLazy

    /**
     * Filter drawer for type 1; its params feed loadElectricityList and its default state drives
     * the search bar's filter flag.
     */
    private val deviceAdapterLazy = lazy {
        FilterDialog(this@TemplateTaskCheckItemActivity)
    }
    private val deviceAdapter by deviceAdapterLazy

    /**
     * Filter drawer for type 2; loadData also reads its params for any type other than 0 and 1.
     */
    private val plantAdapterLazy = lazy {
        PlantFilterDialog(this@TemplateTaskCheckItemActivity)
    }
    private val plantAdapter by plantAdapterLazy

    override fun createInit() {
        // A missing extra falls back to 0.
        chooseType = intent.getIntExtra(Companion.key, 0)
        chooseAdapter.setViewType(chooseType)
        when (chooseType) {
            0 -> {
                setTvTitle(R.string.view_plant_info_label)
            }

            1 -> {
                setTvTitle(R.string.view_plant_bottom_label)
            }

            2 -> {
                setTvTitle(R.string.view_nav_device_title)
            }
        }
        baseDataBinding.searchBar.setSearchVisibility(if (chooseType == 0) View.GONE else View.VISIBLE)

        // Selection is keyed by chooseValue, so cached items match freshly loaded rows with the
        // same value once those rows arrive.
        chooseAdapter.preselectFromCache()
        baseDataBinding.tvCheckAll.isSelected = false
        val linearLayoutManager = LinearLayoutManager(this@TemplateTaskCheckItemActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager = linearLayoutManager
        baseDataBinding.recyclerView.adapter = chooseAdapter
        chooseAdapter.setEmptyView(baseDataBinding.llNoDataShow)
        chooseAdapter.setOnItemClickListener {
            onItemClicked(it)
        }

        // Each emission clears every selection, cached preselection included.
        baseViewModel.loadFlagData.observe(this) {
            selectAll(false)
        }
        // A refresh resets the adapter to page 1, so its result replaces the rows; load-more
        // results are appended.
        baseViewModel.listData.observe(this) {
            val currentPage = chooseAdapter.currentPage
            if (1 == currentPage) {
                chooseAdapter.resetData(it as List<ChooseItem>)
            } else {
                chooseAdapter.addAllData(it as List<ChooseItem>)
            }
            refreshUi()
            // The group is marked selected only while the adapter has rows.
            baseDataBinding.layoutGroup.isSelected = chooseAdapter.count > 0
        }
        baseDataBinding.tvCount.text = getString(R.string.view_instruction_task_selected) + "（${chooseAdapter.getSelectedCount()}）"

        loadData(false, isRefresh = true, isShowDialog = true)
    }

    private fun refreshUi() {
        val checkedCount = chooseAdapter.getSelectedCount()
        // With 5 rows and 5 selected this is true; with 0 rows it stays false even though 0 equals
        // 0.
        baseDataBinding.tvCheckAll.isSelected = chooseAdapter.count > 0
                && chooseAdapter.count == checkedCount
        baseDataBinding.tvCount.text = getString(R.string.view_instruction_task_selected) + "（${checkedCount}）"
        // Confirm stays disabled until at least one loaded row is selected.
        baseDataBinding.tvConfirm.isEnabled = checkedCount > 0
    }

    // 多选
    private fun onItemClicked(position: Int) {
        chooseAdapter.choosePosition(position)
        refreshUi()
    }

    // 全选或反选
    private fun selectAll(isAll: Boolean) {
        chooseAdapter.setAllSelected(isAll)
        refreshUi()
    }

    /**
     * autoInit goes straight to the view model; isRefresh resets the adapter page first so the
     * listData observer replaces rather than appends.
     */
    private fun loadData(autoInit: Boolean, isRefresh: Boolean, isShowDialog: Boolean) {
        if (isRefresh) {
            chooseAdapter.resetCurrent()
        }
        when (chooseType) {
            0 -> {
                baseViewModel.loadTagLabels(
                    autoInit,
                    baseDataBinding.searchBar.getTextValue(),
                    chooseAdapter.getCurrentPage(),
                    isShowDialog
                )
            }

            1 -> {
                // Type 1 combines the type-1 drawer's filter params with the search text.
                val map = deviceAdapter.buildFilterParams()
                val SN = baseDataBinding.searchBar.getTextValue()
                baseViewModel.loadElectricityList(autoInit, map, SN, chooseAdapter.getCurrentPage(), isShowDialog)
            }

            else -> {
                val dmap = plantAdapter.getFilterParams()
                val key = baseDataBinding.searchBar.getTextValue()
                baseViewModel.loadDeviceList(
                    autoInit,
                    dmap,
                    key,
                    chooseAdapter.getCurrentPage(),
                    isShowDialog
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_template_task_check_list
    }

    override fun getViewModelId(): Int {
        return 71
    }

    override fun initListener() {
        baseDataBinding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        baseDataBinding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }

        // Confirming either drawer reloads from the first page with a dialog; dismissing flags the
        // search bar when the filter is not in its default or empty state.
        deviceAdapter.setListener(object : DrawerBaseDialog.DrawerCallback {
            override fun onConfirm() {
                loadData(true, true, true)
            }

            override fun onDismiss() {
                baseDataBinding.searchBar.setCheckSearchFlag(!deviceAdapter.isDefaultFilter())
            }
        })
        plantAdapter.setListener(object : DrawerBaseDialog.DrawerCallback {
            override fun onConfirm() {
                loadData(true, true, true)
            }

            override fun onDismiss() {
                baseDataBinding.searchBar.setCheckSearchFlag(!plantAdapter.isFilterEmpty())
            }
        })
        // The filter switch opens a drawer only for types 1 and 2; for type 0 it does nothing.
        baseDataBinding.searchBar.setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener {
            override fun onOpenSwitch() {
                if (1 == chooseType) {
                    deviceAdapter.show()
                } else if (2 == chooseType) {
                    plantAdapter.show()
                }
            }

            override fun onSearchKey(searchKey: String) {
                loadData(true, true, false)
            }
        })

        // The flag is flipped first and the new value is then applied to every loaded row.
        baseDataBinding.tvCheckAll.setOnClickListener { v: View ->
            baseDataBinding.tvCheckAll.isSelected = !baseDataBinding.tvCheckAll.isSelected
            selectAll(baseDataBinding.tvCheckAll.isSelected)
        }
        // Only selected rows present in the loaded pages are saved; selected values whose rows
        // never loaded are dropped.
        baseDataBinding.tvConfirm.setOnClickListener { v: View ->
            // 确认
            val list: List<ChooseItem> = chooseAdapter.getSelectedItems()
            PlantListCache.setList(list.toMutableList<Any>())
            finish()
        }
    }

    /**
     * Pull-to-refresh reloads from the first page without a dialog.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true, true, false)
    }

    /**
     * Load-more keeps the current page state, so the result is appended.
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(false, false, false)
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    /**
     * chooseValue is the selection key, and an empty value makes a row unselectable by tap;
     * chooseLabel appears in both layouts, while chooseLabel1 and chooseLabel2 appear only in the
     * device layout.
     */
    interface ChooseItem {
        fun chooseValue(): String // 选中返回的ID值
        fun chooseLabel(): String
        fun chooseLabel1(): String
        fun chooseLabel2(): String
    }

    /**
     * Paged adapter that owns the selection and picks one of two row layouts from viewType.
     */
    class ChooseAdapter(context: Context) : BaseRecyclerPagerAdapter<ChooseItem, BaseViewHolder>(context) {

        private var viewType = 0

        fun setViewType(viewType: Int) {
            this.viewType = viewType
        }

        /**
         * Keyed by chooseValue, so rows sharing a value share one entry; entries survive paging
         * and refreshes until cleared.
         */
        private val selectedMapLazy = lazy {
            HashMap<String, ChooseItem>()
        }
        private val selectedMap by selectedMapLazy
        fun choosePosition(index: Int) {
            val li = getItem(index) as ChooseItem
            val tip = li.chooseValue()
            // Taps on rows with an empty value are ignored.
            if (TextUtils.isEmpty(tip)) {
                return
            }
            // A tap toggles: a second tap on the same value removes it.
            if (selectedMap.containsKey(tip)) {
                selectedMap.remove(tip)
            } else {
                selectedMap[tip] = li
            }
            notifyDataSetChanged()
        }

        // 选中和反选
        fun setAllSelected(selected: Boolean) {
            // Clearing first makes false deselect everything; true then adds only the rows loaded
            // so far.
            selectedMap.clear()
            if (selected) {
                for (li in data) {
                    selectedMap[li.chooseValue()] = li
                }
            }
            notifyDataSetChanged()
        }

        /**
         * Counts selected rows among the loaded data, not map entries, so cached values without a
         * loaded row are not counted.
         */
        fun getSelectedCount(): Int {
            return getSelectedItems().size
        }

        /**
         * Order follows the adapter's data, not the order of selection.
         */
        fun getSelectedItems(): MutableList<ChooseItem> {
            val list = mutableListOf<ChooseItem>()
            for (li in data) {
                val chooseValue = li.chooseValue()
                if (selectedMap.containsKey(chooseValue)) {
                    list.add(li)
                }
            }
            return list
        }

        fun preselectFromCache() {
            // Cache entries that are not ChooseItem are skipped.
            val list = PlantListCache.getList().filterIsInstance<ChooseItem>()
            for (li in list) {
                selectedMap[li.chooseValue()] = li
            }
        }

        override fun onBindVH(
            holder: BaseViewHolder?,
            position: Int
        ) {
            val li = getItem(position) as ChooseItem
            // Type 2 binds three labels and an image selection state on the device layout.
            if (2 == viewType) {
                holder?.getView<TextView>(R.id.tv_dev_sn)?.text = li.chooseLabel()
                holder?.getView<TextView>(R.id.tv_alias)?.text = li.chooseLabel1()
                holder?.getView<TextView>(R.id.tv_plant)?.text = li.chooseLabel2()
                holder?.getView<ImageView>(R.id.iv_content)?.isSelected = selectedMap.containsKey(li.chooseValue())
                // Every row but the last gets its background selected; with 3 rows, positions 0
                // and 1.
                holder?.getView<View>(R.id.layout_bg_liner)?.isSelected = position != data.size - 1
            } else {
                holder?.getView<LinearLayout>(R.id.layout_bg_liner)?.isSelected = position != data.size - 1
                val tvContent = holder?.getView<TextView>(R.id.tv_content)
                tvContent?.text = li.chooseLabel()
                // In the tag layout the text view itself shows the selected state.
                tvContent?.isSelected = selectedMap.containsKey(li.chooseValue())
            }
        }

        override fun onCreateVH(
            viewGroup: ViewGroup,
            position: Int
        ): BaseViewHolder {
            // Type 2 inflates the device row; every other type uses the tag row, whose plant label
            // is visible only for type 1.
            if (2 == viewType) {
                val deviceView = LayoutInflater.from(context).inflate(R.layout.item_template_choose_device, viewGroup, false)
                return BaseViewHolder(deviceView)
            }
            val tagView = LayoutInflater.from(context).inflate(R.layout.item_check_template_task_tag, viewGroup, false)
            val tvPlantLabel = tagView.findViewById<TextView>(R.id.tv_plant_label)
            tvPlantLabel?.visibility = if (1 == viewType) View.VISIBLE else View.GONE
            return BaseViewHolder(tagView)
        }
    }

    companion object {
        /**
         * Extra name shared by launch and createInit.
         */
        val key: String = "choose_type"

        fun launch(context: Context, chooseType: Int) {
            val intent = Intent(context, TemplateTaskCheckItemActivity::class.java)
            intent.putExtra(key, chooseType)
            context.startActivity(intent)
        }
    }
}
