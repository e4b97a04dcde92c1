/*
 * Builds the repair and feedback requests: sales-user search, handling feedback, reviewing,
 * rating, assigning, message upload, and paging through history and message threads. Every method
 * fills a new TreeMap and leaves out text fields that are null or empty. It then sends the map
 * through the inherited apiCall, mostly as a JSON POST. uploadRepairMessage and submitContactForm
 * use a form POST with file parts and String-valued maps, and getPlantPoByDeviceSn uses reqGet.
 * JSON bodies also carry numbers, booleans and org.json arrays. No method keeps state, so the
 * calls may come in any order.
 */
package app.api3

import android.text.TextUtils
import com.android.module_core.util.AppTools
import com.brirafen.solar.model.entity.FedNegativePreRootEntity
import com.brirafen.solar.model.entity.HistoryListRootEntity
import com.brirafen.solar.model.entity.PlantPoStringRootEntity
import com.brirafen.solar.model.entity.RepairMessageEntity
import com.brirafen.solar.model.entity.RepairMessageRootEntity
import com.brirafen.solar.model.entity.SaleUserRootEntity
import com.brirafen.solar.ui.rescue.model.entity.ChildDropdownOption
import com.brirafen.solar.ui.rescue.model.entity.FeedHandleRootEntity
import app.net.base.ApiBase
import io.reactivex.Observable as ApiCall
import endpoint.ApiEndpoints as ApiPaths
import java.io.File
import java.util.TreeMap
import org.json.JSONArray

class RepairApi : ApiBase() {
    fun searchSaleUsersByKeyword(keywords: String): ApiCall<SaleUserRootEntity> {
        val map = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(keywords)) {
            map["keywords"] = keywords
        }
        map["pageNum"] = 1
        // Fetches only the first page of up to 100 users on the keyword endpoint.
        map["pageSize"] = 100
        return apiCall.reqJsonPost(
            ApiPaths.saleUserKeywordUrl(),
            map, SaleUserRootEntity::class.java
        )
    }

    /**
     * 提交处理反馈信息
     */
    fun submitRepairHandle(
        feedBackId: String?,
        name: String,
        phoneZone: String,
        phone: String,
        maintenanceTime: Long,
        timePeriod: String,
        handleType: String,
        handleDesc: String,
        fileIDList: List<String>,
        handleType_: Int,
        newDeviceSn: String
    ): ApiCall<Any> {
        val map = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(feedBackId)) {
            map["feedBackId"] = feedBackId!!
        }
        if (!TextUtils.isEmpty(name)) {
            map["name"] = name
        }
        if (!TextUtils.isEmpty(phoneZone)) {
            map["phoneZone"] = phoneZone
        }
        if (!TextUtils.isEmpty(phone)) {
            map["phone"] = phone
        }
        // maintenanceTime is always sent, even when it is 0, unlike the text fields around it.
        map["maintenanceTime"] = maintenanceTime
        if (!TextUtils.isEmpty(timePeriod)) {
            map["timePeriod"] = timePeriod
        }
        if (!TextUtils.isEmpty(handleType)) {
            map["handleType"] = handleType
        }
        if (!TextUtils.isEmpty(handleDesc)) {
            map["handleDesc"] = handleDesc
        }
        if (!TextUtils.isEmpty(newDeviceSn)) {
            map["newDeviceSn"] = newDeviceSn
        }
        // The Int handleType_ goes out as handleStatus, while the String handleType goes out as
        // handleType, so the two parameters feed different keys.
        map["handleStatus"] = handleType_
        // fileIds is omitted for an empty list; otherwise every id is copied in list order into a
        // JSON array.
        if (fileIDList.size > 0) {
            val array = JSONArray()
            for (s in fileIDList) {
                array.put(s)
            }
            map["fileIds"] = array
        }
        return apiCall.reqJsonPost(
            ApiPaths.repairHandleUrl(),
            map, Any::class.java
        )
    }

    /**
     * 上传客户反馈消息及文件
     */
    fun uploadRepairMessage(
        feedBackId: String?,
        content: String?,
        file: File?,
        type: String
    ): ApiCall<RepairMessageEntity> {
        // The map holds only String values because reqFormPost takes a String map; the file
        // travels as a separate part.
        val map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(feedBackId)) {
            map["feedBackId"] = feedBackId!!
        }
        if (!TextUtils.isEmpty(content)) {
            map["content"] = content!!
        }
        if (!TextUtils.isEmpty(type)) {
            map["type"] = type
        }
        // The device's default time zone from AppTools is always attached, whatever the other
        // fields hold.
        val timeZones = AppTools.getCurrentDefaultTimeZone()
        map["timeZone"] = timeZones
        // The file goes under the part name "file"; a null file is passed on to reqFormPost as it
        // is.
        return apiCall.reqFormPost(
            ApiPaths.repairMessageUploadUrl(),
            map,
            "file",
            file,
            RepairMessageEntity::class.java
        )
    }

    fun submitOpinion(
        opinionClassId: String?, pageClassId: String?,
        opinionDesc: String?, imgUrls: List<String>?
    ): ApiCall<Any> {
        val map = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(opinionClassId)) {
            // textNull is applied to values already known to be non-empty.
            map["opinionClassId"] = AppTools.textNull(opinionClassId)
        }
        if (!TextUtils.isEmpty(pageClassId)) {
            map["pageClassId"] = AppTools.textNull(pageClassId)
        }
        if (!TextUtils.isEmpty(opinionDesc)) {
            map["opinionDesc"] = AppTools.textNull(opinionDesc)
        }
        // Image URLs become an opinionImgUrls JSON array only when the list is non-null and has at
        // least one entry.
        if (imgUrls != null && imgUrls.isNotEmpty()) {
            val array = JSONArray()
            for (s in imgUrls) {
                array.put(s)
            }
            map["opinionImgUrls"] = array
        }
        return apiCall.reqJsonPost(
            ApiPaths.opinionSubmitUrl(),
            map, Any::class.java
        )
    }

    fun getChildDropdownOptions(classId: String?): ApiCall<List<ChildDropdownOption>> {
        val map = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(classId)) {
            // A single class id is wrapped in a one-element typeArray; an empty classId sends an
            // empty body.
            val array = JSONArray()
            array.put(AppTools.textNull(classId))
            map["typeArray"] = array
        }
        // reqJsonPostList yields a list of ChildDropdownOption instead of a single root entity.
        return apiCall.reqJsonPostList(
            ApiPaths.childDropdownUrl(),
            map, ChildDropdownOption::class.java
        )
    }

    fun reviewFeedback(feedBackId: String, notes: String, status: Int): ApiCall<Any> {
        val map = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(feedBackId)) {
            map["feedBackId"] = feedBackId
        }
        if (!TextUtils.isEmpty(notes)) {
            map["notes"] = notes
        }
        // examinerStatus is always sent, even when both the id and the notes are empty.
        map["examinerStatus"] = status
        return apiCall.reqJsonPost(
            ApiPaths.feedbackReviewUrl(),
            map, Any::class.java
        )
    }

    fun evaluateFeedback(
        feedBackId: String, total: Float, respond: Float,
        quality: Float, efficient: Float
    ): ApiCall<Any> {
        val map = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(feedBackId)) {
            map["feedBackId"] = feedBackId
        }
        // All four ratings are sent as Floats with no range check in this method.
        map["evaluateTotal"] = total
        map["evaluateRespond"] = respond
        map["evaluateQuality"] = quality
        map["evaluateEfficient"] = efficient
        return apiCall.reqJsonPost(
            ApiPaths.feedbackEvaluateUrl(),
            map, Any::class.java
        )
    }

    fun getFeedHandleList(feedBackId: String?, pageNum: Int): ApiCall<FeedHandleRootEntity> {
        val map = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(feedBackId)) {
            map["feedBackId"] = feedBackId!!
        }
        map["pageNum"] = pageNum
        // The page size is the pageSize property, so only pageNum changes between calls.
        map["pageSize"] = pageSize
        return apiCall.reqJsonPost(
            ApiPaths.feedHandleListUrl(),
            map, FeedHandleRootEntity::class.java
        )
    }

    fun getPlantPoByDeviceSn(deviceSn: String): ApiCall<PlantPoStringRootEntity> {
        val map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(deviceSn)) {
            map["deviceSn"] = deviceSn
        }
        // Uses reqGet with a String-valued map instead of a JSON post.
        return apiCall.reqGet(
            ApiPaths.plantPoUrl(),
            map, PlantPoStringRootEntity::class.java
        )
    }

    fun getFedNegativePre(id: String): ApiCall<FedNegativePreRootEntity> {
        val map = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(id)) {
            map["id"] = id
        }
        return apiCall.reqJsonPost(
            ApiPaths.fedNegativePreUrl(),
            map, FedNegativePreRootEntity::class.java
        )
    }

    fun getFedNegativePreByScope(id: String, scope: Int): ApiCall<FedNegativePreRootEntity> {
        val map = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(id)) {
            map["id"] = id
        }
        // Uses the same endpoint as getFedNegativePre and always adds scope as an Int.
        map["scope"] = scope
        return apiCall.reqJsonPost(
            ApiPaths.fedNegativePreUrl(),
            map, FedNegativePreRootEntity::class.java
        )
    }

    /**
     * Either creates a new repair order or updates an existing one, depending on feedBackId.
     */
    fun submitRepairOrder(
        feedBackId: String?,
        plantId: String,
        deviceSn: String,
        subject: String,
        description: String,
        notes: String,
        countryId: String,
        countryName: String,
        provinceId: String,
        provinceName: String,
        cityId: String,
        cityName: String,
        deviceAddress: String,
        files: List<String>
    ): ApiCall<Any> {
        // The order of the puts below does not matter because the TreeMap sorts its keys.
        val map = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(deviceSn)) {
            map["deviceSn"] = deviceSn
        }
        if (!TextUtils.isEmpty(plantId)) {
            map["plantId"] = plantId
        }
        if (!TextUtils.isEmpty(subject)) {
            map["subject"] = subject
        }
        if (!TextUtils.isEmpty(description)) {
            map["description"] = description
        }
        if (!TextUtils.isEmpty(notes)) {
            map["notes"] = notes
        }
        if (!TextUtils.isEmpty(countryId)) {
            map["countryId"] = countryId
        }
        if (!TextUtils.isEmpty(countryName)) {
            map["countryName"] = countryName
        }
        if (!TextUtils.isEmpty(provinceName)) {
            map["provinceName"] = provinceName
        }
        if (!TextUtils.isEmpty(provinceId)) {
            map["provinceId"] = provinceId
        }
        if (!TextUtils.isEmpty(cityId)) {
            map["cityId"] = cityId
        }
        if (!TextUtils.isEmpty(cityName)) {
            map["cityName"] = cityName
        }
        if (!TextUtils.isEmpty(deviceAddress)) {
            map["deviceAddress"] = deviceAddress
        }
        // A non-empty feedBackId makes this an update: the id is sent as id, coverFlag is true,
        // and the file ids go under coverFileIds. Otherwise the file ids go under files for a new
        // order.
        if (!TextUtils.isEmpty(feedBackId)) {
            map["id"] = feedBackId!!
            map["coverFlag"] = true
            val array = JSONArray()
            // With an empty list no file key is sent at all, so an update with no files sends
            // coverFlag true but no coverFileIds.
            if (files.size > 0) {
                for (i in files) {
                    array.put(i)
                }
                map["coverFileIds"] = array
            }
        } else {
            val array = JSONArray()
            if (files.size > 0) {
                for (i in files) {
                    array.put(i)
                }
                map["files"] = array
            }
        }

        // The URL uses the same emptiness test as above, so the update path always pairs with the
        // id and coverFlag keys.
        val url = if (!TextUtils.isEmpty(feedBackId)) {
            ApiPaths.repairOrderUpdateUrl()
        } else {
            ApiPaths.repairOrderSubmitUrl()
        }
        return apiCall.reqJsonPost(
            url,
            map, Any::class.java
        )
    }

    fun submitContactForm(
        userName: String?, phone: String?, email: String?,
        subject: String?, description: String?, files: List<File>
    ): ApiCall<Any> {
        // The five text fields are optional, and all files share the single part name "files" in
        // the form post.
        val map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(userName)) {
            map["userName"] = userName!!
        }
        if (!TextUtils.isEmpty(phone)) {
            map["phone"] = phone!!
        }
        if (!TextUtils.isEmpty(email)) {
            map["email"] = email!!
        }
        if (!TextUtils.isEmpty(subject)) {
            map["subject"] = subject!!
        }
        if (!TextUtils.isEmpty(description)) {
            map["description"] = description!!
        }
        return apiCall.reqFormPost(
            ApiPaths.contactFormUrl(),
            map,
            "files",
            files,
            Any::class.java
        )
    }

    /**
     * @param fedBackType 问题分类
     */
    fun getRepairHistoryList(
        getAssignMe: Boolean = false, keywords: String, pageNum: Int,
        handleStatus: String = "", pageSize: Int = 10, fedBackType: Int = 2
    ): ApiCall<HistoryListRootEntity> {
        val map = TreeMap<String, Any>()
        // pageNum, pageSize and fedBackType are always sent; with the defaults, pageSize is 10 and
        // fedBackType is 2.
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        map["fedBackType"] = fedBackType
        if (!TextUtils.isEmpty(handleStatus)) {
            map["handleStatus"] = handleStatus
        }
        // getAssignMe is only ever sent as true; false leaves the key out rather than sending
        // false.
        if (getAssignMe) {
            map["getAssignMe"] = true
        }
        if (!TextUtils.isEmpty(keywords)) {
            map["keywords"] = keywords
        }
        return apiCall.reqJsonPost(
            ApiPaths.repairHistoryUrl(),
            map, HistoryListRootEntity::class.java
        )
    }

    fun getRepairMessages(feedBackId: String?, pageNum: Int, pageSize: Int = 10): ApiCall<RepairMessageRootEntity> {
        val map = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(feedBackId)) {
            map["feedBackId"] = feedBackId!!
        }
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        val timeZones = AppTools.getCurrentDefaultTimeZone()
        // The time zone is attached in the same way as in uploadRepairMessage.
        map["timeZone"] = timeZones
        return apiCall.reqJsonPost(
            ApiPaths.repairMessageListUrl(),
            map, RepairMessageRootEntity::class.java
        )
    }

    /**
     * 移交或者指派
     */

    fun assignResponsibleUser(responsibleUserId: String, fedBackId: String, discretion: String) =
        TreeMap<String, Any>()
            .also {
                // The body is filled inside also and posted in let, so the function returns the
                // Observable from reqJsonPost; each empty argument is omitted.
                if (!TextUtils.isEmpty(responsibleUserId)) {
                    it["responsibleUserId"] = responsibleUserId
                }
                if (!TextUtils.isEmpty(fedBackId)) {
                    it["feedBackId"] = fedBackId
                }
                if (!TextUtils.isEmpty(discretion)) {
                    it["discretion"] = discretion
                }
            }.let {
                apiCall.reqJsonPost(
                    ApiPaths.feedbackAssignUrl(),
                    it, Any::class.java
                )
            }

}
