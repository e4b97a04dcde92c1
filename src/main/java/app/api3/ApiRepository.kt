/*
 * Builds the request parameters for each app feature and passes them, together with the entity
 * class to decode into, to the apiCall helper. Every method starts from a TreeMap, so keys are
 * always kept in sorted order. Most methods add optional values only when they are non-empty and
 * leave the key out otherwise. The helper chosen sets the transport: reqGet and reqGetList for
 * queries, reqJsonPost and reqJsonPostList for JSON bodies, reqFormPost and reqFormPostList for
 * form bodies, and upLoad and downFile for files. The user id and org code are read from
 * MyPreference at call time.
 */
package app.api3

import android.text.TextUtils
import app.net.base.ApiBase
import com.android.module_core.common.MyPreference
import com.android.module_core.util.AppTools
import com.android.module_core.util.encrypt.RSAUtils
import com.brirafen.solar.model.entity.AppHelpEntity
import com.brirafen.solar.model.entity.CustomerBaseEntity
import com.brirafen.solar.model.entity.DataMateCoordinateRootEntity
import com.brirafen.solar.model.entity.DisplayClassifyRootEntity
import com.brirafen.solar.model.entity.FileResponseEntity
import com.brirafen.solar.model.entity.LangListEntity
import com.brirafen.solar.model.entity.LocationItemEntity
import com.brirafen.solar.model.entity.MessageCountEntity
import com.brirafen.solar.model.entity.TimeZoneEntity
import com.brirafen.solar.model.entity.TimeZoneRootEntity
import com.brirafen.solar.model.entity.UserDetailEntity
import com.brirafen.solar.model.entity.UserInstallEntity
import com.brirafen.solar.model.entity.VersionListEntity
import com.brirafen.solar.model.entity.WindowOpenRootEntity
import com.brirafen.solar.ui.rescue.model.entity.BannerListEntity
import com.brirafen.solar.ui.rescue.model.entity.TemperatureRootEntity
import io.reactivex.Observable as ApiCall
import okhttp3.ResponseBody
import org.json.JSONArray
import java.io.File
import java.util.TreeMap
import endpoint.ApiEndpoints

class ApiRepository : ApiBase() {
    fun getLocationList(parentId: String): ApiCall<List<LocationItemEntity>> {
        // An empty parentId selects the top-level list by GET with no parameters. Otherwise the id
        // is posted to the children endpoint; for example, "12" becomes the map {id=12}.
        return if (TextUtils.isEmpty(parentId)) {
            apiCall.reqGetList(
                ApiEndpoints.ApiPaths.locationList(),
                TreeMap(),
                LocationItemEntity::class.java
            )
        } else {
            val map: MutableMap<String?, Any?> = TreeMap()
            map["id"] = parentId
            apiCall.reqJsonPostList(
                ApiEndpoints.ApiPaths.locationChildren(), map, LocationItemEntity::class.java
            )
        }
    }

    /**
     * This is the same request as getLocationList with an empty id: a GET of the top-level
     * location list with no parameters.
     */
    val allLocations: ApiCall<List<LocationItemEntity>>
        get() {
            val map: MutableMap<String?, String?> = TreeMap()
            return apiCall.reqGetList(
                ApiEndpoints.ApiPaths.locationList(),
                map,
                LocationItemEntity::class.java
            )
        }

    /**
     * 二级地区列表
     */
    fun getLocationChildren(parentId: String): ApiCall<List<LocationItemEntity>> {
        // Unlike getLocationList, an empty parentId still posts to the children endpoint, just
        // with an empty map.
        val map: MutableMap<String?, Any?> = TreeMap()
        if (!TextUtils.isEmpty(parentId)) {
            map["id"] = parentId
        }
        return apiCall.reqJsonPostList(
            ApiEndpoints.ApiPaths.locationChildren(),
            map,
            LocationItemEntity::class.java
        )
    }

    /** 获取 APP 配置 */
    fun getAppConfig(): ApiCall<String> {
        val map: MutableMap<String?, String?> = TreeMap()
        // The fixed appVersion and targetScope strings are sent as written, not read from the
        // installed build. userId comes from the stored UID. Because no entity class is passed,
        // the result is the raw String.
        map["appVersion"] = "3.1.6"
        map["targetScope"] = "1"
        map["userId"] = MyPreference.getInstance().getUID()
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.appConfig(),
            map
        )
    }

    /**
     * 获取分类展示数据
     */
    fun getDisplayClassify(
        plantId: String,
        deviceSn: String,
        timeDimension: String,
        date: Long,
        deviceType: String
    ): ApiCall<DisplayClassifyRootEntity> {
        // The values are Any?, so numeric fields such as date and the chart flags stay numbers
        // instead of being turned into strings here.
        val map: MutableMap<String?, Any?> = TreeMap()
        if (!TextUtils.isEmpty(plantId)) {
            map["plantId"] = plantId
        }
        if (!TextUtils.isEmpty(deviceSn)) {
            map["deviceSn"] = deviceSn
        }
        if (!TextUtils.isEmpty(timeDimension)) {
            map["timeDimension"] = timeDimension
        }
        // A date of zero or below drops both date fields. A positive epoch value is sent raw and
        // also as the string that AppTools.parseDate derives from it.
        if (date > 0) {
            map["date"] = date
            val dateStr = AppTools.parseDate(date)
            map["dateStr"] = dateStr
        }
        if (!TextUtils.isEmpty(deviceType)) {
            map["deviceType"] = deviceType
        }
        // chartType and isClassify are always 1, whatever the other arguments are.
        map["chartType"] = 1
        map["isClassify"] = 1

        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.displayClassify(),
            map,
            DisplayClassifyRootEntity::class.java
        )
    }

    /**
     * 获取数据表格坐标数据
     */
    fun getDataMateCoordinate(
        plantId: String?,
        deviceSn: String?,
        deviceType: String?,
        chartScope: String?,
        timeDimension: String,
        chartScopeType: String?,
        date: Long,
        fieldList: List<String?>?
    ): ApiCall<DataMateCoordinateRootEntity> {
        val map: MutableMap<String?, Any?> = TreeMap()
        if (!TextUtils.isEmpty(plantId)) {
            map["plantId"] = plantId
        }
        if (!TextUtils.isEmpty(deviceSn)) {
            map["deviceSn"] = deviceSn
        }
        if (!TextUtils.isEmpty(deviceType)) {
            map["deviceType"] = deviceType
        }
        // timeDimension is non-null but may still be empty, in which case it is left out like the
        // nullable fields.
        if (!TextUtils.isEmpty(timeDimension)) {
            map["timeDimension"] = timeDimension
        }
        if (date > 0) {
            map["date"] = date
            val dateStr = AppTools.parseDate(date)
            map["dateStr"] = dateStr
        }
        if (!TextUtils.isEmpty(chartScopeType)) {
            map["chartScopeType"] = chartScopeType
        }
        if (!TextUtils.isEmpty(chartScope)) {
            map["chartScope"] = chartScope
        }
        // A null or empty fieldList omits "field". Otherwise each entry is copied in order into a
        // JSONArray, so ["a", "b"] is sent as a JSON array of those two strings.
        if (fieldList != null && fieldList.size > 0) {
            val array = JSONArray()
            for (item in fieldList) {
                array.put(item)
            }
            map["field"] = array
        }
        // Only chartType is fixed here; unlike getDisplayClassify, no isClassify flag is sent.
        map["chartType"] = 1
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.dataMateCoordinate(), map,
            DataMateCoordinateRootEntity::class.java
        )
    }

    /** 读取温度列表 */
    fun getTemperatureList(): ApiCall<TemperatureRootEntity> {
        val map: MutableMap<String?, Any?> = TreeMap()
        // This always asks for page 1 at the shared pageSize, so entries beyond that first page
        // are never requested.
        map["pageSize"] = pageSize
        map["pageNum"] = 1
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.temperatureList(), map,
            TemperatureRootEntity::class.java
        )
    }

    /** 设置温度单位 */
    fun setTemperatureUnit(temperatureUnit: String): ApiCall<TemperatureRootEntity> {
        val map: MutableMap<String?, String?> = TreeMap()
        map["temperatureUnit"] = temperatureUnit
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.setTemperatureUnit(), map,
            TemperatureRootEntity::class.java
        )
    }

    fun getTimeZones(): ApiCall<List<TimeZoneEntity>> {
        val map: MutableMap<String?, String?> = TreeMap()
        return apiCall.reqGetList(
            ApiEndpoints.ApiPaths.timeZones(),
            map,
            TimeZoneEntity::class.java
        )
    }

    fun setTestPaperState(agree: Boolean): ApiCall<Any> {
        val map: MutableMap<String?, Any?> = TreeMap()
        // agree maps to 1 and false maps to 2; no other state value can be sent.
        map["testPaperUserState"] = if (agree) 1 else 2
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.testPaperState(), map,
            Any::class.java
        )
    }

    fun bindInstaller(installerCode: String?): ApiCall<Any> {
        val map: MutableMap<String?, String?> = TreeMap()
        // With an empty installerCode the request still goes out, with an empty body map.
        if (!TextUtils.isEmpty(installerCode)) {
            map["installerCode"] = installerCode
        }
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.bindInstaller(), map,
            Any::class.java
        )
    }

    fun getUserDetail(): ApiCall<UserDetailEntity> {
        // The stored UID is substituted into the path format with String.format, and the query map
        // stays empty.
        val id = MyPreference.getInstance().getUID()
        val map: MutableMap<String?, String?> = TreeMap()
        return apiCall.reqGet(
            String.format(ApiEndpoints.ApiPaths.userDetailFormat(), id), map,
            UserDetailEntity::class.java
        )
    }

    fun updateProfile(headImg: String?, email: String?, phone: String?): ApiCall<Any> {
        val id = MyPreference.getInstance().getUID()
        val map: MutableMap<String?, String?> = TreeMap()
        // id is always sent. Each optional field goes in only when non-empty, so an empty argument
        // leaves that key out of the request.
        map["id"] = id
        if (!TextUtils.isEmpty(headImg)) map["headImg"] = headImg
        if (!TextUtils.isEmpty(email)) map["email"] = email
        if (!TextUtils.isEmpty(phone)) map["phone"] = phone
        return apiCall.reqJsonPost(ApiEndpoints.ApiPaths.updateUser(), map, Any::class.java)
    }

    /**
     * This posts to the same updateUser endpoint as updateProfile, with realName in place of
     * headImg.
     */
    fun updateAccount(email: String?, phone: String?, realName: String?): ApiCall<Any> {
        val id = MyPreference.getInstance().getUID()
        val map: MutableMap<String?, String?> = TreeMap()
        map["id"] = id
        if (!TextUtils.isEmpty(email)) map["email"] = email
        if (!TextUtils.isEmpty(phone)) map["phone"] = phone
        if (!TextUtils.isEmpty(realName)) map["realName"] = realName
        return apiCall.reqJsonPost(ApiEndpoints.ApiPaths.updateUser(), map, Any::class.java)
    }

    fun getWindowOpen(): ApiCall<WindowOpenRootEntity> {
        val map: MutableMap<String?, String?> = TreeMap()
        // It is sent as a form post with no fields.
        return apiCall.reqFormPost(
            ApiEndpoints.ApiPaths.windowOpen(), map,
            WindowOpenRootEntity::class.java
        )
    }

    /**
     * The reply is a list of FileResponseEntity even for a single file.
     */
    fun uploadFile(file: File): ApiCall<List<FileResponseEntity>> {
        return apiCall.upLoad(
            ApiEndpoints.ApiPaths.uploadFile(), file,
            FileResponseEntity::class.java
        )
    }

    /**
     * This uses the same upload endpoint as uploadFile, passing the whole list to the list
     * overload of upLoad.
     */
    fun uploadFiles(fileList: List<File>): ApiCall<List<FileResponseEntity>> {
        return apiCall.upLoad(
            ApiEndpoints.ApiPaths.uploadFile(), fileList,
            FileResponseEntity::class.java
        )
    }

    fun downloadFile(url: String): ApiCall<ResponseBody> {
        // The url goes to downFile unchanged, so it must already be complete.
        return apiCall.downFile(url)
    }

    fun getVersionList(): ApiCall<VersionListEntity> {
        val map: MutableMap<String?, String?> = TreeMap()
        // osType is fixed to "0", and version is the installed app's version name, read through
        // the application context.
        map["osType"] = "0"
        map["version"] =
            AppTools.getAppVersionName(com.android.module_core.BaseApplication.context)
        return apiCall.reqGet(
            ApiEndpoints.ApiPaths.versionList(), map,
            VersionListEntity::class.java
        )
    }

    fun loginWithPassword(password: String): ApiCall<Any> {
        val map: MutableMap<String?, String?> = TreeMap()
        // The password is RSA-encrypted with RSAUtils before it is sent. An empty password is left
        // out, which leaves only version in the body.
        if (!TextUtils.isEmpty(password)) {
            map["password"] = RSAUtils.encrypt(password)
        }
        map["version"] = "1.0"
        return apiCall.reqJsonPost(ApiEndpoints.ApiPaths.login(), map, Any::class.java)
    }

    fun getStringList(): ApiCall<List<String>> {
        val map: MutableMap<String?, String?> = TreeMap()
        return apiCall.reqGetList(ApiEndpoints.ApiPaths.stringList(), map, String::class.java)
    }

    fun getCustomerBase(): ApiCall<CustomerBaseEntity> {
        val map: MutableMap<String?, String?> = TreeMap()
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.customerBase(), map,
            CustomerBaseEntity::class.java
        )
    }

    /**
     * This hits the same timeZones endpoint as getTimeZones, but with apiVersion 1.0 and an
     * optional deviceSn. It decodes one TimeZoneRootEntity instead of a list.
     */
    fun getTimeZoneRoot(deviceSn: String?): ApiCall<TimeZoneRootEntity> {
        val map: MutableMap<String?, String?> = TreeMap()
        map["apiVersion"] = "1.0"
        if (!TextUtils.isEmpty(deviceSn)) {
            map["deviceSn"] = deviceSn
        }
        return apiCall.reqGet(
            ApiEndpoints.ApiPaths.timeZones(), map,
            TimeZoneRootEntity::class.java
        )
    }

    fun verifyEmail(email: String?, verificationCode: String): ApiCall<Any> {
        val id = MyPreference.getInstance().getUID()
        val map: MutableMap<String?, String?> = TreeMap()
        // The stored UID is always sent as id, and useType is fixed. email and verificationCode go
        // in only when non-empty.
        map["id"] = id
        if (!TextUtils.isEmpty(email)) {
            map["email"] = email
        }
        if (!TextUtils.isEmpty(verificationCode)) {
            map["verificationCode"] = verificationCode
        }
        map["useType"] = "1002"
        return apiCall.reqJsonPost(ApiEndpoints.ApiPaths.verifyEmail(), map, Any::class.java)
    }

    fun verifyPhone(verificationCode: String?, phone: String?, phoneZone: String): ApiCall<Any> {
        val id = MyPreference.getInstance().getUID()
        val map: MutableMap<String?, String?> = TreeMap()
        map["id"] = id
        if (!TextUtils.isEmpty(verificationCode)) {
            map["verificationCode"] = verificationCode
        }
        if (!TextUtils.isEmpty(phone)) {
            map["phone"] = phone
        }
        if (!TextUtils.isEmpty(phoneZone)) {
            map["phoneZone"] = phoneZone
        }
        return apiCall.reqJsonPost(ApiEndpoints.ApiPaths.verifyPhone(), map, Any::class.java)
    }

    fun changePassword(oldPassword: String, password: String): ApiCall<Any> {
        val map: MutableMap<String?, String?> = TreeMap()
        // Each value is encrypted separately, so the new password is encrypted twice: once for
        // password and once for passwordConfirm.
        map["oldPassword"] = RSAUtils.encrypt(oldPassword)
        map["password"] = RSAUtils.encrypt(password)
        map["passwordConfirm"] = RSAUtils.encrypt(password)
        map["version"] = "1.0"
        return apiCall.reqJsonPost(ApiEndpoints.ApiPaths.changePassword(), map, Any::class.java)
    }

    fun getNoticeContent(): ApiCall<String> {
        val map: MutableMap<String?, String?> = TreeMap()
        // This uses createEnvCall(false) instead of the shared apiCall. With no entity class, the
        // reply comes back as a String.
        return createEnvCall(false).reqGet(
            ApiEndpoints.ApiPaths.noticeContent(),
            map
        )
    }

    fun getAppHelp(): ApiCall<AppHelpEntity> {
        val map: MutableMap<String?, String?> = TreeMap()
        return apiCall.reqGet(
            ApiEndpoints.ApiPaths.appHelp(), map,
            AppHelpEntity::class.java
        )
    }

    fun getBanners(): ApiCall<List<BannerListEntity>> {
        val map: MutableMap<String?, String?> = TreeMap()
        return apiCall.reqJsonPostList(
            ApiEndpoints.ApiPaths.banners(), map,
            BannerListEntity::class.java
        )
    }

    fun getUserInstall(): ApiCall<UserInstallEntity> {
        val map: MutableMap<String?, String?> = TreeMap()
        return apiCall.reqFormPost(
            ApiEndpoints.ApiPaths.userInstall(), map,
            UserInstallEntity::class.java
        )
    }

    fun getLangList(): ApiCall<List<LangListEntity>> {
        val map: MutableMap<String?, String?> = TreeMap()
        // apiVersion here is 2.0, while getTimeZoneRoot sends 1.0. The list is requested as a form
        // post.
        map["apiVersion"] = "2.0"
        return apiCall.reqFormPostList(
            ApiEndpoints.ApiPaths.langList(), map,
            LangListEntity::class.java
        )
    }

    fun getMessageCount(): ApiCall<MessageCountEntity> {
        val map: MutableMap<String?, String?> = TreeMap()
        // orgCode is read from preferences under USER_ORG_CODE, through the application context,
        // at call time.
        map["orgCode"] = MyPreference.getInstance().getPreferenceData(
            com.android.module_core.BaseApplication.context,
            MyPreference.USER_ORG_CODE
        )
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.messageCount(), map,
            MessageCountEntity::class.java
        )
    }

    /**
     * This is a shorthand for getLocationList(""), the same top-level GET as allLocations.
     */
    val locations: ApiCall<List<LocationItemEntity>>
        get() = getLocationList("")
}
