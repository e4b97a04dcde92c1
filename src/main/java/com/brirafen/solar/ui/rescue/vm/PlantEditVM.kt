/*
 * A view model for a plant screen that makes network calls through four lazily created API
 * clients. Each call is tied to the owner's lifecycle with bindLifecycle and handled by an
 * HttpObserver subclass. Load methods publish their results to LiveData fields, and load methods
 * that override onReqComplete also call onRefreshComplete. Action methods show a toast and post
 * RxBus events keyed by the simple class names of other screens. bindPlantUser and
 * cancelPlantBinding then call finish(). collectPlant, removePlantAt and cancelPlantBinding return
 * at once, with no request and no feedback, when UserSession reports no login.
 */
package com.brirafen.solar.ui.rescue.vm

import androidx.lifecycle.MutableLiveData
import alarm.DeviceNavFragment
import alarm.PlantNavFragment
import app.api.DataMateApi
import app.api3.DeviceListApi
import app.api3.PlantApi2
import app.api3.UserApiService
import app.cache.PlantRootCache
import app.download.cache.UserSession
import com.android.module_core.BaseApplication
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.ClimateEntity
import com.brirafen.solar.model.entity.DeviceBaseRootEntity
import com.brirafen.solar.model.entity.PlantRootEntity
import com.brirafen.solar.ui.all.activity.mine.CollectListActivity
import com.brirafen.solar.ui.rescue.fragment.NavChildHomeFragment
import com.brirafen.solar.ui.rescue.model.entity.HomeLayoutEnableRootEntity

class PlantEditVM : BaseViewModel() {
    //盘面显示列表
    val listData by lazy { MutableLiveData<List<HomeLayoutEnableRootEntity>>() }
    /**
     * Set only by loadDevices, and only when the response entity is non-null, so a null response
     * keeps the previous value.
     */
    val deviceData by lazy { MutableLiveData<DeviceBaseRootEntity>() }
    /**
     * Written only by loadClimate when the result is non-null.
     */
    val climateData by lazy { MutableLiveData<ClimateEntity>() }
    /**
     * Written by loadPlantDetail, after the same entity has been stored in PlantRootCache.
     */
    val plantData by lazy { MutableLiveData<PlantRootEntity>() }
    /**
     * Receives the pos argument of removePlantAt once the removal call succeeds, e.g. removing at
     * position 3 emits 3.
     */
    val positionData by lazy { MutableLiveData<Int>() }

    //计划绑定
    val plantOwnerService by lazy { UserApiService() }

    //计划
    val plantService by lazy { PlantApi2() }

    //设备
    private val deviceService by lazy { DeviceListApi() }

    //电站盘面
    val homeLayoutService by lazy { DataMateApi() }

    fun collectPlant(plantId: String?, isCollect: Boolean) {
        // Returns silently when logged out, so no request, toast or cache change happens.
        if (!UserSession.isLoggedIn()) return
        // The success text is resolved before the request from isCollect, picking the collect or
        // un-collect string.
        val successMsg =
            BaseApplication.context.getString(if (isCollect) R.string.view_plant_collect_button_text_success else R.string.view_plant_collect_button_text_un_success)
        plantService.queryPlantInfo(plantId, isCollect)
            .`as`(bindLifecycle<Any>())
            .subscribe(object : HttpObserver<Any?>() {
                override fun onSuccess(result: Any?) {
                    // Signals the CollectListActivity key with an empty payload so its subscriber
                    // can react.
                    RxBus.getInstance()
                        .post(CollectListActivity::class.java.simpleName, "")
                    // Only the cached current plant is updated; if there is none, nothing changes.
                    // The flag is stored as the string "true" or "false", not a Boolean.
                    PlantRootCache.instance.getCurrentPlant()?.let {
                        it.isOwnerCollect = if (isCollect) "true" else "false"
                    }
                    ToastUtil.showShort(successMsg)
                }
            })
    }

    /**
     * Unlike the other action methods, it has no login check. On success it posts to four screen
     * keys before closing.
     */
    fun bindPlantUser(plantId: String, userId: String) {
        plantOwnerService
            .getPlantUserList(plantId, userId)
            .`as`(bindLifecycle<Any>())
            .subscribe(object : HttpObserver<Any?>() {
                override fun onSuccess(result: Any?) {
                    ToastUtil.showShort(R.string.view_setting_success)
                    RxBus.getInstance()
                        .post(CollectListActivity::class.java.simpleName, "")
                    RxBus.getInstance()
                        .post(PlantNavFragment::class.java.simpleName, "")
                    RxBus.getInstance()
                        .post(
                            DeviceNavFragment::class.java.simpleName,
                            ""
                        )
                    // This post passes 1000 as an extra argument alongside the empty payload,
                    // unlike the two-argument posts above.
                    RxBus.getInstance().post(
                        NavChildHomeFragment::class.java.simpleName,
                        1000,
                        ""
                    )
                    // Called only after every post has been issued.
                    finish()
                }
            })
    }

    fun removePlantAt(id: String?, pos: Int) {
        if (!UserSession.isLoggedIn()) return
        deviceService.removeDevice(id)
            .`as`(bindLifecycle<Any>())
            .subscribe(object : HttpObserver<Any?>() {
                override fun onSuccess(result: Any?) {
                    // Uses the key with an "_id" suffix and sends the removed id as the payload,
                    // separate from the plain-key posts used elsewhere.
                    RxBus.getInstance().post(
                        DeviceNavFragment::class.java.simpleName + "_id",
                        id
                    )
                    ToastUtil.showShort(R.string.view_setting_success)
                    // Emitted after the toast, so observers of positionData see the value only on
                    // success.
                    positionData.value = pos
                }
            })
    }

    fun cancelPlantBinding(id: String?) {
        if (!UserSession.isLoggedIn()) return
        // On success it shows a toast, notifies CollectListActivity, sends the id under
        // PlantNavFragment's "_id" key, then calls finish().
        plantService.getPlantById(id)
            .`as`(bindLifecycle<Any>())
            .subscribe(object : HttpObserver<Any?>() {
                override fun onSuccess(result: Any?) {
                    ToastUtil.showShort(R.string.view_setting_success)
                    RxBus.getInstance()
                        .post(CollectListActivity::class.java.simpleName, "")
                    RxBus.getInstance()
                        .post(PlantNavFragment::class.java.simpleName + "_id", id)
                    finish()
                }
            })
    }

    /**
     * 查询2级显示项
     */
    fun loadSecondaryLayouts(plantId: String?) {
        // Passes "2" as the second argument and publishes the list unfiltered. A null result
        // leaves listData unchanged.
        homeLayoutService.getHomeLayoutEnable(plantId, "2")
            .`as`(bindLifecycle<List<HomeLayoutEnableRootEntity>>())
            .subscribe(object : HttpObserver<List<HomeLayoutEnableRootEntity>?>() {
                fun handleList(list: List<HomeLayoutEnableRootEntity>?) {
                    list?.let {
                        listData.value = it
                    }
                }

                override fun onReqComplete() {
                    // Runs from onReqComplete rather than onSuccess.
                    onRefreshComplete()
                }

                override fun onSuccess(result: List<HomeLayoutEnableRootEntity>?) {
                    handleList(result)
                }
            })
    }

    /**
     * 查询可启用的数据项
     */
    fun loadEnabledLayouts(plantId: String?) {
        // Passes "1" and keeps only items whose canEnableFlag() is true. For example, 5 items with
        // 2 enableable publish a 2-item list.
        homeLayoutService.getHomeLayoutEnable(plantId, "1")
            .`as`(bindLifecycle<List<HomeLayoutEnableRootEntity>>())
            .subscribe(object : HttpObserver<List<HomeLayoutEnableRootEntity>?>() {
                fun handleList(list: List<HomeLayoutEnableRootEntity>?) {
                    val array = arrayListOf<HomeLayoutEnableRootEntity>()
                    // A null or empty result still publishes an empty list, unlike
                    // loadSecondaryLayouts, which publishes nothing on null.
                    if (null != list && list.size > 0) for (m in list) if (m.canEnableFlag()) array.add(
                        m
                    )
                    listData.value = array
                }

                override fun onReqComplete() {
                    onRefreshComplete()
                }

                override fun onSuccess(result: List<HomeLayoutEnableRootEntity>?) {
                    handleList(result)
                }
            })
    }

    /**
     * 获取计划下的设备列表
     */
    fun loadDevices(plantId: String?, pageNum: Int) {
        deviceService.listPlantDevices(plantId, pageNum)
            .`as`(bindLifecycle<DeviceBaseRootEntity>())
            .subscribe(object : HttpObserver<DeviceBaseRootEntity?>() {
                fun handleEntity(entity: DeviceBaseRootEntity?) {
                    entity?.let {
                        deviceData.value = entity
                    }
                    // Receives null when the entity is null, and otherwise the entity's isEmpty()
                    // result. onReqComplete separately calls the no-argument form.
                    onRefreshComplete(entity?.isEmpty())
                }

                override fun onReqComplete() {
                    onRefreshComplete()
                }

                override fun onSuccess(result: DeviceBaseRootEntity?) {
                    handleEntity(result)
                }
            })

    }

    /**
     * 计划"基本数据"加载
     */
    fun loadPlantDetail(plantId: String?, isCheckLoad: Boolean = false) {
        // isCheckLoad only controls whether HttpObserver shows its dialog; it defaults to false.
        plantService.queryPlantByDate(plantId)
            .`as`(bindLifecycle<PlantRootEntity>())
            .subscribe(object : HttpObserver<PlantRootEntity?>(
                HttpObserver.Builder().setShowDialog(isCheckLoad)
            ) {
                fun handleEntity(entity: PlantRootEntity?) {
                    entity?.let {
                        // The cache key is the plantId in the response entity, not the plantId
                        // argument.
                        PlantRootCache.instance.cachePlant(entity.plantId, entity)
                    }
                    entity?.let { plantData.value = entity }
                }

                override fun onReqComplete() {
                    onRefreshComplete()
                }

                override fun onSuccess(result: PlantRootEntity?) {
                    handleEntity(result)
                }
            })

    }

    fun loadClimate(plantId: String?) {
        // No onReqComplete override here, so this request never calls onRefreshComplete. The
        // dialog is always off.
        plantService.queryClimate(plantId)
            .`as`(bindLifecycle<ClimateEntity>())
            .subscribe(object : HttpObserver<ClimateEntity?>(
                HttpObserver.Builder().setShowDialog(false)
            ) {
                fun handleEntity(entity: ClimateEntity?) {
                    entity?.let { climateData.value = entity }
                }

                override fun onSuccess(result: ClimateEntity?) {
                    handleEntity(result)
                }
            })

    }


}
