/*
 * Posts a device network-configuration request, adding each of serial, password and time zone only
 * when it is non-empty.
 */
package app.api3

import android.text.TextUtils
import io.reactivex.Observable as ApiCall
import endpoint.ApiEndpoints as ApiPaths
import app.net.base.ApiBase
import com.android.module_core.util.encrypt.RSAUtils
import com.brirafen.solar.model.entity.DeviceCommResultEntity
import java.util.TreeMap

/**
 * 设备配网接口
 */
class DeviceConfigApi : ApiBase() {

  /**
   * 配网请求（密码经RSA加密）
   */
  fun configureDevice(deviceSn: String?, password: String?, timeZone: String?): ApiCall<DeviceCommResultEntity> {
    val search: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    if (!TextUtils.isEmpty(deviceSn)) search["deviceSn"] = deviceSn
    if (!TextUtils.isEmpty(password)) {
      // The password is replaced by its RSA-encrypted form before sending; a null result from
      // encrypt throws a NullPointerException here, so no request is built.
      val passwordRsa = RSAUtils.encrypt(password)!!
      search["password"] = passwordRsa
    }
    if (!TextUtils.isEmpty(timeZone)) search["timeZone"] = timeZone
    return apiCall.reqJsonPost(ApiPaths.deviceConfigPath(), search, DeviceCommResultEntity::class.java)
  }
}
