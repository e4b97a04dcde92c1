/*
 * Shows a paged list of template task run records that can be pulled to refresh, loaded further at
 * the bottom, filtered in a drawer dialog and searched by keyword. Each load goes through
 * loadRecords, which reads the adapter's current page, the drawer filters and the search text, and
 * asks TemplateVM for that page. The ViewModel's ecoTaskRunRecordData result comes back through an
 * observer. The observer replaces the list when the adapter is on page 1 and appends otherwise, so
 * the adapter's page counter is the state that ties each request to how its reply is shown. An
 * RxBus event can also force a reload from the first page.
 */
package alarm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import drawer.DrawerFilterDialog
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
import com.brirafen.solar.databinding.FragmentTemplateHistoryBinding
import com.brirafen.solar.model.entity.EcoTaskRunRecordEntity
import com.brirafen.solar.model.entity.EcoTaskRunRecordRootEntity
import com.brirafen.solar.ui.rescue.activity.TemplateTaskRunActivity
import com.brirafen.solar.vm.TemplateVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import drawer.DrawerMenuBaseDialog as DrawerBaseDialog
import java.util.TreeMap

/****
 *
 *    模板历史
 *
 *   ****/
class TemplateHistoryFragment :
    BaseFragment<TemplateVM, FragmentTemplateHistoryBinding>() {

    private val presenter by lazy { DrawerFilterDialog(requireActivity()) }
    private val adapter by lazy { RecordAdapter(requireActivity()) }

    override fun createInit() {
        // Listens for code 1001 under this class's simple name. Each such String event reloads
        // from page 1 without the loading dialog, and the lifecycle binding ends the subscription
        // with the fragment.
        RxBus.getInstance().toObservable(TemplateHistoryFragment::class.java.simpleName,
            1001, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe { loadRecords(true, false) }

        val dp = DisplayUtil.dp2px(requireActivity(), 5f)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(dp))
        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager = layoutManager
        baseDataBinding.recyclerView.adapter = adapter
        // The page is read when the reply arrives, not when it was requested, so both must use the
        // same counter. For example, a refresh resets the counter, so the reply replaces the list,
        // while a load-more on page 3 appends.
        baseViewModel.ecoTaskRunRecordData.observe(this) { rootEntity: EcoTaskRunRecordRootEntity ->
            if (1 == adapter.currentPage) {
                adapter.resetData(rootEntity.dataList)
            } else {
                adapter.addAllData(rootEntity.dataList)
            }
        }

        adapter.setOnItemClickListener { position: Int ->
            val entity: EcoTaskRunRecordEntity = adapter.getItem(position) as EcoTaskRunRecordEntity
            TemplateTaskRunActivity.start(requireActivity(), entity.taskId,
                entity.id,entity.taskName)
        }
    }

    override fun initListener() {
        /***
         * 下拉刷新，上拉加载更多
         */
        baseDataBinding.refreshLayout.setOnRefreshListener { loadRecords(true, false) }
        // Loads the next page with isRefresh false, so the page counter is not reset and the reply
        // is appended.
        baseDataBinding.refreshLayout.setOnLoadMoreListener { loadRecords(false, false) }
        presenter.setListener(object : DrawerBaseDialog.DrawerCallback {
            override fun onConfirm() {
                loadRecords(true, true)
            }

            override fun onDismiss() {
                // The search bar's filter flag is set when any drawer filter differs from the
                // default, and it is checked again each time the drawer closes.
                baseDataBinding.searchBar.setCheckSearchFlag(!presenter.isDefaultFilter())
            }
        })
        baseDataBinding.searchBar.setCheckSearchFlag(!presenter.isDefaultFilter())
        baseDataBinding.searchBar.setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener {
            override fun onSearchKey(s: String) {
                // The text itself is not used here; loadRecords reads the current text from the
                // search bar.
                loadRecords(true, true)
            }

            override fun onOpenSwitch() {
                presenter.show()
            }
        })
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        // Gives the base fragment the refresh layout that belongs to this screen.
        return baseDataBinding.refreshLayout
    }

    override fun onViewPagerFirstShow() {
        // Loads only when the list is empty, so coming back to a page that already has data does
        // not refetch it.
        if (adapter.count == 0) {
            loadRecords(true, true)
        }
    }

    private fun loadRecords(isRefresh: Boolean, isShowDialog: Boolean) {
        if (isRefresh) {
            // Must come before currentPage is read below, so that a refresh asks for the reset
            // page, not the last page loaded.
            adapter.resetCurrent()
        }
        val paramsMap: TreeMap<String, Any> = presenter.getFilterParams()
        val intentKey: String = baseDataBinding.searchBar.textValue
        baseViewModel.loadEcoTaskRunRecords(paramsMap, intentKey, adapter.currentPage, isShowDialog)
    }

    /**布局id  */
    override fun getLayoutId(): Int {
        return R.layout.fragment_template_history
    }

    /**绑定的ViewModel  */
    override fun getViewModelId(): Int {
        return 71
    }

    class RecordAdapter(context: Context) :
        BaseRecyclerPagerAdapter<EcoTaskRunRecordEntity, BaseViewHolder>(context) {
        override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_template_mode, parent, false)
            return BaseViewHolder(view)
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val entity: EcoTaskRunRecordEntity = getItem(position) as EcoTaskRunRecordEntity
            val tvTitle: TextView? = holder?.getView(R.id.tv_title)
            tvTitle?.text = AppTools.textNullValue(entity.taskName)
            val tvTime: TextView? = holder?.getView(R.id.tv_time)
            // Shows the record time label, a full-width colon, then the modifyTime value as
            // formatted by AppTools.parseDate.
            tvTime?.text = context.getString(R.string.view_instruction_record_time) + "：" +
                    AppTools.parseDate(entity.modifyTime)
            val tvHint: TextView? = holder?.getView(R.id.tv_status)
            tvHint?.visibility = View.VISIBLE
            tvHint?.text = entity.taskStatusValue()

            val attr: TextView? = holder?.getView(R.id.tv_fail)
            // Both status views are forced visible on every bind, so a recycled row cannot stay
            // hidden.
            attr?.visibility = View.VISIBLE
            attr?.text = entity.runTypeValue()
        }
    }
}
