/*
 * Each invoke call builds a new CommMIInvEnergyFlowView with the context given at construction;
 * nothing is cached or reused.
 */
package com.brirafen.solar.ui.rescue.custom.energy

import android.content.Context

import com.brirafen.solar.ui.rescue.custom.energy.api.CommMIInvEnergyFlowView

class MIInvEnergyFlowViewFactory(private val context: Context): () -> CommMIInvEnergyFlowView {

    override fun invoke(): CommMIInvEnergyFlowView {
        return CommMIInvEnergyFlowView(context)
    }

}
