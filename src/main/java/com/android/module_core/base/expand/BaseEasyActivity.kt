/*
 * Gates features behind runtime permissions and then runs ready-made flows for picking or shooting
 * photos and videos, dialing a number, launching a code scanner and checking Bluetooth readiness.
 * Each public entry point calls a private request method tagged with @AfterPermissionGranted. If
 * permissions are missing, that method asks through EasyPermissions, and once the library sees
 * them all granted it calls the same tagged method again, which then opens the PictureSelector,
 * dialer or scanner. Media results all flow into pictureOnResult, which picks one file path per
 * item and hands the files to the overridable upFile hooks. A separate requestPermission path uses
 * ActivityCompat directly and reports through afterPermissionAccept and afterPermissionDeial,
 * matched by the shared currentRequestCode.
 */
package com.android.module_core.base.expand

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.android.module_core.R
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseViewModel
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.ui.ScanActivity
import com.android.module_core.util.AppTools
import com.android.module_core.util.FileUtils
import com.android.module_core.util.ImageUtils
import com.android.module_core.util.MediaFileUtil
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * Subclasses change behaviour by overriding the open hooks (the upFile variants, enableCrop,
 * withAspectRatio, getMaxSelectNum, pictureOnCancel, onEasyScanResult and the afterPermission
 * hooks), because the request methods are private. Implementing PermissionCallbacks lets
 * EasyPermissions.onRequestPermissionsResult dispatch to onPermissionsGranted and
 * onPermissionsDenied in this class.
 */
abstract class BaseEasyActivity<VM : BaseViewModel, B : ViewDataBinding> : BaseActivity<VM, B>(),
    EasyPermissions.PermissionCallbacks {

    /**
     * Called by requestPermission when nothing is missing, and by onRequestPermissionsResult when
     * every permission in a matching result was granted; requestCode is the code that was passed
     * to requestPermission.
     */
    open fun afterPermissionAccept(requestCode: Int) {}
    /**
     * Called by onRequestPermissionsResult when at least one permission in the result for
     * currentRequestCode was not granted.
     */
    open fun afterPermissionDeial(requestCode: Int) {}

    /**
     * Request code of the latest requestPermission call; onRequestPermissionsResult runs the
     * afterPermission hooks only for results carrying this code. It starts at 0 and each call
     * overwrites it, so only the most recent request is tracked.
     */
    private var currentRequestCode = 0

    /**
     * Holds the number passed to callMobile so that requestPermissionCall can read it again when
     * EasyPermissions calls it after the grant, because that repeated call passes no arguments.
     */
    private val mobileValue: StringBuilder by lazy {
        StringBuilder()
    }

    companion object {
        //权限类型
        private const val PERMISSIONS_SCAN_CODE = 10004
        private const val PERMISSIONS_PHOTO_CODE_0 = 10005
        private const val PERMISSIONS_PHOTO_CODE_1 = 10006
        private const val PERMISSIONS_PHOTO_CODE_2 = 10007
        private const val PERMISSIONS_VIDEO_CODE = 10008
        private const val PERMISSIONS_VIDEO__PHOTO_CODE = 10009
        private const val PERMISSIONS_CALL_CODE = 10000
        private const val PERMISSIONS_BLUETOOTH_CODE = 100010
        private const val PERMISSIONS_HEAD_PHOTO_CODE_0 = 10001
        private const val PERMISSIONS_HEAD_PHOTO_CODE_1 = 10002
        private const val PERMISSIONS_HEAD_PHOTO_CODE_2 = 10003
        //文件类型
        const val FILE_ITEM_IMAGE = 0
        /**
         * Passed as the fileType argument of upFile(Int, File): FILE_ITEM_VIDEO when MediaFileUtil
         * classifies the resolved path as video, otherwise FILE_ITEM_IMAGE.
         */
        const val FILE_ITEM_VIDEO = 1
        //安卓13版本限制权限
        const val READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES"
        const val READ_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO"
        const val READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO"
        //安卓版本
        const val TIRAMISU = 33
    }

    /**
     * Asks only for the permissions not yet granted, using ActivityCompat rather than
     * EasyPermissions, so no rationale dialog appears. For example, with CAMERA granted and
     * CALL_PHONE not, only CALL_PHONE is requested. If the array is empty or everything is
     * granted, afterPermissionAccept runs at once with no system prompt.
     */
    open fun requestPermission(permissions: Array<out String>, requestCode: Int) {
        val allPermissions = ArrayList<String>()
        // Stored before the check so the later system result can be matched against it in
        // onRequestPermissionsResult.
        currentRequestCode = requestCode
        for (permission in permissions) {
            val grant = ContextCompat.checkSelfPermission(this, permission)
            if (grant != PackageManager.PERMISSION_GRANTED) {
                allPermissions.add(permission)
            }
        }
        if (allPermissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, allPermissions.toTypedArray(), requestCode)
        } else {
            afterPermissionAccept(requestCode)
        }
    }

    /**
     * 权限允许回调,子类可以重写此方法，获取允许的权限结果
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}

    /**
     * 权限拒绝回调,该方法每个权限拒绝都会回调
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // The dialog offering to open the app's settings page appears only when the user has
        // blocked a permission permanently, so the system will no longer prompt; ordinary denials
        // show nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            val content = StringBuilder()
            if (perms.isNotEmpty()) {
                // Copying the names into a map removes duplicates and lets each group be tested by
                // key lookup.
                val distinctPer = HashMap<String, String>()
                for (per in perms) {
                    distinctPer[per] = per
                }
                // Groups are checked in a fixed order and only the first match picks the message.
                // A list holding both CAMERA and ACCESS_FINE_LOCATION gets the camera/media text,
                // and a list matching none of the groups gets the generic system-settings text.
                if (distinctPer.containsKey(Manifest.permission.CAMERA)
                    || distinctPer.containsKey(READ_MEDIA_IMAGES)
                    || distinctPer.containsKey(READ_MEDIA_AUDIO)
                    || distinctPer.containsKey(READ_MEDIA_VIDEO)
                ) {
                    content.append(getString(R.string.view_file_camera_permission))
                } else if (distinctPer.containsKey(Manifest.permission.ACCESS_FINE_LOCATION) ||
                    distinctPer.containsKey(Manifest.permission.ACCESS_COARSE_LOCATION)
                ) {
                    content.append(getString(R.string.view_phone_permission_location))
                } else if (distinctPer.containsKey(Manifest.permission.BLUETOOTH_CONNECT)) {
                    content.append(getString(R.string.view_connect_bt_noAuth))
                } else {
                    content.append(getString(R.string.view_open_system_setting))
                }
            }
            // If perms was empty, the message stays blank but the dialog is still shown.
            CommAlertDialog.Builder(this)
                .setTitle(R.string.view_file_required_permissions)
                .setMessage(content.toString())
                .setConfirmButton(R.string.view_module_enter) { dialog, _ ->
                    dialog.dismiss()
                    try {
                        // Builds a package: URI from this app's package name so
                        // ACTION_APPLICATION_DETAILS_SETTINGS opens this app's own settings page;
                        // any exception from startActivity is swallowed and the dialog simply
                        // closes.
                        val packageURI = Uri.fromParts("package", packageName, null)
                        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI))
                    } catch (_: Exception) {}
                }.setCancelButton(R.string.view_module_cancel) { dialog, _ ->
                    dialog.dismiss()
                }.show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions drives onPermissionsGranted and onPermissionsDenied. It
        // also calls the matching @AfterPermissionGranted method again when every permission for
        // that code was granted. Without this line the media, call, scan and Bluetooth flows would
        // stop after the system prompt.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        // Results from the EasyPermissions flows also pass through here; they reach the
        // afterPermission hooks only if their code equals currentRequestCode.
        if (requestCode == currentRequestCode) {
            val deniedPermission = ArrayList<String>()
            // grantResults and permissions are parallel arrays from the platform, so each index
            // pairs one result with its permission name.
            grantResults.forEachIndexed { index, grantResult ->
                val key = permissions[index]
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    deniedPermission.add(key)
                }
            }
            //没有拒绝则表示所有权限均被允许
            if (deniedPermission.size == 0) {
                // An empty grantResults array also lands here, because nothing was added to the
                // denied list.
                afterPermissionAccept(currentRequestCode)
            } else {
                afterPermissionDeial(currentRequestCode)
            }
        }
    }

    /**********************************************************************
     ******************************图片选择*****************************
     **********************************************************************/

    /**
     * 挑选头像
     */
    fun openHeadPhoto() {
        // Entry point for the avatar picker offering both gallery and camera. The picker opens
        // either right away or, after the user grants access, when EasyPermissions calls
        // requestPermissionHeadPhoto again.
        requestPermissionHeadPhoto()
    }

    /**
     * Below API 33 this needs READ_EXTERNAL_STORAGE and CAMERA; from 33 on it needs
     * READ_MEDIA_IMAGES and CAMERA. With all granted it opens the avatar gallery (type 0);
     * otherwise it asks with a rationale. On a full grant EasyPermissions calls this method again,
     * which now finds the permissions held and proceeds.
     */
    @AfterPermissionGranted(PERMISSIONS_HEAD_PHOTO_CODE_0)
    private fun requestPermissionHeadPhoto() {
        if (Build.VERSION.SDK_INT < TIRAMISU) {
            //Android12及以下版本
            val permission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            if (EasyPermissions.hasPermissions(this, *permission)) {
                //已经允许了权限，具体做什么事情,请开发者在此处写
                pictureSelectorHeadSetting()
            } else {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, PERMISSIONS_HEAD_PHOTO_CODE_0, *permission)
                        .setRationale(getString(R.string.view_file_camera_permission))
                        .setPositiveButtonText(getString(R.string.view_module_enter))
                        .setNegativeButtonText(getString(R.string.view_module_cancel))
                        .build()
                ) //没有允许权限，申请权限
            }
        } else if (Build.VERSION.SDK_INT >= TIRAMISU) {
            //Android13及以上版本
            val permission = arrayOf(READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
            if (EasyPermissions.hasPermissions(this, *permission)) {
                //已经允许了权限，具体做什么事情,请开发者在此处写
                pictureSelectorHeadSetting()
            } else {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, PERMISSIONS_HEAD_PHOTO_CODE_0, *permission)
                        .setRationale(getString(R.string.view_file_camera_permission))
                        .setPositiveButtonText(getString(R.string.view_module_enter))
                        .setNegativeButtonText(getString(R.string.view_module_cancel))
                        .build()
                ) //没有允许权限，申请权限
            }
        } else {
            pictureSelectorHeadSetting()
        }
    }

    fun openHeadPhotoCamera() {
        requestPermissionCameraHeadPhoto()
    }

    /**
     * Same gating as requestPermissionHeadPhoto under its own code, but it opens the camera
     * directly (type 1) for a cropped avatar.
     */
    @AfterPermissionGranted(PERMISSIONS_HEAD_PHOTO_CODE_1)
    private fun requestPermissionCameraHeadPhoto() {
        if (Build.VERSION.SDK_INT < TIRAMISU) {
            //Android12及以下版本
            val permission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            if (EasyPermissions.hasPermissions(this, *permission)) {
                //已经允许了权限，具体做什么事情,请开发者在此处写
                pictureSelectorHeadSetting(1)
            } else {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, PERMISSIONS_HEAD_PHOTO_CODE_1, *permission)
                        .setRationale(getString(R.string.view_file_camera_permission))
                        .setPositiveButtonText(getString(R.string.view_module_enter))
                        .setNegativeButtonText(getString(R.string.view_module_cancel))
                        .build()
                ) //没有允许权限，申请权限
            }
        } else if (Build.VERSION.SDK_INT >= TIRAMISU) {
            //Android13及以上版本
            val permission = arrayOf(READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
            if (EasyPermissions.hasPermissions(this, *permission)) {
                //已经允许了权限，具体做什么事情,请开发者在此处写
                pictureSelectorHeadSetting(1)
            } else {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, PERMISSIONS_HEAD_PHOTO_CODE_1, *permission)
                        .setRationale(getString(R.string.view_file_camera_permission))
                        .setPositiveButtonText(getString(R.string.view_module_enter))
                        .setNegativeButtonText(getString(R.string.view_module_cancel))
                        .build()
                ) //没有允许权限，申请权限
            }
        } else {
            pictureSelectorHeadSetting(1)
        }
    }

    fun openHeadPhotoAlbum() {
        requestPermissionAlbumHeadPhoto()
    }

    /**
     * Gallery-only avatar flow (type 2). Because no camera tile is shown, only the storage or
     * image-read permission is requested, not CAMERA.
     */
    @AfterPermissionGranted(PERMISSIONS_HEAD_PHOTO_CODE_2)
    private fun requestPermissionAlbumHeadPhoto() {
        if (Build.VERSION.SDK_INT < TIRAMISU) {
            //Android12及以下版本
            val permission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            if (EasyPermissions.hasPermissions(this, *permission)) {
                //已经允许了权限，具体做什么事情,请开发者在此处写
                pictureSelectorHeadSetting(2)
            } else {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, PERMISSIONS_HEAD_PHOTO_CODE_2, *permission)
                        .setRationale(getString(R.string.view_file_camera_permission))
                        .setPositiveButtonText(getString(R.string.view_module_enter))
                        .setNegativeButtonText(getString(R.string.view_module_cancel))
                        .build()
                ) //没有允许权限，申请权限
            }
        } else if (Build.VERSION.SDK_INT >= TIRAMISU) {
            //Android13及以上版本
            val permission = arrayOf(READ_MEDIA_IMAGES)
            if (EasyPermissions.hasPermissions(this, *permission)) {
                //已经允许了权限，具体做什么事情,请开发者在此处写
                pictureSelectorHeadSetting(2)
            } else {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, PERMISSIONS_HEAD_PHOTO_CODE_2, *permission)
                        .setRationale(getString(R.string.view_file_camera_permission))
                        .setPositiveButtonText(getString(R.string.view_module_enter))
                        .setNegativeButtonText(getString(R.string.view_module_cancel))
                        .build()
                ) //没有允许权限，申请权限
            }
        } else {
            pictureSelectorHeadSetting(2)
        }
    }

    fun openPhoto() {
        requestPermissionPhoto()
    }

    /**
     * Gating for the general image picker, with the same permission sets as the avatar flow,
     * leading to pictureSelectorSetting with a gallery plus camera tile (type 0).
     */
    @AfterPermissionGranted(PERMISSIONS_PHOTO_CODE_0)
    private fun requestPermissionPhoto() {
        if (Build.VERSION.SDK_INT < TIRAMISU) {
            //Android12及以下版本
            val permission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            if (EasyPermissions.hasPermissions(this, *permission)) {
                //已经允许了权限，具体做什么事情,请开发者在此处写
                pictureSelectorSetting()
            } else {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, PERMISSIONS_PHOTO_CODE_0, *permission)
                        .setRationale(getString(R.string.view_file_camera_permission))
                        .setPositiveButtonText(getString(R.string.view_module_enter))
                        .setNegativeButtonText(getString(R.string.view_module_cancel))
                        .build()
                ) //没有允许权限，申请权限
            }
        } else if (Build.VERSION.SDK_INT >= TIRAMISU) {
            //Android13及以上版本
            val permission = arrayOf(READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
            if (EasyPermissions.hasPermissions(this, *permission)) {
                //已经允许了权限，具体做什么事情,请开发者在此处写
                pictureSelectorSetting()
            } else {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, PERMISSIONS_PHOTO_CODE_0, *permission)
                        .setRationale(getString(R.string.view_file_camera_permission))
                        .setPositiveButtonText(getString(R.string.view_module_enter))
                        .setNegativeButtonText(getString(R.string.view_module_cancel))
                        .build()
                ) //没有允许权限，申请权限
            }
        } else {
            pictureSelectorSetting()
        }
    }

    fun openPhotoCamera() {
        requestPermissionCameraPhoto()
    }

    /**
     * Opens the camera directly through pictureSelectorSetting(1) once the storage or media
     * permission and CAMERA are held.
     */
    @AfterPermissionGranted(PERMISSIONS_PHOTO_CODE_1)
    private fun requestPermissionCameraPhoto() {
        if (Build.VERSION.SDK_INT < TIRAMISU) {
            //Android12及以下版本
            val permission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            if (EasyPermissions.hasPermissions(this, *permission)) {
                //已经允许了权限，具体做什么事情,请开发者在此处写
                pictureSelectorSetting(1)
            } else {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, PERMISSIONS_PHOTO_CODE_1, *permission)
                        .setRationale(getString(R.string.view_file_camera_permission))
                        .setPositiveButtonText(getString(R.string.view_module_enter))
                        .setNegativeButtonText(getString(R.string.view_module_cancel))
                        .build()
                ) //没有允许权限，申请权限
            }
        } else if (Build.VERSION.SDK_INT >= TIRAMISU) {
            //Android13及以上版本
            val permission = arrayOf(READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
            if (EasyPermissions.hasPermissions(this, *permission)) {
                //已经允许了权限，具体做什么事情,请开发者在此处写
                pictureSelectorSetting(1)
            } else {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, PERMISSIONS_PHOTO_CODE_1, *permission)
                        .setRationale(getString(R.string.view_file_camera_permission))
                        .setPositiveButtonText(getString(R.string.view_module_enter))
                        .setNegativeButtonText(getString(R.string.view_module_cancel))
                        .build()
                ) //没有允许权限，申请权限
            }
        } else {
            pictureSelectorSetting(1)
        }
    }

    fun openPhotoAlbum() {
        requestPermissionAlbumPhoto()
    }

    /**
     * Gallery without a camera tile, so only READ_EXTERNAL_STORAGE or READ_MEDIA_IMAGES is needed
     * before pictureSelectorSetting(2).
     */
    @AfterPermissionGranted(PERMISSIONS_PHOTO_CODE_2)
    private fun requestPermissionAlbumPhoto() {
        if (Build.VERSION.SDK_INT < TIRAMISU) {
            //Android12及以下版本
            val permission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            if (EasyPermissions.hasPermissions(this, *permission)) {
                //已经允许了权限，具体做什么事情,请开发者在此处写
                pictureSelectorSetting(2)
            } else {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, PERMISSIONS_PHOTO_CODE_2, *permission)
                        .setRationale(getString(R.string.view_file_camera_permission))
                        .setPositiveButtonText(getString(R.string.view_module_enter))
                        .setNegativeButtonText(getString(R.string.view_module_cancel))
                        .build()
                ) //没有允许权限，申请权限
            }
        } else if (Build.VERSION.SDK_INT >= TIRAMISU) {
            //Android13及以上版本
            val permission = arrayOf(READ_MEDIA_IMAGES)
            if (EasyPermissions.hasPermissions(this, *permission)) {
                //已经允许了权限，具体做什么事情,请开发者在此处写
                pictureSelectorSetting(2)
            } else {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, PERMISSIONS_PHOTO_CODE_2, *permission)
                        .setRationale(getString(R.string.view_file_camera_permission))
                        .setPositiveButtonText(getString(R.string.view_module_enter))
                        .setNegativeButtonText(getString(R.string.view_module_cancel))
                        .build()
                ) //没有允许权限，申请权限
            }
        } else {
            pictureSelectorSetting(2)
        }
    }

    /**
     * Result hooks called from pictureOnResult with the resolved files. All three do nothing by
     * default, so a subclass overrides whichever shape suits it. For a single picked item all
     * three fire; for several items, the single-file hooks fire per item and the list hook fires
     * once at the end.
     */
    open fun upFile(fileList: List<File>?) {}
    open fun upFile(file: File?) {}
    open fun upFile(fileType: Int, file: File?) {}

    /**
     * Read only by pictureSelectorSetting, where true attaches the crop engine to the general
     * picker; the avatar picker crops whatever this returns.
     */
    open fun enableCrop(): Boolean {
        return false
    }
    /**
     * Width and height of the crop ratio in pictureSelectorSetting. They are used only when there
     * are exactly two entries and both are positive; otherwise the crop falls back to 1:1.
     */
    open fun withAspectRatio(): Array<Int> {
        return arrayOf(1, 1)
    }

    /**
     * Upper bound on gallery selections in both the general and the avatar gallery modes; the
     * video pickers use a fixed 3 instead.
     */
    open fun getMaxSelectNum(): Int {
        return 1
    }

    /**
     * Turns picker results into files. For each item the path is chosen by preference: cropped
     * path, then compressed path, then the original real path. For example, an item with an empty
     * cutPath, compressPath "/c/a.jpg" and realPath "/r/a.jpg" resolves to "/c/a.jpg". A null or
     * empty result does nothing, and paths whose file does not exist on disk are skipped.
     */
    private fun pictureOnResult(localMedia: ArrayList<LocalMedia>?) {
        if (null != localMedia && 0 != localMedia.size) {
            if (1 == localMedia.size) {
                var uri = localMedia[0]?.cutPath
                val compressPath = localMedia[0]?.compressPath
                var realPath = localMedia[0]?.realPath
                // With no cropped file, fall back to the compressed one, which may also be empty.
                if (TextUtils.isEmpty(uri)){
                    uri = compressPath
                }
                // A non-empty cropped or compressed path replaces the original location.
                if (!TextUtils.isEmpty(uri)){
                    realPath = uri
                }
                // With no path at all there is nothing to hand over, so none of the upFile hooks
                // run.
                if (TextUtils.isEmpty(realPath)){
                    return
                }
                val file = File(realPath)
                if (file.exists()){
                    upFile(file)//部分兼容版本
                    // The type is decided from the resolved path, so a cropped or compressed copy
                    // is judged by its own file name.
                    upFile(if (MediaFileUtil.isVideoFileType(realPath)) FILE_ITEM_VIDEO else FILE_ITEM_IMAGE, file)//全图片视频
                    val files = ArrayList<File>()
                    files.add(file)
                    upFile(files)//多图片视频一起展示
                }
            } else {
                val fileList = ArrayList<File>()
                // Each item goes through the same path resolution as in the single-item branch.
                for ((index, _) in localMedia.withIndex()) {
                    var uri = localMedia[index]?.cutPath
                    val compressPath = localMedia[index]?.compressPath
                    var realPath = localMedia[index]?.realPath
                    if (TextUtils.isEmpty(uri)){
                        uri = compressPath
                    }
                    if (!TextUtils.isEmpty(uri)){
                        realPath = uri
                    }
                    // An item with no usable path returns from the whole method. Later items are
                    // not processed and the list hook is not called, though the single-file hooks
                    // have already fired for earlier items.
                    if (TextUtils.isEmpty(realPath)){
                        return
                    }
                    val file = File(realPath)
                    if (file.exists()){
                        upFile(file)//部分兼容版本
                        upFile(if (MediaFileUtil.isVideoFileType(realPath)) FILE_ITEM_VIDEO else FILE_ITEM_IMAGE, file)//全图片视频
                        fileList.add(file)
                    }
                }
                // Called even when every item was skipped because its file is missing, in which
                // case the list is empty.
                upFile(fileList)//多图片视频一起展示
            }
        }
    }

    /**
     * Called when the user closes any of the pickers without choosing.
     */
    open fun pictureOnCancel() {}

    /**
     * 打开相册和相机通用
     * @param type 0 选择图片和拍照在一起 1 调整至拍照 2 调整图片选择不带拍照
     */
    private fun pictureSelectorSetting(type: Int = 0) {
        //图片结果回调
        val listener = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                pictureOnResult(result)
            }

            override fun onCancel() {
                pictureOnCancel()
            }
        }
        // Evaluated once when the picker is set up and captured by the crop engine below.
        val list = withAspectRatio()
        //自定义裁剪界面
        val cropEngine = object : CropFileEngine {
            override fun onStartCrop(
                fragment: Fragment?,
                inputUri: Uri,
                destinationUri: Uri,
                dataCropSource: java.util.ArrayList<String>?,
                requestCode: Int
            ) {
                // PictureSelector calls this engine for each image to crop; UCrop reads inputUri
                // and writes the cropped image to the destinationUri that PictureSelector
                // supplies.
                val uCrop = UCrop.of(inputUri, destinationUri, dataCropSource)
                val option = UCrop.Options()
                option.isForbidCropGifWebp(true) //禁止裁剪GIF和WebP
                // For example, withAspectRatio returning [4, 3] gives a 4.0:3.0 crop frame, while
                // [0, 1] or a three-element array falls back to a square.
                if (null != list && 2 == list.size && list[0] > 0 && list[1] > 0) {
                    option.withAspectRatio(list[0] * 1.0f, list[1] * 1.0f)
                } else {
                    option.withAspectRatio(1.0f, 1.0f)
                }
                uCrop.withOptions(option)
                // fragment is asserted non-null and serves both as the source of the host activity
                // and as the result receiver, so the crop result returns to the picker fragment
                // that asked for it.
                uCrop.start(fragment!!.requireActivity(), fragment, requestCode)
            }
        }
        val pictureAlbu: PictureSelectionModel
        // Type 1 opens the camera directly, type 2 opens the gallery without a camera tile, and
        // any other value opens the gallery with a camera tile. All gallery modes allow picking
        // from 1 up to getMaxSelectNum() items.
        when (type) {
            1 -> {
                // Captured images are named by FileUtils.buildImageFileName, and cropping is
                // attached only if enableCrop() returns true.
                val pictureCa = PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).setOutputCameraImageFileName(FileUtils.buildImageFileName())
                if (enableCrop()){
                    pictureCa.setCropEngine(cropEngine)
                }
                pictureCa.forResult(listener)
            }
            2 -> {
                pictureAlbu = PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .setOutputCameraImageFileName(FileUtils.buildImageFileName())
                    .setMinSelectNum(1)
                    .setMaxSelectNum(getMaxSelectNum()) //最大选择数
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .setImageEngine(ImageUtils.GlideEngine.createGlideEngine())
                if (enableCrop()){
                    pictureAlbu.setCropEngine(cropEngine)
                }
                pictureAlbu.forResult(listener)
            }
            else -> {
                pictureAlbu = PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(true)
                    .setOutputCameraImageFileName(FileUtils.buildImageFileName())
                    .setMinSelectNum(1)
                    .setMaxSelectNum(getMaxSelectNum()) //最大选择数
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .setImageEngine(ImageUtils.GlideEngine.createGlideEngine())
                if (enableCrop()){
                    pictureAlbu.setCropEngine(cropEngine)
                }
                pictureAlbu.forResult(listener)
            }
        }
    }

    /** 头像选择器set **/
    private fun pictureSelectorHeadSetting(type: Int = 0) {
        //图片结果回调
        val listener = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                pictureOnResult(result)
            }

            override fun onCancel() {
                pictureOnCancel()
            }
        }
        //自定义裁剪界面
        val cropEngine = object : CropFileEngine {
            override fun onStartCrop(
                fragment: Fragment?,
                inputUri: Uri,
                destinationUri: Uri,
                dataCropSource: java.util.ArrayList<String>?,
                requestCode: Int
            ) {
                // Avatar cropping ignores withAspectRatio and always uses a square frame with a
                // black status bar.
                val uCrop = UCrop.of(inputUri, destinationUri, dataCropSource)
                val option = UCrop.Options()
                option.isForbidCropGifWebp(true) //禁止裁剪GIF和WebP
                option.withAspectRatio(1.0f, 1.0f)
                option.setStatusBarColor(Color.BLACK)
                uCrop.withOptions(option)
                uCrop.start(fragment!!.requireActivity(), fragment, requestCode)
            }
        }
        // Type values mean the same as in pictureSelectorSetting, but every mode crops and the
        // gallery modes use single selection, so one avatar comes back.
        when (type) {
            1 -> {
                PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
                    .setOutputCameraImageFileName(FileUtils.buildImageFileName())
                    .setCropEngine(cropEngine) //开启裁剪
                    .forResult(listener)
            }
            2 -> {
                PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .setOutputCameraImageFileName(FileUtils.buildImageFileName())
                    .setMinSelectNum(1)
                    .setMaxSelectNum(getMaxSelectNum()) //最大选择数
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setImageEngine(ImageUtils.GlideEngine.createGlideEngine())
                    .setCropEngine(cropEngine) //开启裁剪
                    .forResult(listener)
            }
            else -> {
                PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(true)
                    .setOutputCameraImageFileName(FileUtils.buildImageFileName())
                    .setMinSelectNum(1)
                    .setMaxSelectNum(getMaxSelectNum()) //最大选择数
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setImageEngine(ImageUtils.GlideEngine.createGlideEngine())
                    .setCropEngine(cropEngine) //开启裁剪
                    .forResult(listener)
            }
        }
    }

    /**********************************************************************
     ******************************视频选择*****************************
     **********************************************************************/
    /** 视频选择 **/
    fun openVideo(){
        // Both video entry points follow the same permission-then-picker pattern as the photo
        // flows.
        requestPermissionVideo()
    }
    /**
     * On API 33 and above this asks for all three READ_MEDIA permissions plus CAMERA; below that
     * it asks for READ_EXTERNAL_STORAGE and CAMERA. When any of these is blocked permanently,
     * onPermissionsDenied shows the camera/media message for them.
     */
    @AfterPermissionGranted(PERMISSIONS_VIDEO_CODE)
    private fun requestPermissionVideo() {
        if (Build.VERSION.SDK_INT < TIRAMISU) {
            //Android12及以下版本
            val permission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            if (EasyPermissions.hasPermissions(this, *permission)) {
                //已经允许了权限，具体做什么事情,请开发者在此处写
                pictureSelectorVideo()
            } else {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, PERMISSIONS_VIDEO_CODE, *permission)
                        .setRationale(getString(R.string.view_file_camera_permission))
                        .setPositiveButtonText(getString(R.string.view_module_enter))
                        .setNegativeButtonText(getString(R.string.view_module_cancel))
                        .build()
                ) //没有允许权限，申请权限
            }
        } else if (Build.VERSION.SDK_INT >= TIRAMISU) {
            //Android13及以上版本
            val permission = arrayOf(READ_MEDIA_IMAGES, READ_MEDIA_AUDIO, READ_MEDIA_VIDEO, Manifest.permission.CAMERA)
            if (EasyPermissions.hasPermissions(this, *permission)) {
                //已经允许了权限，具体做什么事情,请开发者在此处写
                pictureSelectorVideo()
            } else {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, PERMISSIONS_VIDEO_CODE, *permission)
                        .setRationale(getString(R.string.view_file_camera_permission))
                        .setPositiveButtonText(getString(R.string.view_module_enter))
                        .setNegativeButtonText(getString(R.string.view_module_cancel))
                        .build()
                ) //没有允许权限，申请权限
            }
        } else {
            pictureSelectorVideo()
        }
    }
    /**
     * Video-only gallery with a record option. Results go through pictureOnResult like images, so
     * upFile(Int, File) receives FILE_ITEM_VIDEO for paths that MediaFileUtil recognises as video.
     */
    private fun pictureSelectorVideo() {
        //图片结果回调
        val listener = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                pictureOnResult(result)
            }

            override fun onCancel() {
                pictureOnCancel()
            }
        }
        PictureSelector.create(this).openGallery(SelectMimeType.ofVideo())
            .isDisplayCamera(true)
            .setOutputCameraImageFileName(FileUtils.buildVideoFileName())
            .setMinSelectNum(1)
            .setMaxSelectNum(3) //最大选择数
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setImageEngine(ImageUtils.GlideEngine.createGlideEngine())
            .setFilterVideoMaxSecond(30)
            .setFilterVideoMinSecond(1)
            .setRecordVideoMaxSecond(30)
            .setRecordVideoMinSecond(1)
            .setMinVideoSelectNum(1)
            .setSelectMaxDurationSecond(30)
            .forResult(listener)
    }

    fun openVideoAndPhoto(){
        requestPermissionVideoAndPhoto()
    }
    /**
     * Same permission sets as the video flow under its own code, leading to the mixed
     * image-and-video gallery.
     */
    @AfterPermissionGranted(PERMISSIONS_VIDEO__PHOTO_CODE)
    private fun requestPermissionVideoAndPhoto() {
        if (Build.VERSION.SDK_INT < TIRAMISU) {
            //Android12及以下版本
            val permission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            if (EasyPermissions.hasPermissions(this, *permission)) {
                //已经允许了权限，具体做什么事情,请开发者在此处写
                pictureSelectorVideoAndPhoto()
            } else {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, PERMISSIONS_VIDEO__PHOTO_CODE, *permission)
                        .setRationale(getString(R.string.view_file_camera_permission))
                        .setPositiveButtonText(getString(R.string.view_module_enter))
                        .setNegativeButtonText(getString(R.string.view_module_cancel))
                        .build()
                ) //没有允许权限，申请权限
            }
        } else if (Build.VERSION.SDK_INT >= TIRAMISU) {
            //Android13及以上版本
            val permission = arrayOf(READ_MEDIA_IMAGES, READ_MEDIA_AUDIO, READ_MEDIA_VIDEO, Manifest.permission.CAMERA)
            if (EasyPermissions.hasPermissions(this, *permission)) {
                //已经允许了权限，具体做什么事情,请开发者在此处写
                pictureSelectorVideoAndPhoto()
            } else {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, PERMISSIONS_VIDEO__PHOTO_CODE, *permission)
                        .setRationale(getString(R.string.view_file_camera_permission))
                        .setPositiveButtonText(getString(R.string.view_module_enter))
                        .setNegativeButtonText(getString(R.string.view_module_cancel))
                        .build()
                ) //没有允许权限，申请权限
            }
        } else {
            pictureSelectorVideoAndPhoto()
        }
    }
    private fun pictureSelectorVideoAndPhoto() {
        //图片结果回调
        val listener = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                pictureOnResult(result)
            }

            override fun onCancel() {
                pictureOnCancel()
            }
        }
        // SelectMimeType.ofAll lists images and videos together. The same 3-item and 30-second
        // limits apply, and pictureOnResult types each returned file by its path.
        PictureSelector.create(this).openGallery(SelectMimeType.ofAll())
            .isDisplayCamera(true)
            .setOutputCameraImageFileName(FileUtils.buildVideoFileName())
            .setMinSelectNum(1)
            .setMaxSelectNum(3) //最大选择数
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setImageEngine(ImageUtils.GlideEngine.createGlideEngine())
            .setFilterVideoMaxSecond(30)
            .setFilterVideoMinSecond(1)
            .setRecordVideoMaxSecond(30)
            .setRecordVideoMinSecond(1)
            .setMinVideoSelectNum(1)
            .setSelectMaxDurationSecond(30)
            .forResult(listener)
    }

    /**********************************************************************
     ******************************拨打电话*****************************
     **********************************************************************/

    fun callMobile(mobile: String?) {
        // A null or empty number ends here without requesting anything.
        if (TextUtils.isEmpty(mobile)) {
            return
        }
        // Cleared before appending so an earlier number is not joined onto the new one.
        mobileValue.clear()
        mobileValue.append(mobile)
        requestPermissionCall()
    }

    /**
     * Once CALL_PHONE is granted, EasyPermissions runs this again and the stored number is used.
     * ACTION_DIAL with "tel:" plus the stored text opens the dialer with the number filled in; it
     * does not place the call.
     */
    @AfterPermissionGranted(PERMISSIONS_CALL_CODE)
    private fun requestPermissionCall() {
        val permission = arrayOf(Manifest.permission.CALL_PHONE)
        if (EasyPermissions.hasPermissions(this, *permission)) {
            //已经允许了权限，具体做什么事情,请开发者在此处写
            val intent  = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${mobileValue}"))
            // NEW_TASK starts the dialer in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, PERMISSIONS_CALL_CODE, *permission)
                    .setRationale(getString(R.string.view_call_permission))
                    .setPositiveButtonText(getString(R.string.view_module_enter))
                    .setNegativeButtonText(getString(R.string.view_module_cancel))
                    .build()
            ) //没有允许权限，申请权限

        }
    }

    /**********************************************************************
     ******************************扫一扫*****************************
     **********************************************************************/

    /** 扫码识别结果回调 **/
    open fun onEasyScanResult(codeResult: String?){}
    /**
     * Launches ScanActivity for a result once CAMERA is held; the decoded text comes back through
     * onActivityResult and then onEasyScanResult.
     */
    fun openScan() {
        requestPermissionScan()
    }
    @AfterPermissionGranted(PERMISSIONS_SCAN_CODE)
    private fun requestPermissionScan() {
        val permission = arrayOf(Manifest.permission.CAMERA)
        // The scan screen is started with PERMISSIONS_SCAN_CODE as its request code, which
        // onActivityResult uses to recognise the reply.
        if (EasyPermissions.hasPermissions(this, *permission)) {
            //已经允许了权限，具体做什么事情,请开发者在此处写
            startActivityForResult(ScanActivity::class.java, PERMISSIONS_SCAN_CODE)
        } else {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, PERMISSIONS_SCAN_CODE, *permission)
                    .setRationale(getString(R.string.view_camera_permission))
                    .setPositiveButtonText(getString(R.string.view_module_enter))
                    .setNegativeButtonText(getString(R.string.view_module_cancel))
                    .build()
            ) //没有允许权限，申请权限

        }
    }

    /**********************************************************************
     ******************************蓝牙*****************************
     **********************************************************************/
    /** 蓝牙是否可用 */
    fun isOpenBlueTooth(): Boolean {
        // Every check runs even after an earlier one fails, so the side effects still happen: the
        // permission or enable request from API 31, and the GPS dialog on API 29. The result is
        // true only if Bluetooth is on, the needed permission and GPS states hold, and the device
        // supports Bluetooth LE.
        var result = true
        //蓝牙是否打开
        if (!AppTools.isOpenBlueTooth()) {
            result = false
        }
        //安卓12蓝牙权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            // From API 31 (VERSION_CODES.S), working with paired devices needs BLUETOOTH_CONNECT
            // granted at runtime.
            val btAuthor = Manifest.permission.BLUETOOTH_CONNECT
            if (!EasyPermissions.hasPermissions(this, btAuthor)) {
                result = false
            }
            // Called whether or not the permission is held. With the permission held it shows the
            // system prompt to turn Bluetooth on; without it, it asks for the permission first.
            requestPermissionBlueTooth()
        }
        //安卓10定位权限
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // Location services are checked only on exactly API 29. When they are off, a dialog
            // sends the user to the location settings screen, and the method returns false without
            // waiting.
            if (!AppTools.isOpenGps(this)) {
                result = false
                CommAlertDialog.Builder(this)
                    .setTitle(R.string.view_wifi_config_reminder)
                    .setMessage(R.string.view_gps_open)
                    .setCenterButton(R.string.view_button_i_see) { d, _ ->
                        d.dismiss()
                        //开启定位
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                    .show()
            }
        }
        //蓝牙4.0
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // A device without Bluetooth LE support is reported as unusable whatever the other
            // checks found.
            result = false
        }
        return result
    }

    /** 蓝牙权限 */
    @AfterPermissionGranted(PERMISSIONS_BLUETOOTH_CODE)
    private fun requestPermissionBlueTooth() {
        // The request to turn Bluetooth on uses the same code as the permission request;
        // onActivityResult handles only the scanner code, so the outcome of turning Bluetooth on
        // is not passed to any hook here.
        val permissions = arrayOf(Manifest.permission.BLUETOOTH_CONNECT)
        if (EasyPermissions.hasPermissions(this, *permissions)) {
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), PERMISSIONS_BLUETOOTH_CODE)
        } else {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, PERMISSIONS_BLUETOOTH_CODE, *permissions)
                    .setRationale(R.string.view_system_bt_content)
                    .setPositiveButtonText(getString(R.string.view_module_enter))
                    .setNegativeButtonText(getString(R.string.view_module_cancel))
                    .build()
            ) //没有允许权限，申请权限

        }
    }

    /**
     * Only the scanner reply is handled. For PERMISSIONS_SCAN_CODE with result OK or CANCELED, a
     * non-empty SCAN_RESULT extra is passed to onEasyScanResult, while a missing intent or empty
     * text is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // A CANCELED result is inspected as well, so scan text returned with that code is also
            // passed on.
            RESULT_OK, RESULT_CANCELED -> {
                if (PERMISSIONS_SCAN_CODE == requestCode) {
                    if (null == data) {
                        return
                    }
                    val codeResult = data.getStringExtra(ScanActivity.SCAN_RESULT)
                    if (TextUtils.isEmpty(codeResult)) {
                        return
                    }
                    onEasyScanResult(codeResult)
                }
            }
        }
    }
}
