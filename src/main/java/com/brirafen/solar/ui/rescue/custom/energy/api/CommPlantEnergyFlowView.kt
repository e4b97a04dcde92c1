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
     * Inflating into this frame in init means every getter below searches this layout's tree. A
     * getter returns null when its id is missing from the layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_plant_flow_energy, this)
    }

    /**
     * There is no caching. Each call runs findViewById again and returns whatever view currently
     * has that id.
     */
    override fun getGridRouteText(): TextView? = findViewById(R.id.tv_grid_resource)

    override fun getLoadFlowLine(): FlowLineView? = findViewById(R.id.iv_load_flow)

    override fun getLoadPowerText(): TextView? = findViewById(R.id.tv_load_power)

    override fun getLoadPowerUnitText(): TextView? = findViewById(R.id.tv_load_power_unit)

    override fun getAlarmIcon(): ImageView? = findViewById(R.id.iv_alarm_icon)

    override fun getMeterIcon(): ImageView? = findViewById(R.id.iv_meter)

    /**
     * A constant null means this layout has no generator, home, comm-port or MI/MPPT views, so
     * EnergyFlowHost callers get null for them.
     */
    override fun getGenIcon(): ImageView? = null

    override fun getPvFlowLine(): FlowLineView? = findViewById(R.id.iv_pv_liner)

    override fun getPvPowerText(): TextView? = findViewById(R.id.tv_pv_power)

    override fun getPvPowerUnitText(): TextView? = findViewById(R.id.tv_pv_power_unit)

    override fun getFullPVView(): View? = findViewById(R.id.full_pv_layout)

    override fun getInvEnergyFlowView(): FlowLineView? = findViewById(R.id.liner_inv_energy_flow)

    override fun getGenFlowLine(): FlowLineView? = findViewById(R.id.iv_gen_flow)

    override fun getGenPowerText(): TextView? = null

    override fun getGenPowerUnitText(): TextView? = null

    override fun getGenLayout(): LinearLayout? = null

    override fun getFullGenView(): View? = null

    override fun getHomeFlowLine(): FlowLineView? = null

    override fun getHomePowerText(): TextView? = null

    override fun getHomePowerUnitText(): TextView? = null

    override fun getHomeLayout(): LinearLayout? = null

    override fun getCommPortText(): TextView? = null

    override fun getMiFlowLine(): FlowLineView? = null

    override fun getMpptFlowLine(): FlowLineView? = null

    // 该布局没有迷你逆变器区域，返回未挂载的视图
    override fun getMiniInvPowerText(): TextView? = TextView(context)

    /**
     * Each call builds a new view that is not attached. Text or visibility set on it is lost and
     * never shown.
     */
    override fun getMiniInvPowerUnitText(): TextView? = TextView(context)

    /**
     * Like the mini-inverter text getters, this returns a new detached layout on every call rather
     * than null.
     */
    override fun getMiniInvLayout(): LinearLayout? = LinearLayout(context)

    override fun getCsFlowLine(): FlowLineView? = findViewById(R.id.iv_cs_flow)

    override fun getCsLayout(): LinearLayout? = findViewById(R.id.layout_cs)

    override fun getCsPowerText(): TextView? = findViewById(R.id.tv_cs_power)

    override fun getCsPowerUnitText(): TextView? = findViewById(R.id.tv_cs_power_unit)

    override fun getBatteryFlowLine(): FlowLineView? = findViewById(R.id.iv_battery_liner)

    override fun getBatteryLayout(): LinearLayout? = findViewById(R.id.layout_battery)

    override fun getBatteryWidthText(): TextView? = findViewById(R.id.tv_battery_resource)

    override fun getBatteryPowerText(): TextView? = findViewById(R.id.tv_battery_power)

    override fun getBatteryPowerUnitText(): TextView? = findViewById(R.id.tv_battery_power_unit)

    /**
     * This returns the same layout_battery view as getBatteryLayout, so hiding one hides the
     * other.
     */
    override fun getFullBatteryView(): View? = findViewById(R.id.layout_battery)

    override fun getGridFlowLine(): FlowLineView? = findViewById(R.id.iv_grid_liner)

    override fun getGridPowerText(): TextView? = findViewById(R.id.tv_grid_power)

    override fun getGridPowerUnitText(): TextView? = findViewById(R.id.tv_grid_power_unit)

    override fun getFullGridView(): View? = findViewById(R.id.layout_grid)

    /**
     * This is not part of EnergyFlowHost, so it can only be reached through a
     * CommPlantEnergyFlowView reference.
     */
    fun getFullCommInvView(): View? = findViewById(R.id.iv_inv)

    override fun getTv2BatterySOCText(): TextView? = findViewById(R.id.tv_battery2_soc)

    override fun getTv1BatterySOCText(): TextView? = findViewById(R.id.tv_battery2_soc_unit)

    override fun getTv1BatteryPowerText(): TextView? = findViewById(R.id.tv_battery1_soc)

    override fun getTv1BatteryPowerUnitText(): TextView? = findViewById(R.id.tv_battery1_soc_unit)

    override fun getLion1BatteryWayLayout(): LinearLayout? = findViewById(R.id.layout_1battery_way)

    override fun getLion2BatteryWayLayout(): LinearLayout? = findViewById(R.id.layout_2battery_way)

    override fun getCr2032BatteryWayLayout(): LinearLayout? = findViewById(R.id.layout_battery_way)

    override fun getLampFullByFlowLine(): FlowLineView? = findViewById(R.id.iv_lamp_flow)

    override fun getLampFullByPowerLayout(): LinearLayout? = findViewById(R.id.layout_lamp)

    override fun getLampPowerText(): TextView? = findViewById(R.id.tv_lamp_power)

    override fun getLampPowerUnitText(): TextView? = findViewById(R.id.tv_lamp_power_unit)

    override fun getTvBackUpPowerText(): TextView? = findViewById(R.id.tv_backUp_power)

    override fun getTvBackUpPowerUnitText(): TextView? = findViewById(R.id.tv_backUp_power_unit)

    override fun getFlowBackUpLineView(): FlowLineView? = findViewById(R.id.flow_backUp_liner)

    override fun getFullBackUpView(): View? = null

    override fun getFullCommPortView(): View? = null

    override fun getFullHomeView(): View? = null

    override fun getFullLampView(): View? = null

    /**
     * These are plain members, not overrides, and always return null.
     */
    fun getFullMIInvView(): View? = null

    override fun getFullMIOutView(): View? = null

    fun getFullMPPTInvView(): View? = null

    override fun getFullMiniInvView(): View? = null
}
