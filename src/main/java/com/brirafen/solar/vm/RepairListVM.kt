/*
 * Drives the repair-ticket screens. Each public method sends one RepairApi request, binds it to
 * the lifecycle with bindLifecycle, and hands the response to a LiveData that the screen observes.
 * History pages go into reportLiveData, which comes from HistoryListVM. Message pages go into
 * messageLiveData and feed handling entries into feedLiveData. Uploaded messages go into
 * textLiveData or imageLiveData, depending on the type passed. Message uploads also post RxBus
 * events keyed by RepairListActivity's simple name, so that screen can react to a changed handling
 * status.
 */
package com.brirafen.solar.vm

import androidx.lifecycle.MutableLiveData
import app.api3.RepairApi
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.HistoryListRootEntity
import com.brirafen.solar.model.entity.RepairMessageEntity
import com.brirafen.solar.model.entity.RepairMessageRootEntity
import com.brirafen.solar.ui.all.activity.mine.RepairListActivity
import com.brirafen.solar.ui.rescue.model.entity.FeedHandleEntity
import com.brirafen.solar.ui.rescue.model.entity.FeedHandleRootEntity
import java.io.File

class RepairListVM : HistoryListVM() {

    /**
     * Receives the message returned by uploadFile when type is "text". It is never set to null.
     */
    val textLiveData by lazy { MutableLiveData<RepairMessageEntity>() }

    /**
     * Receives the upload result for any type other than "text". It is never set to null.
     */
    val imageLiveData by lazy { MutableLiveData<RepairMessageEntity>() }

    /**
     * Holds the current page from loadMessageList. It becomes null when the response is null, so
     * observers must accept null.
     */
    val messageLiveData by lazy { MutableLiveData<List<RepairMessageEntity>?>() }

    val feedLiveData by lazy { MutableLiveData<List<FeedHandleEntity>?>() }

    private val repository2 by lazy { RepairApi() }

    /**
     * Read-only public view of the lazily created RepairApi, so callers share the single instance
     * in repository2.
     */
    val repository: RepairApi
        get() = repository2

    /**
     * Requests one page of history and passes getAssignMe, keywords, pageNum and handleStatus to
     * the API unchanged. isShowLoadDialog decides whether HttpObserver shows a loading dialog.
     */
    fun loadHistoryList(getAssignMe: Boolean, keywords: String, pageNum: Int, handleStatus: String, isShowLoadDialog: Boolean) {
        repository.getRepairHistoryList(getAssignMe, keywords, pageNum, handleStatus)
                .`as`(bindLifecycle())
                .subscribe(object : HttpObserver<Any?>(HttpObserver.Builder().setShowDialog(isShowLoadDialog)) {
                    override fun onSuccess(o: Any?) {
                        // A null response passes through the cast as null. A response of any other
                        // type throws ClassCastException here.
                        handleHistory(o as HistoryListRootEntity?)
                    }

                    private fun handleHistory(entity: HistoryListRootEntity?) {
                        // A null entity sends null to onRefreshComplete and also sets
                        // reportLiveData to null.
                        onRefreshComplete(entity?.isEmpty)
                        reportLiveData.setValue(entity?.dataList)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // Runs when the stream completes, so a successful load reaches
                        // onRefreshComplete twice: first with the empty flag, then with no
                        // arguments.
                        onRefreshComplete()
                    }
                })
    }

    /**
     * Same flow as loadHistoryList, but for the messages of one feedback ticket. fedBackId may be
     * null and is passed on unchanged.
     */
    fun loadMessageList(fedBackId: String?, pageNum: Int, isShowLoadDialog: Boolean) {
        repository.getRepairMessages(fedBackId, pageNum)
                .`as`(bindLifecycle())
                .subscribe(object : HttpObserver<Any?>(HttpObserver.Builder().setShowDialog(isShowLoadDialog)) {
                    override fun onSuccess(o: Any?) {
                        handleMessages(o as RepairMessageRootEntity?)
                    }

                    private fun handleMessages(entity: RepairMessageRootEntity?) {
                        onRefreshComplete(entity?.isEmpty())
                        messageLiveData.setValue(entity?.dataList)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        onRefreshComplete()
                    }
                })
    }

    /**
     * type defaults to "text", and any other value sends the returned message to imageLiveData
     * instead. It uses HttpObserver's default builder, so the loading dialog cannot be chosen
     * here.
     */
    fun uploadFile(fedBackId: String?, content: String?, files: File?, type: String = "text") {
        repository.uploadRepairMessage(fedBackId, content, files, type).`as`(bindLifecycle())
                .subscribe(object : HttpObserver<Any?>() {
                    override fun onSuccess(o: Any?) {
                        handleMessage(o as RepairMessageEntity?)
                    }

                    private fun handleMessage(entity: RepairMessageEntity?) {
                        if ("text" == type) {
                            if (entity != null) textLiveData.setValue(entity)
                        } else if (entity != null) {
                            imageLiveData.setValue(entity)
                        }
                        // handleStatus 1 posts event 1002 and handleStatus 2 posts event 1003,
                        // each carrying fedBackId. Any other status, or a null entity, posts
                        // nothing.
                        if (entity != null && 1 == entity.handleStatus) {
                            RxBus.getInstance().post(RepairListActivity::class.java.simpleName, 1002, fedBackId)
                        } else if (entity != null && 2 == entity.handleStatus) {
                            RxBus.getInstance().post(RepairListActivity::class.java.simpleName, 1003, fedBackId)
                        }
                    }
                })
    }

    /**
     * Passes every form value to submitRepairHandle unchanged. Only a successful call shows the
     * toast and calls finish, so a failed submit leaves the screen open.
     */
    fun submitRepair(feedBackId: String?, name: String, phoneZone: String, phone: String, maintenanceTime: Long, timePeriod: String, handleType: String, handleDesc: String, fileIDList: List<String>, handleStatus: Int, newDeviceSn: String) {
        repository.submitRepairHandle(feedBackId, name, phoneZone, phone, maintenanceTime, timePeriod, handleType, handleDesc, fileIDList, handleStatus, newDeviceSn).`as`(bindLifecycle())
                .subscribe(object : HttpObserver<Any?>() {
                    override fun onSuccess(o: Any?) {
                        ToastUtil.showLong(R.string.view_setting_success)
                        finish()
                    }
                })
    }

    /**
     * Unlike the other list loads, this one does not report emptiness. A null response leaves
     * feedLiveData untouched, and onRefreshComplete runs from onReqComplete.
     */
    fun loadFeedList(feedBackId: String?, pageNum: Int) {
        repository.getFeedHandleList(feedBackId, pageNum).`as`(bindLifecycle())
                .subscribe(object : HttpObserver<Any?>() {
                    override fun onSuccess(o: Any?) {
                        handleFeedList(o as FeedHandleRootEntity?)
                    }

                    private fun handleFeedList(entity: FeedHandleRootEntity?) {
                        if (entity != null) feedLiveData.setValue(entity.dataList)
                    }

                    override fun onReqComplete() {
                        onRefreshComplete()
                    }
                })
    }
}
