/*
 * Holds one Bluetooth upgrade log record and turns its fields into display data: lists of label
 * and value rows, a localized result text, an icon resource and a version label. Each row-list
 * builder starts with SN and model rows and then appends version rows picked for one kind of
 * device. Labels are read from string resources through BaseApplication.context on every call, so
 * that context must be set before any builder runs. Nothing is cached, and each call builds a new
 * list.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import java.io.Serializable
import java.util.ArrayList

/**
deviceType (string, optional): 设备类型，"CO" 为采集器 ,
result (string, optional): 升级结果 "1" 成功，"0" 失败
 */

data class UpdateBluetoothLogDetail(
        val controlVersion: String,
        val controlVersion2: String,
        val createTime: Long,
        val createUserId: String,
        val dataScope: Any,
        val dataScopeUserId: Any,
        val delFlag: Boolean,
        val deviceModel: String,
        val deviceSn: String,
        val deviceType: String,
        val displayVersion: String,
        val dmsUpdateBluetoothLogId: String,
        val firmwareVersion: String,
        val id: String,
        val modifyTime: Long,
        val modifyUserId: String,
        val moduleVersion: String,
        val otherUserId: Any,
        val subTypeCode  :String,
        val typeCode :String,
        val result: String,
        val updatePackageInfoId: String,
        val useType: String,
        val version: String
) : Serializable {

        /**
         * Gives three rows (SN, model, module version) and leaves out the control, display and
         * firmware versions.
         */
        fun getCoItemOptionList():List<IUpperItem>{
                val arrayList=ArrayList<IUpperItem>()
                arrayList.add(IUpperItem("SN",AppTools.textNullValue(deviceSn)))
                arrayList.add(IUpperItem(BaseApplication.context.getString(R.string.view_device_detail_model), AppTools.textNullValue(deviceModel)))
                arrayList.add(IUpperItem(BaseApplication.context.getString(R.string.view_module_version), AppTools.textNullValue(moduleVersion)))
                return arrayList

        }

        /**
         * Gives six rows. controlVersion2 is labelled as the IAP version, displayVersion uses
         * view_device_up_show_version, and firmwareVersion is labelled as the sub version.
         */
        fun getDeviceItemBpOptionList():List<IUpperItem>{
                val arrayList=ArrayList<IUpperItem>()
                arrayList.add(IUpperItem("SN",AppTools.textNullValue(deviceSn)))
                arrayList.add(IUpperItem(BaseApplication.context.getString(R.string.view_device_detail_model), AppTools.textNullValue(deviceModel)))
                arrayList.add(IUpperItem(BaseApplication.context.getString(R.string.view_device_detail_control_version), AppTools.textNullValue(controlVersion)))
                arrayList.add(IUpperItem(BaseApplication.context.getString(R.string.view_device_detail_IAP_version), AppTools.textNullValue(controlVersion2)))
                arrayList.add(IUpperItem(BaseApplication.context.getString(R.string.view_device_up_show_version), AppTools.textNullValue(displayVersion)))
                arrayList.add(IUpperItem(BaseApplication.context.getString(R.string.view_device_detail_sub_version), AppTools.textNullValue(firmwareVersion)))
                return arrayList
        }

        /**
         * Reads the same six fields in the same order as getDeviceItemBpOptionList but labels them
         * differently. controlVersion2 becomes the slave version, displayVersion uses
         * view_device_detail_show_version, and firmwareVersion becomes the hardware version.
         */
        fun getDeviceItemInvOptionList():List<IUpperItem>{
                val arrayList=ArrayList<IUpperItem>()
                arrayList.add(IUpperItem("SN",AppTools.textNullValue(deviceSn)))
                arrayList.add(IUpperItem(BaseApplication.context.getString(R.string.view_device_detail_model), AppTools.textNullValue(deviceModel)))
                arrayList.add(IUpperItem(BaseApplication.context.getString(R.string.view_device_detail_control_version), AppTools.textNullValue(controlVersion)))
                arrayList.add(IUpperItem(BaseApplication.context.getString(R.string.view_device_detail_slave_version), AppTools.textNullValue(controlVersion2)))
                arrayList.add(IUpperItem(BaseApplication.context.getString(R.string.view_device_detail_show_version), AppTools.textNullValue(displayVersion)))
                arrayList.add(IUpperItem(BaseApplication.context.getString(R.string.view_device_detail_hardware_version), AppTools.textNullValue(firmwareVersion)))
                return arrayList
        }

        /**
         * Stops after the control version, so there are only three rows and the other version
         * fields are never shown.
         */
        fun getDeviceItemInvPBMPPTOptionList():List<IUpperItem>{
                val arrayList=ArrayList<IUpperItem>()
                arrayList.add(IUpperItem("SN",AppTools.textNullValue(deviceSn)))
                arrayList.add(IUpperItem(BaseApplication.context.getString(R.string.view_device_detail_model), AppTools.textNullValue(deviceModel)))
                arrayList.add(IUpperItem(BaseApplication.context.getString(R.string.view_device_detail_control_version), AppTools.textNullValue(controlVersion)))
                return arrayList
        }

        /**
         * 是否升级成功
         */
        fun isUpperSuccess():Boolean{
                // Only an exact "1" counts as success. Any other value is false, including "2",
                // even though isUpperSuccessValue has a text for "2".
                return result=="1"
        }

        fun isUpperSuccessValue():String{
                // Maps the result code to a string resource and gives "" for any other code,
                // including null-like or blank values. For example, result "2" gives the
                // view_bt_up_status_10 text while isUpperSuccess() returns false.
                return when {
                        result=="1" -> {
                                BaseApplication.context.getString(R.string.view_alert_title_success)
                        }
                        result=="0" -> {
                                BaseApplication.context.getString(R.string.view_instruction_record_fail)
                        }
                        result=="2" -> {
                                BaseApplication.context.getString(R.string.view_bt_up_status_10)
                        }
                        else -> ""
                }
        }

        /**
         * 类型图标
         */
        fun itemToICon(): Int {
                // The match is exact and case-sensitive, so "co", an empty string or any other
                // type gets the generic device icon.
                return if (deviceType == "CO") {
                        R.mipmap.icon_collector_comm
                } else {
                        R.mipmap.icon_device_comm
                }
        }

        fun useTypeToLabel(): String {
                // Several useType codes share the control version label. The codes in the branches
                // do not overlap, so their order does not change the result. An unknown code gives
                // "". This checks useType only, not deviceType, even though "CO" can appear in
                // either field.
                return when {
                        useType=="Master"||useType=="MS"||useType=="BP" -> {
                                BaseApplication.context.getString(R.string.view_device_detail_control_version)
                        }
                        useType=="GD" -> {
                                BaseApplication.context.getString(R.string.view_device_detail_show_version)
                        }
                        useType=="Slave" -> {
                                BaseApplication.context.getString(R.string.view_device_detail_slave_version)
                        }
                        useType=="CO" || useType=="DSP" ->{
                                BaseApplication.context.getString(R.string.view_module_version)
                        }
                        else -> ""
                }
        }
}
