/*
 * Runs a plant information form that either creates a plant for a given or logged-in owner, or
 * edits an existing plant, and hands all field values to PlantManagerVM.savePlant. The host sets
 * userId and plantId first; createInit then chooses which record to load and wires the LiveData
 * observers. showPlant and the pickers fill the labels and the StringBuffer fields. The location,
 * time zone and currency pickers write back through small nested listener classes that hold the
 * fragment, and save reads everything back from the views, the buffers, calendar and plantEntity.
 */
package app.plant

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.android.module_core.base.BaseFragment
import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.FragmentPlantBuildInfoBinding
import com.brirafen.solar.dialog.location.LocationPickerDialog
import com.brirafen.solar.model.entity.ElectricityEntityEntity
import com.brirafen.solar.model.entity.LocationItemEntity
import com.brirafen.solar.model.entity.TerminalUserListEntity
import com.brirafen.solar.model.entity.TimeZoneEntity
import com.brirafen.solar.model.entity.UserDetailEntity
import com.brirafen.solar.ui.rescue.activity.PlantBuildEditActivity
import com.brirafen.solar.ui.user.vm.PlantManagerVM
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PlantBaseInfoFragment : BaseFragment<PlantManagerVM, FragmentPlantBuildInfoBinding>() {

    /**
     * Holds the date shown in tvTime. It starts as today until showPlant or the date picker
     * replaces it, and save sends its timeInMillis.
     */
    private val calendar: Calendar by lazy {
        Calendar.getInstance()
    }
    /**
     * Holds the currency that save sends. showPlant, the currency list dialog and a location pick
     * with a currency each clear and refill it, and every write is followed by copying it into
     * tvCurrency.
     */
    val currencyBuffer: StringBuffer by lazy {
        StringBuffer()
    }
    private val timezoneBuffer: StringBuffer by lazy {
        StringBuffer()
    }
    /**
     * The location buffers hold ids and names in pairs. showPlant puts countryId/countryName in
     * countryBuffer/regionBuffer, provinceId/provinceName in stateBuffer/cityBuffer, and
     * cityId/cityName in districtBuffer/streetBuffer. onResult refills each buffer from the picker
     * argument of the same name.
     */
    private val countryBuffer: StringBuffer by lazy {
        StringBuffer()
    }
    private val regionBuffer: StringBuffer by lazy {
        StringBuffer()
    }
    private val cityBuffer: StringBuffer by lazy {
        StringBuffer()
    }
    private val stateBuffer: StringBuffer by lazy {
        StringBuffer()
    }
    private val streetBuffer: StringBuffer by lazy {
        StringBuffer()
    }
    private val districtBuffer: StringBuffer by lazy {
        StringBuffer()
    }
    private val nameBuffer: StringBuffer by lazy {
        StringBuffer()
    }

    // Owner of a new plant (empty: the logged-in user) and the plant being edited (empty: create).
    private var userId: String? = null
    private var plantId: String? = null

    // Values of an edited plant that this form shows but does not change.
    private var plantEntity: ElectricityEntityEntity? = null

    /**
     * Shows the chosen owner's name, phone and email. createInit reads userId only once to decide
     * whether to load the logged-in user, so this must run before createInit for that load to be
     * skipped.
     */
    fun setUserId(userId: String?, user: TerminalUserListEntity?) {
        this.userId = userId
        baseDataBinding.tvUser.text = AppTools.textNull(user?.realName)
        baseDataBinding.tvMobile.text = AppTools.textNull(user?.phone)
        baseDataBinding.tvEmail.text = AppTools.textNull(user?.email)
    }

    /**
     * A non-empty id seen by createInit makes the form load and show that plant instead of
     * starting blank. save passes the id back unchanged.
     */
    fun setPlantId(plantId: String?) {
        this.plantId = plantId
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_plant_build_info
    }

    override fun getViewModelId(): Int {
        return 52
    }

    /**
     * A plant needs a name before it can be saved.
     */
    fun canEnter(): Boolean {
        // The text is trimmed first, so a name made only of spaces counts as empty and keeps the
        // enter button disabled.
        return !TextUtils.isEmpty(baseDataBinding.tvPlantName.text?.toString()?.trim())
    }

    override fun createInit() {
        // Starts with today's date and an enter button that matches the current name.
        baseDataBinding.tvTime.text = dateText()
        baseDataBinding.tvEnter.isEnabled = canEnter()
        // Each emission opens a wheel of its TimeZoneEntity items, preselected with the current
        // tvTimezone text, and the choice goes to TimeZoneChooseListener.
        baseViewModel.stationListData.observe(this) {
            ChooseWheelDialog.Builder<TimeZoneEntity>(requireActivity())
                .resetData(it?.filterIsInstance<TimeZoneEntity>())
                .setCurrentValue(baseDataBinding.tvTimezone.text.toString())
                .setChooseItemListener(TimeZoneChooseListener(this))
                .show()
        }
        // Each emission opens a list dialog whose selection goes to CurrencyChooseListener, which
        // sets the currency.
        baseViewModel.tagListData.observe(this) {
            LocationPickerDialog.LocationPickerBuilder(requireActivity())
                .setItems(it?.filterNotNull())
                .setSelectCallback(CurrencyChooseListener(this))
                .show()
        }
        baseViewModel.userDetailData.observe(this) { showOwner(it) }
        baseViewModel.plantInfoData.observe(this) { showPlant(it) }
        // Once a new plant is created the wizard goes on to its device step.
        baseViewModel.alarmListData.observe(this) {
            (activity as? PlantBuildEditActivity)?.showDeviceStep(it)
        }
        // There are three cases. With no plant and no owner, the logged-in user's details are
        // loaded for showOwner. With no plant but an owner, nothing is loaded because setUserId
        // already filled the owner labels. With a plant id, that plant is loaded for showPlant.
        if (TextUtils.isEmpty(plantId)) {
            if (TextUtils.isEmpty(userId)) baseViewModel.loadUserDetail()
        } else {
            baseViewModel.loadElectricity(plantId)
        }
    }

    override fun initListener() {
        // Keeps the enter button in step with every edit of the name.
        baseDataBinding.tvPlantName.doAfterTextChanged { baseDataBinding.tvEnter.isEnabled = canEnter() }
        // Opens a three-level location picker. LocationChooseListener receives both single item
        // picks through onItemChosen and the full set of parts through onResult.
        baseDataBinding.tvLocation.setOnClickListener {
            LocationPickerDialog.LocationPickerBuilder(requireActivity())
                .setTitleRes(R.string.view_plant_info_area)
                .setLevel(3)
                .setResultCallback(LocationChooseListener(this))
                .load()
        }
        baseDataBinding.tvTime.setOnClickListener {
            // The picker opens on the calendar's date. Calendar and DatePickerDialog both number
            // months from 0, so the month passes through unchanged, and set keeps the calendar's
            // time of day.
            DatePickerDialog(requireActivity(), { _, year, month, day ->
                calendar.set(year, month, day)
                baseDataBinding.tvTime.text = dateText()
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
        // The two DST views act as a pair of radio buttons, and save reads only tvCheckDstFlag.
        baseDataBinding.tvCheckDstFlag.setOnClickListener { checkDst(true) }
        baseDataBinding.tvCheckDstFlagUn.setOnClickListener { checkDst(false) }
        baseDataBinding.tvEnter.setOnClickListener { save() }
    }

    /**
     * Formats the calendar as year-month-day using the device's default locale.
     */
    private fun dateText(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)

    private fun checkDst(dst: Boolean) {
        baseDataBinding.tvCheckDstFlag.isSelected = dst
        baseDataBinding.tvCheckDstFlagUn.isSelected = !dst
    }

    /**
     * Fills the owner labels from the user that loadUserDetail returned.
     */
    private fun showOwner(user: UserDetailEntity?) {
        baseDataBinding.tvUser.text = AppTools.textNull(user?.realName)
        baseDataBinding.tvMobile.text = AppTools.textNull(user?.phone)
        baseDataBinding.tvEmail.text = AppTools.textNull(user?.email)
    }

    /**
     * Fills the form with the edited plant; the location buffers take its ids and names so an
     * unchanged location is sent back as it was.
     */
    private fun showPlant(entity: ElectricityEntityEntity?) {
        // A null plant leaves both the form and plantEntity as they were.
        entity ?: return
        // save later reads pictures, longitude, latitude and tag names from here.
        plantEntity = entity
        baseDataBinding.tvPlantName.setText(AppTools.textNull(entity.plantName))
        countryBuffer.setLength(0)
        countryBuffer.append(AppTools.textNull(entity.countryId))
        regionBuffer.setLength(0)
        regionBuffer.append(AppTools.textNull(entity.countryName))
        stateBuffer.setLength(0)
        stateBuffer.append(AppTools.textNull(entity.provinceId))
        cityBuffer.setLength(0)
        cityBuffer.append(AppTools.textNull(entity.provinceName))
        districtBuffer.setLength(0)
        districtBuffer.append(AppTools.textNull(entity.cityId))
        streetBuffer.setLength(0)
        streetBuffer.append(AppTools.textNull(entity.cityName))
        // Joins only the non-empty names with slashes, so a plant with a country and city but no
        // province shows two parts with no empty gap between them.
        baseDataBinding.tvLocation.text = listOf(entity.countryName, entity.provinceName, entity.cityName)
            .filter { !TextUtils.isEmpty(it) }.joinToString("/")
        baseDataBinding.evAddress.setText(AppTools.textNull(entity.address))
        // Shows latitude,longitude only when a latitude exists; the longitude alone is not
        // checked.
        baseDataBinding.tvLatLng.text = if (TextUtils.isEmpty(entity.latitude)) "" else "${entity.latitude},${entity.longitude}"
        baseDataBinding.tvTimezone.text = AppTools.textNull(entity.timeZone)
        baseDataBinding.tvPlantType.text = AppTools.textNull(entity.plantType)
        baseDataBinding.tvEnergyType.text = AppTools.textNull(entity.onGridType)
        currencyBuffer.setLength(0)
        currencyBuffer.append(AppTools.textNull(entity.currency))
        baseDataBinding.tvCurrency.text = currencyBuffer.toString()
        baseDataBinding.evPrice.setText(AppTools.textNull(entity.electricityPrice))
        baseDataBinding.evInstallName.setText(AppTools.textNull(entity.installer))
        // Copies the plant's date into the shared calendar, so the date picker opens on it and
        // save sends it back.
        calendar.timeInMillis = entity.getCalendar().timeInMillis
        baseDataBinding.tvTime.text = dateText()
        baseDataBinding.tvUser.text = AppTools.textNull(entity.ownerName)
        baseDataBinding.tvMobile.text = AppTools.textNull(entity.phone)
        baseDataBinding.tvEmail.text = AppTools.textNull(entity.email)
        // The DST choice is visible only when the plant says it applies, but checkDst sets the
        // pair either way and save always sends it.
        baseDataBinding.layoutDstFlagDisplay.visibility = if (entity.isDstFlagDisplay()) View.VISIBLE else View.GONE
        checkDst(entity.isDstFlag())
        // Recomputed once the name has been filled in.
        baseDataBinding.tvEnter.isEnabled = canEnter()
    }

    private fun save() {
        // The name is checked again here, and a blank name shows a toast instead of calling the
        // view model.
        if (!canEnter()) {
            ToastUtil.showShort(R.string.view_plant_create_plant_name)
            return
        }
        // This is null when creating. Pictures and coordinates then go through textNull, and the
        // tag list becomes empty.
        val entity = plantEntity
        // The location goes in as name then id for each level: region/country, city/state,
        // street/district. The DST flag is sent as the string true or false.
        baseViewModel.savePlant(
            plantId,
            AppTools.textNull(userId),
            baseDataBinding.tvPlantName.text.toString().trim(),
            calendar.timeInMillis,
            baseDataBinding.evInstallName.text.toString(),
            AppTools.textNull(entity?.pictures),
            regionBuffer.toString(), countryBuffer.toString(),
            cityBuffer.toString(), stateBuffer.toString(),
            streetBuffer.toString(), districtBuffer.toString(),
            baseDataBinding.evAddress.text.toString(),
            AppTools.textNull(entity?.longitude),
            AppTools.textNull(entity?.latitude),
            baseDataBinding.tvTimezone.text.toString(),
            baseDataBinding.evPrice.text.toString(),
            currencyBuffer.toString(),
            entity?.getTagNameList()?.map { it.tagName } ?: listOf(),
            baseDataBinding.tvPlantType.text.toString(),
            baseDataBinding.tvEnergyType.text.toString(),
            baseDataBinding.tvCheckDstFlag.isSelected.toString()
        )
    }


    /**
     * Receives the picked currency from the tagListData dialog. obj must be a String or null; a
     * null pick clears both the buffer and the label.
     */
    private class CurrencyChooseListener(private val fragment: PlantBaseInfoFragment) : LocationPickerDialog.LocationSelectCallback {
        override fun onSideSelected(obj: Any?, i: Int, dialog: DialogInterface?) {
            val entity = obj as String?
            dialog?.dismiss()
            fragment.currencyBuffer.setLength(0)
            entity?.let {
                fragment.currencyBuffer.append(entity)
            }
            fragment.baseDataBinding.tvCurrency.text = fragment.currencyBuffer.toString()
            fragment.baseDataBinding.tvEnter.isEnabled = fragment.canEnter()
        }
    }

    private class TimeZoneChooseListener(private val fragment: PlantBaseInfoFragment) : ChooseWheelDialog.OnChooseItemListener<TimeZoneEntity> {
        /**
         * The dialog is dismissed in every case, but the label changes only when both the entity
         * and its timeZone are present.
         */
        override fun onChooseCalendar(entity: TimeZoneEntity?, chooseType: Int, dialog: DialogInterface?) {
            dialog?.dismiss()
            if (null != entity) {
                entity.timeZone?.let {
                    fragment.baseDataBinding.tvTimezone.text = AppTools.textNull(it)
                }
            }
        }

    }

    private class LocationChooseListener(private val fragment: PlantBaseInfoFragment) : LocationPickerDialog.LocationResultCallback {
        /**
         * Handles a single picked location item and takes its currency and time zone when they are
         * present.
         */
        override fun onItemChosen(obj: Any?, dialog: DialogInterface?) {
            val address = obj as LocationItemEntity?
            // The buffer and the label are only rewritten for a non-empty currency.
            address?.let {
                if (!TextUtils.isEmpty(address.currency)) {
                    fragment.currencyBuffer.setLength(0)
                    fragment.currencyBuffer.append(address.currency)
                    fragment.baseDataBinding.tvCurrency.text = fragment.currencyBuffer.toString()
                }
                address.timeZone?.let {
                    fragment.baseDataBinding.tvTimezone.text = it
                }

            }
            // A location carrying dstFlagDisplay decides whether the DST choice is shown and
            // resets it to the first option, as checkDst(true) would. A null address skips this
            // block because its flag reads as empty.
            if (!TextUtils.isEmpty(address?.dstFlagDisplay)) {
                fragment.baseDataBinding.layoutDstFlagDisplay.visibility = if (null != address && address.isDstFlagDisplay()) View.VISIBLE else View.GONE
                fragment.baseDataBinding.tvCheckDstFlag.isSelected = true
                fragment.baseDataBinding.tvCheckDstFlagUn.isSelected = false
            }

        }

        override fun onResult(
            country: String?, region: String?, state: String?, city: String?, district: String?, street: String?, i: Int, dialog: DialogInterface?
        ) {
            // All six buffers are cleared first so that no part of an earlier pick or of showPlant
            // survives.
            dialog?.dismiss()
            fragment.countryBuffer.setLength(0)
            fragment.regionBuffer.setLength(0)
            fragment.stateBuffer.setLength(0)
            fragment.cityBuffer.setLength(0)
            fragment.districtBuffer.setLength(0)
            fragment.streetBuffer.setLength(0)

            country?.let { fragment.countryBuffer.append(country) }
            // A null part leaves its buffer empty.
            region?.let { fragment.regionBuffer.append(region) }
            state?.let { fragment.stateBuffer.append(state) }
            city?.let { fragment.cityBuffer.append(city) }
            district?.let { fragment.districtBuffer.append(district) }
            street?.let { fragment.streetBuffer.append(street) }

            // The label shows the region, then the city only when state and city are both set,
            // then the street only when district and street are both set. With region A, an empty
            // state and city B, it reads just A.
            val locationBuffer = StringBuffer()
            locationBuffer.append(fragment.regionBuffer.toString())
            if (fragment.stateBuffer.isNotEmpty() && fragment.cityBuffer.isNotEmpty()) {
                locationBuffer.append("/")
                locationBuffer.append(fragment.cityBuffer.toString())
            }
            if (fragment.districtBuffer.isNotEmpty() && fragment.streetBuffer.isNotEmpty()) {
                locationBuffer.append("/")
                locationBuffer.append(fragment.streetBuffer.toString())
            }
            fragment.baseDataBinding.tvLocation.text = locationBuffer.toString()
        }
    }
}

// The edit step of PlantBuildEditActivity is the same form.
typealias PlantEditInfoFragment = PlantBaseInfoFragment
