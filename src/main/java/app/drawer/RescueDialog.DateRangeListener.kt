/*
 * Stores a picked time as the start or end of the dialog's range, depending on isStart, and shows
 * it as "yyyy-MM-dd HH:mm:ss".
 */
package app.drawer

import android.view.View
import com.android.module_core.util.AppTools
import java.util.Calendar
import java.util.Date
import com.bigkoo.pickerview.listener.OnTimeSelectListener as TimeSelectListener

internal class DateRangeListener(
        private val isStart: Boolean,
        private val dialog: RescueDialog
    ) : TimeSelectListener {
        override fun onTimeSelect(date: Date, v: View?) {
            // A fresh Calendar is set to the picked moment, so each pick stores its own object.
            val calendar = Calendar.getInstance()
            calendar.time = date
            if (isStart) {
                dialog.rangeStart = calendar
                dialog.rangeStartView?.text = AppTools.parseConciseDate(calendar.timeInMillis, "yyyy-MM-dd HH:mm:ss")
                // Picking a range start clears the single start date and its text, so only one of
                // the two start values stays set.
                dialog.startDate = null
                dialog.startDateView?.text = ""
            } else {
                dialog.rangeEnd = calendar
                dialog.rangeEndView?.text = AppTools.parseConciseDate(calendar.timeInMillis, "yyyy-MM-dd HH:mm:ss")
                // The same rule holds on the end side: a new range end clears endDate and its
                // view.
                dialog.endDate = null
                dialog.endDateView?.text = ""
            }
        }
    }
