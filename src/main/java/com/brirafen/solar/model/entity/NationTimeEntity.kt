/*
 * Wraps one snapshot of live energy readings, all held as raw strings, and turns it into what an
 * energy-flow view shows: which nodes appear, whether and which way power flows, the power
 * figures, their units and localized titles. Flags are read by exact string match against "1" or
 * "true", so any other text, including an empty string or "TRUE", counts as off. Most power values
 * go through dataConversion and their unit through dataConversionUnit; both switch on is50k, so a
 * value and its unit agree. Titles are looked up from BaseApplication's context on each call, so
 * that context must exist before any title is read.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import java.math.BigDecimal

/**
 * 动态的能量数据信息
 */
data class NationTimeEntity(
    val pvTotalPower: String,
    val acTtlInpower: String,
    val bmsPower: String,
    val emsPower: String,
    val acTotalOutActPower: String,
    val dataTimeStr: String,
    val isSingleBat: String,
    val acInPowerConvertion: String,
    val loadPowerConvertion: String,
    val pvPowerConvertion: String,
    val batPowerConvertion: String,
    val batteryDisplay: String,
    val batteryFlow: String,
    val batteryDirection: String,
    val pvDisplay: String,
    val pvFlow: String,
    val loadDisplay: String,
    val loadFlow: String,
    val lineDisplay: String,
    val lineFlow: String,
    val lineDirection: String,
    val invDisplay: String,
    val emsSoc: String,
    val emsSoc2: String,
    val emsVoltage: String,
    val emsVoltage2: String,
    val op2Relay: String,//1=显示
    val isLinkCs: String,
    val csAcTotalPower: String,
    val bmsFlag: String,//true=显示（SOC） false=显示（电压）
    val isGen: String,
    val genDisplay: String,//1=显示
    val genFlow: String,//1=有流动
    val genDirection: String,//0=正向
    val genPowerConvertion: String,
    val twoWayBat: String,//false=单向电池 true=双向电池
    val deviceSn: String,
    val intelligentLoadDisplay: String,
    val smartPowerconvertion: String,
    val is50k: String,//true=功率按kW展示
) {
    /**
     * 中心点转换为icon
     */
    fun centerToIcon(): Boolean {
        // Each corner's icon check is an exact match on its display field: "1" shows the icon,
        // while "0", empty or any other text hides it.
        return "1" == invDisplay
    }

    /**
     * 左上角转换为icon
     */
    fun leftTopToIcon(): Boolean {
        return "1" == pvDisplay
    }

    /**
     * 右上角转换为icon
     */
    fun rightTopToIcon(): Boolean {
        return "1" == lineDisplay
    }

    /**
     * 左下角转换为icon
     */
    fun leftBottomToIcon(): Boolean {
        return "1" == batteryDisplay
    }

    /**
     * 右下角转换为icon
     */
    fun rightBottomToIcon(): Boolean {
        return "1" == loadDisplay
    }

    /**
     * 左上角是否有流动
     */
    fun isLeftTopToText(): Boolean {
        return "1" == pvFlow
    }

    /**
     * 右上角转换为多少文字
     */
    fun isRightTopToText(): Int {
        // Three-way result for the grid corner. Zero flow, as judged by AppTools.isZero, wins over
        // direction, so a "1" direction with no flow still gives 0. Otherwise "1" gives -1 and
        // every other direction value, empty included, gives 1.
        return if (AppTools.isZero(lineFlow)) {
            //无流动
            0
        } else if ("1" == lineDirection) {
            //反向
            -1
        } else {
            //正向
            1
        }
    }

    /**
     * 左下角转换为多少文字
     */
    fun isLeftBottomToText(): Int {
        // Same three-way rule as the grid corner, using batteryFlow and batteryDirection: 0 when
        // there is no flow, -1 when the direction is "1", else 1.
        return if (AppTools.isZero(batteryFlow)) {
            //无流动
            0
        } else if ("1" == batteryDirection) {
            //反向
            -1
        } else {
            //正向
            1
        }
    }

    /**
     * 右下角是否有流动
     */
    fun isRightBottomToText(): Boolean {
        return "1" == loadFlow
    }

    private fun dataConversion(value: String?): String {
        // A null value is handed to AppTools.textNullValue with "0.0" as its fallback before any
        // formatting.
        val typeTextValue = AppTools.textNullValue(value, "0.0")
        // The is50k branch passes the value and "1000" with a scale of 1 to
        // AppTools.bigDivideDecimal. That matches the "kW" unit that dataConversionUnit returns
        // under the same flag.
        return if ("true" == is50k) {
            var replace =
                AppTools.textNull(AppTools.bigDivideDecimal(typeTextValue, "1000", 1).toPlainString())
            // Every "-" is removed, so the figure shown is always unsigned. Which way the power
            // moves is read from the direction fields, never from the sign.
            replace.replace("-", "")
        } else {
            //普通功率展示
            var replace = AppTools.textNumberValue(typeTextValue)
            replace.replace("-", "")
        }
    }

    private fun dataConversionUnit(textUnit: String?): String {
        // The caller's unit is used only when is50k is not exactly "true". Every caller passes
        // "W", so the unit is either "W" or "kW".
        return if ("true" == is50k) {
            "kW"
        } else {
            AppTools.textNull(textUnit)
        }
    }

    /**
     * 左上角转换为多少文字
     */
    fun leftTopToTextValue(): String {
        return dataConversion(pvPowerConvertion)
    }

    /**
     * 左上角转换为文字单位
     */
    fun leftTopToTextUnit(): String {
        // The pv, grid, battery, load, generator and smart-load corners all pass "W" here and so
        // switch to "kW" together when is50k is "true".
        return dataConversionUnit("W")
    }

    /**
     * 左上角转换为文字标题
     */
    fun leftTopToTextResource(): String {
        return BaseApplication.getContext().resources.getString(R.string.view_endUser_realTime_PV)
    }

    fun leftTopToTextNavResource(): String {
        return BaseApplication.getContext().resources.getString(R.string.view_endUser_realTime_PV)
    }

    /**
     * 右上角文字标题
     */
    fun rightTopToTextResource(): String {
        // Uses the same "1" test on lineDirection as isRightTopToText, so the title says "feed"
        // exactly when that method reports -1, provided there is flow.
        return if ("1" == lineDirection) {
            BaseApplication.getContext().resources
                .getString(R.string.view_plant_detail_pv_power_feed)//反向馈网
        } else {
            BaseApplication.getContext().resources
                .getString(R.string.view_plant_detail_pv_power_input)
        }
    }

    fun rightTopToTextNavResource(): String {
        return if ("1" == lineDirection) {
            BaseApplication.getContext().resources.getString(R.string.view_endUser_realTime_feed)
        } else {
            BaseApplication.getContext().resources.getString(R.string.view_endUser_realTime_input)
        }
    }

    /**
     * 右上角转换为多少文字
     */
    fun rightTopToTextValue(): String {
        return dataConversion(acInPowerConvertion)
    }

    /**
     * 右上角转换为文字单位
     */
    fun rightTopToTextUnit(): String {
        return dataConversionUnit("W")
    }

    /**
     * 左下角要显示的文字
     */
    fun leftBottomToTextResource(): String {
        // An empty batteryDirection is grouped with "1", so a missing direction shows the
        // discharge title. isLeftBottomToText, by contrast, treats an empty direction as forward
        // (1).
        return if (TextUtils.isEmpty(batteryDirection) || "1" == batteryDirection) {//反向放电
            BaseApplication.getContext().resources
                .getString(R.string.view_bat_detail_discharge_power)
        } else {
            BaseApplication.getContext().resources
                .getString(R.string.view_bat_detail_charge_power)
        }
    }

    fun leftBottomToTextNavResource(): String {
        return if (TextUtils.isEmpty(batteryDirection) || "1" == batteryDirection) {//反向放电
            BaseApplication.getContext().resources
                .getString(R.string.view_endUser_realTime_discharge)
        } else {
            BaseApplication.getContext().resources
                .getString(R.string.view_endUser_realTime_charge)
        }
    }

    /**
     * 左下角要显示的soc或电压 1/1.5
     */
    fun socOrVoltage1(): String {
        // Picks between the first SOC and the first voltage reading using bmsFlag. socOrVoltage2
        // does the same for the second pair.
        return if (leftBottomIsSoc()) {
            AppTools.textNumberValue(emsSoc)
        } else {
            AppTools.textNumberValue(emsVoltage)
        }
    }

    /**
     * 左下角要显示的soc或电压2 1/1.5
     */
    fun socOrVoltage2(): String {
        return if (leftBottomIsSoc()) {
            AppTools.textNumberValue(emsSoc2)
        } else {
            AppTools.textNumberValue(emsVoltage2)
        }
    }

    /**
     * 是否是Soc
     */
    fun leftBottomIsSoc(): Boolean {
        return "true" == bmsFlag
    }

    /**
     * 充放电多少
     */
    fun leftBottomToTextValue(): String {
        return dataConversion(batPowerConvertion)
    }

    /**
     * 左下角要显示的文字单位
     */
    fun leftBottomToTextUnit(): String {
        return dataConversionUnit("W")
    }

    /**
     * 左下角要显示的文字soc
     */
    fun leftBottomSocTextValue(): String {
        return AppTools.textNumberValue(emsSoc)
    }

    /**
     * 左下角要显示的文字单位soc
     */
    fun leftBottomSocTextUnit(): String {
        return "%"
    }

    /**
     * 左下角要显示的文字
     */
    fun leftBottomSocOrTextResource(): String {
        // Title, unit and value for the battery corner all branch on leftBottomIsSoc. SOC mode
        // gives "SOC", "%" and emsSoc; voltage mode gives the localized voltage title, "V" and
        // emsVoltage.
        return when {
            leftBottomIsSoc() -> {
                "SOC"
            }

            else -> {
                BaseApplication.getContext().getString(com.brirafen.solar.R.string.view_device_check_voltage)
            }
        }
    }

    /**
     * 左下角要显示的文单位
     */
    fun leftBottomSocOrTextUnit(): String {
        return when {
            leftBottomIsSoc() -> {
                leftBottomSocTextUnit()
            }

            else -> {
                "V"
            }
        }
    }

    fun leftBottomSocOrVoltageTextValue(): String {
        return when {
            leftBottomIsSoc() -> {
                leftBottomSocTextValue()
            }

            else -> {
                // In voltage mode the value goes through textNullValue instead of textNumberValue,
                // unlike socOrVoltage1.
                AppTools.textNullValue(emsVoltage)
            }
        }
    }

    /**
     * 右下角转换为多少文字
     */
    fun rightBottomToTextValue(): String {
        return dataConversion(loadPowerConvertion)
    }

    /**
     * 右下角转换为文字单位
     */
    fun rightBottomToTextUnit(): String {
        return dataConversionUnit("W")
    }

    /**
     * 右下角要显示的文字
     */
    fun rightBottomToTextResource(): String {
        return BaseApplication.getContext().resources
            .getString(R.string.view_energyView_load)
    }

    fun rightBottomToTextNavResource(): String {
        return if (TextUtils.isEmpty(loadPowerConvertion)) {
            BaseApplication.getContext().resources
                .getString(R.string.view_endUser_realTime_load)
        } else {
            BaseApplication.getContext().resources
                .getString(R.string.view_endUser_realTime_load)
        }
    }

    /**
     * 根据SOC比例计算容器中的占位高度
     */
    fun socFreeToHeight(height: Int): Int {
        val bigDecimalSoc = AppTools.textToBigDecimal(emsSoc)
        // An SOC of exactly zero returns 0 straight away. compareTo is used so that "0", "0.0" and
        // "0.00" all match, which equals() on BigDecimal would not do, since it also compares
        // scale.
        return if (bigDecimalSoc.compareTo(BigDecimal.ZERO) == 0) {
            0
        } else {
            val 百: BigDecimal = BigDecimal(100)
            val 容器高: BigDecimal = BigDecimal(height)
            // Exactly 100 returns the full height without rounding.
            if (bigDecimalSoc.compareTo(百) == 0) {
                height
            } else {
                // Rounding mode 4 is ROUND_HALF_UP. The ratio is first rounded to two decimals,
                // then the scaled height is rounded to a whole number. For example, an SOC of 37.5
                // with a height of 200 gives 0.38, then 76.00, so the result is 76. Values are not
                // clamped, so an SOC of 120 would give 240.
                bigDecimalSoc.divide(百, 2, 4)
                    .multiply(容器高).setScale(0, 4).toInt()
            }
        }
    }

    /**********************发电机相关*************************/

    /**
     * 是否显示
     */
    fun isGenDisplay(): Boolean {
        return "1" == genDisplay
    }

    /**
     * 是否有流动
     */
    fun isFlow(): Boolean {
        return "1" == genFlow
    }

    /**
     * 是否为正向
     * 1=正向
     * 2=无流动
     * -1=反向
     */
    fun genFlowDirection(): Int {
        // A hidden generator or one with no flow returns 2 before genDirection is checked.
        return if (!isGenDisplay() || !isFlow()) {//不显示或无流动
            2
        } else {
            // Only "0" counts as forward. Any other value, including empty, gives -1.
            if ("0" == genDirection) 1 else -1
        }
    }

    /**
     * 功率值
     */
    fun genGenPowerTextValue(): String {
        return dataConversion(genPowerConvertion)
    }

    /**
     * 功率单位
     */
    fun genGenPowerUnit(): String {
        return dataConversionUnit("W")
    }

    /**********************UPS load*************************/

    /**
     * 是否显示
     */
    fun isUpsLoadDisplay(): Boolean {
        // isLampShow reads the same op2Relay flag, so the smart-load node and the lamp always show
        // together.
        return "1" == op2Relay
    }

    /**
     * 功率值
     */
    fun genUpsLoadPowerTextValue(): String {
        return dataConversion(smartPowerconvertion)
    }

    /**
     * 功率单位
     */
    fun genUpsLoadPowerUnit(): String {
        return dataConversionUnit("W")
    }

    /**
     * 名字
     */
    fun upsLoadResourceText(): String {
        return BaseApplication.getContext().resources.getString(R.string.view_energy_smart)
    }

    fun isLinkCs_2(): Boolean {
        return "1" == isLinkCs
    }

    /**
     * 是否显示串接功率
     */
    fun isLinkCsPower(): Boolean {
        // Shows the linked power whenever csAcTotalPower parses to any nonzero value, negative
        // ones included.
        return AppTools.textToBigDecimal(csAcTotalPower)
            .compareTo(BigDecimal.ZERO) != 0
    }

    /**
     * 链路功率
     */
    fun linkPower(): String {
        // Skips dataConversion, so is50k does not change this value; only the minus sign is
        // removed.
        return AppTools.textNumberValue(csAcTotalPower).replace("-", "")
    }

    /**
     * 链路文字
     */
    fun linkResourceText(): String {
        return BaseApplication.getContext().resources
            .getString(R.string.view_device_charge_name)
    }

    fun linkPowerUnit(): String {
        // Fixed at "kW" whatever is50k holds, unlike the units that go through dataConversionUnit.
        return "kW"
    }

    fun isLampShow(): Boolean {
        return "1" == op2Relay
    }

    /**
     * 是否是双向电池
     */
    fun isTwoWayBat(): Boolean {
        // Exact match on "true"; per the field note, anything else means a one-way battery.
        return "true" == twoWayBat
    }
}
