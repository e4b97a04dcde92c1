/*
 * Returns a new Calendar, set to the default time zone and locale, on every call.
 */
package app.drawer

import java.util.Calendar

internal object CalendarProvider : () -> Calendar {
    override fun invoke(): Calendar {
        return Calendar.getInstance()
    }
}
