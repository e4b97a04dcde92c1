package com.brirafen.solar.model.entity

import android.text.TextUtils
import com.android.module_core.util.AppTools

/**
 * 设备soc进度回复消息
 */
data class SocBaseRootEntity(
    val CommVer: Int,
    val DSwVer: String,//设备底层固件版本
    val DevSN: String,//设备sn
    val M1SwVer: String,//设备M1固件版本
    val M2SwVer: String,//设备M2固件版本
    val DHwVer: String,//DHwVer 表示设备硬件版本
    val SubType: Int,
    val Type: Int,
    val version: String,//宿主机固件版本
    val wifiSN: String,//wifi sn
) {


    //设备固件版本 DSwVer
    fun showDeviceVersion(): String = AppTools.versionToValue(DSwVer)

    //设备软件版本 M1SwVer
    fun showDeviceSwVer(): String = AppTools.versionToValue(M1SwVer)
    //设备软件版本 M2SwVer
    fun showDevice2SwVer(): String = AppTools.versionToValue(M2SwVer)

    //设备硬件版本 DHwVer
    fun showDeviceDHVer(): String = AppTools.versionToValue(DHwVer)

    //WIFISN
    fun showWifiSn() = if (TextUtils.isEmpty(wifiSN))"" else wifiSN

    //WIFI固件版本
    fun showWifiVersion(): String = AppTools.versionToValue(version)

}
