/*
 * Loads pages of electricity records for a list screen and exposes them to the view as LiveData,
 * along with a visibility flag for an empty-data hint. Each of the three loaders calls a different
 * ElectricitySearchApi endpoint with the same page, key and search map. Each binds the request to
 * the view model's lifecycle and subscribes an HttpObserver whose loading dialog follows
 * isShowLoadDialog. On success each passes the emptiness of the response to onRefreshComplete and
 * replaces listData, and only the keyword and query loaders also update visibilityState.
 */
package com.brirafen.solar.vm

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.api3.ElectricitySearchApi
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.brirafen.solar.model.entity.ElectricityEntityEntity
import com.brirafen.solar.model.entity.ElectricityRootEntity
import java.util.TreeMap

/**
 *
 * Electricity Nav View Model[NavElectricityVM]
 *
 */
class NavElectricityVM : BaseViewModel() {
    // 空数据提示的可见性
    val visibilityState: ObservableField<Int> by lazy {
        // Starts VISIBLE, so the empty hint shows until a keyword or query load sets it, and
        // loadList never changes it.
        ObservableField<Int>(View.VISIBLE)
    }

    /**
     * Each successful load replaces the whole value with that page's dataList, which becomes null
     * when the response itself is null.
     */
    val listData: MutableLiveData<List<ElectricityEntityEntity>> by lazy {
        MutableLiveData<List<ElectricityEntityEntity>>()
    }

    private val repository: ElectricitySearchApi by lazy {
        ElectricitySearchApi()
    }

    fun loadList(search: TreeMap<String, Any>, key: String, currentPage: Int, isShowLoadDialog: Boolean) {
        repository.getElectricityPage(currentPage, key, search).`as`(bindLifecycle<ElectricityRootEntity>()).subscribe(object : HttpObserver<ElectricityRootEntity>(HttpObserver.Builder().setShowDialog(isShowLoadDialog).setCanDialog(true)) {

            override fun onComplete() {
                super.onComplete()
                // Called without the emptiness flag, unlike the call in onSuccess.
                onRefreshComplete()
            }

            override fun onSuccess(data: ElectricityRootEntity?) {
                onRefreshComplete(data?.isEmpty())
                listData.value = data?.dataList
            }

        })
    }

    fun loadListWithVisibility(search: TreeMap<String, Any>, key: String, currentPage: Int, isShowLoadDialog: Boolean) {
        repository.getElectricityPageByKeywords(currentPage, key,search).`as`(bindLifecycle<ElectricityRootEntity>()).subscribe(object : HttpObserver<ElectricityRootEntity>(HttpObserver.Builder().setShowDialog(isShowLoadDialog).setCanDialog(true)) {

            override fun onComplete() {
                super.onComplete()
                onRefreshComplete()
            }

            override fun onSuccess(data: ElectricityRootEntity?) {
                onRefreshComplete(data?.isEmpty())
                // Example: isDataEmpty() returning true gives VISIBLE, while false or a null
                // response gives INVISIBLE, because null == true is false.
                visibilityState.set(if (data?.isDataEmpty() == true) View.VISIBLE else View.INVISIBLE)
                listData.value = data?.dataList
            }

        })
    }

    /**
     * Same flow as loadListWithVisibility, differing only in the endpoint it calls.
     */
    fun loadListWithEmptyState(search: TreeMap<String, Any>, key: String, currentPage: Int, isShowLoadDialog: Boolean) {
        repository.getElectricityPageByQuery(currentPage, key,search).`as`(bindLifecycle<ElectricityRootEntity>()).subscribe(object : HttpObserver<ElectricityRootEntity>(HttpObserver.Builder().setShowDialog(isShowLoadDialog).setCanDialog(true)) {

            override fun onComplete() {
                super.onComplete()
                onRefreshComplete()
            }

            override fun onSuccess(data: ElectricityRootEntity?) {
                onRefreshComplete(data?.isEmpty())
                visibilityState.set(if (data?.isDataEmpty() == true) View.VISIBLE else View.INVISIBLE)
                listData.value = data?.dataList
            }

        })
    }

}
