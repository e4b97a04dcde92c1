/*
 * Wraps an AAChartView and a centred "no data" TextView stacked in one frame. Callers pass an
 * AAChartModel to setChartData or setNoneDataAndChart; these show or hide the text and then call
 * drawChart. drawChart thins the x-axis labels and sets y-axis, panning, legend-click and null-gap
 * options. setChartData keeps a copy of the entity list, and applyLegendVisibility uses each
 * entry's position as its series index. Touch dispatch sets CustomFragmentViewPager's static swipe
 * flag and the parent's intercept state, so horizontal drags stay with the chart while data is
 * shown.
 */
package com.brirafen.solar.ui.rescue.custom.chart

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.DataMateCoordinateEntity
import com.brirafen.solar.ui.all.adapter.CustomFragmentViewPager
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartLineDashStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptionsConstructor
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AASeriesEvents
import kotlin.math.abs

class CommBasicAAChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The no-data text; the touch handling checks its visibility to decide whether the chart keeps
     * the gesture.
     */
    private val tvNoneDataView: TextView by lazy { TextView(context) }

    private val aaChartView: AAChartView by lazy { AAChartView(context) }

    /**
     * Holds the last noneData flag passed to setChartData or setNoneDataAndChart.
     */
    var noneDataShown = false

    /**
     * Entries keep the order they were given in, so position i is used as the series index in
     * applyLegendVisibility.
     */
    private val mList: MutableList<DataMateCoordinateEntity> by lazy { mutableListOf() }

    init {
        // -1, -1 is MATCH_PARENT for both dimensions, so the chart fills the frame.
        var params = LayoutParams(-1, -1)
        aaChartView.layoutParams = params
        addView(aaChartView)

        tvNoneDataView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tvNoneDataView.setTextColor(resources.getColor(R.color.baseHintColor))
        tvNoneDataView.gravity = Gravity.CENTER
        tvNoneDataView.setPadding(0, 0, 0, 0)
        params = LayoutParams(-1, -1)
        tvNoneDataView.layoutParams = params
        // It is added after the chart so it draws on top, and it stays hidden until a caller
        // passes noneData.
        tvNoneDataView.visibility = INVISIBLE
        addView(tvNoneDataView)
        showNoneDataText()
    }


    fun drawChart(chartModel: AAChartModel, xAisIntvl: Boolean) {
        val cts = chartModel.categories
        // With 12 or more categories the tick interval becomes size/8+1, so 24 categories give 4
        // and every fourth label is shown; with fewer than 12 the model's own interval is kept.
        if (xAisIntvl && cts != null && cts.size >= 12) {
            chartModel.xAxisTickInterval = (cts.size / 8) + 1
        }
        aaChartView.aa_drawChartWithChartModel(chartModel)

        // The options are built from the same model after the interval change; the !! calls
        // require the constructor to fill yAxis, chart and plotOptions.series.
        val aaOptions = AAOptionsConstructor.configureChartOptions(chartModel)
        aaOptions.yAxis!!.labels!!.x = -5
        aaOptions.yAxis!!.lineWidth = 0f
        aaOptions.yAxis!!.gridLineDashStyle = AAChartLineDashStyleType.LongDashDotDot.value
        aaOptions.yAxis!!.gridLineColor("#999999")

        aaOptions.chart!!.panning(true)
        // The JavaScript handler returns false, so legend taps don't toggle series;
        // applyLegendVisibility controls visibility instead.
        aaOptions.plotOptions!!.series!!.events = AASeriesEvents().legendItemClick("" +
            "function(){" +
            "return false;" +
            "}")

        // With connectNulls off, null points leave gaps in the line instead of joining their
        // neighbours.
        aaOptions.plotOptions!!.series!!.connectNulls(false)

        aaChartView.aa_drawChartWithChartOptions(aaOptions)

        aaChartView.aa_refreshChartWithChartOptions(aaOptions)

    }


    fun setChartData(list: MutableList<DataMateCoordinateEntity>?, noneData: Boolean,
                     chartModel: AAChartModel, xAisIntvl: Boolean = true) {

        // The list is cleared first, so a null or empty list leaves no entries from an earlier
        // call.
        mList.clear()
        if (!list.isNullOrEmpty()) {
            mList.addAll(list)
        }

        noneDataShown = noneData
        tvNoneDataView.visibility = if (noneDataShown) VISIBLE else GONE

        drawChart(chartModel, xAisIntvl)
    }


    /**
     * Unlike setChartData it leaves the stored list unchanged, so applyLegendVisibility keeps
     * using the earlier entries.
     */
    fun setNoneDataAndChart(noneData: Boolean, chartModel: AAChartModel, xAisIntvl: Boolean = true) {
        noneDataShown = noneData
        tvNoneDataView.visibility = if (noneDataShown) VISIBLE else GONE
        drawChart(chartModel, xAisIntvl)
    }


    /**
     * Position of the last ACTION_DOWN, used on ACTION_MOVE to measure the drag direction.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f

    private var deltaX = 0f
    private var deltaY = 0f

    // Keeps horizontal swipes on the chart from being taken by the parent pager while data is shown
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Up or cancel always re-enables pager swiping; any other event disables it while the
        // no-data text is not visible.
        if ((ev != null && MotionEvent.ACTION_UP == ev.action) || (ev != null && MotionEvent.ACTION_CANCEL == ev.action)) {
            CustomFragmentViewPager.swipeEnabled = true
        } else if (tvNoneDataView.visibility != VISIBLE) {
            CustomFragmentViewPager.swipeEnabled = false
        }
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            touchDownX = ev.x
            touchDownY = ev.y
        } else if (ev != null && MotionEvent.ACTION_MOVE == ev.action) {
            deltaX = ev.x - touchDownX
            deltaY = ev.y - touchDownY
            // Only moves with motion on both axes are judged; a mostly horizontal drag, such as dx
            // 30 and dy 5, asks the parent not to intercept.
            if (deltaX != 0f && deltaY != 0f) {
                if (tvNoneDataView.visibility != VISIBLE) {
                    if (abs(deltaX) > abs(deltaY)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
        } else if (ev != null && MotionEvent.ACTION_UP == ev.action) {
            // After release the parent may intercept again.
            parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }

    fun showNoneDataText() {
        tvNoneDataView.text = resources.getString(R.string.view_none_data)
    }


    /**
     * Each entry's field is looked up in the map: true shows series i, false or null hides it, and
     * a field missing from the map is shown.
     */
    fun applyLegendVisibility(legendChooseMap: MutableMap<String, Boolean>) {
        for (i in mList.indices) {
            val legendField = AppTools.textNull(mList[i].field)
            if (legendChooseMap.containsKey(legendField)) {
                val chosen = legendChooseMap[legendField]
                if (true == chosen) {
                    aaChartView.aa_showTheSeriesElementContent(i)
                } else {
                    aaChartView.aa_hideTheSeriesElementContent(i)
                }
            } else {
                aaChartView.aa_showTheSeriesElementContent(i)
            }
        }
    }


}
