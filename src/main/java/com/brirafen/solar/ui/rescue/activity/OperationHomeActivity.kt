/*
 * Hub screen for operations, with entries for work orders, maintenance and complaints, plus a dot
 * that shows when work items are pending. Each entry starts its list screen; the complaint entry
 * passes complaintType explicitly. On every resume the message count is reloaded and each entry's
 * visibility is checked again against ResourceMenuManager. If menus are unavailable, all three
 * entries are hidden.
 */
package com.brirafen.solar.ui.rescue.activity

import android.view.View
import com.android.module_core.base.BaseActivity
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityOperationHomeBinding
import com.brirafen.solar.model.entity.MessageCountEntity
import com.brirafen.solar.ui.rescue.vm.NavToolVM
import app.permission.ResourceMenuManager

class OperationHomeActivity : BaseActivity<NavToolVM, ActivityOperationHomeBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_operation_home
    }

    override fun getViewModelId(): Int {
        return 46
    }

    override fun createInit() {
        setTvTitle(R.string.view_service_OP)
        val messageCount = baseViewModel.messageCount
        // The dot becomes INVISIBLE, which keeps its space, only when omWorkCountPoint() is 0; any
        // other value shows it. The cast assumes the live data holds a MessageCountEntity.
        messageCount.observe(this) { integer ->
            baseDataBinding.tvPoint.visibility =
                if ((integer as MessageCountEntity).omWorkCountPoint() == 0) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun initListener() {
        baseDataBinding.layoutOrder.setOnClickListener { view: View ->
            WorkOrderListActivity.launch(
                this, WorkOrderListActivity.getType()
            )
        }
        baseDataBinding.tvMaintenance.setOnClickListener { view: View ->
            OperationListActivity.LAUNCHER.launch(this)
        }
        baseDataBinding.tvComplaint.setOnClickListener { view: View ->
            OperationListActivity.LAUNCHER.launch(
                this, OperationListActivity.LAUNCHER.complaintType
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so the dot updates after returning from a list screen.
        baseViewModel.loadMessageCount()
        // Each entry needs both menu data being available and its own key: "work_order",
        // "maintenance" or "complaint". Otherwise it is GONE.
        if (ResourceMenuManager.getInstance().isMenuAvailable()) {
            baseDataBinding.layoutOrder.visibility =
                if (ResourceMenuManager.getInstance().hasMenu("work_order")) View.VISIBLE else View.GONE
        } else {
            baseDataBinding.layoutOrder.visibility = View.GONE
        }

        if (ResourceMenuManager.getInstance().isMenuAvailable()) {
            baseDataBinding.tvMaintenance.visibility =
                if (ResourceMenuManager.getInstance().hasMenu("maintenance"))  View.VISIBLE else View.GONE
        } else {
            baseDataBinding.tvMaintenance.visibility = View.GONE
        }
        if (ResourceMenuManager.getInstance().isMenuAvailable()) {
            baseDataBinding.tvComplaint.visibility =
                if (ResourceMenuManager.getInstance().hasMenu("complaint"))  View.VISIBLE else View.GONE
        } else {
            baseDataBinding.tvComplaint.visibility = View.GONE
        }
    }
}
