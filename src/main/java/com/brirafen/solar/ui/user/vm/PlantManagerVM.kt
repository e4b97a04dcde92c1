package com.brirafen.solar.ui.user.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.api3.DeviceListApi
import app.api3.ApiRepository
import app.api3.ElectricitySearchApi
import app.api3.PlantApi
import app.api3.PlantApi2
import app.api3.UserApiService
import app.callback.ValueCallback2
import app.callback.ValueForwarder
import app.download.cache.UserSession
import alarm.PlantNavFragment
import com.android.module_core.base.BaseViewModel
import com.android.module_core.common.MyPreference
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.ElectricityDeviceListRootEntity
import com.brirafen.solar.model.entity.ElectricityEntityEntity
import com.brirafen.solar.model.entity.ElectricityRootEntity
import com.brirafen.solar.model.entity.TerminalUserRootListEntity
import com.brirafen.solar.model.entity.UserDetailEntity
import com.brirafen.solar.ui.all.activity.mine.CollectListActivity
import com.brirafen.solar.ui.rescue.activity.PlantDetailActivity

/**
 * ViewModel for the plant management screen.
 * Exposes request results via [MutableLiveData].
 */
class PlantManagerVM : BaseViewModel() {

    /**
     * `by lazy` uses synchronized initialization by default, so each service is built once, on
     * first use, even across threads.
     */
    private val plantService: ApiRepository by lazy { ApiRepository() }
    private val terminalUserService: UserApiService by lazy { UserApiService() }
    private val plantDetailService: DeviceListApi by lazy { DeviceListApi() }

    // ---- LiveData outputs ----

    /** Terminal user list loaded by [searchTerminalUsers] when `useShare` is `true`. */
    val sharedPlantListData by lazy { MutableLiveData<List<*>?>() }

    /** Terminal user list loaded by [searchTerminalUsers] when `useShare` is `false`. */
    val userListData by lazy { MutableLiveData<List<*>?>() }

    /** Devices inside a specific plant. */
    val deviceListData by lazy { MutableLiveData<ElectricityDeviceListRootEntity>() }

    /** Plant ID emitted after a successful [deletePlant]. */
    val selectedPlantIdData by lazy { MutableLiveData<String?>() }

    /** Plant info fetched by ID. */
    val plantInfoData by lazy { MutableLiveData<ElectricityEntityEntity?>() }

    /** List loaded by [loadStations]. */
    val stationListData by lazy { MutableLiveData<List<*>?>() }

    /** Command that runs [loadStations]. */
    val refreshCommand = ValueForwarder(object : ValueCallback2<Int> {
        // The Int argument is ignored. Every call does a full `loadStations()`.
        override fun call(refresh: Int) {
            loadStations()
        }
    })


    /** Current user detail info. */
    val userDetailData by lazy { MutableLiveData<UserDetailEntity?>() }

    /** Command that runs [loadPlantOptions]. */
    val reloadCommand = ValueForwarder(object : ValueCallback2<Int> {
        // The Int argument is ignored. Every call reloads the whole tag list.
        override fun call(notify: Int) {
            loadPlantOptions()
        }
    })

    /** Tag string list emitted by [loadPlantOptions]. */
    val tagListData by lazy { MutableLiveData<List<*>?>() }

    /**
     * Emitted by [savePlant] when creating a new plant. The value is the plant ID
     * of the saved plant and is only emitted when that ID is non-null.
     */
    val alarmListData by lazy { MutableLiveData<String?>() }

    val lastPlantData by lazy { MutableLiveData<ElectricityEntityEntity?>() }

    // ---- Operations ----

    /**
     * Loads the paginated device list for a plant without a progress dialog.
     * Does nothing for an empty [plantId].
     */
    fun loadPlantDevices(plantId: String, pageNum: Int) {
        // For an empty ID, no request is sent and `onRefreshComplete()` is never called.
        if (TextUtils.isEmpty(plantId)) return
        plantEditService.getPlantDeviceList(plantId, pageNum)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<ElectricityDeviceListRootEntity?>(
                HttpObserver.Builder().setShowDialog(false)
            ) {
                override fun onSuccess(response: ElectricityDeviceListRootEntity?) {
                    // A null response leaves the previous device list in place.
                    response?.let { deviceListData.setValue(it) }
                }

                // Refresh is ended here rather than in `onSuccess`, so a null response still ends
                // it.
                override fun onReqComplete() {
                    onRefreshComplete()
                }
            })
    }

    /**
     * Searches terminal users.
     * @param useShare `true` → populate [sharedPlantListData];
     *                 `false` → populate [userListData].
     */
    fun searchTerminalUsers(showDialog: Boolean, keywords: String, pageNum: Int, useShare: Boolean) {
        terminalUserService.getUserRootList(keywords, pageNum)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<TerminalUserRootListEntity?>(
                HttpObserver.Builder().setShowDialog(showDialog)
            ) {
                override fun onSuccess(response: TerminalUserRootListEntity?) {
                    // The empty flag is passed here so the list can stop paging. The no-argument
                    // `onRefreshComplete()` in `onComplete` then runs as well on a normal
                    // completion.
                    onRefreshComplete(response?.isEmpty())
                    // `useShare` picks the target LiveData. The request itself is the same either
                    // way.
                    if (useShare) {
                        sharedPlantListData.setValue(response?.dataList)
                    } else {
                        userListData.setValue(response?.dataList)
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    onRefreshComplete()
                }
            })
    }

    fun loadStations() {
        // The data for `stationListData` comes from `getTimeZones`.
        plantService.getTimeZones()
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<List<*>?>() {
                override fun onSuccess(response: List<*>?) {
                    response?.let {
                        // A null response keeps the previous list rather than clearing it.
                        stationListData.setValue(it)
                    }
                }
            })
    }

    /** Loads current user detail without a progress dialog. */
    fun loadUserDetail() {
        plantService.getUserDetail()
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<UserDetailEntity?>(
                HttpObserver.Builder().setShowDialog(false)
            ) {
                override fun onSuccess(response: UserDetailEntity?) {
                    response?.let { userDetailData.setValue(it) }
                }

                // The empty override stops the base `onReqComplete` behaviour from running for
                // this background load.
                override fun onReqComplete() {
                    // no-op
                }
            })
    }

    /**
     * Creates or updates a plant.
     *
     * On create (no plantId): stores the returned ID in [MyPreference], posts the
     * [PlantNavFragment] RxBus event and emits the plant ID to [alarmListData].
     *
     * On update (plantId present): stores the returned ID, posts the [CollectListActivity],
     * [PlantDetailActivity] and [PlantNavFragment] RxBus events, then calls [finish].
     */
    fun savePlant(
        plantId: String?,
        targetUserId: String,
        plantName: String,
        installDate: Long,
        installer: String,
        pictures: String,
        countryName: String,
        countryId: String,
        provinceName: String,
        provinceId: String,
        cityName: String,
        cityId: String,
        address: String,
        longitude: String,
        latitude: String,
        timeZone: String,
        electricityPrice: String,
        currency: String,
        tagValueList: List<String>,
        plantType: String,
        onGridType: String,
        dstFlag: String
    ) {
        // `TextUtils.isEmpty` treats both null and "" as create. Only a non-empty ID goes to
        // `updatePlant`.
        val isCreate = TextUtils.isEmpty(plantId)
        if (isCreate) {
            plantEditService.createPlant(
                targetUserId, plantName, installDate, installer, pictures,
                countryName, countryId, provinceName, provinceId,
                cityName, cityId, address, longitude, latitude,
                timeZone, electricityPrice, currency,
                tagValueList, plantType, onGridType, dstFlag
            ).`as`(bindLifecycle())
                .subscribe(object : HttpObserver<ElectricityEntityEntity?>() {
                    override fun onSuccess(response: ElectricityEntityEntity?) {
                        // The stored preference value comes from `id`, while line 215 emits
                        // `plantId`. These are two separate response fields, so neither one can
                        // stand in for the other.
                        response?.id?.let { MyPreference.getInstance().setUserPlantId(it) }
                        RxBus.getInstance().post(PlantNavFragment::class.java.simpleName, "")
                        ToastUtil.showShort(R.string.view_setting_success)
                        // If `plantId` is null, nothing is emitted, even though the success toast
                        // has already shown and the preference may already be updated.
                        response?.plantId?.let { alarmListData.setValue(it) }
                    }
                })
        } else {
            plantEditService.updatePlant(
                plantId, plantName, installDate, installer, pictures,
                countryName, countryId, provinceName, provinceId,
                cityName, cityId, address, longitude, latitude,
                timeZone, electricityPrice, currency,
                tagValueList, plantType, onGridType, dstFlag
            ).`as`(bindLifecycle())
                .subscribe(object : HttpObserver<ElectricityEntityEntity?>() {
                    override fun onSuccess(response: ElectricityEntityEntity?) {
                        response?.id?.let { MyPreference.getInstance().setUserPlantId(it) }
                        // All three refresh events are posted before `finish()`, so listeners are
                        // notified before this screen closes.
                        RxBus.getInstance().post(CollectListActivity::class.java.simpleName, "")
                        RxBus.getInstance().post(PlantDetailActivity::class.java.simpleName, "")
                        RxBus.getInstance().post(PlantNavFragment::class.java.simpleName, "")
                        ToastUtil.showShort(R.string.view_setting_success)
                        finish()
                    }
                })
        }
    }

    /** Loads the tag string list into [tagListData]. */
    fun loadPlantOptions() {
        plantService.getStringList()
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<List<*>?>() {
                override fun onSuccess(response: List<*>?) {
                    response?.let { tagListData.setValue(it) }
                }
            })
    }

    /**
     * Deletes a plant by [id] when the user session is available. On success, emits
     * [selectedPlantIdData] with the deleted plant ID.
     */
    fun deletePlant(id: String?) {
        // Without a session, the call returns silently: no request, no toast, no emission.
        if (!UserSession.isLoggedIn()) return
        plantDetailService.removeDevice(id)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any?>() {
                override fun onSuccess(response: Any?) {
                    // A null `id` is still sent to `removeDevice`. On success, only the toast
                    // shows and nothing is emitted.
                    if (id != null) {
                        selectedPlantIdData.setValue(id)
                    }
                    ToastUtil.showShort(R.string.view_setting_success)
                }
            })
    }

    /** Fetches a single plant's info and emits via [plantInfoData].
     * @param plantId target plant ID. */
    fun loadElectricity(plantId: String?, showDialog: Boolean = true) {
        // `plantId` is passed into the conversion, so the emitted entity carries the requested ID.
        electricityService.getElectricityByPlant(plantId)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<ElectricityRootEntity?>(
                HttpObserver.Builder().setShowDialog(showDialog)
            ) {
                override fun onSuccess(response: ElectricityRootEntity?) {
                    response?.let {
                        plantInfoData.setValue(
                            it.toElectricityEntityEntity(plantId)
                        )
                    }
                }
            })
    }

    /**
     * This is public and lazy, so it is built on first use by either `loadElectricity` or outside
     * code.
     */
    val electricityService: ElectricitySearchApi by lazy { ElectricitySearchApi() }

    val plantEditService: PlantApi by lazy { PlantApi() }

    val settingsService: PlantApi2 by lazy { PlantApi2() }
}
