/*
 * Turns one AI-income record into display rows and a time label. getAiIncomeItemList builds
 * label/value rows using localized strings read from the application context. timeValue combines
 * the parsed modify time with the time zone. Neither method changes the record.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import app.net.base.BaseEnergyEntity
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R

data class AiIncomeRootEntity(val aiControl: String, val aiOffExpensesDay: String, val aiOnExpensesDay: String,
                              val currencyUnit: String, val dataTime: String, val deviceSn: String, val greenRevenueDay: String,
                              val modifyTime: Long, val plantName: String, val ratedPower: String, val ratedPowerUnit: String,
                              val saveRevenueDay: String, val timeZone: String, val yesterdaySaveRevenueEnergy: String) : BaseEnergyEntity() {
    /**
     * 获取AI收益详情数据
     * @return List<AiIncomeEntity>
     */
    fun getAiIncomeItemList(): List<AiIncomeEntity> {
        // Rows are added in a fixed order: plant name, AI state, rated power, yesterday's saved
        // energy and dispatch date, so the list always has five entries.
        val list = ArrayList<AiIncomeEntity>()

        //电站名称
        val plantNameLabel = BaseApplication.context.getString(R.string.view_plant_create_plant_name)
        list.add(AiIncomeEntity(plantNameLabel, AppTools.textNullValue(plantName), "", isSwitch = false))

        //ai状态
        if (!TextUtils.isEmpty(aiControl)) {
            // Only the exact string "1" counts as on; any other non-empty value, such as "0",
            // shows the close label with the flag false.
            val isOpen = aiControl.equals("1")
            val openStr = when (isOpen) {
                true -> R.string.view_gps_to_open
                else -> R.string.view_common_close
            }
            val aiStateLabel = BaseApplication.context.getString(R.string.view_dispatch_mode_AI)
            val aiStateValue = AppTools.textNull(BaseApplication.context.getString(openStr))

            // This is the only row built with isSwitch true, and its isSwitchFlag mirrors isOpen.
            list.add(AiIncomeEntity(aiStateLabel, aiStateValue, "", isSwitch = true, isSwitchFlag = isOpen))
        } else {
            val aiStateLabel = BaseApplication.context.getString(R.string.view_dispatch_mode_AI)
            // An empty aiControl gives a plain "-" row that is not a switch.
            val aiStateValue = "-"
            list.add(AiIncomeEntity(aiStateLabel, aiStateValue, "", isSwitch = false))
        }

        //峰值功率
        val builder = StringBuilder()
        // When ratedPower is empty, nothing is appended, so the row's value is an empty string and
        // the unit is skipped too.
        if (!TextUtils.isEmpty(ratedPower)) {
            builder.append(ratedPower)
            builder.append(" ")
            builder.append(AppTools.textNullValue(ratedPowerUnit, "KWp"))
        }
        val ratedPowerLabel = BaseApplication.context.getString(R.string.view_plant_data_installSOH)
        val ratedPowerValue = builder.toString()
        list.add(AiIncomeEntity(ratedPowerLabel, ratedPowerValue, "", isSwitch = false))

        //昨日节约电量
        val yesterdaySaveRevenueLabel = BaseApplication.context.getString(R.string.view_dispatch_save_before)
        // " kWh" is appended unconditionally, whatever textNumberValue returns.
        val yesterdaySaveRevenueValue = AppTools.textNumberValue(yesterdaySaveRevenueEnergy) + " kWh"
        list.add(AiIncomeEntity(yesterdaySaveRevenueLabel, yesterdaySaveRevenueValue, "", isSwitch = false))

        //调度日期
        val dataTimeLabel = BaseApplication.context.getString(R.string.view_dispatch_save_day)
        val dataTimeValue = AppTools.textNullValue(dataTime)
        list.add(AiIncomeEntity(dataTimeLabel, dataTimeValue, "", isSwitch = false))
        return list
    }

    /**
     * 获取修改时间/时区
     * @return String
     */
    fun timeValue(): String {
        val builder = StringBuilder()
        val dateStr = AppTools.parseDate(modifyTime)
        // Both parts must be non-empty; if either is missing the result is "", never a partial
        // string. A date D with zone "UTC+8" gives "D(UTC+8)".
        if (!TextUtils.isEmpty(dateStr) && !TextUtils.isEmpty(timeZone)) {
            builder.append(dateStr).append("(" + timeZone + ")")
            return builder.toString()
        }
        return ""
    }

}
