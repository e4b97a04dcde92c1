/*
 * Shows a paged list of plants, loading pages through the view model and filling the adapter from
 * its observed listData. Pull-to-refresh, search, filter confirmation and an RxBus message all
 * reload from the start, while load-more asks for the adapter's current page. In the observer,
 * page 1 replaces the adapter's contents and later pages are appended, so the adapter's page
 * counter is shared state between loadPlants and that observer. A second RxBus channel removes one
 * plant by id without reloading. Tapping a row opens that plant's detail screen.
 */
package alarm

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.drawer.FilterDialog
import app.plant.list.PlantSelectAdapter
import com.android.module_core.base.BaseFragment
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.SearchToolSwitchView
import com.brirafen.solar.databinding.FragmentChildPlantNavBinding
import com.brirafen.solar.ui.rescue.activity.PlantBuildEditActivity
import com.brirafen.solar.ui.rescue.activity.PlantDetailActivity
import com.brirafen.solar.vm.NavElectricityVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import drawer.DrawerMenuBaseDialog

class PlantNavFragment : BaseFragment<NavElectricityVM, FragmentChildPlantNavBinding>() {
    private val filterPopup by lazy { FilterDialog(requireActivity()) }
    private val plantAdapter by lazy { PlantSelectAdapter(requireActivity()) }

    override fun getLayoutId(): Int = R.layout.fragment_child_plant_nav

    override fun getViewModelId(): Int = 40

    override fun initListener() {
        baseDataBinding.layoutResetTop.resetScrollRecyclerview(baseDataBinding.recyclerView)
        baseDataBinding.refreshLayout.setOnRefreshListener { loadPlants(true, false) }
        baseDataBinding.refreshLayout.setOnLoadMoreListener { loadPlants(false, false) }
        // Confirming the filter reloads from the start and shows the loading dialog; dismissing it
        // only sets the search bar's flag, which is on whenever the filter is not empty.
        filterPopup.setListener(object : DrawerMenuBaseDialog.DrawerCallback {
            override fun onConfirm() {
                loadPlants(true, true)
            }

            override fun onDismiss() {
                baseDataBinding.searchBar.setCheckSearchFlag(!filterPopup.isFilterEmpty())
            }

        })
        baseDataBinding.searchBar.setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener {
            override fun onSearchKey(key: String?) {
                loadPlants(true, false)
            }

            override fun onOpenSwitch() {
                filterPopup.show()
            }
        })
        plantAdapter.setOnItemClickListener { position ->
            val plant = plantAdapter.getItem(position)
            PlantDetailActivity.launcher.start(requireActivity(), plant?.id)
        }
    }

    override fun createInit() {
        // Any String posted under this class's simple name triggers a full reload, and a post
        // under that name plus "_id" carries the id of one plant to drop from the list. Both
        // subscriptions are bound to this fragment's lifecycle.
        RxBus.getInstance().toObservable(PlantNavFragment::class.java.simpleName, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe { loadPlants(true, false) }
        RxBus.getInstance().toObservable(PlantNavFragment::class.java.simpleName + "_id", String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe { plantId ->
                if (plantId != null) {
                    plantAdapter.removeById(plantId)
                }
            }
        plantAdapter.setEmptyViewOnclickListener(
            baseDataBinding.llNoDataShow, R.id.tv_append, View.OnClickListener {
                PlantBuildEditActivity.launcher.startWithType(requireActivity())
            })
        val padding = DisplayUtil.dp2px(activity, 5f)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        baseDataBinding.recyclerView.setLayoutManager(layoutManager)
        baseDataBinding.recyclerView.addItemDecoration(
            ItemSpacesDecoration(
                padding,
                0,
                padding,
                padding * 2
            )
        )
        baseDataBinding.recyclerView.setAdapter(plantAdapter)
        // Looked up once, after the adapter is attached; the result is nullable, so the observer
        // below uses a safe call.
        val tvAppend = plantAdapter.findEmptyViewById(R.id.tv_append)
        baseViewModel.listData.observe(this) { data ->
            // The add button is only offered when neither a filter nor a search text is active
            tvAppend?.setVisibility(if (filterPopup.isFilterEmpty() && TextUtils.isEmpty(baseDataBinding.searchBar.getTextValue())) View.VISIBLE else View.INVISIBLE)
            // A refresh resets the adapter's page in loadPlants before requesting data, so a
            // refreshed result replaces the list instead of being appended to it.
            if (1 == plantAdapter.getCurrentPage()) {
                plantAdapter.resetData(data)
            } else {
                plantAdapter.addAllData(data)
            }
        }
    }

    fun clearData() {
        plantAdapter.resetCurrent()
        plantAdapter.resetData(null)
    }

    /**
     * Clears the search text, selects the given status in the filter and updates the search bar's
     * flag, but does not itself start a load.
     */
    fun applyStatusFilter(status: String?) {
        baseDataBinding.searchBar.setText("")
        filterPopup.selectStatus(status)
        baseDataBinding.searchBar.setCheckSearchFlag(!filterPopup.isFilterEmpty())
    }

    /**
     * On refresh, the scroll-to-top control is reset and the page comes from resetCurrent's return
     * value. Otherwise the adapter's current page is requested unchanged. The filter parameters
     * and search text are read fresh on every call, and isShowLoadDialog is passed straight to the
     * view model.
     */
    private fun loadPlants(isRefresh: Boolean, isShowLoadDialog: Boolean) {
        if (isRefresh) baseDataBinding.layoutResetTop.resetMoveToViewBottom()
        val page = if (isRefresh) plantAdapter.resetCurrent() else plantAdapter.getCurrentPage()
        baseViewModel.loadListWithVisibility(
            filterPopup.buildFilterParams(),
            baseDataBinding.searchBar.getTextValue(),
            page,
            isShowLoadDialog
        )
    }

    override fun onRefreshComplete(): SmartRefreshLayout? {
        return baseDataBinding.refreshLayout
    }

    /**
     * Loads only while the adapter holds no items, so returning to this page keeps the list
     * already shown.
     */
    override fun onViewPagerAutoShow() {
        if (plantAdapter.getCount() == 0) {
            loadPlants(true, true)
        }
    }
}
