/*
 * Binds the parts of one energy-flow layout to the EnergyFlowHost contract, so shared flow code
 * can fill in lines, power values and blocks without knowing this layout. The layout is inflated
 * once at construction, and each getter then looks up its child by id on every call, with no
 * caching. Sections this layout lacks come back as null, or as unattached throwaway views for the
 * mini inverter. Callers must therefore expect null from any getter and skip that section.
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

/**
 * 公共型绑定
 */
class CommPlantEnergyFlowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HFrameLayout(context, attrs, defStyleAttr), EnergyFlowHost {

    /**
     * Inflating with this as the root attaches the layout's children to this view. It must happen
     * before any getter runs, since findViewById returns null until the children exist.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_plant_flow_energy, this)
    }

    /**
     * Every lookup runs findViewById again, so a caller that needs a view many times should keep
     * the result itself.
     */
    override fun acInputResourceView(): TextView? = findViewById(R.id.tv_grid_resource)

    override fun meterLineView(): FlowLineView? = findViewById(R.id.iv_load_flow)

    override fun meterPowerView(): TextView? = findViewById(R.id.tv_load_power)

    override fun meterPowerUnitView(): TextView? = findViewById(R.id.tv_load_power_unit)

    override fun alarmView(): ImageView? = findViewById(R.id.iv_alarm_icon)

    override fun meterLinkView(): ImageView? = findViewById(R.id.iv_meter)

    /**
     * Without override, Kotlin would reject any member whose signature matches one in
     * EnergyFlowHost, so these plain getters are extras of this class, not part of the contract.
     */
    fun getGenIcon(): ImageView? = null

    override fun pvLineView(): FlowLineView? = findViewById(R.id.iv_pv_liner)

    override fun pvPowerView(): TextView? = findViewById(R.id.tv_pv_power)

    override fun pvPowerUnitView(): TextView? = findViewById(R.id.tv_pv_power_unit)

    override fun getFullPVView(): View? = findViewById(R.id.full_pv_layout)

    override fun acInputLineView(): FlowLineView? = findViewById(R.id.liner_inv_energy_flow)

    override fun genLineView(): FlowLineView? = findViewById(R.id.iv_gen_flow)

    /**
     * The generator value, unit and block are null here even though genLineView looks up
     * iv_gen_flow, so only a line can be found for that section.
     */
    override fun genPowerView(): TextView? = null

    override fun genPowerUnitView(): TextView? = null

    override fun genBlockView(): LinearLayout? = null

    override fun getFullGenView(): View? = null

    /**
     * A null line tells the caller that this layout has no separate grid line; mainsLineView
     * supplies the line for layout_grid instead.
     */
    override fun gridLineView(): FlowLineView? = null

    /**
     * These extra getters all return null, so a caller that uses this class directly gets no home,
     * comm port or MPPT views from it.
     */
    fun getHomePowerText(): TextView? = null

    fun getHomePowerUnitText(): TextView? = null

    fun getHomeLayout(): LinearLayout? = null

    fun getCommPortText(): TextView? = null

    override fun miniInvLineView(): FlowLineView? = null

    fun getMpptFlowLine(): FlowLineView? = null

    // 该布局没有迷你逆变器区域，返回未挂载的视图
    override fun miniInvPowerView(): TextView? = TextView(context)

    /**
     * Each call builds a new view that is never added to the hierarchy. Text set on one instance
     * is lost and cannot be read back through a later call.
     */
    override fun miniInvPowerUnitView(): TextView? = TextView(context)

    /**
     * This block is likewise a fresh, detached LinearLayout on every call, so visibility changes
     * on it have no effect on screen.
     */
    override fun miniInvBlockView(): LinearLayout? = LinearLayout(context)

    override fun chargingLineView(): FlowLineView? = findViewById(R.id.iv_cs_flow)

    override fun chargingBlockView(): LinearLayout? = findViewById(R.id.layout_cs)

    override fun chargingPowerView(): TextView? = findViewById(R.id.tv_cs_power)

    override fun chargingPowerUnitView(): TextView? = findViewById(R.id.tv_cs_power_unit)

    override fun batteryLineView(): FlowLineView? = findViewById(R.id.iv_battery_liner)

    /**
     * This getter and getFullBatteryView both resolve layout_battery, so they return the same
     * child.
     */
    fun getBatteryLayout(): LinearLayout? = findViewById(R.id.layout_battery)

    override fun batteryResourceView(): TextView? = findViewById(R.id.tv_battery_resource)

    override fun batteryPowerView(): TextView? = findViewById(R.id.tv_battery_power)

    override fun batteryPowerUnitView(): TextView? = findViewById(R.id.tv_battery_power_unit)

    override fun getFullBatteryView(): View? = findViewById(R.id.layout_battery)

    override fun mainsLineView(): FlowLineView? = findViewById(R.id.iv_grid_liner)

    override fun acInputPowerView(): TextView? = findViewById(R.id.tv_grid_power)

    override fun acInputPowerUnitView(): TextView? = findViewById(R.id.tv_grid_power_unit)

    override fun getFullGridView(): View? = findViewById(R.id.layout_grid)

    /**
     * This getter finds iv_inv, which the interface getters here do not use.
     */
    fun getFullCommInvView(): View? = findViewById(R.id.iv_inv)

    /**
     * The two battery SOC slots each have a value view, a unit view and a block, found under
     * layout_battery_way.
     */
    override fun battery2TextView(): TextView? = findViewById(R.id.tv_battery2_soc)

    override fun battery2UnitView(): TextView? = findViewById(R.id.tv_battery2_soc_unit)

    override fun battery1TextView(): TextView? = findViewById(R.id.tv_battery1_soc)

    override fun battery1UnitView(): TextView? = findViewById(R.id.tv_battery1_soc_unit)

    override fun battery1BlockView(): LinearLayout? = findViewById(R.id.layout_1battery_way)

    override fun battery2BlockView(): LinearLayout? = findViewById(R.id.layout_2battery_way)

    override fun getBatteryWayLayout(): LinearLayout? = findViewById(R.id.layout_battery_way)

    override fun lampLineView(): FlowLineView? = findViewById(R.id.iv_lamp_flow)

    override fun lampBlockView(): LinearLayout? = findViewById(R.id.layout_lamp)

    override fun lampPowerView(): TextView? = findViewById(R.id.tv_lamp_power)

    override fun lampPowerUnitView(): TextView? = findViewById(R.id.tv_lamp_power_unit)

    override fun backUpPowerView(): TextView? = findViewById(R.id.tv_backUp_power)

    override fun backUpPowerUnitView(): TextView? = findViewById(R.id.tv_backUp_power_unit)

    override fun backUpLineView(): FlowLineView? = findViewById(R.id.flow_backUp_liner)

    /**
     * The full section views for backup, comm port, home, lamp and the inverter areas are null
     * here. For backup and lamp, only the individual line and value views above can be found.
     */
    override fun getFullBackUpView(): View? = null

    override fun getFullCommPortView(): View? = null

    override fun getFullHomeView(): View? = null

    override fun getFullLampView(): View? = null

    fun getFullMIInvView(): View? = null

    override fun getFullMIOutView(): View? = null

    fun getFullMPPTInvView(): View? = null

    override fun getFullMiniInvView(): View? = null
}
