/*
 * Requests home layout flags, navigation card data and cards of chosen types, each as a JSON POST
 * through the inherited apiCall with a small TreeMap body. The three calls share no state and can
 * run in any order.
 */
package app.api3

import com.android.module_core.util.AppTools
import com.brirafen.solar.model.entity.NavCardHomeEntity
import com.brirafen.solar.ui.rescue.model.entity.NavHomeLayoutEnableRootEntity
import app.net.base.ApiBase
import io.reactivex.Observable as ApiCall
import endpoint.ApiEndpoints as ApiPaths
import java.util.TreeMap
import org.json.JSONArray

class HomeCardApi : ApiBase() {

    fun getHomeLayoutEnable(): ApiCall<NavHomeLayoutEnableRootEntity> {
        val map = TreeMap<String, Any>()
        // scope is sent here as the number 0, while getCardsByType sends the string "0".
        map["scope"] = 0
        return apiCall.reqJsonPost(
            ApiPaths.homeLayoutEnableUrl(),
            map, NavHomeLayoutEnableRootEntity::class.java
        )
    }

    fun getNavCardHome(): ApiCall<NavCardHomeEntity> {
        val map = TreeMap<String, Any>()
        val nowTime = AppTools.parseConciseDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        // dataTime is the device's current local time in "yyyy-MM-dd HH:mm:ss" form.
        map["dataTime"] = nowTime
        return apiCall.reqJsonPost(
            ApiPaths.navCardHomeUrl(),
            map, NavCardHomeEntity::class.java
        )
    }

    fun getCardsByType(cardTypeList: List<Number>): ApiCall<Any> {
        val map = TreeMap<String, Any>()
        map["scope"] = "0"
        
        val paramsArr = org.json.JSONArray()
        // Each number is truncated by toInt, so 3.9 is sent as 3; an empty list sends an empty
        // array.
        cardTypeList.forEach {
            paramsArr.put(it.toInt())
        }
        map["cardType"] = paramsArr
        // The response is parsed only to Any, so the caller must interpret it.
        return apiCall.reqJsonPost(ApiPaths.homeCardTypeUrl(), map, Any::class.java)
    }
}
