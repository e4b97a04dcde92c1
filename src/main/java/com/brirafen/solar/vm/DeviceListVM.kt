/*
 * Shared by the device screens: loadDeviceList() publishes a whole page root to dataLiveData and
 * ends the refresh, and deleteDevice() removes a device on the server and broadcasts its id over
 * RxBus. It is open so other view models can extend it and inherit both calls.
 */
package com.brirafen.solar.vm

import alarm.DeviceChangeEvent
import alarm.DeviceNavFragment
import androidx.lifecycle.MutableLiveData
import app.api3.DeviceListApi
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.DeviceBaseRootEntity
import java.util.TreeMap

/**
 * Device list pages (scope 0) and device removal, shared by the device tab and the end user's device list.
 */
open class DeviceListVM : BaseViewModel() {
    /**
     * A public val holding the whole root entity of the latest page, not only its rows.
     */
    val dataLiveData: MutableLiveData<DeviceBaseRootEntity> by lazy { MutableLiveData() }
    private val deviceListApi: DeviceListApi by lazy { DeviceListApi() }

    fun loadDeviceList(search: TreeMap<String?, Any?>, keywords: String?, pageNum: Int, isShowDialog: Boolean) {
        deviceListApi.listDevices(search, keywords, pageNum)
            .`as`(bindLifecycle()).subscribe(object : HttpObserver<DeviceBaseRootEntity>(
                HttpObserver.Builder().setShowDialog(isShowDialog)
            ) {
                // A null answer keeps the previous page and passes a null emptiness flag to
                // onRefreshComplete().
                override fun onSuccess(response: DeviceBaseRootEntity?) {
                    if (response != null) {
                        dataLiveData.setValue(response)
                    }
                    onRefreshComplete(response?.isEmpty())
                }

                // super.onError() runs first, then the refresh is ended without an emptiness flag.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    onRefreshComplete()
                }
            })
    }

    // 删除设备: the list drops the row through the "_id" event
    fun deleteDevice(id: String?, position: Int) {
        // No LiveData changes here; the two posts, each keyed by a class's simple name plus "_id",
        // carry the id, sent as an empty string when null. A failed request shows no toast and
        // posts nothing.
        deviceListApi.removeDevice(id).`as`(bindLifecycle()).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(response: Any?) {
                ToastUtil.showShort(R.string.view_setting_success)
                RxBus.getInstance().post(DeviceNavFragment::class.java.simpleName + "_id", id ?: "")
                RxBus.getInstance().post(DeviceChangeEvent::class.java.simpleName + "_id", id ?: "")
            }
        })
    }
}
