/*
 * Supplies the current calendar through a no-argument function object.
 */
package app.drawer

import java.util.Calendar

object CalendarSupplierOne : () -> Calendar {
    override fun invoke(): Calendar {
        return Calendar.getInstance()
    }
}
