/*
 * Sends a password reset. On success it posts the account and new password to the login screen
 * over RxBus, sends empty events to the two reset screens, and then finishes.
 */
package com.brirafen.solar.vm

import android.text.TextUtils
import app.api3.AccountApi
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.ui.all.activity.mine.CheckResetPasswordActivity
import com.brirafen.solar.ui.all.activity.mine.LoginActivity
import com.brirafen.solar.ui.all.activity.mine.MsgPasswordActivity

class ResetPasswordVM : BaseViewModel() {
    private val repository by lazy { AccountApi() }

    fun resetPassword(phone: String?, email: String?, checkCode: String?, password: String) {
        repository.resetPassword(phone, email, checkCode, password).`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any?>() {
                override fun onSuccess(o: Any?) {
                    ToastUtil.showShort(R.string.view_login_forget_password_success)
                    // Phone takes priority over email. For example, an empty phone with an email
                    // set yields the email.
                    val account: String = AppTools.textNull(if (!TextUtils.isEmpty(phone)) phone else email)
                    // Account and password go as separate events, codes 1000 and 1001, both keyed
                    // by LoginActivity's simple name.
                    RxBus.getInstance().post(LoginActivity::class.java.simpleName, 1000, account)
                    RxBus.getInstance().post(LoginActivity::class.java.simpleName, 1001, password)
                    // Empty-payload events addressed to the two reset-flow screens by their simple
                    // names.
                    RxBus.getInstance().post(CheckResetPasswordActivity::class.java.simpleName, "")
                    RxBus.getInstance().post(MsgPasswordActivity::class.java.simpleName, "")
                    finish()
                }
            })
    }
}
