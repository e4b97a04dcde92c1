package com.brirafen.solar.vm

import androidx.lifecycle.r_2
import app.api3.DeviceSettingApi
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.brirafen.solar.model.entity.SelfBuiltRegulationEntity

class ResultVM : BaseViewModel() {
    val statusLiveData by lazy { r_2<Any?>() }
    val stringLiveData by lazy { r_2<String?>() }
    val regulationLiveData by lazy { r_2<SelfBuiltRegulationEntity?>() }

    private val repository by lazy { DeviceSettingApi() }

    fun clearStatus(deviceSn: String?) {
        repository.sendAuthCommand(deviceSn).`as`(bindLifecycle())
                .subscribe(object : HttpObserver() {
                    override fun onSuccess(o: Any?) {
                        // The empty string carries no data; only the fact that statusLiveData
                        // changed matters.
                        statusLiveData.k("")
                    }
                })
    }

    fun loadDeviceString(deviceSn: String?) {
        repository.queryDeviceStatus(deviceSn).`as`(bindLifecycle())
                .subscribe(object : HttpObserver() {

                    override fun onSuccess(o: Any?) {
                        // The cast makes Kotlin pick the more specific String? overload below; a
                        // non-String result throws ClassCastException here.
                        onSuccess(o as String?)
                    }

                    fun onSuccess(s: String?) {
                        // Null answers are dropped, so stringLiveData keeps its previous value.
                        if (s != null) stringLiveData.k(s)
                    }
                })
    }

    /**
     * isShowLoadDialog defaults to true, so callers must pass false to load silently.
     */
    fun loadRegulation(deviceSn: String?, isShowLoadDialog: Boolean = true) {
        repository.getSelfBuiltRegulation(deviceSn).`as`(bindLifecycle())
                .subscribe(object : HttpObserver(HttpObserver.Builder().setShowDialog(isShowLoadDialog)) {
                    override fun onSuccess(o: Any?) {
                        handleRegulation(o as SelfBuiltRegulationEntity?)
                    }

                    private fun handleRegulation(entity: SelfBuiltRegulationEntity?) {
                        if (entity != null) regulationLiveData.k(entity)
                    }
                })
    }
}
