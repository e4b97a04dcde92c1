/*
 * When a flow-line animation completes, it starts the meter line when loadState is 1 and the
 * charging line whenever csState is 1, with no extra switch. onStart does nothing.
 */
package com.brirafen.solar.ui.rescue.custom.energy

import com.brirafen.solar.ui.rescue.custom.energy.api.FlowLineView

class FlowLineCompleteListenerB(private val loadState: Int,
                                private val flowView: CommBaseEnergyFlowView,
                                private val csState: Int): FlowLineView.FlowLineListener {
    override fun onStart() {
    }

    override fun onComplete() {
        if (1 == loadState) {
            flowView.energyView.meterLineView()?.setFlowState(1)
        }

        if (1 == csState) {
            flowView.energyView.chargingLineView()?.setFlowState(1)
        }
    }

}
