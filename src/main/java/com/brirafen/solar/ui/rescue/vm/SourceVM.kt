/*
 * Loads product, category, source and video data through ProductApi and publishes each response
 * into the LiveData field the screen observes. Every load method builds a request, passes it
 * through `bindLifecycle()` before subscribing, and writes the result from `onSuccess`.
 * `loadVideoList` and `searchVideos` both write `videoListLiveData`, so an observer of that field
 * cannot tell which request produced a value. `loadSources` writes one of two fields, depending on
 * whether a parent id was given. Methods that drive a refresh indicator report to
 * `onRefreshComplete` from both `onSuccess` and `onReqComplete`.
 */
package com.brirafen.solar.ui.rescue.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.api.ProductApi
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.brirafen.solar.model.entity.VideoListRootEntity
import com.brirafen.solar.model.entity.ProductClassEntity
import com.brirafen.solar.model.entity.ProductClassRootEntity
import com.brirafen.solar.ui.rescue.model.entity.ProductMainEntity
import com.brirafen.solar.ui.rescue.model.entity.ProductSearchHistoryEntity
import com.brirafen.solar.ui.rescue.model.entity.ProductSearchOptionEntity
import com.brirafen.solar.ui.rescue.model.entity.ProductSourceEntity
import com.brirafen.solar.ui.rescue.model.entity.ProductSourceRootEntity
import java.util.TreeMap

class SourceVM : BaseViewModel() {

    val videoListLiveData by lazy { MutableLiveData<VideoListRootEntity>() }
    val dataListLiveData by lazy { MutableLiveData<List<ProductSourceEntity>?>() }
    val sourceLiveData by lazy { MutableLiveData<ProductSourceRootEntity?>() }
    val secondaryLiveData by lazy { MutableLiveData<List<ProductClassEntity>?>() }
    val auxiliaryLiveData by lazy { MutableLiveData<List<ProductClassEntity>?>() }
    val historyLiveData by lazy { MutableLiveData<List<ProductSearchHistoryEntity>?>() }
    val optionLiveData by lazy { MutableLiveData<List<ProductSearchOptionEntity>?>() }
    val productMainLiveData by lazy { MutableLiveData<ProductMainEntity>() }
    val primaryIdLiveData by lazy { MutableLiveData<String?>() }
    val listLiveData by lazy { MutableLiveData<List<ProductClassRootEntity>?>() }

    /**
     * Created on first use and shared by every request this view model issues.
     */
    private val repository: ProductApi by lazy { ProductApi() }


    fun loadProductMain(
        classifyId: String?,
        deviceType: String?,
        deviceSn: String?,
        dataType: Int
    ) {
        repository.searchProducts(classifyId, deviceType, deviceSn, dataType)
            .`as`(bindLifecycle()).subscribe(object : HttpObserver<ProductMainEntity>() {
                override fun onSuccess(entity: ProductMainEntity?) {
                    // A null response leaves `productMainLiveData` at its previous value, and
                    // observers are not notified.
                    entity?.let { productMainLiveData.setValue(it) }
                }

                // Calls the no-argument form of `onRefreshComplete`, so the refresh state is
                // closed without an emptiness flag.
                override fun onReqComplete() {
                    onRefreshComplete()
                }
            })
    }

    fun loadListByPrimaryId(primaryId: String) {
        repository.fetchProductClasses(primaryId)
            .`as`(bindLifecycle()).subscribe(object : HttpObserver<List<ProductClassRootEntity>>() {
                override fun onSuccess(entity: List<ProductClassRootEntity>?) {
                    // Set before the list: `setValue` dispatches synchronously, so an observer of
                    // `listLiveData` that reads `primaryIdLiveData.value` sees the id that matches
                    // the list.
                    primaryIdLiveData.setValue(primaryId)
                    listLiveData.setValue(entity)
                }
            })
    }

    /**
     * The `boolean` argument only chooses whether the `HttpObserver` shows its loading dialog;
     * `pageNum` goes to the request unchanged.
     */
    fun loadVideoList(classId: String, deviceType: String?, deviceSn: String?, boolean: Boolean, pageNum: Int) {
        repository.searchVideos(classId, deviceType, deviceSn, pageNum)
            .`as`(bindLifecycle()).subscribe(object : HttpObserver<VideoListRootEntity>(
                HttpObserver.Builder().setShowDialog(boolean)
            ) {
                override fun onSuccess(entity: VideoListRootEntity?) {
                    entity?.let { videoListLiveData.setValue(it) }
                    // Passes null rather than true when the entity is null, so the emptiness flag
                    // is unknown in that case.
                    onRefreshComplete(entity?.isEmpty())
                }

                override fun onReqComplete() {
                    onRefreshComplete()
                }
            })
    }

    /**
     * The empty default means no parent. For example, `loadSources()` publishes only
     * `entity?.dataList`, while `loadSources("12")` publishes the whole root entity to
     * `sourceLiveData`.
     */
    fun loadSources(parentId: String = "") {
        repository.fetchProductSources(parentId)
            .`as`(bindLifecycle()).subscribe(object : HttpObserver<ProductSourceRootEntity>() {
                override fun onSuccess(entity: ProductSourceRootEntity?) {
                    if (TextUtils.isEmpty(parentId)) {
                        // A null response sets `dataListLiveData` to null and notifies observers;
                        // it does not leave the old list in place.
                        dataListLiveData.setValue(entity?.dataList)
                    } else {
                        sourceLiveData.setValue(entity)
                    }
                }
            })
    }

    /**
     * The `TreeMap` keeps the filter keys in sorted order. Results land in the same
     * `videoListLiveData` as `loadVideoList`, with the same dialog and refresh handling.
     */
    fun searchVideos(keywords: String, classifyId: String, searchMap: TreeMap<String, Any>, boolean: Boolean, pageNum: Int) {
        repository.searchProductsByClassify(keywords, classifyId, searchMap, pageNum)
            .`as`(bindLifecycle()).subscribe(object : HttpObserver<VideoListRootEntity>(
                HttpObserver.Builder().setShowDialog(boolean)
            ) {
                override fun onSuccess(entity: VideoListRootEntity?) {
                    entity?.let { videoListLiveData.setValue(it) }
                    onRefreshComplete(entity?.isEmpty())
                }

                override fun onReqComplete() {
                    onRefreshComplete()
                }
            })
    }

}
