/*
 * Draws an energy entity from an HTTP response onto a CommBaseEnergyFlowView. onSuccess casts the
 * response and passes it to handleEntity. handleEntity first asks the entity for a UI type, resets
 * the alarm view and makes it blink if the entity reports a fault. It then sets the battery path
 * visibility from the keys and chargeState, and finally calls one update method chosen by the UI
 * type. Keep this order: the type 2 and 3 branches overwrite the battery visibility set earlier.
 */
package com.brirafen.solar.ui.rescue.custom.energy

import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import com.android.module_core.net.HttpObserver
import com.android.module_core.util.AppTools
import com.brirafen.solar.ui.rescue.model.entity.CommEnergyEntity

import java.math.BigDecimal

class EnergyEntityObserver(
    private val firstKey: String?,
    private val secondKey: String?,
    private val typeKey: String?,
    private val flowView: CommBaseEnergyFlowView,
    private val chargeState: Int,
    builder: HttpObserver.Builder) : HttpObserver<Any>(builder) {

    override fun onSuccess(t: Any?) {
        // A non-null value of another type throws ClassCastException here, while null passes
        // through and handleEntity draws nothing.
        handleEntity(t as CommEnergyEntity?)
    }

    fun handleEntity(entity: CommEnergyEntity?) {
        if (null != entity) {
            // True only when firstKey has text and secondKey is null or empty; for example
            // firstKey "a" with secondKey "" gives true.
            val hidePs = !TextUtils.isEmpty(firstKey) && TextUtils.isEmpty(secondKey)
            val uiType = entity.commEnergyUIType(AppTools.textNull(typeKey))
            flowView.showEnergyUi(uiType)
            // The alarm is stopped and hidden before every update so that a blink from an earlier
            // fault result does not keep running once the fault clears.
            flowView.energyView.alarmView()?.clearAnimation()
            flowView.energyView.alarmView()?.visibility = View.GONE
            if (true == entity.isFaultStatus()) {
                flowView.energyView.alarmView()?.visibility = View.VISIBLE
                // Fades from opaque to invisible in 500 ms, then reverses, repeating without end,
                // so one full blink takes 1 s.
                val alphaAnimation = AlphaAnimation(1f, 0f)
                alphaAnimation.duration = 500
                alphaAnimation.repeatCount = Animation.INFINITE
                alphaAnimation.repeatMode = Animation.REVERSE
                flowView.energyView.alarmView()?.startAnimation(alphaAnimation)
            }
            when {
                hidePs -> {
                    when {
                        // chargeState 0 hides the layout and 1 shows it; a negative value matches
                        // no branch and leaves the visibility as it was.
                        0 == chargeState -> flowView.energyView.getBatteryWayLayout()?.visibility = View.GONE
                        1 == chargeState -> flowView.energyView.getBatteryWayLayout()?.visibility = View.VISIBLE
                        chargeState > 1 -> {
                            // Shown when either BMS flag is "1" or "true"
                            val showBmsA = BigDecimal.ONE.compareTo(AppTools.textToBigDecimal(entity.bmsFlag)) == 0 || "true" == entity.bmsFlag
                            // compareTo ignores scale, so a flag parsed as 1.0 matches as well as
                            // 1.
                            val showBmsB = BigDecimal.ONE.compareTo(AppTools.textToBigDecimal(entity.bmsFlag2)) == 0 || "true" == entity.bmsFlag2
                            val showR = showBmsA || showBmsB
                            flowView.energyView.getBatteryWayLayout()?.visibility = if (showR) View.VISIBLE else View.GONE
                        }
                    }
                }
                else -> flowView.energyView.getBatteryWayLayout()?.visibility = View.VISIBLE
            }

            when {
                // Any uiType outside 2 to 7, including 1, falls through to updateLoadEnergy.
                7 == uiType -> {
                    this.flowView.updatePbMpptEnergy(entity, hidePs)
                }
                6 == uiType -> {
                    this.flowView.updateMiInvEnergy(entity, hidePs)
                }
                5 == uiType -> {
                    this.flowView.updateMpptEnergy(entity, hidePs)
                }
                4 == uiType ->{
                    this.flowView.updateMsEnergy(entity, hidePs)
                }
                2 == uiType -> {
                    // Type 2 hides all three battery views, overriding the chargeState logic
                    // above; type 3 shows all three.
                    flowView.energyView.batteryLineView()?.visibility = View.GONE
                    flowView.energyView.getBatteryWayLiner()?.visibility = View.GONE
                    flowView.energyView.getBatteryWayLayout()?.visibility = View.GONE
                    this.flowView.updateSimpleEnergy(entity, hidePs)
                }
                3 == uiType -> {
                    flowView.energyView.batteryLineView()?.visibility = View.VISIBLE
                    flowView.energyView.getBatteryWayLiner()?.visibility = View.VISIBLE
                    flowView.energyView.getBatteryWayLayout()?.visibility = View.VISIBLE
                    this.flowView.updateSimpleEnergy(entity, hidePs)
                }
                else -> this.flowView.updateLoadEnergy(entity, hidePs)
            }
        }
    }
}
