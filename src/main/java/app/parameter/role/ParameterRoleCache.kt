/*
 * Turns cached device-package JSON into parameter metadata, version-specific control settings and
 * role-based parameter groups, keeping shared parameter caches in step. Cached archives are chosen
 * by the part of their file name before "_", unzipped into a temporary folder, read and deleted
 * again by readDeviceCacheFile and readUnzippedContent. getSettingsForVersion follows difference,
 * then the product key, then showEditControl, and picks one config through findConfigIdForVersion.
 * loadRoleSettings parses every role table, chooses the general, all or per-role tables from the
 * login state, and merges them through collectListGroupData into a group to sub group to parameter
 * map. Most keys pass through AppTools.converterToSpell so that lookups made by different methods
 * line up.
 */
package app.parameter.role

import android.text.TextUtils
import app.download.cache.UserSession
import app.parameter.DeviceParamCache
import app.parameter.DevicePackageCache
import com.android.module_core.util.AppTools
import com.android.module_core.util.FileUtils
import com.android.module_core.util.LogUtil
import com.brirafen.solar.model.cache.DeviceCommOptionEntity
import com.brirafen.solar.model.entity.ParameterControlRootEntity
import com.brirafen.solar.model.entity.ProductPackageDetail
import com.brirafen.solar.model.entity.parameter.ProductSettingVersionEntity
import com.brirafen.solar.model.entity.parameter.ProductVersionRangeEntity
import com.brirafen.solar.model.entity.parameter.RoleItemTableEntity
import com.brirafen.solar.model.entity.parameter.RoleParamsEntity
import com.brirafen.solar.model.entity.parameter.RoleRootEntity
import com.brirafen.solar.model.entity.parameter.RoleTableEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.math.BigDecimal
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

/**
 * The only field is the lazily built Gson, so each method otherwise works on its arguments or on
 * the shared DeviceParamCache, DevicePackageCache and UserSession objects.
 */
abstract class ParameterRoleCache {

    /**
     * Looks the key up in DeviceParamCache.currentParamMap() and returns that entity's
     * defaultValue. Callers in this class pass a name that has already been through
     * AppTools.converterToSpell.
     */
    fun getDefaultValueByName(key: String): String? {
        // Starting at "" means an absent key returns an empty string. A present key whose entity
        // or defaultValue is null returns null.
        var result: String? = ""
        val paramsView = DeviceParamCache.currentParamMap()
        if (paramsView.containsKey(key)) {
            val entity: DeviceCommOptionEntity? = paramsView.get(key)
            result = entity?.defaultValue
        }
        return result
    }

    /**
     * Keys each entity by its converted fieldName. When two entities convert to the same name, the
     * later one in dataList replaces the earlier one. The !! requires a non-null converted name.
     */
    fun fillMetadataMap(
        metadataMap: MutableMap<String, DeviceCommOptionEntity>,
        dataList: List<DeviceCommOptionEntity>
    ) {
        // An empty list leaves metadataMap exactly as it was.
        if (dataList.isEmpty()) {
            return
        }
        for (entity in dataList) {
            val fieldName = AppTools.converterToSpell(entity.fieldName)
            metadataMap[fieldName!!] = entity
        }
    }

    /**
     * Returns the converted control item name mapped to its three algorithm blocks for the config
     * whose version range matches. Every missing piece returns an empty map: both versions null,
     * no package detail, an empty cache folder, no archive, or a missing key. If an exception is
     * thrown partway through the loop, the entries added before it are returned.
     */
    fun getSettingsForVersion(
        dspVersion: Int?,
        busVersion: Int?
    ): MutableMap<String, ProductSettingVersionEntity> {
        val versionSettingMap: MutableMap<String, ProductSettingVersionEntity> = HashMap()
        // One version may still be null. It is passed on unchanged to the range check in
        // findConfigIdForVersion.
        if (dspVersion == null && busVersion == null) return versionSettingMap

        val packageCache = DevicePackageCache
        val deviceDetail: ProductPackageDetail = packageCache.getCurrentPackageDetail()
            ?: return versionSettingMap

        // matchCode selects the archive by file name prefix, while uniquePacketCode below selects
        // the entry inside that archive's JSON. The two come from different fields of the package
        // detail.
        val matchCode = AppTools.textNull(deviceDetail.matchProductType())

        // key of the product's entry in "difference": typeCode[_subTypeCode]
        val uniquePacketCode = StringBuilder()
        val productType = AppTools.textNull(deviceDetail.typeCode)
        val productSubType = AppTools.textNull(deviceDetail.subTypeCode)
        // With typeCode "A" and subTypeCode "B" the key is "A_B". With only a sub type it is "_B",
        // and with neither it stays empty.
        if (!TextUtils.isEmpty(productType)) uniquePacketCode.append(productType)
        if (!TextUtils.isEmpty(productSubType)) uniquePacketCode.append("_").append(productSubType)

        // This is the device cache folder, a different folder from the FILE_PERMISSION_CACHE
        // folder that loadRoleSettings reads.
        val permissionPath: String =
            FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_DEVICE_CACHE
        val permissionCache = File(permissionPath)
        // File.listFiles() returns null for a path that is not a directory or cannot be read. That
        // case is excluded before the size check.
        if (permissionCache.exists() && permissionCache.listFiles() != null && permissionCache.listFiles().size > 0) {
            val jsonRole: String = readDeviceCacheFile(permissionCache, matchCode!!)
            if (!TextUtils.isEmpty(jsonRole)) {
                try {
                    // Expected shape: difference → product key → showEditControl holding
                    // "versionRange" and "config", and config maps a config id to an object of
                    // control items.
                    val rootObj = JSONObject(jsonRole)
                    if (!rootObj.has("difference")) {
                        return versionSettingMap
                    }

                    val difference = rootObj.getJSONObject("difference")
                    val dirKey = uniquePacketCode.toString()
                    // The has() checks handle missing keys. A key whose value has the wrong JSON
                    // type makes getJSONObject throw, and that lands in the empty catch below.
                    if (difference == null || !difference.has(dirKey)) {
                        return versionSettingMap
                    }

                    val diffItem = difference.getJSONObject(dirKey)
                    if (diffItem == null || !diffItem.has("showEditControl")) {
                        return versionSettingMap
                    }

                    val showEditControl = diffItem.getJSONObject("showEditControl")
                    if (showEditControl == null || !showEditControl.has("versionRange") || !showEditControl.has(
                            "config"
                        )
                    ) {
                        return versionSettingMap
                    }

                    // The versionRange text is parsed again in findConfigIdForVersion as a JSON
                    // array of ProductVersionRangeEntity.
                    val versionRange: String = showEditControl.getString("versionRange")!!
                    // An empty result means no range accepted the device versions, so no config
                    // applies.
                    val configId: String = findConfigIdForVersion(versionRange, dspVersion, busVersion)
                    if (TextUtils.isEmpty(configId)) {
                        return versionSettingMap
                    }
                    val configJson = showEditControl.getJSONObject("config")
                    if (configJson != null && configJson.has(configId)) {
                        val currentConfig = configJson.getJSONObject(configId)
                        // Each key of the chosen config names one control item. Its three blocks
                        // are kept as JSON text through AppTools.jsonToKeyValue.
                        val keys = currentConfig.keys()
                        while (keys.hasNext()) {
                            val controlItemKey = keys.next()
                            val controlItem = currentConfig.getJSONObject(controlItemKey)
                            val associatedShowControl = AppTools.jsonToKeyValue(
                                controlItem.toString(),
                                "associatedShowControl"
                            )
                            val nEditAlgorithm =
                                AppTools.jsonToKeyValue(controlItem.toString(), "nEditAlgorithm")
                            val showAlgorithm =
                                AppTools.jsonToKeyValue(controlItem.toString(), "showAlgorithm")
                            // The !! on each block requires all three blocks to be present. A
                            // missing block throws, stops the loop, and leaves the entries
                            // collected so far.
                            val versionSettingEntity = ProductSettingVersionEntity(
                                associatedShowControl!!,
                                nEditAlgorithm!!,
                                showAlgorithm!!
                            )
                            // The converted name matches the keys that fillMetadataMap produces,
                            // so settings can be joined to metadata by key.
                            val fieldNameSpell = AppTools.converterToSpell(controlItemKey)
                            versionSettingMap[fieldNameSpell!!] = versionSettingEntity
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        return versionSettingMap
    }

    /**
     * Finds the config id of the first version range that matches the given versions.
     *
     * @param versionRangeJson     JSON array of version ranges
     * @param dspVersion2Version   DSP version
     * @param busVersionVersion    BUS version
     * @return the config id, or an empty string when none matches
     */
    fun findConfigIdForVersion(
        versionRangeJson: String?,
        dspVersion2Version: Int?,
        busVersionVersion: Int?
    ): String {
        // Walks the ranges in array order and returns the configId of the first range for which
        // isNotCommVersion(dspVersion2Version, busVersionVersion) returns true. Null or empty
        // input, malformed JSON, an empty list or no hit all give "".
        if (TextUtils.isEmpty(versionRangeJson)) return ""
        try {
            val gson: Gson = getGson()
            // VersionRangeListType carries the generic List element type, so Gson builds
            // ProductVersionRangeEntity objects instead of plain maps.
            val versionRanges: List<ProductVersionRangeEntity>? = gson.fromJson(
                versionRangeJson, VersionRangeListType().type
            )
            if (versionRanges != null && versionRanges.size > 0) {
                for (range in versionRanges) {
                    if (range.isNotCommVersion(dspVersion2Version, busVersionVersion)) {
                        return range.configId
                    }
                }
            }
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Parses a flat JSON object into a map keyed by the converted field names.
     *
     * @param jsonValue JSON object text
     * @return the parsed map, empty on error
     */
    fun parseJsonToMap(jsonValue: String): Map<String, String> {
        // Each top-level key is converted with converterToSpell. Two raw keys that convert to the
        // same name keep only the value read later in iteration order.
        val map = HashMap<String, String>()
        try {
            val jsonObject = JSONObject(jsonValue)
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val fieldNameSpell = AppTools.converterToSpell(key)
                val jsonItem = StringBuilder()
                try {
                    // If getString throws for this key, the builder stays empty and the key is
                    // stored with an empty string instead of being dropped.
                    jsonItem.append(jsonObject.getString(key))
                } catch (e: Exception) {
                }
                // Text that is not a JSON object fails in the outer try and produces an empty map.
                // A failure partway through keeps the entries already added.
                map[fieldNameSpell!!] = jsonItem.toString()
            }
        } catch (e: Exception) {
        }

        return map
    }

    /**
     * Runs only when isCheckPBMPPT() is true and isCheckPBMPPT15048() is false. Changes bcvcv only
     * when batTy is 3 and batMod is 2 or 4. The new value is the current bcvcv default multiplied
     * by batMod, for example "13.8" × 2 = "27.60". Because it reads the value already stored, a
     * second call multiplies the scaled value again.
     */
    fun scaleBatteryParams() {
        val packageCache = DevicePackageCache
        val deviceDetail: ProductPackageDetail? = packageCache.getCurrentPackageDetail()

        if (deviceDetail != null && deviceDetail.isCheckPBMPPT() && !deviceDetail.isCheckPBMPPT15048()) {
            // The names are converted the same way the parameter map keys are, so
            // getDefaultValueByName can find them.
            val batTy = AppTools.converterToSpell("batTy")
            val batMod = AppTools.converterToSpell("batMod")
            val defaultBatTyValue = getDefaultValueByName(batTy!!)
            val defaultBatModValue = getDefaultValueByName(batMod!!)

            val batTyValue = AppTools.textToBigDecimal(defaultBatTyValue)
            val batModValue = AppTools.textToBigDecimal(defaultBatModValue)
            // compareTo is used because BigDecimal.equals also compares scale, so "3.0" would not
            // equal 3 there, while compareTo returns 0.
            if (BigDecimal(3).compareTo(batTyValue) == 0
                && (BigDecimal(2).compareTo(batModValue) == 0 || BigDecimal(4).compareTo(
                    batModValue
                ) == 0)
            ) {
                // scale bcvcv by the battery module count
                val bcvcv = AppTools.converterToSpell("bcvcv")
                val deviceParamCache = DeviceParamCache
                val dataCache = deviceParamCache.deviceParamMap()
                val viewCache = deviceParamCache.currentParamMap()
                if (viewCache.containsKey(bcvcv)) {
                    val bc: DeviceCommOptionEntity? = viewCache[bcvcv]
                    val bcValue = bc?.defaultValue
                    if (!TextUtils.isEmpty(bcValue)) {
                        // setScale(2, ROUND_HALF_UP) rounds the product to two decimals, for
                        // example 13.845 × 2 = 27.690 gives "27.69", and toPlainString avoids
                        // exponent notation.
                        val multiplyVal: BigDecimal =
                            AppTools.textToBigDecimal(bcValue).multiply(batModValue)
                                .setScale(2, BigDecimal.ROUND_HALF_UP)
                        val viewVal: DeviceCommOptionEntity? = viewCache[bcvcv]
                        // Both the current view map and the device data map receive the same
                        // string, so whichever entity each map holds shows the scaled default.
                        viewVal?.defaultValue = multiplyVal.toPlainString()

                        val dataVal: DeviceCommOptionEntity? = dataCache[bcvcv]
                        dataVal?.defaultValue = multiplyVal.toPlainString()
                    }
                }

            }
        }
    }

    @JvmField
    val gsonLazy: Lazy<Gson> = lazy { Gson() }

    fun getGson(): Gson {
        return gsonLazy.value
    }

    /**
     * For each entity with a non-empty defaultValue and dependent names, it finds each dependent
     * by converted name in currentParamMap() and calls resetCheckValue with the source's
     * defaultValue. Dependents that are not in the map are skipped. If two sources name the same
     * dependent, the later one in the list is applied last.
     */
    fun resetDependentValues(dependentAssociationParametersList: List<DeviceCommOptionEntity>) {
        if (dependentAssociationParametersList.isEmpty()) return
        val viewCache: Map<String, DeviceCommOptionEntity?> =
            DeviceParamCache.currentParamMap()
        for (metaDataCommOptionEntity in dependentAssociationParametersList) {
            val defaultValue = metaDataCommOptionEntity.defaultValue
            if (!TextUtils.isEmpty(defaultValue) && !metaDataCommOptionEntity.isEmptyDependentAssociationParameters()) {
                val dependentAssociationParameters =
                    metaDataCommOptionEntity.dependentAssociationParameters
                for (dependentAssociationParameter in dependentAssociationParameters!!) {
                    val dependentParamSpell = AppTools.converterToSpell(
                        dependentAssociationParameter
                    )
                    if (viewCache.containsKey(dependentParamSpell)) {
                        val dependentParamEntity: DeviceCommOptionEntity? =
                            viewCache[dependentParamSpell]
                        dependentParamEntity?.resetCheckValue(defaultValue)
                    }
                }
            }
        }
    }


    /**
     * Registers the show/hide controls of one parameter.
     *
     * @param controlJson                   JSON object of control value to control entity
     * @param controlParameterKey           converted name of the controlling parameter
     * @param controlMap                    "key=value" to control entity
     * @param showInitMap                   controlled parameter to its controlling parameters
     * @param associatedGroupShowControlMap groups whose visibility depends on the parameter
     * @param showGroupInitMap              controlled group to its controlling parameters
     */
    fun injectControlMapData(
        controlJson: String?,
        controlParameterKey: String,
        controlMap: MutableMap<String, ParameterControlRootEntity>,
        showInitMap: MutableMap<String, MutableList<String>>,
        associatedGroupShowControlMap: Map<String, Any?>,
        showGroupInitMap: MutableMap<String, MutableList<String>>
    ) {
        // A blank parameter key returns before anything is registered, including the group entries
        // below.
        if (TextUtils.isEmpty(controlParameterKey)) return
        if (!TextUtils.isEmpty(controlJson)) {
            try {
                // Each key of controlJson is a control value and its object maps to a
                // ParameterControlRootEntity. controlMap is keyed
                // "controlParameterKey=convertedValue".
                val controlJsonObject = JSONObject(controlJson)
                val controlKeys = controlJsonObject.keys()
                while (controlKeys.hasNext()) {
                    val controlValue = controlKeys.next()
                    // The inner try means one malformed entry skips only that control value, and
                    // the rest are still registered.
                    try {
                        val controlMapItemJs = controlJsonObject.getJSONObject(controlValue)
                        val parameterControl =
                            getGson().fromJson(
                                controlMapItemJs.toString(),
                                ParameterControlRootEntity::class.java
                            )

                        val controlValueSpell = AppTools.converterToSpell(controlValue)
                        val splicingControlKey = "$controlParameterKey=$controlValueSpell"
                        controlMap[splicingControlKey] = parameterControl!!

                        // The list is keyed by the converted control value and gains
                        // controlParameterKey. Nothing filters duplicates, so registering the same
                        // parameter twice lists it twice.
                        if (showInitMap.containsKey(controlValueSpell)) {
                            val controlList = showInitMap[controlValueSpell]!!
                            controlList.add(controlParameterKey)
                        } else {
                            val controlList: MutableList<String> = ArrayList()
                            controlList.add(controlParameterKey)
                            showInitMap[controlValueSpell!!] = controlList
                        }
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
            }
        }

        // Only the keys of associatedGroupShowControlMap are used and its values are ignored. This
        // runs even when controlJson was empty or failed to parse.
        if (!associatedGroupShowControlMap.isEmpty()) {
            for ((key, _) in associatedGroupShowControlMap) {
                val showControlKey = AppTools.converterToSpell(key)
                if (!TextUtils.isEmpty(showControlKey)) {
                    if (showGroupInitMap.containsKey(showControlKey)) {
                        val controlList: MutableList<String> = showGroupInitMap[showControlKey]!!
                        controlList.add(controlParameterKey)
                    } else {
                        val controlList: MutableList<String> = ArrayList()
                        controlList.add(controlParameterKey)
                        showGroupInitMap[showControlKey!!] = controlList
                    }
                }
            }
        }
    }

    /**
     * Returns the value under [key] as JSON text, whether it is an object or an array.
     */
    fun getJsonValueString(jsonObject: JSONObject?, key: String?): String? {
        // Tries the value as an object first, then as an array. A scalar value, a missing key, a
        // null object or an empty key all return null.
        if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.has(key)) {
            try {
                return jsonObject.getJSONObject(key).toString()
            } catch (e: Exception) {
                try {
                    return jsonObject.getJSONArray(key).toString()
                } catch (e1: Exception) {
                    return null
                }
            }
        }
        return null
    }

    /**
     * Parses one parameter definition, or returns null when it is skipped or outside the device versions.
     */
    @Throws(JSONException::class)
    fun parseCommOption(jsonCommObj: JSONObject, dspVersion: Int?, busVersion: Int?): DeviceCommOptionEntity? {
        // Definitions without a fieldName, with an empty one, or named "auten" are skipped by
        // returning null.
        val fieldName = if (jsonCommObj.has("fieldName")) jsonCommObj.getString("fieldName") else ""
        if (TextUtils.isEmpty(fieldName) || "auten" == fieldName) return null
        // These blocks are read from the source object before Gson mapping and set on the returned
        // copy.
        val associatedShowControl = getJsonValueString(jsonCommObj, "associatedShowControl")
        val enumList = getJsonValueString(jsonCommObj, "enumList")
        val showAlgorithm = getJsonValueString(jsonCommObj, "showAlgorithm")
        val nEditAlgorithm = getJsonValueString(jsonCommObj, "nEditAlgorithm")
        val rangeControl = getJsonValueString(jsonCommObj, "rangeControl")
        try {
            // Any Gson mapping failure is printed and turned into null. A JSONException from the
            // fieldName read above is thrown to the caller, which @Throws declares for Java
            // callers.
            val entity = getGson().fromJson(jsonCommObj.toString(), DeviceCommOptionEntity::class.java)
            // When isNotCommVersion returns true the definition is dropped. The log line records
            // the field, its show name, the device versions and both control version ranges.
            if (entity.isNotCommVersion(dspVersion, busVersion)) {
                LogUtil.e(
                    "\u53c2\u6570\u7248\u672c\u8303\u56f4" + entity.fieldNameValue() + "\uff1a" + entity.showNameValue() +
                        " \u4e0d\u5728\u7248\u672c\u8303\u56f4\u3010" + dspVersion + "," + busVersion + "\u3011 => \u3010" +
                        entity.controlVersionStart + "~" + entity.controlVersionEnd + "\u3001" +
                        entity.controlVersion2Start + "~" + entity.controlVersion2End
                )
                return null
            }
            // keep the nested JSON blocks as raw JSON text
            return entity.copy(
                associatedShowControl_ExtendValue = associatedShowControl,
                enumList_ExtendValue = enumList,
                showAlgorithm_ExtendValue = showAlgorithm,
                nEditAlgorithm_ExtendValue = nEditAlgorithm,
                rangeControlEnumListMap = parseReplaceRange(rangeControl)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Reads "replaceRange" of a range control: converted key to (item key to enum list) for items of type 1.
     */
    fun parseReplaceRange(rangeControl: String?): Map<String, Map<String, String>>? {
        // Null or empty input returns null. Input without "replaceRange" returns an empty map. A
        // parse failure partway through returns the range keys collected so far.
        if (TextUtils.isEmpty(rangeControl)) return null
        val rangeMap: MutableMap<String, Map<String, String>> = HashMap()
        try {
            val rootObj = JSONObject(rangeControl)
            if (rootObj.has("replaceRange")) {
                val replaceRange = rootObj.getJSONObject("replaceRange")
                if (replaceRange != null) {
                    val rangeKeys = replaceRange.keys()
                    while (rangeKeys.hasNext()) {
                        val rangeKey = rangeKeys.next()
                        // Only the outer range key is converted. The item keys inside are stored
                        // exactly as they appear in the JSON.
                        val rangeKeySpell = AppTools.converterToSpell(rangeKey)
                        val rangeItem = replaceRange.getJSONObject(rangeKey)
                        if (rangeItem != null) {
                            val enumMap: MutableMap<String, String> = HashMap()
                            val itemKeys = rangeItem.keys()
                            while (itemKeys.hasNext()) {
                                val itemKey = itemKeys.next()
                                val item = rangeItem.getJSONObject(itemKey)
                                // Only items whose "type" is 1 keep their enumList text. A range
                                // key is still stored with an empty map when none of its items has
                                // type 1.
                                if (item != null && item.has("type") && 1 == item.getInt("type")) {
                                    val enumList = AppTools.jsonToKeyValue(item.toString(), "enumList")
                                    enumMap[itemKey!!] = enumList!!
                                }
                            }
                            rangeMap[rangeKeySpell!!] = enumMap
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return rangeMap
    }

    /**
     * Subclassing TypeToken records the full List<ProductVersionRangeEntity> type, which Gson
     * needs in order to deserialize the list elements.
     */
    class VersionRangeListType : TypeToken<List<ProductVersionRangeEntity>>()

    /**
     * Finds the cached archive of the device type and returns its unzipped content.
     *
     * @param permissionCache cache folder
     * @param deviceType      device type, the file name part before "_"
     * @return the file content, or an empty string
     */
    fun readDeviceCacheFile(permissionCache: File?, deviceType: String): String {
        /**
         * Returns the content of the first listed file whose name, up to its first "_", equals
         * deviceType exactly. For example, "X_1" matches "X", and a name without "_" is skipped.
         * File.listFiles() guarantees no order, and only the first match is read even if its
         * content comes back empty.
         */
        var returnString = ""
        if (permissionCache == null || !permissionCache.exists() || TextUtils.isEmpty(deviceType)) {
            return returnString
        }

        if (permissionCache.listFiles() != null && permissionCache.listFiles().size > 0) {
            val cacheFiles = permissionCache.listFiles()
            for (cacheFile in cacheFiles) {
                if (!cacheFile.exists()) continue
                val fileName = AppTools.textNull(cacheFile.getName())!!
                if (-1 == fileName.indexOf("_")) continue
                if (deviceType != fileName.split("_")[0]) continue
                return readUnzippedContent(cacheFile)
            }
        }

        return returnString
    }

    /**
     * Extracts the archive into a new folder under the FILE_ZIP_OUT directory, reads the first
     * file found there, and always deletes the extracted file and then the folder in finally. An
     * extraction or read failure is logged and returns "".
     */
    fun readUnzippedContent(file: File?): String {
        var cacheContent = ""
        if (file == null || !file.exists()) return cacheContent
        val permissionPath: String =
            FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_ZIP_OUT
        val outputDir = File(permissionPath)
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }
        // Each call extracts into a folder named by FileUtils.buildFileName() inside the shared
        // output directory.
        val outputCacheFile = File(outputDir, FileUtils.buildFileName())
        try {
            val permissionFile: File? = FileUtils.unZip(file, outputCacheFile)
            // Only the first listed extracted file is read, so an archive holding several files
            // yields just one of them.
            if (permissionFile != null && permissionFile.listFiles().size > 0) {
                cacheContent = FileUtils.readFileContent(permissionFile.listFiles()[0])!!
            }
        } catch (e: Exception) {
            LogUtil.d("\u89e3\u538b\u89e3\u6790\u51fa\u9519\u3002\u3002\u3002")
        } finally {
            // remove the unzipped files again
            if (outputCacheFile.exists()) {
                if (outputCacheFile.listFiles() != null && outputCacheFile.listFiles().size > 0) {
                    val unzipFile = outputCacheFile.listFiles()[0]
                    if (unzipFile != null && unzipFile.exists()) unzipFile.delete()
                }
                outputCacheFile.delete()
            }
        }

        return cacheContent
    }

    /**
     * Reads the permission cache of the current device and builds its role settings.
     */
    fun loadRoleSettings(
        buttonsMap: MutableMap<String, RoleParamsEntity>
    ): MutableMap<RoleTableEntity, MutableMap<RoleTableEntity, MutableMap<String, RoleParamsEntity>>> {
        // Reads the archive from the permission cache folder, chosen by matchProductType(), and
        // parses every role table in it. Settings are then built for the sub type entry if the
        // JSON has one, otherwise for the product type entry. A missing folder, missing file,
        // empty content or any JSON error returns an empty map.
        val roleSettingMap: MutableMap<RoleTableEntity, MutableMap<RoleTableEntity, MutableMap<String, RoleParamsEntity>>> =
            HashMap()
        val permissionPath: String =
            FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_PERMISSION_CACHE
        val permissionCache = File(permissionPath)
        if (!permissionCache.exists()) return roleSettingMap
        val deviceDetail: ProductPackageDetail? = DevicePackageCache.getCurrentPackageDetail()
        val productType = AppTools.textNull(deviceDetail?.matchProductType())
        val subType = AppTools.textNull(deviceDetail?.subType)
        val jsonRole: String = readDeviceCacheFile(permissionCache, productType!!)
        if (TextUtils.isEmpty(jsonRole)) return roleSettingMap
        // All top-level entries are parsed, not only the current product's, so union urls can
        // point at tables of other entries.
        val roleMap = parseRoleTables(jsonRole)
        try {
            val rootObj = JSONObject(jsonRole)
            // a sub type entry takes precedence over the product type entry
            if (rootObj.has(subType)) {
                // If the chosen entry has no "role" object, getJSONObject throws and the catch
                // returns the empty map, so that entry yields no settings at all.
                val isGeneral = isGeneralRole(rootObj.getJSONObject(subType).getJSONObject("role"))
                return buildRoleSettings(buttonsMap, roleMap, subType!!, isGeneral)
            }
            return buildRoleSettings(
                buttonsMap,
                roleMap,
                productType,
                isGeneralRole(rootObj.getJSONObject(productType).getJSONObject("role"))
            )
        } catch (e: Exception) {
            return roleSettingMap
        }
    }

    /**
     * Parses one role table, or returns null when it has neither a union url nor table data.
     */
    fun parseRoleItemTable(json: String?): RoleItemTableEntity? {
        // Keeps a table that has a unionUrl or table data. A table with neither, or JSON that Gson
        // cannot map, gives null.
        var result: RoleItemTableEntity? = null
        try {
            val entity = getGson().fromJson(json, RoleItemTableEntity::class.java)
            if (TextUtils.isEmpty(entity.unionUrl) && entity.isEmptyTableData) {
                return result
            }
            result = entity
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Collects all role tables keyed by "product/type" or "product/role/roleCode".
     */
    fun parseRoleTables(jsonRole: String?): MutableMap<String, RoleItemTableEntity> {
        // Walks two levels, and "role" a third level down. For
        // {"P":{"general":{..},"role":{"R1":{..}}}} the keys are "P/general" and "P/role/R1".
        // Tables that parseRoleItemTable rejects are left out. An exception stops the walk and
        // keeps what was collected.
        val roleMap: MutableMap<String, RoleItemTableEntity> = HashMap()
        val pathKey = StringBuffer()
        try {
            val rootObj = JSONObject(jsonRole)
            val productKeys = rootObj.keys()
            while (productKeys.hasNext()) {
                val productKey = productKeys.next() as String
                val productObj = rootObj.getJSONObject(productKey)
                val typeKeys = productObj.keys()
                while (typeKeys.hasNext()) {
                    val typeKey = typeKeys.next() as String
                    // The "role" entry holds one table per role code rather than a table itself.
                    // The continue keeps it from also being parsed as a plain table.
                    if ("role" == typeKey) {
                        val roleObj = productObj.getJSONObject(typeKey)
                        val roleKeys = roleObj.keys()
                        while (roleKeys.hasNext()) {
                            val roleKey = roleKeys.next() as String
                            val roleTable = parseRoleItemTable(roleObj.getJSONObject(roleKey).toString())
                            if (roleTable != null) {
                                // The shared buffer is cleared before each key is built, so no key
                                // carries text from the previous one.
                                pathKey.setLength(0)
                                pathKey.append(productKey)
                                pathKey.append("/")
                                pathKey.append(typeKey)
                                pathKey.append("/")
                                pathKey.append(roleKey)
                                roleMap[pathKey.toString()] = roleTable
                            }
                        }
                        continue
                    }
                    val roleTable = parseRoleItemTable(productObj.getJSONObject(typeKey).toString())
                    if (roleTable != null) {
                        pathKey.setLength(0)
                        pathKey.append(productKey)
                        pathKey.append("/")
                        pathKey.append(typeKey)
                        roleMap[pathKey.toString()] = roleTable
                    }
                }
            }
        } catch (e: Exception) {
        }
        return roleMap
    }

    /**
     * True when the role object is empty or none of the current user's roles has an entry in it.
     */
    fun isGeneralRole(roleObj: JSONObject?): Boolean {
        // With user roles {R1}: a role object with keys {R2} gives true, and keys {R1, R2} give
        // false. A null or empty role object, or a user with no roles, gives true.
        if (roleObj != null && roleObj.keys() != null && roleObj.keys().hasNext()) {
            val roles: Map<String, *> = UserSession.getCurrentUserRoles()
            if (roles.isEmpty()) {
                return true
            }
            for (roleCode in roles.keys) {
                if (roleObj.has(roleCode)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Orders role entries by ascending useType. collectListGroupData relies on this so that the
     * first entry for each useType supplies its group.
     */
    object UseTypeComparator : Comparator<RoleRootEntity> {
        override fun compare(o1: RoleRootEntity, o2: RoleRootEntity): Int {
            return o1.useType.compareTo(o2.useType)
        }
    }

    /**
     * Builds the groups and their sub groups with parameters for the current login state and user roles.
     *
     * @param buttonsMap  collects the button parameters
     * @param roleMap     role tables by path
     * @param productType product or sub type key
     * @param isGeneral   whether the general ("all") table is used for a logged-in user
     * @return group to (sub group to parameters)
     */
    fun buildRoleSettings(
        buttonsMap: MutableMap<String, RoleParamsEntity>,
        roleMap: Map<String, RoleItemTableEntity>,
        productType: String,
        isGeneral: Boolean
    ): MutableMap<RoleTableEntity, MutableMap<RoleTableEntity, MutableMap<String, RoleParamsEntity>>> {
        // Chooses the tables from the session. Logged out uses "productType/general". Logged in
        // with no roles, or with isGeneral, uses "productType/all". Otherwise each existing
        // "productType/role/roleCode" table is used in the order of the roles map. Each table
        // contributes its role list, its supplement list and its union chain, in that order, to
        // the same accumulation maps.
        val roleTableMap: MutableMap<RoleTableEntity, MutableMap<RoleTableEntity, MutableMap<String, RoleParamsEntity>>> =
            HashMap()
        if (roleMap.isEmpty()) return roleTableMap
        val roles: Map<String, *> = UserSession.getCurrentUserRoles()
        LogUtil.e("\u5f53\u524d\u7528\u6237\u89d2\u8272\uff1a$roles")
        val pathKey = StringBuffer(productType)
        pathKey.append("/")
        // useType to group
        val groupItemMap: MutableMap<String, RoleTableEntity> = HashMap()
        // useType-groupId[-paramName] to sub group
        val groupItemNameMap: MutableMap<String, RoleTableEntity> = HashMap()
        // useType-groupId[-paramName] to sub group parameters
        val groupChildDataMap: MutableMap<String, MutableMap<String, RoleParamsEntity>> = HashMap()
        // The logged-out branch uses the general table whatever isGeneral or the user's roles say.
        val hasLogin: Boolean = UserSession.isLoggedIn()
        if (!hasLogin) {
            pathKey.append("general")
            if (roleMap.containsKey(pathKey.toString())) {
                val parameterRoleRoot = roleMap[pathKey.toString()]
                val beans = parameterRoleRoot?.table2RoleList()
                if (beans != null && beans.size > 0) {
                    collectListGroupData(
                        buttonsMap,
                        groupItemMap,
                        groupItemNameMap,
                        groupChildDataMap,
                        beans
                    )
                }
                val supplementBeans = parameterRoleRoot?.table2SupplementRoleList()
                if (supplementBeans != null && supplementBeans.size > 0) {
                    collectListGroupData(
                        buttonsMap,
                        groupItemMap,
                        groupItemNameMap,
                        groupChildDataMap,
                        supplementBeans
                    )
                }
                // collectUnionTables adds only the tables that the union url leads to. The table
                // itself was already added by the two calls above.
                val listData = collectUnionTables(parameterRoleRoot?.unionUrl, roleMap)
                if (listData.size > 0) {
                    collectListGroupData(
                        buttonsMap,
                        groupItemMap,
                        groupItemNameMap,
                        groupChildDataMap,
                        listData
                    )
                }
            }
        } else if (roles.isEmpty() || isGeneral) {
            pathKey.append("all")
            if (roleMap.containsKey(pathKey.toString())) {
                val parameterRoleRoot = roleMap[pathKey.toString()]
                val beans = parameterRoleRoot?.table2RoleList()
                if (beans != null && beans.size > 0) {
                    collectListGroupData(
                        buttonsMap,
                        groupItemMap,
                        groupItemNameMap,
                        groupChildDataMap,
                        beans
                    )
                }
                val supplementBeans = parameterRoleRoot?.table2SupplementRoleList()
                if (supplementBeans != null && supplementBeans.size > 0) {
                    collectListGroupData(
                        buttonsMap,
                        groupItemMap,
                        groupItemNameMap,
                        groupChildDataMap,
                        supplementBeans
                    )
                }
                val listData = collectUnionTables(parameterRoleRoot?.unionUrl, roleMap)
                if (listData.size > 0) {
                    collectListGroupData(
                        buttonsMap,
                        groupItemMap,
                        groupItemNameMap,
                        groupChildDataMap,
                        listData
                    )
                }
            }
        } else {
            // The buffer ends with "role/" here, and each role code is appended into a new string,
            // so the prefix stays unchanged across iterations.
            pathKey.append("role").append("/")
            for (roleCode in roles.keys) {
                val key = pathKey.toString() + roleCode
                if (!roleMap.containsKey(key)) {
                    continue
                }
                val parameterRoleRoot = roleMap[key]
                val beans = parameterRoleRoot?.table2RoleList()
                if (beans != null && beans.size > 0) {
                    collectListGroupData(
                        buttonsMap,
                        groupItemMap,
                        groupItemNameMap,
                        groupChildDataMap,
                        beans
                    )
                }
                val supplementBeans = parameterRoleRoot?.table2SupplementRoleList()
                if (supplementBeans != null && supplementBeans.size > 0) {
                    collectListGroupData(
                        buttonsMap,
                        groupItemMap,
                        groupItemNameMap,
                        groupChildDataMap,
                        supplementBeans
                    )
                }
                val listData = collectUnionTables(parameterRoleRoot?.unionUrl, roleMap)
                if (listData.size > 0) {
                    collectListGroupData(
                        buttonsMap,
                        groupItemMap,
                        groupItemNameMap,
                        groupChildDataMap,
                        listData
                    )
                }
            }
        }

        // groupItemMap holds one group per useType, so each distinct useType becomes one top-level
        // key with an empty sub group map.
        for (entity in groupItemMap.values) {
            roleTableMap.put(entity, HashMap())
        }

        // attach each sub group to the group whose sorted value equals the useType in its key
        for (entry in groupItemNameMap.entries) {
            val groupNameKey = AppTools.textNull(entry.key)
            val groupName = entry.value
            if (TextUtils.isEmpty(groupNameKey)) continue
            if (groupNameKey!!.indexOf("-") == -1) continue
            val groupNameKeys: List<String> = groupNameKey.split("-")
            val useTypeStr = groupNameKeys[0]
            // The number before the first "-" is the useType, so "3-12-x" attaches to the group
            // whose sorted is 3. collectListGroupData set sorted to the useType. A sub group with
            // no such group is dropped.
            val useType: Int = AppTools.textToBigDecimal(useTypeStr).toInt()
            for (groupEntry in roleTableMap.entries) {
                if (useType != groupEntry.key.sorted) continue
                // The empty map is filled with parameters in the next loop. break ensures each sub
                // group goes to one group only.
                groupEntry.value.put(groupName, HashMap())
                break
            }
        }

        for (groupInfoEntityEntry in roleTableMap.entries) {
            val groupEntity = groupInfoEntityEntry.key
            val childGroupParamMap = groupInfoEntityEntry.value
            for (childGroupEntry in childGroupParamMap.entries) {
                val childGroupEntity = childGroupEntry.key
                val groupKey = StringBuilder()
                    .append(groupEntity.sorted).append("-").append(childGroupEntity.id)
                if (!TextUtils.isEmpty(childGroupEntity.paramLabelName)) {
                    groupKey.append("-").append(childGroupEntity.paramLabelName)
                }
                val childGroupKey: String = groupKey.toString()
                if (!groupChildDataMap.containsKey(childGroupKey)) continue
                val listData: MutableMap<String, RoleParamsEntity>? = groupChildDataMap[childGroupKey]
                if (listData != null) {
                    // Sub groups with no collected parameters keep their empty map.
                    childGroupEntry.value.putAll(listData)
                }
            }
        }

        return roleTableMap
    }


    /**
     * Follows the union urls and collects the role lists of all linked tables.
     *
     * @param unionUrl   path of the first linked table
     * @param roleTables role tables by path
     */
    fun collectUnionTables(unionUrl: String?, roleTables: Map<String, RoleItemTableEntity>): MutableList<RoleRootEntity> {
        // Starting at unionUrl, it appends each linked table's role list and then its supplement
        // list. It stops when the next url is empty or names a table that roleTables does not
        // hold. For example, a chain A → B where B has no url collects A and B only.
        val listData: MutableList<RoleRootEntity> = ArrayList()
        if (TextUtils.isEmpty(unionUrl)) return listData
        val unionPathKey = StringBuffer(unionUrl)
        while (roleTables.containsKey(unionPathKey.toString())) {
            val parameterRoleRoot = roleTables[unionPathKey.toString()]!!
            listData.addAll(parameterRoleRoot.table2RoleList())
            listData.addAll(parameterRoleRoot.table2SupplementRoleList())
            // The buffer is cleared before the next url is appended, so the lookup at the top of
            // the loop sees only the new path.
            unionPathKey.setLength(0)
            val nextUnionUrl = parameterRoleRoot.unionUrl
            if (TextUtils.isEmpty(nextUnionUrl)) break
            unionPathKey.append(nextUnionUrl)
        }

        return listData
    }

    /**
     * Sorts the role entries by useType and collects their groups, sub groups, buttons and parameters.
     *
     * @param buttonsMap        button name to button parameter
     * @param groupItemMap      useType to group
     * @param groupItemNameMap  useType-groupId[-paramName] to sub group
     * @param groupChildDataMap useType-groupId[-paramName] to sub group parameters
     * @param roleList          role entries of one table
     */
    fun collectListGroupData(
        buttonsMap: MutableMap<String, RoleParamsEntity>,
        groupItemMap: MutableMap<String, RoleTableEntity>,
        groupItemNameMap: MutableMap<String, RoleTableEntity>,
        groupChildDataMap: MutableMap<String, MutableMap<String, RoleParamsEntity>>,
        roleList: List<RoleRootEntity>?
    ) {
        // Collections.sort sorts the given list in place and is stable, so entries with the same
        // useType keep their table order. Groups and sub group names are first-wins across calls
        // that share the maps, while buttons and parameters are last-wins.
        if (roleList == null || roleList.isEmpty()) return
        Collections.sort(roleList, UseTypeComparator)
        for (parameterRoleRoot in roleList) {
            if (parameterRoleRoot == null) continue
            if (parameterRoleRoot.name != null) {
                // The group key is the useType alone. The first entry with a given useType
                // supplies the group, and later entries with the same useType leave it unchanged.
                val groupKey = parameterRoleRoot.useType.toString()
                if (!groupItemMap.containsKey(groupKey)) {
                    // These writes change the shared name object itself, which later becomes a key
                    // of the result map in buildRoleSettings. sorted and id both take the useType.
                    parameterRoleRoot.name.paramName =
                        AppTools.converterToSpell(parameterRoleRoot.paramName)
                    parameterRoleRoot.name?.sorted = parameterRoleRoot.useType
                    parameterRoleRoot.name?.id = parameterRoleRoot.useType
                    groupItemMap[groupKey] = parameterRoleRoot.name
                }
            }

            val sortedRequiredItems = parameterRoleRoot.button2RoleList()
            if (sortedRequiredItems != null && sortedRequiredItems.size > 0) {
                for (sortedRequiredParam in sortedRequiredItems) {
                    val sortedRequiredParamName = AppTools.textNull(sortedRequiredParam.name)
                    // Buttons are keyed by name across all tables. A later button with the same
                    // name replaces the earlier one.
                    buttonsMap[sortedRequiredParamName!!] = sortedRequiredParam
                }
            }
            if (parameterRoleRoot.groups != null) {
                for (entity in parameterRoleRoot.groups) {
                    if (entity == null) continue
                    // Key format useType-groupId[-paramName]: useType 2 and groupId 5 give "2-5",
                    // or "2-5-x" with paramName "x".
                    val groupNameKeyBuffer = StringBuilder().append(parameterRoleRoot.useType)
                    groupNameKeyBuffer.append("-").append(entity.groupId)
                    if (!TextUtils.isEmpty(entity.paramName)) {
                        groupNameKeyBuffer.append("-").append(entity.paramName)
                    }
                    val groupNameKey = groupNameKeyBuffer.toString()
                    // Only the first sub group seen under a key supplies the name. sorted takes
                    // the sub group's own order and id takes its groupId.
                    if (entity.name != null && !groupItemNameMap.containsKey(groupNameKey)) {
                        entity.name?.sorted = entity.sorted
                        entity.name?.id = entity.groupId
                        groupItemNameMap[groupNameKey] = entity.name
                        if (!TextUtils.isEmpty(parameterRoleRoot.paramName) && !TextUtils.isEmpty(
                                entity.paramName
                            )
                        ) {
                            // combined name: groupParamName_subGroupParamName
                            val combinationParamName = StringBuilder()
                                .append(AppTools.converterToSpell(parameterRoleRoot.paramName))
                                .append("_")
                                .append(AppTools.converterToSpell(entity.paramName))
                            // The combined name joins both converted names with "_". The label
                            // keeps the raw sub group paramName, which buildRoleSettings uses to
                            // rebuild the key, and both algorithm blocks are copied onto the name.
                            entity.name?.paramName = combinationParamName.toString()
                            entity.name?.paramLabelName = entity.paramName
                            entity.name?.showAlgorithm = entity.showAlgorithm
                            entity.name?.nEditAlgorithm = entity.nEditAlgorithm
                        }
                    }
                    // Sub groups without parameters register their name but add nothing to
                    // groupChildDataMap.
                    if (entity.params == null || entity.params.size <= 0) continue
                    // merge with the parameters already collected under the same key
                    val childDataMap: MutableMap<String, RoleParamsEntity> = HashMap()
                    if (groupChildDataMap.containsKey(groupNameKey)) {
                        val oldData = groupChildDataMap[groupNameKey]
                        if (oldData != null) {
                            childDataMap.putAll(oldData)
                        }
                    }
                    // New parameters are applied after the existing ones, so a key present in both
                    // takes the value from this entry.
                    childDataMap.putAll(entity.getRoleGroupParamMap())
                    groupChildDataMap[groupNameKey] = childDataMap
                }
            }
        }
    }


}
