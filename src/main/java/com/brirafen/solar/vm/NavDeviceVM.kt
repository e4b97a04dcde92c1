/*
 * Loads one page of devices, filtered by serial number and device type, into deviceList, building
 * on DeviceListVM.
 */
package com.brirafen.solar.vm

import androidx.lifecycle.MutableLiveData
import app.api3.DeviceListApi
import app.api3.ElectricitySearchApi
import com.android.module_core.net.HttpObserver
import com.brirafen.solar.model.entity.DeviceBaseRootEntity

class NavDeviceVM : DeviceListVM() {
    val deviceList: MutableLiveData<DeviceBaseRootEntity> by lazy { MutableLiveData() }
    private val deviceService: DeviceListApi by lazy { DeviceListApi() }
    val deviceStore: ElectricitySearchApi by lazy { ElectricitySearchApi() }

    fun loadDevicePage(
        deviceSn: String?,
        nowDeviceType: String?,
        pageNum: Int,
        isShowDialogFlag: Boolean
    ) {
        // A null response leaves deviceList unchanged, but onRefreshComplete still runs and
        // receives null instead of an emptiness flag.
        deviceService.listDevicesByScope(deviceSn, nowDeviceType, pageNum)
            .`as`(bindLifecycle()).subscribe(object : HttpObserver<DeviceBaseRootEntity>(
                HttpObserver.Builder().setShowDialog(isShowDialogFlag)
            ) {
                override fun onSuccess(response: DeviceBaseRootEntity?) {
                    if (response != null) {
                        deviceList.setValue(response)
                    }
                    onRefreshComplete(response?.isEmpty())
                }

                // onReqComplete calls onRefreshComplete with no argument, separate from the call
                // made in onSuccess.
                override fun onReqComplete() {
                    onRefreshComplete()
                }
            })
    }
}
