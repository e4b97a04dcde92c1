/*
 * Renders one device's energy card: a header with the device name, serial and status color, plus a
 * collapsible body built at runtime from a TemplateDataEntity. setTemplateDataEntity stores the
 * entity, clears the body container and fills the header. It then turns each template table into a
 * TableLayout inside one vertical LinearLayout according to its structuralType (1 = headed table,
 * 3 = title/value rows, 2 = two-column grid), with thin divider lines between tables.
 * templateDataLayout then reads blockLayoutFlag from the stored entity to show or hide the body
 * and sync the switch's selected state, so it has to run after the entity is stored. Cell sizes
 * come from a few dp constants and from half the window width, computed once at construction.
 */
package com.brirafen.solar.custom

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.TemplateDataEntity
import com.brirafen.solar.ui.rescue.activity.DeviceNewActivity
import me.codeboy.android.aligntextview.AlignTextView

/**
 * A FrameLayout that inflates its own header and body container in init; everything inside
 * frame_content is thrown away and rebuilt on each setTemplateDataEntity call.
 */
class CommListEnergyLayout @JvmOverloads constructor(context: Context , attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context , attrs , defStyleAttr) {

    /**
     * Views are looked up lazily from the layout inflated in init, so they resolve on first use;
     * the serial and status views are nullable and are only written through safe calls.
     */
    private val tvDeviceSn : TextView? by lazy { findViewById(R.id.tv_device_sn) }
    private val tvSwitch : TextView by lazy { findViewById(R.id.tv_switch) }
    private val tvStatus : TextView? by lazy { findViewById(R.id.tv_status) }
    private val layoutDeviceSnNext : LinearLayout by lazy { findViewById(R.id.layout_device_sn_next) }
    private val groupLayout : FrameLayout by lazy { findViewById(R.id.frame_content) }

    /**
     * Padding of 1dp for every text cell; inside setTemplateDataEntity a local 5dp padding shadows
     * this field, which is why the cells use this.padding.
     */
    private val padding = DisplayUtil.dp2px(context, 1.0f)
    /**
     * Base column width of 70dp: the header and value columns of type 1 tables and the value
     * column of type 3 rows are sized from it.
     */
    private val optionTextWidth = DisplayUtil.dp2px(context , 70f)
    /**
     * 10dp spacing reused as the row top margin, the grid row padding, the gap between the two
     * grid cells and the divider's top margin.
     */
    private val linerSpanHeight = DisplayUtil.dp2px(context, 10f)

    private val titleColor = Color.parseColor("#666666")
    val contentColor = Color.parseColor("#333333")

    private val titleSize = 12f
    private val typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    private val contentSize = 12f

    /**
     * Width of one cell in two-column tables: half of the window width minus 40dp, fixed when the
     * view is constructed. For example, if dp2px turns 40dp into 120px, a 1080px window gives
     * (1080 - 120) * 0.5 = 480px.
     */
    private val gridWidth = ((DisplayUtil.getWindowWidth(context) - DisplayUtil.dp2px(context, 40f)) * 0.5).toInt()

    /**
     * Last entity passed in; templateDataLayout reads its collapse flag from here.
     */
    private var templateDataEntity: TemplateDataEntity? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_comm_list_energy, this)
    }

    /**
     * Rebuilds the card for entity. A null entity leaves the body empty and, because the stored
     * entity is now null, collapsed; the header texts and the next-device click listener keep
     * whatever the previous call set.
     */
    fun setTemplateDataEntity(entity: TemplateDataEntity?) {
        templateDataEntity = entity
        // Old tables are removed first so that repeated calls, for example when the same card is
        // reused, don't stack content.
        groupLayout.removeAllViews()
        if (entity == null) {
            templateDataLayout()
            return
        }
        //设备信息
        val alias = AppTools.textMaxEmsEllipsize(entity.alias, 20)
        val deviceSn = AppTools.textNullValue(entity.deviceSn)
        tvDeviceSn?.text = AppTools.textNullValue(alias, deviceSn)
        tvStatus?.setTextColor(entity.statusColor())
        // setOnClickListener replaces any earlier listener, so a click always opens
        // DeviceNewActivity for the next device of the latest non-null entity.
        layoutDeviceSnNext.setOnClickListener {
            DeviceNewActivity.start(context, entity.nextDeviceSn(), entity.getDeviceToTypeValue(), entity.typeCode, entity.canDeviceRelevanceFlag())
        }

        //内容
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Single vertical column that holds every table and divider; it is the only child added to
        // the body container.
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.layoutParams = layoutParams
        groupLayout.addView(linearLayout)

        // 5dp horizontal padding for each table and for the divider's margins; it shadows the 1dp
        // field of the same name.
        val padding = DisplayUtil.dp2px(context, 5f)
        if (entity.isDataNotEmpty()) {
            // This visibility is overridden by templateDataLayout at the end of the method, so
            // blockLayoutFlag alone decides whether the body shows.
            groupLayout.visibility = View.VISIBLE
            val tableList = entity.getTemplateTableList()
            // Every entry gets its own TableLayout, even a null one or one with an unhandled
            // structuralType, so an empty TableLayout and a divider are still added for it.
            tableList.forEachIndexed { index, table ->
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val tableLayout = TableLayout(context)
                tableLayout.orientation = LinearLayout.VERTICAL
                tableLayout.layoutParams = params
                tableLayout.setPadding(padding, 0, padding, 0)
                linearLayout.addView(tableLayout)

                if (table != null && 1 == table.structuralType) {
                    //表格：头部标题 + 每行内容
                    if (table.isHorizontalHeadTitleNotEmpty() && table.isPointNotEmpty()) {
                        val horizontalHeaderTitles = table.getHorizontalHeaderTitleList()
                        //1.头部标题
                        val headerTableRow = TableRow(context)
                        val headerTitlePadding = DisplayUtil.dp2px(context, 3f)
                        // 3dp vertical padding and a tinted background set the header row apart
                        // from the data rows.
                        headerTableRow.setPadding(0, headerTitlePadding, 0, headerTitlePadding)
                        headerTableRow.orientation = LinearLayout.HORIZONTAL
                        headerTableRow.layoutParams = TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        headerTableRow.setBackgroundColor(Color.parseColor("#227CD9FB"))
                        // Middle header columns are 70dp, or 63dp (70 * 0.9) when there are more
                        // than three titles; the last column always stays 70dp. With four titles,
                        // column 0 is weighted, columns 1 and 2 are 63dp and column 3 is 70dp.
                        var headerTitleWidth = optionTextWidth
                        if (horizontalHeaderTitles != null && horizontalHeaderTitles.size > 3) {
                            headerTitleWidth = (optionTextWidth * 0.9f).toInt()
                        }
                        horizontalHeaderTitles.forEachIndexed { headerTitleIndex, headerTitle ->
                            if (headerTitleIndex == 0) {
                                // Column 0 is the row-label column: it wraps its content with
                                // weight 1, so it takes the space left over by the fixed-width
                                // columns, and it is left aligned.
                                val textView = TextView(context)
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
                                textView.setPadding(this.padding, this.padding, this.padding, this.padding)
                                textView.gravity = Gravity.LEFT
                                val headerParams = TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                headerParams.weight = 1.0f
                                textView.layoutParams = headerParams
                                textView.text = AppTools.textNull(headerTitle)
                                headerTableRow.addView(textView)
                            } else {
                                val textView = TextView(context)
                                textView.setTextColor(titleColor)
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
                                textView.setPadding(this.padding, this.padding, this.padding, this.padding)
                                textView.gravity = Gravity.CENTER
                                var textTitleWidth = headerTitleWidth
                                if (headerTitleIndex == horizontalHeaderTitles.size - 1) {
                                    textTitleWidth = optionTextWidth
                                }
                                textView.layoutParams = TableRow.LayoutParams(textTitleWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                                textView.text = AppTools.textNullValue(headerTitle)
                                headerTableRow.addView(textView)
                            }
                        }
                        tableLayout.addView(headerTableRow)

                        //2.内容
                        val pointList = table.getPointList()
                        // One TableRow per entry of the point list, each placed 10dp below the
                        // previous one.
                        for (pointIndex in pointList.indices) {
                            val tamTableRow = TableRow(context)
                            tamTableRow.orientation = LinearLayout.HORIZONTAL
                            val tamParams = TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            tamParams.topMargin = linerSpanHeight
                            tamTableRow.layoutParams = tamParams

                            // The row label is looked up with getHorizontalHeaderTitle using the
                            // row index.
                            val pointTitle = table.getHorizontalHeaderTitle(pointIndex)
                            val textTitle = TextView(context)
                            textTitle.setTextColor(titleColor)
                            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
                            textTitle.setPadding(this.padding, this.padding, this.padding, this.padding)
                            textTitle.gravity = Gravity.LEFT
                            val textTitleParams = TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            textTitleParams.weight = 1.0f
                            textTitle.layoutParams = textTitleParams
                            textTitle.text = AppTools.textNullValue(pointTitle)
                            tamTableRow.addView(textTitle)

                            val pointValues = pointList[pointIndex]
                            // Value i sits under header column i + 1, because column 0 holds the
                            // row label.
                            pointValues.forEachIndexed { valueIndex, value ->
                                val textView = TextView(context)
                                textView.setTextColor(contentColor)
                                textView.setPadding(this.padding, this.padding, this.padding, this.padding)
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize)
                                textView.typeface = typeface
                                textView.gravity = Gravity.CENTER_HORIZONTAL
                                var tamWidth = headerTitleWidth
                                // Widths mirror the header. The value under the last header column
                                // gets 70dp and the others get headerTitleWidth; with four titles,
                                // values 0 and 1 are 63dp and value 2 is 70dp, lining up with
                                // header columns 1 to 3.
                                if (valueIndex + 1 == horizontalHeaderTitles.size - 1) {
                                    tamWidth = optionTextWidth
                                }
                                textView.layoutParams = TableRow.LayoutParams(tamWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                                textView.text = AppTools.textNullValue(value)
                                tamTableRow.addView(textView)
                            }
                            tableLayout.addView(tamTableRow)
                        }

                    }
                } else if (table != null && 3 == table.structuralType) {
                    //竖格子
                    val oneTitle = table.getOneTitle()
                    val oneContent = table.getOneContent()
                    // Titles and contents are paired by index, so rows are built only when both
                    // lists have the same size; otherwise this table stays empty.
                    if (oneTitle.size == oneContent.size) {
                        for (item in oneTitle.indices) {
                            // One-element array so that the single value can be passed as the
                            // vararg of DisplayUtil.measureTextWidthMax.
                            val content = arrayOf("")
                            val itemTableRow = TableRow(context)
                            itemTableRow.gravity = Gravity.CENTER_VERTICAL
                            itemTableRow.orientation = LinearLayout.HORIZONTAL
                            val itemPrams = TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            itemPrams.topMargin = linerSpanHeight
                            itemTableRow.layoutParams = itemPrams
                            //标题
                            val title = oneTitle[item]
                            // A left-aligned AlignTextView with weight 1 lets the title fill the
                            // width that the fixed value column leaves free.
                            val textTitle = AlignTextView(context)
                            textTitle.setTextColor(titleColor)
                            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
                            textTitle.setPadding(this.padding, this.padding, this.padding, this.padding)
                            textTitle.setAlign(AlignTextView.Align.ALIGN_LEFT)
                            val textTitlePrams = TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            textTitle.layoutParams = textTitlePrams
                            textTitlePrams.weight = 1.0f
                            textTitle.text = AppTools.textNullValue(title)
                            itemTableRow.addView(textTitle)
                            //内容
                            content[0] = oneContent[item]
                            val value = content[0]
                            val textValue = TextView(context)
                            textValue.setTextColor(contentColor)
                            textValue.setPadding(this.padding, this.padding, this.padding, this.padding)
                            textValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize)
                            textValue.typeface = typeface
                            // Values measured wider than 70dp get a 105dp (70 * 1.5) right-aligned
                            // cell; shorter ones stay centered in a 70dp cell.
                            val textWidth = DisplayUtil.measureTextWidthMax(contentSize, *content)
                            if (textWidth > optionTextWidth) {
                                textValue.gravity = Gravity.RIGHT
                                textValue.layoutParams = TableRow.LayoutParams((optionTextWidth * 1.5f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                            } else {
                                textValue.gravity = Gravity.CENTER
                                textValue.layoutParams = TableRow.LayoutParams(optionTextWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                            }
                            textValue.text = AppTools.textNullValue(value)
                            itemTableRow.addView(textValue)
                            tableLayout.addView(itemTableRow)
                        }
                    }

                } else if (table != null && 2 == table.structuralType) {
                    //两列格子

                    val twoTitles = table.getTwoTitleList()
                    val twoContents = table.getTwoContentList()
                    // gridSize is the count rounded up to whole pairs: 5 contents give 5 / 2 + 1 =
                    // 3 rows, 4 give 2, and an empty list gives 0, so no rows are built.
                    val isParity = twoContents.size % 2
                    var gridSize = twoContents.size / 2 + (if (isParity == 0) 0 else 1)
                    // Any count of one or two gives exactly one row.
                    if (twoContents.isNotEmpty() && twoContents.size <= 2) {
                        gridSize = 1
                    }
                    for (gridIndex in 0 until gridSize) {
                        val containerLinearLayout = LinearLayout(context)
                        containerLinearLayout.orientation = LinearLayout.HORIZONTAL
                        containerLinearLayout.setPadding(0, linerSpanHeight, 0, linerSpanHeight)
                        val containerLinearParams = TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        containerLinearParams.topMargin = linerSpanHeight
                        containerLinearLayout.layoutParams = containerLinearParams
                        val title1Index = gridIndex * 2
                        // Titles are read at the same indices as contents, so twoTitles needs at
                        // least as many entries as twoContents.
                        val title1 = twoTitles[title1Index]
                        val value1 = twoContents[title1Index]

                        val vLinearLayout1 = LinearLayout(context)
                        vLinearLayout1.orientation = LinearLayout.VERTICAL
                        // Each cell starts at gridWidth with weight 1, so the two cells share the
                        // row's spare space equally.
                        val params1 = LinearLayout.LayoutParams(gridWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                        params1.weight = 1f
                        vLinearLayout1.layoutParams = params1
                        //标题
                        val textTitle1 = AlignTextView(context)
                        textTitle1.maxLines = 2
                        textTitle1.ellipsize = TextUtils.TruncateAt.END
                        textTitle1.setTextColor(titleColor)
                        textTitle1.setPadding(this.padding, 0, this.padding, 0)
                        textTitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
                        textTitle1.setAlign(AlignTextView.Align.ALIGN_LEFT)
                        val textTitle1Params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        textTitle1Params.weight = 1f
                        textTitle1.layoutParams = textTitle1Params
                        textTitle1.text = AppTools.textNullValue(title1)
                        //内容
                        val textValue1 = TextView(context)
                        textValue1.maxLines = 2
                        textValue1.ellipsize = TextUtils.TruncateAt.END
                        textValue1.setTextColor(contentColor)
                        textValue1.setPadding(this.padding, 0, this.padding, 0)
                        textValue1.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize)
                        textValue1.typeface = typeface
                        textValue1.gravity = Gravity.LEFT
                        val textValue1Params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        textValue1Params.weight = 1f
                        textValue1.layoutParams = textValue1Params
                        textValue1.text = AppTools.textNullValue(value1)

                        vLinearLayout1.addView(textTitle1)
                        vLinearLayout1.addView(textValue1)


                        val title2Index = title1Index + 1
                        // isGrid is false only on the last row of an odd count, where no second
                        // item exists; the right cell is still built there, but its texts stay
                        // empty.
                        val isGrid = title2Index < twoContents.size
                        val vLinearLayout2 = LinearLayout(context)
                        vLinearLayout2.orientation = LinearLayout.VERTICAL
                        val params2 = LinearLayout.LayoutParams(gridWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                        params2.weight = 1f
                        vLinearLayout2.layoutParams = params2
                        //标题
                        val textTitle2 = TextView(context)
                        textTitle2.maxLines = 2
                        textTitle2.ellipsize = TextUtils.TruncateAt.END
                        textTitle2.setTextColor(titleColor)
                        textTitle2.setPadding(this.padding, 0, this.padding, 0)
                        textTitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
                        textTitle2.gravity = Gravity.LEFT
                        val textTitle2Params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        textTitle2Params.weight = 1f
                        textTitle2.layoutParams = textTitle2Params
                        if (isGrid) {
                            textTitle2.text = AppTools.textNullValue(twoTitles[title2Index])
                        }

                        //内容
                        val textValue2 = TextView(context)
                        textValue2.maxLines = 2
                        textValue2.ellipsize = TextUtils.TruncateAt.END
                        textValue2.setTextColor(contentColor)
                        textValue2.setPadding(this.padding, 0, this.padding, 0)
                        textValue2.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize)
                        textValue2.typeface = typeface
                        textValue2.gravity = Gravity.LEFT
                        val textValue2Params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        textValue2Params.weight = 1f
                        textValue2.layoutParams = textValue2Params
                        if (isGrid) {
                            textValue2.text = AppTools.textNullValue(twoContents[title2Index])
                        }

                        vLinearLayout2.addView(textTitle2)
                        vLinearLayout2.addView(textValue2)

                        // For a lone last item, the left cell switches to match parent and the
                        // right cell to zero width, so the single item takes the row's width
                        // instead of half of it.
                        if (!isGrid) {
                            val leftLinerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            leftLinerParams.weight = 1f
                            vLinearLayout1.layoutParams = leftLinerParams
                            val vLinearLayout2Params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                            vLinearLayout2.layoutParams = vLinearLayout2Params
                        }
                        tableLayout.addView(containerLinearLayout)
                        containerLinearLayout.addView(vLinearLayout1)

                        val view2 = View(context)
                        // Zero-height spacer, linerSpanHeight wide, that keeps the two cells 10dp
                        // apart.
                        view2.layoutParams = TableRow.LayoutParams(linerSpanHeight, 0)
                        containerLinearLayout.addView(view2)
                        containerLinearLayout.addView(vLinearLayout2)
                    }
                }
                //分割线
                if (index >= 0 && index != tableList.size -1) {
                    val lastLine = View(context)
                    lastLine.setBackgroundColor(Color.parseColor("#E6E6E6"))
                    // A 0.5dp line, inset 5dp on the left and 10dp on the right, placed 10dp below
                    // the table above it.
                    val lineParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 0.5f))
                    lineParams.leftMargin = padding
                    lineParams.rightMargin = padding * 2
                    lineParams.topMargin = linerSpanHeight
                    lastLine.layoutParams = lineParams
                    linearLayout.addView(lastLine)
                }
            }
        }
        //板块收起或展开
        templateDataLayout()
    }


    /**
     * Shows or hides the body from the stored entity's blockLayoutFlag without rebuilding any
     * views. With no entity the flag counts as false, so the body is GONE and the switch is
     * unselected; the switch's selected state always matches the body's visibility.
     */
    fun templateDataLayout() {
        //板块收起或展开
        val blockLayoutFlag = templateDataEntity?.blockLayoutFlag ?: false
        groupLayout.visibility = if (!blockLayoutFlag) View.GONE else View.VISIBLE
        tvSwitch.isSelected = blockLayoutFlag
    }

}
