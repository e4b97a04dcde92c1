/*
 * Entry screen of account deletion. One control opens the deletion terms in DataLabelActivity with
 * the same arguments LogoutActivity uses, and another moves on to LogoutActivity. The screen holds
 * no state of its own.
 */
package com.brirafen.solar.ui.all.activity.mine

import com.android.module_core.base.BaseActivity
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityLogoutNextBinding
import com.brirafen.solar.ui.all.activity.DataLabelActivity
import com.brirafen.solar.vm.SettingVM

class LogoutNextActivity : BaseActivity<SettingVM, ActivityLogoutNextBinding>() {
    override fun getViewModelId(): Int =
        28
    override fun getLayoutId(): Int =
        R.layout.activity_logout_next

    override fun onUiLayout() {

    }

    override fun createInit() {
        setTvTitle(R.string.view_device_security_title)
    }

    override fun initListener() {
        baseDataBinding.tvLabel.setOnClickListener {
            DataLabelActivity.start(this
                    , getString(R.string.view_account_delete_title)
                    , "【${getString(R.string.view_account_delete_label)}】"
                    , getString(R.string.view_account_delete_detail))
        }

        baseDataBinding.tvLogout.setOnClickListener {
            // Only opens the agreement step; this screen stays on the back stack.
            startActivity(LogoutActivity::class.java)
        }
    }
}
