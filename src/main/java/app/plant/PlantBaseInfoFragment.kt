package app.plant

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.util.AppTools
import com.brirafen.solar.dialog.location.LocationPickerDialog
import com.brirafen.solar.model.entity.LocationItemEntity
import com.brirafen.solar.model.entity.TimeZoneEntity
import java.util.Calendar

/**
 * Picked values are kept in StringBuffers. Each is cleared with setLength(0) before appending, so
 * a new pick replaces the old one rather than extending it.
 */
class PlantBaseInfoFragment {

    private val calendar: Calendar by lazy {
        Calendar.getInstance()
    }
    private val currencyBuffer: StringBuffer by lazy {
        StringBuffer()
    }
    private val timezoneBuffer: StringBuffer by lazy {
        StringBuffer()
    }
    private val countryBuffer: StringBuffer by lazy {
        StringBuffer()
    }
    private val regionBuffer: StringBuffer by lazy {
        StringBuffer()
    }
    private val cityBuffer: StringBuffer by lazy {
        StringBuffer()
    }
    private val stateBuffer: StringBuffer by lazy {
        StringBuffer()
    }
    private val streetBuffer: StringBuffer by lazy {
        StringBuffer()
    }
    private val districtBuffer: StringBuffer by lazy {
        StringBuffer()
    }
    private val nameBuffer: StringBuffer by lazy {
        StringBuffer()
    }


    private class CurrencyChooseListener(private val fragment: PlantBaseInfoFragment) : LocationPickerDialog.OnCurrencyChooseListener<String> {
        override fun onSideSelected(entity: String?, i: Int, dialog: DialogInterface?) {
            dialog?.dismiss()
            // A null entity leaves the buffer and label empty. The enter button is re-evaluated
            // after every pick.
            fragment.currencyBuffer.setLength(0)
            entity?.let {
                fragment.currencyBuffer.append(entity)
            }
            fragment.binding.tvCurrency.text = fragment.currencyBuffer.toString()
            fragment.binding.tvEnter.isEnabled = fragment.canEnter()
        }
    }

    private class TimeZoneChooseListener(private val fragment: PlantBaseInfoFragment) : ChooseWheelDialog.OnChooseItemListener<TimeZoneEntity> {
        override fun onChooseCalendar(entity: TimeZoneEntity?, chooseType: Int, dialog: DialogInterface?) {
            dialog?.dismiss()
            // A null entity or time zone keeps the previous label.
            if (null != entity) {
                entity.timeZone?.let {
                    fragment.binding.tvTimezone.text = AppTools.textNull(it)
                }
            }
        }

    }

    private class LocationChooseListener(private val fragment: PlantBaseInfoFragment) : LocationPickerDialog.OnLocationChooseListener<LocationItemEntity> {
        override fun onItemChosen(address: LocationItemEntity?, dialog: DialogInterface?) {
            // The buffer is cleared even when the address or its currency is empty, but the label
            // is only rewritten for a non-empty currency.
            fragment.currencyBuffer.setLength(0)
            address?.let {
                if (!TextUtils.isEmpty(address.currency)) {
                    fragment.currencyBuffer.append(address.currency)
                    fragment.binding.tvCurrency.text = fragment.currencyBuffer.toString()
                }
                address.timeZone?.let {
                    fragment.binding.tvTimezone.text = it
                }

            }
            // The DST row is touched only when dstFlagDisplay has text. Its visibility then
            // follows isDstFlagDisplay, and the "checked" option is preselected.
            if (!TextUtils.isEmpty(address?.dstFlagDisplay)) {
                fragment.binding.layoutDstFlagDisplay.visibility = if (null != address && address.isDstFlagDisplay) View.VISIBLE else View.GONE
                fragment.binding.tvCheckDstFlag.isSelected = true
                fragment.binding.tvCheckDstFlagUn.isSelected = false
            }

        }

        override fun onResult(
            country: String?, region: String?, state: String?, city: String?, district: String?, street: String?, i: Int, dialog: DialogInterface?
        ) {
            dialog?.dismiss()
            fragment.countryBuffer.setLength(0)
            fragment.regionBuffer.setLength(0)
            fragment.stateBuffer.setLength(0)
            fragment.cityBuffer.setLength(0)
            fragment.districtBuffer.setLength(0)
            fragment.streetBuffer.setLength(0)

            country?.let { fragment.countryBuffer.append(country) }
            // Region, state and district are appended without a null check. StringBuffer.append of
            // a null String adds the text "null".
            fragment.regionBuffer.append(region)
            fragment.stateBuffer.append(state)
            city?.let { fragment.cityBuffer.append(city) }
            fragment.districtBuffer.append(district)
            street?.let { fragment.streetBuffer.append(street) }

            // Region "A", state "B", city "C", district "" and street "D" give "A/C". A city needs
            // a non-empty state, a street needs a non-empty district, and country, state and
            // district never appear.
            val locationBuffer = StringBuffer()
            locationBuffer.append(fragment.regionBuffer.toString())
            if (fragment.stateBuffer.isNotEmpty() && fragment.cityBuffer.isNotEmpty()) {
                locationBuffer.append("/")
                locationBuffer.append(fragment.cityBuffer.toString())
            }
            if (fragment.districtBuffer.isNotEmpty() && fragment.streetBuffer.isNotEmpty()) {
                locationBuffer.append("/")
                locationBuffer.append(fragment.streetBuffer.toString())
            }
            fragment.binding.tvLocation.text = locationBuffer.toString()
        }
    }
}
