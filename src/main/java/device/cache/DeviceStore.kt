/*
 * Keeps the latest device messages in memory as raw JSON strings. Single text slots live in
 * StringBuilders, and param, device, channel, sensor and group messages live in maps keyed by
 * serial number. Callers fill these through the put and set methods, then read merged views
 * through the build methods, which parse each stored string and copy its keys into one JSONObject
 * so that later sources overwrite earlier ones. The getters hand out the live builders and maps,
 * so any caller can change the shared state directly, and the flag checks for pairing, type
 * filtering and packet completeness read the same stored text.
 */
package device.cache

import android.text.TextUtils
import com.android.module_core.BaseApplication
import com.android.module_core.R
import com.android.module_core.util.AppTools
import org.json.JSONObject

/**
 * @Note : 设备缓存资料
 */
object DeviceStore {
    /**
     * Filled by setKeyText; buildFullJson merges it into the full view of every serial number,
     * because this text is not keyed by serial number.
     */
    private val keyBuilder = run {
        StringBuilder()
    }
    /**
     * Holds the text last passed to setJsonValue; isTypeAllowed reads its Type and getCommVersion
     * its CommVer, and clearAll leaves it in place.
     */
    private val jsonBuilder = run {
        StringBuilder()
    }

    //当前连接设备信息
    private val deviceSnBuilder = run {
        StringBuilder()
    }
    /**
     * Replaced through setValueText, which putParamAndValue calls even when the serial number is
     * empty; isStudentPaired and getAlarmState read it.
     */
    private val valueBuilder = run {
        StringBuilder()
    }

    //最新获取控制器参数信息(都是最新的)
    private val paramMap = run {
        HashMap<String, String>()
    }
    /**
     * Each map keeps only the newest JSON text per serial number, because a put for an existing
     * key overwrites the old entry.
     */
    private val deviceMap = run {
        HashMap<String, String>()
    }
    private val channelMap = run {
        HashMap<String, String>()
    }
    private val sensorMap = run {
        HashMap<String, String>()
    }
    private val groupMap = run {
        HashMap<String, String>()
    }

    /**
     * Rebuilt by updateViewTime, which runs on every setJsonValue and setZoneText call.
     */
    private val timeBuilder = run {
        StringBuilder()
    }


    private val zoneTextBuilder = run {
        StringBuilder()
    }
    private val zoneBuilder = run {
        StringBuilder()
    }


    /**
     * @return 获取最新更新时间
     */
    fun getTimeBuilder(): StringBuilder {
        // Returns the shared builder itself, so appending to or clearing the result changes what
        // getTimeText reports.
        return timeBuilder
    }

    /**
     * 获取当前设备时区
     */
    fun getZone(): String {
        return getZoneBuilder().toString()
    }

    /**
     * 获取当前设备时区
     */
    fun getZoneBuilder(): StringBuilder {
        return zoneBuilder
    }

    /**
     * 获取当前设备时区
     */
    fun getZoneText(): String {
        return getZoneTextBuilder().toString()
    }

    /**
     * 获取当前设备时区
     */
    fun getZoneTextBuilder(): StringBuilder {
        return zoneTextBuilder
    }


    /**
     * 获取报文原始json数据
     */
    fun getKeyBuilder(): StringBuilder {
        return keyBuilder
    }

    /**
     * 获取报文Json数据
     */
    fun getJsonBuilder(): StringBuilder {
        return jsonBuilder
    }

    /**
     * 获取当前连接设备sn
     */
    fun getDeviceSnBuilder(): StringBuilder {
        return deviceSnBuilder
    }

    /**
     * 获取设备值报文信息
     */
    fun getValueBuilder(): StringBuilder {
        return valueBuilder
    }

    /**
     * Each map getter returns the backing HashMap, not a copy; writes made through it skip the
     * empty checks that putSensor and the other put methods apply.
     */
    fun getSensorMap(): MutableMap<String, String> {
        return sensorMap
    }

    fun getDeviceMap(): MutableMap<String, String> {
        return deviceMap
    }

    fun getChannelMap(): MutableMap<String, String> {
        return channelMap
    }

    fun getGroupMap(): MutableMap<String, String> {
        return groupMap
    }

    fun getParamMap(): MutableMap<String, String> {
        return paramMap
    }

    /**
     * 合并指定sn的全部报文json数据
     */
    fun buildFullJson(sn: String?): String {
        // An empty or null serial number gives an empty string rather than "{}".
        if (TextUtils.isEmpty(sn)) {
            return ""
        }
        // Merge order sets priority: device, sensor, key text, all groups, param, then channel. A
        // key present in both the device and channel messages therefore ends up with the channel
        // value, and group entries are merged for every serial number, not only sn.
        val fullObject = JSONObject()
        if (getDeviceMap().containsKey(sn)) {
            mergeJsonInto(fullObject, getDeviceMap()[sn])
        }
        if (getSensorMap().containsKey(sn)) {
            mergeJsonInto(fullObject, getSensorMap()[sn])
        }
        if (!TextUtils.isEmpty(getKeyText())) {
            mergeJsonInto(fullObject, getKeyText())
        }
        for (entry in getGroupMap().entries) {
            mergeJsonInto(fullObject, entry.value)
        }
        if (getParamMap().containsKey(sn)) {
            mergeJsonInto(fullObject, getParamMap()[sn])
        }
        if (getChannelMap().containsKey(sn)) {
            mergeJsonInto(fullObject, getChannelMap()[sn])
        }
        return fullObject.toString()
    }

    /**
     * 合并指定sn的Param与设备报文数据
     */
    fun buildDeviceJson(sn: String?): String {
        if (TextUtils.isEmpty(sn)) {
            return ""
        }
        val fullObject = JSONObject()
        // Param is merged before device here, so device values win on shared keys, the reverse of
        // buildFullJson.
        if (getParamMap().containsKey(sn)) {
            mergeJsonInto(fullObject, getParamMap()[sn])
        }
        if (getDeviceMap().containsKey(sn)) {
            mergeJsonInto(fullObject, getDeviceMap()[sn])
        }
        return fullObject.toString()
    }

    /**
     * 合并所有 Param 报文数据
     */
    fun buildParamJson(): String {
        val fullObject = JSONObject()
        // Param messages from every serial number are merged; when several share a key, the result
        // depends on HashMap iteration order.
        for (value in getParamMap().values) {
            mergeJsonInto(fullObject, value)
        }
        return fullObject.toString()
    }

    /**
     * Merges every group message, then every param message, so param values override group values
     * on the same key.
     */
    fun buildGroupAndParamJson(): String {
        val fullObject = JSONObject()
        for (entry in getGroupMap().entries) {
            mergeJsonInto(fullObject, entry.value)
        }
        for (entry in getParamMap().entries) {
            mergeJsonInto(fullObject, entry.value)
        }
        return fullObject.toString()
    }

    /**
     * 获取Group数据
     */
    fun mergeGroupJson(): String {
        // Unlike mergeJsonInto, keys are copied unchanged and values are read with getString. An
        // empty map gives "", while entries that all fail to parse give "{}".
        if (getGroupMap().isEmpty()) {
            return ""
        }
        val mergedJson = JSONObject()
        for (entry in getGroupMap().entries) {
            try {
                // A group string that is not valid JSON is skipped, and the remaining entries are
                // still merged.
                val data = JSONObject(entry.value)
                val keyIterator = data.keys()
                while (keyIterator.hasNext()) {
                    val key = keyIterator.next()
                    val value = data.getString(key)
                    if (!TextUtils.isEmpty(value)) {
                        mergedJson.put(key, value)
                    }
                }
            } catch (e: Exception) {
//                不采集
            }
        }
        return mergedJson.toString()
    }

    /**
     * 合并所有 Param、Channel 报文及指定sn的设备、传感器报文数据
     */
    fun buildMergedJson(sn: String?): String {
        if (TextUtils.isEmpty(sn)) {
            return ""
        }
        // 创建一个空的 JSONObject 用于合并所有数据
        val mergedJson = JSONObject()
        // Params and channels from every serial number go in first, then device and sensor for sn
        // only, so sn's sensor values override all earlier sources.
        for (value in getParamMap().values) {
            mergeJsonInto(mergedJson, value)
        }
        for (value in getChannelMap().values) {
            mergeJsonInto(mergedJson, value)
        }
        if (getDeviceMap().containsKey(sn)) {
            mergeJsonInto(mergedJson, getDeviceMap()[sn])
        }
        if (getSensorMap().containsKey(sn)) {
            mergeJsonInto(mergedJson, getSensorMap()[sn])
        }
        return mergedJson.toString()
    }

    /**
     * 判断sn是否有设备或传感器报文，且当前报文Type不是112、119、113
     */
    fun isTypeAllowed(sn: String?): Boolean {
        // HashMap.containsKey accepts null, so a null sn simply finds no entry.
        var hasMessage = false
        if (getSensorMap().containsKey(sn) || getDeviceMap().containsKey(sn)) {
            hasMessage = true
        }
        return try {
            // Type is read from the shared message JSON, not from the messages stored for sn. A
            // missing Type, a non-numeric Type or unparsable text returns false; with a device
            // message stored for sn, Type 101 gives true and Type 113 gives false.
            val json = JSONObject(getJsonText())
            val type = json.getInt("Type")
            hasMessage && type != 112 && type != 119 && type != 113
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 判断是否有绑定学生
     */
    fun isStudentPaired(): Boolean {
        val keyJson = getValueText()
        val groupJson = mergeGroupJson()
        val ParStuFlag = AppTools.jsonToKeyValue(keyJson, "ParStu")
        val SPStus = AppTools.jsonToKeyValue(keyJson, "SPStus")
        val DParEn = AppTools.jsonToKeyValue(groupJson, "DParEn")
        val MstSlv = AppTools.jsonToKeyValue(groupJson, "MstSlv")

        // SPStus decides alone when present; otherwise ParStu decides. Only when both are empty do
        // DParEn and MstSlv from the merged groups count, and then both must be "1".
        var isStudentPaired = false
        if (!TextUtils.isEmpty(SPStus)) {
            isStudentPaired = "1" == SPStus
        } else if (!TextUtils.isEmpty(ParStuFlag)) {
            // Dividing by 16 and taking the remainder by 16 isolates the second-lowest hex digit,
            // and pairing requires that digit to be 1. ParStu 16 gives 1, so true; 272 gives 17 %
            // 16 = 1, so true; 33 gives 2, so false.
            isStudentPaired = 1 == (AppTools.textToBigDecimal(
                ParStuFlag
            ).toInt() / 16 % 16)
        } else {
            if (!TextUtils.isEmpty(DParEn) && !TextUtils.isEmpty(MstSlv)) {
                isStudentPaired = "1" == DParEn && "1" == MstSlv
            }
        }
        return isStudentPaired
    }

    /**
     * 判断是否存在index与ttlPack相等的Group报文
     */
    fun hasMatchingTtlPack(): Boolean {
        // Returns true at the first group message whose index equals its ttlPack, e.g. index 3
        // with ttlPack 3. Entries that lack either field or do not parse as JSON are passed over.
        if (getGroupMap().isEmpty()) {
            return false
        }
        for (entry in getGroupMap().entries) {
            val jsonData = entry.value
            try {
                val json = JSONObject(jsonData)
                if (json.has("ttlPack") && json.has("index")) {
                    val ttlPack = json.getInt("ttlPack")
                    val index = json.getInt("index")
                    if (index == ttlPack) {
                        return true
                    }
                }
            } catch (e: Exception) {
//                不采集
            }
        }
        return false
    }

    /**
     * 辅助方法：将 source 的 JSON 合并到 target 中
     */
    fun mergeJsonInto(target: JSONObject?, jsonObject: String?) {
        // A null target or an empty source does nothing, and an unparsable source is dropped
        // silently.
        if (target == null || TextUtils.isEmpty(jsonObject)) {
            return
        }
        try {
            val source = JSONObject(jsonObject)
            val keys = source.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Each key is renamed through AppTools.converterToSpell, and its value is reread
                // from the original string by key. Pairs where either comes back empty are not
                // written, so an empty value never replaces what an earlier source put.
                val newKey = AppTools.converterToSpell(key)
                val value = AppTools.jsonToKeyValue(jsonObject, key)
                if (!TextUtils.isEmpty(newKey) && !TextUtils.isEmpty(value)) {
                    target.put(newKey, value)
                }
            }
        } catch (e: Exception) {
//            不采集
        }
    }

    /**
     * 清除报文及设备缓存数据
     */
    fun clearAll() {
        // Clears the value text, the key text and all five maps; the message JSON, current serial
        // number, zone, zone text and time text stay as they were.
        getValueBuilder().setLength(0)
        getKeyBuilder().setLength(0)
        getParamMap().clear()
        getDeviceMap().clear()
        getChannelMap().clear()
        getSensorMap().clear()
        getGroupMap().clear()
    }

    /**
     * 刷新界面更新时间文本
     */
    fun updateViewTime() {
        // Clearing first keeps repeated calls from piling up text. The result is the label, "："
        // and the formatted current time, followed by the zone text in full-width brackets when it
        // is set.
        getTimeBuilder().setLength(0)
        val time = StringBuffer(
            BaseApplication.getContext().getString(R.string.view_update_time)
        )
            .append("：").append(AppTools.parseDate(System.currentTimeMillis()))
        if (!TextUtils.isEmpty(getZoneTextBuilder().toString())) {
            time.append("（").append(getZoneTextBuilder().toString()).append("）")
        }
        getTimeBuilder().append(time)
    }

    fun putSensor(deviceSn: String, jsonValue: String) {
        // An empty serial number or empty JSON is ignored, leaving any earlier entry for that
        // serial number in place.
        if (TextUtils.isEmpty(deviceSn) || TextUtils.isEmpty(jsonValue)) {
            return
        }
        getSensorMap()[deviceSn] = jsonValue
    }

    fun putDevice(deviceSn: String, jsonValue: String) {
        if (TextUtils.isEmpty(deviceSn) || TextUtils.isEmpty(jsonValue)) {
            return
        }
        getDeviceMap()[deviceSn] = jsonValue
    }

    fun setKeyText(jsonValue: String) {
        // Emptying the builder before the check means an empty argument clears the slot; the other
        // set methods follow the same pattern.
        getKeyBuilder().setLength(0)
        if (!TextUtils.isEmpty(jsonValue)) {
            getKeyBuilder().append(jsonValue)
        }
    }

    fun setJsonValue(jsonValue: String) {
        getJsonBuilder().setLength(0)
        if (!TextUtils.isEmpty(jsonValue)) {
            getJsonBuilder().append(jsonValue)
        }
        // Refreshes the time text on every message, so the displayed time follows the latest
        // setJsonValue call.
        updateViewTime()
    }

    fun setValueText(jsonValue: String) {
        getValueBuilder().setLength(0)
        if (!TextUtils.isEmpty(jsonValue)) {
            getValueBuilder().append(jsonValue)
        }
    }

    fun putChannel(deviceSn: String, jsonValue: String) {
        if (TextUtils.isEmpty(deviceSn) || TextUtils.isEmpty(jsonValue)) {
            return
        }
        getChannelMap()[deviceSn] = jsonValue
    }

    fun putGroup(deviceSn: String, jsonValue: String) {
        if (TextUtils.isEmpty(deviceSn) || TextUtils.isEmpty(jsonValue)) {
            return
        }
        getGroupMap()[deviceSn] = jsonValue
    }

    fun putParamAndValue(deviceSn: String, jsonValue: String) {
        // The current serial number is replaced even when empty, and the value text is replaced
        // even when the param entry is skipped.
        getDeviceSnBuilder().setLength(0)
        getDeviceSnBuilder().append(deviceSn)
        if (!TextUtils.isEmpty(deviceSn) && !TextUtils.isEmpty(jsonValue)) {
            getParamMap()[deviceSn] = jsonValue
        }
        setValueText(jsonValue)
    }

    fun setZone(timeZone: String) {
        // Unlike setZoneText, this does not call updateViewTime; the time text shows only the zone
        // text, never this zone.
        getZoneBuilder().setLength(0)
        if (!TextUtils.isEmpty(timeZone)) {
            getZoneBuilder().append(timeZone)
        }
    }

    fun setZoneText(timeZone: String) {
        getZoneTextBuilder().setLength(0)
        if (!TextUtils.isEmpty(timeZone)) {
            getZoneTextBuilder().append(timeZone)
        }
        updateViewTime()
    }


    /**
     * 获取报文原始json数据
     */
    fun getKeyText(): String {
        return getKeyBuilder().toString()
    }

    /**
     * 获取报文Json数据
     */
    fun getJsonText(): String {
        return getJsonBuilder().toString()
    }

    /**
     * 设备值报文信息
     */
    fun getValueText(): String {
        return getValueBuilder().toString()
    }

    /**
     * 获取Sensor
     */
    fun getSensors(): MutableMap<String, String> {
        return getSensorMap()
    }

    /**
     * 获取Device
     */
    fun getDevices(): MutableMap<String, String> {
        return getDeviceMap()
    }

    /**
     * 获取报文Channel
     */
    fun getChannels(): MutableMap<String, String> {
        return getChannelMap()
    }

    /**
     * 获取报文Channel键值数据
     */
    fun getChannelField(sn: String?, parameterKey: String): String {
        // Returns "" when sn is empty, has no channel entry, its entry is not JSON or the entry
        // lacks parameterKey.
        if (!TextUtils.isEmpty(sn) && !getChannelMap().isEmpty() && getChannelMap()
                .containsKey(sn)
        ) {
            val jsonObject = getChannelMap()[sn]
            try {
                val json = JSONObject(jsonObject)
                if (json.has(parameterKey)) {
                    return json.getString(parameterKey)
                }
            } catch (e: Exception) {
                //            不采集
            }
        }
        return ""
    }

    fun getParams(): MutableMap<String, String> {
        return getParamMap()
    }

    /**
     * 获取设备值报文中的告警状态(warn)
     */
    fun getAlarmState(): String {
        return AppTools.jsonToKeyCaseValue(getValueText(), "warn")
    }


    /**
     * 获取报文中的CommVer
     */
    fun getCommVersion(): String {
        return AppTools.jsonToKeyCaseValue(getJsonBuilder().toString(), "CommVer")
    }

    /**
     * 获取当前通道类型
     */
    fun getChannelTypes(): Array<String> {
        // With several channel entries, each pass overwrites both slots, so the pair comes from
        // whichever entry the HashMap yields last. An empty map gives two empty strings.
        val types = arrayOf("", "")
        if (!getChannelMap().isEmpty()) {
            for (jsonData in getChannelMap().values) {
                types[0] = AppTools.jsonToKeyCaseValue(jsonData, "Type")
                types[1] = AppTools.jsonToKeyCaseValue(jsonData, "SubType")
            }
        }
        return types
    }


    /**
     * 获取当前sn通道类型
     */
    fun getTypesFor(sn: String?): Array<String> {
        val types = arrayOf("", "")
        val allOptions: MutableMap<String, String> = HashMap()
        // Sensors are added after channels, so for a serial number present in both maps, the
        // sensor message supplies the types; a missing field leaves its slot as "".
        allOptions.putAll(getChannelMap())
        allOptions.putAll(getSensorMap())
        if (allOptions.containsKey(sn)) {
            val jsonData = allOptions[sn]
            try {
                val json = JSONObject(jsonData)
                if (json.has("Type")) {
                    types[0] = AppTools.textNull(json.getString("Type"))
                }
                if (json.has("SubType")) {
                    types[1] = AppTools.textNull(json.getString("SubType"))
                }
            } catch (e: Exception) {
//                不采集
            }
        }
        return types
    }

    /**
     * 获取最新更新时间
     */
    fun getTimeText(): String {
        return getTimeBuilder().toString()
    }
}
