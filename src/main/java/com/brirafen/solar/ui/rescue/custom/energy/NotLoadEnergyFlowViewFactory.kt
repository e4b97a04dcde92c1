/*
 * Each invoke call builds a new CommNotLoadEnergyFlowView with the context given at construction;
 * nothing is cached or reused.
 */
package com.brirafen.solar.ui.rescue.custom.energy

import android.content.Context

import com.brirafen.solar.ui.rescue.custom.energy.api.CommNotLoadEnergyFlowView

class NotLoadEnergyFlowViewFactory(private val context: Context): () -> CommNotLoadEnergyFlowView {

    override fun invoke(): CommNotLoadEnergyFlowView {
        return CommNotLoadEnergyFlowView(context)
    }

}
