/*
 * Lets one filling routine work across several energy-flow layouts by asking each layout for its
 * views through these getters. Every getter has a body that returns null, so an implementer
 * overrides only the parts its layout shows, and the caller must skip any null. The getters are
 * grouped by power source or load, each usually a value text, a unit text and a FlowLineView, with
 * whole-area views at the end.
 */
package energyflow

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brirafen.solar.ui.rescue.custom.energy.api.FlowLineView

/**
 * The views of one energy-flow layout that CommBaseEnergyFlowView fills. Each Comm*EnergyFlowView
 * returns the views its layout has; null means the layout has no such part.
 */
interface EnergyFlowHost {
    /**
     * Indicators that belong to no power group; a layout without them keeps the null defaults.
     */
    fun refreshView(): TextView? = null
    fun alarmView(): ImageView? = null
    fun meterLinkView(): ImageView? = null
    fun outTwoView(): ImageView? = null

    fun pvPowerView(): TextView? = null
    fun pvPowerUnitView(): TextView? = null
    fun pvLineView(): FlowLineView? = null

    /**
     * Two battery blocks plus a separate battery-way layout and line; each stays null where a
     * layout lacks it.
     */
    fun battery1BlockView(): LinearLayout? = null
    fun battery2BlockView(): LinearLayout? = null
    fun getBatteryWayLayout(): LinearLayout? = null
    fun getBatteryWayLiner(): FlowLineView? = null
    fun battery1TextView(): TextView? = null
    fun battery1UnitView(): TextView? = null
    fun battery2TextView(): TextView? = null
    fun battery2UnitView(): TextView? = null
    fun batteryPowerView(): TextView? = null
    fun batteryPowerUnitView(): TextView? = null
    fun batteryResourceView(): TextView? = null
    fun batteryLineView(): FlowLineView? = null

    /**
     * The grid side has three line getters (AC input, mains and grid), so a layout may override
     * one, several or none of them.
     */
    fun acInputPowerView(): TextView? = null
    fun acInputPowerUnitView(): TextView? = null
    fun acInputResourceView(): TextView? = null
    fun acInputLineView(): FlowLineView? = null
    fun mainsLineView(): FlowLineView? = null
    fun gridLineView(): FlowLineView? = null

    fun meterPowerView(): TextView? = null
    fun meterPowerUnitView(): TextView? = null
    fun meterLineView(): FlowLineView? = null

    fun backUpPowerView(): TextView? = null
    fun backUpPowerUnitView(): TextView? = null
    fun backUpLineView(): FlowLineView? = null

    fun genBlockView(): LinearLayout? = null
    fun genPowerView(): TextView? = null
    fun genPowerUnitView(): TextView? = null
    fun genLineView(): FlowLineView? = null

    fun lampBlockView(): LinearLayout? = null
    fun lampPowerView(): TextView? = null
    fun lampPowerUnitView(): TextView? = null
    fun lampLineView(): FlowLineView? = null

    fun miniInvBlockView(): LinearLayout? = null
    fun miniInvPowerView(): TextView? = null
    fun miniInvPowerUnitView(): TextView? = null
    fun miniInvLineView(): FlowLineView? = null

    fun commPortBlockView(): LinearLayout? = null
    fun commPortPowerView(): TextView? = null
    fun commPortPowerUnitView(): TextView? = null
    fun commPortLineView(): FlowLineView? = null

    fun chargingBlockView(): LinearLayout? = null
    fun chargingPowerView(): TextView? = null
    fun chargingPowerUnitView(): TextView? = null
    fun chargingLineView(): FlowLineView? = null

    /**
     * Whole-area views typed as plain View, one per part from PV to MI output, for callers that
     * need the area rather than its text or line.
     */
    fun getFullPVView(): View? = null
    fun getFullGridView(): View? = null
    fun getFullBatteryView(): View? = null
    fun getFullHomeView(): View? = null
    fun getFullBackUpView(): View? = null
    fun getFullGenView(): View? = null
    fun getFullLampView(): View? = null
    fun getFullMiniInvView(): View? = null
    fun getFullCommPortView(): View? = null
    fun getFullMIOutView(): View? = null
}
