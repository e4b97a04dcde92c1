/*
 * Holds one real-time snapshot reported by a device and turns it into power figures, battery
 * values, display texts and energy-flow flags for a live view. Most readings are nested string
 * lists read by group and position through sourceList2Value, which parses a cell and scales it by
 * a power of ten; numberToSymbol then reads it as a signed byte, short or int where needed.
 * Model-specific getters such as meterPowerBigDecimal, acTtlInPowerBigDecimal and
 * emsPowerBigDecimal pick the list slot from ProductPackageDetail checks and from the size and
 * content of StatLst. The liner methods compare those powers with thresholds from an
 * EnergyConditionEntity and return 1, -1 or 2, and the Text and Unit methods switch between W and
 * kW from a fresh ProductPackageCache lookup.
 */
package com.brirafen.solar.ui.rescue.model.entity

import android.text.TextUtils
import app.device2.DeviceNetUtil
import app.permission.ProductPackageCache
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.ProductPackageDetail
import java.math.BigDecimal
import kotlin.math.abs
import kotlin.math.pow

/**
 * Scalar fields carry flags and identifiers as strings or longs. Each List<List<String>> field is
 * a set of groups of numeric text cells, always addressed as (group index, cell index) by
 * sourceList2Value, so a wrong index gives a default value rather than an exception.
 */
data class TimeDataConnEntity(
    val Home: List<List<String>>,
    val ACin: List<List<String>>,
    val SmartL: List<List<String>>,
    val GEN: List<List<String>>,
    val Batt2: List<List<String>>,
    val ACout: List<List<String>>,
    val BFlgAll: String,
    val BMSFlg: String,
    val BMSFlE: String,
    val BMSFlg2: String,
    val Batsoc: List<List<String>>,
    val Batsoc2: List<List<String>>,
    val Batt: List<List<String>>,
    val CommVer: String,
    val DevSN: String,
    val Energy: List<List<String>>,
    val LSLpw: String,
    val PV: List<List<String>>,
    val ParStu: String,
    val bCStat: String,
    val SubType: String,
    val Temp: List<List<String>>,
    val GrCTPP: List<List<String>>,
    val StatLst: List<List<String>>,
    val Type: String,
    val pFlowE1: String,
    val pFlow: String,
    val date: String,
    val wan2F: Long,
    val wan3F: String,
    val warn: String,
    val wifiSN: String,
    val setWifi: Long,
    val workM: String
) {
    /**
     * 电表连接
     */
    fun electricityMeterLink(flagA:String?, flagB:String?, productPackageDetail: ProductPackageDetail?)= if (productPackageDetail == null) false else
        if (productPackageDetail.isCheckDeviceIVGM()){
            // For IVGM devices only the result of DeviceNetUtil.extractFlagBit(wan2F) matters;
            // flagA and flagB are ignored in this branch.
            DeviceNetUtil.extractFlagBit(wan2F) == 0
    }else if (productPackageDetail.isCheckDevice50K8K15K() || productPackageDetail.isCheckDevice20K()){
        // For the 50K8K15K and 20K models the setWifi test must also hold, next to flagA "2" and
        // flagB "1"; its Boolean result is unwrapped with !!, so it has to be non-null. Every
        // other model, and a null detail, gives false.
        val meterChecked = AppTools.isTenToTwo(setWifi,2,1)
        "2" == flagA && "1" == flagB && meterChecked!!
    }else{false}

    /**
     * 节点交互  AC 输出
     */
    fun linerBackEnergyFlow(Model: String,productPackageDetail: ProductPackageDetail?, thMap: EnergyConditionEntity?): Int {
        // Works on the signed AC output power, so the sign decides the direction returned below.
        val acTotalOutActPowerBd = acTotalOutActPowerBigDecimal(Model, productPackageDetail)
        // Exact zero power or a missing thMap short-circuits to 2 before any threshold is read, so
        // thMap is non-null in the else branch.
        return if (!(BigDecimal.ZERO.compareTo(acTotalOutActPowerBd) != 0 && thMap != null))
            2
        else {
            // The magnitude is compared with the threshold and the sign picks the result: with
            // threshold 100, an output of -300 gives -1, 300 gives 1 and 50 gives 2.
            if (acTotalOutActPowerBd.abs() >= thMap.thMapToThreshold(thMap.acTotalOutActPower)){
                if (acTotalOutActPowerBd>BigDecimal.ZERO){
                    1
                }else if (acTotalOutActPowerBd<BigDecimal.ZERO){
                    -1
                }else{
                    2
                }
            }else{
                2
            }
        }
    }

    /**
     * 显示电表
     */
    fun liner56Flag(cSPri: String, MCCur: String,Model: String,OperM:String,DParEn:String,MstSlv:String,thMap: EnergyConditionEntity?,isLinkCsFlag:Boolean,csAcTotalPowerBigDecimal:BigDecimal,productPackageDetail: ProductPackageDetail?):Int{
        // The meter power is taken as a magnitude here, so a feeding (negative) meter and a
        // consuming one are treated alike.
        val meterPowerBigDecimal = meterPowerBigDecimal(cSPri,MCCur,Model,OperM,DParEn,MstSlv,productPackageDetail).abs()
        // Zero meter power or a missing thMap gives 2 without reading any threshold.
        return if (!(BigDecimal.ZERO.compareTo(meterPowerBigDecimal) != 0 && thMap != null))
            2
        else {
            val threshold = thMap.thMapToThreshold(thMap.meterPower)
            // With the cascade link set, the cascade AC total is subtracted first: meter 1200,
            // cascade 1000 and threshold 150 gives 200, so 1; with cascade 1100 the difference of
            // 100 gives 2.
            if (isLinkCsFlag) {//SN级联
                if ((meterPowerBigDecimal - csAcTotalPowerBigDecimal) >= threshold){
                    1
                }else{
                    2
                }
            }else{
                if (meterPowerBigDecimal>=threshold){//显示电表
                    1
                }else{//不显示电表
                    2
                }
            }
        }
    }

    /**
     * 显示电表(附加其他逻辑 判断)
     */
    fun liner57Flag(cSPri: String, MCCur: String,Model: String,OperM:String,DParEn:String,MstSlv:String,productPackageDetail: ProductPackageDetail?,csAcTotalPowerBigDecimal:BigDecimal):Int{
        // No threshold applies here; the result is 1 only when the cascade total is strictly
        // positive and the meter magnitude is non-zero, otherwise 2.
        val meterPowerBigDecimal = meterPowerBigDecimal(cSPri,MCCur,Model,OperM,DParEn,MstSlv,productPackageDetail).abs()
        return if (csAcTotalPowerBigDecimal>BigDecimal.ZERO && meterPowerBigDecimal>BigDecimal.ZERO){
            1
        }else{
            2
        }
    }

    /**
     * 节点交互  Grid
     */
    fun liner3Flag(cSPri: String, MCCur: String,Model: String,thMap: EnergyConditionEntity?,OperM:String,DParEn:String,MstSlv:String,productPackageDetail: ProductPackageDetail?):Int{
        // Signed inverter-side grid input; both the CT branch and the meter branch below start
        // from it.
        val acTtlInInvPowerBd = acTtlInInvPowerBigDecimal(cSPri,MCCur,Model,OperM,DParEn,MstSlv,productPackageDetail)
        val num = acTtlInInvPowerBd.abs()
        // The CT display mode decides the method: in CT mode the sign of the inverter input gives
        // the direction, otherwise it is compared with the meter power.
        val typeFlag = isCpShowType(productPackageDetail,OperM,DParEn,MstSlv)
        if (typeFlag){
            // In CT mode a zero input, a null thMap or a magnitude below the threshold falls
            // through to the final return of 2.
            if (acTtlInInvPowerBd.compareTo(BigDecimal.ZERO) != 0 && thMap != null){
                if (num >= thMap.thMapToThreshold(thMap.acTtlInPower)){
                    // In CT mode a positive inverter input maps to -1 and a negative one to 1, the
                    // reverse of the order the other liner methods use for their own signs.
                    return if (acTtlInInvPowerBd>BigDecimal.ZERO){
                        -1
                    }else if(acTtlInInvPowerBd<BigDecimal.ZERO){
                        1
                    }else{
                        2
                    }
                }
            }
        }else{
            // When isInputOrOut reports a negative value (feeding), the result is 1 at once and
            // the meter is not read.
            if (!isInputOrOut(cSPri,MCCur,Model,OperM,DParEn,MstSlv,productPackageDetail)){
                return 1
            }
            //用电表判断
            val meterPowerBd = meterPowerBigDecimal(cSPri,MCCur,Model,OperM,DParEn,MstSlv,productPackageDetail)
            // Compares the input magnitude with the signed meter power: magnitude 800 against
            // meter 1000 gives 1, 1200 gives -1, equal gives 2. No threshold or thMap check
            // applies on this path.
            return if (num<meterPowerBd){
                1
            }else if(num>meterPowerBd){
                -1
            }else{
                2
            }
        }
        return 2
    }

    /**
     * 节点交互  家庭负载
     */
    fun liner4Flag(cSPri: String, MCCur: String,Model: String,OperM:String,DParEn:String,MstSlv:String,thMap: EnergyConditionEntity?,productPackageDetail: ProductPackageDetail?):Int{

        // Without thresholds the result is always 2.
        if (thMap != null){
            // Both values are magnitudes; the direction comes only from isInputOrOut below.
            var acTtlInPowerBd = acTtlInPowerBigDecimal(cSPri,MCCur,Model,OperM,DParEn,MstSlv,productPackageDetail).abs()
            val acTtlInInvPowerBd = acTtlInInvPowerBigDecimal(cSPri,MCCur,Model,OperM,DParEn,MstSlv,productPackageDetail).abs()

            val typeFlag = isCpShowType(productPackageDetail,OperM,DParEn,MstSlv)
            val isInputFlg = isInputOrOut(cSPri,MCCur,Model,OperM,DParEn,MstSlv,productPackageDetail)
            // The threshold key follows the power being compared: CT power in CT mode, grid input
            // otherwise.
            val thresHold = if (typeFlag){//ct 使用 ctPower
                thMap.thMapToThreshold(thMap.ctPower)
            }else{
                thMap.thMapToThreshold(thMap.acTtlInPower)
            }
            // Outside CT mode the inverter input replaces the CT-based total, so the comparison
            // matches the value the non-CT grid path reports.
            if (!typeFlag) acTtlInPowerBd= acTtlInInvPowerBd
            if (acTtlInPowerBd.compareTo(BigDecimal.ZERO) != 0){
                // Direction comes from isInputOrOut: at or above the threshold, input gives 1 and
                // feeding gives -1; below it the method falls through to 2.
                if (isInputFlg){
                    if (acTtlInPowerBd >= thresHold){
                        return 1
                    }
                }else{
                    if (acTtlInPowerBd >= thresHold){
                        return -1
                    }
                }
            }
        }

        return 2
    }

    /**
     * 节点交互  灯泡
     */
    fun linerLampEnergyFlow(productPackageDetail: ProductPackageDetail?, thMap: EnergyConditionEntity?):Int{
       // Smart-load power is taken as a magnitude and can only yield -1 or 2.
       val smartLoadBigDecimal =  smartLoadTotalPowerBigDecimal(productPackageDetail).abs()
        if (smartLoadBigDecimal.compareTo(BigDecimal.ZERO) != 0 && thMap != null){
            val thresHold = thMap.thMapToThreshold(thMap.smartLoadTotalPower)
            if (smartLoadBigDecimal >= thresHold){ return -1
            }
        }
        return 2
    }

    /**
     * 节点交互  GEN
     */
    fun linerGenEnergyFlow(productPackageDetail: ProductPackageDetail?, thMap: EnergyConditionEntity?):Int{
       // Generator power magnitude at or above its threshold gives 1, anything else 2.
       val genPower =  genPowerPowerBigDecimal(productPackageDetail).abs()
        if (genPower.compareTo(BigDecimal.ZERO) != 0 && thMap != null){
            val thresHold = thMap.thMapToThreshold(thMap.genPower)
            if (genPower >= thresHold){return 1
            }
        }
        return 2
    }

    /**
     * 节点交互  miniInv
     */
    fun linerMiniInvEnergyFlow(productPackageDetail: ProductPackageDetail?, thMap: EnergyConditionEntity?):Int{
        // The signed mini-inverter power is checked for zero first; its magnitude is compared
        // below.
        val miniInvPower =  mineInvPowerBigDecimal(productPackageDetail)
        if (miniInvPower.compareTo(BigDecimal.ZERO) != 0 && thMap != null){
            // The mini inverter reuses the genPower threshold key rather than a key of its own.
            val thresHold = thMap.thMapToThreshold(thMap.genPower)
            if (miniInvPower.abs() >= thresHold){return 1
            }
        }
        return 2
    }

    /**
     * 节点交互  battery
     */
    fun linerBatteryEnergyFlow(thMap: EnergyConditionEntity?,productPackageDetail: ProductPackageDetail?):Int{
        // Magnitude of battery power; the direction is read separately from the signed value.
        val emsPower =  emsPowerBigDecimal(productPackageDetail).abs()
        if (emsPower.compareTo(BigDecimal.ZERO) != 0 && thMap != null){
            val thresHold = thMap.thMapToThreshold(thMap.emsPower)
            // emsPowerBigDecimal is read a second time to get the sign: positive gives 1 and zero
            // or negative gives -1, once the magnitude reaches the threshold.
            val flagMinus = isEmsChargingOrDischarging(productPackageDetail)//充电或者放电
            if (flagMinus){
                if (emsPower >= thresHold){return 1
                }

            }else{
                if (emsPower >= thresHold){return -1
                }
            }
        }
        return 2
    }

    /**
     * 节点交互  PV(主机能量流)
     */
    fun linerPVToInt(thMap: EnergyConditionEntity?,productPackageDetail: ProductPackageDetail?):Int{
        // The signed PV total is compared directly with no abs, unlike the load and battery
        // methods.
        val pvPower =  pvPowerBigDecimal(productPackageDetail)
        if (pvPower.compareTo(BigDecimal.ZERO) != 0 && thMap != null){
            val thresHold = thMap.thMapToThreshold(thMap.pvTotalPower)
            if (pvPower >= thresHold){return 1
            }
        }
        return 2
    }

    /**
     * 节点交互  PV(Total output)
     */
    fun linerTotalOutputToInt(thMap: EnergyConditionEntity?):Int{
        // The signed total output, already read as a 16-bit value, is compared directly with the
        // threshold.
        val totalOutPutPower =  totalOutPutPowerDecimal()
        if (totalOutPutPower.compareTo(BigDecimal.ZERO) != 0 && thMap != null){
            val thresHold = thMap.thMapToThreshold(thMap.totalOutPutPower)

            if (totalOutPutPower >= thresHold){return 1
            }
        }
        return 2
    }

    /**
     * 节点交互  Grid
     */
    fun linerGridEnergyFlow(cSPri: String, MCCur: String,Model: String,OperM:String,DParEn:String,MstSlv:String,thMap: EnergyConditionEntity?,productPackageDetail: ProductPackageDetail?):Int{
        // Same shape as liner4Flag outside CT mode, but it always uses the grid input total and
        // the acTtlInPower threshold.
        val acTtlInPowerBd = acTtlInPowerBigDecimal(cSPri,MCCur,Model,OperM,DParEn,MstSlv,productPackageDetail).abs()
        if (acTtlInPowerBd.compareTo(BigDecimal.ZERO) != 0 && thMap != null){
            val thresHold = thMap.thMapToThreshold(thMap.acTtlInPower)
            // Computed only after the zero and thMap checks pass, so zero input never reaches the
            // direction test.
            val isInputFlg = isInputOrOut(cSPri,MCCur,Model,OperM,DParEn,MstSlv,productPackageDetail)
            if (isInputFlg){
                if (acTtlInPowerBd >= thresHold){return 1
                }
            }else{
                if (acTtlInPowerBd >= thresHold){return -1
                }
            }
        }
        return 2
    }

    /**
     * 节点交互  PV(PBMPPT)
     */
    fun linerPBMPPTPVToInt(thMap: EnergyConditionEntity?):Int{
        // Uses the single PV cell read by pvPBPowerBigDecimal, not the summed PV of
        // pvPowerBigDecimal.
        val pvTotalPower =  pvPBPowerBigDecimal()
        if (pvTotalPower.compareTo(BigDecimal.ZERO) != 0 && thMap != null){
            val thresHold = thMap.thMapToThreshold(thMap.pvTotalPower)
            if (pvTotalPower >= thresHold){return 1
            }
        }
        return 2
    }

    /**
     * 节点交互  battery(PBMPPT)
     */
    fun linerBatteryPBMPPTEnergyFlow(thMap: EnergyConditionEntity?):Int{
        // Uses the battery magnitude from the Batt list with the emsPower threshold; only 1 or 2
        // can result.
        val batteryPBMPPT =  batteryPBMPPTBigDecimal().abs()
        if (batteryPBMPPT.compareTo(BigDecimal.ZERO) != 0 && thMap != null){
            val thresHold = thMap.thMapToThreshold(thMap.emsPower)
            if (batteryPBMPPT >= thresHold){return 1
            }
        }
        return 2
    }

    /**
     * 灯泡显示判断
     */
    fun isCheckLamp(rsPTyp:String,productPackageUtil: ProductPackageDetail? = null):Boolean{
        // The return statements inside let return from isCheckLamp itself; a null detail reaches
        // the elvis and gives false.
        return productPackageUtil?.let {
                if (it.isCheckDeviceIVEM_V1() || it.isCheckDeviceIVBM8048()
                                || it.isCheckDeviceIVEM6048_V1() || it.isCheckDeviceIVEM4024V1()
                                || it.isCheckDeviceIVEM1046()) {
                    // For this IVEM family the lamp shows only when rsPTyp is "1".
                    return "1" == rsPTyp
                }else if(it.isCheckDevice50K8K15K() || it.isCheckDevice20K()){
                       // For 50K8K15K and 20K the answer is the pFlow test at position 13,
                       // unwrapped with !!.
                       return AppTools.isTenToTwo(pFlow,13,1)!!
                }
                return false
            }?:false
    }
    /**
     * 发电机显示判断
     */
    fun isCheckGen(rsPTyp:String,productPackageUtil: ProductPackageDetail? = null):Boolean{
        return productPackageUtil?.let {
            if (it.isCheckDevice50K8K15K() || it.isCheckDevice20K()) {
                // For 50K8K15K and 20K, the same pFlow test that makes isCheckLamp true forces
                // false here, so with equal inputs lamp and generator are not shown together for
                // these models.
                return if(AppTools.isTenToTwo(pFlow,13,1)!!) false else AppTools.isTenToTwo(pFlow,10,1)!!
            }else if (it.isCheckDeviceIVEM_V1() || it.isCheckDeviceIVBM8048()
                || it.isCheckDeviceIVEM6048_V1() || it.isCheckDeviceIVEM4024V1()
                || it.isCheckDeviceIVEM1046()) {
                // For the IVEM family rsPTyp "0" selects the generator, while isCheckLamp needs
                // "1".
                return "0" == rsPTyp
            }
            return false
        }?:false
    }


    /**
     * miniInv
     */
    fun isMiniInv(productPackageUtil: ProductPackageDetail? = null):Boolean{
        return productPackageUtil?.let {
            if (it.isCheckDevice50K8K15K() || it.isCheckDevice20K()) {
                // For 50K8K15K and 20K the mini inverter is also suppressed when the pFlow lamp
                // test holds; otherwise it follows the pFlowE1 test at position 0. Other models
                // give false.
                return if(AppTools.isTenToTwo(pFlow,13,1)!!) false else AppTools.isTenToTwo(pFlowE1,0,1)!!
            }
            return false
        }?:false
    }


    /**
     * 显示第二路输出
     */
    fun isOutTwoFlag(productPackageUtil: ProductPackageDetail? = null):Boolean{
        return productPackageUtil?.let {
            if (it.isCheckDeviceIVEM8048() || it.isCheckDeviceIntegratedMachine()) {
               // For IVEM8048 and integrated machines the second output follows the same pFlowE1
               // test that isMiniInv uses.
               return AppTools.isTenToTwo(pFlowE1,0,1)!!
            }
            return false
        }?:false
    }

    fun commEnergyUIType(isCheckLoad: Boolean = false): Int {
        // Maps the load flag to the UI type: true gives 1, false or no argument gives 0.
        return if (isCheckLoad) 1 else 0
    }

    /**
     * 当前单位转化
     */
    private fun valueToFormatBigDecimal(currentValue: String, magnification: Int, precisions: Int = 2): BigDecimal {
        // The parsed value is unwrapped with !!, so it must be non-null before the scaling
        // overload runs.
        val currentBigDecimal = AppTools.textToBigDecimal(currentValue)!!
        return valueToFormatBigDecimal(currentBigDecimal, magnification, precisions)
    }

    /**
     * 当前单位转化
     */
    private fun valueToFormatBigDecimal(
            currentBigDecimal: BigDecimal?,
            magnification: Int,
            precisions: Int = 2): BigDecimal {
        return currentBigDecimal?.let {
            // The divisor or factor is 10 raised to the absolute magnification, rounded to a whole
            // number: magnification -3 gives 1000, so 12345 becomes 12.35 at precision 2.
            val decimValue = AppTools.textToBigDecimal(10.0.pow(abs(magnification).toDouble())).setScale(0,BigDecimal.ROUND_HALF_UP)
            // Guards the division below; the value is then only rounded to the requested
            // precision.
            if (decimValue.compareTo(BigDecimal.ZERO) == 0) {
                return currentBigDecimal.setScale(precisions, BigDecimal.ROUND_HALF_UP)
            }
            // Positive magnification multiplies: 12 with magnification 2 gives 1200.00. Zero or
            // negative divides with half-up rounding, and magnification 0 divides by 1, which only
            // rounds.
            if (magnification > 0) (currentBigDecimal * decimValue).setScale(precisions, BigDecimal.ROUND_HALF_UP) else currentBigDecimal.divide(decimValue, precisions, BigDecimal.ROUND_HALF_UP)
        } ?: BigDecimal.ZERO
    }

    /**
     * 源数据中读取 value
     * @param sourceList 要读到的数据集合
     * pos:first Group; position: second Group;
     * magnification:小数点位置
     * defaultBigDecimal 默认
     */
    private fun sourceList2Value(
            sourceList: List<List<String>>?,
            pos: Int,
            position: Int,
            magnification: Int = 0,
            precisions: Int = 2,
            defaultBigDecimal: BigDecimal = BigDecimal.ZERO): BigDecimal {
        // A null or empty list returns the default unscaled. A group index out of range, or a cell
        // index out of range, returns the default after scaling, while an empty group returns it
        // unscaled. Example: default ONE with magnification 0 and precision 1 becomes 1.0.
        if (!sourceList.isNullOrEmpty()) {
            var itemValue = defaultBigDecimal
            if (pos >= 0 && pos < sourceList.size) {
                val groupItem = sourceList[pos]
                if (groupItem.isNullOrEmpty()) return defaultBigDecimal
                // The cell is replaced only when the position is inside the group; otherwise
                // itemValue keeps the default.
                if (position in 0 until groupItem.size) itemValue = AppTools.textToBigDecimal(groupItem[position])
            }
            // Both a parsed cell and a fallback default go through the same power-of-ten scaling
            // and rounding.
            return valueToFormatBigDecimal(itemValue, magnification, precisions)
        } else return defaultBigDecimal
    }

    /**
     * 按有符号 byte/short/int 解析
     */
    private fun numberToSymbol(currentBigDecimal: BigDecimal, sourceParseType:String): BigDecimal {
        // "1", "2" and "3" keep the low 8, 16 or 32 bits of the integer part as a signed value:
        // with "2", 65436 becomes -100 and 12.7 becomes 12. Any other type returns the value
        // unchanged.
        return if ("1" == sourceParseType){
            currentBigDecimal.toByte().toInt().toBigDecimal()
        }else if ("2" == sourceParseType){
            currentBigDecimal.toShort().toInt().toBigDecimal()
        }else if ("3" == sourceParseType){
            currentBigDecimal.toInt().toBigDecimal()
        } else{
            currentBigDecimal
        }
    }


    /**
     * bms 参数判断
     */
    fun getBatSocList(): List<List<String>>? = if (Batsoc != null && Batsoc.size > 0) Batsoc else if (Batsoc2 != null && Batsoc2.size > 0) Batsoc2 else null

    /**
     * 获取 到电池
     */
    fun getCommBattList(): List<List<String>>? = Batt2 ?: Batt

    /**
     * 电表功率
     */
    fun meterPowerBigDecimal(cSPri:String, MCCur:String,Model:String,OperM:String,DParEn:String,MstSlv:String,productPackageDetail: ProductPackageDetail?): BigDecimal {
        // A null detail and models matching no branch give zero meter power.
        return productPackageDetail?.let {
            when {
                it.isCheckDevice8K() -> { //8k
                    // With at least two StatLst groups, the 8K reads group 1 of Home: only cell 0
                    // when is8kModel holds, else cells 0 and 1 summed. With fewer groups it reads
                    // group 0, cell 0.
                    if (isVersionStatLst()) {
                        if (is8kModel()) {
                            sourceList2Value(Home, 1,0)
                        } else {
                            val total = sourceList2Value(Home, 1,0)+sourceList2Value(Home, 1,1)
                            total
                        }
                    } else {
                        sourceList2Value(Home, 0,0)
                    }

                }

                // For IVGM with a non-empty LSLpw, an estimate is built as PV minus battery plus
                // grid input minus AC output. Both the estimate and LSLpw are clamped at zero, and
                // the estimate wins only when they differ by more than 500.
                !TextUtils.isEmpty(LSLpw) && it.isCheckDeviceIVGM() -> {
                    var meterPowerBigDecimal = valueToFormatBigDecimal(LSLpw,0)
                    val pvPowerBigDecimal = pvPowerBigDecimal(productPackageDetail)
                    val emsPowerBigDecimal = emsPowerBigDecimal(productPackageDetail)
                    val acTtlInPowerBigDecimal = acTtlInPowerBigDecimal(cSPri,MCCur,Model,OperM,DParEn,MstSlv,productPackageDetail)
                    val acTotalOutActPowerBigDecimal = acTotalOutActPowerBigDecimal(Model, productPackageDetail)

                    var lampW3 = pvPowerBigDecimal-emsPowerBigDecimal+acTtlInPowerBigDecimal-acTotalOutActPowerBigDecimal
                    if (lampW3<BigDecimal.ZERO) { lampW3=BigDecimal.ZERO }
                    if (meterPowerBigDecimal<BigDecimal.ZERO) { meterPowerBigDecimal= BigDecimal.ZERO}
                    // Example: PV 3000, battery 500, input 200 and output 1500 give an estimate of
                    // 1200; with LSLpw 1000 the gap is 200, so 1000 is returned, and with LSLpw
                    // 600 the gap is 600, so 1200 is returned.
                    if (lampW3.subtract(meterPowerBigDecimal).abs()> BigDecimal(500)) lampW3 else meterPowerBigDecimal
                }

                it.isCheckDevice50K8K15K() || it.isCheckDevice20K() -> {
                    //检查联动电表的值
                    if (it.isCheckDevice20K() || it.isCheckDevice50K_V2()){
                        // 20K and 50K_V2 scale the Home cell by 10 and other 50K8K15K models by
                        // 100: a raw 12 gives 120.00 or 1200.00. isMeterLoadFeed uses the same
                        // split.
                        sourceList2Value(Home, 0,0,1)
                    }else {
                        sourceList2Value(Home, 0,0,2)
                    }
                }

                else -> BigDecimal.ZERO
            }
        } ?: BigDecimal.ZERO
    }
    /**
     * 计量数据 值
     */
    fun meterPowerText(cSPri:String, MCCur:String,Model:String,OperM:String,DParEn:String,MstSlv:String,productPackageDetail: ProductPackageDetail?): String {
        // The sign is kept (isAbs false), so a feeding meter shows a negative value.
        return valueToText(meterPowerBigDecimal(cSPri,MCCur,Model,OperM,DParEn,MstSlv,productPackageDetail),false)
    }
    /**
     * meterPowerTextUnit 单位
     */
    fun meterPowerTextUnit(): String {
        return valueToUnit("W")
    }

    /**
     * 市电输入
     */
    fun acTtlInPowerBigDecimal(cSPri:String, MCCur:String,Model:String,OperM:String,DParEn:String,MstSlv:String,productPackageDetail: ProductPackageDetail?): BigDecimal {
        // Starts from the inverter-side input; CT mode replaces it, and on the null-detail path it
        // is returned as is.
        var acTtlInPowerDataBigDecimal = acTtlInInvPowerBigDecimal(cSPri,MCCur,Model,OperM,DParEn,MstSlv,productPackageDetail)
        return productPackageDetail?.let {
            if (isCpShowType(it,OperM,DParEn,MstSlv)) {
                //CT 各相功率累加
                var ctPowerBigDecimal = BigDecimal.ZERO
                if (!GrCTPP.isNullOrEmpty()) {
                    val ctItem = GrCTPP[0]
                    if (!ctItem.isNullOrEmpty()) {
                        val size = ctItem.size
                        if (it.isCheckDevice8K()) {
                            // An 8K sums one CT phase when is8kModel holds, else two; other models
                            // sum up to three, limited by the row length.
                            for (index in 0 until minOf(size, if (is8kModel()) 1 else 2)) {
                                ctPowerBigDecimal = ctPowerBigDecimal.add(AppTools.textToBigDecimal(ctItem[index]))
                            }
                        } else {
                            for (index in 0 until minOf(size, 3)) {
                                ctPowerBigDecimal = ctPowerBigDecimal.add(AppTools.textToBigDecimal(ctItem[index]))
                            }
                        }
                    }
                }
                // The CT sum is scaled by 1 for the 8K, by 10 for 20K and 50K_V2, and by 100 for
                // the rest: cells 10, 20 and 30 on a 15K give 6000.00.
                acTtlInPowerDataBigDecimal = if (it.isCheckDevice8K()) {
                    valueToFormatBigDecimal(ctPowerBigDecimal, 0)
                } else if (!it.isCheckDevice20K() && !it.isCheckDevice50K_V2()) {
                    valueToFormatBigDecimal(ctPowerBigDecimal, 2)
                } else {
                    valueToFormatBigDecimal(ctPowerBigDecimal, 1)
                }
            }

            // For these families a negative result is clamped: the return exits the whole method
            // with zero.
            if(it.isCheckDeviceToFrequency() ||it.isCheckDeviceIVEM() || it.isCheckDeviceIVCM()){
                if (acTtlInPowerDataBigDecimal<BigDecimal.ZERO) return BigDecimal.ZERO
            }

            acTtlInPowerDataBigDecimal
        }?:acTtlInPowerDataBigDecimal
    }
    /**
     * 市电输入 值
     */
    fun acTtlInPowerText(cSPri:String, MCCur:String,Model:String,OperM:String,DParEn:String,MstSlv:String,productPackageDetail: ProductPackageDetail?): String {
        return valueToText(acTtlInPowerBigDecimal(cSPri,MCCur,Model,OperM,DParEn,MstSlv,productPackageDetail))
    }

    fun acTtlInPowerTextResource(cSPri:String, MCCur:String,Model:String,OperM:String,DParEn:String,MstSlv:String,productPackageDetail: ProductPackageDetail?): String {
        // A zero total counts as input, since isInputOrOut accepts values at or above zero.
        return if (isInputOrOut(cSPri,MCCur,Model,OperM,DParEn,MstSlv,productPackageDetail)){
            BaseApplication.getContext().getString(R.string.view_endUser_realTime_input)
        }else{
            BaseApplication.getContext().getString(R.string.view_endUser_realTime_feed)
        }
    }


    /**
     * 市电输入 单位
     */
    fun acTtlInPowerTextUnit(): String {
        return valueToUnit("W")
    }

    /**
     * 逆变器市电输入
     */
    fun acTtlInInvPowerBigDecimal(cSPri:String, MCCur:String,Model:String,OperM:String,DParEn:String,MstSlv:String,productPackageDetail: ProductPackageDetail?): BigDecimal {
        // Default reading for every model: ACin group 3, cell 0, at precision 2.
        var acTtlInInvPowerBigDecimal = sourceList2Value(ACin, 3,0)
        return productPackageDetail?.let {
            when {
                it.isCheckDevice8K() -> {
                    if (isVersionStatLst()) {
                        // With the StatLst layout the 8K returns here directly and skips the
                        // negative clamp at the end; without it the 8K keeps the default and
                        // reaches the clamp.
                        return if (is8kModel()) {
                            sourceList2Value(ACin, 4,0)
                        } else {
                            val total = sourceList2Value(ACin, 4,0)+sourceList2Value(ACin, 4,1)
                            total
                        }
                    }
                }

                else -> {
                    // An estimate is attempted only when the reported input is exactly zero; any
                    // non-zero reading is kept.
                    if (BigDecimal.ZERO.compareTo(acTtlInInvPowerBigDecimal) == 0){
                        if (it.isCheckDeviceToFrequency()) {
                            val workModeBd = AppTools.textToBigDecimal(workM)
                            // For ToFrequency devices only work modes 4 and 5 trigger a
                            // replacement; other modes keep zero.
                            if (4.toBigDecimal().compareTo(workModeBd)== 0 || 5.toBigDecimal().compareTo(workModeBd)== 0){
                                // Unless cSPri is "3" or MCCur is "0", input is estimated as AC
                                // output plus battery minus PV: output 2000, battery 500 and PV
                                // 1800 give 700. Otherwise the ACout group 3, cell 0 reading is
                                // used.
                                if ("3" != cSPri && "0" != MCCur) {
                                    val pvPowerBigDecimal = pvPowerBigDecimal(productPackageDetail)
                                    val emsPowerBigDecimal = emsPowerBigDecimal(productPackageDetail)
                                    val acTotalOutActPowerBigDecimal = acTotalOutActPowerBigDecimal(Model, productPackageDetail)

                                    acTtlInInvPowerBigDecimal =  (acTotalOutActPowerBigDecimal+emsPowerBigDecimal)-pvPowerBigDecimal
                                }else{
                                    acTtlInInvPowerBigDecimal =  sourceList2Value(ACout, 3,0)
                                }
                            }

                        }else if (it.isCheckDeviceIVEM()) {
                            val workModeBd = AppTools.textToBigDecimal(workM)
                            if(it.isCheckDeviceIVEM4024V1() || it.isCheckDeviceIVEM_V1() || it.isCheckDeviceIVEM6048_V1()){
                                //发电机没值时计算
                                if (BigDecimal.ZERO.compareTo(genPowerPowerBigDecimal(productPackageDetail)) == 0 && (2.toBigDecimal().compareTo(workModeBd)== 0 || 5.toBigDecimal().compareTo(workModeBd)== 0)) {
                                    val pvPowerBigDecimal = pvPowerBigDecimal(productPackageDetail)
                                    val emsPowerBigDecimal = emsPowerBigDecimal(productPackageDetail)
                                    val acTotalOutActPowerBigDecimal = acTotalOutActPowerBigDecimal(Model, productPackageDetail)
                                    acTtlInInvPowerBigDecimal = (acTotalOutActPowerBigDecimal+emsPowerBigDecimal)-pvPowerBigDecimal

                                }
                            }else{
                                // Other IVEM models estimate in work modes 2 or 5 without the
                                // generator check.
                                if (2.toBigDecimal().compareTo(workModeBd)== 0 || 5.toBigDecimal().compareTo(workModeBd)== 0) {
                                    val pvPowerBigDecimal = pvPowerBigDecimal(productPackageDetail)
                                    val emsPowerBigDecimal = emsPowerBigDecimal(productPackageDetail)
                                    val acTotalOutActPowerBigDecimal = acTotalOutActPowerBigDecimal(Model, productPackageDetail)
                                    acTtlInInvPowerBigDecimal = (acTotalOutActPowerBigDecimal+emsPowerBigDecimal)-pvPowerBigDecimal
                                }
                            }

                        }
                    }
                }
            }

            // A negative estimate or reading is clamped to zero for these families, which keeps
            // isInputOrOut reporting input for them.
            if(it.isCheckDeviceToFrequency() ||it.isCheckDeviceIVEM() || it.isCheckDeviceIVCM()){
                if (acTtlInInvPowerBigDecimal<BigDecimal.ZERO) return BigDecimal.ZERO
            }
            acTtlInInvPowerBigDecimal
        } ?:acTtlInInvPowerBigDecimal
    }

    /**
     * CT 显示类型判断
     */
    fun isCpShowType(productPackageDetail: ProductPackageDetail?,OperM:String,DParEn:String,MstSlv: String) = productPackageDetail?.let {
        // A null detail gives false. The 8K needs only OperM "2"; 15K, 20K, 50K and 25K also need
        // DParEn "0", or DParEn "1" together with MstSlv "0"; any other model gives false.
        when {
            it.isCheckDevice8K() -> {
                "2" == OperM
            }

            it.isCHeckDevice15K() || it.isCheckDevice20K() || it.isCheckDevice50K() || it.isCHeckDevice25K()->{
                "2" == OperM && ("0" == DParEn || ("1" == DParEn && "0" == MstSlv))
            }

            else -> {
                false
            }
        }
    } ?: false

    /**
     * Reports whether the grid total used by the current mode is zero or positive; liner3Flag,
     * liner4Flag, linerGridEnergyFlow and acTtlInPowerTextResource read the direction from it.
     */
    private fun isInputOrOut(cSPri:String, MCCur:String,Model:String,OperM:String,DParEn:String,MstSlv:String,productPackageDetail: ProductPackageDetail?): Boolean {
        val acTtlInPowerBd = acTtlInPowerBigDecimal(cSPri,MCCur,Model,OperM,DParEn,MstSlv,productPackageDetail)
        val acTtlInInvPowerBd = acTtlInInvPowerBigDecimal(cSPri,MCCur,Model,OperM,DParEn,MstSlv,productPackageDetail)
        // Both totals are always computed, but only the one matching the CT mode decides the
        // result.
        return (if (isCpShowType(productPackageDetail,OperM,DParEn,MstSlv)) acTtlInPowerBd else acTtlInInvPowerBd).compareTo(BigDecimal.ZERO) >= 0
    }


    /**
     * 市电输出
     */
    fun acTotalOutActPowerBigDecimal(Model:String,productPackageDetail: ProductPackageDetail?): BigDecimal {
        // The 8K follows the same StatLst layout rule as meterPowerBigDecimal, reading ACout group
        // 4 or 3; every other model and a null detail read group 3, cell 0.
        return productPackageDetail?.let {
            when {
                it.isCheckDevice8K() -> {
                    if (isVersionStatLst()) {
                        if (is8kModel()) {
                            sourceList2Value(ACout, 4,0)
                        } else {
                            val total = sourceList2Value(ACout, 4,0)+sourceList2Value(ACout, 4,1)
                            total
                        }
                    } else {
                        sourceList2Value(ACout, 3,0)
                    }

                }

                else -> sourceList2Value(ACout, 3,0)
            }
        } ?: sourceList2Value(ACout, 3,0)
    }

    /**
     * 市电输出 值
     */
    fun acTotalOutActPowerText(Model:String,productPackageDetail: ProductPackageDetail?): String {
        return valueToText(acTotalOutActPowerBigDecimal(Model,productPackageDetail),false)
    }

    /**
     * 市电输出 单位
     */
    fun acTotalOutActPowerTextUnit(): String {
        return valueToUnit("W")
    }

    /**
     * 总输出功率
     */
    private fun totalOutPutPowerDecimal(): BigDecimal {
        // ACout group 2, cell 4 is read as a signed 16-bit value, so negative totals are possible.
        return numberToSymbol(sourceList2Value(ACout, 2, 4),"2")
    }

    fun totalOutPutPowerText(): String {
        return valueToText(totalOutPutPowerDecimal())
    }

    fun totalOutPutPowerTextUnit(): String {
        return valueToUnit("W")
    }

    /**
     * 电池
     */
    fun bmsPowerBigDecimal(): BigDecimal {
        // The first group, cell 2 of the battery list is read as a signed 16-bit power.
        return numberToSymbol(sourceList2Value(getCommBattList(), 0, 2),"2")
    }

    /**
     * 电池功率_电池功率
     */
    fun bmsPowerText(): String {
        return valueToText(bmsPowerBigDecimal())
    }

    fun bmsPowerTextUnit(): String {
        return valueToUnit("W")
    }


    /**
     * 电池功率为正时为充电
     */
    private fun isEmsChargingOrDischarging(productPackageDetail: ProductPackageDetail?) = emsPowerBigDecimal(productPackageDetail) > BigDecimal.ZERO
    /**
     * 电池功率
     */
    fun emsPowerBigDecimal(productPackageDetail: ProductPackageDetail?): BigDecimal{
        // 50K8K15K and 20K add cells 0 and 1 of battery group 2; other models and a null detail
        // use cell 0 alone. The sign drives the charge or discharge tests.
        return productPackageDetail?.let {
            if (it.isCheckDevice50K8K15K() || it.isCheckDevice20K()){
                sourceList2Value(getCommBattList(), 2, 0)+ sourceList2Value(getCommBattList(), 2, 1)
            }else{
                sourceList2Value(getCommBattList(), 2, 0)
            }
        }?:sourceList2Value(getCommBattList(), 2, 0)
    }

    /**
     * 电池功率 值
     */
    fun emsPowerText(productPackageDetail: ProductPackageDetail?): String {
        return valueToText(emsPowerBigDecimal(productPackageDetail))
    }
    /**
     * 电池功率 单位
     */
    fun emsPowerTextUnit(): String {
        return valueToUnit("W")
    }
    /**
     * emsPowerTextPBMPPTResource 电池状态文本
     */
    fun emsPowerTextPBMPPTResource(): String {
        // The status number from AppTools.tenTo10Num(bCStat,3,5) between 1 and 4 inclusive selects
        // the charge text; anything else selects the sleep text.
        val statusBd = AppTools.tenTo10Num(bCStat,3,5)
        return if (statusBd>=BigDecimal.ONE && statusBd<=4.toBigDecimal()){
            BaseApplication.getContext().getString(R.string.view_endUser_realTime_charge)
        }else{
            BaseApplication.getContext().getString(R.string.view_new_bat_sleep)
        }
    }

    fun emsPowerTextResource(productPackageDetail: ProductPackageDetail?): String {
        // Zero battery power counts as discharging, since only strictly positive power is
        // charging.
        return if (isEmsChargingOrDischarging(productPackageDetail)){
            BaseApplication.getContext().getString(R.string.view_endUser_realTime_charge)
        }else{
            BaseApplication.getContext().getString(R.string.view_endUser_realTime_discharge)
        }

    }


    /**
     * StatLst 是否至少两组
     */
    private fun isVersionStatLst() = StatLst != null && StatLst.size>=2

    /**
     * Needs at least three PV groups and sums up to the first four cells of group 2; any other
     * shape gives zero.
     */
    private fun pvPowerBigDecimal(productPackageDetail: ProductPackageDetail?): BigDecimal {
        var itemPVValue = BigDecimal.ZERO
        if (!PV.isNullOrEmpty() && PV.size >= 3 && !PV[2].isNullOrEmpty()) {
            val sourceItem = PV[2]
            for (index in 0 until minOf(sourceItem.size, 4)) {
                val valueBigDecimal = AppTools.textToBigDecimal(sourceItem[index])
                // For MS devices each cell is read as a signed 16-bit value before it is added;
                // other devices add the parsed value unchanged.
                itemPVValue = if (productPackageDetail?.isCheckMSDevice() == true) {
                    itemPVValue + numberToSymbol(valueBigDecimal,"2")
                } else {
                    itemPVValue + valueBigDecimal
                }
            }
        }
        // Magnification 0 here only rounds the sum to two decimals.
        return valueToFormatBigDecimal(itemPVValue, 0)
    }

    /**
     * StatLst 第二组第二项为 0 时只统计第一路
     */
    private fun is8kModel() = BigDecimal.ZERO.compareTo(sourceList2Value(StatLst, 1, 1, 0, 1, BigDecimal.ONE)) == 0

    /**
     * 获取 灯泡总值
     */
    fun smartLoadTotalPowerBigDecimal(productPackageDetail: ProductPackageDetail?): BigDecimal {
        // The 8K shares its GEN slots with genPowerPowerBigDecimal, so both report the same value
        // for it.
        return productPackageDetail?.let {
            when {
                it.isCheckDevice8K() -> {
                    if (isVersionStatLst()) {
                        if (is8kModel()) {
                            sourceList2Value(GEN, 4,0)
                        } else {
                            val total = sourceList2Value(GEN, 4,0)+sourceList2Value(GEN, 4,1)
                            total
                        }
                    } else {
                        sourceList2Value(GEN, 3,0)
                    }

                }

                // IVEM_V1, IVBM8048 and IVEM1046 read smart load from SmartL group 4; every other
                // model and a null detail read GEN group 3, cell 0.
                it.isCheckDeviceIVEM_V1() || it.isCheckDeviceIVBM8048() || it.isCheckDeviceIVEM1046() -> {
                   sourceList2Value(SmartL, 4,0)
                }
                it.isCheckDevice50K8K15K() || it.isCheckDevice20K()->{
                    sourceList2Value(GEN, 3,0)
                }
                else -> {
                    sourceList2Value(GEN, 3,0)
                }
            }
        } ?: sourceList2Value(GEN, 3,0)
    }

    /**
     * 获取 灯泡总值 值
     */
    fun smartLoadTotalPowerText(productPackageDetail: ProductPackageDetail?): String {
        return valueToText(smartLoadTotalPowerBigDecimal(productPackageDetail),false)
    }

    /**
     * 获取 灯泡总值 单位
     */
    fun smartLoadTotalPowerTextUnit(): String {
        return valueToUnit("W")
    }


    /**
     * 获取主机设备发电机
     */
    private fun genPowerPowerBigDecimal(productPackageDetail: ProductPackageDetail?): BigDecimal {
        // Only the 8K differs here; every other branch and the null-detail path read GEN group 3,
        // cell 0.
        return productPackageDetail?.let {
            when {
                it.isCheckDevice8K() -> {
                    if (isVersionStatLst()) {
                        if (is8kModel()) {
                            sourceList2Value(GEN, 4,0)
                        } else {
                            val total = sourceList2Value(GEN, 4,0)+sourceList2Value(GEN, 4,1)
                            total
                        }
                    } else {
                        sourceList2Value(GEN, 3,0)
                    }

                }

                it.isCheckDeviceIVEM_V1() || it.isCheckDeviceIVBM8048() || it.isCheckDevice50K8K15K() ||
                        it.isCheckDevice20K() || it.isCheckDeviceIVEM1046() ->{
                    sourceList2Value(GEN, 3,0)
                }
                else -> {
                    sourceList2Value(GEN, 3,0)
                }
            }
        } ?: sourceList2Value(GEN, 3,0)
    }
    fun genPowerPowerText(productPackageDetail: ProductPackageDetail?): String {
        return valueToText(genPowerPowerBigDecimal(productPackageDetail),false)
    }

    /**
     * 获取 gen总值 单位
     */
    fun genPowerPowerTextUnit(): String {
        return valueToUnit("W")
    }

    /**
     * miniInv 功率
     */
    private fun mineInvPowerBigDecimal(productPackageUtil: ProductPackageDetail?): BigDecimal {
        // For 50K8K15K and 20K this reads the same GEN slot as genPowerPowerBigDecimal; every
        // other model and a null detail give zero.
        return if (productPackageUtil != null && (productPackageUtil.isCheckDevice50K8K15K() || productPackageUtil.isCheckDevice20K())) {
            sourceList2Value(GEN, 3,0)
        } else {
            BigDecimal.ZERO
        }
    }

    fun mineInvTotalPowerText(productPackageUtil: ProductPackageDetail?): String {
        return valueToText(mineInvPowerBigDecimal(productPackageUtil),false)
    }

    fun mineInvTotalPowerTextUnit(): String {
        return valueToUnit("W")
    }

    /**
     * pv
     */
    fun pvPowerText(productPackageDetail: ProductPackageDetail?): String {
        return valueToText(pvPowerBigDecimal(productPackageDetail))
    }

    /**
     * pv单位
     */
    fun pvPowerTextUnit(): String {
        return valueToUnit("W")
    }

    /**
     * PBMPPT pv
     */
    fun pvPBPowerBigDecimal(): BigDecimal {
        // Only the first cell of PV group 2 is read, with no summing and no sign conversion.
        return sourceList2Value(PV, 2, 0)
    }

    fun pvPBPowerText(): String {
        return valueToText(pvPBPowerBigDecimal())
    }

    fun pvPBPowerTextUnit(): String {
        return valueToUnit("W")
    }

    /**
     * PBMPPT 电池
     */
    fun batteryPBMPPTBigDecimal(): BigDecimal {
        // Reads Batt directly, not through getCommBattList, so Batt2 is never consulted here.
        return sourceList2Value(Batt, 2, 0)
    }

    fun batteryPBMPPTText(): String {
        return valueToText(batteryPBMPPTBigDecimal())
    }

    fun batteryPBMPPTUnit(): String {
        return valueToUnit("W")
    }

    /**
     * 电池 SOC
     */
    fun battSocBigDecimal(): BigDecimal {
        // Precision 0 drops decimals before the 16-bit signed read of the first Batsoc cell.
        return numberToSymbol(sourceList2Value(Batsoc, 0, 0, 0, 0),"2")
    }

    fun battSocBigDecimalText(): String {
        return AppTools.textNumberValue(battSocBigDecimal())
    }

    /**------------------------------电池小电池**/
    fun battery1BigDecimal(batMod:String,productPackageDetail: ProductPackageDetail?): BigDecimal {
            // Each branch returns either a state of charge (divided by 100 to a whole number, e.g.
            // 8500 gives 85) or a voltage (divided by 1000 to two decimals, e.g. 52300 gives
            // 52.30). batteryTextUnit picks "%" or "V" on the same flags.
            return if (productPackageDetail?.isCheckPBMPPT() == true) {
                if(AppTools.isTenToTwo(BMSFlE,0,1)!!){
                    sourceList2Value(Batsoc, 0,0,-2,0)
                }else{
                    sourceList2Value(getCommBattList(), 0,0,-3)
                }
            }else if (productPackageDetail?.isCheckDevice50K() == true) {
                if ("1" == BMSFlg) {
                    sourceList2Value(Batsoc2, 0,0,-2,0)
                } else {
                    sourceList2Value(getCommBattList(), 0,0,-3)
                }
            }else if (productPackageDetail?.isCheckDeviceIVGM() == true) {
                if(AppTools.isTenToTwo(setWifi,6,1)!!){
                    sourceList2Value(Batsoc2, 0,0,-2,0)
                }else{
                    sourceList2Value(getCommBattList(), 0,0,-3)
                }
            }else if (productPackageDetail?.isCheckDevice8K() == true) {
                // The 8K shows SOC only when batMod is "0" and BMSFlg is "1", and takes it from
                // Batsoc or Batsoc2, whichever getBatSocList finds non-empty first.
                if ("0" == batMod && "1" == BMSFlg) {
                    val useBatSocList = getBatSocList()
                    sourceList2Value(useBatSocList,0,0,-2,0)
                } else {
                    sourceList2Value(getCommBattList(), 0,0,-3)
                }
            }
            else {
                if ("1" == BMSFlg) {
                    sourceList2Value(getBatSocList(), 0,0,-2,0)
                } else {
                    sourceList2Value(getCommBattList(), 0,0,-3)
                }
            }

    }
    fun battery1Text(batMod:String,productPackageDetail: ProductPackageDetail?): String {
        return AppTools.textNumberValue(battery1BigDecimal(batMod,productPackageDetail))
    }

    fun battery2BigDecimal(batMod:String,productPackageDetail: ProductPackageDetail?): BigDecimal {
        return productPackageDetail?.let {
            if (it.isCheckDevice8K()){
                // The flag comes from AppTools.textNullValue(BMSFlg2, BMSFlg); the 8K also needs
                // batMod "0" before the SOC path is taken.
                val pFlg2 = AppTools.textNullValue(BMSFlg2, BMSFlg)
                if ("0" == batMod && "1" == pFlg2) {
                    // The second battery's SOC is read from Batsoc2 group 1; its voltage is read
                    // from cell 1 of the first battery-list group, both scaled as in
                    // battery1BigDecimal.
                    sourceList2Value(Batsoc2, 1,0,-2,0)
                } else {
                    sourceList2Value(getCommBattList(), 0,1,-3)
                }
            } else {
                if ("1" == AppTools.textNullValue(BMSFlg2, BMSFlg)) {
                    sourceList2Value(Batsoc2, 1,0,-2,0)
                } else {
                    sourceList2Value(getCommBattList(), 0,1,-3)
                }
            }
        }?:BigDecimal.ZERO
    }

    fun battery2Text(batMod:String,productPackageDetail: ProductPackageDetail?): String {
        return AppTools.textNumberValue(battery2BigDecimal(batMod,productPackageDetail))
    }

    /**
     * batteryTextUnit 电池 单位
     */
    fun batteryTextUnit(batMod:String,productPackageDetail: ProductPackageDetail?): String {
        return if (productPackageDetail?.isCheckPBMPPT() == true) {
            // Must use the same flag tests as battery1BigDecimal so that the unit matches the
            // value actually shown.
            if(AppTools.isTenToTwo(BMSFlE,0,1)!!) "%" else "V"
        } else if (productPackageDetail?.isCheckDeviceIVGM() == true){
            if(AppTools.isTenToTwo(setWifi,6,1)!!) "%" else "V"
        } else if (productPackageDetail?.isCheckDevice8K() == true) {
            if ("0" == batMod && "1" == BMSFlg) {
                "%"
            } else {
                "V"
            }
        } else {
            if ("1" == BMSFlg) "%" else "V"
        }
    }

    fun battery2TextUnit(batMod:String,productPackageDetail: ProductPackageDetail?):String{
        // Flag resolution matches battery2BigDecimal; a null detail still falls back to the pFlg2
        // test, while battery2BigDecimal returns zero in that case.
        val pFlg2 = AppTools.textNullValue(BMSFlg2, BMSFlg)
        return productPackageDetail?.let {
            if (it.isCheckDevice8K()){
                if ("0" == batMod && "1" == pFlg2) "%" else "V"
            } else {
                if ("1" == pFlg2) "%" else "V"
            }
        }?:if ("1" == pFlg2) "%" else "V"
    }

    /**------------------------------电池小电池**/

    /**
     * 标准单位 归一
     */

    fun valueToUnit(textUnit: String?): String {
        // kW applies whenever isKwUnitFlag holds, whatever unit is passed; otherwise the given
        // unit goes through AppTools.textNull.
        return isKwUnitFlag().let {
            if (it) {
                "kW"
            } else {
                AppTools.textNull(textUnit)
            }
        }
    }


    /**
     * 标准计量 归一
     */

    fun valueToText(valueBigDecimal: BigDecimal,isAbs:Boolean = true): String {
        // In kW mode the value is divided by 1000 to two decimals, so 1234 W shows as 1.23. isAbs,
        // true by default, removes the sign in both modes.
        return isKwUnitFlag().let {
            if (it) {
                if (isAbs){
                    AppTools.textNumberValue(valueBigDecimal.divide(BigDecimal(1000), 2, BigDecimal.ROUND_HALF_UP).abs())
                }else{
                    AppTools.textNumberValue(valueBigDecimal.divide(BigDecimal(1000), 2, BigDecimal.ROUND_HALF_UP))
                }

            } else {
                if (isAbs){
                    AppTools.textNumberValue(valueBigDecimal.abs())
                }else{
                    AppTools.textNumberValue(valueBigDecimal)
                }
            }
        }
    }

    fun valueToText(value: String?,isAbs: Boolean = true): String {
        // String input is parsed and then formatted by the BigDecimal overload with the same isAbs
        // rule.
        val valueBigDecimal = AppTools.textToBigDecimal(value)
        return valueToText(valueBigDecimal,isAbs)
    }

    fun isCanBattery2Show(productPackageDetail: ProductPackageDetail?,bParEn:String?):Boolean{
        return productPackageDetail?.let {
            if (it.isCheckDevice50K()) {
                // Only 50K devices qualify: the second voltage cell divided by 1000 must reach 150
                // (a raw 160000 gives 160.00) and bParEn must not be "1".
                sourceList2Value(getCommBattList(), 0, 1,-3) >= 150.toBigDecimal() && "1" != bParEn
            }else{
                false
            }
        }?:false
    }

    /**
     * kw单位 归一
     */
    fun isKwUnitFlag()= ProductPackageCache.getInstance().findPackageDetail(DevSN,Type,SubType)?.let {
            // Looked up on every call from DevSN, Type and SubType rather than from a passed
            // detail; a missing cache entry gives W.
            it.isCheckDevice50K8K15K() || it.isCheckDevice20K()
        } ?: false


    fun isCheckLoad(productPackageDetail: ProductPackageDetail?,flagA:String?, flagB:String?,zEMode:String?):Boolean{
        return productPackageDetail?.let {
           if (it.isCheckDeviceIVGM()){

               // For IVGM the setWifi test at position 7 alone makes the load visible.
               if(AppTools.isTenToTwo(setWifi,7,1)!!){
                   true
               }else{
                   // Flags are passed as (flagB, flagA), but electricityMeterLink reads only wan2F
                   // for IVGM, so their order has no effect here; zEMode must also be "1" or "2".
                   electricityMeterLink(flagB,flagA,productPackageDetail) && ("1"==zEMode || "2" == zEMode)
               }
           }else if(it.isCheckDeviceT_REX() || it.isCheckDeviceT_REX_20KLP() || it.isCheckDeviceT_TEX_LP()){
               "2" == flagB
           }else{
               false
           }
        }?:false
    }

    /**
     * The branch order mirrors meterPowerBigDecimal, so 20K and 50K_V2 use the ×10 reading and
     * other 50K8K15K models use the ×100 one.
     */
    fun isMeterLoadFeed(productPackageDetail: ProductPackageDetail?):Boolean{
        return productPackageDetail?.let {
            if (it.isCheckDevice20K() || it.isCheckDevice50K_V2()){
               sourceList2Value(Home, 0,0,1) < BigDecimal.ZERO//负载电表 负数
            }else if(it.isCheckDevice50K8K15K() ){
                sourceList2Value(Home, 0,0,2) < BigDecimal.ZERO//负载电表 负数
            }else{
                false
            }
        }?:false
    }

    //阈值判断
    fun isMeterPowerBigDecimal(thMap: EnergyConditionEntity?, cSPri:String, MCCur:String,Model:String,OperM:String,DParEn:String,MstSlv:String, productPackageDetail: ProductPackageDetail?): Boolean {
        val meterPowerBigDecimal = meterPowerBigDecimal(cSPri, MCCur, Model, OperM, DParEn, MstSlv, productPackageDetail)
        // Only a strictly negative meter power with a non-null thMap reaches the threshold test;
        // zero or positive gives false.
        return if (!(BigDecimal.ZERO.compareTo(meterPowerBigDecimal) > 0 && thMap != null)) false else{
            // The magnitude must be strictly greater than the threshold: -500 against 100 gives
            // true, -100 against 100 gives false.
            val threshold = thMap.thMapToThreshold(thMap.meterPower)
            (meterPowerBigDecimal.abs()) > threshold
        }
    }


}
