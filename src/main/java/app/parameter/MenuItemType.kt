package app.parameter

import com.android.module_core.BaseApplication
import com.brirafen.solar.R
import com.brirafen.solar.custom.pop.CommItemPopWindow

/**
 * Fixed entries of the parameter screen's menu, shown next to the special buttons of the loaded
 * package: re-read the settings from the device, and the Italian self-test.
 */
enum class MenuItemType(private val labelRes: Int) : CommItemPopWindow.OnChooseItemEntity {
    READ_SETTING_BUTTON(R.string.view_param_setting_read),
    ITALIAN_SELF(R.string.tv_self);

    override fun itemChooseLabel(): String = BaseApplication.context.getString(labelRes)

    override fun itemChooseValue(): String = name

    override fun itemChoose2Value(): String = ""
}
