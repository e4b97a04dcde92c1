/*
 * Sends device parameter commands and reset requests, and queries check results, through the
 * inherited apiCall. Command requests carry a timestamp, the current default time zone, the device
 * serial and a deviceCommands JSON array. Each array entry names a field together with its
 * groupId, useType, paramType and dataHandlerType. setDeviceComm sends one entry with a fixed
 * value, while setDeviceCommBatch turns the entries of the caller's map into commands and picks
 * the value keys by componentType. The batch method also reads DevicePackageCache and
 * DeviceParamCache, so its output depends on what those caches hold when it is called.
 */
package app.api

import android.text.TextUtils
import com.android.module_core.util.AppTools
import com.brirafen.solar.model.cache.DeviceCommOptionEntity
import com.brirafen.solar.model.entity.DeviceCheckResultEntity
import com.brirafen.solar.model.entity.DeviceCommResultEntity
import app.net.base.ApiBase
import endpoint.ApiEndpoints as ApiPaths
import app.parameter.DeviceParamCache
import app.parameter.DevicePackageCache
import io.reactivex.Observable
import java.math.BigDecimal
import java.util.TreeMap
import org.json.JSONArray
import org.json.JSONObject

class DeviceCommApi : ApiBase() {

    /**
     * 设备设置参数下发
     */
    fun setDeviceComm(
        deviceSn: String,
        devCommEntity: DeviceCommOptionEntity
    ): Observable<List<DeviceCommResultEntity>> {
        val params = TreeMap<String, Any>()
        // The timestamp is read while the map is built, at the moment setDeviceComm is called.
        params["timestamp"] = System.currentTimeMillis()
        val timeZone = AppTools.getCurrentDefaultTimeZone()
        params["timeZone"] = timeZone
        if (!TextUtils.isEmpty(deviceSn)) {
            params["deviceSn"] = deviceSn
        }
        val deviceCommands = JSONArray()
        val json = JSONObject()
        json.put("fieldName", devCommEntity.fieldName)
        json.put("groupId", devCommEntity.groupId)
        json.put("useType", devCommEntity.useType)
        json.put("paramType", devCommEntity.paramType)
        json.put("dataHandlerType", devCommEntity.dataHandlerType)
        //固定下发值 "1"
        val fieldValue = "1"
        json.put("fieldValue", fieldValue)
        deviceCommands.put(json)
        // The JSONArray goes into the map as an object. How it is serialised is left to apiCall.
        params["deviceCommands"] = deviceCommands
        params["oldVersion"] = "1"
        return apiCall.reqJsonPostList(
            ApiPaths.deviceCommandsPath(),
            params,
            DeviceCommResultEntity::class.java
        )
    }

    /**
     * 设备批量设置参数下发
     */
    fun setDeviceCommBatch(
        deviceSn: String,
        useType: Int,
        groupId: Int,
        countSourceMap: Map<String, DeviceCommOptionEntity>
    ): Observable<List<DeviceCommResultEntity>> {
        val params = TreeMap<String, Any>()
        params["timestamp"] = System.currentTimeMillis()
        val timeZone = AppTools.getCurrentDefaultTimeZone()
        params["timeZone"] = timeZone
        params["oldVersion"] = "1"
        // Unlike in setDeviceComm, deviceSn is added even when it is empty. The method-level
        // useType and groupId sit beside each command's own values.
        params["deviceSn"] = deviceSn
        params["useType"] = useType
        params["groupId"] = groupId
        val deviceCommands = JSONArray()
        //含 o2optmen / o2optm 时只下发 o2optm 一项
        if (!countSourceMap.containsKey("o2optmen") && !countSourceMap.containsKey("o2optm")) {
            // Entries are appended in the iteration order of countSourceMap.values.
            for (entity in countSourceMap.values) {
                val json = JSONObject()
                json.put("fieldName", entity.fieldName)
                json.put("groupId", entity.groupId)
                json.put("useType", entity.useType)
                json.put("paramType", entity.paramType)
                json.put("dataHandlerType", entity.dataHandlerType)
                // componentType picks the value keys: 2 gives a list, 6 a string, and 3 or 4 a
                // high/low pair. Any other value gives a single fieldValue.
                when {
                    entity.componentType == 2 -> {
                        //默认值数组
                        val hsArr = entity.getDefaultValueListJsonArray()
                        // When the list is null, no value key is written, but the entry is still
                        // appended at 370.
                        if (hsArr != null) {
                            json.put("fieldValueList", hsArr)
                        }
                    }

                    entity.componentType == 6 -> {
                        //字符串默认值
                        json.put("fieldValueStr", entity.defaultValueStr)
                    }

                    (entity.componentType == 3
                            || entity.componentType == 4) -> {
                        val defaultValueHigh = entity.defaultValueHigh
                        val defaultValueLow = entity.defaultValueLow
                        json.put("fieldValueHigh", defaultValueHigh)
                        json.put("fieldValueLow", defaultValueLow)
                    }

                    else -> {
                        val fieldValue = AppTools.textNull(entity.defaultValue)
                        //产品包开启 PBMPPT 时，bcvcv 大于 15 且 batMod 不为 0，则下发 bcvcv / batMod
                        val productPackageDetail =
                            DevicePackageCache.getCurrentPackageDetail()
                        if (productPackageDetail != null && productPackageDetail.isCheckPBMPPT()) {
                            // The field is matched by converting "bcvcv" with
                            // AppTools.converterToSpell and comparing the result with
                            // entity.fieldNameValue().
                            if (AppTools.converterToSpell("bcvcv") == entity.fieldNameValue()) {
                                val batcap = AppTools.textToBigDecimal(entity.defaultValue)
                                // The > operator uses compareTo, so scale is ignored. For example,
                                // "15.0" is not above 15, but "15.5" is.
                                if (batcap > BigDecimal(15)) {
                                    val currentFieldList = DeviceParamCache.currentParamMap()
                                    val batModKey = AppTools.converterToSpell("batMod")
                                    if (currentFieldList.containsKey(batModKey)) {
                                        val batMod = currentFieldList[batModKey]
                                        // batMod is read from the cached current parameters, not
                                        // from countSourceMap.
                                        val outmodValue =
                                            AppTools.textToBigDecimal(batMod?.defaultValue)
                                        // Worked example: bcvcv 50 with batMod 3 gives 50/3 =
                                        // 16.67, rounded half-up to two decimals. A batMod of 0
                                        // skips the division, and the plain defaultValue is sent
                                        // at 367 instead.
                                        if (outmodValue.compareTo(BigDecimal.ZERO) != 0) {
                                            json.put(
                                                "fieldValue",
                                                batcap.divide(outmodValue, 2, BigDecimal.ROUND_HALF_UP)
                                            )
                                            deviceCommands.put(json)
                                            // The entry is already appended, so continue skips
                                            // both the fallback fieldValue at 367 and the second
                                            // append at 370.
                                            continue
                                        }
                                    }
                                }
                            }
                        }
                        json.put("fieldValue", fieldValue)
                    }
                }
                deviceCommands.put(json)
            }
        } else {
            val currentFieldList = DeviceParamCache.currentParamMap()
            // Both keys must be present in the cache. Otherwise deviceCommands stays empty and an
            // empty array is sent.
            if (currentFieldList.containsKey("o2optmen") && currentFieldList.containsKey("o2optm")) {
                val mKey: String
                val mValue: String
                // These values come from DeviceParamCache, not from countSourceMap, even though
                // the caller's map is what selected this branch.
                val enableEntity = currentFieldList["o2optmen"]
                val modelEntity = currentFieldList["o2optm"]
                mKey = AppTools.textNull(modelEntity?.fieldName)
                mValue = AppTools.textNull(modelEntity?.defaultValue)
                // For example, o2optmen "0" sends "65535". o2optmen "1" with o2optm "3" sends "3".
                val fieldValue = if ("0" == enableEntity?.defaultValue) {
                    //o2optmen 为 "0" 时下发 65535
                    "65535"
                } else mValue
                val json = JSONObject()
                json.put("fieldName", mKey)
                // If modelEntity were null, these values would be null, and org.json's put removes
                // a key whose value is null.
                json.put("groupId", modelEntity?.groupId)
                json.put("useType", modelEntity?.useType)
                json.put("paramType", modelEntity?.paramType)
                json.put("dataHandlerType", modelEntity?.dataHandlerType)
                json.put("fieldValue", fieldValue)
                deviceCommands.put(json)
            }
        }
        params["deviceCommands"] = deviceCommands
        return apiCall.reqJsonPostList(
            ApiPaths.deviceCommandsPath(),
            params,
            DeviceCommResultEntity::class.java
        )
    }

    /**
     * 查询设备检查结果
     */
    fun getDeviceCheckResult(
        id: String
    ): Observable<DeviceCheckResultEntity> {
        // All values here are Strings, so the map is TreeMap<String, String>. An empty id leaves
        // the map empty.
        val params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id)) {
            params["id"] = id
        }
        return apiCall.reqJsonPost(
            ApiPaths.deviceCheckResultPath(),
            params,
            DeviceCheckResultEntity::class.java
        )
    }

    /**
     * Sends operation 2 for the device. deviceSn is omitted when it is null or empty.
     */
    fun requestDeviceReset(deviceSn: String?): Observable<DeviceCommResultEntity> {
        val params = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(deviceSn)) {
            params["deviceSn"] = deviceSn!!
        }
        params["operation"] = 2
        return apiCall.reqJsonPost(
            ApiPaths.deviceResetPath(),
            params,
            DeviceCommResultEntity::class.java
        )
    }

}
