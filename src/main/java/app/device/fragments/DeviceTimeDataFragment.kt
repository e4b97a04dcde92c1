/*
 * Shows live data for one device: inverter, battery, charging or collector panels, chosen by
 * deviceType. Cached device JSON from DeviceStore and package metadata from DevicePackageCache are
 * turned into a JSONObject of display strings in buildDeviceInfo and handed to
 * readView.bindBasicData. Some values are also written straight into header views. Device status,
 * connect and comm callbacks all go through scheduleRefresh, a cancellable timer that merges
 * bursts into one rebuild. loadData registers the RxBus and LiveData observers and then requests
 * device data and the AI switch. deviceType must be set, normally through create, before any
 * lifecycle method runs.
 */
package app.device.fragments

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.cache.LayoutBuilder
import app.comm.CommManager
import app.device2.DeviceNetUtil
import io.reactivex.disposables.Disposable
import app.download.cache.UserSession
import app.parameter.DevicePackageCache
import app.permission.ProductPackageCache
import io.reactivex.Observable as ApiCall
import io.reactivex.Observer as RxObserver
import io.reactivex.android.schedulers.AndroidSchedulers as MainScheduler
import device.cache.DeviceStore
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.FragmentDeviceTimeDataBinding
import com.brirafen.solar.model.entity.AiSwitchRootEntity
import com.brirafen.solar.model.entity.ChargingStationDataSaveDTD
import com.brirafen.solar.model.entity.ListRelevanceEntity
import com.brirafen.solar.model.entity.SocDataRootEntity
import com.brirafen.solar.model.entity.TimeDataBaseEntity
import com.brirafen.solar.model.entity.parameter.ProductEnumListEntity
import com.brirafen.solar.ui.rescue.activity.AiSettingHomeActivity
import com.brirafen.solar.ui.rescue.activity.DeviceNewActivity
import com.brirafen.solar.ui.rescue.custom.energy.CommBaseEnergyFlowView
import com.brirafen.solar.ui.rescue.vm.DeviceNewVM
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.json.JSONObject
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * 设备实时数据fragment
 */
class DeviceTimeDataFragment :
    DeviceCommFragment<DeviceNewVM, FragmentDeviceTimeDataBinding>(),
    LayoutBuilder.DataAnalysisListener {
    /**
     * 0属于逆变器,非0为其它
     */
    var deviceType = 0
    /**
     * One Gson instance, created on first use and shared by the battery, charging, capacity and
     * live-JSON parsing below.
     */
    private val gsonHolder by lazy { Gson() }
    /**
     * Holds the pending refresh timer so that the next scheduleRefresh call can dispose it; it is
     * assigned in the observer's onSubscribe.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Sets up the update-time label with the current time. Inverters get their energy-flow mode
     * here. Types 1, 3 and 4 start a refresh with no delay, so their basic info is built at once.
     * Type 2 and unknown types wait for a device callback.
     */
    override fun initViews() {
        val dp10 = DisplayUtil.dp2px(requireActivity(), 10f)
        baseDataBinding.tvTime.visibility = View.VISIBLE
        // The label is 30dp tall (dp10 * 3) and centred; the empty-data branch of the
        // deviceJsonLive observer shrinks it to 10dp.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            dp10 * 3
        )
        layoutParams.gravity = Gravity.CENTER
        baseDataBinding.tvTime.setLayoutParams(layoutParams)
        // Current local time is only a placeholder; the device's own data time replaces it once
        // deviceJsonLive or a refresh delivers it.
        baseDataBinding.tvTime.text = getString(R.string.view_update_time) +
                "：" + AppTools.parseDate(System.currentTimeMillis())
        if (0 == deviceType) {
            val packageDetail =
                DevicePackageCache.getCurrentPackageDetail()
            // Comparing with true makes a null result count as false, so a missing package detail
            // selects energy UI mode 0 rather than 4.
            val isMsEsDevice = packageDetail != null && true == packageDetail.isCheckMSDevice()
            baseDataBinding.commEnergy
                .showEnergyUi(if (isMsEsDevice) 4 else 0, false)
        } else if (1 == deviceType) {
            scheduleRefresh(0L)
        } else if (3 == deviceType) {
            scheduleRefresh(0L)
        } else if (4 == deviceType) {
            scheduleRefresh(0L)
        }
    }

    override fun onComplete() {
    }

    override fun onSubscribe() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_device_time_data
    }

    /**
     * rxjava处理刷新
     */
    private fun scheduleRefresh(downTime: Long = 500L) {
        // 取消之前的定时任务
        timerDisposable?.dispose()
        timerDisposable = null
        // Debounce: the timer emits once after downTime ms and then completes, and the UI work
        // runs in onComplete on the main thread. Because the previous timer was disposed just
        // above, a burst of calls keeps only the last one. For example, three status callbacks
        // 200ms apart produce a single rebuild 500ms after the third.
        ApiCall.timer(
            downTime,
            TimeUnit.MILLISECONDS
        ).observeOn(MainScheduler.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle<Long>())
            .subscribe(object : RxObserver<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Keeping the disposable here is what lets the next scheduleRefresh cancel
                    // this timer before it fires.
                    timerDisposable = d
                }

                // The single emitted tick carries no data; all work waits for onComplete.
                override fun onNext(time: Long) {
                }

                // A timer error is swallowed, and no rebuild happens for that request.
                override fun onError(e: Throwable) {}

                override fun onComplete() {
                    // 在这里处理UI更新部分
                    val sn = messageBuilder.toString()
                    // Order matters: the basic info is rebuilt first, then the energy-flow view is
                    // fed from the same params entry, and last the time label is taken from
                    // DeviceStore.
                    buildDeviceInfo()
                    setEnergyText(sn)
                    baseDataBinding.tvTime.text = DeviceStore.getTimeText()
                }
            })
    }

    /**
     * Collects display strings into a JSONObject keyed by names readView understands, branching on
     * deviceType, and every branch ends in readView.bindBasicData with this fragment as listener.
     * Types other than 0 to 3 build nothing. When a lookup fails, the key is usually left out
     * rather than filled with a placeholder.
     */
    private fun buildDeviceInfo() {
        val message = JSONObject()
        if (0 == deviceType) {
            val sn = messageBuilder.toString()
            val parameterCache =
                DevicePackageCache
            val packageDetail =
                parameterCache.getPackageDetail(sn)
            val enumMaps =
                parameterCache.getEnumMap()
            val deviceStore =
                DeviceStore
            val stringMap =
                deviceStore.getParams()
            val headerText =
                deviceStore.mergeGroupJson()
            // The per-device params JSON is needed for meter link status and work mode. If the
            // serial has no entry, neither key is written.
            if (stringMap.containsKey(sn)) {
                val paramText = stringMap[sn]
                // For 50K8K15K and 20K packages, the meter link depends on the setWifi bit in
                // params plus OperM and StZEWCh in the merged header JSON. It is "connected" only
                // when OperM is "2", StZEWCh is "1" and the bit test is true. If any of the three
                // values is empty, no link key is written.
                if ((null != packageDetail && true == packageDetail.isCheckDevice50K8K15K()) ||
                    (null != packageDetail && true == packageDetail.isCheckDevice20K())
                ) {
                    val setWifiText = AppTools.jsonToKeyCaseValue(paramText, "setWifi")
                    val operMtext =
                        AppTools.jsonToKeyCaseValue(headerText, "OperM")
                    val stZEWCh =
                        AppTools.jsonToKeyCaseValue(headerText, "StZEWCh")
                    if (!TextUtils.isEmpty(setWifiText) && !TextUtils.isEmpty(
                            operMtext
                        ) && !TextUtils.isEmpty(stZEWCh)
                    ) {
                        val netFlagStatus =
                            AppTools.isTenToTwo(setWifiText, 2, 1)
                        var linkStatusValue = getString(R.string.view_device_detail_conn_un)
                        if ("2" == operMtext && "1" == stZEWCh) {
                            if (netFlagStatus!!) {
                                linkStatusValue = getString(R.string.view_wifi_config_connect_conn)
                            }
                        }
                        message.put("electricityMeterLinkstr", linkStatusValue)
                    }
                } else {
                    // Other models use wan2F: DeviceNetUtil.parseFlagBit returning -1 means
                    // nothing is written, 0 means connected, and any other result means not
                    // connected.
                    val netFlagbit = AppTools.jsonToKeyCaseValue(paramText, "wan2F")
                    var netFlagStatus =
                        DeviceNetUtil.parseFlagBit(netFlagbit)
                    if (-1 != netFlagStatus) {
                        var linkStatusValue = getString(R.string.view_device_detail_conn_un)
                        if (0 == netFlagStatus) {
                            linkStatusValue = getString(R.string.view_wifi_config_connect_conn)
                        }
                        message.put("electricityMeterLinkstr", linkStatusValue)
                    }
                }
                // The raw workM code is turned into a label by getWorkModeText; codes outside 0 to
                // 8 show "-".
                val workModeText = AppTools.jsonToKeyCaseValue(paramText, "workM")
                if (!TextUtils.isEmpty(workModeText)) {
                    message.put("workModeStr", getWorkModeText(workModeText))
                }
            }
            // deviceSn and deviceModel are written even when no params exist for this serial; the
            // model falls back through textNullValue when the package detail is missing.
            message.put("deviceSn", sn)
            var model =
                packageDetail?.deviceModel
            model = AppTools.textNullValue(model)
            message.put("deviceModel", model)
            // Pattern repeated for several header fields: a non-empty raw value is looked up under
            // the converterToSpell form of its key in enumMaps, and the entry's valueToShowTag
            // gives the label. If the enum key is missing, nothing is written. If the entry is
            // null, a null value is put, and org.json's put(name, null) removes the key.
            val oSPriVal =
                AppTools.jsonToKeyCaseValue(headerText, "oSPri")
            if (!TextUtils.isEmpty(oSPriVal)) {
                val oSPristr =
                    AppTools.converterToSpell("oSPri")
                if (enumMaps.containsKey(oSPristr)) {
                    val dto = enumMaps[oSPristr]
                    var valueName: CharSequence? = null
                    if (dto != null) {
                        valueName = dto.valueToShowTag(AppTools.textNull(oSPriVal))
                    }
                    message.put("oSPriStr", valueName)
                }
            }
            val cSPryval =
                AppTools.jsonToKeyCaseValue(headerText, "cSPri")
            if (!TextUtils.isEmpty(cSPryval)) {
                val cSPrispell =
                    AppTools.converterToSpell("cSPri")
                if (enumMaps.containsKey(cSPrispell)) {
                    val dto = enumMaps[cSPrispell]
                    var valueName: CharSequence? = null
                    if (dto != null) {
                        valueName = dto.valueToShowTag(AppTools.textNull(cSPryval))
                    }
                    message.put("cSPristr", valueName)
                }
            }
            val cOutModeval =
                AppTools.jsonToKeyCaseValue(headerText, "outMod")
            if (!TextUtils.isEmpty(cOutModeval)) {
                val cOutModespell =
                    AppTools.converterToSpell("outMod")
                if (enumMaps.containsKey(cOutModespell)) {
                    val dto = enumMaps[cOutModespell]
                    var valueName: CharSequence? = null
                    if (dto != null) {
                        valueName = dto.valueToShowTag(AppTools.textNull(cOutModeval))
                    }
                    message.put("outModStr", valueName)
                }
            }
            //输入范围appMo
            val appmoval =
                AppTools.jsonToKeyCaseValue(headerText, "appMo")
            if (!TextUtils.isEmpty(appmoval)) {
                // Voltage level "2" gets fixed ranges: appMo "0" gives the APL text, "1" gives the
                // UPS text, and other values write nothing.
                if ("2" == packageDetail?.voltageLevel) {
                    if ("0" == appmoval) {
                        message.put("appMoStr", "APL：65-140V")
                    } else {
                        if ("1" == appmoval) {
                            message.put("appMoStr", "UPS：90-140V")
                        }
                    }
                } else {
                    // Other voltage levels: the prefix comes from appMo ("1" gives UPS from 170,
                    // any other value gives APL from 90). The upper bound is 280 for the frequency
                    // 1032/1037/1042 packages and for IVEM other than 3K/5K, and 270 otherwise.
                    // For example, appMo "1" on an IVEM3K gives "UPS：170~270".
                    val valueStr = StringBuilder()
                    if ("1" == appmoval) {
                        valueStr.append("UPS：170~")
                    } else {
                        valueStr.append("APL：90~")
                    }
                    if (!TextUtils.isEmpty(valueStr)) {
                        if ((null != packageDetail && true == packageDetail.isCheckDeviceToFrequency1032()) ||
                            (null != packageDetail && true == packageDetail.isCheckDeviceToFrequency1037()) ||
                            (null != packageDetail && true == packageDetail.isCheckDeviceToFrequency1042())
                        ) {
                            valueStr.append("280")
                        } else if (null != packageDetail && true == packageDetail.isCheckDeviceIVEM()) {
                            if ((null != packageDetail && true == packageDetail.isCheckDeviceIVEM3K()) ||
                                (null != packageDetail && true == packageDetail.isCheckDeviceIVEM5K())
                            ) {
                                valueStr.append("270")
                            } else {
                                valueStr.append("280")
                            }
                        } else {
                            valueStr.append("270")
                        }
                        message.put("appMoStr", valueStr.toString())
                    }
                }
            }
            //ESmode
            val eSmodeval =
                AppTools.jsonToKeyCaseValue(headerText, "EStore")
            if (!TextUtils.isEmpty(eSmodeval)) {
                val eSmodespell =
                    AppTools.converterToSpell("EStore")
                if (enumMaps.containsKey(eSmodespell)) {
                    val dto = enumMaps[eSmodespell]
                    var valueName: CharSequence? = null
                    if (dto != null) {
                        valueName = dto.valueToShowTag(AppTools.textNull(eSmodeval))
                    }
                    message.put("estoreStr", valueName)
                }
            }
            //电池模式batMod
            val batModeval =
                AppTools.jsonToKeyCaseValue(headerText, "batMod")
            if (!TextUtils.isEmpty(batModeval)) {
                val batModespell =
                    AppTools.converterToSpell("batMod")
                if (enumMaps.containsKey(batModespell)) {
                    val dto = enumMaps[batModespell]
                    var valueName: CharSequence? = null
                    if (dto != null) {
                        valueName = dto.valueToShowTag(AppTools.textNull(batModeval))
                    }
                    message.put("batModStr", valueName)
                }
            }
            // Both capacities are computed getters, so they are recalculated from the current
            // caches on every rebuild.
            message.put("totalEmsCapacity", totalEmsCapacity)
            message.put("battCapacity", batteryCapacity)
            // Starts as "-" and is overwritten by each BMS flag branch that writes a value.
            var flagValue = "-"
            if (stringMap.containsKey(sn)) {
                val paramData = stringMap[sn]
                // BMSFlE takes priority: when it is non-empty, its bit test decides connected or
                // not. Only when it is empty does BMSFlg decide, with "1" meaning connected. If
                // both are empty, bmsFlagStr is not written.
                val btTyText = AppTools.jsonToKeyCaseValue(
                    paramData, "BMSFlE"
                )
                val flagText = AppTools.jsonToKeyCaseValue(paramData, "BMSFlg")
                if (!TextUtils.isEmpty(btTyText)) {
                    val status =
                        AppTools.isTenToTwo(btTyText, 0, 1)
                    if (status!!) {
                        flagValue = getString(R.string.view_wifi_config_connect_conn)
                    } else {
                        flagValue = getString(R.string.view_wifi_config_connect_conn_un)
                    }
                    message.put("bmsFlagStr", flagValue)
                } else {
                    if (!TextUtils.isEmpty(flagText)) {
                        if ("1" == flagText) {
                            flagValue = getString(R.string.view_wifi_config_connect_conn)
                        } else {
                            flagValue = getString(R.string.view_wifi_config_connect_conn_un)
                        }
                        message.put("bmsFlagStr", flagValue)
                    }
                }
                // BMSFlg2 is checked independently of the first flag and fills bmsFlag2Str with
                // the same "1" means connected rule.
                val flagText2 = AppTools.jsonToKeyCaseValue(paramData, "BMSFlg2")
                if (!TextUtils.isEmpty(flagText2)) {
                    if ("1" == flagText2) {
                        flagValue = getString(R.string.view_wifi_config_connect_conn)
                    } else {
                        flagValue = getString(R.string.view_wifi_config_connect_conn_un)
                    }
                    message.put("bmsFlag2Str", flagValue)
                }
                // Parallel status for 50K8K15K/20K comes from header DParEn: "0" shows disabled.
                // "1" checks MstSlv, where "0" gives the parallel_2 text and "1" the parallel_1
                // text. Any other combination writes nothing.
                if ((null != packageDetail && true == packageDetail.isCheckDevice50K8K15K()) ||
                    (null != packageDetail && true == packageDetail.isCheckDevice20K())
                ) {
                    val parflag = AppTools.jsonToKeyCaseValue(headerText, "DParEn")
                    if ("0" == parflag) {
                        message.put(
                            "parStatusAnalysis",
                            resources.getString(R.string.view_device_param_disable)
                        )
                    } else if ("1" == parflag) {
                        val mslavtext = AppTools.jsonToKeyCaseValue(headerText, "MstSlv")
                        if ("0" == mslavtext) {
                            message.put(
                                "parStatusAnalysis",
                                resources.getString(R.string.view_device_parallel_2)
                            )
                        } else if ("1" == mslavtext) {
                            message.put(
                                "parStatusAnalysis",
                                resources.getString(R.string.view_device_parallel_1)
                            )
                        }
                    }
                } else {
                    // Other models prefer SPStus: "1" gives parallel_1, "2" gives parallel_2, and
                    // any other non-empty value gives single. Only when SPStus is empty is ParStu
                    // passed to DeviceNetUtil.describeParallelSystem.
                    val packStatus =
                        AppTools.jsonToKeyCaseValue(paramData, "ParStu")
                    val spStatus = AppTools.jsonToKeyCaseValue(paramData, "SPStus")
                    //并机分析
                    if (!TextUtils.isEmpty(spStatus)) {
                        if ("1" == spStatus) {
                            message.put(
                                "parStatusAnalysis",
                                resources.getString(R.string.view_device_parallel_1)
                            )
                        } else if ("2" == spStatus) {
                            message.put(
                                "parStatusAnalysis",
                                resources.getString(R.string.view_device_parallel_2)
                            )
                        } else {
                            message.put(
                                "parStatusAnalysis",
                                resources.getString(R.string.view_device_part_single)
                            )
                        }
                    } else {
                        if (!TextUtils.isEmpty(packStatus)) {
                            //解析
                            val val1 =
                                DeviceNetUtil.describeParallelSystem(packStatus)
                            message.put("parStatusAnalysis", val1)
                        }
                    }
                }
            }
            //Stand
            val standspellval =
                AppTools.jsonToKeyCaseValue(headerText, "Stand")
            if (!TextUtils.isEmpty(standspellval)) {
                val standspell =
                    AppTools.converterToSpell("Stand")
                if (enumMaps.containsKey(standspell)) {
                    val dto = enumMaps[standspell]
                    var valueName: CharSequence? = null
                    if (dto != null) {
                        valueName = dto.valueToShowTag(AppTools.textNull(standspellval))
                    }
                    message.put("standStr", valueName)
                }
            }
            //开关机
            val ronoffval =
                AppTools.jsonToKeyCaseValue(headerText, "RONOFF")
            // RONOFF "1" shows on; any other non-empty value shows off, and an empty value writes
            // nothing.
            if (!TextUtils.isEmpty(ronoffval)) {
                val valueStr: String
                if ("1" == ronoffval) {
                    valueStr = getString(R.string.view_device_detail_on)
                } else {
                    valueStr = getString(R.string.view_device_detail_off)
                }
                message.put("ronoffStr", valueStr)
            }
            val gpolval =
                AppTools.jsonToKeyCaseValue(headerText, "GPoL")
            if (!TextUtils.isEmpty(gpolval)) {
                // The raw GPoL value is divided by 10 with BigDecimal arithmetic before
                // textNumberValue formats it.
                val result =
                    AppTools.bigDivideDecimal(gpolval, "10")
                message.put("gpoL", AppTools.textNumberValue(result))
            }
            // Rated power comes from the package detail, with "-" when the detail or the value is
            // missing.
            val rtwrval = AppTools.textNumberValue(packageDetail?.ratedPower, "-")
            message.put("ratedPower", rtwrval)
            // MS devices always show the normal battery label. Other devices map batTy through the
            // lowercase "batty" enum key, which is used directly here without converterToSpell, or
            // show the raw value when that enum is absent.
            if (null != packageDetail && true == packageDetail.isCheckMSDevice()) {
                message.put("batTyStr", getString(R.string.view_device_batty_normal))
            } else {
                val battype =
                    AppTools.jsonToKeyCaseValue(headerText, "batTy")
                if (enumMaps.containsKey("batty")) {
                    val dto = enumMaps["batty"]
                    var valueName: CharSequence? = null
                    if (dto != null) {
                        valueName = dto.valueToShowTag(AppTools.textNull(battype))
                    }
                    message.put("batTyStr", valueName)
                } else {
                    message.put("batTyStr", battype)
                }
            }
            // OperM also drives the header tvMode label: it is made visible only when the enum
            // gives a non-empty label, and tapping it opens that enum's help text. This branch
            // never hides tvMode; the deviceJsonLive observer does that.
            val workingset =
                AppTools.jsonToKeyCaseValue(headerText, "OperM")
            if (!TextUtils.isEmpty(workingset)) {
                val workingspell =
                    AppTools.converterToSpell("OperM")
                if (enumMaps.containsKey(workingspell)) {
                    val dto = enumMaps[workingspell]
                    var valueName: CharSequence? = null
                    if (dto != null) {
                        valueName = dto.valueToShowTag(AppTools.textNull(workingset))
                    }
                    if (!TextUtils.isEmpty(valueName)) {
                        baseDataBinding.tvMode.text =
                            getString(R.string.view_dev_hign_work_mode) + "：" + valueName
                        baseDataBinding.tvMode.visibility = View.VISIBLE
                        baseDataBinding.tvMode.setOnClickListener {
                            showHelpDialog(
                                dto,
                                it
                            )
                        }
                    }
                }
            }
            // Passes this fragment as the DataAnalysisListener for the inverter data.
            baseDataBinding.readView.bindBasicData(
                deviceType,
                sn,
                message,
                this
            )
        } else if (1 == deviceType) {
            //电池
            val parameterCache =
                DevicePackageCache
            // Battery branch: the package detail is the current one, not the one looked up by
            // serial, and the enum maps come from getEnumMapsExcluding for this serial.
            val packageDetail =
                parameterCache.getCurrentPackageDetail()
            val stringMap =
                DeviceStore.getDevices()
            val sn = messageBuilder.toString()
            val enumMaps =
                parameterCache.getEnumMapsExcluding(sn)

            message.put("deviceSn", messageBuilder.toString())
            // 设备机型
            val model = packageDetail?.deviceModel
            message.put("deviceModel", AppTools.textNull(model))
            message.put("battCapacity", batteryCapacity)
            // The device JSON for this serial is parsed into SocDataRootEntity to fill the SOC
            // panel: status, power label and power text, fill height and percentage. A parse
            // failure leaves the panel as it was.
            if (stringMap.containsKey(sn)) {
                val paramData = stringMap[sn]
                try {
                    val dto = gsonHolder
                        .fromJson(paramData, SocDataRootEntity::class.java)
                    baseDataBinding.tvSocStatus.text = dto.toChargingPowerStatusValue()
                    baseDataBinding.tvCurrentPowerLabel.text = dto.toChargingPowerValue()
                    baseDataBinding.tvCurrentPower.text = dto.batteryPowerText()
                    // The fill width is derived by socFreeToHeight from an 83dp reference size and
                    // applied bottom-aligned inside the FrameLayout.
                    val width = dto.socFreeToHeight(DisplayUtil.dp2px(requireActivity(), 83f))
                    val params = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT)
                    params.gravity = Gravity.BOTTOM
                    baseDataBinding.tvProgressHeight.layoutParams = params
                    val text = dto.toSocFree().toString() + "%"
                    baseDataBinding.tvProgressValue.text = text
                } catch (e: Exception) {
                }
            }
            val packStatus =
                DeviceStore
            val deviceVirSensorsMap =
                packStatus.getSensors()
            // Sensor JSON holds six version fields, joined in pairs by
            // DeviceNetUtil.joinVersionPair: M1SwVer with DSwVer, M2SwVer with CtHwVer, and DHwVer
            // with PwHwVer.
            if (deviceVirSensorsMap.containsKey(sn)) {
                val signal = deviceVirSensorsMap[sn]
                val controlVersion =
                    AppTools.jsonToKeyCaseValue(signal, "M1SwVer")
                val iapversion =
                    AppTools.jsonToKeyCaseValue(signal, "M2SwVer")
                val firmware =
                    AppTools.jsonToKeyCaseValue(signal, "DSwVer")
                val idisplayconrtolval =
                    AppTools.jsonToKeyCaseValue(signal, "CtHwVer")
                val idisplaiapval =
                    AppTools.jsonToKeyCaseValue(signal, "DHwVer")
                val idisplayfirmversion =
                    AppTools.jsonToKeyCaseValue(signal, "PwHwVer")
                message.put(
                    "controlVersion",
                    DeviceNetUtil.joinVersionPair(controlVersion!!, firmware!!)
                )
                message.put(
                    "iapVersion",
                    DeviceNetUtil.joinVersionPair(iapversion!!, idisplayconrtolval!!)
                )
                message.put(
                    "firmwareVersion",
                    DeviceNetUtil.joinVersionPair(idisplaiapval!!, idisplayfirmversion!!)
                )
            }
            // Only when DeviceStore.isTypeAllowed passes for this serial is batTy from the merged
            // group JSON mapped through the "batty" enum. Otherwise, or when that enum is missing,
            // the normal battery label is shown.
            if (packStatus.isTypeAllowed(sn)) {
                val logenvalu =
                    AppTools.jsonToKeyCaseValue(packStatus.mergeGroupJson(), "batTy")
                if (enumMaps.containsKey("batty")) {
                    val dto = enumMaps["batty"]
                    var valueName: CharSequence? = null
                    if (dto != null) {
                        valueName = dto.valueToShowTag(AppTools.textNull(logenvalu))
                    }
                    message.put("batTyStr", valueName)
                } else {
                    message.put("batTyStr", getString(R.string.view_device_batty_normal))
                }
            } else {
                message.put("batTyStr", getString(R.string.view_device_batty_normal))
            }
            baseDataBinding.readView.bindBasicData(
                deviceType,
                sn,
                message,
                this
            )
        } else if (3 == deviceType) {
            // Collector branch: the collector serial is read from wifiSN in the key text, its
            // model comes from ProductPackageCache by that serial, and the signal strength is the
            // rssi field of the zone JSON.
            val deviceStore =
                DeviceStore
            val text = deviceStore.getKeyText()
            val collectorSn =
                AppTools.jsonToKeyCaseValue(text, "wifiSN")
            message.put("collectorSn", collectorSn)
            val model =
                ProductPackageCache.getInstance().findPackageDetail(collectorSn, "", "")?.deviceModel
            message.put("collectorDeviceModel", AppTools.textNull(model))
            val zndata = deviceStore.getZone()
            //wifi信号强度
            val wifisignal =
                AppTools.jsonToKeyCaseValue(zndata, "rssi")
            message.put("wifiSignal", AppTools.textNull(wifisignal))
            val sn2 = messageBuilder.toString()
            baseDataBinding.readView.bindBasicData(
                deviceType,
                sn2,
                message,
                this
            )
        } else if (2 == deviceType) {
            //充电
            val journalText =
                DeviceStore.getKeyText()
            // Charging branch: the key text is parsed as ChargingStationDataSaveDTD. Status and
            // total power are shown only when eDtType and ChgCon are both 1, and the power gets a
            // "W" suffix. A parse failure leaves the charging panel unchanged, and bindBasicData
            // still runs with an empty message.
            try {
                val chargingDto =
                    gsonHolder
                        .fromJson(
                            journalText,
                            ChargingStationDataSaveDTD::class.java
                        )
                if (chargingDto.geteDtType() != null && 1 == chargingDto.geteDtType()) {
                    if (chargingDto.getChgCon() != null && 1 == chargingDto.getChgCon()) {
                        val relevance = ListRelevanceEntity()
                        relevance.setChargerTag("1")
                        val result = chargingDto.chargerWorkTotalPowerValue()
                        val analysisStatus = chargingDto.chargerWorkStateAnalysis()
                        baseDataBinding.tvChargingStatus.text = analysisStatus
                        baseDataBinding.tvChargingPower.text = result + "W"
                    }
                }
            } catch (e: Exception) {
            }
            val sn3 = messageBuilder.toString()
            baseDataBinding.readView.bindBasicData(
                deviceType,
                sn3,
                message,
                this
            )
        }
    }

    /**
     * Every status callback, successful or not, asks for a refresh with the default 500ms delay,
     * so rapid status pushes collapse into one rebuild.
     */
    override fun onDeviceStatus(isSuccess: Boolean, deviceSn: String) {
        //加上防抖处理
        scheduleRefresh()
    }

    /**
     * A connect only triggers a refresh when it succeeded and DeviceStore reports a matching TTL
     * pack.
     */
    override fun onDeviceConnect(isSuccess: Boolean, deviceSn: String) {
        if (isSuccess) {
            val isBlePack = DeviceStore.hasMatchingTtlPack()
            if (isBlePack) {
                scheduleRefresh()
            }
        }
    }

    /**
     * 显示帮助
     */
    private fun showHelpDialog(enumHelpDto: ProductEnumListEntity?, view: View?) {
        // No dialog appears when the enum entry is null or has no help text.
        val helpContent = enumHelpDto?.keyToHelpText()
        if (TextUtils.isEmpty(helpContent)) {
            return
        }
        CommAlertDialog.Builder(context)
            .setTitle(R.string.view_wifi_config_reminder)
            .setMessage(helpContent)
            .setCenterButton(R.string.view_button_i_see) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * 显示刷新时间
     */
    private fun showFreqDialog(timeTextValue: String?, freq: Int, view: View) {
        // Skipped when there is no time text or the report interval rounded to zero minutes.
        // Otherwise the interval in minutes is inserted into the view_iot_data_freq_time format
        // string.
        if (TextUtils.isEmpty(timeTextValue)) {
            return
        }
        if (freq <= 0) {
            return
        }
        //单位分钟
        val help = getString(R.string.view_iot_data_freq_time)
        val format = String.format(help, freq)
        CommAlertDialog.Builder(context)
            .setTitle(R.string.view_wifi_config_reminder)
            .setMessage(format)
            .setCenterButton(R.string.view_button_i_see) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Feeds the params JSON for the serial to the energy-flow view; when the serial has no entry,
     * the view keeps its previous data.
     */
    private fun setEnergyText(sn: String?) {
        val deviceMap =
            DeviceStore.getParams()
        if (deviceMap.containsKey(sn)) {
            val text = deviceMap[sn]
            baseDataBinding.commEnergy.handleJsonData(text)
        }
    }

    /**
     * Total capacity text: MS devices always report "50". Otherwise the fallback is btCap1 from
     * the merged group JSON. When the value JSON lacks BFlgAll or has BFlgAll above 0, capacities
     * of all devices in DeviceStore are summed instead.
     */
    private val totalEmsCapacity: String
        get() {
            val deviceDetail =
                DevicePackageCache.getCurrentPackageDetail()
            val isMsEsDevice = deviceDetail != null && true == deviceDetail.isCheckMSDevice()
            if (isMsEsDevice) {
                return "50"
            }
            val deviceStore =
                DeviceStore
            val keyJson = deviceStore.getValueText()
            val mergeJson = deviceStore.mergeGroupJson()
            var btCap1 = AppTools.jsonToKeyCaseValue(mergeJson, "btCap1")
            btCap1 = AppTools.textNumberValue(btCap1, "")
            if (!TextUtils.isEmpty(keyJson)) {
                try {
                    val dto = JSONObject(keyJson)
                    // getInt throws when BFlgAll is not a number, and the outer catch then falls
                    // back to btCap1. BFlgAll of 0 also falls back.
                    if (!dto.has("BFlgAll") || dto.getInt("BFlgAll") > 0) {
                        //多台电池的时候需要相加
                        var ratedCapacitySum = BigDecimal.ZERO
                        val deviceKeyJsonMap = deviceStore.getDevices()
                        // Each device JSON adds its own capacity, except that a serial with the
                        // fixed prefix adds exactly 205. For example, a battery worth 100 plus one
                        // prefixed battery gives 305. Entries that fail to parse are skipped.
                        for ((_, value) in deviceKeyJsonMap) {
                            try {
                                val socDto =
                                    gsonHolder.fromJson(value, SocDataRootEntity::class.java)
                                val sn = AppTools.textNull(socDto.DevSN)
                                if (sn.startsWith("1000110037")) {
                                    ratedCapacitySum += BigDecimal(205)
                                    continue
                                }
                                ratedCapacitySum += socDto.toBatteryRelevanceCapacityBigDecimal()
                            } catch (e: Exception) {
                            }
                        }
                        // A sum of zero or less, for example when every entry failed to parse,
                        // falls back to btCap1.
                        if (ratedCapacitySum <= BigDecimal.ZERO) {
                            return AppTools.textNull(btCap1)
                        }
                        return AppTools.textNumberValue(ratedCapacitySum)
                    }
                } catch (e: Exception) {
                }
            }
            return AppTools.textNull(btCap1)
        }
    /**
     * Single-battery capacity: empty for anything but BP packages or when the serial has no device
     * JSON. The prefixed serials give "205" as in totalEmsCapacity, and other devices give their
     * own capacity value.
     */
    private val batteryCapacity: String
        get() {
            val parameterCache =
                DevicePackageCache
            val packageDetail =
                parameterCache.getCurrentPackageDetail()
            if (true != packageDetail?.isCheckDeviceBP()) {
                return ""
            }
            val stringMap =
                DeviceStore.getDevices()
            if (stringMap.containsKey(messageBuilder.toString())) {
                val paramData = stringMap[messageBuilder.toString()]
                try {
                    val socDto = gsonHolder
                        .fromJson(paramData, SocDataRootEntity::class.java)
                        ?: return ""
                    val snSign = AppTools.textNull(socDto.DevSN)
                    if (snSign.startsWith("1000110037")) {
                        return "205"
                    }
                    return AppTools.textNumberValue(socDto.toBatteryRelevanceCapacityBigDecimal())
                } catch (e: Exception) {
                }
            }
            return ""
        }

    /**
     * Each RxBus event on this fragment's class-name channel reloads the AI switch through
     * pushDeviceSn. The subscription is bound to this fragment's lifecycle.
     */
    override fun loadData() {
        RxBus.getInstance().toObservable(DeviceTimeDataFragment::class.java.simpleName, 1000, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle<String?>(this))
            .subscribe { pushDeviceSn() }
        // Inverters start the energy-flow load. The local deviceType here is the device record's
        // type string, defaulting to "ES", and it shadows the Int field only inside this block.
        if (0 == deviceType) {
            val sn: String = messageBuilder.toString()
            val device =
                DevicePackageCache.getDevice(sn)
            val deviceType = AppTools.textNullValue(device?.deviceType, "ES")
            baseDataBinding.commEnergy
                .refreshEnergyData(
                    "",
                    sn,
                    1,
                    deviceType,
                    false
                )
        }

        //设置关闭AI引导
        baseDataBinding.layoutHomeAiNext.visibility = View.GONE
        // The AI guide stays hidden until aiSwitchLive reports support. Its text and selected
        // state follow the green power plan type.
        baseViewModel.aiSwitchLive.observe(this) { data: AiSwitchRootEntity ->
            baseDataBinding.layoutHomeAiNext.visibility =
                if (data.isSupportFlag()) View.VISIBLE else View.GONE
            baseDataBinding.tvAiNext.text = data.greenPowerPlanTypeValue()
            baseDataBinding.tvAiNext.isSelected = data.isGreenPowerPlanType()
        }
        // The serial is read once and captured by the observer below, so later changes to
        // messageBuilder are not seen by it.
        val deviceJsonKey = messageBuilder.toString()
        val dp10 = DisplayUtil.dp2px(requireActivity(), 10f)
        // Each live JSON push rebinds readView; the last argument is true only for collectors
        // (type 3).
        baseViewModel.deviceJsonLive.observe(this) { json: String? ->
            baseDataBinding.readView.bindJsonData(
                deviceType,
                deviceJsonKey,
                json!!,
                this,
                3 == deviceType
            )
            // reportFreq is in seconds and is rounded half-up to whole minutes. For example, 90
            // becomes 2 because 1.5 rounds up, and 29 becomes 0, which hides the question icon and
            // disables the dialog.
            val reportFreq =
                AppTools.textToBigDecimal(
                    AppTools.jsonToKeyCaseValue(json, "reportFreq")
                )
            //分钟
            val freq = reportFreq.divide(BigDecimal(60), 0, BigDecimal.ROUND_HALF_UP).toInt()
            // The preformatted dataTimeStr is preferred, and the formatted numeric dataTime is the
            // fallback.
            val d1 =
                AppTools.textToBigDecimal(AppTools.jsonToKeyCaseValue(json, "dataTime"))
            val d2 = AppTools.parseDate(d1.toLong())
            val dataTime =
                AppTools.textNullValue(AppTools.jsonToKeyCaseValue(json, "dataTimeStr"), d2)
            val timeZone = AppTools.jsonToKeyCaseValue(json, "timeZone")
            // Builds "update time：<time>(<zone>)". The zone part appears only when present, and an
            // empty time leaves the whole text empty.
            val timeText = StringBuilder()
            if (!TextUtils.isEmpty(dataTime)) {
                timeText.append(getString(R.string.view_update_time))
                timeText.append("：")
                timeText.append(dataTime)
                if (!TextUtils.isEmpty(timeZone)) {
                    timeText.append("(")
                    timeText.append(timeZone)
                    timeText.append(")")
                }
            }
            val valueTimeStr = timeText.toString()
            // With text, the label is shown 30dp tall. Without text, it becomes invisible but
            // keeps a full-width 10dp height, so the layout below does not jump.
            if (!TextUtils.isEmpty(valueTimeStr)) {
                baseDataBinding.tvTime.visibility = View.VISIBLE
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    dp10 * 3
                )
                layoutParams.gravity = Gravity.CENTER
                baseDataBinding.tvTime.layoutParams = layoutParams
                baseDataBinding.tvTime.text = valueTimeStr
            } else {
                baseDataBinding.tvTime.visibility = View.INVISIBLE
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dp10
                )
                layoutParams.gravity = Gravity.CENTER
                baseDataBinding.tvTime.layoutParams = layoutParams
            }
            // The question icon is attached only when there is both a time text and an interval of
            // at least one minute; the click listener is always set, but showFreqDialog returns
            // early in the same cases.
            val drawable = resources.getDrawable(R.mipmap.icon_question_comm)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            baseDataBinding.tvTime.setCompoundDrawables(
                null,
                null,
                if (TextUtils.isEmpty(valueTimeStr) || freq <= 0) null else drawable,
                null
            )
            baseDataBinding.tvTime.setOnClickListener { view: View ->
                showFreqDialog(
                    valueTimeStr,
                    freq,
                    view
                )
            }
            // The same JSON is parsed as TimeDataBaseEntity to update the SOC panel for type 1 or
            // the charging panel for type 2. Other types only update the work-mode label.
            try {
                val socDto =
                    gsonHolder.fromJson(json, TimeDataBaseEntity::class.java)
                if (null != socDto) {
                    if (1 == deviceType) {
                        val width =
                            socDto.socFreeToHeight(DisplayUtil.dp2px(requireActivity(), 83f))
                        val layoutParams = FrameLayout.LayoutParams(
                            width,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        baseDataBinding.tvProgressHeight.layoutParams = layoutParams
                        baseDataBinding.tvProgressValue.text =
                            AppTools.textNumberValue(socDto.battSoc) + "%"
                        baseDataBinding.tvCurrentPowerLabel.text = socDto.toChargingPowerValue()
                        baseDataBinding.tvCurrentPower.text = socDto.bmsPowerText()
                        baseDataBinding.tvSocStatus.text = socDto.toChargingPowerStatusValue()
                    } else if (2 == deviceType) {
                        // Without csTotalPower, no "W" suffix is added and textNullValue supplies
                        // the placeholder.
                        var powerSum = ""
                        if (!TextUtils.isEmpty(socDto.csTotalPower)) {
                            powerSum = socDto.csTotalPower + "W"
                        }
                        baseDataBinding.tvChargingStatus.text =
                            AppTools.textNullValue(socDto.csWkStateStr)
                        baseDataBinding.tvChargingPower.text =
                            AppTools.textNullValue(powerSum)
                    }


                    //工作模式
                    val workingset = AppTools.textNull(socDto.operM)
                    // Work mode uses the "operm" enum key. tvMode is hidden when the mode is empty
                    // or the enum is missing, and also when the label maps to nothing.
                    val enumMaps =
                        DevicePackageCache.getEnumMap()
                    if (!TextUtils.isEmpty(workingset) && enumMaps.containsKey("operm")) {
                        val dto = enumMaps["operm"]
                        var valueName: CharSequence? = null
                        if (dto != null) {
                            valueName = dto.valueToShowTag(workingset)
                        }
                        baseDataBinding.tvMode.visibility =
                            if (TextUtils.isEmpty(valueName)) View.GONE else View.VISIBLE
                        baseDataBinding.tvMode.text =
                            getString(R.string.view_dev_hign_work_mode) + "：" + valueName
                        baseDataBinding.tvMode.setOnClickListener { view: View? ->
                            showHelpDialog(
                                dto,
                                view
                            )
                        }
                    } else {
                        baseDataBinding.tvMode.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
            }
        }
        // Runs after the observers are registered, so the data and AI switch results they trigger
        // reach the observers above.
        reportVisit()
        pushDeviceSn()
    }

    /**
     * Passes the device serial, the current time and a type code: "CO" for types 3 and 5, "CS" for
     * 2, "BP" for 1, and an empty code for 0 and any other type.
     */
    private fun reportVisit() {
        val reportType = StringBuffer()
        if (3 == deviceType || 5 == deviceType) {
            reportType.append("CO")
        } else if (2 == deviceType) {
            reportType.append("CS")
        } else if (1 == deviceType) {
            reportType.append("BP")
        }
        val sn = messageBuilder.toString()
        baseViewModel.loadDeviceData(sn, System.currentTimeMillis(), reportType.toString())
    }

    /**
     * The AI switch is only requested for a logged-in user; otherwise aiSwitchLive keeps its last
     * value and the guide stays as it was.
     */
    private fun pushDeviceSn() {
        val sn = messageBuilder.toString()
        val isLogin = UserSession.Companion.isLoggedIn()
        if (isLogin) {
            baseViewModel.loadAiSwitch(sn)
        }
    }

    override fun initListener() {
        // Pull-to-refresh: in offline mode the same local reloads as loadData are repeated.
        // Otherwise CommManager.delegate.refreshAll(true) is asked to refresh everything, and
        // later results arrive through the device callbacks.
        baseDataBinding.refreshLayout.setOnRefreshListener {
            if (isOfflineMode()) {
                reportVisit()
                if (0 == deviceType) {
                    val sn = messageBuilder.toString()
                    val device =
                        DevicePackageCache.getDevice(sn)
                    val deviceType = AppTools.textNullValue(device?.deviceType, "ES")
                    baseDataBinding.commEnergy
                        .refreshEnergyData(
                            "",
                            sn,
                            1,
                            deviceType,
                            false
                        )
                }
                pushDeviceSn()
            } else {
                CommManager.delegate.refreshAll(true)
            }

        }

        // 能量流动画刷新状态回调
        baseDataBinding.commEnergy.setOnTimeRefreshListener(object : CommBaseEnergyFlowView.OnTimeRefreshListener {
            // The energy view reports its own load start, end and messages, which drive the
            // loading overlay and the tip text.
            override fun onSubscribe() {
                baseDataBinding.layoutLoading.visibility = View.VISIBLE
            }

            override fun onComplete() {
                baseDataBinding.layoutLoading.visibility = View.GONE
            }

            override fun showMessage(text: String) {
                baseDataBinding.tipTv.text = text
            }
        })
        baseDataBinding.tvAiNext.setOnClickListener {
            // Opens the AI settings screen for this device serial.
            AiSettingHomeActivity.Companion.start(requireActivity(), messageBuilder.toString())
        }
    }

    override fun createInit() {
        // At most one of the inverter, SOC and charging panels is visible; types 3 and above show
        // none of them.
        baseDataBinding.layoutInv.visibility = if (0 == deviceType) View.VISIBLE else View.GONE
        baseDataBinding.layoutSoc.visibility = if (1 == deviceType) View.VISIBLE else View.GONE
        baseDataBinding.layoutCharging.visibility =
            if (2 == deviceType) View.VISIBLE else View.GONE
        // The label width is the widest of three labels measured at size 12, capped at half of the
        // window width minus 180dp. For example, a 1080px window at 3x density gives (1080 - 540)
        // * 0.5 = 270px, so a 300px label is cut to 270.
        val width = (DisplayUtil.getWindowWidth(requireActivity()) -
                DisplayUtil.dp2px(requireActivity(), 180f)) * 0.5f
        val labelWidth = DisplayUtil.measureTextWidthMax(
            12f, getString(R.string.view_device_bat_chargeStatus),
            getString(R.string.view_bat_detail_charge_power),
            getString(R.string.view_bat_detail_discharge_power)
        )
        val setWidth = if (labelWidth > width) width else labelWidth
        val layoutParams =
            LinearLayout.LayoutParams(setWidth.toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
        // Both labels share one LayoutParams object, so they always get the same width.
        baseDataBinding.tvSocLabel.layoutParams = layoutParams
        baseDataBinding.tvCurrentPowerLabel.layoutParams = layoutParams
        baseDataBinding.commEnergy
            .setOnClickAlarmLister(object : CommBaseEnergyFlowView.OnAlarmClickListener {
                override fun onAlarmClick() {
                    // The alarm click is forwarded only when the host activity is
                    // DeviceNewActivity; any other host ignores it.
                    if (activity != null && activity is DeviceNewActivity) {
                        (activity as DeviceNewActivity).showAlarm()
                    }
                }
            })
        // The panel visibility and label widths are set before the base class runs its own
        // createInit.
        super.createInit()
    }

    /**
     * Maps workM codes "0" to "8" to localized mode names, and any other value, including an empty
     * one, to "-".
     */
    private fun getWorkModeText(workModeText: String): String {
        if ("0" == workModeText) {
            return getString(R.string.view_device_on_mode)
        } else if ("1" == workModeText) {
            return getString(R.string.view_device_stand_by_mode)
        } else if ("2" == workModeText) {
            return getString(R.string.view_device_by_pass)
        } else if ("3" == workModeText) {
            return getString(R.string.view_device_hign_inverter_offile)
        } else if ("4" == workModeText) {
            return getString(R.string.view_device_fault)
        } else if ("5" == workModeText) {
            return getString(R.string.view_device_line_mode)
        } else if ("6" == workModeText) {
            return getString(R.string.view_device_hign_inverter_charge)
        } else if ("7" == workModeText) {
            return getString(R.string.view_device_runMode_workMode_gen)
        } else if ("8" == workModeText) {
            return getString(R.string.view_device_off_mode)
        }
        return "-"
    }

    companion object {
        /**
         * 创建fragment
         */
        fun create(type: Int): DeviceTimeDataFragment {
            // Sets deviceType before the fragment is attached. A fragment built any other way
            // keeps 0 and behaves as an inverter.
            val fragment = DeviceTimeDataFragment()
            fragment.deviceType = type
            return fragment
        }
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    /**
     * Only successful comm results trigger a debounced rebuild; failures leave the screen
     * unchanged.
     */
    override fun onCommResult(isSuccess: Boolean, deviceSn: String, responseMessage: String) {
        if (isSuccess) {
            scheduleRefresh()
        }
    }

    override fun getViewModelId(): Int {
        return 17
    }
}
