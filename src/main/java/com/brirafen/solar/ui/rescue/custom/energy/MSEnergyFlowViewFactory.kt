/*
 * Each invoke call builds a new CommMSEnergyFlowView with the context given at construction;
 * nothing is cached.
 */
package com.brirafen.solar.ui.rescue.custom.energy

import android.content.Context

import com.brirafen.solar.ui.rescue.custom.energy.api.CommMSEnergyFlowView

class MSEnergyFlowViewFactory(private val context: Context): () -> CommMSEnergyFlowView {

    override fun invoke(): CommMSEnergyFlowView {
        return CommMSEnergyFlowView(context)
    }

}
