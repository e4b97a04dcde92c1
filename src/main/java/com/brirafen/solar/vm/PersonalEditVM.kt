/*
 * Extends the profile view model with an edit form, where loadProfile fills the name, phone and
 * email fields from the current user and saveRealName sends a changed name. Saving first fetches
 * the current user so its email and phone are resent unchanged. On success it shows a toast and
 * posts the new name on RxBus under MineNavFragment's simple class name.
 */
package com.brirafen.solar.vm

import androidx.databinding.ObservableField
import app.api3.ApiRepository
import app.download.cache.UserSession
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.UserDetailEntity
import ble.upper.list.MineNavFragment

/**
 * Personal Edit View Model
 */
class PersonalEditVM : NavMineVM() {

    //  编辑真实名称
    val realNameField: ObservableField<String> by lazy {
        ObservableField<String>("")
    }

    // 手机号
    val phoneField: ObservableField<String> by lazy {
        ObservableField<String>("")
    }

    // 邮件
    val emailField: ObservableField<String> by lazy {
        ObservableField<String>("")
    }

    // 联网接口
    private val repository: ApiRepository by lazy {
        // A separate instance from the parent's private repository, which this class cannot
        // access.
        ApiRepository()
    }

    fun saveRealName(realName: String) {
        // Nothing is sent when checkNotDemo returns false.
        if (UserSession.checkNotDemo()) {
            UserSession.getInstance().requestMineUser(object : UserSession.OnMineUserListener {
                override fun onUserLoaded(entity: UserDetailEntity?) {
                    repository.updateAccount(entity?.email, entity?.phone, realName)
                            .`as`(bindLifecycle<Any>()).subscribe(object : HttpObserver<Any>(HttpObserver.Builder().setShowDialog(false)) {

                                override fun onSuccess(data: Any?) {
                                    ToastUtil.showShort(R.string.view_setting_success)
                                    // Subscribers registered under that key receive the new name
                                    // as a plain String.
                                    RxBus.getInstance().post(MineNavFragment::class.java.simpleName, realName)
                                }

                            })
                }
            })
        }
    }

    fun loadProfile() {
        UserSession.getInstance().requestMineUser(object : UserSession.OnMineUserListener {
            override fun onUserLoaded(entity: UserDetailEntity?) {
                // A null value leaves its field unchanged, so the field keeps the empty string or
                // its earlier value, whereas headImage below is set even when the value is null.
                entity?.realName?.let { realNameField.set(it) }
                entity?.phone?.let { phoneField.set(it) }
                entity?.email?.let { emailField.set(it) }
                headImage.setValue(entity?.headImg)
            }
        })
    }

}
