/*
 * Fills its frame with layout_pb_flow_energy and answers EnergyFlowHost's lookups from it. Those
 * lookups cover the refresh time, alarm icon, PV line, power and unit, battery one's charge text
 * and unit, and the battery line, name, power and unit. Every other host lookup returns null
 * except getFullPVView and getFullBatteryView, which return full_pv_layout and layout_grid. A
 * fullCommInvView property that is not an override exposes layout_ms. Each lookup runs
 * findViewById on every call, with no caching.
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

class CommPBEnergyFlowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HFrameLayout(context, attrs, defStyleAttr), EnergyFlowHost {

    init {
        // The inflated views become children of this frame during construction, so the lookups
        // below can find them by id once the constructor returns.
        LayoutInflater.from(context).inflate(R.layout.layout_pb_flow_energy, this)
    }

    override fun refreshView(): TextView? = // 刷新时间
        findViewById(R.id.tv_refresh)
    override fun alarmView(): ImageView? = // 告警3角
        findViewById(R.id.iv_alarm_icon)
    /**
     * This variant has no meter icon, so callers receive null.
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
     * Battery one's charge text and unit are wired, while the battery-one block above returns
     * null, so these texts come without a container view.
     */
    override fun battery1UnitView(): TextView? = // 电池1电量百分比
        findViewById(R.id.tv_battery1_soc_unit)
    override fun battery1TextView(): TextView? = // 电池1电量
        findViewById(R.id.tv_battery1_soc)

    //双电池辅助布局
    override fun battery2BlockView(): LinearLayout? = // 2电池布局
        null

    /**
     * Every dual-battery lookup returns null here: the auxiliary wrapper and battery two's unit
     * and text.
     */
    override fun getBatteryWayLayout(): LinearLayout? = // 电池辅助布局
        null
    override fun battery2UnitView(): TextView? = // 电池2电量百分比
        null
    override fun battery2TextView(): TextView? = // 电池2电量
        null

    /**
     * Unlike CommMSEnergyFlowView, this variant supplies a battery connecting line,
     * iv_battery_liner, alongside the battery name, power and unit.
     */
    override fun batteryLineView(): FlowLineView? = // 电池连接线
        findViewById(R.id.iv_battery_liner)
    override fun batteryResourceView(): TextView? = // 电池名字
        findViewById(R.id.tv_battery_resource)

    override fun batteryPowerUnitView(): TextView? = // 电池功率单位
        findViewById(R.id.tv_battery_power_unit)
    override fun batteryPowerView(): TextView? = // 电池功率
        findViewById(R.id.tv_battery_power)

    /**
     * From here to pvPowerUnitView, every host lookup returns null: grid, lamp, backup, generator,
     * second output, mini inverter, comm port, meter, charging, mains and AC-input parts.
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
     * This is a plain property, not an override, and its getter returns null on every read.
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
     * This is the PV full-section view, resolved from the same full_pv_layout id that
     * CommNotLoadEnergyFlowView uses.
     */
    override fun getFullPVView(): View? =
        findViewById(R.id.full_pv_layout)

    override fun getFullGridView(): View? =
        null

    override fun getFullBackUpView(): View? =
        null

    override fun getFullGenView(): View? =
        null

    /**
     * The battery full section is resolved from the id layout_grid. Because every grid lookup in
     * this class returns null, layout_grid is reached only through this method.
     */
    override fun getFullBatteryView(): View? =
        findViewById(R.id.layout_grid)

    override fun getFullHomeView(): View? =
        null

    override fun getFullMiniInvView(): View? =
        null

    val fullMPPTInvView: View?
        get() = null

    val fullMIInvView: View?
        get() = null

    /**
     * Of the three plain inverter properties, only this one resolves a view, layout_ms;
     * fullMPPTInvView and fullMIInvView return null. Because it is not an override, it is
     * reachable only through this class type.
     */
    val fullCommInvView: View?
        get() = findViewById(R.id.layout_ms)

    override fun getFullLampView(): View? =
        null

    override fun getFullCommPortView(): View? =
        null

    override fun getFullMIOutView(): View? =
        null
}
