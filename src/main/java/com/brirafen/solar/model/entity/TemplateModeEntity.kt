/*
 * Holds one template record with ten numbered strategy slots and presents it as an IAutoEntity,
 * using templateName as the choose text and id as the choose value. The two lookup methods take a
 * string key such as "strategy4", pick the slot with that name and pass the request on to that
 * StrategyDataEntity. Any key outside strategy1 to strategy10 gives null from both lookups.
 */
package com.brirafen.solar.model.entity

import app.net.base.BaseEnergyEntity
import com.android.module_core.util.AppTools
import com.brirafen.solar.custom.auto.api.IAutoEntity
import java.io.Serializable

/**
 * Java serialization of this class also writes all ten StrategyDataEntity slots, so that type must
 * be serializable as well or writing the template fails.
 */
data class TemplateModeEntity(val createTime: Long,
                              val createUserId: String,
                              val delFlag: Int,
                              val id: String,
                              val templateId: String,
                              val modifyTime: Long,
                              val modifyUserId: String,
                              val templateName: String,
                              val strategy1: StrategyDataEntity,
                              val strategy2: StrategyDataEntity,
                              val strategy3: StrategyDataEntity,
                              val strategy4: StrategyDataEntity,
                              val strategy5: StrategyDataEntity,
                              val strategy6: StrategyDataEntity,
                              val strategy7: StrategyDataEntity,
                              val strategy8: StrategyDataEntity,
                              val strategy9: StrategyDataEntity,
                              val strategy10: StrategyDataEntity,
                              val userId: String
) : BaseEnergyEntity(), Serializable, IAutoEntity {

    /**
     * Text side of the IAutoEntity pair, taken from templateName through AppTools.textNull.
     */
    override fun getChooseText(): String {
        return AppTools.textNull(templateName)
    }

    /**
     * The value side uses the record id, not templateId.
     */
    override fun getChooseValue(): String {
        return AppTools.textNull(id)
    }

    /**
     * Keys are compared by exact, case-sensitive equality. For example, "strategy1" never matches
     * "strategy10", "strategy3" returns strategy3.getMultipleDefaultList(), and "Strategy3"
     * matches nothing.
     */
    fun getDefaultListValue(tableUUIdValue: String) : List<String>?{
        if ("strategy1" == tableUUIdValue){
            return strategy1?.getMultipleDefaultList()
        }
        if ("strategy2" == tableUUIdValue){
            return strategy2?.getMultipleDefaultList()
        }
        if ("strategy3" == tableUUIdValue){
            return strategy3?.getMultipleDefaultList()
        }
        if ("strategy4" == tableUUIdValue){
            return strategy4?.getMultipleDefaultList()
        }
        if ("strategy5" == tableUUIdValue){
            return strategy5?.getMultipleDefaultList()
        }
        if ("strategy6" == tableUUIdValue){
            return strategy6?.getMultipleDefaultList()
        }
        if ("strategy7" == tableUUIdValue){
            return strategy7?.getMultipleDefaultList()
        }
        if ("strategy8" == tableUUIdValue){
            return strategy8?.getMultipleDefaultList()
        }
        if ("strategy9" == tableUUIdValue){
            return strategy9?.getMultipleDefaultList()
        }
        if ("strategy10" == tableUUIdValue){
            return strategy10?.getMultipleDefaultList()
        }
        // Reached only when the key names none of the ten slots, such as "strategy11" or an empty
        // key.
        return null
    }
    /**
     * Uses the same key routing as getDefaultListValue. deviceParameterName may be null and is
     * handed unchanged to the chosen slot's getDefaultValue, so how a null name is handled is up
     * to StrategyDataEntity.
     */
    fun getDefaultValue(tableUUIdValue: String, deviceParameterName: String?) : String?{
        if ("strategy1" == tableUUIdValue){
            return strategy1?.getDefaultValue(deviceParameterName)
        }
        if ("strategy2" == tableUUIdValue){
            return strategy2?.getDefaultValue(deviceParameterName)
        }
        if ("strategy3" == tableUUIdValue){
            return strategy3?.getDefaultValue(deviceParameterName)
        }
        if ("strategy4" == tableUUIdValue){
            return strategy4?.getDefaultValue(deviceParameterName)
        }
        if ("strategy5" == tableUUIdValue){
            return strategy5?.getDefaultValue(deviceParameterName)
        }
        if ("strategy6" == tableUUIdValue){
            return strategy6?.getDefaultValue(deviceParameterName)
        }
        if ("strategy7" == tableUUIdValue){
            return strategy7?.getDefaultValue(deviceParameterName)
        }
        if ("strategy8" == tableUUIdValue){
            return strategy8?.getDefaultValue(deviceParameterName)
        }
        if ("strategy9" == tableUUIdValue){
            return strategy9?.getDefaultValue(deviceParameterName)
        }
        if ("strategy10" == tableUUIdValue){
            return strategy10?.getDefaultValue(deviceParameterName)
        }
        // An unknown key returns null without reading deviceParameterName.
        return null
    }
}
