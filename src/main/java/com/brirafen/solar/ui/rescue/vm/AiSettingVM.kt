/*
 * Fetches pricing, income, profit-chart and home data through AiApi and publishes each result into
 * its own LiveData field for observers. Every request is tied to the owner's lifecycle with
 * bindLifecycle, and each HttpObserver writes only its own field in onSuccess. Two write paths
 * chain into other state: updateSetting saves a price and then calls loadPrice to re-read it, and
 * saveSettings posts an RxBus event and republishes homeData. loadPrice and loadIncome also call
 * onRefreshComplete from onReqComplete.
 */
package com.brirafen.solar.ui.rescue.vm

import androidx.lifecycle.MutableLiveData
import app.api.AiApi
import app.device.fragments.DeviceTimeDataFragment
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.AiHomeRootEntity
import com.brirafen.solar.model.entity.AiIncomeRootEntity
import com.brirafen.solar.model.entity.AiPriceRootEntity
import com.brirafen.solar.model.entity.AiProfitChartRootEntity
import java.util.TreeMap

class AiSettingVM : BaseViewModel() {
    /**
     * Typed as List<*>, so observers must cast the elements themselves; it is only set when the
     * server returns at least one entry.
     */
    val planListData: MutableLiveData<List<*>> by lazy { MutableLiveData() }
    val homeData: MutableLiveData<AiHomeRootEntity?> by lazy { MutableLiveData() }
    val priceData: MutableLiveData<AiPriceRootEntity> by lazy { MutableLiveData() }
    val incomeData: MutableLiveData<AiIncomeRootEntity?> by lazy { MutableLiveData() }
    val profitChartData: MutableLiveData<AiProfitChartRootEntity?> by lazy { MutableLiveData() }

    /**
     * Created lazily on the first load or save call, then shared by every request from this view
     * model.
     */
    val repository: AiApi by lazy { AiApi() }

    fun loadPlanList(){
        repository.getPriceCompanyList()
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<List<*>>() {
                override fun onSuccess(list: List<*>?) {
                    // A null or empty answer returns early and leaves the previous list in place,
                    // rather than clearing observers' data.
                    if(list.isNullOrEmpty()){
                        return
                    }
                    planListData.value = list
                }
            })
    }

    fun loadPrice(dataTime: String, greenPowerPlanId: String, priceCompany: String){
        repository.getAiPrice(dataTime, greenPowerPlanId, priceCompany)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<AiPriceRootEntity>() {
                override fun onSuccess(entity: AiPriceRootEntity?) {
                    priceData.value = entity
                }

                override fun onReqComplete() {
                    // Signals the end of a refresh from onReqComplete, so the refresh state is
                    // closed by this hook rather than by onSuccess.
                    onRefreshComplete()
                }
            })
    }

    fun loadProfitChart(dateStr: String, deviceSn: String, timeDimension: String, showDialog: Boolean) {
        repository.getAiProfitChart(dateStr, deviceSn, timeDimension)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<AiProfitChartRootEntity>(HttpObserver.Builder().setShowDialog(showDialog)) {
                override fun onSuccess(entity: AiProfitChartRootEntity?) {
                    profitChartData.value = entity
                }
            })
    }

    fun loadIncome(greenPowerPlanId: String, dataTime: String, showDialog: Boolean) {
        repository.getAiIncome(greenPowerPlanId, dataTime)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<AiIncomeRootEntity>(HttpObserver.Builder().setShowDialog(showDialog)) {
                override fun onSuccess(entity: AiIncomeRootEntity?) {
                    incomeData.value = entity
                }

                override fun onReqComplete() {
                    onRefreshComplete()
                }
            })
    }

    fun loadHome(deviceSn: String) {
        repository.getAiHome(deviceSn)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<AiHomeRootEntity>() {
                override fun onSuccess(entity: AiHomeRootEntity?) {
                    // The flag is set as the string "true" before publishing; a null entity skips
                    // this step and is still published as null.
                    entity?.editAble = "true"
                    homeData.value = entity
                }
            })
    }

    fun saveSettings(map: TreeMap<String, Any>) {
        repository.getAiHomeByParams(map)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<AiHomeRootEntity>() {
                override fun onSuccess(entity: AiHomeRootEntity?) {
                    // notify subscribers that the settings have changed
                    RxBus.getInstance().post(DeviceTimeDataFragment::class.java.simpleName, 1000, "")
                    ToastUtil.showShort(R.string.view_setting_success)
                    // Unlike loadHome, a null response is not published, so homeData keeps its
                    // last value while the toast still shows.
                    if (entity != null) {
                        // as in loadHome: the server's answer carries no editAble flag
                        entity.editAble = "true"
                        homeData.value = entity
                    }
                }
            })
    }

    /**
     * showSuccessToast defaults to true, which lets callers save without a toast.
     */
    fun updateSetting(id: String, dataTime: String, greenPowerPlanId: String, priceCompany: String, vat: String, rate: String, taxIncludedFlag: Int, showSuccessToast: Boolean = true) {
        repository.saveAiPrice(id, dataTime, greenPowerPlanId, priceCompany, vat, rate, taxIncludedFlag)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(entity: Any?) {
                    // The reload uses only dataTime, greenPowerPlanId and priceCompany; id, vat,
                    // rate and taxIncludedFlag are not part of it, so priceData shows whatever the
                    // server returns for that key.
                    loadPrice(dataTime, greenPowerPlanId, priceCompany)
                    if (showSuccessToast) {
                        ToastUtil.showShort(R.string.view_setting_success)
                    }
                }
            })
    }
}
