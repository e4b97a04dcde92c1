/*
 * Chooses how account deletion is verified, based on a freshly loaded user record. When both phone
 * and email are non-empty, a dialog offers both; when only one is present, that channel opens
 * directly. When neither is present, or the entity is null, nothing happens and the user stays on
 * LogoutActivity. The held LogoutActivity supplies strings and the launch context.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.text.TextUtils
import app.download.cache.UserSession
import com.android.module_core.dialog.ChooseItemDialog
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.UserDetailEntity

class UserDetailCallback constructor(private val activity: LogoutActivity) : UserSession.OnMineUserListener {
    override fun onUserLoaded(entity: UserDetailEntity?) {
        if (!TextUtils.isEmpty(entity?.phone) && !TextUtils.isEmpty(entity?.email)) {
            var list = listOf(activity.getString(R.string.view_account_delete_phone), activity.getString(R.string.view_account_delete_email))
            ChooseItemDialog.Builder<String>(activity)
                    .resetData(list)
                    .setOnChooseItemListener { index, data, dialog ->
                        dialog?.dismiss()
                        // Index 0 matches the phone entry listed first; any other index opens the
                        // email path.
                        if (index == 0) {
                            //mobile
                            LogoutConfirmActivity
                                    .startWithMobile(activity, entity?.phoneZone, entity?.phone)
                        } else {
                            //email
                            LogoutConfirmActivity
                                    .startWithEmail(activity, entity?.email)
                        }
                    }
                    .show()
        } else if (!TextUtils.isEmpty(entity?.phone)) {
            //没有邮箱
            LogoutConfirmActivity.startWithMobile(activity, entity?.phoneZone, entity?.phone)
        } else if (!TextUtils.isEmpty(entity?.email)) {
            //没有手机号
            LogoutConfirmActivity.startWithEmail(activity, entity?.email)
        }
    }


}
