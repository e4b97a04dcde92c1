/*
 * When a flow-line animation completes, it starts the meter line when loadState is 1 and the
 * charging line when csState is 1. It sets the mains line to flow state -1 when gridState is -1.
 * onStart does nothing.
 */
package com.brirafen.solar.ui.rescue.custom.energy

import com.brirafen.solar.ui.rescue.custom.energy.api.FlowLineView

class FlowLineCompleteListenerC(private val loadState: Int,
                                private val flowView: CommBaseEnergyFlowView,
                                private val csState: Int,
                                private val gridState: Int): FlowLineView.FlowLineListener {
    override fun onStart() {
    }

    override fun onComplete() {
        if (1 == loadState) {
            flowView.energyView.meterLineView()?.setFlowState(1)
        }
        if (1 == csState) {
            flowView.energyView.chargingLineView()?.setFlowState(1)
        }
        if (-1 == gridState) {
            flowView.energyView.mainsLineView()?.setFlowState(-1)
        }
    }

}
