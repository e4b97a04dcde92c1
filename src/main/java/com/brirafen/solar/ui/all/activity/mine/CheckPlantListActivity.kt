/*
 * Shows a pageable, filterable list of plants for the user to pick from, then passes the picks on
 * to the next selection screen. The launch extra `EXTRA_CHECK_TYPE` decides three things: single
 * or multi select, which view-model loader runs, and where the next button goes. `reloadData`
 * gathers the filter params, search text and page number, then calls the view model. The
 * `listData` observer replaces or appends rows based on `adapter.currentPage` and re-enables the
 * next button. A String posted on RxBus under this class's simple name closes the screen.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.drawer.FilterDialog
import app.plant.list.PlantSelectAdapter
import com.android.module_core.base.BaseActivity
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.SearchToolSwitchView
import com.brirafen.solar.databinding.ActivityCheckPlantListBinding
import com.brirafen.solar.vm.NavElectricityVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import drawer.DrawerMenuBaseDialog

/**
 * 检查绑定的电站列表
 */
class CheckPlantListActivity : BaseActivity<NavElectricityVM, ActivityCheckPlantListBinding>() {

    /**
     * Created on first access; the same instance supplies `buildFilterParams` to every reload, so
     * chosen filters carry across refreshes and paging.
     */
    private val filterPopup: FilterDialog by lazy {
        FilterDialog(this)
    }

    /**
     * Holds both the selection state and the page counter that `reloadData` and the `listData`
     * observer read.
     */
    private val adapter: PlantSelectAdapter by lazy {
        PlantSelectAdapter(this);
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_check_plant_list
    }

    override fun getViewModelId(): Int {
        return 20
    }

    override fun createInit() {
        // 设置表头
        setTvTitle(R.string.view_service_tran_title_plant)

        // 监听关闭事件,收到后关闭页面
        RxBus.getInstance()
            .toObservable(
                CheckPlantListActivity::class.java.simpleName,
                1000,
                String::class.java
            )
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe {
                // Any String event on this key finishes the page; the subscription is bound to
                // this activity's lifecycle.
                finish()
            }

        // 设置是电站选择模式
        adapter.selectMode = true
        // 根据不同类型设置不同的电站选择模式
        val checkType: Int = intent.getIntExtra(EXTRA_CHECK_TYPE, TYPE_DEFAULT)
        // Authorization forwards only one plant id, via `getSingleSelectedId`, so it needs single
        // select; every other type allows several.
        if (TYPE_AUTHORIZE == checkType) {
            adapter.multiSelect = false // 单选
        } else {
            adapter.multiSelect = true // 多选
        }
        // 设置列表空布局
        adapter.setEmptyView(baseDataBinding.llNoDataShow)

        // 增加分割线
        val dividerInt = DisplayUtil.dp2px(applicationContext, 5f)
        baseDataBinding.recyclerView.addItemDecoration(
            ItemSpacesDecoration(
                dividerInt,
                0,
                dividerInt,
                dividerInt
            )
        )

        // 设置线性布局
        val layoutParam = LinearLayoutManager(this)
        layoutParam.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager = layoutParam

        // 绑定适配器
        baseDataBinding.recyclerView.adapter = adapter

        // 监听电站列表数据发生变化
        baseViewModel.listData.observe(this) {
            // A current page of 1 is treated as a fresh first page and replaces the list; any
            // other page is appended to what is shown.
            if (adapter.currentPage == 1) {
                adapter.resetData(it)
            } else {
                adapter.addAllData(it)
            }
            // Recomputed after every load, so the button follows whatever selection the adapter
            // keeps after replacing or appending rows.
            baseDataBinding.tvNext.isEnabled = adapter.getSelectedIds().isNotEmpty()
        }
        // 初始化时加载动作
        reloadData(true, true)
    }

    override fun initListener() {
        // 过滤弹窗初始化,并设置监听刷新
        filterPopup.setCheckSearchEnabled(false)
        // Confirming filters reloads from the first page with the loading dialog; dismissing sets
        // the search bar flag to the opposite of the popup's check-search state, which is switched
        // off just above.
        filterPopup.setListener(object : DrawerMenuBaseDialog.DrawerCallback {
            override fun onConfirm() {
                reloadData(true, true)
            }

            override fun onDismiss() {
                baseDataBinding.searchBar.setCheckSearchFlag(!filterPopup.isCheckSearchEnabled())
            }
        })

        // 搜索栏设置监听
        baseDataBinding.searchBar.setOnSearchKeyListener(object :
            SearchToolSwitchView.OnSearchKeyListener {
            // The passed `inputText` is not used; `reloadData` reads the text straight from the
            // search bar.
            override fun onSearchKey(inputText: String?) {
                reloadData(true, false)
            }

            override fun onOpenSwitch() {
                filterPopup.show()
            }
        })

        // 下拉刷新,上拉加载监听
        baseDataBinding.refreshLayout.setOnRefreshListener {
            reloadData(true, false)
        }
        baseDataBinding.refreshLayout.setOnLoadMoreListener {
            // Load more passes the adapter's current page unchanged; `reloadData` does not advance
            // it itself.
            reloadData(false, false)
        }

        // 电站列表点击切换选中,并更新完成按钮状态
        adapter.setOnItemClickListener {
            adapter.toggleSelection(it)
            baseDataBinding.tvNext.isEnabled = adapter.getSelectedIds().isNotEmpty()
        }

        // 是否用于电站授权
        val checkType: Int = intent.getIntExtra(EXTRA_CHECK_TYPE, TYPE_DEFAULT)

        // 初始化完成按钮状态
        baseDataBinding.tvNext.isEnabled = adapter.getSelectedIds().isNotEmpty()
        // 完成按钮点击监听
        baseDataBinding.tvNext.setOnClickListener {
            // `checkType` is read once when the listeners are set up, so the branch is fixed for
            // the life of the screen.
            if (TYPE_AUTHORIZE == checkType) {
                // 电站授权:进入授权设备选择页面
                val plantId = adapter.getSingleSelectedId()
                PlantAuthorizeTerminalCheckListActivity.start(this, plantId)
            } else {
                // 进入设备选择列表页面
                val checkIds = ArrayList(adapter.getSelectedIds())
                // The selected ids are copied into an `ArrayList` before being handed to the
                // terminal list screen.
                TerminalCheckListActivity.start(this, checkIds)
            }
        }

        baseDataBinding.layoutResetTop.resetScrollRecyclerview(baseDataBinding.recyclerView);
    }

    /**
     * 重新加载数据
     */
    private fun reloadData(isRefresh: Boolean, isShowLoadDialog: Boolean) {
        // 重置顶部滚动元素位置
        if (isRefresh){
            baseDataBinding.layoutResetTop.resetMoveToViewBottom();
        }
        // A refresh resets the adapter's page counter and uses the value it returns; paging keeps
        // the current page.
        val currentPage = if (isRefresh)
            adapter.resetCurrent()
        else
            adapter.currentPage
        // 是否用于电站授权
        val checkType: Int = intent.getIntExtra(EXTRA_CHECK_TYPE, TYPE_DEFAULT)
        val paramsMap =
            filterPopup.buildFilterParams()
        val inputText = baseDataBinding.searchBar.getTextValue()
        // Authorization loads through `loadList`; every other type uses `loadListWithEmptyState`.
        if (TYPE_AUTHORIZE == checkType) {
            // 电站授权
            baseViewModel.loadList(paramsMap, inputText, currentPage, isShowLoadDialog)
        } else {
            // 默认加载
            baseViewModel.loadListWithEmptyState(
                paramsMap,
                inputText,
                currentPage,
                isShowLoadDialog
            )
        }
    }

    override fun onRefreshComplete(): SmartRefreshLayout? {
        return baseDataBinding.refreshLayout
    }

    companion object {
        /** 电站列表类型 **/
        val TYPE_DEFAULT = 0
        val TYPE_AUTHORIZE = 1

        /** 电站列表类型参数 **/
        val EXTRA_CHECK_TYPE = "check_plant_type"

        /**
         * `type` defaults to 0, the same value as `TYPE_DEFAULT`; pass `TYPE_AUTHORIZE` to get the
         * single-select authorization flow.
         */
        fun start(context: Context, type: Int = 0) {
            val intent = Intent(context, CheckPlantListActivity::class.java)
            intent.putExtra(EXTRA_CHECK_TYPE, type)
            context.startActivity(intent)
        }
    }

}
