/*
 * Fills its frame with layout_not_load_flow_energy and answers EnergyFlowHost's lookups with views
 * from it, covering PV, one or two batteries, grid, lamp, backup, generator, second output, mini
 * inverter and comm port. The meter power and charging text lookups return a new, detached
 * TextView on each call. The meter, charging, mains and AC-input lines, the charging block and the
 * home and MI-output sections return null. Several ids serve two lookups, so a block getter and
 * its full-section getter hand back the same view. Each lookup runs findViewById again on every
 * call, so results are never cached.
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

/**
 * The generated overloads let XML inflation call the Context and AttributeSet form; a defStyleAttr
 * of 0 applies no default style attribute.
 */
class CommNotLoadEnergyFlowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HFrameLayout(context, attrs, defStyleAttr), EnergyFlowHost {

    init {
        // Attaching the inflated views to this frame during construction lets every lookup below
        // find them by id as soon as the view exists.
        LayoutInflater.from(context).inflate(R.layout.layout_not_load_flow_energy, this)
    }

    override fun refreshView(): TextView? = // 刷新时间
        findViewById(R.id.tv_refresh)
    override fun alarmView(): ImageView? = // 告警3角
        findViewById(R.id.iv_alarm_icon)
    /**
     * Unlike the MS and PB variants, this one exposes a meter icon through iv_meter.
     */
    override fun meterLinkView(): ImageView? = // 表计图标
        findViewById(R.id.iv_meter)

    override fun pvLineView(): FlowLineView? = // PV连接线
        findViewById(R.id.iv_pv_liner)
    override fun pvPowerView(): TextView? = // pv功率
        findViewById(R.id.tv_pv_power)

    /**
     * The single-battery container, the dual-battery container and the layout_battery_way wrapper
     * all resolve here, so this view offers each battery's container as well as charge text for
     * two batteries.
     */
    override fun battery1BlockView(): LinearLayout? = // 1电池布局
        findViewById(R.id.layout_1battery_way)
    override fun battery1UnitView(): TextView? = // 电池1电量百分比
        findViewById(R.id.tv_battery1_soc_unit)
    override fun battery1TextView(): TextView? = // 电池1电量
        findViewById(R.id.tv_battery1_soc)

    override fun battery2BlockView(): LinearLayout? = // 2电池布局
        findViewById(R.id.layout_2battery_way)
    override fun getBatteryWayLayout(): LinearLayout? = // 电池辅助布局
        findViewById(R.id.layout_battery_way)
    override fun battery2UnitView(): TextView? = // 电池2电量百分比
        findViewById(R.id.tv_battery2_soc_unit)
    override fun battery2TextView(): TextView? = // 电池2电量
        findViewById(R.id.tv_battery2_soc)

    override fun batteryLineView(): FlowLineView? = // 电池连接线
        findViewById(R.id.iv_battery_liner)
    override fun batteryResourceView(): TextView? = // 电池名字
        findViewById(R.id.tv_battery_resource)

    override fun batteryPowerUnitView(): TextView? = // 电池功率单位
        findViewById(R.id.tv_battery_power_unit)
    override fun batteryPowerView(): TextView? = // 电池功率
        findViewById(R.id.tv_battery_power)

    /**
     * The grid section is exposed under the acInput names: the resource, unit and power lookups
     * return tv_grid_* ids. The grid line comes from gridLineView, while acInputLineView further
     * down returns null.
     */
    override fun gridLineView(): FlowLineView? = // Grid连接线
        findViewById(R.id.iv_grid_liner)
    override fun acInputResourceView(): TextView? = // grid 名字
        findViewById(R.id.tv_grid_resource)
    override fun acInputPowerUnitView(): TextView? = // grid功率单位
        findViewById(R.id.tv_grid_power_unit)
    override fun acInputPowerView(): TextView? = // grid功率
        findViewById(R.id.tv_grid_power)

    override fun lampLineView(): FlowLineView? =
        findViewById(R.id.iv_lamp_flow)
    override fun lampBlockView(): LinearLayout? =
        findViewById(R.id.layout_lamp)
    override fun lampPowerView(): TextView? =
        findViewById(R.id.tv_lamp_power)
    override fun lampPowerUnitView(): TextView? =
        findViewById(R.id.tv_lamp_power_unit)
    /**
     * The backup lookups use the backUp ids, but getFullBackUpView further down returns
     * layout_load rather than a backUp-named layout.
     */
    override fun backUpLineView(): FlowLineView? =
        findViewById(R.id.iv_backUp_flow)
    override fun backUpPowerView(): TextView? =
        findViewById(R.id.tv_backUp_power)
    override fun backUpPowerUnitView(): TextView? =
        findViewById(R.id.tv_backUp_power_unit)
    override fun genLineView(): FlowLineView? = // GEN连接线
        findViewById(R.id.iv_gen_flow)
    /**
     * genBlockView and getFullGenView both return layout_gen, so both calls give the same view
     * object. layout_lamp, layout_mini_inv and layout_comm_port are shared the same way between
     * their block and full-section getters.
     */
    override fun genBlockView(): LinearLayout? = // GEN布局
        findViewById(R.id.layout_gen)
    override fun genPowerView(): TextView? = // GEN功率
        findViewById(R.id.tv_gen_power)
    override fun genPowerUnitView(): TextView? = // GEN功率单位
        findViewById(R.id.tv_gen_power_unit)
    override fun outTwoView(): ImageView? =
        findViewById(R.id.iv_out_two)
    override fun miniInvLineView(): FlowLineView? =
        findViewById(R.id.iv_inv_flow)
    override fun miniInvBlockView(): LinearLayout? =
        findViewById(R.id.layout_mini_inv)
    override fun miniInvPowerView(): TextView? =
        findViewById(R.id.tv_mini_inv_power)
    override fun miniInvPowerUnitView(): TextView? =
        findViewById(R.id.tv_mini_inv_power_unit)
    override fun commPortBlockView(): LinearLayout? =
        findViewById(R.id.layout_comm_port)
    override fun commPortLineView(): FlowLineView? =
        findViewById(R.id.iv_port_flow)
    override fun commPortPowerView(): TextView? =
        findViewById(R.id.tv_port_power)
    /**
     * Everything from here to acInputLineView is absent from this layout, going by the existing
     * note below; text lookups get placeholders and line and block lookups get null.
     */
    override fun commPortPowerUnitView(): TextView? =
        findViewById(R.id.tv_port_power_unit)

    // 布局中没有的文本控件返回未挂载的占位 TextView
    override fun meterPowerView(): TextView? =
        TextView(context)
    override fun meterLineView(): FlowLineView? =
        null
    override fun chargingBlockView(): LinearLayout? =
        null

    /**
     * Like meterPowerView, each call builds a fresh TextView that is never added to the hierarchy,
     * so text written to one is not kept for the next call and is never shown. The result is still
     * non-null, unlike the line and block lookups here.
     */
    override fun meterPowerUnitView(): TextView? =
        TextView(context)
    override fun chargingLineView(): FlowLineView? =
        null
    /**
     * This is a plain property, not an override, so it is reachable only through this class type;
     * its getter returns null on each read.
     */
    val spareLayout2: LinearLayout?
        get() = null

    /**
     * The charging texts follow the same pattern, with a new unattached TextView per call, while
     * chargingBlockView and chargingLineView return null.
     */
    override fun chargingPowerView(): TextView? =
        TextView(context)
    override fun mainsLineView(): FlowLineView? =
        null

    override fun chargingPowerUnitView(): TextView? =
        TextView(context)
    override fun acInputLineView(): FlowLineView? =
        null

    override fun pvPowerUnitView(): TextView? = // Pv功率单位
        findViewById(R.id.tv_pv_power_unit)
    /**
     * The full-section getters resolve whole areas of the layout: PV, grid, backup, generator,
     * battery, mini-inverter, lamp and comm-port sections exist here, while home and MI-output
     * return null.
     */
    override fun getFullPVView(): View? =
        findViewById(R.id.full_pv_layout)
    override fun getFullGridView(): View? =
        findViewById(R.id.layout_grid)
    override fun getFullBackUpView(): View? =
        findViewById(R.id.layout_load)
    override fun getFullGenView(): View? =
        findViewById(R.id.layout_gen)
    override fun getFullBatteryView(): View? =
        findViewById(R.id.layout_battery)
    override fun getFullHomeView(): View? =
        null
    override fun getFullMiniInvView(): View? =
        findViewById(R.id.layout_mini_inv)

    val fullMPPTInvView: View?
        get() = null

    val fullMIInvView: View?
        get() = null

    /**
     * Of the three inverter properties that are not overrides, only this one resolves a view,
     * iv_inv; fullMPPTInvView and fullMIInvView return null.
     */
    val fullCommInvView: View?
        get() = findViewById(R.id.iv_inv)
    override fun getFullLampView(): View? =
        findViewById(R.id.layout_lamp)

    override fun getFullMIOutView(): View? =
        null

    override fun getFullCommPortView(): View? =
        findViewById(R.id.layout_comm_port)
}
