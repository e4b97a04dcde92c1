/*
 * Immutable option that CommItemPopWindow lists: a label, two values and an enabled flag, plus the
 * toast text used when the option is disabled. That text defaults to a string resource read from
 * the application context when the object is built.
 */
package com.brirafen.solar.custom.pop

import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R

data class CommItemPopEntity(
    val itemLabel: String,
    val itemValue: String,
    val item2Value: String,
    val isEnable: Boolean,
    val notMessageToast:String = BaseApplication.context.getString(R.string.view_plant_auth_tip_unable)
) : CommItemPopWindow.OnChooseItemEntity {
    /**
     * Each override passes its field through AppTools.textNull before handing it to the popup.
     */
    override fun itemChooseLabel(): String {
        return AppTools.textNull(itemLabel)
    }

    override fun itemChooseValue(): String {
        return AppTools.textNull(itemValue)
    }

    override fun itemChoose2Value(): String {
        return AppTools.textNull(item2Value)
    }

    override fun isCanEnable(): Boolean {
        return isEnable
    }

    override fun enableNotMessageToast(): String {
        return AppTools.textNull(notMessageToast)
    }
}
