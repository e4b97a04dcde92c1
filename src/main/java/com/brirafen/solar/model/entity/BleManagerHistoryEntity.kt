/*
 * Holds one upgrade log record (Serializable, so it can be passed between screens) and turns it
 * into labeled display rows. getUpperItemList puts a result section first, built by
 * getUpperResultList from versionName, the result text and color, creator name and formatted
 * updateTime. It then adds one section for each entry of updateBluetoothLogDeviceList, choosing
 * the label and option builder from deviceType or typeCode. The result field drives all outcome
 * display: "1" selects the success text, green color and success icon, and any other value selects
 * the failure variants.
 */
package com.brirafen.solar.model.entity

import android.graphics.Color
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import java.io.Serializable
import java.math.BigDecimal

data class BleManagerHistoryEntity(
    val createTime: Long,
    val createUserId: String,
    val createUserName: String,
    val delFlag: Int,
    val id: String,
    val modifyTime: Long,
    val modifyUserId: String,
    val result: String,
    val showSn: String,
    val updateBluetoothLogDetails: List<UpdateBluetoothLogDetail>,
    val updateBluetoothLogDeviceList: List<UpdateBluetoothLogDetail>,
    val updatePackageCombinatId: String,
    val updateTime: Long,
    val updateVersion: String,
    val versionName: String
):Serializable{
    /**
     * Returns a new mutable list rather than the field itself, so callers cannot change the
     * entity's list through it. The null check covers a field left null despite its non-null type,
     * and yields an empty list.
     */
    fun getUpdateBleLogDeviceList(): List<UpdateBluetoothLogDetail> {
        val result = mutableListOf<UpdateBluetoothLogDetail>()
        if (updateBluetoothLogDeviceList != null && updateBluetoothLogDeviceList.size > 0) {
            result.addAll(updateBluetoothLogDeviceList)
        }
        return result
    }
    /**
     * Same copy-or-empty behavior as getUpdateBleLogDeviceList, applied to the version detail
     * list.
     */
    fun getUpdateVersionLogList(): List<UpdateBluetoothLogDetail> {
        val result = mutableListOf<UpdateBluetoothLogDetail>()
        if (updateBluetoothLogDetails != null && updateBluetoothLogDetails.size > 0) {
            result.addAll(updateBluetoothLogDetails)
        }
        return result
    }
    fun getUpperItemList(): List<IUpperListItem> {
        val result = mutableListOf<IUpperListItem>()
        result.add(
            IUpperListItem(
                BaseApplication.context.getString(R.string.view_bt_up_result_title),
                getUpperResultList()
            )
        )
        // Branch order matters here. "CO" and "BP" are tested before the MPPT test, so a "BP"
        // entry whose typeCode is 32 still becomes a battery section. Every unmatched entry falls
        // through to the inverter section.
        if (updateBluetoothLogDeviceList != null && updateBluetoothLogDeviceList.size > 0) {
            for (item in updateBluetoothLogDeviceList) {
                // The type code is parsed into a BigDecimal, and the MPPT test uses compareTo
                // rather than equals. BigDecimal equals also compares scale, so "32.0" would not
                // equal 32, while compareTo returns 0 for both.
                var typeCode = AppTools.textToBigDecimal(item.typeCode)
                if ("CO" == item.deviceType) {
                    result.add(
                        IUpperListItem(
                            BaseApplication.context.getString(R.string.view_device_collector),
                            item.getCoItemOptionList()
                        )
                    )
                } else if ("BP" == item.deviceType) {
                    result.add(
                        IUpperListItem(
                            BaseApplication.context.getString(R.string.view_device_bat),
                            item.getDeviceItemBpOptionList()
                        )
                    )
                } else if ("MT" == item.deviceType || BigDecimal(32).compareTo(
                        typeCode
                    ) == 0
                ) {
                    // "MT" devices and type code 32 are listed as MPPT
                    result.add(
                        IUpperListItem(
                            "MPPT",
                            item.getDeviceItemInvPBMPPTOptionList()
                        )
                    )
                } else {
                    result.add(
                        IUpperListItem(
                            BaseApplication.context.getString(R.string.view_device_inv),
                            item.getDeviceItemInvOptionList()
                        )
                    )
                }
            }
        }
        return result
    }

    /**
     * Builds four rows in a fixed order: push name, result, creator and push time. The result row
     * alone carries a color, taken from upperTextColor.
     */
    fun getUpperResultList(): List<IUpperItem> {
        val result = mutableListOf<IUpperItem>()
        result.add(
            IUpperItem(
                BaseApplication.context.getString(R.string.view_bt_up_push_name),
                AppTools.textNullValue(versionName)
            )
        )
        result.add(
            IUpperItem(
                BaseApplication.context.getString(R.string.view_bt_up_result_title),
                AppTools.textNullValue(upperToValue()),
                upperTextColor()
            )
        )
        result.add(
            IUpperItem(
                BaseApplication.context.getString(R.string.view_ble_upper_create_user),
                AppTools.textNullValue(createUserName)
            )
        )
        result.add(
            IUpperItem(
                BaseApplication.context.getString(R.string.view_bt_up_push_time),
                AppTools.textNullValue(AppTools.parseDate(updateTime))
            )
        )
        return result
    }
    /**
     * Only the exact string "1" counts as success. "0", any other text or null all give the red
     * color.
     */
    fun upperTextColor(): Int {
        return if ("1" == result) {
            Color.parseColor("#85D150")
        } else Color.parseColor("#FD2F20")
    }

    /**
     * Picks the icon with the same rule as upperTextColor, so the icon and the text color always
     * agree for a given result.
     */
    fun upperToIcon(): Int {
        return if ("1" == result) {
            R.mipmap.icon_config_success
        } else {
            R.mipmap.icon_config_fail
        }
    }

    /**
     * Supplies the result row's text, using the same "1" test as the color and icon.
     */
    fun upperToValue(): String {
        return if ("1" == result) {
            BaseApplication.context.getString(R.string.view_alert_title_success)
        } else {
            BaseApplication.context.getString(R.string.view_instruction_record_fail)
        }
    }
}
