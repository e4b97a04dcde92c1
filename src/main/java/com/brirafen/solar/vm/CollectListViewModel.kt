/*
 * Loads one page of the user's collected plants and publishes it. The list goes out through
 * dataLiveData, and the pull-to-refresh state is ended by the base class's onRefreshComplete().
 */
package com.brirafen.solar.vm

import androidx.lifecycle.MutableLiveData
import app.api3.CollectApi
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.brirafen.solar.model.entity.CollectRootListEntity
import com.brirafen.solar.model.entity.ElectricityEntityEntity
import java.util.TreeMap

/**
 * Favourite (collected) plants of the user, a page at a time.
 */
class CollectListViewModel : BaseViewModel() {

    /**
     * Holds only the latest page; merging pages is left to the observer. It becomes null when the
     * answer is null.
     */
    private val dataLiveData = MutableLiveData<List<ElectricityEntityEntity>?>()

    // Position of a row to drop from the list.
    private val refreshLiveData = MutableLiveData<Int>()

    private val collectService by lazy { CollectApi() }

    fun getDataLiveData(): MutableLiveData<List<ElectricityEntityEntity>?> = dataLiveData

    fun getRefreshLiveData(): MutableLiveData<Int> = refreshLiveData

    /**
     * pageNum and keywords go straight to CollectApi; isShowLoadDialog only sets whether
     * HttpObserver shows a loading dialog.
     */
    fun loadCollectList(search: TreeMap<String?, Any?>, isShowLoadDialog: Boolean, keywords: String, pageNum: Int) {
        collectService.listCollects(search, keywords, pageNum)
            .`as`(bindLifecycle<CollectRootListEntity>())
            .subscribe(object : HttpObserver<CollectRootListEntity?>(HttpObserver.Builder().setShowDialog(isShowLoadDialog)) {
                override fun onSuccess(result: CollectRootListEntity?) {
                    // On success onRefreshComplete() first gets the emptiness flag, then the list
                    // is published. onReqComplete() ends the refresh again without a flag, which
                    // also covers a failed request.
                    onRefreshComplete(result?.isEmpty)
                    dataLiveData.value = result?.dataList
                }

                override fun onReqComplete() {
                    onRefreshComplete()
                }
            })
    }
}
