/*
 * Gives fragments a shared layer for runtime permissions and for picking, cropping and saving
 * media. Public entry points such as openPhoto or callMobile call an annotated request method,
 * which acts at once when the permissions are held and otherwise asks for them through
 * EasyPermissions. On a full grant, EasyPermissions runs that same method again; it now finds the
 * permissions and carries on. Picked images flow from PictureSelector through pictureOnResult into
 * the open upFile hooks. Permission outcomes for the location code and for requestPermission reach
 * subclasses through afterPermissionAccept and afterPermissionDeial, filtered by the shared
 * currentRequestCode.
 */
package com.android.module_core.base.expand

import android.Manifest
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.bluetooth.BluetoothAdapter
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.android.module_core.R
import com.android.module_core.base.BaseFragment
import com.android.module_core.base.BaseViewModel
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.FileUtils
import com.android.module_core.util.ImageUtils
import com.android.module_core.util.LogUtil
import com.android.module_core.util.MediaFileUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop

import java.io.File
import java.util.ArrayList

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * Abstract base that subclasses extend to gain photo picking, dialing, location and Bluetooth
 * checks and video saving. It also acts as the EasyPermissions callback target, so every annotated
 * request method below must be declared on this class for the library to find and re-run it after
 * a grant.
 */
abstract class BaseEasyFragment<VM : BaseViewModel, B : ViewDataBinding> : BaseFragment<VM, B>(), EasyPermissions.PermissionCallbacks{
    /**
     * Holds the number passed to callMobile so that requestPermissionCall, which takes no
     * arguments when EasyPermissions re-runs it after a grant, can still read it. It is created on
     * first use and cleared before each new number.
     */
    private val mobileValue by lazy { StringBuilder() }

    companion object{
        private const val PERMISSIONS_CALL_CODE = 10000
        /**
         * In the photo codes, suffix 0 opens the gallery with a camera tile, 1 opens the camera
         * directly and 2 opens the gallery without a camera tile. HEAD codes route to the
         * always-crop picker, and plain PHOTO codes route to the optional-crop picker.
         */
        private const val PERMISSIONS_HEAD_PHOTO_CODE_0 = 10001
        private const val PERMISSIONS_HEAD_PHOTO_CODE_1 = 10002
        private const val PERMISSIONS_HEAD_PHOTO_CODE_2 = 10003
        private const val PERMISSIONS_PHOTO_CODE_0 = 10004
        private const val PERMISSIONS_PHOTO_CODE_1 = 10005
        private const val PERMISSIONS_PHOTO_CODE_2 = 10006
        /**
         * Public so that subclasses can recognise it in afterPermissionAccept and
         * afterPermissionDeial.
         */
        const val PERMISSIONS_LOCATION_CODE = 10007
        private const val PERMISSIONS_BLUETOOTH_CODE = 100010

        /**
         * Holds the platform name of the media-images read permission, which the request methods
         * use only when running on API 33 or higher.
         */
        const val READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES"
    }


    /**
     * Holds the last code set by requestPermissionLocation or requestPermission, and is 0 until
     * either runs. onRequestPermissionsResult reports to subclasses only for results whose code
     * matches it. The photo, call and Bluetooth requests never set it, so a denial there produces
     * no subclass callback.
     */
    private var currentRequestCode = 0

    /**
     * Called with the request code once every permission in a location request or a
     * requestPermission call is held.
     */
    open fun afterPermissionAccept(reqquestCode : Int){}

    /**
     * Called with the request code when at least one permission in a tracked request comes back
     * not granted.
     */
    open fun afterPermissionDeial(reqquestCode: Int){}

    /**
     * Called when the user backs out of the picker or the camera without choosing anything.
     */
    open fun pictureOnCancel(){}

    /**
     * pictureOnResult calls all three upFile overloads for the same selection, so a subclass
     * should override only the one it needs to avoid handling a file twice.
     */
    open fun upFile(file: File?){}

    open fun upFile(fileList: MutableList<out File>?){}

    /**
     * fileType is 1 when MediaFileUtil treats the path as a video and 0 otherwise.
     */
    open fun upFile(fileType : Int, file: File?){}

    /**
     * Applies only to the non-head picker. When it returns true, pictureSelectorSetting attaches
     * the crop engine, and the crop ratio then comes from withAspectRatio.
     */
    open fun enableCrop() : Boolean{
        return false
    }

    /**
     * Passed to both pickers as the selection limit. The head picker also runs in single selection
     * mode.
     */
    open fun getMaxSelectNum() : Int{
        return 1
    }

    /**
     * Turns a picker result into existing File objects and hands them to the upFile hooks. Null or
     * empty input does nothing.
     */
    private fun pictureOnResult(localMedia: ArrayList<LocalMedia>?) {
        if (localMedia.isNullOrEmpty() || 0 == localMedia.size) {
            return
        }
        // With one item, the cropped path wins, then the compressed path, then the real path. For
        // example, an item with no crop but a compressed copy reports its compressed file.
        if (1 == localMedia.size) {
            val image = localMedia[0]?.cutPath
            val compressImage = localMedia[0]?.compressPath
            val oriImsge = localMedia[0]?.realPath

            val thumbPath = when {
                !TextUtils.isEmpty(image) -> {
                    image
                }
                TextUtils.isEmpty(compressImage).not() -> {
                    compressImage
                }
                TextUtils.isEmpty(oriImsge).not() -> {
                    oriImsge
                }
                else -> {
                    null
                }
            }

            if (TextUtils.isEmpty(thumbPath)) {
                return
            }

            // The path is non-empty here, and a file that was deleted or never written is skipped
            // silently with no hook called.
            val file = File(thumbPath!!)
            if (!file.exists()) {
                return
            }

            upFile(file)
            upFile(if(MediaFileUtil.isVideoFileType(thumbPath)) 1 else 0,file)
            // A single pick is still reported as a one-element list, so list-based subclasses
            // behave the same for one or many files.
            val files = mutableListOf<File>()
            files.add(file)
            upFile(files)
            return
        }
        // With several items the cropped path is not consulted. Each item uses its compressed path
        // if present and its real path otherwise.
        val fileList = mutableListOf<File>()
        for (i in localMedia.indices) {
            val localMediaData = localMedia[i]
            val compressPath = localMediaData?.compressPath
            val oriPath = localMediaData?.realPath
            val thumbPathF = when {
                TextUtils.isEmpty(compressPath).not() -> {
                    compressPath
                }
                TextUtils.isEmpty(compressPath) -> {
                    oriPath
                }
                else -> {
                    null
                }
            }
            if (TextUtils.isEmpty(thumbPathF)) {
                // Items with no usable path or a missing file are skipped, and the rest continue.
                continue
            }
            val file = File(thumbPathF!!)
            if (!file.exists()) {
                continue
            }
            upFile(file)
            upFile(if(MediaFileUtil.isVideoFileType(thumbPathF)) 1 else 0,file)
            fileList.add(file)
        }
        // Called once after the loop, even when every item was skipped and the list is empty. For
        // example, with three picks where the second file is missing, the per-file hooks run twice
        // and this receives a list of two.
        upFile(fileList)
    }

    /**
     * Opens the picker used for head images, which always crops to a fixed 1:1 square and allows
     * single selection. photoType 1 opens the camera, 2 opens the gallery without a camera tile
     * and any other value opens the gallery with one.
     */
    private fun pictureSelectorHeadSetting(photoType : Int = 0) {
        val callback = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                pictureOnResult(result)
            }

            override fun onCancel() {
                pictureOnCancel()
            }

        }

        // PictureSelector calls this when a crop is due. UCrop returns its result to the fragment
        // under the given requestCode, which lets PictureSelector pick it up.
        val cropFile = object : CropFileEngine {
            override fun onStartCrop(
                fragment: Fragment?,
                inputUri: Uri,
                destinationUri: Uri,
                dataCropSource: java.util.ArrayList<String>?,
                requestCode: Int
            ) {
                val uCrop = UCrop.of(inputUri, destinationUri, dataCropSource)
                val options = UCrop.Options()
                // Excludes GIF and WebP images from cropping, as set through isForbidCropGifWebp.
                options.isForbidCropGifWebp(true)
                options.withAspectRatio(1f,1f)
                uCrop.withOptions(options)
                // A null fragment here would throw at the non-null assertion.
                uCrop.start(fragment!!.requireActivity(), fragment, requestCode)
            }
        }


        when (photoType) {
            1 -> {
                PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setOutputCameraImageFileName(FileUtils.buildImageFileName())
                    .setCropEngine(cropFile)
                    .forResult(callback)
            }
            2 -> {
                PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .setOutputCameraImageFileName(FileUtils.buildImageFileName())
                    .setMinSelectNum(1)
                    .setMaxSelectNum(getMaxSelectNum())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setImageEngine(ImageUtils.GlideEngine.createGlideEngine())
                    .setCropEngine(cropFile)
                    .forResult(callback)
            }
            else -> {
                PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(true)
                    .setOutputCameraImageFileName(FileUtils.buildImageFileName())
                    .setMinSelectNum(1)
                    .setMaxSelectNum(getMaxSelectNum())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setImageEngine(ImageUtils.GlideEngine.createGlideEngine())
                    .setCropEngine(cropFile)
                    .forResult(callback)
            }
        }
    }

    /**
     * Width and height of the crop frame for the non-head picker. Any value that is not exactly
     * two positive numbers falls back to 1:1.
     */
    open fun withAspectRatio(): Array<Int>{
        return arrayOf(1,1)
    }

    /**
     * Opens the general picker in multiple selection mode and attaches cropping only when
     * enableCrop returns true. photoType is mapped as in pictureSelectorHeadSetting.
     */
    private fun pictureSelectorSetting(photoType : Int = 0) {
        val callback = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                pictureOnResult(result)
            }

            override fun onCancel() {
                pictureOnCancel()
            }
        }

        // Read once when the picker is configured, so the crop uses the ratio as it was at that
        // moment.
        val ratios = withAspectRatio()

        val cropFile = object : CropFileEngine {
            override fun onStartCrop(
                fragment: Fragment?,
                inputUri: Uri,
                destinationUri: Uri,
                dataCropSource: java.util.ArrayList<String>?,
                requestCode: Int
            ) {
                val uCrop = UCrop.of(inputUri, destinationUri, dataCropSource)
                val options = UCrop.Options()
                options.isForbidCropGifWebp(true)
                // Examples: arrayOf(16, 9) gives a 16:9 frame, while arrayOf(4, 0), arrayOf(3, 4,
                // 5) or an empty array each give 1:1.
                if (ratios.isNullOrEmpty() || 2 != ratios.size || ratios[0] <= 0 || ratios[1] <= 0) {
                    options.withAspectRatio(1f,1f)
                } else{
                    options.withAspectRatio(ratios[0] * 1f,ratios[1] * 1f)
                }
                uCrop.withOptions(options)
                uCrop.start(fragment!!.requireActivity(), fragment, requestCode)
            }
        }


        when (photoType) {
            1 -> {
                PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setOutputCameraImageFileName(FileUtils.buildImageFileName())
                    .apply {
                        // The qualified this is needed because inside apply the receiver is the
                        // PictureSelector builder, not the fragment.
                        if (this@BaseEasyFragment.enableCrop()) {
                            setCropEngine(cropFile)
                        }
                    }
                    .forResult(callback)

            }
            2 -> {
                PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .setOutputCameraImageFileName(FileUtils.buildImageFileName())
                    .setMinSelectNum(1)
                    .setMaxSelectNum(getMaxSelectNum())
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .setImageEngine(ImageUtils.GlideEngine.createGlideEngine())
                    .apply {
                        if (this@BaseEasyFragment.enableCrop()) {
                            setCropEngine(cropFile)
                        }
                    }
                    .forResult(callback)

            }
            else -> {
                PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(true)
                    .setOutputCameraImageFileName(FileUtils.buildImageFileName())
                    .setMinSelectNum(1)
                    .setMaxSelectNum(getMaxSelectNum())
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .setImageEngine(ImageUtils.GlideEngine.createGlideEngine())
                    .apply {
                        if (this@BaseEasyFragment.enableCrop()) {
                            setCropEngine(cropFile)
                        }
                    }
                    .forResult(callback)

            }
        }
    }

    /**
     * Annotated with its own code so that, after the user grants everything, EasyPermissions calls
     * this method again and the picker opens without a second tap.
     */
    @AfterPermissionGranted(PERMISSIONS_HEAD_PHOTO_CODE_2)
    private fun requestPermissionAlbumHeadPhoto(){
        when{
            // Below API 33, the album needs only READ_EXTERNAL_STORAGE. From API 33 on, only
            // READ_MEDIA_IMAGES, because this path opens the gallery without a camera tile.
            Build.VERSION.SDK_INT< Build.VERSION_CODES.TIRAMISU ->{
                val param = arrayOf(READ_EXTERNAL_STORAGE)
                if (EasyPermissions.hasPermissions(requireActivity(),*param)) {
                    pictureSelectorHeadSetting(2)
                } else {
                    EasyPermissions.requestPermissions(
                        PermissionRequest.Builder(
                            this,
                            PERMISSIONS_HEAD_PHOTO_CODE_2,
                            *param
                        )
                            .setRationale(getString(R.string.view_file_camera_permission))
                            .setPositiveButtonText(getString(R.string.view_module_enter))
                            .setNegativeButtonText(getString(R.string.view_module_cancel))
                            .build()
                    )
                }
            }
            Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU ->{
                val allPermission = arrayOf(READ_MEDIA_IMAGES)
                if (EasyPermissions.hasPermissions(requireActivity(),*allPermission)) {
                    pictureSelectorHeadSetting(2)
                } else {
                    EasyPermissions.requestPermissions(
                        PermissionRequest.Builder(
                            this,
                            PERMISSIONS_HEAD_PHOTO_CODE_2,
                            *allPermission
                        )
                            .setRationale(getString(R.string.view_file_camera_permission))
                            .setPositiveButtonText(getString(R.string.view_module_enter))
                            .setNegativeButtonText(getString(R.string.view_module_cancel))
                            .build()
                    )
                }
            }
            else ->{
                pictureSelectorHeadSetting(2)
            }
        }
    }

    /**
     * Same flow as the head album request, but it opens the optional-crop, multiple-selection
     * picker without a camera tile. Its code is PERMISSIONS_PHOTO_CODE_2.
     */
    @AfterPermissionGranted(PERMISSIONS_PHOTO_CODE_2)
    private fun requestPermissionAlbumPhoto(){
        when{
            Build.VERSION.SDK_INT< Build.VERSION_CODES.TIRAMISU ->{
                val param = arrayOf(READ_EXTERNAL_STORAGE)
                if (EasyPermissions.hasPermissions(requireActivity(),*param)) {
                    pictureSelectorSetting(2)
                } else {
                    EasyPermissions.requestPermissions(
                        PermissionRequest.Builder(
                            this,
                            PERMISSIONS_PHOTO_CODE_2,
                            *param
                        )
                            .setRationale(getString(R.string.view_file_camera_permission))
                            .setPositiveButtonText(getString(R.string.view_module_enter))
                            .setNegativeButtonText(getString(R.string.view_module_cancel))
                            .build()
                    )
                }
            }
            Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU ->{
                val allPermission = arrayOf(READ_MEDIA_IMAGES)
                if (EasyPermissions.hasPermissions(requireActivity(),*allPermission)) {
                    pictureSelectorSetting(2)
                } else {
                    EasyPermissions.requestPermissions(
                        PermissionRequest.Builder(
                            this,
                            PERMISSIONS_PHOTO_CODE_2,
                            *allPermission
                        )
                            .setRationale(getString(R.string.view_file_camera_permission))
                            .setPositiveButtonText(getString(R.string.view_module_enter))
                            .setNegativeButtonText(getString(R.string.view_module_cancel))
                            .build()
                    )
                }
            }
            else ->{
                pictureSelectorSetting(2)
            }
        }
    }

    /**
     * Camera entry for head images. It needs CAMERA together with storage read below API 33, or
     * with media-images read from API 33 on. It opens the camera and then the 1:1 crop.
     */
    @AfterPermissionGranted(PERMISSIONS_HEAD_PHOTO_CODE_1)
    private fun requestPermissionCameraHeadPhoto(){
        when{
            Build.VERSION.SDK_INT< Build.VERSION_CODES.TIRAMISU ->{
                val param = arrayOf(CAMERA, READ_EXTERNAL_STORAGE)
                if (EasyPermissions.hasPermissions(requireActivity(),*param)) {
                    pictureSelectorHeadSetting(1)
                } else {
                    EasyPermissions.requestPermissions(
                        PermissionRequest.Builder(
                            this,
                            PERMISSIONS_HEAD_PHOTO_CODE_1,
                            *param
                        )
                            .setRationale(getString(R.string.view_file_camera_permission))
                            .setPositiveButtonText(getString(R.string.view_module_enter))
                            .setNegativeButtonText(getString(R.string.view_module_cancel))
                            .build()
                    )
                }
            }
            Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU ->{
                val allPermission = arrayOf(READ_MEDIA_IMAGES, CAMERA)
                if (EasyPermissions.hasPermissions(requireActivity(),*allPermission)) {
                    pictureSelectorHeadSetting(1)
                } else {
                    EasyPermissions.requestPermissions(
                        PermissionRequest.Builder(
                            this,
                            PERMISSIONS_HEAD_PHOTO_CODE_1,
                            *allPermission
                        )
                            .setRationale(getString(R.string.view_file_camera_permission))
                            .setPositiveButtonText(getString(R.string.view_module_enter))
                            .setNegativeButtonText(getString(R.string.view_module_cancel))
                            .build()
                    )
                }
            }
            else ->{
                pictureSelectorHeadSetting(1)
            }
        }
    }

    /**
     * Camera entry for the general picker. It uses the same permission sets as the head camera
     * request, and cropping depends on enableCrop.
     */
    @AfterPermissionGranted(PERMISSIONS_PHOTO_CODE_1)
    private fun requestPermissionCameraPhoto(){
        when{
            Build.VERSION.SDK_INT< Build.VERSION_CODES.TIRAMISU ->{
                val param = arrayOf(READ_EXTERNAL_STORAGE,CAMERA)
                if (EasyPermissions.hasPermissions(requireActivity(),*param)) {
                    pictureSelectorSetting(1)
                } else {
                    EasyPermissions.requestPermissions(
                        PermissionRequest.Builder(
                            this,
                            PERMISSIONS_PHOTO_CODE_1,
                            *param
                        )
                            .setRationale(getString(R.string.view_file_camera_permission))
                            .setPositiveButtonText(getString(R.string.view_module_enter))
                            .setNegativeButtonText(getString(R.string.view_module_cancel))
                            .build()
                    )
                }
            }
            Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU ->{
                val allPermission = arrayOf(READ_MEDIA_IMAGES, CAMERA)
                if (EasyPermissions.hasPermissions(requireActivity(),*allPermission)) {
                    pictureSelectorSetting(1)
                } else {
                    EasyPermissions.requestPermissions(
                        PermissionRequest.Builder(
                            this,
                            PERMISSIONS_PHOTO_CODE_1,
                            *allPermission
                        )
                            .setRationale(getString(R.string.view_file_camera_permission))
                            .setPositiveButtonText(getString(R.string.view_module_enter))
                            .setNegativeButtonText(getString(R.string.view_module_cancel))
                            .build()
                    )
                }
            }
            else ->{
                pictureSelectorSetting(1)
            }
        }
    }


    /**
     * Default head-image entry, which opens the gallery with a camera tile. It asks for camera as
     * well as read access, since the user may take a photo from the tile.
     */
    @AfterPermissionGranted(PERMISSIONS_HEAD_PHOTO_CODE_0)
    private fun requestPermissionHeadPhoto(){
        when{
            Build.VERSION.SDK_INT< Build.VERSION_CODES.TIRAMISU ->{
                val param = arrayOf(READ_EXTERNAL_STORAGE, CAMERA)
                if (EasyPermissions.hasPermissions(requireActivity(),*param)) {
                    pictureSelectorHeadSetting()
                } else {
                    EasyPermissions.requestPermissions(
                        PermissionRequest.Builder(
                            this,
                            PERMISSIONS_HEAD_PHOTO_CODE_0,
                            *param
                        )
                            .setRationale(getString(R.string.view_file_camera_permission))
                            .setPositiveButtonText(getString(R.string.view_module_enter))
                            .setNegativeButtonText(getString(R.string.view_module_cancel))
                            .build()
                    )
                }
            }
            Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU ->{
                val allPermission = arrayOf(READ_MEDIA_IMAGES, CAMERA)
                if (EasyPermissions.hasPermissions(requireActivity(),*allPermission)) {
                    pictureSelectorHeadSetting()
                } else {
                    EasyPermissions.requestPermissions(
                        PermissionRequest.Builder(
                            this,
                            PERMISSIONS_HEAD_PHOTO_CODE_0,
                            *allPermission
                        )
                            .setRationale(getString(R.string.view_file_camera_permission))
                            .setPositiveButtonText(getString(R.string.view_module_enter))
                            .setNegativeButtonText(getString(R.string.view_module_cancel))
                            .build()
                    )
                }
            }
            else ->{
                pictureSelectorHeadSetting()
            }
        }
    }

    /**
     * Default general entry. It needs the same permissions as requestPermissionHeadPhoto and opens
     * the multiple-selection gallery with a camera tile.
     */
    @AfterPermissionGranted(PERMISSIONS_PHOTO_CODE_0)
    private fun requestPermissionPhoto(){
        when{
            Build.VERSION.SDK_INT< Build.VERSION_CODES.TIRAMISU ->{
                val param = arrayOf(READ_EXTERNAL_STORAGE,CAMERA)
                if (EasyPermissions.hasPermissions(requireActivity(),*param)) {
                    pictureSelectorSetting()
                } else {
                    EasyPermissions.requestPermissions(
                        PermissionRequest.Builder(
                            this,
                            PERMISSIONS_PHOTO_CODE_0,
                            *param
                        )
                            .setRationale(getString(R.string.view_file_camera_permission))
                            .setPositiveButtonText(getString(R.string.view_module_enter))
                            .setNegativeButtonText(getString(R.string.view_module_cancel))
                            .build()
                    )
                }
            }
            Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU ->{
                val allPermission = arrayOf(READ_MEDIA_IMAGES, CAMERA)
                if (EasyPermissions.hasPermissions(requireActivity(),*allPermission)) {
                    pictureSelectorSetting()
                } else {
                    EasyPermissions.requestPermissions(
                        PermissionRequest.Builder(
                            this,
                            PERMISSIONS_PHOTO_CODE_0,
                            *allPermission
                        )
                            .setRationale(getString(R.string.view_file_camera_permission))
                            .setPositiveButtonText(getString(R.string.view_module_enter))
                            .setNegativeButtonText(getString(R.string.view_module_cancel))
                            .build()
                    )
                }
            }
            else ->{
                pictureSelectorSetting()
            }
        }
    }

    /**
     * Returns true only when AppTools reports Bluetooth on, BLUETOOTH_CONNECT is held on API 31 or
     * higher, GPS is on when running on API 29, and the BLE feature check passes. Calling it has
     * side effects: it may show prompts or dialogs.
     */
    fun isOpenBlueTooth(): Boolean {
        var bCheckPermission = true
        var bIsGodSystem = true
        val isOpen = AppTools.isOpenBlueTooth()
        // 12版本以上蓝牙权限
        if (Build.VERSION.SDK_INT >= 31) {
            val param = arrayOf(Manifest.permission.BLUETOOTH_CONNECT)
            //检测有无权限
            bCheckPermission = EasyPermissions.hasPermissions(requireActivity(), *param)
            // Runs on every call at API 31 or higher. With the permission held, this launches the
            // system prompt to enable Bluetooth, and without it, the permission request.
            requestPermissionBlueTooth()
        }

        // 29版本需打开GPS
        if (Build.VERSION.SDK_INT == 29 && !AppTools.isOpenGps(requireActivity())) {
            CommAlertDialog.Builder(requireActivity())
                .setTitle(com.android.module_core.R.string.view_wifi_config_reminder)
                .setMessage(com.android.module_core.R.string.view_gps_open)
                .setCenterButton(com.android.module_core.R.string.view_button_i_see) { dialog, _ ->
                    dialog.dismiss()
                    val intent =
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    // Opens the system location settings screen once the dialog is dismissed.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                    startActivity(intent)
                }
                .show()
            bIsGodSystem = false
        }
        //判断是否有蓝牙4.0
        var bIsSupportBLE = false
        // bIsSupportBLE holds true when the device lacks the BLE feature. With no attached
        // activity it stays false and does not block the result.
        if (activity != null && activity!!.packageManager != null) {
            bIsSupportBLE = !activity!!.packageManager
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        }
        //打开蓝牙 权限已允许 GPS已打开 BLE蓝牙可用
        return isOpen && bCheckPermission && bIsGodSystem && !bIsSupportBLE
    }

    /**
     * On grant, EasyPermissions re-runs this method, which then sends the enable-Bluetooth intent.
     * The outcome of that intent returns through onActivityResult under the same code.
     */
    @AfterPermissionGranted(PERMISSIONS_BLUETOOTH_CODE)
    private fun requestPermissionBlueTooth(){
        val param = arrayOf(Manifest.permission.BLUETOOTH_CONNECT)
        if (EasyPermissions.hasPermissions(requireActivity(), *param)) {
            //第一个参数固定写法 表示申请启用蓝牙
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(intent, PERMISSIONS_BLUETOOTH_CODE)
        } else {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(
                    this,
                    PERMISSIONS_BLUETOOTH_CODE,
                    *param
                )
                    .setRationale(R.string.view_connect_bt_noAuth)
                    .setPositiveButtonText(getString(R.string.view_module_enter))
                    .setNegativeButtonText(getString(R.string.view_module_cancel))
                    .build()
            )

        }
    }

    /**
     * The public open and call methods are the intended entry points, since the request methods
     * they wrap are private.
     */
    fun openHeadPhoto(){
        requestPermissionHeadPhoto()
    }

    fun openPhoto(){
        requestPermissionPhoto()
    }

    fun openHeadPhotoCamera(){
        requestPermissionCameraHeadPhoto()
    }

    fun openPhotoCamera(){
        requestPermissionCameraPhoto()
    }

    fun openHeadPhotoAlbum(){
        requestPermissionAlbumHeadPhoto()
    }

    fun openPhotoAlbum(){
        requestPermissionAlbumPhoto()
    }

    /**
     * Null or empty numbers are ignored. Otherwise the number replaces any earlier one in
     * mobileValue before the permission check.
     */
    fun callMobile(mobile: String?) {
        if (TextUtils.isEmpty(mobile)) {
            return
        }
        mobileValue.setLength(0)
        mobileValue.append(mobile)
        requestPermissionCall()
    }

    @AfterPermissionGranted(PERMISSIONS_CALL_CODE)
    private fun requestPermissionCall() {
        val param = arrayOf(Manifest.permission.CALL_PHONE)
        if (EasyPermissions.hasPermissions(requireActivity(), *param)) {
            // The StringBuilder is turned into text inside the string template, giving for example
            // tel:12345 for the number 12345. ACTION_DIAL opens the dialer with the number filled
            // in and does not place the call.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobileValue"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } else {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(
                    this,
                    PERMISSIONS_CALL_CODE,
                    *param
                )
                    .setRationale(getString(R.string.view_camera_permission))
                    .setPositiveButtonText(getString(R.string.view_module_enter))
                    .setNegativeButtonText(getString(R.string.view_module_cancel))
                    .build()
            )
        }
    }


    /**
     * 定位权限
     */
    @AfterPermissionGranted(PERMISSIONS_LOCATION_CODE)
    fun requestPermissionLocation(){
        // Set before the check so that onRequestPermissionsResult can attribute a later denial to
        // this request.
        currentRequestCode = PERMISSIONS_LOCATION_CODE
        // 没有权限申请权限
        val param = arrayOf(
                ACCESS_FINE_LOCATION, // 精确定位权限
                ACCESS_COARSE_LOCATION // 模糊定位权限
            )
        if (EasyPermissions.hasPermissions(requireActivity(),*param)) {
            // Runs synchronously when both location permissions are already held. It also runs
            // when EasyPermissions re-invokes this method after a full grant.
            afterPermissionAccept(currentRequestCode)
        } else {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(
                    this,
                    PERMISSIONS_LOCATION_CODE,
                    *param
                )
                    .setRationale(getString(R.string.view_phone_permission_location))
                    .setPositiveButtonText(getString(R.string.view_module_enter))
                    .setNegativeButtonText(getString(R.string.view_module_cancel))
                    .build()
            )
        }
    }

     /**
      * Does nothing unless the file exists and MediaFileUtil sees a video path. From API 29 (Q)
      * on, it writes through MediaStore, and below that, it copies into the public DCIM folder.
      */
     fun saveVideoToGallery(context: Context, videoFile: File) {
        if(!videoFile.exists() || !MediaFileUtil.isVideoFileType(videoFile.absolutePath)){
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveVideoForAndroidQPlus(context, videoFile)
        }else {
            saveVideoForLegacy(context, videoFile)
        }
    }

    /**
     * Inserts a MediaStore row named after the source file under DCIM, then streams the bytes into
     * it. A null uri or a null stream writes nothing. Any exception is logged and swallowed, so
     * callers learn nothing about failure.
     */
    fun saveVideoForAndroidQPlus(context: Context, sourceFile: File){
        try{
            val resolver = context.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, sourceFile.name)
                // The MIME type is fixed to video/mp4 whatever the file's actual format.
                put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            }

            resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)?.let {uri: Uri ->
                resolver.openOutputStream(uri)?.use { out ->
                    sourceFile.inputStream().use { input ->
                        input.copyTo(out)
                    }
                }
            }


        }catch (e:Exception){
            LogUtil.e("保存出错。。。")
        }

    }

    /**
     * Copies the file into the public DCIM folder, replacing any file with the same name because
     * overwrite is true. It then asks the media scanner to index the copy so that gallery apps
     * list it. Errors are only logged.
     */
    fun saveVideoForLegacy(context: Context, sourceFile: File){

        try{
            val destPath = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), sourceFile.name)
            sourceFile.copyTo(destPath, overwrite = true)

            // 通知媒体库
            MediaScannerConnection.scanFile(
                context,
                arrayOf(destPath.absolutePath),
                arrayOf("video/*"),
                null)
        }catch (e:Exception){
            LogUtil.e("保存出错。。。")
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // EasyPermissions must see the result too. It calls onPermissionsGranted or
        // onPermissionsDenied and, when every permission was granted, re-runs the
        // @AfterPermissionGranted method that matches the code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        // Only the code last set through requestPermissionLocation or requestPermission is
        // reported to subclasses. Results for other codes stop after the EasyPermissions dispatch
        // above.
        if (requestCode == currentRequestCode){
            val deniedArr = mutableListOf<String>()
            for (i in grantResults.indices){
                val result = grantResults[i]
                val permission = permissions[i]
                // Assumes permissions and grantResults have the same length and order, as the
                // platform delivers them.
                if (result != PackageManager.PERMISSION_GRANTED) {
                    deniedArr.add(permission)
                }
            }
            if (deniedArr.size == 0){
                // For the location code, a full grant is reported by the re-run
                // requestPermissionLocation, so it is not reported here as well.
                if (requestCode != PERMISSIONS_LOCATION_CODE || grantResults.isEmpty()) {
                    afterPermissionAccept(currentRequestCode)
                }
            } else {
                // Fires once even if several permissions were refused. Subclasses do not receive
                // which ones.
                afterPermissionDeial(currentRequestCode)
            }
        }
    }

    /**
     * Requests only the permissions not yet granted. For example, with [CAMERA, RECORD_AUDIO] and
     * CAMERA already held, only RECORD_AUDIO is asked for. An empty array, or one where everything
     * is held, reports acceptance synchronously. The code should differ from the companion's
     * annotated codes, or a full grant would also re-run that annotated method.
     */
    open fun requestPermission(permissions:Array<String>, requestCode: Int){
        val needArr = mutableListOf<String>()
        currentRequestCode = requestCode
        for (permission in permissions){
            if (ContextCompat.checkSelfPermission(requireActivity(),permission) != PackageManager.PERMISSION_GRANTED){
                needArr.add(permission)
            }
        }

        if (needArr.isNotEmpty()){
            // The result comes back through onRequestPermissionsResult, where the matching
            // currentRequestCode routes it to the accept or deny hook.
            requestPermissions(needArr.toTypedArray(), requestCode)
        }else{
            afterPermissionAccept(requestCode)
        }
    }

    /** 获取到权限*/
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Only logs. Acting on a grant happens through the annotated re-run or through
        // onRequestPermissionsResult.
        LogUtil.d("onPermissionsGranted...")
    }

    /** 权限被拒绝*/
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Only logs, so a denied photo, call or Bluetooth request has no visible effect beyond not
        // opening anything.
        LogUtil.d("onPermissionsDenied...")
    }
}
