/*
 * Works as a no-argument function that builds a new DrawerMenuAdapter on each call from
 * SolarHost.getHostItems for the stored host.
 */
package app.drawer

import android.content.Context
import drawer.DrawerMenuBaseDialog as DrawerBaseDialog

class SolarHostFactory(private val context: Context, private val host: SolarHost): () -> DrawerBaseDialog.DrawerMenuAdapter {
    override fun invoke(): DrawerBaseDialog.DrawerMenuAdapter {
        return DrawerBaseDialog.DrawerMenuAdapter(context, SolarHost.getHostItems(host))
    }
}
