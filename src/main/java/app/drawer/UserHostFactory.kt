package app.drawer

import android.content.Context
import ui.drawer.base.DrawerBaseDialog

/**
 * Each call builds a fresh adapter from the host's first-level items.
 */
class UserHostFactory(private val context: Context, private val host: UserHost): () -> DrawerBaseDialog.DrawerMenuAdapter {
    override fun invoke(): DrawerBaseDialog.DrawerMenuAdapter {
        return DrawerBaseDialog.DrawerMenuAdapter(context, UserHost.getHostItems(host))
    }
}
