/*
 * Shows the account-deletion agreement step, where the user must tick a protocol checkbox before
 * the deletion button does anything. createInit fills in the current user's real name from
 * UserSession. Once the box is ticked and UserSession.checkNotDemo() passes, the user record is
 * requested again and handed to UserDetailCallback, which picks the verification channel.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.widget.LinearLayout
import app.download.cache.UserSession
import com.android.module_core.base.BaseActivity
import com.android.module_core.common.IAppConstant
import com.android.module_core.common.MyPreference
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityLogoutBinding
import com.brirafen.solar.model.entity.UserDetailEntity
import com.brirafen.solar.ui.all.activity.DataLabelActivity
import com.brirafen.solar.vm.SettingVM

class LogoutActivity : BaseActivity<SettingVM, ActivityLogoutBinding>() {
    override fun getViewModelId(): Int =
        29
    override fun getLayoutId(): Int =
        R.layout.activity_logout

    override fun onUiLayout() {
        baseDataBinding.tvCheckProtocol.text = getString(R.string.view_login_register_protocol_read)
        // The title is wrapped in 《》 brackets, and tapping this view opens the full terms.
        baseDataBinding.tvProtocol.text = "《${getString(R.string.view_account_delete_title)}》"
        // Non-Chinese text is longer, so stack the protocol views vertically
        baseDataBinding.layoutProtocol.orientation =
                if (IAppConstant.LANG_CHINESE != MyPreference.getInstance().getLang()) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
    }

    override fun createInit() {
        setTvTitle(R.string.view_mine_account_deletion_title)
        UserSession.getInstance().requestMineUser(object : UserSession.OnMineUserListener {
            override fun onUserLoaded(entity: UserDetailEntity?) {
                // A null entity sets the text to null, which leaves the name view empty.
                baseDataBinding.tvNickName.text = entity?.realName
            }

        })
    }

    override fun initListener() {
        baseDataBinding.tvCheckProtocol.setOnClickListener {
            // No separate field holds agreement: the view's selected flag is the state, and the
            // tvLogout handler reads it.
            baseDataBinding.tvCheckProtocol.isSelected = !baseDataBinding.tvCheckProtocol.isSelected
        }

        baseDataBinding.tvLogout.setOnClickListener {
            if (!baseDataBinding.tvCheckProtocol.isSelected) {
                ToastUtil.showShort(R.string.view_login_register_check_agreement)
                // Without agreement only a toast shows, and no user request is made.
                return@setOnClickListener
            }

            if (UserSession.checkNotDemo()) {
                // A new callback is built on every tap, so each tap works from freshly loaded
                // phone and email values.
                UserSession.getInstance().requestMineUser(UserDetailCallback(this))
            }
        }

        baseDataBinding.tvProtocol.setOnClickListener {
            // The arguments are the same title, bracketed label and detail that LogoutNextActivity
            // passes.
            DataLabelActivity.start(this
                    , getString(R.string.view_account_delete_title)
                    , "【${getString(R.string.view_account_delete_label)}】"
                    , getString(R.string.view_account_delete_detail))
        }
    }
}
