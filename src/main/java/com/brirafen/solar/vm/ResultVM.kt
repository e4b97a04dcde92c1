/*
 * Wraps three DeviceSettingApi calls for one device serial, and each call publishes its answer to
 * its own LiveData. A sent command is signalled on statusLiveData, a status string goes to
 * stringLiveData, and a regulation entity goes to regulationLiveData. Null responses are dropped,
 * so observers keep the last value.
 */
package com.brirafen.solar.vm

import androidx.lifecycle.MutableLiveData
import app.api3.DeviceSettingApi
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.brirafen.solar.model.entity.SelfBuiltRegulationEntity

class ResultVM : BaseViewModel() {
    /**
     * Only ever set to "". Observers should react to the change, not to the value.
     */
    val statusLiveData by lazy { MutableLiveData<Any?>() }
    val stringLiveData by lazy { MutableLiveData<String?>() }
    val regulationLiveData by lazy { MutableLiveData<SelfBuiltRegulationEntity?>() }

    private val repository by lazy { DeviceSettingApi() }

    /**
     * Sends sendAuthCommand, and only success is signalled, by setting statusLiveData.
     */
    fun clearStatus(deviceSn: String?) {
        repository.sendAuthCommand(deviceSn).`as`(bindLifecycle())
                .subscribe(object : HttpObserver<Any>() {
                    override fun onSuccess(o: Any?) {
                        statusLiveData.setValue("")
                    }
                })
    }

    fun loadDeviceString(deviceSn: String?) {
        repository.queryDeviceStatus(deviceSn).`as`(bindLifecycle())
                .subscribe(object : HttpObserver<Any>() {

                    override fun onSuccess(o: Any?) {
                        // Dispatches to the String overload below. A response that is not a String
                        // throws on the cast.
                        onSuccess(o as String?)
                    }

                    fun onSuccess(s: String?) {
                        if (s != null) stringLiveData.setValue(s)
                    }
                })
    }

    /**
     * isShowLoadDialog defaults to true, so callers must pass false to refresh silently.
     */
    fun loadRegulation(deviceSn: String?, isShowLoadDialog: Boolean = true) {
        repository.getSelfBuiltRegulation(deviceSn).`as`(bindLifecycle())
                .subscribe(object : HttpObserver<Any>(HttpObserver.Builder().setShowDialog(isShowLoadDialog)) {
                    override fun onSuccess(o: Any?) {
                        handleRegulation(o as SelfBuiltRegulationEntity?)
                    }

                    private fun handleRegulation(entity: SelfBuiltRegulationEntity?) {
                        if (entity != null) regulationLiveData.setValue(entity)
                    }
                })
    }
}
