// Stand-in for AAChartCore-Kotlin's gradient helpers (aatools, JitPack only): a linear gradient fill as
// the option map the library would produce.
package com.github.aachartmodel.aainfographics.aatools

enum class AALinearGradientDirection {
    ToBottom,
}

object AAGradientColor {
    fun linearGradient(direction: AALinearGradientDirection, startColor: String, endColor: String): Map<String, Any> {
        val end = when (direction) {
            AALinearGradientDirection.ToBottom -> mapOf("x1" to 0, "y1" to 0, "x2" to 0, "y2" to 1)
        }
        return mapOf("linearGradient" to end, "stops" to arrayOf(arrayOf(0, startColor), arrayOf(1, endColor)))
    }
}
