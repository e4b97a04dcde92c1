/*
 * Builds request bodies for electricity-list, device, serial-number and sales-user searches, and
 * returns each one as an Observable from the inherited apiCall. Each method fills a new TreeMap,
 * which iterates its keys in sorted order. It adds optional fields only when their text is
 * non-empty, then posts the map as JSON to a path from ApiPaths. The electricity methods copy the
 * caller's filter map first and then write paging, keywords and a timestamp over it. No state is
 * kept between calls.
 */
package app.api3

import android.text.TextUtils
import com.android.module_core.util.AppTools
import com.brirafen.solar.model.entity.DeviceSearchRootEntity
import com.brirafen.solar.model.entity.ElectricityRootEntity
import com.brirafen.solar.model.entity.SaleUserRootEntity
import com.brirafen.solar.model.entity.SearchSNRootEntity
import app.net.base.ApiBase
import io.reactivex.Observable as ApiCall
import endpoint.ApiEndpoints as ApiPaths
import java.util.TreeMap

class ElectricitySearchApi : ApiBase() {
    fun getElectricityPage(
        pageNum: Int,
        primaryName: String,
        search: TreeMap<String, Any>
    ): ApiCall<ElectricityRootEntity> {
        // A new map is used so the keys added here never change the caller's search TreeMap.
        val map = TreeMap<String, Any>()
        // The caller's filters go in first so the fixed keys written below replace any entries
        // with the same name; a search map holding pageSize=50 still sends 10.
        map.putAll(search)
        map["pageSize"] = 10
        map["pageNum"] = pageNum
        // TextUtils.isEmpty is true for null or an empty string, so an empty primaryName leaves
        // any keywords value that came from search in place.
        if (!TextUtils.isEmpty(primaryName)) {
            map["keywords"] = primaryName
        }
        // This is the device's local time in the pattern "yyyy-MM-dd HH:mm:ss", taken when the
        // request is built.
        val nowTime = AppTools.parseConciseDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        map["nowTime"] = nowTime
        // Posts to the page endpoint; the other electricity variants below use the list or query
        // paths instead.
        return apiCall.reqJsonPost(
            ApiPaths.electricityPageUrl(),
            map, ElectricityRootEntity::class.java
        )
    }


    fun searchDeviceSn(plantId: String, deviceSn: String, isIb: Boolean): ApiCall<SearchSNRootEntity> {
        val map = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(plantId)) {
            map["plantId"] = plantId
        }
        if (!TextUtils.isEmpty(deviceSn)) {
            map["deviceSn"] = deviceSn
        }
        // deviceType is only ever sent as "IB"; when isIb is false the key is left out rather than
        // sent empty.
        if (isIb) {
            map["deviceType"] = "IB"
        }
        map["pageNum"] = 1
        // The page size is the pageSize property rather than a literal, while most other searches
        // here fix 10 or 100.
        map["pageSize"] = pageSize
        return apiCall.reqJsonPost(
            ApiPaths.searchDeviceSnUrl(),
            map, SearchSNRootEntity::class.java
        )
    }


    fun searchSaleUsers(countryId: String, realName: String): ApiCall<SaleUserRootEntity> {
        val map = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(countryId)) {
            map["countryId"] = countryId
        }
        if (!TextUtils.isEmpty(realName)) {
            map["realName"] = realName
        }
        // Always asks for the first page of at most 10 users; later pages cannot be requested.
        map["pageNum"] = 1
        map["pageSize"] = 10
        return apiCall.reqJsonPost(
            ApiPaths.saleUserUrl(),
            map, SaleUserRootEntity::class.java
        )
    }


    fun getElectricityByPlant(userCode: String?): ApiCall<ElectricityRootEntity> {
        val map = TreeMap<String, Any>()
        map["pageSize"] = 10
        // pageNum is sent here as the string "1", while the other methods send an Int.
        map["pageNum"] = "1"
        if (!TextUtils.isEmpty(userCode)) {
            // The !! cannot throw because isEmpty returned false, which rules out null; the value
            // goes under the plantId key.
            map["plantId"] = userCode!!
        }
        return apiCall.reqJsonPost(
            ApiPaths.electricityListUrl(),
            map, ElectricityRootEntity::class.java
        )
    }

    /**
     * Builds the same body as getElectricityPage, but with a caller-chosen page size and posted to
     * the list endpoint.
     */
    fun getElectricityPageWithSize(pageNum: Int, pageSize: Int, primaryName: String, search: TreeMap<String, Any>): ApiCall<ElectricityRootEntity> {
        val map = TreeMap<String, Any>()
        map.putAll(search)
        map["pageSize"] = pageSize
        map["pageNum"] = pageNum
        if (!TextUtils.isEmpty(primaryName)) {
            map["keywords"] = primaryName
        }
        val nowTime = AppTools.parseConciseDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        map["nowTime"] = nowTime
        return apiCall.reqJsonPost(
            ApiPaths.electricityListUrl(),
            map, ElectricityRootEntity::class.java
        )
    }


    /**
     * Identical to getElectricityPageWithSize with pageSize fixed at 10, posting to the same list
     * endpoint.
     */
    fun getElectricityPageByKeywords(pageNum: Int, primaryName: String, search: TreeMap<String, Any>): ApiCall<ElectricityRootEntity> {
        val map = TreeMap<String, Any>()
        map.putAll(search)
        map["pageSize"] = 10
        map["pageNum"] = pageNum
        if (!TextUtils.isEmpty(primaryName)) {
            map["keywords"] = primaryName
        }
        val nowTime = AppTools.parseConciseDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        map["nowTime"] = nowTime
        return apiCall.reqJsonPost(
            ApiPaths.electricityListUrl(),
            map, ElectricityRootEntity::class.java
        )
    }


    /**
     * Builds the same body as getElectricityPage but posts it to the query endpoint.
     */
    fun getElectricityPageByQuery(pageNum: Int, primaryName: String, search: TreeMap<String, Any>): ApiCall<ElectricityRootEntity> {
        val map = TreeMap<String, Any>()
        map.putAll(search)
        map["pageSize"] = 10
        map["pageNum"] = pageNum
        if (!TextUtils.isEmpty(primaryName)) {
            map["keywords"] = primaryName
        }
        val nowTime = AppTools.parseConciseDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        map["nowTime"] = nowTime
        return apiCall.reqJsonPost(
            ApiPaths.electricityQueryUrl(),
            map, ElectricityRootEntity::class.java
        )
    }

    fun searchDevicesByModel(deviceModel: String): ApiCall<DeviceSearchRootEntity> {
        val map = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(deviceModel)) {
            map["deviceModel"] = deviceModel
        }
        // Fetches one page of up to 100 devices; an empty model sends only the paging keys.
        map["pageSize"] = 100
        map["pageNum"] = 1
        return apiCall.reqJsonPost(
            ApiPaths.deviceSearchUrl(),
            map, DeviceSearchRootEntity::class.java
        )
    }

    fun searchDevicesByTypeAndModel(deviceType: String, deviceModel: String): ApiCall<DeviceSearchRootEntity> {
        val map = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(deviceType)) {
            map["deviceType"] = deviceType
        }
        if (!TextUtils.isEmpty(deviceModel)) {
            map["deviceModel"] = deviceModel
        }
        // Paging matches searchDevicesByModel, and each empty filter is simply omitted.
        map["pageSize"] = 100
        map["pageNum"] = 1
        return apiCall.reqJsonPost(
            ApiPaths.deviceSearchUrl(),
            map, DeviceSearchRootEntity::class.java
        )
    }

    /**
     * Searches serial numbers by keyword on a separate endpoint, paged like searchDeviceSn with
     * pageNum 1 and the pageSize property.
     */
    fun searchSnByKeywords(keywords: String): ApiCall<SearchSNRootEntity> {
        val map = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(keywords)) {
            map["keywords"] = keywords
        }
        map["pageNum"] = 1
        map["pageSize"] = pageSize
        return apiCall.reqJsonPost(
            ApiPaths.searchSnUrl(),
            map, SearchSNRootEntity::class.java
        )
    }
}
