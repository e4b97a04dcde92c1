/*
 * Collects a new password twice, stops with a toast if either field is empty or the two differ,
 * and otherwise sends it to the view model's resetPassword along with the phone, email and check
 * code extras from the launching intent. The companion getters expose the extra keys, so the
 * screen that starts this one can fill the intent under the same names read here.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.text.TextUtils
import com.android.module_core.base.BaseActivity
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityResetPasswordBinding
import com.brirafen.solar.vm.ResetPasswordVM

/**
 * 重置密码
 */
class ResetPasswordActivity :
    BaseActivity<ResetPasswordVM, ActivityResetPasswordBinding>() {

    override fun getViewModelId(): Int {
        return 66
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reset_password
    }

    override fun createInit() {

    }

    override fun onUiLayout() {
        setTvTitle(getString(R.string.view_login_forget_password_title))
        baseDataBinding.layoutTopTitle.tvTitle.text =
            getString(R.string.view_register_reset_new_password)
        baseDataBinding.layoutTopTitle.tvLabel.text =
            getString(R.string.view_register_reset_success_to_login)
    }

    override fun initListener() {
        baseDataBinding.tvEnter.setOnClickListener {
            //如果密码为空
            if (TextUtils.isEmpty(baseDataBinding.evNewPassword.textValue)) {
                // An empty field shows its own hint text as the toast, so the message names the
                // input that is missing.
                ToastUtil.showShort(baseDataBinding.evNewPassword.hintValue)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(baseDataBinding.evEnterPassword.textValue)) {
                ToastUtil.showShort(baseDataBinding.evEnterPassword.hintValue)
                return@setOnClickListener
            }

            // This check runs only after both fields are non-empty, so a mismatch here means two
            // different entries, for example "abc1" against "abc2".
            if (!TextUtils.equals(
                    baseDataBinding.evNewPassword.textValue,
                    baseDataBinding.evEnterPassword.textValue
                )
            ) {
                ToastUtil.showShort(R.string.view_login_register_password_match)
                return@setOnClickListener
            }

            // getStringExtra yields null for any extra the caller did not put. The confirmed value
            // is sent, and at this point it equals the new one.
            baseViewModel.resetPassword(
                intent.getStringExtra(KEY_PHONE),
                intent.getStringExtra(KEY_EMAIL),
                intent.getStringExtra(KEY_CHECK_CODE),
                baseDataBinding.evEnterPassword.textValue
            )
        }
    }


    companion object {
        /** 手机号key值  */
        private const val KEY_PHONE = "phone"

        /** 邮箱key值  */
        private const val KEY_EMAIL = "email"

        /** 校验码key值  */
        private const val KEY_CHECK_CODE = "checkCode"

        /**
         * These public accessors let callers build the intent with the private key constants.
         */
        fun getPhoneKey() = KEY_PHONE
        fun getEmailKey() = KEY_EMAIL

        fun getCheckCodeKey() = KEY_CHECK_CODE

    }
}
