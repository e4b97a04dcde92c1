/*
 * Backs the operation list screen and its repair forms by calling one lazily created RepairApi2
 * and handing the results to LiveData fields. List loads and filtered searches write listData, and
 * product-source queries write one of four holders according to which method was called. Saves,
 * deletes and cancels show a toast, post an RxBus event under OperationListActivity's simple name
 * and then call finish(). The event code is 1001 with the id for delete and cancel, and 1000 with
 * an empty string for both saves. Each request is tied to the view model's lifecycle through
 * bindLifecycle().
 */
package com.brirafen.solar.ui.rescue.vm

import androidx.lifecycle.MutableLiveData
import app.api3.RepairApi2
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.OperationListEntity
import com.brirafen.solar.model.entity.OperationListRootEntity
import com.brirafen.solar.ui.rescue.activity.OperationListActivity
import com.brirafen.solar.ui.rescue.model.entity.ProductSourceRootEntity
import java.util.TreeMap

class OperationListVM : BaseViewModel() {

    /**
     * Each successful load replaces the whole value with that response's dataList rather than
     * appending to it, so any merging of pages is left to the observer.
     */
    val listData by lazy { MutableLiveData<List<OperationListEntity>>() }
    val productSourceData by lazy { MutableLiveData<ProductSourceRootEntity>() }
    /**
     * firstGroupData, secondGroupData and typeData get responses with the requested type and group
     * written onto them, so an observer can tell which query a result answers.
     */
    val firstGroupData by lazy { MutableLiveData<ProductSourceRootEntity>() }
    val secondGroupData by lazy { MutableLiveData<ProductSourceRootEntity>() }
    val typeData by lazy { MutableLiveData<ProductSourceRootEntity>() }


    private val api by lazy { RepairApi2() }

    /**
     * loadingDialog only sets whether HttpObserver shows its dialog. On success, onRefreshComplete
     * runs twice: once from handleList with the empty flag, and once with no argument from
     * onReqComplete.
     */
    fun loadOperationList(keywords: String, pageNum: Int, loadingDialog: Boolean) {
        api.queryOperationList(keywords, pageNum)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<OperationListRootEntity?>(
                HttpObserver.Builder().setShowDialog(loadingDialog)
            ) {
                override fun onSuccess(data: OperationListRootEntity?) {
                    handleList(data)
                }

                override fun onReqComplete() {
                    onRefreshComplete()
                }
            })

    }

    fun deleteOperation(id: String) {
        api.getOrderDetail(id).`as`(bindLifecycle()).subscribe(object : HttpObserver<Any?>() {
            override fun onSuccess(data: Any?) {
                ToastUtil.showShort(R.string.view_setting_success)
                // The id goes with event code 1001 so the receiver knows which item was affected.
                // finish() runs only after the post.
                RxBus.getInstance().post(OperationListActivity::class.java.simpleName, 1001,id)
                finish()
            }
        })

    }

    fun cancelOperation(id: String) {
        api.getOrderInfo(id).`as`(bindLifecycle()).subscribe(object : HttpObserver<Any?>() {
            override fun onSuccess(data: Any?) {
                ToastUtil.showShort(R.string.view_setting_success)
                RxBus.getInstance().post(OperationListActivity::class.java.simpleName, 1001,id)
                finish()
            }
        })

    }


    private fun handleList(rootEntity: OperationListRootEntity?) {
        // With a null response the isEmpty argument is null and listData keeps its old value.
        onRefreshComplete(rootEntity?.isEmpty)
        rootEntity?.let {
            listData.setValue(it.dataList)
        }
    }


    fun loadTypeGroup(type: String, group: Int) {
        // This query passes 50 as an extra argument, unlike loadFirstGroup and loadSecondGroup,
        // which use the two-argument form.
        api.queryProductSources(type, group, 50).`as`(bindLifecycle())
            .subscribe(object : HttpObserver<ProductSourceRootEntity?>() {
                override fun onSuccess(data: ProductSourceRootEntity?) {
                    // Writing type and group before publishing is what tags the result. A null
                    // response publishes nothing.
                    data?.type = type
                    data?.group = group
                    data?.let { typeData.setValue(it) }
                }

            })
    }

    fun loadSecondGroup(type: String, group: Int) {
        api.queryProductSources(type, group).`as`(bindLifecycle())
            .subscribe(object : HttpObserver<ProductSourceRootEntity?>() {
                override fun onSuccess(data: ProductSourceRootEntity?) {
                    data?.type = type
                    data?.group = group
                    data?.let { secondGroupData.setValue(it) }
                }

            })
    }

    fun loadFirstGroup(type: String, group: Int) {
        api.queryProductSources(type, group).`as`(bindLifecycle())
            .subscribe(object : HttpObserver<ProductSourceRootEntity?>() {
                override fun onSuccess(data: ProductSourceRootEntity?) {
                    data?.type = type
                    data?.group = group
                    data?.let { firstGroupData.setValue(it) }
                }

            })

    }

    /**
     * This uses a separate endpoint that takes an Int type and no group, and its results go to
     * productSourceData.
     */
    fun loadProductSources(type: Int) {
        api.queryProductSourcesByType(type).`as`(bindLifecycle()).subscribe(object : HttpObserver<ProductSourceRootEntity?>() {
            override fun onSuccess(data: ProductSourceRootEntity?) {
                handleProductSource(data)
            }
        })
    }

    private fun handleProductSource(rootEntity: ProductSourceRootEntity?) {
        rootEntity?.let {
            productSourceData.setValue(it)
        }
    }

    fun searchOperationList(
        search: TreeMap<String, Any>,
        keywords: String,
        pageNum: Int,
        loadingDialog: Boolean
    ) {
        // It follows the same flow as loadOperationList, with the filter map passed along as well.
        // Because it is a TreeMap, its keys are iterated in sorted order.
        api.queryOperationListWithFilter(search, keywords, pageNum)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<OperationListRootEntity?>(
                HttpObserver.Builder().setShowDialog(loadingDialog)
            ) {
                override fun onSuccess(data: OperationListRootEntity?) {
                    handleList(data)
                }

                override fun onReqComplete() {
                    onRefreshComplete()
                }
            })
    }

    fun submitRepairRecord(
        id: String?,
        deviceSn: String?,
        deviceModel: String?,
        countryName: String?,
        faultDesc: String?,
        damagePcb: String?,
        componentOrTypeNo: String?,
        newNo: String?,
        notes: String?
    ) {

        // The nullable fields are passed as they are, with no checks. On success the payload is an
        // empty string rather than the id, unlike delete and cancel.
        api.saveRepairOrder(id, deviceSn,deviceModel,countryName,faultDesc,damagePcb,componentOrTypeNo,newNo,notes)
            .`as`(bindLifecycle()).subscribe(object : HttpObserver<Any?>() {
                override fun onSuccess(data: Any?) {
                    ToastUtil.showShort(R.string.view_setting_success)
                    RxBus.getInstance().post(OperationListActivity::class.java.simpleName, 1000,"")
                    finish()
                }
            })
    }

    fun updateRepairRecord(
        id: String?,
        type: String?,
        dateTime: String?,
        repairNo: String?,
        customerName: String?,
        customerPhone: String?,
        countryId: String?,
        countryName: String?,
        cityId: String?,
        city: String?,
        productModel: String?,
        deviceSn: String?,
        faultDesc: String?,
        faultBoard: String?,
        damagedComponent: String?,
        solution: String?,
        repairEngineer: String?,
        mosIgbtModel: String?,
        warrantyPeriod: String?,
        withoutWarranty: String?,
        chargeAmount: String?,
        remark: String?
    ) {

        // All 22 arguments are String? and passed by position, so the compiler cannot catch two of
        // them being swapped. Their order must match saveRepairRecord's parameters.
        api.saveRepairRecord(
            id,
            type,
            dateTime,
            repairNo,
            customerName,
            customerPhone,
            countryId,
            countryName,
            cityId,
            city,
            productModel,
            deviceSn,
            faultDesc,
            faultBoard,
            damagedComponent,
            solution,
            repairEngineer,
            mosIgbtModel,
            warrantyPeriod,
            withoutWarranty,
            chargeAmount,
            remark
        )
            .`as`(bindLifecycle()).subscribe(object : HttpObserver<Any?>() {
                override fun onSuccess(data: Any?) {
                    ToastUtil.showShort(R.string.view_setting_success)
                    RxBus.getInstance().post(OperationListActivity::class.java.simpleName, 1000,"")
                    finish()
                }
            })
    }
}
