/*
 * Applies a location picked in the picker dialog to the edit screen. The item callback casts the
 * chosen item to LocationItemEntity and hands it to onLocationSelected. That method closes the
 * dialog and writes the item's value, label and phone zone into the activity. The province, city
 * and state result callback does nothing.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.content.DialogInterface
import com.android.module_core.util.AppTools
import com.brirafen.solar.dialog.location.LocationPickerDialog
import com.brirafen.solar.model.entity.LocationItemEntity

class LocationSelectionHandler(private val activity: MineEditActivity) :
    LocationPickerDialog.LocationResultCallback {
    override fun onResult(
        provinceCode: String?,
        provinceName: String?,
        cityCode: String?,
        cityName: String?,
        stateCode: String?,
        stateName: String?,
        levelType: Int,
        dialog: DialogInterface?
    ) {
    }

    override fun onItemChosen(item: Any?, dialog: DialogInterface?) {
        this.onLocationSelected(item as LocationItemEntity?, dialog)
    }

    fun onLocationSelected(
        itemEnt: LocationItemEntity?,
        dialog: DialogInterface?
    ) {
        dialog?.dismiss()
        // Clears the shared builder first, so the new value replaces the old one instead of being
        // appended to it.
        this.activity.stateCodeValue.setLength(0)
        this.activity.stateCodeValue.append(itemEnt?.chooseValue())
        this.activity.binding.tvNation.text = itemEnt?.chooseLabel()
        this.activity.binding.evMobileNationCurrent.setText(
            AppTools.textNull(itemEnt?.phoneZone))
    }


}
