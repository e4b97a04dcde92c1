/*
 * Holds one plant's detail payload, mostly as strings, and derives display values from it.
 * Permission tags in buttonAuthorityTag and fixed action keys both go through
 * AppTools.converterToSpell, and the results are compared to choose an enabled or gray entry for
 * each menu action. Count fields are parsed to Int with a fallback of 0, and totalShow adds four
 * of them together. The status letter picks a color for a dot shown before the plant name.
 * isOwnerCollect is the only mutable field, and commPopItemList reads it on each call, so changing
 * it changes the collection entry.
 */
package com.brirafen.solar.model.entity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import app.permission.ResourceMenuManager
import com.android.module_core.util.AppTools
import com.brirafen.solar.custom.pop.CommItemPopWindow
import com.brirafen.solar.ui.rescue.activity.PlantDetailActivity

data class PlantRootEntity(
    val acInputPower: String,
    val batteryCapacity: String,
    val chargePower: String,
    val createTime: String,
    val createUserName: String,
    val createUserId: String,
    val currency: String,
    val deviceList: List<String>,
    val deviceListMap: List<DeviceListMapEntity>,
    val deviceSns: List<DeviceListMapEntity>,
    val deviceListView: List<DeviceView>,
    val feedPower: String,
    val loadPower: String,
    val monitorEquipmentQuantity: String,//监控设备数量
    val normalOperationEquipmentQuantity: String,
    val normalOperationRateOfEquipment: String,//正常运行率
    val plantId: String,
    val plantLocation: String,//电站地址
    val installer: String,
    val installDateStr: String,
    val plantName: String,
    val plantType: String,
    val pvPower: String,
    val realtimeSocList: List<String>,
    val timeList: List<String>,
    val todayAcInputKwh: String,
    val todayAcInputKwhUnit: String,
    val todayCharge: String,
    val todayChargeUnit: String,
    val todayDischarge: String,
    val todayDischargeUnit: String,
    val todayFeedKwh: String,
    val todayLoadConsumptionKwh: String,
    val todayLoadConsumptionKwhUnit: String,
    val todayPvOutputKwh: String,
    val todayPvOutputKwhUnit: String,
    val todayPvRevenue: String,
    val totalAcInputKwh: String,
    val totalAcInputKwhUnit: String,
    val totalCharge: String,
    val totalCo2Less: String,
    val totalCo2LessUnit: String,
    val totalDischarge: String,

    val totalEquipmentQuantity: String,//监控电站绑定的设备总数
    val normalEquipmentRate: String,//正常运行设备比例
    val onLineEquipmentQuantity: String,//在线设备数量
    val errorEquipmentQuantity: String,//故障设备数量
    val offLineEquipmentQuantity: String,//离线设备数量
    val notMonitorEquipmentQuantity: String,//未监控设备数量

    val totalFeedKwh: String,
    val totalInstalledCapacity: String,
    val electricityPrice: String,//电价
    val custodian: String,
    val phoneZone: String,
    val phone: String,
    val email: String,
    val totalLoadConsumptionKwh: String,
    val totalLoadConsumptionKwhUnit: String,
    val totalPvOutputKwh: String,
    val totalPvOutputKwhUnit: String,
    val totalPvRevenue: String,
    val totalReduceDeforestation: String,
    val totalReduceDeforestationUnit: String,
    val totalSpareCoal: String,
    val totalSpareCoalUnit: String,
    val modifyTime: String,
    val modifyTimeStr: String,
    val createTimeStr: String,
    var isOwnerCollect: String,
    val revenueUnit: String,
    val todayPv: String,
    val todayPvUnit: String,
    val monthPv: String,
    val monthPvUnit: String,
    val yearPv: String,
    val accPv: String,
    val accPvUnit: String,
    val pvTodayIncome: String,
    val monthPvIncome: String,
    val yearPvIncome: String,
    val yearPvUnit: String,
    val accPvIncome: String,
    val timeZone: String,
    val onGridType: String,
    val status: String,
    val latitude: String,
    val longitude: String,
    val buttonAddAuthority: String,
    val buttonAuthorityTag: List<String>
) {
    // Returns true as soon as any tag, once converted, is non-empty and equals buttonKey. Callers
    // convert the key first, so both sides go through the same conversion. An empty tag list
    // returns false, and a tag that converts to an empty string never matches, even when buttonKey
    // is empty.
    private fun canPopItemFlag(buttonKey: String): Boolean {
        if (buttonAuthorityTag.isNotEmpty()) {
            buttonAuthorityTag.forEach {
                val check = AppTools.converterToSpell(it)
                if (!TextUtils.isEmpty(check)) {
                    if (check == buttonKey) {
                        return true
                    }
                }
            }
        }
        return false
    }

    // Builds the menu in a fixed order: info, append device, an optional authorize entry, a
    // collection entry, then delete. Each slot gets the enabled action when the matching tag is
    // present and the _GRAY variant otherwise, so the list has 4 or 5 entries.
    fun commPopItemList(): MutableList<CommItemPopWindow.OnChooseItemEntity> {
        val mLists = ArrayList<CommItemPopWindow.OnChooseItemEntity>()
        mLists.add(if (canPopItemFlag(AppTools.converterToSpell("app:plant:details:info"))) PlantDetailActivity.PopAction.Plant_Info else PlantDetailActivity.PopAction.Plant_Info_GRAY)
        mLists.add(if (canPopItemFlag(AppTools.converterToSpell("app:plant:add:details:device"))) PlantDetailActivity.PopAction.Append_device else PlantDetailActivity.PopAction.Append_device_GRAY)
        // The authorize slot is added only when the resource menu manager reports its menus as
        // available and holds "plant_authorize". In that case buttonAddAuthority "0" adds the
        // remove-authorize action, "1" adds authorize, and any other value adds nothing.
        val isPlantAuthorize = ResourceMenuManager.getInstance().isMenuAvailable() && ResourceMenuManager.getInstance().hasMenu("plant_authorize")
        if (isPlantAuthorize) {
            if ("0" == buttonAddAuthority) {
                mLists.add(if (canPopItemFlag(AppTools.converterToSpell("app:plant:details:remove:authorize"))) PlantDetailActivity.PopAction.Delete_Authorize_Plant else PlantDetailActivity.PopAction.Delete_Authorize_Plant_GRAY)
            } else if ("1" == buttonAddAuthority) {
                mLists.add(if (canPopItemFlag(AppTools.converterToSpell("app:plant:details:authorize"))) PlantDetailActivity.PopAction.Authorize_Plant else PlantDetailActivity.PopAction.Authorize_Plant_GRAY)
            }
        }
        // Only the exact string "true" counts as already collected. Any other value, including
        // "True" or an empty string, offers the Collection action instead.
        if ("true" == isOwnerCollect) {
            mLists.add(if (canPopItemFlag(AppTools.converterToSpell("app:plant:details:uncollection"))) PlantDetailActivity.PopAction.Cancel_Collection else PlantDetailActivity.PopAction.Cancel_Collection_GRAY)
        } else {
            mLists.add(if (canPopItemFlag(AppTools.converterToSpell("app:plant:details:collection"))) PlantDetailActivity.PopAction.Collection else PlantDetailActivity.PopAction.Collection_GRAY)
        }
        mLists.add(if (canPopItemFlag(AppTools.converterToSpell("app:plant:details:delete"))) PlantDetailActivity.PopAction.Delete_Plant else PlantDetailActivity.PopAction.Delete_Plant_GRAY)
        return mLists
    }

    // An empty or non-integer string gives 0. For example "3" gives 3, but "3.0" makes toInt
    // throw, so the result is 0.
    fun faultCount(): Int {
        if (TextUtils.isEmpty(errorEquipmentQuantity)) {
            return 0
        }
        return try {
            errorEquipmentQuantity.toInt()
        } catch (e: Exception) {
            0
        }
    }

    // Counts online devices as the normal count, using the same parse-or-0 rule as faultCount.
    fun normalCount(): Int {
        if (TextUtils.isEmpty(onLineEquipmentQuantity)) {
            return 0
        }
        return try {
            onLineEquipmentQuantity.toInt()
        } catch (e: Exception) {
            0
        }
    }

    // Passes the rate through AppTools.bigMultiplyDecimal with a factor of "1.0" and appends "%".
    // No separate scaling by 100 happens here.
    fun normalRatio(): String {
        return AppTools.bigMultiplyDecimal(normalEquipmentRate, "1.0", 0, 4).toString() + "%"
    }

    fun notMonitorEquipmentQuantityCount(): Int {
        if (TextUtils.isEmpty(notMonitorEquipmentQuantity)) {
            return 0
        }
        return try {
            notMonitorEquipmentQuantity.toInt()
        } catch (e: Exception) {
            0
        }
    }

    fun offlineCount(): Int {
        if (TextUtils.isEmpty(offLineEquipmentQuantity)) {
            return 0
        }
        return try {
            offLineEquipmentQuantity.toInt()
        } catch (e: Exception) {
            0
        }
    }

    // "N" and "A" give green, "E" gives red and "O" gives grey. Any other value, including an
    // empty string, falls through to blue.
    fun statusColor(): Int {
        return if ("N" == status || "A" == status) {
            Color.parseColor("#85D150")
        } else if ("E" == status) {
            Color.parseColor("#EC0000")
        } else if ("O" == status) {
            Color.parseColor("#C6C6C6")
        } else {
            Color.parseColor("#689DFE")
        }
    }

    // Builds "● name". Both spans cover only index 0 to 1, the dot, which gets a 12dp size and the
    // status color. The name after it keeps the hosting view's own size and color.
    fun titleStatusValue(): SpannableString {
        val tagName = AppTools.textNull(plantName)
        val colorStr = "\u25cf $tagName"
        val colorFlag = SpannableString(colorStr)
        val colorSpan = AbsoluteSizeSpan(12, true)
        colorFlag.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        colorFlag.setSpan(ForegroundColorSpan(statusColor()), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return colorFlag
    }

    // Returns a new list of the deviceListMap entries that pass checkInverter, in their original
    // order. It is empty when none pass.
    fun toCheckDeviceList(): MutableList<DeviceListMapEntity> {
        val deviceArray = ArrayList<DeviceListMapEntity>()
        if (deviceListMap.isNotEmpty()) {
            deviceListMap.forEach {
                if (it.checkInverter()) {
                    deviceArray.add(it)
                }
            }
        }
        return deviceArray
    }

    // A non-empty deviceSns is returned as the same list instance, not a copy. Otherwise a fresh
    // empty list is returned.
    fun toInvCheckDeviceList(): List<DeviceListMapEntity> {
        val deviceArray = ArrayList<DeviceListMapEntity>()
        if (deviceSns.isNotEmpty()) {
            return deviceSns
        }
        return deviceArray
    }

    // Returns the first entry that passes checkInverter and whose deviceSn equals the argument.
    // The comparison is case-sensitive because ignoreCase is false. A null or empty argument
    // returns null at once.
    fun toMateDeviceList(deviceSn: String?): DeviceListMapEntity? {
        if (TextUtils.isEmpty(deviceSn)) {
            return null
        }
        if (deviceListMap.isNotEmpty()) {
            deviceListMap.forEach {
                if (it.checkInverter()) {
                    if (deviceSn.equals(it.deviceSn, false)) {
                        return it
                    }
                }
            }
        }
        return null
    }

    // Parses the bound device total with the same empty or unparseable gives 0 rule as the other
    // counts.
    fun total(): Int {
        if (TextUtils.isEmpty(totalEquipmentQuantity)) {
            return 0
        }
        return try {
            totalEquipmentQuantity.toInt()
        } catch (e: Exception) {
            0
        }
    }

    // Adds the four category counts rather than reading totalEquipmentQuantity, so it can differ
    // from total(). For example online 5, offline 2, fault 1 and not-monitored 0 give 8, and any
    // field that fails to parse adds 0.
    fun totalShow(): Int {
        return normalCount() + offlineCount() + faultCount() + notMonitorEquipmentQuantityCount()
    }

}
