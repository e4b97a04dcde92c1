/*
 * When a flow-line animation completes, it starts the meter line when loadState is 1 and sets the
 * mains line to -1 when gridState is -1. The charging line needs csState 1 and csFlag true; csFlag
 * is a shared BooleanRef read at completion, so changes made after construction still count.
 */
package com.brirafen.solar.ui.rescue.custom.energy

import com.brirafen.solar.ui.rescue.custom.energy.api.FlowLineView

import kotlin.jvm.internal.Ref

class FlowLineCompleteListenerD(private val loadState: Int,
                                private val flowView: CommBaseEnergyFlowView,
                                private val csState: Int,
                                private val csFlag: Ref.BooleanRef,
                                private val gridState: Int): FlowLineView.FlowLineListener {

    override fun onStart() {
    }

    override fun onComplete() {
        if (1 == loadState) {
            flowView.energyView.meterLineView()?.setFlowState(1)
        }
        if (1 == csState && csFlag.element) {
            flowView.energyView.chargingLineView()?.setFlowState(1)
        }
        if (-1 == gridState) {
            flowView.energyView.mainsLineView()?.setFlowState(-1)
        }
    }

}
