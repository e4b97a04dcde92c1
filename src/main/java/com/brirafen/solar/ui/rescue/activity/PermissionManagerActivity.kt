/*
 * Shows whether camera, storage, location, Bluetooth-connect and notification access are on, and
 * sends each row's tap to the app settings screen. All state is read in onResume rather than
 * createInit, so the labels refresh after the user returns from settings.
 */
package com.brirafen.solar.ui.rescue.activity

import android.Manifest
import android.view.View
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseViewModel
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityPermissionManagerBinding
import permission.PermissionHelper
import androidx.core.app.NotificationManagerCompat

/**
 * 应用权限管理
 */
class PermissionManagerActivity : BaseActivity<BaseViewModel, ActivityPermissionManagerBinding>() {
    override fun getViewModelId(): Int {
        return 49
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_permission_manager
    }

    override fun createInit() {
        setTvTitle(R.string.view_setting_safe_auth)
    }

    override fun initListener() {}
    /**
     * Click listeners are set again on every resume; each new set replaces the earlier one, so
     * they do not pile up.
     */
    override fun onResume() {
        super.onResume()
        // Each run block checks one permission, sets its label to open or closed, and attaches the
        // settings click.
        run {
            val on = AppTools.isPermissionGranted(Manifest.permission.CAMERA)
            baseDataBinding.tvCamera.text = getString(
                if (on) R.string.view_system_authority_open else R.string.view_system_authority_close
            )
            baseDataBinding.layoutCamera
                .setOnClickListener { PermissionHelper.openAppSettings(this) }
        }
        run {
            val on =
                AppTools.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            baseDataBinding.tvFile.text = getString(
                if (on) R.string.view_system_authority_open else R.string.view_system_authority_close
            )
            baseDataBinding.layoutFile.setOnClickListener { PermissionHelper.openAppSettings(this) }
        }
        run {
            // Location counts as open only when both fine and coarse permissions are granted; one
            // alone shows closed.
            val on1 = AppTools.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
            val on2 =
                AppTools.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
            baseDataBinding.tvLocation.text = getString(
                if (on1 && on2) R.string.view_system_authority_open else R.string.view_system_authority_close
            )
            baseDataBinding.layoutLocation
                .setOnClickListener { PermissionHelper.openAppSettings(this) }
        }
        run {
            val on =
                AppTools.isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT)
            baseDataBinding.tvConn.text = getString(
                if (on) R.string.view_system_authority_open else R.string.view_system_authority_close
            )
            baseDataBinding.layoutConn
                .setOnClickListener { PermissionHelper.openAppSettings(this) }
        }
        // Notification state comes from NotificationManagerCompat rather than a runtime permission
        // check. If the check throws, the label and click listener are left as they were.
        run {
            try {
                val manager: NotificationManagerCompat = NotificationManagerCompat.from(this)
                val on = manager.areNotificationsEnabled()
                baseDataBinding.tvNotice.text = getString(
                    if (on) R.string.view_system_authority_open else R.string.view_system_authority_close
                )
                baseDataBinding.layoutNotice
                    .setOnClickListener { v: View? -> PermissionHelper.openAppSettings(this) }
            } catch (ignored: Exception) {
            }
        }
    }
}
