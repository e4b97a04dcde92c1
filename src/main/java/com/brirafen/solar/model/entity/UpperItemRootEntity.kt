/*
 * Holds one device row from an upgrade list and turns its string-coded fields into checks,
 * localized labels and a collector package type. The `type` code drives the is* flags, and those
 * flags feed both isShowCo and deviceTypeValue. collectorType is mapped on its own to
 * CollectorPackageType. Version and model text go through AppTools.textNull before display.
 */
package com.brirafen.solar.model.entity

import app.net.base.BaseEnergyEntity
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.ui.rescue.activity.RemoteUpperBuildActivity.CollectorPackageType

data class UpperItemRootEntity(
    val cmdID: Any,
    val collectorSn: String,
    val collectorType: String,
    val deviceModel: String,
    val deviceSn: String,
    val deviceType: String,
    val exist: Boolean,
    val firmwareUseTypeEnums: List<String>,
    val modId: String,
    val newVersion: String,
    val oldVersion: String,
    val productType: String,
    val type: String,
    val useType: String
) : BaseEnergyEntity() {

    //是否可以升级
    fun isCanUpper():Boolean{
        // Always returns true, whatever the entity's fields hold.
        return true
    }

    fun isShowCo():Boolean{
        // True for type "0", "1" or "4"; a collector ("2") or meter ("3") gives false.
        return isInv || isBp || isMPPT
    }

    /**
     * type:枚举:[string]
     * 设备类型:	0逆变器;1电池;2共享主机;3电力计;4MPPT
     */
    val isInv:Boolean get() = "0" == type
    val isBp:Boolean get() = "1" == type
    val isCo:Boolean get() = "2" == type
    val isMS:Boolean get() = "3" == type
    val isMPPT:Boolean get() = "4" == type

    /**
     * **collectorType
     * 共享主机类型:0–1代WIFI;1-4G;2-2代WIFI
     */
    fun collectorTypeValuePackageTypeItemEnum(): CollectorPackageType? {
        // Codes other than "0", "1" or "2" yield null, so callers must handle a missing package
        // type.
        if ("0" == collectorType) {
            return CollectorPackageType.WIFI1
        }
        if ("1" == collectorType) {
            return CollectorPackageType.I4G
        }
        if ("2" == collectorType) {
            return CollectorPackageType.WIFI2
        }
        return null
    }
    fun deviceTypeValue(): String {
        //设备类型:	0逆变器;1电池;2共享主机;3电力计;4MPPT
        return    if (isCo) {
            //共享主机
            BaseApplication.context.getString(R.string.view_device_collector)
        } else if ( isInv) {
            //"逆变器"
            BaseApplication.context.getString(R.string.view_device_inv)
        } else   if (isBp) {
            //"电池"
            BaseApplication.context.getString(R.string.view_device_bat)
        } else if (isMS) {
            //电力计 Meter String
            BaseApplication.context.getString(R.string.view_device_deviceType_MS)
        } else if (isMPPT) {
            "MPPT"
        } else  {
            ""
        }
    }
    fun currentVersion(): String {
        return AppTools.textNull(oldVersion)
    }
    fun firmwareUseTypeEnumsList(): List<String> {
        // Builds a new mutable list, so callers can change the result without touching the
        // entity's own list.
        val list: MutableList<String> = ArrayList()
        if (firmwareUseTypeEnums.isNotEmpty()) {
            list.addAll(firmwareUseTypeEnums)
        }
        return list
    }
    fun deviceModelValue(): String {
       return AppTools.textNull(deviceModel)
    }
}
