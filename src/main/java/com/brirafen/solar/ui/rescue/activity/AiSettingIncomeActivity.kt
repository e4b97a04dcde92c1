/*
 * Shows AI scheduling savings for one device: a profit chart with period tabs, a savings pie
 * chart, expense totals and a list of income rows. createInit observes profitChartData and
 * incomeData on AiSettingVM, then starts requestIncome and loadData. Both requests read the date
 * currently chosen in calendarView. Pull-to-refresh repeats both requests, while tab clicks and
 * date picks repeat only the chart request. The two requests take the device from different
 * places: loadData uses the deviceSN extra written by start, and requestIncome uses the id of
 * AiPlanCache's entity.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.util.AppTools
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.custom.chart.api.CustomCalendarButtonView
import com.brirafen.solar.custom.pie.PieChartView
import com.brirafen.solar.databinding.ActivityAiSettingIncomeBinding
import com.brirafen.solar.model.entity.AiIncomeEntity
import com.brirafen.solar.model.entity.AiIncomeRootEntity
import com.brirafen.solar.model.entity.AiProfitChartRootEntity
import com.brirafen.solar.ui.rescue.custom.chart.ChartTabAdapter
import com.brirafen.solar.ui.rescue.vm.AiSettingVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.permission.AiPlanCache
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

class AiSettingIncomeActivity : BaseActivity<AiSettingVM, ActivityAiSettingIncomeBinding>() {

    companion object {
        private const val EXTRA_DEVICE_SN = "deviceSN"

        fun getDeviceSnKey(): String {
            return AiSettingIncomeActivity.EXTRA_DEVICE_SN
        }

        fun start(context: Context, deviceSn: String) {
            val intent = Intent(context, AiSettingIncomeActivity::class.java)
            intent.putExtra(AiSettingIncomeActivity.getDeviceSnKey(), deviceSn)
            context.startActivity(intent)
        }
    }

    private val tabAdapter: ChartTabAdapter by lazy {
        ChartTabAdapter(this)
    }
    private val incomeAdapter: AiSettingIncomeActivity.IncomeAdapter by lazy {
        AiSettingIncomeActivity.IncomeAdapter(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_ai_setting_income
    }

    override fun getViewModelId(): Int {
        return 2
    }

    override fun createInit() {
        setTvTitle(R.string.view_dispatch_chart)
        // Vertical scrolling is turned off on the income list itself.
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        layoutManager.orientation = RecyclerView.VERTICAL
        getBaseDataBinding().recyclerView.layoutManager = layoutManager
        getBaseDataBinding().recyclerView.adapter = incomeAdapter
        getBaseViewModel().profitChartData.observe(this) {
            it as AiProfitChartRootEntity
            val spanSize = it.headerSize()
            // The grid has one column per header entry, so all period tabs sit in a single row. A
            // new layout manager is built on every response because headerSize comes from each
            // response.
            val tabLayoutManager: LinearLayoutManager = object : GridLayoutManager(this, spanSize) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            tabLayoutManager.orientation = RecyclerView.VERTICAL
            getBaseDataBinding().recyclerTabView.layoutManager = tabLayoutManager
            getBaseDataBinding().recyclerTabView.adapter = tabAdapter
            tabAdapter.resetData(it.header)
            // The tab strip is hidden when the header gives no tabs.
            getBaseDataBinding().fragmentTab.visibility = if (tabAdapter.getCount() > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            //图表数据定义
            val onIncome = AppTools.textToBigDecimal(it.totalAiOnExpenses)
            val offIncome = AppTools.textToBigDecimal(it.totalAiOffExpenses)
            var proportion = BigDecimal.ZERO
            // The saved share is the percentage by which AI-on expenses fall below AI-off
            // expenses, cut down to a whole number. When AI-off expenses are zero, the share stays
            // 0 and the pie shows 0 and 100. Example: off 300 and on 200 give (300-200)*100/300 =
            // 33.33, so the pie shows 33 saved and 67 used.
            if (BigDecimal.ZERO.compareTo(offIncome) != 0) {
                proportion = offIncome.subtract(onIncome).multiply(BigDecimal(100))
                    .divide(offIncome, 0, RoundingMode.DOWN)
            }
            val offProportion = BigDecimal(100).subtract(proportion)
            val pieChartItems = listOf<PieChartView.ItemType>(
                PieChartView.ItemType("节省", proportion.toInt(), "#95F204"),
                PieChartView.ItemType("用掉", offProportion.toInt(), "#88D4D4D4")
            )
            getBaseDataBinding().pieChartView.addItemTypes(pieChartItems)
            getBaseDataBinding().tvProportion.text = "${proportion}%"
            getBaseDataBinding().tvOnIncome.text = AppTools.textNumberValue(it.totalAiOnExpenses)
            getBaseDataBinding().tvOnIncomeUnit.text = AppTools.textNull(it.unit)
            getBaseDataBinding().tvOffIncome.text = AppTools.textNumberValue(it.totalAiOffExpenses)
            getBaseDataBinding().tvOffIncomeUnit.text = AppTools.textNull(it.unit)
            getBaseDataBinding().tvChartUnit.text = AppTools.textNull(it.chartUnit)
            // The chart view receives the empty flag and the entities built by addChartEntity in
            // one call.
            getBaseDataBinding().commChartView.setNoneDataAndChart(it.isEmpty(), it.addChartEntity())
        }
        getBaseViewModel().incomeData.observe(this) {
            it as AiIncomeRootEntity
            incomeAdapter.resetData(it.getAiIncomeItemList())
        }
        // On first load both requests show the loading dialog: true is passed here, and loadData's
        // isShowDialog defaults to true.
        requestIncome(true)
        loadData()
    }

    override fun initListener() {
        //刷新
        getBaseDataBinding().refreshLayout.setOnRefreshListener {
            requestIncome(true)
            // A refresh reloads the chart with the default tab value, not the tab last clicked.
            loadData(
                tabValue = tabAdapter.getDefaultTabValue()
            )
        }
        //点击小时、天、月、年等
        tabAdapter.setOnItemClickListener { position ->
            val chooseValue = (tabAdapter.getItem(position) as ChartTabAdapter.ChartTabItem).chooseTabValue()
            loadData(chooseValue)
        }
        //选择时间
        getBaseDataBinding().calendarView.setOnChooseCalendarListener(object : CustomCalendarButtonView.OnChooseCalendarListener {
            override fun onChooseCalendar(calendar: Calendar) {
                // Picking a date also reloads the chart with the default tab value.
                val tabValue = tabAdapter.getDefaultTabValue()
                loadData(tabValue)
            }
        })
    }

    /**
     * Gives the base activity the same refreshLayout whose refresh listener is set in
     * initListener.
     */
    override fun onRefreshComplete(): SmartRefreshLayout {
        return getBaseDataBinding().refreshLayout
    }

    /**
     * The device id comes from the cached AI plan entity, not from the intent. A null entity still
     * sends a request, with the null id passed through textNull.
     */
    private fun requestIncome(isShowDialog: Boolean) {
        val aiPlanEntity = AiPlanCache.getEntity()
        val deviceSn = AppTools.textNull(aiPlanEntity?.id)
        val currentCalendar = getBaseDataBinding().calendarView.currentCalendarValue
        getBaseViewModel().loadIncome(deviceSn,currentCalendar,isShowDialog)
    }

    /**
     * An empty tabValue goes to textNullValue with "hour" as its alternative, so the first load
     * and any call without a tab ask for the hourly period.
     */
    fun loadData(tabValue: String = "", isShowDialog: Boolean = true) {
        val deviceSN = intent.getStringExtra(AiSettingIncomeActivity.getDeviceSnKey())
        val currentCalendar = getBaseDataBinding().calendarView.currentCalendarValue
        getBaseViewModel().loadProfitChart(
            currentCalendar, AppTools.textNull(deviceSN), AppTools.textNullValue(tabValue, "hour"),
            isShowDialog
        )
    }

    /**
     * Binds each AiIncomeEntity to a label and one of two value views. When isSwitch is true,
     * tv_switch is shown and tv_value is hidden; otherwise it is the reverse. tv_switch is enabled
     * only when isSwitchFlag is true.
     */
    class IncomeAdapter(context: Context) : BaseRecyclerAdapter<AiIncomeEntity, BaseViewHolder>(context) {
        override fun onCreateVH(group: ViewGroup?, position: Int): BaseViewHolder {
            // The row is inflated without attaching it to the parent, because the RecyclerView
            // attaches the row itself.
            val inflater = LayoutInflater.from(context).inflate(
                R.layout.item_ai_setting_income, group, false
            )
            return BaseViewHolder(inflater)
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val entity = (getItem(position) as AiIncomeEntity)
            holder?.getView<TextView>(R.id.tv_label)?.let {
                it.text = entity.itemLabel
            }
            holder?.getView<TextView>(R.id.tv_value)?.let {
                it.text = entity.itemValue
                it.visibility = if (entity.isSwitch) View.GONE else View.VISIBLE
            }
            holder?.getView<TextView>(R.id.tv_switch)?.let {
                it.text = entity.itemValue
                it.visibility = if (entity.isSwitch) View.VISIBLE else View.GONE
                it.isEnabled = entity.isSwitchFlag
            }
        }
    }
}
