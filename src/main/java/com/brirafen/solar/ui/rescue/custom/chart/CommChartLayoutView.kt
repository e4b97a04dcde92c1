/*
 * Shows one chart card and reloads it whenever one of its choices changes. requestChartData stores
 * the plant or device and the scope, can reset the date, dimension and field filter, and then
 * calls requestData. requestData sends those values with the calendar's time, and its reply
 * rebuilds the tabs, the legend and the chart model. A tab click, a new date and a filter result
 * each call requestData again, while a legend click only hides or shows a series in legendMap and
 * sends no request. The ids stay empty until requestChartData runs, so it is meant to come before
 * any other reload.
 */
package com.brirafen.solar.ui.rescue.custom.chart

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api3.ApiRepository
import com.android.module_core.custom.shape.HFrameLayout
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.AppTools
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.chart.api.CustomCalendarButtonView
import com.brirafen.solar.model.entity.DataMateCoordinateRootEntity
import io.reactivex.Observable
import java.util.Calendar

/**
 * Line/bar chart card of plant or device data: title, date and dimension tabs, field filter,
 * legend and a full-screen switch. Data comes from ApiRepository.getDataMateCoordinate.
 */
class CommChartLayoutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HFrameLayout(context, attrs, defStyleAttr) {

    /** Which data a chart shows; value is the request's chartScopeType. */
    enum class ChartScopeType(val value: String) { DATA_TYPE("1"), DATA_INCOME("2"), DATA_SOC("3") }

    /**
     * Only the vertical card shows the switch icon, and the filter dialog is also given the
     * orientation.
     */
    enum class ScreenOrientation { VERTICAL_SCREEN, LANDSCAPE_SCREEN }

    interface OnSwitchListener {
        fun onSwitch()
    }

    interface OnRefreshListener {
        fun onComplete()
    }

    companion object {
        /**
         * Both lists hold the same eight colours in the same order, so index i is one colour in
         * either notation.
         */
        private val drawingColors = listOf(
            "#FF02A7F0", "#FF95F204", "#FFF59A23", "#FF81D3F8", "#FFD9001B", "#FF8400FF", "#FF00BFBF", "#FFAAAAAA"
        )
        private val drawingRgbaColors = listOf(
            "rgba(2,167,240,1)", "rgba(149,242,4,1)", "rgba(245,154,35,1)", "rgba(129,211,248,1)",
            "rgba(217,0,27,1)", "rgba(132,0,255,1)", "rgba(0,191,191,1)", "rgba(170,170,170,1)"
        )

        /** Series colours as #AARRGGBB, in legend order. */
        fun getChartDrawingColors(): List<String> = drawingColors

        /** The same colours as rgba(r,g,b,1), for gradients. */
        fun getChartDrawingRgbaColors(): List<String> = drawingRgbaColors

        /**
         * A copy, so callers can change it without touching the shared list.
         */
        fun defaultColorList(): MutableList<String> = drawingColors.toMutableList()
    }

    /**
     * These lookups are lazy and only work once init has inflated the layout.
     */
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_chart_title) }
    private val calendarView: CustomCalendarButtonView by lazy { findViewById(R.id.calendar_view) }
    private val recyclerTabView: RecyclerView by lazy { findViewById(R.id.recycler_tab_view) }
    private val frameTabLayout: FrameLayout by lazy { findViewById(R.id.fragment_tab) }
    private val ivFilter: ImageView by lazy { findViewById(R.id.iv_filter) }
    private val ivSwitch: ImageView by lazy { findViewById(R.id.iv_switch) }
    private val recyclerLabelView: RecyclerView by lazy { findViewById(R.id.recycler_label_view) }
    private val chartView: CommBasicAAChartView by lazy { findViewById(R.id.comm_chart_view) }

    private val chooseTabAdapter by lazy { ChartTabAdapter(context) }
    private val labelAdapter by lazy { ChartLabelAdapter(context) }
    private val apiRepository by lazy { ApiRepository() }

    private var plantId = ""
    private var deviceSn = ""
    private var deviceType = ""
    private var scopeType = ChartScopeType.DATA_TYPE
    /**
     * An empty string means no dimension was chosen; showTabs overwrites it with the default tab's
     * value.
     */
    private var timeDimension = ""
    private var orientation = ScreenOrientation.VERTICAL_SCREEN
    /**
     * Fields chosen in the filter dialog; cleared on a default reset and replaced as a whole by
     * each filter result.
     */
    private val fieldList = mutableListOf<String>()
    /**
     * Field to visible; a field missing from the map counts as visible. The map is cleared on each
     * reply.
     */
    private val legendMap = mutableMapOf<String, Boolean>()
    private var switchListener: OnSwitchListener? = null
    private var refreshListener: OnRefreshListener? = null

    init {
        // The inflate runs first so the lazy views below exist when the listeners are attached.
        LayoutInflater.from(context).inflate(R.layout.layout_comm_chart_view, this)
        chooseTabAdapter.setOnItemClickListener { position ->
            val item = chooseTabAdapter.getItem(position) as ChartTabAdapter.ChartTabItem
            timeDimension = item.chooseTabValue()
            // false makes the request show its progress dialog, because the dialog flag is the
            // negation.
            requestData(false)
        }
        calendarView.setOnChooseCalendarListener(object : CustomCalendarButtonView.OnChooseCalendarListener {
            override fun onChooseCalendar(calendar: Calendar) {
                requestData(false)
            }
        })
        recyclerLabelView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerLabelView.adapter = labelAdapter
        labelAdapter.setOnItemClickListener { position ->
            // A legend click shows or hides that series.
            val field = AppTools.textNull((labelAdapter.getItem(position) as com.brirafen.solar.model.entity.DataMateCoordinateEntity).field)
            // For example, the first click on field "a" finds no entry, treats it as visible and
            // stores false, which hides it; the next click stores true again.
            legendMap[field] = !(legendMap[field] ?: true)
            // The adapter gets its own copy of the map.
            labelAdapter.setStateMap(HashMap<String, Any>(legendMap))
            chartView.applyLegendVisibility(legendMap)
        }
        ivSwitch.setOnClickListener { switchListener?.onSwitch() }
        // The dialog is seeded with the card's current ids, dimension, date, fields and
        // orientation. Its result replaces fieldList and reloads, and the two other values it
        // passes are ignored.
        ivFilter.setOnClickListener {
            ChartFilterDialog.Builder(context)
                .setStationId(plantId)
                .setModelCode(deviceSn)
                .setDateRange(timeDimension)
                .setKeywordFilter(deviceType)
                .setTimestamp(calendarView.currentCalendar.timeInMillis)
                .setDefaultValues(fieldList)
                .setScreenType(orientation)
                .setListener { fieldValues, _, _ ->
                    fieldList.clear()
                    fieldList.addAll(fieldValues)
                    requestData(false)
                }
                .loadAndShowFilter()
        }
    }

    /**
     * Shows the chart of a plant (plantId) or of one device (deviceSn, deviceType). With
     * defaultChooseInitFlag the date goes back to today and the tabs and filter to the defaults.
     */
    fun requestChartData(
        title: String?, plantId: String?, deviceSn: String?, deviceType: String?,
        scopeType: ChartScopeType, defaultChooseInitFlag: Boolean = true
    ) {
        val titleValue = AppTools.textNull(title)
        tvTitle.text = titleValue
        // An empty title hides the title view.
        tvTitle.visibility = if (TextUtils.isEmpty(titleValue)) View.GONE else View.VISIBLE
        this.plantId = AppTools.textNull(plantId)
        this.deviceSn = AppTools.textNull(deviceSn)
        this.deviceType = AppTools.textNull(deviceType)
        this.scopeType = scopeType
        // The field filter is offered only for the DATA_TYPE scope.
        ivFilter.visibility = if (ChartScopeType.DATA_TYPE == scopeType) View.VISIBLE else View.GONE
        // Without the flag, the current date, tab and fields are kept and only the target changes.
        if (defaultChooseInitFlag) {
            calendarView.resetInterval()
            timeDimension = ""
            fieldList.clear()
        }
        // A default load passes true, which requests without the progress dialog.
        requestData(defaultChooseInitFlag)
    }

    @Suppress("UNCHECKED_CAST")
    private fun requestData(defaultChooseInitFlag: Boolean) {
        val queryDate = calendarView.currentCalendar.timeInMillis
        // "1" asks for plant data when no serial is set, and "2" for device data.
        val chartScope = if (TextUtils.isEmpty(deviceSn)) "1" else "2"
        (apiRepository.getDataMateCoordinate(
            plantId, deviceSn, deviceType, chartScope, timeDimension, scopeType.value, queryDate, fieldList
        ) as Observable<DataMateCoordinateRootEntity>)
            .`as`(RxLifecycleUtil.bindLifecycle<DataMateCoordinateRootEntity>())
            .subscribe(object : HttpObserver<DataMateCoordinateRootEntity>(
                HttpObserver.Builder().setShowDialog(!defaultChooseInitFlag)
            ) {
                override fun onSuccess(t: DataMateCoordinateRootEntity?) {
                    showTabs(t)
                    // Each reply drops the hidden-series state, so every legend entry starts
                    // visible again.
                    legendMap.clear()
                    labelAdapter.setStateMap(HashMap())
                    labelAdapter.resetData(t?.getLegendEntityList())
                    // A null reply still yields a model, built from an empty entity, so the chart
                    // always gets one.
                    val model = if (t == null) {
                        DataMateCoordinateRootEntity(listOf(), listOf(), "", listOf()).addChartEntity()
                    } else {
                        t.addChartEntity(t.chartDrawingType(), scopeType)
                    }
                    // The no-data flag is set when the reply is null or isEmpty() is true.
                    chartView.setChartData(t?.storageMateDTOS?.toMutableList(), t == null || t.isEmpty(), model)
                }

                override fun onComplete() {
                    super.onComplete()
                    // The owner's listener hears about the completed request after the base
                    // handling.
                    refreshListener?.onComplete()
                }
            })
    }

    private fun showTabs(t: DataMateCoordinateRootEntity?) {
        chooseTabAdapter.resetData(t?.header)
        // One column per tab keeps all tabs in one row, and zero tabs use a span of 1 because
        // GridLayoutManager rejects spans below 1.
        val spanCount = if (chooseTabAdapter.count == 0) 1 else chooseTabAdapter.count
        recyclerTabView.layoutManager = GridLayoutManager(context, spanCount)
        recyclerTabView.adapter = chooseTabAdapter
        // A single tab or none gives nothing to choose, so the tab row is hidden.
        frameTabLayout.visibility = if (chooseTabAdapter.count <= 1) View.GONE else View.VISIBLE
        val defaultItem = chooseTabAdapter.findDefaultItem()
        if (defaultItem != null) {
            // Every reply with a default tab overwrites timeDimension with that tab's value,
            // including one chosen by a tab click.
            timeDimension = defaultItem.chooseTabValue()
            // INVISIBLE rather than GONE keeps the calendar's space in the layout.
            calendarView.visibility = if (defaultItem.chooseCanShowCalendar()) View.VISIBLE else View.INVISIBLE
            // Without a format from the tab, the calendar uses "yyyy-MM-dd".
            calendarView.showFormatValue(defaultItem.chooseCalendarType(),
                AppTools.textNullValue(defaultItem.chooseTabFormatValue(), "yyyy-MM-dd"))
        }
    }

    fun setNoneDataAndChart(noneData: Boolean, chartModel: com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel) {
        chartView.setNoneDataAndChart(noneData, chartModel)
    }

    /** The chart itself, which the full-screen dialog resizes. */
    fun getAAChartView(): CommBasicAAChartView = chartView

    fun setOrientation(orientation: ScreenOrientation) {
        this.orientation = orientation
        // The full-screen switch is shown only in the vertical card.
        ivSwitch.visibility = if (ScreenOrientation.VERTICAL_SCREEN == orientation) View.VISIBLE else View.GONE
    }

    fun setOnSwitchListener(listener: OnSwitchListener) {
        switchListener = listener
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        refreshListener = listener
    }
}
