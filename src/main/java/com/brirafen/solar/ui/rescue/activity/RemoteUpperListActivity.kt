/*
 * Shows a paged list of remote upgrade records from RemoteUpperVM, narrowed by a search bar and a
 * drawer filter panel. Every load goes through requestList. It resets the adapter's page on a
 * refresh, then sends the panel's map, the search text and the current page to loadUpperList. The
 * LiveData observer then replaces the rows when the page is 1 and appends them otherwise. Two
 * RxBus channels keyed by this class's simple name keep the list current: code 1000 reloads it
 * quietly, and code 1001 patches one record in place. Tapping a row opens RemoteUpperActivity with
 * that record's id.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.custom.SearchToolSwitchView
import com.brirafen.solar.databinding.ActivityRemoteUpperListBinding
import com.brirafen.solar.model.entity.RemoteUpperListEntity
import com.brirafen.solar.vm.RemoteUpperVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.drawer.RescueDialog
import drawer.DrawerMenuBaseDialog as DrawerBaseDialog

class RemoteUpperListActivity : BaseActivity<RemoteUpperVM, ActivityRemoteUpperListBinding>() {
    private val adapter: RemoteUpperListAdapter by lazy { RemoteUpperListAdapter(this) }

    private val filterPanel by lazy { RescueDialog(this) }

    override fun getLayoutId(): Int = R.layout.activity_remote_upper_list

    override fun getViewModelId(): Int = 62

    override fun createInit() {
        setTvTitle(R.string.view_bt_up_history)
        // Any String event on code 1000 reloads from the first page without the loading dialog,
        // and the payload itself is ignored. The subscription is tied to this activity's
        // lifecycle.
        RxBus.getInstance()
            .toObservable(RemoteUpperListActivity::class.java.simpleName, 1000, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe {
                requestList(true, false)
            }

        // A RemoteUpperListEntity on code 1001 updates only the matching row's progress fields
        // instead of reloading the whole list.
        RxBus.getInstance()
            .toObservable(
                RemoteUpperListActivity::class.java.simpleName,
                1001,
                RemoteUpperListEntity::class.java
            )
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe {
                it?.let {
                    adapter.updateItem(it)
                }
            }

        // The 5dp gap is converted to pixels once and used for two of the decoration's four sides.
        val space = DisplayUtil.dp2px(this, 5f)
        baseDataBinding.recyclerView.addItemDecoration(
            ItemSpacesDecoration(
                0, space, 0, space
            )
        )
        baseDataBinding.recyclerView.layoutManager =
            LinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }
        baseDataBinding.recyclerView.adapter = adapter

        baseViewModel.upperListLiveData.observe(this) {
            // The page is read when the data arrives. requestList resets it on every refresh, so
            // after scrolling to page 3, a pull-to-refresh replaces the rows rather than adding
            // the first page to them.
            if (1 == adapter.currentPage) {
                adapter.resetData(it.dataList)
            } else {
                adapter.addAllData(it.dataList)
            }
        }

        requestList()
    }

    override fun initListener() {
        filterPanel.setListener(object : DrawerBaseDialog.DrawerCallback {
            override fun onDismiss() {
                // When the drawer closes, the bar's search flag is set to the opposite of the
                // panel's switch state.
                baseDataBinding.searchBar.setCheckSearchFlag(!filterPanel.isSearchSwitchOn)
            }

            override fun onConfirm() {
                requestList()
            }
        })

        baseDataBinding.searchBar.setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener {
            override fun onSearchKey(key: String?) {
                requestList()
            }

            override fun onOpenSwitch() {
                filterPanel.show()
            }
        })

        baseDataBinding.refreshLayout.setOnRefreshListener { requestList() }
        // Load-more passes isRefresh as false, so the page is not reset and the adapter's current
        // page is sent unchanged.
        baseDataBinding.refreshLayout.setOnLoadMoreListener { requestList(false) }
        setRight1Icon(R.mipmap.icon_station_append) {
            startActivity(RemoteUpperBuildActivity::class.java)
        }

        adapter.setOnItemClickListener { position ->
            val item = adapter.getItem(position) as RemoteUpperListEntity
            RemoteUpperActivity.launch(this@RemoteUpperListActivity, item.id)
        }
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    /**
     * Both flags default to true, so filter confirms, search keys and pull-to-refresh all restart
     * paging and show the dialog. Only the bus reload turns the dialog off.
     */
    private fun requestList(isRefresh: Boolean = true, isShowDialog: Boolean = true) {
        if (isRefresh) {
            adapter.resetCurrent()
        }
        // The cast throws if getMap returns any map type other than TreeMap.
        val map = filterPanel.getMap() as java.util.TreeMap<String, Any>
        baseViewModel.loadUpperList(
            map,
            baseDataBinding.searchBar.textValue,
            adapter.currentPage,
            isShowDialog
        )
    }

    class RemoteUpperListAdapter(context: Context) :
        BaseRecyclerPagerAdapter<RemoteUpperListEntity, BaseViewHolder>(context) {

        /**
         * Scans rows in order and compares ids after both pass through textNull. Only the first
         * match is changed and redrawn. With no match, nothing happens. Other fields of the row
         * keep their old values.
         */
        fun updateItem(remoteEntity: RemoteUpperListEntity) {
            val uId = AppTools.textNull(remoteEntity.id)
            for (index in 0 until getCount()) {
                val item = getItem(index) as RemoteUpperListEntity
                if (uId != AppTools.textNull(item.id)) continue
                item.percent = AppTools.textNull(remoteEntity.percent)
                item.installPercent = AppTools.textNull(remoteEntity.installPercent)
                item.status = remoteEntity.status
                item.downloadTime = remoteEntity.downloadTime
                item.installTime = remoteEntity.installTime
                // Redraws just this row, so the list keeps its scroll position during progress
                // updates.
                notifyItemChanged(index)
                break
            }
        }

        override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_remote_upper, parent, false)
            return BaseViewHolder(view)
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val item = getItem(position) as RemoteUpperListEntity
            holder?.getView<TextView>(R.id.tv_device_sn)?.apply {
                // Makes the serial number selectable so it can be copied from the list.
                setTextIsSelectable(true)
                text = AppTools.textNullValue(item.deviceSn)
            }
            holder?.getView<TextView>(R.id.tv_type_value)?.text =
                AppTools.textNullValue(item.useType)
            holder?.getView<TextView>(R.id.tv_version)?.text =
                AppTools.textNullValue(item.newVersion)
            holder?.getView<TextView>(R.id.tv_user)?.text = AppTools.textNullValue(item.realName)
            // The icon and status text both come from helpers on the entity, so status mapping
            // changes belong there.
            holder?.getView<ImageView>(R.id.iv_state)?.setImageResource(item.upperResInt())
            holder?.getView<TextView>(R.id.tv_status)?.text = item.upperStatusListValue()
        }
    }
}
