/*
 * Builds request parameters for the AI home, electricity-price, profit-chart and income endpoints.
 * Each method passes its parameters, a path from ApiPaths and a result class to the inherited
 * apiCall and returns the Observable it gets back. Every method makes a fresh TreeMap, so the
 * parameters reach apiCall with their keys in sorted order. Most string arguments are added only
 * when they are non-empty, so an empty argument leaves its key out entirely rather than sending a
 * blank value. getAiHome is the only method that puts an argument into the path itself.
 */
package app.api

import android.text.TextUtils
import com.android.module_core.util.AppTools
import com.brirafen.solar.model.entity.AiHomeRootEntity
import com.brirafen.solar.model.entity.AiIncomeRootEntity
import com.brirafen.solar.model.entity.AiPriceRootEntity
import com.brirafen.solar.model.entity.AiProfitChartRootEntity
import app.net.base.ApiBase
import endpoint.ApiEndpoints as ApiPaths
import io.reactivex.Observable
import java.util.TreeMap

class AiApi : ApiBase() {

    /**
     * AI首页接口
     */
    fun getAiHome(deviceSn: String): Observable<AiHomeRootEntity> {
        // params stays empty, so the device is identified only through the path.
        val params = TreeMap<String, String>()
        // deviceSn is substituted into the format specifier of the template that aiHomePath()
        // returns.
        val url = String.format(ApiPaths.aiHomePath(), deviceSn)
        return apiCall.reqGet(url, params, AiHomeRootEntity::class.java)
    }

    /**
     * 查询电价电网公司列表
     */
    fun getPriceCompanyList(): Observable<List<String>> {
        val params = TreeMap<String, String>()
        // The map is empty and the reply is a list, with String::class.java as the element type.
        return apiCall.reqFormPostList(ApiPaths.priceCompanyListPath(), params, String::class.java)
    }

    /**
     * 查询AI电价信息
     */
    fun getAiPrice(
        dataTime: String,
        greenPowerPlanId: String,
        priceCompany: String
    ): Observable<AiPriceRootEntity> {
        val params = TreeMap<String, Any>()
        // TextUtils.isEmpty is true for both null and "", so an empty dataTime sends no "dataTime"
        // key at all. The other optional keys in this file follow the same rule.
        if (!TextUtils.isEmpty(dataTime)) {
            params["dataTime"] = dataTime
        }
        if (!TextUtils.isEmpty(greenPowerPlanId)) {
            params["greenPowerPlanId"] = greenPowerPlanId
        }
        if (!TextUtils.isEmpty(priceCompany)) {
            params["priceCompany"] = priceCompany
        }
        return apiCall.reqJsonPost(ApiPaths.aiPricePath(), params, AiPriceRootEntity::class.java)
    }

    /**
     * 收益图表数据查询
     */
    fun getAiProfitChart(
        dateStr: String,
        deviceSn: String,
        timeDimension: String
    ): Observable<AiProfitChartRootEntity> {
        val params = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(dateStr)) {
            params["dateStr"] = dateStr
        }
        if (!TextUtils.isEmpty(deviceSn)) {
            params["deviceSn"] = deviceSn
        }
        if (!TextUtils.isEmpty(timeDimension)) {
            params["timeDimension"] = timeDimension
        }
        return apiCall.reqJsonPost(
            ApiPaths.aiProfitChartPath(),
            params,
            AiProfitChartRootEntity::class.java
        )
    }

    /**
     * 收益接口
     */
    fun getAiIncome(
        greenPowerPlanId: String,
        dataTime: String
    ): Observable<AiIncomeRootEntity> {
        val params = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(greenPowerPlanId)) {
            params["greenPowerPlanId"] = greenPowerPlanId
        }
        // dataTime is always added, unlike greenPowerPlanId, after passing through
        // AppTools.textNull.
        params["dataTime"] = AppTools.textNull(dataTime)
        return apiCall.reqJsonPost(ApiPaths.aiIncomePath(), params, AiIncomeRootEntity::class.java)
    }

    /**
     * AI首页接口【可选参数】
     */
    fun getAiHomeByParams(
        params: TreeMap<String, Any>
    ): Observable<AiHomeRootEntity> {
        // The caller's map is forwarded as built. No keys are added or filtered here, so the
        // caller decides which optional keys appear.
        return apiCall.reqJsonPost(ApiPaths.aiHomeByParamsPath(), params, AiHomeRootEntity::class.java)
    }

    /**
     * AI电价设置
     */
    fun saveAiPrice(
        id: String,
        dataTime: String,
        greenPowerPlanId: String,
        priceCompany: String,
        vat: String,
        rate: String,
        taxIncludedFlag: Int
    ): Observable<Any> {
        val params = TreeMap<String, Any>()
        // For example, id "" omits "id". With vat "13" and rate "", the map carries "vat" but no
        // "rate".
        if (!TextUtils.isEmpty(id)){
            params["id"] = id
        }
        if (!TextUtils.isEmpty(dataTime)){
            params["dataTime"] = dataTime
        }
        if (!TextUtils.isEmpty(greenPowerPlanId)){
            params["greenPowerPlanId"] = greenPowerPlanId
        }
        if (!TextUtils.isEmpty(priceCompany)){
            params["priceCompany"] = priceCompany
        }
        if (!TextUtils.isEmpty(vat)){
            params["vat"] = vat
        }
        if (!TextUtils.isEmpty(rate)){
            params["rate"] = rate
        }
        // taxIncludedFlag is an Int and is added on every call, so a value of 0 is sent too.
        params["taxIncludedFlag"] = taxIncludedFlag
        return apiCall.reqJsonPost(ApiPaths.saveAiPricePath(), params, Any::class.java)
    }

}
