/*
 * Builds requests for the repair-order list, order lookups, product sources, and saving repair
 * orders and repair records, all through the inherited apiCall. List queries send pageSize and
 * pageNum with optional keywords, and the filtered variant merges a caller-supplied map first. The
 * two save methods add only the non-empty fields and use id to choose the endpoint: a non-empty id
 * sends "id" to the update URL, otherwise the save URL is used. The detail and info lookups put
 * the id into the URL and send an empty parameter map.
 */
package app.api3

import android.text.TextUtils
import io.reactivex.Observable as ApiCall
import endpoint.ApiEndpoints
import app.net.base.ApiBase
import com.brirafen.solar.model.entity.OperationListRootEntity
import com.brirafen.solar.ui.rescue.model.entity.ProductSourceRootEntity
import java.util.TreeMap

class RepairApi2 : ApiBase() {

    /**
     * 维修列表
     * @param keywords 关键字
     * @param pageNum 页码
     */
    fun queryOperationList(keywords: String, pageNum: Int): ApiCall<OperationListRootEntity> {
        val paramsMap = TreeMap<String, Any>()
        // Paging keys are always sent. keywords is added only when non-empty, so a blank search
        // returns the unfiltered page.
        paramsMap["pageSize"] = DEFAULT_PAGE_SIZE
        paramsMap["pageNum"] = pageNum
        if (!TextUtils.isEmpty(keywords)) {
            paramsMap["keywords"] = keywords
        }
        return apiCall.reqJsonPost(ApiEndpoints.operationListUrl(), paramsMap, OperationListRootEntity::class.java)
    }


    /**
     * 查询维修单详情
     */
    fun getOrderDetail(id: String): ApiCall<Any> {
        val paramsMap = TreeMap<String, String>()
        // String.format fills the endpoint template with id, and the empty map means all request
        // data travels in the URL.
        val url = String.format(ApiEndpoints.orderDetailUrl(), id)
        return apiCall.reqGet(url, paramsMap, Any::class.java)
    }

    /**
     * 查询维修单信息
     */
    fun getOrderInfo(id: String): ApiCall<Any> {
        val paramsMap = TreeMap<String, String>()
        // Uses the same pattern as getOrderDetail: the id is formatted into the URL and the
        // parameter map stays empty.
        val url = String.format(ApiEndpoints.orderInfoUrl(), id)
        return apiCall.reqGet(url, paramsMap, Any::class.java)
    }

    /**
     * 维修单产品来源
     */
    fun queryProductSources(type: String, id: Int, pageSize: Int = DEFAULT_PAGE_SIZE): ApiCall<ProductSourceRootEntity> {
        val paramsMap = TreeMap<String, Any>()
        paramsMap["type"] = type
        // The id argument is sent under the key "group".
        paramsMap["group"] = id
        // Only the first page is ever requested. Callers control the amount of data only through
        // pageSize.
        paramsMap["pageNum"] = 1
        paramsMap["pageSize"] = pageSize
        return apiCall.reqJsonPost(ApiEndpoints.productSourcesUrl(), paramsMap, ProductSourceRootEntity::class.java)
    }

    /**
     * 维修单产品来源
     */
    fun queryProductSourcesByType(type: Int): ApiCall<ProductSourceRootEntity> {
        val paramsMap = TreeMap<String, Any>()
        paramsMap["type"] = type
        paramsMap["pageNum"] = 1
        // This variant has no group and always asks for the first 20 items, not DEFAULT_PAGE_SIZE.
        paramsMap["pageSize"] = 20
        return apiCall.reqJsonPost(ApiEndpoints.productSourcesUrl(), paramsMap, ProductSourceRootEntity::class.java)
    }

    /**
     * 维修列表
     * @param search 搜索条件
     * @param keywords 关键字
     * @param pageNum 页码
     */
    fun queryOperationListWithFilter(
        search: TreeMap<String, Any>, keywords: String, pageNum: Int
    ): ApiCall<OperationListRootEntity> {
        val paramsMap = TreeMap<String, Any>()
        // The caller's filters are copied first, so the paging and keyword keys set after them win
        // on a clash. For example, a search map holding pageNum=5, called with pageNum 2, sends 2.
        // The caller's map itself is not changed.
        paramsMap.putAll(search)
        paramsMap["pageSize"] = DEFAULT_PAGE_SIZE
        paramsMap["pageNum"] = pageNum
        if (!TextUtils.isEmpty(keywords)) {
            paramsMap["keywords"] = keywords
        }
        return apiCall.reqJsonPost(ApiEndpoints.filteredOperationListUrl(), paramsMap, OperationListRootEntity::class.java)
    }

    // 保存维修设备操作单
    fun saveRepairOrder(
        id: String?,
        deviceSn: String?,
        deviceModel: String?,
        countryName: String?,
        faultDesc: String?,
        damagePcb: String?,
        componentOrTypeNo: String?,
        newNo: String?,
        notes: String?
    ): ApiCall<Any> {
        // Every field is optional, and a null or empty value leaves its key out, so the server
        // receives only the fields that were filled in.
        val paramsMap = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(deviceSn)) {
            paramsMap["deviceSn"] = deviceSn!!
        }
        if (!TextUtils.isEmpty(deviceModel)) {
            paramsMap["deviceModel"] = deviceModel!!
        }
        if (!TextUtils.isEmpty(countryName)) {
            paramsMap["countryName"] = countryName!!
        }
        if (!TextUtils.isEmpty(faultDesc)) {
            paramsMap["faultDesc"] = faultDesc!!
        }
        if (!TextUtils.isEmpty(damagePcb)) {
            paramsMap["damagePcb"] = damagePcb!!
        }
        if (!TextUtils.isEmpty(componentOrTypeNo)) {
            paramsMap["componentOrTypeNo"] = componentOrTypeNo!!
        }
        if (!TextUtils.isEmpty(newNo)) {
            paramsMap["newNo"] = newNo!!
        }
        if (!TextUtils.isEmpty(notes)) {
            paramsMap["notes"] = notes!!
        }
        // A non-empty id marks an existing order. The id is added only on that branch and goes to
        // the update URL. Without an id, the same fields go to the save URL.
        return if (!TextUtils.isEmpty(id)) {
            paramsMap["id"] = id!!
            apiCall.reqJsonPost(ApiEndpoints.repairOrderUpdateUrl(), paramsMap, Any::class.java)
        } else {
            apiCall.reqJsonPost(ApiEndpoints.repairOrderSaveUrl(), paramsMap, Any::class.java)
        }

    }

    /**
     * 保存维修记录
     */
    fun saveRepairRecord(
        id: String?,
        type: String?,
        dateTime: String?,
        repairNo: String?,
        customerName: String?,
        customerPhone: String?,
        countryId: String?,
        countryName: String?,
        cityId: String?,
        city: String?,
        productModel: String?,
        productSn: String?,
        faultDescription: String?,
        faultBoard: String?,
        damagedComponent: String?,
        solution: String?,
        repairEngineer: String?,
        mosIgbtsModel: String?,
        warrantyPeriod: String?,
        noWarranty: String?,
        chargeAmount: String?,
        remark: String?
    ): ApiCall<Any> {
        // Most keys match the parameter names, with some exceptions: productSn is sent as
        // "deviceSn", faultDescription as "faultDesc", mosIgbtsModel as "mosIgbtModel", and
        // noWarranty as "withoutWarranty". Any rename on either side must keep these pairs
        // aligned.
        val paramsMap = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(type)) {
            paramsMap["type"] = type!!
        }
        if (!TextUtils.isEmpty(dateTime)) {
            paramsMap["dateTime"] = dateTime!!
        }
        if (!TextUtils.isEmpty(repairNo)) {
            paramsMap["repairNo"] = repairNo!!
        }
        if (!TextUtils.isEmpty(countryId)) {
            paramsMap["countryId"] = countryId!!
        }
        if (!TextUtils.isEmpty(customerName)) {
            paramsMap["customerName"] = customerName!!
        }
        if (!TextUtils.isEmpty(customerPhone)) {
            paramsMap["customerPhone"] = customerPhone!!
        }
        if (!TextUtils.isEmpty(countryName)) {
            paramsMap["countryName"] = countryName!!
        }
        if (!TextUtils.isEmpty(cityId)) {
            paramsMap["cityId"] = cityId!!
        }
        if (!TextUtils.isEmpty(city)) {
            paramsMap["city"] = city!!
        }
        if (!TextUtils.isEmpty(productModel)) {
            paramsMap["productModel"] = productModel!!
        }
        if (!TextUtils.isEmpty(productSn)) {
            // The key here is "deviceSn", matching the key saveRepairOrder uses for the device
            // serial.
            paramsMap["deviceSn"] = productSn!!
        }
        if (!TextUtils.isEmpty(faultDescription)) {
            paramsMap["faultDesc"] = faultDescription!!
        }
        if (!TextUtils.isEmpty(faultBoard)) {
            paramsMap["faultBoard"] = faultBoard!!
        }
        if (!TextUtils.isEmpty(damagedComponent)) {
            paramsMap["damagedComponent"] = damagedComponent!!
        }
        if (!TextUtils.isEmpty(solution)) {
            paramsMap["solution"] = solution!!
        }
        if (!TextUtils.isEmpty(repairEngineer)) {
            paramsMap["repairEngineer"] = repairEngineer!!
        }
        if (!TextUtils.isEmpty(mosIgbtsModel)) {
            paramsMap["mosIgbtModel"] = mosIgbtsModel!!
        }
        if (!TextUtils.isEmpty(warrantyPeriod)) {
            paramsMap["warrantyPeriod"] = warrantyPeriod!!
        }
        if (!TextUtils.isEmpty(noWarranty)) {
            paramsMap["withoutWarranty"] = noWarranty!!
        }
        if (!TextUtils.isEmpty(chargeAmount)) {
            paramsMap["chargeAmount"] = chargeAmount!!
        }
        if (!TextUtils.isEmpty(remark)) {
            paramsMap["remark"] = remark!!
        }

        // As in saveRepairOrder, a non-empty id selects the update endpoint and is the only case
        // in which "id" is sent.
        return if (!TextUtils.isEmpty(id)) {
            paramsMap["id"] = id!!
            apiCall.reqJsonPost(ApiEndpoints.repairRecordUpdateUrl(), paramsMap, Any::class.java)
        } else {
            apiCall.reqJsonPost(ApiEndpoints.repairRecordSaveUrl(), paramsMap, Any::class.java)
        }
    }


}
