/*
 * Holds one device's type codes, serial numbers and version fields. The show* methods pass the
 * string version fields through AppTools.versionToValue to produce display text, while the Int
 * version fields have no formatter here.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.util.AppTools

/**
 * @ClassName DeviceInfoDTO
 */
data class DeviceInfoDTO(val COM:Int,
val CommVer: Int, //通讯协议版本
val CtHwVer: Int, //CT版本
val DHwVer: String, //DSP硬件版本
val DSwVer: String, //DSP软件版本
val DevSN: String, //拓展板SN码
val M1SwVer: String, //M1软件版本
val M2SwVer: String, //M2软件版本
val OpType: Int,
val PwHwVer: Int, //功率板硬件版本
val SubType: Int, //设备小型号
val Type: Int,  //大型号
val iotType: Int, //连接方式
val version: String, //wifi或4g版本号
val wifiSN:String //wifi的SN
) {

    fun showDeviceVersion():String{
        return AppTools.versionToValue(DSwVer)
    }

    fun showWifiVersion():String{ //wifi版本
        return AppTools.versionToValue(version)

    }

    fun showDeviceSwVer():String{
        return AppTools.versionToValue(M1SwVer)
    }

    fun showDeviceSw2Ver():String{
        return AppTools.versionToValue(M2SwVer)
    }

    fun showDeviceDHVer():String{

        return AppTools.versionToValue(DHwVer)
    }
}
