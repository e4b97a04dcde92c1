/*
 * Hosts seven energy-flow child layouts in one frame, shows one of them at a time, and fills its
 * texts, visibilities and animated flow lines from one of two sources: a JSON snapshot
 * (handleJsonData) or a CommEnergyEntity fetched over the network (refreshEnergyData).
 * showEnergyUi records the chosen layout number in energyUiType, and most later writes go through
 * the energyView getter, so showEnergyUi has to run before the fill step for that number.
 * refreshEnergyData stores the plant id, device SN, grid type and device count, and other paths
 * read them back: the block-click dialogs, and the thirty-tick countdown that restartCountdown
 * starts after a successful device-operation request and that ends by calling refreshEnergyData
 * again. Flow lines are chained through FlowLineListener callbacks, so that when one line reports
 * completion the next line in the chosen cycle is started and the cycle keeps repeating.
 */
package com.brirafen.solar.ui.rescue.custom.energy

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import app.cache.EnergyConditionCache
import app.comm.CommManager
import com.android.module_core.custom.shape.HFrameLayout
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.AppTools
import com.android.module_core.util.LogUtil
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R.string
import com.brirafen.solar.ui.rescue.custom.energy.api.CommLoadEnergyFlowView
import com.brirafen.solar.ui.rescue.custom.energy.api.CommMIInvEnergyFlowView
import com.brirafen.solar.ui.rescue.custom.energy.api.CommMPPTEnergyFlowView
import com.brirafen.solar.ui.rescue.custom.energy.api.CommMSEnergyFlowView
import com.brirafen.solar.ui.rescue.custom.energy.api.CommNotLoadEnergyFlowView
import com.brirafen.solar.ui.rescue.custom.energy.api.CommPBEnergyFlowView
import com.brirafen.solar.ui.rescue.custom.energy.api.CommPlantEnergyFlowView
import com.brirafen.solar.ui.rescue.custom.energy.api.FlowLineView
import com.brirafen.solar.ui.rescue.fragment.dialog.CommEnergyDialogFragment
import com.brirafen.solar.ui.rescue.model.entity.ChargingConnEntity
import com.brirafen.solar.ui.rescue.model.entity.CommEnergyEntity
import com.brirafen.solar.ui.rescue.model.entity.TimeDataConnEntity
import com.google.gson.Gson
import app.api.CommEnergyApi
import device.cache.DeviceStore
import io.reactivex.disposables.Disposable
import energyflow.EnergyFlowHost
import kotlin.Lazy
import app.device2.DeviceNetUtil
import app.parameter.DevicePackageCache
import app.permission.ProductPackageCache
import app.permission.ResourceMenuManager
import app.api3.PlantApi2
import io.reactivex.Observable as ApiCall
import io.reactivex.Observer as RxObserver
import io.reactivex.android.schedulers.AndroidSchedulers as MainScheduler
import app.download.cache.UserSession
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class CommBaseEnergyFlowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HFrameLayout(context, attrs, defStyle) {

    /**
     * Each child layout is created lazily, but init adds all seven with addView, so every one of
     * them exists once construction finishes and later lazy accesses only return the same
     * instance.
     */
    private val energyLoadFlowView by lazy {
        CommLoadEnergyFlowView(context)
    }
    private val energyNotLoadFlowView by lazy {
        CommNotLoadEnergyFlowView(context)
    }
    private val energyPlantFlowView by lazy {
        CommPlantEnergyFlowView(context)
    }

    private val energyMSFlowView by lazy {
        CommMSEnergyFlowView(context)
    }
    private val energyMPPTFlowView by lazy {
        CommMPPTEnergyFlowView(context)
    }

    private val energyMIInvFlowView by lazy {
        CommMIInvEnergyFlowView(context)
    }

    private val energyPBMPPTFlowView by lazy {
        CommPBEnergyFlowView(context)
    }

    /**
     * Grid type last passed to refreshEnergyData, kept so that the countdown refresh can repeat
     * the request with the same value; it is cleared and refilled in place rather than replaced.
     */
    private val onGridTypeValue: StringBuffer by lazy {
        StringBuffer()
    }

    /**
     * Plant id from the last refreshEnergyData call; it stays empty when that call got null or an
     * empty string. showEnergyUi only wires the block click handlers when this buffer is
     * non-empty, and every block dialog receives its current text.
     */
    private val plantIdValue: StringBuffer by lazy {
        StringBuffer()
    }

    /**
     * Device SN from the last refreshEnergyData call, reused by the block dialogs, by
     * requestRationData and by the countdown refresh; like the plant id it is left empty for null
     * or empty input.
     */
    private val deviceSnValue: StringBuffer by lazy {
        StringBuffer()
    }
    /**
     * API object that performs the getCommEnergy request in refreshEnergyData; it is built on the
     * first refresh only.
     */
    private val commEnergyDao by lazy {
        CommEnergyApi()
    }

    /**
     * Layout number chosen by the last showEnergyUi call and read by the energyView getter; it
     * starts at 0, so before any showEnergyUi call energyView resolves to the not-load layout.
     */
    private var energyUiType = 0
    /**
     * Opens the energy detail dialog for the PV block, passing the stored plant id and SN as
     * strings plus energyListener, which may still be null if setOnClickCommEnergyLister was never
     * called.
     */
    private fun onPVClick(view: View) {
        CommEnergyDialogFragment.show(
            plantIdValue.toString(),
            deviceSnValue.toString(),
            "BLOCK_PV",
            energyListener
        )
    }

    /**
     * Ticks left in the refresh countdown; onSubscribe in restartCountdown resets it to 30 and
     * each one-second tick subtracts one until it reaches 0.
     */
    private var countdown = 30
    /**
     * Handle of the running countdown subscription, stored in onSubscribe so that restartCountdown
     * can stop an older countdown before starting a new one and so that onNext can stop the stream
     * at zero.
     */
    private var disposable: Disposable? = null
    /**
     * Receives the countdown progress: onSubscribe and a first message at start, further messages
     * at 20 and 10 ticks left, and onComplete when the count reaches zero.
     */
    private var timeRefreshListener: OnTimeRefreshListener? = null
    /**
     * Target for taps on the alarm view; taps are ignored while it is null.
     */
    private var alarmListener: OnAlarmClickListener? = null
    /**
     * Battery block click; same dialog call as the PV handler with a different block key.
     */
    private fun onBatteryClick(view: View) {
        CommEnergyDialogFragment.show(
            plantIdValue.toString(),
            deviceSnValue.toString(),
            "BLOCK_BP",
            energyListener
        )
    }


    private fun onGridClick(view: View) {
        CommEnergyDialogFragment.show(
            plantIdValue.toString(),
            deviceSnValue.toString(),
            "BLOCK_AC",
            energyListener
        )
    }

    private fun onHomeClick(view: View) {
        CommEnergyDialogFragment.show(
            plantIdValue.toString(),
            deviceSnValue.toString(),
            "BLOCK_HL",
            energyListener
        )
    }

    private fun onBackUpClick(view: View) {
        CommEnergyDialogFragment.show(
            plantIdValue.toString(),
            deviceSnValue.toString(),
            "BLOCK_BL",
            energyListener
        )
    }

    private fun onGenClick(view: View) {
        CommEnergyDialogFragment.show(
            plantIdValue.toString(),
            deviceSnValue.toString(),
            "BLOCK_GEN",
            energyListener
        )
    }

    /**
     * The lamp block passes the same block key as onIctClick, so the lamp view and the outTwo view
     * open the same dialog section.
     */
    private fun onLampClick(view: View) {
        CommEnergyDialogFragment.show(
            plantIdValue.toString(),
            deviceSnValue.toString(),
            "BLOCK_ICT_L",
            energyListener
        )
    }

    private fun onIctClick(view: View) {
        CommEnergyDialogFragment.show(
            plantIdValue.toString(),
            deviceSnValue.toString(),
            "BLOCK_ICT_L",
            energyListener
        )
    }

    /**
     * Mini inverter block click, wired in showEnergyUi only when requests go over HTTP and a plant
     * id is stored.
     */
    private fun onMiniInvClick(view: View) {
        CommEnergyDialogFragment.show(
            plantIdValue.toString(),
            deviceSnValue.toString(),
            "BLOCK_MI",
            energyListener
        )
    }

    private fun onCommPortClick(view: View) {
        CommEnergyDialogFragment.show(
            plantIdValue.toString(),
            deviceSnValue.toString(),
            "BLOCK_IT_P",
            energyListener
        )
    }

    private fun onMIOutClick(view: View) {
        CommEnergyDialogFragment.show(
            plantIdValue.toString(),
            deviceSnValue.toString(),
            "BLOCK_OUT",
            energyListener
        )
    }

    /**
     * Forwards an alarm view tap to the registered OnAlarmClickListener; showEnergyUi wires the
     * alarm view to this method each time it runs.
     */
    private fun onAlarmClick(view: View) {
        alarmListener?.onAlarmClick()
    }

    /**
     * commHttpType is captured when showEnergyUi wires the refresh view. With true the refresh
     * sends a device-operation request whose success starts the countdown; with false it asks
     * CommManager.delegate to refresh everything instead.
     */
    private fun onRefreshClick(commHttpType: Boolean,view: View) {
        if (commHttpType) {
            requestRationData()
        } else {
            CommManager.delegate.refreshAll(true)
        }
    }

    /**
     * Callback for the parse-error dialog button; it only closes the dialog, and the which
     * argument is unused.
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Callback handed to every CommEnergyDialogFragment.show call; it stays null until
     * setOnClickCommEnergyLister is called.
     */
    private var energyListener: CommEnergyDialogFragment.ResultCallback? = null

    /**
     * Fills the current layout from a JSON snapshot of one device. The snapshot is parsed into
     * TimeDataConnEntity, its SN picks the package info and condition entity, and three branches
     * follow: an MS device uses layout 4, a PB MPPT device uses layout 7, and anything else
     * chooses its layout from commEnergyUIType after the load check. Any exception inside the try,
     * including a failed non-null assertion on a missing key, is caught and reported. The alarm
     * blink section after the try runs in every case.
     */
    fun handleJsonData(dataJsonValue: String?) {
        // Merged group JSON from DeviceStore; the key lookups below read settings such as OperM,
        // ZEMode, batMod or MCCur from it rather than from the parsed snapshot.
        val gsonJsonData = DeviceStore.mergeGroupJson()
        try {
            // A malformed string throws a Gson exception, and a null string makes fromJson return
            // null so that reading DevSN throws; both end in the catch block below.
            val devEnergyEntity = gson.fromJson(dataJsonValue, TimeDataConnEntity::class.java)
            val deviceSn = devEnergyEntity.DevSN
            // The first two entries of the returned type array are used as the package keys; an
            // array with fewer than two entries throws an index exception, which is also caught
            // below.
            val devicePackType = DeviceStore.getTypesFor(deviceSn)
            val devicePackV = devicePackType[0]
            val devicePackA = devicePackType[1]

            // pkgInfo may be null; the first two branches test it explicitly, while the last
            // branch passes it on as it is to the entity methods.
            val pkgInfo = ProductPackageCache.getInstance()
                .findPackageDetail(deviceSn, devicePackV, devicePackA)
            val energyConditionEntity = EnergyConditionCache.getInstance()
                .findCondition(deviceSn, devicePackV, devicePackA)
            // Comparing with true accepts a Boolean? result, so a null answer from isCheckMSDevice
            // falls through to the next branch just like false.
            if (pkgInfo != null && true == pkgInfo.isCheckMSDevice()) {

                // The second argument false selects the snapshot mode of showEnergyUi, which puts
                // the main lines in state 2 and decides refresh visibility from the menu; it has
                // to run before energyView is read so that the writes below land on the MS layout.
                showEnergyUi(4, false)
                energyView.pvPowerView()?.let {
                    it.text = devEnergyEntity.pvPowerText(pkgInfo)
                }
                energyView.pvPowerUnitView()?.let {
                    it.text = devEnergyEntity.pvPowerTextUnit()
                }
                energyView.pvLineView()?.let {
                    it.setFlowState(
                        devEnergyEntity.linerPVToInt(
                            energyConditionEntity, pkgInfo
                        )
                    )
                }

                energyView.batteryPowerView()?.let {
                    it.text = devEnergyEntity.bmsPowerText()
                }
                energyView.batteryPowerUnitView()?.let {
                    it.text = devEnergyEntity.bmsPowerTextUnit()
                }
                // The MS layout hides the battery resource label but keeps its space, because
                // INVISIBLE is used rather than GONE.
                energyView.batteryResourceView()?.let {
                    it.visibility = View.INVISIBLE
                }
                energyView.battery1TextView()?.let {
                    it.text = devEnergyEntity.battSocBigDecimalText()
                }
                energyView.battery1UnitView()?.let {
                    it.text = "%"
                }

                // Total output views are only on the MS child, so they are reached through
                // energyMSFlowView directly instead of through the energyView getter, which
                // returns the same child here because type 4 was just shown.
                energyMSFlowView.totalOutputPowerView().text = devEnergyEntity.totalOutPutPowerText()
                energyMSFlowView.totalOutputPowerUnitView().text = devEnergyEntity.totalOutPutPowerTextUnit()
                energyMSFlowView.pvLineView()?.let {
                    it.setFlowState(
                        devEnergyEntity.linerPVToInt(
                            energyConditionEntity, pkgInfo
                        )
                    )
                }
                // The total output line gets its state from the condition entity alone, unlike the
                // PV line, which also uses pkgInfo.
                energyMSFlowView.totalOutputLineView().setFlowState(devEnergyEntity.linerTotalOutputToInt(energyConditionEntity))

            } else if (pkgInfo != null && true == pkgInfo.isCheckPBMPPT()) {
                // PB MPPT devices use layout 7 and fill only the PV and battery parts; no grid,
                // generator or meter fields are written in this branch.
                showEnergyUi(7, false)
                energyView.pvPowerView()?.let {
                    it.text = devEnergyEntity.pvPBPowerText()
                }
                energyView.pvPowerUnitView()?.let {
                    it.text = devEnergyEntity.pvPBPowerTextUnit()
                }
                energyView.pvLineView()?.let {
                    it.setFlowState(devEnergyEntity.linerPBMPPTPVToInt(energyConditionEntity))
                }
                // batMod is read case-insensitively from the merged JSON; the non-null assertions
                // below throw when it is missing, which moves control to the catch block.
                val batteryModel = AppTools.jsonToKeyCaseValue(gsonJsonData, "batMod")
                energyView.batteryPowerView()?.let {
                    it.text = devEnergyEntity.batteryPBMPPTText()
                }

                energyView.batteryPowerUnitView()?.let {
                    it.text = devEnergyEntity.batteryPBMPPTUnit()
                }

                energyView.batteryResourceView()?.let {
                    it.text = devEnergyEntity.emsPowerTextPBMPPTResource()
                }
                energyView.battery1TextView()?.let {
                    // The battery percentage text and its unit both depend on the battery model,
                    // so both calls get the same batMod value and pkgInfo.
                    it.text = devEnergyEntity.battery1Text(batteryModel!!, pkgInfo)
                }
                energyView.battery1UnitView()?.let {
                    it.text = devEnergyEntity.batteryTextUnit(batteryModel!!, pkgInfo)

                }
                energyView.batteryLineView()?.let {
                    it.setFlowState(devEnergyEntity.linerBatteryPBMPPTEnergyFlow(energyConditionEntity))
                }
            } else {
                //电量动画相关
                val zemode = AppTools.jsonToKeyValue(gsonJsonData, "ZEMode")
                // OperM, ZEMode and StZEWCh, read with exact key matching, decide together with
                // pkgInfo whether the load variant applies; OperM and StZEWCh are used again later
                // for the meter link and the direction flags.
                val opersm = AppTools.jsonToKeyValue(gsonJsonData, "OperM")
                val stZEWCh = AppTools.jsonToKeyValue(gsonJsonData, "StZEWCh")
                // isCheckLoad decides both the layout type chosen through commEnergyUIType and,
                // further down, whether the grid line or the meter and charging section is driven.
                val isCheckLoad =
                    devEnergyEntity.isCheckLoad(pkgInfo, stZEWCh, opersm, zemode)
                // Again the snapshot mode false; the layout number comes from the entity, so
                // energyView after this call points to whichever child that number selects.
                showEnergyUi(
                    devEnergyEntity.commEnergyUIType(isCheckLoad),
                    false
                )
                energyView.pvPowerView()?.let {
                    it.text = devEnergyEntity.pvPowerText(pkgInfo)
                }
                energyView.pvPowerUnitView()?.let {
                    it.text = devEnergyEntity.pvPowerTextUnit()
                }
                energyView.pvLineView()?.let {
                    it.setFlowState(devEnergyEntity.linerPVToInt(energyConditionEntity, pkgInfo))
                }

                // These keys feed the generator check, the AC input text and every direction flag
                // below; each is asserted non-null where first used, so a missing key aborts the
                // rest of the fill.
                val rsPTemp = AppTools.jsonToKeyCaseValue(gsonJsonData, "rsPTyp")
                val DPar = AppTools.jsonToKeyCaseValue(gsonJsonData, "DParEn")
                val MstSlv = AppTools.jsonToKeyCaseValue(gsonJsonData, "MstSlv")
                val MstSlvMModel = AppTools.jsonToKeyCaseValue(gsonJsonData, "Model")
                val cSPri = AppTools.jsonToKeyCaseValue(gsonJsonData, "cSPri")
                val inputType = AppTools.jsonToKeyCaseValue(gsonJsonData, "MCCur")
                val batteryModel = AppTools.jsonToKeyCaseValue(gsonJsonData, "batMod")

                //发电机信息
                val genEn = devEnergyEntity.isCheckGen(rsPTemp!!, pkgInfo)
                // The generator block and its line are hidden with INVISIBLE so that the layout
                // keeps its place; their power and flow are only updated when the generator check
                // passes.
                energyView.genBlockView()?.let {
                    it.visibility = if (genEn) View.VISIBLE else View.INVISIBLE
                }

                energyView.genLineView()?.let {
                    it.visibility = if (genEn) View.VISIBLE else View.INVISIBLE
                }

                // When genEn is false the old generator power text is left as it was; only
                // visibility changes.
                if (genEn) {
                    energyView.genPowerView()?.let {
                        it.text = devEnergyEntity.genPowerPowerText(pkgInfo)
                    }
                    energyView.genPowerUnitView()?.let {
                        it.text = devEnergyEntity.genPowerPowerTextUnit()
                    }
                    energyView.genLineView()?.let {
                        it.setFlowState(devEnergyEntity.linerGenEnergyFlow(pkgInfo, energyConditionEntity))
                    }
                }
                //显示负载信息
                val lampEn = devEnergyEntity.isCheckLamp(
                    rsPTemp,
                    pkgInfo
                )

                // Same pattern for the smart load block: visibility from isCheckLamp, text and
                // flow only when it is visible.
                energyView.lampBlockView()?.let {
                    it.visibility = if (lampEn) View.VISIBLE else View.INVISIBLE
                }

                energyView.lampLineView()?.let {
                    it.visibility = if (lampEn) View.VISIBLE else View.INVISIBLE
                }

                if (lampEn) {
                    energyView.lampPowerView()?.let {
                        it.text = devEnergyEntity.smartLoadTotalPowerText(pkgInfo)
                    }
                    energyView.lampPowerUnitView()?.let {
                        it.text = devEnergyEntity.smartLoadTotalPowerTextUnit()
                    }

                    energyView.lampLineView()?.let {
                        it.setFlowState(devEnergyEntity.linerLampEnergyFlow(pkgInfo, energyConditionEntity))
                    }
                }

                //显示微逆信息
                val miniInv = devEnergyEntity.isMiniInv(
                    pkgInfo
                )

                // Micro inverter block: the check uses only pkgInfo, and the power, unit and flow
                // are updated only when it passes.
                energyView.miniInvBlockView()?.let {
                    it.visibility = if (miniInv) View.VISIBLE else View.INVISIBLE
                }

                energyView.miniInvLineView()?.let {
                    it.visibility = if (miniInv) View.VISIBLE else View.INVISIBLE
                }

                if (miniInv) {
                    energyView.miniInvPowerView()?.let {
                        it.text = devEnergyEntity.mineInvTotalPowerText(pkgInfo)
                    }
                    energyView.miniInvPowerUnitView()?.let {
                        it.text = devEnergyEntity.mineInvTotalPowerTextUnit()
                    }

                    energyView.miniInvLineView()?.let {
                        it.setFlowState(devEnergyEntity.linerMiniInvEnergyFlow(pkgInfo, energyConditionEntity))
                    }
                }

                // outTwo toggles one extra output view; showEnergyUi attaches onIctClick to that
                // same view.
                val outTwo = devEnergyEntity.isOutTwoFlag(pkgInfo)

                energyView.outTwoView()?.let {
                    it.visibility = if (outTwo) View.VISIBLE else View.INVISIBLE
                }

                // AC input power, its unit and its source label all derive from the same six
                // settings plus pkgInfo, so a change in any of these keys changes all three.
                energyView.acInputPowerView()?.let {
                    it.text = devEnergyEntity.acTtlInPowerText(
                        cSPri!!,
                        inputType!!,
                        MstSlvMModel!!,
                        opersm!!,
                        DPar!!,
                        MstSlv!!, pkgInfo
                    )
                }

                energyView.acInputPowerUnitView()?.let {
                    it.text = devEnergyEntity.acTtlInPowerTextUnit()
                }

                energyView.acInputResourceView()?.let {
                    it.text = devEnergyEntity.acTtlInPowerTextResource(
                        cSPri!!,
                        inputType!!,
                        MstSlvMModel!!,
                        opersm!!,
                        DPar!!,
                        MstSlv!!,
                        pkgInfo
                    )
                }

                // The grid line is animated only in the not-load case; in the load case the mains,
                // AC input and meter lines below take over the grid side.
                if (!isCheckLoad) {
                    energyView.gridLineView()?.let {
                        it.setFlowState(
                            devEnergyEntity.linerGridEnergyFlow(
                                cSPri!!,
                                inputType!!,
                                MstSlvMModel!!,
                                opersm!!,
                                DPar!!,
                                MstSlv!!,
                                energyConditionEntity,
                                pkgInfo
                            )
                        )
                    }
                }

                // bParEn only controls whether the second battery block is shown; it is read with
                // exact key matching, unlike the other battery keys.
                val BParEn = AppTools.jsonToKeyValue(gsonJsonData, "bParEn")
                energyView.batteryPowerView()?.let {
                    it.text = devEnergyEntity.emsPowerText(pkgInfo)
                }
                energyView.batteryPowerUnitView()?.let {
                    it.text = devEnergyEntity.emsPowerTextUnit()
                }
                energyView.batteryResourceView()?.let {
                    it.text = devEnergyEntity.emsPowerTextResource(pkgInfo)
                }

                // The second battery block uses GONE, so when hidden it gives its space back to
                // the rest of the layout, unlike most optional blocks here.
                energyView.battery2BlockView()?.let {
                    it.visibility =
                        if (devEnergyEntity.isCanBattery2Show(pkgInfo, BParEn)) View.VISIBLE else View.GONE
                }

                energyView.battery1TextView()?.let {
                    it.text = devEnergyEntity.battery1Text(batteryModel!!, pkgInfo)
                }
                energyView.battery1UnitView()?.let {
                    it.text = devEnergyEntity.batteryTextUnit(batteryModel!!, pkgInfo)
                }
                energyView.battery2TextView()?.let {
                    it.text = devEnergyEntity.battery2Text(batteryModel!!, pkgInfo)
                }
                energyView.battery2UnitView()?.let {
                    it.text = devEnergyEntity.battery2TextUnit(batteryModel!!, pkgInfo)
                }

                // The battery flow uses the condition entity and pkgInfo only, independent of the
                // batMod value used for the percentage texts.
                energyView.batteryLineView()?.let {
                    it.setFlowState(devEnergyEntity.linerBatteryEnergyFlow(energyConditionEntity, pkgInfo))
                }

                // Backup output power and its flow both use the Model key, here as MstSlvMModel,
                // plus pkgInfo.
                energyView.backUpPowerView()?.let {
                    it.text = devEnergyEntity.acTotalOutActPowerText(MstSlvMModel!!, pkgInfo)
                }
                energyView.backUpPowerUnitView()?.let {
                    it.text = devEnergyEntity.acTotalOutActPowerTextUnit()
                }

                energyView.backUpLineView()?.let {
                    it.setFlowState(devEnergyEntity.linerBackEnergyFlow(MstSlvMModel!!, pkgInfo, energyConditionEntity))
                }

                // Meter link visibility is recomputed on every snapshot from OperM, StZEWCh and
                // pkgInfo.
                energyView.meterLinkView()?.let {
                    it.visibility =
                        if (devEnergyEntity.electricityMeterLink(opersm, stZEWCh, pkgInfo)) View.VISIBLE else View.INVISIBLE
                }

                // The load case shows the meter power and then animates the mains, AC input and
                // meter lines, either as a feed cycle or, when there is no feed, together with the
                // charging line.
                if (isCheckLoad) {
                    energyView.meterPowerView()?.let {
                        it.setText(
                            devEnergyEntity.meterPowerText(
                                cSPri!!,
                                inputType!!,
                                MstSlvMModel!!,
                                opersm!!,
                                DPar!!,
                                MstSlv!!,
                                pkgInfo
                            )
                        )
                    }
                    energyView.meterPowerUnitView()?.let {
                        it.text = devEnergyEntity.meterPowerTextUnit()
                    }

                    //设置电表相关箭头方向
                    energyView.meterLineView()?.let {
                        // Listeners from the previous snapshot are removed first, so that a chain
                        // set up for earlier directions cannot restart a line after the new states
                        // are assigned.
                        it.setonFlowLineListener(null)
                    }
                    energyView.mainsLineView()?.let {
                        it.setonFlowLineListener(null)
                    }
                    energyView.acInputLineView()?.let {
                        it.setonFlowLineListener(null)
                    }

                    // In the feed case all three lines are first put in state 2; only when the
                    // power check below passes are directions computed and a cycle started,
                    // otherwise they stay in state 2.
                    if (devEnergyEntity.isMeterLoadFeed(pkgInfo)) {
                        energyView.mainsLineView()?.let {
                            it.setFlowState(2)
                        }
                        energyView.acInputLineView()?.let {
                            it.setFlowState(2)
                        }
                        energyView.meterLineView()?.let {
                            it.setFlowState(2)
                        }
                        // isMeterPowerBigDecimal gets the condition entity and all six settings; a
                        // false result leaves the three lines in the state 2 set just above.
                        if (devEnergyEntity.isMeterPowerBigDecimal(
                                energyConditionEntity,
                                cSPri!!,
                                inputType!!,
                                MstSlvMModel!!,
                                opersm!!,
                                DPar!!,
                                MstSlv!!,
                                pkgInfo
                            )
                        ) {
                            // direction3 drives the AC input line and direction4 drives the mains
                            // line; the pair selects one of six chains, and any other pair keeps
                            // the state 2 set above.
                            val direction3 = devEnergyEntity.liner3Flag(
                                cSPri,
                                inputType,
                                MstSlvMModel,
                                energyConditionEntity,
                                opersm,
                                DPar,
                                MstSlv,
                                pkgInfo
                            )
                            val direction4 = devEnergyEntity.liner4Flag(
                                cSPri,
                                inputType,
                                MstSlvMModel,
                                opersm,
                                DPar,
                                MstSlv,
                                energyConditionEntity,
                                pkgInfo
                            )
                            // Pair (1,1): mains and AC input both start in state 1, mains
                            // completing starts the meter in state 1, and the meter completing
                            // restarts mains and AC input, so the three lines keep cycling.
                            if (direction4 == 1 && direction3 == 1) {

                                energyView.mainsLineView()?.let {
                                    it.setFlowState(1)
                                }

                                energyView.acInputLineView()?.let {
                                    it.setFlowState(1)
                                }

                                // Completion of mains hands over to the meter line; AC input gets
                                // no listener in this pair, so it is restarted only from the meter
                                // callback.
                                energyView.mainsLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.meterLineView()?.let {
                                                it.setFlowState(
                                                    1
                                                )
                                            }
                                        }

                                        override fun onStart() {

                                        }

                                    })
                                }
                                // The meter closes the loop by restarting both mains and AC input,
                                // so each cycle is mains plus AC input, then meter.
                                energyView.meterLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.mainsLineView()?.let {
                                                it.setFlowState(
                                                    1
                                                )
                                            }
                                            energyView.acInputLineView()?.let {
                                                it.setFlowState(
                                                    1
                                                )
                                            }
                                        }

                                        override fun onStart() {

                                        }

                                    })
                                }
                            } else if (direction4 == 1 && direction3 == -1) {

                                // Pair direction4 1, direction3 -1: AC input starts in state 1 and
                                // the meter in state -1; the meter completing starts mains in
                                // state -1, and mains completing restarts AC input and meter.
                                energyView.acInputLineView()?.let {
                                    it.setFlowState(1)
                                }
                                energyView.meterLineView()?.let {
                                    it.setFlowState(-1)
                                }

                                energyView.meterLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.mainsLineView()?.let {
                                                it.setFlowState(
                                                    -1
                                                )
                                            }
                                        }

                                        override fun onStart() {

                                        }

                                    })
                                }

                                energyView.mainsLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.acInputLineView()?.let {
                                                it.setFlowState(1)
                                            }
                                            energyView.meterLineView()?.let {
                                                it.setFlowState(-1)
                                            }
                                        }

                                        override fun onStart() {

                                        }

                                    })
                                }
                            } else if (direction4 == -1 && direction3 == 1) {
                                // Pair direction4 -1, direction3 1: mains starts in state 1 and
                                // the meter in state -1; the meter completing starts AC input in
                                // state -1, and AC input completing restarts mains and meter.
                                energyView.mainsLineView()?.let {
                                    it.setFlowState(1)
                                }

                                energyView.meterLineView()?.let {
                                    it.setFlowState(-1)
                                }

                                energyView.meterLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.acInputLineView()?.let {
                                                it.setFlowState(-1)
                                            }
                                        }

                                        override fun onStart() {

                                        }

                                    })
                                }

                                energyView.acInputLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.mainsLineView()?.let {
                                                it.setFlowState(1)
                                            }
                                            energyView.meterLineView()?.let {
                                                it.setFlowState(-1)
                                            }
                                        }

                                        override fun onStart() {

                                        }

                                    })
                                }
                            } else if (direction4 == -1 && direction3 == -1) {
                                // Pair (-1,-1): only the meter starts, in state -1; its completion
                                // starts mains and AC input in state -1, and mains completing
                                // restarts the meter, so AC input runs once per cycle without a
                                // listener of its own.
                                energyView.meterLineView()?.let {
                                    it.setFlowState(-1)
                                }

                                energyView.meterLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.mainsLineView()?.let {
                                                it.setFlowState(-1)
                                            }
                                            energyView.acInputLineView()?.let {
                                                it.setFlowState(-1)
                                            }
                                        }

                                        override fun onStart() {

                                        }

                                    })
                                }

                                energyView.mainsLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.meterLineView()?.let {
                                                it.setFlowState(-1)
                                            }
                                        }

                                        override fun onStart() {

                                        }

                                    })
                                }
                            } else if (direction4 == -1 && direction3 == 2) {
                                // Pair direction4 -1, direction3 2: the mains line stays in state
                                // 2 while the meter and AC input alternate in state -1, each one
                                // starting the other on completion.
                                energyView.meterLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.acInputLineView()?.let {
                                                it.setFlowState(-1)
                                            }
                                        }

                                        override fun onStart() {

                                        }

                                    })
                                }

                                energyView.acInputLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.meterLineView()?.let {
                                                it.setFlowState(-1)
                                            }
                                        }

                                        override fun onStart() {

                                        }

                                    })
                                }
                                // The meter is started after both listeners are registered, so its
                                // first completion already finds the AC input handover in place.
                                energyView.meterLineView()?.let {
                                    it.setFlowState(-1)
                                }
                            } else if (direction4 == 2 && direction3 == -1) {
                                // Pair direction4 2, direction3 -1: AC input keeps state 2 while
                                // meter and mains alternate in state -1, the meter starting first.
                                energyView.meterLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.mainsLineView()?.let {
                                                it.setFlowState(-1)
                                            }
                                        }

                                        override fun onStart() {

                                        }

                                    })
                                }

                                energyView.mainsLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.meterLineView()?.let {
                                                it.setFlowState(-1)
                                            }
                                        }

                                        override fun onStart() {

                                        }

                                    })
                                }
                                energyView.meterLineView()?.let {
                                    it.setFlowState(-1)
                                }
                            }

                        }
                    } else {
                        // Defaults that hold when the charging JSON is missing or fails to parse:
                        // no charging station link and zero power, which the direction flags below
                        // then receive.
                        var isCSF = false
                        var pkgCSFootBual = BigDecimal.ZERO
                        // Charging station data is read as a separate JSON text from DeviceStore
                        // and parsed on its own, so its failure cannot abort the main snapshot.
                        val keyText = DeviceStore.getKeyText()
                        // The empty catch swallows parse errors on purpose in effect, leaving
                        // isCSF false, so the charging block and line are then made INVISIBLE.
                        try {
                            val chargeDevEnergyEntity = gson.fromJson(keyText, ChargingConnEntity::class.java)
                            isCSF = chargeDevEnergyEntity.isLinkCsFlag()
                            pkgCSFootBual = chargeDevEnergyEntity.csAcTotalPowerBigDecimal()
                            if (isCSF) {

                                // pkgInfo can be null here, so the flag is only true when pkgInfo
                                // exists and its check returns true; the flag changes how the
                                // charging power text and unit are formatted.
                                val isDevice50K8K15K =
                                    pkgInfo != null && true == pkgInfo.isCheckDevice50K8K15K()
                                energyView.chargingPowerView()?.let {
                                    it.text = chargeDevEnergyEntity.csAcTotalPowerText(isDevice50K8K15K)
                                }
                                energyView.chargingPowerUnitView()?.let {
                                    it.text = chargeDevEnergyEntity.csAcTotalPowerTextUnit(isDevice50K8K15K)
                                }
                            }
                        } catch (exception: Exception) {

                        }

                        // Block and line visibility follow isCSF even when parsing failed, in
                        // which case both are hidden.
                        energyView.chargingBlockView()?.let {
                            it.visibility = if (isCSF) View.VISIBLE else View.INVISIBLE
                        }
                        energyView.chargingLineView()?.let {
                            it.visibility = if (isCSF) View.VISIBLE else View.INVISIBLE
                        }
                        // Four flags follow: direction3 for the AC input line, direction4 for
                        // mains, direction56 for the meter and direction57 for the charging line;
                        // direction56 and direction57 also get the charging link and power.
                        val direction3 = devEnergyEntity.liner3Flag(
                            cSPri!!,
                            inputType!!,
                            MstSlvMModel!!,
                            energyConditionEntity,
                            opersm!!,
                            DPar!!,
                            MstSlv!!,
                            pkgInfo
                        )
                        val direction4 = devEnergyEntity.liner4Flag(
                            cSPri,
                            inputType,
                            MstSlvMModel,
                            opersm,
                            DPar,
                            MstSlv,
                            energyConditionEntity,
                            pkgInfo
                        )
                        // direction56 additionally takes isCSF and the charging power, so the
                        // meter flow depends on whether a charging station is drawing power.
                        val direction56 = devEnergyEntity.liner56Flag(
                            cSPri,
                            inputType,
                            MstSlvMModel,
                            opersm,
                            DPar,
                            MstSlv,
                            energyConditionEntity,
                            isCSF,
                            pkgCSFootBual!!,
                            pkgInfo
                        )
                        val direction57 = devEnergyEntity.liner57Flag(
                            cSPri,
                            inputType,
                            MstSlvMModel,
                            opersm,
                            DPar,
                            MstSlv,
                            pkgInfo,
                            pkgCSFootBual!!
                        )

                        // Every line with a non-zero flag first goes into state 2 and a zero flag
                        // stays 0; for example direction3 -1 gives 2 and direction3 0 gives 0. The
                        // branches below then start some lines in state 1 or -1.
                        val direction3IntFlag =
                            if (direction3 == 0) 0 else 2
                        energyView.acInputLineView()?.let {
                            it.setFlowState(direction3IntFlag)
                        }
                        val direction4IntFlag =
                            if (direction4 == 0) 0 else 2
                        energyView.mainsLineView()?.let {
                            it.setFlowState(direction4IntFlag)
                        }

                        energyView.mainsLineView()?.let {
                            it.setFlowState(direction4IntFlag)
                        }

                        val direction56IntFlag =
                            if (direction56 == 0) 0 else 2
                        energyView.meterLineView()?.let {
                            it.setFlowState(direction56IntFlag)
                        }
                        val direction57IntFlag =
                            if (direction57 == 0) 0 else 2
                        energyView.chargingLineView()?.let {
                            it.setFlowState(direction57IntFlag)
                        }

                        // Both AC input and mains have flag 1: both start in state 1; AC input
                        // completing starts the meter when direction56 is 1, otherwise the
                        // charging line when direction57 is 1, and that line restarts both.
                        if (1 == direction3 && 1 == direction4) {


                            energyView.acInputLineView()?.let {
                                it.setFlowState(1)
                            }

                            energyView.mainsLineView()?.let {
                                it.setFlowState(1)
                            }

                            // The meter is checked before the charging line, so when direction56
                            // and direction57 are both 1 only the meter takes part in the cycle.
                            energyView.acInputLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        if (1 == direction56) {
                                            energyView.meterLineView()?.let {
                                                it.setFlowState(1)
                                            }
                                        } else if (1 == direction57) {
                                            energyView.chargingLineView()?.let {
                                                it.setFlowState(1)
                                            }
                                        }
                                    }

                                    override fun onStart() {
                                    }

                                })
                            }

                            // The follower line restarts AC input and mains; if neither
                            // direction56 nor direction57 is 1, no follower exists and the two
                            // lines run once without a loop.
                            if (1 == direction56) {
                                energyView.meterLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.acInputLineView()?.let {
                                                it.setFlowState(1)
                                            }
                                            energyView.mainsLineView()?.let {
                                                it.setFlowState(1)
                                            }
                                        }

                                        override fun onStart() {
                                        }

                                    })
                                }
                            } else if (1 == direction57) {
                                energyView.chargingLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.acInputLineView()?.let {
                                                it.setFlowState(1)
                                            }
                                            energyView.mainsLineView()?.let {
                                                it.setFlowState(1)
                                            }
                                        }

                                        override fun onStart() {
                                        }

                                    })
                                }
                            }
                        } else if (1 == direction3 && (-1 == direction4 || 1 == direction56 || 1 == direction57)) {
                            // Reached with direction3 1 and direction4 other than 1: mains starts
                            // in state 1 and on completion starts the meter, the linked charging
                            // line, or AC input in state -1, checked in that order.
                            energyView.mainsLineView()?.let {
                                it.setFlowState(1)
                            }


                            // Only the first matching choice runs, so with direction56 1 and
                            // direction4 -1 the AC input line keeps state 2 while meter and mains
                            // alternate.
                            energyView.mainsLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        if (1 == direction56) {
                                            energyView.meterLineView()?.let {
                                                it.setFlowState(1)
                                            }
                                        } else if (1 == direction57 && isCSF) {
                                            energyView.chargingLineView()?.let {
                                                it.setFlowState(1)
                                            }
                                        } else if (-1 == direction4) {
                                            energyView.acInputLineView()?.let {
                                                it.setFlowState(-1)
                                            }
                                        }
                                    }

                                    override fun onStart() {
                                    }

                                })
                            }

                            // The listener is set only on the line that mains chose, and that line
                            // just restarts mains, so the cycle is a two-line alternation.
                            if (1 == direction56) {
                                energyView.meterLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.mainsLineView()?.let {
                                                it.setFlowState(1)
                                            }
                                        }

                                        override fun onStart() {
                                        }

                                    })
                                }
                            } else if (1 == direction57 && isCSF) {
                                energyView.chargingLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.mainsLineView()?.let {
                                                it.setFlowState(1)
                                            }
                                        }

                                        override fun onStart() {
                                        }

                                    })
                                }
                            } else if (-1 == direction4) {
                                energyView.acInputLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.mainsLineView()?.let {
                                                it.setFlowState(1)
                                            }
                                        }

                                        override fun onStart() {
                                        }

                                    })
                                }
                            }
                        } else if (1 == direction4 && (-1 == direction3 || 1 == direction56 || 1 == direction57)) {
                            // Reached with direction4 1 and direction3 other than 1: AC input
                            // starts in state 1 and on completion starts the meter, the linked
                            // charging line, or mains in state -1, in that order.
                            energyView.acInputLineView()?.let {
                                it.setFlowState(1)
                            }

                            energyView.acInputLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        if (1 == direction56) {
                                            energyView.meterLineView()?.let {
                                                it.setFlowState(1)
                                            }
                                        } else if (1 == direction57 && isCSF) {
                                            energyView.chargingLineView()?.let {
                                                it.setFlowState(1)
                                            }
                                        } else if (-1 == direction3) {
                                            energyView.mainsLineView()?.let {
                                                it.setFlowState(-1)
                                            }
                                        }
                                    }

                                    override fun onStart() {
                                    }

                                })
                            }

                            // As in the previous branch, the chosen follower restarts AC input,
                            // closing a two-line cycle; when no condition matches, AC input runs
                            // once.
                            if (1 == direction56) {
                                energyView.meterLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.acInputLineView()?.let {
                                                it.setFlowState(1)
                                            }
                                        }

                                        override fun onStart() {
                                        }

                                    })
                                }
                            } else if (1 == direction57 && isCSF) {
                                energyView.chargingLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.acInputLineView()?.let {
                                                it.setFlowState(1)
                                            }
                                        }

                                        override fun onStart() {
                                        }

                                    })
                                }
                            } else if (-1 == direction3) {
                                energyView.mainsLineView()?.let {
                                    it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                        override fun onComplete() {
                                            energyView.acInputLineView()?.let {
                                                it.setFlowState(1)
                                            }
                                        }

                                        override fun onStart() {
                                        }

                                    })
                                }
                            }
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            // Any failure in the whole fill ends here, so the views may be partly updated:
            // everything written before the exception stays on screen.
            LogUtil.e("数据解析异常")
            // The error dialog appears only when UserSession reports a non-public build; public
            // builds only log.
            if (!UserSession.isPublicBuild()) {
                CommAlertDialog.Builder(context)
                    .setTitle("温馨提示")
                    .setMessage("解析有问题,给程序员提bug！！！")
                    .setCenterButton(
                        string.view_button_i_see,
                    ) { dialog, which -> dismissDialog(dialog, which) }.show()
            }
        }
        // Runs after both success and failure: any running blink is stopped and the alarm view
        // hidden before the stored alarm state is checked again, so an old blink never outlives a
        // cleared alarm.
        energyView.alarmView()?.clearAnimation()
        energyView.alarmView()?.visibility = View.GONE
        // DeviceNetUtil.isAllZero decides; any non-zero value in the stored alarm state shows the
        // alarm view again.
        if (!DeviceNetUtil.isAllZero(DeviceStore.getAlarmState())) {
            energyView.alarmView()?.visibility = View.VISIBLE
            // The view fades from fully opaque to transparent in 500 ms and back again in REVERSE
            // mode, repeating without end. That gives one blink per second until clearAnimation,
            // and it starts only when the stored alarm state holds a non-zero warning.
            val alphaAnimation: AlphaAnimation = AlphaAnimation(1.0f, 0.0f)
            alphaAnimation.duration = 500
            alphaAnimation.repeatCount = Animation.INFINITE
            alphaAnimation.repeatMode = Animation.REVERSE
            energyView.alarmView()?.startAnimation(alphaAnimation)
        }
    }

    /**
     * Fills the layout-0 variant from a fetched entity: PV, AC input with a horizontal grid flow,
     * and the battery blocks. A null entity leaves every view as it was.
     */
    fun updateSimpleEnergy(devEnergyEntity: CommEnergyEntity?, isPlantUI: Boolean) {
        devEnergyEntity?.let {
            // isPlantUI is true when refreshEnergyData got a non-empty plant id; each flow state
            // method receives it to choose between the plant and the device rules.
            val isPlant = isPlantUI
            //光伏功率
            energyView.pvPowerView()?.let {
                it.text = devEnergyEntity.pvPowerText()
            }
            energyView.pvPowerUnitView()?.let {
                it.text = devEnergyEntity.pvPowerTextUnit()
            }

            energyView.pvLineView()?.let {
                it.setFlowState(devEnergyEntity.linerPVToInt(isPlant))
            }

            //交流总输入视图
            energyView.acInputPowerView()?.let {
                it.text = devEnergyEntity.acTtlInPowerText()
            }
            energyView.acInputPowerUnitView()?.let {
                it.text = devEnergyEntity.acTtlInPowerTextUnit()
            }
            energyView.acInputResourceView()?.let {
                it.text = devEnergyEntity.acTtlInPowerTextResource()
            }
            // Layout 0 has no mains or meter chain; the AC input line gets one state from
            // linerGridHorizontalEnergyFlow and no listener.
            energyView.acInputLineView()?.let {
                it.setFlowState(devEnergyEntity.linerGridHorizontalEnergyFlow(isPlant))
            }

            //EMS系统
            energyView.battery1BlockView()?.let {
                // Both battery blocks decide visibility from the deviceCount stored by
                // refreshEnergyData, and hidden blocks use GONE.
                it.visibility =
                    if (devEnergyEntity.isCanBattery1Show(deviceCount)) View.VISIBLE else View.GONE
            }
            energyView.batteryPowerView()?.let {
                it.text = devEnergyEntity.emsPowerText()
            }
            energyView.batteryPowerUnitView()?.let {
                it.text = devEnergyEntity.emsPowerTextUnit()
            }
            energyView.batteryResourceView()?.let {
                it.text = devEnergyEntity.emsPowerTextResource()
            }

            energyView.battery2BlockView()?.let {
                it.visibility =
                    if (devEnergyEntity.isCanBattery2Show(deviceCount)) View.VISIBLE else View.GONE
            }
            energyView.battery1TextView()?.let {
                it.text = devEnergyEntity.battery1Text()
            }
            energyView.battery1UnitView()?.let {
                it.text = devEnergyEntity.batteryTextUnit()
            }
            energyView.battery2TextView()?.let {
                it.text = devEnergyEntity.battery2Text()
            }
            energyView.battery2UnitView()?.let {
                it.text = devEnergyEntity.battery2TextUnit()
            }
            energyView.batteryLineView()?.let {
                it.setFlowState(devEnergyEntity.linerBatteryEnergyFlow(isPlant))
            }

        }
    }

    /**
     * Stores the countdown listener; only restartCountdown calls it.
     */
    fun setOnTimeRefreshListener(refreshListener: OnTimeRefreshListener) {
        this.timeRefreshListener = refreshListener
    }

    /**
     * Stores the alarm tap listener; replacing it affects the next tap because the alarm click
     * handler reads the field at tap time.
     */
    fun setOnClickAlarmLister(clickAlarmLister: OnAlarmClickListener) {
        this.alarmListener = clickAlarmLister
    }

    /**
     * Stores the dialog callback used by every block click; set it before the user can tap a
     * block, otherwise dialogs get null.
     */
    fun setOnClickCommEnergyLister(commEnergyLister: CommEnergyDialogFragment.ResultCallback) {
        this.energyListener = commEnergyLister
    }

    /**
     * 刷新返回 时间
     */
    interface OnTimeRefreshListener {
        /**
         * Called when the countdown subscription starts, before the first message is shown.
         */
        fun onSubscribe()

        /**
         * Receives localized text for the start of the countdown and for 20 and 10 ticks left.
         */
        fun showMessage(text: String)

        /**
         * Called once the countdown reaches zero, just before the automatic data refresh.
         */
        fun onComplete()
    }

    /**
     * Single callback for taps on the alarm view.
     */
    interface OnAlarmClickListener {
        fun onAlarmClick()
    }

    /**
     * Switches the visible child to the one for commEnergyUIType, resets the optional blocks and
     * lines to GONE, and wires the refresh and alarm views. commHttpType false is the snapshot
     * path; true, the default, is the network path used by refreshEnergyData.
     */
    fun showEnergyUi(commEnergyUIType: Int, commHttpType: Boolean = true) {
        // Must be stored first: every energyView access below already resolves to the newly
        // selected child.
        energyUiType = commEnergyUIType
        // Exactly one child becomes VISIBLE for 0, 1, 4, 5, 6 and 7, and the plant child for 2 or
        // 3; for any other number, for example 9, all seven children become GONE while energyView
        // still returns the plant child.
        energyNotLoadFlowView.visibility = if (commEnergyUIType == 0) View.VISIBLE else View.GONE
        energyLoadFlowView.visibility = if (1 == commEnergyUIType) View.VISIBLE else View.GONE
        energyPlantFlowView.visibility =
            if (2 == commEnergyUIType || 3 == commEnergyUIType) View.VISIBLE else View.GONE
        energyMSFlowView.visibility = if (4 == commEnergyUIType) View.VISIBLE else View.GONE
        energyMPPTFlowView.visibility = if (5 == commEnergyUIType) View.VISIBLE else View.GONE
        energyMIInvFlowView.visibility = if (6 == commEnergyUIType) View.VISIBLE else View.GONE
        energyPBMPPTFlowView.visibility = if (7 == commEnergyUIType) View.VISIBLE else View.GONE
        // Optional blocks and lines start hidden on every switch; the update methods show them
        // again only when their checks pass, so nothing left over from the last device stays
        // visible.
        energyView.commPortBlockView()?.visibility = View.GONE
        energyView.lampBlockView()?.visibility = View.GONE
        energyView.genBlockView()?.visibility = View.GONE
        energyView.miniInvBlockView()?.visibility = View.GONE
        energyView.lampLineView()?.visibility = View.GONE
        energyView.genLineView()?.visibility = View.GONE
        energyView.miniInvLineView()?.visibility = View.GONE
        energyView.commPortLineView()?.visibility = View.GONE
        energyView.meterLinkView()?.visibility = View.GONE
        energyView.battery2BlockView()?.visibility = View.GONE
        energyView.chargingBlockView()?.visibility = View.GONE
        energyView.chargingLineView()?.visibility = View.GONE
        // The refresh click lambda captures commHttpType, so it reflects the mode of the most
        // recent showEnergyUi call.
        energyView.refreshView()?.setOnClickListener {
            onRefreshClick(commHttpType,it)
        }

        // Any blink left from an earlier alarm is stopped here; in the snapshot path
        // handleJsonData then decides again whether to show it.
        energyView.alarmView()?.clearAnimation()
        energyView.alarmView()?.visibility = View.GONE
        energyView.alarmView()?.setOnClickListener {
            onAlarmClick(it)
        }

        // In the snapshot path the main lines are all put in state 2 before any data is applied.
        if (!commHttpType) {

            //光伏
            energyView.pvLineView()?.let {
                it.setFlowState(2)
            }
            //电池
            energyView.batteryLineView()?.let {
                it.setFlowState(2)
            }

            //反灌
            energyView.backUpLineView()?.let {
                it.setFlowState(2)
            }
            //交流总输入
            energyView.acInputLineView()?.let {
                it.setFlowState(2)
            }

            //市电
            energyView.mainsLineView()?.let {
                it.setFlowState(2)
            }
            //电表
            energyView.meterLineView()?.let {
                it.setFlowState(2)
            }
            //电网
            energyView.gridLineView()?.let {
                it.setFlowState(2)
            }

            // Refresh is offered only when the menu system is available and contains
            // plant_device_refresh; otherwise the refresh view is GONE.
            val isShow = ResourceMenuManager.getInstance().isMenuAvailable()
            if (isShow) {
                energyView.refreshView()?.visibility =
                    if (ResourceMenuManager.getInstance().hasMenu("plant_device_refresh")) View.VISIBLE else View.GONE
            } else {
                energyView.refreshView()?.visibility = View.GONE
            }
        } else {

            // statusToFlag is read from the current device in DevicePackageCache; a missing
            // current device gives null, which the true != check below treats like false.
            val isCheckTryDevice = DevicePackageCache.getCurrentDevice()?.statusToFlag()
            // In the network path refresh can appear only when no plant id is stored, the user is
            // not a demo user, an SN is stored, the current device flag is true, and the menu
            // check passes; every other case hides it.
            if (TextUtils.isEmpty(plantIdValue.toString()) && !UserSession.isDemoUser()) {
                if (TextUtils.isEmpty(deviceSnValue.toString()) || true != isCheckTryDevice) {
                    energyView.refreshView()?.visibility = View.GONE
                } else {
                    val isShow = ResourceMenuManager.getInstance().isMenuAvailable()
                    if (isShow) {
                        energyView.refreshView()?.visibility =
                            if (ResourceMenuManager.getInstance()
                                    .hasMenu("plant_device_refresh")
                            ) View.VISIBLE else View.GONE
                    } else {
                        energyView.refreshView()?.visibility = View.GONE
                    }
                }
            } else {
                energyView.refreshView()?.visibility = View.GONE
            }
        }

        // Block clicks are wired only in the network path with a stored plant id, because each
        // dialog is opened with that plant id.
        if (commHttpType && !TextUtils.isEmpty(plantIdValue)) {
            energyView.getFullPVView()?.setOnClickListener(this::onPVClick)
            energyView.getFullBatteryView()?.setOnClickListener(this::onBatteryClick)
            energyView.getFullGridView()?.setOnClickListener(this::onGridClick)
            energyView.getFullHomeView()?.setOnClickListener(this::onHomeClick)
            energyView.getFullBackUpView()?.setOnClickListener(this::onBackUpClick)
            energyView.getFullGenView()?.setOnClickListener(this::onGenClick)
            energyView.getFullLampView()?.setOnClickListener(this::onLampClick)
            energyView.outTwoView()?.setOnClickListener(this::onIctClick)
            energyView.getFullMiniInvView()?.setOnClickListener(this::onMiniInvClick)
            energyView.getFullCommPortView()?.setOnClickListener(this::onCommPortClick)
            energyView.getFullMIOutView()?.setOnClickListener(this::onMIOutClick)
        }
    }

    /**
     * Device count from the last refreshEnergyData call; the battery visibility checks read it and
     * the countdown refresh passes it on unchanged.
     */
    private var deviceCount = 0
    /**
     * Stores the identifiers, requests the energy entity and, on success, shows the matching
     * layout and fills it. The lambda-free HttpObserver only overrides onSuccess, so failures are
     * handled by its base behavior, and isShowDialog is simply passed to its builder.
     */
    fun refreshEnergyData(
        plantId: String?,
        deviceSn: String?,
        deviceCount: Int,
        onGridType: String,
        isShowDialog: Boolean
    ) {
        // Each buffer is emptied first and refilled only for non-empty input, so a null or empty
        // argument leaves the stored value empty rather than keeping the previous one.
        onGridTypeValue.setLength(0)
        if (!TextUtils.isEmpty(onGridType)) {
            onGridTypeValue.append(onGridType)
        }
        plantIdValue.setLength(0)
        if (!TextUtils.isEmpty(plantId)) {
            plantIdValue.append(plantId)
        }
        deviceSnValue.setLength(0)
        if (!TextUtils.isEmpty(deviceSn)) {
            deviceSnValue.append(deviceSn)
        }
        this.deviceCount = deviceCount
        // The request uses the buffer contents, so a null plantId is sent as an empty string.
        commEnergyDao.getCommEnergy(plantIdValue.toString(), deviceSnValue.toString())
            .`as`(RxLifecycleUtil.bindLifecycle<CommEnergyEntity>())
            .subscribe(
                object : HttpObserver<CommEnergyEntity>(
                    HttpObserver.Builder().setShowDialog(isShowDialog)
                ) {
                    override fun onSuccess(data: CommEnergyEntity?) {
                        // The raw plantId argument, not the buffer, decides the plant flag; the
                        // countdown passes an empty string, so its refresh always uses the device
                        // rules.
                        val isPlantCheckFlag = !TextUtils.isEmpty(plantId)
                        // A null entity gives layout 0, and the simple update then returns at once
                        // because its let block skips null.
                        val uiType = data?.commEnergyUIType(onGridType) ?: 0
                        showEnergyUi(uiType)
                        // Layouts 1, 2 and 3, and any number not listed, share updateLoadEnergy,
                        // while showEnergyUi above has already picked the child for that number.
                        when (uiType) {
                            0 -> updateSimpleEnergy(data, isPlantCheckFlag)
                            4 -> updateMsEnergy(data, isPlantCheckFlag)
                            5 -> updateMpptEnergy(data, isPlantCheckFlag)
                            6 -> updateMiInvEnergy(data, isPlantCheckFlag)
                            7 -> updatePbMpptEnergy(data, isPlantCheckFlag)
                            else -> updateLoadEnergy(data, isPlantCheckFlag)
                        }
                    }
                }

            )
    }

    /**
     * Sends the device-operation request for the stored SN; only a successful response starts the
     * countdown, so a failed request leaves the timer idle.
     */
    fun requestRationData() {
        rationDao.queryDeviceOperation(deviceSnValue.toString())
            .`as`(RxLifecycleUtil.bindLifecycle<Any>())
            .subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    restartCountdown()
                }

            })
    }

    /**
     * Starts a one-second ticker on the main thread that counts 30 down to 0, posting messages at
     * 20 and 10 and refreshing the data at 0.
     */
    fun restartCountdown() {
        // Disposing the previous ticker first stops two countdowns from running at once when
        // refresh is tapped again.
        disposable?.dispose()
        // observeOn the main scheduler delivers every tick on the main thread, so onNext can touch
        // views and listeners directly.
        ApiCall.interval(1, TimeUnit.SECONDS)
            .subscribeOn(MainScheduler.mainThread())
            .observeOn(MainScheduler.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle<Long>())
            .subscribe(object : RxObserver<Long> {
                // Reset and handle capture happen per subscription, so a restarted countdown
                // always begins again at 30.
                override fun onSubscribe(d: Disposable) {
                    countdown = 30
                    disposable = d
                    timeRefreshListener?.onSubscribe()
                    timeRefreshListener?.showMessage(
                        context.resources.getString(
                            string.view_plant_comm_commandis
                        )
                    )
                }

                // With the first tick after one second: tick 10 leaves 20 and shows the second
                // message, tick 20 leaves 10 and shows the third, and tick 30 reaches 0, stops the
                // ticker and refreshes, about thirty seconds after the start.
                override fun onNext(aLong: Long) {
                    countdown--
                    if (countdown <= 0) {
                        disposable?.dispose()
                        timeRefreshListener?.onComplete()
                        // The refresh passes an empty plant id, so its result is shown with the
                        // device rules, and isShowDialog false is handed to the observer builder.
                        refreshEnergyData(
                            "",
                            deviceSnValue.toString(),
                            deviceCount,
                            onGridTypeValue.toString(),
                            false
                        )
                    } else if (20 == countdown) {
                        timeRefreshListener?.showMessage(
                            context.resources.getString(
                                string.view_plant_comm_eviceto
                            )
                        )
                    } else if (10 == countdown) {
                        timeRefreshListener?.showMessage(
                            context.resources.getString(
                                string.view_plant_comm_commandwas
                            )
                        )
                    }
                }

                // An error or completion only drops the handle's subscription; no refresh is
                // started from these callbacks.
                override fun onError(e: Throwable) {
                    disposable?.dispose()
                }

                override fun onComplete() {
                    disposable?.dispose()
                    LogUtil.d("完成 --- ")
                }

            })
    }

    /**
     * Maps energyUiType to the child that fills it: 7 PB MPPT, 6 MI inverter, 5 MPPT, 4 MS, 0
     * not-load, 1 load, and every other number, including 2 and 3, the plant child.
     */
    val energyView: EnergyFlowHost
        get() {
            return if (7 == energyUiType) {
                energyPBMPPTFlowView
            } else if (6 == energyUiType) {
                energyMIInvFlowView
            } else if (5 == energyUiType) {
                energyMPPTFlowView
            } else if (4 == energyUiType) {
                energyMSFlowView
            } else if (energyUiType == 0) {
                energyNotLoadFlowView
            } else if (1 == energyUiType) {
                energyLoadFlowView
            } else {
                energyPlantFlowView
            }
        }

    /**
     * Gson is created on the first snapshot parse and reused for both the main and the charging
     * JSON.
     */
    private val gsonLazy: Lazy<Gson> = lazy { Gson() }

    private val gson: Gson
        get() = gsonLazy.value
    /**
     * PlantApi2 is created on the first device-operation request.
     */
    private val rationDaoLazy: Lazy<PlantApi2> = lazy { PlantApi2() }

    private val rationDao: PlantApi2
        get() = rationDaoLazy.value

    /**
     * All children are added in this order and then hidden, so nothing shows until showEnergyUi
     * makes one visible.
     */
    init {
        addView(energyLoadFlowView)
        addView(energyNotLoadFlowView)
        addView(energyPlantFlowView)
        addView(energyMSFlowView)
        addView(energyMPPTFlowView)
        addView(energyMIInvFlowView)
        addView(energyPBMPPTFlowView)
        energyLoadFlowView.visibility = View.GONE
        energyNotLoadFlowView.visibility = View.GONE
        // The plant child starts INVISIBLE rather than GONE, so it still takes part in measuring
        // the frame before the first showEnergyUi call.
        energyPlantFlowView.visibility = View.INVISIBLE
        energyMSFlowView.visibility = View.GONE
        energyMPPTFlowView.visibility = View.GONE
        energyMIInvFlowView.visibility = View.GONE
        energyPBMPPTFlowView.visibility = View.GONE
    }

    /**
     * Fills the load layouts from a fetched entity: PV, generator, smart load, micro inverter,
     * comm port, AC input, battery, backup, and then either the meter feed cycle or the mains, AC
     * input, meter and charging cycle. A null entity changes nothing.
     */
    fun updateLoadEnergy(devEnergyEntity: CommEnergyEntity?, isPlantUI: Boolean) {
        devEnergyEntity?.let {
            //光伏功率
            energyView.pvPowerView()?.let {
                it.text = devEnergyEntity.pvPowerText()
            }
            energyView.pvPowerUnitView()?.let {
                it.text = devEnergyEntity.pvPowerTextUnit()
            }

            energyView.pvLineView()?.let {
                it.setFlowState(devEnergyEntity.linerPVToInt(isPlantUI))
            }

            // Each optional block and its line share one check; INVISIBLE keeps the space, and the
            // power text and flow are written only when the check passes.
            energyView.genBlockView()?.let {
                it.visibility = if (devEnergyEntity.isCheckGen()) View.VISIBLE else View.INVISIBLE
            }

            energyView.genLineView()?.let {
                it.visibility = if (devEnergyEntity.isCheckGen()) View.VISIBLE else View.INVISIBLE
            }

            //显示发电机信息
            if (devEnergyEntity.isCheckGen()) {
                energyView.genPowerView()?.let {
                    it.text = devEnergyEntity.genPowerPowerText()
                }
                energyView.genPowerUnitView()?.let {
                    it.text = devEnergyEntity.genPowerPowerTextUnit()
                }

                energyView.genLineView()?.let {
                    it.setFlowState(devEnergyEntity.linerGenEnergyFlow(isPlantUI))
                }
            }

            energyView.lampBlockView()?.let {
                it.visibility = if (devEnergyEntity.isCheckLamp()) View.VISIBLE else View.INVISIBLE
            }

            energyView.lampLineView()?.let {
                it.visibility = if (devEnergyEntity.isCheckLamp()) View.VISIBLE else View.INVISIBLE
            }

            //显示智能负载信息
            if (devEnergyEntity.isCheckLamp()) {
                energyView.lampPowerView()?.let {
                    it.text = devEnergyEntity.smartLoadTotalPowerText()
                }
                energyView.lampPowerUnitView()?.let {
                    it.text = devEnergyEntity.smartLoadTotalPowerTextUnit()
                }

                energyView.lampLineView()?.let {
                    it.setFlowState(devEnergyEntity.linerLampEnergyFlow(isPlantUI))
                }
            }

            energyView.miniInvBlockView()?.let {
                it.visibility =
                    if (devEnergyEntity.isCheckMiniInv()) View.VISIBLE else View.INVISIBLE
            }

            energyView.miniInvLineView()?.let {
                it.visibility =
                    if (devEnergyEntity.isCheckMiniInv()) View.VISIBLE else View.INVISIBLE
            }

            //显示MiniInv信息
            if (devEnergyEntity.isCheckMiniInv()) {
                energyView.miniInvPowerView()?.let {
                    it.text = devEnergyEntity.microInvTotalPowerText()
                }
                energyView.miniInvPowerUnitView()?.let {
                    it.text = devEnergyEntity.microInvTotalPowerTextUnit()
                }

                energyView.miniInvLineView()?.let {
                    it.setFlowState(devEnergyEntity.linerMicroInvEnergyFlow(isPlantUI))
                }
            }

            // The comm port block shows the generator power text and unit while its flow comes
            // from linerCommLampEnergyFlow.
            energyView.commPortBlockView()?.let {
                it.visibility =
                    if (devEnergyEntity.isCheckCommPort()) View.VISIBLE else View.INVISIBLE
            }

            energyView.commPortLineView()?.let {
                it.visibility =
                    if (devEnergyEntity.isCheckCommPort()) View.VISIBLE else View.INVISIBLE
            }

            //显示ComPort通讯口信息
            if (devEnergyEntity.isCheckCommPort()) {
                energyView.commPortPowerView()?.let {
                    it.text = devEnergyEntity.genPowerPowerText()
                }
                energyView.commPortPowerUnitView()?.let {
                    it.text = devEnergyEntity.genPowerPowerTextUnit()
                }

                energyView.commPortLineView()?.let {
                    it.setFlowState(devEnergyEntity.linerCommLampEnergyFlow(isPlantUI))
                }
            }

            //交流总输入视图
            energyView.acInputPowerView()?.let {
                it.text = devEnergyEntity.acTtlInPowerText()
            }

            energyView.acInputPowerUnitView()?.let {
                it.text = devEnergyEntity.acTtlInPowerTextUnit()
            }

            energyView.acInputResourceView()?.let {
                it.text = devEnergyEntity.acTtlInPowerTextResource()
            }

            // As in the snapshot path, the grid line is animated only when the entity is not a
            // load case.
            if (!devEnergyEntity.isCheckLoad()) {
                energyView.gridLineView()?.let {
                    it.setFlowState(devEnergyEntity.linerGridEnergyFlow(isPlantUI))
                }
            }

            energyView.outTwoView()?.let {
                it.visibility = if (devEnergyEntity.isOutTwoFlag()) View.VISIBLE else View.INVISIBLE
            }
            //EMS系统
            energyView.battery1BlockView()?.let {
                it.visibility =
                    if (devEnergyEntity.isCanBattery1Show(deviceCount)) View.VISIBLE else View.GONE
            }
            energyView.batteryPowerView()?.let {
                it.text = devEnergyEntity.emsPowerText()
            }
            energyView.batteryPowerUnitView()?.let {
                it.text = devEnergyEntity.emsPowerTextUnit()
            }
            energyView.batteryResourceView()?.let {
                it.text = devEnergyEntity.emsPowerTextResource()
            }

            energyView.battery2BlockView()?.let {
                it.visibility =
                    if (devEnergyEntity.isCanBattery2Show(deviceCount)) View.VISIBLE else View.GONE
            }
            energyView.battery1TextView()?.let {
                it.text = devEnergyEntity.battery1Text()
            }

            energyView.battery1UnitView()?.let {
                it.text = devEnergyEntity.batteryTextUnit()
            }

            energyView.battery2TextView()?.let {
                it.text = devEnergyEntity.battery2Text()
            }
            energyView.battery2UnitView()?.let {
                it.text = devEnergyEntity.battery2TextUnit()
            }
            energyView.batteryLineView()?.let {
                it.setFlowState(devEnergyEntity.linerBatteryEnergyFlow(isPlantUI))
            }

            energyView.backUpPowerView()?.let {
                it.text = devEnergyEntity.acTotalOutActPowerText()
            }
            energyView.backUpPowerUnitView()?.let {
                it.text = devEnergyEntity.acTotalOutActPowerTextUnit()
            }

            energyView.backUpLineView()?.let {
                it.setFlowState(devEnergyEntity.linerBackEnergyFlow(isPlantUI))
            }

            energyView.meterLinkView()?.let {
                it.visibility =
                    if (devEnergyEntity.isElectricityMeterLink()) View.VISIBLE else View.INVISIBLE
            }

            // Load case: meter power and charging station are shown, then the meter power sign
            // chooses between the feed cycle and the four-flag cycle.
            if (devEnergyEntity.isCheckLoad()) {
                energyView.meterPowerView()?.let {
                    it.text = devEnergyEntity.meterPowerText()
                }
                energyView.meterPowerUnitView()?.let {
                    it.text = devEnergyEntity.meterPowerTextUnit()
                }

                // In this branch the charging block can be visible, but its line is always
                // INVISIBLE.
                val isLink = devEnergyEntity.isLinkCsFlag()
                energyView.chargingBlockView()?.let {
                    it.visibility = if (isLink) View.VISIBLE else View.INVISIBLE
                }

                energyView.chargingLineView()?.let {
                    it.visibility = View.INVISIBLE
                }

                if (isLink) {
                    energyView.chargingPowerView()?.let {
                        it.text = devEnergyEntity.csAcTotalPowerText()
                    }
                    energyView.chargingPowerUnitView()?.let {
                        it.text = devEnergyEntity.csAcTotalPowerTextUnit()
                    }
                }

                //设置电表相关箭头方向
                energyView.meterLineView()?.let {
                    // Old chains are removed first, so that a listener attached for earlier
                    // directions cannot start a line after the new states are set.
                    it.setonFlowLineListener(null)
                }

                energyView.mainsLineView()?.let {
                    it.setonFlowLineListener(null)
                }

                energyView.acInputLineView()?.let {
                    it.setonFlowLineListener(null)
                }
                // A negative meter power selects the feed cycle; for example -150 compares below
                // zero and takes this branch, while 0 or 150 takes the four-flag branch below.
                if (devEnergyEntity.meterPowerBigDecimal().compareTo(BigDecimal.ZERO) < 0) {
                    energyView.mainsLineView()?.let {
                        it.setFlowState(2)
                    }
                    energyView.acInputLineView()?.let {
                        it.setFlowState(2)
                    }
                    energyView.meterLineView()?.let {
                        it.setFlowState(2)
                    }
                    // Directions are computed only when this check passes; otherwise the three
                    // lines stay in the state 2 just set.
                    if (devEnergyEntity.isMeterPowerBigDecimal(isPlantUI)) {
                        val direction3 = devEnergyEntity.liner3Flag(isPlantUI)
                        val direction4 = devEnergyEntity.liner4Flag(isPlantUI)
                        // Same pairs and chains as in the snapshot path, but here both listeners
                        // are registered before the lines are started, so the first completion
                        // already has its handover.
                        if (direction4 == 1 && direction3 == 1) {

                            energyView.mainsLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.meterLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                    }

                                    override fun onStart() {

                                    }

                                })
                            }
                            energyView.meterLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.mainsLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                        energyView.acInputLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                    }

                                    override fun onStart() {

                                    }

                                })
                            }

                            energyView.mainsLineView()?.let {
                                it.setFlowState(1)
                            }

                            energyView.acInputLineView()?.let {
                                it.setFlowState(1)
                            }
                        } else if (direction4 == 1 && direction3 == -1) {

                            // Pair direction4 1, direction3 -1: the meter completing starts mains
                            // in state -1, and mains completing restarts AC input in state 1 and
                            // the meter in state -1.
                            energyView.meterLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.mainsLineView()?.let {
                                            it.setFlowState(-1)
                                        }
                                    }

                                    override fun onStart() {

                                    }

                                })
                            }

                            energyView.mainsLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.acInputLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                        energyView.meterLineView()?.let {
                                            it.setFlowState(-1)
                                        }
                                    }

                                    override fun onStart() {

                                    }

                                })
                            }

                            energyView.acInputLineView()?.let {
                                it.setFlowState(1)
                            }
                            energyView.meterLineView()?.let {
                                it.setFlowState(-1)
                            }
                        } else if (direction4 == -1 && direction3 == 1) {
                            // Pair direction4 -1, direction3 1: the meter completing starts AC
                            // input in state -1, and AC input completing restarts mains in state 1
                            // and the meter in state -1.
                            energyView.meterLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.acInputLineView()?.let {
                                            it.setFlowState(-1)
                                        }
                                    }

                                    override fun onStart() {

                                    }

                                })
                            }

                            energyView.acInputLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.mainsLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                        energyView.meterLineView()?.let {
                                            it.setFlowState(-1)
                                        }
                                    }

                                    override fun onStart() {

                                    }

                                })
                            }

                            energyView.mainsLineView()?.let {
                                it.setFlowState(1)
                            }
                            energyView.meterLineView()?.let {
                                it.setFlowState(-1)
                            }
                        } else if (direction4 == -1 && direction3 == -1) {
                            // Pair (-1,-1): the meter starts alone, its completion starts mains
                            // and AC input in state -1, and mains restarts the meter.
                            energyView.meterLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.mainsLineView()?.let {
                                            it.setFlowState(-1)
                                        }
                                        energyView.acInputLineView()?.let {
                                            it.setFlowState(-1)
                                        }
                                    }

                                    override fun onStart() {

                                    }

                                })
                            }

                            energyView.mainsLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.meterLineView()?.let {
                                            it.setFlowState(-1)
                                        }
                                    }

                                    override fun onStart() {

                                    }

                                })
                            }

                            energyView.meterLineView()?.let {
                                it.setFlowState(-1)
                            }
                        } else if (direction4 == -1 && direction3 == 2) {
                            // Pair direction4 -1, direction3 2: mains keeps state 2 while meter
                            // and AC input alternate in state -1.
                            energyView.meterLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.acInputLineView()?.let {
                                            it.setFlowState(-1)
                                        }
                                    }

                                    override fun onStart() {

                                    }

                                })
                            }

                            energyView.acInputLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.meterLineView()?.let {
                                            it.setFlowState(-1)
                                        }
                                    }

                                    override fun onStart() {

                                    }

                                })
                            }
                            energyView.meterLineView()?.let {
                                it.setFlowState(-1)
                            }
                        } else if (direction4 == 2 && direction3 == -1) {
                            // Pair direction4 2, direction3 -1: AC input keeps state 2 while meter
                            // and mains alternate in state -1.
                            energyView.meterLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.mainsLineView()?.let {
                                            it.setFlowState(-1)
                                        }
                                    }

                                    override fun onStart() {

                                    }

                                })
                            }

                            energyView.mainsLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.meterLineView()?.let {
                                            it.setFlowState(-1)
                                        }
                                    }

                                    override fun onStart() {

                                    }

                                })
                            }
                            energyView.meterLineView()?.let {
                                it.setFlowState(-1)
                            }
                        }

                    }
                } else {
                    // Non-feed case: the charging block and its line follow isLinkCsFlag, and
                    // power text is written only when linked.
                    val isLink = devEnergyEntity.isLinkCsFlag()
                    energyView.chargingBlockView()?.let {
                        it.visibility = if (isLink) View.VISIBLE else View.INVISIBLE
                    }
                    energyView.chargingLineView()?.let {
                        it.visibility = if (isLink) View.VISIBLE else View.INVISIBLE
                    }
                    if (isLink) {
                        energyView.chargingPowerView()?.let {
                            it.text = devEnergyEntity.csAcTotalPowerText()
                        }
                        energyView.chargingPowerUnitView()?.let {
                            it.text = devEnergyEntity.csAcTotalPowerTextUnit()
                        }
                    }

                    // The four flags come from the entity with only the plant flag, unlike the
                    // snapshot path, which passes the settings and charging values.
                    val direction3 = devEnergyEntity.liner3Flag(isPlantUI)
                    val direction4 = devEnergyEntity.liner4Flag(isPlantUI)
                    val direction56 = devEnergyEntity.liner56Flag(isPlantUI)
                    val direction57 = devEnergyEntity.liner57Flag(isPlantUI)
                    // A zero flag leaves the line in state 0 and any other value puts it in state
                    // 2; the branches below then start chosen lines in state 1.
                    val direction3IntFlag =
                        if (direction3 == 0) 0 else 2
                    energyView.acInputLineView()?.let {
                        it.setFlowState(direction3IntFlag)
                    }

                    val direction4IntFlag =
                        if (direction4 == 0) 0 else 2
                    energyView.mainsLineView()?.let {
                        it.setFlowState(direction4IntFlag)
                    }
                    val direction56IntFlag =
                        if (direction56 == 0) 0 else 2
                    energyView.meterLineView()?.let {
                        it.setFlowState(direction56IntFlag)
                    }
                    val direction57IntFlag =
                        if (direction57 == 0) 0 else 2
                    energyView.chargingLineView()?.let {
                        it.setFlowState(direction57IntFlag)
                    }
                    // Both flags are 1: mains completing starts the meter, or the linked charging
                    // line; that line restarts AC input and mains. Unlike the snapshot path, the
                    // handover sits on mains rather than on AC input.
                    if (1 == direction3 && 1 == direction4) {
                        energyView.mainsLineView()?.let {
                            it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                override fun onComplete() {
                                    if (1 == direction56) {
                                        energyView.meterLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                    } else if (1 == direction57 && isLink) {
                                        energyView.chargingLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                    }
                                }

                                override fun onStart() {
                                }

                            })
                        }

                        if (1 == direction56) {
                            energyView.meterLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.acInputLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                        energyView.mainsLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                    }

                                    override fun onStart() {
                                    }

                                })
                            }
                        } else if (1 == direction57 && isLink) {
                            energyView.chargingLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.acInputLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                        energyView.mainsLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                    }

                                    override fun onStart() {
                                    }

                                })
                            }
                        }

                        // The two lines are started only after the listeners are in place, so the
                        // first mains completion is already chained.
                        energyView.acInputLineView()?.let {
                            it.setFlowState(1)
                        }
                        energyView.mainsLineView()?.let {
                            it.setFlowState(1)
                        }

                    } else if (1 == direction3 && (-1 == direction4 || 1 == direction56 || 1 == direction57)) {
                        // Only mains starts. When it finishes, it runs the meter, the charging
                        // line when linked, or AC input at -1, and that line restarts mains.
                        energyView.mainsLineView()?.let {
                            it.setFlowState(1)
                        }

                        energyView.mainsLineView()?.let {
                            it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                override fun onComplete() {
                                    if (1 == direction56) {
                                        energyView.meterLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                    } else if (1 == direction57 && isLink) {
                                        energyView.chargingLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                    } else if (-1 == direction4) {
                                        energyView.acInputLineView()?.let {
                                            it.setFlowState(-1)
                                        }
                                    }
                                }

                                override fun onStart() {
                                }

                            })
                        }
                        if (1 == direction56) {
                            energyView.meterLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.mainsLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                    }

                                    override fun onStart() {
                                    }

                                })
                            }
                        } else if (1 == direction57 && isLink) {
                            energyView.chargingLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.mainsLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                    }

                                    override fun onStart() {
                                    }

                                })
                            }
                        } else if (-1 == direction4) {
                            energyView.acInputLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.mainsLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                    }

                                    override fun onStart() {
                                    }

                                })
                            }
                        }
                    } else if (1 == direction4 && (-1 == direction3 || 1 == direction56 || 1 == direction57)) {
                        // Reached with direction4 1 and direction3 other than 1: AC input starts
                        // and on completion starts the meter, the linked charging line, or mains
                        // in state -1; the chosen line then restarts AC input.
                        energyView.acInputLineView()?.let {
                            it.setFlowState(1)
                        }

                        energyView.acInputLineView()?.let {
                            it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                override fun onComplete() {
                                    if (1 == direction56) {
                                        energyView.meterLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                    } else if (1 == direction57 && isLink) {
                                        energyView.chargingLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                    } else if (-1 == direction3) {
                                        energyView.mainsLineView()?.let {
                                            it.setFlowState(-1)
                                        }
                                    }
                                }

                                override fun onStart() {
                                }

                            })
                        }
                        if (1 == direction56) {
                            energyView.meterLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.acInputLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                    }

                                    override fun onStart() {
                                    }

                                })
                            }
                        } else if (1 == direction57 && isLink) {
                            energyView.chargingLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.acInputLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                    }

                                    override fun onStart() {
                                    }

                                })
                            }
                        } else if (-1 == direction3) {
                            energyView.mainsLineView()?.let {
                                it.setonFlowLineListener(object : FlowLineView.FlowLineListener {
                                    override fun onComplete() {
                                        energyView.acInputLineView()?.let {
                                            it.setFlowState(1)
                                        }
                                    }

                                    override fun onStart() {
                                    }

                                })
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Fills the MPPT layout: PV and BMS battery through energyView, the three-phase input and AC
     * output through energyMPPTFlowView, which is the same child while type 5 is shown.
     */
    fun updateMpptEnergy(devEnergyEntity: CommEnergyEntity?, isPlantCheckFlag: Boolean) {
        devEnergyEntity?.let {
            // 光伏功率
            energyView.pvPowerView()?.let {
                it.text = devEnergyEntity.pvPowerText()
            }
            energyView.pvPowerUnitView()?.let {
                it.text = devEnergyEntity.pvPowerTextUnit()
            }
            // Bms 电池
            energyView.batteryPowerView()?.let {
                it.text = devEnergyEntity.bmsPowerText()
            }
            energyView.batteryPowerUnitView()?.let {
                it.text = devEnergyEntity.emsPowerTextUnit()
            }
            energyView.batteryResourceView()?.let {
                it.text = devEnergyEntity.bmsPowerTextResource()
            }
            energyView.battery1TextView()?.let {
                it.text = devEnergyEntity.batteryMs1MsText()
            }
            energyView.battery1UnitView()?.let {
                it.text = "%"
            }

            // 交流总输入三相
            val ctThreePhaseText = energyMPPTFlowView.acInputPowerView()
            // Safe calls on these views let a missing three-phase view be skipped without failing
            // the rest of the update.
            ctThreePhaseText?.text = devEnergyEntity.ctThreePhaseTotalPowerBigDecimalText()
            val ctThreePhaseTextUnit = energyMPPTFlowView.acInputPowerUnitView()
            ctThreePhaseTextUnit?.text = devEnergyEntity.ctThreePhaseTotalPowerBigDecimalTextUnit()
            val ctThreePhaseResource = energyMPPTFlowView.acInputResourceView()
            ctThreePhaseResource?.text = devEnergyEntity.acMPPTTtlInPowerTextResource()

            // 交流总输出
            energyMPPTFlowView.acOutputPowerView().text = devEnergyEntity.acTotalOutActPowerText()
            energyMPPTFlowView.acOutputPowerUnitView().text = devEnergyEntity.acTotalOutActPowerTextUnit()

            // 三相CT显示
            val canShowCTThreePhase = devEnergyEntity.canShowCTThreePhase()
            // One visibility value drives the three-phase view, the meter link and the AC input
            // line together; INVISIBLE keeps their space when the three-phase CT cannot be shown.
            val visible = if (true == canShowCTThreePhase) View.VISIBLE else View.INVISIBLE
            energyMPPTFlowView.ctThreePhaseView().visibility = visible
            energyMPPTFlowView.meterLinkView()?.visibility = visible
            energyMPPTFlowView.acInputLineView()?.visibility = visible


            energyView.pvLineView()?.let {
                it.setFlowState(devEnergyEntity.linerPVToInt(isPlantCheckFlag))
            }

            energyView.batteryLineView()?.let {
                it.setFlowState(devEnergyEntity.linerMPPTBatteryEnergyFlow(isPlantCheckFlag))
            }

            // The AC output line uses the backup flow rule, the same one the load layouts use for
            // their backup line.
            energyMPPTFlowView.acOutputLineView()
                .setFlowState(devEnergyEntity.linerBackEnergyFlow(isPlantCheckFlag))

            // 光伏总到交流总输入
            if (canShowCTThreePhase) {
                // The three-phase line gets a flow state only while it is shown, so when hidden it
                // keeps its last state.
                energyMPPTFlowView.ctThreePhaseLineView()
                    .setFlowState(devEnergyEntity.linerMPPTGridHorizontalEnergyFlow(isPlantCheckFlag))
            }
        }
    }

    /**
     * Fills the PB MPPT layout from a fetched entity with only PV and battery values; the battery
     * source label and flow use the PB MPPT variants.
     */
    fun updatePbMpptEnergy(devEnergyEntity: CommEnergyEntity?, isPlantCheckFlag: Boolean) {
        devEnergyEntity?.let {
            // 光伏
            energyView.pvPowerView()?.let {
                it.text = devEnergyEntity.pvPowerText()
            }
            energyView.pvPowerUnitView()?.let {
                it.text = devEnergyEntity.pvPowerTextUnit()
            }
            energyView.pvLineView()?.let {
                it.setFlowState(devEnergyEntity.linerPVToInt(isPlantCheckFlag))
            }

            //EMS系统
            energyView.batteryPowerView()?.let {
                it.text = devEnergyEntity.emsPowerText()
            }
            energyView.batteryPowerUnitView()?.let {
                it.text = devEnergyEntity.emsPowerTextUnit()
            }
            energyView.batteryResourceView()?.let {
                it.text = devEnergyEntity.emsPowerTextPBMPPTResource()
            }
            energyView.battery1TextView()?.let {
                it.text = devEnergyEntity.battery1Text()
            }

            energyView.battery1UnitView()?.let {
                it.text = devEnergyEntity.batteryTextUnit()
            }

            energyView.batteryLineView()?.let {
                it.setFlowState(devEnergyEntity.linerBatteryPBMPPTEnergyFlow(isPlantCheckFlag))
            }
        }
    }


    /**
     * Fills the MS layout: PV, battery percentage with a fixed percent unit, and the total output
     * power and line on the MS child.
     */
    fun updateMsEnergy(devEnergyEntity: CommEnergyEntity?, isPlantUI: Boolean) {
        devEnergyEntity?.let {
            //光伏功率
            energyView.pvPowerView()?.let {
                it.text = devEnergyEntity.pvPowerText()
            }
            energyView.pvPowerUnitView()?.let {
                it.text = devEnergyEntity.pvPowerTextUnit()
            }
            energyView.pvLineView()?.let {
                it.setFlowState(devEnergyEntity.linerPVToInt(isPlantUI))
            }

            //电池
            energyView.batteryPowerView()?.let {
                it.text = devEnergyEntity.bmsPowerText()
            }
            energyView.batteryPowerUnitView()?.let {
                it.text = devEnergyEntity.emsPowerTextUnit()
            }
            // The MS layout hides the battery source label with INVISIBLE, matching the snapshot
            // MS branch.
            energyView.batteryResourceView()?.let {
                it.visibility = View.INVISIBLE
            }

            energyView.battery1TextView()?.let {
                it.text = devEnergyEntity.batteryMs1MsText()
            }
            energyView.battery1UnitView()?.let {
                it.text = "%"
            }

            // Total output views exist only on the MS child, so they are reached directly through
            // energyMSFlowView.
            energyMSFlowView.totalOutputPowerView().text = devEnergyEntity.totalOutPutPower()
            energyMSFlowView.totalOutputPowerUnitView().text = devEnergyEntity.totalOutPutPowerUnit()
            energyMSFlowView.pvLineView()?.let {
                it.setFlowState(devEnergyEntity.linerPVToInt(isPlantUI))
            }

            energyMSFlowView.totalOutputLineView().setFlowState(devEnergyEntity.linerTotalOutputToInt(isPlantUI))
        }
    }

    /**
     * Fills the MI inverter layout with PV values and the MI total output; only the PV and total
     * output lines get flow states.
     */
    fun updateMiInvEnergy(devEnergyEntity: CommEnergyEntity?, isPlantUI: Boolean) {
        devEnergyEntity?.let {
            //光伏功率
            energyView.pvPowerView()?.let {
                it.text = devEnergyEntity.pvPowerText()
            }
            energyView.pvPowerUnitView()?.let {
                it.text = devEnergyEntity.pvPowerTextUnit()
            }
            energyView.pvLineView()?.let {
                it.setFlowState(devEnergyEntity.linerPVToInt(isPlantUI))
            }

            // The MI total output views exist only on energyMIInvFlowView, so they are reached
            // through it directly rather than through energyView.
            energyMIInvFlowView.miTotalOutputPowerView().text = devEnergyEntity.totalMIOutPutPower()
            energyMIInvFlowView.miTotalOutputPowerUnitView().text = devEnergyEntity.totalMIOutPutPowerUnit()
            energyMIInvFlowView.pvLineView()?.let {
                it.setFlowState(devEnergyEntity.linerPVToInt(isPlantUI))
            }

            energyMIInvFlowView.miTotalOutputLineView().setFlowState(devEnergyEntity.linerMITotalOutputToInt(isPlantUI))
        }
    }
}
