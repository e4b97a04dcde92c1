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
 * MPPT variant built from layout_flow_mppt_energy, with PV, one battery and grid parts. Every
 * getFull* method returns null here, including getFullPVView, even though the PV texts exist.
 */
class CommMPPTEnergyFlowView @JvmOverloads constructor(

    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0

) : HFrameLayout(context, attrs, defStyleAttr), EnergyFlowHost {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_flow_mppt_energy, this)
    }

    /**
     * Declared non-null, so a missing layout_grid throws NullPointerException on read.
     * getGridLayout still returns null for this same container.
     */
    val gridContainer: LinearLayout
        get() = findViewById(R.id.layout_grid)

    override fun getBattery2Soc(): TextView? {
        return null
    }

    override fun getBattery1Soc(): TextView? {
        // Only battery 1 exists in this layout; the battery 2 getters return null.
        return findViewById(R.id.tv_battery1_soc)
    }

    override fun getBackUpPower(): TextView? {
        return null
    }

    override fun getGridPower(): TextView? {
        return findViewById(R.id.tv_grid_power)
    }

    override fun getGridPowerUnit(): TextView? {
        return findViewById(R.id.tv_grid_power_unit)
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
        return findViewById(R.id.tv_battery1_soc_unit)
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
        // Same view as getGridFlowLiner, which returns it as non-null.
        return findViewById(R.id.iv_grid_liner)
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
        return findViewById(R.id.tv_grid_resource)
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
        return findViewById(R.id.tv_battery_resource)
    }

    override fun getBatteryWayLayout(): LinearLayout? {
        return findViewById(R.id.layout_battery_way)
    }

    override fun getBattery1Way(): LinearLayout? {
        return null
    }

    override fun getBattery2Way(): LinearLayout? {
        return null
    }

    override fun getBatteryPowerUnit(): TextView? {
        return findViewById(R.id.tv_battery_power_unit)
    }

    override fun getBatteryPower(): TextView? {
        return findViewById(R.id.tv_battery_power)
    }

    override fun getAlarmIcon(): ImageView? {
        // No alarm icon in this layout, so callers must skip alarm updates when this returns null.
        return null
    }

    override fun getRefreshText(): TextView? {
        return findViewById(R.id.tv_refresh)
    }

    override fun getLoadPowerUnit(): TextView? {
        return null
    }

    override fun getMeterIcon(): ImageView? {
        return findViewById(R.id.iv_meter)
    }

    override fun getBatteryLiner(): FlowLineView? {
        return findViewById(R.id.iv_battery_liner)
    }
    /**
     * Non-null counterpart of getGridLiner for callers holding this concrete type. It throws if
     * iv_grid_liner is absent instead of returning null.
     */
    fun getGridFlowLiner(): FlowLineView {
        return findViewById(R.id.iv_grid_liner)
    }
    /**
     * Non-null, so a missing iv_output_liner throws instead of returning null. Not an
     * EnergyFlowHost member.
     */
    fun getOutputLiner(): FlowLineView {
        return findViewById(R.id.iv_output_liner)
    }

    /**
     * Not an EnergyFlowHost member. Both mic getters are non-null and throw if their id is absent
     * from the layout.
     */
    fun getMicPowerUnit(): TextView {
        return findViewById(R.id.tv_mic_power_unit)
    }

    fun getMicPower(): TextView {
        return findViewById(R.id.tv_mic_power)
    }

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

    fun getFullCommInvView(): View? {
        return null
    }

    override fun getFullGridView(): View? {
        return null
    }
    override fun getFullGenView(): View? {
        return null
    }
}
