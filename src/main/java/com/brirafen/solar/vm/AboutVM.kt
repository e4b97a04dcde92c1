package com.brirafen.solar.vm

import androidx.databinding.j_2
import androidx.lifecycle.r_2
import app.api3.ApiRepository
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.AppHelpEntity
import com.brirafen.solar.model.entity.VersionListEntity

class AboutVM : BaseViewModel() {
    val emailField: j_2<String> by lazy { j_2<String>() }
    val helpLiveData: r_2<AppHelpEntity> by lazy { r_2<AppHelpEntity>() }
    val versionLiveData: r_2<VersionListEntity> by lazy { r_2<VersionListEntity>() }
    private val apiService: ApiRepository by lazy { ApiRepository() }

    fun loadHelp() {
        apiService.appHelp.`as`(this.bindLifecycle())
            .subscribe(object : HttpObserver<AppHelpEntity>() {
                override fun onSuccess(t: AppHelpEntity?) {
                    // A null response leaves helpLiveData and emailField untouched.
                    if (null != t) helpLiveData.k(t)
                    t?.let {
                        // emailField changes only when contactEmail is non-null, so an earlier
                        // value stays otherwise.
                        it.contactEmail?.let { it1 -> emailField.d(it1) }
                    }
                }
            })
    }

    fun checkVersion() {
        apiService.versionList.`as`(this.bindLifecycle())
            .subscribe(object : HttpObserver<VersionListEntity>() {
                override fun onSuccess(t: VersionListEntity?) {
                    // needUpdate is compared as the exact string "true". A null entity or any
                    // other value shows the up-to-date toast instead.
                    if ("true" == t?.needUpdate) {
                        versionLiveData.k (t)
                    } else {
                        ToastUtil.showShort(R.string.view_version_new)
                    }
                }
            })
    }
}
