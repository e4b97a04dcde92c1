/*
 * View model extending DeviceListVM with a lazily created DeviceApi.
 */
package com.brirafen.solar.ui.user.vm

import app.api3.DeviceApi
import com.brirafen.solar.vm.DeviceListVM

class DeviceUserVM: DeviceListVM() {

    val deviceHelper : Lazy<DeviceApi> = lazy { DeviceApi() }
}
