/*
 * Holds one device's AI and normal power plans with their scheduling and pricing settings, and
 * turns them into labelled display rows and on/off flags. getParamItemList pairs localized labels
 * with values mostly read from boundaryParam. The flag helpers decode numeric text fields.
 * zeroFeedValue builds on isZeroFeed, and the row list calls zeroFeedValue on a cached entity.
 */
package com.brirafen.solar.model.entity

import app.net.base.BaseEnergyEntity
import app.permission.AiPlanCache
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import java.math.BigDecimal

/**
 * Every field except editAble is nullable, so readers go through null-safe calls or AppTools
 * helpers rather than direct access.
 */
data class AiHomeRootEntity(
    // Is AI control selected 使用AI控制
    var aiControl: String?,
    // 调度时间：实体类
    var boundaryParam: BoundaryParamEntity?,
    // 创建时间
    var createTime: Long?,
    // 创建人
    var createUserId: String?,
    // 电箱Sn
    var deviceSn: String?,
    // 任务服务类型
    var greenPowerPlanType: String?,
    // 主键Id
    var id: String?,
    // 最后启动AI计划时间
    var lastAiPlanStartTime: String?,
    // 修改时间
    var modifyTime: Long?,
    // 修改人
    var modifyUserId: String?,
    // AI 计划
    var aiPlan: List<NormalPlanEntity>?,
    // 普通计划
    var normalPlan: List<NormalPlanEntity>?,
    // 所在区域
    var priceCompany: String?,
    // 交易价格
    var rate: String?,
    // 配置快照
    var settingSnapshot: String?,
    // 是否含税
    var taxIncludedFlag: String?,
    // 增值税 VAT
    var vat: String?,
    // 零上网
    var zeroFeed: String?,

    // 是否可编辑 true 可编辑
    var editAble: String
) : BaseEnergyEntity() {

    // 返回一个列表， 用于展示给adapter
    fun getParamItemList(): List<AiIncomeEntity>{
        // The zero-feed row comes from this cached entity, not from this object's own zeroFeed
        // field, so it shows whatever AiPlanCache currently holds.
        val dispatch =AiPlanCache.getEntity()
        val itemList = mutableListOf<AiIncomeEntity>()
        // Labels are resolved through the application context, so they follow the app's current
        // language. Unit suffixes such as KW or (Cents) are appended as fixed text.
        val app = BaseApplication.context
        // 所在区域
        itemList.add(AiIncomeEntity(app.getString(R.string.view_plant_info_area), AppTools.textNull(boundaryParam?.priceCompany), "", false))
        // 调度时间
        itemList.add(AiIncomeEntity(app.getString(R.string.view_template_tab_time), AppTools.textNull(boundaryParam?.dataTime), "", false))
        // 零上网
        itemList.add(AiIncomeEntity(app.getString(R.string.view_dispatch_zero), AppTools.textNull(dispatch?.zeroFeedValue()), "", false))
        // 电网最大输出功率
        itemList.add(AiIncomeEntity(app.getString(R.string.view_dispatch_gridMaxPower) + "KW", AppTools.textNull(boundaryParam?.emMaxPower), "", false))
        // 建议充电价格(Cents)
        itemList.add(AiIncomeEntity(app.getString(R.string.view_dispatch_chargePrice)+ "(Cents)", AppTools.textNull(boundaryParam?.autoChargePrice), "", false))
        // 建议放电价格($)
        itemList.add(AiIncomeEntity(app.getString(R.string.view_dispatch_dischargePrice)+ "($)", AppTools.textNull(boundaryParam?.autoDischargePrice), "", false))
        // 允许充电电量限值(Cents)
        itemList.add(AiIncomeEntity(app.getString(R.string.view_dispatch_chargeSoc)+ "(Cents)", AppTools.textNull(boundaryParam?.troughBatChargeMaxSoc), "", false))
        // 允许放电电量限值(%)
        itemList.add(AiIncomeEntity(app.getString(R.string.view_dispatch_dischargeSoc)+ "(%)", AppTools.textNull(boundaryParam?.troughBatDischargeMaxSoc), "", false))
        // 峰用电时段1
        itemList.add(AiIncomeEntity(app.getString(R.string.view_dispatch_electricityTime1), AppTools.textNull(boundaryParam?.useElectricEndTime1Value()), "", false))
        // 峰用电时段2
        itemList.add(AiIncomeEntity(app.getString(R.string.view_dispatch_electricityTime2), AppTools.textNull(boundaryParam?.useElectricStartTime2Value()), "", false))
        // 保持最小SOC %
        itemList.add(AiIncomeEntity(app.getString(R.string.view_dispatch_minSoc)+ "%", AppTools.textNull(boundaryParam?.keepSoc), "", false))
        // 指定时段
        itemList.add(AiIncomeEntity(app.getString(R.string.view_dispatch_timeSoc), AppTools.textNull(boundaryParam?.keepStartTimeValue()), "", false))
        // The list always has twelve rows in a fixed order, each with an empty third argument and
        // a false flag. A null boundaryParam still yields all twelve rows, because each value goes
        // through AppTools.textNull.
        return itemList
    }

    // 是否开启了AI
    fun isAiControl(): Boolean{
        // compareTo checks the numeric value and ignores scale, so "1" and "1.00" both count as
        // on, while "0" or "2" do not.
        return BigDecimal.ONE.compareTo(AppTools.textToBigDecimal(aiControl)) == 0
    }

    // 是否开启了 助力自发自用
    fun isSwitchHelper(): Boolean{
        return BigDecimal.ONE.compareTo(AppTools.textToBigDecimal(greenPowerPlanType)) == 0
    }

    // 是否开启了零上网功能
    fun isZeroFeed(): Boolean{
        return BigDecimal.ONE.compareTo(AppTools.textToBigDecimal(zeroFeed)) == 0
    }

    // 零上网开关状态的显示文本
    fun zeroFeedValue(): String{
        // Maps the flag to the localized on or off text. Since true and false cover every case,
        // the when needs no else.
        when(isZeroFeed()){
            true -> return BaseApplication.context.getString(R.string.view_device_detail_on)
            false -> return BaseApplication.context.getString(R.string.view_device_detail_off)
        }
    }

    // 是否可以编辑
    fun isEditAble(): Boolean {
        // Only the exact lowercase text "true" enables editing; "TRUE" or "1" do not.
        return "true" == editAble
    }
}
