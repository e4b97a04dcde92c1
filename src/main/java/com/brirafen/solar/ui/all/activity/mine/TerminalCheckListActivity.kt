/*
 * Shows a pageable, searchable list of terminal users to pick from, then passes the selected user
 * ID and the plant IDs from the launching intent to transferPlantsToUser. Each reload goes through
 * loadData, which combines a page index, the drawer's filter map and the search text into one
 * loadTerminalList call. Results come back through terminalListLiveData and either replace or
 * extend the adapter's rows. Reloads are triggered by RxBus events, role changes, drawer
 * confirmation, search, pull-to-refresh and load-more.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.SearchToolSwitchView
import com.brirafen.solar.databinding.ActivityCheckTerminalListBinding
import com.brirafen.solar.vm.TerminalListVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.adapter.TerminalUserListAdapter
import app.drawer.OrgLocationDrawer
import drawer.DrawerMenuBaseDialog
import java.util.ArrayList
import java.util.TreeMap

class TerminalCheckListActivity : BaseEasyActivity<TerminalListVM, ActivityCheckTerminalListBinding>() {
    val presenter: OrgLocationDrawer by lazy { OrgLocationDrawer(this) }
    val adapter: TerminalUserListAdapter by lazy { TerminalUserListAdapter(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_check_terminal_list
    }

    override fun createInit() {
        setTvTitle(R.string.view_endUser_edit_selectUser)
        // Any String posted under TerminalListActivity's simple name reloads from the first page
        // without a dialog. The subscription is bound to this activity's lifecycle.
        RxBus.getInstance().toObservable(TerminalListActivity::class.java.simpleName, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this)).subscribe {
                loadData(true, false)
            }
        setRight1Icon(R.mipmap.icon_station_append) {
            TerminalEditActivity.start(this, "C")
        }
        adapter.setEditMode(true)
        adapter.setSingleSelect(false)
        val padding = DisplayUtil.dp2px(applicationContext, 5f)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(padding))
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager = layoutManager
        baseDataBinding.recyclerView.adapter = adapter
        // The first page replaces the list, later pages are appended
        baseViewModel.terminalListLiveData.observe(this, { entityList ->
            if (1 == adapter.currentPage) {
                adapter.resetListData(entityList)
            } else {
                adapter.addAllData(entityList)
            }
        })
        baseViewModel.roleChangeLiveData.observe(this, {
            loadData(true, false)
        })
        loadData(true, true)
    }

    override fun initListener() {
        presenter.setListener(object : DrawerMenuBaseDialog.DrawerCallback {
            override fun onConfirm() {
                loadData(true, true)
            }

            override fun onDismiss() {
                // The search bar's check flag is recalculated each time the drawer closes, and is
                // set whenever presenter.isEmpty2() is false.
                baseDataBinding.searchBar.setCheckSearchFlag(!presenter.isEmpty2())
            }
        })
        baseDataBinding.searchBar.setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener {
            override fun onOpenSwitch() {
                presenter.show()
            }

            override fun onSearchKey(key: String?) {
                // Resets the scroll-to-top view before reloading the first page with a dialog, so
                // the list starts at its top.
                baseDataBinding.layoutResetTop.resetMoveToViewBottom()
                loadData(true, true)
            }
        })
        baseDataBinding.refreshLayout.setOnRefreshListener {
            loadData(true, false)
        }
        baseDataBinding.refreshLayout.setOnLoadMoreListener {
            loadData(false, false)
        }
        baseDataBinding.layoutResetTop.resetScrollRecyclerview(baseDataBinding.recyclerView)
        // The Next button is enabled only while getSelectedId() returns a non-empty string. It is
        // checked once here and again after every toggle below.
        baseDataBinding.tvNext.isEnabled = !TextUtils.isEmpty(adapter.getSelectedId())
        adapter.setOnItemClickListener { position ->
            adapter.toggleItem(position)
            baseDataBinding.tvNext.isEnabled = !TextUtils.isEmpty(adapter.getSelectedId())
        }
        // Read once when the listeners are set up. If the activity was started without this extra,
        // the value is null and is passed on unchanged.
        val checkId = intent.getStringArrayListExtra(EXTRA_CHECK_LIST)
        baseDataBinding.tvNext.setOnClickListener {
            baseViewModel.transferPlantsToUser(checkId, adapter.getSelectedId())
        }
    }

    private fun loadData(reset: Boolean, isShowDialog: Boolean) {
        // On reset, the adapter's paging is reset and the index it returns is requested. Otherwise
        // the adapter's current page value is requested as it stands.
        val pageIndex = if (reset) adapter.resetCurrent() else adapter.currentPage
        @Suppress("UNCHECKED_CAST")
        val deviceScreening = presenter.getMap() as TreeMap<String, Any>
        val searchValue = baseDataBinding.searchBar.textValue
        baseViewModel.loadTerminalList(deviceScreening, isShowDialog, searchValue, pageIndex)
    }

    override fun getViewModelId(): Int {
        return 72
    }

    /**
     * Gives the base class the refresh layout used by both the pull-to-refresh and load-more
     * listeners.
     */
    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    companion object {
        private const val EXTRA_CHECK_LIST = "check_list"

        fun getCheckListKey(): String {
            return EXTRA_CHECK_LIST
        }

        /**
         * Launch through this method, so the extra is stored under the same key that initListener
         * reads back.
         */
        fun start(context: Context, plantCheckList: ArrayList<String>) {
            val intent = Intent(context, TerminalCheckListActivity::class.java)
            intent.putStringArrayListExtra(getCheckListKey(), plantCheckList)
            context.startActivity(intent)
        }
    }
}
