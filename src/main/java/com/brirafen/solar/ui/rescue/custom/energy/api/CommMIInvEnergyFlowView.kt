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
import t4.EnergyFlowHost

/**
 * MI inverter variant built from layout_mi_inv_flow_energy. Only the PV, alarm and MI parts exist
 * here. Every other EnergyFlowHost getter returns null, so shared code must check for null before
 * use.
 */
class CommMIInvEnergyFlowView @JvmOverloads constructor(

    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0

) : HFrameLayout(context, attrs, defStyleAttr), EnergyFlowHost {

    init {
        LayoutInflater.from(context)
            .inflate(
                R.layout.layout_mi_inv_flow_energy,
                this,
            )
    }

    /**
     * Declared non-null, so if iv_output_liner is missing from the layout, reading this throws
     * NullPointerException instead of yielding null. The view is looked up again on each read.
     */
    val outputLiner: FlowLineView
        get() = findViewById(R.id.iv_output_liner)

    /**
     * Not an EnergyFlowHost member. Like outputLiner it is non-null, so a missing id throws rather
     * than returning null.
     */
    fun getMsOutputPowerUnit(): TextView {
        return findViewById(R.id.tv_ms_output_power_unit)
    }

    fun getMsOutputPower(): TextView {
        return findViewById(R.id.tv_ms_output_power)
    }

    override fun getBattery2Soc(): TextView? {
        return null
    }

    override fun getBattery1Soc(): TextView? {
        return null
    }

    override fun getBackUpPower(): TextView? {
        return null
    }

    override fun getGridPower(): TextView? {
        return null
    }

    override fun getGridPowerUnit(): TextView? {
        return null
    }

    override fun getGenPower(): TextView? {
        return null
    }

    override fun getGenPowerUnit(): TextView? {
        return null
    }

    override fun getLoadPower(): TextView? {
        return null
    }

    override fun getMiniInvPower(): TextView? {
        return null
    }

    override fun getMiniInvPowerUnit(): TextView? {
        return null
    }

    override fun getPvPower(): TextView? {
        // The declared return type sets the generic type of findViewById. A view of another class
        // under this id throws ClassCastException here.
        return findViewById(R.id.tv_pv_power)
    }

    override fun getPvPowerUnit(): TextView? {
        return findViewById(R.id.tv_pv_power_unit)
    }

    override fun getInvEnergyLiner(): FlowLineView? {
        return null
    }

    override fun getBattery1SocUnit(): TextView? {
        return null
    }

    override fun getBattery2SocUnit(): TextView? {
        return null
    }

    override fun getSpareLiner(): FlowLineView? {
        return null
    }

    override fun getPvLiner(): FlowLineView? {
        return findViewById(R.id.iv_pv_liner)
    }

    override fun getGridLiner(): FlowLineView? {
        return null
    }

    override fun getLampLayout(): LinearLayout? {
        return null
    }

    override fun getLampPower(): TextView? {
        return null
    }

    override fun getGridLayout(): LinearLayout? {
        return null
    }

    override fun getCsPower(): TextView? {
        return null
    }

    override fun getCsLayout(): LinearLayout? {
        return null
    }

    override fun getBackUpLiner(): FlowLineView? {
        return null
    }

    override fun getGenLayout(): LinearLayout? {
        return null
    }

    override fun getGenFlow(): FlowLineView? {
        return null
    }

    override fun getLoadFlow(): FlowLineView? {
        return null
    }

    override fun getLampFlow(): FlowLineView? {
        return null
    }

    override fun getCsFlow(): FlowLineView? {
        return null
    }

    override fun getPortFlow(): FlowLineView? {
        return null
    }

    override fun getInvFlow(): FlowLineView? {
        return null
    }

    override fun getCommPortLayout(): LinearLayout? {
        return null
    }

    override fun getPortPower(): TextView? {
        return null
    }

    override fun getPortPowerUnit(): TextView? {
        return null
    }

    override fun getMiniInvLayout(): LinearLayout? {
        return null
    }

    override fun getOutTwoIcon(): ImageView? {
        return null
    }

    override fun getGridResource(): TextView? {
        return null
    }

    override fun getBackUpPowerUnit(): TextView? {
        return null
    }

    override fun getLampPowerUnit(): TextView? {
        return null
    }

    override fun getCsPowerUnit(): TextView? {
        return null
    }

    override fun getBatteryResource(): TextView? {
        return null
    }

    override fun getBatteryWayLayout(): LinearLayout? {
        return null
    }

    override fun getBattery1Way(): LinearLayout? {
        return null
    }

    override fun getBattery2Way(): LinearLayout? {
        return null
    }

    override fun getBatteryPowerUnit(): TextView? {
        return null
    }

    override fun getBatteryPower(): TextView? {
        return null
    }

    override fun getAlarmIcon(): ImageView? {
        // This layout shows an alarm icon, unlike the MPPT variant, whose getAlarmIcon returns
        // null.
        return findViewById(R.id.iv_alarm_icon)
    }

    override fun getRefreshText(): TextView? {
        return null
    }

    override fun getLoadPowerUnit(): TextView? {
        return null
    }

    override fun getMeterIcon(): ImageView? {
        return null
    }

    override fun getBatteryLiner(): FlowLineView? {
        return null
    }

    fun getFullMIInvView(): View? {
        // Not an EnergyFlowHost member; the MI panel is the view layout_ms.
        return findViewById(R.id.layout_ms)
    }

    fun getFullCommInvView(): View? {
        return null
    }

    override fun getFullMIOutView(): View? {
        // The MI output part is the view with id layout_grid. getFullGridView returning null
        // therefore does not mean this layout lacks layout_grid.
        return findViewById(R.id.layout_grid)
    }

    fun getFullMPPTInvView(): View? {
        return null
    }

    override fun getFullMiniInvView(): View? {
        return null
    }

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
