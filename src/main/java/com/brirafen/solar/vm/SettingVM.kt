/*
 * Backs the settings screen. Logout and account deletion go through AccountApi, and the
 * temperature list and unit go through ApiRepository. Logout and deletion both end in
 * UserSession.forceLogout on the top activity. Deletion and the unit change are skipped entirely
 * when UserSession.checkNotDemo returns false. Results reach the screen through
 * temperatureLiveData and unitLiveData.
 */
package com.brirafen.solar.vm

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.api3.AccountApi
import app.api3.ApiRepository
import app.download.cache.UserSession
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ActivityManager
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.ui.rescue.model.entity.TemperatureRootEntity

class SettingVM : BaseViewModel() {
    val loadingLiveData by lazy { MutableLiveData<Int>() }

    val visibilityField by lazy { ObservableField(View.INVISIBLE) }

    val temperatureLiveData by lazy { MutableLiveData<TemperatureRootEntity>() }

    val unitLiveData by lazy { MutableLiveData<String>() }

    private val settingRepository by lazy { ApiRepository() }

    private val accountRepository by lazy { AccountApi() }

    /**
     * Despite its name, this logs the user out. setShowError(false) keeps HttpObserver from
     * showing errors, because failure still ends in a logout.
     */
    fun requestAccountInfo() {
        // Whatever the server answers, the user is logged out locally.
        accountRepository.logout().`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any?>(HttpObserver.Builder().setShowError(false)) {
                override fun onSuccess(o: Any?) {
                    UserSession.forceLogout(ActivityManager.getInstance().getTopActivity())
                }

                // Both failure callbacks repeat the success path, so no outcome leaves the session
                // open.
                override fun onError(code: Int, message: String?) {
                    UserSession.forceLogout(ActivityManager.getInstance().getTopActivity())
                }

                override fun onFail(message: String?) {
                    UserSession.forceLogout(ActivityManager.getInstance().getTopActivity())
                }
            })
    }

    /**
     * Calls bindVerification with the label and verification code. Only a successful call shows
     * the deletion toast and logs out.
     */
    fun deleteAccount(lable: String?, verification: String?) {
        if (UserSession.checkNotDemo()) {
            accountRepository.bindVerification(
                lable,
                verification
            ).`as`(bindLifecycle())
                .subscribe(object : HttpObserver<Any?>() {
                    override fun onSuccess(o: Any?) {
                        ToastUtil.showShort(R.string.view_mine_account_deletion_toast)
                        UserSession.forceLogout(ActivityManager.getInstance().getTopActivity())
                    }
                })
        }
    }

    fun loadTemperature() {
        // Loads silently, with no dialog. A null response leaves temperatureLiveData unchanged.
        settingRepository.getTemperatureList().`as`(bindLifecycle())
                .subscribe(object : HttpObserver<Any?>(HttpObserver.Builder().setShowDialog(false)) {
                    override fun onSuccess(o: Any?) {
                        handleTemperature(o as TemperatureRootEntity?)
                    }

                    private fun handleTemperature(entity: TemperatureRootEntity?) {
                        if (entity != null) temperatureLiveData.setValue(entity)
                    }

                    // onRefreshComplete runs when the request completes, so the screen's refresh
                    // state ends even if no data arrived.
                    override fun onReqComplete() {
                        onRefreshComplete()
                    }
                })
    }

    fun setTemperatureUnit(temperatureUnit: String) {
        if (UserSession.checkNotDemo()) {
            settingRepository.setTemperatureUnit(temperatureUnit)
                .`as`(bindLifecycle())
                .subscribe(object : HttpObserver<Any?>() {
                    override fun onSuccess(o: Any?) {
                        ToastUtil.showShort(R.string.view_setting_success)
                        // unitLiveData is set only after the server accepts the unit, and then
                        // finish closes the screen.
                        unitLiveData.setValue(temperatureUnit)
                        finish()
                    }
                })
        }
    }
}
