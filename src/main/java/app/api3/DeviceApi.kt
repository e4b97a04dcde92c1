/*
 * Builds request parameters for device lookups and sends them through the inherited apiCall, each
 * method returning an Observable of the parsed entity or a String. Optional identifiers are added
 * only when TextUtils.isEmpty is false, and the info queries stamp a dateStr produced by
 * AppTools.parseDate. getDeviceInfo and getDeviceByDate share one endpoint and differ only in
 * which date they format and whether a result class is given.
 */
package app.api3

import android.text.TextUtils
import io.reactivex.Observable as ApiCall
import endpoint.ApiEndpoints as ApiPaths
import app.net.base.ApiBase
import com.android.module_core.util.AppTools
import com.brirafen.solar.model.entity.AiSwitchRootEntity
import com.brirafen.solar.model.entity.DeviceBaseEntity
import com.brirafen.solar.model.entity.TemplateIconRootEntity
import java.util.TreeMap
import org.json.JSONArray

/**
 * 设备接口
 */
class DeviceApi : ApiBase() {

  /**
   * AI开关
   */
  fun getAiSwitch(deviceSn: String?): ApiCall<AiSwitchRootEntity> {
    val search = TreeMap<String?, String?>()
    // The serial number goes into the URL path through the format string, so the query map stays
    // empty.
    val urlDeviceSn = AppTools.textNull(deviceSn)
    return apiCall.reqGet(
      String.format(ApiPaths.aiSwitchPathFormat(), urlDeviceSn),
      search, AiSwitchRootEntity::class.java
    )
  }

  /**
   * 设备图标列表
   */
  fun listDeviceIcons(plantId: String?, deviceSn: String?, icons: List<String?>?, pageNum: Int): ApiCall<TemplateIconRootEntity> {
    val search: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    if (!TextUtils.isEmpty(plantId)) search["plantId"] = plantId
    if (!TextUtils.isEmpty(deviceSn)) search["deviceSn"] = deviceSn
    // A null or empty icon list leaves out the icons key; otherwise the names are copied in list
    // order into a JSON array.
    if (icons != null && !icons.isEmpty()) {
      val array = JSONArray()
      for (s in icons) array.put(s)
      search["icons"] = array
    }
    val dateStr: String = AppTools.parseDate(System.currentTimeMillis())
    search["dateStr"] = dateStr
    search["pageNum"] = pageNum
    search["pageSize"] = pageSize
    return apiCall.reqJsonPost(ApiPaths.deviceIconListPath(), search, TemplateIconRootEntity::class.java)
  }

  /**
   * 设备详情查询
   */
  fun getDeviceInfo(deviceSn: String?, deviceTypeValue: String): ApiCall<DeviceBaseEntity> {
    val search: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    if (!TextUtils.isEmpty(deviceSn)) search["deviceSn"] = deviceSn
    if (!TextUtils.isEmpty(deviceTypeValue)) search["deviceType"] = deviceTypeValue
    val dateStr: String = AppTools.parseDate(System.currentTimeMillis())
    search["dateStr"] = dateStr
    return apiCall.reqJsonPost(ApiPaths.deviceInfoPath(), search, DeviceBaseEntity::class.java)
  }

  /**
   * 按日期查询设备信息
   */
  fun getDeviceByDate(deviceSn: String?, date: Long, deviceType: String): ApiCall<String> {
    val search: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    if (!TextUtils.isEmpty(deviceSn)) search["deviceSn"] = deviceSn
    if (!TextUtils.isEmpty(deviceType)) search["deviceType"] = deviceType
    // Unlike getDeviceInfo, the date comes from the caller's millisecond timestamp rather than the
    // current time.
    val dateStr: String = AppTools.parseDate(date)
    search["dateStr"] = dateStr
    return apiCall.reqJsonPost(ApiPaths.deviceInfoPath(), search)
  }
}
