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
 * Host for the not-load layout, which binds almost every EnergyFlowHost member. Only fullHomeView,
 * fullMIOutView, the spare flow lines and the spare layouts return null, plus the non-override
 * fullMPPTInvView and fullMIInvView. Lookups repeat on every read, with no caching.
 */
class CommNotLoadEnergyFlowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HFrameLayout(context, attrs, defStyleAttr), EnergyFlowHost {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_not_load_flow_energy, this)
    }

    override val tvRefresh: TextView? // 刷新时间
        get() = findViewById(R.id.tv_refresh)
    override val ivAlarmIcon: ImageView? // 告警3角
        get() = findViewById(R.id.iv_alarm_icon)
    /**
     * Unlike the MS and PB views, this layout provides a meter icon.
     */
    override val meterIcon: ImageView? // 表计图标
        get() = findViewById(R.id.iv_meter)

    override val pvLiner: FlowLineView? // PV连接线
        get() = findViewById(R.id.iv_pv_liner)
    override val tvPvPower: TextView? // pv功率
        get() = findViewById(R.id.tv_pv_power)

    override val oneBatteryWay: LinearLayout? // 1电池布局
        get() = findViewById(R.id.layout_1battery_way)
    override val battery1SocUnit: TextView? // 电池1电量百分比
        get() = findViewById(R.id.tv_battery1_soc_unit)
    override val battery1Soc: TextView? // 电池1电量
        get() = findViewById(R.id.tv_battery1_soc)

    /**
     * twoBatteryWay, batteryWayLayout and both battery 2 fields are all bound here, so a caller
     * can switch between the single and dual battery displays.
     */
    override val twoBatteryWay: LinearLayout? // 2电池布局
        get() = findViewById(R.id.layout_2battery_way)
    override val batteryWayLayout: LinearLayout? // 电池辅助布局
        get() = findViewById(R.id.layout_battery_way)
    override val battery2SocUnit: TextView? // 电池2电量百分比
        get() = findViewById(R.id.tv_battery2_soc_unit)
    override val battery2Soc: TextView? // 电池2电量
        get() = findViewById(R.id.tv_battery2_soc)

    override val batteryLiner: FlowLineView? // 电池连接线
        get() = findViewById(R.id.iv_battery_liner)
    override val batteryResource: TextView? // 电池名字
        get() = findViewById(R.id.tv_battery_resource)

    override val batteryPowerUnit: TextView? // 电池功率单位
        get() = findViewById(R.id.tv_battery_power_unit)
    override val batteryPower: TextView? // 电池功率
        get() = findViewById(R.id.tv_battery_power)

    override val gridLiner: FlowLineView? // Grid连接线
        get() = findViewById(R.id.iv_grid_liner)
    override val gridResource: TextView? // grid 名字
        get() = findViewById(R.id.tv_grid_resource)
    override val gridPowerUnit: TextView? // grid功率单位
        get() = findViewById(R.id.tv_grid_power_unit)
    override val gridPower: TextView? // grid功率
        get() = findViewById(R.id.tv_grid_power)

    override val lampFlow: FlowLineView?
        get() = findViewById(R.id.iv_lamp_flow)
    override val lampLayout: LinearLayout?
        get() = findViewById(R.id.layout_lamp)
    override val lampPower: TextView?
        get() = findViewById(R.id.tv_lamp_power)
    override val lampPowerUnit: TextView?
        get() = findViewById(R.id.tv_lamp_power_unit)
    override val backUpFlow: FlowLineView?
        get() = findViewById(R.id.iv_backUp_flow)
    override val backUpPower: TextView?
        get() = findViewById(R.id.tv_backUp_power)
    override val backUpPowerUnit: TextView?
        get() = findViewById(R.id.tv_backUp_power_unit)
    override val genFlow: FlowLineView? // GEN连接线
        get() = findViewById(R.id.iv_gen_flow)
    override val genLayout: LinearLayout? // GEN布局
        get() = findViewById(R.id.layout_gen)
    override val genPower: TextView? // GEN功率
        get() = findViewById(R.id.tv_gen_power)
    override val genPowerUnit: TextView? // GEN功率单位
        get() = findViewById(R.id.tv_gen_power_unit)
    override val outTwoIcon: ImageView?
        get() = findViewById(R.id.iv_out_two)
    override val miniInvFlow: FlowLineView?
        get() = findViewById(R.id.iv_inv_flow)
    override val miniInvLayout: LinearLayout?
        get() = findViewById(R.id.layout_mini_inv)
    override val miniInvPower: TextView?
        get() = findViewById(R.id.tv_mini_inv_power)
    override val miniInvPowerUnit: TextView?
        get() = findViewById(R.id.tv_mini_inv_power_unit)
    override val commPortLayout: LinearLayout?
        get() = findViewById(R.id.layout_comm_port)
    override val portFlow: FlowLineView?
        get() = findViewById(R.id.iv_port_flow)
    override val portPower: TextView?
        get() = findViewById(R.id.tv_port_power)
    override val portPowerUnit: TextView?
        get() = findViewById(R.id.tv_port_power_unit)

    // 布局中没有的文本控件返回未挂载的占位 TextView
    override val spareText1: TextView?
        get() = TextView(context)
    override val spareFlowLine1: FlowLineView?
        get() = null
    override val spareLayout1: LinearLayout?
        get() = null

    /**
     * As with spareText1, each read builds a new TextView that is not attached to the layout. Text
     * set on it is never displayed and cannot be read back through the property. Callers still get
     * a non-null target, so they need no null check.
     */
    override val spareText2: TextView?
        get() = TextView(context)
    override val spareFlowLine2: FlowLineView?
        get() = null
    override val spareLayout2: LinearLayout?
        get() = null

    override val spareText3: TextView?
        get() = TextView(context)
    override val spareFlowLine3: FlowLineView?
        get() = null

    override val spareText4: TextView?
        get() = TextView(context)
    override val spareFlowLine4: FlowLineView?
        get() = null

    override val pvPowerUnit: TextView? // Pv功率单位
        get() = findViewById(R.id.tv_pv_power_unit)
    override val fullPVView: View?
        get() = findViewById(R.id.full_pv_layout)
    override val fullGridView: View?
        get() = findViewById(R.id.layout_grid)
    /**
     * The backup area is looked up by the id layout_load.
     */
    override val fullBackUpView: View?
        get() = findViewById(R.id.layout_load)
    /**
     * This is the same view as genLayout, so a visibility change through either one affects both.
     * fullMiniInvView, fullLampView and fullCommPortView likewise share their views with
     * miniInvLayout, lampLayout and commPortLayout.
     */
    override val fullGenView: View?
        get() = findViewById(R.id.layout_gen)
    override val fullBatteryView: View?
        get() = findViewById(R.id.layout_battery)
    override val fullHomeView: View?
        get() = null
    override val fullMiniInvView: View?
        get() = findViewById(R.id.layout_mini_inv)

    val fullMPPTInvView: View?
        get() = null

    val fullMIInvView: View?
        get() = null

    /**
     * This is not an override. It returns the iv_inv view and is reachable only through this
     * concrete type.
     */
    val fullCommInvView: View?
        get() = findViewById(R.id.iv_inv)
    override val fullLampView: View?
        get() = findViewById(R.id.layout_lamp)

    override val fullMIOutView: View?
        get() = null

    override val fullCommPortView: View?
        get() = findViewById(R.id.layout_comm_port)
}
