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
 * Host for the PB layout, which covers PV, a single battery and the output area. The grid,
 * generator, lamp, backup, mini inverter and port members all return null, so callers must skip
 * those nodes. Lookups repeat on every read.
 */
class CommPBEnergyFlowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HFrameLayout(context, attrs, defStyleAttr), EnergyFlowHost {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pb_flow_energy, this)
    }

    override val tvRefresh: TextView? // 刷新时间
        get() = findViewById(R.id.tv_refresh)
    override val ivAlarmIcon: ImageView? // 告警3角
        get() = findViewById(R.id.iv_alarm_icon)
    override val meterIcon: ImageView? // 表计图标
        get() = null

    override val pvLiner: FlowLineView? // PV连接线
        get() = findViewById(R.id.iv_pv_liner)
    override val tvPvPower: TextView? // pv功率
        get() = findViewById(R.id.tv_pv_power)

    // 单电池布局
    override val oneBatteryWay: LinearLayout? // 1电池布局
        get() = null
    /**
     * Only battery 1 text fields are bound. The single/dual switch layouts and the battery 2
     * fields return null, so no dual-battery display is possible here.
     */
    override val battery1SocUnit: TextView? // 电池1电量百分比
        get() = findViewById(R.id.tv_battery1_soc_unit)
    override val battery1Soc: TextView? // 电池1电量
        get() = findViewById(R.id.tv_battery1_soc)

    //双电池辅助布局
    override val twoBatteryWay: LinearLayout? // 2电池布局
        get() = null

    override val batteryWayLayout: LinearLayout? // 电池辅助布局
        get() = null
    override val battery2SocUnit: TextView? // 电池2电量百分比
        get() = null
    override val battery2Soc: TextView? // 电池2电量
        get() = null

    /**
     * Unlike the MS view, the battery here has its own flow line.
     */
    override val batteryLiner: FlowLineView? // 电池连接线
        get() = findViewById(R.id.iv_battery_liner)
    override val batteryResource: TextView? // 电池名字
        get() = findViewById(R.id.tv_battery_resource)

    override val batteryPowerUnit: TextView? // 电池功率单位
        get() = findViewById(R.id.tv_battery_power_unit)
    override val batteryPower: TextView? // 电池功率
        get() = findViewById(R.id.tv_battery_power)

    override val gridLiner: FlowLineView? // Grid连接线
        get() = null
    override val gridResource: TextView? // grid 名字
        get() = null
    override val gridPowerUnit: TextView? // grid功率单位
        get() = null
    override val gridPower: TextView? // grid功率
        get() = null

    override val lampFlow: FlowLineView?
        get() = null
    override val lampLayout: LinearLayout?
        get() = null
    override val lampPower: TextView?
        get() = null
    override val lampPowerUnit: TextView?
        get() = null
    override val backUpFlow: FlowLineView?
        get() = null
    override val backUpPower: TextView?
        get() = null
    override val backUpPowerUnit: TextView?
        get() = null
    override val genFlow: FlowLineView? // GEN连接线
        get() = null
    override val genLayout: LinearLayout? // GEN布局
        get() = null
    override val genPower: TextView? // GEN功率
        get() = null
    override val genPowerUnit: TextView? // GEN功率单位
        get() = null
    override val outTwoIcon: ImageView?
        get() = null
    override val miniInvFlow: FlowLineView?
        get() = null
    override val miniInvLayout: LinearLayout?
        get() = null
    override val miniInvPower: TextView?
        get() = null
    override val miniInvPowerUnit: TextView?
        get() = null
    override val commPortLayout: LinearLayout?
        get() = null
    override val portFlow: FlowLineView?
        get() = null
    override val portPower: TextView?
        get() = null
    override val portPowerUnit: TextView?
        get() = null

    /**
     * Spare texts are null here. CommNotLoadEnergyFlowView hands out unattached placeholders
     * instead, so shared callers must handle both cases.
     */
    override val spareText1: TextView?
        get() = null
    override val spareFlowLine1: FlowLineView?
        get() = null
    override val spareLayout1: LinearLayout?
        get() = null

    override val spareText2: TextView?
        get() = null
    override val spareFlowLine2: FlowLineView?
        get() = null
    override val spareLayout2: LinearLayout?
        get() = null

    override val spareText3: TextView?
        get() = null
    override val spareFlowLine3: FlowLineView?
        get() = null

    override val spareText4: TextView?
        get() = null
    override val spareFlowLine4: FlowLineView?
        get() = null

    override val pvPowerUnit: TextView? // Pv功率单位
        get() = findViewById(R.id.tv_pv_power_unit)
    override val fullPVView: View?
        get() = findViewById(R.id.full_pv_layout)

    override val fullGridView: View?
        get() = null

    override val fullBackUpView: View?
        get() = null

    override val fullGenView: View?
        get() = null

    /**
     * The battery area is looked up by the id layout_grid. Renaming that id in the layout makes
     * this return null.
     */
    override val fullBatteryView: View?
        get() = findViewById(R.id.layout_grid)

    override val fullHomeView: View?
        get() = null

    override val fullMiniInvView: View?
        get() = null

    val fullMPPTInvView: View?
        get() = null

    val fullMIInvView: View?
        get() = null

    /**
     * This is not an override. It returns the layout_ms view and is reachable only through this
     * concrete type.
     */
    val fullCommInvView: View?
        get() = findViewById(R.id.layout_ms)

    override val fullLampView: View?
        get() = null

    override val fullCommPortView: View?
        get() = null

    override val fullMIOutView: View?
        get() = null
}
