// Stand-in for AAChartCore-Kotlin (AAChartModel/aainfographics, JitPack only): the chart, zoom and
// dash-style names the app uses, each with the option value the library writes.
package com.github.aachartmodel.aainfographics.aachartcreator

enum class AAChartType(val value: String) {
    Column("column"),
    Areaspline("areaspline"),
}

enum class AAChartZoomType(val value: String) {
    X("x"),
}

enum class AAChartLineDashStyleType(val value: String) {
    LongDashDotDot("LongDashDotDot"),
}
