/*
 * Checks a verification code in a password-reset flow and, when the server answers "true", opens
 * ResetPasswordActivity with the identifier and the code. The identifier is stored under the phone
 * key or the email key depending on the mode passed in. Any other answer shows an error toast.
 */
package com.brirafen.solar.vm

import android.os.Bundle
import app.api3.VerificationApi
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.ui.all.activity.mine.MsgPasswordActivity
import com.brirafen.solar.ui.all.activity.mine.ResetPasswordActivity

class MsgPasswordVM : RegisterVM() {
    //验证码
    private val verificationService: VerificationApi by lazy { VerificationApi() }

    /**
     * lable is stored under the phone key or the email key depending on currentMode, and
     * verification goes under the check-code key in both cases. Unlike
     * MineEditVM.verifyAndNavigate, no finish() call follows.
     */
    fun checkCodeAndNavigate(lable: String, verification: String, currentMode: String) {
        verificationService.checkVerificationCode(lable, verification).`as`(bindLifecycle())
            .subscribe(object : HttpObserver<String>() {
                public override fun onSuccess(response: String?) {
                    // This is an exact string comparison, so null or any text other than "true"
                    // falls to the error toast.
                    if ("true" == response) {
                        // Any currentMode other than MsgPasswordActivity.mobileType takes the email
                        // branch, so lable is sent as an email.
                        if (MsgPasswordActivity.mobileType == currentMode) {
                            val bundle = Bundle()
                            bundle.putString(ResetPasswordActivity.getPhoneKey(), lable)
                            bundle.putString(ResetPasswordActivity.getCheckCodeKey(), verification)
                            startActivity(ResetPasswordActivity::class.java, bundle)
                        } else {
                            val bundle = Bundle()
                            bundle.putString(ResetPasswordActivity.getEmailKey(), lable)
                            bundle.putString(ResetPasswordActivity.getCheckCodeKey(), verification)
                            startActivity(ResetPasswordActivity::class.java, bundle)
                        }
                    } else {
                        ToastUtil.showLong(R.string.view_login_forget_code_error)
                    }
                }
            })
    }
}
