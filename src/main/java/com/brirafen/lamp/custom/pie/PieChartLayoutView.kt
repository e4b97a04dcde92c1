/*
 * Builds a pie chart with a vertical stack of a number and an optional label centered over it. The
 * constructor creates, styles and places all three child views once. After that, callers pass
 * slices through addItemTypes and text through setContent, and neither touches the layout. The
 * chart and the text stack are siblings in this RelativeLayout, so the text is drawn on top of the
 * chart rather than inside it.
 */
package com.brirafen.lamp.custom.pie

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.pie.PieChartView

/**
 * Pie chart with a number and an optional label centered inside the ring.
 */
class PieChartLayoutView : RelativeLayout {

    /**
     * Each child view is created lazily on first use. That first use is the constructor body,
     * which runs after super has supplied the context.
     */
    private val pieChartView by lazy {
        PieChartView(context)
    }

    private val tvLabelView by lazy {
        TextView(context)
    }

    private val tvNumberView by lazy {
        TextView(context)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        pieChartView.setInnerRadius(0.8f)
        // The chart is added before the text stack so that it is drawn underneath it.
        addView(pieChartView)


        tvLabelView.gravity = Gravity.CENTER
        tvLabelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        tvLabelView.maxLines = 2
        tvLabelView.setTextColor(context.resources.getColor(R.color.color_999999));
        // These are LinearLayout params because the label's parent is the vertical LinearLayout,
        // not this RelativeLayout.
        val layoutParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParam.gravity = Gravity.CENTER_HORIZONTAL
        layoutParam.leftMargin = DisplayUtil.dp2px(context, 10f)
        layoutParam.rightMargin = layoutParam.leftMargin
        tvLabelView.layoutParams = layoutParam

        tvNumberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        tvNumberView.setTextColor(context.resources.getColor(R.color.color_333333))

        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.gravity = Gravity.CENTER
        val linearLayoutParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tvNumberView.layoutParams = linearLayoutParam
        linearLayout.addView(tvNumberView)
        linearLayout.addView(tvLabelView)
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Centers the number-and-label stack in this view, and so over the chart, whatever size
        // the chart takes.
        layoutParams.addRule(CENTER_IN_PARENT)
        linearLayout.layoutParams = layoutParams

        addView(linearLayout)
    }

    fun addItemTypes(itemTypes: List<*>) = pieChartView.addItemType(itemTypes)

    fun setContent(content: String, number: String?) {
        val label = AppTools.textNull(content)
        // An empty label is set to GONE rather than left blank, so the number alone stays centered
        // instead of sitting above an empty line.
        tvLabelView.visibility = if (TextUtils.isEmpty(label)) View.GONE else View.VISIBLE
        tvLabelView.text = label
        tvNumberView.text = AppTools.textNumberValue(number)
    }
}
