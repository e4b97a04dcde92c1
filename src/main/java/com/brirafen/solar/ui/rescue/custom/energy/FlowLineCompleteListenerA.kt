/*
 * Listens for the end of a flow-line animation: it starts the meter line flowing when loadState is
 * 1, and the charging line when csState is 1 and csOn is true. onStart does nothing.
 */
package com.brirafen.solar.ui.rescue.custom.energy

import com.brirafen.solar.ui.rescue.custom.energy.api.FlowLineView

class FlowLineCompleteListenerA(private val loadState: Int,
                                private val flowView: CommBaseEnergyFlowView,
                                private val csState: Int,
                                private val csOn: Boolean): FlowLineView.FlowLineListener {
    override fun onStart() {
    }

    override fun onComplete() {
        if (1 == loadState) {
            flowView.energyView.meterLineView()?.setFlowState(1)
        }
        if (1 == csState && csOn) {
            flowView.energyView.chargingLineView()?.setFlowState(1)
        }
    }

}
