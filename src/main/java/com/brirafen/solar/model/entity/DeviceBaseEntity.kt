/*
 * Wraps one device row from the device list as a serializable value that can also be offered as a
 * choice item. Its methods turn raw server strings into UI values: status text, status colours,
 * bullet-prefixed titles, icons, power and SOC labels, and delete prompts. Several methods read
 * the same fields: status drives colours, text and every online guard; hasMater and hasMaster
 * drive the parallel master/slave icons and dialogs; buttonAuthorityTag drives all button
 * permissions. The guard methods ending in Toast apply the same rules as their silent counterparts
 * but also show a toast or dialog, so the two versions must change together.
 */
package com.brirafen.solar.model.entity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import app.download.cache.UserSession
import app.parameter.DevicePackageCache
import com.android.module_core.BaseApplication
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.pop.CommItemPopEntity
import com.brirafen.solar.custom.pop.CommItemPopWindow
import com.brirafen.solar.ui.rescue.activity.TemplateTaskCheckItemActivity
import java.io.Serializable
import java.math.BigDecimal

/**
 * 站点设备列表
 */
data class DeviceBaseEntity(
    val id: String,
    val deviceSn: String,
    val invDeviceSn: String,
    val deviceType: String,
    val alias: String,
    val onGridType: String,
    val energy: String,
    val energyUnit: String,
    val warningCount: String,
    val totalEnergy: String,
    val totalEnergyUnit: String,
    val type: String,
    val subType: String,
    val deviceModel: String,
    val batCount: String,
    val controlVersion2: String,
    val ownerName: String,
    val moduleSn: String,
    val moduleVersion: String,
    val ctVersion: String,
    val displayVersion: String,
    val controlVersion: String,
    val bmsCommuQuantity: String,
    val collectorSn: String,
    val plantCreateTime: String,
    val plantAddress: String,
    val currentPower: String,
    val pvPower: String,
    val ratedPower: String,
    val parallelNum: String,

    //BMS_
    val mbFree: String,
    val emsSoh: String,
    val currVoltage: String,
    val currElectric: String,
    val emsVoltage: String,
    val emsCurrent: String,
    val emsPower: String,
    val emsSoc: String,
    val firmwareVersion: String,
    val batteryCapacity: String,
    val emsCapacity: String,
    val socFree: String,
    val plantId: String,
    val plantName: String,
    var status: String,
    val modifyTime: Long,
    val modifyTimeStr: String,
    val productTypeEnum: String,

    val groupFlag: String,
    val stand: String,
    val batMod: String,
    val operM: String,
    val workMode: String,
    val batTy: String,
    val bmsFlag: String,
    val ospri: String,
    val mpptBA: String,
    val ol2Byp: String,
    val olrst: String,
    val otrst: String,
    val cspri: String,
    val ronoff: String,
    val gpoL: String,
    val gpunb: String,
    val bmslccurr: String,
    val bmsldcurr: String,
    val electricityMeterLink: String,
    val chargingPower: String,
    val bmsPower: String,
    val bmsPowerUnit: String,
    val buzEn: String,
    val appMo: String,
    val outMod: String,
    val bligEn: String,
    val bfen: String,
    val ebatCharToday: String,
    val ebatDisCharToday: String,
    val isOwnerDevice: String,

    /**
     * 是否有主设备 1:从设备 2:主设备
     */
    val hasMaster: String,
    val parStatus: String,
    /**
     * 是否有主设备  1:从设备 2:主设备
     */
    var hasMater: String,
    val estore: String,
    var timeZone: String?,//时区
    var wifiSignal: String?,
    var totalPower: String?, //车充总功率
    var failCode: String?,//车充故障码
    var battSoc: String?,//ems电池SOC
    var battCapacity: String?,//ems电池电量
    var pvTotalPower: String?,
    var acTtlInpower: String?,
    var isAgain: String?,//是否重来
    var pvTotalPowerUnit: String?,
    var ctAcTtlInPower: String?,
    var ctAcTtlInPowerUnit: String?,
    var typeCode: String?,
    var parentId: String?,
    // 是否可以展示product
    var disPlayDataInfo: String?,
    // 频率
    var reportFreq: String?,
    // 弹窗按钮权限标识
    var buttonAuthorityTag: List<String>?,

    var subTypeCode: String?
) : Serializable, TemplateTaskCheckItemActivity.ChooseItem {

    /**
     * 判断设备是否有弹窗按钮操作权限
     */
    private fun canPopItemFlag(buttonKey: String): Boolean {
        // A null or empty permission list denies every button, so devices sent without tags show
        // no edit, delete or setting actions.
        if (buttonAuthorityTag.isNullOrEmpty())
            return false
        // Returns at the first match, so duplicate tags are harmless; if no tag matches after the
        // whole scan, the result is false.
        buttonAuthorityTag?.forEach {
            // Each tag passes through the same converterToSpell step that callers apply to
            // buttonKey, so both sides are compared in the same converted form; a tag that
            // converts to empty is skipped.
            val key = AppTools.converterToSpell(it)
            if (!TextUtils.isEmpty(key)) {
                if (key == buttonKey) {
                    return true
                }
            }
        }
        return false
    }
    /**
     * 是否可以设置
     */
    fun isCanParam(): Boolean {
        // Callers must convert the key the same way before passing it in, because canPopItemFlag
        // compares the converted strings directly.
        return canPopItemFlag(AppTools.converterToSpell("app:device:list:setting"))
    }

    fun isBpShowListSetting(): Boolean {
        // All three must hold: the status is one shown as active, the typeCode equals 119, and the
        // logged-in user has the Bp permission from UserSession.
        return isShowListSetting() && isBpCanParam() && UserSession.hasBpPermission()
    }

    fun commPopItemList(): List<CommItemPopWindow.OnChooseItemEntity> {
        // Builds the list-row pop menu in a fixed order, edit first and delete second; each entry
        // stays in the list, and its last argument only carries whether the permission tag allows
        // it.
        val popList = ArrayList<CommItemPopWindow.OnChooseItemEntity>()
        // 编辑
        popList.add(
            CommItemPopEntity(
                BaseApplication.getContext().getString(R.string.view_device_dev_edit), "0", "0",
                canPopItemFlag(AppTools.converterToSpell("app:device:list:update"))
            )
        )
        // 删除
        popList.add(
            CommItemPopEntity(
                BaseApplication.getContext().getString(R.string.view_device_option_delete), "0", "0",
                canPopItemFlag(AppTools.converterToSpell("app:device:list:delete"))
            )
        )

        return popList
    }

    fun isShowListSetting(): Boolean {
        // ONLINE, NM, AL and FT count as reachable; OL, NR, null and any other value hide the
        // setting entry.
        if ("ONLINE".equals(status) //在线
            || "NM".equals(status) //在线
            || "AL".equals(status) //报警
            || "FT".equals(status) //故障
        )
            return true
        return false
    }

    /**
     * 设置
     */
    fun isDetailParam(): Boolean {
        return canPopItemFlag(AppTools.converterToSpell("app:device:details:setting"))
    }

    /**
     * 时区
     */
    fun isCanTimeZone(): Boolean {
        return canPopItemFlag(AppTools.converterToSpell("app:device:details:update:timezone"))
    }

    /**
     * 可以删除
     */
    fun isCanDelete(): Boolean {
        return canPopItemFlag(AppTools.converterToSpell("app:device:details:delete"))
    }


    /**
     * 可否查询出设备参数
     */

    fun isBpCanParam(): Boolean {
        // compareTo is used rather than equals, so values that differ only in scale, such as 119
        // and 119.00, still count as a match.
        var typeCodeToBigDecimal = AppTools.textToBigDecimal(typeCode)
        var parentIdToBigDecimal = AppTools.textToBigDecimal(parentId)
        return BigDecimal(119).compareTo(typeCodeToBigDecimal) == 0
    }

    fun statusColor(): Int {
        // ONLINE, NM and AL share one colour, FT and OL each get their own, and every other
        // status, including NR, null or empty, falls through to the last colour.
        return if ("ONLINE".equals(status) //在线
            || "NM".equals(status) //在线
            || "AL".equals(status) //报警
        ) {
            Color.parseColor("#85D150")
        } else if ("FT".equals(status)) {//故障
            Color.parseColor("#EC0000")
        } else if ("OL".equals(status)) {  //OL：离线
            Color.parseColor("#C6C6C6")
        } else //没有监控
            Color.parseColor("#689DFE")
    }

    fun titleValue(): String {
        // An empty alias falls back to deviceSn. For example, alias "" with deviceSn "A1" gives
        // "A1".
        val text = if (!TextUtils.isEmpty(alias)) alias else deviceSn
        return AppTools.textNull(text)
    }

    fun titleStatusValue(deviceTypeInt: Int): SpannableString {
        // Picks the serial shown after the bullet: type 3 uses collectorSn, type 2 uses deviceSn,
        // and any other value uses alias with deviceSn as the fallback argument.
        if (3 == deviceTypeInt) {
            val text = AppTools.textNullValue(collectorSn)
            val ss = SpannableString("● $text")
            // The span range 0 to 1 covers only the "●" character, so only the bullet becomes 12dp
            // and status-coloured. For "● SN01", the text after index 1 keeps the view's own
            // style.
            ss.setSpan(
                AbsoluteSizeSpan(12, true),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                ForegroundColorSpan(statusColor()),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return ss
        } else if (2 == deviceTypeInt) {
            val text = AppTools.textNullValue(deviceSn)
            val ss = SpannableString("● $text")

            ss.setSpan(
                AbsoluteSizeSpan(12, true),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                ForegroundColorSpan(statusColor()),
                0,
                1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return ss
        } else {
            // deviceSn is normalised first so that it can be the fallback argument when alias is
            // empty.
            val deviceSnStr = AppTools.textNull(deviceSn)
            val aliasStr = AppTools.textNullValue(alias, deviceSnStr)
            val ss = SpannableString("● $aliasStr")

            ss.setSpan(
                AbsoluteSizeSpan(12, true),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                ForegroundColorSpan(statusColor()),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return ss
        }
    }

    fun hasMaster3Icon(): Int {
        // Uses hasMater, not hasMaster. "2" gives the master icon, "1" gives the slave icon, and
        // any other value returns 0.
        if ("2".equals(hasMater)) {
            return R.mipmap.icon_master_device
        } else if ("1".equals(hasMater)) {
            return R.mipmap.icon_slave_device
        }
        return 0
    }

    fun hasMaster3Parameter(): Boolean {
        // Only "1" counts as a slave here; canParameterCommSetting and its toast version use this
        // to block slaves.
        return "1".equals(hasMater)
    }

    fun hasMasterParameterToast(context: Context) {
        // Shows a reminder dialog for master ("2") or slave ("1") devices, and does nothing for
        // other values; the single button only dismisses it.
        if ("2".equals(hasMater)) {
            CommAlertDialog.Builder(context)
                .setTitle(R.string.view_wifi_config_reminder)
                .setMessage(R.string.view_device_parallel_master_tip)
                .setCenterButton(R.string.view_button_i_see) { dialog, _ -> dialog.dismiss() }
                .show()
        } else if ("1".equals(hasMater)) {
            CommAlertDialog.Builder(context)
                .setTitle(R.string.view_wifi_config_reminder)
                .setMessage(R.string.view_device_parallel_slave_tip)
                .setCenterButton(R.string.view_button_i_see) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    fun statusToText(): String {
        return when {
            "ONLINE".equals(status) || "NM".equals(status) || "AL".equals(status) -> {
                BaseApplication.getContext().getString(R.string.view_nav_device_normal)
            }

            "FT".equals(status) -> {
                //故障
                BaseApplication.getContext().getString(R.string.view_nav_device_warn)
            }

            "OL".equals(status) -> {
                BaseApplication.getContext().getString(R.string.view_nav_device_offline)
            }

            else -> BaseApplication.getContext().getString(R.string.view_device_not_monitored)
        }
    }

    fun statusToFlag(): Boolean {
        // Only OL and NR count as not operable; every other status, including null or an unknown
        // code, returns true.
        if ("OL".equals(status) //OL：离线
            || "NR".equals(status) //NR:注册未绑定
        )
            return false
        return true
    }

    fun rightDrawableToResource(context: Context): Drawable? {
        var drawable: Drawable? = null
        // Offline and unregistered devices get no master/slave badge at all, whatever hasMaster
        // holds.
        if ("OL".equals(status) //OL：离线
            || "NR".equals(status) //NR:注册未绑定

        )
            return null
        // Reads hasMaster, unlike hasMaster3Icon, which reads hasMater. The icon is shrunk to 85%
        // of its intrinsic size; for example, 40x40 becomes 34x34. Any other value leaves the
        // drawable null.
        if ("2".equals(hasMaster)) {
            drawable = context.resources.getDrawable(R.mipmap.icon_master_device)
            drawable.setBounds(
                0,
                0,
                (drawable.intrinsicWidth * 0.85F).toInt(),
                (drawable.intrinsicHeight * 0.85F).toInt()
            )
        } else if ("1".equals(hasMaster)) {
            drawable = context.resources.getDrawable(R.mipmap.icon_slave_device)

            drawable.setBounds(
                0,
                0,
                (drawable.intrinsicWidth * 0.85F).toInt(),
                (drawable.intrinsicHeight * 0.85F).toInt()
            )
        }
        return drawable
    }

    fun rightDrawableToResourceRssi(context: Context): Drawable? {
        // Only NR suppresses the signal icon; an OL device with a stored wifiSignal still gets
        // one.
        if (TextUtils.equals("NR", status)) {
            return null
        }
        var drawable: Drawable? = null
        val rssiToBigDecimal = wifiSignal
        // A null or empty signal returns null before any parsing, so only non-empty text reaches
        // textToBigDecimal.
        if (TextUtils.isEmpty(rssiToBigDecimal))
            return null
        val bigDecimal = AppTools.textToBigDecimal(rssiToBigDecimal)

        // The branches are checked from the strongest signal down, so each value lands in the
        // first band it reaches. For example, -60 fails the -55 check and matches -66, giving the
        // four-bar icon; -95 falls through to the last band.
        when {
            bigDecimal >= BigDecimal(-55) -> {
                drawable = context.resources.getDrawable(R.drawable.icon_wifi_rssi_five)
            }

            bigDecimal >= BigDecimal(-66) -> {
                drawable = context.resources.getDrawable(R.drawable.icon_wifi_rssi_four)
            }

            bigDecimal >= BigDecimal(-77) -> {
                drawable = context.resources.getDrawable(R.drawable.icon_wifi_rssi_there)

            }

            bigDecimal >= BigDecimal(-90) -> {
                drawable = context.resources.getDrawable(R.drawable.icon_wifi_rssi_two)

            }

            bigDecimal < BigDecimal(-90) -> {
                drawable = context.resources.getDrawable(R.drawable.icon_wifi_rssi_one)

            }
        }


        // The signal icons are scaled to 9% of their intrinsic size; for example, 200x200 becomes
        // 18x18.
        drawable?.let {
            it.setBounds(
                0,
                0,
                (it.intrinsicWidth * 0.09F).toInt(),
                (it.intrinsicHeight * 0.09F).toInt()
            )

        }
        return drawable
    }

    fun totalPowerToText(): String {
        // Empty power gives an empty label rather than " W", so the row shows nothing.
        return if (!TextUtils.isEmpty(totalPower)) {
            "${AppTools.textNull(totalPower)} W"
        } else {
            ""
        }

    }

    fun pvTotalPowerToText(): String {
        // The number and unit are normalised separately, and "W" is passed as the fallback
        // argument for the unit.
        return if (!TextUtils.isEmpty(pvTotalPower)) {
            "${AppTools.textNullValue(pvTotalPower)} ${AppTools.textNullValue(pvTotalPowerUnit, "W")}"
        } else {
            ""
        }
    }

    fun ctAcTtlInPowerToText(): String {
        // Same pattern as pvTotalPowerToText, but the number goes through textNullZero rather than
        // textNullValue.
        return if (!TextUtils.isEmpty(ctAcTtlInPower)) {
            "${AppTools.textNullZero(ctAcTtlInPower)} ${AppTools.textNullValue(ctAcTtlInPowerUnit, "W")}"
        } else {
            ""
        }
    }

    fun battSocToText(): String {
        // The percent sign is only appended when battSoc has text; otherwise the label is empty.
        return if (!TextUtils.isEmpty(battSoc)) {
            "${AppTools.textNull(battSoc)} %"
        } else {
            ""
        }
    }

    fun isAgainToValue(): String {
        // Only "1" maps to the finished-OK string; null and every other value map to the
        // not-finished string.
        return if ("1".equals(isAgain))
            BaseApplication.getContext().getString(R.string.view_order_title_finish_ok)
        else BaseApplication.getContext().getString(R.string.view_order_title_finish_no)
    }

    /**
     * 判断是否显示Product
     */
    fun canDisPlayDataInfo(): Boolean {
        // Exact match on "1"; null or any other value hides the product data.
        return "1" == disPlayDataInfo
    }

    /**
     * 是否可以修改频率
     */
    fun isCanFreq(): Boolean {
        return canPopItemFlag(AppTools.converterToSpell("app:device:details:upload:freq"))
    }

    /**
     * 查看产品信息
     */
    fun isCanProduct(): Boolean {
        return canPopItemFlag(AppTools.converterToSpell("app:device:details:product:info"))
    }

    /**
     * 选择设备时显示的序列号
     */
    override fun chooseLabel(): String {
        // Implements ChooseItem for the selection screen: the serial is the main label, and alias
        // and plantName fill the two secondary labels.
        return AppTools.textNull(deviceSn)
    }

    override fun chooseLabel1(): String {
        return AppTools.textNullValue(alias)

    }

    override fun chooseLabel2(): String {
        return AppTools.textNullValue(plantName)
    }

    override fun chooseValue(): String {
        // The raw id is returned unchanged as the chosen value.
        return id
    }

    /**
     * 是否关联设备==》禁用
     */
    fun canDeviceRelevanceFlag(): Boolean {
        val typeCodeToBigDecimal = AppTools.textToBigDecimal(typeCode)
        // Devices whose deviceType is "MI", or whose typeCode equals -4 numerically, cannot be
        // linked; all others can.
        if ("MI".equals(deviceType) || BigDecimal(-4).compareTo(typeCodeToBigDecimal) == 0)
            return false
        return true
    }

    /**
     * 是否可以设置参数
     */
    fun canParameterCommSetting(): Boolean {
        if ("OL".equals(status) //OL：离线
            || "NR".equals(status) //NR:注册未绑定
        )
            return false
        // A null package detail makes the safe-call chain null, which is not equal to true, so
        // slaves are only blocked when the cached package explicitly enables the check.
        return if (hasMaster3Parameter() && DevicePackageCache.getPackageDetail()?.isCheckDeviceIVGM() == true)
            false
        else true
    }

    /**
     * 是否可以设置参数，不可以时提示
     */
    fun canParameterCommSettingToast(): Boolean {
        // Keep these checks in step with canParameterCommSetting; this version also shows the
        // matching toast before returning false.
        if ("OL".equals(status) //OL：离线
            || "NR".equals(status) //NR:注册未绑定
        ) {
            ToastUtil.showLong(R.string.view_param_off_tip)
            return false
        }

        val isSlave = hasMaster3Parameter()
        val packageDetail = DevicePackageCache.getPackageDetail()
        // The slave toast is shown only when hasMater is "1" and the cached package detail returns
        // true for the check.
        if (isSlave && packageDetail?.isCheckDeviceIVGM() == true) {
            ToastUtil.showLong(R.string.view_device_save_slave)
            return false
        }
        return true
    }

    /**
     * 设置页面 设备不在线
     */

    fun canDeviceOnlineToast(): Boolean {
        if ("OL".equals(status) //OL：离线
            || "NR".equals(status) //NR:注册未绑定
        ) {
            ToastUtil.showLong(R.string.view_param_off_tip)
            return false
        }
        return true
    }

    fun delMsgTip(): String {
        return if (!TextUtils.isEmpty(plantId) && !TextUtils.isEmpty(plantName)) {
            // Both plantId and plantName must be non-empty to use the unbind message, which takes
            // the plant name as its format argument; otherwise the generic delete message is used.
            String.format(
                BaseApplication.getContext().resources.getString(R.string.view_dev_unbind_tipMsg),
                AppTools.textNull(plantName)
            )
        } else BaseApplication.getContext().resources.getString(R.string.view_device_msg_delete)
    }

    fun esToreToFlag():Boolean{
        // Only "1" counts as true; null and any other value give false.
        return "1".equals(estore)
    }

    fun ratedPower(): Int {
        return 100
    }


    /**
     * 获取模组版本
     */
    fun moduleVersionValue(): String {
        val textNull = AppTools.textNull(moduleVersion)
        // Removes every dot, so "1.2.3" becomes "123".
        return textNull.replace(".", "")
    }

    /**
     * 获取设备类型
     */
    fun getDeviceToTypeValue(): String {
        return AppTools.textNull(deviceType)
    }

    /**
     * 获取下一级设备号
     */
    fun nextDeviceSn(): String {
        // For "CO" devices the next-level serial is invDeviceSn; every other type uses its own
        // deviceSn.
        return if ("CO".equals(deviceType)) {
            AppTools.textNull(invDeviceSn)
        } else {
            AppTools.textNull(deviceSn)
        }
    }

}
