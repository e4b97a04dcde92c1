/*
 * Fetches device data (snapshot, history JSON, dictionary, time zone, icon templates, home
 * layouts, AI switches) and sends device changes (alias, binding, removal, report frequency, time
 * zone) for the device screens. Every request is tied to the screen lifecycle through
 * bindLifecycle() and handled by an HttpObserver whose onSuccess pushes the result into one of the
 * MutableLiveData fields, which the UI observes. Several successful writes post an empty event on
 * RxBus, keyed by a fragment's simple class name, so that screen can react, then show a toast and
 * call finish().
 */
package com.brirafen.solar.ui.rescue.vm

import androidx.lifecycle.MutableLiveData

import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.AiSwitchRootEntity
import com.brirafen.solar.model.entity.DeviceBaseEntity
import com.brirafen.solar.model.entity.DeviceCommResultEntity
import com.brirafen.solar.model.entity.DictionaryRootEntity
import com.brirafen.solar.model.entity.TemplateIconRootEntity
import com.brirafen.solar.model.entity.TimeZoneRootEntity
import com.brirafen.solar.ui.rescue.model.entity.HomeLayoutEnableRootEntity
import com.brirafen.solar.ui.rescue.activity.DeviceNewActivity
import com.brirafen.solar.ui.rescue.fragment.plant.PlantBuildDeviceFragment
import com.google.gson.Gson

import app.api3.ApiRepository
import app.api3.DeviceApi
import app.api3.DeviceConfigApi
import app.api3.DeviceListApi
import app.api3.DeviceSettingApi

import app.download.cache.UserSession

import alarm.DeviceNavFragment

class DeviceNewVM : BaseViewModel() {
    /**
     * Created on first use; only loadDeviceData uses it, to turn the history JSON into a
     * DeviceBaseEntity.
     */
    private val gson by lazy { Gson() }

    /** 儲存原始 */
    val deviceJsonLive by lazy { MutableLiveData<String>() }

    /**
     * Set by both loadDeviceBase and loadDeviceBaseQuietly.
     */
    val deviceBaseLive by lazy { MutableLiveData<DeviceBaseEntity>() }

    /**
     * Set only by loadDeviceBase, to the same instance as deviceBaseLive, so after a quiet reload
     * the two can hold different snapshots.
     */
    val deviceBaseCopyLive by lazy { MutableLiveData<DeviceBaseEntity>() }

    val dictionaryLive by lazy { MutableLiveData<DictionaryRootEntity>() }

    val timeZoneLive by lazy { MutableLiveData<TimeZoneRootEntity>() }

    /**
     * Only setTimeZone writes to it, and it only ever writes true.
     */
    val saveSuccessLive by lazy { MutableLiveData<Boolean>() }

    /**
     * Can receive null, because loadDeviceList passes the response on without a null check.
     */
    val listLive by lazy { MutableLiveData<List<HomeLayoutEnableRootEntity>>() }

    /**
     * Can receive null, because loadIconTemplates sets the response without a null check.
     */
    val iconLive by lazy { MutableLiveData<TemplateIconRootEntity>() }

    /** AI switch settings of the device. */
    val aiSwitchLive by lazy { MutableLiveData<AiSwitchRootEntity>() }

    /**
     * The API clients are created lazily on first use; deviceInfoApi serves the snapshot, history,
     * icon and AI switch requests.
     */
    private val commandApi by lazy { DeviceConfigApi() }

    private val timeZoneApi by lazy { ApiRepository() }

    private val deviceInfoApi by lazy { DeviceApi() }

    private val apiService by lazy { DeviceListApi() }

    private val settingApi by lazy { DeviceSettingApi() }

    fun loadDictionary(usePage: String) {
        // A null response is ignored, so dictionaryLive keeps its previous value.
        apiService.getDictionary(usePage).`as`(bindLifecycle()).subscribe(object : HttpObserver<DictionaryRootEntity>() {
            override fun onSuccess(data: DictionaryRootEntity?) {
                data?.let {
                    dictionaryLive.setValue(it)
                }
            }
        })
    }

    fun saveDeviceAlias(id: String?, alias: String?) {
        // When UserSession.isLoggedIn() is false nothing is sent and no message is shown.
        if (UserSession.isLoggedIn()) {
            apiService.updateAlias(id, alias).`as`(bindLifecycle()).subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    // The payload is an empty string; the key lets a subscriber registered under
                    // DeviceNavFragment's name react to the rename before this screen closes.
                    RxBus.getInstance().post(DeviceNavFragment::class.java.simpleName, "")
                    ToastUtil.showLong(R.string.view_setting_success)
                    finish()
                }
            })
        }
    }

    /**
     * Loads the AI switch settings of the device without a loading dialog;
     * [aiSwitchLive] is only updated on success.
     */
    fun loadAiSwitch(device: String?) {
        deviceInfoApi.getAiSwitch(device).`as`(bindLifecycle())
            .subscribe(object : HttpObserver<AiSwitchRootEntity>(HttpObserver.Builder().setShowDialog(false)) {
                override fun onSuccess(data: AiSwitchRootEntity?) {
                    // Unlike most loaders here, null data is passed on, so observers must accept a
                    // null value.
                    aiSwitchLive.setValue(data)
                }
            })
    }

    // 获取设备快照
    fun loadDeviceBase(deviceSn: String?, deviceTypeValue: String) {
        // Both LiveData fields receive the same non-null snapshot; a null response leaves both
        // unchanged.
        deviceInfoApi.getDeviceInfo(deviceSn, deviceTypeValue).`as`(bindLifecycle()).subscribe(object: HttpObserver<DeviceBaseEntity>() {
            override fun onSuccess(data: DeviceBaseEntity?) {
                data?.let {
                    deviceBaseLive.setValue(it)
                }
                data?.let {
                    deviceBaseCopyLive.setValue(it)
                }
            }
            // Ends the refresh state whenever the request completes, separate from onSuccess.
            override fun onReqComplete() {
                onRefreshComplete()
            }
        })
    }

    // 静默获取设备快照
    fun loadDeviceBaseQuietly(deviceSn: String?, deviceTypeValue: String) {
        // No loading dialog, only deviceBaseLive is updated, and onRefreshComplete is not called,
        // which suits background reloads after a setting change.
        deviceInfoApi.getDeviceInfo(deviceSn, deviceTypeValue).`as`(bindLifecycle())
            .subscribe(object : HttpObserver<DeviceBaseEntity>(HttpObserver.Builder().setShowDialog(false)) {
                override fun onSuccess(data: DeviceBaseEntity?) {
                    data?.let { deviceBaseLive.setValue(it) }
                }
            })
    }

    // 获取历史数据
    fun loadDeviceData(deviceSn: String?, dataTime: Long, deviceType: String) {
        // The raw JSON goes to deviceJsonLive first, so observers still get it even if parsing
        // fails below.
        deviceInfoApi.getDeviceByDate(deviceSn, dataTime, deviceType).`as`(bindLifecycle()).subscribe(object : HttpObserver<String>() {
            override fun onSuccess(data: String?) {
                data?.let {
                    deviceJsonLive.setValue(it)
                }
                try {
                    // A parse exception is caught and ignored, so no RxBus event is posted for
                    // malformed data.
                    val deviceBaseEntity = gson.fromJson(data, DeviceBaseEntity::class.java)
                    // The event is keyed by DeviceNewActivity's simple name with the code 1000 and
                    // carries the parsed entity.
                    RxBus.getInstance().post(DeviceNewActivity::class.java.simpleName, 1000, deviceBaseEntity)
                } catch (_: Exception) {

                }
            }
            override fun onReqComplete() {
                onRefreshComplete()
            }
        })
    }

    // 设置上报频率
    fun setReportFrequency(deviceSn: String?, deviceTypeValue: String, password: String?, reportFreq: Int) {
        // No login check here, unlike the other writes; deviceTypeValue is used only for the quiet
        // reload after success.
        settingApi.setReportFrequency(deviceSn, password, reportFreq).`as`(bindLifecycle()).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(data: Any?) {
                ToastUtil.showShort(R.string.view_setting_success)
                // Reloads the snapshot quietly so deviceBaseLive reflects the new frequency
                // without showing a dialog or resetting the refresh state.
                loadDeviceBaseQuietly(deviceSn, deviceTypeValue)
            }
        })
    }

    // 获取设备时区
    fun loadTimeZone(deviceSn: String?) {
        // The request goes through ApiRepository rather than the device APIs; a null response is
        // ignored.
        timeZoneApi.getTimeZoneRoot(deviceSn).`as`(bindLifecycle()).subscribe(object : HttpObserver<TimeZoneRootEntity>() {
            override fun onSuccess(data: TimeZoneRootEntity?) {
                data?.let {
                    timeZoneLive.setValue(it)
                }
            }
        })
    }

    // 添加设备
    fun addDevice(plantID: String?, deviceSn: String?, checkCode: String?, alias: String?) {
        // Binding is skipped without any feedback when UserSession.isLoggedIn() is false.
        if (UserSession.isLoggedIn()) {
            apiService.bindDevice(plantID, deviceSn, checkCode, alias).`as`(bindLifecycle()).subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    RxBus.getInstance().post(DeviceNavFragment::class.java.simpleName, "")
                    // Two keys are notified, so subscribers under both the device navigation
                    // fragment and the plant build fragment can react to the new binding.
                    RxBus.getInstance().post(PlantBuildDeviceFragment::class.java.simpleName, "")
                    ToastUtil.showLong(R.string.view_setting_success)
                    finish()
                }
            })
        }
    }

    fun loadDeviceList(deviceSn: String?) {
        // The second argument is always the fixed string "3".
        apiService.listHomeLayouts(deviceSn, "3").`as`(bindLifecycle()).subscribe(object : HttpObserver<List<HomeLayoutEnableRootEntity>>(HttpObserver.Builder()) {
            override fun onSuccess(data: List<HomeLayoutEnableRootEntity>?) {
                listLive.setValue(data)
            }
        })
    }

    // 删除设备
    fun deleteDevice(id: String?) {
        // Removal is skipped silently when UserSession.isLoggedIn() is false; on success the screen
        // closes.
        if (UserSession.isLoggedIn()) {
            apiService.removeDevice(id).`as`(bindLifecycle()).subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    // Unlike saveDeviceAlias and addDevice, no RxBus event is posted before the
                    // screen closes.
                    ToastUtil.showShort(R.string.view_setting_success)
                    finish()
                }
            })
        }
    }

    // 获取图标模板
    fun loadIconTemplates(plantId: String?, deviceSn: String?, icons: List<String>?, pageNum: Int) {
        deviceInfoApi.listDeviceIcons(plantId, deviceSn, icons, pageNum).`as`(bindLifecycle()).subscribe(object : HttpObserver<TemplateIconRootEntity>() {
            override fun onSuccess(data: TemplateIconRootEntity?) {
                // Passes whether the returned page is empty (null when data is null), which lets
                // paging stop; onReqComplete then calls onRefreshComplete() again with no
                // argument.
                onRefreshComplete(data?.isEmpty())
                iconLive.setValue(data)
            }
            override fun onReqComplete() {
                onRefreshComplete()
            }
        })
    }

    // 设置设备时区
    fun setTimeZone(deviceSn: String?, password: String?, timeZone: String?) {
        // Sent only when UserSession.isLoggedIn(); saveSuccessLive only ever receives true here,
        // and only after success.
        if (UserSession.isLoggedIn()) {
            // Sent without a dialog; the returned DeviceCommResultEntity is not inspected, so any
            // successful response counts as saved.
            commandApi.configureDevice(deviceSn, password, timeZone).`as`(bindLifecycle()).subscribe(object : HttpObserver<DeviceCommResultEntity?>(HttpObserver.Builder().setShowDialog(false)) {
                override fun onSuccess(data: DeviceCommResultEntity?) {
                    saveSuccessLive.setValue(true)
                }
            })
        }
    }
}
