/*
 * Lists the work orders of one scope, the Int type extra, filtered by a handle-status tag and by
 * the search text. Every load goes through loadList, which reads the adapter's page, the search
 * bar, handleStatus and the type extra and asks ReportVM for reports. The results are observed by
 * FeedbackHandler, built with switchRole and this activity. Tag taps, the search key,
 * pull-to-refresh, load-more and a tagged RxBus event all reload, and a row tap opens
 * RepairMessageActivity for that order with the same type. Launcher and the companion give two
 * entry points that write the same extras.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.SearchToolSwitchView
import com.brirafen.solar.databinding.ActivityWorkOrderListBinding
import com.brirafen.solar.ui.all.activity.mine.RepairListActivity
import com.brirafen.solar.ui.all.activity.mine.RepairMessageActivity
import com.brirafen.solar.ui.rescue.model.entity.FeedBackHandleEntity
import com.brirafen.solar.ui.rescue.vm.ReportVM
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import java.util.TreeMap

/**
 * Work-order list (missing from the first commit; written from its binding, ReportVM, FeedbackHandler and
 * callers): state tags (handle status "0".."3"), search, paged orders; a row opens the order's detail.
 */
class WorkOrderListActivity : BaseActivity<ReportVM, ActivityWorkOrderListBinding>() {
    /**
     * Public; the page it tracks is what loadList sends.
     */
    val adapter by lazy { WorkOrderAdapter(this) }
    /**
     * "" means no status filter; otherwise it is the selected tag's position as text.
     */
    private var handleStatus = ""

    override fun getViewModelId(): Int = 65

    override fun getLayoutId(): Int = R.layout.activity_work_order_list

    override fun createInit() {
        setTvTitle(R.string.view_home_order_title)
        // Without the extra no tag starts selected.
        handleStatus = intent.getStringExtra(EXTRA_STATE) ?: ""
        baseDataBinding.searchBar.notifyUiLayout(getString(R.string.view_order_sn_tip))
        baseDataBinding.searchBar.setSearchVisibility(View.GONE)
        val states = listOf(R.string.view_mine_alert_processed_un, R.string.view_mine_alert_alarm_follow,
            R.string.view_home_order_ver, R.string.view_home_order_comment)
        baseDataBinding.flowLayout.setAdapter(object : TagAdapter<Int>(states) {
            override fun getView(parent: FlowLayout, position: Int, t: Int): View {
                val tv = TextView(parent.context)
                // setPadding takes pixels, so the tag spacing changes with screen density.
                tv.setPadding(20, 10, 20, 10)
                tv.text = getString(t)
                // For example, with handleStatus "2" only the third tag, the one at position 2, is
                // drawn as selected.
                tv.isSelected = position.toString() == handleStatus
                tv.setBackgroundResource(if (tv.isSelected) R.drawable.shape_work_order_choose else R.drawable.shape_work_order_choose_un)
                return tv
            }
        })
        baseDataBinding.flowLayout.setOnTagClickListener { _, position, _ ->
            handleStatus = if (position.toString() == handleStatus) "" else position.toString()
            baseDataBinding.flowLayout.adapter.notifyDataChanged()
            loadList(true, true)
            true
        }
        baseDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        baseDataBinding.recyclerView.adapter = adapter
        baseViewModel.reportData.observe(this, FeedbackHandler(switchRole, this))
        // Events posted under this class name with code 1000 reload the first page without a
        // progress dialog.
        RxBus.getInstance().toObservable(WorkOrderListActivity::class.java.simpleName, 1000, String::class.java)
            .compose(RxLifecycleUtil.scheduler()).`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe { loadList(true, false) }
        loadList(true, true)
    }

    private fun loadList(refresh: Boolean, isShowDialog: Boolean) {
        // Refreshes reset paging before the page is read, while load-more sends the current page
        // unchanged.
        if (refresh) adapter.resetCurrent()
        // A new empty TreeMap goes with each call, and the type falls back to
        // RepairListActivity.handleType when the extra is missing.
        baseViewModel.loadReports(TreeMap(), baseDataBinding.searchBar.textValue, handleStatus,
            adapter.currentPage, isShowDialog, intent.getIntExtra(EXTRA_TYPE, defaultType()))
    }

    override fun onRefreshComplete(): SmartRefreshLayout = baseDataBinding.refreshLayout

    override fun initListener() {
        baseDataBinding.layoutResetTop.resetScrollRecyclerview(baseDataBinding.recyclerView)
        baseDataBinding.searchBar.setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener {
            override fun onSearchKey(text: String) {
                loadList(true, true)
            }

            // Opening the switch does nothing on this screen.
            override fun onOpenSwitch() {
            }
        })
        baseDataBinding.refreshLayout.setOnRefreshListener { loadList(true, false) }
        baseDataBinding.refreshLayout.setOnLoadMoreListener { loadList(false, false) }
        // The detail screen gets the tapped order's id and the list's own type.
        adapter.setOnItemClickListener { position ->
            RepairMessageActivity.start(this, adapter.getItem(position).id, intent.getIntExtra(EXTRA_TYPE, defaultType()))
        }
    }

    class WorkOrderAdapter(context: Context) : BaseRecyclerAdapter<FeedBackHandleEntity, BaseViewHolder>(context) {
        override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder =
            BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_work_order, parent, false))

        override fun onBindVH(holder: BaseViewHolder, pos: Int) {
            val item = getItem(pos)
            holder.setText(R.id.tv_title, AppTools.textNull(item.subject))
            holder.setText(R.id.tv_dev_sn, AppTools.textNull(item.deviceSn))
            // The status text and its colour both come from the entity's handle status.
            holder.setText(R.id.tv_status, item.handleStatusValue())
            holder.setTextColor(R.id.tv_status, item.handleStatusTextColor())
            holder.setText(R.id.tv_name, item.textResponsibleUserName())
        }
    }

    /** Starts the list for a scope (type) and a handle-status tag. */
    object Launcher {
        /**
         * Read from RepairListActivity each time it is called, not stored.
         */
        fun defaultType(): Int = RepairListActivity.handleType

        /**
         * The default empty state opens the list with no status tag selected.
         */
        fun launch(context: Context, type: Int, state: String = "") {
            context.startActivity(Intent(context, WorkOrderListActivity::class.java)
                .putExtra(EXTRA_TYPE, type).putExtra(EXTRA_STATE, state))
        }
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_STATE = "state"

        /** Role id for which FeedbackHandler offers the switch-account icon. */
        const val switchRole = 1

        val launcher = Launcher

        /**
         * getType and defaultType both return Launcher.defaultType().
         */
        fun getType(): Int = Launcher.defaultType()

        fun defaultType(): Int = Launcher.defaultType()

        /**
         * This entry point never passes a state, so the list opens unfiltered.
         */
        fun launch(context: Context, type: Int) = Launcher.launch(context, type)
    }
}
