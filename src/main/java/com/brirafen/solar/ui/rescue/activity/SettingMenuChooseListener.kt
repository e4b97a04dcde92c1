/*
 * Reacts only to SETTING_OPTION: it closes the pop-up and opens ParameterGroupSettingActivity,
 * while any other chosen item just closes the pop-up.
 */
package com.brirafen.solar.ui.rescue.activity

import com.brirafen.solar.custom.pop.CommItemPopWindow
import com.example.zhouwei.library.CustomPopWindow

internal class SettingMenuChooseListener(
    private val items: List<*>,
    private val activity: DeviceNewActivity
) : CommItemPopWindow.OnChooseItemListener {

    override fun onChoose(
        i: Int,
        chooseItemEntity: CommItemPopWindow.OnChooseItemEntity,
        customPopWindow: CustomPopWindow
    ) {
        customPopWindow.dissmiss()
        // Items must be MenuOption values, looked up by the pop-up position i.
        val entity1 = items[i] as DeviceNewActivity.MenuOption
        if (DeviceNewActivity.MenuOption.SETTING_OPTION == entity1) { //设置
            activity.startActivity(ParameterGroupSettingActivity::class.java)
        }
    }

}
