/*
 * Adapts the micro-inverter energy-flow layout to EnergyFlowHost. Init inflates the layout into
 * this frame. The overrides return children only for the PV text and line slots, the alarm icon,
 * the full PV view and the full MI output view; every other override returns null. Extra members
 * outside the interface expose the total output line, its power value and unit, and the full MI
 * inverter container, so callers need a reference of this class type. Lookups are not cached and
 * depend on the inflation in init having already run.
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

class CommMIInvEnergyFlowView @JvmOverloads constructor(

    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0

) : HFrameLayout(context, attrs, defStyleAttr), EnergyFlowHost {

    /**
     * The two-argument inflate attaches the layout's children to this view, which is what lets the
     * lookups below find them.
     */
    init {
        LayoutInflater.from(context)
            .inflate(
                R.layout.layout_mi_inv_flow_energy,
                this,
            )
    }

    /**
     * It is declared non-null, unlike the nullable interface slots, so callers use it without a
     * null check. It therefore relies on the output liner id being present in the inflated layout,
     * as do the two text accessors below.
     */
    fun miTotalOutputLineView(): FlowLineView =
        findViewById(R.id.iv_output_liner)

    fun miTotalOutputPowerUnitView(): TextView {
        return findViewById(R.id.tv_ms_output_power_unit)
    }

    fun miTotalOutputPowerView(): TextView {
        return findViewById(R.id.tv_ms_output_power)
    }

    /**
     * Every battery slot returns null here, including the unit, block, power and line slots
     * further down, so a caller filling this host gets nothing back for any battery field.
     */
    override fun battery2TextView(): TextView? {
        return null
    }

    override fun battery1TextView(): TextView? {
        return null
    }

    override fun backUpPowerView(): TextView? {
        return null
    }

    override fun acInputPowerView(): TextView? {
        return null
    }

    override fun acInputPowerUnitView(): TextView? {
        return null
    }

    override fun genPowerView(): TextView? {
        return null
    }

    override fun genPowerUnitView(): TextView? {
        return null
    }

    override fun meterPowerView(): TextView? {
        return null
    }

    override fun miniInvPowerView(): TextView? {
        return null
    }

    override fun miniInvPowerUnitView(): TextView? {
        return null
    }

    /**
     * The PV value, unit and line are among the few interface slots this layout fills.
     */
    override fun pvPowerView(): TextView? {
        return findViewById(R.id.tv_pv_power)
    }

    override fun pvPowerUnitView(): TextView? {
        return findViewById(R.id.tv_pv_power_unit)
    }

    override fun acInputLineView(): FlowLineView? {
        return null
    }

    override fun battery1UnitView(): TextView? {
        return null
    }

    override fun battery2UnitView(): TextView? {
        return null
    }

    override fun gridLineView(): FlowLineView? {
        return null
    }

    override fun pvLineView(): FlowLineView? {
        return findViewById(R.id.iv_pv_liner)
    }

    override fun mainsLineView(): FlowLineView? {
        return null
    }

    override fun lampBlockView(): LinearLayout? {
        return null
    }

    override fun lampPowerView(): TextView? {
        return null
    }

    /**
     * It is not an override and always returns null.
     */
    fun getGridLayout(): LinearLayout? {
        return null
    }

    override fun chargingPowerView(): TextView? {
        return null
    }

    override fun chargingBlockView(): LinearLayout? {
        return null
    }

    override fun backUpLineView(): FlowLineView? {
        return null
    }

    override fun genBlockView(): LinearLayout? {
        return null
    }

    override fun genLineView(): FlowLineView? {
        return null
    }

    override fun meterLineView(): FlowLineView? {
        return null
    }

    override fun lampLineView(): FlowLineView? {
        return null
    }

    override fun chargingLineView(): FlowLineView? {
        return null
    }

    override fun commPortLineView(): FlowLineView? {
        return null
    }

    override fun miniInvLineView(): FlowLineView? {
        return null
    }

    override fun commPortBlockView(): LinearLayout? {
        return null
    }

    override fun commPortPowerView(): TextView? {
        return null
    }

    override fun commPortPowerUnitView(): TextView? {
        return null
    }

    override fun miniInvBlockView(): LinearLayout? {
        return null
    }

    override fun outTwoView(): ImageView? {
        return null
    }

    override fun acInputResourceView(): TextView? {
        return null
    }

    override fun backUpPowerUnitView(): TextView? {
        return null
    }

    override fun lampPowerUnitView(): TextView? {
        return null
    }

    override fun chargingPowerUnitView(): TextView? {
        return null
    }

    override fun batteryResourceView(): TextView? {
        return null
    }

    override fun getBatteryWayLayout(): LinearLayout? {
        return null
    }

    override fun battery1BlockView(): LinearLayout? {
        return null
    }

    override fun battery2BlockView(): LinearLayout? {
        return null
    }

    override fun batteryPowerUnitView(): TextView? {
        return null
    }

    override fun batteryPowerView(): TextView? {
        return null
    }

    /**
     * The alarm icon is filled here even though the refresh, meter and other status slots below
     * return null.
     */
    override fun alarmView(): ImageView? {
        return findViewById(R.id.iv_alarm_icon)
    }

    override fun refreshView(): TextView? {
        return null
    }

    override fun meterPowerUnitView(): TextView? {
        return null
    }

    override fun meterLinkView(): ImageView? {
        return null
    }

    override fun batteryLineView(): FlowLineView? {
        return null
    }

    /**
     * It is not an override, so it is reachable only through this class. It returns the MI
     * container, which no interface slot exposes.
     */
    fun getFullMIInvView(): View? {
        return findViewById(R.id.layout_ms)
    }

    fun getFullCommInvView(): View? {
        return null
    }

    /**
     * The grid container is handed out here as the MI output view, while getFullGridView returns
     * null, so that container is reachable only through this slot.
     */
    override fun getFullMIOutView(): View? {
        return findViewById(R.id.layout_grid)
    }

    fun getFullMPPTInvView(): View? {
        return null
    }

    override fun getFullMiniInvView(): View? {
        return null
    }

    /**
     * The full PV view is the only full-view override besides the MI output that returns a child.
     */
    override fun getFullPVView(): View? {
        return findViewById(R.id.full_pv_layout)
    }

    override fun getFullHomeView(): View? {
        return null
    }
    override fun getFullBatteryView(): View? {
        return null
    }
    override fun getFullLampView(): View? {
        return null
    }
    override fun getFullGenView(): View? {
        return null
    }
    override fun getFullCommPortView(): View? {
        return null
    }
    override fun getFullGridView(): View? {
        return null
    }
    override fun getFullBackUpView(): View? {
        return null
    }
}
