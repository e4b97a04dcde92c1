/*
 * Handles remote firmware upgrades. It submits an upgrade and loads upgrade items, package pages
 * and upgrade records, each into its own LiveData. The paged loads call onRefreshComplete() with
 * no argument from onReqComplete, and call it again from onSuccess with whether the result is
 * empty. On success, submitFirmwareUpdate opens RemoteUpperActivity with the returned id, posts
 * code 1000 to the RemoteUpperListActivity channel, shows a toast and finishes.
 */
package com.brirafen.solar.vm

import androidx.lifecycle.MutableLiveData
import app.api3.UpperApi
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ActivityManager
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.RemotePackageItemRootEntity
import com.brirafen.solar.model.entity.RemoteUpperListEntity
import com.brirafen.solar.model.entity.RemoteUpperRootEntity
import com.brirafen.solar.model.entity.UpperItemRootEntity
import com.brirafen.solar.ui.rescue.activity.RemoteUpperActivity
import com.brirafen.solar.ui.rescue.activity.RemoteUpperListActivity
import java.util.TreeMap

/**
 * 远程读写 升级
 */
class RemoteUpperVM : BaseViewModel() {

    /**
     * Unlike the other LiveData here, this one is also set when the response body is null.
     */
    val upperListLiveData by lazy { MutableLiveData<RemoteUpperRootEntity>() }
    val upperItemLiveData by lazy { MutableLiveData<UpperItemRootEntity>() }
    /**
     * Filled only by loadUpperUserItem, kept apart from upperItemLiveData so the filtered and
     * unfiltered results can be observed separately.
     */
    val upperUserItemLiveData by lazy { MutableLiveData<UpperItemRootEntity>() }
    val packageItemLiveData by lazy { MutableLiveData<RemotePackageItemRootEntity>() }

    private val remoteUpperRepository by lazy { UpperApi() }


    fun submitFirmwareUpdate(
        collectorSn: String?,
        collectorType: String?,
        deviceModel: String?,
        deviceSn: String?,
        firmwareName: String?,
        modId: String?,
        newVersion: String?,
        oldVersion: String?,
        type: String?,
        updatePackageInfoId: String?,
        useType: String?
    ) {
        // All eleven nullable arguments are forwarded unchanged, in the same order as received.
        remoteUpperRepository.queryUpgradeList(
            collectorSn,
            collectorType,
            deviceModel, deviceSn,
            firmwareName, modId, newVersion,
            oldVersion, type, updatePackageInfoId, useType
        ).`as`(bindLifecycle()).subscribe(object : HttpObserver<RemoteUpperListEntity>() {
            override fun onSuccess(it: RemoteUpperListEntity?) {
                // If the response is null, the id passed on comes from AppTools.textNull(null).
                RemoteUpperActivity.launch(ActivityManager.getInstance().topActivity,AppTools.textNull(it?.id))
                // Code 1000 is posted with an empty-string payload to the list screen's channel.
                RxBus.getInstance().post(RemoteUpperListActivity::class.java.simpleName, 1000, "")
                ToastUtil.showShort(R.string.view_setting_success)
                // finish() comes after the new screen is launched and the event is posted.
                finish()
            }
        })
    }

    //queryUpperItem
    fun loadUpperItem(deviceSn: String) {
        remoteUpperRepository.queryUpperItem(deviceSn).`as`(bindLifecycle()).subscribe(object : HttpObserver<UpperItemRootEntity>() {
            override fun onSuccess(it: UpperItemRootEntity?) {
                // A null response leaves the previous item in place.
                if (null != it) {
                    upperItemLiveData.setValue(it)
                }
            }
        })
    }
    //queryUpperItemByFilter
    fun loadUpperUserItem(deviceSn: String, deviceModel: String,userType:String) {
        // Unlike loadUpperItem, this call also sends deviceModel and userType, with userType as a
        // String.
        remoteUpperRepository.queryUpperItemByFilter(deviceSn,deviceModel, userType).`as`(bindLifecycle()).subscribe(object : HttpObserver<UpperItemRootEntity>() {
            override fun onSuccess(it: UpperItemRootEntity?) {
                if (null != it) {
                    upperUserItemLiveData.setValue(it)
                }
            }
        })
    }


    fun loadPackageItems(deviceModel:String?,collectorType:String?,useType:String?,pageNum:Int) {
        remoteUpperRepository.queryRemotePackages(deviceModel,collectorType,useType, pageNum).`as`(bindLifecycle())
            .subscribe(object : HttpObserver<RemotePackageItemRootEntity>() {
                override fun onReqComplete() {
                    // Called here without an argument, in addition to the call made on success.
                    onRefreshComplete()
                }

                override fun onSuccess(it: RemotePackageItemRootEntity?) {
                    // it?.isEmpty() yields null for a null response, and this call happens before
                    // the value is set.
                    onRefreshComplete(it?.isEmpty())
                    if (null != it) {
                        packageItemLiveData.setValue(it)
                    }
                }
            })
    }

    fun loadUpperList(
        searchMap: TreeMap<String, Any>,
        deviceSn: String,
        pageNum: Int,
        isShowDialog: Boolean
    ) {
        // searchMap is a TreeMap, so its entries iterate in sorted key order; isShowDialog sets
        // only the dialog flag on the observer.
        remoteUpperRepository.queryRemoteUpper(searchMap, deviceSn, pageNum).`as`(bindLifecycle())
            .subscribe(object : HttpObserver<RemoteUpperRootEntity>(HttpObserver.Builder().setShowDialog(isShowDialog)) {
                override fun onReqComplete() {
                    onRefreshComplete()
                }

                override fun onSuccess(it: RemoteUpperRootEntity?) {
                    onRefreshComplete(it?.isEmpty())
                    // The value is set even when it is null, unlike the other loaders in this
                    // class.
                    upperListLiveData.setValue(it)
                }
            })
    }
}
