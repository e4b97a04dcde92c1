/*
 * Handles the delete choice from a pop-up menu for one eco task. It closes the pop-up and asks for
 * confirmation in an alert dialog. Only when the user confirms does it ask the activity's view
 * model to delete the task by its id; cancel just closes the dialog.
 */
package com.brirafen.solar.ui.rescue.activity

import com.android.module_core.dialog.CommAlertDialog
import com.brirafen.solar.R
import com.brirafen.solar.custom.pop.CommPopWindow
import com.brirafen.solar.model.entity.EcoTaskEntity
import com.example.zhouwei.library.CustomPopWindow

class DeleteTaskChooseListener(private val activity: TemplateTaskCreateActivity, private val task: EcoTaskEntity) : CommPopWindow.OnChooseItemListener {
    override fun onChoose(i: Int, customPopWindow: CustomPopWindow) {
        // The pop-up is closed first whichever item index was chosen, so it does not stay open
        // behind the alert dialog.
        customPopWindow.dismiss()
        CommAlertDialog.Builder(activity)
            .setTitle(R.string.view_wifi_config_reminder)
            .setMessage(R.string.view_instruction_task_delete_tip)
            .setConfirmButton(R.string.view_module_enter) { dialog, which ->
                dialog.dismiss()
                activity.viewModel.deleteEcoTask(task.id)
            }.setCancelButton(R.string.view_module_cancel) { obj, which -> obj.dismiss() }.show()
    }
}
