/*
 * When a flow-line animation completes, it starts the meter line when loadState is 1 and sets the
 * AC input line to -1 when invState is -1. The charging line needs csState 1 and csFlag true;
 * csFlag is a shared BooleanRef read only at completion time.
 */
package com.brirafen.solar.ui.rescue.custom.energy

import com.brirafen.solar.ui.rescue.custom.energy.api.FlowLineView

import kotlin.jvm.internal.Ref

class FlowLineCompleteListenerF(private val loadState: Int,
                                private val flowView: CommBaseEnergyFlowView,
                                private val csState: Int,
                                private val csFlag: Ref.BooleanRef,
                                private val invState: Int): FlowLineView.FlowLineListener {
    override fun onStart() {
    }

    override fun onComplete() {
        if (1 == loadState) {
            flowView.energyView.meterLineView()?.setFlowState(1)
        }
        if (1 == csState && csFlag.element) {
            flowView.energyView.chargingLineView()?.setFlowState(1)
        }
        if (-1 == invState) {
            flowView.energyView.acInputLineView()?.setFlowState(-1)
        }
    }

}
