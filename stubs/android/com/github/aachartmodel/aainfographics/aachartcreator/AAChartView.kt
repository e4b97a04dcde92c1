// Stands in for AAChartCore's AAChartView (a WebView running Highcharts, JitPack only): a plain view
// that lists each series of the drawn model as "name: value, value, ..." against the categories.
package com.github.aachartmodel.aainfographics.aachartcreator

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class AAChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val hidden = mutableSetOf<Int>()
    private var model: AAChartModel? = null

    init {
        orientation = VERTICAL
    }

    fun aa_drawChartWithChartModel(chartModel: AAChartModel) {
        hidden.clear()
        model = chartModel
        render()
    }

    fun aa_refreshChartWithChartModel(chartModel: AAChartModel) {
        model = chartModel
        render()
    }

    fun aa_drawChartWithChartOptions(chartOptions: AAOptions) {
        model = chartOptions.chartModel
        render()
    }

    fun aa_showTheSeriesElementContent(elementIndex: Int) {
        hidden.remove(elementIndex)
        render()
    }

    fun aa_hideTheSeriesElementContent(elementIndex: Int) {
        hidden.add(elementIndex)
        render()
    }

    private fun render() {
        removeAllViews()
        val m = model ?: return
        m.categories?.let { addLine(it.joinToString(", ")) }
        m.series?.forEachIndexed { index, item ->
            if (item is AASeriesElement && index !in hidden) {
                val values = item.data?.joinToString(", ") { v -> if (v is Array<*>) v.joinToString(" ") else v.toString() } ?: ""
                addLine("${item.name ?: ""}: $values")
            }
        }
    }

    private fun addLine(text: String) {
        addView(TextView(context).apply { this.text = text })
    }
}
