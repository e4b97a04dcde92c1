/*
 * Works as a no-argument function that builds a new DrawerMenuAdapter on each call from
 * ContextHost.getHostItems for the stored host.
 */
package app.drawer

import android.content.Context
import drawer.DrawerMenuBaseDialog as DrawerBaseDialog

class ContextHostFactory(private val context: Context, private val host: ContextHost): () -> DrawerBaseDialog.DrawerMenuAdapter {
    override fun invoke(): DrawerBaseDialog.DrawerMenuAdapter {
        return DrawerBaseDialog.DrawerMenuAdapter(context, ContextHost.getHostItems(host))
    }
}
