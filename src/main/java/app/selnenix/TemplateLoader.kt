/*
 * Builds ten parameter tabs from a JSON asset of option templates, fills each tab with its own
 * copies of those options carrying defaults from an optional TemplateModeEntity, and hands the
 * result to a listener on the main thread. initTemplates clears DeviceParamCache, then on an io
 * thread either builds the tabs the first time (loadAssetTemplates, parseOption and optJsonText
 * read and sort the asset) or, on later calls, reuses the kept groups and rebuilds their option
 * lists. buildOptionCopies registers every copy in DeviceParamCache, so the cache is refilled on
 * each call. groups and roleTables persist across calls on the same instance, and
 * TemplateSubscriber forwards the Rx events to OnTemplateInitListener.
 */
package app.selnenix

import android.text.TextUtils
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.android.module_core.util.FileUtils
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.model.cache.DeviceCommOptionEntity
import com.brirafen.solar.model.entity.TemplateModeEntity
import com.brirafen.solar.model.entity.parameter.RoleTableEntity
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers as MainScheduler
import org.json.JSONArray
import org.json.JSONObject
import app.parameter.DeviceParameterRootEntity
import app.parameter.TabParameterRootEntity
import io.reactivex.Observable as ApiCall
import io.reactivex.Observer as RxObserver
import io.reactivex.schedulers.Schedulers as IoSchedulers
import java.io.File
import java.math.BigDecimal
import java.util.UUID

internal class TemplateLoader {
    /**
     * Tabs built on the first initTemplates call and kept, so later calls only refresh their
     * option lists.
     */
    private val groups by lazy { mutableListOf<TabParameterRootEntity>() }
    /**
     * Shared by every tab and by the root entity; initTemplates reaches it as this.options because
     * a local val shadows the name.
     */
    private val options = mutableListOf<DeviceCommOptionEntity>()
    /**
     * Passed as the root entity's item list; nothing here adds to it.
     */
    private val rootItems by lazy { mutableListOf<DeviceCommOptionEntity>() }
    private val gson by lazy { Gson() }
    /**
     * Role table per strategy key, kept so later calls can put them back into DeviceParamCache
     * after clearAll empties it.
     */
    private val roleTables = mutableMapOf<String, RoleTableEntity>()

    interface OnTemplateInitListener {
        fun onSubscribe()
        fun onLoaded(parameterRootEntity: DeviceParameterRootEntity, isEmpty: Boolean)
        fun onError()
        fun onComplete()
    }

    /**
     * Errors reach the listener as a bare onError, without the Throwable.
     */
    private class TemplateSubscriber(private val listener: OnTemplateInitListener?) :
        RxObserver<DeviceParameterRootEntity> {
        override fun onSubscribe(d: Disposable) {
            listener?.onSubscribe()
        }

        override fun onNext(t: DeviceParameterRootEntity) {
            deliverResult(t)
        }

        /**
         * The empty flag is taken from the entity itself, not computed here.
         */
        private fun deliverResult(parameterRootEntity: DeviceParameterRootEntity) {
            listener?.onLoaded(parameterRootEntity, parameterRootEntity.isEmpty())
        }

        override fun onError(e: Throwable) {
            listener?.onError()
        }

        override fun onComplete() {
            listener?.onComplete()
        }
    }

    /**
     * Because the cache is cleared first, every call re-registers role tables and option copies.
     * The map step runs on the io scheduler, and the result reaches the listener on the main
     * thread, bound to a lifecycle through RxLifecycleUtil.
     */
    fun initTemplates(
        modeEntity: TemplateModeEntity?,
        onTemplateInitListener: OnTemplateInitListener
    ) {
        // 清空所有模板缓存数据
        DeviceParamCache.clearAll()

        // Localized prefix for tab names, read on the calling thread before the chain starts.
        val time = BaseApplication.context.getString(R.string.view_template_tab_time)
        // The emitted empty string only starts the chain; map ignores it.
        ApiCall.just("")
            .subscribeOn(IoSchedulers.io())
            .map {
                if (groups.isEmpty()) {
                    val options = loadAssetTemplates()
                    var count = 1
                    // Runs for counts 1 to 10, giving exactly ten tabs.
                    while (count <= 10) {
                        val strategy = "strategy$count"
                        // For count 3 the key is "strategy3" and every name field is the time
                        // prefix followed by "3".
                        val roleName = "${time}$count"
                        val group = RoleTableEntity(
                            roleName,
                            roleName,
                            roleName,
                            roleName,
                            roleName,
                            roleName,
                            roleName,
                            roleName,
                            roleName,
                            roleName,
                            roleName,
                            roleName,
                            strategy,
                            strategy,
                            count
                        )
                        // Each tab gets separate copies of the same asset options, keyed by its
                        // strategy.
                        val optList = buildOptionCopies(modeEntity, strategy, options)
                        groups.add(
                            TabParameterRootEntity(
                                group,
                                optList,
                                this.options,
                                false,
                                tableUUIDKey = strategy
                            )
                        )
                        DeviceParamCache.putRoleTable(strategy, group)
                        roleTables[strategy] = group
                        if (count == 10) break
                        count++
                    }
                } else {
                    // clearAll removed these entries, so they are restored from roleTables before
                    // the copies are rebuilt.
                    roleTables.forEach { (key, table) -> DeviceParamCache.putRoleTable(key, table) }
                    groups.forEach { group ->
                        if (group.paramsMetadataList?.isNotEmpty() == true) {
                            // This is the strategy key the tab was created with.
                            val tableUuid = AppTools.textNull(group.tableUUIDKey)!!
                            // Rebuilding from the previous copies gives new uuids and applies
                            // defaults from the current modeEntity.
                            group.paramsMetadataList =
                                buildOptionCopies(
                                    modeEntity,
                                    tableUuid,
                                    group.paramsMetadataList
                                )
                        }
                    }
                }
                DeviceParameterRootEntity(groups, rootItems, this.options, "")
            }
            .observeOn(MainScheduler.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle<DeviceParameterRootEntity>())
            .subscribe(TemplateSubscriber(onTemplateInitListener))
    }

    /**
     * 将模板的参数部分值赋值到 存放所有参数的基础对象中
     */
    private fun buildOptionCopies(
        templateModeEntity: TemplateModeEntity?,
        tableKey: String,
        list: List<DeviceCommOptionEntity>?
    ): MutableList<DeviceCommOptionEntity> {
        // Null or empty input yields an empty list.
        val optionCopies = mutableListOf<DeviceCommOptionEntity>()
        if (list?.isNotEmpty() == true) {
            for (option in list) {
                // Together with the tab key this forms fieldName, e.g. tab "strategy2" and param
                // "power" give "strategy2power".
                val paramKey = AppTools.textNull(option?.deviceParamName)
                // Each copy gets its tab key (also in the field name the cache keys it by) and a
                // fresh random uuid, so the same template option is a separate entry in every tab.
                val copiedOption = option?.copy(tableUUIDKey = tableKey, uuid = UUID.randomUUID().toString(), fieldName = tableKey + paramKey)
                // Registered as the original before the defaults below are set on it.
                copiedOption?.let { original ->
                    DeviceParamCache.putOriginalEntity(original)
                }
                templateModeEntity?.let {
                    val defaultValue = it.getDefaultValue(tableKey, option.deviceParamName)
                    if (!TextUtils.isEmpty(defaultValue)) {
                        // component types 3 and 4 keep the default value split into high and low byte
                        if (option.componentType != null && 3 == option.componentType
                            || option.componentType != null && 4 == option.componentType
                        ) {
                            // A default of "1000" gives high 3 and low 232, since 1000 = 3 * 256 +
                            // 232.
                            val decimalValue = AppTools.textToBigDecimal(defaultValue)
                            val high = decimalValue.toInt().div(256)
                            val low = decimalValue.toInt().rem(256)
                            copiedOption?.defaultValueHigh = BigDecimal(high).toInt()
                            copiedOption?.defaultValueLow = BigDecimal(low).toInt()
                        } else if (option.componentType != null && 2 == option.componentType) {
                            copiedOption?.defaultValue = defaultValue
                            // Type 2 also takes the tab's default list, in addition to the single
                            // value.
                            copiedOption?.defaultValueList = it.getDefaultListValue(tableKey)
                        } else {
                            copiedOption?.defaultValue = defaultValue
                        }
                    }
                } ?: run {
                    copiedOption?.defaultValueList = null
                    copiedOption?.defaultValue = null
                    copiedOption?.defaultValueHigh = null
                    copiedOption?.defaultValueLow = null
                }

                // The strategy parameter falls back to "0" when no default was found.
                if ("strategy" == paramKey && copiedOption?.defaultValue.isNullOrEmpty()) {
                    copiedOption?.defaultValue = "0"
                }
                // A separate instance is stored as the current entity and returned, distinct from
                // the instance registered as the original.
                val current = copiedOption?.copy()
                current?.let { DeviceParamCache.putCurrentEntity(it) }
                if (current != null) optionCopies.add(current)
            }
        }
        return optionCopies
    }

    private fun loadAssetTemplates(): MutableList<DeviceCommOptionEntity> {
        val results = mutableListOf<DeviceCommOptionEntity>()
        val fileContent =
            FileUtils.readStringFromAssets("file_template${File.separator}template_task.json")
        // Any failure ends parsing silently; entries read before it are kept, and the list may be
        // empty.
        try {
            val arr = JSONArray(fileContent)
            if (arr.length() > 0) {
                var i = 0
                while (i < arr.length()) {
                    val obj = arr.getJSONObject(i)!!
                    // Entries that gson cannot map are skipped.
                    parseOption(obj)?.let { results.add(it) }
                    i++
                }
            }
        } catch (_: Exception) {
        }
        // sort by the sorted field, missing values count as 0
        results.sortWith { a, b ->
            (a.sorted ?: 0).compareTo(b.sorted ?: 0)
        }
        return results
    }

    private fun parseOption(obj: JSONObject?): DeviceCommOptionEntity? {
        if (obj == null) return null
        // The raw JSON text of enumList is kept alongside the gson-mapped entity in
        // enumList_ExtendValue.
        val enumExtend = optJsonText(obj, "enumList")
        return try {
            val opt = gson.fromJson(obj.toString(), DeviceCommOptionEntity::class.java)
            opt?.apply {
                enumList_ExtendValue = enumExtend
            }
        } catch (e: Exception) {
            // A mapping failure drops only this entry.
            e.printStackTrace()
            null
        }
    }

    /**
     * Tries the value as an object, then as an array. Returns null if the key is missing or the
     * value is neither, such as a plain string.
     */
    private fun optJsonText(obj: JSONObject?, key: String?): String? {
        if (obj != null && !key.isNullOrEmpty() && obj.has(key)) {
            try {
                return obj.getJSONObject(key).toString()
            } catch (_: Exception) {
            }
            try {
                return obj.getJSONArray(key).toString()
            } catch (_: Exception) {
            }
        }
        return null
    }
}
