/*
 * Applies a feedback-list response to the work order screen. It first sets the right title icon
 * and its click action from the role and the entity, then fills the adapter's list. invoke only
 * forwards to handleFeedback, so an instance can be passed wherever a (FeedBackHandleRootEntity?)
 * -> Unit is expected.
 */
package com.brirafen.solar.ui.rescue.activity

import android.view.View
import com.brirafen.solar.R
import com.brirafen.solar.ui.rescue.model.entity.FeedBackHandleRootEntity
import app.dialogs.SwitchUserDialog

class FeedbackHandler(private val roleId: Int, private val activity: WorkOrderListActivity) : ((FeedBackHandleRootEntity?) -> Unit) {
    fun handleFeedback(entity: FeedBackHandleRootEntity?) {
        // The switch icon is only offered for the switch role when the entity allows it
        val visible = WorkOrderListActivity.switchRole == roleId && entity!!.disPlaySwitch()
        // Resource id 0 is used when the icon is hidden. The click action is still set, but it
        // does nothing in that case.
        val rightImageResId = if (visible) R.mipmap.icon_account_switch else 0
        activity.setRight1Icon(rightImageResId) { view: View? ->
            if (visible) SwitchUserDialog.SwitchUserDialogBuilder(activity).showDialog()
        }
        // Page 1 replaces the list and any other page appends; for example, page 3 adds its rows
        // after those already shown. The entity must not be null here, because !! throws on null.
        if (1 == activity.adapter.currentPage) {
            activity.adapter.resetData(entity!!.dataList)
        } else {
            activity.adapter.addAllData(entity!!.dataList)
        }
    }


    override fun invoke(entity: FeedBackHandleRootEntity?) {
        handleFeedback(entity)
    }
}
