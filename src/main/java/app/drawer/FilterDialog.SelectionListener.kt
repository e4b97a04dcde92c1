/*
 * Closes the popup, stores the optionList entry at the chosen position as the dialog's
 * selectedOption, then sets the label view from popMenuOption. A position outside optionList
 * throws.
 */
package app.drawer

import com.brirafen.solar.ui.rescue.custom.drawer.base.MenuPopWindow
import com.example.zhouwei.library.CustomPopWindow

internal class SelectionListener(
        private val dialog: FilterDialog
    ) : MenuPopWindow.PopMenuChooseListener {
        override fun onChoose(position: Int, customPopWindow: CustomPopWindow?) {
            customPopWindow?.dismiss()
            dialog.selectedOption = dialog.optionList[position]
            dialog.selectedLabelView?.text = dialog.popMenuOption?.label()
        }
    }
