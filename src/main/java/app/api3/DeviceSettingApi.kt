/*
 * Sends device setting commands and status queries, each building a fresh sorted map of
 * parameters. Write calls post JSON and stamp the device's current default time zone from
 * AppTools, while the two status lookups use GET with string-valued maps. sendAuthCommand is the
 * only method that wraps its change in a deviceCommands array alongside version, timestamp and
 * oldVersion fields.
 */
package app.api3

import android.text.TextUtils
import io.reactivex.Observable as ApiCall
import endpoint.ApiEndpoints as ApiPaths
import app.net.base.ApiBase
import com.android.module_core.util.AppTools
import com.brirafen.solar.model.entity.SelfBuiltRegulationEntity
import java.util.TreeMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * 参数设置接口
 */
class DeviceSettingApi : ApiBase() {

  /**
   * 时区同步
   */
  fun syncTimeZone(deviceSn: String?): ApiCall<String> {
    val search: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    if (!TextUtils.isEmpty(deviceSn)) search["deviceSn"] = deviceSn
    val timeZone = AppTools.getCurrentDefaultTimeZone()
    search["timeZone"] = timeZone
    return apiCall.reqJsonPost(ApiPaths.timeZoneSyncPath(), search)
  }

  /**
   * 发送认证指令
   */
  fun sendAuthCommand(deviceSn: String?): ApiCall<Any> {
    val search: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    search["version"] = "1.0"
    // The timestamp is the current time in milliseconds when the map is built, not when the
    // Observable is subscribed.
    search["timestamp"] = System.currentTimeMillis()
    val timeZone = AppTools.getCurrentDefaultTimeZone()
    search["timeZone"] = timeZone
    if (!TextUtils.isEmpty(deviceSn)) search["deviceSn"] = deviceSn
    // A single command object is placed in the array, setting field auten to value "1" with
    // groupId, useType and dataHandlerType 0 and paramType 1.
    val array = JSONArray()
    val obj = JSONObject()
    obj.put("fieldName", "auten")
    obj.put("groupId", 0)
    obj.put("useType", 0)
    obj.put("paramType", 1)
    obj.put("dataHandlerType", 0)
    obj.put("fieldValue", "1")
    array.put(obj)
    search["deviceCommands"] = array
    search["oldVersion"] = 1
    return apiCall.reqJsonPost(ApiPaths.deviceCommandPath(), search, Any::class.java)
  }

  /**
   * 设备状态查询
   */
  fun queryDeviceStatus(deviceSn: String?): ApiCall<String> {
    val search = TreeMap<String?, String?>()
    if (!TextUtils.isEmpty(deviceSn)) search["deviceSn"] = deviceSn
    return apiCall.reqGet(ApiPaths.deviceStatusPath(), search)
  }

  /**
   * 查询自建调节参数
   */
  fun getSelfBuiltRegulation(deviceSn: String?): ApiCall<SelfBuiltRegulationEntity> {
    val search = TreeMap<String?, String?>()
    if (!TextUtils.isEmpty(deviceSn)) search["deviceSn"] = deviceSn
    return apiCall.reqGet(
      ApiPaths.selfBuiltRegulationPath(), search,
      SelfBuiltRegulationEntity::class.java
    )
  }

  /**
   * 设置设备上报间隔
   */
  fun setReportFrequency(deviceSn: String?, deviceSecret: String?, reportFreq: Int): ApiCall<Any> {
    val search: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    if (!TextUtils.isEmpty(deviceSn)) search["deviceSn"] = deviceSn
    // The device secret travels under the password key; the time zone and reportFreq are always
    // included.
    if (!TextUtils.isEmpty(deviceSecret)) search["password"] = deviceSecret
    val timeZone = AppTools.getCurrentDefaultTimeZone()
    search["timeZone"] = timeZone
    search["reportFreq"] = reportFreq
    return apiCall.reqJsonPost(ApiPaths.reportFrequencyPath(), search, Any::class.java)
  }
}
