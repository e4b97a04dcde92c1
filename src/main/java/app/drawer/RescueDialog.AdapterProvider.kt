/*
 * Builds a new drawer menu adapter over the dialog's adapterItems on every call, using the list
 * the dialog holds at that moment.
 */
package app.drawer

import android.content.Context
import drawer.DrawerMenuBaseDialog as DrawerBaseDialog

internal class AdapterProvider(
        private val context: Context,
        private val dialog: RescueDialog
    ) : () -> DrawerBaseDialog.DrawerMenuAdapter {
        override fun invoke(): DrawerBaseDialog.DrawerMenuAdapter {
            return DrawerBaseDialog.DrawerMenuAdapter(context, dialog.adapterItems)
        }
    }
