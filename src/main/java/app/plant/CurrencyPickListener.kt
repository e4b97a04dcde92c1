/*
 * Applies a currency picked in a location picker dialog: the dialog is dismissed, the fragment's
 * shared currencyBuffer is overwritten with the choice, and the buffer is shown in tvCurrency.
 */
package app.plant

import android.content.DialogInterface
import com.brirafen.solar.dialog.location.LocationPickerDialog

/**
 * 货币选择回调
 */
@Suppress("PropertyName")
internal class CurrencyPickListener(private val fragment: PlantEditInfoFragment) : LocationPickerDialog.LocationSelectCallback {

    override fun onSideSelected(data: Any?, `object`: Int, dialog: DialogInterface?) {
        val currency = data as String?
        dialog?.dismiss()
        // Clearing first means a null pick leaves both the buffer and the label empty.
        fragment.currencyBuffer.setLength(0)
        if (currency != null) {
            fragment.currencyBuffer.append(currency)
        }
        fragment.baseDataBinding.tvCurrency.text = fragment.currencyBuffer.toString()
    }

}
