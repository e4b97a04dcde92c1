/*
 * Fetches help information and the version list from ApiRepository and exposes them to the UI
 * through LiveData and an observable email field. Both requests are bound to the view model
 * lifecycle with bindLifecycle, and their results are handled in HttpObserver.onSuccess.
 */
package com.brirafen.solar.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.api3.ApiRepository
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.AppHelpEntity
import com.brirafen.solar.model.entity.VersionListEntity

class AboutVM : BaseViewModel() {
    val emailField: ObservableField<String> by lazy { ObservableField<String>() }
    val helpLiveData: MutableLiveData<AppHelpEntity> by lazy { MutableLiveData<AppHelpEntity>() }
    val versionLiveData: MutableLiveData<VersionListEntity> by lazy { MutableLiveData<VersionListEntity>() }
    private val apiService: ApiRepository by lazy { ApiRepository() }

    fun loadHelp() {
        apiService.getAppHelp().`as`(this.bindLifecycle())
            .subscribe(object : HttpObserver<AppHelpEntity>() {
                override fun onSuccess(t: AppHelpEntity?) {
                    // A null response changes nothing, and emailField is set only when
                    // contactEmail is non-null, so otherwise a previous email stays in place.
                    if (null != t) helpLiveData.setValue(t)
                    t?.let {
                        it.contactEmail?.let { it1 -> emailField.set(it1) }
                    }
                }
            })
    }

    fun checkVersion() {
        apiService.getVersionList().`as`(this.bindLifecycle())
            .subscribe(object : HttpObserver<VersionListEntity>() {
                override fun onSuccess(t: VersionListEntity?) {
                    // needUpdate is compared with the string "true", so a null response or a value
                    // like "false" shows the up-to-date toast instead of publishing the version.
                    if ("true" == t?.needUpdate) {
                        versionLiveData.setValue(t)
                    } else {
                        ToastUtil.showShort(R.string.view_version_new)
                    }
                }
            })
    }
}
