/*
 * Edits one service record, either as a maintenance report or as a complaint, and saves it through
 * OperationListVM. An int extra picks the form. createInit then fills the form from a serialized
 * OperationListEntity when one is passed. For maintenance it also registers observers on the view
 * model's LiveData lists; each opens a wheel picker and writes the chosen label into a field.
 * initListener wires clicks that ask the view model for those lists, start a code scan, or open
 * the location and date pickers. Values the form does not show (record id, device type value,
 * country and city ids and names, report date) live in private buffers and the calendar; the
 * pickers update them and onSaveClick reads them with the field text once validateForm passes.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityOperationEditBinding
import com.brirafen.solar.dialog.location.LocationPickerDialog
import com.brirafen.solar.model.entity.LocationItemEntity
import com.brirafen.solar.model.entity.OperationListEntity
import com.brirafen.solar.model.entity.SearchSNListEntity
import com.brirafen.solar.ui.rescue.vm.OperationListVM
import app.device2.DeviceNetUtil
import app.download.cache.KeyboardWatcher
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar
import java.util.Date

/**
 * Both forms sit in one layout and share the buffers below, but each form reads only part of them:
 * the complaint form uses the record id and the country buffers, and the maintenance form uses all
 * of them plus calendar.
 */
class OperationEditActivity: BaseEasyActivity<OperationListVM, ActivityOperationEditBinding>() {

    /**
     * Any value other than complaintType takes the maintenance paths in createInit, validateForm
     * and onSaveClick. The report layout, however, is shown only for exactly maintenanceType, so
     * another value hides both layouts.
     */
    private var operationType = OperationListActivity.LAUNCHER.maintenanceType

    /**
     * Country id of the current pick. It is cleared and refilled by initComplaint, initMaintenance
     * and both location pickers, sent on a maintenance save, and handed to tvRepairEngineer as its
     * search text.
     */
    private val countryIdBuffer by lazy {
        StringBuffer()
    }

    /**
     * Country name of the current pick. For maintenance it is joined with cityBuffer to build the
     * tvCountry1 text.
     */
    private val countryNameBuffer by lazy {
        StringBuffer()
    }

    /**
     * City id, set only on the maintenance path (initMaintenance and onCountryClick). It stays an
     * empty string when no city was chosen and is sent as is on save.
     */
    private val cityIdBuffer by lazy {
        StringBuffer()
    }

    /**
     * City name, filled together with cityIdBuffer and sent on a maintenance save even when
     * tvCountry1 does not show it.
     */
    private val cityBuffer by lazy {
        StringBuffer()
    }

    /**
     * Device type value as sent to the view model; tvDeviceType1 shows the matching label.
     * validateTypeSelected requires both to be non-empty before any type-dependent list is loaded.
     */
    private val typeBuffer by lazy {
        StringBuilder()
    }

    /**
     * Record id. It stays empty for a new record, so both save calls then receive an empty id. It
     * is replaced only when the incoming entity has a non-empty id.
     */
    private val idBuffer by lazy {
        StringBuilder()
    }

    /**
     * Starts at the current time and holds the report date. initMaintenance sets it when the
     * stored date parses, and the time picker sets it on confirm. onSaveClick formats it including
     * the time of day.
     */
    private val calendar by lazy {
        Calendar.getInstance()
    }

    override fun createInit() {
        // A missing extra falls back to maintenanceType, so a caller that passes no type gets the
        // maintenance form.
        operationType = intent.getIntExtra(OperationListActivity.LAUNCHER.extraKey, OperationListActivity.LAUNCHER.maintenanceType)
        getBaseDataBinding().layoutReport.visibility = if(OperationListActivity.LAUNCHER.maintenanceType == operationType) { View.VISIBLE } else { View.GONE }
        getBaseDataBinding().layoutComplaint.visibility = if(OperationListActivity.LAUNCHER.complaintType == operationType) { View.VISIBLE } else { View.GONE }
        // The record to edit is read under OperationDetailActivity.entityKey. Null selects the
        // "add" title. A non-null value that is not an OperationListEntity still selects the
        // "edit" title but fills nothing.
        val operationEntity = intent.getSerializableExtra(OperationDetailActivity.entityKey)
        if(OperationListActivity.LAUNCHER.complaintType == operationType) {
            if(null == operationEntity) {
                setTvTitle(R.string.view_service_compain_add)
            } else {
                setTvTitle(R.string.view_service_compain_edit)
                if(operationEntity is OperationListEntity) {
                    initComplaint(operationEntity)
                }
            }
        } else {
            if(null == operationEntity) {
                setTvTitle(R.string.view_service_maintenance_add)
            } else {
                setTvTitle(R.string.view_service_maintenance_edit)
                if(operationEntity is OperationListEntity) {
                    initMaintenance(operationEntity)
                }
            }
            // The focus listeners and every view model observer below are registered only on the
            // maintenance path, because the complaint form opens none of these wheel pickers.
            getBaseDataBinding().tvDevSn1.setOnChooseFocusChangeListener { v, hasFocus ->
                onDevSnFocusChange(v, hasFocus)
            }
            getBaseDataBinding().tvRepairEngineer.setOnChooseFocusChangeListener { v, hasFocus ->
                onRepairEngineerFocusChange(v, hasFocus)
            }
            // Answers onDeviceTypeClick, preselecting the wheel with the stored type value. Unlike
            // the other observers it has no emptiness check, so it opens even for an empty list.
            baseViewModel.productSourceData.observe(this) { entity ->
                ChooseWheelDialog.Builder<Any>(this)
                    .setTvTitle(R.string.view_dev_search_type)
                    .setCyclicWheel(false)
                    .setCurrentValue(typeBuffer.toString())
                    .resetData(entity.dataList)
                    .setChooseItemListener { any, _, dialog ->
                        dialog.dismiss()
                        if(any is ChooseWheelDialog.ItemEntity) {
                            getBaseDataBinding().tvDeviceType1.setText(any.label())
                            // typeBuffer holds the item value and the field holds its label.
                            // Product model, measure and MOS/IGBT lists are loaded with typeBuffer, so
                            // all three are cleared on a new type to drop picks made for the old one.
                            typeBuffer.setLength(0)
                            typeBuffer.append(any.itemValue())
                            clearProductFields()
                        }
                    }
                    .show()
            }
            // Answers onMosIgbtCheckClick. The dialog title reuses the field's hint, and the wheel
            // starts on the field's current text. No group is checked here, so every non-empty
            // typeData emission opens this picker.
            baseViewModel.typeData.observe(this) { entity ->
                if(!entity.isEmpty) {
                    ChooseWheelDialog.Builder<Any>(this)
                        .setTvTitle(getBaseDataBinding().tvMosIgbtModel.hint.toString())
                        .setCyclicWheel(false)
                        .setCurrentValue(getBaseDataBinding().tvMosIgbtModel.text.toString())
                        .resetData(entity.dataList)
                        .setChooseItemListener { any, _, dialog ->
                            dialog.dismiss()
                            if(any is ChooseWheelDialog.ItemEntity) {
                                getBaseDataBinding().tvMosIgbtModel.setText(any.label())
                            }
                        }
                        .show()
                }
            }
            // group 3: country, 0: product model, 2: measure
            baseViewModel.firstGroupData.observe(this) { entity ->
                if(!entity.isEmpty) {
                    // Each branch preselects with the field's current label, so reopening a picker
                    // starts on the last choice. A non-empty list whose group is not one of these
                    // three opens nothing.
                    if(3 == entity.group) {
                        ChooseWheelDialog.Builder<Any>(this)
                            .setTvTitle(R.string.view_mine_parsonal_edit_nation)
                            .setCyclicWheel(false)
                            .setCurrentValue(getBaseDataBinding().tvCountry1.text.toString())
                            .resetData(entity.dataList)
                            .setChooseItemListener { any, _, dialog ->
                                dialog.dismiss()
                                if(any is ChooseWheelDialog.ItemEntity) {
                                    getBaseDataBinding().tvCountry1.setText(any.label())
                                }
                            }
                            .show()
                    } else if(entity.group == 0) {
                        ChooseWheelDialog.Builder<Any>(this)
                            .setTvTitle(R.string.view_service_maintenance_5)
                            .setCyclicWheel(false)
                            .setCurrentValue(getBaseDataBinding().evProductModel.text.toString())
                            .resetData(entity.dataList)
                            .setChooseItemListener { any, _, dialog ->
                                dialog.dismiss()
                                if(any is ChooseWheelDialog.ItemEntity) {
                                    getBaseDataBinding().evProductModel.setText(any.label())
                                }
                            }
                            .show()
                    } else if(2 == entity.group) {
                        ChooseWheelDialog.Builder<Any>(this)
                            .setTvTitle(R.string.view_service_maintenance_12)
                            .setCyclicWheel(false)
                            .setCurrentValue(getBaseDataBinding().tvMeasure1.text.toString())
                            .resetData(entity.dataList)
                            .setChooseItemListener { any, _, dialog ->
                                dialog.dismiss()
                                if(any is ChooseWheelDialog.ItemEntity) {
                                    getBaseDataBinding().tvMeasure1.setText(any.label())
                                }
                            }
                            .show()
                    }
                }
            }
            // group 4: warranty period, 5: insurance
            baseViewModel.secondGroupData.observe(this) { entity ->
                if(!entity.isEmpty && "8" == entity.type) {
                    // Lists whose type is not "8" are dropped before the group is checked,
                    // matching the "8" that onPeriodClick and onInsuranceClick request with.
                    if(4 == entity.group) {
                        ChooseWheelDialog.Builder<Any>(this)
                            .setTvTitle(R.string.view_service_maintenance_17)
                            .setCyclicWheel(false)
                            .setCurrentValue(getBaseDataBinding().tvPeriod1.text.toString())
                            .resetData(entity.dataList)
                            .setChooseItemListener { any, _, dialog ->
                                dialog.dismiss()
                                if(any is ChooseWheelDialog.ItemEntity) {
                                    getBaseDataBinding().tvPeriod1.setText(any.label())
                                }
                            }
                            .show()
                    } else if(5 == entity.group) {
                        ChooseWheelDialog.Builder<Any>(this)
                            .setTvTitle(R.string.view_service_maintenance_18)
                            .setCyclicWheel(false)
                            .setCurrentValue(getBaseDataBinding().evInsurance1.text.toString())
                            .resetData(entity.dataList)
                            .setChooseItemListener { any, _, dialog ->
                                dialog.dismiss()
                                if(any is ChooseWheelDialog.ItemEntity) {
                                    getBaseDataBinding().evInsurance1.setText(any.label())
                                }
                            }
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Scrolls smoothly to the scroll content's first-child height minus the engineer field's
     * height, clamped at zero, which brings the view toward its bottom. For example, content of
     * 2400 px and a field of 120 px scroll to 2280, and a field taller than the content gives 0.
     */
    private fun onRepairEngineerFocusChange(v: View, hasFocus: Boolean) {
        if(hasFocus) {
            val currentY = getBaseDataBinding().tvRepairEngineer.height
            val oldScrollY = getBaseDataBinding().operationLayout.getChildAt(0).height - currentY
            val scrollY = oldScrollY.coerceAtLeast(0)
            getBaseDataBinding().operationLayout.smoothScrollTo(0,scrollY)
        }
    }

    /**
     * Jumps without animation to half the window height whenever the serial field gains focus,
     * wherever the field sits. For example, a 2400 px window scrolls to 1200.
     */
    private fun onDevSnFocusChange(v: View, hasFocus: Boolean) {
        if(hasFocus) {
            val halfScreenHeight = DisplayUtil.getWindowHeight(this) / 2
            getBaseDataBinding().operationLayout.scrollTo(0, halfScreenHeight)
        }
    }

    /**
     * Fills the complaint form. The country id and name are cleared first, so an empty value in
     * the entity leaves them empty instead of keeping an earlier pick. The id buffer keeps its old
     * content when the entity id is empty.
     */
    private fun initComplaint(entity: OperationListEntity) {
        val founder = AppTools.textNull(entity.id)
        if(!TextUtils.isEmpty(founder)) {
            idBuffer.setLength(0)
            idBuffer.append(founder)
        }
        getBaseDataBinding().tvDevSn2.setText(AppTools.textNull(entity.deviceSn))
        getBaseDataBinding().tvDeviceModel2.setText(AppTools.textNull(entity.deviceModel))
        countryIdBuffer.setLength(0)
        countryNameBuffer.setLength(0)
        if(!TextUtils.isEmpty(entity.countryId)) {
            countryIdBuffer.append(entity.countryId)
        }
        if(!TextUtils.isEmpty(entity.countryName)) {
            countryNameBuffer.append(entity.countryName)
        }
        getBaseDataBinding().tvCountry2.setText(countryNameBuffer.toString())
        getBaseDataBinding().tvDesc2.setText(AppTools.textNull(entity.faultDesc))
        getBaseDataBinding().tvPlate2.setText(AppTools.textNull(entity.damagePcb))
        getBaseDataBinding().tvElement2.setText(AppTools.textNull(entity.componentOrTypeNo))
        getBaseDataBinding().tvNumber2.setText(AppTools.textNull(entity.newNo))
        getBaseDataBinding().tvNote2.setText(AppTools.textNull(entity.notes))
    }

    /**
     * Fills the report form from an existing record. Location buffers are cleared before
     * refilling, for the same reason as in initComplaint.
     */
    private fun initMaintenance(entity: OperationListEntity) {
        val founder = AppTools.textNull(entity.id)
        if(!TextUtils.isEmpty(founder)) {
            idBuffer.setLength(0)
            idBuffer.append(founder)
        }
        // The type value and its label are set only as a pair, so this path never leaves
        // validateTypeSelected with one of them empty and the other set.
        if(!TextUtils.isEmpty(entity.type) && !TextUtils.isEmpty(entity.typeShowName)) {
            typeBuffer.setLength(0)
            typeBuffer.append(AppTools.textNull(entity.type))
            getBaseDataBinding().tvDeviceType1.setText(AppTools.textNullValue(entity.typeShowName))
        }
        // A result of 0 or less leaves calendar at the current time and tvCalendar1 empty, so
        // validateForm will ask for a date before saving.
        val timeMills = AppTools.parseSimpleToDate(entity.dateTime)
        if(timeMills > 0) {
            calendar.timeInMillis = timeMills
            getBaseDataBinding().tvCalendar1.setText(AppTools.parseConciseDate(calendar.timeInMillis, "yyyy-MM-dd"))
        }
        getBaseDataBinding().tvRepairNo.setText(AppTools.textNull(entity.repairNo))
        getBaseDataBinding().tvCustomerName.setText(AppTools.textNull(entity.customerName))
        getBaseDataBinding().tvCustomerPhone.setText(AppTools.textNull(entity.customerPhone))
        countryIdBuffer.setLength(0)
        countryNameBuffer.setLength(0)
        cityIdBuffer.setLength(0)
        cityBuffer.setLength(0)
        // Builds the tvCountry1 text. The city follows a "/" only when a country name is present:
        // country "A" with city "B" shows "A/B", while a city with no country shows nothing,
        // though cityBuffer still holds it for saving.
        val buffer = StringBuilder()
        if(!TextUtils.isEmpty(entity.countryId)) {
            countryIdBuffer.append(entity.countryId)
        }
        if(!TextUtils.isEmpty(entity.countryName)) {
            countryNameBuffer.append(entity.countryName)
            buffer.append(countryNameBuffer.toString())
        }
        if(!TextUtils.isEmpty(entity.cityId)) {
            cityIdBuffer.append(entity.cityId)
        }
        if(!TextUtils.isEmpty(entity.city)) {
            cityBuffer.append(entity.city)
            if(!TextUtils.isEmpty(buffer.toString())) {
                buffer.append("/")
                buffer.append(cityBuffer.toString())
            }
        }
        // Gives the country id to the engineer field as search text, the same as onCountryClick
        // does after a new pick.
        getBaseDataBinding().tvRepairEngineer.setSearchText(countryIdBuffer.toString())
        getBaseDataBinding().tvCountry1.setText(buffer.toString())
        getBaseDataBinding().evProductModel.setText(AppTools.textNull(entity.productModel))
        getBaseDataBinding().tvDevSn1.setText(AppTools.textNull(entity.deviceSn))
        getBaseDataBinding().tvDesc1.setText(AppTools.textNull(entity.faultDesc))
        getBaseDataBinding().tvPlate1.setText(AppTools.textNull(entity.faultBoard))
        getBaseDataBinding().tvElement1.setText(AppTools.textNull(entity.damagedComponent))
        getBaseDataBinding().tvMeasure1.setText(AppTools.textNull(entity.solution))
        getBaseDataBinding().tvRepairEngineer.setText(AppTools.textNull(entity.repairEngineer))
        getBaseDataBinding().tvMosIgbtModel.setText(AppTools.textNull(entity.mosIgbtModel))
        getBaseDataBinding().tvPeriod1.setText(AppTools.textNull(entity.warrantyPeriod))
        getBaseDataBinding().evInsurance1.setText(AppTools.textNull(entity.withoutWarranty))
        getBaseDataBinding().tvChargeAmount.setText(AppTools.textNull(entity.chargeAmount))
        getBaseDataBinding().tvNote1.setText(AppTools.textNull(entity.remark))
    }

    /**
     * Requests the product source list with code 7. The result arrives in the productSourceData
     * observer in createInit, which exists only for the maintenance form.
     */
    private fun onDeviceTypeClick(view: View) {
        baseViewModel.loadProductSources(7)
    }

    /**
     * Opens a date-only picker showing just the year, month and day columns. It starts on
     * calendar's value and is limited to the last 100 years up to now, so a future date cannot be
     * chosen. On confirm, calendar takes the date and tvCalendar1 shows it as yyyy-MM-dd; a null
     * date rewrites the field from calendar's existing value.
     */
    private fun showTimePicker() {
        val startTime = Calendar.getInstance()
        startTime.add(Calendar.YEAR, -100)
        TimePickerBuilder(this, object : OnTimeSelectListener {

            override fun onTimeSelect(date: Date?, v: View?) {
                if(null != date) {
                    calendar.setTime(date)
                }
                getBaseDataBinding().tvCalendar1.text = AppTools.parseConciseDate(calendar.timeInMillis, "yyyy-MM-dd")
            }

        }).setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText(getString(R.string.view_module_cancel))
            .setSubmitText(getString(R.string.view_module_enter))
            .setContentTextSize(14)
            .setLineSpacingMultiplier(2.5f)
            .setContentTextSize(14)
            .setTitleText(getString(R.string.view_check_time))
            .setTitleSize(15)
            .setOutSideCancelable(true)
            .setCyclic(false)
            .setDividerColor(Color.BLACK)
            .setTitleColor(Color.BLACK)
            .setCancelColor(Color.BLACK)
            .setTitleBgColor(0)
            .setSubmitColor(getColor(R.color.baseAppColor))
            .setBgColor(Color.WHITE)
            .setDate(calendar)
            .setRangeDate(startTime, Calendar.getInstance())
            .setLabel(getString(R.string.view_time_year), getString(R.string.view_time_month), getString(R.string.view_time_day), "", "", "")
            .setCenterLabel(false)
            .setDialog(false)
            .build()
            .show()
    }

    private fun onCalendarClick(view: View?) {
        showTimePicker()
    }


    /**
     * Opens a two-level location picker (country, then city) for the maintenance form, preselected
     * from the four buffers so it reopens on the previous choice.
     */
    private fun onCountryClick(view: View?) {
        LocationPickerDialog.LocationPickerBuilder(this)
            .setTitleRes(R.string.view_mine_parsonal_edit_nation)
            .setLevel(2)
            .setFirstCode(countryIdBuffer.toString())
            .setFirstName(countryNameBuffer.toString())
            .setSecondCode(cityIdBuffer.toString())
            .setSecondName(cityBuffer.toString())
            .setResultCallback(object : LocationPickerDialog.LocationResultCallback {

                // All four buffers are cleared before refilling, so a null part from the picker
                // wipes the earlier value. The country name is shown only when both its id and
                // name are set, and "/city" only when the city id and name are set. Ids 10 and 20
                // with names A and B give "A/B", and a city without a country gives "/B".
                override fun onResult(countryId: String?, countryName: String?, cityId: String?, cityName: String?, districtId: String?, districtName: String?, level: Int, mDialog: DialogInterface?) {
                    if(null != mDialog) {
                        mDialog.dismiss()
                    }
                    countryIdBuffer.setLength(0)
                    countryNameBuffer.setLength(0)
                    cityIdBuffer.setLength(0)
                    cityBuffer.setLength(0)
                    if(null != countryId) {
                        countryIdBuffer.append(countryId)
                    }
                    if(null != countryName) {
                        countryNameBuffer.append(countryName)
                    }
                    if(null != cityId) {
                        cityIdBuffer.append(cityId)
                    }
                    if(null != cityName) {
                        cityBuffer.append(cityName)
                    }
                    getBaseDataBinding().tvRepairEngineer.setSearchText(countryIdBuffer.toString())
                    val buffer = StringBuffer()
                    if(countryIdBuffer.isNotEmpty() && countryNameBuffer.isNotEmpty()) {
                        buffer.append(countryNameBuffer.toString())
                    }
                    if(cityIdBuffer.isNotEmpty() && cityBuffer.isNotEmpty()) {
                        buffer.append("/")
                        buffer.append(cityBuffer.toString())
                    }
                    getBaseDataBinding().tvCountry1.setText(buffer.toString())
                }

                // Choosing a single item only closes the dialog; the buffers and tvCountry1 change
                // only through onResult.
                override fun onItemChosen(`object`: Any?, mDialog: DialogInterface?) {
                    onLocationDismissed(`object` as LocationItemEntity?, mDialog)
                }

                private fun onLocationDismissed(`object`: LocationItemEntity?, mDialog: DialogInterface?) {
                    if(null != mDialog) {
                        mDialog.dismiss()
                    }
                }

            }).load()
    }


    /**
     * The product model list depends on the device type value, so the type is checked first. The
     * group 0 answer is handled by the firstGroupData observer.
     */
    private fun onProductModelCheckClick(view: View?) {
        if(validateTypeSelected()) {
            baseViewModel.loadFirstGroup(typeBuffer.toString(), 0)
        }
    }

    /**
     * The measure list is group 2 for the current type, answered by the firstGroupData observer.
     */
    private fun onMeasureClick(view: View?) {
        if(validateTypeSelected()) {
            baseViewModel.loadFirstGroup(typeBuffer.toString(), 2)
        }
    }

    /**
     * The warranty period and insurance lists do not depend on the device type, so no type check
     * runs. Both request with type "8", which the secondGroupData observer requires.
     */
    private fun onPeriodClick(view: View?) {
        baseViewModel.loadSecondGroup("8", 4)
    }

    private fun onInsuranceClick(view: View?) {
        baseViewModel.loadSecondGroup("8", 5)
    }

    /**
     * The MOS/IGBT list is requested with code 6 and the current type value; the answer goes to
     * the typeData observer.
     */
    private fun onMosIgbtCheckClick(view: View?) {
        if(validateTypeSelected()) {
            baseViewModel.loadTypeGroup(typeBuffer.toString(), 6)
        }
    }

    /**
     * Returns true only when both the tvDeviceType1 label and the typeBuffer value are non-empty.
     * Otherwise it shows the type field's hint as a toast and returns false; the first failing
     * check decides.
     */
    private fun validateTypeSelected() : Boolean {
        return when {
            TextUtils.isEmpty(getBaseDataBinding().tvDeviceType1.text.toString()) -> {
                ToastUtil.showShort(getBaseDataBinding().tvDeviceType1.hint.toString())
                false
            }
            TextUtils.isEmpty(typeBuffer.toString()) -> {
                ToastUtil.showShort(getBaseDataBinding().tvDeviceType1.hint.toString())
                false
            }
            else -> { true }
        }
    }

    // 1000: report device SN, 1001: complaint device SN, 1002: plate code
    private var scanTarget = -1

    /**
     * Each scan button records its target before openScan, so onEasyScanResult knows which field
     * to fill. Only the last button pressed counts.
     */
    private fun onScanClick(view: View?) {
        scanTarget = 1000
        openScan()
    }

    private fun onScanClick2(view: View?) {
        scanTarget = 1001
        openScan()
    }

    private fun onPlateScanClick(view: View?) {
        scanTarget = 1002
        openScan()
    }

    /**
     * Serial scans pass through DeviceNetUtil.getSegment and then textNull; a plate scan stores
     * the scanned text through textNull only. scanTarget is not reset afterwards, so a later
     * result goes to the same field, and with the initial -1 nothing is written.
     */
    override fun onEasyScanResult(codeResult: String?) {
        if(1000 == scanTarget) {
            val deviceSN = AppTools.textNull(DeviceNetUtil.getSegment(codeResult))
            getBaseDataBinding().tvDevSn1.setText(deviceSN)
        } else if(1001 == scanTarget) {
            val deviceSN = AppTools.textNull(DeviceNetUtil.getSegment(codeResult))
            getBaseDataBinding().tvDevSn2.setText(deviceSN)
        } else if(1002 == scanTarget) {
            getBaseDataBinding().tvPlate1.setText(AppTools.textNull(codeResult))
        }
    }

    /**
     * Opens the complaint form's country picker, preselected with only the country id and name,
     * through loadWithPreselect. The pick is applied in onItemChosen, and onResult does nothing.
     */
    private fun onCountry2Click(view: View?) {
        LocationPickerDialog.LocationPickerBuilder(this)
            .setFirstCode(countryIdBuffer.toString())
            .setFirstName(countryNameBuffer.toString())
            .setResultCallback(object : LocationPickerDialog.LocationResultCallback {

                override fun onResult(countryId: String?, countryName: String?, cityId: String?, cityName: String?, districtId: String?, districtName: String?, level: Int, mDialog: DialogInterface?
                ) {

                }

                override fun onItemChosen(`object`: Any?, mDialog: DialogInterface?) {
                    onLocationPicked(`object` as LocationItemEntity?, mDialog)
                }

                // Clears the country id and name, then copies whichever of the item's id and name
                // are non-null. The city buffers are left untouched because the complaint form
                // never uses them. tvCountry2 shows the name, and onSaveClick sends that text.
                private fun onLocationPicked(`object`: LocationItemEntity?, mDialog: DialogInterface?) {
                    if(null != mDialog) {
                        mDialog.dismiss()
                    }
                    countryIdBuffer.setLength(0)
                    countryNameBuffer.setLength(0)
                    if(null != `object`) {
                        if(null != `object`.id) {
                            countryIdBuffer.append(`object`.id)
                        }
                    }
                    if(null != `object`) {
                        if(null != `object`.name) {
                            countryNameBuffer.append(`object`.name)
                        }
                    }
                    getBaseDataBinding().tvCountry2.setText(AppTools.textNull(`object`?.name))
                }

            })
            .loadWithPreselect()
    }

    /**
     * Saves only after validateForm passes. Maintenance sends the buffers, the field text and
     * calendar formatted as yyyy-MM-dd HH:mm:ss to updateRepairRecord. A complaint sends the
     * tvCountry2 text rather than countryIdBuffer to submitRepairRecord. Both calls receive
     * idBuffer, which is empty for a new record.
     */
    private fun onSaveClick(view: View?) {
        if(validateForm()) {
            if(OperationListActivity.LAUNCHER.maintenanceType == operationType) {
                val dateTime = AppTools.parseConciseDate(calendar.timeInMillis, "yyyy-MM-dd HH:mm:ss")
                baseViewModel.updateRepairRecord(
                    idBuffer.toString(), typeBuffer.toString(), dateTime,
                    getBaseDataBinding().tvRepairNo.textValue, getBaseDataBinding().tvCustomerName.textValue, getBaseDataBinding().tvCustomerPhone.textValue,
                    countryIdBuffer.toString(), countryNameBuffer.toString(), cityIdBuffer.toString(), cityBuffer.toString(),
                    getBaseDataBinding().evProductModel.text.toString(), getBaseDataBinding().tvDevSn1.text.toString(),
                    getBaseDataBinding().tvDesc1.text.toString(), getBaseDataBinding().tvPlate1.text.toString(), getBaseDataBinding().tvElement1.textValue,
                    getBaseDataBinding().tvMeasure1.text.toString(), getBaseDataBinding().tvRepairEngineer.text.toString(), getBaseDataBinding().tvMosIgbtModel.textValue,
                    getBaseDataBinding().tvPeriod1.text.toString(), getBaseDataBinding().evInsurance1.text.toString(), getBaseDataBinding().tvChargeAmount.textValue, getBaseDataBinding().tvNote1.text.toString()
                )
            } else {
                baseViewModel.submitRepairRecord(idBuffer.toString(), getBaseDataBinding().tvDevSn2.text.toString(), getBaseDataBinding().tvDeviceModel2.text.toString(),
                    getBaseDataBinding().tvCountry2.text.toString(), getBaseDataBinding().tvDesc2.text.toString(), getBaseDataBinding().tvPlate2.textValue,
                    getBaseDataBinding().tvElement2.textValue, getBaseDataBinding().tvNumber2.textValue, getBaseDataBinding().tvNote2.text.toString()
                )
            }
        }
    }

    /**
     * The first empty required field in top-down order shows its hint as a toast and stops the
     * check, so one message appears at a time. The maintenance form requires type, date, country,
     * product model, serial, description, plate, element and measure; other fields may stay empty.
     * The complaint form requires serial, device model, plate, element and number, while its
     * country, description and note are optional.
     */
    private fun validateForm(): Boolean {
        if(OperationListActivity.LAUNCHER.maintenanceType == operationType) {
            when {
                TextUtils.isEmpty(getBaseDataBinding().tvDeviceType1.text.toString()) -> {
                    ToastUtil.showShort(getBaseDataBinding().tvDeviceType1.hint.toString())
                    return false
                }
                TextUtils.isEmpty(getBaseDataBinding().tvCalendar1.text.toString()) -> {
                    ToastUtil.showShort(getBaseDataBinding().tvCalendar1.hint.toString())
                    return false
                }
                TextUtils.isEmpty(getBaseDataBinding().tvCountry1.text.toString()) -> {
                    ToastUtil.showShort(getBaseDataBinding().tvCountry1.hint.toString())
                    return false
                }
                TextUtils.isEmpty(getBaseDataBinding().evProductModel.text.toString()) -> {
                    ToastUtil.showShort(getBaseDataBinding().evProductModel.hint.toString())
                    return false
                }
                TextUtils.isEmpty(getBaseDataBinding().tvDevSn1.text.toString()) -> {
                    ToastUtil.showShort(getBaseDataBinding().tvDevSn1.hint.toString())
                    return false
                }
                TextUtils.isEmpty(getBaseDataBinding().tvDesc1.text.toString()) -> {
                    ToastUtil.showShort(getBaseDataBinding().tvDesc1.hint.toString())
                    return false
                }
                TextUtils.isEmpty(getBaseDataBinding().tvPlate1.text.toString()) -> {
                    ToastUtil.showShort(getBaseDataBinding().tvPlate1.hint.toString())
                    return false
                }
                TextUtils.isEmpty(getBaseDataBinding().tvElement1.textValue) -> {
                    ToastUtil.showShort(getBaseDataBinding().tvElement1.hint.toString())
                    return false
                }
                TextUtils.isEmpty(getBaseDataBinding().tvMeasure1.text.toString()) -> {
                    ToastUtil.showShort(getBaseDataBinding().tvMeasure1.hint.toString())
                    return false
                }

            }
        } else {
            when {
                TextUtils.isEmpty(getBaseDataBinding().tvDevSn2.text.toString()) -> {
                    ToastUtil.showShort(getBaseDataBinding().tvDevSn2.hint.toString())
                    return false
                }
                TextUtils.isEmpty(getBaseDataBinding().tvDeviceModel2.text.toString()) -> {
                    ToastUtil.showShort(getBaseDataBinding().tvDeviceModel2.hint.toString())
                    return false
                }
                TextUtils.isEmpty(getBaseDataBinding().tvPlate2.textValue) -> {
                    ToastUtil.showShort(getBaseDataBinding().tvPlate2.hint.toString())
                    return false
                }
                TextUtils.isEmpty(getBaseDataBinding().tvElement2.textValue) -> {
                    ToastUtil.showShort(getBaseDataBinding().tvElement2.hint.toString())
                    return false
                }
                TextUtils.isEmpty(getBaseDataBinding().tvNumber2.textValue) -> {
                    ToastUtil.showShort(getBaseDataBinding().tvNumber2.hint.toString())
                    return false
                }
            }
        }
        return true
    }

    /**
     * Runs when an entry is chosen from tvDevSn2's list. A SearchSNListEntity fills the device
     * model field from its deviceModel; any other item type is ignored.
     */
    private fun onDeviceModelPicked(position: Int, `object`: Any?) {
        if(`object` is SearchSNListEntity) {
            val deviceModel = AppTools.textNull(`object`.deviceModel)
            getBaseDataBinding().tvDeviceModel2.setText(deviceModel)
        }
    }

    private fun clearProductFields() {
        getBaseDataBinding().evProductModel.setText("")
        getBaseDataBinding().tvMeasure1.setText("")
        getBaseDataBinding().tvMosIgbtModel.setText("")
    }

    /**
     * Listeners for both forms are attached whatever operationType is, but the wheel-picker clicks
     * only produce a dialog on the maintenance path, where the observers exist.
     */
    override fun initListener() {
        setRightTextColor(R.color.baseAppColor)
        setRightText(R.string.view_device_detail_nick_save) { onSaveClick(it) }
        getBaseDataBinding().tvDevSn2.setOnChooseItemListener { position, `object` -> onDeviceModelPicked(position, `object`) }
        getBaseDataBinding().tvDeviceType1.setOnClickListener { onDeviceTypeClick(it) }
        getBaseDataBinding().tvCalendar1.setOnClickListener { onCalendarClick(it) }
        getBaseDataBinding().tvCountry1.setOnClickListener { onCountryClick(it) }
        getBaseDataBinding().tvProductModel1.setOnClickListener { onProductModelCheckClick(it) }
        getBaseDataBinding().tvMeasure1.setOnClickListener { onMeasureClick(it) }
        getBaseDataBinding().tvPeriod1.setOnClickListener { onPeriodClick(it) }
        getBaseDataBinding().tvInsurance1.setOnClickListener { onInsuranceClick(it) }
        getBaseDataBinding().tvMosIgbtModelCheck.setOnClickListener { onMosIgbtCheckClick(it) }
        getBaseDataBinding().ivScan.setOnClickListener { onScanClick(it) }
        getBaseDataBinding().ivScan2.setOnClickListener { onScanClick2(it) }
        getBaseDataBinding().ivPlateScan.setOnClickListener { onPlateScanClick(it) }

        getBaseDataBinding().tvCountry2.setOnClickListener { onCountry2Click(it) }

        // Sets both spacer views to the reported keyboard height with wrap-content width, padding
        // the bottom of each form by that amount. One params object is shared by the two views.
        KeyboardWatcher(this).attach().setListener(object : KeyboardWatcher.KeyboardListener{
            override fun onHeightChanged(height: Int) {
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
                getBaseDataBinding().viewHeight1.layoutParams = params
                getBaseDataBinding().viewHeight2.layoutParams = params
            }
        })
        getBaseDataBinding().tvDevSn1.setNextDefaultFlag(false)
        getBaseDataBinding().tvDevSn2.setNextDefaultFlag(false)
        // One watcher serves all four text fields. The counters are seeded just below, because the
        // watcher runs only on later changes and initComplaint or initMaintenance may already have
        // filled the fields.
        getBaseDataBinding().tvDesc1.addTextChangedListener(countTextWatcher)
        getBaseDataBinding().tvDesc2.addTextChangedListener(countTextWatcher)
        getBaseDataBinding().tvNote1.addTextChangedListener(countTextWatcher)
        getBaseDataBinding().tvNote2.addTextChangedListener(countTextWatcher)
        getBaseDataBinding().tvDesc1Count.text = "${getBaseDataBinding().tvDesc1.text.length}/300"
        getBaseDataBinding().tvDesc2Count.text = "${getBaseDataBinding().tvDesc2.text.length}/300"
        getBaseDataBinding().tvNote1Count.text = "${getBaseDataBinding().tvNote1.text.length}/300"
        getBaseDataBinding().tvNote2Count.text = "${getBaseDataBinding().tvNote2.text.length}/300"
    }

    /**
     * Detaches the shared counter watcher from the four fields after the base class teardown.
     */
    public override fun onDestroy() {
        super.onDestroy()
        getBaseDataBinding().tvDesc1.removeTextChangedListener(countTextWatcher)
        getBaseDataBinding().tvDesc2.removeTextChangedListener(countTextWatcher)
        getBaseDataBinding().tvNote1.removeTextChangedListener(countTextWatcher)
        getBaseDataBinding().tvNote2.removeTextChangedListener(countTextWatcher)
    }

    override fun getViewModelId(): Int {
        return 46
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_operation_edit
    }

    /**
     * Refreshes all four counters after any change, since it cannot tell which field changed. For
     * example, typing 12 characters into tvDesc1 shows "12/300". The 300 here is only displayed;
     * this code enforces no limit.
     */
    private val countTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            getBaseDataBinding().tvDesc1Count.text = "${getBaseDataBinding().tvDesc1.text.length}/300"
            getBaseDataBinding().tvDesc2Count.text = "${getBaseDataBinding().tvDesc2.text.length}/300"
            getBaseDataBinding().tvNote1Count.text = "${getBaseDataBinding().tvNote1.text.length}/300"
            getBaseDataBinding().tvNote2Count.text = "${getBaseDataBinding().tvNote2.text.length}/300"
        }
    }

    companion object {

        private const val EXTRA_OPERATION_KEY = "operation_entity"

        val extraKey: String
            get() = EXTRA_OPERATION_KEY

        /**
         * Puts the type under OperationListActivity.LAUNCHER.extraKey and the entity under this
         * class's extraKey. The defaults open an empty maintenance record.
         */
        fun start(context: Context, operationType: Int = OperationListActivity.LAUNCHER.maintenanceType, entity: OperationListEntity? = null) {
            val intent = Intent(context, OperationEditActivity::class.java)
            intent.putExtra(OperationListActivity.LAUNCHER.extraKey, operationType)
            intent.putExtra(extraKey, entity)
            context.startActivity(intent)
        }
    }

}
