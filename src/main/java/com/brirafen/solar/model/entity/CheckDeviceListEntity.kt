/*
 * Holds one device row as nullable strings and derives list display from them. status chooses the
 * label text, the colour and whether the settings entry shows. hasMater chooses the master or
 * slave icon and whether it is visible. deviceType decides parameter-setting access and the
 * numeric device type. Text comes from resources through BaseApplication.context. The class is
 * Parcelable and writes and reads its twenty fields as strings in one fixed order.
 */
package com.brirafen.solar.model.entity

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R

/**
 * Every field is nullable and mutable. The checks below put the literal first, as in
 * "2".equals(x), so a null field simply compares false.
 */
data class CheckDeviceListEntity(

    var id: String?,
    var alias: String?,
    var battCapacity: String?,
    var battSoc: String?,
    var bmsPower: String?,
    var deviceModel: String?,
    var deviceSn: String?,
    var deviceType: String?,
    var failCode: String?,
    var hasMater: String?,
    var moduleVersion: String?,
    var plantName: String?,
    var pvTotalPower: String?,
    var ratedPower: String?,
    var status: String?,
    var timeZone: String?,
    var type: String?,
    var subType: String?,
    var totalPower: String?,
    var wkState: String?,
) : Parcelable {
    /**
     * Reads must keep the exact order of writeToParcel, because Parcel strings carry no field
     * names. Reordering or adding a field on one side only shifts every later value.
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
        parcel.readString()
    ) {
    }

    /**
     * "2" means master and "1" means slave. Any other value, including null, gives 0, meaning no
     * icon resource.
     */
    fun hasMasterIcon(): Int {
        return when {
            "2".equals(hasMater) -> {
                R.mipmap.icon_master_device
            }
            "1".equals(hasMater) -> {
                R.mipmap.icon_slave_device
            }
            else -> {
                0
            }
        }
    }


    /**
     * Returns 0 or 4, the View.VISIBLE and View.INVISIBLE values. The marker stays visible only
     * when the device is neither NR nor OL and hasMater is "1" or "2".
     */
    fun hasMaster(): Int {
        // Accepts the same hasMater values as hasMasterIcon, so a visible marker always has an
        // icon. An NR or OL status hides it anyway.
        return if (statusToMasterFlag() && ("2".equals(hasMater) || "1".equals(hasMater))) {
            0 //显示
        } else {
            4//隐藏
        }
    }

    fun checkDeleteFlag(): Boolean {
        // Only a non-empty id allows deletion, and null counts as empty.
        return !TextUtils.isEmpty(id)
    }

    fun delMsgTip(): String {
        // Without a plant name the generic delete message is used. Otherwise plantName fills the
        // format argument of the unbind message.
        return if (TextUtils.isEmpty(plantName)) {
            BaseApplication.context.getResources().getString(R.string.view_device_msg_delete)
        } else {
            val tip =
                BaseApplication.context.getResources()
                    .getString(R.string.view_dev_unbind_tipMsg)
            java.lang.String.format(tip, AppTools.textNull(plantName))
        }
    }

    fun titleValue(): String {
        // An empty alias falls back to deviceSn.
        return AppTools.textNull(if (!TextUtils.isEmpty(alias)) alias else deviceSn)
    }

    fun statusToText(): String {
        // The same four-way split on status drives statusColor and isShowListSetting. ONLINE, NM
        // and AL share one branch, FT and OL each have their own, and anything else, including NR
        // and null, takes the last branch.
        return when {
            "ONLINE".equals(status) || "NM".equals(status) || "AL".equals(status) -> {
                BaseApplication.context.getString(R.string.view_nav_device_normal)
            }
            "FT".equals(status) -> {
                BaseApplication.context.getString(R.string.view_nav_device_warn)
            }
            "OL".equals(status) -> {
                BaseApplication.context.getString(R.string.view_nav_device_offline)
            }
            else -> {
                BaseApplication.context.getString(R.string.view_device_not_monitored)
            }
        }
    }

    fun statusColor(): Int {
        return when {
            "ONLINE".equals(status) || "NM".equals(status) || "AL".equals(status) -> {
                return Color.parseColor("#85D150")
            }
            "FT".equals(status) -> {
                return Color.parseColor("#FD2F20")
            }
            "OL".equals(status) -> {
                return Color.parseColor("#C6C6C6")
            }
            else -> {
                return Color.parseColor("#689DFE")
            }
        }
    }

    fun statusToMasterFlag(): Boolean {
        // This is the exact negation of the condition canParameterCommSettingToast rejects.
        return !"NR".equals(status) && !"OL".equals(status)
    }

    fun isShowListSetting(): Boolean {
        // True for ONLINE, NM, AL, FT and OL. Any other status, including NR and null, hides the
        // settings entry.
        return when {
            "ONLINE".equals(status) || "NM".equals(status) || "AL".equals(status) -> {
                return true
            }
            "FT".equals(status) -> {
                return true
            }
            "OL".equals(status) -> {
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * The parameter entry always comes before delete, and the list may be empty.
     */
    fun getCheckSettingTitleList(): List<String> {
        var titleList: MutableList<String> = mutableListOf()
        if (checkSettingParameter()) {
            titleList.add("参数设置")
        }
        if (checkDeleteFlag()) {
            titleList.add("删除设备")
        }
        return titleList
    }

    /**
     * 是否跳转到参数设置
     */
    fun checkSettingParameter(): Boolean {
        // A null deviceType counts as settable.
        return !("BP".equals(deviceType) || "CO".equals(deviceType) || "CS".equals(deviceType))
    }

    /**
     *设备离线时，不能进入参数设置
     */
    fun canParameterCommSettingToast(): Boolean {
        // Shows a long toast before returning false, so calling this only to test the status still
        // shows the message.
        return if ("OL".equals(status) || "NR".equals(status)) {
            ToastUtil.showLong(R.string.view_param_off_tip)
            false
        } else {
            true
        }
    }

    /**
     * 设备类型（0:逆变器;1:电池;2:光伏;3:中台）
     */
    fun getDeviceToType(): Int {
        // These three codes are the ones checkSettingParameter excludes, so only type 0 devices
        // get the parameter entry.
        if ("CO".equals(deviceType)) {
            return 3
        }
        if ("CS".equals(deviceType)) {
            return 2
        }
        if ("BP".equals(deviceType)) {
            return 1
        }
        // Any other deviceType, including null, is treated as an inverter.
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<CheckDeviceListEntity> {
        override fun createFromParcel(parcel: Parcel): CheckDeviceListEntity {
            // Delegates to the secondary constructor, which reads the twenty strings in write
            // order.
            return CheckDeviceListEntity(parcel)
        }

        override fun newArray(size: Int): Array<CheckDeviceListEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Field order here must match the Parcel constructor one to one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(alias)
        parcel.writeString(battCapacity)
        parcel.writeString(battSoc)
        parcel.writeString(bmsPower)
        parcel.writeString(deviceModel)
        parcel.writeString(deviceSn)
        parcel.writeString(deviceType)
        parcel.writeString(failCode)
        parcel.writeString(hasMater)
        parcel.writeString(moduleVersion)
        parcel.writeString(plantName)
        parcel.writeString(pvTotalPower)
        parcel.writeString(ratedPower)
        parcel.writeString(status)
        parcel.writeString(timeZone)
        parcel.writeString(type)
        parcel.writeString(subType)
        parcel.writeString(totalPower)
        parcel.writeString(wkState)
    }

    override fun describeContents(): Int {
        // 0 because the parcel holds no file descriptors.
        return 0
    }
}
