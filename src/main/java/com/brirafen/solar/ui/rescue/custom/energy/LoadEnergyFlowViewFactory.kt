/*
 * Each invoke call builds a new CommLoadEnergyFlowView with the context given at construction;
 * nothing is cached.
 */
package com.brirafen.solar.ui.rescue.custom.energy

import android.content.Context

import com.brirafen.solar.ui.rescue.custom.energy.api.CommLoadEnergyFlowView

class LoadEnergyFlowViewFactory(private val context: Context): () -> CommLoadEnergyFlowView {

    override fun invoke(): CommLoadEnergyFlowView {
        return CommLoadEnergyFlowView(context)
    }

}
