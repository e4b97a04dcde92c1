/*
 * Builds a plant's data screen from a fixed energy chart plus optional pie, income and SOC chart
 * cards, chosen by the view model's list of secondary layouts. loadData runs on first pager show
 * and on pull-to-refresh. It passes the device ID from the hosting activity's intent to the view
 * model and refreshes the energy chart from the current plant's cached device list. The listData
 * observer rebuilds the content container on every emission. Each chart's switch listener hands
 * that chart view to a full-screen dialog, and a matching callback puts the view back in its card
 * once it is restored.
 */
package app.plant

import android.view.ViewGroup
import android.widget.LinearLayout
import app.cache.PlantRootCache
import com.android.module_core.base.BaseFragment
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.FragmentPlantDataBinding
import com.brirafen.solar.ui.rescue.activity.PlantBuildEditActivity
import com.brirafen.solar.ui.rescue.custom.chart.ChartPieHorizontalLayoutView
import com.brirafen.solar.ui.rescue.custom.chart.CommChartItemLayoutView
import com.brirafen.solar.ui.rescue.custom.chart.CommChartLayoutView
import com.brirafen.solar.ui.rescue.fragment.FullScreenDialogFragment
import com.brirafen.solar.ui.rescue.vm.PlantEditVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class PlantDataFragment : BaseFragment<PlantEditVM, FragmentPlantDataBinding>() {

    override fun getViewModelId(): Int {
        return 55
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_plant_data
    }

    /**
     * Zero-based position of the income card among the cards added in the latest rebuild; for
     * example, a pie card followed by an income card gives 1.
     */
    private var incomeIndex = 0

    private var socIndex = 0

    /**
     * Each card view is created once and reused on every rebuild, so it must be detached from the
     * container before it is added again; Android throws if a view that still has a parent is
     * added.
     */
    private val pieChartView: ChartPieHorizontalLayoutView by lazy {
        ChartPieHorizontalLayoutView(requireActivity())
    }

    private val incomeChartView: CommChartItemLayoutView by lazy {
        CommChartItemLayoutView(requireActivity())
    }

    private val socChartView: CommChartItemLayoutView by lazy {
        CommChartItemLayoutView(requireActivity())
    }

    private val energyChartView: CommChartItemLayoutView by lazy {
        CommChartItemLayoutView(requireActivity())
    }

    override fun createInit() {
        // 从 Activity Intent 获取设备ID
        val deviceId = activity?.intent?.getStringExtra(PlantBuildEditActivity.launcher.extraKey())

        // 添加图表到容器
        baseDataBinding.energyChartView.addView(energyChartView)
        // 切换到全屏显示图表
        energyChartView.commChartView.setOnSwitchListener(object : CommChartLayoutView.OnSwitchListener {
            override fun onSwitch() {
                // Uses childFragmentManager, so the dialog is tied to this fragment; the callback
                // restores the chart into the energy card.
                FullScreenDialogFragment.factory.newInstance(energyChartView.commChartView, EnergyChartCallback()).show(
                    childFragmentManager,
                    "AA"
                )
            }
        })
        incomeChartView.commChartView.setOnSwitchListener(object : CommChartLayoutView.OnSwitchListener {
            override fun onSwitch() {
                FullScreenDialogFragment.factory.newInstance(incomeChartView.commChartView, IncomeChartCallback()).show(
                    childFragmentManager,
                    "BB"
                )
            }
        })
        socChartView.commChartView.setOnSwitchListener(object : CommChartLayoutView.OnSwitchListener {
            override fun onSwitch() {
                FullScreenDialogFragment.factory.newInstance(socChartView.commChartView, SocChartCallback()).show(
                    childFragmentManager,
                    "CC"
                )
            }
        })
        // 动态控件边距
        val defaultMargin = DisplayUtil.dp2px(requireActivity(), 10f)
        //获取数据 根据数据 进行对应布局的添加
        val mViewModel = baseViewModel
        // Every emission clears the container first, which detaches the reused card views so they
        // can be added again below.
        mViewModel.listData.observe(this@PlantDataFragment) { objects ->
            baseDataBinding.fragmentContent.removeAllViews()
            baseDataBinding.fragmentContent.requestLayout()
            // A null or empty list leaves the container empty apart from the cleared state.
            if (!objects.isNullOrEmpty()) {
                // Starts at -1 so the first added card gets 0; disabled entries and unmatched
                // types do not advance it, so [type 5, disabled type 4, type 6] gives incomeIndex
                // 0 and socIndex 1.
                var index = -1
                objects.forEach{ child ->
                    // 判断是否可以启用
                    if (child.canEnableFlag()) {
                        // Types other than 4, 5 and 6 are skipped. Each type maps to one shared
                        // view, so a type that appears twice targets the view already added in
                        // this pass.
                        when (child.type) {
                            4 -> {
                                val pieParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                pieChartView.layoutParams = pieParams

                                // Setting the margin after assignment still takes effect, because
                                // the view holds this same params object.
                                pieParams.topMargin = defaultMargin
                                baseDataBinding.fragmentContent.addView(pieChartView)
                                //create pie chart data
                                pieChartView.updateTitleAndPlant(
                                    AppTools.textNull(child.name), deviceId)
                                index += 1
                            }

                            5 -> {
                                val itemLayoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                itemLayoutParams.topMargin = defaultMargin
                                incomeChartView.layoutParams = itemLayoutParams
                                baseDataBinding.fragmentContent.addView(incomeChartView)
                                index += 1
                                // The index is recorded before the chart is updated and is reached
                                // only for enabled type-5 entries.
                                incomeIndex = index
                                incomeChartView.updateTitleAndChart(
                                    AppTools.textNull(child.name), deviceId,
                                    CommChartLayoutView.ChartScopeType.DATA_INCOME)

                            }

                            6 -> {
                                val itemLayoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                itemLayoutParams.topMargin = defaultMargin
                                socChartView.layoutParams = itemLayoutParams
                                baseDataBinding.fragmentContent.addView(socChartView)
                                index += 1
                                socIndex = index
                                val plantCache = PlantRootCache.instance.getCurrentPlant()
                                // Yields null when there is no current plant, and that null is
                                // passed on to the SOC chart.
                                val curDeviceList = plantCache?.toInvCheckDeviceList()
                                socChartView.updateChartWithDevices(
                                    curDeviceList,
                                    AppTools.textNullValue(child.name,"SOC"), deviceId,
                                    CommChartLayoutView.ChartScopeType.DATA_SOC)

                            }
                        }
                    }
                }

            }
        }

    }

    override fun initListener() {
        // Pull-to-refresh repeats the same load as the first page show.
        baseDataBinding.refreshLayout.setOnRefreshListener {
            loadData()
        }
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    /**
     * Data loads lazily, only once this page is first shown in its pager, not when the view is
     * created.
     */
    override fun onViewPagerFirstShow() {
        loadData()
    }

    /**
     * Reads the device ID again instead of caching it; the ID is null when the fragment has no
     * activity or the extra is absent.
     */
    private fun loadData() {
        // 从 Activity Intent 获取设备ID
        val deviceId = activity?.intent?.getStringExtra(PlantBuildEditActivity.launcher.extraKey())

        baseViewModel.loadSecondaryLayouts(deviceId)
        val plantCache = PlantRootCache.instance.getCurrentPlant()
        val curDeviceList = plantCache?.toInvCheckDeviceList()
        // Only the energy chart is updated directly here and passes true as the final argument;
        // the other cards get their data when listData is rebuilt.
        energyChartView.updateChartWithDevices(curDeviceList,
            getString(R.string.view_chart_energy_title), deviceId,
            CommChartLayoutView.ChartScopeType.DATA_TYPE, true)

    }

    /**
     * Inner so it can reach the energy card; the restored chart is inserted at index 0 so it comes
     * before any other children of the card's frame.
     */
    inner class EnergyChartCallback : FullScreenDialogFragment.FullScreenListener {
        override fun onChartRestored(view: CommChartLayoutView) {
            energyChartView.frameContentView.addView(view, 0)
        }
    }
    inner class IncomeChartCallback : FullScreenDialogFragment.FullScreenListener {
        override fun onChartRestored(view: CommChartLayoutView) {
            // Reinserts the chart at index 0 of the income card's frame, the same way as for
            // energy.
            incomeChartView.frameContentView.addView(view, 0)
        }
    }
    inner class SocChartCallback : FullScreenDialogFragment.FullScreenListener {
        override fun onChartRestored(view: CommChartLayoutView) {
            // Reinserts the chart at index 0 of the SOC card's frame, the same way as for energy.
            socChartView.frameContentView.addView(view, 0)
        }
    }
}
