/*
 * Shows a paged, pull-to-refresh list of template modes loaded through TemplateVM. loadPage drives
 * each cycle: on refresh it resets the adapter's page, then asks the view model for
 * adapter.currentPage using the search text. The templateModeListData observer replaces the list
 * when the page is 1 and appends it otherwise. The first load happens when the fragment is first
 * shown with an empty list, or on a search. RxBus event 1000 removes one item by id, 1001 silently
 * reloads from page 1, and tapping a row opens TemplateModeCreateActivity with that entity.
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
import com.brirafen.solar.databinding.FragmentTemplateModeBinding
import com.brirafen.solar.model.entity.TemplateModeEntity
import com.brirafen.solar.model.entity.TemplateModeRootEntity
import com.brirafen.solar.ui.rescue.activity.TemplateModeCreateActivity
import com.brirafen.solar.vm.TemplateVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.functions.Consumer

class TemplateModeFragment : BaseFragment<TemplateVM, FragmentTemplateModeBinding>() {

    private val adapter: TemplateModeAdapter by lazy { TemplateModeAdapter(requireActivity()) }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    override fun initListener() {
        baseDataBinding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        baseDataBinding.refreshLayout.setOnLoadMoreListener {
            onLoadMore()
        }
        // The key argument is ignored. loadPage reads the text from searchBar itself, restarts
        // from page 1 and shows the dialog.
        baseDataBinding.searchBar.setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener {
            override fun onSearchKey(key: String?) {
                loadPage(true, true)
            }

            override fun onOpenSwitch() {
            }
        })
        adapter.setOnItemClickListener {
            onItemClick(it)
        }
    }

    override fun getViewModelId(): Int {
        return 71
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_template_mode
    }

    /**
     * Loads only while the adapter is empty, so coming back to this page keeps the list already
     * loaded.
     */
    override fun onViewPagerFirstShow() {
        if (adapter.count == 0) {
            loadPage(true, true)
        }
    }

    override fun createInit() {
        // The "_id" suffix gives the removal channel its own tag, separate from the plain-name tag
        // used by event 1001.
        RxBus.getInstance()
            .toObservable(
                TemplateModeFragment::class.java.simpleName + "_id",
                1000,
                String::class.java
            )
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe(object : Consumer<String> {
                override fun accept(t: String) {
                    adapter.removeById(t)
                }
            })
        RxBus.getInstance()
            .toObservable(
                TemplateModeFragment::class.java.simpleName,
                1001,
                String::class.java
            )
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe(object : Consumer<String> {
                override fun accept(t: String) {
                    loadPage(true, false)
                }
            })
        baseDataBinding.searchBar.setSearchVisibility(View.GONE)
        // Rows are spaced by 5dp, converted to pixels for ItemSpacesDecoration.
        val pxDivider: Int = DisplayUtil.dp2px(requireActivity(), 5f)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(pxDivider))
        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.orientation = RecyclerView.VERTICAL
        baseDataBinding.recyclerView.layoutManager = layoutManager
        baseDataBinding.recyclerView.adapter = adapter
        // Whether a result replaces or extends the list depends on adapter.currentPage. Page 1
        // means a refresh result and replaces the data; any other page appends. loadPage must
        // reset the page before it sends the request.
        baseViewModel.templateModeListData.observe(this, Observer<TemplateModeRootEntity> {
            if (1 == adapter.currentPage) {
                adapter.resetData(it.dataList)
            } else {
                adapter.addAllData(it.dataList)
            }
        })
    }

    /**
     * isRefresh restarts from the first page before the request; isShowDialog is passed to the
     * view model unchanged.
     */
    private fun loadPage(isRefresh: Boolean, isShowDialog: Boolean) {
        if (isRefresh) {
            adapter.resetCurrent()
        }
        baseViewModel.loadTemplateModes(
            baseDataBinding.searchBar.getTextValue(),
            adapter.currentPage,
            isShowDialog
        )
    }

    private fun onRefresh() {
        loadPage(true, false)
    }

    /**
     * Requests adapter.currentPage without resetting it; any advance of that counter is left to
     * the adapter.
     */
    private fun onLoadMore() {
        loadPage(false, false)
    }

    private fun onItemClick(position: Int) {
        TemplateModeCreateActivity.launch(
            requireActivity(),
            adapter.getItem(position) as TemplateModeEntity
        )
    }

    private class TemplateModeAdapter(context: Context) : BaseRecyclerPagerAdapter<TemplateModeEntity, BaseViewHolder>(context) {

        override fun onCreateVH(parent: ViewGroup, type: Int): BaseViewHolder {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.item_template_mode, parent, false)
            return BaseViewHolder(view)
        }

        /**
         * The title falls back through AppTools.textNullValue. The time line joins a label, a
         * full-width colon and the parsed createTime.
         */
        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val entity: TemplateModeEntity = getItem(position) as TemplateModeEntity
            holder?.run {
                getView<TextView>(R.id.tv_title).text =
                    AppTools.textNullValue(entity.templateName)
                getView<TextView>(R.id.tv_time).text =
                    context.getString(R.string.view_update_time) + "：" + AppTools.parseDate(entity.createTime)
            }
        }


        /**
         * Null or empty ids are ignored. The scan removes only the first entry whose id matches
         * and then stops, so of two duplicates only the earlier one goes. Stopping also avoids
         * reading indexes that shifted after the removal.
         */
        fun removeById(id: String?) {
            if (TextUtils.isEmpty(id))
                return
            val size = mList.size
            for (i in 0 until size) {
                val entity: TemplateModeEntity? = mList[i] as TemplateModeEntity?
                if (id.equals(entity?.id)) {
                    removeNotifyData(i)
                    break
                }
            }
        }
    }

}
