/*
 * Final account-deletion step: it sends a verification code to the phone number or email passed in
 * by startWithMobile or startWithEmail, then confirms and calls SettingVM.deleteAccount. The int
 * extra under logout_type selects the channel, 0 for mobile and 1 for email. createInit and
 * initListener each read that extra from the intent, so the labels, hint, title and code sending
 * all follow the same channel. The code sender is configured again on each tap, and the
 * MsgCodeView callbacks are empty.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.download.cache.UserSession
import com.android.module_core.base.BaseActivity
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.MsgCodeView
import com.brirafen.solar.databinding.ActivityLogoutConfirmBinding
import com.brirafen.solar.vm.SettingVM

class LogoutConfirmActivity : BaseActivity<SettingVM, ActivityLogoutConfirmBinding>(), MsgCodeView.OnGetCodeListener {
    override fun getViewModelId(): Int =
        27
    override fun getLayoutId(): Int =
        R.layout.activity_logout_confirm

    override fun onUiLayout() {

    }

    override fun createInit() {
        // The default is 0, so an intent with no type extra is treated as the mobile case.
        var typeFlag = intent.getIntExtra(logoutTypeKey, 0)
        baseDataBinding.tvTypeLabel.text = if (typeFlag == 0) getString(R.string.view_login_forget_mobile_account_left) else getString(R.string.view_mine_parsonal_left_email)
        baseDataBinding.evCode.hint = if (typeFlag == 0) getString(R.string.view_login_register_code_mobile_hint) else getString(R.string.view_login_register_code_email_hint)
        setTvTitle(if (typeFlag == 0) getString(R.string.view_account_delete_phone) else getString(R.string.view_account_delete_email))

        if (typeFlag == 0) {
            var codeValue = intent.getStringExtra(mobileZoneKey)
            var mobileText = intent.getStringExtra(mobileValueKey)
            var value = StringBuffer()
            // The display text is built from optional parts: zone "49" with number "12345" gives
            // "+49 12345", an empty zone gives "12345", and both missing give "".
            if (!TextUtils.isEmpty(codeValue)) {
                value.append("+")
                value.append(codeValue)
                value.append(" ")
            }

            if (!TextUtils.isEmpty(mobileText)) {
                value.append(mobileText)
            }

            baseDataBinding.tvContent.text = value.toString()
        } else {
            var emailText = intent.getStringExtra(emailValueKey)
            // Email goes through AppTools.textNull because the extra is absent when startWithEmail
            // received null.
            baseDataBinding.tvContent.text = AppTools.textNull(emailText)
        }
        // The content row is enabled only when the displayed account text is empty, for example
        // when the launching intent carried no account extras.
        baseDataBinding.layoutContent.isEnabled = TextUtils.isEmpty(baseDataBinding.tvContent.text.toString())
    }

    override fun initListener() {
        var typeFlag = intent.getIntExtra(logoutTypeKey, 0)

        baseDataBinding.tvCode.setOnClickListener {
            // In demo mode tapping does nothing; no builder is set up and no code is sent.
            if (UserSession.checkNotDemo()) {
            if (typeFlag == 0) {
                var codeValue = intent.getStringExtra(mobileZoneKey)
                var mobileText = intent.getStringExtra(mobileValueKey)
                // A new builder with a 60-count timer and this activity as listener is installed
                // on every tap, before any send call.
                var optionBean = MsgCodeView.Builder()
                        .setDefString(getString(R.string.view_login_register_send_code))
                        .setCountTime(60)
                        .setCodeType(9)
                        .setCheckFlag(false)
                        .setCheckResultFlag(true)
                        .setOnGetCodeListener(this)
                baseDataBinding.tvCode.initBuilder(optionBean)
                // The raw number and zone go to the sender separately, not the "+zone number" text
                // shown in tvContent.
                baseDataBinding.tvCode.sendMobileCode(mobileText, codeValue)
            } else {
                var emailText = intent.getStringExtra(emailValueKey)
                var optionBean = MsgCodeView.Builder()
                        .setDefString(getString(R.string.view_login_register_send_code))
                        .setCountTime(60)
                        .setCodeType(10)
                        .setCheckFlag(false)
                        .setCheckResultFlag(true)
                        .setOnGetCodeListener(this)
                baseDataBinding.tvCode.initBuilder(optionBean)
                // The email case differs from the mobile case only in its code type and send
                // method.
                baseDataBinding.tvCode.sendEmailCode(emailText)
            }
        }
        }

        baseDataBinding.tvLogout.setOnClickListener {
            // Only emptiness is checked here; the code's correctness is left to deleteAccount.
            if (validateCode()) {
                //delete account
                CommAlertDialog.Builder(this)
                        .setTitle(R.string.view_wifi_config_reminder)
                        .setMessage(R.string.view_mine_account_deletion_msg)
                        .setConfirmButton(R.string.view_module_enter) { dialog, which ->
                            dialog.dismiss()
                            var mobileText = intent.getStringExtra(mobileValueKey)
                            var emailText = intent.getStringExtra(emailValueKey)
                            // For mobile the account is the bare number without its zone, and it
                            // can be null if the extra was never put.
                            var accountStr = if (typeFlag == 0) mobileText else emailText
                            baseViewModel.deleteAccount(accountStr, baseDataBinding.evCode.text.toString())
                        }
                        .setCancelButton(R.string.view_module_cancel) { dialog, which ->
                            dialog.dismiss()
                        }.show()
            }
        }
    }

    /**
     * All MsgCodeView callbacks are empty, so send success, failure and countdown ticks trigger
     * nothing on this screen.
     */
    override fun countEnd() {
    }

    override fun countStarr() {
    }

    override fun countTime(time: Int) {
    }

    override fun getCodeFailure() {
    }

    override fun getCodeSuccess() {
    }

    /**
     * Shows the field's hint as the error, which createInit set to the mobile or email prompt, so
     * the message matches the channel.
     */
    private fun validateCode(): Boolean {
        var strTemp = baseDataBinding.evCode.text.toString()
        if (TextUtils.isEmpty(strTemp)) {
            ToastUtil.showLong(baseDataBinding.evCode.hint.toString())
            return false
        }
        return true
    }

    /**
     * The extra keys are private, and the getters below are their only outside access, keeping
     * callers and createInit on the same names.
     */
    companion object {
        private val logoutTypeKey = "logout_type"
        private val mobileZoneKey = "mobile_zone"
        private val mobileValueKey = "mobile_value"
        private val emailValueKey = "email_value"

        fun getTypeKey() = logoutTypeKey

        fun getMobileZoneKeyName() = mobileZoneKey

        fun getMobileValueKeyName() = mobileValueKey

        fun getEmailKey() = emailValueKey

        /**
         * A null email is left out of the intent, so the screen later reads null for it; the type
         * is always set to 1.
         */
        fun startWithEmail(context: Context, emailStr: String?) {
            var intent = Intent(context, LogoutConfirmActivity::class.java)
            if (emailStr != null) {
                intent.putExtra(getEmailKey(), emailStr)
            }
            intent.putExtra(getTypeKey(), 1)
            context.startActivity(intent)
        }

        /**
         * Zone and number are each put only when non-null; the type is always set to 0.
         */
        fun startWithMobile(context: Context, zoneStr: String?, mobileStr: String?) {
            var intent = Intent(context, LogoutConfirmActivity::class.java)
            if (zoneStr != null) {
                intent.putExtra(getMobileZoneKeyName(), zoneStr)
            }
            if (mobileStr != null) {
                intent.putExtra(getMobileValueKeyName(), mobileStr)
            }
            intent.putExtra(getTypeKey(), 0)
            context.startActivity(intent)
        }
    }
}
