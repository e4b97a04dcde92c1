/*
 * Loads one page of feedback entries through FeedbackHandleApi and publishes the result to
 * reportData. Refresh completion is signalled through onRefreshComplete both from the success
 * handler and from onReqComplete.
 */
package com.brirafen.solar.ui.rescue.vm

import androidx.lifecycle.MutableLiveData
import app.api.FeedbackHandleApi
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.brirafen.solar.ui.rescue.model.entity.FeedBackHandleRootEntity
import java.util.TreeMap

class ReportVM : BaseViewModel() {
    //反馈列表
    val reportData by lazy { MutableLiveData<FeedBackHandleRootEntity>() }
    //反馈接口
    val reportService by lazy { FeedbackHandleApi() }

    /**
     * 获取工单列表
     */
    fun loadReports(
        searchMap: TreeMap<String, Any>, keywords: String, handleStatus: String,
        pageNum: Int, showDialog: Boolean, scope: Int
    ) {
        // All filter arguments go to fetchFeedbackList unchanged. showDialog only controls
        // HttpObserver's dialog.
        reportService.fetchFeedbackList(searchMap, keywords, handleStatus, pageNum, scope)
            .`as`(bindLifecycle<FeedBackHandleRootEntity>())
            .subscribe(object : HttpObserver<FeedBackHandleRootEntity?>(
                HttpObserver.Builder().setShowDialog(showDialog)
            ) {
                fun handleEntity(entity: FeedBackHandleRootEntity?) {
                    // Called before the value is published, with null when the entity is null and
                    // otherwise with the entity's isEmpty() result. A null entity leaves
                    // reportData unchanged.
                    onRefreshComplete(entity?.isEmpty())
                    entity?.let { reportData.setValue(entity) }
                }

                override fun onReqComplete() {
                    onRefreshComplete()
                }

                override fun onSuccess(result: FeedBackHandleRootEntity?) {
                    handleEntity(result)
                }
            })
    }
}
