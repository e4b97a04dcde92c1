/*
 * Handles a choice from the plant detail popup by dismissing the popup and running the action
 * matched to the chosen position. The actions are: open plant editing, add a device, collect or
 * uncollect the plant, delete it, authorize it, or delete its authorization. Both deletions first
 * ask for confirmation in a CommAlertDialog and call the view model only from the confirm button.
 * A position whose entry matches no action only dismisses the popup.
 */
package com.brirafen.solar.ui.rescue.activity

import com.android.module_core.common.MyPreference
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.custom.pop.CommItemPopWindow
import com.brirafen.solar.ui.all.activity.mine.PlantAuthorizeTerminalCheckListActivity
import com.example.zhouwei.library.CustomPopWindow

class PlantDetailPopListener (
    private val items: MutableList<CommItemPopWindow.OnChooseItemEntity>,
    private val activity: PlantDetailActivity,
    private val plantId: String?
) : CommItemPopWindow.OnChooseItemListener {

    override fun onChoose(
        position: Int,
        chooseItemEntity: CommItemPopWindow.OnChooseItemEntity,
        customPopWindow: CustomPopWindow
    ) {
        customPopWindow.dissmiss()
        // Looks up the action in items by position and compares it with the PopAction values; the
        // chooseItemEntity argument is not consulted.
        val action = items[position]
        if (PlantDetailActivity.PopAction.Plant_Info == action) {
            // Opens PlantBuildEditActivity in TYPE_EDIT with this plant id.
            PlantBuildEditActivity.startEditWithPlantId(activity, plantId)
        } else if (PlantDetailActivity.PopAction.Append_device == action) {
            DeviceEditActivity.startWithPlantId(activity, plantId)
        } else if (PlantDetailActivity.PopAction.Collection == action) {
            // collectPlant takes true to collect and false to cancel collection for the same plant
            // id.
            activity.plantEditVM().collectPlant(plantId, true)
        } else if (PlantDetailActivity.PopAction.Cancel_Collection == action) {
            activity.plantEditVM().collectPlant(plantId, false)
        } else if (PlantDetailActivity.PopAction.Delete_Plant == action) {
            CommAlertDialog.Builder(activity)
                .setTitle(R.string.view_wifi_config_reminder)
                .setMessage(R.string.view_plant_dialog_msg_del)
                .setConfirmButton(R.string.view_module_enter) { dialog, button ->
                    dialog.dismiss()
                    activity.plantEditVM().cancelPlantBinding(plantId)
                }
                .setCancelButton(R.string.view_module_cancel) { dialog, button ->
                    dialog.dismiss()
                }
                .show()
        }
        else if (PlantDetailActivity.PopAction.Authorize_Plant == action) {
            //授权
            PlantAuthorizeTerminalCheckListActivity.start(activity, AppTools.textNull(plantId))
        } else if (PlantDetailActivity.PopAction.Delete_Authorize_Plant == action) {
            //删除授权
            CommAlertDialog.Builder(activity)
                .setTitle(R.string.view_wifi_config_reminder)
                .setMessage(R.string.view_plant_auth_alert_delete)
                .setConfirmButton(R.string.view_module_enter) { dialog, button ->
                    dialog.dismiss()
                    // Reads the UID from MyPreference at confirm time and passes it with the plant
                    // id to bindPlantUser.
                    val userId = MyPreference.getInstance().getUID()
                    activity.plantEditVM().bindPlantUser(AppTools.textNull(plantId),userId)
                }
                .setCancelButton(R.string.view_module_cancel) { dialog, button ->
                    dialog.dismiss()
                }
                .show()
        }
    }

}
