/*
 * Shows a paged list of either maintenance records or station complaints, choosing the mode from
 * an intent extra that defaults to maintenance. createInit sets the mode, title and search hint,
 * subscribes to two RxBus events (one reloads the list, one removes an item by id), attaches the
 * adapter and observes the view model's list data. Search, filter confirm, pull-to-refresh and
 * load-more all go through loadList, which requests the adapter's current page and adds the filter
 * panel's map only in maintenance mode. The adapter's page number then decides whether the
 * returned data replaces the list or extends it.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.brirafen.solar.databinding.ActivityOperationListBinding
import com.brirafen.solar.model.entity.OperationListEntity
import com.brirafen.solar.ui.rescue.vm.OperationListVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.drawer.RepairDrawer
import drawer.DrawerMenuBaseDialog

/**
 * 运维记录
 */
class OperationListActivity :
    BaseActivity<OperationListVM, ActivityOperationListBinding>() {
    /**
     * Filter panel used only in maintenance mode: its map feeds searchOperationList, and its cache
     * state drives the search bar's filter flag.
     */
    private val filterPanel by lazy { RepairDrawer(this) }
    private val adapter by lazy { OperationListAdapter(this) }
    /**
     * Mode for the whole screen; it stays TYPE_MAINTENANCE until createInit reads the launch
     * extra.
     */
    private var operationType = TYPE_MAINTENANCE
    override fun getViewModelId(): Int {
        return 46
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_operation_list
    }

    override fun createInit() {
        val intent = intent
        // A missing extra yields maintenance; the title, hint, filter icon and query choice below
        // all branch on this value.
        operationType = intent.getIntExtra(EXTRA_OPERATION_TYPE, TYPE_MAINTENANCE)
        setTvTitle(getString(if (TYPE_COMPLAINT == operationType) R.string.view_service_complaint else R.string.view_service_statement))
        // The hint lists the searchable fields joined by "/": complaint mode gives three parts,
        // and maintenance mode gives four, e.g. label/label/SN/label.
        val searchToast = StringBuilder()
        if (TYPE_COMPLAINT == operationType) {
            searchToast.append(getString(R.string.view_service_compain_0))
            searchToast.append("/").append(getString(R.string.view_mine_parsonal_edit_nation))
            searchToast.append("/").append("SN")
        } else {
            searchToast.append(getString(R.string.view_service_maintenance_15))
            searchToast.append("/").append(getString(R.string.view_mine_parsonal_edit_nation))
            searchToast.append("/").append("SN")
            searchToast.append("/").append(getString(R.string.view_dev_search_type))
        }
        // The filter switch icon is shown only in maintenance mode, which is the only mode whose
        // query uses the filter map.
        val checkIcon = if (TYPE_MAINTENANCE == operationType) View.VISIBLE else View.GONE
        baseDataBinding.searchBar.notifyUiLayout(searchToast.toString(), "")
        baseDataBinding.searchBar.setSearchVisibility(checkIcon)

        //刷新事件
        val observableRefresh = RxBus.getInstance()
            .toObservable(OperationListActivity::class.java.simpleName, 1000, String::class.java)
        // Bound to this activity's lifecycle, so the subscription ends with the screen; each event
        // reloads from the first page without a dialog.
        observableRefresh.compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe {
                loadList(true, false)
            }

        //移除列表事件
        val observableRemove = RxBus.getInstance()
            .toObservable(OperationListActivity::class.java.simpleName, 1001, String::class.java)
        observableRemove.compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe {
                // The event payload is treated as the record id, and the matching row is dropped
                // without reloading.
                adapter.removeById(it)
            }


        adapter.setOperationType(operationType)
        val dp5 = DisplayUtil.dp2px(this, 5f)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(0, dp5, 0, dp5))
        val lm = LinearLayoutManager(this)
        lm.orientation = RecyclerView.VERTICAL
        baseDataBinding.recyclerView.layoutManager = lm
        baseDataBinding.recyclerView.adapter = adapter
        val data = baseViewModel.listData
        data.observe(this) {
            // Page 1 replaces the list, because loadList resets the page on a refresh; any other
            // page appends, which is how load-more extends it.
            if (1 == adapter.currentPage) adapter.resetData(it) else adapter.addAllData(it)
        }
        // The first load is a refresh with the loading dialog shown.
        loadList(true, true)
    }

    /**
     * With refresh set, the scroll-to-top control and the adapter's page are reset before the page
     * is read, so the request starts over; otherwise the current page is sent as it is.
     * isShowDialog is only passed through to the view model.
     */
    private fun loadList(refresh: Boolean, isShowDialog: Boolean) {
        if (refresh) {
            baseDataBinding.layoutResetTop.resetMoveToViewBottom()
            adapter.resetCurrent()
        }
        val strInput = baseDataBinding.searchBar.textValue
        // Only maintenance mode sends the filter map; complaint mode queries by search text alone.
        if (TYPE_MAINTENANCE == operationType) {
            val map = filterPanel.getFilterMap()
            baseViewModel.searchOperationList(
                map,
                strInput,
                adapter.currentPage,
                isShowDialog
            )
        } else {
            baseViewModel.loadOperationList(
                strInput,
                adapter.currentPage,
                isShowDialog
            )
        }
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    override fun initListener() {
        baseDataBinding.layoutResetTop.resetScrollRecyclerview(baseDataBinding.recyclerView)
        // The add button opens the editor in the same mode as this list.
        setRight1Icon(R.mipmap.icon_station_append) { v: View? ->
            OperationEditActivity.start(this@OperationListActivity, operationType)
        }
        filterPanel.setListener(object : DrawerMenuBaseDialog.DrawerCallback {
            // Confirming the filters restarts from the first page.
            override fun onConfirm() {
                loadList(true, true)
            }

            override fun onDismiss() {
                // The search bar's filter flag is set whenever the panel still holds cached
                // filters, so active filters stay marked after the drawer closes.
                baseDataBinding.searchBar.setCheckSearchFlag(!filterPanel.isCacheEmpty())
            }
        })
        baseDataBinding.searchBar
            .setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener {
                override fun onSearchKey(text: String) {
                    loadList(true, true)
                }

                override fun onOpenSwitch() {
                    filterPanel.show()
                }
            })
        // Pull-to-refresh restarts paging; load-more keeps the page, so the observer appends.
        baseDataBinding.refreshLayout.setOnRefreshListener { refreshLayout -> loadList(true, false) }
        baseDataBinding.refreshLayout.setOnLoadMoreListener { refreshLayout -> loadList(false, false) }
        // A tap opens the detail screen with the tapped entity and the current mode.
        adapter.setOnItemClickListener { position: Int ->
            val bean = adapter.getItem(position) as OperationListEntity
            OperationDetailActivity.start(this, bean, operationType)
        }
    }

    /**
     * Adapter for the list; operationType should be set before binding, because the time text and
     * the SN selectability depend on it.
     */
    class OperationListAdapter(context: Context) :
        BaseRecyclerPagerAdapter<OperationListEntity, BaseViewHolder>(context) {
        private var operationType = 0
        /**
         * Null or empty ids are ignored. The loop stops at the first match, so any later duplicate
         * stays, and no index past the shrunken list is read.
         */
        fun removeById(id: String?) {
            if (TextUtils.isEmpty(id)) return
            for (i in 0 until data.size) {
                if (id.equals((getItem(i) as OperationListEntity).id, ignoreCase = false)) {
                    removeNotifyData(i)
                    break
                }
            }
        }

        fun setOperationType(operationType: Int) {
            this.operationType = operationType
        }

        override fun onCreateVH(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_operation_list, parent, false
            )
            return BaseViewHolder(view)
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val bean = getItem(position) as OperationListEntity
            // Missing values go through AppTools.textNullValue, and the text is built as the SN
            // label, a space, then the value.
            val tvDeviceSn = holder?.getView<TextView>(R.id.tv_device_model)
            tvDeviceSn?.text =
                context.getString(R.string.view_device_sn_label) + " " + AppTools.textNullValue(bean.deviceSn)
            // The SN text becomes selectable only in complaint mode, and only when an SN exists.
            if (OperationListActivity.complaintType == operationType) {
                if (!TextUtils.isEmpty(bean.deviceSn)) tvDeviceSn?.setTextIsSelectable(true)
            }
            val tvDesc = holder?.getView<TextView>(R.id.tv_desc)
            tvDesc?.text = AppTools.textNullValue(bean.faultDesc)
            tvDesc?.text =
                context.getString(R.string.view_service_maintenance_9) + " " + AppTools.textNullValue(bean.faultDesc)
            val tvTime = holder?.getView<TextView>(R.id.tv_time)
            // The entity picks which time to show from the mode.
            tvTime?.text = bean.getTimeValue(operationType)
        }
    }

    /**
     * The constants stay private; other screens reach them through the getters, and launch
     * defaults to maintenance mode.
     */
    companion object LAUNCHER {
        /**
         * 运维记录
         */
        private val TYPE_MAINTENANCE = 0

        /**
         * 电站投诉
         */
        private val TYPE_COMPLAINT = 1
        private val EXTRA_OPERATION_TYPE = "operation_type"

        val complaintType: Int
            get() = TYPE_COMPLAINT
        val maintenanceType: Int
            get() = TYPE_MAINTENANCE
        val extraKey: String
            get() = EXTRA_OPERATION_TYPE

        /**
         * Puts the mode under the same extra key that createInit reads.
         */
        fun launch(context: Context, type: Int = maintenanceType) {
            val intent = Intent(context, OperationListActivity::class.java)
            intent.putExtra(extraKey, type)
            context.startActivity(intent)
        }
    }
}
