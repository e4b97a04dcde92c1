package com.brirafen.solar

import android.text.TextUtils
import android.view.View

import com.android.module_conn.util.TeaUtil
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseViewModel
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.databinding.ActivityTest2Binding

/**
 * Test screen that runs the entered text through [TeaUtil] with the entered key and shows the hex results.
 */
class Test2Activity : BaseActivity<BaseViewModel, ActivityTest2Binding>() {

    val teaUtil by lazy {
        TeaUtil()
    }

    override fun getLayoutId() = R.layout.activity_test2

    // data binding variable id of the view model
    override fun getViewModelId() = 74

    override fun createInit() {
        setTvTitle("加密")
    }

    override fun initListener() {
        baseDataBinding.tvSend.setOnClickListener(this::onSendClick)
    }

    private fun onSendClick(view: View) {
        // An empty field shows its own hint as a toast and stops.
        if (TextUtils.isEmpty(baseDataBinding.evText.text.toString())) return ToastUtil.showShort(baseDataBinding.evText.hint.toString())
        if (TextUtils.isEmpty(baseDataBinding.evKey.text.toString())) return ToastUtil.showShort(baseDataBinding.evKey.hint.toString())
        // Non-digit text or values outside the Int range show the key hint as a toast and stop.
        val key = (if (TextUtils.isEmpty(baseDataBinding.evKey.text.toString())) 0 else baseDataBinding.evKey.text.toString().toIntOrNull())
            ?: return ToastUtil.showShort(baseDataBinding.evKey.hint.toString())
        // The key is set before encrypt so that this call uses it.
        teaUtil.sWifiSetSonKey(key)
        val text = baseDataBinding.evText.text.toString()
        baseDataBinding.tvText.text = text
        // tvHexText shows the plain UTF-8 bytes and tvResponse shows the encrypted bytes, both as
        // hex, for side-by-side comparison.
        baseDataBinding.tvHexText.text = teaUtil.bytesToHex(teaUtil.toUtf8(text)!!.toByteArray())
        baseDataBinding.tvResponse.text = teaUtil.bytesToHex(teaUtil.encrypt(text))
    }
}
