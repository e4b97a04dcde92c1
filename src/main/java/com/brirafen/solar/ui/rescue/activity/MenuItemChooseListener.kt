/*
 * Handles a pick from the device page's pop-up menu. It closes the pop-up, compares the picked
 * item with the DeviceNewActivity.MenuOption constants and routes to one of five actions:
 * settings, a confirmed delete, product monitoring, a time-zone load, or a report-frequency wheel.
 * The frequency wheel hands its choice to PasswordCheckDialog and then to
 * ReportFreqConfirmListener. The item is read from items by index i, not from chooseItemEntity, so
 * items must be the same list the pop-up shows. The time-zone and frequency branches run only when
 * the cached current device allows parameter settings.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.DialogInterface
import app.dialog.PasswordCheckDialog
import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.pop.CommItemPopWindow
import com.brirafen.solar.model.entity.DeviceBaseEntity
import app.parameter.DevicePackageCache
import com.example.zhouwei.library.CustomPopWindow
import java.math.BigDecimal

internal class MenuItemChooseListener(
    private val items: List<*>,
    private val activity: DeviceNewActivity,
    private val entity: DeviceBaseEntity
) : CommItemPopWindow.OnChooseItemListener {

    override fun onChoose(
        i: Int,
        chooseItemEntity: CommItemPopWindow.OnChooseItemEntity,
        customPopWindow: CustomPopWindow
    ) {
        customPopWindow.dissmiss()
        // The cast requires every element of items to be an OnChooseItemEntity. An item that
        // matches no branch just closes the pop-up.
        val entity1 = items[i] as CommItemPopWindow.OnChooseItemEntity
        if (DeviceNewActivity.MenuOption.SETTING_OPTION == entity1) { //设置
            activity.startActivity(ParameterGroupSettingActivity::class.java)
        } else if (DeviceNewActivity.MenuOption.DELETE_OPTION == entity1) { //删除
            // Deletion needs explicit confirmation. Confirm runs deleteDevice and cancel only
            // closes the dialog. The message text comes from entity.delMsgTip().
            CommAlertDialog.Builder(activity)
                .setTitle(R.string.view_wifi_config_reminder)
                .setMessage(entity.delMsgTip())
                .setConfirmButton(
                    R.string.view_module_enter,
                    { di, i1 -> deleteDevice(activity, entity, di, i1) }
                )
                .setCancelButton(
                    R.string.view_module_cancel,
                    { di, i1 -> dismissDialog(di, i1) }
                ).show()
        } else if (DeviceNewActivity.MenuOption.PRODUCT_OPTION == entity1) {  //产品监控
            // When deviceType(activity) is 3, type becomes "CO" and the serial comes from
            // collectorSn. Otherwise both come from the entity's own device fields.
            val type =
                if (3 == deviceType(activity)) "CO" else AppTools.textNull(entity.deviceType)
            val deviceSn =
                AppTools.textNull(if (3 == deviceType(activity)) entity.collectorSn else entity.deviceSn)
            ProductCheckHomeActivity.startWithDevice(activity, type, deviceSn)
        } else if (DeviceNewActivity.MenuOption.TIME_ZONE == entity1) {
            val cacheDevice = DevicePackageCache.getCurrentDevice()
            // Nothing happens when no current device is cached or when its
            // canParameterCommSettingToast check is not true.
            if (null != cacheDevice && true == cacheDevice.canParameterCommSettingToast()) {
                // getStringExtra returns null when the intent lacks this extra, and that null is
                // passed on to loadTimeZone.
                val deviceId = activity.intent.getStringExtra(DeviceNewActivity.idKey())
                obtainVm(activity).loadTimeZone(deviceId)
            }
        } else if (DeviceNewActivity.MenuOption.ITALIAN_UP_FREQUENCY == entity1) {
            val cacheDevice = DevicePackageCache.getCurrentDevice()
            if (null != cacheDevice && true == cacheDevice.canParameterCommSettingToast()) {
                // modules below version 207 cannot set the report frequency
                val textToBigDecimal = AppTools.textToBigDecimal(entity.moduleVersionValue())
                // compareTo ignores scale, so a version of "207.0" passes like 207, while "206.9"
                // shows the toast and returns before any dialog opens.
                if (textToBigDecimal.compareTo(BigDecimal(207)) < 0) {
                    ToastUtil.showShort(R.string.view_module_version_not_supported)
                    return
                }
                // Divides to zero decimals with rounding mode 4 (ROUND_HALF_UP), so 300 gives "5"
                // and 330 gives "6". This text preselects the wheel on the same scale that
                // ReportFreqConfirmListener multiplies back by 60.
                val currentReportFreq: String =
                    AppTools.textToBigDecimal(entity.reportFreq).divide(BigDecimal(60), 0, 4)
                        .toPlainString()
                // The order matters, because only the chosen index travels on and
                // ReportFreqConfirmListener looks it up in this same list.
                val checkList = listOf<DeviceNewActivity.ReportFrequency>(
                    DeviceNewActivity.ReportFrequency.Fee1,
                    DeviceNewActivity.ReportFrequency.Fee2,
                    DeviceNewActivity.ReportFrequency.Fee3,
                    DeviceNewActivity.ReportFrequency.Fee4,
                    DeviceNewActivity.ReportFrequency.Fee5,
                    DeviceNewActivity.ReportFrequency.Fee6
                )
                // The wheel does not wrap around, and its selection callback forwards this exact
                // checkList to onFrequencyChosen.
                ChooseWheelDialog.Builder<DeviceNewActivity.ReportFrequency>(activity).setTvTitle(R.string.view_device_setting_frequency)
                    .resetData(checkList)
                    .setCyclicWheel(false)
                    .setCurrentValue(currentReportFreq).setChooseItemListener(
                        { o, i, di ->
                            onFrequencyChosen(
                                activity, checkList, o, i, di
                            )
                        }
                    ).show()
            }
        }
    }

    companion object {
        @JvmStatic
        private fun deleteDevice(
            activity: DeviceNewActivity,
            deviceBaseEntity: DeviceBaseEntity,
            di: DialogInterface,
            i: Int
        ) {
            // The dialog closes first, and the view model then deletes by the entity's id field,
            // not its serial.
            di.dismiss()
            obtainVm(activity).deleteDevice(deviceBaseEntity.id)
        }

        @JvmStatic
        private fun dismissDialog(di: DialogInterface, i: Int) {
            di.dismiss()
        }

        /**
         * Only the index i is passed on, so the frequency is resolved later from checkList[i]. di
         * may be null, hence the safe call.
         */
        @JvmStatic
        private fun onFrequencyChosen(
            activity: DeviceNewActivity,
            checkList: List<*>, o: Any?, i: Int, di: DialogInterface?
        ) {
            di?.dismiss()
            PasswordCheckDialog.PasswordCheckDialogBuilder(activity).setListener(
                ReportFreqConfirmListener(activity, checkList, i)
            ).show()
        }
    }

}
