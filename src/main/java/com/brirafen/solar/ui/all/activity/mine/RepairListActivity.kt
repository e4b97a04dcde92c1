/*
 * Repair orders are fetched one page at a time. The search text, handleStatus, assignMe and
 * adapter.currentPage go to RepairListVM.loadHistoryList, and the result comes back through
 * reportLiveData into RepairAdapter. A search, a filter change, pull-to-refresh or a bus event
 * each calls loadList(true, …), which resets the adapter's page before the request. Only load-more
 * keeps the page as the adapter holds it. The scope is read from the intent on each access; it
 * picks the title and is handed to the detail page.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.SearchToolView
import com.brirafen.solar.databinding.ActivityRepairListBinding
import com.brirafen.solar.model.entity.HistoryListEntity
import com.brirafen.solar.vm.RepairListVM
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Repair orders of one scope (missing from the first commit; written from its binding, RepairListVM and the
 * events posted to it): search, a handle-status choice, "assigned to me", paged orders; a row opens the order's
 * detail. The orders' events (1000 submitted, 1001 read, 1002/1003 status changed) reload the list.
 */
class RepairListActivity : BaseActivity<RepairListVM, ActivityRepairListBinding>() {
    val adapter by lazy { RepairAdapter(this) }
    /**
     * Handle-status filter sent with each request: empty means every status, otherwise one of
     * "0".."3" as set by chooseStatus.
     */
    private var handleStatus = ""
    /**
     * Toggled by tvMine; the un-chosen background set in createInit matches its false start.
     */
    private var assignMe = false
    /**
     * Falls back to warrantyType (1) when the intent has no extra, so a start without it shows the
     * warranty title.
     */
    private val type get() = intent.getIntExtra(typeExtraKey, warrantyType)

    enum class RepairHandleItem {
        ITEM_HANDLE_UN, ITEM_HANDLE_FOLLOW, ITEM_HANDLE
    }

    override fun getViewModelId(): Int = 63

    override fun getLayoutId(): Int = R.layout.activity_repair_list

    override fun createInit() {
        setTvTitle(if (warrantyType == type) R.string.view_mine_warranty_title else R.string.view_home_order_title)
        baseDataBinding.searchBar.notifyUiLayout(getString(R.string.view_order_sn_tip), "")
        baseDataBinding.tvMine.setBackgroundResource(R.drawable.shape_work_order_choose_un)
        baseDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        baseDataBinding.recyclerView.adapter = adapter
        baseViewModel.reportLiveData.observe(this) {
            // Page 1 replaces the list and later pages append.
            if (1 == adapter.currentPage) adapter.resetData(it) else adapter.addAllData(it)
        }
        // One subscription per event code 1000..1003, each tied to the activity's lifecycle; any
        // of them reloads the first page without a progress dialog.
        for (code in 1000..1003) {
            RxBus.getInstance().toObservable(RepairListActivity::class.java.simpleName, code, String::class.java)
                .compose(RxLifecycleUtil.scheduler()).`as`(RxLifecycleUtil.bindLifecycle(this))
                .subscribe { loadList(true, false) }
        }
        // The first load shows a dialog; background reloads from events and pull-to-refresh pass
        // false.
        loadList(true, true)
    }

    private fun loadList(refresh: Boolean, isShowDialog: Boolean) {
        // A refresh resets the adapter's page before the request reads adapter.currentPage;
        // load-more sends the page unchanged.
        if (refresh) adapter.resetCurrent()
        baseViewModel.loadHistoryList(assignMe, baseDataBinding.searchBar.textValue, adapter.currentPage, handleStatus, isShowDialog)
    }

    override fun onRefreshComplete(): SmartRefreshLayout = baseDataBinding.refreshLayout

    override fun initListener() {
        baseDataBinding.layoutResetTop.resetScrollRecyclerview(baseDataBinding.recyclerView)
        baseDataBinding.searchBar.setOnSearchKeyListener(SearchToolView.OnSearchKeyListener { loadList(true, true) })
        baseDataBinding.refreshLayout.setOnRefreshListener { loadList(true, false) }
        baseDataBinding.refreshLayout.setOnLoadMoreListener { loadList(false, false) }
        baseDataBinding.layoutStatus.setOnClickListener { chooseStatus() }
        baseDataBinding.tvMine.setOnClickListener {
            assignMe = !assignMe
            // The background follows the new state before the reload.
            baseDataBinding.tvMine.setBackgroundResource(if (assignMe) R.drawable.shape_work_order_choose else R.drawable.shape_work_order_choose_un)
            loadList(true, true)
        }
        // The detail page gets the clicked order's id and this list's scope.
        adapter.setOnItemClickListener { position ->
            RepairMessageActivity.start(this, adapter.getItem(position).id, type)
        }
    }

    /** Every status, or one of the handle statuses "0".."3". */
    private fun chooseStatus() {
        val labels = listOf(R.string.tv_status, R.string.view_mine_alert_processed_un, R.string.view_mine_alert_alarm_follow,
            R.string.view_mine_alert_processed, R.string.view_mine_alert_processed_close).map { getString(it) }
        ChooseWheelDialog.Builder<String>(this)
            .setTvTitle(getString(R.string.tv_status))
            .setCurrentValue(baseDataBinding.tvStatus.text.toString())
            .resetData(labels)
            .setChooseItemListener { _, position, dialog ->
                dialog.dismiss()
                // Position 0 is the "all" label and clears the filter; position n sends status
                // n-1, e.g. position 3 sends "2".
                handleStatus = if (0 == position) "" else (position - 1).toString()
                // The chosen label is what setCurrentValue preselects the next time the dialog
                // opens.
                baseDataBinding.tvStatus.text = labels[position]
                loadList(true, true)
            }.show()
    }

    class RepairAdapter(context: Context) : BaseRecyclerAdapter<HistoryListEntity, BaseViewHolder>(context) {
        override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder =
            BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_work_order, parent, false))

        override fun onBindVH(holder: BaseViewHolder, pos: Int) {
            val item = getItem(pos)
            holder.setText(R.id.tv_title, AppTools.textNull(item.subject))
            holder.setText(R.id.tv_dev_sn, AppTools.textNull(item.deviceSn))
            holder.setText(R.id.tv_status, item.handleStatusValue())
            // handleStatusTextColor must return a colour string that Color.parseColor accepts,
            // such as "#RRGGBB".
            holder.setTextColor(R.id.tv_status, Color.parseColor(item.handleStatusTextColor()))
            holder.setText(R.id.tv_name, AppTools.parseConciseDate(item.createTime, "yyyy.MM.dd HH:mm"))
        }
    }

    /** Scope of an order list/detail (guess from callers): 1 = orders I reported, 2 = orders I handle. */
    companion object {
        const val typeExtraKey = "repair_type"
        const val warrantyType = 1
        const val handleType = 2
        /**
         * REPAIR and ALARM are aliases of the same two scope values, 1 and 2.
         */
        const val REPAIR = warrantyType
        const val ALARM = handleType

        /**
         * type should be warrantyType or handleType; any value other than warrantyType gets the
         * home order title.
         */
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, RepairListActivity::class.java).putExtra(typeExtraKey, type))
        }
    }
}
