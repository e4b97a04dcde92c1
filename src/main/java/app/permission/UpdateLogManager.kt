/*
 * Holds the state of one BLE firmware upgrade session in a single shared object. init loads the
 * package entity whose file id it is given, unzips its archive and maps each extracted file to the
 * upgrade items it serves. It also picks the expected type codes. The device's JSON readings reach
 * the string builders through the set*Json methods. getUpperItem compares each package's version
 * with those readings and names the next item to upgrade, and markUpperItem records items already
 * done. buildUpdateLog turns the same state into a report map. init must run first, because
 * getPackageList and the report look the entity up by the file id that init stores.
 */
package app.permission

import android.text.TextUtils
import android.util.Log
import app.ble.BleManagerDownRepository
import com.android.module_core.util.AppTools
import com.android.module_core.util.FileUtils
import com.android.module_core.util.LogUtil
import com.brirafen.solar.model.entity.BlePackageEntity
import com.brirafen.solar.ui.all.activity.mine.BleUpperActivity
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.TreeMap

/**
 * All state lives in this one object, so every caller sees the same session until init,
 * clearJsonValues or clearUpperItems resets parts of it.
 */
object UpdateLogManager {
    /**
     * The package entity is looked up again through this repository in init, getPackageList and
     * buildUpdateLog, not cached here.
     */
    val manager by lazy { BleManagerDownRepository() }
    /**
     * Keys are extracted file names cut before their last dot, and init matches them against each
     * package's updatePackageInfoId.
     */
    val fileMap by lazy { hashMapOf<String, File?>() }
    /**
     * Each package file is stored under both its normal item and its _NONE or Error_None_Data_Co
     * partner, so getUpperFile returns the same file for either item.
     */
    val upperFileMap by lazy { hashMapOf<BleUpperActivity.UpperItem, File?>() }
    /**
     * Only the keys matter, since markUpperItem only stores true. init leaves this map alone; only
     * clearUpperItems empties it.
     */
    val upperItems by lazy { hashMapOf<BleUpperActivity.UpperItem, Boolean>() }
    /**
     * Holds the DevSN taken from the first base JSON. setDeviceJson uses it to accept only
     * readings from the same device.
     */
    val deviceSnBuilder by lazy { StringBuilder() }
    /**
     * Expected type code, chosen in init from the package list. getUpperItem checks it against the
     * device's "Type".
     */
    val typeCodeBuilder by lazy { StringBuilder() }
    val subTypeCodeBuilder by lazy { StringBuilder() }
    /**
     * Holds the file id passed to init and serves as the key for every findByFileId lookup.
     */
    val managerSn by lazy { StringBuilder() }
    /**
     * Holds the first non-empty wifi JSON, which later setWifiJson calls cannot replace. Only
     * clearing or updateJsonValues replaces it.
     */
    val wifiJsonBuilder by lazy { StringBuilder() }
    val baseJsonBuilder by lazy { StringBuilder() }
    /**
     * Holds the latest version JSON, overwritten on every setVersionJson call.
     */
    val versionJsonBuilder by lazy { StringBuilder() }
    /**
     * Holds the latest device JSON whose DevSN matched, used as the current source of M1SwVer,
     * M2SwVer and DSwVer.
     */
    val masterJsonBuilder by lazy { StringBuilder() }


    //清空json值
    fun clearJsonValues() {
        // Type codes, managerSn and the file maps are kept, so the package list and the upgrade
        // files stay usable after this call.
        wifiJsonBuilder.setLength(0)
        versionJsonBuilder.setLength(0)
        baseJsonBuilder.setLength(0)
        masterJsonBuilder.setLength(0)
        deviceSnBuilder.setLength(0)
    }

    //清空升级状态值
    fun clearUpperItems() {
        upperItems.clear()
    }

    /**
     * Promotes the latest readings to the baseline. A non-empty version JSON replaces the wifi
     * JSON and a non-empty master JSON replaces the base JSON, while an empty one leaves its old
     * baseline in place.
     */
    fun updateJsonValues() {
        val versionJson = versionJsonBuilder.toString()
        if (!TextUtils.isEmpty(versionJson)) {
            wifiJsonBuilder.setLength(0)
            wifiJsonBuilder.append(versionJson)
        }
        val jsonMaster = masterJsonBuilder.toString()
        if (!TextUtils.isEmpty(jsonMaster)) {
            baseJsonBuilder.setLength(0)
            baseJsonBuilder.append(jsonMaster)
        }
    }

    /**
     * Resets every session field except upperItems, then rebuilds the file maps and type codes for
     * the given file id. A null or empty id leaves managerSn empty.
     */
    fun init(fileId: String?) {
        wifiJsonBuilder.setLength(0)
        versionJsonBuilder.setLength(0)
        baseJsonBuilder.setLength(0)
        masterJsonBuilder.setLength(0)
        typeCodeBuilder.setLength(0)
        subTypeCodeBuilder.setLength(0)
        deviceSnBuilder.setLength(0)
        fileMap.clear()
        upperFileMap.clear()
        managerSn.setLength(0)
        if (!TextUtils.isEmpty(fileId)) {
            managerSn.append(fileId)
        }
        val entity = manager.findByFileId(managerSn.toString())
        if (entity != null) {
            //解压包
            val zipFile = File(entity.downFilePath!!)
            if (zipFile.exists()) {
                Log.d(
                    UpdateLogManager::class.java.simpleName,
                    "压缩包：${entity.downFilePath}"
                )
                // Each call extracts into a new subfolder named by buildFileName under the cache
                // zip-out directory.
                val directFile = File(FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_ZIP_OUT)
                if (!directFile.exists()) {
                    directFile!!.mkdirs()
                }
                val file = File(directFile, FileUtils.buildFileName())
                if (!file.exists()) {
                    file.mkdirs()
                }
                FileUtils.unZip(zipFile, file)
                // Only top-level entries are mapped. For example, "A1.bin" gets the key "A1", a
                // name without a dot keeps the whole name, and a later file with the same key
                // replaces an earlier one.
                if (file.listFiles() != null && file.listFiles().size > 0) {
                    val listFile = file.listFiles()
                    for (f in listFile) {
                        val realName =
                            AppTools.textNull(f!!.name).substringBeforeLast(".")
                        // fileName is used only in the log line below.
                        val fileName =
                            AppTools.textNull(f!!.name)
                                .replace(".zip", "")
                                .replace(".ZIP", "")
                                .replace(".bin_ota_BLE", "")
                        Log.d(
                            UpdateLogManager::class.java.simpleName,
                            "解压：${fileName!!}"
                        )
                        fileMap.put(realName!!, f)
                    }
                }
            }
        }

        //拼接TypeCode , 需要区分Co和其他版本,模块和主板之分
        val coTypeCodeBuilder = StringBuilder()
        val coSubTypeCodeBuilder = StringBuilder()
        val typeCodeBuilderTemp = StringBuilder()
        val subTypeCodeBuilderTemp = StringBuilder()
        val list = getPackageList()
        for (pac in list) {
            val pacName = AppTools.textNull(pac.updatePackageInfoId)
            // A package with no extracted file of that name gets no upperFileMap entry, so
            // getUpperFile returns null for its items.
            if (fileMap.containsKey(pacName)) {
                val file = fileMap.get(pacName)
                if (file != null && file.exists()) {
                    // isCoVersion is tested first, so a package flagged as both CO and master is
                    // filed only under the CO items.
                    if (pac.isCoVersion) {
                        upperFileMap.put(BleUpperActivity.UpperItem.CO, file)
                        upperFileMap.put(BleUpperActivity.UpperItem.Error_None_Data_Co, file)
                    } else if (pac.isMaster()) {
                        upperFileMap.put(BleUpperActivity.UpperItem.M1SwVer, file)
                        upperFileMap.put(BleUpperActivity.UpperItem.M1SwVer_NONE, file)
                    } else if (pac.isM2SwVer) {
                        upperFileMap.put(BleUpperActivity.UpperItem.M2SwVer, file)
                        upperFileMap.put(BleUpperActivity.UpperItem.M2SwVer_NONE, file)
                    } else if (pac.isDSwVer) {
                        upperFileMap.put(BleUpperActivity.UpperItem.DSwVer, file)
                        upperFileMap.put(BleUpperActivity.UpperItem.DSwVer_NONE, file)
                    }
                }
            }
            val typeCode = AppTools.textNull(pac.typeCode)
            val subTypeCode = AppTools.textNull(pac.subTypeCode)
            if (!TextUtils.isEmpty(typeCode)) {
                if (pac.isCoVersion) {
                    coTypeCodeBuilder.setLength(0)
                    coTypeCodeBuilder.append(typeCode)
                } else {
                    typeCodeBuilderTemp.setLength(0)
                    typeCodeBuilderTemp.append(typeCode)
                }
            }
            if (!TextUtils.isEmpty(subTypeCode)) {
                if (pac.isCoVersion) {
                    coSubTypeCodeBuilder.setLength(0)
                    coSubTypeCodeBuilder.append(subTypeCode)
                } else {
                    subTypeCodeBuilderTemp.setLength(0)
                    subTypeCodeBuilderTemp.append(subTypeCode)
                }
            }
        }
        typeCodeBuilder.setLength(0)
        subTypeCodeBuilder.setLength(0)
        // The CO codes are used only when both non-CO codes are empty. For example, a non-CO
        // typeCode "T" with an empty subTypeCode gives typeCode "T" and an empty subTypeCode, not
        // the CO one.
        if (TextUtils.isEmpty(typeCodeBuilderTemp.toString()) && TextUtils.isEmpty(subTypeCodeBuilderTemp.toString())) {
            //都为空,使用wifi的值
            typeCodeBuilder.append(coTypeCodeBuilder.toString())
            subTypeCodeBuilder.append(coSubTypeCodeBuilder.toString())
        } else {
            typeCodeBuilder.append(typeCodeBuilderTemp.toString())
            subTypeCodeBuilder.append(subTypeCodeBuilderTemp.toString())
        }
        LogUtil.d("初始化。。。")
    }

    /**
     * The first non-empty value wins. Later calls are ignored until the builder is cleared or
     * updateJsonValues refills it.
     */
    fun setWifiJson(jsonValue: String) {
        if (TextUtils.isEmpty(wifiJsonBuilder.toString()) && !TextUtils.isEmpty(jsonValue)) {
            wifiJsonBuilder.append(jsonValue)
        }
    }

    /**
     * Stores the base JSON only once per session and appends the DevSN from that same payload.
     */
    fun setBaseJson(baseJsonValue: String) {
        if (TextUtils.isEmpty(baseJsonBuilder.toString()) && !TextUtils.isEmpty(baseJsonValue)) {
            baseJsonBuilder.append(baseJsonValue)
            val devJsonDevSN = AppTools.jsonToKeyCaseValue(baseJsonValue, "DevSN")
            if (!TextUtils.isEmpty(devJsonDevSN)) {
                deviceSnBuilder.append(devJsonDevSN)
            }
        }
    }

    /**
     * Collapses each pair to one key: CO or Error_None_Data_Co records CO, and
     * M1SwVer/M1SwVer_NONE, M2SwVer/M2SwVer_NONE and DSwVer/DSwVer_NONE record the first name of
     * each pair. Any other item is recorded as it is, so marking M2SwVer_NONE makes getUpperItem
     * skip the M2SwVer package.
     */
    fun markUpperItem(upperItem: BleUpperActivity.UpperItem) {
        if (BleUpperActivity.UpperItem.CO != upperItem && BleUpperActivity.UpperItem.Error_None_Data_Co != upperItem) {
            if (BleUpperActivity.UpperItem.M1SwVer != upperItem && BleUpperActivity.UpperItem.M1SwVer_NONE != upperItem) {
                if (BleUpperActivity.UpperItem.M2SwVer != upperItem && BleUpperActivity.UpperItem.M2SwVer_NONE != upperItem) {
                    if (BleUpperActivity.UpperItem.DSwVer != upperItem && BleUpperActivity.UpperItem.DSwVer_NONE != upperItem) {
                        upperItems.put(upperItem, true)
                    } else {
                        upperItems.put(BleUpperActivity.UpperItem.DSwVer, true)
                    }
                } else {
                    upperItems.put(BleUpperActivity.UpperItem.M2SwVer, true)
                }
            } else {
                upperItems.put(BleUpperActivity.UpperItem.M1SwVer, true)
            }
        } else {
            upperItems.put(BleUpperActivity.UpperItem.CO, true)
        }
    }

    /**
     * Always overwrites, so an empty value clears the version JSON.
     */
    fun setVersionJson(jsonValue: String) {
        versionJsonBuilder.setLength(0)
        if (!TextUtils.isEmpty(jsonValue)) {
            versionJsonBuilder.append(jsonValue)
        }
    }


    /**
     * The payload is kept only when a DevSN is already stored and equals this payload's DevSN. A
     * reading before setBaseJson or from another device is ignored.
     */
    fun setDeviceJson(baseJsonValue: String) {
        if (!TextUtils.isEmpty(baseJsonValue)) {
            val devJsonSN = AppTools.jsonToKeyCaseValue(baseJsonValue, "DevSN")
            if (!TextUtils.isEmpty(deviceSnBuilder.toString())
                && deviceSnBuilder.toString().equals(devJsonSN)
            ) {
                masterJsonBuilder.setLength(0)
                masterJsonBuilder.append(baseJsonValue)
            }
        }
    }

    fun getVersionJsonString(): String {
        return versionJsonBuilder.toString()
    }

    /**
     * Checks run in order. An empty wifi JSON gives Error_None_Data, and a type mismatch gives
     * Error_Matcher. Otherwise the first package in list order that is unmarked and whose reading
     * is missing or differs decides the result.
     */
    fun getUpperItem(): BleUpperActivity.UpperItem {
        if (TextUtils.isEmpty(wifiJsonBuilder.toString())) {
            return BleUpperActivity.UpperItem.Error_None_Data
        }
        //验证typeCode/subTypeCode是否正确
        if (hasNonCoPackage() && !TextUtils.isEmpty(baseJsonBuilder.toString())) {
            val typeCode = typeCodeBuilder.toString()
            val subTypeCode = subTypeCodeBuilder.toString()
            val jsonBaseType = AppTools.jsonToKeyValue(baseJsonBuilder.toString(), "Type")
            val jsonBaseSubType = AppTools.jsonToKeyValue(baseJsonBuilder.toString(), "SubType")
            if (!TextUtils.isEmpty(typeCode)
                && !TextUtils.isEmpty(subTypeCode)
                && !TextUtils.isEmpty(jsonBaseType)
                && !TextUtils.isEmpty(jsonBaseSubType)
            ) {
                if (!TextUtils.equals(typeCode, jsonBaseType) || !TextUtils.equals(
                        subTypeCode,
                        jsonBaseSubType
                    )
                ) {
                    return BleUpperActivity.UpperItem.Error_Matcher
                }
            }
        }
        // Current versions come from the version JSON and the master JSON, not from the wifi and
        // base baselines.
        val wifiVersion = versionJsonBuilder.toString()
        val baseVersion = masterJsonBuilder.toString()
        val wifiV = AppTools.jsonToKeyValue(wifiVersion, "v")
        val m1SwVer = AppTools.jsonToKeyValue(baseVersion, "M1SwVer")
        val m2SwVer = AppTools.jsonToKeyValue(baseVersion, "M2SwVer")
        val dSwVer = AppTools.jsonToKeyValue(baseVersion, "DSwVer")
        val useList = getPackageList()
        for (packageEntity in useList) {
            val version = AppTools.textNull(packageEntity.version)
            // A package with an empty version never yields an item.
            if (!TextUtils.isEmpty(version)) {
                if (packageEntity.isCoVersion) {
                    if (!upperItems.containsKey(BleUpperActivity.UpperItem.CO)) {
                        if (TextUtils.isEmpty(wifiVersion)) {
                            return BleUpperActivity.UpperItem.Error_None_Data_Co
                        }
                        // Example: a CO package "1.2" with version JSON v "1.1" returns CO until
                        // markUpperItem(CO) is called, after which this package is skipped.
                        if (!version.equals(wifiV)) {
                            return BleUpperActivity.UpperItem.CO
                        }
                    }
                } else {
                    if (packageEntity.isMaster()) {
                        if (!upperItems.containsKey(BleUpperActivity.UpperItem.M1SwVer)) {
                            if (TextUtils.isEmpty(baseVersion)) {
                                return BleUpperActivity.UpperItem.M1SwVer_NONE
                            }
                            if (!version.equals(m1SwVer)) {
                                return BleUpperActivity.UpperItem.M1SwVer
                            }
                        }
                    } else if (packageEntity.isM2SwVer) {
                        if (!upperItems.containsKey(BleUpperActivity.UpperItem.M2SwVer)) {
                            if (TextUtils.isEmpty(baseVersion)) {
                                return BleUpperActivity.UpperItem.M2SwVer_NONE
                            }
                            if (!version.equals(m2SwVer)) {
                                return BleUpperActivity.UpperItem.M2SwVer
                            }
                        }

                    } else if (packageEntity.isDSwVer) {
                        if (!upperItems.containsKey(BleUpperActivity.UpperItem.DSwVer)) {
                            if (TextUtils.isEmpty(baseVersion)) {
                                return BleUpperActivity.UpperItem.DSwVer_NONE
                            }
                            if (!version.equals(dSwVer)) {
                                return BleUpperActivity.UpperItem.DSwVer
                            }
                        }
                    }
                }
            }
        }
        // Returned when every package is marked, versionless, matched or of none of the four
        // kinds. An empty package list also ends here.
        return BleUpperActivity.UpperItem.NEW
    }

    fun hasUpperItem(upperItem: BleUpperActivity.UpperItem): Boolean {
        return upperItems.containsKey(upperItem)
    }

    fun getMasterJsonString(): String {
        return masterJsonBuilder.toString()
    }

    fun getDeviceSnString(): String {
        return deviceSnBuilder.toString()
    }

    fun getWifiJsonString(): String {
        return wifiJsonBuilder.toString()
    }

    fun getBaseJsonString(): String {
        return baseJsonBuilder.toString()
    }

    /**
     * Missing-data items map to Error_None_Data and upgrade items to UpperNext. Error_None_Data
     * and Error_Matcher from getUpperItem fall through to UpperCommError.
     */
    fun getUpperResult(): BleUpperActivity.UpperResult {
        val upper = getUpperItem()
        if (BleUpperActivity.UpperItem.Error_None_Data_Co == upper
            || BleUpperActivity.UpperItem.M1SwVer_NONE == upper
            || BleUpperActivity.UpperItem.M2SwVer_NONE == upper
            || BleUpperActivity.UpperItem.DSwVer_NONE == upper
        ) {
            return BleUpperActivity.UpperResult.Error_None_Data
        }else if (BleUpperActivity.UpperItem.CO == upper
            || BleUpperActivity.UpperItem.M1SwVer == upper
            || BleUpperActivity.UpperItem.M2SwVer == upper
            || BleUpperActivity.UpperItem.DSwVer == upper
        ) {
            return BleUpperActivity.UpperResult.UpperNext
        } else if (BleUpperActivity.UpperItem.NEW == upper) {
            return BleUpperActivity.UpperResult.UpperSuccess
        }
        return BleUpperActivity.UpperResult.UpperCommError
    }

    /**
     * 获取升级文件
     * @param upperItem 升级项
     */
    fun getUpperFile(upperItem: BleUpperActivity.UpperItem): File? {
        // Returns null for an item that init did not register.
        if (upperFileMap.containsKey(upperItem)) {
            return upperFileMap.get(upperItem)
        }
        return null
    }

    /**
     * Returns true at the first package not flagged isVersionCo, and false for an empty list.
     */
    fun hasNonCoPackage(): Boolean {
        val datas = getPackageList()
        for (model in datas) {
            if (!model.isVersionCo) {
                return true
            }
        }
        return false
    }

    /**
     * 获取升级包列表
     *  初始化UpdateLogManager.init()
     */
    fun getPackageList(): MutableList<BlePackageEntity> {
        // Builds a new list on each call, so callers may change it without touching the entity.
        // The list is empty before init or when no entity matches.
        val entity = manager.findByFileId(managerSn.toString())
        val list = mutableListOf<BlePackageEntity>()
        if (entity != null && entity.packageCombinatRealtionInfoVOS != null && entity.packageCombinatRealtionInfoVOS!!.size > 0) {
            for (pack in entity.packageCombinatRealtionInfoVOS!!) {
                list.add(pack)
            }
        }
        return list
    }

    /**
     * 生成升级日志参数
     *   初始化UpdateLogManager.init()
     */
    fun buildUpdateLog(result: Int): TreeMap<String, Any>? {
        // The map is sorted by key. It stays empty when neither wifi nor base JSON was received,
        // and the method never returns null.
        val map = TreeMap<String, Any>()
        if (TextUtils.isEmpty(wifiJsonBuilder.toString()) && TextUtils.isEmpty(baseJsonBuilder.toString())) {
            return map
        }
        map.put("result", result)

        // Entity fields are added only if the entity is still found. updateTime is the current
        // time in milliseconds.
        val fileEntity = manager.findByFileId(managerSn.toString())
        if (fileEntity != null) {
            map.put("updatePackageCombinatId", AppTools.textNull(fileEntity.id))
            map.put("updateTime", System.currentTimeMillis())
            map.put("updateVersion", AppTools.textNull(fileEntity.updateVersion))
            map.put("versionName", AppTools.textNull(fileEntity.versionName))
        }
        val wifiSN = AppTools.jsonToKeyValue(wifiJsonBuilder.toString(), "wifiSN")
        // Takes the base JSON's DevSN and passes the master JSON's DevSN to textNullValue as the
        // alternative.
        val deviceSN = AppTools.textNullValue(AppTools.jsonToKeyValue(baseJsonBuilder.toString(), "DevSN"),
            AppTools.jsonToKeyValue(masterJsonBuilder.toString(), "DevSN"))
        val baseType = AppTools.jsonToKeyValue(baseJsonBuilder.toString(), "Type")
        val masterType = AppTools.jsonToKeyValue(masterJsonBuilder.toString(), "Type")
        val baseSubType = AppTools.jsonToKeyValue(baseJsonBuilder.toString(), "SubType")
        val masterSubType = AppTools.jsonToKeyValue(masterJsonBuilder.toString(), "SubType")

        val wifiV = AppTools.jsonToKeyValue(wifiJsonBuilder.toString(), "v")
        // wifiV is read from the baseline and cofV from the latest version JSON. Comparing the two
        // shows whether the upgrade changed the version.
        val cofV = AppTools.jsonToKeyValue(versionJsonBuilder.toString(), "v")
        val m1SwVer = AppTools.jsonToKeyValue(baseJsonBuilder.toString(), "M1SwVer")
        val m1SwVerMaster = AppTools.jsonToKeyValue(masterJsonBuilder.toString(), "M1SwVer")
        val m2SwVer = AppTools.jsonToKeyValue(baseJsonBuilder.toString(), "M2SwVer")
        val m2SwVerMaster = AppTools.jsonToKeyValue(masterJsonBuilder.toString(), "M2SwVer")
        val dSwVer = AppTools.jsonToKeyValue(baseJsonBuilder.toString(), "DSwVer")
        val dSwVerMaster = AppTools.jsonToKeyValue(masterJsonBuilder.toString(), "DSwVer")

        val updateBluetoothLogDetails = JSONArray()
        //将包的结果写入
        val useList = getPackageList()
        for (pack in useList) {
            val version = AppTools.textNull(pack.version)
            val dataJson = JSONObject()
            dataJson.put("version", AppTools.textNull(version))
            dataJson.put("useType", AppTools.textNull(pack.useType))
            dataJson.put("updatePackageInfoId", AppTools.textNull(pack.id))

            if (pack.isCoVersion) {
                dataJson.put("deviceSn", wifiSN)
                // Example: a package at "2.0" gets 1 when the baseline v is "1.0" and the latest
                // is "2.0", 2 when both are "2.0", and 0 when the latest is "1.0". With no
                // baseline v the entry has no result key.
                if (!TextUtils.isEmpty(wifiV)) {
                    //模块升级、无需升级、不升级（1:升级，0:没有升级，2：版本一致）。
                    if (upperItems.containsKey(BleUpperActivity.UpperItem.CO)) {
                        dataJson.put("result", 1)
                    } else if (!version.equals(wifiV) && version.equals(cofV)) {
                        //升级成功
                        dataJson.put("result", 1)
                    } else if (version.equals(wifiV) && version.equals(cofV)) {
                        dataJson.put("result", 2)
                    } else {
                        dataJson.put("result", 0)
                    }
                }
            } else {
                dataJson.put("deviceSn", deviceSN)
                // An item marked by markUpperItem counts as 1 whatever the readings say.
                if (pack.isMaster()) {
                    //模块升级、无需升级、不升级（1:升级，0:没有升级，2：版本一致）。
                    if (upperItems.containsKey(BleUpperActivity.UpperItem.M1SwVer)) {
                        dataJson.put("result", 1)
                    } else if (TextUtils.isEmpty(m1SwVer)) {
                        if (version.equals(m1SwVerMaster)) {
                            //升级成功
                            dataJson.put("result", 1)
                        } else {
                            dataJson.put("result", 0)
                        }
                    } else if (!version.equals(m1SwVer) && version.equals(m1SwVerMaster)) {
                        //升级成功
                        dataJson.put("result", 1)
                    } else if (version.equals(m1SwVer) && version.equals(m1SwVerMaster)) {
                        dataJson.put("result", 2)
                    } else {
                        dataJson.put("result", 0)
                    }
                } else if (pack.isM2SwVer) {
                    //模块升级、无需升级、不升级（1:升级，0:没有升级，2：版本一致）。
                    if (upperItems.containsKey(BleUpperActivity.UpperItem.M2SwVer)) {
                        dataJson.put("result", 1)
                    } else if (TextUtils.isEmpty(m2SwVer)) {
                        if (version.equals(m2SwVerMaster)) {
                            //升级成功
                            dataJson.put("result", 1)
                        } else {
                            dataJson.put("result", 0)
                        }
                    } else if (!version.equals(m2SwVer) && version.equals(m2SwVerMaster)) {
                        //升级成功
                        dataJson.put("result", 1)
                    } else if (version.equals(m2SwVer) && version.equals(m2SwVerMaster)) {
                        dataJson.put("result", 2)
                    } else {
                        dataJson.put("result", 0)
                    }
                } else if (pack.isDSwVer) {
                    //模块升级、无需升级、不升级（1:升级，0:没有升级，2：版本一致）。
                    if (upperItems.containsKey(BleUpperActivity.UpperItem.DSwVer)) {
                        dataJson.put("result", 1)
                    } else if (TextUtils.isEmpty(dSwVer)) {
                        if (version.equals(dSwVerMaster)) {
                            //升级成功
                            dataJson.put("result", 1)
                        } else {
                            dataJson.put("result", 0)
                        }
                    } else if (!version.equals(dSwVer) && version.equals(dSwVerMaster)) {
                        //升级成功
                        dataJson.put("result", 1)
                    } else if (version.equals(dSwVer) && version.equals(dSwVerMaster)) {
                        dataJson.put("result", 2)
                    } else {
                        dataJson.put("result", 0)
                    }
                }
            }
            updateBluetoothLogDetails.put(dataJson)
        }
        //将设备数据写入
        val updateBluetoothLogDevices = JSONArray()
        //模块数据
        val coDataJson = JSONObject()
        // The CO device entry is always built; its deviceType falls back to "CO" through
        // textNullValue when the cache has no model.
        val model = ProductPackageCache.getInstance().findPackageDetail(wifiSN, "", "")
        coDataJson.put("deviceSn", wifiSN)
        coDataJson.put("deviceModel", AppTools.textNull(model?.deviceModel))
        coDataJson.put("deviceType", AppTools.textNullValue(model?.deviceType, "CO"))
        coDataJson.put("moduleVersion", AppTools.textNull(wifiV))
        val dHwVer = AppTools.jsonToKeyValue(baseJsonBuilder.toString(), "DHwVer")
        //非CO的情况下
        if (hasNonCoPackage()) {
            if (!TextUtils.isEmpty(deviceSN)) {
                val mainJson = JSONObject()
                val dataModel = ProductPackageCache.getInstance().findPackageDetail(deviceSN,
                    typeCodeBuilder.toString(), subTypeCodeBuilder.toString())
                mainJson.put("deviceSn", deviceSN)
                mainJson.put("deviceType", AppTools.textNull(dataModel?.deviceType))
                mainJson.put("deviceModel", AppTools.textNull(dataModel?.deviceModel))
                // Type values are tried from the master JSON, then the base JSON, then the session
                // type code.
                mainJson.put("typeCode",
                    AppTools.textNullValue(AppTools.textNullValue(masterType, baseType), typeCodeBuilder.toString()))
                mainJson.put("subTypeCode",
                    AppTools.textNullValue(AppTools.textNullValue(masterSubType, baseSubType), subTypeCodeBuilder.toString()))
                mainJson.put("controlVersion", AppTools.textNull(m1SwVer))
                mainJson.put("controlVersion2", AppTools.textNull(m2SwVer))
                mainJson.put("displayVersion", AppTools.textNull(dSwVer))
                mainJson.put("firmwareVersion", AppTools.textNull(dHwVer))
                updateBluetoothLogDevices.put(mainJson)
            }
        }
        // The main device entry, if any, comes first and the CO entry always comes last.
        updateBluetoothLogDevices.put(coDataJson)
        map.put("updateBluetoothLogDetails", updateBluetoothLogDetails)
        map.put("updateBluetoothLogDevices", updateBluetoothLogDevices)
        return map
    }

}
