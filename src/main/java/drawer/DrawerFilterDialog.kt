package drawer

import android.content.Context
import app.drawer.FilterPopup

/**
 * Filter drawer of the task run history (TemplateHistoryFragment): the task list's filter
 * (target type), read back as "default" while nothing is chosen.
 */
class DrawerFilterDialog(context: Context) : FilterPopup(context) {

    fun isDefaultFilter(): Boolean = isFilterEmpty()
}
