/*
 * Builds the request bodies for chart-analysis data and home-card layout settings and posts them
 * through the inherited apiCall. Optional strings are skipped when null or empty. A few keys are
 * always present, with either fixed or caller-given values.
 */
package app.api

import android.text.TextUtils
import com.android.module_core.util.AppTools
import com.brirafen.solar.model.entity.DataMateCoordinateRootEntity
import com.brirafen.solar.ui.rescue.model.entity.HomeLayoutEnableRootEntity
import app.net.base.ApiBase
import endpoint.ApiEndpoints as ApiPaths
import io.reactivex.Observable
import java.util.TreeMap

class DataMateApi : ApiBase() {

    /**
     * 图表分析数据查询
     */
    fun getDataMateCoordinate(
        plantId: String?,
        timeDimension: String,
        date: Long,
        chartDrawingType: String
    ): Observable<DataMateCoordinateRootEntity> {
        val params = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(plantId)) {
            params["plantId"] = plantId!!
        }
        if (!TextUtils.isEmpty(timeDimension)) {
            params["timeDimension"] = timeDimension
        }
        if (!TextUtils.isEmpty(chartDrawingType)) {
            params["chartDrawingType"] = chartDrawingType
        }
        // A date of 0 or below drops both "date" and "dateStr", so the two keys always appear
        // together. A positive date is sent raw and also as the string from AppTools.parseDate.
        if (date > 0) {
            params["date"] = date
            val dateStr = AppTools.parseDate(date)
            params["dateStr"] = dateStr
        }
        // Both scope keys are fixed to "1" on every call, whatever the other arguments are.
        params["chartScope"] = "1"
        params["chartScopeType"] = "1"
        return apiCall.reqJsonPost(
            ApiPaths.dataMateCoordinatePath(),
            params,
            DataMateCoordinateRootEntity::class.java
        )
    }

    /**
     * 首页卡片布局编辑接口
     */
    fun getHomeLayoutEnable(
        plantId: String?,
        cardType: String
    ): Observable<List<HomeLayoutEnableRootEntity>> {
        val params = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(plantId)) {
            params["plantId"] = plantId!!
        }
        // cardType is sent under the key "useType". Unlike plantId, it is added even when it is
        // empty.
        params["useType"] = cardType
        return apiCall.reqJsonPostList(
            ApiPaths.homeLayoutEnablePath(),
            params,
            HomeLayoutEnableRootEntity::class.java
        )
    }

}
