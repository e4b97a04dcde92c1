/*
 * Builds the device parameter tables for display from cached configuration files, role settings
 * and a JSON string of current values, and reports the result to a listener. loadParameters first
 * works out a date/time label and an optional edit whitelist on the calling thread. It then runs
 * the heavy work on the RxJava io scheduler: standard and device options are parsed from cache
 * directories into one map, matched against role settings, and grouped into tables. Their show,
 * control and dependency rules go into DeviceParamCache before the tables are sorted. The groups,
 * options and dependentOptions fields keep their content between calls, and a non-empty groups
 * list makes a later call only refresh current values. Results arrive on the main thread through
 * ParameterSubscriber, which turns Rx callbacks into ParameterInitListener calls.
 */
package app.parameter

import android.text.TextUtils
import app.parameter.role.ParameterRoleCache
import com.android.module_core.util.AppTools
import com.android.module_core.util.FileUtils
import com.android.module_core.util.LogUtil
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.model.cache.DeviceCommOptionEntity
import com.brirafen.solar.model.entity.ParameterControlRootEntity
import com.brirafen.solar.model.entity.parameter.ProductSettingVersionEntity
import com.brirafen.solar.model.entity.parameter.RoleParamsEntity
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers as MainScheduler
import org.json.JSONObject
import io.reactivex.Observable as ApiCall
import io.reactivex.Observer as RxObserver
import com.google.gson.reflect.TypeToken
import io.reactivex.schedulers.Schedulers as IoSchedulers
import java.io.File
import java.math.BigDecimal
import java.util.Collections
import java.util.UUID

/**
 * 设备参数加载类
 *
 */
class ParameterLoader : ParameterRoleCache() {

    /**
     * Callbacks for one loadParameters run: onSubscribe when the Rx chain subscribes, then either
     * onParametersReady with the built tables or onError, and onComplete in both cases, as
     * ParameterSubscriber arranges.
     */
    interface ParameterInitListener {
        fun onSubscribe()
        fun onParametersReady(parameterRootEntity: TableGroupParameterRootEntity, isEmtpty: Boolean)
        fun onError()
        fun onComplete()
    }

    /**
     * Adapts the Rx observer callbacks of loadParameters to a ParameterInitListener; with a null
     * listener every callback does nothing.
     */
    class ParameterSubscriber(private val listener: ParameterInitListener?) :
        RxObserver<TableGroupParameterRootEntity> {

        override fun onSubscribe(d: Disposable) {
            listener?.onSubscribe()
        }

        /**
         * The chain built in loadParameters emits a single item, so this runs at most once per
         * load.
         */
        override fun onNext(t: TableGroupParameterRootEntity) {
            onSuccess(t)
        }

        private fun onSuccess(parameterRootEntity: TableGroupParameterRootEntity) {
            LogUtil.d("完成。。。")
            listener?.let {
                // The second argument comes from the entity itself, so the listener can show an
                // empty state without inspecting the tables.
                it.onParametersReady(parameterRootEntity, parameterRootEntity.isEmpty())
            }
        }

        override fun onError(e: Throwable) {
            listener?.let {
                it.onError()
            }
            // RxJava never calls onComplete after onError, so it is invoked here by hand; the
            // listener therefore receives onComplete whether the load succeeded or failed.
            onComplete()
        }

        override fun onComplete() {
            listener?.let {
                it.onComplete()
            }
        }
    }

    /**
     * Ordinary parameters, taken from role settings whose sorted value is negative; filled by a
     * full load, kept across calls and returned in the result.
     */
    protected val options: ArrayList<DeviceCommOptionEntity> = ArrayList()
    /**
     * Current-value copies that carry dependent association parameters; collected while groups are
     * built and then passed to resetDependentValues.
     */
    protected val dependentOptions: ArrayList<DeviceCommOptionEntity> = ArrayList()
    /**
     * Tables built by a full load; when non-empty, the next loadParameters call skips the rebuild
     * and only refreshes the current values of the parameters held here.
     */
    private val groups: ArrayList<TableRoleEntity> = ArrayList()

    /**
     * 组装标准参数配置文件
     *
     * @param majorVersion 当前主设版本
     * @param minorVersion 当前从设版本
     * @return 标准参数配置文件
     */
    private fun buildStandardOptions(
        majorVersion: Int?,
        minorVersion: Int?
    ): List<DeviceCommOptionEntity> {
        // Collects the merged options; it stays empty, so an empty list is returned, when the
        // standard cache directory is missing or has no entries.
        val standardData = HashMap<String, DeviceCommOptionEntity>()
        val path: String =
            FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_STANDARD_CACHE
        val file = File(path)
        // listFiles returns null when the path is not a readable directory, so that is checked
        // before indexing into the array.
        if (file.exists() && file.listFiles() != null && file.listFiles().isNotEmpty()) {
            val files = file.listFiles()
            // Only the first entry returned by listFiles is read.
            val strContent: String = readUnzippedContent(files[0])
            // allOptions gathers the common array plus one voltage-specific array;
            // differentOptions gathers the difference block.
            val allOptions = ArrayList<DeviceCommOptionEntity>()
            //参数差异化处理
            val differentOptions = ArrayList<DeviceCommOptionEntity>()
            val highOptions = ArrayList<DeviceCommOptionEntity>()
            try {
                // Expected shape: an object with a common array, a difference object whose key 4
                // holds another common array, and highVolCommon or lowVolCommon arrays; a missing
                // key only skips that part.
                val jsonObject = JSONObject(strContent)
                if (jsonObject.has("common")) {
                    val options = jsonObject.getJSONArray("common")
                    if (options != null && options.length() > 0) {
                        val len = options.length()
                        for (index in 0 until len) {
                            val option = options.getJSONObject(index)
                            // parseCommOption receives the major and minor versions and may return
                            // null; null results are dropped instead of added.
                            val entity = parseCommOption(option, majorVersion, minorVersion)
                            if (entity != null) {
                                allOptions.add(entity)
                            }
                        }
                    }
                }
                if (jsonObject.has("difference")) {
                    val differentJson = jsonObject.getJSONObject("difference")
                    // Only the difference block stored under key 4 is read; any other keys inside
                    // difference are ignored.
                    if (differentJson != null && differentJson.has("4")) {
                        val differentJson1 = differentJson.getJSONObject("4")
                        if (differentJson1 != null && differentJson1.has("common")) {
                            val differentOptions1 = differentJson1.getJSONArray("common")
                            if (differentOptions1 != null && differentOptions1.length() > 0) {
                                val len = differentOptions1.length()
                                for (index in 0 until len) {
                                    val option = differentOptions1.getJSONObject(index)
                                    val entity = parseCommOption(option, majorVersion, minorVersion)
                                    if (entity != null) {
                                        differentOptions.add(entity)
                                    }
                                }
                            }
                        }
                    }
                }
                val packageDetail = DevicePackageCache.getCurrentPackageDetail()
                // Exactly one of highVolCommon and lowVolCommon is merged into the common list:
                // voltage level 1 picks the high-voltage array, while any other level, or no
                // package detail, picks the low-voltage array.
                if (packageDetail != null && 1 == packageDetail.voltageLevelToValue()) { //高压
                    //高压等级通用参数显示
                    if (jsonObject.has("highVolCommon")) {
                        val highCommonOptions = jsonObject.getJSONArray("highVolCommon")
                        if (highCommonOptions != null && highCommonOptions.length() > 0) {
                            val len = highCommonOptions.length()
                            for (index in 0 until len) {
                                val option = highCommonOptions.getJSONObject(index)
                                val entity = parseCommOption(option, majorVersion, minorVersion)
                                if (entity != null) {
                                    allOptions.add(entity)
                                }
                            }
                        }
                    }
                } else {
                    if (jsonObject.has("lowVolCommon")) {
                        val lowCommonOptions = jsonObject.getJSONArray("lowVolCommon")
                        if (lowCommonOptions != null && lowCommonOptions.length() > 0) {
                            val len = lowCommonOptions.length()
                            for (index in 0 until len) {
                                val option = lowCommonOptions.getJSONObject(index)
                                val entity = parseCommOption(option, majorVersion, minorVersion)
                                if (entity != null) {
                                    allOptions.add(entity)
                                }
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
                // A parse error stops the remaining sections, but options already added to the
                // lists are still passed to fillMetadataMap below, with the difference options
                // passed after the common ones.
                LogUtil.e("解析出错，，，")
            }
            //过滤掉不能使用的参数
            fillMetadataMap(standardData, allOptions)
            //通用参数差异化过滤
            fillMetadataMap(standardData, differentOptions)
            //高压等级通用参数过滤
            fillMetadataMap(standardData, highOptions)
        }
        // Map values come out in hash order; ordering happens later, in loadParameters.
        return ArrayList(standardData.values)
    }


    /**
     * 组装设备参数配置文件
     *
     * @param majorVersion 当前主设版本
     * @param minorVersion 当前从设版本
     * @return 设备参数配置文件
     */
    private fun buildDeviceOptions(
        majorVersion: Int?,
        minorVersion: Int?
    ): List<DeviceCommOptionEntity> {
        // Keyed by field name, as the lookups in loadParameters show; entries removed by the
        // excludes list never reach the result.
        val deviceData = HashMap<String, DeviceCommOptionEntity>()
        //【机型包】机型
        val packageDetail = DevicePackageCache.getCurrentPackageDetail()
        // The product type tells readDeviceCacheFile which content to return from the device cache
        // directory.
        val productType = AppTools.textNull(packageDetail?.matchProductType())
        //【机型包】类型code_子类型code
        val sb = StringBuilder()
        val productTypeCode = AppTools.textNull(packageDetail?.typeCode)
        val subTypeCode = AppTools.textNull(packageDetail?.subTypeCode)
        // The difference key is typeCode, then an underscore and subTypeCode when present:
        // typeCode A with subTypeCode B gives A_B, A alone gives A, and B alone gives _B; with
        // both empty the key is empty and the difference block is skipped.
        if (!TextUtils.isEmpty(productTypeCode)) {
            sb.append(productTypeCode)
        }
        if (!TextUtils.isEmpty(subTypeCode)) {
            sb.append("_")
            sb.append(subTypeCode)
        }
        val path: String =
            FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_DEVICE_CACHE
        val file = File(path)
        // As in buildStandardOptions, a missing or empty directory yields an empty list.
        if (file.exists() && file.listFiles() != null && file.listFiles().isNotEmpty()) {
            val deviceContent = readDeviceCacheFile(file, productType)
            // Empty content means there are no options for this product type, and the result stays
            // empty.
            if (!TextUtils.isEmpty(deviceContent)) {
                val allOptions = ArrayList<DeviceCommOptionEntity>()
                val deviceOptions = ArrayList<DeviceCommOptionEntity>()
                val excludesParams = ArrayList<String>()
                try {
                    val jsonObject = JSONObject(deviceContent)
                    if (jsonObject.has("common")) {
                        val options = jsonObject.getJSONArray("common")
                        if (options != null && options.length() > 0) {
                            val len = options.length()
                            for (index in 0 until len) {
                                val option = options.getJSONObject(index)
                                val entity = parseCommOption(option, majorVersion, minorVersion)
                                if (entity != null) {
                                    allOptions.add(entity)
                                }
                            }
                        }
                    }
                    // Only the difference entry whose key equals the built typeCode_subTypeCode
                    // string is used; its params are parsed like the common list, and its excludes
                    // list names fields to drop.
                    if (sb.isNotEmpty() && jsonObject.has("difference")) {
                        val differentJson = jsonObject.getJSONObject("difference")
                        if (differentJson != null) {
                            if (differentJson.has(sb.toString())) {
                                val differentJson1 = differentJson.getJSONObject(sb.toString())
                                if (differentJson1 != null) {
                                    if (differentJson1.has("params")) {
                                        val differentOptions = differentJson1.getJSONArray("params")
                                        if (differentOptions != null && differentOptions.length() > 0) {
                                            val len = differentOptions.length()
                                            for (index in 0 until len) {
                                                val option = differentOptions.getJSONObject(index)
                                                val entity = parseCommOption(
                                                    option,
                                                    majorVersion,
                                                    minorVersion
                                                )
                                                if (entity != null) {
                                                    deviceOptions.add(entity)
                                                }
                                            }
                                        }
                                    }
                                    if (differentJson1.has("excludes")) {
                                        // The inner try keeps a malformed excludes array from
                                        // discarding the params already read from the same block.
                                        try {
                                            val excludeParams =
                                                differentJson1.getJSONArray("excludes")
                                            // Gson needs ExcludeListToken to know the element
                                            // type, because List<String> loses its type argument
                                            // at run time.
                                            val dataList: List<String>? =
                                                getGson().fromJson(
                                                    excludeParams.toString(),
                                                    ExcludeListToken().type
                                                )
                                            if (dataList != null && dataList.size > 0) {
                                                excludesParams.addAll(dataList)
                                            }
                                        } catch (e: Exception) {
                                            LogUtil.e("解析出错，，，")
                                        }

                                    }
                                }
                            }
                        }
                    }
                } catch (ignored: Exception) {
                    // As in buildStandardOptions, options read before a parse error are still
                    // merged below.
                    LogUtil.e("解析出错，，，")
                }
                //过滤掉不能使用的参数
                fillMetadataMap(deviceData, allOptions)
                //过滤掉差异包的参数
                fillMetadataMap(deviceData, deviceOptions)
                //差异包排除
                excludesParams.apply {
                    // Exclusions run after both fillMetadataMap calls, so a listed field is
                    // removed whether it came from common or from the difference params; names
                    // that are empty or absent from the map are ignored.
                    forEach {
                        val key = AppTools.textNull(it)
                        if (!TextUtils.isEmpty(key) && deviceData.containsKey(key)) {
                            deviceData.remove(key)
                        }
                    }
                }
            }
        }
        // Example: common yields fields X and Y and excludes lists Y, so only X is returned.
        return ArrayList(deviceData.values)
    }

    /**
     * Starts a load: resetCache is passed to DeviceParamCache.resetCache, allowEdit false locks
     * editing of every rebuilt parameter, the versions go to the option parsers and
     * getSettingsForVersion, and defValue is the JSON string of current device values. The work
     * runs asynchronously, and results reach the listener on the main thread.
     */
    fun loadParameters(
        resetCache: Boolean,
        allowEdit: Boolean,
        majorVersion: Int?,
        minorVersion: Int?,
        defValue: String,
        listener: ParameterInitListener
    ) {
        val sb = StringBuilder()
        val devicePackageCache = DevicePackageCache
        // With the package cache enabled, the label comes from the dateTime and timezone fields of
        // defValue: D and Z give D（Z）, D alone gives D, and an empty D leaves the label empty even
        // when Z is set; otherwise the phone's current time and time zone are used.
        if (devicePackageCache.isEnabled()) {
            val settingDateTime = AppTools.jsonToKeyValue(defValue, "dateTime")
            val settingTimeZone = AppTools.jsonToKeyValue(defValue, "timezone")
            if (!TextUtils.isEmpty(settingDateTime)) {
                sb.append(settingDateTime)
                if (!TextUtils.isEmpty(settingTimeZone)) {
                    sb.append("（$settingTimeZone）")
                }
            }
        } else {
            sb.append(AppTools.parseDate(System.currentTimeMillis()))
            sb.append("（${AppTools.getCurrentTimeZoneValue()}）")
        }
        val deviceDateTime = sb.toString()

        // Runs on the calling thread, so it finishes before any of the DeviceParamCache put calls
        // in the background step.
        DeviceParamCache.resetCache(resetCache)

        val currentPackageDetail = devicePackageCache.getCurrentPackageDetail()
        // Without a package detail the listener is told of an error at once; the later steps test
        // currentPackageDetail for null before using it.
        if (currentPackageDetail == null) {
            listener.onError()
            listener.onComplete()
        }

        //主从参数机型特殊处理
        val customFlag: MutableMap<String, Any> = java.util.HashMap()
        // For the models this check matches, a MstSlv value of 1 in defValue restricts editing:
        // customFlag then holds twelve field names, and every parameter not matched against them
        // gets editEnable 0; any other value leaves customFlag empty.
        if (currentPackageDetail != null && currentPackageDetail.isCheckDevice8KOr15K()) {
            val masterSlave: String =
                AppTools.jsonToKeyCaseValue(defValue, "MstSlv")
            val slaveValue = BigDecimal.ONE
            val constant =
                AppTools.textToBigDecimal(masterSlave)
            // compareTo ignores scale, so 1, 1.0 and 1.00 all count as 1, where equals would
            // reject 1.0.
            if (slaveValue.compareTo(constant) == 0) {
                val keys = listOf(
                    "DParEn",
                    "sMchID",
                    "MstSlv",
                    "ROffEn",
                    "FltClr",
                    "DParPh",
                    "ATSFc",
                    "ATSEn",
                    "ClrARC",
                    "FctRst",
                    "CEnLog",
                    "MPVInP"
                )
                // Only the keys are used, through matchMapKeyCase; the values are never read here.
                customFlag.putAll(keys.associateWith { "" })
            }
        }

        // A single item starts the chain, so the mapping work below runs once on the io scheduler;
        // an exception thrown inside it reaches ParameterSubscriber.onError.
        ApiCall.just("").subscribeOn(IoSchedulers.io())
            .map { t1: String ->
                val settingData = parseJsonToMap(defValue)
                val groupSettings = groups
                val cacheSize = groupSettings.size
                // A non-empty groups list means a previous full load already built the tables, so
                // this path only refreshes the parameters already inside them.
                if (cacheSize > 0) {
                    for (table in groupSettings) {

                        if (table.roleGroupList != null && table.roleGroupList.isNotEmpty()) {
                            for (group in table.roleGroupList) {

                                if (group.paramsMetadataList != null && group.paramsMetadataList.isNotEmpty()) {
                                    for (item in group.paramsMetadataList) {

                                        //【当前值】设置参数默认值
                                        val key: String = item.fieldNameValue()
                                        // All five default fields are cleared first, so after the
                                        // call below they hold only what jsonMapToBeanDefaultValue
                                        // sets from this defValue.
                                        item.defaultValue = null
                                        item.defaultValueList = null
                                        item.defaultValueHigh = null
                                        item.defaultValueLow = null
                                        item.defaultValueStr = null
                                        //高级参数[控制行显示]
                                        item.customShowOptionFlag = true
                                        item.customEditOptionFlag = true

                                        // Same whitelist as in the rebuild path: with customFlag
                                        // filled, any key not matched becomes read-only; an empty
                                        // customFlag leaves editEnable unchanged.
                                        if (!customFlag.isNullOrEmpty()) {
                                            if (!AppTools.matchMapKeyCase(customFlag, key)) {
                                                item.editEnable = 0
                                            }
                                        }
                                        item.jsonMapToBeanDefaultValue(key, settingData)
                                        DeviceParamCache.putOriginalParam(item)
                                        val cloneParam = item.copy()
                                        DeviceParamCache.putCurrentParam(cloneParam)
                                    }
                                }
                            }
                        }
                    }
                    //【当前值】system电池放大倍数
                    scaleBatteryParams()
                    // Returns early, so the sorting at the end of the map step is skipped on this
                    // path.
                    return@map TableGroupParameterRootEntity(
                        groups,
                        options,
                        deviceDateTime
                    )
                } else {
                    // Standard options go in first, and only when the package detail passes
                    // isCheckDeviceStandFlag; device options go in second, so fillMetadataMap sees
                    // a device entry after any standard entry with the same key.
                    val deviceCacheMap: MutableMap<String, DeviceCommOptionEntity> = HashMap()
                    if (currentPackageDetail != null && currentPackageDetail.isCheckDeviceStandFlag()) {
                        val standardOpts: List<DeviceCommOptionEntity> =
                            buildStandardOptions(majorVersion, minorVersion)
                        fillMetadataMap(deviceCacheMap, standardOpts)
                    }
                    val deviceOpts: List<DeviceCommOptionEntity> =
                        buildDeviceOptions(majorVersion, minorVersion)
                    fillMetadataMap(deviceCacheMap, deviceOpts)
                    val settingCacheMap: MutableMap<String, ProductSettingVersionEntity> =
                        if (deviceCacheMap.isEmpty()) {
                            HashMap()
                        } else {
                            getSettingsForVersion(majorVersion, minorVersion)
                        }

                    /***【权限包】参数处理    一般就是高级参数***/
                    val tableCacheMap: MutableMap<String, RoleParamsEntity> = HashMap()

                    //可用的参数
                    val optionCache: MutableMap<String, DeviceCommOptionEntity> = HashMap()


                    /*********【权限包】参数处理    参数分组AND参数行显示******************/
                    val tableMap = loadRoleSettings(tableCacheMap)
                    // A role parameter with a negative sorted value is an ordinary parameter. When
                    // its field exists in deviceCacheMap and showEnable() is true, it takes the
                    // absolute value as its sort key and goes into optionCache. Example: sorted
                    // -12 gives sorted 12 and a place in options, while 0 or 5 leave it out.
                    for (value in tableCacheMap.values) {
                        // converterToSpell turns the role parameter name into the key used by
                        // deviceCacheMap; the group loop below matches fields the same way.
                        val fieldName: String = AppTools.converterToSpell(value.name)
                        if (deviceCacheMap.containsKey(fieldName)) {
                            val commOption: DeviceCommOptionEntity? = deviceCacheMap.get(fieldName)
                            if (commOption != null && !commOption.showEnable()) {
                                continue
                            }
                            // A value such as -12.0 behaves like -12, since the sign test uses
                            // compareTo.
                            val sorted: BigDecimal = AppTools.textToBigDecimal(value.sorted)
                            // 如果sorted值小于0时，继承使用该参数在BA的sorted值的绝对值
                            if (sorted.compareTo(BigDecimal.ZERO) < 0) {
                                // toInt drops any fraction: -2.5 gives an absolute value of 2.5
                                // and a sort key of 2.
                                commOption?.sorted = sorted.abs().toInt()
                                commOption?.let {
                                    optionCache.put(fieldName, it)
                                }
                            }
                        }
                    }

                    // These three caches are created once per load and filled by
                    // injectControlMapData across all parameters; the dependency and init caches
                    // reach DeviceParamCache only after every table is processed.
                    val controlParamsCache: MutableMap<String, ParameterControlRootEntity> =
                        HashMap()
                    val dependentParamsCache: MutableMap<String, MutableList<String>> =
                        HashMap()
                    val initParamsCache: MutableMap<String, MutableList<String>> =
                        HashMap()
                    // Each entry is one parameter table; its id becomes tableSorted for every
                    // group built inside it.
                    for (entry in tableMap.entries) {
                        val tableSorted: Int = entry.key.id

                        //参数组存储
                        var groupRoleList: MutableList<GroupRoleEntity> = ArrayList()

                        for (value in entry.value.entries) {
                            // A fresh random UUID per role group is written to each member's
                            // tableUUIDKey and to the GroupRoleEntity, tying the parameters to
                            // their group.
                            val groupUUID = UUID.randomUUID().toString()
                            val groupParams: MutableList<DeviceCommOptionEntity> = ArrayList()
                            val roleParams = value.key
                            // A role group with a null or empty parameter map produces no
                            // parameters, and therefore no group.
                            if (!value.value.isNullOrEmpty()) {
                                for (vvv in value.value.values) {
                                    val fieldName: String =
                                        AppTools.converterToSpell(vvv.name)
                                    if (deviceCacheMap.containsKey(fieldName)) {
                                        val commOption: DeviceCommOptionEntity? =
                                            deviceCacheMap.get(fieldName)
                                        // Fields missing from deviceCacheMap are logged and
                                        // skipped, and fields whose showEnable() is false are
                                        // dropped without a log, so a group can end up empty.
                                        if (commOption != null && commOption.showEnable()) {
                                            //参数分组UUID
                                            commOption.tableUUIDKey = groupUUID
                                            //参数内部分组显示 动态UI渲染排序功能
                                            commOption.sorted = vvv.sorted
                                            commOption.customShowOptionFlag = true
                                            commOption.customEditOptionFlag = true

                                            // 控制设备参数列表显示和编辑
                                            if (!allowEdit) {
                                                // allowEdit true leaves editEnable as it is rather
                                                // than setting it, so it never re-enables a
                                                // parameter.
                                                commOption.editEnable = 0
                                            }

                                            //机型包过滤处理
                                            if (!customFlag.isNullOrEmpty()) {
                                                if (!AppTools.matchMapKeyCase(
                                                        customFlag,
                                                        fieldName
                                                    )
                                                ) {
                                                    commOption.editEnable = 0
                                                }
                                            }
                                            //【当前值】设置参数默认值
                                            commOption.jsonMapToBeanDefaultValue(
                                                fieldName,
                                                settingData
                                            )

                                            //【机型包】BA批量参数处理
                                            if (settingCacheMap.containsKey(fieldName)) {
                                                // Values from the version-specific product settings
                                                // replace the extended values. injectControlMapData
                                                // below reads associatedShowControl_ExtendValue, so
                                                // this assignment has to come before it.
                                                val productSetting = settingCacheMap[fieldName]
                                                commOption.associatedShowControl_ExtendValue =
                                                    productSetting?.associatedShowControl
                                                commOption.showAlgorithm_ExtendValue =
                                                    productSetting?.showAlgorithm
                                                commOption.nEditAlgorithm_ExtendValue =
                                                    productSetting?.nEditAlgorithm
                                            }

                                            //原始参数备份
                                            DeviceParamCache.putOriginalParam(commOption)
                                            //当前参数备份
                                            val cloneParam = commOption.copy()
                                            //设备参数数据交给单例缓存
                                            DeviceParamCache.putCurrentParam(cloneParam)

                                            //参数行【权限包】映射关系拆分处理
                                            val rowSettings =
                                                commOption.getGroupShowControlJson()

                                            //参数行显示拆分
                                            injectControlMapData(
                                                commOption.associatedShowControl_ExtendValue,
                                                fieldName,
                                                controlParamsCache,
                                                dependentParamsCache,
                                                rowSettings,
                                                initParamsCache
                                            )

                                            //参数关联处理
                                            if (controlParamsCache.isNotEmpty()) {
                                                // controlParamsCache is not cleared between
                                                // parameters, so each call passes everything
                                                // injectControlMapData has gathered so far in this
                                                // load.
                                                DeviceParamCache.putShowRules(
                                                    fieldName,
                                                    controlParamsCache
                                                )
                                            }

                                            // Control rules are stored for a field only when its
                                            // group show-control JSON yields entries.
                                            if (rowSettings.isNotEmpty()) {
                                                DeviceParamCache.putControlRules(
                                                    fieldName,
                                                    rowSettings
                                                )
                                            }

                                            //【权限包】高级参数 待编辑行显示关联参数单独缓存
                                            if (!cloneParam.isEmptyDependentAssociationParameters()) {
                                                // Adds the current-value copy, the same object
                                                // placed in the group, so resetDependentValues later
                                                // works on the objects the tables show.
                                                dependentOptions.add(cloneParam)
                                            }

                                            //可编辑开关参数的关联集合
                                            DeviceParamCache.putLinkedParamKeys(commOption.getRangeControlValueMap())

                                            // The group holds the current-value copies, the same
                                            // objects stored with putCurrentParam.
                                            groupParams.add(cloneParam)
                                        }
                                    } else {
                                        LogUtil.e("【权限包】参数未匹配到【机型包】：$fieldName")
                                    }
                                }
                            }
                            //某一行参数组排序
                            if (groupParams.size > 0) {
                                // Parameters in a row are ordered by sorted ascending: 3, 1, 2
                                // becomes 1, 2, 3. Collections.sort is stable, so equal values
                                // keep their insertion order.
                                Collections.sort(groupParams) { o1: DeviceCommOptionEntity?, o2: DeviceCommOptionEntity? ->
                                    OptionSortComparator.compareBySorted(
                                        o1,
                                        o2
                                    )
                                }
                            }
                            //参数组对象
                            if (groupParams.isNotEmpty()) {
                                // Only groups with at least one visible parameter are built and
                                // registered in DeviceParamCache; the group takes its sort key,
                                // name and algorithms from the role group entry.
                                val group = GroupRoleEntity(
                                    roleParams, groupParams,
                                    roleParams.sorted, groupUUID, tableSorted, roleParams.paramName,
                                    roleParams.showAlgorithm, roleParams.nEditAlgorithm
                                )
                                groupRoleList.add(group)
                                DeviceParamCache.putRoleGroup(group)
                            }

                        }
                        //参数表
                        val table = entry.key
                        //参数组排序
                        if (groupRoleList.size > 0) {
                            // The list only holds groups created just above, so the !! in
                            // RowSortComparator gets no null from it.
                            Collections.sort(groupRoleList) { o1, o2 ->
                                RowSortComparator.compareBySortKey(
                                    o1,
                                    o2
                                )
                            }
                        }
                        val tableRole = TableRoleEntity(table, groupRoleList, table.sorted)
                        // A table is kept only when at least one of its groups survived; groups is
                        // the field, so these tables are the ones the next call's refresh path
                        // walks.
                        if (groupRoleList.isNotEmpty()) {
                            groups.add(tableRole)
                        }
                    }

                    //参数行显示联动
                    if (dependentParamsCache.isNotEmpty()) {
                        // Stored once after all tables, so the rules cover every parameter of this
                        // load.
                        DeviceParamCache.putDependentRules(dependentParamsCache)
                    }

                    //参数行编辑影响联动
                    if (initParamsCache.isNotEmpty()) {
                        DeviceParamCache.putInitRules(initParamsCache)
                    }

                    //单个模块间依赖参数重置缓存数据
                    resetDependentValues(dependentOptions)


                    // Called on both paths after the current values have been stored.
                    scaleBatteryParams()
                    //可用的【普通】参数
                    for (entity in optionCache.values) {
                        // optionCache is a HashMap, so options arrive in hash order and depend on
                        // the sort that follows.
                        options.add(entity)
                    }
                }
                //参数排序
                Collections.sort(
                    options
                ) { o1: DeviceCommOptionEntity?, o2: DeviceCommOptionEntity? ->
                    OptionSortComparator2.compareBySorted(
                        o1,
                        o2
                    )
                }
                //过滤参数表（排序）
                Collections.sort(
                    groups
                ) { o1: TableRoleEntity?, o2: TableRoleEntity? ->
                    GroupSortComparator.compareByGroupSorted(
                        o1,
                        o2
                    )
                }
             // Both lists were sorted just before this by their sorted values, with equal keys
             // keeping their order.
             TableGroupParameterRootEntity(groups, options, deviceDateTime)
            }
            .observeOn(MainScheduler.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle<TableGroupParameterRootEntity>())
            .subscribe(ParameterSubscriber(listener))

    }

    /**
     * Captures the generic type List<String?> for Gson, which the erased List class cannot
     * describe; used for the excludes array.
     */
    internal class ExcludeListToken : TypeToken<List<String?>?>()

    // 自定义排序规则
    private object OptionSortComparator {
        /**
         * Ascending by sorted; a null option counts as 0.
         */
        fun compareBySorted(o1: DeviceCommOptionEntity?, o2: DeviceCommOptionEntity?): Int {
            return (o1?.sorted ?: 0).compareTo(o2?.sorted ?: 0)
        }
    }

    private object RowSortComparator {
        /**
         * Ascending by sorted; a null argument throws NullPointerException through !!.
         */
        fun compareBySortKey(o1: GroupRoleEntity?, o2: GroupRoleEntity?): Int {
            return o1!!.sorted.compareTo(o2!!.sorted)
        }
    }

    private object OptionSortComparator2 {
        /**
         * Same ordering as OptionSortComparator; used for the top-level options list.
         */
        fun compareBySorted(o1: DeviceCommOptionEntity?, o2: DeviceCommOptionEntity?): Int {
            return (o1?.sorted ?: 0).compareTo(o2?.sorted ?: 0)
        }
    }

    private object GroupSortComparator {
        /**
         * Ascending table order by sorted; like RowSortComparator, it throws on a null element.
         */
        fun compareByGroupSorted(o1: TableRoleEntity?, o2: TableRoleEntity?): Int {
            return o1!!.sorted.compareTo(o2!!.sorted)
        }
    }


}
