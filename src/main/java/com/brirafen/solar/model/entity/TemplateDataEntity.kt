/*
 * Holds one device entry from a template response, with its optional block of tables, and derives
 * display values from the raw string fields. The table accessors return an empty result when the
 * block or its table list is missing. Status maps to a colour, and the device type chooses which
 * serial is reported.
 */
package com.brirafen.solar.model.entity

import android.graphics.Color
import app.net.base.BaseEnergyEntity
import com.android.module_core.util.AppTools
import java.math.BigDecimal

/**
 * @ClassName TemplateDataEntity
 */
data class TemplateDataEntity(
    val deviceSn: String,
    val alias: String,
    val status: String,
    val typeCode: String,
    val deviceType: String,
    val invDeviceSn: String,
    var blockLayoutFlag: Boolean,
    val templateBlockVO: TemplateBlockEntity?,
) : BaseEnergyEntity() {

    /**
     * 非MI类型且typeCode不为-4时可关联设备
     */
    fun canDeviceRelevanceFlag(): Boolean {
        val bigDecimal = AppTools.textToBigDecimal(typeCode)
        // compareTo ignores scale, where equals would not, so a typeCode of "-4.00" still counts
        // as -4 and blocks linking.
        if (deviceType != "MI" && bigDecimal.compareTo(BigDecimal(-4)) != 0) {
            return true
        }
        return false
    }

    /**
     * 设备类型
     */
    fun getDeviceToTypeValue(): String = AppTools.textNull(deviceType)

    fun getTemplateTableList(): MutableList<TemplateTableEntity> {
        val list = mutableListOf<TemplateTableEntity>()
        // The tables are copied into a new list, so callers can change the result without changing
        // templateBlockVO.tables.
        if (isDataNotEmpty() && templateBlockVO != null && templateBlockVO.tables != null) {
            list.addAll(templateBlockVO.tables)
        }
        return list
    }

    fun isDataNotEmpty(): Boolean = templateBlockVO != null &&
            templateBlockVO.tables != null && templateBlockVO.tables.isNotEmpty()

    /**
     * 根据设备更换deviceSn值
     */
    fun nextDeviceSn(): String {
        // For "CO" devices the serial comes from invDeviceSn instead of their own deviceSn.
        if ("CO" == deviceType) {
            return AppTools.textNull(invDeviceSn)
        }
        return AppTools.textNull(deviceSn)
    }

    /**
     * 设备的状态：
     *      ONLINE:绿色
     *      AL:绿色
     *      NM：绿色
     *      FT:红色
     *      OL：灰色
     *      其他：蓝色
     */
    fun statusColor(): Int {
        if (status == "ONLINE" || status == "NM" || status == "AL") {
            return Color.parseColor("#85D150")
        }
        if (status == "FT") {
            return Color.parseColor("#EC0000")
        }
        if (status == "OL") {
            return Color.parseColor("#C6C6C6")
        }
        // Any status not matched above, including unknown codes, falls through to this blue
        // default.
        return Color.parseColor("#689DFE")
    }
}
