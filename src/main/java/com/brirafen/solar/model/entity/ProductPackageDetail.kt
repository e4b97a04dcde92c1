/*
 * Holds one product package's codes and classifies the device. Dozens of predicates parse
 * typeCode, and often subTypeCode, through AppTools.textToBigDecimal and compare them with fixed
 * numbers, and many build on each other, so a model test usually includes its family test.
 * getAlarmTypeKey and matchProductType branch on isCheckDeviceBP. matching checks a serial number
 * against modelList and, on a hit, overwrites deviceModel, so later reads of that field depend on
 * whether and with which serial it was called. currentPowerToFloat expresses a power reading as a
 * percentage of ratedPower.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import com.android.module_core.util.AppTools
import java.math.BigDecimal

/**
 * deviceModel is the only var because matching replaces it with the matched model entry's
 * deviceModel; every other field stays as constructed.
 */
data class ProductPackageDetail(
    val appTemplateKey : String ,
    var deviceModel:String,
    val deviceType : String,
    val productCode: String,
    val ratedPower: String,
    val subType:String,
    val subTypeCode: String,
    val type:String,
    val typeCode: String,
    val standFlag:String,
    val id:Long,
    val voltageLevel:String,//0-低压  1-高压
    val modelList:List<ProductModelListEntity>){


    /**
     * BP devices are keyed by voltage level, MT devices as MPPT, everything else by type.
     */
    fun getAlarmTypeKey():String{
        var key : String
        // The BP test comes first, so a BP device keeps a voltage-based key even when deviceType
        // is "MT".
        if(isCheckDeviceBP()){
            var voltageLevel = voltageLevelToValue()
            // voltageLevelToValue gives 1 only for the text "1" and 0 otherwise, so "0", an empty
            // string or any other text yields "BP_LV".
            key = if(voltageLevel==0) "BP_LV" else{
                if(voltageLevel==1) "BP_HV" else{
                    AppTools.textNull(type)
                }
            }
        }else{
            key  = AppTools.textNull(type)
            // Outside BP, deviceType "MT" replaces the type-based key, so a device with type "X"
            // and deviceType "MT" gets "MPPT".
            if("MT" == deviceType){
                key = "MPPT"
            }
        }
        return key
    }

    fun isCheckDeviceToFrequency():Boolean {
        // All predicates compare with BigDecimal.compareTo rather than equals, so scale is ignored
        // and a typeCode of "16" or "16.0" both match.
        return BigDecimal.valueOf(16).compareTo(AppTools.textToBigDecimal(typeCode))==0
    }

    fun isCheckDeviceToFrequency1032():Boolean {
        // The subtype test is always combined with the type test because the same subTypeCode
        // recurs across families: 1032 counts here only under typeCode 16, while
        // isCheckDeviceIVEM5048 needs 80 and isCheckDeviceIVGM5048 needs 81.
        return isCheckDeviceToFrequency() && BigDecimal.valueOf(1032).compareTo(
            AppTools.textToBigDecimal(subTypeCode)
        )==0
    }

    fun isCheckDeviceToFrequency1037():Boolean {
        return isCheckDeviceToFrequency() && BigDecimal.valueOf(1037).compareTo(
            AppTools.textToBigDecimal(subTypeCode)
        )==0
    }

    fun isCheckDeviceToFrequency1042():Boolean {
        return isCheckDeviceToFrequency() && BigDecimal.valueOf(1042).compareTo(
            AppTools.textToBigDecimal(subTypeCode)
        )==0
    }

    fun isCheckDeviceT_TEX_LP():Boolean {
        return BigDecimal.valueOf(337).compareTo(AppTools.textToBigDecimal(typeCode))==0
    }

    fun isCheckDeviceT_REX():Boolean {
        // Either typeCode 82 or 85 matches, whatever the subTypeCode; the 50K checks below narrow
        // these same two types by subtype.
        return BigDecimal.valueOf(82).compareTo(AppTools.textToBigDecimal(typeCode))==0 || BigDecimal
            .valueOf(85).compareTo(AppTools.textToBigDecimal(typeCode))==0
    }

    fun isCheckDevice50K_base() :Boolean {
        // Each type pairs with its own subtype: 82 with 12898 here and 85 with 12899 in
        // isCheckDevice50K_V2. Swapped pairs such as 82 with 12899 match neither.
        return BigDecimal.valueOf(82).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(12898).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDevice50K_V2() :Boolean{
        return BigDecimal.valueOf(85).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(12899).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDevice50K() :Boolean{
        return isCheckDevice50K_base() || isCheckDevice50K_V2()
    }

    fun isCheckDevice50K8K15K() :Boolean{
        // This is a union of five exact pairs: 82/12898, 85/12899, 337/1039, 337/1040 and
        // 337/1052.
        return isCheckDevice50K() || isCheckDevice8KOr15K()
    }

    fun isCheckDevice20K():Boolean {
        return BigDecimal.valueOf(84).compareTo(AppTools.textToBigDecimal(typeCode))==0
    }

    fun isCheckDevice8K() :Boolean{
        // Both variants share typeCode 337, and subTypeCode 1039 or 1040 decides the match.
        // Subtype 1039 under typeCode 80 is isCheckDeviceIVEM_V1 instead.
        return isCheckDevice8K1039() || isCheckDevice8K1040()
    }

    fun isCheckDevice8K1039() :Boolean {
        return BigDecimal.valueOf(337).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(1039).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDevice8K1040() :Boolean {
        return BigDecimal.valueOf(337).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(1040).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCHeckDevice15K() :Boolean{
        return BigDecimal.valueOf(337).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(1052).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCHeckDevice25K() :Boolean{
        return BigDecimal.valueOf(337).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(12849).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDevice8KOr15K() : Boolean{
        return isCheckDevice8K() || isCHeckDevice15K()
    }

    fun isCheckDeviceIVEM() :Boolean{
        return BigDecimal.valueOf(80).compareTo(AppTools.textToBigDecimal(typeCode))==0
    }

    fun isCheckDeviceBP() :Boolean{
        // Three independent routes mark a BP device: typeCode 112, typeCode 119, or deviceType
        // exactly "BP". With deviceType "BP" it matches whatever typeCode holds.
        return BigDecimal.valueOf(112).compareTo(AppTools.textToBigDecimal(typeCode))==0 || isCheckDeviceBP119() || "BP"==deviceType
    }
    fun isCheckDeviceBP119() :Boolean{
        return BigDecimal.valueOf(119).compareTo(AppTools.textToBigDecimal(typeCode))==0
    }

    fun isCheckPB10048() :Boolean{
        // The PB model checks all require typeCode 32 first and then differ only by subTypeCode,
        // so a subtype such as 1536 on a different type is not a PB model.
        return isCheckPBMPPT() && BigDecimal.valueOf(1536).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckPB12048():Boolean {
        return isCheckPBMPPT() && BigDecimal.valueOf(1280).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckPB3024(): Boolean {
        return isCheckPBMPPT() && BigDecimal.valueOf(1792).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckPB4524(): Boolean {
        return isCheckPBMPPT() && BigDecimal.valueOf(2024).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckPB4548(): Boolean {
        return isCheckPBMPPT() && BigDecimal.valueOf(768).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckPB6048(): Boolean {
        return isCheckPBMPPT() && BigDecimal.valueOf(256).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckPB8048(): Boolean {
        return isCheckPBMPPT() && BigDecimal.valueOf(512).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckPBMPPT15048(): Boolean {
        return isCheckPBMPPT() && BigDecimal.valueOf(4096).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckPBMPPT():Boolean{
        return BigDecimal.valueOf(32).compareTo(AppTools.textToBigDecimal(typeCode))==0
    }

    fun isCheckMIDevice():Boolean{
        // This test and isCheckMPPTDevice compare against negative codes, -4 and -1, with the same
        // scale-insensitive compareTo.
        return AppTools.textToBigDecimal(typeCode).compareTo(BigDecimal(-4))==0
    }

    fun isCheckMSDevice() :Boolean{
        return AppTools.textToBigDecimal(typeCode).compareTo(BigDecimal(113))==0
    }

    fun isCheckMPPTDevice() :Boolean{
        return AppTools.textToBigDecimal(typeCode).compareTo(BigDecimal(-1))==0
    }
    fun matching(sn : String?) :Boolean{
        // An empty serial or an empty modelList returns false immediately, even when the serial
        // would start with productCode.
        if(!TextUtils.isEmpty(sn) && !modelList.isNullOrEmpty()){
            val mSN = AppTools.textNull(sn)
            // Entries are tried in list order and the first prefix hit wins. With entries "AB" and
            // "ABC", serial "ABC9" takes the "AB" entry's deviceModel.
            modelList.forEach {
                val typeCode = AppTools.textNull(it.productCode)
                if(mSN!!.startsWith(typeCode!!)){
                    // This changes the shared state before returning, so a later getter call on
                    // deviceModel sees the matched model's name.
                    deviceModel = it.deviceModel
                    return true
                }
            }
            // This is the fallback when no model entry is a prefix of the serial. A hit here
            // returns true but leaves deviceModel unchanged.
            if(!TextUtils.isEmpty(productCode)){
                if(sn!!.startsWith(productCode!!)){
                    return true
                }
            }
            return false
        }else{
            return false
        }
    }

    fun isCheckDeviceStandFlag(): Boolean {
        // Only the exact text "1" counts. "01", " 1" or an empty flag all give false.
        return "1" == standFlag
    }

    fun matchProductType():String{
       // BP devices, including any with deviceType "BP", report deviceType; all others report
       // type.
       return if(isCheckDeviceBP()) AppTools.textNull(deviceType)!! else AppTools.textNull(type)!!
    }

    fun isCheckDeviceT_REX_20KLP():Boolean {
        // This performs the same test as isCheckDevice20K, typeCode 84 with no subtype condition.
        return BigDecimal.valueOf(84).compareTo(AppTools.textToBigDecimal(typeCode))==0
    }

    fun isCheckDeviceIVEM3048LV() :Boolean{
        return BigDecimal.valueOf(80).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(5128).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDeviceIntegratedMachine() :Boolean{
        return BigDecimal.valueOf(80).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(9230).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDeviceIVGM100600() :Boolean{
        return BigDecimal.valueOf(81).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(12818).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDeviceIVEM1046() :Boolean{
        return BigDecimal.valueOf(80).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(1046).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDeviceIVEM8048() :Boolean{
        return BigDecimal.valueOf(80).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(1038).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDeviceIVBM8048(): Boolean {
        return BigDecimal.valueOf(80).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(17422).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDeviceIVEM_V1() :Boolean{
        return BigDecimal.valueOf(80).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(1039).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDeviceIVEM4024V1() :Boolean{
        return BigDecimal.valueOf(80).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(518).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDeviceIVEM5048And3024() :Boolean {
        return isCheckDeviceIVEM5048() || isCheckDeviceIVEM3024()
    }

    fun isCheckDeviceIVEM5048LV() :Boolean{
        return BigDecimal.valueOf(80).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(5124).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDeviceIVGM5048() :Boolean{
        // Unlike the other checks, this calls compareTo on the textToBigDecimal results, so it
        // relies on both of them being non-null.
        return AppTools.textToBigDecimal(typeCode)!!.compareTo(BigDecimal(81))==0 && AppTools.textToBigDecimal(
            subTypeCode
        )!!.compareTo(BigDecimal(1032))==0
    }

    fun isCheckDeviceIVEM5K(): Boolean {
        return BigDecimal.valueOf(80).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(5128).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDeviceIVEM3K(): Boolean {
        return BigDecimal.valueOf(80).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(5124).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDeviceIVEM5048_AI100(): Boolean {
        return BigDecimal.valueOf(80).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(9224).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDeviceIVEM3024() :Boolean{
        return BigDecimal.valueOf(80).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(516).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDeviceIVEM5048() :Boolean{
        return BigDecimal.valueOf(80).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(1032).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDeviceIVEM6048_V1() :Boolean{
        return BigDecimal.valueOf(80).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(1035).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDeviceIVEM6048() :Boolean{
        return BigDecimal.valueOf(80).compareTo(AppTools.textToBigDecimal(typeCode))==0 && BigDecimal
            .valueOf(1034).compareTo(AppTools.textToBigDecimal(subTypeCode))==0
    }

    fun isCheckDeviceIVCM():Boolean {
        return BigDecimal.valueOf(83).compareTo(AppTools.textToBigDecimal(typeCode))==0
    }

    fun isCheckDeviceIVGM():Boolean {
        return BigDecimal.valueOf(81).compareTo(AppTools.textToBigDecimal(typeCode))==0
    }

    fun voltageLevelToValue():Int{
        // The result can only be 0 or 1, which is why getAlarmTypeKey treats every value other
        // than 1 as 0.
        return  if("1" == voltageLevel) 1 else 0
    }

    fun currentPowerToFloat(pvPower: String):Float {
        var pvPower = AppTools.bigMultiplyDecimal(pvPower, "1.0", 2)
        // ratedPower is passed to bigMultiplyDecimal with the factor "1000.0", while the reading
        // only gets "1.0". The reading is therefore compared against a rated figure a thousand
        // times larger.
        val ratedPower = AppTools.bigMultiplyDecimal(ratedPower, "1000.0", 2)
        // A zero rated power returns 0 instead of dividing by zero.
        return if (ratedPower.compareTo(BigDecimal.ZERO)==0) {
             0F }else{
         // The quotient is rounded half-up to two decimals before the ×100, so results come in
         // whole percent. For example, a reading of 1234 against a rated 5 gives 1234/5000 =
         // 0.2468, which rounds to 0.25 and returns 25.0.
         pvPower.divide(ratedPower, 2,BigDecimal.ROUND_HALF_UP).multiply(BigDecimal("100")).toFloat()
        }
    }


}
