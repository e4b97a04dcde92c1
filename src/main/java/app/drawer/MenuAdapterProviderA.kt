/*
 * Creates a new DrawerMenuAdapter over the provider's getMenuTones list each time it is invoked as
 * a factory function.
 */
package app.drawer

import android.content.Context

import drawer.DrawerMenuBaseDialog

class MenuAdapterProviderA(private val context: Context, private val provider: DrawerMenuProvider) : () -> DrawerMenuBaseDialog.DrawerMenuAdapter {
    override fun invoke(): DrawerMenuBaseDialog.DrawerMenuAdapter {
        return DrawerMenuBaseDialog.DrawerMenuAdapter(context, provider.getMenuTones())
    }
}
