/*
 * Shows device history as up to two charts stacked in fragmentContent. The primary chart is added
 * on creation and loads data when the pager first shows the page or on pull-to-refresh. The
 * secondary chart, with the DATA_SOC scope, appears only when the view model's list holds an
 * enabled entry of type 6. Either chart can be moved into a FullScreenDialogFragment and is put
 * back at its own index when restored. A pull-to-refresh reloads the primary chart and the device
 * list, which re-runs the list observer and so re-requests the secondary chart.
 */
package app.device.fragments

import android.view.ViewGroup
import android.widget.LinearLayout
import app.parameter.DevicePackageCache
import com.android.module_core.base.BaseFragment
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.FragmentHistoryDeviceBinding
import com.brirafen.solar.ui.rescue.custom.chart.CommChartLayoutView
import com.brirafen.solar.ui.rescue.fragment.FullScreenDialogFragment
import com.brirafen.solar.ui.rescue.model.entity.HomeLayoutEnableRootEntity
import com.brirafen.solar.ui.rescue.vm.DeviceNewVM

class DeviceHistoryFragment : BaseFragment<DeviceNewVM, FragmentHistoryDeviceBinding>(), CommChartLayoutView.OnRefreshListener {

    /**
     * Lazy, so the view is built on first access; requireActivity throws if the fragment is not
     * attached at that point.
     */
    private val primaryChart: CommChartLayoutView by lazy {
        CommChartLayoutView(requireActivity())
    }
    private val secondaryChart: CommChartLayoutView by lazy {
        CommChartLayoutView(requireActivity())
    }

    override fun getViewModelId(): Int {
        return 17
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_history_device
    }

    override fun initListener() {
        // Only the primary chart reports back, so onComplete ends the refresh spinner when the
        // primary chart finishes; the secondary chart's request has no effect on it.
        primaryChart.setOnRefreshListener(this)
        baseDataBinding.refreshLayout.setOnRefreshListener {
            loadChartData(true)
            baseViewModel.loadDeviceList(DevicePackageCache.getCurrentDeviceSn())
        }
    }

    override fun onComplete() {
        baseDataBinding.refreshLayout?.finishRefresh()
    }

    override fun createInit() {
        baseDataBinding.fragmentContent.addView(primaryChart)
        primaryChart.setOnSwitchListener(object : CommChartLayoutView.OnSwitchListener {
            override fun onSwitch() {
                // The dialog takes the chart view itself; on restore it is inserted at index 0 so
                // it stays above the secondary chart.
                FullScreenDialogFragment.factory.newInstance(primaryChart, object : FullScreenDialogFragment.FullScreenListener {
                    override fun onChartRestored(chartView: CommChartLayoutView) {
                        baseDataBinding.fragmentContent.addView(chartView, 0)
                    }
                }).show(childFragmentManager, "AA")
            }
        })
        secondaryChart.setOnSwitchListener(object : CommChartLayoutView.OnSwitchListener {
            override fun onSwitch() {
                FullScreenDialogFragment.factory.newInstance(secondaryChart, object : FullScreenDialogFragment.FullScreenListener {
                    override fun onChartRestored(chartView: CommChartLayoutView) {
                        // Index 1 puts the secondary chart back after the primary one in the
                        // container.
                        baseDataBinding.fragmentContent.addView(chartView, 1)
                    }
                }).show(childFragmentManager, "AA")
            }
        })

        val defaultMargin = DisplayUtil.dp2px(requireActivity(), 10f)
        val deviceSn = DevicePackageCache.getCurrentDeviceSn()
        val deviceType = DevicePackageCache.getCurrentDevice()?.deviceType
        baseViewModel.listLive.observe(this) {
            // Removing first keeps repeated emissions from adding the chart twice, since a view
            // that already has a parent cannot be added again; a null or empty list leaves the
            // chart removed.
            baseDataBinding.fragmentContent.removeView(secondaryChart);
            it?.let {
                val lens = it.size
                for (index in 0 until lens) {
                    val item: HomeLayoutEnableRootEntity = it[index];
                    val type = item.type
                    // Only the first enabled entry of type 6 is used; break stops the loop once
                    // the chart has been added and requested.
                    if (type == 6 && item.canEnableFlag()) {
                        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        secondaryChart.layoutParams = lp
                        lp.topMargin = defaultMargin
                        secondaryChart.layoutParams = lp
                        baseDataBinding.fragmentContent.addView(secondaryChart)
                        // The entry's name, passed through AppTools.textNull, is the first
                        // argument; serial and device type are read from the cache again at this
                        // moment.
                        secondaryChart.requestChartData(AppTools.textNull(item.name), "", DevicePackageCache.getCurrentDeviceSn(), DevicePackageCache.getCurrentDevice()?.deviceType, CommChartLayoutView.ChartScopeType.DATA_SOC, true);
                        break
                    }
                }
            }
        }
        baseViewModel.loadDeviceList(deviceSn)
    }


    override fun onViewPagerFirstShow() {
        loadChartData(true)
    }

    /**
     * isRefresh is forwarded unchanged to the chart request; both callers here pass true.
     */
    fun loadChartData(isRefresh: Boolean) {
        val deviceSn = DevicePackageCache.getCurrentDeviceSn()
        val deviceType = DevicePackageCache.getCurrentDevice()?.deviceType
        primaryChart.requestChartData("", "", deviceSn, deviceType, CommChartLayoutView.ChartScopeType.DATA_TYPE, isRefresh)
    }
}
