/*
 * Each invoke call builds a new CommMPPTEnergyFlowView with the context given at construction;
 * nothing is cached.
 */
package com.brirafen.solar.ui.rescue.custom.energy

import android.content.Context

import com.brirafen.solar.ui.rescue.custom.energy.api.CommMPPTEnergyFlowView

class MPPTEnergyFlowViewFactory(private val context: Context): () -> CommMPPTEnergyFlowView {

    override fun invoke(): CommMPPTEnergyFlowView {
        return CommMPPTEnergyFlowView(context)
    }

}
