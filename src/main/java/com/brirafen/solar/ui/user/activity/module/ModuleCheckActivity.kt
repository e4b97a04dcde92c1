/*
 * Lets the user pick Bluetooth or TCP and stores the choice in the shared CommManager.connType,
 * which the next page reads. showConnType() mirrors that field onto the two check images after
 * every change.
 */
package com.brirafen.solar.ui.user.activity.module

import app.comm.CommManager
import app.json.ConnectionType
import com.android.module_conn.base.BaseEasyModuleActivity
import com.android.module_core.base.BaseViewModel
import com.brirafen.solar.BR
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityModuleCheckBinding

/**
 * Choice of the local link: Bluetooth or the module's WiFi, then on to the connection page.
 */
class ModuleCheckActivity : BaseEasyModuleActivity<BaseViewModel, ActivityModuleCheckBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_module_check

    override fun getViewModelId(): Int = BR.moduleCheckVM

    /**
     * Shows the type already stored in CommManager, so coming back to this page keeps the earlier
     * choice.
     */
    override fun createInit() {
        setTvTitle(R.string.view_connect_info)
        showConnType()
    }

    override fun initListener() {
        baseDataBinding.tvCheckBluetooth.setOnClickListener {
            CommManager.connType = ConnectionType.CONN_TYPE_BLUETOOTH
            showConnType()
        }
        baseDataBinding.tvCheckWifi.setOnClickListener {
            CommManager.connType = ConnectionType.CONN_TYPE_TCP
            showConnType()
        }
        // Next does not check that a type is selected; ModuleHomeActivity treats any type other
        // than TCP as Bluetooth.
        baseDataBinding.tvNext.setOnClickListener {
            startActivity(ModuleHomeActivity::class.java)
        }
    }

    private fun showConnType() {
        baseDataBinding.ivCheckBluetooth.isSelected = ConnectionType.CONN_TYPE_BLUETOOTH == CommManager.connType
        baseDataBinding.ivCheckWifi.isSelected = ConnectionType.CONN_TYPE_TCP == CommManager.connType
    }
}
