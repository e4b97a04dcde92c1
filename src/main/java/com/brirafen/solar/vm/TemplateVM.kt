/*
 * Drives the template, eco task, run record, device, tag label and electricity screens. It sends
 * requests through TaskApiService or ElectricitySearchApi and passes the results to LiveData
 * fields that the UI observes. Each request is bound with bindLifecycle() and handled by an
 * HttpObserver. Most success handlers either store the result in a LiveData field, or show a
 * toast, post an RxBus event keyed by a screen's simple name and call finish(). List loaders
 * report refresh state twice: once on success with the result's emptiness, and again without an
 * argument when the request completes. Device, tag label and electricity lists all write to
 * listData and loadFlagData, so an observer of listData gets whichever of those lists arrived
 * last.
 */
package com.brirafen.solar.vm

import androidx.lifecycle.MutableLiveData
import app.api3.ElectricitySearchApi
import app.api3.TaskApiService
import app.cache.PlantListCache
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.DeviceBaseRootEntity
import com.brirafen.solar.model.entity.EcoTaskRootEntity
import com.brirafen.solar.model.entity.EcoTaskRunRecordRootEntity
import com.brirafen.solar.model.entity.ElectricityRootEntity
import com.brirafen.solar.model.entity.ExecuteRunDetailRootEntity
import com.brirafen.solar.model.entity.TemplateModeEntity
import com.brirafen.solar.model.entity.TemplateModeRootEntity
import com.brirafen.solar.ui.rescue.activity.TemplateTaskCheckItemActivity.ChooseItem
import com.brirafen.solar.ui.rescue.activity.TemplateTaskCreateActivity
import com.brirafen.solar.ui.rescue.model.entity.TagLabelRootEntity
import alarm.TemplateHistoryFragment
import alarm.TemplateModeFragment
import alarm.TemplateTaskFragment
import java.util.TreeMap

class TemplateVM :BaseViewModel(){
    val templateModeListData by lazy { MutableLiveData<TemplateModeRootEntity>() }
    val templateModeEntityData by lazy { MutableLiveData<TemplateModeEntity>() }
    val ecoTaskData by lazy { MutableLiveData<EcoTaskRootEntity>() }
    val taskCacheData by lazy { MutableLiveData<Unit>() }
    /**
     * Filled only by loadEcoTaskRunRecords, and only when the response is non-null.
     */
    val ecoTaskRunRecordData by lazy { MutableLiveData<EcoTaskRunRecordRootEntity>() }
    /**
     * Set to true by the three list loaders when their first Boolean argument is true; it is never
     * reset to false here.
     */
    val loadFlagData by lazy { MutableLiveData<Boolean>() }
    /**
     * Typed Any because it carries the dataList of device, tag label or electricity responses,
     * depending on which loader ran.
     */
    val listData by lazy { MutableLiveData<Any>() }
    /**
     * Written by both loadRunDetail and executeTask, so an observer cannot tell which call
     * produced a given value.
     */
    val runDetailData by lazy { MutableLiveData<ExecuteRunDetailRootEntity>() }
    val executeRunDetailData by lazy { MutableLiveData<ExecuteRunDetailRootEntity>() }
    private val electricityApi by lazy { ElectricitySearchApi() }
    val templateApi by lazy { TaskApiService() }

    fun loadTemplateModes(keywords: String, pageNum: Int, showDialog: Boolean) {
        templateApi.getTemplateModeList(keywords, pageNum)
            .`as`(bindLifecycle())
            .subscribe(
                object : HttpObserver<TemplateModeRootEntity?>(
                    HttpObserver.Builder().setShowDialog(showDialog)
                ) {

                    override fun onSuccess(result: TemplateModeRootEntity?) {
                        // Passes null when the body is null, and the isEmpty() result otherwise,
                        // so the refresh view can show an empty state.
                        onRefreshComplete(result?.isEmpty())
                        result?.let {
                            templateModeListData.value = result

                        }
                    }

                    // Runs once the request finishes, so the refresh indicator stops even when
                    // onSuccess never ran.
                    override fun onReqComplete() {
                        onRefreshComplete()
                    }
                })
    }

    fun loadExecuteRunDetails(
        commandStatus: String,
        pageNum: Int,
        runTaskRecordId: String?,
        isDialogFlag: Boolean,
    ) {
        // runTaskRecordId may be null; it is forwarded unchanged and the service decides how to
        // treat it.
        templateApi.getCommandRecordList(commandStatus, pageNum, runTaskRecordId)
            .`as`(bindLifecycle()).subscribe(object : HttpObserver<ExecuteRunDetailRootEntity?>(
            HttpObserver.Builder().setShowDialog(isDialogFlag)
        ) {

            override fun onReqComplete() {
                onRefreshComplete()
            }

            override fun onSuccess(result: ExecuteRunDetailRootEntity?) {
                onRefreshComplete(result?.isEmpty())
                result?.let {
                    executeRunDetailData.value = result
                }
            }
        })

    }

    fun loadDeviceList(
        b: Boolean,
        search: TreeMap<String, Any>,
        keywords: String?,
        pageNum: Int,
        isShowLoadDialog: Boolean,
    ) {
        // The search map is a TreeMap, so its entries reach the service in key order.
        templateApi.getDeviceList(search, keywords, pageNum)
            .`as`(bindLifecycle()).subscribe(object : HttpObserver<DeviceBaseRootEntity?>(
            HttpObserver.Builder().setShowDialog(isShowLoadDialog)
        ) {

            override fun onSuccess(result: DeviceBaseRootEntity?) {
                onRefreshComplete(result?.isEmpty())
                // b marks the caller's first or initial load; only then is loadFlagData raised,
                // and that happens before listData is set.
                if (b) {
                    loadFlagData.value = true
                }
                result?.let {
                    listData.value = result.dataList
                }
            }

            // Unlike the loaders that override onReqComplete, this one hooks onComplete and keeps
            // the base behaviour by calling super first.
            override fun onComplete() {
                super.onComplete()
                onRefreshComplete()
            }
        })
    }

    fun removeTemplate(id: String) {

        // On success, the deleted id is broadcast so the template list can drop that entry, and
        // then the screen closes.
        templateApi.deleteTemplate(id)
            .`as`(bindLifecycle()).subscribe(object : HttpObserver<Any?>() {

            override fun onSuccess(result: Any?) {
                // A request error skips this block, so the screen stays open and the RxBus event
                // is not sent.
                ToastUtil.showShort(R.string.view_setting_success)
                //更新模版
                RxBus.getInstance().post(
                    TemplateModeFragment::class.java.simpleName + "_id",
                    1000,
                    id
                )
                finish()
            }
        })
    }

    fun loadTagLabels(b: Boolean, keywords: String?, pageNum: Int, isShowLoadDialog: Boolean) {
        templateApi.getTagLabelList(keywords, pageNum).`as`(bindLifecycle())
            .subscribe(object : HttpObserver<TagLabelRootEntity?>(
                HttpObserver.Builder().setShowDialog(isShowLoadDialog)
            ) {

                override fun onComplete() {
                    super.onComplete()
                    onRefreshComplete()
                }

                override fun onSuccess(result: TagLabelRootEntity?) {
                    // isEmpty is read here as a property rather than a call, unlike the other
                    // entities.
                    onRefreshComplete(result?.isEmpty)
                    if (b) {
                        loadFlagData.value = true
                    }
                    result?.let {
                        listData.value = result.dataList
                    }
                }
            })
    }

    fun saveTemplate(id: String, jsonObj: Map<String, Any>, templateName: String) {
        templateApi.saveTemplateMode(id, jsonObj, templateName)
            .`as`(bindLifecycle())
            .subscribe(object :
                HttpObserver<TemplateModeEntity?>() {

                // Two events go out: code 1001 with an empty payload tells the template list to
                // refresh, and the saved entity is sent to TemplateTaskCreateActivity's channel.
                override fun onSuccess(result: TemplateModeEntity?) {
                    RxBus.getInstance().post(
                        TemplateModeFragment::class.java.simpleName,
                        1001,
                        ""
                    )
                    // The activity event is skipped for a null body, but the list refresh, toast
                    // and finish() still run.
                    result?.let {
                        RxBus.getInstance().post(
                            TemplateTaskCreateActivity::class.java.simpleName,
                            result
                        )
                    }
                    ToastUtil.showShort(R.string.view_setting_success)
                    finish()
                }
            })

    }

    fun deleteEcoTask(id: String) {
        templateApi.deleteTask(id)
            .`as`(bindLifecycle()).subscribe(object : HttpObserver<Any?>() {
            override fun onSuccess(result: Any?) {
                ToastUtil.showShort(R.string.view_setting_success)
                //删除成功之后更新任务列表
                RxBus.getInstance().post(
                    TemplateTaskFragment::class.java.simpleName + "_id",
                    id
                )
                finish()
            }
        })
    }

    /**
     * Defaults request the first page without a loading dialog.
     */
    fun loadRunDetail(
        runTaskRecordId: String?,
        taskId: String?,
        pageNum: Int = 1,
        reqInitFlag: Boolean = false,
    ) {
        templateApi.getRunDetailList(runTaskRecordId, taskId, pageNum)
                .`as`(bindLifecycle())
                .subscribe(object : HttpObserver<ExecuteRunDetailRootEntity?>(
                    HttpObserver.Builder().setShowDialog(reqInitFlag)
                ) {

                    override fun onReqComplete() {
                        onRefreshComplete()
                    }

                    // A failed detail load closes the screen after the base error handling,
                    // because there is nothing to show.
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        finish()
                    }

                    override fun onSuccess(result: ExecuteRunDetailRootEntity?) {
                        // Only successful responses update runDetailData; a null body leaves the
                        // previous value in place.
                        onRefreshComplete(result?.isEmpty())
                        result?.let {
                            runDetailData.value = result
                        }
                    }
                })
    }

    fun loadElectricityList(
        b: Boolean,
        search: TreeMap<String, Any>,
        key: String,
        currentPage: Int,
        isShowLoadDialog: Boolean,
    ) {
        // The page size is fixed at 20, so currentPage 3 asks for items 41 to 60.
        electricityApi
            .getElectricityPageWithSize(currentPage, 20, key, search)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<ElectricityRootEntity?>(
                HttpObserver.Builder()
                    .setShowDialog(isShowLoadDialog)
                    .setCanDialog(true)
            ) {

                override fun onComplete() {
                    super.onComplete()
                    onRefreshComplete()
                }

                override fun onSuccess(result: ElectricityRootEntity?) {
                    onRefreshComplete(result?.isEmpty())
                    if (b) {
                        loadFlagData.value = true
                    }
                    result?.let {
                        // Overwrites listData, replacing any device or tag label list stored by
                        // the other loaders.
                        listData.value = result.dataList
                    }
                }
            })
    }

    fun executeTask(runType: Int, taskId: String?, runTaskRecordId: String?) {
        // This request is created without a Builder, so it takes the default dialog setting and
        // does not call onRefreshComplete.
        templateApi.getRunDetailsByType(runType, taskId, runTaskRecordId)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<ExecuteRunDetailRootEntity?>() {

                override fun onSuccess(result: ExecuteRunDetailRootEntity?) {
                    result?.let {
                        runDetailData.value = result
                    }
                    // The history list is told to refresh with code 1001 only when a body came
                    // back and executeEmpty() is false; an empty run still updates runDetailData
                    // but sends no event.
                    if (result != null && !result.executeEmpty()) {
                        RxBus.getInstance().post(TemplateHistoryFragment::class.java.getSimpleName(), 1001,"")
                    }
                }

            })
    }

    fun loadEcoTaskRunRecords(
        search: TreeMap<String, Any>,
        keywords: String,
        pageNum: Int,
        isShowLoadDialog: Boolean,
    ) {
        // Results feed ecoTaskRunRecordData, which this class never clears, so each page replaces
        // the last value.
        templateApi.getEcoTaskRunRecordList(search, keywords, pageNum)
                .`as`(bindLifecycle())
                .subscribe(object : HttpObserver<EcoTaskRunRecordRootEntity?>(
                    HttpObserver.Builder().setShowDialog(isShowLoadDialog)
                ) {

                    override fun onReqComplete() {
                        onRefreshComplete()
                    }

                    override fun onSuccess(result: EcoTaskRunRecordRootEntity?) {
                        onRefreshComplete(result?.isEmpty())
                        result?.let {
                            ecoTaskRunRecordData.value = result
                        }
                    }

                }
                )
    }

    fun cacheTaskList(taskId: String?) {
        // The response arrives untyped and is cast to a list of TemplateModeEntity before it is
        // cached.
        templateApi.getTemplateTaskList(taskId)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(result: Any?) {
                    cacheList(result as List<TemplateModeEntity?>?)
                    // Emitted even when the list was null and nothing was cached, so observers
                    // learn only that the request finished.
                    taskCacheData.value = Unit
                }

                private fun cacheList(list: List<TemplateModeEntity?>?) {
                    when {
                        // A null list leaves PlantListCache unchanged; a non-null list is handed
                        // over as a MutableList<Any>.
                        list!=null -> PlantListCache
                            .setList(list as MutableList<Any>)
                    }
                }
            })
    }

    fun saveEcoTaskList(
        id: String?,
        ecoTaskList: MutableList<ChooseItem>,
        taskName: String?,
        taskType: String?,
        templateID: String?,
    ) {
        // ecoTaskList holds the chosen check items; id and templateID may be null and are passed
        // through unchanged.
        templateApi.saveTask(id, ecoTaskList, taskName, taskType, templateID)
                .`as`(bindLifecycle())
                .subscribe(object : HttpObserver<Any>() {
                    override fun onSuccess(result: Any?) {
                        // Code 1001 with an empty payload asks the task list to refresh before
                        // this screen closes.
                        RxBus.getInstance().post(
                            TemplateTaskFragment::class.java.simpleName,
                            1001,
                            ""
                        )
                        ToastUtil.showShort(R.string.view_setting_success)
                        finish()
                    }
                })
    }

    fun loadTemplateModeEntity(id: String) {
        // The response is a root entity; only the single entity extracted by
        // getTemplateModeEntity() is published.
        templateApi.getTemplateModeById(id)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<TemplateModeRootEntity?>() {

                override fun onReqComplete() {
                    onRefreshComplete()
                }

                override fun onSuccess(result: TemplateModeRootEntity?) {
                    onRefreshComplete(result?.isEmpty())
                    // Unlike the other loaders, this publishes even when the body is null, so
                    // observers may receive null.
                    templateModeEntityData.value = result?.getTemplateModeEntity()
                }

            }
            )
    }

    fun loadEcoTasks(
        search: TreeMap<String, Any>,
        keywords: String,
        pageNum: Int,
        showDialog: Boolean,
    ) {
        // keywords is non-null here, while some other loaders accept a nullable keyword.
        templateApi.getEcoTaskList(search, keywords, pageNum)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<EcoTaskRootEntity?>(
                HttpObserver.Builder()
                    .setShowDialog(
                        showDialog
                    )
            ) {

                override fun onReqComplete() {
                    onRefreshComplete()
                }

                override fun onSuccess(result: EcoTaskRootEntity?) {
                    // The emptiness flag is reported before ecoTaskData changes, so the refresh
                    // view updates first.
                    onRefreshComplete(result?.isEmpty())
                    result?.let {
                        ecoTaskData.value = result
                    }
                }

            })
    }

}
