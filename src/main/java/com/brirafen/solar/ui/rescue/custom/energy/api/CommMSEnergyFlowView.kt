/*
 * Fills its frame with the layout_ms_flow_energy layout and answers EnergyFlowHost's lookups with
 * views from that layout. Only the refresh time, alarm icon, PV line, PV power and unit,
 * battery-one charge text and unit, and battery name, power and unit resolve to views; every other
 * host lookup returns null. Three extra methods that are not overrides expose the total output
 * line, power and unit. Each lookup runs findViewById again on every call, so nothing is cached
 * and the result reflects whatever the hierarchy holds at that moment.
 */
package com.brirafen.solar.ui.rescue.custom.energy.api

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.module_core.custom.shape.HFrameLayout
import com.brirafen.solar.R
import energyflow.EnergyFlowHost

class CommMSEnergyFlowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HFrameLayout(context, attrs, defStyleAttr), EnergyFlowHost {

    init {
        // Inflating with this as the root attaches the layout's views as children of this frame,
        // so every findViewById below searches them; because this runs in init, the views exist
        // before any lookup can be called.
        LayoutInflater.from(context).inflate(R.layout.layout_ms_flow_energy, this)
    }

    override fun refreshView(): TextView? = // 刷新时间
        findViewById(R.id.tv_refresh)
    override fun alarmView(): ImageView? = // 告警3角
        findViewById(R.id.iv_alarm_icon)
    /**
     * This variant has no meter icon, so the host gets null here, unlike
     * CommNotLoadEnergyFlowView, which finds iv_meter.
     */
    override fun meterLinkView(): ImageView? = // 表计图标
        null

    override fun pvLineView(): FlowLineView? = // PV连接线
        findViewById(R.id.iv_pv_liner)
    override fun pvPowerView(): TextView? = // pv功率
        findViewById(R.id.tv_pv_power)

    // 单电池布局
    override fun battery1BlockView(): LinearLayout? = // 1电池布局
        null
    /**
     * Only battery one's charge text and unit are wired; the battery-one block above returns null,
     * so these texts come without a container view.
     */
    override fun battery1UnitView(): TextView? = // 电池1电量百分比
        findViewById(R.id.tv_battery1_soc_unit)
    override fun battery1TextView(): TextView? = // 电池1电量
        findViewById(R.id.tv_battery1_soc)

    //双电池辅助布局
    override fun battery2BlockView(): LinearLayout? = // 2电池布局
        null

    /**
     * The dual-battery wrapper and battery two's texts are all null, so this view offers charge
     * text for one battery only.
     */
    override fun getBatteryWayLayout(): LinearLayout? = // 电池辅助布局
        null
    override fun battery2UnitView(): TextView? = // 电池2电量百分比
        null
    override fun battery2TextView(): TextView? = // 电池2电量
        null

    /**
     * No battery connecting line is given here, though the battery name, power and unit below are;
     * CommPBEnergyFlowView returns iv_battery_liner for the same lookup.
     */
    override fun batteryLineView(): FlowLineView? = // 电池连接线
        null
    override fun batteryResourceView(): TextView? = // 电池名字
        findViewById(R.id.tv_battery_resource)

    override fun batteryPowerUnitView(): TextView? = // 电池功率单位
        findViewById(R.id.tv_battery_power_unit)
    override fun batteryPowerView(): TextView? = // 电池功率
        findViewById(R.id.tv_battery_power)

    /**
     * From here down, every host lookup except pvPowerUnitView returns null: grid, lamp, backup,
     * generator, second output, mini inverter, comm port, meter, charging, mains and AC-input
     * parts, and all the full-section views.
     */
    override fun gridLineView(): FlowLineView? = // Grid连接线
        null
    override fun acInputResourceView(): TextView? = // grid 名字
        null
    override fun acInputPowerUnitView(): TextView? = // grid功率单位
        null
    override fun acInputPowerView(): TextView? = // grid功率
        null

    override fun lampLineView(): FlowLineView? =
        null
    override fun lampBlockView(): LinearLayout? =
        null
    override fun lampPowerView(): TextView? =
        null
    override fun lampPowerUnitView(): TextView? =
        null
    override fun backUpLineView(): FlowLineView? =
        null
    override fun backUpPowerView(): TextView? =
        null
    override fun backUpPowerUnitView(): TextView? =
        null
    override fun genLineView(): FlowLineView? = // GEN连接线
        null
    override fun genBlockView(): LinearLayout? = // GEN布局
        null
    override fun genPowerView(): TextView? = // GEN功率
        null
    override fun genPowerUnitView(): TextView? = // GEN功率单位
        null
    /**
     * These total-output accessors are not overrides, so they are reachable only through this
     * class type. Their non-null return types require the ids to exist in the inflated layout; if
     * one is missing, the null from findViewById fails Kotlin's null check and throws at the call.
     */
    fun totalOutputLineView(): FlowLineView = // ms 连接线
        findViewById(R.id.iv_output_liner)
    fun totalOutputPowerView(): TextView = // ms 功率
        findViewById(R.id.tv_ms_output_power)

    fun totalOutputPowerUnitView(): TextView = // ms 功率单位
        findViewById(R.id.tv_ms_output_power_unit)
    override fun outTwoView(): ImageView? =
        null
    override fun miniInvLineView(): FlowLineView? =
        null
    override fun miniInvBlockView(): LinearLayout? =
        null
    override fun miniInvPowerView(): TextView? =
        null
    override fun miniInvPowerUnitView(): TextView? =
        null
    override fun commPortBlockView(): LinearLayout? =
        null
    override fun commPortLineView(): FlowLineView? =
        null
    override fun commPortPowerView(): TextView? =
        null
    override fun commPortPowerUnitView(): TextView? =
        null

    override fun meterPowerView(): TextView? =
        null
    override fun meterLineView(): FlowLineView? =
        null
    override fun chargingBlockView(): LinearLayout? =
        null

    override fun meterPowerUnitView(): TextView? =
        null
    override fun chargingLineView(): FlowLineView? =
        null
    /**
     * This is a plain property rather than an override, and its getter returns null on every read.
     */
    val spareLayout2: LinearLayout?
        get() = null

    override fun chargingPowerView(): TextView? =
        null
    override fun mainsLineView(): FlowLineView? =
        null

    override fun chargingPowerUnitView(): TextView? =
        null
    override fun acInputLineView(): FlowLineView? =
        null

    override fun pvPowerUnitView(): TextView? = // Pv功率单位
        findViewById(R.id.tv_pv_power_unit)
    /**
     * Every full-section lookup in this class returns null, PV included; CommPBEnergyFlowView
     * instead returns full_pv_layout for getFullPVView.
     */
    override fun getFullPVView(): View? =
        null

    override fun getFullGridView(): View? =
        null

    override fun getFullBackUpView(): View? =
        null

    override fun getFullGenView(): View? =
        null

    override fun getFullBatteryView(): View? =
        null

    override fun getFullHomeView(): View? =
        null

    override fun getFullMiniInvView(): View? =
        null

    /**
     * fullMPPTInvView, fullMIInvView and fullCommInvView are plain properties, not overrides; each
     * getter returns null on every read.
     */
    val fullMPPTInvView: View?
        get() = null

    val fullMIInvView: View?
        get() = null

    override fun getFullLampView(): View? =
        null

    override fun getFullCommPortView(): View? =
        null

    override fun getFullMIOutView(): View? =
        null

    val fullCommInvView: View?
        get() = null
}
