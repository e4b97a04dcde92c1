/*
 * Caches the given device in DevicePackageCache under its serial number, with its type and
 * sub-type each first passed through AppTools.textNull.
 */
package com.brirafen.solar.ui.rescue.activity

import app.parameter.DevicePackageCache
import com.android.module_core.util.AppTools
import com.brirafen.solar.model.entity.DeviceBaseEntity

internal val DeviceSaveAction: (DeviceBaseEntity) -> Unit = {
    val deviceType = AppTools.textNull(it.type)
    val subType = AppTools.textNull(it.subType)
    DevicePackageCache.cacheDevice(it.deviceSn, it, deviceType, subType)
}
