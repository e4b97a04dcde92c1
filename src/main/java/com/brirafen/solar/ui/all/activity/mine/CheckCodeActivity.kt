/*
 * Lets the user request a verification code for a phone number or an email address and then submit
 * it. The layout, title and fields depend on the type extra. Values passed in through the intent
 * are shown in their fields and lock them. Without a zone extra, the area code comes from a nation
 * picker dialog. The chosen zone digits are kept in zoneBuffer and sent with the phone number when
 * a code is requested. The two Next buttons check that a code was entered and hand the value, the
 * code and the type to the view model.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.android.module_core.base.BaseActivity
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.MsgCodeView
import com.brirafen.solar.databinding.ActivityCheckCodeBinding
import com.brirafen.solar.vm.MineEditVM
import app.dialog.NationChooseDialog
import app.download.cache.UserSession

class CheckCodeActivity : BaseActivity<MineEditVM, ActivityCheckCodeBinding>() {

    /**
     * Holds the zone digits without the "+" that tvNation displays, so an extra of "86" gives the
     * label "+86" and a buffer of "86"; this buffer, not the label, is what sendMobileCode
     * receives.
     */
    val zoneBuffer: StringBuffer by lazy { StringBuffer() }

    override fun getLayoutId(): Int = R.layout.activity_check_code

    override fun getViewModelId(): Int = 13

    @SuppressLint("SetTextI18n")
    override fun createInit() {
        // Any type other than the mobile one takes the email branch below, including a missing
        // extra, but the email layout is only made visible when the type equals the email type.
        val from = intent.getStringExtra(MineEditActivity.getTypeExtra())
        val title = getString(
            if (MineEditActivity.getMobileType() == from) R.string.view_mine_parsonal_phone else R.string.view_mine_parsonal_email
        )
        setTvTitle(title)
        baseDataBinding.layoutMobile.visibility = if (MineEditActivity.getMobileType() == from) View.VISIBLE else View.GONE
        baseDataBinding.layoutEmail.visibility = if (MineEditActivity.getEmailType() == from) View.VISIBLE else View.GONE
        if (MineEditActivity.getMobileType() == from) {
            val zoneExtra = intent.getStringExtra(ZONE_EXTRA)
            val mobileExtra = intent.getStringExtra(MOBILE_EXTRA)
            // A field is editable only when no value was passed for it, so a prefilled zone or
            // number cannot be changed here.
            baseDataBinding.tvNation.isEnabled = TextUtils.isEmpty(zoneExtra)
            baseDataBinding.tvMobile.isEnabled = TextUtils.isEmpty(mobileExtra)
            // Cleared before appending so the buffer never holds a leftover zone from an earlier
            // call.
            zoneBuffer.setLength(0)
            if (zoneExtra != null) {
                zoneBuffer.append(zoneExtra)
            }
            if (zoneExtra != null) {
                baseDataBinding.tvNation.text = "+$zoneExtra"
            }
            if (mobileExtra != null) {
                baseDataBinding.tvMobile.text = mobileExtra
            }
        } else {
            val emailExtra = intent.getStringExtra(EMAIL_EXTRA)
            // As with the phone fields, a passed email locks the field.
            baseDataBinding.tvEmail.isEnabled = TextUtils.isEmpty(emailExtra)
            if (emailExtra != null) {
                baseDataBinding.tvEmail.text = emailExtra
            }
        }
    }

    override fun initListener() {
        //地区code
        if (TextUtils.isEmpty(intent.getStringExtra(ZONE_EXTRA))) {
            // The picker is wired only when no zone extra was passed, matching the disabled
            // tvNation set in createInit.
            baseDataBinding.tvNation.setOnClickListener {
                NationChooseDialog.NationChooseDialogBuilder(this@CheckCodeActivity)
                    .setListener { _, entity, dialog ->
                        run {
                            dialog?.dismiss()
                            // Emptied first so that picking a second nation replaces the zone
                            // instead of appending to it.
                            zoneBuffer.setLength(0)
                            val phoneZone = entity.phoneZone
                            phoneZone?.let { zoneBuffer.append(it) }
                            baseDataBinding.tvNation.text = "+${entity.phoneZone}"
                        }
                    }
                    .loadNations()
            }
        }
        //手机验证码
        baseDataBinding.tvMobileCode.setOnClickListener {
            if (UserSession.checkNotDemo()) {
                // This tests the displayed label rather than zoneBuffer. If it is empty, the
                // field's hint is shown as the toast message.
                if (TextUtils.isEmpty(baseDataBinding.tvNation.text.toString())) {
                    ToastUtil.showShort(baseDataBinding.tvNation.hint.toString())
                } else {
                    val builder: MsgCodeView.Builder = MsgCodeView.Builder()
                        .setDefString(getString(R.string.view_login_register_send_code))
                        .setCountTime(60)
                        .setCodeType(5)
                        .setCheckFlag(false)
                        .setCheckResultFlag(true)
                    // The builder is applied again on every click before sending, so each request
                    // starts from this configuration.
                    baseDataBinding.tvMobileCode.initBuilder(builder)
                    baseDataBinding.tvMobileCode.sendMobileCode(
                        baseDataBinding.tvMobile.text.toString(),
                        zoneBuffer.toString()
                    )
                }
            }
        }
        //邮箱验证码
        baseDataBinding.tvEmailCode.setOnClickListener {
            if (UserSession.checkNotDemo()) {
                val builder: MsgCodeView.Builder = MsgCodeView.Builder()
                    .setDefString(getString(R.string.view_login_register_send_code))
                    .setCountTime(60)
                    .setCodeType(7)
                    .setCheckFlag(false)
                    .setCheckResultFlag(true)
                baseDataBinding.tvEmailCode.initBuilder(builder)
                baseDataBinding.tvEmailCode.sendEmailCode(baseDataBinding.tvEmail.text.toString())
            }
        }
        // Captured once when the listeners are set up. Both Next buttons do nothing when this
        // extra is null.
        val from = intent.getStringExtra(MineEditActivity.getTypeExtra())

        baseDataBinding.tvMobileNext.setOnClickListener {
            // Input checking runs before the demo check, so an empty code shows its hint even in
            // demo mode.
            if (!checkInputs()) return@setOnClickListener
            if (UserSession.checkNotDemo()) {
                from?.let {
                    baseViewModel.verifyAndNavigate(
                        baseDataBinding.tvMobile.text.toString(),
                        baseDataBinding.evMobileCode.text.toString(),
                        "1",
                        it
                    )
                }
            }
        }
        baseDataBinding.tvEmailNext.setOnClickListener {
            if (!checkInputs()) return@setOnClickListener
            if (UserSession.checkNotDemo()) {
                from?.let {
                    baseViewModel.verifyAndNavigate(
                        baseDataBinding.tvEmail.text.toString(),
                        baseDataBinding.evEmailCode.text.toString(),
                        "1001",
                        it
                    )
                }
            }
        }
    }

    /**
     * Re-reads the type extra. Only the code field of the active type is required, and an unknown
     * or missing type passes unchecked.
     */
    private fun checkInputs(): Boolean {
        val from = intent.getStringExtra(MineEditActivity.getTypeExtra())
        if (MineEditActivity.getMobileType() == from) {
            if (TextUtils.isEmpty(baseDataBinding.evMobileCode.text.toString())) {
                ToastUtil.showShort(baseDataBinding.evMobileCode.hint.toString())
                return false
            }
        } else if (MineEditActivity.getEmailType() == from) {
            if (TextUtils.isEmpty(baseDataBinding.evEmailCode.text.toString())) {
                ToastUtil.showShort(baseDataBinding.evEmailCode.hint.toString())
                return false
            }
        }
        return true
    }

    companion object {
        //手机区号
        fun getZoneExtra(): String {
            return ZONE_EXTRA
        }

        //手机号
        fun getMobileExtra(): String {
            return MOBILE_EXTRA
        }

        //邮箱
        fun getEmailExtra(): String {
            return EMAIL_EXTRA
        }

        private const val ZONE_EXTRA = "phone_zone"
        private const val MOBILE_EXTRA = "phone_mobile"
        private const val EMAIL_EXTRA = "phone_email"
    }
}
