/*
 * Supplies the children of one inflated energy-flow layout to the code that drives an
 * EnergyFlowHost. The init block inflates the layout into this frame. Each interface override then
 * looks up one child by id and returns it, or returns null for a slot this layout does not fill.
 * Nothing is cached, so every call runs a new findViewById search and sees the current tree.
 * Several methods return the same child under two names, such as a block view and its matching
 * full view, so a change made through one shows through the other.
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

class CommLoadEnergyFlowView @JvmOverloads constructor(

    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0

) : HFrameLayout(context, attrs, defStyleAttr), EnergyFlowHost {

    /**
     * The two-argument inflate uses this view as root and attaches the children directly under it.
     * Every lookup below depends on this having run, since findViewById returns null for an id
     * that is not in the hierarchy.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_load_flow_energy, this)
    }


    /**
     * The meter slot is filled by the load-power text views, and meterPowerView returns the
     * matching load value, so the value and unit for this slot both come from the load block.
     */
    override fun meterPowerUnitView(): TextView? {
        return findViewById(R.id.tv_load_power_unit)
    }

    override fun meterLinkView(): ImageView? {
        return findViewById(R.id.iv_meter)
    }

    override fun alarmView(): ImageView? {
        return findViewById(R.id.iv_alarm_icon)
    }

    override fun battery1TextView(): TextView? {
        return findViewById(R.id.tv_battery1_soc)
    }

    override fun battery2TextView(): TextView? {
        return findViewById(R.id.tv_battery2_soc)
    }

    override fun backUpPowerView(): TextView? {
        return findViewById(R.id.tv_backUp_power)
    }

    override fun acInputPowerView(): TextView? {
        return findViewById(R.id.tv_grid_power)
    }

    override fun acInputPowerUnitView(): TextView? {
        return findViewById(R.id.tv_grid_power_unit)
    }

    override fun genPowerView(): TextView? {
        return findViewById(R.id.tv_gen_power)
    }

    override fun genPowerUnitView(): TextView? {
        return findViewById(R.id.tv_gen_power_unit)
    }

    override fun meterPowerView(): TextView? {
        return findViewById(R.id.tv_load_power)
    }

    override fun miniInvPowerView(): TextView? {
        return findViewById(R.id.tv_mini_inv_power)
    }

    override fun miniInvPowerUnitView(): TextView? {
        return findViewById(R.id.tv_mini_inv_power_unit)
    }

    override fun pvPowerView(): TextView? {
        return findViewById(R.id.tv_pv_power)
    }

    override fun pvPowerUnitView(): TextView? {
        return findViewById(R.id.tv_pv_power_unit)
    }

    /**
     * The AC input line is the inverter flow line, while mainsLineView returns the grid liner, so
     * these two slots get different lines.
     */
    override fun acInputLineView(): FlowLineView? {
        return findViewById(R.id.liner_inv_energy_flow)
    }

    /**
     * This slot gets no line; the grid liner is handed out through mainsLineView instead.
     */
    override fun gridLineView(): FlowLineView? {
        return null
    }

    override fun pvLineView(): FlowLineView? {
        return findViewById(R.id.iv_pv_liner)
    }

    override fun mainsLineView(): FlowLineView? {
        return findViewById(R.id.iv_grid_liner)
    }

    /**
     * Returns the same child as getFullLampView, so hiding or changing it through either name
     * affects one view.
     */
    override fun lampBlockView(): LinearLayout? {
        return findViewById(R.id.layout_lamp)
    }

    override fun lampPowerView(): TextView? {
        return findViewById(R.id.tv_lamp_power)
    }

    /**
     * It has no override modifier, so it is not an interface member and can only be called through
     * this concrete type. It always returns null.
     */
    fun getGridLayout(): LinearLayout? {
        return null
    }

    override fun chargingPowerView(): TextView? {
        return findViewById(R.id.tv_cs_power)
    }

    override fun chargingBlockView(): LinearLayout? {
        return findViewById(R.id.layout_cs)
    }

    override fun backUpLineView(): FlowLineView? {
        return findViewById(R.id.flow_backUp_liner)
    }

    /**
     * Returns the same child as getFullGenView.
     */
    override fun genBlockView(): LinearLayout? {
        return findViewById(R.id.layout_gen)
    }

    override fun genLineView(): FlowLineView? {
        return findViewById(R.id.iv_gen_flow)
    }

    override fun meterLineView(): FlowLineView? {
        return findViewById(R.id.iv_load_flow)
    }

    override fun lampLineView(): FlowLineView? {
        return findViewById(R.id.iv_lamp_flow)
    }

    override fun chargingLineView(): FlowLineView? {
        return findViewById(R.id.iv_cs_flow)
    }

    override fun commPortLineView(): FlowLineView? {
        return findViewById(R.id.iv_port_flow)
    }

    override fun miniInvLineView(): FlowLineView? {
        return findViewById(R.id.iv_inv_flow)
    }

    /**
     * Returns the same child as getFullCommPortView.
     */
    override fun commPortBlockView(): LinearLayout? {
        return findViewById(R.id.layout_comm_port)
    }

    override fun commPortPowerView(): TextView? {
        return findViewById(R.id.tv_port_power)
    }

    override fun commPortPowerUnitView(): TextView? {
        return findViewById(R.id.tv_port_power_unit)
    }

    /**
     * Returns the same child as getFullMiniInvView.
     */
    override fun miniInvBlockView(): LinearLayout? {
        return findViewById(R.id.layout_mini_inv)
    }

    override fun outTwoView(): ImageView? {
        return findViewById(R.id.iv_out_two)
    }

    override fun acInputResourceView(): TextView? {
        return findViewById(R.id.tv_grid_resource)
    }

    override fun backUpPowerUnitView(): TextView? {
        return findViewById(R.id.tv_backUp_power_unit)
    }

    override fun lampPowerUnitView(): TextView? {
        return findViewById(R.id.tv_lamp_power_unit)
    }

    override fun chargingPowerUnitView(): TextView? {
        return findViewById(R.id.tv_cs_power_unit)
    }

    override fun batteryResourceView(): TextView? {
        return findViewById(R.id.tv_battery_resource)
    }

    override fun getBatteryWayLayout(): LinearLayout? {
        return findViewById(R.id.layout_battery_way)
    }

    /**
     * The two battery blocks are looked up separately from getBatteryWayLayout, so each battery
     * way can be shown or changed on its own.
     */
    override fun battery1BlockView(): LinearLayout? {
        return findViewById(R.id.layout_1battery_way)
    }

    override fun battery2BlockView(): LinearLayout? {
        return findViewById(R.id.layout_2battery_way)
    }

    override fun batteryPowerUnitView(): TextView? {
        return findViewById(R.id.tv_battery_power_unit)
    }

    override fun batteryPowerView(): TextView? {
        return findViewById(R.id.tv_battery_power)
    }

    override fun battery1UnitView(): TextView? {
        return findViewById(R.id.tv_battery1_soc_unit)
    }

    override fun battery2UnitView(): TextView? {
        return findViewById(R.id.tv_battery2_soc_unit)
    }

    override fun batteryLineView(): FlowLineView? {
        return findViewById(R.id.iv_battery_liner)
    }

    override fun refreshView(): TextView? {
        return findViewById(R.id.tv_refresh)
    }
    /**
     * The full home slot is filled by the load container.
     */
    override fun getFullHomeView(): View? {
        return findViewById(R.id.layout_load)
    }

    /**
     * This and getFullMPPTInvView are plain members, not overrides, and always return null in this
     * layout.
     */
    fun getFullMIInvView(): View? {
        return null
    }

    fun getFullMPPTInvView(): View? {
        return null
    }

    override fun getFullMIOutView(): View? {
        return null
    }

    /**
     * It is not an override, so only callers holding this concrete type reach it. Unlike the other
     * full views, it returns the inverter child.
     */
    fun getFullCommInvView(): View? {
        return findViewById(R.id.iv_inv)
    }

    override fun getFullMiniInvView(): View? {
        return findViewById(R.id.layout_mini_inv)
    }

    override fun getFullPVView(): View? {
        return findViewById(R.id.full_pv_layout)
    }

    override fun getFullGridView(): View? {
        return findViewById(R.id.layout_grid)
    }

    override fun getFullGenView(): View? {
        return findViewById(R.id.layout_gen)
    }

    override fun getFullBatteryView(): View? {
        return findViewById(R.id.layout_battery)
    }

    override fun getFullLampView(): View? {
        return findViewById(R.id.layout_lamp)
    }

    override fun getFullCommPortView(): View? {
        return findViewById(R.id.layout_comm_port)
    }

    override fun getFullBackUpView(): View? {
        return findViewById(R.id.full_backUp_layout)
    }
}
