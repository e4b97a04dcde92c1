/*
 * Shows a paged, refreshable list of template tasks that the view model loads and the adapter
 * draws. loadData resets the adapter's page on a refresh, then asks the view model for that page
 * using the filter popup's params and the search text. The observed ecoTaskData replaces the list
 * on page 1 and appends on any other page. Two RxBus subscriptions, bound to the fragment's
 * lifecycle, remove a row by id or reload from page one. Tapping a row opens the editor, and the
 * execute button opens the run screen.
 */
package alarm

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.brirafen.solar.databinding.FragmentTemplateTaskBinding
import com.brirafen.solar.model.entity.EcoTaskEntity
import com.brirafen.solar.model.entity.EcoTaskRootEntity
import com.brirafen.solar.ui.rescue.activity.TemplateTaskCreateActivity
import com.brirafen.solar.ui.rescue.activity.TemplateTaskRunActivity
import com.brirafen.solar.vm.TemplateVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.drawer.FilterPopup
import drawer.DrawerMenuBaseDialog as DrawerBaseDialog

class TemplateTaskFragment : BaseFragment<TemplateVM, FragmentTemplateTaskBinding>() {

    /**
     * Lazy, so requireActivity() runs only after the fragment is attached; this one popup's params
     * feed every loadData call.
     */
    private val filterPopup by lazy {
        FilterPopup(requireActivity())
    }

    private val adapter by lazy {
        TemplateTaskAdapter(requireActivity())
    }

    override fun createInit() {
        // Events on the simpleName + "_id" key carry a task id, and only that row is removed, with
        // no reload.
        RxBus.getInstance()
            .toObservable(TemplateTaskFragment::class.java.simpleName + "_id", String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe {
                adapter.removeItem(it)
            }

        // Events on the plain simpleName key with code 1001 reload page one without a progress
        // dialog.
        RxBus.getInstance()
            .toObservable(TemplateTaskFragment::class.java.simpleName, 1001, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe {
                loadData(true, false)
            }
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(DisplayUtil.dp2px(requireActivity(), 5f)))
        baseDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireActivity()).also {
            it.orientation = RecyclerView.VERTICAL
        }
        baseDataBinding.recyclerView.adapter = adapter
        // The adapter's page picks the action: right after a refresh the page is 1, so the old
        // rows are replaced; on any other page the new rows are appended below the current ones.
        baseViewModel.ecoTaskData.observe(this, Observer { massage: EcoTaskRootEntity ->
            if (1 == adapter.currentPage) {
                adapter.resetData(massage.dataList)
            } else {
                adapter.addAllData(massage.dataList)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_template_task
    }

    override fun getViewModelId(): Int {
        return 71
    }

    override fun initListener() {
        // pull to refresh
        baseDataBinding.refreshLayout.setOnRefreshListener { loadData(true, false) }
        // load next page
        baseDataBinding.refreshLayout.setOnLoadMoreListener { loadData(false, false) }
        // Confirming the filter reloads from page one with a dialog; dismissing it marks the
        // search bar whenever any filter value is still set.
        filterPopup.setListener(object : DrawerBaseDialog.DrawerCallback {
            override fun onConfirm() {
                loadData(true, true)
            }

            override fun onDismiss() {
                baseDataBinding.searchBar.setCheckSearchFlag(!filterPopup.isFilterEmpty())
            }
        })
        baseDataBinding.searchBar.setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener {
            override fun onOpenSwitch() {
                filterPopup.show()
            }

            // The key value is not passed on, because loadData reads the search bar's text itself.
            override fun onSearchKey(value: String) {
                loadData(true, true)
            }
        })
        adapter.setOnItemClickListener { position: Int ->
            openTaskEditor(position)
        }
        // Only the execute button is handled here; clicks on any other view id are ignored.
        adapter.setOnClickViewListener { position: Int, viewType: Int, view: View? ->
            var itemData = adapter.getItem(position) as EcoTaskEntity
            if (R.id.tv_execute == viewType) {
                TemplateTaskRunActivity.start(requireActivity(), itemData.id, itemData.runTaskRecordId, itemData.templateName)
            }
        }
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    /**
     * Loads only when the list is empty, so showing the page again keeps rows already loaded.
     */
    override fun onViewPagerFirstShow() {
        if (adapter.getCount() == 0) {
            loadData(true, true)
        }
    }

    private fun openTaskEditor(position: Int) {
        TemplateTaskCreateActivity.start(
            requireActivity(),
            adapter.getItem(position) as EcoTaskEntity
        )
    }

    /**
     * The page is reset before getCurrentPage() is read, so a refresh always asks for the reset
     * page rather than the next one.
     */
    private fun loadData(isRefresh: Boolean, isShowDialog: Boolean) {
        if (isRefresh) {
            adapter.resetCurrent()
        }
        baseViewModel.loadEcoTasks(filterPopup.getFilterParams(), baseDataBinding.searchBar.getTextValue(), adapter.getCurrentPage(), isShowDialog)
    }

    class TemplateTaskAdapter(context: Context) : BaseRecyclerPagerAdapter<EcoTaskEntity, BaseViewHolder>(context) {
        /**
         * Removes only the first row whose id matches; a null or empty ids does nothing. The break
         * is needed because removing a row shifts the indices and leaves len stale, so going on
         * could read past the end.
         */
        fun removeItem(ids: String?) {
            if (!TextUtils.isEmpty(ids)) {
                var len = data.size
                for (i in 0 until len) {
                    var item: EcoTaskEntity = data.get(i) as EcoTaskEntity
                    if (AppTools.textNull(item.id).equals(ids)) {
                        removeNotifyData(i)
                        break
                    }
                }
            }
        }

        /**
         * The execute listener keeps the position from bind time and reports it through
         * onClickViewListener with the button's id as the view type.
         */
        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            var itemData = getItem(position) as EcoTaskEntity
            holder?.getView<TextView>(R.id.tv_title)?.text = AppTools.textNullValue(itemData.taskName)
            holder?.getView<TextView>(R.id.tv_time)
                ?.text = context.getString(R.string.view_update_time) + "\uff1a" + AppTools.parseDate(itemData.modifyTime)
            holder?.getView<TextView>(R.id.tv_execute)?.text = itemData.taskButtonTextValue()
            holder?.getView<TextView>(R.id.tv_execute)?.visibility = View.VISIBLE
            holder?.getView<TextView>(R.id.tv_execute)?.setOnClickListener {
                onClickViewListener?.onClickView(position, R.id.tv_execute, null)
            }
        }

        /**
         * Inflated with attachToRoot false, because RecyclerView adds the item view itself.
         */
        override fun onCreateVH(group: ViewGroup, i: Int): BaseViewHolder {
            return BaseViewHolder(
                LayoutInflater.from(
                    context
                ).inflate(R.layout.item_template_mode, group, false)
            )
        }
    }
}
