/*
 * When a flow-line animation completes, it starts the meter line when loadState is 1 and the
 * charging line when csState is 1 and csOn is true. It sets the AC input line to flow state -1
 * when invState is -1.
 */
package com.brirafen.solar.ui.rescue.custom.energy

import com.brirafen.solar.ui.rescue.custom.energy.api.FlowLineView

class FlowLineCompleteListenerE(private val loadState: Int,
                                private val flowView: CommBaseEnergyFlowView,
                                private val csState: Int,
                                private val csOn: Boolean,
                                private val invState: Int): FlowLineView.FlowLineListener {
    override fun onStart() {
    }

    override fun onComplete() {
        if (1 == loadState) {
            flowView.energyView.meterLineView()?.setFlowState(1)
        }
        if (1 == csState && csOn) {
            flowView.energyView.chargingLineView()?.setFlowState(1)
        }
        if (-1 == invState) {
            flowView.energyView.acInputLineView()?.setFlowState(-1)
        }
    }

}
