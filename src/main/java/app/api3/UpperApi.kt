/*
 * Builds requests for remote firmware upgrades: the upgrade list, a single upgrade item, the
 * package list, and the paged remote-upgrade list. Each method fills a fresh sorted TreeMap with
 * only the non-empty filters and posts it through the inherited apiCall to a URL from
 * ApiEndpoints. Nullable string filters pass through AppTools.textNull before they are stored. The
 * two paged methods always send pageNum and pageSize, defaulting to 1 and 10. queryRemoteUpper
 * also merges a caller-supplied search map before adding its own keys.
 */
package app.api3

import android.text.TextUtils
import io.reactivex.Observable as ApiCall
import endpoint.ApiEndpoints
import app.net.base.ApiBase
import com.android.module_core.util.AppTools
import com.brirafen.solar.model.entity.RemotePackageItemRootEntity
import com.brirafen.solar.model.entity.RemoteUpperListEntity
import com.brirafen.solar.model.entity.RemoteUpperRootEntity
import com.brirafen.solar.model.entity.UpperItemRootEntity
import java.util.TreeMap

class UpperApi : ApiBase() {

    /**
     * 查询升级列表
     */
    fun queryUpgradeList(
        collectorSn: String?,
        collectorType: String?,
        deviceModel: String?,
        deviceSn: String?,
        firmwareName: String?,
        modId: String?,
        newVersion: String?,
        oldVersion: String?,
        type: String?,
        updatePackageInfoId: String?,
        useType: String?
    ): ApiCall<RemoteUpperListEntity> {
        val paramsMap = TreeMap<String, Any>()
        // All eleven filters follow the same rule: a null or empty argument leaves its key out, so
        // passing no filters sends an empty map.
        if (!TextUtils.isEmpty(collectorSn)) {
            paramsMap["collectorSn"] = AppTools.textNull(collectorSn)
        }
        if (!TextUtils.isEmpty(collectorType)) {
            paramsMap["collectorType"] = AppTools.textNull(collectorType)
        }
        if (!TextUtils.isEmpty(deviceModel)) {
            paramsMap["deviceModel"] = AppTools.textNull(deviceModel)
        }
        if (!TextUtils.isEmpty(deviceSn)) {
            paramsMap["deviceSn"] = AppTools.textNull(deviceSn)
        }
        if (!TextUtils.isEmpty(firmwareName)) {
            paramsMap["firmwareName"] = AppTools.textNull(firmwareName)
        }
        if (!TextUtils.isEmpty(modId)) {
            paramsMap["modId"] = AppTools.textNull(modId)
        }
        if (!TextUtils.isEmpty(newVersion)) {
            paramsMap["newVersion"] = AppTools.textNull(newVersion)
        }
        if (!TextUtils.isEmpty(oldVersion)) {
            paramsMap["oldVersion"] = AppTools.textNull(oldVersion)
        }
        if (!TextUtils.isEmpty(type)) {
            paramsMap["type"] = AppTools.textNull(type)
        }
        if (!TextUtils.isEmpty(updatePackageInfoId)) {
            paramsMap["updatePackageInfoId"] = AppTools.textNull(updatePackageInfoId)
        }
        if (!TextUtils.isEmpty(useType)) {
            paramsMap["useType"] = AppTools.textNull(useType)
        }
        return apiCall.reqJsonPost(ApiEndpoints.upgradeListUrl(), paramsMap, RemoteUpperListEntity::class.java)
    }

    /**
     * 远程升级
     */
    fun queryUpperItem(deviceSn: String): ApiCall<UpperItemRootEntity> {
        val paramsMap = TreeMap<String, Any>()
        // deviceSn cannot be null here, but an empty string still omits the key, and the request
        // then carries no filter.
        if (!TextUtils.isEmpty(deviceSn)) {
            paramsMap["deviceSn"] = deviceSn
        }
        return apiCall.reqJsonPost(ApiEndpoints.upperItemUrl(), paramsMap, UpperItemRootEntity::class.java)
    }

    /**
     * 远程升级
     */
    fun queryUpperItemByFilter(
        deviceSn: String, deviceModel: String,  useType: String
    ): ApiCall<UpperItemRootEntity> {
        val paramsMap = TreeMap<String, Any>()
        // Posts to the same endpoint as queryUpperItem. The only difference is that deviceModel
        // and useType can be added, each only when non-empty.
        if (!TextUtils.isEmpty(deviceSn)) {
            paramsMap["deviceSn"] = deviceSn
        }
        if (!TextUtils.isEmpty(deviceModel)) {
            paramsMap["deviceModel"] = deviceModel
        }
        if (!TextUtils.isEmpty(useType)) {
            paramsMap["useType"] = useType
        }
        return apiCall.reqJsonPost(ApiEndpoints.upperItemUrl(), paramsMap, UpperItemRootEntity::class.java)
    }

    /**
     * 列表
     */
    fun queryRemotePackages(
        deviceModel : String?,
        collectorType : String?,
        useType : String?,
        pageNum : Int = 1,
        pageSize : Int = 10
    ): ApiCall<RemotePackageItemRootEntity> {
        val paramsMap = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(deviceModel)) {
            paramsMap["deviceModel"] = AppTools.textNull(deviceModel)
        }
        if (!TextUtils.isEmpty(collectorType)) {
            paramsMap["collectorType"] = AppTools.textNull(collectorType)
        }
        if (!TextUtils.isEmpty(useType)) {
            paramsMap["useType"] = AppTools.textNull(useType)
        }
        // pageNum and pageSize are sent on every call, even with no filters. Their defaults give
        // the first 10 packages.
        paramsMap["pageNum"] = pageNum
        paramsMap["pageSize"] = pageSize
        return apiCall.reqJsonPost(ApiEndpoints.remotePackagesUrl(), paramsMap, RemotePackageItemRootEntity::class.java)
    }

    /**
     * 远程升级列表
     */
    fun queryRemoteUpper(
        searchMap: TreeMap<String, Any>,
        deviceSn : String,
        pageNum : Int = 1,
        pageSize : Int = 10
    ): ApiCall<RemoteUpperRootEntity> {
        val paramsMap = TreeMap<String, Any>()
        // searchMap is copied first, so deviceSn, pageNum and pageSize written after it override
        // any matching keys. For example, a searchMap holding pageSize=50, called with the
        // default, sends 10. An empty deviceSn leaves any deviceSn already in searchMap in place.
        paramsMap.putAll(searchMap)
        if (!TextUtils.isEmpty(deviceSn)) {
            paramsMap["deviceSn"] = deviceSn
        }
        paramsMap["pageNum"] = pageNum
        paramsMap["pageSize"] = pageSize
        return apiCall.reqJsonPost(ApiEndpoints.remoteUpperUrl(), paramsMap, RemoteUpperRootEntity::class.java)
    }

}
