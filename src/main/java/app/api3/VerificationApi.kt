/*
 * Builds request parameters for verification steps: fetching and checking a block-puzzle captcha,
 * checking or verifying a code, and asking the server to send a code by phone or email. Each
 * method fills a fresh TreeMap with the non-empty inputs and posts it through the inherited
 * apiCall, as JSON or as a form depending on the method. The only field, a lazily created Gson,
 * serves checkBlockPuzzle. That method serializes the slider position and encodes it with
 * AESUtil.encode, using the key the caller passes in. sendSmsCode and sendEmailCode share one
 * endpoint and differ by their target value.
 */
package app.api3

import android.text.TextUtils
import com.android.module_core.util.AESUtil
import com.brirafen.solar.model.entity.BlockReqRootEntity
import com.brirafen.solar.model.entity.MessageSendResultEntity
import com.brirafen.solar.model.entity.Point
import com.google.gson.Gson
import java.util.TreeMap
import app.net.base.ApiBase
import io.reactivex.Observable as ApiCall
import endpoint.ApiEndpoints as ApiPaths

class VerificationApi : ApiBase() {

    /**
     * Created on first use, so the Gson instance exists only once checkBlockPuzzle has run.
     */
    private val gson: Gson by lazy { Gson() }

    /**
     * 验证ticket
     *
     * @param token
     * @param key
     * @param x
     */
    fun checkBlockPuzzle(token: String, key: String, x: Double): ApiCall<BlockReqRootEntity> {

        // Only the x offset varies and y is fixed at 5.0; for x = 120.0 the point passed to Gson
        // is (120.0, 5.0).
        val point = Point(x, 5.0)
        val mapParams: MutableMap<String, Any> = TreeMap()
        mapParams["captchaType"] = "blockPuzzle"
        mapParams["token"] = token
        // The token is sent as given with no empty check; the point JSON is encoded with key
        // before it is stored under pointJson, and the key itself is not sent.
        mapParams["pointJson"] = AESUtil.encode(gson.toJson(point), key)
        return apiCall.reqJsonPost(ApiPaths.checkBlockPuzzleUrl(), mapParams, BlockReqRootEntity::class.java)
    }

    /**
     * 滑动验证码
     *
     */
    fun getBlockPuzzle(): ApiCall<BlockReqRootEntity>
    {
        val mapParams: MutableMap<String, Any> = TreeMap()
        mapParams["captchaType"] = "blockPuzzle"
        return apiCall.reqJsonPost(ApiPaths.blockPuzzleUrl(), mapParams, BlockReqRootEntity::class.java)
    }

    /**
     * 验证验证码
     *
     * @param lable
     * @param verification
     */
    fun checkVerificationCode( lable: String,  verification: String): ApiCall<String>
    {
        val mapParams: MutableMap<String, Any> = TreeMap()
        if (!TextUtils.isEmpty(lable)) {
            mapParams["lable"] = lable
        }
        if (!TextUtils.isEmpty(verification)) {
            mapParams["verification"] = verification
        }
        // apiVersion is always added, even when both lable and verification are empty.
        mapParams["apiVersion"] = "1.0"
        return apiCall.reqFormPost(ApiPaths.checkVerificationCodeUrl(), mapParams, String::class.java)
    }

    /**
     * 验证验证码
     *
     * @param lable
     * @param verification
     * @param useType 使用类型
     */
    fun verifyCode(
        lable: String,
        verification: String,
        useType: String
    ): ApiCall<String> {
        // This map is typed String to String, unlike the Any maps elsewhere, and this request adds
        // no apiVersion.
        val mapParams: MutableMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(lable)) {
            mapParams["lable"] = lable
        }
        if (!TextUtils.isEmpty(useType)) {
            mapParams["useType"] = useType
        }
        if (!TextUtils.isEmpty(verification)) {
            mapParams["verification"] = verification
        }
        return apiCall.reqFormPost(ApiPaths.verifyCodeUrl(), mapParams, String::class.java)
    }

    /**
     * 发送邮箱验证码
     * 获取邮箱验证码
     *
     * @param email 邮箱地址
     */
    fun getEmailCode(email: String): ApiCall<String>
    {
        val mapParams: MutableMap<String, Any> = TreeMap()
        if (!TextUtils.isEmpty(email)) {
            mapParams["email"] = email
        }
        return apiCall.reqFormPost(ApiPaths.emailCodeUrl(), mapParams, String::class.java)
    }

    /**
     * 发送手机验证码
     * 获取手机验证码
     *
     * @param mobile 手机号码
     */
    fun getPhoneCode(mobile: String): ApiCall<String>
    {
        val mapParams: MutableMap<String, Any> = TreeMap()
        if (!TextUtils.isEmpty(mobile)) {
            mapParams["phone"] = mobile
        }
        return apiCall.reqFormPost(ApiPaths.phoneCodeUrl(), mapParams, String::class.java)
    }

    /**
     * 发送短信验证码
     *
     * @param phone 手机号码
     * @param phoneZone 国家区号
     * @param useType 使用类型
     * @param captchaVerification 验证码认证票证
     */
    fun sendSmsCode( phone: String,  phoneZone: String, useType: String,  captchaVerification: String): ApiCall<MessageSendResultEntity>
    {

        val mapParams: MutableMap<String, Any> = TreeMap()
        // target is always "phone", which separates this request from sendEmailCode on the same
        // sendCodeUrl; every other field is dropped when empty, so an empty captchaVerification
        // leaves out that key.
        mapParams["target"] = "phone"
        if (!TextUtils.isEmpty(phone)) {
            mapParams["phone"] = phone
        }
        if (!TextUtils.isEmpty(phoneZone)) {
            mapParams["phoneZone"] = phoneZone
        }
        if (!TextUtils.isEmpty(useType)) {
            mapParams["useType"] = useType
        }

        if (!TextUtils.isEmpty(captchaVerification)) {
            mapParams["captchaVerification"] = captchaVerification
        }
        return apiCall.reqJsonPost(ApiPaths.sendCodeUrl(), mapParams, MessageSendResultEntity::class.java)
    }

    /**
     * 发送邮箱验证码
     *
     * @param email 邮箱
     * @param useType 使用类型
     * @param captchaVerification 验证码认证票证
     */
    fun sendEmailCode( email: String,  useType: String,  captchaVerification: String): ApiCall<MessageSendResultEntity>
    {
        val mapParams: MutableMap<String, Any> = TreeMap()
        // target is always "email" here; besides the email key and the missing phoneZone, this is
        // the only difference in shape from sendSmsCode.
        mapParams["target"] = "email"
        if (!TextUtils.isEmpty(email)) {
            mapParams["email"] = email
        }
        if (!TextUtils.isEmpty(useType)) {
            mapParams["useType"] = useType
        }

        if (!TextUtils.isEmpty(captchaVerification)) {
            mapParams["captchaVerification"] = captchaVerification
        }
        return  apiCall.reqJsonPost(ApiPaths.sendCodeUrl(), mapParams, MessageSendResultEntity::class.java)
    }
}
