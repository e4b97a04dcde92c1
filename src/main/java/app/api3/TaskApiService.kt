/*
 * Builds request parameters for task, template, run-record, device, tag-label and command-record
 * endpoints, then passes each to the inherited apiCall together with a path from
 * ApiEndpoints.ApiPaths and the class the reply is parsed into. Every method starts from a new
 * TreeMap, so calls share no state apart from the inherited pageSize and apiCall, and keys always
 * end up sorted by name. Optional strings are added only when TextUtils.isEmpty is false, so null
 * and "" both leave the key out. Methods that take a search map copy it first and write paging
 * keys after it, so the paging keys win. The two deletes are GETs with the id in the path; every
 * other method posts JSON.
 */
package app.api3

import android.text.TextUtils
import app.net.base.ApiBase
import com.brirafen.solar.model.entity.DeviceBaseRootEntity
import com.brirafen.solar.model.entity.EcoTaskRootEntity
import com.brirafen.solar.model.entity.EcoTaskRunRecordRootEntity
import com.brirafen.solar.model.entity.ExecuteRunDetailRootEntity
import com.brirafen.solar.model.entity.TemplateModeEntity
import com.brirafen.solar.model.entity.TemplateModeRootEntity
import com.brirafen.solar.ui.rescue.activity.TemplateTaskCheckItemActivity
import com.brirafen.solar.ui.rescue.model.entity.TagLabelRootEntity
import com.brirafen.solar.ui.rescue.model.entity.TemplateTaskRootEntity
import io.reactivex.Observable as ApiCall
import org.json.JSONArray
import org.json.JSONObject
import endpoint.ApiEndpoints
import java.util.TreeMap

class TaskApiService : ApiBase() {

    fun deleteTemplate(id: String): ApiCall<Any> {
        val paras = TreeMap<String, String>()
        // The id goes into the path through String.format, and the map stays empty. If
        // deleteTemplatePath has no format placeholder, String.format ignores the extra argument
        // and the id is silently dropped.
        return apiCall.reqGet(String.format(ApiEndpoints.ApiPaths.deleteTemplatePath(), id), paras, Any::class.java)
    }

    /**
     * Returns one page of devices. The search entries are copied first, then pageSize, pageNum and
     * a fixed scope of 0 are written over them. A search map holding pageNum=9 therefore still
     * requests pageIndex. keywords is added only when it is non-empty.
     */
    fun getDeviceList(search: TreeMap<String, Any>, keywords: String?, pageIndex: Int): ApiCall<DeviceBaseRootEntity> {
        val paras = TreeMap<String, Any>()
        paras.putAll(search)
        paras["pageSize"] = pageSize
        paras["pageNum"] = pageIndex
        paras["scope"] = 0
        // TextUtils.isEmpty is true for both null and "", so the !! on the next line cannot throw;
        // the same pairing recurs throughout both services.
        if (!TextUtils.isEmpty(keywords)) {
            paras["keywords"] = keywords!!
        }
        return apiCall.reqJsonPost(ApiEndpoints.ApiPaths.deviceListPath(), paras, DeviceBaseRootEntity::class.java)
    }

    /**
     * Pages run details filtered by either id, both ids, or neither. With both ids empty, the body
     * carries only pageSize and pageNum.
     */
    fun getRunDetailList(runTaskRecordId: String?, taskId: String?, pageNum: Int): ApiCall<ExecuteRunDetailRootEntity> {
        val paras = TreeMap<String, Any>()
        paras["pageSize"] = pageSize
        paras["pageNum"] = pageNum
        if (!TextUtils.isEmpty(runTaskRecordId)) {
            paras["runTaskRecordId"] = runTaskRecordId!!
        }
        if (!TextUtils.isEmpty(taskId)) {
            paras["taskId"] = taskId!!
        }
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.runDetailListPath(),
            paras,
            ExecuteRunDetailRootEntity::class.java
        )
    }

    /**
     * taskName 任务名称
     * taskType 任务类型 tag / plant / device
     * targetList 按任务类型组装的目标列表
     * templateId 模板id
     */
    fun saveTask(
        id: String?,
        ecoTaskList: List<TemplateTaskCheckItemActivity.ChooseItem>,
        taskName: String?, taskType: String?, templateId: String?
    ): ApiCall<Any> {
        // Builds one body for both create and update. The keys common to both are filled first,
        // and only the final branch decides whether id is added and which path is used.
        val paras = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(taskName)) {
            paras["taskName"] = taskName!!
        }
        if (!TextUtils.isEmpty(taskType)) {
            paras["taskType"] = taskType!!
            // targetList is omitted when ecoTaskList is empty, and also whenever taskType is
            // empty, even if items were chosen.
            if (ecoTaskList.isNotEmpty()) {
                val carArray = JSONArray()
                for (it in ecoTaskList) {
                    val carObj = JSONObject()
                    // The object is appended before it is filled. JSONArray keeps the reference,
                    // so the put in the when below still shows up in the array. A taskType other
                    // than tag, plant or device leaves every element as an empty object.
                    carArray.put(carObj)
                    // Example: taskType "plant" with two chosen items gives targetList
                    // [{"plantId": a}, {"plantId": b}], where a and b are each item's
                    // chooseValue().
                    when {
                        "tag" == taskType -> {
                            carObj.put("tagId", it.chooseValue())
                        }

                        "plant" == taskType -> {
                            carObj.put("plantId", it.chooseValue())
                        }

                        "device" == taskType -> {
                            carObj.put("deviceId", it.chooseValue())
                        }
                    }
                }
                // The JSONArray object itself is stored in the map, not its string form.
                paras["targetList"] = carArray
            }
        }
        if (!TextUtils.isEmpty(templateId)) {
            paras["templateId"] = templateId!!
        }
        // A non-empty id selects updateTaskPath and adds id to the body. A null or "" id selects
        // addTaskPath and sends no id key.
        return if (!TextUtils.isEmpty(id)) {
            //编辑
            paras["id"] = id!!
            apiCall.reqJsonPost(
                ApiEndpoints.ApiPaths.updateTaskPath(),
                paras,
                Any::class.java
            )
        } else {
            //添加
            apiCall.reqJsonPost(
                ApiEndpoints.ApiPaths.addTaskPath(),
                paras,
                Any::class.java
            )
        }
    }

    fun deleteTask(id: String): ApiCall<Any> {
        val paras = TreeMap<String, String>()
        // Same as deleteTemplate: the id travels only in the formatted path.
        return apiCall.reqGet(String.format(ApiEndpoints.ApiPaths.deleteTaskPath(), id), paras, Any::class.java)
    }

    /**
     * Uses reqJsonPostList with the element class, so the reply is typed as a list of
     * TemplateTaskRootEntity rather than one root entity. An empty taskId sends an empty map.
     */
    fun getTemplateTaskList(taskId: String?): ApiCall<List<TemplateTaskRootEntity>> {
        val paras = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(taskId)) {
            paras["taskId"] = taskId!!
        }
        return apiCall.reqJsonPostList(
            ApiEndpoints.ApiPaths.templateTaskListPath(),
            paras,
            TemplateTaskRootEntity::class.java
        )
    }

    fun getEcoTaskRunRecordList(
        search: TreeMap<String, Any>,
        keywords: String,
        pageIndex: Int
    ): ApiCall<EcoTaskRunRecordRootEntity> {
        // keywords is non-null here, but "" still omits the key. pageSize and pageNum are written
        // after the search copy, so they replace any same-named search entries.
        val paras = TreeMap<String, Any>()
        paras.putAll(search)
        if (!TextUtils.isEmpty(keywords)) {
            paras["keywords"] = keywords
        }
        paras["pageSize"] = pageSize
        paras["pageNum"] = pageIndex
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.ecoTaskRunRecordListPath(),
            paras,
            EcoTaskRunRecordRootEntity::class.java
        )
    }

    fun getRunDetailsByType(runType: Int, taskId: String?, runTaskRecordId: String?): ApiCall<ExecuteRunDetailRootEntity> {
        val paras = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(runTaskRecordId)) {
            paras["runTaskRecordId"] = runTaskRecordId!!
        }
        if (!TextUtils.isEmpty(taskId)) {
            paras["taskId"] = taskId!!
        }
        // runType is always sent, even when both ids are empty.
        paras["runType"] = runType
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.runDetailsByTypePath(),
            paras,
            ExecuteRunDetailRootEntity::class.java
        )
    }

    fun getTemplateModeList(keywords: String, pageNum: Int): ApiCall<TemplateModeRootEntity> {
        val paras = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(keywords)) {
            paras["keywords"] = keywords
        }
        // Paging keys are written after keywords; because the map is a TreeMap, the order of the
        // writes does not change the key order.
        paras["pageSize"] = pageSize
        paras["pageNum"] = pageNum
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.templateModeListPath(),
            paras,
            TemplateModeRootEntity::class.java
        )
    }

    /**
     * Fetches one template through the list endpoint: the id becomes a filter, and the page is
     * fixed at 1 with the inherited pageSize. With an empty id no filter is sent, so the request
     * is for the unfiltered first page.
     */
    fun getTemplateModeById(id: String): ApiCall<TemplateModeRootEntity> {
        val paras = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(id)) {
            paras["id"] = id
        }
        paras["pageSize"] = pageSize
        paras["pageNum"] = 1
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.templateModeListPath(),
            paras,
            TemplateModeRootEntity::class.java
        )
    }

    fun getEcoTaskList(search: TreeMap<String, Any>, keywords: String, pageIndex: Int): ApiCall<EcoTaskRootEntity> {
        // Same key handling as getEcoTaskRunRecordList, but aimed at ecoTaskListPath and parsed as
        // EcoTaskRootEntity.
        val paras = TreeMap<String, Any>()
        paras.putAll(search)
        if (!TextUtils.isEmpty(keywords)) {
            paras["keywords"] = keywords
        }
        paras["pageSize"] = pageSize
        paras["pageNum"] = pageIndex
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.ecoTaskListPath(),
            paras,
            EcoTaskRootEntity::class.java
        )
    }

    //添加/编辑模板
    fun saveTemplateMode(
        id: String,
        jsonObj: Map<String, Any>,
        templateName: String
    ): ApiCall<TemplateModeEntity> {
        // The jsonObj entries go in first. A templateName or id key inside jsonObj is replaced by
        // the explicit argument when that argument is non-empty, and kept otherwise.
        val paras = TreeMap<String, Any>()
        paras.putAll(jsonObj)
        if (!TextUtils.isEmpty(templateName)) {
            paras["templateName"] = templateName
        }
        // As in saveTask, a non-empty id picks the update path. Both branches parse the reply as
        // TemplateModeEntity.
        return if (!TextUtils.isEmpty(id)) {
            paras["id"] = id
            //编辑
            apiCall.reqJsonPost(
                ApiEndpoints.ApiPaths.updateTemplateModePath(),
                paras,
                TemplateModeEntity::class.java
            )
        } else {
            //添加
            apiCall.reqJsonPost(
                ApiEndpoints.ApiPaths.addTemplateModePath(),
                paras,
                TemplateModeEntity::class.java
            )
        }
    }

    fun getTagLabelList(keywords: String?, pageNum: Int): ApiCall<TagLabelRootEntity> {
        val paras = TreeMap<String, Any>()
        // Unlike the search-map lists, there is nothing to override here; keywords is simply
        // skipped when null or "".
        paras["pageSize"] = pageSize
        paras["pageNum"] = pageNum
        if (!TextUtils.isEmpty(keywords)) {
            paras["keywords"] = keywords!!
        }
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.tagLabelListPath(),
            paras,
            TagLabelRootEntity::class.java
        )
    }

    fun getCommandRecordList(commandStatus: String, pageNum: Int, id: String?): ApiCall<ExecuteRunDetailRootEntity> {
        // commandStatus is non-null but is still omitted when "". The id filter is sent under the
        // plain key "id".
        val paras = TreeMap<String, Any>()
        paras["pageSize"] = pageSize
        paras["pageNum"] = pageNum
        if (!TextUtils.isEmpty(id)) {
            paras["id"] = id!!
        }
        if (!TextUtils.isEmpty(commandStatus)) {
            paras["commandStatus"] = commandStatus
        }
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.commandRecordListPath(),
            paras,
            ExecuteRunDetailRootEntity::class.java
        )
    }
}
