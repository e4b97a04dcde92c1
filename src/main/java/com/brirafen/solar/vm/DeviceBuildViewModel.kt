/*
 * Loads one page of the alarm list through DeviceListApi and publishes it. The page goes to
 * listLiveData, and the end of each request is signalled through headerLiveData.
 */
package com.brirafen.solar.vm

import androidx.lifecycle.MutableLiveData
import app.api3.DeviceListApi
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.brirafen.solar.model.entity.CustomerBaseEntity
import com.brirafen.solar.model.entity.WarringListEntity
import com.brirafen.solar.model.entity.WarringRootListEntity
import java.util.TreeMap

/**
 * Alarm list of a device or a plant, one page at a time (DeviceListApi.listWarnings).
 */
class DeviceBuildViewModel : BaseViewModel() {
    /**
     * JvmName renames the generated private getter so it does not clash on the JVM with the
     * explicit getListLiveData() below; the other two fields do the same.
     */
    @get:JvmName("listLiveDataLazy") private val listLiveData: MutableLiveData<List<WarringListEntity>> by lazy { MutableLiveData() }

    /** Told when a page request has ended, successful or not. */
    @get:JvmName("headerLiveDataLazy") private val headerLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /** Customer-service page of the alarm list. */
    @get:JvmName("countLiveDataLazy") private val countLiveData: MutableLiveData<CustomerBaseEntity> by lazy { MutableLiveData() }

    private val deviceListApi: DeviceListApi by lazy { DeviceListApi() }

    fun getListLiveData(): MutableLiveData<List<WarringListEntity>> = listLiveData

    fun getHeaderLiveData(): MutableLiveData<Boolean> = headerLiveData

    fun getCountLiveData(): MutableLiveData<CustomerBaseEntity> = countLiveData

    /**
     * plantId and keywords may be null and are passed to the API as they are; isShowDialog only
     * controls HttpObserver's loading dialog.
     */
    fun loadBuildList(search: TreeMap<String?, Any?>, plantId: String?, keywords: String?, pageNum: Int, isShowDialog: Boolean) {
        deviceListApi.listWarnings(search, plantId, keywords, pageNum)
            .`as`(bindLifecycle()).subscribe(object : HttpObserver<WarringRootListEntity>(
                HttpObserver.Builder().setShowDialog(isShowDialog)
            ) {
                override fun onSuccess(response: WarringRootListEntity?) {
                    // A null answer keeps the previous list but still ends the refresh, with a
                    // null emptiness flag.
                    if (response != null) {
                        listLiveData.setValue(response.dataList)
                    }
                    onRefreshComplete(response?.isEmpty())
                }

                override fun onReqComplete() {
                    // Set to true at the end of every request, successful or not, so observers
                    // can't tell the two apart from this value.
                    headerLiveData.setValue(true)
                }
            })
    }
}
