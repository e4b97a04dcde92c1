/*
 * Shows a plant's electricity prices for a chosen day and saves the plant's price settings. Each
 * reload reads the calendar date, the plant id from AiPlanCache and the price company label, then
 * asks AiSettingVM for prices. The view model's priceData answer fills the chart, the two-column
 * grid and the rate and VAT fields, and stores the setting id in builder. The switch and the
 * setting button later send that id back with the edited values. Picking another company goes
 * through planListData, which opens a wheel chooser and reloads when an item is picked.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.custom.chart.api.CustomCalendarButtonView
import com.brirafen.solar.databinding.ActivityAiSettingPriceBinding
import com.brirafen.solar.model.entity.AiPriceGridItemEntity
import com.brirafen.solar.model.entity.AiPriceRootEntity
import com.brirafen.solar.ui.rescue.vm.AiSettingVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.permission.AiPlanCache
import java.util.Calendar

class AiSettingPriceActivity : BaseActivity<AiSettingVM, ActivityAiSettingPriceBinding>() {
    /**
     * Created lazily on first use, after the activity has a context.
     */
    private val adapter by lazy { PriceGridAdapter(this) }

    // Id of the currently loaded price setting
    private val builder by lazy { StringBuilder() }
    override fun getViewModelId(): Int = 2

    override fun getLayoutId(): Int = R.layout.activity_ai_setting_price

    override fun onRefreshComplete(): SmartRefreshLayout? = baseDataBinding.refreshLayout
    override fun createInit() {
        setTvTitle(R.string.view_dispatch_priceLabel)
        // Vertical scrolling is turned off, so the grid never scrolls by itself and its two
        // columns pair each label with its price.
        object : GridLayoutManager(this, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }.apply {
            orientation = GridLayoutManager.VERTICAL
            baseDataBinding.recyclerView.layoutManager = this
            baseDataBinding.recyclerView.adapter = adapter
        }
        baseViewModel.priceData
            .observe(this, FunctionObserverAdapter { entity: AiPriceRootEntity ->
                builder.setLength(0)
                AppTools.textNull(entity.id).let { id ->
                    if (!TextUtils.isEmpty(id)) {
                        builder.append(id)
                    }
                    // Without an id there is nothing to update, so the setting button and the
                    // switch are disabled; INVISIBLE keeps the switch's space in the layout.
                    baseDataBinding.tvSetting.isEnabled = !TextUtils.isEmpty(id)
                    baseDataBinding.switchIncluded.isEnabled = !TextUtils.isEmpty(id)
                    baseDataBinding.switchIncluded.visibility = if (!TextUtils.isEmpty(id)) View.VISIBLE else View.INVISIBLE
                }
                baseDataBinding.tvChartUnit.text = AppTools.textNull(entity.unit)
                baseDataBinding.layoutPriceUnit.visibility = if (entity.isEmpty) View.GONE else View.VISIBLE
                baseDataBinding.tvPriceCompany.text = AppTools.textNull(entity.priceCompany)
                AppTools.textNull(entity.rate).let { rate ->
                    baseDataBinding.evRate.setText(rate)
                    // Puts the cursor after the last character of the text that was just set.
                    baseDataBinding.evRate.setSelection(rate.length)
                }
                AppTools.textNull(entity.vat).let { vat ->
                    baseDataBinding.evVat.setText(vat)
                    baseDataBinding.evVat.setSelection(vat.length)
                }

                baseDataBinding.switchIncluded.isChecked = entity.isIncludedFlag
                // The chart takes the same isEmpty flag that hides the price unit row.
                baseDataBinding.chartView.setNoneDataAndChart(entity.isEmpty, entity.addChartEntity())
                val priceSource = entity.sourceValue()
                baseDataBinding.tvSource.text = priceSource
                baseDataBinding.tvSource.visibility = if (TextUtils.isEmpty(priceSource)) View.GONE else View.VISIBLE
                // The grid's first two items become the title cells, because of the adapter's
                // position rule.
                adapter.resetData(entity.getGridList())
            })
        baseViewModel.planListData
            .observe(this, FunctionObserverAdapter {
                // The current company label is passed so the wheel can start on it.
                ChooseWheelDialog.Builder<Any>(this)
                    .setTvTitle(R.string.view_plant_info_area)
                    .setCurrentValue(baseDataBinding.tvPriceCompany.text.toString())
                    .setCyclicWheel(false)
                    .resetData(it)
                    .setChooseItemListener { item, position, dialog ->
                        dialog.dismiss()
                        // The label must be set before reloadPrice, because reloadPrice reads the
                        // company from this text view.
                        baseDataBinding.tvPriceCompany.text = AppTools.objToString(item)
                        reloadPrice()
                    }.show()
            })
        // The cached plan fills the company, rate and VAT before the first response arrives; the
        // priceData observer then overwrites them.
        val homeEntity = AiPlanCache.getEntity()
        baseDataBinding.tvPriceCompany.text = AppTools.textNull(homeEntity?.priceCompany)
        baseDataBinding.tvRateLabel.text = "${getString(R.string.view_dispatch_rate)}(Cents/kWh)"
        baseDataBinding.evRate.setText(AppTools.textNull(homeEntity?.rate))
        baseDataBinding.evVat.setText(AppTools.textNull(homeEntity?.vat))
        // The first load uses the date the calendar view already holds and the company set just
        // above.
        reloadPrice()
    }

    override fun initListener() {
        baseDataBinding.refreshLayout.setOnRefreshListener {
            reloadPrice()
        }
        baseDataBinding.tvPriceCompany.setOnClickListener {
            // The result arrives through planListData, which opens the chooser.
            baseViewModel.loadPlanList()
        }
        baseDataBinding.calenderView.setOnChooseCalendarListener(object : CustomCalendarButtonView.OnChooseCalendarListener {
            override fun onChooseCalendar(calendar: Calendar) {
                reloadPrice()
            }

        })
        // Read once when the listeners are set, so later changes to the cached plan do not reach
        // the two update calls below.
        val plantId = AiPlanCache.getEntity()?.id.let { AppTools.textNull(it) }
        baseDataBinding.switchIncluded.setOnClickListener { view ->
            val chooseCalendar = baseDataBinding.calenderView.currentCalendarValue
            // The switch's checked state is sent as 1 or 0.
            val includedEnergy = if (baseDataBinding.switchIncluded.isChecked) 1 else 0
            // The arguments match the setting button's call, except for the extra trailing false.
            baseViewModel.updateSetting(
                builder.toString(),
                chooseCalendar,
                plantId,
                baseDataBinding.tvPriceCompany.text.toString(),
                baseDataBinding.evVat.text.toString(),
                baseDataBinding.evRate.text.toString(),
                includedEnergy,
                false
            )
        }
        baseDataBinding.tvSetting.setOnClickListener { view ->
            val chooseCalendar = baseDataBinding.calenderView.currentCalendarValue
            val includedEnergy = if (baseDataBinding.switchIncluded.isChecked) 1 else 0
            baseViewModel.updateSetting(
                builder.toString(),
                chooseCalendar,
                plantId,
                baseDataBinding.tvPriceCompany.text.toString(),
                baseDataBinding.evVat.text.toString(),
                baseDataBinding.evRate.text.toString(),
                includedEnergy
            )
        }
    }

    /**
     * Every reload reads the date, the plant id and the company afresh, so a refresh, a date pick
     * or a company pick each use the current values.
     */
    private fun reloadPrice() {
        val chooseCalendar = baseDataBinding.calenderView.currentCalendarValue
        val plantId = AiPlanCache.getEntity()?.id.let { AppTools.textNull(it) }
        val priceCompany = baseDataBinding.tvPriceCompany.text.toString()
        baseViewModel.loadPrice(chooseCalendar, plantId, priceCompany)
    }

    class PriceGridAdapter(context: Context) : BaseRecyclerAdapter<AiPriceGridItemEntity, BaseViewHolder>(context) {
        // The first two cells are the column titles
        override fun getItemViewType(position: Int): Int {
            // For example, positions 0 and 1 get type -1 and position 2 onward get type 0.
            return if (position < 2) -1 else 0
        }

        /**
         * The -1 type inflates the title layout and every other type inflates the price cell
         * layout.
         */
        override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder {
            if (-1 == viewType) {
                val view = LayoutInflater.from(context).inflate(R.layout.item_grid_price_title, parent, false)
                return BaseViewHolder(view)
            } else {
                val view = LayoutInflater.from(context).inflate(R.layout.item_grid_price, parent, false)
                return BaseViewHolder(view)
            }
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            // The cast makes every item non-null, so both branches can read its fields directly.
            val item = getItem(position) as AiPriceGridItemEntity
            if (-1 == getItemViewType(position)) {
                // A title item uses itemLabel for the left title and itemValue for the right
                // title.
                holder?.getView<TextView>(R.id.tv1_label)?.text = AppTools.textNull(item.itemLabel)
                holder?.getView<TextView>(R.id.tv2_label)?.text = AppTools.textNull(item.itemValue)
            } else {
                holder?.getView<TextView>(R.id.tv_label)?.text = AppTools.textNull(item.itemLabel)
                val priceValue = holder?.getView<TextView>(R.id.tv_price)
                // This formatted text is both shown and measured for the marker placement below.
                val numberValue = AppTools.textNumberValue(item.itemValue)
                priceValue?.text = numberValue
                // The price's selected state follows item.isNegative.
                priceValue?.isSelected = item.isNegative
                val maxView = holder?.getView<TextView>(R.id.tv_max)
                maxView?.text = AppTools.textNull(item.label)
                // The marker is shown when either maxFlag or minFlag is set, and is selected only
                // for the minimum; INVISIBLE keeps its space.
                maxView?.isSelected = item.minFlag
                maxView?.visibility = if (item.maxFlag || item.minFlag) View.VISIBLE else View.INVISIBLE
                // Long values push the max/min marker to the right edge instead of beside the price
                if (numberValue.length >= 6) {
                    // New parameters are built on every bind, and both branches assign them, so a
                    // recycled view never keeps the other branch's rules. For example, "12.345"
                    // has six characters and goes to the right edge with a 10dp margin, while
                    // "1.23" sits 2dp to the right of the price.
                    val layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        addRule(RelativeLayout.CENTER_VERTICAL)
                        addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        rightMargin = DisplayUtil.dp2px(context, 10f)
                    }
                    maxView?.layoutParams = layoutParams
                } else {
                    val layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        addRule(RelativeLayout.CENTER_VERTICAL)
                        addRule(RelativeLayout.RIGHT_OF, R.id.tv_price)
                        leftMargin = DisplayUtil.dp2px(context, 2f)
                    }
                    maxView?.layoutParams = layoutParams
                }
                // Every other row of the two-column grid is marked enabled
                holder?.getView<LinearLayout>(R.id.layout_price)?.isEnabled = position % 4 == 0 || (position - 1) % 4 == 0

            }
        }
    }
}
