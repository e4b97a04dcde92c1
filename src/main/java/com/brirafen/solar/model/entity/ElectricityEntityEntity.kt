/*
 * Holds one plant's record, mostly as nullable strings, and turns its coded fields into display
 * values: status letters into a color and a label, the authority code into an icon and a tip, and
 * the daylight-saving flags into booleans and yes/no text. It also acts as a selectable item by
 * exposing the plant name and id through ChooseItem. Comparisons are written as
 * literal.equals(field), so a null field just fails each match and falls through to the default
 * branch.
 */
package com.brirafen.solar.model.entity

import android.graphics.Color
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.ui.rescue.activity.TemplateTaskCheckItemActivity.ChooseItem
import com.brirafen.solar.ui.rescue.model.entity.TagLabelListEntity
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar

/**
 * isCollected is the only non-nullable property, so every construction must supply it, while all
 * other fields may be null.
 */
data class ElectricityEntityEntity(
    var plantId: String?,
    var address: String?,
    var avgPrice: String?,
    var cityId: String?,
    var cityName: String?,
    var co2Less: String?,
    var countryId: String?,
    var countryName: String?,
    var createTime: Long?,
    var createUserId: String?,
    var owner: String?,
    var currency: String?,
    var currentPower: String?,
    var delFlag: String?,
    var electricityPrice: String?,
    var genPrice: String?,
    var id: String?,
    var installDate: Long?,
    var installDateStr: String?,
    var installer: String?,
    var isCollected: Boolean,
    var latitude: String?,
    var longitude: String?,
    var modifyTime: Long?,
    var modifyUserId: String?,
    var ownerName: String?,
    var phoneZone: String?,
    var phone: String?,
    var phoneDesensitization: String?,
    var email: String?,
    var emailDesensitization: String?,
    var totalInstalledCapacity: String?,
    var custodian: String?,
    var peakPrice: String?,
    var pictures: String?,
    var plantAddress: String?,
    var plantName: String?,
    var plantType: String?,
    var onGridType: String?,
    var tagListVOS: MutableList<TagLabelListEntity>?, //标签列表
    var provinceId: String?,
    var provinceName: String?,
    var reduceDeforestation: String?,
    var spareCoal: String?,
    var status: String?,
    var timeZone: String?,
    var todayEnergy: String?,
    var totalEnergy: String?,
    var totalPower: String?,
    var troughPrice: String?,
    var pvPower: String?,
    var dstFlagDisplay: String?, //展示夏令时标记
    var dstFlag: String?, //是否夏令时
    var plantUserAuthority: String?, // 0是只看，1是管理
    var pvPowerUnit: String?,
) : Serializable, ChooseItem {

    // True only for the two codes that plantUserAuthorityResId and plantUserAuthorityResTextId
    // map, so any other value, including null, gives false, matching their 0 and empty-string
    // fallbacks.
    fun canPlantUserAuthority(): Boolean {
        return "0".equals(plantUserAuthority) || "1".equals(plantUserAuthority)
    }

    // Starts from the current time and overwrites it only when installDate is present, so a null
    // installDate yields now rather than the epoch.
    fun getCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        try {
            installDate?.let {
                calendar.timeInMillis = it
            }
        } catch (ex: Exception) {
        }
        return calendar
    }

    // "N" and "A" share the green color, and any other or null status falls to the last color, the
    // same case statusToText labels as not monitored.
    fun statusColor(): Int {
        return if ("N".equals(status) || "A".equals(status)) {
            Color.parseColor("#85D150")
        } else if ("E".equals(status)) {
            Color.parseColor("#FD2F20")
        } else if ("O".equals(status)) {
            Color.parseColor("#C6C6C6")
        } else {
            Color.parseColor("#689DFE")
        }
    }

    // The branches mirror statusColor so that color and text stay paired, and a new status code
    // has to be added to both.
    fun statusToText(): String {
        return if ("N".equals(status) || "A".equals(status)) {
            BaseApplication.context.getString(R.string.view_nav_device_normal)
        } else if ("E".equals(status)) {
            BaseApplication.context.getString(R.string.view_nav_device_warn)
        } else if ("O".equals(status)) {
            BaseApplication.context.getString(R.string.view_nav_device_offline)
        } else {
            BaseApplication.context.getString(R.string.view_device_not_monitored)
        }
    }

    // Only "A" counts as a warning here, even though statusColor and statusToText group it with
    // "N" rather than with "E".
    fun statsWarn(): Boolean = "A".equals(status)

    override fun chooseLabel(): String {
        return AppTools.textNull(plantName)
    }

    override fun chooseValue(): String {
        return AppTools.textNull(id)
    }

    // Both secondary labels are always empty, so a chooser shows only the plant name and the id as
    // its value.
    override fun chooseLabel1(): String {
        return ""
    }

    override fun chooseLabel2(): String {
        return ""
    }

    // Copies the references into a new list, so callers can add or remove entries without changing
    // tagListVOS, and a null or empty tag list gives an empty result.
    fun getTagNameList(): List<TagLabelListEntity> {
        val ret: MutableList<TagLabelListEntity> = ArrayList()
        if (tagListVOS != null) {
            if (tagListVOS!!.size > 0) {
                ret.addAll(tagListVOS!!)
            }
        }
        return ret
    }

    // Only the exact lowercase "true" counts, so "TRUE", "1" or null all read as not in daylight
    // saving.
    fun isDstFlag(): Boolean = "true".equals(dstFlag)
    fun dstFlagValue(): String {
        return if (isDstFlag()) {
            BaseApplication.context.getString(R.string.view_order_title_finish_ok)
        } else {
            BaseApplication.context.getString(R.string.view_order_title_finish_no)
        }
    }

    //true // false
    fun isDstFlagDisplay(): Boolean = "true".equals(dstFlagDisplay)

    // Returns 0 for unknown codes, so callers must check for 0 before using the result as a
    // drawable resource.
    fun plantUserAuthorityResId(): Int {
        return if ("0".equals(plantUserAuthority)) {
            R.mipmap.icon_plant_lock_permission
        } else if ("1".equals(plantUserAuthority)) {
            R.mipmap.icon_plant_edit_permission
        } else {
            0
        }
    }

    // Returns an empty string for anything other than "0" or "1", so a view bound to it shows no
    // tip.
    fun plantUserAuthorityResTextId(): String {
        return if ("0".equals(plantUserAuthority)) {
            BaseApplication.context.getString(R.string.view_plant_permission_tip_look)
        } else if ("1".equals(plantUserAuthority)) {
            BaseApplication.context.getString(R.string.view_plant_permission_tip_manage)
        } else {
            ""
        }
    }
}
