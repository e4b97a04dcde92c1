/*
 * Holds one remote firmware-upgrade record and turns its raw codes into display text for the app.
 * Each helper reads the current field values: useType gives a version label, type gives a device
 * title, status gives a coloured status text, an icon and a stop flag, and the percent and time
 * fields give progress and date text. The fields percent, installPercent, downloadTime,
 * installTime and status are var, so changing them in place changes what later helper calls
 * return. Every localized string comes from BaseApplication.context, so that context must be ready
 * before any label helper is called.
 */
package com.brirafen.solar.model.entity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import app.net.base.BaseEnergyEntity
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.ui.rescue.activity.RemoteUpperBuildActivity

/**
 * Data class equality, hashCode and copy cover every constructor property, including the mutable
 * progress and status fields, so two records compare differently once either one's status or
 * percent is changed.
 */
data class RemoteUpperListEntity(
    val chipType: String,
    val collectorSn: String,
    val collectorType: String,
    val createTime: Long,
    val createUserId: String,
    val dataScope: String,
    val dataScopeUserId: String,
    val delFlag: String,
    val deviceModel: String,
    val deviceSn: String,
    val deviceType: Int,
    var downloadTime: Long,
    val endCreateTime: String,
    val endDownloadTime: String,
    val endInstallTime: String,
    val firmwareName: String,
    val id: String,
    var installPercent: String,
    var installTime: Long,
    val log: String,
    val logs: List<String>,
    val modId: String,
    val modifyTime: String,
    val modifyUserId: String,
    val newVersion: String,
    val oldVersion: String,
    val otherUserId: String,
    val pageNum: String,
    val pageSize: String,
    var percent: String,
    val realName: String,
    val source: String,
    val startCreateTime: String,
    val startDownloadTime: String,
    val startInstallTime: String,
    var status: Int,
    val systemTimeZone: String,
    val timeZone: String,
    val type: String,
    val updatePackageInfoId: String,
    val updateStatus: Boolean,
    val useType: String
) : BaseEnergyEntity() {

    /**
     * Both "Master" and "BP" count as master. The match is exact and case-sensitive, so "master"
     * returns false.
     */
    fun isMaster(): Boolean {
        return "Master".equals(useType) || "BP".equals(useType)
    }

    fun isDSwVer(): Boolean {
        return "GD".equals(useType)
    }

    fun isM2SwVer(): Boolean {
        return "Slave".equals(useType)
    }

    fun isCoVersion(): Boolean {
        return "CO".equals(useType)
    }

    /**
     * The checks run in order and the first match wins. Because each useType code matches only one
     * check, the order does not change the result. For example, useType "BP" passes isMaster and
     * returns the control-version label. Any unmatched code, such as an empty useType, returns an
     * empty string.
     */
    fun useTypeToLabel(): String {
        if (isMaster()) {
            return BaseApplication.context.getString(R.string.view_device_detail_control_version)
        }
        if (isDSwVer()) {
            return BaseApplication.context.getString(R.string.view_device_detail_show_version)
        }
        if (isM2SwVer()) {
            return BaseApplication.context.getString(R.string.view_device_detail_slave_version)
        }
        if (isCoVersion()) {
            return BaseApplication.context.getString(R.string.view_module_version)
        }
        return ""
    }

    /**
     * Appends a percent sign to the raw text without parsing it. For example, percent "45" gives
     * "45%" and an empty percent gives "0%". Text that already ends in "%" would get a second
     * sign.
     */
    fun downPercentValue(): String {
        return if (!TextUtils.isEmpty(percent)) {
            "${percent}%"
        } else {
            "0%"
        }
    }

    fun downPercentValueInt(): Int {
        // There is no empty check here as there is in downPercentValue, so how an empty or
        // non-numeric percent converts depends on AppTools.textToBigDecimal.
        return AppTools.textToBigDecimal(percent).toInt()
    }

    fun downTimeValue(): String {
        // Reads the mutable downloadTime each call, so the text follows any update made to the
        // record.
        return AppTools.textNullValue(AppTools.parseDate(downloadTime))
    }

    /**
     * Works like downPercentValue but on installPercent. For example, "100" gives "100%" and ""
     * gives "0%".
     */
    fun installPercentValue(): String {
        return if (!TextUtils.isEmpty(installPercent)) {
            "${installPercent}%"
        } else {
            "0%"
        }
    }

    fun installPercentValueInt(): Int {
        return AppTools.textToBigDecimal(installPercent).toInt()
    }

    fun installTimeValue(): String {
        return AppTools.textNullValue(AppTools.parseDate(installTime))
    }

    /**
     * Maps the type codes "0" to "4" to device titles. Only code "4" uses fixed text instead of a
     * string resource. Any other code returns an empty string.
     */
    fun titleValue(): String {
        if ("0".equals(type)) {
            return BaseApplication.context.getString(R.string.view_device_inv)
        }
        if ("1".equals(type)) {
            return BaseApplication.context.getString(R.string.view_device_bat)
        }
        if ("2".equals(type)) {
            return BaseApplication.context.getString(R.string.view_device_collector)
        }
        if ("3".equals(type)) {
            return BaseApplication.context.getString(R.string.view_device_deviceType_MS)
        }
        if ("4".equals(type)) {
            return "MPPT"
        }
        return ""
    }

    /**
     * Each recognised status gets its own label and a colour span over the whole text. Status 2 is
     * green; 3, 7 and 8 are red, with 7 and 8 sharing one label; 4 and 6 are orange; 0, 1 and 5
     * are blue. Because the span is EXCLUSIVE_EXCLUSIVE, text added later at either edge is not
     * coloured.
     */
    fun upperStatusListValue(): SpannableString {
        if (2 == status) {
            var content = SpannableString(BaseApplication.context.getString(R.string.view_alert_title_success))
            content.setSpan(
                ForegroundColorSpan(Color.parseColor("#85D150")),
                0,
                content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return content
        }
        if (3 == status) {
            var content = SpannableString(BaseApplication.context.getString(R.string.view_instruction_record_fail))
            content.setSpan(
                ForegroundColorSpan(Color.parseColor("#FD2F20")),
                0,
                content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return content
        }
        if (7 == status || 8 == status) {
            var content = SpannableString(BaseApplication.context.getString(R.string.view_order_list_out))
            content.setSpan(
                ForegroundColorSpan(Color.parseColor("#FD2F20")),
                0,
                content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return content
        }
        if (6 == status) {
            var content = SpannableString(BaseApplication.context.getString(R.string.view_device_delay_status6))
            content.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF8A33")),
                0,
                content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return content
        }
        if (0 == status) {
            var content = SpannableString(BaseApplication.context.getString(R.string.view_device_delay_status0))
            content.setSpan(
                ForegroundColorSpan(Color.parseColor("#2DB1FF")),
                0,
                content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return content
        }
        if (1 == status) {
            var content = SpannableString(BaseApplication.context.getString(R.string.view_remoteUp_downloading))
            content.setSpan(
                ForegroundColorSpan(Color.parseColor("#2DB1FF")),
                0,
                content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return content
        }
        if (5 == status) {
            var content = SpannableString(BaseApplication.context.getString(R.string.view_remoteUp_installing))
            content.setSpan(
                ForegroundColorSpan(Color.parseColor("#2DB1FF")),
                0,
                content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return content
        }
        if (4 == status) {
            var content = SpannableString(BaseApplication.context.getString(R.string.view_bt_up_status_4))
            content.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF8A33")),
                0,
                content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return content
        }
        // Any status not matched above, such as 9 or a negative value, falls through to the
        // generic upgrading label in blue.
        var content = SpannableString(BaseApplication.context.getString(R.string.view_remoteUp_uping))
        content.setSpan(
            ForegroundColorSpan(Color.parseColor("#2DB1FF")),
            0,
            content.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return content
    }

    /**
     * Uses the same grouping as the colours in upperStatusListValue: 2 gives the success icon; 3,
     * 7 and 8 give the fail icon; 4 and 6 give the reset icon. Every other value, including 0, 1,
     * 5 and unknown codes, gives the in-progress icon.
     */
    fun upperResInt(): Int {
        if (2 == status) {
            return R.mipmap.icon_config_success
        }
        if (3 == status || 7 == status || 8 == status) {
            return R.mipmap.icon_config_fail
        }
        if (4 == status || 6 == status) {
            return R.mipmap.icon_run_reset
        }
        return R.mipmap.icon_config_upper_ing
    }

    /**
     * Returns true for exactly the statuses that upperResInt maps to the success or fail icon.
     * Statuses 4 and 6 are not included, even though they have their own icon.
     */
    fun isRunStop(): Boolean {
        return (2 == status || 3 == status || 7 == status || 8 == status)
    }

    /**
     * Joins the non-empty log entries with blank lines between them, with no leading or trailing
     * separator. For example, logs ["a", "", "b"] gives "a\n\n\nb". An empty list, or one holding
     * only empty strings, gives "".
     */
    fun logContent(): String {
        var spaceBuilder = StringBuilder()
        if (logs.isNotEmpty()) {
            var lastIndex = logs.size
            for (index in 0 until lastIndex) {
                var log = logs[index]
                // Empty entries are skipped entirely, so they add no separator and never leave a
                // double gap.
                if (!TextUtils.isEmpty(log)) {
                    // The separator goes before each entry after the first one appended.
                    if (spaceBuilder.isNotEmpty()) {
                        spaceBuilder.append("\n\n\n")
                    }
                    spaceBuilder.append(log)
                }
            }
        }
        return spaceBuilder.toString()
    }

    /**
     * Maps collectorType "0", "1" and "2" to the labels of the matching CollectorPackageType
     * constants. Any other value returns null, and getUpperItemList hands that null to
     * AppTools.textNullValue for display.
     */
    fun collectorTypeValuePackageTypeItemEnum(): String? {
        if ("0".equals(collectorType)) {
            return RemoteUpperBuildActivity.CollectorPackageType.WIFI1.label()
        }
        if ("1".equals(collectorType)) {
            return RemoteUpperBuildActivity.CollectorPackageType.I4G.label()
        }
        if ("2".equals(collectorType)) {
            return RemoteUpperBuildActivity.CollectorPackageType.WIFI2.label()
        }
        return null
    }

    /**
     * Builds a new label/value row list on each call. The layout depends on type. Type "2" gives 7
     * rows: SN, model, upgrade type, firmware name, old version, new version and format. Every
     * other type gives those rows plus a final collectorSn row. Type "1" also inserts ModId after
     * the model, so type "1" gives 9 rows and type "0" gives 8.
     */
    fun getUpperItemList(): MutableList<IRemoteUpperItem> {
        var items: MutableList<IRemoteUpperItem> = mutableListOf()

        // This collector branch leaves out both the ModId row and the collectorSn row.
        if ("2".equals(type)) {
            items.add(IRemoteUpperItem("SN", AppTools.textNullValue(deviceSn)))
            items.add(
                IRemoteUpperItem(
                    BaseApplication.context.getString(R.string.view_device_detail_model),
                    AppTools.textNullValue(deviceModel)
                )
            )
            items.add(
                IRemoteUpperItem(
                    BaseApplication.context.getString(R.string.view_remoteUp_type),
                    AppTools.textNullValue(useType)
                )
            )
            items.add(
                IRemoteUpperItem(
                    BaseApplication.context.getString(R.string.view_remoteUp_name),
                    AppTools.textNullValue(firmwareName)
                )
            )
            items.add(
                IRemoteUpperItem(
                    BaseApplication.context.getString(R.string.view_remoteUp_version_before),
                    AppTools.textNullValue(oldVersion)
                )
            )
            items.add(
                IRemoteUpperItem(
                    BaseApplication.context.getString(R.string.view_remoteUp_version_after),
                    AppTools.textNullValue(newVersion)
                )
            )
            items.add(
                IRemoteUpperItem(
                    BaseApplication.context.getString(R.string.view_remoteUp_format),
                    AppTools.textNullValue(collectorTypeValuePackageTypeItemEnum())
                )
            )
        } else {
            items.add(IRemoteUpperItem("SN", AppTools.textNullValue(deviceSn)))
            items.add(
                IRemoteUpperItem(
                    BaseApplication.context.getString(R.string.view_device_detail_model),
                    AppTools.textNullValue(deviceModel)
                )
            )
            // Only type "1" records show ModId, and it sits between the model and the upgrade-type
            // rows.
            if ("1".equals(type)) {
                items.add(IRemoteUpperItem("ModId", AppTools.textNullValue(modId)))
            }
            items.add(
                IRemoteUpperItem(
                    BaseApplication.context.getString(R.string.view_remoteUp_type),
                    AppTools.textNullValue(useType)
                )
            )
            items.add(
                IRemoteUpperItem(
                    BaseApplication.context.getString(R.string.view_remoteUp_name),
                    AppTools.textNullValue(firmwareName)
                )
            )
            items.add(
                IRemoteUpperItem(
                    BaseApplication.context.getString(R.string.view_remoteUp_version_before),
                    AppTools.textNullValue(oldVersion)
                )
            )
            items.add(
                IRemoteUpperItem(
                    BaseApplication.context.getString(R.string.view_remoteUp_version_after),
                    AppTools.textNullValue(newVersion)
                )
            )
            items.add(
                IRemoteUpperItem(
                    BaseApplication.context.getString(R.string.view_remoteUp_format),
                    AppTools.textNullValue(collectorTypeValuePackageTypeItemEnum())
                )
            )
            // The collectorSn row appears only for types other than "2" and is always the last row
            // in the list.
            items.add(
                IRemoteUpperItem(
                    BaseApplication.context.getString(R.string.view_device_detail_wifi_model),
                    AppTools.textNullValue(collectorSn)
                )
            )
        }
        return items
    }


}
