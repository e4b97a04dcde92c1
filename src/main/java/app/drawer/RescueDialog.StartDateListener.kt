/*
 * Stores a picked time as the dialog's startDate or endDate, depending on isStart, and shows it as
 * "yyyy-MM-dd HH:mm:ss" in the matching view.
 */
package app.drawer

import android.view.View
import com.android.module_core.util.AppTools
import java.util.Calendar
import java.util.Date
import com.bigkoo.pickerview.listener.OnTimeSelectListener as TimeSelectListener

internal class StartDateListener(
        private val isStart: Boolean,
        private val dialog: RescueDialog
    ) : TimeSelectListener {
        override fun onTimeSelect(date: Date, v: View?) {
            // The Calendar starts at the current time and is then overwritten with the picked
            // moment.
            val calendar = Calendar.getInstance()
            calendar.time = date
            if (isStart) {
                dialog.startDate = calendar
                dialog.startDateView?.text = AppTools.parseConciseDate(calendar.timeInMillis, "yyyy-MM-dd HH:mm:ss")
            } else {
                // Range values are left as they are here; only the date range listener clears
                // fields on the other side.
                dialog.endDate = calendar
                dialog.endDateView?.text = AppTools.parseConciseDate(calendar.timeInMillis, "yyyy-MM-dd HH:mm:ss")
            }
        }
    }
