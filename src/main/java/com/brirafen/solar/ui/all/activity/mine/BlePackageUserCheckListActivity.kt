/*
 * Lists the users attached to one package, whose id comes from an intent extra, with paging,
 * pull-to-refresh and a per-row remove action. Every load goes through refreshList, which picks a
 * page from the adapter and passes it, the package id and the current search text to the view
 * model. Results come back on terminalUserLiveData, where page 1 replaces the rows and later pages
 * are appended. Removal asks for confirmation and calls saveSetting, and each value emitted on
 * selectedKeyLiveData removes a user from the adapter. A String posted on RxBus under this class's
 * simple name triggers a reset reload for as long as the activity's lifecycle allows.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TerminalAuthorizeListAdapter
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.SearchToolSwitchView
import com.brirafen.solar.custom.pop.CommPopWindow
import com.brirafen.solar.databinding.ActivityBleUpperUserListBinding
import com.brirafen.solar.vm.BleManagerVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.example.zhouwei.library.CustomPopWindow

/**
 * 蓝牙包 -> 用户列表
 */
class BlePackageUserCheckListActivity : BaseEasyActivity<BleManagerVM, ActivityBleUpperUserListBinding>() {

    companion object {
        /**
         * Intent extra key written by start() and read by every lookup of the package id in this
         * activity.
         */
        val EXTRA_KEY = "ble_package_id"

        /**
         * A null deviceId adds no extra, so the later getStringExtra calls return null and that
         * null is passed to the view model.
         */
        fun start(context: Context, deviceId: String?) {
            val starter = Intent(context, BlePackageUserCheckListActivity::class.java)
            deviceId?.let { starter.putExtra(EXTRA_KEY, it) }
            context.startActivity(starter)
        }
    }

    private val listAdapter by lazy {
        TerminalAuthorizeListAdapter(this)
    }

    override fun initListener() {
        baseDataBinding.searchBar.setSearchVisibility(View.GONE)
        baseDataBinding.searchBar.setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener {
            // The keyword argument is unused; refreshList reads the search text from the bar
            // itself and reloads from the reset page without a dialog.
            override fun onSearchKey(keyword: String?) {
                refreshList(true, false)
            }

            override fun onOpenSwitch() {
            }
        })
        baseDataBinding.refreshLayout.setOnRefreshListener {
            refreshList(true, false)
        }
        // Loading more passes the adapter's currentPage unchanged instead of resetting it.
        baseDataBinding.refreshLayout.setOnLoadMoreListener {
            refreshList(false, false)
        }
        baseDataBinding.layoutResetTop.resetScrollRecyclerview(baseDataBinding.recyclerView)
        val packageId = intent.getStringExtra(EXTRA_KEY)
        // The menu has a single entry, so position 0 in onChoose always means the remove action.
        val chooseItems = mutableListOf(getString(R.string.view_ble_send_remove))
        listAdapter.setOnClickViewListener { position, _, view ->
            val entity = listAdapter.getItem(position)
            CommPopWindow.Builder(this)
                .resetData(chooseItems)
                .setOnChooseItemListener(object : CommPopWindow.OnChooseItemListener {
                    override fun onChoose(position: Int, customPopWindow: CustomPopWindow) {
                        customPopWindow.dismiss()
                        if (position == 0) {
                            CommAlertDialog.Builder(this@BlePackageUserCheckListActivity)
                                .setTitle(R.string.view_wifi_config_reminder)
                                .setMessage(R.string.view_ble_send_remove_tip)
                                .setConfirmButton(R.string.view_module_enter) { dialog: DialogInterface, _: Int ->
                                    dialog.dismiss()
                                    // The package id was read once when the listeners were set up;
                                    // the row leaves the list only when selectedKeyLiveData emits.
                                    baseViewModel.saveSetting(packageId, entity.userId)
                                }
                                .setCancelButton(R.string.view_module_cancel) { dialog: DialogInterface, _: Int ->
                                    dialog.dismiss()
                                }
                                .show()
                        }
                    }

                })
                .showAsDropDown(view!!)
        }
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ble_upper_user_list
    }

    override fun getViewModelId(): Int {
        return 8
    }

    override fun createInit() {
        setTvTitle(R.string.view_service_push_titile)
        // Any String posted under this activity's simple name causes a reset reload, and the
        // subscription is bound to this activity's lifecycle.
        RxBus.getInstance().toObservable(this::class.java.simpleName, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe {
                refreshList(true, false)
            }
        val packageId = intent.getStringExtra(EXTRA_KEY)
        setRight1Icon(R.mipmap.icon_station_append) {
            BlePackageSendCheckListActivity.start(this, packageId)
        }
        listAdapter.setEmptyView(baseDataBinding.tvNone)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(DisplayUtil.dp2px(applicationContext, 5f)))
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        baseDataBinding.recyclerView.layoutManager = layoutManager
        baseDataBinding.recyclerView.adapter = listAdapter

        // Decides between replace and append by the adapter's current page: page 1 calls
        // resetData, while page 3, for example, calls addAllData.
        baseViewModel.terminalUserLiveData.observe(this) { root ->
            if (1 == listAdapter.currentPage) {
                listAdapter.resetData(root.dataList)
            } else {
                listAdapter.addAllData(root.dataList)
            }
        }

        baseViewModel.selectedKeyLiveData.observe(this) {
            listAdapter.removeUser(it)
        }

        // Initial load, and the only call that asks the view model to open a loading dialog.
        refreshList(true, true)
    }

    private fun refreshList(reset: Boolean, openDialog: Boolean) {
        // With reset the page is whatever resetCurrent returns; otherwise the adapter's
        // currentPage is sent as is.
        val page = if (reset) {
            listAdapter.resetCurrent()
        } else {
            listAdapter.currentPage
        }
        // The package id and search text are read fresh on every call rather than cached.
        val packageId = intent.getStringExtra(EXTRA_KEY)
        baseViewModel.fetchTerminalUsers(page, packageId, baseDataBinding.searchBar.textValue, openDialog)
    }

}
