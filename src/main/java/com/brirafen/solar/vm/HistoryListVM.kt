/*
 * Drives the work-order and feedback screens. Each public method sends one RepairApi request,
 * bound to the view model's lifecycle through bindLifecycle(), and overrides only the success
 * callback of an HttpObserver. Results reach the UI through the LiveData fields and the visibility
 * flag, while submissions show a success toast and call finish(). Detail loads and work-order
 * submission also post RxBus events tagged with the simple names of RepairListActivity and
 * WorkOrderListActivity, so those screens can react without holding a reference to this one.
 */
package com.brirafen.solar.vm

import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.api3.RepairApi
import app.download.cache.UserSession
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.FedNegativePreRootEntity
import com.brirafen.solar.model.entity.HistoryListEntity
import com.brirafen.solar.model.entity.PlantPoStringRootEntity
import com.brirafen.solar.ui.all.activity.mine.RepairListActivity
import com.brirafen.solar.ui.rescue.activity.WorkOrderListActivity
import java.io.File

open class HistoryListVM : BaseViewModel() {
    val reportLiveData: MutableLiveData<List<HistoryListEntity>?> by lazy { MutableLiveData() }
    val locationLiveData: MutableLiveData<PlantPoStringRootEntity> by lazy { MutableLiveData() }
    /**
     * Starts as GONE and is changed only by the two detail loads, which show it when the returned
     * subject is non-empty.
     */
    val visibility: ObservableField<Int> by lazy { ObservableField(View.GONE) }
    val entityLiveData: MutableLiveData<FedNegativePreRootEntity> by lazy { MutableLiveData() }
    val listLiveData: MutableLiveData<List<*>> by lazy { MutableLiveData() }

    /**
     * Created on the first request and reused by every later call from this instance.
     */
    private val repository: RepairApi by lazy { RepairApi() }

    /**
     * On success it shows a toast and calls finish(). Nothing here reacts to a failed request;
     * that is left to HttpObserver.
     */
    fun submitOpinion(opinionClassId: String?, pageClassId: String?, opinionDesc: String?, fileUrlList: List<String>?) {
        (repository.submitOpinion(opinionClassId, pageClassId, opinionDesc, fileUrlList)
            .`as`(bindLifecycle()))
            .subscribe(object : HttpObserver<Any?>() {
                public override fun onSuccess(`object`: Any?) {
                    ToastUtil.showShort(R.string.view_setting_success)
                    finish()
                }
            })
    }

    /**
     * 按类型查询列表
     */
    fun loadListByType(type: String?) {
        (repository.getChildDropdownOptions(type)
            .`as`(bindLifecycle()))
            .subscribe(object : HttpObserver<Any?>() {
                public override fun onSuccess(`object`: Any?) {
                    // Unchecked cast: a null response is forwarded to listLiveData as null, so
                    // observers must accept null.
                    val t = `object` as List<*>?
                    listLiveData.setValue(t)
                }
            })
    }

    /**
     * 查询设备位置信息
     */
    fun loadLocation(deviceSn: String) {
        (repository.getPlantPoByDeviceSn(deviceSn)
            .`as`(bindLifecycle()))
            .subscribe(object : HttpObserver<Any?>() {
                public override fun onSuccess(`object`: Any?) {
                    val t = `object` as PlantPoStringRootEntity?
                    if (null != t) {
                        locationLiveData.setValue(t)
                    }
                    // A non-null entity that reports an empty location is both posted above and
                    // reported by toast, so observers still receive it.
                    if (null == t || true == t.isEmptyLocation()) {
                        ToastUtil.showLong(R.string.view_plant_location_none)
                    }
                }
            })
    }

    /**
     * 查询工单详情
     */
    fun loadDetail(id: String) {
        (repository.getFedNegativePre(id)
            .`as`(bindLifecycle()))
            .subscribe(object : HttpObserver<Any?>() {
                public override fun onSuccess(`object`: Any?) {
                    val t = `object` as FedNegativePreRootEntity?
                    visibility.set(if (TextUtils.isEmpty(t?.subject)) View.GONE else View.VISIBLE)
                    if (null != t && true == t.isCheckReadFlag()) {
                        // Event code 1001 carries this detail's id to listeners under the
                        // RepairListActivity tag. It is sent only when the read-flag check returns
                        // true.
                        RxBus.getInstance().post(RepairListActivity::class.java.simpleName, 1001, id)
                    }
                    if (null != t) {
                        // Skipped on a null response, so observers keep whatever entity they last
                        // received.
                        entityLiveData.setValue(t)
                    }
                }
            })
    }

    /**
     * Same success handling as loadDetail, including the read-flag event and the visibility
     * update; only the request differs, by passing scope.
     */
    fun loadDetailWithScope(id: String, scope: Int) {
        (repository.getFedNegativePreByScope(id, scope)
            .`as`(bindLifecycle()))
            .subscribe(object : HttpObserver<Any?>() {
                public override fun onSuccess(`object`: Any?) {
                    val t = `object` as FedNegativePreRootEntity?
                    visibility.set(if (TextUtils.isEmpty(t?.subject)) View.GONE else View.VISIBLE)
                    if (null != t && true == t.isCheckReadFlag()) {
                        RxBus.getInstance().post(RepairListActivity::class.java.simpleName, 1001, id)
                    }
                    if (null != t) {
                        entityLiveData.setValue(t)
                    }
                }
            })
    }

    /**
     * 提交工单
     */
    fun submitWorkOrder(
        id: String?,
        plantId: String,
        deviceSn: String,
        subject: String,
        description: String,
        notes: String,
        countryId: String,
        countryName: String,
        provinceId: String,
        provinceName: String,
        cityId: String,
        cityName: String,
        deviceAddress: String,
        files: List<String>
    ) {
        // When checkNotDemo() is false, no request is made and this method gives the caller no
        // feedback.
        if (UserSession.checkNotDemo()) {
            (repository.submitRepairOrder(
                id,
                plantId,
                deviceSn,
                subject,
                description,
                notes,
                countryId,
                countryName,
                provinceId,
                provinceName,
                cityId,
                cityName,
                deviceAddress,
                files
            ).`as`(bindLifecycle()))
                .subscribe(object : HttpObserver<Any?>() {
                    public override fun onSuccess(`object`: Any?) {
                        // Both list screens are notified with code 1000 and an empty payload
                        // before finish(), so either one can refresh its list.
                        RxBus.getInstance().post(RepairListActivity::class.java.simpleName, 1000, "")
                        RxBus.getInstance().post(WorkOrderListActivity::class.java.simpleName, 1000, "")
                        ToastUtil.showShort(R.string.view_setting_success)
                        finish()
                    }
                })
        }
    }

    /**
     * 提交意见反馈
     */
    fun submitContact(
        userName: String?,
        phone: String?,
        email: String?,
        subject: String?,
        description: String?,
        files: List<File>
    ) {
        (repository.submitContactForm(userName, phone, email, subject, description, files).`as`(bindLifecycle()))
            .subscribe(UploadFilesObserver(files, this))
    }
}
