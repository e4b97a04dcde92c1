/*
 * Keeps device communication parameters in process-wide maps keyed by the spelled form of each
 * field name: a snapshot of the initial values, the current edited values, and the entries whose
 * current value differs from the initial one. Callers store both the original and the current
 * entry for a field, then call updateChangedEntity after each edit so the changed map follows the
 * differences. Before sending, validateTemplateInputs groups the current entries by table key and
 * checks the tables whose strategy is 1 or 2 for missing input. buildParamJson turns each group
 * into a JSONObject, and clearAll empties every map, including the lazily created role table map.
 */
package app.selnenix

import android.text.TextUtils
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.android.module_core.util.LogUtil
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.model.cache.DeviceCommOptionEntity
import com.brirafen.solar.model.entity.parameter.RoleTableEntity
import java.math.BigDecimal
import java.util.Collections
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

/*
    设备通信参数数据缓存
 */
object DeviceParamCache {
    //角色表格缓存 键为表格键
    private val roleTableMapLazy= lazy{ HashMap<String,RoleTableEntity>() }
    /**
     * The map is created on first access, so clearAll creates it even if no role table was ever
     * added.
     */
    val roleTableMap get()= roleTableMapLazy.value

    //初始化缓存数据记录
    private val originalEntities= HashMap<String,DeviceCommOptionEntity>()
    //改动后的缓存数据记录
    val currentEntities= HashMap<String,DeviceCommOptionEntity>()
    //改动后和初始值不同的可发送变更的数据
    private val changedEntities= HashMap<String,DeviceCommOptionEntity>()

    /**
     * 存储参数数据
     */
    fun putCurrentEntity(deviceParameterEntity: DeviceCommOptionEntity) {
        // The key is AppTools.converterToSpell of the field name, and callers must pass that same
        // spelled key to isDefaultValue and updateChangedEntity; storing the same field again
        // replaces the earlier entry.
        currentEntities[AppTools.converterToSpell(deviceParameterEntity.fieldName)] = deviceParameterEntity
    }

    fun putOriginalEntity(deviceParameterEntity: DeviceCommOptionEntity) {
        // An original entry must be present before updateChangedEntity can record the field,
        // because that method returns early for keys missing from this map.
        originalEntities[AppTools.converterToSpell(deviceParameterEntity.fieldName)] = deviceParameterEntity
    }

    /**
     * 添加角色表格
     */
    fun putRoleTable(tableKey:String,roleTableEntity: RoleTableEntity) {
        // Empty table keys are ignored, and a repeated key replaces the earlier role table.
        if(!TextUtils.isEmpty(tableKey)) { roleTableMap[tableKey] = roleTableEntity }
    }

    //判断当前值是否与初始值一致
    fun isDefaultValue(lowerFiledNameSpell:String?): Boolean{
        //字段名为空 判定为一致
        if(TextUtils.isEmpty(lowerFiledNameSpell) ) return true
        //初始数据中存在该字段名时 通过值比较来处理
        if(originalEntities.containsKey(lowerFiledNameSpell) ){
            // Returns true only when the current value is empty, or when it is non-zero and
            // numerically equal to the original; a field with no original entry, or a current
            // value of zero, gives false. For example, original "5" and current "5.0" give true,
            // while original "0" and current "0" give false.
            val originalParam = originalEntities[lowerFiledNameSpell]
            val currentParam = currentEntities[lowerFiledNameSpell]
            val originalDefaultValue = AppTools.textToBigDecimal(originalParam?.defaultValue)
            val currentDefaultValue  = AppTools.textToBigDecimal(currentParam?.defaultValue)
            if (TextUtils.isEmpty(currentParam?.defaultValue)) return true
            if (BigDecimal.ZERO.compareTo(currentDefaultValue) != 0) {
                if (originalDefaultValue.compareTo(currentDefaultValue) == 0) return true
            }
        }
        return false
    }

    //比较初始值与当前值 记录或移除变更的参数
    fun updateChangedEntity(lowerFiledNameSpell:String?){
        if(TextUtils.isEmpty(lowerFiledNameSpell) ) return
        if(!originalEntities.containsKey(lowerFiledNameSpell) ) return
        // Returns when either map lacks the key, so any earlier changed record for that field is
        // left as it was.
        if(!currentEntities.containsKey(lowerFiledNameSpell) ) return
        val originalParam = originalEntities[lowerFiledNameSpell]
        val currentParam = currentEntities[lowerFiledNameSpell]
        val originalDefaultValue = AppTools.textToBigDecimal(originalParam?.defaultValue)
        val currentDefaultValue  = AppTools.textToBigDecimal(currentParam?.defaultValue)

        val originalDefaultString = AppTools.textNull(originalParam?.defaultValueStr)
        val currentDefaultString = AppTools.textNull(currentParam?.defaultValueStr)
        // A null high or low part is treated as 0 before parsing; the == comparisons below use
        // BigDecimal equals, which counts scale, so 1 and 1.0 differ.
        val originalDefaultHigh = AppTools.textToBigDecimal( originalParam?.defaultValueHigh?:0 )
        val currentDefaultHigh = AppTools.textToBigDecimal( currentParam?.defaultValueHigh?:0 )
        val originalDefaultLow = AppTools.textToBigDecimal( originalParam?.defaultValueLow?:0 )
        val currentDefaultLow = AppTools.textToBigDecimal( currentParam?.defaultValueLow?:0 )
        //当前数据 和初始值相同  于是可以判定为 还原了
        //原值和现在值相比较，一样的话 则跳过
        val editType = originalParam?.editType()
        // The original's editType picks the rule: 6 compares the string values; 3 or 4 compares
        // the high and low parts; type 2 with a current value of zero, or any empty current value,
        // counts as unchanged; otherwise two non-empty values are compared numerically, and if
        // either is empty the current text is compared with the original raw value.
        if((if(editType!=null&&6==editType){
                originalDefaultString == currentDefaultString
            }else if(editType!=null&&3==editType||editType!=null&&4==editType){
                originalDefaultHigh == currentDefaultHigh &&  originalDefaultLow == currentDefaultLow
            }else if((editType!=null&&2==editType
                          &&  BigDecimal.ZERO.compareTo(currentDefaultValue)==0) || TextUtils.isEmpty(currentParam?.defaultValue)){
                //提示文本类型--- 非第一个选项
               true
            }else{
                if(!TextUtils.isEmpty(originalParam?.defaultValue)&&!TextUtils.isEmpty(currentParam?.defaultValue)){
                    originalDefaultValue.compareTo(currentDefaultValue)==0
                }else{
                    AppTools.textNull(currentParam?.defaultValue) == originalParam?.defaultValue
                }
            })){

            // Removing the entry means a field that is edited and then restored drops out of the
            // changed set.
            if(changedEntities.containsKey(lowerFiledNameSpell)) {
                //没变更 还原操作 防止多次修改 导致还原没有踢掉
                changedEntities.remove(lowerFiledNameSpell)
            }
            if(10000 == editType ||10001 == editType ){
                LogUtil.d("${originalParam?.showNameValue()}-[$lowerFiledNameSpell] - [$currentDefaultValue]   还原了。。。。" )
            }
        }else{
            //保存变更的数据
            changedEntities[lowerFiledNameSpell!!] = currentParam!!
            if(10000 == editType ||10001 == editType ){
                LogUtil.d("${originalParam?.showNameValue()}-[$lowerFiledNameSpell] - [$currentDefaultValue]   改动了。。。。" )
            }
        }
        LogUtil.d("改动参数个数： ${changedEntities.size}")
    }


    /**
     * 校验当前数据合法性
     * @return 所有数据都合法时返回 -1，否则返回首个不合法表格的序号
     */
    fun validateTemplateInputs():Int{
        // Maps each table key to its strategy value, and only the values "1" and "2" are recorded.
        val strategyMap = HashMap<String,String>()
        val dpLimits = HashMap<String,MutableList<DeviceCommOptionEntity>> ()
        for (option in currentEntities.values){
            if (dpLimits.containsKey(AppTools.textNull(option.tableUUIDKey))) {
                dpLimits[AppTools.textNull(option.tableUUIDKey)]?.let {
                    it.add(option)
                    // Each group is re-sorted after every add, so it stays ordered by sorted, with
                    // null treated as 0.
                    Collections.sort(it) { o1: DeviceCommOptionEntity, o2: DeviceCommOptionEntity -> (o1.sorted?:0).compareTo(o2.sorted?:0) }
                }
            } else {
                dpLimits[AppTools.textNull(option.tableUUIDKey)] = ArrayList<DeviceCommOptionEntity>().apply {
                    add(option)
                    Collections.sort(this) { o1: DeviceCommOptionEntity, o2: DeviceCommOptionEntity -> (o1.sorted?:0).compareTo(o2.sorted?:0) }
                }
            }
            if ("strategy" == option.deviceParamName) {
                val value = AppTools.textNull(option.defaultValue)
                if ("1" == value||"2" == value) {
                    strategyMap[AppTools.textNull(option.tableUUIDKey)] = value
                }
            }
        }
        val roleTableKeys = mutableListOf<String>()
        dpLimits.keys.forEach { roleTableKeys.add(it) }
        // Table keys are ordered by their first run of digits, so "role3" comes before "role12"; a
        // key without digits compares equal to any other key.
        val pattern =  Pattern.compile("(\\d+)")
        //按表格键中的数字排序
        Collections.sort(roleTableKeys, Comparator<String> { o1, o2 ->
            val m1 = pattern.matcher( o1 )
            val m2 = pattern.matcher( o2 )
            if (m1.find() && m2.find()) {
                AppTools.textToBigDecimal(m1.group()).toInt().compareTo(AppTools.textToBigDecimal(m2.group()).toInt())
            } else {
                0
            }
        })
        for ((index,key) in roleTableKeys.withIndex()){
            // Only tables that have a recorded strategy are checked; the returned index is the
            // table's position in the sorted key list.
            if(strategyMap.containsKey(key) && dpLimits.containsKey(key)){
                dpLimits[key]?.forEach { block ->
                    //有装置值没输入 返回数值 用于选择 弹窗顺序位置
                    if(block.checkTemplateNoneInput()){
                        val roleName = roleTableMap[key]?.showName()
                        val blockName = block.showNameValue()
                        ToastUtil.showShort(String.format(BaseApplication.context.getString(R.string.view_template_empty_tip), roleName, blockName))
                        return index
                    }
                }
            }
        }
        return -1 //所有数据都合法
    }

    /**
     * 按表格键分组 生成装入通信数据
     * 键为表格键 值为发送的JSON数据
     * return Map<String,JSONObject>
     */
    fun buildParamJson(): Map<String,JSONObject>{
        // Entries are grouped by table key without sorting, so the JSON fields follow map
        // iteration order.
        val roleTableKeys= HashMap<String,MutableList<DeviceCommOptionEntity>> ()
        for (option in currentEntities.values){
            if (roleTableKeys.containsKey(AppTools.textNull(option.tableUUIDKey))) {
                roleTableKeys[AppTools.textNull(option.tableUUIDKey)]?.add(option)
            } else {
                roleTableKeys[AppTools.textNull(option.tableUUIDKey)] = ArrayList<DeviceCommOptionEntity>().apply {
                    add(option)
                }
            }
        }
        val sendDataMap = HashMap<String,JSONObject>()
        for ((tableUUIDKey, options) in roleTableKeys) {
            val tableUUIDKeyValue = AppTools.textNull(tableUUIDKey)
            val jsonObject = JSONObject()
            if (options.size > 0) {
                for (option in  options) {
                    val key = AppTools.textNull(option.deviceParamName)
                    // Component type 2 sends the value as seven "1"/"0" strings, lowest bit first;
                    // for example 5 gives ["1","0","1","0","0","0","0"], and any bits above the
                    // seventh are dropped.
                    if (option.componentType != null && 2 == option.componentType) {
                        //按位拆分为7个"1"/"0"的数组
                        val bitArray = JSONArray()
                        var bits = AppTools.textToBigDecimal(option.defaultValue).toInt()
                        for (i in 0 until 7) {
                            if (bits and 1 == 1) {
                                bitArray.put("1")
                            } else {
                                bitArray.put("0")
                            }
                            bits = bits shr 1
                        }
                        jsonObject.put(key, bitArray)
                    } else if (option.componentType != null && 3 == option.componentType
                            || option.componentType != null && 4 == option.componentType) {
                        //高低字节合并为一个数值
                        if (option.defaultValueHigh != null && option.defaultValueLow != null) {
                            val value1 =
                                    AppTools.textToBigDecimal(option.defaultValueHigh!!)
                            val value2 =
                                    AppTools.textToBigDecimal(option.defaultValueLow!!)
                            // High and low bytes are combined as high*256+low; for example, high 1
                            // and low 44 send 300.
                            val value = value1.toInt() * 256 + value2.toInt()
                            jsonObject.put(key, value)
                        } else {
                            // If either part is null, an empty string is sent instead of a number.
                            jsonObject.put(key, "")
                        }
                    } else {
                        // All other component types send defaultValue as text.
                        jsonObject.put(
                                key, AppTools.textNull(option.defaultValue)
                        )
                    }
                }
            }
            // Each table key gets one JSONObject in the result, keyed by the same text used for
            // grouping.
            sendDataMap[tableUUIDKeyValue] = jsonObject
        }
        return sendDataMap
    }

    /**
     * 清空数据
     */
    fun clearAll(){
        // All four maps are emptied, so the original and current entries must be stored again
        // before any comparison or build.
        originalEntities.clear()
        currentEntities.clear()
        changedEntities.clear()
        roleTableMap.clear()
    }
}
