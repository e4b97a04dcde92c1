/*
 * Applies a time zone picked in a wheel dialog: the dialog is dismissed, and the entity's timeZone
 * text is shown in the fragment's tvTimezone label.
 */
package app.plant

import android.content.DialogInterface
import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.util.AppTools
import com.brirafen.solar.model.entity.TimeZoneEntity

/**
 * 時區選擇回調
 */
internal class TimeZonePickListener(private val fragment: PlantEditInfoFragment) : ChooseWheelDialog.OnChooseItemListener<Any?> {

    override fun onChooseCalendar(data: Any?, index: Int, dialog: DialogInterface?) {
        val entity = data as TimeZoneEntity?
        dialog?.dismiss()
        // A null entity or a null timeZone leaves the label as it was.
        entity?.timeZone?.let { timeZone ->
            fragment.baseDataBinding.tvTimezone.text = AppTools.textNull(timeZone)
        }
    }

}
