/*
 * Shows the user's collected plants as a paged vertical list with search and a filter drawer.
 * Every reload goes through loadList: first open, pull-to-refresh, load-more, search key, filter
 * confirm and RxBus events posted under this class's simple name. loadList sends the filter map,
 * search text and page number to the view model. Results return through the view model's data
 * LiveData and either replace or extend the adapter's rows depending on whether the adapter's
 * current page is 1.
 */
package com.brirafen.solar.ui.all.activity.mine

import app.plant.list.PlantSelectAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseActivity
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.SearchToolSwitchView
import com.brirafen.solar.databinding.ActivityCollectListBinding
import com.brirafen.solar.model.entity.ElectricityEntityEntity
import com.brirafen.solar.ui.rescue.activity.PlantDetailActivity
import com.brirafen.solar.vm.CollectListViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import drawer.DrawerMenuBaseDialog
import app.drawer.FilterDialog

class CollectListActivity : BaseActivity<CollectListViewModel, ActivityCollectListBinding>() {

    /**
     * Created lazily on first use, so loadList can read its filter map even if the drawer was
     * never opened.
     */
    private val filterDialog: FilterDialog by lazy { FilterDialog(this) }
    val plantSelectAdapter: PlantSelectAdapter by lazy { PlantSelectAdapter(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_collect_list
    }

    override fun getViewModelId(): Int {
        return 14
    }

    override fun createInit() {
        setTvTitle(R.string.view_myself_page_my_collection)
        // Reload the list whenever an event is posted under this screen's name
        RxBus.getInstance().toObservable(CollectListActivity::class.java.simpleName, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe { loadList(true, false) }
        plantSelectAdapter.setEmptyView(baseDataBinding.llNoDataShow)
        // Converts 5dp to pixels so the spacing matches across screen densities.
        val dp5 = DisplayUtil.dp2px(applicationContext, 5f)
        baseDataBinding.recyclerView
            .addItemDecoration(ItemSpacesDecoration(dp5, 0, dp5, dp5))
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        baseDataBinding.recyclerView.layoutManager = layoutManager
        baseDataBinding.recyclerView.adapter = plantSelectAdapter
        baseViewModel.getDataLiveData()
            .observe(this) { plantEntities ->
                if (1 == plantSelectAdapter.currentPage) {
                    plantSelectAdapter.resetData(plantEntities)
                } else {
                    plantSelectAdapter.addAllData(plantEntities)
                }
            }
        baseViewModel.getRefreshLiveData()
            .observe(this) { integer -> plantSelectAdapter.removeNotifyData(integer) }
        // Only this first load shows the loading dialog; list refreshes, load-more and search pass
        // false.
        loadList(true, true)
    }

    private fun loadList(isRefresh: Boolean, isShowLoadDialog: Boolean) {
        // A refresh takes its page from resetCurrent; load-more reuses the adapter's current page.
        val page: Int = if (isRefresh) plantSelectAdapter.resetCurrent() else plantSelectAdapter.currentPage
        baseViewModel.loadCollectList(
            filterDialog.getFilterMap(),
            isShowLoadDialog,
            baseDataBinding.searchBar.textValue, page
        )
    }

    /**
     * Returned to the base class so it can end the refresh or load-more state on this layout.
     */
    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    override fun initListener() {
        plantSelectAdapter.setOnItemClickListener { position ->
            val electricityEntityEntity: ElectricityEntityEntity? = plantSelectAdapter.getItem(position)
            PlantDetailActivity
                .start(
                    this,
                    electricityEntityEntity?.id
                )
        }
        filterDialog.setListener(object : DrawerMenuBaseDialog.DrawerCallback {
            override fun onConfirm() {
                loadList(true, true)
            }

            override fun onDismiss() {
                // Flags the search bar whenever the filter is not empty, so active filtering stays
                // visible after the drawer closes.
                baseDataBinding.searchBar.setCheckSearchFlag(filterDialog.isFilterEmpty().not())
            }
        })
        baseDataBinding.searchBar.setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener {
            override fun onOpenSwitch() {
                filterDialog.show()
            }

            override fun onSearchKey(text: String?) {
                loadList(true, false)
            }
        })

        baseDataBinding.refreshLayout.setOnRefreshListener { loadList(true, false) }
        baseDataBinding.refreshLayout.setOnLoadMoreListener { loadList(false, false) }
        // Connects the back-to-top control to this list.
        baseDataBinding.layoutResetTop.resetScrollRecyclerview(baseDataBinding.recyclerView)
    }

}
