/*
 * Inflates a device chart layout into this HFrameLayout and hands out two of its child views: the
 * CommChartLayoutView and a content frame. The lookups are lazy, so they resolve only after the
 * inflation in init has run.
 */
package com.brirafen.solar.ui.rescue.custom.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.android.module_core.custom.shape.HFrameLayout
import com.brirafen.solar.R

class CommChartItemDeviceLayoutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HFrameLayout(context, attrs, defStyleAttr) {

    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }

    private val frameContent : FrameLayout by lazy { findViewById(R.id.frame_content) }

    private val chartView: CommChartLayoutView by lazy { findViewById(R.id.comm_item_chart_view) }

    init {
        // Passing this as the root attaches the layout's children to this view, which the
        // findViewById lookups need.
        LayoutInflater.from(context).inflate(R.layout.layout_item_device_chart, this)

    }


    fun getCommChartView(): CommChartLayoutView {
        return chartView
    }

    fun getFrameContentView() = frameContent


}
