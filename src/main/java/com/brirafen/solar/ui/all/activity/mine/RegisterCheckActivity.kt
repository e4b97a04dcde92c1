/*
 * Screen where the user picks one of two registration types before RegisterActivity opens. The two
 * option views act as a radio pair through isSelected, and the mobile option starts selected. Each
 * option shows a bold title over a smaller label. Next opens RegisterActivity in its default form
 * for the mobile option, or with the shop type for the other. Any String posted on RxBus under
 * this class's simple name closes the screen.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import com.android.module_core.base.BaseViewModel
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityRegisterCheckBinding

class RegisterCheckActivity : BaseEasyActivity<BaseViewModel, ActivityRegisterCheckBinding>(){

    override fun getLayoutId(): Int {
        return R.layout.activity_register_check
    }

    override fun getViewModelId(): Int {
        return 60
    }

    override fun initListener() {
        // The mobile option is preselected, and each click below moves the selection to the tapped
        // option, so exactly one option stays selected.
        baseDataBinding.tvCheckMobile.isSelected = true
        baseDataBinding.tvCheckMessage.isSelected = false
        // One 11dp size span and one bold span are set on both option texts.
        val textSpan1 = AbsoluteSizeSpan(11, true)
        val textSpan2 = StyleSpan(Typeface.BOLD)
        //修改选项文字的字体大小
        val stringBuffer2 = StringBuffer()
        val textContent2 = getString(R.string.view_register_check_client)
        val textContentLabel2 = getString(R.string.view_register_check_client_label)
        // Builds "title\nlabel"; the span offsets below depend on this exact layout.
        val realContent2 = stringBuffer2.append(textContent2)
            .append("\n")
            .append(textContentLabel2)

        val realContent2Span = SpannableString(realContent2.toString())
        // Bold covers only the title: with title "Abc" and label "de", the text "Abc\nde" is bold
        // over 0–3.
        realContent2Span.setSpan(textSpan2, 0, textContent2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The small size starts at total length minus label length, which skips the newline; for
        // "Abc\nde" that is 4–6.
        realContent2Span.setSpan(textSpan1, realContent2Span.length - textContentLabel2.length, realContent2Span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        baseDataBinding.tvCheckMobile.setText(realContent2Span)
        baseDataBinding.tvCheckMobile.setOnClickListener {
            baseDataBinding.tvCheckMessage.isSelected = false
            baseDataBinding.tvCheckMobile.isSelected = true
        }

        //修改选项文字的字体大小
        val stringBuffer1 = StringBuffer()
        val textContent1 = getString(R.string.view_register_check_shop)
        val textContentLabel1 = getString(R.string.view_register_check_shop_label)
        val realContent1 = stringBuffer1.append(textContent1)
            .append("\n")
            .append(textContentLabel1)
        val realContent1Span = SpannableString(realContent1.toString())
        realContent1Span.setSpan(textSpan2, 0, textContent1.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        realContent1Span.setSpan(textSpan1, realContent1Span.length - textContentLabel1.length, realContent1Span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        baseDataBinding.tvCheckMessage.setText(realContent1Span)
        baseDataBinding.tvCheckMessage.setOnClickListener {
            baseDataBinding.tvCheckMobile.isSelected = false
            baseDataBinding.tvCheckMessage.isSelected = true
        }

        baseDataBinding.tvNext.setOnClickListener {
            if (!baseDataBinding.tvCheckMobile.isSelected && !baseDataBinding.tvCheckMessage.isSelected) {
                ToastUtil.showLong(R.string.view_register_select_subTitle)
                return@setOnClickListener
            }
            // Mobile is checked first, so it wins if both options were somehow selected.
            if (baseDataBinding.tvCheckMobile.isSelected) {
                RegisterActivity.start(this@RegisterCheckActivity)
                return@setOnClickListener
            }
            if (baseDataBinding.tvCheckMessage.isSelected) {
                RegisterActivity.startWithType(this@RegisterCheckActivity,RegisterActivity.getShopRegisterType())
            }
        }
    }

    override fun createInit() {
        // Spaces are stripped from the localized string before it becomes the title.
        val title = getString(R.string.view_login_login_register).replace(" ", "")
        setTvTitle(title)
        baseDataBinding.layoutTopTitle.tvTitle.text = getString(R.string.view_register_select_title)
        baseDataBinding.layoutTopTitle.tvLabel.text = getString(R.string.view_register_select_subTitle)
        //监听关闭本界面的消息
        RxBus.getInstance().toObservable(RegisterCheckActivity::class.java.simpleName, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe { finish() }
    }
}
