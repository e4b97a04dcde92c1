/*
 * Shows the register values from a device scan as a one-column list. The scan JSON arrives in the
 * launching Intent under `scanResultKey`. `createInit` sets the title and `RecyclerView`, then
 * calls `loadScanResults`, which reads the protocol definitions cached on disk for the current
 * package type and copies the entries the scan names into `resultList`. It then fills each entry's
 * `textValue` from the same JSON and hands `resultList` to `ResultAdapter`. `resultList` is only
 * ever appended to, so `loadScanResults` must run once per activity instance or rows would repeat.
 * Callers open the screen through `Launcher.launch`.
 */
package com.brirafen.solar.ui.user.activity.device

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.parameter.DevicePackageCache
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.FileUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityScanResultBinding
import com.brirafen.solar.model.entity.ProtocolPackageRootEntity
import com.brirafen.solar.vm.ResultVM
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.Collections
import org.json.JSONObject

/**
 * 扫描结果界面
 */
class DeviceScanResultActivity : BaseActivity<ResultVM, ActivityScanResultBinding>() {

    private val adapter: ResultAdapter by lazy {
        ResultAdapter(this)
    }

    /**
     * The matched entries, filled by `loadScanResults`, given values in `createInit` and handed to
     * the adapter.
     */
    private val resultList: MutableList<ProtocolPackageRootEntity> by lazy {
        ArrayList()
    }

    private val gson: Gson by lazy {
        Gson()
    }

    /**
     * A named `TypeToken` subclass, so Gson can read the generic `List<ProtocolPackageRootEntity>`
     * type at runtime.
     */
    class ProtocolPackageListTypeToken : TypeToken<List<ProtocolPackageRootEntity?>?>()

    private fun loadScanResults() {
        //获取当前要扫描的包
        val currPackage = DevicePackageCache.getCurrentPackageDetail()
        val currPackageType = AppTools.textNull(currPackage?.type)
        /**
         * The cache location is the disk-cache root plus `FileUtils.FILE_SELF_TEST`, chosen by the
         * current package's type.
         */
        val cacheProtocolFile = FileUtils.getCacheZipDataFile(
            FileUtils.getDiskCacheRootDir() + File.separator +
                    FileUtils.FILE_SELF_TEST, currPackageType
        )
        val dataList: MutableList<ProtocolPackageRootEntity> = ArrayList()
        /**
         * Any parse failure is swallowed and leaves `dataList` empty, so the screen then shows no
         * rows rather than failing.
         */
        try {
            val list =
                gson.fromJson<List<ProtocolPackageRootEntity>>(
                    cacheProtocolFile, ProtocolPackageListTypeToken().type
                )
            if (list != null && list.isNotEmpty()) {
                dataList.addAll(list)
            }
        } catch (e: java.lang.Exception) {
        }
        /**
         * With no scan extra, the loop below is skipped, so `resultList` stays empty and no
         * sorting happens.
         */
        val latestRegisterList =
            intent.getStringExtra(scanResultKey)
        //判断是是否存在排序
        var haveSorted = false
        if (!TextUtils.isEmpty(latestRegisterList)) {
            // `haveSorted` is set by any cached entry with a non-empty `sorted`, whether or not
            // that entry matches the scan.
            for (currEntity in dataList) {
                if (!TextUtils.isEmpty(currEntity.sorted)) {
                    haveSorted = true
                }
                //判断是否是同一个寄存器
                if (AppTools.matchJsonKeyCase(
                        latestRegisterList, AppTools.textNull(currEntity.baseParamName)
                    )
                ) {
                    resultList.add(currEntity)
                }
            }
        }
        //要求是排序的
        if (haveSorted) {
            // Compares `sorted` as `BigDecimal` values, so keys 9 and 10 order as 9 then 10, not
            // in text order. `Collections.sort` is stable, so equal keys keep their cached order.
            Collections.sort(resultList, Comparator { o1: ProtocolPackageRootEntity, o2: ProtocolPackageRootEntity ->
                AppTools.textToBigDecimal(o1.sorted)
                    .compareTo(AppTools.textToBigDecimal(o2.sorted))
            }
            )
        }
    }

    override fun createInit() {

        // Falls back to the self-test string when the cache holds no title.
        var title = DevicePackageCache.getCurrentTitle()
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.view_new_Italy_check)
        }
        setTvTitle(AppTools.textNull(title))

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        baseDataBinding.recyclerView.layoutManager = layoutManager
        baseDataBinding.recyclerView.adapter = adapter

        //第一步:加载数据
        loadScanResults()
        //第二部:设配数据
        val registerResult = intent.getStringExtra(scanResultKey)
        // The JSON is parsed once for all rows. If parsing or any row throws, the error is only
        // logged: rows already handled keep their new values, and the rest keep whatever
        // `textValue` they had.
        if (!TextUtils.isEmpty(registerResult)) {
            try {
                val jsonObject = JSONObject(registerResult)
                for (registerPackage in resultList) {
                    val baseParamName = AppTools.textNull(registerPackage.baseParamName)
                    // A second lookup key derived from `baseParamName`, tried only when the JSON
                    // lacks the name itself.
                    val showName = AppTools.converterToSpell(baseParamName)
                    if (jsonObject.has(baseParamName)) {
                        // The raw reading goes through the entry's own `protocolFormatSelf`, then
                        // `AppTools.textNumberValue`, and the unit text is appended.
                        registerPackage.textValue = AppTools.textNumberValue(
                            registerPackage.protocolFormatSelf(
                                jsonObject.getString(baseParamName)
                            )
                        ) + AppTools.textNull(registerPackage.unit)
                    } else if (jsonObject.has(showName)) {
                        registerPackage.textValue = AppTools.textNumberValue(
                            registerPackage.protocolFormatSelf(
                                jsonObject.getString(showName)
                            )
                        ) + AppTools.textNull(registerPackage.unit)
                    } else {
                        //没有对应的设置为空
                        registerPackage.textValue = ""
                    }
                }
            } catch (e: java.lang.Exception) {
                com.android.module_core.util.LogUtil.e(e.toString())
            }
        }
        // Runs even after a parse failure, so the list always shows the matched rows.
        adapter.resetData(resultList)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_result
    }

    override fun getViewModelId(): Int {
        return 67
    }

    override fun initListener() {

    }

    companion object Launcher {

        /**
         * The one Intent extra key, shared by `launch` and both reads in the activity.
         */
        private val scanResultKey = "device_scan_result"

        fun getScanKey(): String {
            return scanResultKey
        }

        fun launch(context: Context, scanText: String?) {
            val intent = Intent(context, DeviceScanResultActivity::class.java)
            // A null `scanText` adds no extra, so the opened screen lists nothing.
            if (scanText != null) {
                intent.putExtra(Launcher.getScanKey(), scanText)
            }
            context.startActivity(intent)
        }

    }

    /**
     * 扫描适配器
     */
    class ResultAdapter constructor(context: Context) :
        BaseRecyclerAdapter<ProtocolPackageRootEntity, BaseViewHolder>(context) {

        override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val itemLayout: View = LayoutInflater.from(context).inflate(
                R.layout.item_dev_result_option, parent, false
            )
            return BaseViewHolder(itemLayout)
        }

        override fun onBindVH(holder: BaseViewHolder?, pos: Int) {
            // The title comes from `showNameJsonName()`, and the value is the `textValue` set in
            // `createInit`.
            val item: ProtocolPackageRootEntity = getItem(pos)
            holder?.getView<TextView>(R.id.tv_title)?.setText(
                item.showNameJsonName()
            )
            holder?.getView<TextView>(R.id.tv_value)?.setText(
                AppTools.textNull(item.textValue)
            )
        }
    }
}
