/*
 * Keeps smart-planning edits per device SN, and the SN on top of a stack decides which device all
 * getters, setters, hasChanges and buildPlanJson work on. pushEntity stores the caller's entity as
 * the live copy plus a separate snapshot. The setters change only the live entity, hasChanges
 * compares it with the snapshot, and buildPlanJson turns it into the submission map. Each screen
 * should pop the SN it pushed, so the previous device becomes current again.
 */
package app.permission

import android.text.TextUtils
import com.android.module_core.util.AppTools
import com.android.module_core.util.LogUtil
import com.brirafen.solar.model.entity.AiHomeRootEntity
import com.brirafen.solar.model.entity.NormalPlanEntity
import com.google.gson.Gson
import java.util.Stack
import java.util.TreeMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * 该类设计，主要缓存智能规划界面中，用户输入的所有规划信息
 * 规划信息按设备SN保存，当前设备为栈顶的设备SN
 */
object AiPlanCache {

    /**
     * 记录当前在智能规划、配置界面的设备SN
     */
    private val deviceSnStack = Stack<String>();

    val gson by lazy { Gson() }

    /**
     * 压栈时规划信息的副本，用于判断是否存在修改
     */
    val copyMap by lazy { hashMapOf<String, AiHomeRootEntity>() }

    /**
     * 当前正在编辑的规划信息
     */
    val entityMap by lazy { hashMapOf<String, AiHomeRootEntity>() }

    /**
     * An empty stack yields an empty string, which pushEntity never stores, so the lookups below
     * then return null.
     */
    fun getCurrentSn(): String {
        return if (deviceSnStack.size>0){
            deviceSnStack.peek()
        }else{
            ""
        }
    }

    /**
     * Null when no device is current or its entry was removed; getCopyEntity does the same against
     * the push-time snapshot.
     */
    fun getEntity(): AiHomeRootEntity? {
        val currentSn = getCurrentSn();
       return if (entityMap.containsKey(currentSn)){
            entityMap[currentSn]
        }else{
            null
        }
    }

    fun getCopyEntity(): AiHomeRootEntity? {
        val currentSn = getCurrentSn();
        return if (copyMap.containsKey(currentSn)){
            copyMap[currentSn]
        }else{
            null
        }
    }

    /**
     * 将规划信息进行压栈
     * @param deviceSn 需要压栈的设备SN
     * @param entity 要压栈的内容
     */
    fun pushEntity(deviceSn:String?,entity: AiHomeRootEntity?){
        // Nothing is stored or pushed unless the SN is non-empty and the entity is non-null.
        val sn = AppTools.textNull(deviceSn)
        if (!TextUtils.isEmpty(sn) && null != entity){
            // Pushing the SN already on top adds no second stack entry, but it still overwrites
            // both map entries.
            if (sn!=getCurrentSn()) {
                deviceSnStack.add(sn);
            }
            // The boundary parameters and each plan are copied separately for the snapshot, so
            // editing them on the live entity leaves the snapshot unchanged and hasChanges can see
            // the difference.
            val copyEntity = entity.copy();
            copyEntity.boundaryParam = entity.boundaryParam?.copy()
            // The live entity gets a fresh list holding the same plan objects, and the snapshot
            // gets a list of plan copies; a null plan list becomes an empty list on both sides.
            val newPlanList = ArrayList<NormalPlanEntity>()
            val copyPlanList = ArrayList<NormalPlanEntity>()
            entity.normalPlan?.let {
                if (it.isNotEmpty()) {
                    for (plan in it) {
                        newPlanList.add(plan);
                        copyPlanList.add(plan.copy())
                    }
                }
            }
            entity.normalPlan = newPlanList
            copyEntity.normalPlan = copyPlanList
            // The caller's object itself becomes the live entity, so edits the caller makes to it
            // later count as changes.
            entityMap[sn] = entity
            copyMap[sn] = copyEntity
        }
        LogUtil.d("stackDeviceSn $deviceSnStack")
    }

    /**
     * 将规划信息出栈
     * @param deviceSn 此次出栈的是哪个设备
     */
    fun popEntity(deviceSn:String?){
        // The top is popped before the comparison, so a call with a different SN still removes the
        // top entry but leaves both maps untouched.
        val sn = AppTools.textNull(deviceSn)
        if (deviceSnStack.isNotEmpty() && sn==deviceSnStack.pop()){
           if (entityMap.containsKey(sn)){
               entityMap.remove(sn)
           }
            if(copyMap.containsKey(sn)){
                copyMap.remove(sn)
            }
        }
        LogUtil.d("stackDeviceSn $deviceSnStack")
    }

    /**
     * 判断是否存在修改
     */
    fun hasChanges(): Boolean {
        // Returns false when either entry is missing for the current SN; otherwise the checks stop
        // at the first difference found.
        val entity = getEntity()
        val copyEntity = getCopyEntity()
        if (entity != null && copyEntity != null) {
            //判断绿电模式
            val greenOld = AppTools.textToBigDecimal(entity.greenPowerPlanType)
            val greenNew = AppTools.textToBigDecimal(copyEntity.greenPowerPlanType)
            // The ...Old values come from the live entity and the ...New values from the snapshot;
            // the flags are compared as parsed values via compareTo, not as text.
            if (greenNew.compareTo(greenOld) != 0) {
                return true
            }
            //判断AI智能控制
            val controlOld = AppTools.textToBigDecimal(entity.aiControl)
            val controlNew = AppTools.textToBigDecimal(copyEntity.aiControl)
            if (controlNew.compareTo(controlOld) != 0) {
                return true
            }
            //逐口微型馈网
            val feedOld = AppTools.textToBigDecimal(entity.zeroFeed)
            val feedNew = AppTools.textToBigDecimal(copyEntity.zeroFeed)
            if (feedNew.compareTo(feedOld) != 0) {
                return true
            }
            //判断边界
            if (!AppTools.equalsObj(copyEntity.boundaryParam, entity.boundaryParam)) {
                return true
            }
            val plansOld = entity.normalPlan
            val plansNew = copyEntity.normalPlan
            // A null list and an empty list both count as size 0, so one compared against the
            // other is not a change.
            val plansNewSize = if (null != plansNew && !plansNew.isEmpty()) plansNew.size else 0
            val plansOldSize = if (null != plansOld && !plansOld.isEmpty()) plansOld.size else 0
            // Equal non-zero sizes are compared pair by pair at the same index, so swapping two
            // unequal plans counts as a change; the !! below cannot fail because a null list has
            // size 0.
            if (plansNewSize != plansOldSize) {
                return true
            } else if (plansOldSize > 0) {
                //需要比对列表
                for (i in 0 until plansNewSize) {
                    val planOld = plansOld!![i]
                    val planNew = plansNew!![i]
                    if (!AppTools.equalsObj(planOld, planNew)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 外部给智能规划参数赋值时，可以直接使用该方法
     * 该方法是更新边界参数，没有边界参数时返回false
     */
    fun updateBoundaryParam(emMaxPower: String, autoChargePrice: String, autoDischargePrice: String,
                            troughBatChargeMaxSoc: String, troughBatDischargeMaxSoc: String, useElectricStartTime1: String, useElectricEndTime1: String,
                            useElectricStartTime2: String, useElectricEndTime2: String, keepSoc: String, keepStartTime: String, keepEndTime: String):Boolean{
        // Exceptions are swallowed and end in false, as does a missing current entity.
        try {
            val entity = getEntity()
            entity?.let {
                // Nothing is written when the entity has no boundary parameters; this method never
                // creates them.
                if (null==entity.boundaryParam){
                    return false;
                }else{
                    // The fields change on the live entity only, so the snapshot keeps the old
                    // values for hasChanges.
                    val boundary = entity.boundaryParam!!
                    boundary.emMaxPower = AppTools.textNull(emMaxPower)
                    boundary.autoChargePrice = AppTools.textNull(autoChargePrice)
                    boundary.autoDischargePrice = AppTools.textNull(autoDischargePrice)
                    boundary.troughBatChargeMaxSoc = AppTools.textNull(troughBatChargeMaxSoc)
                    boundary.troughBatDischargeMaxSoc = AppTools.textNull(troughBatDischargeMaxSoc)
                    boundary.useElectricStartTime1 = AppTools.textNull(useElectricStartTime1)
                    boundary.useElectricEndTime1 = AppTools.textNull(useElectricEndTime1)
                    boundary.useElectricStartTime2 = AppTools.textNull(useElectricStartTime2)
                    boundary.useElectricEndTime2 = AppTools.textNull(useElectricEndTime2)
                    boundary.keepSoc = AppTools.textNull(keepSoc)
                    boundary.keepStartTime = AppTools.textNull(keepStartTime)
                    boundary.keepEndTime = AppTools.textNull(keepEndTime)
                    return true
                }
            }
        }catch (e:Exception){

        }
        return false;
    }

    /**
     * 外部给智能规划参数赋值时，可以直接使用该方法
     * 该方法是更新普通规划
     */
    fun setNormalPlanList(modeList: List<NormalPlanEntity>) {
        // The caller's list itself becomes the live plan list, so later changes to that list also
        // reach hasChanges and buildPlanJson.
        val entity = getEntity();
        if (null != entity) {
            entity.normalPlan = modeList
        }
    }

    /**
     * 设置AI智能控制, 1开启0关闭
     *
     * @param aiControlOpen 是否打开AI智能控制
     */
    fun setAiControl(aiControlOpen: Boolean) {
        val entity = getEntity();
        entity?.let {
            // Stored as the text "1" or "0", like greenPowerPlanType and zeroFeed; buildPlanJson
            // sends it as an int, and nothing happens without a current entity.
            it.aiControl = if (aiControlOpen) "1" else "0"
        }
    }

    /**
     * 绿电规则 是否需要打开智能控制
     *
     * @param isOpen 绿电规则 是否需要打开智能控制
     */
    fun setGreenPowerPlanType(isOpen: Boolean) {
        val entity = getEntity();
        entity?.let {
            it.greenPowerPlanType = if (isOpen) "1" else "0"
        }
    }

    /**
     * 逐口微型馈网, 1开启0关闭
     * @param apiEnergyControlFlag 逐口微型馈网
     */
    fun setZeroFeed(apiEnergyControlFlag: Boolean) {
        val entity = getEntity();
        entity?.let {
            it.zeroFeed = if (apiEnergyControlFlag) "1" else "0"
        }
    }

    /**
     * 将原来的类型，转换成最终提交的类型
     */
    fun buildPlanJson(): TreeMap<String, Any?> {
        // TreeMap keeps the keys in alphabetical order; without a current entity the map is
        // returned empty.
        val json = TreeMap<String, Any?>()
        val entity = getEntity();
        if (null != entity) {
            json["id"] = AppTools.textNull(entity.id)
            json["deviceSn"] = AppTools.textNull(entity.deviceSn)
            json["lastAiPlanStartTime"] = AppTools.textNull(entity.lastAiPlanStartTime)
            json["greenPowerPlanType"] = AppTools.textToBigDecimal(entity.greenPowerPlanType).toInt()
            json["aiControl"] = AppTools.textToBigDecimal(entity.aiControl).toInt()
            // These four keys appear only when their text is non-empty, while the id, SN, start
            // time and the three flags are always written.
            if (!TextUtils.isEmpty(entity.priceCompany))
                json["priceCompany"] = AppTools.textNull(entity.priceCompany)
            if (!TextUtils.isEmpty(entity.rate))
                json["rate"] = AppTools.textNumberValue(entity.rate)
            if (!TextUtils.isEmpty(entity.taxIncludedFlag))
                json["taxIncludedFlag"] = AppTools.textToBigDecimal(entity.taxIncludedFlag).toInt()
            if (!TextUtils.isEmpty(entity.vat))
                json["vat"] = AppTools.textNull(entity.vat)
            json["zeroFeed"] = AppTools.textToBigDecimal(entity.zeroFeed).toInt()
            // A null or empty plan list leaves out normalPlan instead of sending an empty array.
            if (null != entity.normalPlan && !entity.normalPlan!!.isEmpty()) {
                val listPlan = JSONArray()
                json["normalPlan"] = listPlan
                for (plan in entity.normalPlan!!) {
                    //这个地方有坑，Gson不会自动转成jsonObject，需要利用org.json的库才能转
                    val obj = gson.toJson(plan)
                    // Each plan becomes a Gson string and is parsed back into an org.json
                    // JSONObject, so the map holds JSON objects rather than strings; boundaryParam
                    // takes the same route.
                    val jsonPlan = JSONObject(obj)
                    listPlan.put(jsonPlan)
                }
            }
            if (entity.boundaryParam != null) {
                val obj = gson.toJson(entity.boundaryParam)
                json["boundaryParam"] = JSONObject(obj)
            }
        }
        return json
    }

}
