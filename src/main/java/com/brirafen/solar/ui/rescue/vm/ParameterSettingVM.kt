/*
 * Loads one value for a device serial and sends the string to firstValueData or secondValueData,
 * chosen by the caller's flag. Success also sets visibility to GONE, and every request ends with
 * onRefreshComplete(). The request is tied to the view model's lifecycle.
 */
package com.brirafen.solar.ui.rescue.vm

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.api3.DeviceSettingApi
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver

class ParameterSettingVM : BaseViewModel() {

    val visibility by lazy { ObservableField(View.GONE) }
    val firstValueData by lazy { MutableLiveData<String?>() }
    val secondValueData by lazy { MutableLiveData<String?>() }
    val valueData by lazy { MutableLiveData<String?>() }

    private val api by lazy { DeviceSettingApi() }


    /**
     * A null response leaves both LiveData fields as they were, but visibility is still set to
     * GONE.
     */
    fun loadParameter(deviceSn: String?, isFirstValue: Boolean) {
        api.syncTimeZone(deviceSn).`as`(bindLifecycle()).subscribe(object : HttpObserver<String>(
            HttpObserver.Builder()
        ) {
            override fun onSuccess(data: String?) {
                visibility.set(View.GONE)
                if (isFirstValue) {
                    data?.let { firstValueData.setValue(it) }
                } else {
                    data?.let { secondValueData.setValue(it) }
                }

            }

            override fun onReqComplete() {
                onRefreshComplete()
            }
        })
    }


}
