/*
 * Shows a static Wi-Fi help page from activity_wifi_label. Its only setup is the title, which is
 * set in onUiLayout, while createInit and initListener do nothing.
 */
package com.brirafen.solar.ui.all.activity.wifi

import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseViewModel
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityWifiLabelBinding

class WifiLabelActivity : BaseActivity<BaseViewModel, ActivityWifiLabelBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_wifi_label
    }

    override fun onUiLayout() {
        setTvTitle(R.string.view_wifi_help)
    }

    override fun createInit() {

    }

    override fun getViewModelId(): Int {
        return 78

    }

    override fun initListener() {

    }
}
