/*
 * Lets the user choose phone or email as the channel for resetting a password, then opens
 * `MsgPasswordActivity` in the matching mode. The two option views act as a radio pair through
 * their selected state, with phone selected at start. Each option's label is built as a bold title
 * line above a smaller second line. A String posted on RxBus under this class's simple name
 * finishes the screen.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseViewModel
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityCheckResetPasswordBinding

/**
 * 检查并选择重置密码请求渠道
 */
class CheckResetPasswordActivity : BaseActivity<BaseViewModel, ActivityCheckResetPasswordBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_check_reset_password
    }

    override fun getViewModelId(): Int {
        return 12
    }

    override fun onUiLayout() {
        // 设置表头
        setTvTitle(R.string.view_login_forget_password_title)
    }

    override fun createInit() {
        // 监听关闭事件,收到后关闭页面
        RxBus.getInstance()
            .toObservable(CheckResetPasswordActivity::class.java.simpleName, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe {
                // The subscription ends with this activity's lifecycle, so an event posted after
                // it closes does nothing here.
                finish()
            }
    }

    override fun initListener() {
        // 忘记邮箱和手机选择初始化
        baseDataBinding.tvCheckMobile.setSelected(true)
        baseDataBinding.tvCheckMessage.setSelected(false)
        // Size 11 with `dip` true means 11 dp. The same span objects are reused for both the phone
        // and the email labels.
        val i1600 = AbsoluteSizeSpan(11, true)
        val bold = StyleSpan(Typeface.BOLD)
        val iMobile = getString(R.string.view_register_bind_mobile)
        val sMobile = getString(R.string.view_register_bind_mobile_label)
        val sbMobile = StringBuffer().append(iMobile).append("\n").append(sMobile)
        val spMobile = SpannableString(sbMobile.toString())
        // Bold covers the title characters and the small size covers the trailing label. For
        // example, a 6-character title and a 10-character label give 17 characters: bold spans 0
        // to 6, and the size spans 7 to 17, after the newline.
        spMobile.setSpan(bold, 0, iMobile.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spMobile.setSpan(
            i1600, spMobile.length - sMobile.length, spMobile.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        baseDataBinding.tvCheckMobile.text = spMobile
        baseDataBinding.tvCheckMobile.setOnClickListener {
            baseDataBinding.tvCheckMessage.setSelected(false)
            baseDataBinding.tvCheckMobile.setSelected(true)
        }
        val iEmail = getString(R.string.view_register_bind_email)
        val sEmail = getString(R.string.view_register_bind_email_label)
        val sbEmail = StringBuffer().append(iEmail).append("\n").append(sEmail)
        val spEmail = SpannableString(sbEmail.toString())
        spEmail.setSpan(bold, 0, iEmail.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spEmail.setSpan(
            i1600, spEmail.length - sEmail.length, spEmail.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        baseDataBinding.tvCheckMessage.text = spEmail
        baseDataBinding.tvCheckMessage.setOnClickListener {
            baseDataBinding.tvCheckMobile.setSelected(false)
            baseDataBinding.tvCheckMessage.setSelected(true)
        }

        // 下一步按钮点击事件
        baseDataBinding.tvNext.setOnClickListener {
            // The mode string in the bundle under `modeKey` tells `MsgPasswordActivity` which
            // channel to use; if neither view were selected, the click would do nothing.
            if (baseDataBinding.tvCheckMobile.isSelected()) {
                // 进入手机修改密码
                val bundle = Bundle()
                bundle.putString(
                    MsgPasswordActivity.modeKey,
                    MsgPasswordActivity.mobileType
                )
                startActivity(MsgPasswordActivity::class.java, bundle)
            } else if (baseDataBinding.tvCheckMessage.isSelected()) {
                // 进入邮箱修改密码
                val bundle = Bundle()
                bundle.putString(
                    MsgPasswordActivity.modeKey,
                    MsgPasswordActivity.emailType
                )
                startActivity(MsgPasswordActivity::class.java, bundle)
            }
        }
    }

}
