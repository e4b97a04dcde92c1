// Stand-in for AAChartCore-Kotlin's AAChartView (a WebView chart renderer, JitPack only): a plain view
// that keeps the last model/options drawn and shows them as text: the categories, then one line per
// visible series with its name and values.
package com.github.aachartmodel.aainfographics.aachartcreator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

class AAChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The text the chart is shown as. */
    val textView = TextView(context).also { addView(it) }

    var chartModel: AAChartModel? = null
        private set
    var chartOptions: AAOptions? = null
        private set
    private val hidden = HashSet<Int>()

    fun aa_drawChartWithChartModel(model: AAChartModel) {
        chartModel = model
        chartOptions = AAOptionsConstructor.configureChartOptions(model)
        hidden.clear()
        render()
    }

    fun aa_drawChartWithChartOptions(options: AAOptions) {
        chartOptions = options
        hidden.clear()
        render()
    }

    /**
     * The earlier options are kept and only their categories and series are replaced from the
     * model, so other model changes do not show; the library instead rebuilds the options from the
     * whole model on refresh.
     */
    fun aa_refreshChartWithChartModel(model: AAChartModel) {
        chartModel = model
        val options = chartOptions ?: AAOptionsConstructor.configureChartOptions(model)
        options.xAxis?.categories = model.categories
        options.series = model.series
        chartOptions = options
        render()
    }

    fun aa_refreshChartWithChartOptions(options: AAOptions) {
        chartOptions = options
        render()
    }

    fun aa_showTheSeriesElementContent(index: Int) {
        hidden.remove(index)
        render()
    }

    fun aa_hideTheSeriesElementContent(index: Int) {
        hidden.add(index)
        render()
    }

    private fun render() {
        val options = chartOptions ?: return
        val lines = ArrayList<String>()
        options.xAxis?.categories?.takeIf { it.isNotEmpty() }?.let { lines.add(it.joinToString(", ")) }
        options.series?.forEachIndexed { index, element ->
            if (index in hidden || element !is AASeriesElement) return@forEachIndexed
            val values = element.data?.joinToString(", ") { (it as? Array<*>)?.joinToString(", ", "[", "]") ?: it?.toString() ?: "-" } ?: ""
            lines.add("${element.name ?: ""}: $values${options.tooltipValueSuffix ?: ""}")
        }
        textView.text = lines.joinToString("\n")
    }
}
