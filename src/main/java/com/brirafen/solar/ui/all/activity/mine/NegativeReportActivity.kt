/*
 * Builds the screen for filing a new device report or editing an existing one: plant, device
 * serial, title, description, notes, a country/province/city location with a free-text address,
 * and attached media, all sent through HistoryListVM.submitWorkOrder. The launch extras choose the
 * mode. A report id loads the saved report and locks the plant and device fields, a
 * WarringListEntity prefills a new report, and no extra opens a blank form. Four sources fill the
 * same six location buffers: the view model's device location, the device's own location after
 * permission, the picker dialog and the loaded report. Each then calls refreshLocationText to
 * redraw the label. Submission first uploads any pending video, one per pass, and then sends the
 * form.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.auto.api.IAutoEntity
import com.brirafen.solar.databinding.ActivityNegativeReportBinding
import com.brirafen.solar.dialog.location.LocationPickerDialog
import com.brirafen.solar.model.entity.FileResponseEntity
import com.brirafen.solar.model.entity.LocationItemEntity
import com.brirafen.solar.model.entity.WarringListEntity
import com.brirafen.solar.util.map.ILatLng
import com.brirafen.solar.vm.HistoryListVM
import app.adapter.MediaSelectAdapter
import app.device2.DeviceNetUtil
import app.download.cache.FileTransfer
import app.download.cache.LocationResolver
import app.download.cache.UserSession
import java.io.File

class NegativeReportActivity : BaseEasyActivity<HistoryListVM, ActivityNegativeReportBinding>(), LocationResolver.LocationCallback {

    /**
     * The two launchers write the extras that initListener and loadReport read back under these
     * keys.
     */
    companion object {
        val reportIdKey: String = "report_id"
        val warringEntityKey: String = "warring_entity"
        /**
         * The entity is only attached when non-null and is read back with getSerializableExtra, so
         * a null entity opens the same blank form as no extra.
         */
        fun startWithEntity(context: Context, entity: WarringListEntity?) {
            val intent = Intent(context, NegativeReportActivity::class.java)
            if (entity != null) {
                intent.putExtra(warringEntityKey, entity)
            }
            context.startActivity(intent)
        }

        /**
         * A null id adds no extra. loadReport and initListener treat a missing or empty id alike,
         * as a new report.
         */
        fun startWithReportId(context: Context, reportId: String? = null) {
            val intent = Intent(context, NegativeReportActivity::class.java)
            if (reportId != null) {
                intent.putExtra(reportIdKey, reportId)
            }
            context.startActivity(intent)
        }
    }

    private val adapter by lazy {
        MediaSelectAdapter(this)
    }

    /**
     * Reused by onEasyScanResult, which clears it before each scan result.
     */
    private val scanBuffer by lazy {
        StringBuffer()
    }

    /**
     * Remaining media slots for the picker. For example, with maxCount 9 and 4 items already
     * added, up to 5 more may be chosen.
     */
    override fun getMaxSelectNum(): Int {
        return adapter.maxCount - adapter.count
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_negative_report
    }

    override fun getViewModelId(): Int {
        return 45
    }

    /**
     * A denial changes nothing, so any location already entered stays as it was.
     */
    override fun afterPermissionDeial(requestCode: Int) {
    }

    /**
     * Only request code 100, sent by the tvPoint click, starts a location lookup. A new
     * LocationResolver is made on each grant and reports back to onLocation, because this activity
     * is its callback.
     */
    override fun afterPermissionAccept(requestCode: Int) {
        if (100 == requestCode) {
            val locationResolver = LocationResolver()
            locationResolver.requestLocation(this)
        }
    }

    private fun requestLocationPermission(requestCode: Int) {
        requestPermission(arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), requestCode)
    }

    /**
     * Callbacks with complete false are ignored. On completion tvPoint becomes the selected mode.
     * Each level is cleared and then refilled only from a non-null entity with non-empty fields,
     * so a missing level ends up empty rather than keeping an older value.
     */
    override fun onLocation(
        currentCountryName: String, currentAdminAreaName: String, currentLocalityName: String, locationAddressValue: String,
        countryEntity: LocationItemEntity?, provinceEntity: LocationItemEntity?, cityEntity: LocationItemEntity?,
        latLng: ILatLng, complete: Boolean
    ) {
        if (complete) {
            baseDataBinding.tvPlantPoint.isSelected = false
            baseDataBinding.tvPoint.isSelected = true
            baseDataBinding.tvPointInput.isSelected = false
            resetLocation()

            countryId.setLength(0)
            this.countryName.setLength(0)
            if (countryEntity != null) {
                if (!TextUtils.isEmpty(countryEntity.id)) {
                    countryId.append(countryEntity.id)
                }
                if (!TextUtils.isEmpty(countryEntity.name)) {
                    this.countryName.append(countryEntity.name)
                }
            }

            provinceId.setLength(0)
            provinceName.setLength(0)
            if (provinceEntity != null) {
                if (!TextUtils.isEmpty(provinceEntity.id)) {
                    provinceId.append(provinceEntity.id)
                }
                if (!TextUtils.isEmpty(provinceEntity.name)) {
                    provinceName.append(provinceEntity.name)
                }
            }

            cityId.setLength(0)
            cityName.setLength(0)
            if (cityEntity != null) {
                if (!TextUtils.isEmpty(cityEntity.id)) {
                    cityId.append(cityEntity.id)
                }
                if (!TextUtils.isEmpty(cityEntity.name)) {
                    cityName.append(cityEntity.name)
                }
            }
            // The address must be set after resetLocation, which blanks evLocation. Swapping the
            // order would erase the new address.
            baseDataBinding.evLocation.setText(AppTools.textNull(locationAddressValue))
            refreshLocationText()
        }
    }

    /**
     * These buffers are the shared location state, changed in place by onLocation, the
     * locationLiveData observer, the picker's onResult and the report-detail observer.
     * refreshLocationText, the picker seed and submit read them.
     */
    private val countryId = StringBuffer()
    private val provinceId = StringBuffer()
    private val cityId = StringBuffer()
    private val countryName = StringBuffer()
    private val provinceName = StringBuffer()
    private val cityName = StringBuffer()

    override fun createInit() {
        setTvTitle(R.string.view_mine_warranty)

        // Media thumbnails are laid out in a vertical grid of three columns.
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager = layoutManager
        baseDataBinding.recyclerView.adapter = adapter

        baseDataBinding.evDevSn.setNextDefaultFlag(false)

        // Clearing the plant also drops the device search scope and the device text, so no device
        // chosen under another plant is left behind.
        baseDataBinding.evPlant.setOnContentDeleteListener {
            baseDataBinding.evDevSn.setSearchText("")
            baseDataBinding.evDevSn.setText("")
        }

        // Choosing a plant limits device search to the chosen item's value and clears any device
        // already typed.
        baseDataBinding.evPlant.setOnChooseItemListener { _, obj ->
            if (obj != null) {
                if (obj is IAutoEntity) {
                    baseDataBinding.evDevSn.setSearchText(obj.getChooseValue())
                    baseDataBinding.evDevSn.setText("")
                }
            }
        }

        // This delivers the device's stored location, requested by loadLocation from the
        // tvPlantPoint click or from the warning prefill. It fills every level from non-empty
        // fields and marks tvPlantPoint as the selected mode.
        baseViewModel.locationLiveData.observe(this) { entity ->
            resetLocation()
            countryId.setLength(0)
            if (!TextUtils.isEmpty(entity.countryId)) {
                countryId.append(entity.countryId)
            }
            countryName.setLength(0)
            if (!TextUtils.isEmpty(entity.countryName)) {
                countryName.append(entity.countryName)
            }
            provinceId.setLength(0)
            if (!TextUtils.isEmpty(entity.provinceId)) {
                provinceId.append(entity.provinceId)
            }
            provinceName.setLength(0)
            if (!TextUtils.isEmpty(entity.provinceName)) {
                provinceName.append(entity.provinceName)
            }
            cityId.setLength(0)
            if (!TextUtils.isEmpty(entity.cityId)) {
                cityId.append(entity.cityId)
            }
            cityName.setLength(0)
            if (!TextUtils.isEmpty(entity.cityName)) {
                cityName.append(entity.cityName)
            }
            baseDataBinding.evLocation.setText(AppTools.textNull(entity.address))
            baseDataBinding.tvPlantPoint.isSelected = true
            baseDataBinding.tvPoint.isSelected = false
            baseDataBinding.tvPointInput.isSelected = false
            refreshLocationText()
        }
        // Runs after the location observer is registered. When a report id is present it adds its
        // own observer before asking for the detail.
        loadReport()
    }

    /**
     * Clears all six buffers, the label and the address field. It leaves the three mode flags
     * alone, so each caller sets them itself.
     */
    fun resetLocation() {
        countryId.setLength(0)
        countryName.setLength(0)
        provinceId.setLength(0)
        provinceName.setLength(0)
        cityId.setLength(0)
        cityName.setLength(0)
        refreshLocationText()
        baseDataBinding.evLocation.setText("")
    }

    /**
     * On a finger lift where isShouldRange returns true for evPlant and evPlant has focus, the
     * plant id, plant text and device text are cleared. The event is always passed on to super
     * afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && MotionEvent.ACTION_UP == ev.action) {
            if (isShouldRange(baseDataBinding.evPlant, ev) && baseDataBinding.evPlant.hasFocus()) {
                baseDataBinding.evPlant.setPlantIDValue("")
                baseDataBinding.evPlant.setText("")
                baseDataBinding.evDevSn.setText("")
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Joins the non-empty names with "/". A slash goes before province and city whenever they are
     * non-empty, so country "A" with city "C" gives "A/C", and province "B" alone gives "/B".
     */
    fun refreshLocationText() {
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(countryName.toString())) {
            builder.append(countryName.toString())
        }
        if (!TextUtils.isEmpty(provinceName.toString())) {
            builder.append("/").append(provinceName.toString())
        }
        if (!TextUtils.isEmpty(cityName.toString())) {
            builder.append("/").append(cityName.toString())
        }
        baseDataBinding.tvChooseLocation.text = builder.toString()
    }

    override fun initListener() {
        // Validation runs first. Submission then goes ahead only when isLoggedIn() returns
        // true, and nothing is shown otherwise.
        baseDataBinding.tvSubmit.setOnClickListener {
            // validateInput shows its own toast on failure, so a blocked submit still tells the
            // user which field is missing.
            if (validateInput()) {
                val isLogin = UserSession.isLoggedIn()
                if (isLogin) {
                    submit()
                }
            }
        }
        val reportId = intent.getStringExtra(reportIdKey)
        baseDataBinding.evValue.addTextChangedListener(valueWatcher)
        baseDataBinding.evNoteValue.addTextChangedListener(noteWatcher)

        // Prefill only happens for a new report. With a non-empty device serial, loadLocation is
        // also asked for, and its answer lands in the locationLiveData observer.
        if (TextUtils.isEmpty(reportId)) {
            val warringEntity = intent.getSerializableExtra(warringEntityKey)
            if (warringEntity != null) {
                if (warringEntity is WarringListEntity) {
                    val plantId: String = AppTools.textNull(warringEntity.plantId)
                    val plantName: String = AppTools.textNull(warringEntity.plantName)
                    baseDataBinding.evPlant.setText(plantName)
                    baseDataBinding.evPlant.setPlantIDValue(plantId)

                    baseDataBinding.evDevSn.setSearchText(plantId)
                    val deviceSn: String = AppTools.textNull(warringEntity.deviceSn)
                    baseDataBinding.evDevSn.setText(deviceSn)
                    if (!TextUtils.isEmpty(deviceSn)) {
                        baseViewModel.loadLocation(baseDataBinding.evDevSn.text.toString())
                    }
                    baseDataBinding.evTitle.setText(warringEntity.faultWarnTitle())
                    val desc = warringEntity.negativeReportContent()
                    baseDataBinding.evValue.setText(desc)
                }
            }
        }
        baseDataBinding.ivScan.setOnClickListener {
            openScan()
        }
        // View type 0 opens the photo/video picker. Any other item opens the preview at that
        // position, with a copy of the adapter's current paths.
        adapter.setOnItemClickListener { position ->
            if (adapter.getItemViewType(position) == 0) {
                openVideoAndPhoto()
            } else {
                val listData = ArrayList<String>()
                listData.addAll(adapter.data)
                PicturePreActivity.start(this@NegativeReportActivity, position, listData)
            }
        }
        // All three location-mode flags start deselected until a source is chosen.
        baseDataBinding.tvPlantPoint.isSelected = false
        baseDataBinding.tvPoint.isSelected = false
        baseDataBinding.tvPointInput.isSelected = false

        // Fetching the device's location needs a serial. Without one, the field's hint is shown as
        // a toast and nothing is requested.
        baseDataBinding.tvPlantPoint.setOnClickListener {
            if (TextUtils.isEmpty(baseDataBinding.evDevSn.text.toString())) {
                ToastUtil.showShort(baseDataBinding.evDevSn.hint.toString())
                return@setOnClickListener
            }
            baseViewModel.loadLocation(baseDataBinding.evDevSn.text.toString())
        }
        baseDataBinding.tvPoint.setOnClickListener {
            // Code 100 must match the check in afterPermissionAccept, or the grant would not start
            // a lookup.
            requestLocationPermission(100)
        }
        // Manual mode clears any earlier location so the user can fill it in through
        // tvChooseLocation and evLocation.
        baseDataBinding.tvPointInput.setOnClickListener {
            resetLocation()
            baseDataBinding.tvPlantPoint.isSelected = false
            baseDataBinding.tvPoint.isSelected = false
            baseDataBinding.tvPointInput.isSelected = true
        }
        baseDataBinding.tvChooseLocation.setOnClickListener {
            // The builder is passed the current ids and names from the buffers along with the
            // result callback.
            LocationPickerDialog.LocationPickerBuilder(this)
                .setTitleRes(R.string.view_plant_info_area)
                .setFirstCode(countryId.toString())
                .setFirstName(countryName.toString())
                .setSecondCode(provinceId.toString())
                .setSecondName(provinceName.toString())
                .setThirdCode(cityId.toString())
                .setThirdName(cityName.toString())
                .setResultCallback(object : LocationPickerDialog.LocationResultCallback {
                    override fun onItemChosen(any: Any?, dialog: DialogInterface?) {
                        val entity = any as LocationItemEntity?
                        onPickDetail(entity, dialog)
                    }

                    // Null arguments leave that level empty. Only the buffers and the label change
                    // here, while evLocation and the mode flags keep their values.
                    override fun onResult(
                        countryId: String?,
                        countryName: String?,
                        provinceId: String?,
                        provinceName: String?,
                        cityId: String?,
                        cityName: String?,
                        level: Int,
                        dialog: DialogInterface?
                    ) {
                        //最终选取的数据回调
                        dialog?.dismiss()

                        this@NegativeReportActivity.countryId.setLength(0)
                        this@NegativeReportActivity.countryName.setLength(0)
                        this@NegativeReportActivity.provinceId.setLength(0)
                        this@NegativeReportActivity.provinceName.setLength(0)
                        this@NegativeReportActivity.cityId.setLength(0)
                        this@NegativeReportActivity.cityName.setLength(0)

                        if (countryId != null) {
                            this@NegativeReportActivity.countryId.append(countryId)
                        }
                        if (countryName != null) {
                            this@NegativeReportActivity.countryName.append(countryName)
                        }
                        if (provinceId != null) {
                            this@NegativeReportActivity.provinceId.append(provinceId)
                        }
                        if (provinceName != null) {
                            this@NegativeReportActivity.provinceName.append(provinceName)
                        }
                        if (cityId != null) {
                            this@NegativeReportActivity.cityId.append(cityId)
                        }
                        if (cityName != null) {
                            this@NegativeReportActivity.cityName.append(cityName)
                        }
                        refreshLocationText()
                    }

                    private fun onPickDetail(entity: LocationItemEntity?, dialog: DialogInterface?) {
                        //当前选中的数据
                    }
                }).load()
        }
    }

    /**
     * With a report id, scanning is hidden and the plant and device fields are disabled, so an
     * edit keeps the same device. The observer is added before loadDetail is called. reportId!!
     * cannot fail, because TextUtils.isEmpty returns true for null.
     */
    fun loadReport() {
        val reportId = intent.getStringExtra(reportIdKey)
        if (!TextUtils.isEmpty(reportId)) {
            baseDataBinding.ivScan.visibility = View.GONE
            baseDataBinding.evDevSn.isEnabled = false
            baseDataBinding.layoutDevSn.isEnabled = false
            baseDataBinding.evPlant.isEnabled = false
            baseDataBinding.layoutPlant.isEnabled = false

            baseViewModel.entityLiveData.observe(this) { reportResultEntity ->
                baseDataBinding.evPlant.setPlantIDValue(reportResultEntity.plantId)
                baseDataBinding.evPlant.setText(AppTools.textNull(reportResultEntity.plantName))
                baseDataBinding.evDevSn.setText(AppTools.textNull(reportResultEntity.deviceSn))
                baseDataBinding.evDevSn.dismissDropDown()

                baseDataBinding.evTitle.setText(AppTools.textNull(reportResultEntity.subject))
                baseDataBinding.evValue.setText(AppTools.textNull(reportResultEntity.description))
                baseDataBinding.evNoteValue.setText(AppTools.textNull(reportResultEntity.notes))
                // Each saved file is added by its URL and then linked to its file id, so getUrls
                // includes it when the report is sent again.
                val list = reportResultEntity.getFedBackFileEntityList()
                list.forEach {
                    adapter.addPath(it.fileUrl)
                    adapter.setUrlIfPresent(it.fileUrl, it.fileId)
                }
                // The saved location replaces whatever was entered before, and no mode flag is
                // selected because none of the three sources supplied it.
                resetLocation()
                countryId.setLength(0)
                if (!TextUtils.isEmpty(reportResultEntity.countryId)) {
                    countryId.append(reportResultEntity.countryId)
                }
                countryName.setLength(0)
                if (!TextUtils.isEmpty(reportResultEntity.countryName)) {
                    countryName.append(reportResultEntity.countryName)
                }
                provinceId.setLength(0)
                if (!TextUtils.isEmpty(reportResultEntity.provinceId)) {
                    provinceId.append(reportResultEntity.provinceId)
                }
                provinceName.setLength(0)
                if (!TextUtils.isEmpty(reportResultEntity.provinceName)) {
                    provinceName.append(reportResultEntity.provinceName)
                }
                cityId.setLength(0)
                if (!TextUtils.isEmpty(reportResultEntity.cityId)) {
                    cityId.append(reportResultEntity.cityId)
                }
                cityName.setLength(0)
                if (!TextUtils.isEmpty(reportResultEntity.cityName)) {
                    cityName.append(reportResultEntity.cityName)
                }
                baseDataBinding.evLocation.setText(AppTools.textNull(reportResultEntity.deviceAddress))
                baseDataBinding.tvPlantPoint.isSelected = false
                baseDataBinding.tvPoint.isSelected = false
                baseDataBinding.tvPointInput.isSelected = false
                refreshLocationText()
            }
            baseViewModel.loadDetail(reportId!!)
        }
    }

    /**
     * Removes the listeners that initListener added to the two text fields.
     */
    override fun onDestroy() {
        super.onDestroy()
        baseDataBinding.evValue.removeTextChangedListener(valueWatcher)
        baseDataBinding.evNoteValue.removeTextChangedListener(noteWatcher)
    }

    /**
     * An empty or null scan result is ignored. Otherwise DeviceNetUtil.getSegment pulls the value
     * out of the code and puts it in the device serial field.
     */
    override fun onEasyScanResult(codeResult: String?) {
        if (!TextUtils.isEmpty(codeResult)) {
            val devSn = DeviceNetUtil.getSegment(codeResult)
            scanBuffer.setLength(0)
            scanBuffer.append(devSn)
            baseDataBinding.evDevSn.setText(scanBuffer.toString())
        }
    }

    /**
     * Checks device serial, title and description in that order. The first empty one shows its own
     * hint as a toast and stops the check. Plant, notes, location and media are not checked.
     */
    fun validateInput(): Boolean {
        if (TextUtils.isEmpty(baseDataBinding.evDevSn.text.toString())) {
            ToastUtil.showShort(baseDataBinding.evDevSn.hint.toString())
            return false
        }
        if (TextUtils.isEmpty(baseDataBinding.evTitle.textValue)) {
            ToastUtil.showLong(baseDataBinding.evTitle.hint.toString())
            return false
        }
        if (TextUtils.isEmpty(baseDataBinding.evValue.text.toString())) {
            ToastUtil.showLong(baseDataBinding.evValue.hint.toString())
            return false
        }
        return true
    }

    /**
     * Each pass uploads at most one path returned by findPendingVideo. Once it returns an empty
     * path, the whole form is sent with the six location buffers and adapter.getUrls(). With two
     * pending videos, that means two uploads and then one submitWorkOrder.
     */
    fun submit() {
        val path = adapter.findPendingVideo()
        if (TextUtils.isEmpty(path)) {
            val reportId = intent.getStringExtra(reportIdKey)
            // reportId is null for a new report and is passed on as is.
            baseViewModel.submitWorkOrder(
                reportId,
                baseDataBinding.evPlant.getPlantId(),
                baseDataBinding.evDevSn.text.toString(),
                baseDataBinding.evTitle.textValue,
                baseDataBinding.evValue.text.toString(),
                baseDataBinding.evNoteValue.text.toString(),
                countryId.toString(),
                countryName.toString(),
                provinceId.toString(),
                provinceName.toString(),
                cityId.toString(),
                cityName.toString(),
                baseDataBinding.evLocation.text.toString(),
                adapter.getUrls()
            )
        } else {
            // upload the pending file first, then try submitting again
            FileTransfer.create().uploadPath(path, object : FileTransfer.UploadListener {
                override fun onUploaded(fileResponseEntity: FileResponseEntity?) {
                    // The uploaded file id is stored against the local path before submit runs
                    // again, so the next pass can move on to the next pending item.
                    adapter.setFileUrlByPath(path, fileResponseEntity!!.fileId)
                    submit()
                }

                // Does nothing, because only single-path uploads start from submit.
                override fun onUploadedList(files: List<*>?) {
                }

            })
        }
    }

    /**
     * Files returned by the picker are added to the adapter, and a null file is skipped.
     */
    override fun upFile(extType: Int, file: File?) {
        if (file != null) {
            adapter.addFile(file)
        }
    }

    /**
     * Shows the placeholder hint only while the description is empty and updates the counter, so
     * 35 characters reads "35/200". The 200 is only displayed here and not enforced.
     */
    private val valueWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(edit: Editable?) {
            baseDataBinding.tvHint.visibility = if (edit != null && edit.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            baseDataBinding.tvCount.text = "${edit?.length}/200"
        }
    }
    /**
     * Does the same for the notes field: the notes hint shows only while it is empty, and its
     * counter reads the current length out of 200.
     */
    private val noteWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(edit: Editable?) {
            baseDataBinding.tvNoteHint.visibility = if (edit != null && edit.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            baseDataBinding.tvNoteCount.text = "${edit?.length}/200"
        }
    }
}
