/*
 * Builds an ECO schedule table from nested lists of DeviceCommOptionEntity:
 * addChildDataToGroupView adds a header row and a divider, then one row of CommEcoButton cells per
 * inner list. Each row keeps only entities whose field names appear in
 * DeviceParamCache.currentParamMap(), and places their cached counterparts into fixed columns by
 * suffix-matching names such as "grce", "stt" or "soc". Start and stop time buttons are registered
 * by field name, so a time change on one is forwarded to the neighbouring period's button through
 * the ring of pairs set up in init. The SOC buttons, voltage buttons and last header title are
 * kept in maps, and linkageView shows or hides them from the cached "batmod" value. linkageView
 * runs at the end of every build and again on each String event received from RxBus under this
 * class's simple name.
 */
package com.brirafen.solar.custom.parameter

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.parameter.DeviceParamCache
import com.android.module_core.custom.shape.HLinearLayout
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.model.cache.DeviceCommOptionEntity
import io.reactivex.functions.Consumer as RxConsumer
import java.math.BigDecimal
import java.util.Calendar

/**
 * 设置Group
 */
class CommEcoGroupLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Pairs each period's stop field with the next period's start field, in both directions,
     * forming a ring from e1 to e6; filled once in init and only read afterwards.
     */
    private val timeLinkageMap by lazy { HashMap<String, String>() }
    /**
     * Field name to start/stop button, filled while rows are built; a later button with the same
     * field name replaces the earlier entry, so only the latest one receives forwarded times.
     */
    private val timeLinkageViewMap by lazy { HashMap<String, CommEcoButton>() }
    /**
     * Header cell of the Soc/Batt column; recreated on each build call.
     */
    private var targetText: TextView? = null
    /**
     * Holds only the key "title", so after a second build only the newest header title is toggled
     * by linkageView.
     */
    private val targetTitleLinkageViewMap by lazy { HashMap<String, TextView>() }
    /**
     * SOC buttons keyed by field name; linkageView shows them only when batmod is 0.
     */
    private val targetSocLinkageViewMap by lazy { HashMap<String, CommEcoButton>() }
    /**
     * Voltage buttons keyed by field name; linkageView shows them only when batmod is 1.
     */
    private val targetVoltageLinkageViewMap by lazy { HashMap<String, CommEcoButton>() }

    /**
     *
     * @Description 获取ECO 集合匹配按钮
     * @param key       按钮名称
     * @param ecoMap    eco配置参数
     * @return  返回匹配的按钮对象
     */
    private fun ecoMatchButton(
        key: String?,
        ecoMap: Map<String, DeviceCommOptionEntity>?
    ): DeviceCommOptionEntity? {
        // A null or empty key, or a null or empty map, gives null without converting anything.
        if (!TextUtils.isEmpty(key) && ecoMap != null && !ecoMap.isEmpty()) {
            val keySpell = AppTools.converterToSpell(key)!!
            // A map key matches when its converted form equals the converted key or ends with it,
            // e.g. a key converted to "e2soc" matches "soc"; with several matches, HashMap
            // iteration order decides which one is returned.
            for ((k, value) in ecoMap) {
                val replaceKey = AppTools.converterToSpell(k)!!
                // 匹配模糊的值
                if (keySpell == replaceKey || replaceKey.endsWith(keySpell)) {
                    // The first match ends the search.
                    return value
                }
            }
        }
        return null
    }

    /**
     *
     * @Description 获取ECO 集合匹配按钮
     * @param keys      按钮名字集合
     * @param ecoMap    eco配置参数
     * @return  返回匹配的按钮对象
     */
    private fun ecoMatchButton(
        keys: List<String?>,
        ecoMap: Map<String, DeviceCommOptionEntity>?
    ): DeviceCommOptionEntity? {
        // Keys are tried in list order, so an earlier key wins even when a later key would also
        // match.
        if (!keys.isNullOrEmpty()) {
            for (key in keys) {
                val entity = ecoMatchButton(key, ecoMap)
                if (entity != null) {
                    return entity
                }
            }
        }
        return null
    }

    /**
     * 判断是否包含销售项
     *
     * @param ecoCommList
     * @return true 表示销售项显示  false 不显示销售项
     */
    private fun isBattySell(ecoCommList: List<List<DeviceCommOptionEntity?>?>?): Boolean {
        // Unlike ecoMatchButton, this needs an exact field name: a field named "g4uf" counts, but
        // "e1g4uf" does not.
        if (!ecoCommList.isNullOrEmpty()) {
            // Used only as a lookup set; the empty-string values are never read.
            val responseHashMap = HashMap<String, String>()
            val sellList = arrayOf("g3uft", "g4uf", "g4uft", "g5uf", "g5uft", "ovp10en").toList()
            for (k in sellList) {
                responseHashMap[k] = ""
            }
            for (ecoList in ecoCommList) {
                if (!ecoList.isNullOrEmpty()) {
                    for (entity in ecoList) {
                        // Every element of a non-empty row must be non-null, or the non-null
                        // assertion throws.
                        val fields = entity!!.fieldNameValue()
                        // 存在任一销售项即显示销售项
                        if (responseHashMap.containsKey(fields)) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * @Description 视图联动
     */
    private fun linkageView() {
        // 参数配置内容
        val configParamMap: Map<String, DeviceCommOptionEntity> = DeviceParamCache.currentParamMap()
        // Reads the cache on each call, so visibility follows the current batmod even after the
        // rows were built.
        if (configParamMap.containsKey("batmod")) {
            // 电池类型
            val batmod = configParamMap["batmod"]
            if (batmod != null && !TextUtils.isEmpty(batmod.defaultValue)) {
                // compareTo ignores scale, so "0" and "0.00" both select the first branch.
                val decimalBatMod = AppTools.textToBigDecimal(batmod.defaultValue)
                if (BigDecimal.ZERO.compareTo(decimalBatMod) == 0) {
                    // 显示title
                    for (targetView in targetTitleLinkageViewMap.values) {
                        targetView.visibility = View.VISIBLE
                    }
                    // 显示battery onlyEod Soc
                    for (targetSocButton in targetSocLinkageViewMap.values) {
                        targetSocButton.visibility = View.VISIBLE
                    }
                    // 隐藏电池电压
                    for (targetVoltageButton in targetVoltageLinkageViewMap.values) {
                        targetVoltageButton.visibility = View.GONE
                    }
                    // Returning here skips the default hide-all block below.
                    return
                }
                else if (BigDecimal.ONE.compareTo(decimalBatMod) == 0) {
                    // 显示title
                    for (targetView in targetTitleLinkageViewMap.values) {
                        targetView.visibility = View.VISIBLE
                    }
                    // 隐藏battery onlyEod Soc
                    for (targetSocButton in targetSocLinkageViewMap.values) {
                        targetSocButton.visibility = View.GONE
                    }
                    // 显示电池电压
                    for (targetVoltageButton in targetVoltageLinkageViewMap.values) {
                        targetVoltageButton.visibility = View.VISIBLE
                    }
                    // Returning here skips the default hide-all block below.
                    return
                }
            }
        }
        // 其他默认隐藏
        for (targetView in targetTitleLinkageViewMap.values) {
            // Reached when batmod is missing, empty, or any value other than 0 or 1; e.g. batmod
            // "2" hides the title, the SOC buttons and the voltage buttons alike.
            targetView.visibility = View.GONE
        }
        // 隐藏battery onlyEod Soc
        for (targetSocButton in targetSocLinkageViewMap.values) {
            targetSocButton.visibility = View.GONE
        }
        // 隐藏电池电压
        for (targetVoltageButton in targetVoltageLinkageViewMap.values) {
            targetVoltageButton.visibility = View.GONE
        }
    }


    /**
     * 填充child 视图数据
     * 动态加载child 视图数据
     */
    fun addChildDataToGroupView(ecoCommList: List<List<DeviceCommOptionEntity?>?>?) {
        // A null or empty list adds no views, but linkageView still runs at the end.
        if (!ecoCommList.isNullOrEmpty() && ecoCommList.size > 0) {
            // 计算每一个按钮长宽
            val itemWidth: Int = DisplayUtil.dp2px(context, 35F)
            val itemHeight: Int = DisplayUtil.dp2px(context, 40F)
            val childViewParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // 设置组布局
            val groupLayout = LinearLayout(context)
            // The header row is padded 7dp above and below.
            groupLayout.gravity = Gravity.CENTER_VERTICAL
            val groupPadding = DisplayUtil.dp2px(context, 7F)
            groupLayout.setPadding(0, groupPadding, 0, groupPadding)
            groupLayout.layoutParams = childViewParams
            // 添加三个title
            val titleParams =
                LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            //  Grid
            val gridText = TextView(context)
            // Two lines let a title of several words wrap after each space is turned into a line
            // break.
            gridText.maxLines = 2
            gridText.ellipsize = TextUtils.TruncateAt.END
            gridText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            val text1 = context.getString(R.string.view_eco_new_grid)
            // Each space becomes a line break, e.g. a two-word title shows as two stacked words.
            gridText.text = text1.replace(" ", "\n")
            gridText.setTextColor(resources.getColor(R.color.color_333333))
            gridText.gravity = Gravity.CENTER
            gridText.layoutParams = titleParams
            groupLayout.addView(gridText)
            // Gen
            val genText = TextView(context)
            genText.maxLines = 2
            genText.ellipsize = TextUtils.TruncateAt.END
            genText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            val text2 = context.getString(R.string.view_eco_new_gen)
            genText.text = text2.replace(" ", "\n")
            genText.setTextColor(resources.getColor(R.color.color_333333))
            genText.gravity = Gravity.CENTER
            genText.layoutParams = titleParams
            groupLayout.addView(genText)
            // Sell[按打开逻辑显示]
            if (isBattySell(ecoCommList)) {
                // The Sell header is added only when isBattySell finds an exact sell field in some
                // row.
                val sellText = TextView(context)
                sellText.maxLines = 2
                sellText.ellipsize = TextUtils.TruncateAt.END
                sellText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                val text3 = context.getString(R.string.view_eco_new_sell)
                sellText.text = text3.replace(" ", "\n")
                sellText.setTextColor(resources.getColor(R.color.color_333333))
                sellText.gravity = Gravity.CENTER
                sellText.layoutParams = titleParams
                groupLayout.addView(sellText)
            }
            // Time1
            val timeParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // This params object is shared by the Time1, Time2, Power and Soc/Batt headers, so
            // each takes an equal share of the width left after the fixed columns.
            timeParams.weight = 1F
            //  Time1
            val timeText = TextView(context)
            // A single-line TextView displays the inserted line breaks as spaces, so this title
            // stays on one line.
            timeText.setSingleLine()
            timeText.ellipsize = TextUtils.TruncateAt.END
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            val text4 = context.getString(R.string.view_eco_new_time1)
            timeText.text = text4.replace(" ", "\n")
            timeText.setTextColor(resources.getColor(R.color.color_333333))
            timeText.gravity = Gravity.CENTER
            timeText.layoutParams = timeParams
            groupLayout.addView(timeText)
            // Time2
            val timeText1 = TextView(context)
            timeText1.setSingleLine()
            timeText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            val text5 = context.getString(R.string.view_eco_new_time2)
            timeText1.text = text5.replace(" ", "\n")
            timeText1.setTextColor(resources.getColor(R.color.color_333333))
            timeText1.gravity = Gravity.CENTER
            timeText1.layoutParams = timeParams
            groupLayout.addView(timeText1)
            // Power
            val powerText = TextView(context)
            powerText.setSingleLine()
            powerText.ellipsize = TextUtils.TruncateAt.END
            powerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            val text6 = context.getString(R.string.view_eco_new_power)
            powerText.text = text6.replace(" ", "\n")
            powerText.setTextColor(resources.getColor(R.color.color_333333))
            powerText.gravity = Gravity.CENTER
            powerText.layoutParams = timeParams
            groupLayout.addView(powerText)
            // Soc/Batt
            targetText = TextView(context)
            targetText!!.setSingleLine()
            targetText!!.ellipsize = TextUtils.TruncateAt.END
            targetText!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            val text7 = context.getString(R.string.view_eco_new_batt)
            targetText!!.text = text7.replace(" ", "\n")
            targetText!!.setTextColor(resources.getColor(R.color.color_333333))
            targetText!!.gravity = Gravity.CENTER
            targetText!!.layoutParams = timeParams
            groupLayout.addView(targetText)
            // view_eco_new_batt 和 battery eod隐藏需要联动
            targetTitleLinkageViewMap["title"] = targetText!!
            // 添加组
            addView(groupLayout)
            // A 1dp divider separates the header from the data rows.
            val horizontalView = View(context)
            horizontalView.setBackgroundColor(resources.getColor(R.color.baseLinerColor))
            val horizontalViewHeight = DisplayUtil.dp2px(context, 1F)
            horizontalView.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    horizontalViewHeight
                )
            addView(horizontalView)
            // 获取配置参数列表数据[此时以获取UI数据添加]
            val paramsViewMap = DeviceParamCache.currentParamMap()
            // 添加子项
            val childParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight
            )
            // Each inner list becomes one 40dp-high row followed by a 1dp separator line.
            for (i in ecoCommList.indices) {
                val ecoCommChildList = ecoCommList[i]
                // 添加子项布局
                val commLayout = LinearLayout(context)
                commLayout.layoutParams = childParams
                // 添加布局
                addView(commLayout)
                val horizontalLineView = View(context)
                horizontalLineView.setBackgroundColor(resources.getColor(R.color.baseBgColor))
                val lineHeight = DisplayUtil.dp2px(context, 1F)
                horizontalLineView.layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        lineHeight
                    )
                addView(horizontalLineView)
                // 配置参数显示项临时Map 用来存储数据
                val settingUiCommMap: MutableMap<String, DeviceCommOptionEntity> =
                    HashMap()
                // Only entities whose field names exist in the cached parameter map are kept, and
                // the cached entity, not the list's own, is stored and later bound to the button.
                if (!ecoCommChildList.isNullOrEmpty()) {
                    for (entity in ecoCommChildList) {
                        val fields = entity!!.fieldNameValue()
                        // 筛选出Ui配置显示项的数据
                        if (paramsViewMap.containsKey(fields)) {
                            val chileParamBean = paramsViewMap[fields]
                            if (chileParamBean != null) {
                                settingUiCommMap[fields] = chileParamBean
                            }
                        }
                    }
                }
                // 添加每一个按钮
                val grceEntity = ecoMatchButton("grce", settingUiCommMap)
                // Columns are added in a fixed order (grce, gece, sell, stt, spt, pow, soc, volt)
                // that matches the header; when a column has no match, nothing is added and the
                // remaining weighted cells take up the space.
                if (grceEntity != null) {
                    val grceButton = CommEcoButton(context)
                    grceButton.setDeviceCommOptionEntity(grceEntity)
                    grceButton.layoutParams =
                        LinearLayout.LayoutParams(itemWidth, itemHeight)
                    commLayout.addView(grceButton)
                }
                val geceEntity = ecoMatchButton("gece", settingUiCommMap)
                if (geceEntity != null) {
                    val geceButton = CommEcoButton(context)
                    geceButton.setDeviceCommOptionEntity(geceEntity)
                    geceButton.layoutParams =
                        LinearLayout.LayoutParams(itemWidth, itemHeight)
                    commLayout.addView(geceButton)
                }
                // sell [g3uft g4uf g4uft g5uf g5uft ovp10en]
                val keys =
                    arrayOf("g3uft", "g4uf", "g4uft", "g5uf", "g5uft", "ovp10en").toList()
                // 循环遍历Sell按钮
                val g3uftEntity =
                    ecoMatchButton(keys, settingUiCommMap)
                // Only the first of the six sell keys that matches, in list order, becomes a
                // button, so a row has at most one sell cell.
                if (g3uftEntity != null) {
                    val g3uftButton = CommEcoButton(context)
                    g3uftButton.setDeviceCommOptionEntity(g3uftEntity)
                    g3uftButton.layoutParams =
                        LinearLayout.LayoutParams(itemWidth, itemHeight)
                    commLayout.addView(g3uftButton)
                }
                // stt
                val sttEntity = ecoMatchButton("stt", settingUiCommMap)
                if (sttEntity != null) {
                    val sttButton = CommEcoButton(context)
                    sttButton.setDeviceCommOptionEntity(sttEntity)
                    val sttParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        itemHeight
                    )
                    sttParams.weight = 1F
                    sttButton.layoutParams = sttParams
                    commLayout.addView(sttButton)
                    // Row Timer
                    val fieldName = sttEntity.fieldNameValue()
                    // 设置联动
                    sttButton.setICommEcoTimeListener(object : CommEcoButton.ICommEcoTimeListener {
                        // The partner is looked up when the event fires, not when the listener is
                        // set, so a partner button built in a later row is still found; e.g. a
                        // change on e1spt is passed to the e2stt button.
                        override fun onCommEcoTime(calendar: Calendar) {
                            // 刷新时间
                            if (timeLinkageMap.containsKey(fieldName)) {
                                val mapFields = timeLinkageMap[fieldName]
                                if (!TextUtils.isEmpty(mapFields)
                                    && timeLinkageViewMap.containsKey(mapFields)
                                ) {
                                    val linkageView = timeLinkageViewMap[mapFields]
                                    linkageView?.setEcoTimeCalendar(calendar)
                                }
                            }
                        }
                    })
                    // 放置属性标记
                    timeLinkageViewMap[fieldName] = sttButton
                }
                // spt
                val sptEntity = ecoMatchButton("spt", settingUiCommMap)
                if (sptEntity != null) {
                    val sptButton = CommEcoButton(context)
                    sptButton.setDeviceCommOptionEntity(sptEntity)
                    val sptParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        itemHeight
                    )
                    sptParams.weight = 1F
                    sptButton.layoutParams = sptParams
                    commLayout.addView(sptButton)
                    // Row Timer
                    val fieldName = sptEntity.fieldNameValue()
                    // 设置联动
                    sptButton.setICommEcoTimeListener(object : CommEcoButton.ICommEcoTimeListener {
                        // Same forwarding as for stt; e.g. a change on e6spt is passed to the
                        // e1stt button, closing the ring.
                        override fun onCommEcoTime(calendar: Calendar) {
                            // 刷新时间
                            if (timeLinkageMap.containsKey(fieldName)) {
                                val mapFields = timeLinkageMap[fieldName]
                                if (!TextUtils.isEmpty(mapFields)
                                    && timeLinkageViewMap.containsKey(mapFields)
                                ) {
                                    val linkageView = timeLinkageViewMap[mapFields]
                                    linkageView?.setEcoTimeCalendar(calendar)
                                }
                            }
                        }
                    })
                    // 放置属性标记
                    timeLinkageViewMap[fieldName] = sptButton
                }
                // Power
                val powEntity = ecoMatchButton("pow", settingUiCommMap)
                // The Power column takes an equal weighted share with the time, SOC and voltage
                // cells.
                if (powEntity != null) {
                    val powButton = CommEcoButton(context)
                    powButton.setDeviceCommOptionEntity(powEntity)
                    val powParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        itemHeight
                    )
                    powParams.weight = 1F
                    powButton.layoutParams = powParams
                    commLayout.addView(powButton)
                }
                // SOC/VOLT
                // SOC 任和条件下显示,通过Battery Type 决定显示
                // VOLT 任和条件下显示,通过Battery Type 决定显示
                val socEntity = ecoMatchButton("soc", settingUiCommMap)
                // SOC buttons are always added when matched; linkageView then decides whether they
                // are visible.
                if (socEntity != null) {
                    val socButton = CommEcoButton(context)
                    socButton.setDeviceCommOptionEntity(socEntity)
                    val socParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        itemHeight
                    )
                    socParams.weight = 1F
                    socButton.layoutParams = socParams
                    commLayout.addView(socButton)
                    // 放置属性标记
                    targetSocLinkageViewMap[socEntity.fieldNameValue()] = socButton
                }
                // VOLT[BATT]
                val voltEntity = ecoMatchButton("volt", settingUiCommMap)
                // Voltage buttons are always added when matched and start with whatever visibility
                // linkageView then gives them.
                if (voltEntity != null) {
                    val voltButton = CommEcoButton(context)
                    voltButton.setDeviceCommOptionEntity(voltEntity)
                    val voltParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        itemHeight
                    )
                    voltParams.weight = 1F
                    voltButton.layoutParams = voltParams
                    commLayout.addView(voltButton)
                    // 放置属性标记
                    targetVoltageLinkageViewMap[voltEntity.fieldNameValue()] = voltButton
                }
            }
        }
        // 刷新View 显示
        linkageView()
    }

    init {
        // Rows stack vertically, with 10dp horizontal padding on both sides.
        orientation = VERTICAL
        val padding = DisplayUtil.dp2px(context, 10F)
        setPadding(padding, 0, padding, 0)
        // 时间联动
        timeLinkageMap["e1spt"] = "e2stt"
        timeLinkageMap["e2stt"] = "e1spt"
        timeLinkageMap["e2spt"] = "e3stt"
        timeLinkageMap["e3stt"] = "e2spt"
        timeLinkageMap["e3spt"] = "e4stt"
        timeLinkageMap["e4stt"] = "e3spt"
        timeLinkageMap["e4spt"] = "e5stt"
        timeLinkageMap["e5stt"] = "e4spt"
        timeLinkageMap["e5spt"] = "e6stt"
        timeLinkageMap["e6stt"] = "e5spt"
        // e6's stop wraps round to e1's start, closing the six-period ring.
        timeLinkageMap["e6spt"] = "e1stt"
        timeLinkageMap["e1stt"] = "e6spt"
        // 接收刷新通知
        RxBus.getInstance().toObservable(
            CommEcoGroupLayout::class.java.simpleName,
            1000,
            String::class.java
        )
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : RxConsumer<String> {
                // The event's string content is ignored; any event just recomputes SOC, voltage
                // and title visibility from the current cache.
                override fun accept(reason: String) {
                    linkageView()
                }
            })
    }
}
