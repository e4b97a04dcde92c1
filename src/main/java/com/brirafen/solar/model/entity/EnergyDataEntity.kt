/*
 * Turns string energy readings into floats while widening the min and max exposed through
 * currentMin and currentMax.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.util.AppTools

data class EnergyDataEntity(
    val dateTime:String,
    val energy:MutableList<String>
) {

    /**
     * Both start at 0 and only widen, so readings 2 and 5 leave min at 0 and max at 5.
     */
    var max = 0.0f
    var min = 0.0f

    val currentMax: Float
        get() = max

    val currentMin: Float
        get() = min

    fun getEnergyChildList(): MutableList<Float> {
        val result = mutableListOf<Float>()
        energy.forEach {
            val energy = AppTools.bigMultiplyDecimal(it, "1").toFloat()
            min = if (min<energy) min else energy
            max = if (max>energy) max else energy
            result.add(energy)
        }
        return result
    }

}
