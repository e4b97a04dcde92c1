/*
 * Keeps a process-wide map from product type keys to energy condition entities, filled from a JSON
 * string stored in preferences. loadEnergyConditions seeds that preference from a bundled asset
 * when it is empty, parses it, then asks the server for new content and parses again on success.
 * findCondition resolves a device through ProductPackageCache and looks up the map by a combined
 * type and sub-type key before the plain type key.
 */
package app.cache

import android.text.TextUtils
import app.api3.ApiRepository
import app.permission.ProductPackageCache
import com.android.module_core.BaseApplication
import com.android.module_core.common.MyPreference
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.AppTools
import com.android.module_core.util.FileUtils
import com.android.module_core.util.LogUtil
import com.brirafen.solar.ui.rescue.model.entity.EnergyConditionEntity
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class EnergyConditionCache {

    private val repositoryLazy = lazy { ApiRepository() }
    private val gsonLazy = lazy { Gson() }

    fun getRepository(): ApiRepository {
        return repositoryLazy.value
    }

    fun getGson(): Gson {
        return gsonLazy.value
    }

    /**
     * Returns null when the map is still empty or the package is unknown; a known package with no
     * matching key gets an entity whose fields are all empty strings, not null.
     */
    fun findCondition(deviceCode: String?, typeCode: String?, modelCode: String?): EnergyConditionEntity? {
        if (getMap().isEmpty()) return null

        val packageDetail =
            ProductPackageCache.getInstance().findPackageDetail(deviceCode, typeCode, modelCode) ?: return null

        val buffer: StringBuffer = StringBuffer()
        val subType: String = AppTools.textNull(packageDetail.subTypeCode)
        val type = AppTools.textNull(packageDetail.typeCode)

        // the "type_subType" key is preferred, then the plain type key
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(subType)) {
            buffer.append(type)
            buffer.append("_")
            buffer.append(subType)
        }

        // For type "A" and subType "B" the key is "A_B", which is tried before "A".
        if (getMap().containsKey(buffer.toString())) {
            return getMap()[buffer.toString()]
        }

        if (getMap().containsKey(type)) {
            return getMap()[type]
        }

        val entityTemp = EnergyConditionEntity("", "", "", "",
            "", "",
            "", "", "", "",
            "", "",
            "", "")

        return entityTemp
    }

    /**
     * The map is cleared on the calling thread before parsing starts, so findCondition returns
     * null until the IO-thread work adds entries back.
     */
    fun parseEnergyCache() {

        getMap().clear()

        // Observable.just takes the preference string already read on the calling thread; only the
        // map step below runs on the IO scheduler.
        Observable.just(MyPreference.getInstance().getPreferenceData(
            BaseApplication.getContext(), MyPreference.APP_ENERGY_VALUE))
            .subscribeOn(Schedulers.io())
            .map(object : Function<Any, Any> {
                override fun apply(value: Any): Any {
                    val jsonValue = value as String

                    try {
                        val jsonObj = JSONObject(jsonValue)
                        val iterator = jsonObj.keys()

                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            // getJSONObject throws when a top-level value is not an object; that
                            // exception reaches the outer catch and ends the loop, keeping entries
                            // already added.
                            val jsonObjDisk = jsonObj.getJSONObject(key)

                            if (jsonObjDisk != null) {
                                try {
                                    val entity: EnergyConditionEntity? =
                                        getGson()
                                            .fromJson(jsonObjDisk.toString(), EnergyConditionEntity::class.java)

                                    if (entity != null) {
                                        getMap()[key!!] = entity
                                    }
                                } catch (e: Exception) {
                                    // an entry that cannot be parsed is skipped
                                }
                            }
                        }
                        LogUtil.d(getMap().toString())
                    } catch (e: Exception) {
                        // invalid JSON leaves the map empty
                    }
                    // The raw string, not the map, is passed on to EnergyObserver on the main
                    // thread.
                    return jsonValue
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EnergyObserver())
    }

    /**
     * Two parses can run per call, one for the stored or asset JSON and one after a non-empty
     * server reply, and each clears the map first.
     */
    fun loadEnergyConditions() {
        if (TextUtils.isEmpty(MyPreference.getInstance().getPreferenceData(
                BaseApplication.getContext(),
                MyPreference.APP_ENERGY_VALUE))) {

            // The asset is read only when no JSON is stored yet; an empty asset leaves the map as
            // it was, since no parse is started.
            val value: String? = FileUtils.readStringFromAssets("file_energy"
                    + File.separator + "energy.json")

            if (!TextUtils.isEmpty(value)) {
                MyPreference.getInstance().savePreferenceData(
                    BaseApplication.getContext(),
                    MyPreference.APP_ENERGY_VALUE,
                    value)
                parseEnergyCache()
            }
        } else {
            parseEnergyCache()
        }

        // The server request is made on every call, even after a local parse, and a non-empty
        // reply replaces the stored JSON without a loading dialog.
        getRepository().getNoticeContent()
            .subscribe(object :
                HttpObserver<String>(
                    HttpObserver.Builder()
                        .setShowDialog(false)) {
                override fun onSuccess(value: String?) {

                    if (!TextUtils.isEmpty(value)) {
                        MyPreference.getInstance().savePreferenceData(
                            BaseApplication.getContext(),
                            MyPreference.APP_ENERGY_VALUE,
                            value)
                        parseEnergyCache()
                    }
                }
            })
    }

    class EnergyObserver : Observer<Any> {
        override fun onSubscribe(d: Disposable) {

        }

        override fun onComplete() {

        }

        override fun onNext(value: Any) {
            handleValue(value as String)
        }

        override fun onError(e: Throwable) {

        }

        fun handleValue(value: String) {
        }
    }

    companion object {

        /**
         * The map lives in the companion object, so every instance, including each new one from
         * getInstance, shares it; ConcurrentHashMap lets the IO thread write while other threads
         * read.
         */
        private val lazyInstance = lazy { ConcurrentHashMap<String, EnergyConditionEntity>() }

        fun getMap(): MutableMap<String, EnergyConditionEntity> {
            return lazyInstance.value
        }

        fun getInstance(): EnergyConditionCache {
            return EnergyConditionCache()
        }
    }
}
