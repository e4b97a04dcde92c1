/*
 * Builds parameter maps for device-list, warning, binding, layout, dictionary and device-edit
 * requests and hands them to the inherited apiCall, which returns an Observable per call. Each
 * method starts from a fresh TreeMap, so keys are kept in sorted order, and optional values are
 * added only when TextUtils.isEmpty is false. Three methods share the device page endpoint and
 * differ only in scope, deviceType and which identifier filters them. Most calls post JSON;
 * removeDevice posts a form and listHomeLayouts expects a list.
 */
package app.api3

import android.text.TextUtils
import io.reactivex.Observable as ApiCall
import endpoint.ApiEndpoints as ApiPaths
import app.download.cache.UserSession
import app.net.base.ApiBase
import com.android.module_core.BaseApplication
import com.android.module_core.common.MyPreference
import com.android.module_core.util.AppTools
import com.brirafen.solar.model.entity.DeviceBaseRootEntity
import com.brirafen.solar.model.entity.DeviceSnSearchRootEntity
import com.brirafen.solar.model.entity.DictionaryRootEntity
import com.brirafen.solar.model.entity.WarringRootListEntity
import com.brirafen.solar.ui.rescue.model.entity.HomeLayoutEnableRootEntity
import java.util.TreeMap

/**
 * 设备列表接口
 */
class DeviceListApi : ApiBase() {

  /**
   * 故障信息列表
   */
  fun listWarnings(searchMap: TreeMap<String?, Any?>, plantId: String?,
                   keywords: String?, pageNum: Int?): ApiCall<WarringRootListEntity> {
    val params = TreeMap<String?, Any?>()
    // Caller filters are copied first, so the paging, plant and keyword entries set afterwards
    // replace any matching keys.
    params.putAll(searchMap)
    params["pageSize"] = pageSize
    // pageNum is nullable; passing null throws a NullPointerException before any request is built.
    params["pageNum"] = pageNum!!
    if (!TextUtils.isEmpty(plantId)) params["plantId"] = plantId
    if (!TextUtils.isEmpty(keywords)) params["keywords"] = keywords
    return apiCall.reqJsonPost(ApiPaths.warningListPath(), params, WarringRootListEntity::class.java)
  }

  /**
   * 设备分页（scope 0）
   */
  fun listDevices(search: TreeMap<String?, Any?>, keywords: String?, pageNum: Int): ApiCall<DeviceBaseRootEntity> {
    val params = TreeMap<String?, Any?>()
    params.putAll(search)
    params["pageSize"] = pageSize
    params["pageNum"] = pageNum
    // Scope 0 with the caller's filters; listDevicesByScope sends scope 1 and listPlantDevices
    // scope 0 with deviceType ALL, all on the same page endpoint.
    params["scope"] = 0
    if (!TextUtils.isEmpty(keywords)) params["keywords"] = keywords
    return apiCall.reqJsonPost(ApiPaths.devicePagePath(), params, DeviceBaseRootEntity::class.java)
  }

  /**
   * 设备绑定
   */
  fun bindDevice(plantId: String?, sn: String?, code: String?, alias: String?): ApiCall<Any> {
    val search: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    if (!TextUtils.isEmpty(plantId)) search["plantId"] = plantId
    if (!TextUtils.isEmpty(sn)) search["deviceSn"] = sn
    if (!TextUtils.isEmpty(code)) search["checkCode"] = code
    if (!TextUtils.isEmpty(alias)) search["alias"] = alias
    return apiCall.reqJsonPost(ApiPaths.bindDevicePath(), search, Any::class.java)
  }

  /**
   * 设备分页（scope 1）
   */
  fun listDevicesByScope(deviceSn: String?, nowDeviceType: String?, pageNum: Int): ApiCall<DeviceBaseRootEntity> {
    val search: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    search["pageSize"] = pageSize
    search["pageNum"] = pageNum
    // deviceType is fixed to ALL, while the caller's type travels separately as nowDeviceType.
    search["deviceType"] = "ALL"
    search["scope"] = 1
    if (!TextUtils.isEmpty(deviceSn)) search["deviceSn"] = deviceSn
    if (!TextUtils.isEmpty(nowDeviceType)) search["nowDeviceType"] = nowDeviceType
    return apiCall.reqJsonPost(ApiPaths.devicePagePath(), search, DeviceBaseRootEntity::class.java)
  }

  /**
   * 首页布局
   */
  fun listHomeLayouts(deviceSn: String?, cardType: String): ApiCall<List<HomeLayoutEnableRootEntity>> {
    val search: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    if (!TextUtils.isEmpty(deviceSn)) search["deviceSn"] = deviceSn
    // useType is always set, even when cardType is empty, and the response is parsed as a list of
    // layout entries.
    search["useType"] = cardType
    return apiCall.reqJsonPostList(
      ApiPaths.homeLayoutPath(), search,
      HomeLayoutEnableRootEntity::class.java
    )
  }

  /**
   * 设备删除
   */
  fun removeDevice(id: String?): ApiCall<Any> {
    val search: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    if (!TextUtils.isEmpty(id)) search["id"] = id
    // Sent as a form post rather than JSON; with an empty id the map is sent with no fields.
    return apiCall.reqFormPost(ApiPaths.removeDevicePath(), search, Any::class.java)
  }

  /**
   * 字典下拉项
   */
  fun getDictionary(usePage: String): ApiCall<DictionaryRootEntity> {
    val search: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    // The dictionary code is fixed; only usePage varies between callers.
    search["code"] = "127"
    search["usePage"] = usePage
    return apiCall.reqJsonPost(ApiPaths.dictionaryPath(), search, DictionaryRootEntity::class.java)
  }

  /**
   * 设备别名更新
   */
  fun updateAlias(id: String?, alias: String?): ApiCall<Any> {
    val search: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    if (!TextUtils.isEmpty(id)) search["id"] = id
    val urlAlias = AppTools.textNull(alias)
    // alias is always written after passing through AppTools.textNull, whereas id is dropped when
    // empty.
    search["alias"] = urlAlias
    return apiCall.reqJsonPost(ApiPaths.updateAliasPath(), search, Any::class.java)
  }

  /**
   * 电站下所有设备
   */
  fun listPlantDevices(plantId: String?, pageNum: Int): ApiCall<DeviceBaseRootEntity> {
    val search: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    search["pageNum"] = pageNum
    search["scope"] = 0
    search["pageSize"] = pageSize
    search["deviceType"] = "ALL"
    if (!TextUtils.isEmpty(plantId)) search["plantId"] = plantId
    return apiCall.reqJsonPost(ApiPaths.devicePagePath(), search, DeviceBaseRootEntity::class.java)
  }

  /**
   * SN/MAC 查询
   */
  fun searchDeviceSn(keywords: String?, deviceType: String?): ApiCall<DeviceSnSearchRootEntity> {
    val search: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    if (!TextUtils.isEmpty(keywords)) search["keywords"] = keywords
    if (!TextUtils.isEmpty(deviceType)) search["deviceType"] = deviceType
    search["pageSize"] = pageSize
    // The page number is a fixed string, so only the first page of matches is requested.
    search["pageNum"] = "1"
    // Outside staging builds the stored organisation code is read from preferences and added as
    // orgCode, even when the stored value is null.
    if (!UserSession.isStagingBuild()) {
      val orgCode: Any? = MyPreference.getInstance().getPreferenceData(
        BaseApplication.context,
        MyPreference.Companion.USER_ORG_CODE
      )
      search["orgCode"] = orgCode
    }
    return apiCall.reqJsonPost(ApiPaths.deviceSnSearchPath(), search, DeviceSnSearchRootEntity::class.java)
  }

  /**
   * 设备操作
   */
  fun updateStatus(id: String?, status: String?): ApiCall<Any> {
    val search: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    if (!TextUtils.isEmpty(id)) search["id"] = id
    if (!TextUtils.isEmpty(status)) search["status"] = status
    return apiCall.reqJsonPost(ApiPaths.updateStatusPath(), search, Any::class.java)
  }
}
