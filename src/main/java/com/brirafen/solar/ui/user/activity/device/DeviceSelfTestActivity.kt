package com.brirafen.solar.ui.user.activity.device

import com.android.module_core.base.BaseActivity
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivitySelfTestBinding
import com.brirafen.solar.vm.DeviceSelfTestVM

/**
 * 设配自检
 */
class DeviceSelfTestActivity : BaseActivity<DeviceSelfTestVM, ActivitySelfTestBinding>() {

    /**
     * Lazy, so no StringBuilder is created until it is first accessed.
     */
    private val textBuilder: StringBuilder by lazy {
        StringBuilder()
    }

    override fun createInit() {
    }

    override fun initListener() {
    }

    override fun getLayoutId(): Int = R.layout.activity_self_test

}
