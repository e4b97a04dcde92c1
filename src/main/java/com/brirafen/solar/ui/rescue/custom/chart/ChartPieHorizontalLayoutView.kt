/*
 * Shows two energy breakdowns for a plant, each as a ring built with ProgressCustomView and a set
 * of labelled values. The first holds load consumption, battery charging and feed output; the
 * second holds PV electricity, battery discharge and grid input. updateTitleAndPlant stores the
 * plant id and title and then calls requestPieData, which tab clicks and calendar choices also
 * call. Each response rebuilds the tab grid, sets tab and calendar visibility, resets every value
 * to zero, overwrites values from fields matched by name, and then feeds the collected numbers to
 * both rings. plantIDValue is shared by all requests, so a request made before updateTitleAndPlant
 * sends an empty plant id.
 */
package com.brirafen.solar.ui.rescue.custom.chart

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.DataMateApi
import com.android.module_core.custom.shape.HFrameLayout
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.AppTools
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.chart.api.CustomCalendarButtonView
import com.brirafen.solar.custom.progress.ProgressCustomView
import com.brirafen.solar.model.entity.DataMateCoordinateRootEntity
import java.math.BigDecimal
import java.util.Calendar

class ChartPieHorizontalLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Views resolve lazily through findViewById, so none of them may be read before the inflate in
     * init has added the layout to this view.
     */
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val recyclerTabView: RecyclerView by lazy { findViewById(R.id.recycler_tab_view) }
    private val frameTabLayout: FrameLayout by lazy { findViewById(R.id.fragment_tab) }

    /**
     * Holds the tabs taken from each response's header; both the click listener and onSuccess read
     * from this one adapter.
     */
    private val chooseTabAdapter by lazy { ChartTabAdapter(context) }

    private val calendarView: CustomCalendarButtonView by lazy { findViewById(R.id.calendar_view) }

    private val tvGenerationCountLabel: TextView by lazy { findViewById(R.id.tv_generation_count_label) }
    private val tvGenerationCountCount: TextView by lazy { findViewById(R.id.tv_generation_count) }
    private val tvGenerationCountCountUnit: TextView by lazy { findViewById(R.id.tv_generation_count_unit) }
    private val progressLayoutView1: ProgressCustomView by lazy { findViewById(R.id.progress_layout_view1) }
    private val tvConsumptionLabel: TextView by lazy { findViewById(R.id.tv_consumption_label) }
    private val tvConsumption: TextView by lazy { findViewById(R.id.tv_consumption) }
    private val tvChargingLabel: TextView by lazy { findViewById(R.id.tv_charging_label) }
    private val tvCharging: TextView by lazy { findViewById(R.id.tv_charging) }
    private val tvConnectionLabel: TextView by lazy { findViewById(R.id.tv_connection_label) }
    private val tvConnection: TextView by lazy { findViewById(R.id.tv_connection) }

    private val tvLoadLabel: TextView by lazy { findViewById(R.id.tv_load_label) }
    private val tvLoadCount: TextView by lazy { findViewById(R.id.tv_load_count) }
    private val tvLoadCountUnit: TextView by lazy { findViewById(R.id.tv_load_unit) }
    private val progressLayoutView2: ProgressCustomView by lazy { findViewById(R.id.progress_layout_view2) }
    private val tvGenerationLabel: TextView by lazy { findViewById(R.id.tv_generation_label) }
    private val tvGeneration: TextView by lazy { findViewById(R.id.tv_generation) }
    private val tvDischargeLabel: TextView by lazy { findViewById(R.id.tv_discharge_label) }
    private val tvDischarge: TextView by lazy { findViewById(R.id.tv_discharge) }
    private val tvElectricityLabel: TextView by lazy { findViewById(R.id.tv_electricity_label) }
    private val tvElectricity: TextView by lazy { findViewById(R.id.tv_electricity) }

    /**
     * Mutable holder for the current plant id, which stays in a val: updateTitleAndPlant clears
     * and refills it, and it stays empty when the given id is null or empty.
     */
    private val plantIDValue by lazy { StringBuilder() }

    /**
     * Client for the coordinate request; requestPieData is its only user here.
     */
    private val plantEditDao by lazy { DataMateApi() }

    init {
        // Inflation must come first, because the listener setup below reads lazy views and the
        // adapter, and those views only exist after this call.
        LayoutInflater.from(context).inflate(R.layout.layout_energy_option, this)

        // A tab click requests again with that tab's own time dimension and passes false, so the
        // request dialog is shown.
        chooseTabAdapter.setOnItemClickListener { position ->
            val dataItem = chooseTabAdapter.getItem(position) as ChartTabAdapter.ChartTabItem
            requestPieData(dataItem.chooseTabValue(), false)
        }
        // A calendar change requests again with the adapter's default tab value, not a value
        // remembered from the last clicked tab.
        calendarView.setOnChooseCalendarListener(object : CustomCalendarButtonView.OnChooseCalendarListener {
            override fun onChooseCalendar(calendar: Calendar) {
                requestPieData(chooseTabAdapter.getDefaultTabValue(), false)
            }
        })
    }

    /**
     * When defaultChooseInitFlag is true the calendar interval is reset and the request runs
     * without a dialog; when false the calendar keeps its state and the dialog is shown.
     */
    fun updateTitleAndPlant(title: String?, plantID: String?, defaultChooseInitFlag: Boolean = true) {
        plantIDValue.setLength(0)
        if (!TextUtils.isEmpty(plantID)) {
            plantIDValue.append(plantID)
        }
        // The title is hidden when the null-normalised title text is empty.
        val tvTitleValue = AppTools.textNull(title)
        tvTitle.text = tvTitleValue
        tvTitle.visibility = if (TextUtils.isEmpty(tvTitleValue)) View.GONE else View.VISIBLE

        if (defaultChooseInitFlag) {
            calendarView.resetInterval()
        }
        // No tab value is passed here, since tabs are only known once a response has filled the
        // adapter.
        requestPieData("", defaultChooseInitFlag)
    }

    /**
     * The query date is the calendar's current time in milliseconds, so the calendar must be set
     * up before any request; the dialog is shown only when defaultChooseInitFlag is false.
     */
    private fun requestPieData(timeDimension: String, defaultChooseInitFlag: Boolean) {

        val queryDate = calendarView.currentCalendar.timeInMillis

        plantEditDao.getDataMateCoordinate(
            plantIDValue.toString(),
            timeDimension,
            queryDate,
            "2"
        ).`as`(RxLifecycleUtil.bindLifecycle()).subscribe(object : HttpObserver<DataMateCoordinateRootEntity>(
            HttpObserver.Builder().setShowDialog(!defaultChooseInitFlag)
        ) {


            // t may be null; resetData then receives a null header.
            override fun onSuccess(t: DataMateCoordinateRootEntity?) {
                chooseTabAdapter.resetData(t?.header)
                // The span count equals the tab count, so all tabs sit in one row, and it is
                // clamped to 1 because GridLayoutManager rejects a span count below 1. For
                // example, 3 tabs give 3 columns and 0 tabs give 1.
                var defaultSpanCount = if (chooseTabAdapter.count == 0) 1 else chooseTabAdapter.count
                // A new manager is attached on each response, with vertical scrolling turned off
                // so the tab grid stays fixed inside the layout.
                val linearLayoutManager  = object : GridLayoutManager(context, defaultSpanCount) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                recyclerTabView.layoutManager = linearLayoutManager
                recyclerTabView.adapter = chooseTabAdapter

                // With 0 or 1 tab there is nothing to choose, so the tab area is hidden; 2 or more
                // tabs show it.
                frameTabLayout.visibility = if (chooseTabAdapter.count <= 1) View.GONE else View.VISIBLE

                // The calendar is only updated while tabs are visible; otherwise it keeps its
                // previous visibility and format. INVISIBLE keeps its space in the layout.
                if (frameTabLayout.visibility == View.VISIBLE) {
                    val defaultItem = chooseTabAdapter.findDefaultItem()
                    calendarView.visibility =
                        if (defaultItem?.chooseCanShowCalendar() == true) View.VISIBLE else View.INVISIBLE
                    // Falls back to calendar type 0 and the "yyyy-MM-dd" format when there is no
                    // default item or it has no format.
                    calendarView.showFormatValue(
                        defaultItem?.chooseCalendarType() ?: 0,
                        AppTools.textNullValue(defaultItem?.chooseTabFormatValue(), "yyyy-MM-dd")
                    )
                }


                // Every value is reset to "0 W" before the fields are read, with the span
                // colouring only the first character, the "0". A field missing from this response
                // therefore shows zero rather than the previous response's value.
                var consumptionValueF = BigDecimal.ZERO
                val textW = SpannableString("0 W")
                textW.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF02A7F0")),
                    0,
                    "0".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvConsumption.text = textW

                // Collects the batteryCharging value, used as the second slice of the first ring.
                var airConditionerValueF = BigDecimal.ZERO
                val textW3 = SpannableString("0 W")
                textW3.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF81D3F8")),
                    0,
                    "0".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvCharging.text = textW3

                // Collects the feedOutput value, used as the third slice of the first ring.
                var otherValueF = BigDecimal.ZERO
                val textW2 = SpannableString("0 W")
                textW2.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF95F204")),
                    0,
                    "0".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvConnection.text = textW2


                // Collects the pvElectricity value, used as the first slice of the second ring.
                var pvElectricityF = BigDecimal.ZERO
                val textW5 = SpannableString("0 W")
                textW5.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF02A7F0")),
                    0,
                    "0".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvGeneration.text = textW5


                // Collects the batteryDischarge value, used as the second slice of the second
                // ring.
                var batteryDischargeF = BigDecimal.ZERO
                val textW4 = SpannableString("0 W")
                textW4.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF81D3F8")),
                    0,
                    "0".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvDischarge.text = textW4


                // Collects the gridInput value, used as the third slice of the second ring.
                var gridInputF = BigDecimal.ZERO
                val textW6= SpannableString("0 W")
                textW6.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFEC808D")),
                    0,
                    "0".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvElectricity.text = textW6

                // The two headline counts and their units are reset here, but the label views are
                // not, so labels keep the text from the last response that set them.
                tvGenerationCountCount.text = "0"
                tvGenerationCountCountUnit.text = "W"
                tvLoadCount.text = "0"
                tvLoadCountUnit.text = "W"




                // Fill labels, values and pie slices from the returned fields
                if (t != null && t!!.storageMateDTOS != null && t!!.storageMateDTOS.size > 0) {
                    // Each bean is matched on its exact field name, and continue skips the
                    // remaining checks. Fields that match nothing are ignored, and a repeated
                    // field overwrites the earlier one because the later bean is applied last.
                    for (bean in t!!.storageMateDTOS) {
                        if ("pvGenUsage" == bean.field) {
                            // The headline labels get a full-width colon appended; the unit is
                            // null-normalised before display.
                            tvGenerationCountLabel.text = bean.dataLabelValue() + "："
                            tvGenerationCountCount.text = bean.dataPieTextValue()
                            tvGenerationCountCountUnit.text = AppTools.textNull(bean.unit)
                            continue
                        }


                        // tLoad supplies the headline count and unit next to the second ring.
                        if ("tLoad" == bean.field) {
                            tvLoadLabel.text = bean.dataLabelValue() + "："
                            tvLoadCount.text = bean.dataPieTextValue()
                            tvLoadCountUnit.text = AppTools.textNull(bean.unit)
                            continue
                        }


                        // Breakdown rows show the label without a colon and a styled span, and
                        // they also keep the numeric value for the ring.
                        if ("loadConsumption" == bean.field) {
                            tvConsumptionLabel.text = bean.dataLabelValue()
                            tvConsumption.text = bean.getTextSpan()
                            consumptionValueF = bean.dataPieValue()
                            continue
                        }

                        if ("batteryCharging" == bean.field) {
                            tvChargingLabel.text = bean.dataLabelValue()
                            tvCharging.text = bean.getTextSpan()
                            airConditionerValueF = bean.dataPieValue()
                            continue
                        }



                        if ("feedOutput" == bean.field) {
                            tvConnectionLabel.text = bean.dataLabelValue()
                            tvConnection.text = bean.getTextSpan()
                            otherValueF = bean.dataPieValue()
                            continue
                        }


                        if ("pvElectricity" == bean.field) {
                            tvGenerationLabel.text = bean.dataLabelValue()
                            tvGeneration.text = bean.getTextSpan()
                            pvElectricityF = bean.dataPieValue()
                            continue
                        }



                        if ("batteryDischarge" == bean.field) {
                            tvDischargeLabel.text = bean.dataLabelValue()
                            tvDischarge.text = bean.getTextSpan()
                            batteryDischargeF = bean.dataPieValue()
                            continue
                        }


                        // This is the last check in the loop, so it needs no continue.
                        if ("gridInput" == bean.field) {
                            tvElectricityLabel.text = bean.dataLabelValue()
                            tvElectricity.text = bean.getTextSpan()
                            gridInputF = bean.dataPieValue()
                        }

                    }
                }
                    // The rings are rebuilt on every success, even when the list was empty, in
                    // which case every slice is zero. Slice order is fixed: for loadConsumption
                    // 300, batteryCharging 100 and feedOutput absent, the first ring receives
                    // [300, 100, 0].
                    val pieEntityList = ArrayList<ProgressCustomView.RoundEntity>()
                    pieEntityList.add(
                        ProgressCustomView.RoundEntity(
                            consumptionValueF.toFloat(),
                            R.color.color_FF02A7F0
                        )
                    )
                    pieEntityList.add(
                        ProgressCustomView.RoundEntity(
                            airConditionerValueF.toFloat(),
                            R.color.color_FF81D3F8
                        )
                    )
                    pieEntityList.add(ProgressCustomView.RoundEntity(otherValueF.toFloat(), R.color.color_FF95F204))
                    progressLayoutView1.addRoundEntity(pieEntityList)



                    // The second ring takes PV electricity, battery discharge and grid input in
                    // that order, converted from BigDecimal to float.
                    val pieEntityList2 = ArrayList<ProgressCustomView.RoundEntity>()
                    pieEntityList2.add(
                        ProgressCustomView.RoundEntity(
                            pvElectricityF.toFloat(),
                            R.color.color_FF02A7F0
                        )
                    )
                    pieEntityList2.add(
                        ProgressCustomView.RoundEntity(
                            batteryDischargeF.toFloat(),
                            R.color.color_FF81D3F8
                        )
                    )
                    pieEntityList2.add(ProgressCustomView.RoundEntity(gridInputF.toFloat(), R.color.color_FFEC808D))
                    progressLayoutView2.addRoundEntity(pieEntityList2)

            }

        })
    }


}
