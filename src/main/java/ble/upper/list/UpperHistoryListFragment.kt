/*
 * Shows a paged, filterable list of upgrade history records fetched through BleManagerVM and opens
 * a detail screen when a row is tapped. Every reload goes through loadData, whatever starts it: a
 * drawer confirm, a search key, pull-to-refresh, load-more, an RxBus event or the first pager
 * show. A refresh resets the adapter's page counter before fetching. The historyLiveData observer
 * then uses that counter to choose between replacing the rows (page 1) and appending them. The
 * adapter measures its label column once per created view holder so that the value column lines up
 * across rows.
 */
package ble.upper.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.module_core.base.BaseFragment
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.custom.SearchToolSwitchView
import com.brirafen.solar.databinding.FragmentPackageUpperHistoryListBinding
import com.brirafen.solar.model.entity.BleManagerHistoryEntity
import com.brirafen.solar.model.entity.BleManagerHistoryRootEntity
import com.brirafen.solar.ui.all.activity.mine.BleUpperHistoryActivity
import com.brirafen.solar.vm.BleManagerVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.drawer.UpperHistoryDrawer
import io.reactivex.functions.Consumer as RxConsumer
import drawer.DrawerMenuBaseDialog as DrawerBaseDialog

class UpperHistoryListFragment : BaseFragment<BleManagerVM, FragmentPackageUpperHistoryListBinding>() {
    /**
     * Created lazily because requireActivity throws until the fragment is attached; the adapter
     * below uses the same pattern.
     */
    private val filterLazy = lazy { UpperHistoryDrawer(requireActivity()) }
    val filter: UpperHistoryDrawer
        get() = filterLazy.value

    private val adapterLazy = lazy { HistoryAdapter(requireActivity()) }
    val adapter: HistoryAdapter
        get() = adapterLazy.value

    override fun getLayoutId(): Int {
        return R.layout.fragment_package_upper_history_list
    }

    override fun getViewModelId(): Int {
        return 9
    }


    override fun initListener() {
        filter.setListener(object : DrawerBaseDialog.DrawerCallback {
            override fun onConfirm() {
                loadData()
            }

            override fun onDismiss() {
                // When the drawer closes, the search bar's flag is set when the drawer holds a
                // device model filter, so it shows whether a filter is active.
                baseDataBinding.searchBar.setCheckSearchFlag(!filter.hasNoDeviceModel())
            }
        })
        baseDataBinding.searchBar.setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener {
            override fun onOpenSwitch() {
                filter.show()
            }

            override fun onSearchKey(key: String) {
                loadData()
            }
        })
        baseDataBinding.refreshLayout.setOnRefreshListener { loadData(isShowDialog = false) }
        // Load-more passes isRefresh false, so the page counter is not reset and the observer
        // appends the result instead of replacing the list.
        baseDataBinding.refreshLayout.setOnLoadMoreListener { loadData(false, isShowDialog = false) }
        // Items are stored as Any and cast to BleManagerHistoryEntity here, as in onBindVH.
        adapter.setOnItemClickListener { pos -> BleUpperHistoryActivity.start(requireActivity(), adapter.getItem(pos) as BleManagerHistoryEntity) }
    }

    /**
     * On a refresh the top view is reset and adapter.resetCurrent runs before adapter.currentPage
     * is read. The request therefore asks for the reset page with the drawer's filter map and the
     * search text. Only the default call, used by the drawer, search key and first show, shows a
     * loading dialog.
     */
    private fun loadData(isRefresh: Boolean = true, isShowDialog: Boolean = true) {
        if (isRefresh) {
            baseDataBinding.layoutResetTop.resetMoveToViewBottom()
            adapter.resetCurrent()
        }
        baseViewModel.fetchHistory(filter.getMap() as java.util.TreeMap<String, Any>, adapter.currentPage, baseDataBinding.searchBar.textValue, isShowDialog)
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    override fun createInit() {
        // Any String posted under this class's simple name with code 1000 triggers a quiet reload.
        // The subscription is bound to the fragment lifecycle so it is released with it.
        RxBus.getInstance()
            .toObservable(UpperHistoryListFragment::class.java.simpleName, 1000, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe(object : RxConsumer<String?> {
                override fun accept(t: String?) {
                    loadData(isShowDialog = false)
                }
            })
        // Converts 5 dp to pixels and applies it to all four sides of every item.
        val itemSpaces = DisplayUtil.dp2px(requireActivity(), 5f)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(itemSpaces, itemSpaces, itemSpaces, itemSpaces))
        baseDataBinding.recyclerView.setLayoutManager(LinearLayoutManager(requireActivity()).apply { orientation = LinearLayoutManager.VERTICAL })
        baseDataBinding.recyclerView.setAdapter(adapter)
        // The current page decides the merge. After a refresh, currentPage is 1 and the list is
        // replaced. After a load-more, currentPage is not 1 and the rows are appended.
        baseViewModel.historyLiveData.observe(this) { entity: BleManagerHistoryRootEntity ->
            if (1 == adapter.currentPage) {
                adapter.resetData(entity.dataList)
            } else {
                adapter.addAllData(entity.dataList)
            }
        }
    }

    public override fun onViewPagerAutoShow() {
        // Loads only while the list is empty, so returning to this page keeps already loaded rows.
        if (adapter.count == 0) {
            loadData()
        }
    }

    class HistoryAdapter constructor(context: Context) : BaseRecyclerPagerAdapter<Any, BaseViewHolder>(context) {
        private val builderLazy = lazy { StringBuilder() }
        /**
         * Half the window width, computed once on first use and passed as the limit when measuring
         * label widths.
         */
        private val halfWidthLazy = lazy { DisplayUtil.getWindowWidth(context) * 0.5f }
        val halfWidth: Float
            get() = halfWidthLazy.value

        override fun onCreateVH(group: ViewGroup, i: Int): BaseViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_ble_package_history, group, false)
            val tvSnLabel: TextView? = itemView.findViewById<TextView>(R.id.tv_sn_label)
            val tvVersionNameLabel: TextView? = itemView.findViewById(R.id.tv_versionName_label)
            val tvVersionLabel: TextView? = itemView.findViewById(R.id.tv_version_label)
            val tvTimeLabel: TextView? = itemView.findViewById(R.id.tv_time_label)
            // Measures the four label texts at size 12 with halfWidth as the limit, then gives all
            // four labels that same width. The value views next to them then start at one column
            // in every row.
            val width = DisplayUtil.measureTextWidthMax(12f, halfWidth, tvSnLabel?.text.toString(),
                tvVersionNameLabel?.text.toString(),
                tvVersionLabel?.text.toString(),
                tvTimeLabel?.text.toString()).toInt()
            val params = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            tvSnLabel?.layoutParams = params
            tvVersionNameLabel?.layoutParams = params
            tvVersionLabel?.layoutParams = params
            tvTimeLabel?.layoutParams = params
            return BaseViewHolder(itemView)
        }

        override fun onBindVH(vh: BaseViewHolder?, i: Int) {
            val bean = getItem(i) as BleManagerHistoryEntity
            // Both ASCII and full-width commas become line breaks, so "A,B，C" shows as three
            // lines.
            vh?.getView<TextView>(R.id.tv_sn)?.text = AppTools.textNullValue(bean.showSn)?.replace(",", "\n")?.replace("，", "\n")
            vh?.getView<TextView>(R.id.tv_versionName)?.text = AppTools.textNullValue(bean.versionName)
            vh?.getView<TextView>(R.id.tv_version)?.text = AppTools.textNullValue(bean.updateVersion)
            // modifyTime is formatted first, then passed through the same null-text fallback as
            // the other fields.
            val str = AppTools.parseDate(bean.modifyTime)
            vh?.getView<TextView>(R.id.tv_time)?.text = AppTools.textNullValue(str)
            // The entity maps its upgrade state to the icon, text color and label shown here.
            vh?.getView<ImageView>(R.id.iv_state)?.setImageResource(bean.upperToIcon())
            vh?.getView<TextView>(R.id.tv_state_value)?.setTextColor(bean.upperTextColor())
            vh?.getView<TextView>(R.id.tv_state_value)?.text = bean.upperToValue()
        }
    }
}
