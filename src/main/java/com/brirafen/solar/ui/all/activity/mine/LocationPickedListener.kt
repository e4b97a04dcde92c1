package com.brirafen.solar.ui.all.activity.mine

import android.content.DialogInterface
import com.android.module_core.util.AppTools
import com.brirafen.solar.dialog.location.LocationPickerDialog
import com.brirafen.solar.model.entity.LocationItemEntity

/***
 * @desc 国家选择的点击监听
 */
class LocationPickedListener(private val activity: RegisterActivity):
    LocationPickerDialog.LocationResultCallback {
    override fun onResult(
        first: String?,
        second: String?,
        third: String?,
        fourth: String?,
        fifth: String?,
        sixth: String?,
        number: Int,
        dlg: DialogInterface?
    ) {

    }

    override fun onItemChosen(item: Any?, dlg: DialogInterface?) {
         // Any item that is not a LocationItemEntity throws ClassCastException here.
         applyLocation(item as LocationItemEntity?, dlg)
    }

    fun applyLocation(item: LocationItemEntity?, dlg: DialogInterface?) {
        dlg?.dismiss()
        activity.baseDataBinding.tvNation.text = item?.name
        // The shared builder is cleared and refilled in place rather than replaced, so the
        // activity keeps the same instance; a null item or id leaves it empty.
        activity.countryId.setLength(0)
        item?.id?.let { activity.countryId.append(it) }
        activity.baseDataBinding.evMobileNationCurrent.setText(AppTools.textNull(item?.phoneZone))
    }
}
