/*
 * Builds the "F" and "W" lists of FaultWanEntity for one device serial number from a cached JSON
 * file. The device's two type values select a package detail, whose alarm type key picks one
 * object in the file root. That object's "comm" entry is parsed first and its "diff" entry for the
 * model type is appended after it. One Gson instance is created on first use and shared by every
 * call.
 */
package app.download.cache

import com.android.module_core.util.AppTools
import com.android.module_core.util.FileUtils
import com.brirafen.solar.model.entity.FaultWanEntity
import com.brirafen.solar.model.entity.FaultWanRootEntity
import com.google.gson.Gson
import device.cache.DeviceStore
import org.json.JSONObject
import app.permission.ProductPackageCache
import java.io.File

object FaultWanLoader {

    private val gson by lazy { Gson() }

    /**
     * 根据设备SN从缓存文件加载 F / W 列表
     * 包含 comm（公共配置）与 diff（差异配置）
     */
    fun loadFaultAndWan(deviceSn: String): MutableMap<String, ArrayList<FaultWanEntity>> {
        // Returned unchanged when no package detail is found or the alarm key is absent, so
        // callers may get a map with no "F" or "W" key.
        val faultWanMap = HashMap<String, ArrayList<FaultWanEntity>>()

        // 获取设备的类型信息
        val types = DeviceStore.getTypesFor(deviceSn)
        val protoType = AppTools.textNull(types[0])
        val modelType = AppTools.textNull(types[1])
        val packageDetail = ProductPackageCache.getInstance().findPackageDetail(deviceSn, protoType, modelType) ?: return faultWanMap
        val alarmTypeKey = packageDetail.getAlarmTypeKey()

        val rootDir = FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_WAN_FAULT
        val jsonStr = FileUtils.getCacheZipDataFile(rootDir)

        try {
            val root = JSONObject(jsonStr)
            if (root.has(alarmTypeKey)) {
                val faultList = ArrayList<FaultWanEntity>()
                val wanList = ArrayList<FaultWanEntity>()
                // Both lists go into the map before any parsing, so entries added before a later
                // failure stay in the result.
                faultWanMap["F"] = faultList
                faultWanMap["W"] = wanList

                val fwObj = root.getJSONObject(alarmTypeKey)

                // 公共配置
                if (fwObj?.has("comm") == true) {
                    // The inner try lets a malformed comm block be skipped while diff is still
                    // read; a diff failure falls to the outer catch and keeps the comm entries.
                    try {
                        gson.fromJson(fwObj.getString("comm"), FaultWanRootEntity::class.java)?.let {
                            faultList.addAll(it.getFaultList())
                            wanList.addAll(it.getWanList())
                        }
                    } catch (_: Exception) {}
                }

                // 差异配置
                if (fwObj?.has("diff") == true) {
                    val diffObj = fwObj.getJSONObject("diff")
                    // Diff entries are keyed by model type and appended without removing
                    // duplicates: 3 comm faults plus 2 diff faults give an F list of 5, with the
                    // comm entries first.
                    if (diffObj?.has(modelType) == true) {
                        gson.fromJson(diffObj.getString(modelType), FaultWanRootEntity::class.java)?.let {
                            faultList.addAll(it.getFaultList())
                            wanList.addAll(it.getWanList())
                        }
                    }
                }
            }
        } catch (_: Exception) {}

        return faultWanMap
    }
}
