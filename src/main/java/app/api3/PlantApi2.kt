/*
 * Builds the request parameters for plant, terminal-user, climate and device-operation endpoints
 * and passes them to the inherited apiCall, which returns an RxJava Observable under the ApiCall
 * alias. Each method starts a fresh TreeMap, so keys are kept sorted by name and no state is
 * shared between calls. Optional string arguments are added only when TextUtils.isEmpty is false,
 * so null and "" both leave the key out. The endpoint URL comes from ApiEndpoints.
 */
package app.api3

import android.text.TextUtils
import io.reactivex.Observable as ApiCall
import endpoint.ApiEndpoints
import app.net.base.ApiBase
import com.android.module_core.util.AppTools
import com.brirafen.solar.model.entity.ClimateEntity
import com.brirafen.solar.model.entity.PlantRootEntity
import com.brirafen.solar.model.entity.TerminalUserRootListEntity
import org.json.JSONArray
import java.util.TreeMap

class PlantApi2 : ApiBase() {


    /**
     * @param value 为 true 时使用详情接口，否则使用基础接口
     */
    fun queryPlantInfo(id: String?, value: Boolean): ApiCall<Any> {
        val paramsMap = TreeMap<String, Any>()
        // Both branches build the same map. Only the endpoint differs: the detail URL when value
        // is true, the basic one otherwise.
        return if (value) {
            if (!TextUtils.isEmpty(id)) {
                // TextUtils.isEmpty is true for null, so the !! is reached only with a non-empty
                // id.
                paramsMap["plantId"] = id!!
            }
            apiCall.reqFormPost(ApiEndpoints.plantInfoDetailUrl(), paramsMap, Any::class.java)
        } else {
            if (!TextUtils.isEmpty(id)) {
                paramsMap["plantId"] = id!!
            }
            apiCall.reqFormPost(ApiEndpoints.plantInfoUrl(), paramsMap, Any::class.java)
        }
    }

    fun getPlantById(id: String?): ApiCall<Any> {
        val paramsMap = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(id)) {
            // This endpoint takes the key "id", not the "plantId" used by the other methods here.
            paramsMap["id"] = id!!
        }
        return apiCall.reqFormPost(ApiEndpoints.plantByIdUrl(), paramsMap, Any::class.java)
    }

    /**
     * 查询终端用户
     */
    fun queryTerminalUsers(id: String?, keywords: String?, pageNum: Int): ApiCall<TerminalUserRootListEntity> {
        val paramsMap = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(id)) {
            paramsMap["plantId"] = id!!
        }
        if (!TextUtils.isEmpty(keywords)) {
            paramsMap["keywords"] = keywords!!
        }
        // The page size comes from ApiBase. pageNum is sent exactly as given, with no range check.
        paramsMap["pageSize"] = DEFAULT_PAGE_SIZE
        paramsMap["pageNum"] = pageNum
        return apiCall.reqJsonPost(
            ApiEndpoints.terminalUsersUrl(), paramsMap, TerminalUserRootListEntity::class.java
        )
    }

    /**
     * 获取气候
     */
    fun queryClimate(plantId: String?): ApiCall<ClimateEntity> {
        val paramsMap = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(plantId)) {
            paramsMap["plantId"] = plantId!!
        }
        return apiCall.reqJsonPost(ApiEndpoints.climateUrl(), paramsMap, ClimateEntity::class.java)
    }

    fun queryUserPlants(plantIds: List<String>?, userId: String): ApiCall<Any> {
        val paramsMap = TreeMap<String, Any>()
        val array = JSONArray()
        // A null or empty list leaves out the "plantId" key entirely. Otherwise the key holds a
        // JSONArray, not a single string.
        if (plantIds != null && plantIds.size > 0) {
            for (plantId in plantIds) {
                // Each element passes through AppTools.textNull before it goes into the array, and
                // the list order is kept.
                array.put(AppTools.textNull(plantId))
            }
            paramsMap["plantId"] = array
        }
        // userId has a non-null type, but an empty string still leaves the key out.
        if (!TextUtils.isEmpty(userId)) {
            paramsMap["userId"] = userId
        }
        return apiCall.reqJsonPost(ApiEndpoints.userPlantsUrl(), paramsMap, Any::class.java)
    }

    fun queryPlantByDate(plantId: String?): ApiCall<PlantRootEntity> {
        val paramsMap = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(plantId)) {
            try {
                // The id is sent as a Long. For example, "12" becomes 12L. Text that is not a
                // number, such as "abc", throws inside the try and is ignored, so the request is
                // sent without plantId.
                val id = plantId?.toLong()
                paramsMap["plantId"] = id!!
            } catch (e: Exception) {
            }
        }
        // The date string is built from the device clock at the moment of the call, using the
        // format AppTools.parseDate produces.
        val now = AppTools.parseDate(System.currentTimeMillis())
        paramsMap["currentDateStr"] = now
        return apiCall.reqJsonPost(ApiEndpoints.plantByDateUrl(), paramsMap, PlantRootEntity::class.java)
    }


    fun queryDeviceOperation(deviceSn: String?): ApiCall<Any> {
        val paramsMap = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(deviceSn)) {
            paramsMap["deviceSn"] = deviceSn!!
        }
        // "operation" is always sent as 6, whether or not deviceSn is present.
        paramsMap["operation"] = 6
        return apiCall.reqJsonPost(ApiEndpoints.deviceOperationUrl(), paramsMap, Any::class.java)
    }


}
