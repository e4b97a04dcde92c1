/*
 * Runs account-edit steps: it checks a verification code and reopens MineEditActivity in phone or
 * email mode, and it submits email, phone or password changes. startActivity, finish and
 * bindLifecycle come from the RegisterVM chain it extends. Each change method returns early unless
 * UserSession.checkNotDemo() is true. On success it shows a toast and forces a logout using the
 * top activity from ActivityManager.
 */
package com.brirafen.solar.vm

import android.os.Bundle
import app.api3.ApiRepository
import app.api3.VerificationApi
import app.download.cache.UserSession
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ActivityManager
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.ui.all.activity.mine.MineEditActivity

class MineEditVM : RegisterVM() {
    private val locationRepository: ApiRepository by lazy { ApiRepository() }
    val verificationService: VerificationApi by lazy { VerificationApi() }

    /**
     * The server answers with a string, and only the exact text "true" counts as valid; anything
     * else, including null, shows the code-error toast. lable is passed unchanged to verifyCode.
     */
    fun verifyAndNavigate(lable: String, verification: String, useType: String, currentMode: String) {
        verificationService.verifyCode(lable, verification, useType).`as`(bindLifecycle())
            .subscribe(object : HttpObserver<String>() {
                public override fun onSuccess(response: String?) {
                    if ("true" == response) {
                        // This when has no else branch, so a valid code with a currentMode
                        // matching neither phoneMode nor emailMode does nothing: no navigation and
                        // no toast.
                        when {
                            MineEditActivity.phoneMode() == currentMode -> {
                                val bundle = Bundle()
                                bundle.putString(MineEditActivity.modeKey(), MineEditActivity.phoneMode())
                                // Both branches build the same bundle except for the mode, always
                                // with index -1. finish() comes after startActivity so the current
                                // screen closes once the next one is requested.
                                bundle.putInt(MineEditActivity.indexKey(), -1)
                                startActivity(MineEditActivity::class.java, bundle)
                                finish()
                            }

                            MineEditActivity.emailMode() == currentMode -> {
                                val bundle = Bundle()
                                bundle.putString(MineEditActivity.modeKey(), MineEditActivity.emailMode())
                                bundle.putInt(MineEditActivity.indexKey(), -1)
                                startActivity(MineEditActivity::class.java, bundle)
                                finish()
                            }
                        }
                    } else {
                        ToastUtil.showLong(R.string.view_login_forget_code_error)
                    }
                }
            })
    }

    fun changeEmail(email: String, verificationCode: String) {
        if (!UserSession.checkNotDemo()) {
            return
        }
        // verifyEmail takes the email first and the code second, while verifyPhone below takes the
        // code first, so keep each argument order as written when changing these calls.
        locationRepository.verifyEmail(email, verificationCode).`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any>() {
                public override fun onSuccess(response: Any?) {
                    ToastUtil.showShort(R.string.view_setting_success)
                    // After the change succeeds the session is ended through forceLogout on
                    // whatever activity is currently on top.
                    UserSession.forceLogout(ActivityManager.getInstance().getTopActivity())
                }
            })
    }

    fun changePhone(phone: String, phoneZone: String, verificationCode: String) {
        if (!UserSession.checkNotDemo()) {
            return
        }
        // The code comes before phone and phoneZone here, unlike the email call above.
        locationRepository.verifyPhone(verificationCode, phone, phoneZone).`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any>() {
                public override fun onSuccess(response: Any?) {
                    ToastUtil.showShort(R.string.view_setting_success)
                    UserSession.forceLogout(ActivityManager.getInstance().getTopActivity())
                }
            })
    }

    fun changePassword(oldPassword: String, password: String) {
        if (!UserSession.checkNotDemo()) {
            return
        }
        // The old password comes before the new one; as with the other changes, success ends in a
        // forced logout.
        locationRepository.changePassword(oldPassword, password).`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any>() {
                public override fun onSuccess(response: Any?) {
                    ToastUtil.showShort(R.string.view_setting_success)
                    UserSession.forceLogout(ActivityManager.getInstance().getTopActivity())
                }
            })
    }
}
