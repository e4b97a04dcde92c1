/*
 * Holds the string fields of a captcha response, plus a result flag. isSuccess() passes only when
 * the two Base64 image strings, the token and the secret key are all non-empty.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import app.net.base.BaseEnergyEntity

data class ImageRootEntity(
    val browserInfo: String,
    val captchaFontSize: String,
    val captchaFontType: String,
    val captchaId: String,
    val captchaOriginalPath: String,
    val captchaType: String,
    val captchaVerification: String,
    val clientUid: String,
    val jigsawImageBase64: String,
    val originalImageBase64: String,
    val point: String,
    val pointJson: String,
    val pointList: String,
    val projectCode: String,
    val result: Boolean,
    val secretKey: String,
    val token: String,
    val ts: String,
    val wordList: String
):BaseEnergyEntity(){

    /**
     * TextUtils.isEmpty counts null as well as "" as empty. So any missing image, token or key
     * returns false, and the result field is not read.
     */
    fun isSuccess():Boolean{
        if (TextUtils.isEmpty(jigsawImageBase64)
            ||TextUtils.isEmpty(originalImageBase64)){
            return false
        }
        if (TextUtils.isEmpty(token)
            ||TextUtils.isEmpty(secretKey)){
            return false
        }
        return true
    }
}
