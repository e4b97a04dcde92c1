/*
 * Fetches energy data for a plant and/or a device with a GET through the inherited apiCall. Each
 * request is stamped with the current time, formatted by AppTools.parseDate.
 */
package app.api

import android.text.TextUtils
import com.android.module_core.util.AppTools
import com.brirafen.solar.ui.rescue.model.entity.CommEnergyEntity
import app.net.base.ApiBase
import endpoint.ApiEndpoints as ApiPaths
import io.reactivex.Observable
import java.util.TreeMap

class CommEnergyApi : ApiBase() {

    /**
     * 查询能量数据，日期取当前时间
     */
    fun getCommEnergy(plantId: String?, deviceSn: String?): Observable<CommEnergyEntity> {
        val params = TreeMap<String, String>()
        if(!TextUtils.isEmpty(plantId)){
            // The !! cannot throw here, because isEmpty returned false and that rules out null.
            params["plantId"] = plantId!!
        }
        if(!TextUtils.isEmpty(deviceSn)){
            params["deviceSn"] = deviceSn!!
        }
        // The time is read on each call, so every request carries the date of the moment it was
        // built.
        val dataTimeStr = AppTools.parseDate(System.currentTimeMillis())
        params["dataTimeStr"] = dataTimeStr
        return apiCall.reqGet(ApiPaths.commEnergyPath(), params, CommEnergyEntity::class.java)
    }

}
