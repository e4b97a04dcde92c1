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
 * Energy-flow host for the MS layout. Each getter runs findViewById again on every read, and
 * nothing is cached. A getter that returns null marks a node this layout does not have, so
 * EnergyFlowHost callers must treat null as "not shown".
 */
class CommMSEnergyFlowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HFrameLayout(context, attrs, defStyleAttr), EnergyFlowHost {

    init {
        // The layout is inflated with this view as its root, so the ids below resolve among this
        // view's children. This happens during construction, before any getter can run.
        LayoutInflater.from(context).inflate(R.layout.layout_ms_flow_energy, this)
    }

    override val tvRefresh: TextView? // 刷新时间
        get() = findViewById(R.id.tv_refresh)
    override val ivAlarmIcon: ImageView? // 告警3角
        get() = findViewById(R.id.iv_alarm_icon)
    override val meterIcon: ImageView? // 表计图标
        get() = null

    /**
     * Only the PV line and outputLiner are flow lines here. The battery, grid, generator and other
     * lines all return null.
     */
    override val pvLiner: FlowLineView? // PV连接线
        get() = findViewById(R.id.iv_pv_liner)
    override val tvPvPower: TextView? // pv功率
        get() = findViewById(R.id.tv_pv_power)

    // 单电池布局
    override val oneBatteryWay: LinearLayout? // 1电池布局
        get() = null
    /**
     * Only battery 1 text fields are bound. The single/dual battery switch layouts and the battery
     * 2 fields return null.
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

    override val batteryLiner: FlowLineView? // 电池连接线
        get() = null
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
    /**
     * This is not part of EnergyFlowHost and is typed non-null. The layout must contain this id,
     * or reading the property fails instead of giving null. The same applies to msOutputPower and
     * msOutputPowerUnit.
     */
    val outputLiner: FlowLineView // ms 连接线
        get() = findViewById(R.id.iv_output_liner)
    val msOutputPower: TextView // ms 功率
        get() = findViewById(R.id.tv_ms_output_power)

    val msOutputPowerUnit: TextView // ms 功率单位
        get() = findViewById(R.id.tv_ms_output_power_unit)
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
     * Spare texts are null here. CommNotLoadEnergyFlowView returns placeholders for them instead,
     * so shared callers must handle both.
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
        get() = null

    override val fullGridView: View?
        get() = null

    override val fullBackUpView: View?
        get() = null

    override val fullGenView: View?
        get() = null

    override val fullBatteryView: View?
        get() = null

    override val fullHomeView: View?
        get() = null

    override val fullMiniInvView: View?
        get() = null

    /**
     * These are plain members, not overrides, so only code holding this concrete type can reach
     * them. All three return null here.
     */
    val fullMPPTInvView: View?
        get() = null

    val fullMIInvView: View?
        get() = null

    override val fullLampView: View?
        get() = null

    override val fullCommPortView: View?
        get() = null

    override val fullMIOutView: View?
        get() = null

    val fullCommInvView: View?
        get() = null
}
