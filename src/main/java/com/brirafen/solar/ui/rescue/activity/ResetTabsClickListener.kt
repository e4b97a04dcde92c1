/*
 * A dialog button handler for the task run screen. It dismisses the dialog, clears the selection
 * of the success and fail labels, and then executes the task again through the activity's view
 * model.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.DialogInterface

class ResetTabsClickListener(private val activity: TemplateTaskRunActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.getBindingOfActivity().tvSuccess.isSelected = false
        activity.getBindingOfActivity().tvFail.isSelected = false
        // taskId is null when the intent lacks the extra, and it is passed on as it is.
        val taskId = activity.intent.getStringExtra(TemplateTaskRunActivity.ExtraKeys.taskIdKey)
        // State code 0 is sent when the task is in TASK_DEFAULT and 1 for any other state. The log
        // text collected so far goes along with it.
        val activityState = if (TemplateTaskRunActivity.TaskState.TASK_DEFAULT == activity.getTaskState()) 0 else 1
        activity.getViewModelOfActivity().executeTask(activityState, taskId, activity.getLogBuilder().toString())
    }
}
