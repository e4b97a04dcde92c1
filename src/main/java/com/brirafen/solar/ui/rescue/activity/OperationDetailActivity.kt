/*
 * Shows one operation record, either maintenance or complaint, as a vertical list of label and
 * value rows, and offers edit and delete from a title-bar menu. start() puts the record type and
 * the entity into the intent. createInit reads the type, then picks the title and sets up the
 * list. initListener uses that type to turn the entity into rows and to wire the menu icon.
 * PopChooseListener acts on the chosen menu entry: it either opens the editor and closes this
 * screen, or asks for confirmation before calling the view model.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseActivity
import com.android.module_core.dialog.CommAlertDialog
import com.brirafen.solar.R
import com.brirafen.solar.custom.pop.CommPopWindow
import com.brirafen.solar.databinding.ActivityOperationDetailBinding
import com.brirafen.solar.model.entity.OperationListEntity
import com.brirafen.solar.ui.rescue.vm.OperationListVM
import com.example.zhouwei.library.CustomPopWindow
import java.io.Serializable

class OperationDetailActivity : BaseActivity<OperationListVM, ActivityOperationDetailBinding>() {
    private val detailAdapter by lazy { OperationDetailAdapter(this) }
    /**
     * Read again in createInit; initListener and PopChooseListener both depend on the value set
     * there.
     */
    private var operationType = OperationListActivity.LAUNCHER.maintenanceType
    override fun getLayoutId(): Int {
        return R.layout.activity_operation_detail
    }

    override fun getViewModelId(): Int {
        return 46
    }

    override fun createInit() {
        // If the intent has no type extra, the screen behaves as a maintenance record.
        operationType = intent.getIntExtra(
            OperationListActivity.LAUNCHER.extraKey,
            OperationListActivity.LAUNCHER.maintenanceType
        )
        // Only complaintType gets the complaint title; any other value, including an unknown one,
        // gets the statement title.
        setTvTitle(getString(if (OperationListActivity.LAUNCHER.complaintType == operationType) R.string.view_service_complaint_detail else R.string.view_service_statement_detail))
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        baseDataBinding.recyclerView.layoutManager = manager
        baseDataBinding.recyclerView.adapter = detailAdapter
    }

    override fun initListener() {
        // If the extra is missing or is not an OperationListEntity, the list stays empty and no
        // menu icon is set.
        val serializable = intent.getSerializableExtra(entityKey)
        if (serializable is OperationListEntity) {
            // The rows come from the entity filtered by operationType, so a wrong type shows the
            // wrong set of fields.
            detailAdapter.resetData(serializable.getOption(operationType))
            // The order here is the contract with PopChooseListener: index 0 means edit and any
            // other index means delete.
            val optionList = listOf<String>(
                getString(R.string.view_plant_info_edit), getString(
                    R.string.view_plant_option_delete
                )
            )
            setRight1Icon(R.mipmap.icon_more_list, View.OnClickListener {
                showOptionMenu(
                    this,
                    optionList,
                    serializable,
                    it
                )
            })
        }
    }

    companion object {
        private const val ENTITY_KEY = "operation_entity"
        /**
         * Gives callers and this class the same key, while the constant itself stays private.
         */
        val entityKey: String
            get() = ENTITY_KEY

        /**
         * Callers must pass the same type constants that createInit compares against; the entity
         * travels as a Serializable extra.
         */
        fun start(context: Context, entity: OperationListEntity, type: Int) {
            val intent = Intent(context, OperationDetailActivity::class.java)
            intent.putExtra(OperationListActivity.LAUNCHER.extraKey, type)
            intent.putExtra(entityKey, entity)
            context.startActivity(intent)
        }

        /**
         * The popup is always anchored to the title bar's right icon, whatever view is passed in.
         */
        private fun showOptionMenu(
            activity: OperationDetailActivity,
            optionList: List<String>,
            serializable: Serializable,
            view: View?
        ) {
            val builder = CommPopWindow.Builder(activity)
            builder.resetData(optionList.toMutableList())
            builder.setOnChooseItemListener(PopChooseListener(activity, serializable))
            builder.showAsDropDown(activity.baseDataBinding.layoutTitleGroup.ivTitleRight)
        }
    }

    // Handles the edit / delete menu shown from the title bar
    private class PopChooseListener(
        private val activity: OperationDetailActivity,
        private val serializable: Serializable
    ) : CommPopWindow.OnChooseItemListener {
        /**
         * The popup is dismissed before any action, so it does not stay on screen behind the
         * editor or the dialog.
         */
        override fun onChoose(position: Int, customPopWindow: CustomPopWindow) {
            customPopWindow.dismiss()
            if (position == 0) {
                // The cast assumes the listener was only built with an OperationListEntity, which
                // initListener guarantees.
                OperationEditActivity.start(
                    activity, activity.operationType,
                    serializable as OperationListEntity
                )
                // Closes this screen, so leaving the editor does not return to the old detail.
                activity.finish()
            } else {
                // Nothing happens until the user confirms; cancelling only closes the dialog.
                CommAlertDialog.Builder(activity).setTitle(R.string.view_wifi_config_reminder)
                    .setMessage(R.string.view_instruction_task_delete_tip).setConfirmButton(
                        R.string.view_module_enter
                    ) { dialog1: DialogInterface, which: Int ->
                        dialog1.dismiss()
                        // Maintenance records are cancelled, other records are deleted
                        if (OperationListActivity.LAUNCHER.maintenanceType == activity.operationType) {
                            activity.baseViewModel.cancelOperation(
                                (serializable as OperationListEntity).id
                            )
                        } else {
                            activity.baseViewModel.deleteOperation(
                                (serializable as OperationListEntity).id
                            )
                        }
                    }.setCancelButton(R.string.view_module_cancel) { dialog1: DialogInterface, which: Int ->
                        dialog1.dismiss()
                    }.show()
            }
        }
    }
}
