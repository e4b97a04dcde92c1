/*
 * Lists Bluetooth package entries page by page, lets the user select rows, and opens
 * BlePackageUserCheckListActivity with the id of the selection. Every load goes through
 * requestRefresh: the first load in createInit, pull-down, a search key, and the filter drawer's
 * confirm. requestRefresh resets the page when refreshing, then asks BleManagerVM for the
 * adapter's current page with the drawer's filter map and the search text. Results arrive on
 * rootLiveData, where page 1 replaces the rows and later pages append to them. The Next button is
 * enabled only while the adapter reports matched items. This is rechecked after each load and each
 * item click.
 */
package com.brirafen.solar.ui.all.activity.mine

import app.adapter.BlePackageCheckAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseActivity
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.SearchToolSwitchView
import com.brirafen.solar.databinding.ActivityCheckBlePackageListBinding
import com.brirafen.solar.model.entity.BleManagerRootEntity
import com.brirafen.solar.vm.BleManagerVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import drawer.DrawerMenuBaseDialog as DrawerBaseDialog
import app.drawer.BleDeviceDateDrawer

class CheckBlePackageListActivity : BaseActivity<BleManagerVM, ActivityCheckBlePackageListBinding>() {

    override fun createInit() {
        setTvTitle(R.string.view_bt_up_push_title)

        // This subscription is bound to the activity's lifecycle, and any String event posted
        // under this class's simple name with the 1000 argument closes the screen.
        RxBus.getInstance()
            .toObservable(CheckBlePackageListActivity::class.java.simpleName, 1000, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe { finish() }

        val padding = DisplayUtil.dp2px(applicationContext, 5f)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(padding, 0, padding, padding))
        val linearManager = LinearLayoutManager(this)
        linearManager.orientation = RecyclerView.VERTICAL
        baseDataBinding.recyclerView.layoutManager = linearManager
        baseDataBinding.recyclerView.adapter = listAdapter
        baseViewModel.rootLiveData.observe(this, { rootEntity: BleManagerRootEntity ->
            if (1 == listAdapter.currentPage) {
                listAdapter.resetData(rootEntity.dataList)
            } else {
                listAdapter.addAllData(rootEntity.dataList)
            }
            // Next is re-evaluated after every load, because replaced or appended rows change what
            // getMatchedItems returns.
            baseDataBinding.tvNext.isEnabled = listAdapter.getMatchedItems().isNotEmpty()
        })
        // The first load passes true, so the page and the back-to-top view are reset before the
        // first request.
        requestRefresh(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_check_ble_package_list
    }

    override fun getViewModelId(): Int {
        return 8
    }

    override fun initListener() {
        filterDialog.setListener(object : DrawerBaseDialog.DrawerCallback {
            override fun onConfirm() {
                requestRefresh(true)
            }

            override fun onDismiss() {
                // When the drawer closes, the search bar's flag shows whether the chosen range
                // differs from the default.
                baseDataBinding.searchBar.setCheckSearchFlag(!filterDialog.isDefaultRange())
            }
        })

        baseDataBinding.searchBar.setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener {
            override fun onOpenSwitch() {
                filterDialog.show()
            }

            override fun onSearchKey(search: String?) {
                requestRefresh(true)
            }
        })
        baseDataBinding.refreshLayout.setOnRefreshListener { requestRefresh(true) }
        // Load-more skips the reset and requests whatever page the adapter currently holds.
        baseDataBinding.refreshLayout.setOnLoadMoreListener { requestRefresh(false) }

        listAdapter.setOnItemClickListener {
            listAdapter.selectItem(it)
            baseDataBinding.tvNext.isEnabled = listAdapter.getMatchedItems().isNotEmpty()
        }

        // This sets Next's state before any data has loaded.
        baseDataBinding.tvNext.isEnabled = listAdapter.getMatchedItems().isNotEmpty()
        baseDataBinding.tvNext.setOnClickListener {
            // The id comes from the adapter's current selection and is passed on as one string.
            val matchedId: String = listAdapter.getMatchedId()
            BlePackageUserCheckListActivity.start(this@CheckBlePackageListActivity, matchedId)
        }

        // This links the back-to-top view to the list it scrolls.
        baseDataBinding.layoutResetTop.resetScrollRecyclerview(baseDataBinding.recyclerView)
    }

    private val filterDialog: BleDeviceDateDrawer by lazy { BleDeviceDateDrawer(this) }
    private val listAdapter: BlePackageCheckAdapter by lazy {
        BlePackageCheckAdapter(
            this
        )
    }

    /**
     * This gives the base class the refresh layout that this screen uses for pull-down and
     * load-more.
     */
    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    private fun requestRefresh(isRefresh: Boolean) {
        if (isRefresh) {
            // A refresh resets the back-to-top view and the adapter's page before the request
            // reads listAdapter.currentPage.
            baseDataBinding.layoutResetTop.resetMoveToViewBottom();
            listAdapter.resetCurrent()
        }
        baseViewModel.refreshBleManagerList(
            filterDialog.getMap() as java.util.TreeMap<String, Any>, baseDataBinding.searchBar.textValue, listAdapter.currentPage
        )
    }
}
