/*
 * Closes the popup and shows the label of options[position] in optionView; no selection is stored.
 * A position outside options throws.
 */
package app.drawer

import com.brirafen.solar.ui.rescue.custom.drawer.base.MenuPopWindow
import com.example.zhouwei.library.CustomPopWindow

internal class OptionChooseListener(private val dialog: RescueDialog) : MenuPopWindow.PopMenuChooseListener {
    override fun onChoose(position: Int, customPopWindow: CustomPopWindow?) {
        customPopWindow?.dismiss()
        dialog.optionView?.text = dialog.options[position].label()
    }
}
