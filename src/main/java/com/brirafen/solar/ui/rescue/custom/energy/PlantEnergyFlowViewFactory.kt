/*
 * Each invoke call builds a new CommPlantEnergyFlowView with the context given at construction;
 * nothing is cached or reused.
 */
package com.brirafen.solar.ui.rescue.custom.energy

import android.content.Context

import com.brirafen.solar.ui.rescue.custom.energy.api.CommPlantEnergyFlowView

class PlantEnergyFlowViewFactory(private val context: Context): () -> CommPlantEnergyFlowView {

    override fun invoke(): CommPlantEnergyFlowView {
        return CommPlantEnergyFlowView(context)
    }

}
