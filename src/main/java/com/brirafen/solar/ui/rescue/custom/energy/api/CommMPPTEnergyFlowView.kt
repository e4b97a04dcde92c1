/*
 * Adapts the MPPT energy-flow layout to EnergyFlowHost. Init inflates it into this frame. The
 * overrides return children for the PV, AC input and mains, battery power and first-battery, meter
 * icon and refresh slots, and the remaining slots return null. Extra non-null accessors outside
 * the interface expose the grid container as a three-phase view, the grid liner under a second
 * name, and the AC output line with its power value and unit. Each call repeats the findViewById
 * search, and every full-view method returns null.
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

class CommMPPTEnergyFlowView @JvmOverloads constructor(

    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0

) : HFrameLayout(context, attrs, defStyleAttr), EnergyFlowHost {

    /**
     * Attaches the MPPT layout's children under this view; no accessor below can find anything
     * until this has run.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_flow_mppt_energy, this)
    }

    /**
     * It is typed non-null, so it relies on the grid container id existing in the layout.
     * getFullGridView returns null even though this container is present.
     */
    fun ctThreePhaseView(): LinearLayout =
        findViewById(R.id.layout_grid)

    /**
     * Only the first battery's SOC text and unit are supplied; both second-battery slots return
     * null.
     */
    override fun battery2TextView(): TextView? {
        return null
    }

    override fun battery1TextView(): TextView? {
        return findViewById(R.id.tv_battery1_soc)
    }

    override fun backUpPowerView(): TextView? {
        return null
    }

    override fun acInputPowerView(): TextView? {
        return findViewById(R.id.tv_grid_power)
    }

    override fun acInputPowerUnitView(): TextView? {
        return findViewById(R.id.tv_grid_power_unit)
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

    override fun pvPowerView(): TextView? {
        return findViewById(R.id.tv_pv_power)
    }

    override fun pvPowerUnitView(): TextView? {
        return findViewById(R.id.tv_pv_power_unit)
    }

    /**
     * No AC input line is supplied, but the grid liner is returned by mainsLineView and again by
     * ctThreePhaseLineView.
     */
    override fun acInputLineView(): FlowLineView? {
        return null
    }

    override fun battery1UnitView(): TextView? {
        return findViewById(R.id.tv_battery1_soc_unit)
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

    /**
     * This is the same view that ctThreePhaseLineView returns, so changes made through either name
     * apply to one line.
     */
    override fun mainsLineView(): FlowLineView? {
        return findViewById(R.id.iv_grid_liner)
    }

    override fun lampBlockView(): LinearLayout? {
        return null
    }

    override fun lampPowerView(): TextView? {
        return null
    }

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

    /**
     * The AC input resource text is filled together with the AC input value and unit above.
     */
    override fun acInputResourceView(): TextView? {
        return findViewById(R.id.tv_grid_resource)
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
        return findViewById(R.id.tv_battery_resource)
    }

    /**
     * The battery-way container is supplied, but battery1BlockView and battery2BlockView below
     * return null, so callers cannot reach the individual way blocks in this layout.
     */
    override fun getBatteryWayLayout(): LinearLayout? {
        return findViewById(R.id.layout_battery_way)
    }

    override fun battery1BlockView(): LinearLayout? {
        return null
    }

    override fun battery2BlockView(): LinearLayout? {
        return null
    }

    override fun batteryPowerUnitView(): TextView? {
        return findViewById(R.id.tv_battery_power_unit)
    }

    override fun batteryPowerView(): TextView? {
        return findViewById(R.id.tv_battery_power)
    }

    override fun alarmView(): ImageView? {
        return null
    }

    override fun refreshView(): TextView? {
        return findViewById(R.id.tv_refresh)
    }

    override fun meterPowerUnitView(): TextView? {
        return null
    }

    /**
     * The meter slot supplies only its link icon; the meter power value and unit both return null.
     */
    override fun meterLinkView(): ImageView? {
        return findViewById(R.id.iv_meter)
    }

    override fun batteryLineView(): FlowLineView? {
        return findViewById(R.id.iv_battery_liner)
    }
    /**
     * It is non-null and shares the grid liner with mainsLineView, which makes it a second handle
     * on the same line.
     */
    fun ctThreePhaseLineView(): FlowLineView {
        return findViewById(R.id.iv_grid_liner)
    }
    /**
     * The AC output line and its power text views are reachable only through this concrete type
     * and are typed non-null, so their ids must be present in the inflated layout.
     */
    fun acOutputLineView(): FlowLineView {
        return findViewById(R.id.iv_output_liner)
    }

    fun acOutputPowerUnitView(): TextView {
        return findViewById(R.id.tv_mic_power_unit)
    }

    fun acOutputPowerView(): TextView {
        return findViewById(R.id.tv_mic_power)
    }

    /**
     * It is not an override and, like every full-view method in this class, returns null.
     */
    fun getFullMIInvView(): View? {
        return null
    }

    override fun getFullMIOutView(): View? {
        return null
    }

    override fun getFullPVView(): View? {
        return null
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

    override fun getFullCommPortView(): View? {
        return null
    }

    fun getFullMPPTInvView(): View? {
        return null
    }

    override fun getFullMiniInvView(): View? {
        return null
    }

    override fun getFullBackUpView(): View? {
        return null
    }

    /**
     * It is not an override and always returns null.
     */
    fun getFullCommInvView(): View? {
        return null
    }

    /**
     * It returns null even though ctThreePhaseView exposes the same grid container.
     */
    override fun getFullGridView(): View? {
        return null
    }
    override fun getFullGenView(): View? {
        return null
    }
}
