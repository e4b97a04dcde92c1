// Stands in for AAChartCore (AAChartModel/aainfographics, JitPack only): chart type and style names the app passes.
package com.github.aachartmodel.aainfographics.aachartcreator

enum class AAChartType(val value: String) { Areaspline("areaspline"), Column("column") }

enum class AAChartZoomType(val value: String) { X("x") }

enum class AAChartLineDashStyleType(val value: String) { LongDashDotDot("LongDashDotDot") }
