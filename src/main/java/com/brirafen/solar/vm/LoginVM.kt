/*
 * Backs the login screen. Two observable fields hold the mobile number and password, prefilled
 * from MyPreference. ValueForwarder commands run validation and login, demo login, navigation to
 * registration or password reset, and loading of the language list, and each command ignores its
 * Int argument. A successful login or demo login saves the user session through UserSession, opens
 * MainNewActivity and calls finish().
 */
package com.brirafen.solar.vm

import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.api3.AccountApi
import app.api3.ApiRepository
import app.callback.ValueCallback2
import app.callback.ValueForwarder
import app.download.cache.UserSession
import com.android.module_core.BaseApplication
import com.android.module_core.base.BaseViewModel
import com.android.module_core.common.MyPreference
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.LangListEntity
import com.brirafen.solar.model.entity.UserEntity
import com.brirafen.solar.ui.all.activity.mine.CheckResetPasswordActivity
import com.brirafen.solar.ui.all.activity.mine.RegisterCheckActivity
import com.brirafen.solar.ui.rescue.activity.MainNewActivity

/**
 * login
 */
class LoginVM : BaseViewModel() {
    /**
     * Read from MyPreference on first access only; later changes to the stored preference do not
     * refresh these fields.
     */
    val mobileField: ObservableField<String?> by lazy { ObservableField(MyPreference.getInstance().getMobile()) }
    val passwordField: ObservableField<String?> by lazy { ObservableField(MyPreference.getInstance().getLoginPassword()) }


    /**
     * Checks run in order, and the first failure shows its toast and returns without a request:
     * blank mobile, emoji in the mobile, empty password, then a password shorter than 6. For
     * example, mobile "  " fails the trim check, and password "abc12" (length 5) fails the last
     * one.
     */
    val loginCommand: ValueForwarder = ValueForwarder(object : ValueCallback2<Int> {
        override fun call(o: Int) {
            val userName = mobileField.get()
            // isEmpty catches null and "", and the trimmed check catches whitespace-only input.
            // The untrimmed value is what login() later sends.
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userName?.trim())) {
                ToastUtil.showShort(R.string.view_login_login_mobile_toast)
                return
            }
            if (AppTools.isEmojiCharacter(userName)) {
                ToastUtil.showShort(R.string.view_check_text_expression)
                return
            }
            if (TextUtils.isEmpty(passwordField.get())) {
                ToastUtil.showShort(R.string.view_login_login_password_toast)
                return
            }
            // The empty check above has already returned on a null password, so the !! only runs
            // on a value that was non-null a moment earlier.
            if (passwordField.get()?.length!! < 6) {
                ToastUtil.showShort(R.string.view_login_login_password__len_toast)
                return
            }
            login()
        }
    })

    val registerCommand: ValueForwarder = ValueForwarder(object : ValueCallback2<Int> {
        override fun call(o: Int) {
            startActivity(RegisterCheckActivity::class.java)
        }
    })

    val resetPasswordCommand: ValueForwarder = ValueForwarder(object : ValueCallback2<Int> {
        override fun call(o: Int) {
            startActivity(CheckResetPasswordActivity::class.java)
        }
    })

    val demoLoginCommand: ValueForwarder = ValueForwarder(object : ValueCallback2<Int> {
        override fun call(o: Int) {
            demoLogin()
        }
    })

    val listLiveData: MutableLiveData<List<LangListEntity>> by lazy { MutableLiveData() }

    val listCommand: ValueForwarder = ValueForwarder(object : ValueCallback2<Int> {
        override fun call(o: Int) {
            loadList()
        }
    })

    private val userRepository: ApiRepository by lazy { ApiRepository() }
    private val loginModel: AccountApi by lazy { AccountApi() }
    /**
     * Set to true only by login(); demoLogin() never sets it.
     */
    val loginResultLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    fun loadList() {
        (userRepository.getLangList()
            .`as`(bindLifecycle())).subscribe(object : HttpObserver<Any?>() {
            public override fun onSuccess(`object`: Any?) {
                // Unchecked cast; a null response is passed on as null.
                val t = `object` as List<LangListEntity>?
                listLiveData.setValue(t)
            }
        })
    }

    fun login() {
        (loginModel.login(mobileField.get(), passwordField.get())
            .`as`(bindLifecycle()))
            .subscribe(object : HttpObserver<Any?>() {
                public override fun onSuccess(`object`: Any?) {
                    val t = `object` as UserEntity?
                    ToastUtil.showShort(R.string.view_login_login_success_toast)
                    // On success the steps run in order: flag, stored mobile, session, then
                    // navigation and finish(). The mobile is saved even when the response entity
                    // is null.
                    loginResultLiveData.setValue(true)
                    UserSession.saveMobile(mobileField.get())
                    t?.let { UserSession.saveUserSession(it) }
                    startActivity(MainNewActivity::class.java)
                    finish()
                }
            })
    }

    /**
     * Requests the user detail without using the credential fields. Unlike login(), it neither
     * saves the mobile nor sets loginResultLiveData.
     */
    fun demoLogin() {
        (loginModel.getUserDetail()
            .`as`(bindLifecycle()))
            .subscribe(object : HttpObserver<Any?>() {
                public override fun onSuccess(`object`: Any?) {
                    val t = `object` as UserEntity?
                    ToastUtil.showShort(R.string.view_login_login_success_toast)
                    t?.let { UserSession.saveUserSession(it) }
                    t?.let {
                        // Stored under APP_DEMO_USER only when both the entity and its demoUser
                        // value are non-null; otherwise any previously stored value stays.
                        it.demoUser?.let { it1 ->
                            MyPreference.getInstance().savePreferenceData(
                                BaseApplication.getContext(),
                                MyPreference.APP_DEMO_USER,
                                it1
                            )
                        }
                    }
                    startActivity(MainNewActivity::class.java)
                    finish()
                }
            })
    }
}
