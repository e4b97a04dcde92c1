/*
 * A FrameLayout that stacks a full-size AAChartView under a full-size, centred "no data" TextView.
 * addChartEntity sets the empty flag, shows or hides that text, and then draws the chart even when
 * it is empty. Drawing happens in two passes: first from the model, then from options built from
 * the same model with y-axis styling, panning and blocked legend clicks. The empty flag also stops
 * series from being shown or hidden by index.
 */
package com.brirafen.solar.custom.chart.api

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.brirafen.solar.R
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartLineDashStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptionsConstructor
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AASeriesEvents

class CommAAChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var currentChartModel: AAChartModel? = null

    private val tvNoneDataView: TextView by lazy {
        TextView(context)
    }
    private val aaChartView: AAChartView by lazy {
        AAChartView(context)
    }
    private var noneFlag = false

    init {
        val layoutParams: LayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        //根据当前的上下文content 事先创建一个aaChartView
        aaChartView.layoutParams = layoutParams

        // The chart is added first and the text second, so the no-data text draws on top of the
        // chart.
        addView(aaChartView)

        tvNoneDataView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tvNoneDataView.setTextColor(resources.getColor(R.color.baseHintColor))
        tvNoneDataView.gravity = Gravity.CENTER
        tvNoneDataView.setPadding(0, 0, 0, 0)

        val layoutParams2: LayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        tvNoneDataView.layoutParams = layoutParams2

        addView(tvNoneDataView)

        // Fills in the no-data text once at creation; later calls refresh it from the current
        // resources.
        onUiLanguageLayout()
    }

    private fun aa_drawChartWithChartModel(
        chartModel: AAChartModel,
        xAxisTickInterval: Boolean = true
    ) {
        // 避免过度堆积信息 放大显示面板
        val categories = chartModel.categories

        // Only models with 12 or more categories get a tick interval. For example, 20 categories
        // give 20/8+1 = 3 and 12 give 2. A null list counts as 0, so its interval is left
        // unchanged.
        if (xAxisTickInterval && categories?.size ?: 0 >= 12) {
            chartModel.xAxisTickInterval =
                (categories?.size ?: 0) / 8 + 1
        }

        aaChartView.aa_drawChartWithChartModel(chartModel)

        // These options are built after the tick interval was set on the model, so the interval
        // carries into the second draw.
        val aaOptions = AAOptionsConstructor.configureChartOptions(chartModel)

        //设置 y 左边的话位移
        aaOptions.yAxis!!.labels!!.x = -5

        //去除Y轴横向渐变色批
        aaOptions.yAxis!!.lineWidth = 0.0f

        //y轴辅助横向虚线
        aaOptions.yAxis!!.gridLineDashStyle = AAChartLineDashStyleType.LongDashDotDot.value

        aaOptions.yAxis!!.gridLineColor("#999999")


        val aaChart = aaOptions.chart!!

        aaChart.apply {
            //是否允许拖拽 panning
            panning(true)
        }
        //关闭所有的点击事件
        aaOptions.plotOptions!!.series!!.events = AASeriesEvents().legendItemClick(
            "function(){return false;}"
        )

        // This second draw applies the styling above. Because the legend-click handler returns
        // false, tapping a legend item does not toggle its series.
        aaChartView.aa_drawChartWithChartOptions(aaOptions)
    }


    //按序号显示或隐藏折线
    fun aa_showTheSeriesElementContent(chooseMap: Map<Int, Boolean>) {
        //数据不合法
        if (isEmpty() || chooseMap.isEmpty()) {
            return
        }
        // Keys are series indexes: true shows that series and false hides it. Indexes not in the
        // map keep their current state.
        chooseMap.forEach { (key, value) ->
            if (value) {
                aaChartView.aa_showTheSeriesElementContent(key)
            } else {
                aaChartView.aa_hideTheSeriesElementContent(key)
            }
        }
    }

    fun addChartEntity(
        none: Boolean,
        chartModel: AAChartModel,
        xAxisTickInterval: Boolean = true
    ) {
        // isEmpty reads this flag. While it is true, requests to show or hide series are ignored.
        noneFlag = none

        tvNoneDataView.visibility = if (none) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The model is drawn even when none is true, so the no-data text overlays whatever chart
        // the model produces.
        this.aa_drawChartWithChartModel(chartModel, xAxisTickInterval)
    }

    fun isEmpty() = noneFlag


    fun onUiLanguageLayout() {
        //一、语言切换 修改多语言
        tvNoneDataView.text = resources.getString(R.string.view_none_data)
    }
}
