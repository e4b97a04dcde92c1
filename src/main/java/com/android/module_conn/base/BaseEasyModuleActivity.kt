/*
 * Base activity that registers itself as a communication listener from onCreate to onDestroy and
 * closes itself when an RxBus event named after its class arrives. It runs its own permission
 * flow, in which requestPermission stores a request code that onRequestPermissionsResult compares
 * before calling afterPermissionAccept or onRequestDenied. Results are also passed to
 * EasyPermissions, which drives the settings dialog for permanently denied permissions and the
 * @AfterPermissionGranted Bluetooth method. isOpenBlueTooth checks, in order, permissions, the
 * Bluetooth switch, GPS and BLE support. Of the CommCallback methods, only start and finish do
 * anything here: they show and hide the loading indicator.
 */
package com.android.module_conn.base

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import app.comm.CommManager
import app.dialog2.WifiSettingsPrompt
import app.json.CommCallback
import com.android.module_conn.R
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseViewModel
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import java.util.HashMap
import io.reactivex.functions.Consumer
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

abstract class BaseEasyModuleActivity<VM : BaseViewModel, B : ViewDataBinding> : BaseActivity<VM, B>(), EasyPermissions.PermissionCallbacks, CommCallback {

    /**
     * 当前页面是否显示
     */
    private var isResumed = false

    /**
     * 当前页面是否显示
     */
    fun isActivityResumed() = isResumed

    /**
     * 当前页面的标识
     */
    fun getPageTag(): String {
        return currentPageTagValue
    }

    /**
     * 请求权限的请求码
     */
    private var pendingRequestCode = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered under the page tag and removed with the same tag in onDestroy, so the tag
        // must not change while the activity is alive.
        CommManager.delegate.addDataCommListener(getPageTag(), this)

        // For a class named MainActivity the event name is "MainActivity_finish", so posting a
        // String under that name closes every subscribed instance of that class.
        val eventName = this::class.java.simpleName + "_finish"

        // The helper binds the subscription to this activity's lifecycle.
        RxBus.getInstance().toObservable(eventName, String::class.java)
                .compose(RxLifecycleUtil.scheduler())
                .`as`(RxLifecycleUtil.bindLifecycle(this))
                .subscribe(object : Consumer<String> {
                    // The payload is ignored; only the arrival of the event matters.
                    override fun accept(data: String) {
                        finish()
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        CommManager.delegate.removeDataCommListener(getPageTag())
    }

    override fun finish() {
        // Closes the shared Wi-Fi settings prompt before the activity goes away.
        WifiSettingsPrompt.getInstance().dismissDialog()
        super.finish()
    }

    /**
     * Hook that runs with the request code once every requested permission is held, including the
     * case where none had to be asked for.
     */
    open fun afterPermissionAccept(requestCode: Int) {}
    /**
     * Hook that runs when at least one permission in the matched request was not granted.
     */
    open fun onRequestDenied(requestCode: Int) {}

    private fun checkContainsPermission(map: HashMap<String, String>, permission: String): Boolean {
        return map.containsKey(permission)
    }

    override fun onResume() {
        super.onResume()
        // This becomes true in onResume and is cleared only in onStop, so it stays true while the
        // activity is paused but still visible.
        isResumed = true
    }

    override fun onStop() {
        super.onStop()
        isResumed = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwarding here lets EasyPermissions call onPermissionsGranted and onPermissionsDenied,
        // and run the @AfterPermissionGranted method for REQUEST_BLUETOOTH.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

        // Only the code stored by the last requestPermission call matches. If 5 is requested and
        // then 7 before 5 answers, the result for 5 reaches neither hook.
        if (requestCode == pendingRequestCode) {
            val unAccept = mutableListOf<String>()
            for (i in grantResults.indices) {
                val accept = grantResults[i]
                val permission = permissions[i]

                if (PackageManager.PERMISSION_GRANTED != accept) {
                    unAccept.add(permission)
                }
            }

            // An empty grantResults adds nothing to the list, so in that case the accept hook
            // runs.
            if (unAccept.size == 0) {
                afterPermissionAccept(pendingRequestCode)
            } else {
                onRequestDenied(pendingRequestCode)
            }
        }
    }

    open fun requestPermission(permissions: Array<String>, requestCode: Int) {
        val unAcceptPermissions = mutableListOf<String>()
        // The code is stored before anything else so that the asynchronous result can be matched
        // later.
        pendingRequestCode = requestCode

        for (permission in permissions) {
            val checkSelfPermission = ContextCompat.checkSelfPermission(this, permission)
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                unAcceptPermissions.add(permission)
            }
        }
        // Only missing permissions are sent to the system. For example, with [A, B] and A already
        // granted, only B is asked. When nothing is missing, the accept hook runs at once without
        // a dialog.
        if (!unAcceptPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, unAcceptPermissions.toTypedArray(), requestCode)
        } else {//已经全部获得授权
            afterPermissionAccept(requestCode)
        }

    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The dialog appears only when at least one denied permission was permanently refused;
        // ordinary denials produce no UI here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this@BaseEasyModuleActivity, perms)) {
            //必须要的权限
            val permissionHasReasonStringBuilder = StringBuilder()
            if (!perms.isEmpty()) {
                val containsPermission = HashMap<String, String>()
                for (permission in perms) {
                    containsPermission[permission] = permission
                }

                // The first matching group wins, checked in this order: camera or media, then
                // location, then Bluetooth connect, then a generic text. The dialog therefore
                // shows a single reason even if several groups were refused.
                if (checkContainsPermission(containsPermission, Manifest.permission.CAMERA) || checkContainsPermission(containsPermission, Manifest.permission.READ_MEDIA_IMAGES)
                        || checkContainsPermission(containsPermission, Manifest.permission.READ_MEDIA_AUDIO) || checkContainsPermission(containsPermission, Manifest.permission.READ_MEDIA_VIDEO)) {
                    permissionHasReasonStringBuilder.append(getString(R.string.view_file_camera_permission))
                } else if (checkContainsPermission(containsPermission, Manifest.permission.ACCESS_FINE_LOCATION)
                        || checkContainsPermission(containsPermission, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    permissionHasReasonStringBuilder.append(getString(R.string.view_phone_permission_location))
                } else if (checkContainsPermission(containsPermission, Manifest.permission.BLUETOOTH_CONNECT)) {
                    permissionHasReasonStringBuilder.append(getString(R.string.view_connect_bt_noAuth))
                } else {
                    permissionHasReasonStringBuilder.append(getString(R.string.view_open_system_setting))
                }

            }

            val builder = CommAlertDialog.Builder(this)
            // Confirm dismisses the dialog and opens this app's details page in system settings;
            // Cancel only dismisses.
            builder.setTitle(R.string.view_file_required_permissions).setMessage(permissionHasReasonStringBuilder.toString()).setConfirmButton(R.string.view_module_enter) { dialog: DialogInterface, _: Int ->
                openAppSettings(this, dialog, 0)
            }.setCancelButton(R.string.view_module_cancel) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            builder.show()

        }
    }

    companion object {

        private const val REQUEST_BLUETOOTH = 100010

        /*
        * 打开GPS开关
        * */

        @JvmStatic
        private fun openLocationSettings(activity: BaseEasyModuleActivity<*, *>, di: DialogInterface, i: Int) {
            di.dismiss()
            // This action string is the one behind Settings.ACTION_LOCATION_SOURCE_SETTINGS, the
            // system location-services screen.
            val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }

        /*
        * 打开系统设置
        * */

        @JvmStatic
        private fun openAppSettings(activity: BaseEasyModuleActivity<*, *>, di: DialogInterface, i: Int) {
            di.dismiss()
            // Any exception from the intent, such as no activity handling it, is swallowed; the
            // dialog has already been dismissed.
            try {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 是否打开蓝牙连接、GPS开关
     */
    fun isOpenBlueTooth(): Boolean {
        // Returns true only if every check passes. A false result usually means a prompt was
        // started, so the caller must check again after the user responds.
        var openBlueTooth = AppTools.isOpenBlueTooth()
        // On Android 12 and later, missing location or Bluetooth-connect permission triggers a
        // request and returns false before the switch is looked at.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT)
            if (!EasyPermissions.hasPermissions(this, *permissions)) {
                // The answer comes back through onRequestPermissionsResult under
                // REQUEST_BLUETOOTH.
                requestPermission(permissions, REQUEST_BLUETOOTH)
                return false
            }
        }
        if (!openBlueTooth) {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // This is started without a result callback, so enabling Bluetooth does not notify
            // this activity.
            startActivity(intent)
            return false
        }
        // The GPS check applies only to exactly API 29. When GPS is off there, a dialog points the
        // user to location settings.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            if (!AppTools.isOpenGps(this)) {
                val dialog = CommAlertDialog.Builder(this)
                        .setTitle(R.string.view_wifi_config_reminder)
                        .setMessage(R.string.view_gps_open)
                        .setCenterButton(R.string.view_button_i_see)
                        { dialogInterface: DialogInterface, _: Int ->
                            openLocationSettings(this, dialogInterface, 0)
                        }
                dialog.show()
                return false
            }
        }
        val hasFeature = this.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        // A device without BLE support yields false even when Bluetooth is switched on.
        openBlueTooth = openBlueTooth && hasFeature
        return openBlueTooth
    }

    /**
     * EasyPermissions invokes this once all permissions for REQUEST_BLUETOOTH are granted through
     * the forwarded result.
     */
    @AfterPermissionGranted(REQUEST_BLUETOOTH)
    private fun requestPermissionBlueTooth() {
        // The permission pair checked here is fine location plus Bluetooth admin.
        val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // The result arrives in onActivityResult under the same REQUEST_BLUETOOTH code.
            startActivityForResult(intent, REQUEST_BLUETOOTH)
        } else {
            // Shows the rationale dialog before asking; the answer returns through
            // onRequestPermissionsResult and again reaches EasyPermissions.
            EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, REQUEST_BLUETOOTH, *perms)
                            .setRationale(getString(R.string.view_connect_bt_noAuth))
                            .setPositiveButtonText(getString(R.string.view_module_enter))
                            .setNegativeButtonText(getString(R.string.view_module_cancel))
                            .build()
            )
        }
    }

    /**
     * 打开进行中提示框
     */
    override fun onCommStart() {
        // Every communication start shows the blocking loading indicator; onCommFinished is the
        // matching call that removes it.
        showLoading(true)
    }

    /**
     * 关闭进行中提示框
     */
    override fun onCommFinished() {
        dismissLoading()
    }

    /**
     * This and the following callbacks are empty defaults that subclasses override for the events
     * they need.
     */
    override fun onConnectionChanged(conn: Boolean) {
    }


    override fun onDeviceConnect(isSuccess: Boolean, deviceSn: String) {

    }

    override fun onModuleChanged(moduleName: String) {

    }

    override fun onCommandResponse(isSuccess: Boolean, responseMessage: String) {

    }

    override fun onTableUpdated(tableUUIDKey: String, isSuccess: Boolean) {
    }

    override fun onCommResult(isSuccess: Boolean, deviceSn: String, responseMessage: String) {
    }

    override fun onDeviceResponse(isSuccess: Boolean, deviceSn: String, responseMessage: String) {
    }

    override fun onCommCount(commCount: Int) {
    }


    override fun onDeviceStatus(isSuccess: Boolean, deviceSn: String) {

    }

    override fun onCommandSent(sendCommMessage: String, byteValue: String, sendSuccessFlag: Boolean, isTeaTextFlag: Boolean) {
    }


    override fun onDownloadProgress(isSuccess: Boolean, number: Int, result: String, downTimeCount: Int) {
    }


    override fun onDeviceUpdate(isSuccess: Boolean, deviceSn: String) {
    }

    override fun onSendCommand(sendCommMessage: String) {
    }

    override fun onSettingsResult(isSuccess: Boolean) {

    }

    override fun onAutoConnect(isAutoConn: Boolean, conn: Boolean) {
    }

    /**
     * Raw responses are dropped unless a subclass overrides this.
     */
    override fun onResponseReceived(responseMessage: String) {
    }

}
