// Stands in for AAChartCore (AAChartModel/aainfographics, JitPack only): gradient fill descriptions.
package com.github.aachartmodel.aainfographics.aatools

enum class AALinearGradientDirection { ToBottom }

object AAGradientColor {
    fun linearGradient(direction: AALinearGradientDirection, startColor: String, endColor: String): Map<String, Any> =
        mapOf("direction" to direction.name, "stops" to arrayOf(arrayOf(0, startColor), arrayOf(1, endColor)))
}
