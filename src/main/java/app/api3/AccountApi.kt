/*
 * Builds the request parameters for account operations (user info, login, logout, switching user,
 * binding, registration, password reset and the dictionary root). Each map goes to the inherited
 * apiCall with an endpoint from ApiPaths, and the call returns an RxJava Observable typed to the
 * expected entity. Every method starts from a new TreeMap, so keys are kept in sorted order and
 * nothing is shared between calls. Optional inputs are added only when present, and secret values
 * pass through RSAUtils.encrypt before they go into the map. Login and switch-user also read the
 * stored registration ID from MyPreference.
 */
package app.api3

import android.text.TextUtils
import com.android.module_core.BaseApplication
import com.android.module_core.common.MyPreference
import com.android.module_core.util.encrypt.RSAUtils
import com.brirafen.solar.model.entity.DictionaryRootEntity
import com.brirafen.solar.model.entity.UserEntity
import java.util.TreeMap
import app.net.base.ApiBase
import io.reactivex.Observable as ApiCall
import endpoint.ApiEndpoints as ApiPaths

/**
 * 用户相关接口
 */
class AccountApi : ApiBase() {

    /**
     * 获取用户信息
     * 用户相关
     */
    fun getUserInfo(): ApiCall<String> {
        val mapParams: MutableMap<String, String> = TreeMap()
        // No parameters are added: the empty map is sent through reqGet, and the body comes back
        // as a raw String rather than an entity.
        return apiCall.reqGet(ApiPaths.userInfoUrl(), mapParams!!)
    }

    /**
     * 获取系统用户信息(详细)
     * 用户相关
     */
    fun getUserDetail(): ApiCall<UserEntity> {
        val mapParams: MutableMap<String, Any> = TreeMap()
        return apiCall.reqJsonPost(ApiPaths.userDetailUrl(), mapParams!!, UserEntity::class.java)
    }

    /**
     * 获取远程字典根
     * 用户相关
     */
    fun getDictionaryRoot(): ApiCall<DictionaryRootEntity> {
        val mapParams: MutableMap<String, Any> = TreeMap()
        // The dictionary code is a fixed value sent with every call, so callers cannot ask for
        // another root through this method.
        mapParams["code"] = "1101"
        return apiCall.reqJsonPost(
            ApiPaths.dictionaryRootUrl(),
            mapParams!!, DictionaryRootEntity::class.java
        )
    }

    /**
     * 用户登录
     * 用户相关
     *
     * @param userName
     * @param password
     */
    fun login(userName: String?, password: String?): ApiCall<UserEntity> {
        val mapParams: MutableMap<String, Any> = TreeMap()
        // Read from stored preferences on each call, so the request carries whatever
        // getPreferenceData returns at that moment.
        mapParams["registrationId"] =
            MyPreference.getInstance().getPreferenceData(
                BaseApplication.context,
                MyPreference.REGISTRATION_ID
            )
        // These are null checks only: an empty userName or password is still sent, and an empty
        // password is still passed to RSAUtils.encrypt.
        if (userName != null) {
            mapParams["userName"] = userName
        }
        if (password != null) {
            var pwd = password
            pwd = RSAUtils.encrypt(pwd)
            mapParams["password"] = pwd
        }
        // The version field is always set, even when both credentials are null.
        mapParams["version"] = "1.0"
        return apiCall.reqJsonPost(
            ApiPaths.loginUrl(),
            mapParams!!, UserEntity::class.java
        )
    }

    /**
     * 登出接口
     * 用户相关
     *
     */
    fun logout(): ApiCall<Any> {

        val mapParams: MutableMap<String, Any> = TreeMap()
        return apiCall.reqFormPost(ApiPaths.logoutUrl(), mapParams!!, Any::class.java)
    }

    /**
     * 切换用户
     * 用户相关
     *
     * @param keyword 关键词用户名称
     * @param switchUserId 切换用户ID
     */
    fun switchUser(keyword: String?, switchUserId: String?): ApiCall<UserEntity> {
        val mapParams: MutableMap<String, Any> = TreeMap()
        mapParams["registrationId"] =
            MyPreference.getInstance().getPreferenceData(
                BaseApplication.context,
                MyPreference.REGISTRATION_ID
            )
        // TextUtils.isEmpty is true for null and for length zero, so each field is omitted in
        // either case and encrypted otherwise; here the keyword is encrypted too, unlike the plain
        // userName in login.
        if (!TextUtils.isEmpty(keyword)) {
            val pwd: String = RSAUtils.encrypt(keyword)
            mapParams["keyword"] = pwd
        }
        if (!TextUtils.isEmpty(switchUserId)) {
            val pwd: String = RSAUtils.encrypt(switchUserId)
            mapParams["switchUserId"] = pwd
        }
        return apiCall.reqJsonPost(
            ApiPaths.switchUserUrl(),
            mapParams,
            UserEntity::class.java
        )
    }

    /**
     * 绑定
     * 用户相关
     *
     * @param lable 手机号邮箱
     * @param verification 验证码
     */
    fun bindVerification(lable: String?, verification: String?): ApiCall<Any> {
        // The id comes from the UID held in MyPreference rather than from a parameter, so the
        // binding applies to whichever user is stored locally.
        val uid = MyPreference.getInstance().getUID()
        val mapParams: MutableMap<String, Any> = TreeMap()
        // This request uses the key apiVersion, where login and register use version.
        mapParams["apiVersion"] = "1.0"
        mapParams["id"] = uid
        if (!TextUtils.isEmpty(lable)) {
            mapParams["lable"] = lable!!
        }
        if (!TextUtils.isEmpty(verification)) {
            mapParams["verification"] = verification!!
        }
        return apiCall.reqJsonPost(ApiPaths.bindVerificationUrl(), mapParams!!, Any::class.java)
    }

    /**
     * 注册用户
     * 用户相关
     *
     * @param userType 用户类型 3：企业
     * @param countryId 国家id
     * @param phoneZone 手机号区域
     * @param phone 手机号
     * @param email 邮箱
     * @param checkCode 验证码
     * @param password 密码
     * @param name 如果是企业，传企业名
     * @param orgType 组织类型
     */
    fun register(
        userType: Int, countryId: String, countryName: String, phoneZone: String,
        phone: String, email: String, checkCode: String, password: String, name: String,
        parentCode: String, orgType: String
    ): ApiCall<Any> {

        val mapParams: MutableMap<String, Any> = TreeMap()
        // userType is always sent; each String field below is skipped when empty, and since these
        // parameters are non-null only the empty string is filtered.
        mapParams["userType"] = userType
        if (!TextUtils.isEmpty(countryId)) {
            mapParams["countryId"] = countryId
        }
        if (!TextUtils.isEmpty(countryName)) {
            mapParams["countryName"] = countryName
        }
        if (!TextUtils.isEmpty(phoneZone)) {
            mapParams["phoneZone"] = phoneZone
        }
        if (!TextUtils.isEmpty(phone)) {
            mapParams["phone"] = phone
        }
        if (!TextUtils.isEmpty(email)) {
            mapParams["email"] = email
        }
        if (!TextUtils.isEmpty(checkCode)) {
            mapParams["checkCode"] = checkCode
        }
        if (!TextUtils.isEmpty(password)) {
            // password and passwordConfirm each come from a separate RSAUtils.encrypt call on the
            // same plain password, so the caller supplies it only once.
            var pwd: String = password;
            pwd = RSAUtils.encrypt(pwd)
            mapParams["password"] = pwd
            mapParams["passwordConfirm"] =
                RSAUtils.encrypt(password)
        }
        mapParams["version"] = "1.0"
        if (!TextUtils.isEmpty(parentCode)) {
            mapParams["parentCode"] = parentCode
        }
        if (!TextUtils.isEmpty(name)) {
            // User type 3 fills both companyName and realName with name: userType 3 with name
            // "North Farm" sends both keys as "North Farm", while userType 1 sends only realName.
            if (3 == userType) {
                mapParams["companyName"] = name
                mapParams["realName"] = name
            } else {
                mapParams["realName"] = name
            }
        }
        if (!TextUtils.isEmpty(orgType)) {
            mapParams["orgType"] = orgType
        }
        return apiCall.reqJsonPost(ApiPaths.registerUrl(), mapParams!!, Any::class.java)
    }

    /**
     * 重置密码
     * 用户相关
     *
     * @param phone 手机号
     * @param email 邮箱
     * @param checkCode 验证码
     * @param password 密码
     */
    fun resetPassword(phone: String?, email: String?, checkCode: String?, password: String): ApiCall<Any> {
        val mapParams: MutableMap<String, Any> = TreeMap()
        // Unlike register, these are null checks, so an empty phone, email or checkCode is still
        // sent as an empty string.
        if (phone != null) {
            mapParams["phone"] = phone
        }
        if (email != null) {
            mapParams["email"] = email
        }
        if (checkCode != null) {
            mapParams["checkCode"] = checkCode
        }
        // password is non-null and is encrypted unconditionally, giving password and
        // passwordConfirm from two separate encrypt calls.
        mapParams["password"] =
            RSAUtils.encrypt(password)
        mapParams["passwordConfirm"] = RSAUtils.encrypt(password)
        mapParams["version"] = "1.0"
        return apiCall.reqJsonPost(ApiPaths.resetPasswordUrl(), mapParams!!, Any::class.java)
    }

}
