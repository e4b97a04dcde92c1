/*
 * Turns one energy-flow snapshot of a plant or device into display values for an energy-flow
 * screen. commEnergyUIType picks the screen layout from the grid type, plantId and typeCode. The
 * text, unit and label methods format each power reading for display. The liner* methods turn each
 * reading into a flow code that is compared against a threshold entity, which thMapEntity resolves
 * from thMap or EnergyConditionCache. Every numeric field is kept as a String and re-parsed with
 * AppTools.textToBigDecimal on each call, so nothing is cached. Results always reflect the
 * constructor values and depend on the order of calls only through the cache lookup.
 */
package com.brirafen.solar.ui.rescue.model.entity

import android.text.TextUtils
import app.net.base.BaseEnergyEntity
import app.cache.EnergyConditionCache
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import java.math.BigDecimal

/**
 * Immutable snapshot of power readings and flags, all kept as strings. Because it is a data class,
 * equality and copy cover every constructor field, including thMap. Each method below reads these
 * fields only and never changes them.
 */
data class CommEnergyEntity constructor(
    val acTotalOutActPower: String,
    val acTotalOutActPowerParallel: String,
    val ctPower: String,
    val cpShowType: String,
    val acTtlInPower: String,
    val totalOutPutPower: String,
    val batteryCharging: String,
    val batteryCharging2: String,
    val batteryDischarge: String,
    val batteryDischarge2: String,
    val bmsFlag: String,
    val bmsFlag2: String,
    val configType: String,
    val csAcTotalPower: String,
    val deviceSettingJson: String,
    val deviceSn: String,
    val timeZone: String,
    val dataTimeStr: String,
    val deviceStatus: String,
    val electricityMeterLink: String,
    val familyLoad: String,
    val emsPower: String,
    val bmsChargingState: String,
    val bmsPower: String,
    val emsSoc: String,
    val battSoc: String,//mppt 的
    val emsSoc2: String,
    val emsVoltage: String,
    val emsVoltage2: String,
    val genPower: String,
    val microInvTotalPower: String,
    val isLinkCs: String,
    val meterPower: String,
    val onGridType: String,
    val plantId: String,
    val plantStatus: String,
    val plantType: String,
    val pvTotalPower: String,
    val smartLoadTotalPower: String,
    val smartPort: String,
    val subType: String,
    val subTypeCode: String,
    val thMap: EnergyConditionEntity,
    val type: String,
    val typeCode: String,
    val has50K: String,
    val toKw: String,
    val bparEn: String,// =1 没有电池
    val bulb: String,// =1 2路输出
    val ctThreePhaseTotalPower: String,
    val ctIsOneline: String,
    val faultStatus: String,
    val zemode: String,

) : BaseEnergyEntity() {

    // Only a strictly positive emsPower counts as charging, so zero and negative readings both
    // fall to the discharge side in emsPowerTextResource and linerBatteryEnergyFlow.
    private fun isEmsChargingOrDischarging(): Boolean {
        return AppTools.textToBigDecimal(emsPower) > BigDecimal.ZERO
    }

    // Same strictly-positive rule applied to bmsPower; bmsPowerTextResource and
    // linerMPPTBatteryEnergyFlow use it to choose their direction.
    private fun isEmsMPPTChargingOrDischarging(): Boolean {
        return AppTools.textToBigDecimal(bmsPower) > BigDecimal.ZERO
    }

    // Zero counts as input, not feed. The value tested is whichever grid reading
    // acTtlInPowerBigDecimal picks, ctPower or acTtlInPower, depending on cpShowType.
    private fun isInputOrOut(): Boolean {
        return acTtlInPowerBigDecimal() >= BigDecimal.ZERO
    }

    // MPPT counterpart of isInputOrOut, reading ctThreePhaseTotalPower. Zero again counts as
    // input.
    private fun isMPPTInputOrOut(): Boolean {
        return AppTools.textToBigDecimal(ctThreePhaseTotalPower) >= BigDecimal.ZERO
    }

    // smartPort is matched against "-1", "0", "1" and "2" by four methods, so at most one of them
    // is true; any other value makes all four false.
    fun isCheckLamp(): Boolean {
        return "1".equals(smartPort)
    }

    fun isCheckGen(): Boolean {
        return "0".equals(smartPort)
    }

    fun isCheckMiniInv(): Boolean {
        return "2".equals(smartPort)
    }

    // familyLoad decides only the last fallback of commEnergyUIType, which returns 1 when this is
    // true and 0 otherwise.
    fun isCheckLoad(): Boolean {
        return "1".equals(familyLoad)
    }

    fun isCheckCommPort(): Boolean {
        return "-1".equals(smartPort)
    }

    fun isElectricityMeterLink(): Boolean {
        return "1".equals(electricityMeterLink)
    }

    fun isLinkCsFlag(): Boolean {
        return "1".equals(isLinkCs)
    }

    // cpShowType "1" switches the grid reading from acTtlInPower to ctPower in
    // acTtlInPowerBigDecimal and liner4Flag, and in liner3Flag it selects the threshold branch.
    fun isCpShowType(): Boolean {
        return "1".equals(cpShowType)
    }

    fun canShowCTThreePhase(): Boolean {
        return "1".equals(ctIsOneline)
    }

    /***
     * 根据电网类型选择能量流界面类型
     */
    fun commEnergyUIType(gridType: String): Int {
        // gridTypeValue is derived from both the gridType argument and onGridType through
        // AppTools.textNullValue, and every string test below uses this derived value.
        val gridTypeValue = AppTools.textNullValue(gridType, onGridType)
        // A non-empty plantId selects the plant table, which never looks at typeCode. An empty
        // plantId selects the device table further down, which checks typeCode first.
        if (TextUtils.isEmpty(plantId).not()) {
            if ("PB".equals(gridTypeValue)) {
                return 7
            }
            // This branch tests gridTypeValue, so "PMTB" is matched whether the caller passes it
            // or it comes from onGridType.
            if ("PMTB".equals(gridTypeValue)) {
                return 5
            }
            if ("MI".equals(gridTypeValue)) {
                return 6
            }
            if ("MS".equals(gridTypeValue)) {
                return 4
            }
            if ("ICOG".equals(gridTypeValue)) {
                return 3
            }
            if ("GCO".equals(gridTypeValue)) {
                return 2
            }
            // No listed grid type matched. For example, a plantId with gridTypeValue "MT" gets
            // here, because the plant table matches "PMTB" and not "MT".
            return if (isCheckLoad()) 1 else 0
        }
        // typeCode is compared numerically, so "32" and "32.0" both give 7. This check runs before
        // any grid-type test, so typeCode 32 with "MI" returns 7, not 6.
        val typeCodeBigDecimal = AppTools.textToBigDecimal(typeCode)
        if (BigDecimal(32).compareTo(typeCodeBigDecimal) == 0) {
            return 7
        }
        // The device table tests "MT" for layout 5, where the plant table tests "PMTB".
        if ("MT".equals(gridTypeValue)) {
            return 5
        }
        if ("MI".equals(gridTypeValue)) {
            return 6
        }
        if ("MS".equals(gridTypeValue)) {
            return 4
        }
        if ("ICOG".equals(gridTypeValue)) {
            return 3
        }
        if ("GCO".equals(gridTypeValue)) {
            return 2
        }
        return if (isCheckLoad()) 1 else 0
    }

    // Parses the text and delegates to the BigDecimal overload, so both overloads share the same
    // kW and sign rules.
    fun valueToText(value: String?, symbolAuto: Boolean = false): String {
        val valueDecimal: BigDecimal = AppTools.textToBigDecimal(value)
        return valueToText(valueDecimal, symbolAuto)
    }

    fun valueToText(valueBigDecimal: BigDecimal, symbolAuto: Boolean = false): String {
        val valueDecimal: BigDecimal = valueBigDecimal
        // When toKw is "1", the value is divided by 1000 and rounded half-up to two decimals. For
        // example, 1234.5 gives "1.23", 1235 gives "1.24", and -1500 with symbolAuto false gives
        // "1.50", because abs runs after the division.
        if (is50Flag()) {
            //k/1000
            val decimal1000 = BigDecimal(1000)
            return if (symbolAuto) {
                val str = valueDecimal.divide(decimal1000, 2, BigDecimal.ROUND_HALF_UP).toPlainString()
                str
            } else {
                val str =
                    valueDecimal.divide(decimal1000, 2, BigDecimal.ROUND_HALF_UP).abs().toPlainString()
                str
            }
        }
        // Without kW scaling, the number is handed to AppTools.textNumberValue unscaled.
        // symbolAuto keeps the sign; otherwise the absolute value is formatted.
        return if (symbolAuto) {
            AppTools.textNumberValue(valueDecimal.toPlainString())
        } else {
            AppTools.textNumberValue(valueDecimal.abs().toPlainString())
        }
    }

    // The unit must follow the same is50Flag test as valueToText, so each text/unit pair stays
    // consistent: with toKw "1" the unit is always "kW", whatever unit the caller passes.
    fun valueToUnit(textUnit: String?): String {
        return if (is50Flag()) {
            "kW"
        } else {
            return AppTools.textNull(textUnit)
        }
    }

    fun is50Flag(): Boolean {
        return "1".equals(toKw)
    }

    /***
     * 是否显示电池1
     */
    fun isCanBattery1Show(deviceCount: Int): Boolean {
        // Any one of three conditions shows battery 1: a non-empty deviceSn (single device), a
        // deviceCount of at most 1, or a bmsFlag of "1" or "true". For example, an empty deviceSn
        // with 3 devices and bmsFlag "0" hides it.
        val bmsFlagBoo = "1".equals(bmsFlag) || "true".equals(bmsFlag)
        return TextUtils.isEmpty(deviceSn).not() || deviceCount <= 1 || bmsFlagBoo
    }

    fun isCanBattery2Show(deviceCount: Int): Boolean {
        // Battery 2 first needs emsVoltage2 of at least 150 and a bparEn that is non-empty and not
        // "1". For example, emsVoltage2 "149.9" hides it whatever the other flags are.
        var bat2Boo = AppTools.textToBigDecimal(emsVoltage2) >= BigDecimal(150) &&
                TextUtils.isEmpty(bparEn).not() && !"1".equals(bparEn)
        // The extra rule applies only to an aggregate view with no deviceSn and more than one
        // device: bmsFlag2 must then equal 1 numerically. For example, emsVoltage2 200, bparEn
        // "0", 2 devices and bmsFlag2 "0" give false; the same values with a deviceSn give true.
        if (TextUtils.isEmpty(deviceSn) && bat2Boo && deviceCount > 1) {
            if (BigDecimal.ONE.compareTo(AppTools.textToBigDecimal(bmsFlag2)) != 0) {
                bat2Boo = false
            }
        }
        return bat2Boo
    }

    /***
     * 电池1文字
     */
    fun battery1Text(): String {
        // A BMS flag means the battery reports state of charge, so emsSoc is shown; otherwise
        // emsVoltage is shown. batteryTextUnit applies the same test, and the two must change
        // together.
        return (if ("1" == bmsFlag || "true" == bmsFlag) {
            AppTools.textNumberValue(emsSoc)
        } else {
            AppTools.textNumberValue(emsVoltage)
        })
    }
    /***
     * mppt
     */
    fun batteryMs1MsText(): String {
        return AppTools.textNumberValue(battSoc)
    }
    /***
     * 电池2文字
     */
    fun battery2Text(): String {
        // The flag comes from bmsFlag2 and bmsFlag through AppTools.textNullValue.
        // battery2TextUnit derives it the same way, so the number and its "%" or "V" unit agree.
        var bmsFlagStr2 = AppTools.textNullValue(bmsFlag2, bmsFlag)
        return (if ("1" == bmsFlagStr2 || "true" == bmsFlagStr2) {
            AppTools.textNumberValue(emsSoc2)
        } else {
            AppTools.textNumberValue(emsVoltage2)
        })
    }

    // Uses the same "1"/"true" test on bmsFlag as battery1Text, so a SoC value gets "%" and a
    // voltage gets "V".
    fun batteryTextUnit(): String {
        return if ("1" == bmsFlag || "true" == bmsFlag) {
            "%"
        } else {
            "V"
        }
    }

    fun battery2TextUnit(): String {
        var bmsFlagStr2 = AppTools.textNullValue(bmsFlag2, bmsFlag)
        return if ("1" == bmsFlagStr2 || "true" == bmsFlagStr2) {
            "%"
        } else {
            "V"
        }
    }

    fun emsPowerText(): String {
        return valueToText(emsPower)
    }

    fun emsPowerTextResource(): String {
        // The label follows the sign of emsPower, while emsPowerText shows the absolute value. For
        // example, -300 shows "300" with the discharge label, and 0 also shows the discharge
        // label.
        return if (isEmsChargingOrDischarging()) {
            BaseApplication.context.getString(R.string.view_endUser_realTime_charge)
        } else {
            BaseApplication.context.getString(R.string.view_endUser_realTime_discharge)
        }
    }

    fun emsPowerTextUnit(): String {
        return valueToUnit("W")
    }
    /***
     * PB充电状态只有1充电
     */
    fun emsPowerTextPBMPPTResource(): String {
        // Any bmsChargingState other than "1", including empty, gives the sleep label.
        return if ("1".equals(bmsChargingState)) {
            BaseApplication.context.getString(R.string.view_endUser_realTime_charge)
        } else {
            BaseApplication.context.getString(R.string.view_new_bat_sleep)
        }
    }

    fun meterPowerText(): String {
        // symbolAuto is true, so a negative meter reading keeps its minus sign, unlike the
        // unsigned grid and PV texts.
        return valueToText(meterPowerBigDecimal(), true)
    }

    fun meterPowerTextUnit(): String {
        return valueToUnit("W")
    }

    fun csAcTotalPowerText(): String {
        return valueToText(csAcTotalPower)
    }

    fun csAcTotalPowerTextUnit(): String {
        return valueToUnit("W")
    }

    // Smart load, AC total output, micro-inverter and generator texts pass symbolAuto true and
    // keep their sign. Battery, grid, PV and CS texts show the absolute value and leave direction
    // to the labels.
    fun smartLoadTotalPowerText(): String {
        return valueToText(smartLoadTotalPower, true)
    }

    fun smartLoadTotalPowerTextUnit(): String {
        return valueToUnit("W")
    }

    fun totalOutPutPower(): String {
        return valueToText(totalOutPutPower)
    }

    fun totalOutPutPowerUnit(): String {
        return valueToUnit("W")
    }

    fun totalMIOutPutPower(): String {
        return valueToText(acTotalOutActPower)
    }

    fun totalMIOutPutPowerUnit(): String {
        return valueToUnit("W")
    }

    fun microInvTotalPowerText(): String {
        return valueToText(microInvTotalPower, true)
    }

    fun microInvTotalPowerTextUnit(): String {
        return valueToUnit("W")
    }

    fun genPowerPowerText(): String {
        return valueToText(genPower, true)
    }

    fun genPowerPowerTextUnit(): String {
        return valueToUnit("W")
    }

    fun ctPowerBigDecimal(): BigDecimal {
        return AppTools.textToBigDecimal(ctPower)
    }

    fun acTtlInPowerInVBigDecimal(): BigDecimal {
        return AppTools.textToBigDecimal(acTtlInPower)
    }

    fun meterPowerBigDecimal(): BigDecimal {
        return AppTools.textToBigDecimal(meterPower)
    }

    /***
     * 电网功率
     */
    fun acTtlInPowerBigDecimal(): BigDecimal {
        // This grid reading is shared by acTtlInPowerText, isInputOrOut, liner4Flag's direction
        // and both grid flow methods, so switching cpShowType changes all of them together.
        return if (isCpShowType()) {
            ctPowerBigDecimal()
        } else {
            acTtlInPowerInVBigDecimal()
        }
    }

    /***
     * 电网功率
     */
    fun acTtlInPowerText(): String {
        return valueToText(acTtlInPowerBigDecimal())
    }

    fun acTtlInPowerTextUnit(): String {
        return valueToUnit("W")
    }

    /***
     * 电网功率-文字标题
     */
    fun acTtlInPowerTextResource(): String {
        // The label's sign test uses the same source as acTtlInPowerText, which shows the
        // magnitude. For example, ctPower -800 with cpShowType "1" shows "800" with the feed
        // label.
        return if (isInputOrOut()) {
            BaseApplication.context.getString(R.string.view_endUser_realTime_input)
        } else {
            BaseApplication.context.getString(R.string.view_endUser_realTime_feed)
        }
    }

    fun acTotalOutActPowerText(): String {
        return valueToText(acTotalOutActPower, true)
    }

    fun acTotalOutActPowerTextUnit(): String {
        return valueToUnit("W")
    }

    fun pvPowerText(): String {
        return valueToText(pvTotalPower)
    }

    fun pvPowerTextUnit(): String {
        return valueToUnit("W")
    }

    fun ctThreePhaseTotalPowerBigDecimal(): BigDecimal {
        return AppTools.textToBigDecimal(ctThreePhaseTotalPower)
    }

    fun ctThreePhaseTotalPowerBigDecimalText(): String {
        return valueToText(ctThreePhaseTotalPowerBigDecimal())
    }

    fun ctThreePhaseTotalPowerBigDecimalTextUnit(): String {
        return valueToUnit("W")
    }

    fun acMPPTTtlInPowerTextResource(): String {
        // Label for the three-phase CT reading. It is chosen by sign through isMPPTInputOrOut, and
        // zero counts as input.
        return if (isMPPTInputOrOut()) {
            BaseApplication.context.getString(R.string.view_endUser_realTime_input)
        } else {
            BaseApplication.context.getString(R.string.view_endUser_realTime_feed)
        }
    }

    fun bmsPowerText(): String {
        return valueToText(bmsPower)
    }

    fun bmsPowerTextResource(): String {
        return if (isEmsMPPTChargingOrDischarging()) {
            BaseApplication.context.getString(R.string.view_endUser_realTime_charge)
        } else {
            BaseApplication.context.getString(R.string.view_endUser_realTime_discharge)
        }
    }

    fun isStatus(isCheckPlantFlag: Boolean): Boolean {
        // Plant mode accepts plantStatus "E", "N" or "A"; device mode accepts deviceStatus "FT",
        // "NM" or "AL". Every liner* method returns 0 at once when this is false, before reading
        // any power value.
        return if (isCheckPlantFlag) {
            "E" == plantStatus || "N" == plantStatus || "A" == plantStatus
        } else {
            "FT" == deviceStatus || "NM" == deviceStatus || "AL" == deviceStatus
        }
    }

    /***
     * 阈值配置：优先取thMap，设备模式下从缓存取
     */
    fun thMapEntity(isCheckPlantFlag: Boolean): EnergyConditionEntity? {
        // The two modes differ only when thMap is absent: plant mode then has no threshold at all.
        // Callers treat null as "return 2", or false in isMeterPowerBigDecimal.
        return thMap ?: if (!isCheckPlantFlag) {
            EnergyConditionCache.getInstance().findCondition(deviceSn, typeCode, subTypeCode)
        } else {
            null
        }
    }

    fun isFaultStatus(): Boolean {
      return "2" ==faultStatus
    }


    // Like the other liner* methods, this returns 0 for an unaccepted status, 2 for no visible
    // flow, and 1 or -1 for the two directions.
    fun liner3Flag(isCheckPlantFlag: Boolean): Int {
        if (isStatus(isCheckPlantFlag).not()) return 0
        // The magnitude always comes from acTtlInPower, even when cpShowType is "1", unlike
        // acTtlInPowerBigDecimal, which would read ctPower there.
        val acOutBigDecimal = acTtlInPowerInVBigDecimal()
        val ctOutBigDecimalMin = acOutBigDecimal.abs()
        return if (isCpShowType()) {
            if (ctOutBigDecimalMin.compareTo(BigDecimal.ZERO) != 0) {
                // This threshold is parsed directly with textToBigDecimal from the acTtlInPower
                // entry; it does not go through thMapToThreshold. A positive reading at or above
                // it gives -1 and a negative one gives 1.
                val energyConditionEntity = thMapEntity(isCheckPlantFlag) ?: return 2
                val batMinValue = AppTools.textToBigDecimal(energyConditionEntity.acTtlInPower)
                if (ctOutBigDecimalMin >= batMinValue) {
                    if (acOutBigDecimal > BigDecimal.ZERO) {
                        return -1
                    } else if (acOutBigDecimal < BigDecimal.ZERO) {
                        return 1
                    } else {
                        return 2
                    }
                } else {
                    return 2
                }
            } else {
                return 2
            }
        } else {
            // No threshold is used here. A non-negative acTtlInPower is compared with meterPower:
            // 300 against 500 gives 1, 800 against 500 gives -1, and equal values give 2. A
            // negative acTtlInPower always gives 1.
            if (isInputOrOut()) {
                val userOutBigDecimal = meterPowerBigDecimal()
                if (ctOutBigDecimalMin < userOutBigDecimal) {
                    return 1
                } else if (ctOutBigDecimalMin > userOutBigDecimal) {
                    return -1
                } else {
                    return 2
                }
            } else {
                return 1
            }
        }
    }

    // The grid magnitude and its threshold entry both follow cpShowType, ctPower or acTtlInPower.
    // At or above the threshold, input gives 1 and feed gives -1. For example, ctPower -250
    // against a threshold of 100 gives -1.
    fun liner4Flag(isCheckPlantFlag: Boolean): Int {
        if (isStatus(isCheckPlantFlag).not()) return 0
        val ctOutBigDecimalMin = if (isCpShowType()) {
            ctPowerBigDecimal().abs()
        } else {
            acTtlInPowerInVBigDecimal().abs()
        }
        if (ctOutBigDecimalMin.compareTo(BigDecimal.ZERO) != 0) {
            val energyConditionEntity = thMapEntity(isCheckPlantFlag) ?: return 2
            val batMinBigDecimal = energyConditionEntity.thMapToThreshold(if (isCpShowType()) energyConditionEntity.ctPower else energyConditionEntity.acTtlInPower)
            if ((ctOutBigDecimalMin >= batMinBigDecimal) && isInputOrOut()) {
                return 1
            } else if ((ctOutBigDecimalMin >= batMinBigDecimal) && isInputOrOut().not()) {
                return -1
            } else {
                return 2
            }
        } else {
            return 2
        }
    }

    // meterPower is tested against its own threshold. A negative reading at or above the threshold
    // returns -1 at once; a positive one may still be reduced by the CS share below.
    fun liner56Flag(isCheckPlantFlag: Boolean): Int {
        if (isStatus(isCheckPlantFlag).not()) return 0
        val chkValueBigDecimal = meterPowerBigDecimal()
        if (chkValueBigDecimal.compareTo(BigDecimal.ZERO) != 0) {
            val energyConditionEntity = thMapEntity(isCheckPlantFlag) ?: return 2
            val chkValueBigDecimalMin = chkValueBigDecimal.abs()
            val threShHoldMin =
                energyConditionEntity.thMapToThreshold(energyConditionEntity.meterPower)
            if (chkValueBigDecimalMin >= threShHoldMin) {
                //外送
                if (chkValueBigDecimal < BigDecimal.ZERO) {
                    return -1
                } else {
                    // When a CS is linked, csAcTotalPower is subtracted from the meter magnitude
                    // and the remainder must still meet the threshold. For example, meter 500 and
                    // CS 450 leave 50, which is below a threshold of 100, giving 2; CS 300 leaves
                    // 200, giving 1.
                    if (isLinkCsFlag()) {
                        //接入了cs
                        val csPower = AppTools.textToBigDecimal(csAcTotalPower)
                        val userPowerMin = chkValueBigDecimalMin.minus(csPower)
                        return if (userPowerMin >= threShHoldMin) {
                            1
                        } else {
                            2
                        }
                    } else {
                        return if (chkValueBigDecimalMin >= threShHoldMin) {
                            1
                        } else {
                            2
                        }
                    }
                }
            } else {
                return 2
            }
        } else {
            return 2
        }
    }

    // No threshold is used. The result is 1 only when csAcTotalPower is positive and meterPower is
    // non-zero in either direction; otherwise it is 2.
    fun liner57Flag(isCheckPlantFlag: Boolean): Int {
        if (isStatus(isCheckPlantFlag).not()) return 0
        val chkValueBigDecimal = AppTools.textToBigDecimal(meterPower).abs()
        val csPower = AppTools.textToBigDecimal(csAcTotalPower)
        if (csPower > BigDecimal.ZERO) {
            if (chkValueBigDecimal > BigDecimal.ZERO) {
                return 1
            } else {
                return 2
            }
        } else {
            return 2
        }
    }

    // The signed acTotalOutActPower decides the direction once its magnitude meets the threshold:
    // positive gives 1 and negative gives -1. For example, -40 against a threshold of 50 gives 2.
    fun linerBackEnergyFlow(isCheckPlantFlag: Boolean): Int {
        if (isStatus(isCheckPlantFlag).not()) return 0
        val chkValueBigDecimal = AppTools.textToBigDecimal(acTotalOutActPower)
        if (chkValueBigDecimal.compareTo(BigDecimal.ZERO) != 0) {
            val energyConditionEntity = thMapEntity(isCheckPlantFlag) ?: return 2
            val threShHoldMin =
                energyConditionEntity.thMapToThreshold(energyConditionEntity.acTotalOutActPower)
            if (chkValueBigDecimal.abs() >= threShHoldMin) {
                if (chkValueBigDecimal > BigDecimal.ZERO) {
                    return 1
                } else if (chkValueBigDecimal < BigDecimal.ZERO) {
                    return -1
                }
            }
        }
        return 2
    }

    // The magnitude of emsPower is compared with the emsPower threshold. Because zero has already
    // returned 2, a reading that is not charging here is negative, and it gives -1.
    fun linerBatteryEnergyFlow(isCheckPlantFlag: Boolean): Int {
        if (isStatus(isCheckPlantFlag).not()) return 0
        val chkValueBigDecimalMin = AppTools.textToBigDecimal(emsPower).abs()
        if (chkValueBigDecimalMin.compareTo(BigDecimal.ZERO) != 0) {
            val energyConditionEntity = thMapEntity(isCheckPlantFlag) ?: return 2
            val threShHoldMin =
                energyConditionEntity.thMapToThreshold(energyConditionEntity.emsPower)
            if (isEmsChargingOrDischarging()) {
                if (chkValueBigDecimalMin >= threShHoldMin) {
                    return 1
                }
            } else if (chkValueBigDecimalMin >= threShHoldMin) {
                return -1
            }
        }
        return 2
    }

    // Only 1 or 2 can result: the sign of emsPower is ignored, so a large discharge also gives 1.
    fun linerBatteryPBMPPTEnergyFlow(isCheckPlantFlag: Boolean): Int {
        if (isStatus(isCheckPlantFlag).not()) return 0
        val chkValueBigDecimalMin = AppTools.textToBigDecimal(emsPower).abs()
        if (chkValueBigDecimalMin.compareTo(BigDecimal.ZERO) != 0) {
            val energyConditionEntity = thMapEntity(isCheckPlantFlag) ?: return 2
            val threShHoldMin =
                energyConditionEntity.thMapToThreshold(energyConditionEntity.emsPower)
            if (chkValueBigDecimalMin >= threShHoldMin) {
                return 1
            }
        }
        return 2
    }

    fun linerCommLampEnergyFlow(isCheckPlantFlag: Boolean): Int {
        if (isStatus(isCheckPlantFlag).not()) return 0
        val chkValueBigDecimal = AppTools.textToBigDecimal(genPower)
        if (chkValueBigDecimal.compareTo(BigDecimal.ZERO) != 0) {
            val energyConditionEntity = thMapEntity(isCheckPlantFlag) ?: return 2
            val threShHoldMin =
                energyConditionEntity.thMapToThreshold(energyConditionEntity.genPower)
            if (chkValueBigDecimal.abs() >= threShHoldMin) {
                if (chkValueBigDecimal > BigDecimal.ZERO) {
                    return 1
                } else if (chkValueBigDecimal < BigDecimal.ZERO) {
                    return -1
                }
            }
        }
        return 2
    }

    // A grid reading at or above the threshold gives 1 for input and -1 for feed.
    // linerGridHorizontalEnergyFlow applies the same test with the signs swapped, so for the same
    // snapshot the two always give opposite non-zero codes.
    fun linerGridEnergyFlow(isCheckPlantFlag: Boolean): Int {
        if (isStatus(isCheckPlantFlag).not()) return 0
        val chkValueBigDecimalMin = acTtlInPowerBigDecimal().abs()
        if (chkValueBigDecimalMin.compareTo(BigDecimal.ZERO) != 0) {
            val energyConditionEntity = thMapEntity(isCheckPlantFlag) ?: return 2
            val threShHoldMin =
                energyConditionEntity.thMapToThreshold(energyConditionEntity.acTtlInPower)
            if (isInputOrOut()) {
                if (chkValueBigDecimalMin >= threShHoldMin) {
                    return 1
                }
            } else if (chkValueBigDecimalMin >= threShHoldMin) {
                return -1
            }
        }
        return 2
    }

    // Mirror of linerGridEnergyFlow. For example, acTtlInPower 600 against a threshold of 100
    // gives -1 here and 1 there.
    fun linerGridHorizontalEnergyFlow(isCheckPlantFlag: Boolean): Int {
        if (isStatus(isCheckPlantFlag).not()) return 0
        val chkValueBigDecimalMin = acTtlInPowerBigDecimal().abs()
        if (chkValueBigDecimalMin.compareTo(BigDecimal.ZERO) != 0) {
            val energyConditionEntity = thMapEntity(isCheckPlantFlag) ?: return 2
            val threShHoldMin =
                energyConditionEntity.thMapToThreshold(energyConditionEntity.acTtlInPower)
            if (isInputOrOut()) {
                if (chkValueBigDecimalMin >= threShHoldMin) {
                    return -1
                }
            } else if (chkValueBigDecimalMin >= threShHoldMin) {
                return 1
            }
        }
        return 2
    }

    // Same pattern as linerBatteryEnergyFlow, but it reads bmsPower and its own threshold entry.
    fun linerMPPTBatteryEnergyFlow(isCheckPlantFlag: Boolean): Int {
        if (isStatus(isCheckPlantFlag).not()) return 0
        val chkValueBigDecimalMin = AppTools.textToBigDecimal(bmsPower).abs()
        if (chkValueBigDecimalMin.compareTo(BigDecimal.ZERO) != 0) {
            val energyConditionEntity = thMapEntity(isCheckPlantFlag) ?: return 2
            val threShHoldMin =
                energyConditionEntity.thMapToThreshold(energyConditionEntity.bmsPower)
            if (isEmsMPPTChargingOrDischarging()) {
                if (chkValueBigDecimalMin >= threShHoldMin) {
                    return 1
                }
            } else if (chkValueBigDecimalMin >= threShHoldMin) {
                return -1
            }
        }
        return 2
    }

    // Reads ctThreePhaseTotalPower. At or above the threshold, a non-negative reading gives 1 and
    // a negative one gives -1.
    fun linerMPPTGridHorizontalEnergyFlow(isCheckPlantFlag: Boolean): Int {
        if (isStatus(isCheckPlantFlag).not()) return 0
        val chkValueBigDecimalMin = AppTools.textToBigDecimal(ctThreePhaseTotalPower).abs()
        if (chkValueBigDecimalMin.compareTo(BigDecimal.ZERO) != 0) {
            val energyConditionEntity = thMapEntity(isCheckPlantFlag) ?: return 2
            val threShHoldMin =
                energyConditionEntity.thMapToThreshold(energyConditionEntity.ctThreePhaseTotalPower)
            if (isMPPTInputOrOut()) {
                if (chkValueBigDecimalMin >= threShHoldMin) {
                    return 1
                }
            } else if (chkValueBigDecimalMin >= threShHoldMin) {
                return -1
            }
        }
        return 2
    }

    /**
     * gen
     */
    fun linerGenEnergyFlow(isCheckPlantFlag: Boolean): Int {
        if (isStatus(isCheckPlantFlag).not()) return 0
        val chkValueBigDecimal = AppTools.textToBigDecimal(genPower)
        if (chkValueBigDecimal.compareTo(BigDecimal.ZERO) != 0) {
            val energyConditionEntity = thMapEntity(isCheckPlantFlag) ?: return 2
            val chkValueBigDecimalMin = chkValueBigDecimal.abs()
            val threShHoldMin =
                energyConditionEntity.thMapToThreshold(energyConditionEntity.genPower)
            if (chkValueBigDecimalMin >= threShHoldMin) {
                return 1
            } else {
                return 2
            }
        } else {
            return 2
        }
    }

    /**
     * lamp 负载
     */
    fun linerLampEnergyFlow(isCheckPlantFlag: Boolean): Int {
        if (isStatus(isCheckPlantFlag).not()) return 0
        val chkValueBigDecimal = AppTools.textToBigDecimal(smartLoadTotalPower)
        if (chkValueBigDecimal.compareTo(BigDecimal.ZERO) != 0) {
            val energyConditionEntity = thMapEntity(isCheckPlantFlag) ?: return 2
            val chkValueBigDecimalMin = chkValueBigDecimal.abs()
            val threShHoldMin = energyConditionEntity.thMapToThreshold(
                energyConditionEntity.smartLoadTotalPower
            )
            if (chkValueBigDecimalMin >= threShHoldMin) {
                return -1
            } else {
                return 2
            }
        } else {
            return 2
        }
    }

    /**
     * MICro
     */
    fun linerMicroInvEnergyFlow(isCheckPlantFlag: Boolean): Int {
        if (isStatus(isCheckPlantFlag).not()) return 0
        val chkValueBigDecimal = AppTools.textToBigDecimal(microInvTotalPower)
        if (chkValueBigDecimal.compareTo(BigDecimal.ZERO) != 0) {
            val energyConditionEntity = thMapEntity(isCheckPlantFlag) ?: return 2
            val chkValueBigDecimalMin = chkValueBigDecimal.abs()
            val threShHoldMin =
                energyConditionEntity.thMapToThreshold(energyConditionEntity.genPower)
            if (chkValueBigDecimalMin >= threShHoldMin) {
                return 1
            } else {
                return 2
            }
        } else {
            return 2
        }
    }

    /**
     * MI
     */
    fun linerMITotalOutputToInt(isCheckPlantFlag: Boolean): Int {
        if (isStatus(isCheckPlantFlag).not()) return 0
        val chkValueBigDecimal = AppTools.textToBigDecimal(acTotalOutActPower)
        if (chkValueBigDecimal.compareTo(BigDecimal.ZERO) != 0) {
            val energyConditionEntity = thMapEntity(isCheckPlantFlag) ?: return 2
            val threShHoldMin =
                energyConditionEntity.thMapToThreshold(energyConditionEntity.acTotalOutActPower)
            if (chkValueBigDecimal >= threShHoldMin) {
                return 1
            } else {
                return 2
            }
        } else {
            return 2
        }
    }

    // Signed comparison, as in linerMITotalOutputToInt. Here the value is totalOutPutPower and the
    // threshold is its own entry.
    fun linerTotalOutputToInt(isCheckPlantFlag: Boolean): Int {
        if (isStatus(isCheckPlantFlag).not()) return 0
        val chkValueBigDecimal = AppTools.textToBigDecimal(totalOutPutPower)
        if (chkValueBigDecimal.compareTo(BigDecimal.ZERO) != 0) {
            val energyConditionEntity = thMapEntity(isCheckPlantFlag) ?: return 2
            val threShHoldMin =
                energyConditionEntity.thMapToThreshold(energyConditionEntity.totalOutPutPower)
            if (chkValueBigDecimal >= threShHoldMin) {
                return 1
            } else {
                return 2
            }
        } else {
            return 2
        }
    }

    // Signed comparison, as in linerMITotalOutputToInt. For example, pvTotalPower 120 against a
    // threshold of 100 gives 1, and 80 gives 2.
    fun linerPVToInt(isCheckPlantFlag: Boolean): Int {
        if (isStatus(isCheckPlantFlag).not()) return 0
        val chkValueBigDecimal = AppTools.textToBigDecimal(pvTotalPower)
        if (chkValueBigDecimal.compareTo(BigDecimal.ZERO) != 0) {
            val energyConditionEntity = thMapEntity(isCheckPlantFlag) ?: return 2
            val threShHoldMin =
                energyConditionEntity.thMapToThreshold(energyConditionEntity.pvTotalPower)
            if (chkValueBigDecimal >= threShHoldMin) {
                return 1
            } else {
                return 2
            }
        } else {
            return 2
        }
    }

    // No isStatus check is made here. The result is true only when meterPower is negative and its
    // magnitude is strictly greater than the threshold. For example, -100 against a threshold of
    // 100 gives false, where the liner* methods would accept equality.
    fun isMeterPowerBigDecimal(isCheckPlantFlag: Boolean): Boolean {
        val chkValueBigDecimal = meterPowerBigDecimal()
        if (chkValueBigDecimal < BigDecimal.ZERO) {
            val energyConditionEntity = thMapEntity(isCheckPlantFlag) ?: return false
            val threShHoldMin = energyConditionEntity.thMapToThreshold(
                energyConditionEntity.meterPower
            )
            if (chkValueBigDecimal.abs() > threShHoldMin) {
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    // bulb is compared numerically with 1, so "1" and "1.0" both give true.
    fun isOutTwoFlag(): Boolean {
        return BigDecimal.ONE.compareTo(AppTools.textToBigDecimal(
            bulb
        )) == 0
    }
}
