/*
 * Works as a no-argument function that builds a new DrawerMenuAdapter on each call from
 * UserHost.getHostItems for the stored host.
 */
package app.drawer

import android.content.Context
import drawer.DrawerMenuBaseDialog as DrawerBaseDialog

class UserHostFactory(private val context: Context, private val host: UserHost): () -> DrawerBaseDialog.DrawerMenuAdapter {
    override fun invoke(): DrawerBaseDialog.DrawerMenuAdapter {
        return DrawerBaseDialog.DrawerMenuAdapter(context, UserHost.getHostItems(host))
    }
}
