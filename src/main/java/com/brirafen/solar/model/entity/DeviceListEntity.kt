/*
 * Holds one device row for a device list and turns its raw status, master/slave and type strings
 * into the colors, texts, icon ids and visibility values a list item shows, reading string
 * resources through the application context. The status checks share a small set of codes: ONLINE,
 * NM and AL count as normal, FT as fault, OL as offline, and anything else falls to the last
 * branch. It is Parcelable: the parcel constructor reads fields in exactly the order writeToParcel
 * writes them, so adding or moving a field means changing both places together.
 */
package com.brirafen.solar.model.entity

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R

data class DeviceListEntity(
    var id: String?,//设备的唯一id
    var bmsFlag: String?,
    var pictures: String?,
    var currentPower: String?,//当前功率
    var currentPowerUnit: String?,
    var ratedPower: String?,
    var invSn: String?,
    var batteryCapacity: String?,
    var csTotalPower: String?,
    var totalPower: String?,
    var csWkStateStr: String?,
    var failCode: String?,
    var status: String?,
    var deviceSn: String?,
    var plantId: String?,
    var plantName: String?,
    var alias: String?,
    var epvToday: String?,
    var deviceType: String?,
    var productTypeEnum: String?,
    var activationFlag: Boolean?,
    var deviceModel: String?,
    var type: String?,
    var subType: String?,
    var socFree: String?,
    var hasMaster: String?, //2:主机 1:从机
    var isOwnerDevice: Int?,
) : Parcelable {

    //删除提示
    fun delMsgTip(): String {
        // When the device is tied to a plant with a non-empty id and name, the unbind message
        // names that plant; otherwise a generic delete message is returned.
        if (!TextUtils.isEmpty(plantId) && !TextUtils.isEmpty(plantName))
            return String.format(
                BaseApplication.getContext().resources.getString(R.string.view_dev_unbind_tipMsg),
                AppTools.textNull(plantName)
            )
        return BaseApplication.getContext().resources.getString(R.string.view_device_msg_delete)
    }

    //是否处于警告状态
    fun statsWarn(): Boolean {
        // Only AL counts as a warning here, while statusColor and statusToText still group AL with
        // the normal states.
        return status == "AL"
    }

    //根据状态返回颜色
    fun statusColor(): Int {
        // Example: "FT" gives the red value and "OL" gives the grey value, while null or an
        // unlisted code such as "NR" reaches the final blue value.
        return if (status == "ONLINE" || status == "NM" || status == "AL") Color.parseColor("#85D150") else {
            if (status == "FT") Color.parseColor("#FD2F20") else {
                if (status == "OL") Color.parseColor("#C6C6C6") else Color.parseColor("#689DFE")
            }
        }
    }

    //根据状态转换文字
    fun statusToText(): String {
        return if (status == "ONLINE" || status == "NM" || status == "AL") {
            BaseApplication.getContext().getString(R.string.view_nav_device_normal)
        } else {
            if (status == "FT") {
                BaseApplication.getContext().getString(R.string.view_nav_device_warn)
            } else {
                if (status == "OL") {
                    BaseApplication.getContext().getString(R.string.view_nav_device_offline)
                } else {
                    // Null or any unlisted status, such as NR, is shown as not monitored.
                    BaseApplication.getContext().getString(R.string.view_device_not_monitored)
                }
            }
        }
    }

    //是否可以显示主从标识
    fun statusToMasterFlag(): Boolean {
        // NR and OL hide the master/slave mark; every other status, including null, allows it.
        return if (status == "NR" || status == "OL") false else true
    }

    /**
     * Returns a View visibility: VISIBLE only when the status allows the mark and hasMaster is "2"
     * or "1". INVISIBLE still keeps the view's layout space.
     */
    fun hasMaster(): Int {
        return if (statusToMasterFlag()) {
            if (hasMaster == "2" || hasMaster == "1") {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        } else {
            View.INVISIBLE
        }
    }

    //判断状态的icon
    fun hasMasterIcon(): Int {
        return if (hasMaster == "2") {
            R.mipmap.icon_master_device
        } else if (hasMaster == "1") {
            R.mipmap.icon_slave_device
        } else {
            // 0 is returned for any other value, including null, and is not a drawable id.
            0
        }
    }

    //获取subType
    fun subTypeToInt(): Int {
        // -1 is returned for null, empty or non-numeric text; for example, "12a" throws
        // NumberFormatException, which is caught and ignored.
        var type = -1
        try {
            if (!TextUtils.isEmpty(subType)) type = subType!!.toInt()
        } catch (e: Exception) {
        }
        return type
    }

    //获取type
    fun typeToInt(): Int {
        var typeTmp = -1
        try {
            // Same rule as subTypeToInt: "3" yields 3, while "" or "x" leave -1.
            if (!TextUtils.isEmpty(type)) typeTmp = type!!.toInt()
        } catch (e: Exception) {
        }
        return typeTmp
    }

    //设备通讯控制权限
    fun checkCommPermission(): Boolean {
        // Communication is refused for OL and NR devices; null and every other code allow it.
        return if (status == "OL" || status == "NR") false else true
    }

    //激活状态
    fun checkActivationPermission(): Boolean {
        // True means the device still needs activation: a null flag and false are treated the
        // same.
        return if (activationFlag == null || activationFlag == false) true else false
    }

    /**
     * The read order must match writeToParcel. Boolean and Int use readValue so that null survives
     * the round trip, and the as? cast turns any other stored type into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(bmsFlag)
        parcel.writeString(pictures)
        parcel.writeString(currentPower)
        parcel.writeString(currentPowerUnit)
        parcel.writeString(ratedPower)
        parcel.writeString(invSn)
        parcel.writeString(batteryCapacity)
        parcel.writeString(csTotalPower)
        parcel.writeString(totalPower)
        parcel.writeString(csWkStateStr)
        parcel.writeString(failCode)
        parcel.writeString(status)
        parcel.writeString(deviceSn)
        parcel.writeString(plantId)
        parcel.writeString(plantName)
        parcel.writeString(alias)
        parcel.writeString(epvToday)
        parcel.writeString(deviceType)
        parcel.writeString(productTypeEnum)
        // writeValue, rather than a primitive write, keeps null distinct from false for the
        // matching readValue.
        parcel.writeValue(activationFlag)
        parcel.writeString(deviceModel)
        parcel.writeString(type)
        parcel.writeString(subType)
        parcel.writeString(socFree)
        parcel.writeString(hasMaster)
        parcel.writeValue(isOwnerDevice)
    }

    /**
     * 0 signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the CREATOR name to rebuild instances and arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<DeviceListEntity> {
        override fun createFromParcel(parcel: Parcel): DeviceListEntity {
            return DeviceListEntity(parcel)
        }

        override fun newArray(size: Int): Array<DeviceListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
