/*
 * Builds request parameters for plant operations: listing a plant's devices page by page, creating
 * and updating a plant, and fetching plant locations, each passed to the inherited apiCall with an
 * ApiPaths endpoint. createPlant and updatePlant fill the same fields in the same way. updatePlant
 * differs by sending plantId under both id and plantId instead of an owner, and by its endpoint.
 * String fields are added only when non-empty, installDate is always sent, tag IDs go as a
 * JSONArray and dstFlag becomes a Boolean. Each call uses a fresh TreeMap, so no state is shared.
 */
package app.api3

import android.text.TextUtils
import com.brirafen.solar.model.entity.ElectricityDeviceListRootEntity
import com.brirafen.solar.model.entity.ElectricityEntityEntity
import com.brirafen.solar.model.entity.LocationEntity
import java.util.TreeMap
import app.net.base.ApiBase
import io.reactivex.Observable as ApiCall
import org.json.JSONArray
import endpoint.ApiEndpoints as ApiPaths

/**
 * 电站相关接口
 * 设备管理
 */
class PlantApi : ApiBase() {

    /**
     * 获取电站下所有设备列表
     * 电站相关
     *
     * @param plantId 电站ID
     */
    fun getPlantDeviceList(plantId: String?, pageNum: Int): ApiCall<ElectricityDeviceListRootEntity>
    {
        val mapParams: MutableMap<String, Any> = TreeMap()
        // A null or empty plantId is omitted, and the request then carries only the paging values.
        if (!TextUtils.isEmpty(plantId)) {
            mapParams["plantId"] = plantId!!
        }
        // pageSize comes from the pageSize member, so only pageNum is chosen by the caller; unlike
        // create and update, this request is sent as a form post.
        mapParams["pageSize"] = pageSize
        mapParams["pageNum"] = pageNum
        return apiCall.reqFormPost(ApiPaths.plantDeviceListUrl(), mapParams, ElectricityDeviceListRootEntity::class.java)
    }

    /**
     * 创建电站
     * 电站相关
     *
     * @param targetUserId 用户id
     * @param plantName 电站名称
     * @param installDate 开始日期
     * @param installer 联系人
     * @param pictures     电站图片
     * @param countryName 国家名字
     * @param countryId 国家id
     * @param provinceName 省名字
     * @param provinceId 省id
     * @param cityName 城市名字
     * @param cityId 城市id
     * @param address 电站地址
     * @param longitude      经度
     * @param latitude      纬度
     * @param timeZone       时区
     * @param electricityPrice    电费
     * @param currency 货币类型
     * @param tagValueList 标签Id
     * @param plantType 电站类型
     * @param onGridType 并网类型
     * @param dstFlag 是否启用夏令时 true 启用
     */
    fun createPlant(targetUserId: String, plantName: String, installDate: Long,
                    installer: String, pictures: String, countryName: String,
                    countryId: String, provinceName: String, provinceId: String,
                    cityName: String, cityId: String, address: String,
                    longitude: String, latitude: String, timeZone: String,
                    electricityPrice: String, currency: String, tagValueList: List<String>,
                    plantType: String, onGridType: String, dstFlag: String): ApiCall<ElectricityEntityEntity>
    {

        val mapParams: MutableMap<String, Any> = TreeMap()
        // The target user is sent under the key owner, and an empty targetUserId leaves that key
        // out.
        if (!TextUtils.isEmpty(targetUserId)) {
            mapParams["owner"] = targetUserId
        }
        if (!TextUtils.isEmpty(plantName)) {
            mapParams["plantName"] = plantName
        }
        // installDate is a Long and is always sent, so a value of 0 goes out as 0 rather than
        // being dropped.
        mapParams["installDate"] = installDate
        if (!TextUtils.isEmpty(installer)) {
            mapParams["installer"] = installer
        }
        if (!TextUtils.isEmpty(pictures)) {
            mapParams["pictures"] = pictures
        }

        if (!TextUtils.isEmpty(countryName)) {
            mapParams["countryName"] = countryName
        }

        if (!TextUtils.isEmpty(countryId)) {
            mapParams["countryId"] = countryId
        }

        if (!TextUtils.isEmpty(provinceName)) {
            mapParams["provinceName"] = provinceName
        }

        if (!TextUtils.isEmpty(provinceId)) {
            mapParams["provinceId"] = provinceId
        }

        if (!TextUtils.isEmpty(cityName)) {
            mapParams["cityName"] = cityName
        }

        if (!TextUtils.isEmpty(cityId)) {
            mapParams["cityId"] = cityId
        }
        if (!TextUtils.isEmpty(address)) {
            mapParams["address"] = address
        }

        // longitude and latitude stay Strings and are sent as given, with no parsing or range
        // check here.
        if (!TextUtils.isEmpty(longitude)) {
            mapParams["longitude"] = longitude
        }

        if (!TextUtils.isEmpty(latitude)) {
            mapParams["latitude"] = latitude
        }

        if (!TextUtils.isEmpty(timeZone)) {
            mapParams["timeZone"] = timeZone
        }

        if (!TextUtils.isEmpty(electricityPrice)) {
            mapParams["electricityPrice"] = electricityPrice
        }

        if (!TextUtils.isEmpty(currency)) {
            mapParams["currency"] = currency
        }

        // The array is built every time but attached only when the list has entries, so an empty
        // list sends no tagIds key at all rather than an empty array.
        var jsonArray = JSONArray()


        if (tagValueList.size > 0) {
            for (string in tagValueList) {
                jsonArray.put(string)
            }
            mapParams["tagIds"] = jsonArray
        }

        if (!TextUtils.isEmpty(plantType)) {
            mapParams["plantType"] = plantType
        }

        if (!TextUtils.isEmpty(onGridType)) {
            mapParams["onGridType"] = onGridType
        }

        if (!TextUtils.isEmpty(dstFlag)) {
            // Only the exact lowercase string gives true: "true" becomes true, "TRUE" or "yes"
            // become false, and an empty string leaves the key out.
            mapParams["dstFlag"] = "true".equals(dstFlag)
        }

        // Posted as JSON, unlike the form post used for the device list.
        return apiCall.reqJsonPost(ApiPaths.createPlantUrl(), mapParams, ElectricityEntityEntity::class.java)
    }

    /**
     * 修改电站
     * 电站相关
     *
     * @param plantId 电站id
     * @param plantName 电站名称
     * @param installDate 安装日期毫秒
     * @param installer 联系人
     * @param pictures     电站图片
     * @param countryName 国家名字
     * @param countryId 国家id
     * @param provinceName 省名字
     * @param provinceId 省id
     * @param cityName 城市名字
     * @param cityId 城市id
     * @param address 电站地址
     * @param longitude      经度
     * @param latitude      纬度
     * @param timeZone       时区
     * @param electricityPrice    电费
     * @param currency 货币类型
     * @param tagValueList 标签Id
     * @param plantType 电站类型
     * @param onGridType 并网类型
     * @param dstFlag 是否启用夏令时 true 启用
     */
    fun updatePlant(
        plantId: String?, plantName: String, installDate: Long,
        installer: String, pictures: String, countryName: String,
        countryId: String, provinceName: String, provinceId: String,
        cityName: String, cityId: String, address: String,
        longitude: String, latitude: String, timeZone: String,
        electricityPrice: String, currency: String, tagValueList: List<String>,
        plantType: String, onGridType: String, dstFlag: String
    ): ApiCall<ElectricityEntityEntity>
    {

        val mapParams: MutableMap<String, Any> = TreeMap()
        // The same plantId is written under both id and plantId; if it is null or empty neither
        // key is set, and the request is still sent.
        if (!TextUtils.isEmpty(plantId)) {
            mapParams["id"] = plantId!!
            mapParams["plantId"] = plantId
        }
        if (!TextUtils.isEmpty(plantName)) {
            mapParams["plantName"] = plantName
        }
        // As in createPlant, installDate is always included, so every update sends a date value.
        mapParams["installDate"] = installDate
        if (!TextUtils.isEmpty(installer)) {
            mapParams["installer"] = installer
        }
        if (!TextUtils.isEmpty(pictures)) {
            mapParams["pictures"] = pictures
        }

        if (!TextUtils.isEmpty(countryName)) {
            mapParams["countryName"] = countryName
        }

        if (!TextUtils.isEmpty(countryId)) {
            mapParams["countryId"] = countryId
        }

        if (!TextUtils.isEmpty(provinceName)) {
            mapParams["provinceName"] = provinceName
        }

        if (!TextUtils.isEmpty(provinceId)) {
            mapParams["provinceId"] = provinceId
        }

        if (!TextUtils.isEmpty(cityName)) {
            mapParams["cityName"] = cityName
        }

        if (!TextUtils.isEmpty(cityId)) {
            mapParams["cityId"] = cityId
        }
        if (!TextUtils.isEmpty(address)) {
            mapParams["address"] = address
        }

        if (!TextUtils.isEmpty(longitude)) {
            mapParams["longitude"] = longitude
        }

        if (!TextUtils.isEmpty(latitude)) {
            mapParams["latitude"] = latitude
        }

        if (!TextUtils.isEmpty(timeZone)) {
            mapParams["timeZone"] = timeZone
        }

        if (!TextUtils.isEmpty(electricityPrice)) {
            mapParams["electricityPrice"] = electricityPrice
        }

        if (!TextUtils.isEmpty(currency)) {
            mapParams["currency"] = currency
        }

        var jsonArray = JSONArray()


        // Same rule as createPlant: an empty tag list leaves out tagIds, so this method cannot
        // send an empty tag array.
        if (tagValueList.size > 0) {
            for (string in tagValueList) {
                jsonArray.put(string)
            }
            mapParams["tagIds"] = jsonArray
        }

        if (!TextUtils.isEmpty(plantType)) {
            mapParams["plantType"] = plantType
        }

        if (!TextUtils.isEmpty(onGridType)) {
            mapParams["onGridType"] = onGridType
        }

        if (!TextUtils.isEmpty(dstFlag)) {
            // Same mapping as createPlant: only the exact string "true" becomes true, and any
            // other non-empty value becomes false.
            mapParams["dstFlag"] = "true".equals(dstFlag)
        }

        return apiCall.reqJsonPost(ApiPaths.updatePlantUrl(), mapParams, ElectricityEntityEntity::class.java)
    }

    /**
     * 获取电站国家相关
     * 电站相关
     *
     */
    fun getPlantLocations(): ApiCall<List<LocationEntity>> {
        val mapParams: MutableMap<String, String> = TreeMap()
        // Uses reqGetList with an empty String map and LocationEntity as the element type, so the
        // result is a list rather than a single entity.
        return apiCall.reqGetList(ApiPaths.plantLocationsUrl(), mapParams, LocationEntity::class.java)
    }


}
