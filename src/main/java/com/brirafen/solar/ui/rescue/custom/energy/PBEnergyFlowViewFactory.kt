/*
 * Each invoke call builds a new CommPBEnergyFlowView with the context given at construction;
 * nothing is cached.
 */
package com.brirafen.solar.ui.rescue.custom.energy

import android.content.Context

import com.brirafen.solar.ui.rescue.custom.energy.api.CommPBEnergyFlowView

class PBEnergyFlowViewFactory(private val context: Context): () -> CommPBEnergyFlowView {

    override fun invoke(): CommPBEnergyFlowView {
        return CommPBEnergyFlowView(context)
    }

}
