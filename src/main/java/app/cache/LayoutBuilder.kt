/*
 * Turns a device's JSON reading into a view of collapsible groups of tables, using a layout
 * template from a cached zip and field formats from a cached protocol file. loadLayoutAsync clears
 * the per-load maps, then on an IO thread createLayoutView picks a template key, fills displayMap,
 * layoutEntities and tableEntities from the template and its diff rules, and buildLayoutView turns
 * those maps into views. Each value cell comes from formatValue, which builds the protocol maps on
 * first need and keeps them. The finished view is added on the main thread, and older children are
 * removed after a delay.
 */
package app.cache

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.android.module_core.BaseApplication
import com.android.module_core.common.MyPreference
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.FileUtils
import com.android.module_core.util.LogUtil
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.DataLayoutListEntity
import com.brirafen.solar.model.entity.LayoutDataTableEntity
import com.brirafen.solar.model.entity.ProductPackageDetail
import com.brirafen.solar.model.entity.ProtocolDifferenceEntity
import com.brirafen.solar.model.entity.ProtocolExclude
import com.brirafen.solar.model.entity.ProtocolPackageRootEntity
import com.google.gson.Gson
import device.cache.DeviceStore
import app.parameter.DevicePackageCache
import app.permission.ProductPackageCache
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.reflect.TypeToken
import net.lingala.zip4j.ZipFile
import me.codeboy.android.aligntextview.AlignTextView
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Holds mutable state for one load at a time and is reused across loads. The per-load maps are
 * cleared at the start of each load, but layoutJsonBuffer keeps its content for the life of the
 * instance.
 */
class LayoutBuilder {
    private val gson: Gson by lazy { Gson() }
    /**
     * Pending timer from removeViewsDelayed; each new call disposes the previous one before
     * starting its own.
     */
    private var disposable: Disposable? = null
    /**
     * Placeholder that hideColumn writes into cells. applyDisplayRules later deletes every cell
     * equal to it, and then any row left empty.
     */
    private val removeMarker = "~"
    /**
     * Holds the layout template JSON after the first successful read. Once it is non-empty,
     * readLayoutJsonFromZip returns it without touching the disk again for this instance.
     */
    private val layoutJsonBuffer: StringBuilder by lazy { StringBuilder() }
    /**
     * Layout blocks keyed by idxNum text. buildLayoutView skips any displayMap key that is absent
     * here, and takes the group title and icon from the entity.
     */
    private val layoutEntities = HashMap<String, DataLayoutListEntity>()
    /**
     * Table definitions keyed as "<block idxNum>-<table idxNum>". buildLayoutView reads the
     * entity's structuralType and isHeadTitleEmpty to choose how rows render, and skips tables
     * that have no entry here.
     */
    private val tableEntities = HashMap<String, LayoutDataTableEntity>()
    /**
     * Maps block idxNum to table idxNum to rows of cell strings. Tables keep their insertion
     * order, while blocks are sorted numerically when built. Cells after the first in data rows
     * hold field keys, which formatValue turns into values.
     */
    private val displayMap = LinkedHashMap<String, MutableMap<String, MutableList<MutableList<String>>>>()
    /**
     * Version values passed to loadLayoutAsync, cleared and refilled on every load. formatValue
     * reads it for BP119 version fields and as its last lookup before "-".
     */
    private val deviceValueMap: HashMap<String, String> by lazy { HashMap() }

    // 主协议映射表
    private val packageEntityMap: HashMap<String, ProtocolPackageRootEntity> by lazy { HashMap() }

    // 辅助协议映射表
    private val secondaryEntityMap: HashMap<String, ProtocolPackageRootEntity> by lazy { HashMap() }

    /**
     * Parses json as an array of arrays of strings and returns the cell at row and column through
     * pickDecimalValue. Each inner array, even an empty one, adds one row, so row numbers match
     * JSON positions. A parse error is swallowed and keeps the rows read so far. Example:
     * [["1"],[],["2","3"],["230.46"]] with row 3, column 0 gives 230.46, which the defaults round
     * to 230.5.
     */
    private fun parseJsonArrayValue(
        json: String?,
        row: Int,
        column: Int,
        scalePow: Int = 0,
        scale: Int = 1,
        fallback: BigDecimal = BigDecimal.ZERO
    ): BigDecimal {
        val list = mutableListOf<List<String>>()
        try {
            val arr = JSONArray(json)
            if (arr.length() > 0) {
                for (i in 0 until arr.length()) {
                    val item = mutableListOf<String>()
                    // An element that is not an array throws here, which stops parsing at that
                    // position.
                    val array = arr.getJSONArray(i)
                    if (array != null && array.length() > 0) {
                        for (j in 0 until array.length()) {
                            val text = AppTools.textNull(array.getString(j))
                            item.add(text)
                        }
                    }
                    list.add(item)
                }
            }
        } catch (e: Exception) {

        }
        return pickDecimalValue(list, row, column, scalePow, scale, fallback)
    }

    /**
     * 获取二维数组位置的值
     */
    private fun pickDecimalValue(
        data: List<List<String>>?,
        row: Int,
        column: Int,
        scalePow: Int = 0,
        scale: Int = 1,
        fallback: BigDecimal = BigDecimal.ZERO
    ): BigDecimal {
        // Starts from fallback. An empty table or an empty selected row returns fallback as is,
        // while a missing row or column returns fallback passed through scaleDecimal, so only
        // those two cases round it.
        var baseDecimal = fallback
        if (data.isNullOrEmpty()) return baseDecimal

        if (row in data.indices) {
            val list = data[row]
            if (list.isNullOrEmpty()) return baseDecimal

            if (column in list.indices) {
                val text = list[column]
                // Only an existing cell replaces the fallback; its text is converted by
                // AppTools.textToBigDecimal and then scaled like any other value.
                baseDecimal = AppTools.textToBigDecimal(text)
            }
        }
        return scaleDecimal(baseDecimal, scalePow, scale)
    }

    /**
     * 缩放十进制数值的辅助方法
     */
    private fun scaleDecimal(
        value: BigDecimal?,
        scalePow: Int,
        scale: Int
    ): BigDecimal {
        // Null gives zero. Otherwise the value is multiplied by 10^scalePow when scalePow is
        // positive, and divided by 10^|scalePow| otherwise, rounding HALF_UP to scale places.
        // Examples: 12.345 with scalePow 0 and scale 1 gives 12.3; with scalePow -2 it becomes
        // 0.12345 and then 0.1; with scalePow 2 and scale 0 it gives 1234.5, rounded to 1235.
        if (null == value) return BigDecimal.ZERO

        val powValue = AppTools.textToBigDecimal(Math.pow(10.0, Math.abs(scalePow) * 1.0)).setScale(0, RoundingMode.HALF_UP)
        // Guards the divide below against a zero divisor by only rounding the value.
        if (powValue.compareTo(BigDecimal.ZERO) == 0) {
            return value.setScale(scale, RoundingMode.HALF_UP)
        }
        return if (scalePow > 0) {
            value.multiply(powValue).setScale(scale, RoundingMode.HALF_UP)
        } else {
            value.divide(powValue, scale, RoundingMode.HALF_UP)
        }
    }

    /**
     * Writes the given block map to the log for inspection and has no effect on the built view.
     * Block keys are in plain string order, so "10" comes before "2", unlike the numeric order
     * buildLayoutView uses. Each block is logged with its title from layoutEntities, and each
     * table's rows as tab-separated cells.
     */
    private fun logLayoutData(structure: Map<String, Map<String, MutableList<MutableList<String>>>>) {
        LogUtil.i("%%%%%%%%%%%%%%%%%%%%%%%% 查看 %%%%%%%%%%%%%%%%%%%%%%%%")
        val keys = mutableListOf<String>()
        for (key in structure.keys) {
            keys.add(key)
        }
        Collections.sort(keys, Comparator { oValue1, oValue2: String ->
            oValue1.compareTo(oValue2)
        })
        keys
            .forEach { key ->
                val layoutEntity = layoutEntities[key]
                val layoutTitle = layoutEntity?.showName()
                LogUtil.d("start >>>>>>>>>>>>>>>>>>>> ${layoutTitle}[${key}] <<<<<<<<<<<<<<<<<<<<<<")
                if (structure.containsKey(key)) {
                    val data = structure[key]
                    if (!data.isNullOrEmpty()) {
                        data.forEach {
                            LogUtil.d("\t\t\t--------- 表格idxNum[${it.key}]---------")
                            for (index in 0 until it.value.size) {
                                val sb = StringBuffer()
                                it.value[index].forEach { value ->
                                    val thisValue = value
                                    sb.append(thisValue)
                                    sb.append("\t\t\t")
                                }
                                LogUtil.e("     ${sb}")
                            }
                        }
                    }
                }
                LogUtil.d("end >>>>>>>>>>>>>>>>>>>> ${layoutTitle} <<<<<<<<<<<<<<<<<<<<<<")
                LogUtil.d(" ")
                LogUtil.d(" ")
            }
        LogUtil.d(" ")
        LogUtil.d(" ")
        LogUtil.d(" ")
        LogUtil.d(" ")
    }

    /**
     * Flattens the top-level JSON object into a map from converterToSpell keys to
     * AppTools.jsonToKeyValue text, after adding a computed runWith entry. Keys whose converted
     * form is empty are dropped. Malformed input returns whatever was collected before the error,
     * which is an empty map for the empty default jsonValue of buildLayoutView.
     */
    private fun parseJsonToMap(json: String): Map<String, String> {
        val result = HashMap<String, String>()
        try {
            val ob = JSONObject(json)

            // runWith is "1" only when invSn is present and hasShowCellData is not numerically 1.
            // No invSn, or hasShowCellData equal to 1, gives "0". The put happens before the key
            // loop, so the entry is copied into the result like any other key and overwrites an
            // incoming runWith.
            if (!TextUtils.isEmpty(AppTools.jsonToKeyCaseValue(json, "invSn"))) {
                val shCellData = AppTools.jsonToKeyCaseValue(json, "hasShowCellData")
                if (BigDecimal.ONE.compareTo(AppTools.textToBigDecimal(shCellData)) == 0) {
                    ob.put("runWith", "0")
                } else {
                    ob.put("runWith", "1")
                }
            } else {
                ob.put("runWith", "0")
            }
            val keys = ob.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val cKey = AppTools.converterToSpell(key)
                val value = AppTools.jsonToKeyValue(ob, key)
                if (!TextUtils.isEmpty(cKey)) {
                    result[cKey] = value
                }
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 读取本地缓存文件
     */
    private fun readLayoutJsonFromZip(): String {
        // Returns the cached text when present, so a layout package written to disk later is not
        // picked up by this instance.
        if (!TextUtils.isEmpty(layoutJsonBuffer.toString())) {
            return layoutJsonBuffer.toString()
        }

        val folder = File(FileUtils.getDiskCacheRootDir().plus(File.separator).plus(FileUtils.FILE_DATA_LAYOUT_CACHE))
        // Only the first entry listed in the cache folder is used, and listing order is up to the
        // file system. An absent or empty folder yields "", which makes createLayoutView fall back
        // to an empty container.
        if (!folder.exists() || folder.listFiles() == null || folder.listFiles()!!.isEmpty()) return ""
        val zipFile = folder.listFiles()!!.get(0)
        val zipOutStr = FileUtils.getDiskCacheRootDir().plus(File.separator).plus(FileUtils.FILE_ZIP_OUT)
        var zipOutFolder = File(zipOutStr)
        if (!zipOutFolder.exists()) {
            zipOutFolder.mkdirs()
        }
        // Each read extracts into a fresh subfolder, named by FileUtils.buildFileName, under the
        // zip-out folder; the finally block removes it.
        val unZipFolder = File(zipOutFolder, FileUtils.buildFileName())
        var result = ""
        try {
            val zip = ZipFile(zipFile)
            zip.extractAll(unZipFolder.absolutePath)
            // 解压
            val unZipPath = FileUtils.unZip(zipFile, unZipFolder)
            // The first file found in the extracted folder is taken as the layout JSON. The buffer
            // is reset before the append, so it never holds two templates.
            if (null != unZipPath && unZipPath.listFiles()!!.size > 0) {
                val file = unZipPath.listFiles()!!.get(0)
                val jsonValue = FileUtils.readFileContent(file)
                layoutJsonBuffer.setLength(0)
                layoutJsonBuffer.append(jsonValue)
                result = jsonValue
            }
        } catch (e: Exception) {
            // 处理异常
            LogUtil.e("解析实时数据排版包出错...")
        } finally {
            // Cleanup runs after success or failure: it deletes the first extracted entry and then
            // the folder itself.
            if (unZipFolder.exists()) {
                if (unZipFolder.listFiles() != null && unZipFolder.listFiles()!!.isNotEmpty()) {
                    val tag = unZipFolder.listFiles()!!.get(0)
                    if (null != tag && tag.exists()) {
                        tag.delete()
                    }
                }
                unZipFolder.delete()
            }
        }
        return result
    }

    /**
     * 按字段key取显示值
     */
    private fun formatValue(valueMap: Map<String, String>, fieKey: String): String {
        // Resolves the display text for one field key, which buildLayoutView passes already in
        // converterToSpell form. With the package cache enabled, the value comes straight from
        // valueMap, and an empty map, an empty key or a "-" key yields "-". Otherwise lookups run
        // in a fixed order: secondary ems fields, BP119 version fields, the primary protocol with
        // frequency and IVEM overrides, deviceValueMap, and finally "-". The first lookup that
        // matches returns.
        if (DevicePackageCache.isEnabled()) {
            if ((valueMap.isNullOrEmpty()) || TextUtils.isEmpty(fieKey) || TextUtils.equals("-", fieKey)) {
                return  "-"
            }
            val spellKey = AppTools.converterToSpell(fieKey)
            if (valueMap.containsKey(spellKey)) {
                return valueMap.get(spellKey)!!
            }
            return "-"
        }

        // Only writes a log line; it does not change the result.
        if (AppTools.converterToSpell("acTtlInpower").equals(fieKey)) {
            LogUtil.d("acTtlInpower")
        }
        // Fetched on every call. A null detail turns off the secondary map load, the BP119 lookup
        // and both device-specific overrides.
        val pkgDetail: ProductPackageDetail? = DevicePackageCache.getCurrentPackageDetail()

        // 构建主协议
        if (packageEntityMap.isNullOrEmpty()) {
            // The primary map is built lazily on the first call whose valueMap holds both type and
            // subtype. While it stays empty, each later call tries again, and each attempt
            // re-reads the protocol cache file through loadProtocolPackages.
            if (valueMap.containsKey("type") && valueMap.containsKey("subtype")) {
                val type = AppTools.textNull(valueMap.get("type"))
                val subtype = AppTools.textNull(valueMap.get("subtype"))

                // 加载逻辑
                loadProtocolPackages(type, subtype, packageEntityMap)

                // 检查是否需要加载辅助协议
                if (null != pkgDetail && pkgDetail.isCheckDeviceBP() == true) {
                    // 加载辅助协议
                    if (secondaryEntityMap.isNullOrEmpty()) {
                        val types = DeviceStore.getChannelTypes()
                        val secondaryType = types[0]
                        val secondarySubtype = types[1]
                        // 与主协议不同时，才加载
                        if (!type.equals(secondaryType) || !subtype.equals(secondarySubtype)) {
                            loadProtocolPackages(secondaryType, secondarySubtype, secondaryEntityMap)
                        }
                    }
                }
            }
        }

        // 辅助协议字段
        if (!secondaryEntityMap.isNullOrEmpty()) {
            // Only these five fields, in converterToSpell form, are served from the secondary map.
            // protocolFormatToValue receives the whole secondary map together with the raw values,
            // and "-" is passed to textNullValue as the alternative.
            val typeList = listOf<String>("emsVoltage", "emsCurrent", "emsSoc", "emsSoh", "emsCapacity")
            val secondaryMap = HashMap<String, String>()
            for (key in typeList) {
                val spell = AppTools.converterToSpell(key)
                secondaryMap[spell] = spell
            }
            if (secondaryEntityMap.containsKey(fieKey) && secondaryMap.containsKey(fieKey)) {
                val packageRootEntity = secondaryEntityMap[fieKey]
                val label = AppTools.textNullValue(packageRootEntity?.protocolFormatToValue(secondaryEntityMap, valueMap), "-")
                return label
            }
        }

        // BP119设备从版本信息中取值
        if (null != pkgDetail && pkgDetail.isCheckDeviceBP119() == true) {
            // For BP119 packages these three version fields are read from deviceValueMap, the
            // version map handed to loadLayoutAsync, before the protocol map is consulted. A
            // protocol entry with the same key is therefore not used for them.
            val typeList = listOf<String>("controlVersion", "iapVersion", "firmwareVersion")
            val dvMap = HashMap<String, String>()
            for (key in typeList) {
                val spell = AppTools.converterToSpell(key)
                dvMap[spell] = spell
            }

            if (deviceValueMap.containsKey(fieKey) && dvMap.containsKey(fieKey)) {
                val label = AppTools.textNullValue(deviceValueMap[fieKey])
                return label
            }
        }

        // 一次构建，多次解析
        if (!packageEntityMap.isNullOrEmpty() && packageEntityMap.containsKey(fieKey)) {
            val protocolRoot = packageEntityMap[fieKey]
            val label = protocolRoot?.protocolFormatToValue(packageEntityMap, valueMap)

            // 变频设备
            if (null != pkgDetail && pkgDetail.isCheckDeviceToFrequency() == true) {
                // 定义需要特殊处理的字段
                val inPowerKey = AppTools.converterToSpell("acRInPower")
                val inCurrentKey = AppTools.converterToSpell("acRInCurr")

                // 处理输入功率
                if (inPowerKey.equals(fieKey)) {
                    // Example: Acin row 3 reads 0, workM is 4, cSPri is not "3", MCCur is not "0",
                    // ACout is 1500, Batt is -200 and the PV cells are 300, 300 and 200. The shown
                    // power is 1500 - 200 - 800 = 500.
                    val calcLabel = AppTools.textNumberValue(calcAcInPowerAlt(valueMap))
                    return calcLabel
                }

                // 处理电网电流
                if (inCurrentKey.equals(fieKey)) {
                    // 如果原始电流为0或未定义，则通过功率计算
                    val current = AppTools.textToBigDecimal(label)
                    // Example: the protocol gives 0, the computed power is 500 and ACin is 230.
                    // The shown current is 500 / 230 = 2.17, at two places.
                    if (BigDecimal.ZERO.compareTo(current) == 0) {
                        val calculated = calcAcInCurrentAlt(valueMap)
                        return AppTools.textNumberValue(calculated)
                    }
                }
            } else if (null != pkgDetail && pkgDetail.isCheckDeviceIVEM() == true) {
                // 定义需要特殊处理的字段
                val inPowerKey = AppTools.converterToSpell("acRInPower")
                val inCurrentKey = AppTools.converterToSpell("acRInCurr")

                // 处理输入功率
                if (inPowerKey.equals(fieKey)) {
                    val calcLabel = AppTools.textNumberValue(calcAcInPower(valueMap))
                    return calcLabel
                }

                // 处理电网电流
                if (inCurrentKey.equals(fieKey)) {
                    // 如果原始电流为0或未定义，则通过功率计算
                    val current = AppTools.textToBigDecimal(label)
                    if (BigDecimal.ZERO.compareTo(current) == 0) {
                        val calculated = calcAcInCurrent(valueMap)
                        return AppTools.textNumberValue(calculated)
                    }
                }
            }

            // Any other field, or an override whose condition fails, shows the protocol result,
            // with "-" as the textNullValue alternative.
            val result = AppTools.textNullValue(label, "-")
            return result
        }

        // Last resort for keys unknown to the primary map, which includes any key while that map
        // could not be loaded.
        if (deviceValueMap.containsKey(fieKey)) {
            var label = AppTools.textNullValue(deviceValueMap[fieKey])
            return label
        }
        return "-"
    }

    /**
     * 构建布局View(并组装数据)
     */
    fun buildLayoutView(
        context: Context,
        jsonValue: String = "",
        expanded: Boolean = false
    ): View {
        // Builds one vertical container holding a collapsible group per block in displayMap, in
        // numeric order of the block key. When called with only a context, as the fallback paths
        // of createLayoutView do, valueMap is empty and displayMap has just been cleared by
        // loadLayoutAsync, so an empty container comes back. Each value cell is looked up with
        // formatValue against the valueMap parsed here.
        val valueMap = parseJsonToMap(jsonValue)
        // 0. 所有基础尺寸转换为 px
        val tdPadding = DisplayUtil.dp2px(context, 1f)
        val tH = DisplayUtil.dp2px(context, 70f)
        val tbHeight = DisplayUtil.dp2px(context, 10f)
        // 1. 初始化容器视图
        val labelColor = Color.parseColor("#666666")
        val valueColor = Color.parseColor("#333333")
        val tf = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        // 直接计算目标宽度
        val totalPadding = DisplayUtil.dp2px(context, 40f) // 左右各20dp留白
        // tW is half of the window width less 40dp; it is the starting width of each column in
        // type 2 tables. Example: a 1080px window at 3x density gives (1080 - 120) * 0.5 = 480px.
        val targetWidth = (DisplayUtil.getWindowWidth(context) - totalPadding) * 0.5
        val tW = targetWidth.toInt() // 最终使用的精确宽度

        // 1. 创建总容器（分组视图共用同一布局参数）
        val containerParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomMargin = DisplayUtil.dp2px(context, 5f) * 2
        }
        val mainContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = containerParams
        }

        // 2. 数据校验
        if (displayMap.isNullOrEmpty()) return mainContainer

        // 3. 按索引排序
        val sortedKeys = mutableListOf<String>()
        for (key in displayMap.keys) {
            sortedKeys.add(key)
        }
        // Blocks are sorted by the integer value of their key, so "2" comes before "10". Keys with
        // the same value keep displayMap's insertion order, because Collections.sort is stable.
        Collections.sort(sortedKeys, Comparator { oValue1, oValue2: String ->
            val t1 = AppTools.textToBigDecimal(oValue1)
            val t2 = AppTools.textToBigDecimal(oValue2)
            t1.toInt().compareTo(t2.toInt())
        })

        val margin2 = DisplayUtil.dp2px(context, 10f)
        // 4. 遍历
        for (key in sortedKeys) {
            // A block is shown only when it has both table data in displayMap and an entity in
            // layoutEntities.
            if (!layoutEntities.containsKey(key)) continue

            // 获取 标题名称
            val layoutEntity = layoutEntities[key]
            val title = if (TextUtils.isEmpty(key)) continue else layoutEntity?.showName()
            val groupView = LayoutInflater.from(context).inflate(R.layout.item_new_data_load, null)
            groupView.layoutParams = containerParams

            // The icon text drives the small label: hidden when empty, shown otherwise, and marked
            // selected only when it equals "DC".
            val titleFlag = layoutEntity?.icon
            val label1 = groupView.findViewById<TextView>(R.id.tv_title_label)
            label1?.text = AppTools.textNull(titleFlag)
            label1?.isSelected = "DC".equals(titleFlag)
            label1?.visibility = if (TextUtils.isEmpty(titleFlag)) View.GONE else View.VISIBLE

            val layoutTitle = groupView.findViewById<TextView>(R.id.tv_title)
            layoutTitle?.text = title
            val titleLayout = groupView.findViewById<FrameLayout>(R.id.frame_content)

            val linearLayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            linearLayoutParams.bottomMargin = tbHeight
            val linearLayout1 = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = linearLayoutParams
            }
            // linearLayout1 stacks one framed table per entry of the block. Each table sits in its
            // own FrameLayout, so a divider can be layered over it.
            titleLayout.addView(linearLayout1)
            val tableData = displayMap[key]!!

            var index = 0
            // 添加表格行
            for (entry in tableData.entries) {
                // Table entities are registered under "block-table", the same form that
                // createLayoutView and applyDisplayRules use. A table whose entity was removed by
                // a two-element exclude rule, or was never registered, is skipped and does not
                // count toward index.
                val tableKey = "$key-${entry.key}"
                if (!tableEntities.containsKey(tableKey)) continue
                val tableEntity = tableEntities[tableKey]
                // Tables with no rows produce nothing, not even a frame or a divider.
                if (null != entry.value && entry.value.isNotEmpty()) {
                    // 表格外层容器
                    val frameLayout = FrameLayout(context).apply {
                        // 创建FrameLayout的布局参数并保存引用
                        val linearLayoutParams1 = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        linearLayoutParams1.leftMargin = margin2
                        linearLayoutParams1.bottomMargin = tbHeight
                        layoutParams = linearLayoutParams1 // 使用之前创建的参数
                    }
                    linearLayout1.addView(frameLayout)

                    val tableLayoutParams = TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT,
                    )
                    // 创建表格容器
                    val table = TableLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                        layoutParams = tableLayoutParams
                    }
                    frameLayout.addView(table)

                    // 根据type组装
                    val structuralType = tableEntity?.structuralType
                    // Type 1 tables: row 0 is a header of literal texts, and later rows hold a
                    // label followed by field keys that formatValue resolves. Rows that are empty,
                    // or whose items are all empty strings, are skipped, and row 0 is dropped when
                    // isHeadTitleEmpty is true.
                    if (null != tableEntity && null != structuralType && 1 == structuralType) {
                        // 交并数据
                        if (entry.value.size > 0) {
                            for (i in 0 until entry.value.size) {
                                val rows = entry.value.get(i)
                                if (rows.isNullOrEmpty() || rows.size <= 0) continue
                                if (isAllBlank(rows)) continue

                                val row = TableRow(context).apply {
                                    orientation = LinearLayout.HORIZONTAL
                                    val tableRowParams = TableLayout.LayoutParams(
                                        TableLayout.LayoutParams.MATCH_PARENT,
                                        TableLayout.LayoutParams.WRAP_CONTENT
                                    )
                                    tableRowParams.topMargin = tbHeight
                                    layoutParams = tableRowParams
                                }
                                // 检查是否第一行且需要隐藏
                                if (i == 0 && tableEntity.isHeadTitleEmpty()) {
                                    continue
                                }
                                // 第一行
                                if (0 == i) {
                                    row.gravity = Gravity.CENTER_HORIZONTAL
                                    // Middle cells shrink to 80% of the 70dp width when the row
                                    // has more than four cells. The last cell keeps the full
                                    // width, and the first cell takes leftover space through
                                    // weight 1. Example: five cells at 3x density give 168px for
                                    // cells 1 to 3 and 210px for cell 4.
                                    val titleTd = if (rows.size > 4) (tH * 0.8f).toInt() else tH
                                    for (j in rows.indices) {
                                        if (j == 0) {
                                            val tvTitle = TextView(context).apply {
                                                setTextColor(labelColor)
                                                textSize = 12f
                                                setPadding(tdPadding, tdPadding, tdPadding, tdPadding)
                                                gravity = Gravity.LEFT
                                                val childParams =
                                                    TableRow.LayoutParams(
                                                        TableRow.LayoutParams.WRAP_CONTENT,
                                                        TableRow.LayoutParams.WRAP_CONTENT
                                                    )
                                                childParams.weight = 1f
                                                layoutParams = childParams
                                            }
                                            tvTitle.text = rows.get(j)
                                            row.addView(tvTitle)
                                        } else {
                                            val label = rows.get(j)
                                            val tvTitle = TextView(context).apply {
                                                setTextColor(labelColor)
                                                textSize = 12f
                                                setPadding(tdPadding, tdPadding, tdPadding, tdPadding)
                                                gravity = Gravity.CENTER_HORIZONTAL
                                                val thW = if (j == rows.size - 1) tH else titleTd
                                                val childParams =
                                                    TableRow.LayoutParams(
                                                        thW,
                                                        TableRow.LayoutParams.WRAP_CONTENT
                                                    )
                                                layoutParams = childParams
                                            }
                                            tvTitle.text = label
                                            row.addView(tvTitle)
                                        }
                                    }

                                } else {
                                    row.gravity = Gravity.CENTER
                                    // Widths follow the same rule as the header, computed from
                                    // this row's own length.
                                    val titleTd = if (rows.size > 4) (tH * 0.8f).toInt() else tH
                                    for (j in rows.indices) {
                                        val label = rows.get(j)
                                        if (j == 0) {
                                            val tvTitle = AlignTextView(context).apply {
                                                setTextColor(labelColor)
                                                textSize = 12f
                                                setPadding(tdPadding, tdPadding, tdPadding, tdPadding)
                                                setAlign(AlignTextView.Align.ALIGN_LEFT)
                                                val childParams =
                                                    TableRow.LayoutParams(
                                                        TableRow.LayoutParams.WRAP_CONTENT,
                                                        TableRow.LayoutParams.WRAP_CONTENT
                                                    )
                                                childParams.weight = 1f
                                                layoutParams = childParams
                                            }
                                            tvTitle.text = label
                                            row.addView(tvTitle)
                                        } else {
                                            val tvTitle = TextView(context).apply {
                                                setTextColor(valueColor)
                                                setPadding(tdPadding, tdPadding, tdPadding, tdPadding)
                                                textSize = 12f
                                                typeface = tf
                                                gravity = Gravity.CENTER_HORIZONTAL
                                                val thW = if (j == rows.size - 1) tH else titleTd
                                                val childParams =
                                                    TableRow.LayoutParams(
                                                        thW,
                                                        TableRow.LayoutParams.WRAP_CONTENT
                                                    )
                                                layoutParams = childParams
                                            }
                                            row.addView(tvTitle)
                                            // Each cell after the first is read as a field key: it
                                            // is converted with converterToSpell and replaced by
                                            // the text formatValue finds, which is "-" when
                                            // nothing matches.
                                            tvTitle.text = formatValue(valueMap, AppTools.converterToSpell(label))
                                        }
                                    }
                                }
                                table.addView(row)
                            }
                        }
                    } else if (null != tableEntity && null != tableEntity.structuralType && 3 == tableEntity.structuralType) {
                        // 一行数据 单元格（横向排列）
                        if (entry.value.size > 0) {
                            // Type 3 tables: every row, the first included, is a label followed by
                            // field keys shown at the full 70dp width. Unlike type 1, there is no
                            // header row and no all-blank check.
                            for (i in 0 until entry.value.size) {
                                val rows = entry.value.get(i)
                                if (rows.isNullOrEmpty() || rows.size <= 0) continue
                                val row = TableRow(context).apply {
                                    gravity = Gravity.CENTER_VERTICAL
                                    orientation = LinearLayout.HORIZONTAL
                                    val tableRowParams = TableLayout.LayoutParams(
                                        TableLayout.LayoutParams.MATCH_PARENT,
                                        TableLayout.LayoutParams.WRAP_CONTENT
                                    )
                                    tableRowParams.topMargin = tbHeight
                                    layoutParams = tableRowParams
                                }
                                for (j in rows.indices) {
                                    val label = rows.get(j)
                                    if (j == 0) {
                                        val tvTitle = AlignTextView(context).apply {
                                            setTextColor(labelColor)
                                            textSize = 12f
                                            setPadding(tdPadding, tdPadding, tdPadding, tdPadding)
                                            setAlign(AlignTextView.Align.ALIGN_LEFT)
                                            val childParams =
                                                TableRow.LayoutParams(
                                                    TableRow.LayoutParams.WRAP_CONTENT,
                                                    TableRow.LayoutParams.WRAP_CONTENT
                                                )
                                            childParams.weight = 1f
                                            layoutParams = childParams
                                        }
                                        tvTitle.text = label
                                        row.addView(tvTitle)
                                    } else {
                                        val tvTitle = TextView(context).apply {
                                            setTextColor(valueColor)
                                            setPadding(tdPadding, tdPadding, tdPadding, tdPadding)
                                            textSize = 12f
                                            typeface = tf
                                            gravity = Gravity.CENTER
                                            val thW = tH
                                            val childParams =
                                                TableRow.LayoutParams(
                                                    thW,
                                                    TableRow.LayoutParams.WRAP_CONTENT
                                                )
                                            layoutParams = childParams
                                        }
                                        row.addView(tvTitle)
                                        tvTitle.text = formatValue(valueMap, AppTools.converterToSpell(label))
                                    }
                                }
                                table.addView(row)
                            }
                        }
                    } else if (null != tableEntity && null != tableEntity.structuralType && 2 == tableEntity.structuralType) {
                        //并列数据
                        if (entry.value.size > 0) {
                            // Type 2 tables pair items two per visual row, and each item must hold
                            // a label at index 0 and a field key at index 1. The last row index
                            // works out to ceil(size / 2) - 1. Size 5 gives 2 + 1 - 1 = 2, so rows
                            // 0 to 2 show items 0-1, 2-3 and 4. Size 1 gives 1 - 1 = 0, a single
                            // row with item 0 alone.
                            val outCount = (if (entry.value.size % 2 == 0) 0 else 1)
                            var startIndex = if (entry.value.size > 2) outCount + entry.value.size / 2 else 1
                            startIndex -= 1 // java 索引下标
                            if (startIndex >= 0) {
                                for (i in 0..startIndex) {
                                    val row = LinearLayout(context).apply {
                                        orientation = LinearLayout.HORIZONTAL
                                        setPadding(0, tbHeight, 0, tbHeight)
                                        layoutParams = TableLayout.LayoutParams(
                                            TableLayout.LayoutParams.MATCH_PARENT,
                                            TableLayout.LayoutParams.WRAP_CONTENT,
                                        )
                                    }
                                    val rightFirst = entry.value.get(i * 2)
                                    val rightSecond = i * 2 + 1
                                    // Item i*2 always fills the left column; item i*2+1 fills the
                                    // right column only when it exists.
                                    val validSecond = rightSecond < entry.value.size
                                    // 左列
                                    val leftLayout = LinearLayout(context).apply {
                                        // Both columns start at tW with weight 1, so they split
                                        // the row evenly and share any leftover width.
                                        orientation = LinearLayout.VERTICAL
                                        // 创建LinearLayout的布局参数
                                        layoutParams = LinearLayout.LayoutParams(
                                            tW, // 使用挂件宽度
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        ).apply {
                                            // 使用父容器的一半宽度
                                            weight = 1f
                                        }
                                    }
                                    // 左标题
                                    val labelView1 = AlignTextView(context).apply {
                                        maxLines = 2
                                        ellipsize = TextUtils.TruncateAt.END
                                        setTextColor(labelColor)
                                        setPadding(tdPadding, 0, tdPadding, 0)
                                        textSize = 12f
                                        setAlign(AlignTextView.Align.ALIGN_LEFT) // 左对齐
                                        layoutParams = LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        ).apply {
                                            weight = 1f // 权重分配
                                        }
                                    }
                                    labelView1.text = rightFirst[0]
                                    // 左值
                                    val valueView1 = TextView(context).apply {
                                        maxLines = 2
                                        ellipsize = TextUtils.TruncateAt.END
                                        setTextColor(valueColor)
                                        setPadding(tdPadding, 0, tdPadding, 0)
                                        textSize = 12f
                                        typeface = tf
                                        gravity = Gravity.LEFT
                                        layoutParams = LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        ).apply {
                                            weight = 1f
                                        }
                                    }
                                    valueView1.text = formatValue(valueMap, AppTools.converterToSpell(rightFirst[1]))
                                    leftLayout.addView(labelView1)
                                    leftLayout.addView(valueView1)

                                    // 右列
                                    val rightLayout = LinearLayout(context).apply {
                                        orientation = LinearLayout.VERTICAL
                                        layoutParams = LinearLayout.LayoutParams(
                                            tW,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        ).apply {
                                            weight = 1f
                                        }
                                    }

                                    // 右标题
                                    val titleSecond = TextView(context).apply {
                                        maxLines = 2
                                        ellipsize = TextUtils.TruncateAt.END
                                        setTextColor(labelColor)
                                        setPadding(tdPadding, 0, tdPadding, 0)
                                        textSize = 12f
                                        gravity = Gravity.LEFT

                                        layoutParams = LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        ).apply {
                                            weight = 1f
                                        }
                                    }
                                    // Without a second item, the right texts stay empty, and the
                                    // params set below give the left column the full row and the
                                    // right column no width.
                                    if (validSecond) {
                                        titleSecond.text = entry.value.get(rightSecond).get(0)
                                    }
                                    // 右值
                                    val valueSecond = TextView(context).apply {
                                        maxLines = 2
                                        ellipsize = TextUtils.TruncateAt.END
                                        setTextColor(valueColor)
                                        setPadding(tdPadding, 0, tdPadding, 0)
                                        textSize = 12f
                                        typeface = tf
                                        gravity = Gravity.LEFT

                                        layoutParams = LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        ).apply {
                                            weight = 1f
                                        }
                                    }
                                    if (validSecond) {
                                        val tK = entry.value.get(rightSecond)
                                        valueSecond.text = formatValue(valueMap, AppTools.converterToSpell(tK.get(1)))
                                    }
                                    rightLayout.addView(titleSecond)
                                    rightLayout.addView(valueSecond)
                                    // 没有第二项时，左列占满整行
                                    if (!validSecond) {
                                        val leftParams = LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,  // 宽度填充父容器
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        ).apply {
                                            weight = 1f
                                        }
                                        leftLayout.layoutParams = leftParams

                                        // 右侧布局：宽度0 + 权重0（关键！不占空间）
                                        val rightParams = LinearLayout.LayoutParams(
                                            0,  // 宽度设为0
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        ).apply {
                                            weight = 0f  // 权重设为0
                                        }
                                        rightLayout.layoutParams = rightParams
                                    }
                                    // The row is attached to the table before its children. A
                                    // zero-height spacer 10dp wide separates the two columns.
                                    table.addView(row)
                                    row.addView(leftLayout)
                                    val line1 = android.view.View(context).apply {
                                        layoutParams = TableRow.LayoutParams(tbHeight, 0)
                                    }
                                    row.addView(line1)
                                    row.addView(rightLayout)
                                }
                            }
                        }
                    }
                    // index counts the tables with data in this block, and every table after the
                    // first gets a 0.5dp divider. The divider is added last with no gravity, so
                    // the FrameLayout draws it at the top-left, over the table frame, separating
                    // this table from the one above.
                    index += 1

                    if (index != 1) {
                        val line = android.view.View(context).apply {
                            setBackgroundColor(Color.parseColor("#E6E6E6"))

                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                DisplayUtil.dp2px(context, 0.5f)
                            ).apply {
                                rightMargin = margin2
                            }
                        }

                        frameLayout.addView(line)
                    }
                }
            }

            // Groups start expanded or collapsed according to the expanded flag, and the title's
            // selected state mirrors that visibility. Tapping the title bar flips both through
            // toggleLayoutVisibility.
            mainContainer.addView(groupView)
            val titleBar = groupView.findViewById<LinearLayout>(R.id.layout_group_title)
            titleLayout.visibility = if (expanded) View.VISIBLE else View.GONE
            layoutTitle.isSelected = expanded
            titleBar.setOnClickListener {
                toggleLayoutVisibility(titleLayout, layoutTitle, it)
            }
        }
        return mainContainer
    }

    /**
     * 构建布局View（原始数据，需要解析）
     */
    private fun createLayoutView(
        templateKey: String,
        deviceSn: String,
        jsonValue: String,
        mContext: Context,
        expanded: Boolean
    ): View {
        // Fills displayMap, layoutEntities and tableEntities for one device reading and returns
        // buildLayoutView's result. The template key is templateKey when given. Otherwise it is
        // the appTemplateKey of the package detail found by deviceSn plus the type and subtype
        // codes in the JSON, and that detail also supplies the type and subtype used for diff
        // rules. Every early return builds from the state loadLayoutAsync just cleared, so it
        // produces an empty container.
        val valueMap = parseJsonToMap(jsonValue)
        val tKey = StringBuffer()
        val typeSb = StringBuffer()
        val subTypeSb = StringBuffer()
        // With an explicit templateKey, typeSb and subTypeSb stay empty, so the type and subtype
        // diff rules below never apply.
        if (!TextUtils.isEmpty(templateKey)) {
            tKey.append(templateKey)
        } else {
            if (TextUtils.isEmpty(deviceSn)) {
                // Without a template key or a serial number there is nothing to look up.
                return buildLayoutView(mContext)
            }

            val typeCode = AppTools.jsonToKeyCaseValue(jsonValue, "typeCode")
            val type = AppTools.jsonToKeyCaseValue(jsonValue, "type")

            val subTypeCode = AppTools.jsonToKeyCaseValue(jsonValue, "subTypeCode")
            val subType = AppTools.jsonToKeyCaseValue(jsonValue, "subtype")
            // typeCode and subTypeCode from the JSON are passed first, with type and subtype as
            // the alternatives given to textNullValue.
            val type0 = AppTools.textNullValue(typeCode, type)
            val subType0 = AppTools.textNullValue(subTypeCode, subType)
            val detail: ProductPackageDetail? = ProductPackageCache.getInstance().findPackageDetail(deviceSn, type0, subType0)

            if (null != detail) {
                val key = AppTools.textNull(detail.appTemplateKey)
                if (!TextUtils.isEmpty(key)) {
                    tKey.append(key)
                }

                val typeCode = AppTools.textNull(detail.typeCode)
                if (!TextUtils.isEmpty(typeCode)) {
                    typeSb.append(typeCode)
                }

                val subTypeCode = AppTools.textNull(detail.subTypeCode)
                if (!TextUtils.isEmpty(subTypeCode)) {
                    subTypeSb.append(subTypeCode)
                }
            }
        }
        if (TextUtils.isEmpty(tKey.toString())) {
            return buildLayoutView(mContext)
        }

        val key = tKey.toString()
        val type = typeSb.toString()
        val subType = subTypeSb.toString()
        if (TextUtils.isEmpty(key)) return buildLayoutView(mContext)
        LogUtil.e("排版 =》$key" + "  -》" + "[$type $subType]")

        val layJson = readLayoutJsonFromZip()
        if (TextUtils.isEmpty(layJson)) return buildLayoutView(mContext)
        // The role label is read from preferences; blocks for which checkRoleLabelNone is true are
        // left out.
        val preferenceData = MyPreference.getInstance().getPreferenceData(BaseApplication.getContext(), MyPreference.ROLE_LABEL)
        val entities = ArrayList<DataLayoutListEntity>()
        try {
            val json = JSONObject(layJson)

            // 解析:key key
            if (json.has(key)) {
                val array = json.getJSONArray(key)
                // Gson maps the block array straight into entities. A shape mismatch throws and
                // lands in the catch below, leaving displayMap empty.
                val list: List<DataLayoutListEntity> = gson.fromJson(array.toString(), object : TypeToken<List<DataLayoutListEntity>>() {}.type)
                entities.addAll(list)
                // 构建数据结构
                for (layoutListEntity in entities) {
                    // A block hidden by cancelBlock leaves no trace. A block that fails the later
                    // role check has already registered its tables in tableEntities, but nothing
                    // reads those entries, because buildLayoutView starts from displayMap.
                    if (layoutListEntity.cancelBlock(valueMap)) {
                        LogUtil.d("================= 当前隐藏 =================")
                        continue
                    }
                    val keyNum = AppTools.textNull(layoutListEntity.idxNum)
                    val layoutDataTableEntityList: List<LayoutDataTableEntity> = layoutListEntity.toTableList()
                    val tableMap = LinkedHashMap<String, MutableList<MutableList<String>>>()
                    for (tableEntity in layoutDataTableEntityList) {
                        if (tableEntity.cancelTable(valueMap)) {
                            LogUtil.d("================= 当前隐藏 =================")
                            continue
                        }
                        val tableKey = AppTools.textNull(tableEntity.idxNum)
                        // toPointList yields this table's rows of cells for the current values. A
                        // later table with the same idxNum replaces the earlier data but keeps the
                        // original position in the LinkedHashMap.
                        tableMap[tableKey] = tableEntity.toPointList(valueMap)
                        tableEntities["$keyNum-$tableKey"] = tableEntity
                    }
                    // 过滤
                    if (layoutListEntity.checkRoleLabelNone(preferenceData)) {
                        LogUtil.d("================= 角色不通过 =================")
                        continue
                    }
                    // Assigning by keyNum means a later block with the same idxNum replaces the
                    // earlier block's tables and entity.
                    displayMap[keyNum] = tableMap
                    layoutEntities[keyNum] = layoutListEntity
                }

                // Rules apply in a fixed order, each seeing the result of the one before: type
                // excludes, type display, subtype excludes, subtype display. An exclude that only
                // marks cells relies on a later applyDisplayRules call to remove the markers.
                if (json.has("diff")) {
                    val diffObj = json.getJSONObject("diff")
                    if (null != diffObj && diffObj.has(key)) {
                        val keyObj = diffObj.getJSONObject(key)
                        // type
                        if (null != keyObj && !TextUtils.isEmpty(type) && keyObj.has(type)) {
                            val typeDiff = keyObj.getJSONObject(type)
                            // exclude
                            if (null != typeDiff && typeDiff.has("exclude")) {
                                val excludeArray = typeDiff.getJSONArray("exclude")
                                if (null != excludeArray && excludeArray.length() > 0) {
                                    for (i in 0 until excludeArray.length()) {
                                        // Each exclude entry is itself an array, and its length
                                        // picks the action in applyExcludeRule.
                                        val selKey = excludeArray.getJSONArray(i)
                                        applyExcludeRule(selKey, displayMap)
                                    }
                                }
                            }

                            // display
                            if (null != typeDiff && typeDiff.has("display")) {
                                val displayArray = typeDiff.getJSONArray("display")
                                applyDisplayRules(valueMap, displayMap, displayArray)
                            }

                            // 子协议
                            if (null != typeDiff && typeDiff.has("diff")) {
                                val subDiff = typeDiff.getJSONObject("diff")
                                if (null != subDiff && !TextUtils.isEmpty(subType) && subDiff.has(subType)) {
                                    val subObj = subDiff.getJSONObject(subType)
                                    //exclude
                                    if (null != subObj && subObj.has("exclude")) {
                                        val excludeArray = subObj.getJSONArray("exclude")
                                        if (null != excludeArray && excludeArray.length() > 0) {
                                            for (i in 0 until excludeArray.length()) {
                                                val selKey = excludeArray.getJSONArray(i)
                                                applyExcludeRule(selKey, displayMap)
                                            }
                                        }
                                    }

                                    // display
                                    if (null != subObj && subObj.has("display")) {
                                        val displayArray = subObj.getJSONArray("display")
                                        applyDisplayRules(valueMap, displayMap, displayArray)
                                    }
                                }
                            }
                        }
                    }
                }
                // 查看
                logLayoutData(displayMap)
            }
        } catch (e: Exception) {
            // A malformed template or rule stops processing here. The view is still built from
            // whatever displayMap held at that point.
            LogUtil.e("排版解析有问题...")
        }
        // 构建布局View
        return buildLayoutView(mContext, jsonValue, expanded)
    }

    /**
     * 加载排版（异步）
     * @param appTemplateKey 固定模板
     * @param deviceSn 设备序号（固定模板都是空字符串）
     * @param jsonValue 源数据
     * @param context 上下文
     */
    fun loadLayoutAsync(
        frameContent: FrameLayout,// 总根节点
        appTemplateKey: String,// 指定排版，如果有则优先（不为空）
        deviceSn: String,// （指定排版，此处为空）
        jsonValue: String,// 数据
        version: Map<String, String>?,
        context: Context,// 上下文
        expanded: Boolean,//标题显示隐藏
        onTimeDataAnalysisListener: DataAnalysisListener// 数据解析监听
    ) {
        // createLayoutView runs inside the mapping step. showView adds the result to frameContent,
        // and the listener is told onSubscribe before the work and onComplete after it. After a
        // failure no view is added, and the listener is still told onComplete.
        Observable.just(deviceSn)
            .subscribeOn(Schedulers.io())
            .map(object : Function<String, View> {
                // The clears must come before createLayoutView, which only adds to or overwrites
                // these maps. Views are created here on the IO thread and attached only later, in
                // onNext, on the main thread.
                override fun apply(t: String): View = synchronized(this@LayoutBuilder) {
                    // 清空版本记事本
                    deviceValueMap.clear()
                    // 添加版本信息
                    version?.let { deviceValueMap.putAll(it) }
                    // 清空数据
                    layoutEntities.clear()
                    tableEntities.clear()
                    displayMap.clear()
                    createLayoutView(appTemplateKey, deviceSn, jsonValue, context, expanded)
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : Observer<View> {
                // This instance's layout state and device values are reset in the mapping step on
                // every load, one load at a time, so values from an earlier device do not carry
                // over. The protocol maps are not reset.
                override fun onSubscribe(d: Disposable) {
                    onTimeDataAnalysisListener.onSubscribe()
                }

                override fun onError(e: Throwable) {
                    LogUtil.e("排版构建出错...")
                    onTimeDataAnalysisListener.onComplete()
                }
                override fun onComplete() {
                    onTimeDataAnalysisListener.onComplete()
                }

                override fun onNext(view: View) {
                    showView(view)
                }

                // The new view is added on top. Every other child, including ones kept from an
                // earlier load whose removal timer was cancelled, is then hidden at once and
                // queued for removal two seconds later. Null children are skipped.
                fun showView(view: View) {
                    frameContent.addView(view)
                    val oldList = mutableListOf<View>()
                    val childCount: Int = frameContent.childCount
                    if (childCount >= 0) {
                        for (i in 0..childCount) {
                            val childAt: View? = frameContent.getChildAt(i)
                            if (childAt != null && childAt != view) {
                                childAt.visibility = View.GONE
                                oldList.add(childAt)
                            }
                        }
                    }

                    removeViewsDelayed(oldList, frameContent)
                }
            })
    }

    /**
     * Merges a list of display blocks into tableMap and then cleans it. Each block that passes the
     * role and cancelBlock checks replaces its entity in layoutEntities. For an existing block,
     * each shown table either extends the current table by its operation or, when the table is new
     * to the block, is added from toPointList. A block new to tableMap is built whole, as
     * createLayoutView does.
     */
    private fun applyDisplayRules(
        valueMap: Map<String, String>,
        tableMap: MutableMap<String, MutableMap<String, MutableList<MutableList<String>>>>,
        displayArray: JSONArray

    ) {
        // 过滤 角色标签
        val preferenceData = MyPreference.getInstance().getPreferenceData(BaseApplication.getContext(), MyPreference.ROLE_LABEL)
        // 构造数据实体
        val displayEntities: List<DataLayoutListEntity>? =
            gson.fromJson(displayArray.toString(), object : TypeToken<List<DataLayoutListEntity>>() {}.type)

        // Gson can yield null here, in which case only the cleanup sweeps run.
        if (null != displayEntities && displayEntities.size > 0) {
            for (layoutEntity in displayEntities) {
                if (layoutEntity.checkRoleLabelNone(preferenceData)) continue
                if (layoutEntity.cancelBlock(valueMap)) continue
                val layoutId = AppTools.textNull(layoutEntity.idxNum)
                layoutEntities[layoutId] = layoutEntity
                if (tableMap.containsKey(layoutId)) {
                    val oldMap = tableMap[layoutId]
                    val layoutTableEntityList: List<LayoutDataTableEntity> = layoutEntity.toTableList()
                    for (tableEntity in layoutTableEntityList) {
                        if (tableEntity.cancelTable(valueMap)) {
                            LogUtil.d("================= 当前隐藏 =================")
                            continue
                        }
                        val tableKey = AppTools.textNull(tableEntity.idxNum)
                        // The entity is re-registered even when it only extends an existing table,
                        // so buildLayoutView renders the merged rows with this entity's
                        // structuralType and header setting.
                        tableEntities["$layoutId-$tableKey"] = tableEntity
                        if (oldMap!!.containsKey(tableKey)) {
                            val oldMapTable = oldMap[tableKey]
                            val tableOperation: Int? = tableEntity.operation
                            // Operation 1 appends one row made of toVerticalHeaderList followed by
                            // the first row of toPointList(valueMap, false). Example: a header
                            // ["L"] and points [["a","b"]] add the row ["L","a","b"].
                            if (null != tableOperation && 1 == tableOperation) {// 加行
                                if (null != oldMapTable) {
                                    val pointList: List<List<String>> = tableEntity.toPointList(valueMap, false)
                                    val data: MutableList<String> = mutableListOf()
                                    data.addAll(tableEntity.toVerticalHeaderList())
                                    if (pointList.isNotEmpty())
                                        data.addAll(pointList[0])
                                    oldMapTable.addAll(listOf(data.toMutableList()))
                                }
                                LogUtil.d("加行")
                            } else if (null != tableEntity.operation && 2 == tableEntity.operation) {// 加列
                                // Operation 2 appends the horizontal headers to row 0 and point
                                // row i-1 to row i. Example: an old table [H, r1, r2] with headers
                                // [h] and points [[x],[y]] becomes [H+h, r1+x, r2+y]; rows beyond
                                // the points stay as they are. Any other operation leaves the
                                // existing table unchanged, apart from the re-registered entity.
                                val midHeadList: List<String> = tableEntity.toHorizontalHeaderList(false)
                                val pointList2: List<List<String>> = tableEntity.toPointList(valueMap, false)
                                if (null != oldMapTable && oldMapTable.size > 0) {
                                    for (i in oldMapTable.indices) {
                                        if (i == 0) {
                                            oldMapTable[i].addAll(midHeadList)
                                        } else {
                                            val oIndex = i - 1
                                            if (oIndex >= 0 && oIndex < pointList2.size) {
                                                oldMapTable[i].addAll(pointList2[oIndex])
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // A table not yet in the block is added whole, after the tables
                            // already there.
                            oldMap[tableKey] = tableEntity.toPointList(valueMap)
                        }
                    }
                } else {
                    val layoutTableEntityList: List<LayoutDataTableEntity> = layoutEntity.toTableList()
                    val newTableMap = LinkedHashMap<String, MutableList<MutableList<String>>>()
                    for (tableEntity in layoutTableEntityList) {
                        if (tableEntity.cancelTable(valueMap)) {
                            LogUtil.d("================= 当前隐藏 =================")
                            continue
                        }
                        val tableKey = AppTools.textNull(tableEntity.idxNum)
                        newTableMap[tableKey] = tableEntity.toPointList(valueMap)
                        tableEntities["$layoutId-$tableKey"] = tableEntity
                    }
                    // A block new to tableMap is appended after the existing blocks;
                    // buildLayoutView still orders blocks numerically.
                    tableMap[layoutId] = newTableMap
                }
            }
        }

        // First sweep: removes every cell equal to removeMarker, the placeholder that hideColumn
        // writes. This is the only place markers are removed.
        val it = tableMap.entries.iterator()
        while (it.hasNext()) {
            val nextIt = it.next()
            val value = nextIt.value
            for (entry in value.entries) {
                if (null == entry.value || entry.value.size <= 0) continue
                val dataList = entry.value
                for (item in dataList) {
                    if (null == item || item.size <= 0) continue
                    val itKey = item.iterator()
                    while (itKey.hasNext()) {
                        val value = itKey.next()
                        if (removeMarker.equals(value)) {
                            itKey.remove()
                        }
                    }
                }
            }
        }
        // Second sweep: drops rows left empty, so a row fully marked by a non-negative hideColumn
        // call disappears instead of rendering blank.
        val it2 = tableMap.entries.iterator()
        while (it2.hasNext()) {
            val nextIt = it2.next()
            val value = nextIt.value
            for (entry in value.entries) {
                if (null == entry.value || entry.value.size <= 0) continue
                val value = entry.value
                val itKey = value.iterator()
                while (itKey.hasNext()) {
                    val it = itKey.next()
                    if (null == it || it.size == 0) {
                        itKey.remove()
                    }
                }
            }
        }
    }

    private fun loadProtocolPackages(
        type: String,
        subType: String,
        entityMap: MutableMap<String, ProtocolPackageRootEntity>
    ) {
        // Fills entityMap once; a non-empty map returns at once. Results go in only at the end, so
        // any failure leaves the map empty, and formatValue attempts the load again on its next
        // call.
        if (!entityMap.isEmpty()) return
        val additionalTableList = mutableListOf<ProtocolPackageRootEntity>()
        val allMap = HashMap<String, List<ProtocolPackageRootEntity>>()
        val protocolDifferenceEntityMap = HashMap<String, ProtocolDifferenceEntity>()

        val jsonPath = FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_DATA_PROTOCOL_CACHE
        val jsonValue = FileUtils.getCacheZipDataFile(jsonPath)
        if (!TextUtils.isEmpty(jsonValue)) {
            try {
                val json = JSONObject(jsonValue)
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Each top-level value is read as a string. One containing "params" is parsed
                    // as a difference entity; any other is parsed as a list of package entities,
                    // kept under its top-level name.
                    val valueOb = json.getString(key)
                    if (!TextUtils.isEmpty(valueOb)) {
                        if (valueOb.contains("params")) {
                            val differenceEntity = gson.fromJson(valueOb, ProtocolDifferenceEntity::class.java)
                            protocolDifferenceEntityMap[key] = differenceEntity
                        } else {
                            // A value that fits neither shape throws, and the catch below discards
                            // all progress for this load.
                            val list: List<ProtocolPackageRootEntity>? = gson.fromJson(valueOb, object :
                                TypeToken<List<ProtocolPackageRootEntity>>() {}.type)
                            if (null != list) {
                                allMap[key] = list
                            }
                        }
                    }
                }
                // The difference entry is looked up as type alone, or as type_subType when subType
                // is non-empty; for type A and subtype B that is "A_B".
                val diffKeyBuffer = StringBuilder(type)
                if (!TextUtils.isEmpty(subType)) {
                    diffKeyBuffer.append("_")
                    diffKeyBuffer.append(subType)
                }
                val diffKey = diffKeyBuffer.toString()

                // Entries are merged by converterToSpell(paramName), each step overriding earlier
                // ones with the same key: the base list for type, then the difference entry's
                // removals and additions, then the devBasic list. A devBasic entry therefore wins
                // over a same-named type entry, and a field excluded by the difference entry comes
                // back if devBasic defines it.
                val tmpMap = HashMap<String, ProtocolPackageRootEntity>()
                // 第一步：类型设置
                if (allMap.containsKey(type)) {
                    val protocolList = allMap[type]
                    if (null != protocolList && protocolList.isNotEmpty()) {
                        for (entity in protocolList) {
                            val key = AppTools.converterToSpell(entity.paramName)
                            tmpMap.put(key, entity)
                        }
                    }
                }

                // 第二步：构建差异包设置
                if (protocolDifferenceEntityMap.containsKey(diffKey)) {
                    val protocolDifferenceEntity = protocolDifferenceEntityMap[diffKey]
                    if (null != protocolDifferenceEntity) {
                        // Removals run before additions, so a field that the same difference entry
                        // both excludes and redefines ends up with the redefined entity.
                        val sublist: List<ProtocolExclude> = protocolDifferenceEntity.getProtocolExcludeList()
                        for (exclude in sublist) {
                            val exKey = AppTools.converterToSpell(exclude.paramName)
                            if (tmpMap.containsKey(exKey)) {
                                tmpMap.remove(exKey)
                            }
                        }

                        val subPackageList: List<ProtocolPackageRootEntity> = protocolDifferenceEntity.getProtocolPackageEntityList()
                        for (entity in subPackageList) {
                            val key = AppTools.converterToSpell(entity.paramName)
                            tmpMap.put(key, entity)
                        }
                    }
                }

                // 第三步：构建基础设置
                if (allMap.containsKey("devBasic")) {
                    val devBasicList = allMap["devBasic"]
                    if (null != devBasicList && devBasicList.size > 0) {
                        for (entity in devBasicList) {
                            val key = AppTools.converterToSpell(entity.paramName)
                            tmpMap.put(key, entity)
                        }
                    }
                }

                for (entity in additionalTableList) {
                    val key = AppTools.converterToSpell(entity.paramName)
                    tmpMap.put(key, entity)
                }
                entityMap.putAll(tmpMap)
            } catch (e: Exception) {
                LogUtil.e("解析文件加载失败")
            }
        }
    }

    /**
     * 计算AC输入功率
     */
    private fun calcAcInPower(valueMap: Map<String, String>): BigDecimal {
        // Input power for IVEM packages: the Acin value at row 3, column 0, rounded to one place.
        // When that reading is zero, GEN (if present) is also zero, and workM is 2 or 5, the power
        // is estimated as AC output plus battery power minus PV power. The result is never below
        // zero. Example: output 300, battery 0 and PV 800 give -500, which is returned as 0.
        val zero = BigDecimal.ZERO
        val inPowKey = AppTools.converterToSpell("Acin")
        val genKey = AppTools.converterToSpell("GEN")

        var inPower = BigDecimal.ZERO

        // With Acin missing, the result is zero even if GEN is present.
        if (valueMap.containsKey(inPowKey) && valueMap.containsKey(genKey)) {
            val inPowerValue = valueMap.get(inPowKey)
            val genValue = valueMap.get(genKey)
            inPower = parseJsonArrayValue(inPowerValue, 3, 0)
            val gen = parseJsonArrayValue(genValue, 3, 0)
            val workMode = AppTools.matchMapKeyCaseValue(valueMap, "workM")
            val mode = AppTools.textToBigDecimal(workMode)
            if (zero.compareTo(inPower) == 0 && zero.compareTo(gen) == 0 &&
                (BigDecimal(2).compareTo(mode) == 0 || BigDecimal(5).compareTo(mode) == 0)
            ) {
                val acOutPower = calcAcOutPower(valueMap)
                val battPower = calcBatteryPower(valueMap)
                val pvPower = calcPvPower(valueMap)
                inPower = acOutPower.add(battPower).subtract(pvPower)
            }
        } else if (valueMap.containsKey(inPowKey)) {
            val inPowerValue = valueMap.get(inPowKey)
            inPower = parseJsonArrayValue(inPowerValue, 3, 0)
            val workMode = AppTools.matchMapKeyCaseValue(valueMap, "workM")
            val mode = AppTools.textToBigDecimal(workMode)
            if (zero.compareTo(inPower) == 0 && (BigDecimal(2).compareTo(mode) == 0 || BigDecimal(5).compareTo(mode) == 0)) {
                val acOutPower = calcAcOutPower(valueMap)
                val battPower = calcBatteryPower(valueMap)
                val pvPower = calcPvPower(valueMap)
                inPower = acOutPower.add(battPower).subtract(pvPower)
            }
        } else {
            inPower = zero
        }
        if (inPower.compareTo(zero) < 0) {
            return zero
        }
        return inPower
    }

    /**
     * Frequency-device variant: only Acin is read, and the estimate applies when workM is 4 or 5.
     * When cSPri is "3" or MCCur is "0", compared as exact text, the estimate is the AC output
     * power alone. Negative results also clamp to zero.
     */
    private fun calcAcInPowerAlt(valueMap: Map<String, String>): BigDecimal {
        val zero = BigDecimal.ZERO
        val inPowKey = AppTools.converterToSpell("Acin")

        var inPower = BigDecimal.ZERO

        if (valueMap.containsKey(inPowKey)) {
            val inPowerValue = valueMap.get(inPowKey)
            inPower = parseJsonArrayValue(inPowerValue, 3, 0)
            val cSPri = AppTools.matchMapKeyCaseValue(valueMap, "cSPri")
            val mccur = AppTools.matchMapKeyCaseValue(valueMap, "MCCur")
            val workMode = AppTools.matchMapKeyCaseValue(valueMap, "workM")
            val mode = AppTools.textToBigDecimal(workMode)
            if (zero.compareTo(inPower) == 0 && (BigDecimal(4).compareTo(mode) == 0 || BigDecimal(5).compareTo(mode) == 0)) {
                if ("3".equals(cSPri) || "0".equals(mccur)) {
                    inPower = calcAcOutPower(valueMap)
                } else {
                    val acOutPower = calcAcOutPower(valueMap)
                    val battPower = calcBatteryPower(valueMap)
                    val pvPower = calcPvPower(valueMap)
                    inPower = acOutPower.add(battPower).subtract(pvPower)
                }
            }
        } else {
            inPower = zero
        }
        if (inPower.compareTo(zero) < 0) {
            return zero
        }
        return inPower
    }

    /**
     * Current for IVEM packages: calcAcInPower divided by the whole ACin value converted with
     * textToBigDecimal, at two places with HALF_UP rounding. A missing or zero ACin gives zero, so
     * the division never meets a zero divisor.
     */
    private fun calcAcInCurrent(valueMap: Map<String, String>): BigDecimal {
        val acInKey = AppTools.converterToSpell("ACin")
        if (valueMap.containsKey(acInKey)) {
            val rawAcIn = AppTools.textToBigDecimal(valueMap.get(acInKey))
            if (BigDecimal.ZERO.compareTo(rawAcIn) == 0) {
                return BigDecimal.ZERO
            } else {
                // 电压不为0时，通过功率和电压计算电流
                val calculated = calcAcInPower(valueMap).divide(rawAcIn, 2, RoundingMode.HALF_UP)
                return calculated
            }
        }
        return BigDecimal.ZERO
    }

    /**
     * Same as calcAcInCurrent, but it divides the result of calcAcInPowerAlt.
     */
    private fun calcAcInCurrentAlt(valueMap: Map<String, String>): BigDecimal {
        val acInKey = AppTools.converterToSpell("ACin")
        if (valueMap.containsKey(acInKey)) {
            val rawAcIn = AppTools.textToBigDecimal(valueMap.get(acInKey))
            if (BigDecimal.ZERO.compareTo(rawAcIn) == 0) {
                return BigDecimal.ZERO
            } else {
                // 电压不为0时，通过功率和电压计算电流
                val calculated = calcAcInPowerAlt(valueMap).divide(rawAcIn, 2, RoundingMode.HALF_UP)
                return calculated
            }
        }
        return BigDecimal.ZERO
    }

    /**
     * AC output power from row 3, column 0 of ACout, rounded to one place; zero when the key is
     * absent.
     */
    private fun calcAcOutPower(valueMap: Map<String, String>): BigDecimal {
        val acOutKey = AppTools.converterToSpell("ACout")
        if (valueMap.containsKey(acOutKey)) {
            val acOutIndex = valueMap.get(acOutKey)
            val decimal = parseJsonArrayValue(acOutIndex, 3, 0)
            return decimal
        } else {
            return BigDecimal.ZERO
        }
    }

    /**
     * Battery power from row 2, column 0, rounded to one place. Batt is preferred, and Batt2 is
     * read only when Batt is absent. The value keeps its sign, so a negative reading lowers the
     * estimated input power.
     */
    private fun calcBatteryPower(valueMap: Map<String, String>): BigDecimal {
        // 兼容电池电压不同键名
        val battKey1 = AppTools.converterToSpell("Batt")
        val battKey2 = AppTools.converterToSpell("Batt2")

        if (valueMap.containsKey(battKey1)) {
            val battIndex = valueMap.get(battKey1)
            val decimal = parseJsonArrayValue(battIndex, 2, 0)
            return decimal
        }
        if (valueMap.containsKey(battKey2)) {
            val battIndex = valueMap.get(battKey2)
            val decimal = parseJsonArrayValue(battIndex, 2, 0)
            return decimal
        }
        return BigDecimal.ZERO
    }

    /**
     * 计算PV总功率（PV字段第3组前3项之和）
     */
    private fun calcPvPower(valueMap: Map<String, String>): BigDecimal {
        // Sums up to the first three cells of the third inner array, without rounding. Example:
        // [[],[],["100","200","300","400"]] gives 600. Fewer than three inner arrays or a missing
        // key gives zero, empty cells are skipped, and a parse error keeps whatever was summed
        // before it.
        val pKey = AppTools.converterToSpell("PV")
        var pvPower = BigDecimal.ZERO
        try {
            if (valueMap.containsKey(pKey)) {
                val pvJsonStr = valueMap.get(pKey)
                val pvArray = JSONArray(pvJsonStr)
                if (null != pvArray && pvArray.length() >= 3) {
                    val pJSONArray = pvArray.getJSONArray(2)
                    if (null != pJSONArray) {
                        for (i in 0 until Math.min(3, pJSONArray.length())) {
                            val powerStr = pJSONArray.getString(i)
                            if (!TextUtils.isEmpty(powerStr)) {
                                val power = AppTools.textToBigDecimal(powerStr)
                                pvPower = pvPower.add(power)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
        return pvPower
    }

    /**
     * Marks cells with removeMarker for later removal. A non-negative column marks every cell of
     * the row at that index, shifted down by one when the table's first cell is empty. A negative
     * column marks the cell at index |column| + 1 in every row long enough. Example: column 1 with
     * an empty first cell marks row 2; column -2 marks cell 3 of each row.
     */
    private fun hideColumn(column: Int, dataList: MutableList<MutableList<String>>?) {
        if (dataList.isNullOrEmpty() || dataList.size <= 0) return
        if (column >= 0) {
            var tmpC = column
            // 表格标题为空时，跳过表格标题
            if (TextUtils.isEmpty(dataList.get(0).get(0))) {
                tmpC += 1
            }
            if (tmpC < dataList.size) {
                val rows: MutableList<String> = dataList.get(tmpC)
                for (i in 0 until rows.size) {
                    rows.set(i, removeMarker)
                }
            }
        } else {
            val tmpC = Math.abs(column) + 1
            for (i in 0 until dataList.size) {
                val rows: MutableList<String> = dataList.get(i)
                if (tmpC < rows.size) {
                    rows.set(tmpC, removeMarker)
                }
            }
        }
    }

    /**
     * Applies one exclude entry, chosen by its length. [block] removes the block and its entity;
     * [block, table] removes the table and its entity; [block, table, n] hides through
     * hideColumn(n). A four-element entry hides through hideColumn with the negated fourth element
     * and leaves the third unread. Other lengths, an empty entry or an empty map do nothing, and
     * only the first two forms change entities.
     */
    fun applyExcludeRule(
        range: JSONArray?,
        tableMap: MutableMap<String, MutableMap<String, MutableList<MutableList<String>>>>?
    ) {
        if (tableMap.isNullOrEmpty()) return
        if (range == null || range.length() == 0) return
        when (range.length()) {
            1 -> {
                val layIdxNum = range.getString(0)
                if (tableMap.containsKey(layIdxNum)) {
                    tableMap.remove(layIdxNum)
                }
                if (layoutEntities.containsKey(layIdxNum)) {
                    layoutEntities.remove(layIdxNum)
                }
            }

            2 -> {
                val layIdxNum = range.getString(0)
                val tableIdxNum = range.getString(1)
                if (tableMap.containsKey(layIdxNum)) {
                    val tablesMap = tableMap.get(layIdxNum)!!
                    if (tablesMap.containsKey(tableIdxNum)) {
                        tablesMap.remove(tableIdxNum)
                    }
                }
                val tableKey = "$layIdxNum-$tableIdxNum"
                if (tableEntities.containsKey(tableKey)) {
                    tableEntities.remove(tableKey)
                }
            }

            3 -> {
                val layIdxNum = range.getString(0)
                val tableIdxNum = range.getString(1)
                val columnNum = range.getInt(2)
                if (tableMap.containsKey(layIdxNum)) {
                    val tablesMap = tableMap.get(layIdxNum)!!
                    if (tablesMap.containsKey(tableIdxNum)) {
                        val dataList = tablesMap.get(tableIdxNum)
                        hideColumn(columnNum, dataList)
                    }
                }
            }

            4 -> {
                val layIdxNum = range.getString(0)
                val tableIdxNum = range.getString(1)
                // Example: [b, t, x, 2] calls hideColumn(-2), which marks cell 3 of each row in
                // table t of block b.
                val colNum = range.getInt(3)

                if (tableMap.containsKey(layIdxNum)) {
                    val tableMap = tableMap.get(layIdxNum)!!
                    if (tableMap.containsKey(tableIdxNum)) {
                        val dataList = tableMap.get(tableIdxNum)
                        // 注意：这里取反但不加1
                        hideColumn(-colNum, dataList)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * True for null, for an empty list, or when every item is an empty string. Whitespace counts
     * as content, because TextUtils.isEmpty only tests for null or zero length.
     */
    private fun isAllBlank(list: List<String>?): Boolean {
        if (list.isNullOrEmpty()) return true

        for (item in list) {
            if (!TextUtils.isEmpty(item)) {
                return false  // 只要找到一项非空就返回false
            }
        }

        return true
    }

    /**
     * Removes the given views from frameLayout after delaySeconds, two by default. Only one timer
     * is pending at a time: the previous one is disposed first, and its views are removed by the
     * next timer, because showView queues every child except the newest.
     */
    private fun removeViewsDelayed(items: List<View>?, frameLayout: FrameLayout, delaySeconds: Long = 2L) {
        disposable?.dispose()
        disposable = null
        Observable.timer(delaySeconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(l: Long) {
                    onTick(l)
                }

                override fun onError(e: Throwable) {
                }

                // Observable.timer emits a single value and then completes, so removal happens
                // once, here, on the main thread. A view that fails to be removed is skipped.
                override fun onComplete() {
                    items?.let { items ->
                        items.forEach { view ->
                            try {
                                frameLayout.removeView(view)
                            } catch (e: Exception) {

                            }
                        }
                    }
                }

                fun onTick(l: Long) {}
            })
    }

    /**
     * 分组展开/折叠
     */
    private fun toggleLayoutVisibility(fl_content: FrameLayout, th: TextView, dou: View) {
        // Flips the content frame between visible and gone, and sets the title's selected state to
        // match the new visibility.
        fl_content.visibility = if (fl_content.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        th.setSelected(fl_content.visibility == View.VISIBLE)
    }

    /**
     * onSubscribe is called before a load starts; onComplete after the view has been added, or
     * after a failed load that added no view.
     */
    interface DataAnalysisListener {
        fun onSubscribe()
        fun onComplete()
    }
}
