/*
 * Shows the handling records of one work order as a paged list in which at most one record is
 * expanded at a time. The activity reads the order id from its intent, asks RepairListVM for a
 * page through loadData(), and observes feedLiveData: page 1 replaces the adapter's rows and later
 * pages are appended. Pull-to-refresh restarts paging and load-more asks for the adapter's current
 * page. The nested adapter holds the expanded record's id, which clicks toggle, and keeps one
 * media-grid adapter per row position for the record's pictures.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityHandleListBinding
import com.brirafen.solar.ui.all.activity.mine.PicturePreActivity
import com.brirafen.solar.ui.rescue.model.entity.FeedHandleEntity
import com.brirafen.solar.vm.RepairListVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.adapter.MediaSelectAdapter

class HandleListActivity : BaseActivity<RepairListVM, ActivityHandleListBinding>(){
    companion object {
        private val ID_EXTRA = "id"

        private val HANDLE_ID_EXTRA = "handle_id"

        /**
         * Each extra is written only when its argument is non-null, so a missing id later reaches
         * loadFeedList() as null and a missing selectId leaves every row collapsed.
         */
        fun start(context: Context, id: String?, selectId: String? = null) {
            val intent = Intent(context, HandleListActivity::class.java)
            id?.let { intent.putExtra(idKey, id) }
            selectId?.let { intent.putExtra(handleIdKey, selectId) }
            context.startActivity(intent)
        }

        /**
         * Public getters over the private keys, so that start() and the reads in createInit() and
         * loadData() use the same extra names.
         */
        val idKey: String get() = ID_EXTRA

        val handleIdKey: String get() = HANDLE_ID_EXTRA
    }

    private val adapter by lazy {
        HandleListAdapter(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_handle_list

    override fun getViewModelId(): Int = 22

    override fun onRefreshComplete(): SmartRefreshLayout = baseDataBinding.refreshLayout

    override fun createInit() {
        setTvTitle(R.string.view_order_deal_record)
        val selectedHandleId = intent.getStringExtra(handleIdKey)
        // isInit makes this an overwrite rather than a toggle, so the record passed to start()
        // opens expanded; a null or empty id leaves nothing open.
        adapter.setSelectedId(selectedHandleId, true)
        val px = DisplayUtil.dp2px(this, 5F)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(px))
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        baseDataBinding.recyclerView.layoutManager = layoutManager
        baseDataBinding.recyclerView.adapter = adapter
        // The page is read from the adapter when a result arrives, so a page-1 result replaces the
        // rows, dropping stale ones after a refresh, and any other page appends.
        baseViewModel.feedLiveData.observe(this, {
            if (1 == adapter.getCurrentPage()) adapter.resetData(it)
            else adapter.addAllData(it)
        })
        loadData()
    }

    override fun initListener() {
        baseDataBinding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }.setOnLoadMoreListener {
            onLoadMore(it)
        }
        // Rows forward only clicks on layout_open, and onItemClick ignores the view id, so any
        // forwarded click toggles that row.
        adapter.setOnClickViewListener { position, viewId, _ ->
            onItemClick(position, viewId)
        }

    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadData()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(false)
    }

    private fun onItemClick(position: Int, viewId: Int) {
        // The cast holds because the adapter is typed to FeedHandleEntity rows.
        val entity = adapter.getItem(position) as FeedHandleEntity
        // Without isInit this toggles: tapping the open record closes it, and tapping another
        // record moves the expansion there.
        adapter.setSelectedId(entity.id)
    }

    private fun loadData(isRefresh: Boolean = true) {
        val id = intent.getStringExtra(idKey)
        // A refresh sends the page number that resetCurrent() returns, while load-more sends
        // getCurrentPage() as it stands; the counter itself lives in the base pager adapter.
        val currentPage = if (isRefresh) adapter.resetCurrent() else adapter.getCurrentPage()
        baseViewModel.loadFeedList(id, currentPage)
    }


    /**
     * Binds each FeedHandleEntity into item_handle_list. The row's open/close state comes from
     * comparing item.id with the single stored selection.
     */
    class HandleListAdapter(context: Context) : BaseRecyclerPagerAdapter<FeedHandleEntity, BaseViewHolder>(context) {
        /**
         * Holds the expanded record's id, and is empty when no row is open; a StringBuilder lets
         * setSelectedId() clear and refill it in place.
         */
        private val selectedIdBuilderLazy by lazy {
            StringBuilder()
        }

        /**
         * Keyed by adapter position, not by record id, so a position keeps its media adapter
         * across rebinds and page loads.
         */
        private val iconAdaptersCache by lazy {
            HashMap<Int, MediaSelectAdapter>()
        }

        fun getSelectedId(): StringBuilder = selectedIdBuilderLazy

        fun getIconAdaptersMap(): MutableMap<Int, MediaSelectAdapter> = iconAdaptersCache

        /**
         * Worked case with selection "A": clicking "A" clears it, and clicking "B" makes it "B". A
         * non-init call with an empty id changes nothing but still rebinds. notifyDataSetChanged()
         * rebinds every row, so the previously open row collapses.
         */
        fun setSelectedId(selectedId: String?, isInit: Boolean = false) {
            if (isInit) {
                getSelectedId().setLength(0)
                if (!TextUtils.isEmpty(selectedId)) {
                    getSelectedId().append(selectedId)
                }
            } else if (!TextUtils.isEmpty(selectedId)) {
                if (getSelectedId().toString().equals(selectedId)) {
                    getSelectedId().setLength(0)
                } else {
                    getSelectedId().setLength(0)
                    getSelectedId().append(selectedId)
                }
            }
            notifyDataSetChanged()
        }

        override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val itemView =
                LayoutInflater.from(context).inflate(R.layout.item_handle_list, parent, false)
            return BaseViewHolder(itemView)
        }

        override fun onBindVH(viewHolder: BaseViewHolder?, position: Int) {
            val item = getItem(position) as FeedHandleEntity
            val tvTitle = viewHolder?.getView<TextView>(R.id.tv_title)
            tvTitle?.text = item.titleValue()
            val layoutOpen = viewHolder?.getView<LinearLayout>(R.id.layout_open)
            // The listener is replaced on every bind so that it carries this row's current
            // position.
            layoutOpen?.setOnClickListener {
                onClickViewListener?.onClickView(position, R.id.layout_open, null)
            }
            val tvReportOptionOpen = viewHolder?.getView<TextView>(R.id.tv_report_option_open)
            val layoutLaunch = viewHolder?.getView<LinearLayout>(R.id.layout_launch)
            // A row expands only when its id equals the stored selection; the same comparison
            // drives the label's selected state and its open/close text.
            layoutLaunch?.visibility =
                if (getSelectedId().toString().equals(item.id)) View.VISIBLE else View.GONE
            tvReportOptionOpen?.isSelected = getSelectedId().toString().equals(item.id)
            tvReportOptionOpen?.text =
                if (getSelectedId().toString().equals(item.id)) context.getString(R.string.view_order_list_close) else context.getString(
                    R.string.view_order_list_open
                )

            val tvName = viewHolder?.getView<TextView>(R.id.tv_name)
            tvName?.text = AppTools.textNullValue(item.name)

            val tvMobile = viewHolder?.getView<TextView>(R.id.tv_mobile)
            // With zone "86" and phone "123456" this gives "+86 123456". Phone alone gives
            // "123456", zone alone gives "+86", and neither gives an empty line.
            val mobileSB = StringBuilder()
            if (!TextUtils.isEmpty(item.phoneZone)) {
                mobileSB.append("+").append(item.phoneZone)
            }
            if (!TextUtils.isEmpty(item.phone)) {
                if (!TextUtils.isEmpty(mobileSB.toString())) {
                    mobileSB.append(" ")
                }
                mobileSB.append(item.phone)
            }
            tvMobile?.text = mobileSB.toString()

            val timeSB = StringBuilder()
            // Date and half-day join with a space, for example "2024/01/05" plus a period. Period
            // "0" maps to the AM label and any other non-empty value to PM.
            val date = AppTools.parseConciseDate(item.maintenanceTime, "yyyy/MM/dd")
            if (!TextUtils.isEmpty(date)) {
                timeSB.append(date)
            }

            if (!TextUtils.isEmpty(item.timePeriod)) {
                if (timeSB.isNotEmpty()) {
                    timeSB.append(" ")
                }
                val amPmValue =
                    if ("0".equals(item.timePeriod)) context.getString(R.string.view_order_title_time_AM) else context.getString(
                        R.string.view_order_title_time_PM
                    )
                timeSB.append(amPmValue)
            }
            val tvTime = viewHolder?.getView<TextView>(R.id.tv_time)
            tvTime?.text = timeSB.toString()

            val tvHandleType = viewHolder?.getView<TextView>(R.id.tv_handle_type)
            tvHandleType?.text = item.handleTypeValue()

            val tvDesc = viewHolder?.getView<TextView>(R.id.tv_desc)
            tvDesc?.text = AppTools.textNull(item.handleDesc)

            var adapter: MediaSelectAdapter? = null
            val recyclerIcon = viewHolder?.getView<RecyclerView>(R.id.recycler_icon_view)
            // Media adapters are cached per list position. The first bind for a position builds
            // the adapter and adds the spacing decoration if the view has none yet. Later binds
            // reuse the adapter and only reload its files, so each view gets one decoration.
            if (!getIconAdaptersMap().containsKey(position)) {
                adapter = MediaSelectAdapter(context)
                adapter.showAppend = false
                adapter.resetData(item.feedBackFileList)
                val px = DisplayUtil.dp2px(context, 10F)
                if (recyclerIcon?.itemDecorationCount == 0) {
                    recyclerIcon.addItemDecoration(ItemSpacesDecoration(0, 0, px, 0))
                }
                // A fresh three-column vertical grid manager is attached on every bind, even when
                // the cached adapter is reused.
                val layoutManager = GridLayoutManager(context, 3)
                layoutManager.orientation = RecyclerView.VERTICAL
                recyclerIcon?.layoutManager = layoutManager
                recyclerIcon?.adapter = adapter
                getIconAdaptersMap()[position] = adapter
            } else {
                adapter = getIconAdaptersMap()[position]
                adapter?.resetData(item.feedBackFileList)
                val layoutManager = GridLayoutManager(context, 3)
                layoutManager.orientation = RecyclerView.VERTICAL
                recyclerIcon?.layoutManager = layoutManager
                recyclerIcon?.adapter = adapter
            }

            // The listener is set on every bind. It copies the adapter's data so the preview gets
            // its own list, opened at the tapped picture.
            adapter?.setOnItemClickListener { pos ->
                val iaList = ArrayList<String>()
                iaList.addAll(adapter!!.getData())
                PicturePreActivity.start(context, pos, iaList)
            }

            val tvEmpty = viewHolder?.getView<TextView>(R.id.tv_empty)
            // A record with no files hides the grid and shows tv_empty in its place.
            recyclerIcon?.visibility = if (adapter?.count == 0) View.GONE else View.VISIBLE
            tvEmpty?.visibility = if (adapter?.count == 0) View.VISIBLE else View.GONE

            val layoutInv = viewHolder?.getView<LinearLayout>(R.id.layout_inv)

            // The block with the new device serial appears only when isCheckHandleTypeFlag() is
            // true for the record.
            layoutInv?.visibility = if (item.isCheckHandleTypeFlag()) View.VISIBLE else View.GONE

            val tvDevSn = viewHolder?.getView<TextView>(R.id.tv_dev_sn)
            tvDevSn?.text = AppTools.textNullValue(item.newDeviceSn)

            val tvHandleState = viewHolder?.getView<TextView>(R.id.tv_handle_state)
            tvHandleState?.text = item.handleStateValue()
        }
    }
}
