/*
 * Builds request parameters for user, service-package and Bluetooth-manager queries and
 * assignments, then posts them as JSON through the inherited apiCall. Paged list methods merge any
 * caller filters first and then set keywords, pageNum and pageSize, so those fixed keys override
 * duplicates. Package assignment goes through two endpoints: one user by plain id, or several
 * users by a JSON array of ids.
 */
package app.api3

import android.text.TextUtils
import io.reactivex.Observable as ApiCall
import endpoint.ApiEndpoints as ApiPaths
import app.net.base.ApiBase
import com.android.module_core.util.AppTools
import com.brirafen.solar.model.entity.BleManagerHistoryRootEntity
import com.brirafen.solar.model.entity.BleManagerRootEntity
import com.brirafen.solar.model.entity.RemoteUpperListEntity
import com.brirafen.solar.model.entity.TerminalUserRootListEntity
import java.util.TreeMap
import org.json.JSONArray

/**
 * 用户接口
 */
class UserApi : ApiBase() {

  /**
   * 用户查询
   */
  fun queryUser(id: String?): ApiCall<Any> {
    val search: MutableMap<String, Any> = TreeMap()
    // The map holds non-null values, so the id is asserted non-null after the emptiness check.
    if (!TextUtils.isEmpty(id)) search["id"] = id!!
    return apiCall.reqJsonPost(ApiPaths.queryUserPath(), search, Any::class.java)
  }

  /**
   * 服务包分页查询
   */
  fun listPackages(search: TreeMap<String, Any>, pageNum: Int, keywords: String): ApiCall<BleManagerHistoryRootEntity> {
    val data: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    data.putAll(search)
    if (!TextUtils.isEmpty(keywords)) data["keywords"] = keywords
    data["pageNum"] = pageNum
    data["pageSize"] = pageSize
    return apiCall.reqJsonPost(ApiPaths.packagePagePath(), data, BleManagerHistoryRootEntity::class.java)
  }

  /**
   * 查询用户列表
   */
  fun listPackageUsers(pageNum: Int, packageId: String?, keywords: String): ApiCall<TerminalUserRootListEntity> {
    val search: MutableMap<String, Any> = TreeMap()
    // keywords is sent even when empty, unlike listPackages, where an empty keyword is left out.
    search["keywords"] = keywords
    if (!TextUtils.isEmpty(packageId)) search["updatePackageCombinatId"] =
      packageId!!
    search["pageNum"] = pageNum
    search["pageSize"] = pageSize
    return apiCall.reqJsonPost(ApiPaths.packageUserListPath(), search, TerminalUserRootListEntity::class.java)
  }

  /**
   * 查询终端用户列表
   */
  fun listTerminalUsers(pageNum: Int, keywords: String): ApiCall<TerminalUserRootListEntity> {
    val search: MutableMap<String, Any> = TreeMap()
    // As in listPackageUsers, keywords is always sent, so an empty string reaches the server as an
    // empty field.
    search["keywords"] = keywords
    search["pageNum"] = pageNum
    search["pageSize"] = pageSize
    return apiCall.reqJsonPost(ApiPaths.terminalUserListPath(), search, TerminalUserRootListEntity::class.java)
  }

  /**
   * 修改单个用户的服务包id
   */
  fun assignUserPackage(packageId: String?, userId: String?): ApiCall<Any> {
    val search: MutableMap<String, Any> = TreeMap()
    if (!TextUtils.isEmpty(packageId)) search["updatePackageCombinatId"] =
      packageId!!
    if (!TextUtils.isEmpty(userId)) search["userId"] = userId!!
    return apiCall.reqJsonPost(ApiPaths.assignUserPackagePath(), search, Any::class.java)
  }

  /**
   * 保存用户
   */
  fun saveUserJson(jsonMap: TreeMap<String, Any>): ApiCall<Any> {
    val search: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    // The caller's entries are copied into a map with nullable key and value types before posting,
    // leaving the caller's map unchanged.
    search.putAll(jsonMap)
    return apiCall.reqJsonPost(ApiPaths.saveUserPath(), search, Any::class.java)
  }

  /**
   * 多用户的服务包分配
   */
  fun assignUsersToPackage(packageId: String?, userIdList: List<String>): ApiCall<Any> {
    val search: TreeMap<String, Any> = TreeMap()
    if (!TextUtils.isEmpty(packageId)) search["updatePackageCombinatId"] =
      packageId!!
    // With an empty list the userId key is omitted; otherwise each id passes through
    // AppTools.textNull into a JSON array, so two ids become a two-element array.
    if (userIdList.size > 0) {
      val array = JSONArray()
      for (id in userIdList) array.put(AppTools.textNull(id))
      search["userId"] = array
    }
    return apiCall.reqJsonPost(ApiPaths.assignUsersPackagePath(), search, Any::class.java)
  }

  /**
   * 蓝牙管理分页查询
   */
  fun listBleManagers(
    search: TreeMap<String, Any>, userId: String,
    keywords: String, pageNum: Int,
  ): ApiCall<BleManagerRootEntity> {
    val params: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    params.putAll(search)
    // userId and keywords override same-named caller filters only when non-empty, while the paging
    // keys always override.
    if (!TextUtils.isEmpty(userId)) params["userId"] = userId
    if (!TextUtils.isEmpty(keywords)) params["keywords"] = keywords
    params["pageNum"] = pageNum
    params["pageSize"] = pageSize
    return apiCall.reqJsonPost(ApiPaths.bleManagerPagePath(), params, BleManagerRootEntity::class.java)
  }

  /**
   * 用户详情查询
   */
  fun queryUserDetail(id: String): ApiCall<RemoteUpperListEntity> {
    // The id is formatted into the URL path, and the JSON body is an empty map.
    val search: Map<String, Any> = TreeMap()
    return apiCall.reqJsonPost(
      String.format(ApiPaths.userDetailPathFormat(), id),
      search, RemoteUpperListEntity::class.java
    )
  }
}
