/*
 * Caches one device's parameters under converted field keys: originalParams holds the loaded
 * values, currentParams the edited ones, and changedParams those that refreshChangedState judges
 * to differ. Rule tables registered through the put methods feed refreshShowState (per-parameter
 * show and edit flags) and refreshControlState (custom group flags), using canShowControl and
 * canNoEditControl on the source parameter's current value. After an edit, refreshChangedState
 * updates changedParams, refreshes the dependent parameters and groups, and posts RxBus events so
 * the views redraw. The expected order is resetCache, then the put calls, then refreshes.
 * validateTabChanges and checkChangeLimit gate a tab, and commitTabChanges promotes or reverts
 * that tab's changes.
 */
package app.parameter

import alarm.TableParameterFragment
import android.text.TextUtils
import com.android.module_core.util.AppTools
import com.android.module_core.util.LogUtil
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.custom.parameter.CommEcoButton
import com.brirafen.solar.custom.parameter.CommEcoGroupLayout
import com.brirafen.solar.custom.parameter.CommGroupParameterLayout
import com.brirafen.solar.model.cache.DeviceCommOptionEntity
import com.brirafen.solar.model.entity.ParameterControlRootEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.math.BigDecimal

/**
 * As a Kotlin object, one set of these maps is shared by all callers for the life of the process,
 * so the previous device's data stays until resetCache clears it.
 */
object DeviceParamCache {

    /**
     * Keyed by AppTools.converterToSpell(fieldName). putOriginalParam writes it, and
     * commitTabChanges replaces entries with copies of committed values.
     */
    private val originalParams = hashMapOf<String, DeviceCommOptionEntity>() // 设备加载的
    /**
     * Keyed the same way as originalParams; currentParamMap and deviceParamMap both return this
     * same map.
     */
    private val currentParams = hashMapOf<String, DeviceCommOptionEntity>() // 设备当前
    /**
     * Reverse index built by putLinkedParamKeys: for each key to value pair, the key is stored
     * under the value, so a change to the value can notify every key that points at it.
     */
    private val linkedParamKeys = hashMapOf<String, HashMap<String, String>>()
    /**
     * Holds only the current entries that refreshChangedState found different from the original;
     * revert or commit removes them.
     */
    private val changedParams = hashMapOf<String, DeviceCommOptionEntity>() // 改动参数
    /**
     * For each source key, rules keyed by the string "source=target", read by isShowAllowedMethod
     * and isNoEditRuleMethod.
     */
    private val showRules = hashMapOf<String, Map<String, ParameterControlRootEntity>>()
    /**
     * For each target parameter, the source keys whose rules must all pass when the parameter has
     * no algorithm text of its own.
     */
    private val dependentRules = hashMapOf<String, List<String>>()
    /**
     * For each source key, rules keyed by the plain target key, read by isControlShownRuleMethod
     * and isEditAllowedMethod; resetCache never clears this map.
     */
    private val controlRules = hashMapOf<String, Map<String, ParameterControlRootEntity>>()

    /**
     * For each group key, the source keys used when the group has no showAlgorithm; resetCache
     * never clears this map either.
     */
    private val initRules = hashMapOf<String, List<String>>()
    private val gson by lazy { Gson() }

    // 自定义 分组
    private val roleGroups: HashMap<String, GroupRoleEntity> by lazy { hashMapOf<String, GroupRoleEntity>() }
    /**
     * Maps a group key to the key of a currentParams entry whose value gates that group's
     * visibility; resetCache rebuilds it on every call.
     */
    private val permissionMap: HashMap<String, String> by lazy { hashMapOf<String, String>() }


    /**
     * 每页最多改动的参数
     */
    private val MAX_CHANGES = 10

    //重置缓存
    fun resetCache(isNoReentry: Boolean) {
        originalParams.clear()
        currentParams.clear()
        changedParams.clear()
        if (isNoReentry) {
            showRules.clear()
            dependentRules.clear()
            roleGroups.clear()

            linkedParamKeys.clear() // 关联的字段缓存

        }
        permissionMap.clear()

        // Entries are added only when a package detail exists and isCheckDeviceIVGM is true: 10
        // additional eco rule keys plus 4 eco rule keys, 14 in all, each pointing at "operm".
        val currentPackage = DevicePackageCache.getCurrentPackageDetail()
        if (currentPackage != null) {
            if (true == currentPackage.isCheckDeviceIVGM()) {
                for (i in 1..10) {
                    val permKey = "systemmode_additionalecorule$i"
                    permissionMap[permKey] = "operm"
                }

                for (i in 1..4) {
                    val permKey = "systemmode_ecorule$i"
                    permissionMap[permKey] = "operm"
                }
            }
        }

    }


    /**
     * Empty names are ignored; a later group with the same converted name replaces the earlier
     * one.
     */
    fun putRoleGroup(roleGroupEntity: GroupRoleEntity) {
        if (TextUtils.isEmpty(roleGroupEntity.paramName)) {
            return
        }
        val groupKey = AppTools.converterToSpell(roleGroupEntity.paramName)
        roleGroups[groupKey!!] = roleGroupEntity
    }


    fun putControlRules(parameterKey: String, parameterKeyListMap: Map<String, ParameterControlRootEntity>) {
        controlRules[parameterKey] = parameterKeyListMap
    }

    fun putShowRules(parameterKey: String, parameterKeyListMap: Map<String, ParameterControlRootEntity>) {
        showRules[parameterKey] = parameterKeyListMap
    }

    fun putCurrentParam(deviceParameterEntity: DeviceCommOptionEntity) {
        val ownParam = AppTools.converterToSpell(deviceParameterEntity.fieldName)
        currentParams[ownParam!!] = deviceParameterEntity
    }

    fun putInitRules(controlInitMap: Map<String, List<String>>) {
        initRules.putAll(controlInitMap)
    }

    fun putDependentRules(controlInitMap: Map<String, List<String>>) {
        dependentRules.putAll(controlInitMap)
    }

    /**
     * Example: {"a":"x","b":"x"} gives linkedParamKeys["x"] = {"a":"a","b":"b"}; a repeated key
     * collapses into one entry, and later calls add to existing sets.
     */
    fun putLinkedParamKeys(map: Map<String, String>?) {
        if (null == map || map.isEmpty()) {
            return
        }
        for ((key, value) in map) {
            if (linkedParamKeys.containsKey(value)) {
                linkedParamKeys[value]?.put(key, key)
            } else {
                linkedParamKeys[value] = hashMapOf<String, String>().apply {
                    put(key, key)
                }
            }
        }
    }


    fun putOriginalParam(deviceParameterEntity: DeviceCommOptionEntity) {
        val ownParam = AppTools.converterToSpell(deviceParameterEntity.fieldName)
        originalParams[ownParam!!] = deviceParameterEntity
    }

    fun currentParamMap(): Map<String, DeviceCommOptionEntity> {
        return currentParams
    }

    /**
     * 当前值 是否为 默认值
     *
     * true 默认值。false 非默认值
     */
    fun isValueDefault(paramName: String?): Boolean {
        if (TextUtils.isEmpty(paramName)) {
            return true
        }
        if (originalParams.containsKey(paramName)) {
            val originalParam = originalParams[paramName]
            val currentParam = currentParams[paramName]
            val originalValue = AppTools.textToBigDecimal(originalParam?.defaultValue)
            val currentValue = AppTools.textToBigDecimal(currentParam?.defaultValue)

            if (TextUtils.isEmpty(currentParam?.defaultValue)) {
                return true
            }
            if (BigDecimal.ZERO.compareTo(currentValue) != 0) {
                if (originalValue.compareTo(currentValue) == 0) {
                    return true
                }
            }

        }
        return false
    }

    /**
     * 刷新参数的改动状态，并通知关联的参数
     */
    fun refreshChangedState(paramName: String?) {
        if (TextUtils.isEmpty(paramName)) {
            return
        }
        if (!originalParams.containsKey(paramName)) {
            return
        }
        if (!currentParams.containsKey(paramName)) {
            return
        }
        val originalParam = originalParams[paramName]
        val currentParam = currentParams[paramName]
        val originalValue = AppTools.textToBigDecimal(originalParam?.defaultValue)
        val currentValue = AppTools.textToBigDecimal(currentParam?.defaultValue)
        val originalStr = AppTools.textNull(originalParam?.defaultValueStr)
        val currentStr = AppTools.textNull(currentParam?.defaultValueStr)

        val originalValueHigh = AppTools.textToBigDecimal(originalParam?.defaultValueHigh ?: 0)
        val currentValueHigh = AppTools.textToBigDecimal(currentParam?.defaultValueHigh ?: 0)

        val originalValueLow = AppTools.textToBigDecimal(originalParam?.defaultValueLow ?: 0)
        val currentValueLow = AppTools.textToBigDecimal(currentParam?.defaultValueLow ?: 0)


        val editType = originalParam?.editType()
        // Edit type 6 compares the text values. Types 3 and 4 compare the high and low parts with
        // ==, which for BigDecimal is equals, so the scale must match too. Type 2 counts a current
        // value of zero as unchanged. Other types count an empty current value as unchanged,
        // compare text when either side is empty, and otherwise compare numbers, so "12" and
        // "12.0" count as unchanged.
        var isUnModifiedKV = if (null != editType && 6 == editType) {
            originalStr == currentStr
        } else if (null != editType && 3 == editType || null != editType && 4 == editType) {
            // 比较高低位
            originalValueHigh == currentValueHigh && originalValueLow == currentValueLow
        } else if (null != editType && 2 == editType && BigDecimal.ZERO.compareTo(currentValue) == 0) {
            true
        } else {
            // 其他
            (TextUtils.isEmpty(currentParam?.defaultValue))
                    ||
                    if (TextUtils.isEmpty(originalParam?.defaultValue) || TextUtils.isEmpty(currentParam?.defaultValue)) {
                        AppTools.textNull(currentParam?.defaultValue) == originalParam?.defaultValue

                    } else {
                        originalValue.compareTo(currentValue) == 0
                    }
        }

        if (isUnModifiedKV) {
            // 移除不改动参数集合
            if (changedParams.containsKey(paramName)) {
                changedParams.remove(paramName)
            }
            if (null != editType && 10000 == editType || null != editType && 10001 == editType) {
                LogUtil.d(originalParam?.showNameValue() + "-[" + paramName + "] - [" + currentValue + "]" + "   还原了。。。。")
            }
        } else {
            // The !! is backed by the containsKey check on currentParams earlier in this method.
            changedParams[paramName!!] = currentParam!!
            if (null != editType && 10000 == editType || null != editType && 10001 == editType) {
                LogUtil.d(originalParam?.showNameValue() + "-[" + paramName + "] - [" + currentValue + "]" + "   改动了。。。。")
            }
        }
        LogUtil.d("改动参数个数： ${changedParams.size}" + " 当前-》" + originalParam?.tableUUIDKey)

        val currentEditValue = currentParam?.defaultValue

        // 底层关联的字段
        if (currentParam?.checkInputValue(currentEditValue) == true) {
            if (editType != null && editType == 0) {
                if (currentParam?.isEmptyDependentAssociationParameters() == false) {
                    val list = currentParam?.dependentAssociationParameters
                    // An empty list returns from refreshChangedState itself, so the package check
                    // at the end does not run for this call.
                    if (list.isNullOrEmpty()) {
                        return
                    }
                    val currentValue = currentParam?.defaultValue
                    for (item in list) {
                        val refreshKey = AppTools.converterToSpell(item)
                        if (currentParams.containsKey(refreshKey)) {
                            val refreshParam = currentParams[refreshKey]
                            refreshParam?.resetCheckValue(currentValue)
                            // 外部
                            RxBus.getInstance().post(TableParameterFragment::class.java.simpleName, 1002, refreshKey)

                        }
                    }
                }
            }
        }

        // 底层关联的字段
        if (null != editType && 10000 == editType || null != editType && 10001 == editType) {

            // Each key of this JSON object names a parameter whose show state is recomputed and
            // then announced with code 1000.
            val json = AppTools.textNull(originalParam?.associatedShowControl_ExtendValue)
            if (!TextUtils.isEmpty(json)) {
                // Any exception, whether from JSONObject parsing or from refreshShowState throwing
                // on malformed algorithm JSON, is swallowed and ends the loop; keys already
                // handled keep their new state.
                try {
                    val map = JSONObject(json).keys()
                    while (map.hasNext()) {
                        val extendKey = map.next()
                        val extendForKey = AppTools.converterToSpell(extendKey)
                        refreshShowState(extendForKey)

                        RxBus.getInstance().post(TableParameterFragment::class.java.simpleName, 1000, extendForKey)
                    }

                } catch (e: Exception) {
                }
            }



            // 自定义分组的
            val caseMap = originalParam?.getGroupShowControlJson()
            if (!caseMap.isNullOrEmpty()) {
                for ((key, value) in caseMap.entries) {
                    val refreshKey = AppTools.converterToSpell(key)
                    refreshControlState(refreshKey)
                    RxBus.getInstance().post(CommGroupParameterLayout::class.java.simpleName,1003, refreshKey) // 更新分组
                }
            }


            // 关联的字段
            if (linkedParamKeys.containsKey(paramName)) {
                linkedParamKeys[paramName]?.keys?.forEach {
                    RxBus.getInstance().post(TableParameterFragment::class.java.simpleName, 1003, it) // 关联参数
                }
            }


            // These compare the raw paramName with literal keys, not with converted forms.
            if ((10001 == editType)) {
                if ("batmod" == paramName) {
                    RxBus.getInstance().post(CommEcoButton::class.java.simpleName, 1000, paramName)
                    RxBus.getInstance().post(CommEcoGroupLayout::class.java.simpleName, 1000, paramName)
                } else if ("ecotus" == paramName) {
                    RxBus.getInstance().post(CommEcoButton::class.java.simpleName, 1000, paramName)
                }
            }

            // 内部关联字段 去刷新编辑框
            var linkedMap = currentParam!!.triggerModifyControl()
            for (item in linkedMap.keys) {
                if (paramName != item) {
                    refreshChangedState(item)
                }
            }
        }

        // Runs for every edit type: on packages where isCheckPBMPPT is true and isCheckPBMPPT15048
        // is false, a change to batTy or batMod posts code 1002 for bcvcv.
        val detailPackage = DevicePackageCache.getCurrentPackageDetail()
        if (detailPackage != null && detailPackage.isCheckPBMPPT() && !detailPackage.isCheckPBMPPT15048()) {
            // batTy 或 batMod 变动时刷新 bcvcv
            val keyByType = AppTools.converterToSpell("batTy")
            val keyByMode = AppTools.converterToSpell("batMod")

            if (paramName == keyByType || paramName == keyByMode) {
                val keyByMaxChg = AppTools.converterToSpell("bcvcv")
                RxBus.getInstance().post(TableParameterFragment::class.java.simpleName,1002, keyByMaxChg)
            }

        }

    }


    /**
     * 校验当前页的改动
     */
    fun validateTabChanges(tabParameterKey: String): Boolean {
        if (changedParams.isEmpty()) {
            ToastUtil.showShort(R.string.view_dev_comm_default)
            return false
        }
        val tabChanges = hashMapOf<String, DeviceCommOptionEntity>()
        val strBuilder = StringBuilder()
        for (item in changedParams.values) {
            if (tabParameterKey == item.tableUUIDKey) {
                if (item.editLayoutType() == 0) {
                    if (!item.checkInputValue(item.defaultValue)) {
                        return false
                    }
                }

                // Runs for each changed item of the tab once either key is among the changes, and
                // fails the whole tab. Example: o2optmen "1" with an empty o2optm and both name
                // and hint set shows "name:hint" and returns false; if the name or hint is empty,
                // tipStr stays empty and nothing blocks.
                if (changedParams.containsKey("o2optmen") || changedParams.containsKey("o2optm")) {
                    if (currentParams.containsKey("o2optm") && currentParams.containsKey("o2optm")) {
                        val paramK = currentParams["o2optmen"]
                        val paramEnable = AppTools.textNull(paramK?.defaultValue)
                        val paramY = currentParams["o2optm"]
                        val tipStr = StringBuilder()
                        val showName = paramY?.showNameValue()
                        val hintText = paramY?.hintTextValue()
                        if (!TextUtils.isEmpty(showName) && !TextUtils.isEmpty(hintText)) {
                            tipStr.append(showName).append(":").append(hintText)
                        }
                        val defaultValue = AppTools.textNull(paramY?.defaultValue)
                        if ("1" == paramEnable && TextUtils.isEmpty(defaultValue) && !TextUtils.isEmpty(tipStr.toString())) {
                            ToastUtil.showShort(tipStr.toString())
                            return false
                        }
                    }
                }


                // The visibility flag is taken from the original entry under fieldNameValue, not
                // from the changed entry.
                val originalParam = originalParams[item.fieldNameValue()]
                if (true == originalParam?.customShowOptionFlag) {
                    tabChanges[item.fieldNameValue()] = item
                    strBuilder.append("【" + item.showNameValue() + "：" + item.fieldNameValue() + "】")
                    strBuilder.append("、")
                }
            }
        }

        LogUtil.e("当前页($tabParameterKey)：改动个数" + tabChanges.size)
        LogUtil.e("当前页($tabParameterKey)：改动 =》" + strBuilder)


        if (tabChanges.isEmpty()) {
            ToastUtil.showShort(R.string.view_dev_comm_default)
            return false
        }

        return true
    }

    /**
     * 判断当前页的改动个数是否未达上限
     */
    fun checkChangeLimit(tabName: String?, paramName: String?): Boolean {
        // A parameter that is already changed adds no new entry, so it is allowed even when the
        // tab is at the limit.
        if (!TextUtils.isEmpty(paramName) && changedParams.containsKey(paramName)) {
            return true
        }
        var changeCount = 0
        for (changeItem in changedParams.values) {
            // Counts only changes whose tableUUIDKey equals tabName, so other tabs' changes don't
            // use up this tab's quota.
            if (changeItem.tableUUIDKey == tabName) {
                changeCount++
            }
        }

        val canChanged = changeCount < MAX_CHANGES
        if (!canChanged) {
            // 最多改动10个参数
            ToastUtil.showLong(R.string.view_dev_comm_count)
        }
        return canChanged
    }

    /**
     * Returns the same map instance as currentParamMap.
     */
    fun deviceParamMap(): Map<String, DeviceCommOptionEntity> {
        return currentParams
    }

    /**
     * 对外规则校验的
     */
    fun getCustomShownParams(tabParameterKey: String): Map<String, DeviceCommOptionEntity> {
        val tabChanges = HashMap<String, DeviceCommOptionEntity>()

        val detailPackage = DevicePackageCache.getCurrentPackageDetail()

        if (detailPackage != null && detailPackage.isCheckMPPTDevice()) {

            for (item in currentParams.values) {
                if (tabParameterKey == item.tableUUIDKey) {
                    // 为 0 校验是否为空值
                    if (item.editLayoutType() == 0) {
                        if (!item.checkInputValue(item.defaultValue)) {
                            continue
                        }
                    }
                    val currentParam = currentParams[item.fieldNameValue()]
                    if (currentParam?.customShowOptionFlag == true) {
                        tabChanges[item.fieldNameValue()] = item
                    }
                }
            }

        } else {

            for (item in changedParams.values) {
                if (tabParameterKey == item.tableUUIDKey) {
                    // 为 0 校验是否为空值
                    if (item.editLayoutType() == 0) {
                        if (!item.checkInputValue(item.defaultValue)) {
                            continue
                        }
                    }
                    val originalParam = originalParams[item.fieldNameValue()]
                    if (originalParam?.customShowOptionFlag == true) {
                        tabChanges[item.fieldNameValue()] = item
                    }
                }
            }

        }


        return tabChanges
    }

    fun changedParamMap(): Map<String, DeviceCommOptionEntity> {
        return changedParams
    }


    /**
     * 控制显示状态
     */
    fun isControlShownRuleMethod(parameterKey: String?, refreshKey: String?, nBlankRes: Boolean = false): Boolean {

        val ownKey = AppTools.converterToSpell(parameterKey)
        val ownRefresh = AppTools.converterToSpell(refreshKey)
        return if (currentParams.containsKey(ownKey)) {
            // 源数据
            var isControlAllowed = true
            if (controlRules.containsKey(ownKey)) {
                val controlMap = controlRules[ownKey]
                if (null != controlMap && controlMap.containsKey(ownRefresh)) {
                    val control = controlMap[ownRefresh]
                    if (null != control && !control.value.isNullOrEmpty()) {
                        // 当前源值
                        val controlParam = currentParams[ownKey]
                        isControlAllowed = true == control.canShowControl(controlParam?.defaultValue)
                    }
                }
            }


            isControlAllowed

        } else {
            nBlankRes
        }
    }

    /**
     * 显示
     */
    fun isShowAllowedMethod(fKey: String?, refreshKey: String?): Boolean {
        val ownKey = AppTools.converterToSpell(fKey)
        val ownRefreshKey = AppTools.converterToSpell(refreshKey)
        var relyOnKey = "$ownKey=$ownRefreshKey"
        return if (currentParams.containsKey(ownKey)) {
            // 源数据
            var isShowAllowed = true
            if (showRules.containsKey(ownKey)) {
                val showMap = showRules[ownKey]
                if (null != showMap && showMap.containsKey(relyOnKey)) {
                    val show = showMap[relyOnKey]
                    if (null != show && !show.value.isNullOrEmpty()) {
                        //当前源值
                        val showParam = currentParams[ownKey]
                        isShowAllowed = true == show.canShowControl(showParam?.defaultValue)
                    }
                }
            }

            isShowAllowed
        } else {
            false
        }
    }

    /**
     * 编辑规则
     */
    fun isEditAllowedMethod(fKey: String?, refreshKey: String?, isOwnEditable: Boolean = false): Boolean {
        val ownKeyForShow = AppTools.converterToSpell(fKey)
        val ownRefreshKeyForShow = AppTools.converterToSpell(refreshKey)
        var isEditAllowed = isOwnEditable
        if (currentParams.containsKey(ownKeyForShow)) {
            isEditAllowed = true
            val currentParam = currentParams[ownKeyForShow] // 当前列表中 设备参数

            // 源数据
            if (controlRules.containsKey(ownKeyForShow)) {
                val showMap = controlRules[ownKeyForShow]
                if (null != showMap && showMap.containsKey(ownRefreshKeyForShow)) {
                    val show = showMap[ownRefreshKeyForShow]
                    isEditAllowed = true == show?.canNoEditControl(currentParam?.defaultValue)
                }
            }
        }

        return isEditAllowed
    }

    /**
     * 不可编辑规则
     */
    fun isNoEditRuleMethod(fKey: String?, refreshKey: String?): Boolean {
        val ownKeyForShow = AppTools.converterToSpell(fKey)
        var relyOnKey = "$ownKeyForShow=" + AppTools.converterToSpell(refreshKey)
        return if (currentParams.containsKey(ownKeyForShow)) {
            // 源数据
            val currentParam = currentParams[ownKeyForShow] // 当前列表中 设备参数
            var isEditAllowed = true
            if (showRules.containsKey(ownKeyForShow)) {
                val showMap = showRules[ownKeyForShow]
                if (null != showMap && showMap.containsKey(relyOnKey)) {
                    val show = showMap[relyOnKey]
                    isEditAllowed = true == show?.canNoEditControl(currentParam?.defaultValue)
                }
            }

            isEditAllowed
        } else {
            false
        }
    }


    //刷新分组
    fun refreshControlState(paramName: String?) {
        if (TextUtils.isEmpty(paramName)) {
            return
        }

        if (!roleGroups.containsKey(paramName)) {
            return
        }
        val roleGroup = roleGroups[paramName]
        var showFlag = true
        //分组刷新
        val cmdControlListKey = roleGroup?.showAlgorithm
        if (cmdControlListKey.isNullOrEmpty()) {
            if (initRules.containsKey(paramName)) {
                val cmdRules = initRules[paramName]
                if (null != cmdRules && cmdRules.size > 0) {
                    // Here a source missing from currentParams counts as a failure, because
                    // nBlankRes keeps its false default.
                    showFlag = cmdRules.all {
                        // 控制显示状态
                        isControlShownRuleMethod(it, paramName)
                    }
                }
            }

        } else {
           // The loop stops at the first failing item, so every item must pass. Example:
           // ["a&&b","c"] needs a and b (a missing source counts as passing because of true) and
           // then c (a missing source counts as failing).
           for(item in cmdControlListKey) {
               if (item.indexOf("&&") == -1) {
                   showFlag = isControlShownRuleMethod(item, paramName)

               } else {
                   //所有都满足
                   val splits = item.split("&&")
                   if(splits.isEmpty()){
                       continue
                   }
                   showFlag = splits.all {
                       isControlShownRuleMethod(it, paramName, true)
                   }

               }
               if(!showFlag){
                   break
               }
           }
        }

        // For the eco rule keys, any value of the "operm" parameter other than numeric 2 hides the
        // group even when the rules passed: "1" hides it, while "2" or "2.0" keep the rule result.
        // If "operm" isn't cached, nothing changes.
        if(permissionMap.containsKey(paramName)){
            val paramKey = permissionMap[paramName]
            if(!TextUtils.isEmpty(paramKey) && currentParams.containsKey(paramKey)){
                val runParam = currentParams[paramKey]
                runParam?.let {
                    val paramDefaultValue = AppTools.textToBigDecimal(it.defaultValue)
                    //值不为2
                    if (BigDecimal(2).compareTo(paramDefaultValue) != 0) {
                        showFlag = false
                    }
                }
            }
        }


        // 编辑规则
        var editFlag = true
        val editRuleKeys = roleGroup?.nEditAlgorithm
        if(!editRuleKeys.isNullOrEmpty()){
            for(item in editRuleKeys){
                if(item.indexOf("&&") >= 0){
                    val splits = item.split("&&")
                    if(splits.isEmpty()){
                        continue
                    }
                    //所有都满足
                    editFlag = splits.all {
                        val isEditAllowed = isEditAllowedMethod(it, paramName)
                        isEditAllowed
                    }
                }else if(item.indexOf("||") >= 0){
                    val splits = item.split("||")
                    if(splits.isEmpty()){
                        continue
                    }
                    //所有都满足
                    editFlag = splits.all {
                        val isEditAllowed = isEditAllowedMethod(it, paramName)
                        isEditAllowed
                    }
                }else{
                    val isEditAllowed = isEditAllowedMethod(item, paramName)
                    if (!isEditAllowed) {
                        editFlag = false
                    }
                }
                if(!editFlag){
                    break
                }
            }
        }


        // Hidden forces both flags false; shown but blocked from editing gives show true and edit
        // false; otherwise both are true.
        if(!showFlag){
            roleGroup?.customShowOptionFlag = false
            roleGroup?.customEditOptionFlag = false
        }else{
            if(!editFlag){
                roleGroup?.customShowOptionFlag = true
                roleGroup?.customEditOptionFlag = false
            }else{
                roleGroup?.customShowOptionFlag = true
                roleGroup?.customEditOptionFlag = true
            }
        }

        val showFlagR = roleGroup?.customShowOptionFlag
        val editFlagR = roleGroup?.customEditOptionFlag
        LogUtil.d("【${ roleGroup?.roleGroupTitleEntity?.showName() }-${ roleGroup?.paramName }】当当    =》 【showFlag：${showFlagR}】  【editFlag：${editFlagR}】")


    }


    //刷新 table 具体某个Key的显示、隐藏值
    fun refreshShowState(paramName: String?) {
        paramName ?: return
        if (!currentParams.containsKey(paramName)) {
            return
        }
        val currentParam = currentParams[paramName]
        val extendShowKey = AppTools.textNull(currentParam?.showAlgorithm_ExtendValue)
        //是否是空的
        val isEmptyAlgorithm = TextUtils.isEmpty(extendShowKey)
        var isShowAllowed = true

        // With no algorithm text of its own, the parameter is shown only if every source in
        // dependentRules allows it; with no dependent rules it stays shown.
        if (isEmptyAlgorithm) {
            //为空
            dependentRules[paramName]?.let {
                if (it.isNotEmpty()) {
                    val is1001Enable = it.all { deepKey ->
                        // 所有都满足
                        val isShowAllowed = isShowAllowedMethod(deepKey, paramName)
                        isShowAllowed
                    }
                    if (!is1001Enable) {
                        isShowAllowed = false
                    }
                }
            }
        } else {
            //不为空
            val editArray =
                gson.fromJson<List<String>?>(extendShowKey, ShowAlgorithmListType().type)
            if (null != editArray && editArray.size > 0) {
                // Whether or not the text contains "&&", every part of every entry must pass.
                // Example: ["a&&b","c"] needs a, b and c all allowed.
                if (extendShowKey!!.indexOf("&&") == -1) {
                    //所有都满足
                    val is1001Enable = editArray.all {
                        isShowAllowedMethod(it, paramName)
                    }
                    if (!is1001Enable) {
                        isShowAllowed = false
                    }
                } else {
                    var isAny = true
                    for (item in editArray) {
                        val splits = item.split("&&")
                        if(splits.isEmpty()){
                            continue
                        }

                        //所有都满足
                        val is1001Enable = splits.all {
                            val isEditAllowed = isShowAllowedMethod(it, paramName)
                            isEditAllowed
                        }

                        if (!is1001Enable) {
                            isAny = false
                        }

                        if(!isAny){
                            break
                        }

                    }

                    isShowAllowed = isAny
                }
            }

        }


        // 是否可编辑
        var isEditAllowed = true

        //判断是否是可编辑的
        val isEditEnable = currentParam?.editEnable() ?: true

        if (isEditEnable) {

            val nEditValue = currentParam?.nEditAlgorithm_ExtendValue
            if (TextUtils.isEmpty(nEditValue)) {
                val deepRules = dependentRules[paramName]
                if (null != deepRules && deepRules.isNotEmpty()) {
                    // 所有都满足
                    val is1001Enable = deepRules.all { deepKey ->
                        isNoEditRuleMethod(deepKey, paramName)
                    }
                    isEditAllowed = is1001Enable

                } else {
                    isEditAllowed = true
                }
            } else {
                // 不为空
                val extendEditValue = AppTools.textNull(currentParam?.nEditAlgorithm_ExtendValue)
                // 包含 || 的要单独拆分
                val editArray =
                    gson.fromJson<List<String>?>(extendEditValue, EditAlgorithmListType().type)
                if (null != editArray && editArray.isNotEmpty()) {
                    // With "||" in the text, each entry is split on it and every part must still
                    // pass; the first failing entry ends the loop.
                    if (extendEditValue!!.indexOf("||") == -1) {
                        //所有都满足
                        val is1001Enable = editArray.all {
                            isNoEditRuleMethod(it, paramName)
                        }
                        isEditAllowed = is1001Enable
                    } else {
                        var isAny = true
                        for (item in editArray) {
                            val splits = item.split("||")
                            if(splits.isEmpty()){
                                continue
                            }
                            //所有都满足
                            val is1001Enable = splits.all {
                                val isNoEditRule = isNoEditRuleMethod(it, paramName)
                                isNoEditRule
                            }

                            if (!is1001Enable) {
                                isAny = false
                                break
                            }

                        }

                        isEditAllowed = isAny
                    }
                }


            }


        } else {
            isEditAllowed = false
        }



        // A hidden parameter only has customShowOptionFlag cleared; its customEditOptionFlag keeps
        // its previous value.
        if (!isShowAllowed) {
            currentParam?.customShowOptionFlag = false
            LogUtil.e("当前按钮【${currentParam?.showNameValue()} - ${currentParam?.deviceParamName} - ${currentParam?.fieldNameValue()}】 隐藏。。。")
        } else {
            if (!isEditAllowed) {
                currentParam?.customShowOptionFlag = true
                currentParam?.customEditOptionFlag = false
                LogUtil.e("当前按钮【${currentParam?.showNameValue()} - ${currentParam?.deviceParamName} - ${currentParam?.fieldNameValue()}】 显示 + 不可编辑。。。")
            } else {
                currentParam?.customShowOptionFlag = true
                currentParam?.customEditOptionFlag = true
                LogUtil.e("当前按钮【${currentParam?.showNameValue()} - ${currentParam?.deviceParamName} - ${currentParam?.fieldNameValue()}】 显示 + 可编辑。。。")
            }
        }


    }


    /**
     * 提交
     */
    fun commitTabChanges(tabParameterKey: String) {
        val map = HashMap<String, DeviceCommOptionEntity>()
        // Iterating a copy lets changedParams.remove run inside the loop without a
        // ConcurrentModificationException.
        map.putAll(changedParams)
        if (map.size > 0) {
            for (item in map) {
                if (tabParameterKey == item.value.tableUUIDKey) {
                    if (true == item.value.customShowOptionFlag) {
                        //显示的参数保存为新的起始值
                        val copyParam = item.value.copy()
                        originalParams[item.key] = copyParam
                    } else {
                        //其他的则直接恢复起始值
                        var originalParam = originalParams[item.key]
                        if (null != originalParam) {
                            // A hidden parameter's current slot is set to a copy of the original
                            // object, so the two maps never share an instance.
                            currentParams[item.key] = originalParam.copy()
                        }
                    }
                    changedParams.remove(item.key) // 移除改动
                }
            }

            // Posted once with code 1001 whenever any change existed, even if none belonged to
            // this tab.
            RxBus.getInstance().post(TableParameterFragment::class.java.simpleName,1001, "")

        }

    }

    /**
     * These TypeToken subclasses capture List<String> so that gson can parse the algorithm JSON
     * arrays.
     */
    class ShowAlgorithmListType : TypeToken<List<String>>()
    class EditAlgorithmListType : TypeToken<List<String>>()
}
