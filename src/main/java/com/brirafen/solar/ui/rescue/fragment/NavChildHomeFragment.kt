/*
 * Shows a home dashboard as a vertical list of cards and routes taps on those cards to filters or
 * to the work order list. NavHomeCardVM feeds two LiveData values: layoutEnableState gives the
 * list of enabled cards, and cardHome gives one NavCardHomeEntity whose figures every card reads.
 * The order is fixed: refreshLayoutEnable fetches the card list, the layoutEnableState observer
 * hands that list to the adapter and only then calls loadCardHome, and cardHome rebinds every
 * card. Taps go up from the adapter as position plus view id, and the fragment maps the card type
 * and view id to an RxBus post or an activity launch.
 */
package com.brirafen.solar.ui.rescue.fragment

import alarm.HomeNavFragment
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.module_core.base.BaseFragment
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.lamp.custom.pie.PieChartLayoutView
import com.brirafen.solar.R
import com.brirafen.solar.custom.WaveProgressView
import com.brirafen.solar.custom.pie.PieChartView
import com.brirafen.solar.databinding.FragmentChildHomeNavBinding
import com.brirafen.solar.model.entity.NavCardHomeEntity
import com.brirafen.solar.ui.rescue.activity.MainNewActivity
import com.brirafen.solar.ui.rescue.activity.WorkOrderListActivity
import com.brirafen.solar.ui.rescue.model.entity.HomeLayoutEnableRootEntity
import com.brirafen.solar.ui.rescue.vm.NavHomeCardVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.drawer.FilterDialog

/**
 * Hosts the card list; refreshLayoutEnable is called from three places (an RxBus event,
 * pull-to-refresh and the first ViewPager show), and every path ends in a card reload through the
 * layoutEnableState observer.
 */
class NavChildHomeFragment : BaseFragment<NavHomeCardVM, FragmentChildHomeNavBinding>() {

    /**
     * Kept as a Lazy so that requireActivity() runs on the first .value access in createInit, when
     * the fragment is attached, and not at construction, when it would throw.
     */
    private val adapter = lazy { NavCardAdapter(requireActivity()) }

    /**
     * Sets up the RecyclerView and subscribes to the events and LiveData that drive it;
     * initListener later sets the adapter's click listener on this same adapter instance.
     */
    override fun createInit() {
        // Listens on the tag made from this class's simple name with code 1000 and a String
        // payload; the payload is ignored, and any event only starts the same reload as
        // pull-to-refresh.
        RxBus.getInstance().toObservable(NavChildHomeFragment::class.java.simpleName, 1000, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe {
                baseViewModel.refreshLayoutEnable(false)
            }
        // Puts a 5dp gap between cards, converted to pixels for the current screen density.
        baseDataBinding.recyclerView.addItemDecoration(
            ItemSpacesDecoration(
                DisplayUtil.dp2px(
                    requireActivity(),
                    5f
                )
            )
        )
        // Returning false from canScrollVertically stops this RecyclerView from scrolling
        // vertically on its own.
        baseDataBinding.recyclerView.layoutManager = object :
            LinearLayoutManager(requireActivity()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }.apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        baseDataBinding.recyclerView.adapter = adapter.value
        // The card list is set before loadCardHome is called, so the figures always arrive for a
        // list that is already there; each new layout state also causes a fresh figures request.
        baseViewModel.layoutEnableState.observe(this) {
            adapter.value.resetData(it.enableTrue)
            baseViewModel.loadCardHome(false)
        }
        // All cards read one shared entity, so a new value is stored in the adapter and the whole
        // list is rebound.
        baseViewModel.cardHome.observe(this) {
            adapter.value.setCardData(it)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_child_home_nav

    override fun getViewModelId(): Int {
        return 39
    }

    /**
     * Wires pull-to-refresh and the card tap dispatcher; the adapter only reports which view was
     * tapped, and all navigation choices are made here.
     */
    override fun initListener() {
        // Pull-to-refresh passes false, like the RxBus event, while onViewPagerFirstShow passes
        // true; the view model decides what the flag changes.
        baseDataBinding.refreshLayout.setOnRefreshListener {
            baseViewModel.refreshLayoutEnable(false)
        }
        // position is the adapter position captured when the card was bound, and itemView is
        // always null in the calls the adapter makes.
        adapter.value.setOnClickViewListener { position, viewId, itemView ->
            if (activity is MainNewActivity) {
                // The card type at the tapped position picks the branch. Example: tapping
                // layout_fault_plant on a type-2 card posts
                // FilterDialog.ItemType.FAULT_ITEM.value() to HomeNavFragment's tag with code
                // 1000. Types 1, 3, 6 and 7 set no click listeners, so they never reach this
                // point.
                when (adapter.value.getItemViewType(position)) {
                    //电站统计
                    2 -> {
                        // Plant statistics: each of the four blocks sends its FilterDialog item
                        // type value under code 1000.
                        when (viewId) {
                            R.id.layout_online_plant -> {
                                RxBus.getInstance().post(
                                    HomeNavFragment::class.java.simpleName,
                                    1000,
                                    FilterDialog.ItemType.ONLINE_ITEM.value()
                                )
                            }

                            R.id.layout_fault_plant -> {
                                RxBus.getInstance().post(
                                    HomeNavFragment::class.java.simpleName,
                                    1000,
                                    FilterDialog.ItemType.FAULT_ITEM.value()
                                )
                            }

                            R.id.layout_offline_plant -> {
                                RxBus.getInstance().post(
                                    HomeNavFragment::class.java.simpleName,
                                    1000,
                                    FilterDialog.ItemType.OFFLINE_ITEM.value()
                                )
                            }

                            R.id.layout_none_monitored -> {
                                RxBus.getInstance().post(
                                    HomeNavFragment::class.java.simpleName,
                                    1000,
                                    FilterDialog.ItemType.NOT_MONITORED_ITEM.value()
                                )
                            }
                        }
                    }
                    //告警设备
                    4 -> {
                        // Device blocks post fixed strings under code 1001 rather than 1000, so
                        // the receiver can tell device filters from plant filters by the code.
                        when (viewId) {
                            R.id.layout_online_device -> {
                                RxBus.getInstance().post(
                                    HomeNavFragment::class.java.simpleName,
                                    1001,
                                    "ONLINE"
                                )
                            }

                            R.id.layout_fault_device -> {
                                RxBus.getInstance().post(
                                    HomeNavFragment::class.java.simpleName,
                                    1001,
                                    "FT"
                                )
                            }

                            R.id.layout_offline_device -> {
                                RxBus.getInstance().post(
                                    HomeNavFragment::class.java.simpleName,
                                    1001,
                                    "OL"
                                )
                            }

                            R.id.layout_none_monitored_device -> {
                                RxBus.getInstance().post(
                                    HomeNavFragment::class.java.simpleName,
                                    1001,
                                    "NR"
                                )
                            }
                        }

                    }
                    //工单
                    5 -> {
                        // Work order blocks open WorkOrderListActivity with the launcher's default
                        // type and a status string chosen by the tapped block: "0", "1", "2" or
                        // "3" in the order of the four blocks.
                        when (viewId) {
                            R.id.layout_processing_ing -> {
                                WorkOrderListActivity.launcher.launch(
                                    requireActivity(),
                                    WorkOrderListActivity.launcher.defaultType(),
                                    "0"
                                )
                            }

                            R.id.layout_follow -> {
                                WorkOrderListActivity.launcher.launch(
                                    requireActivity(),
                                    WorkOrderListActivity.launcher.defaultType(),
                                    "1"
                                )
                            }

                            R.id.layout_verified -> {
                                WorkOrderListActivity.launcher.launch(
                                    requireActivity(),
                                    WorkOrderListActivity.launcher.defaultType(),
                                    "2"
                                )
                            }

                            R.id.layout_evaluated -> {
                                WorkOrderListActivity.launcher.launch(
                                    requireActivity(),
                                    WorkOrderListActivity.launcher.defaultType(),
                                    "3"
                                )
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Hands BaseFragment the SmartRefreshLayout tied to this screen's refresh.
     */
    override fun onRefreshComplete(): SmartRefreshLayout? = baseDataBinding.refreshLayout

    /**
     * Only the first show of this page in the ViewPager calls refreshLayoutEnable with true.
     */
    override fun onViewPagerFirstShow() {
        baseViewModel.refreshLayoutEnable(true)
    }

    /**
     * Each list item is a HomeLayoutEnableRootEntity whose type (1 to 7) picks both the inflated
     * layout and the bind branch, while the numbers shown come from the single shared cardData and
     * not from the items.
     */
    private class NavCardAdapter(context: Context) :
        BaseRecyclerAdapter<Any?, BaseViewHolder>(context) {
        /**
         * Casts each item to HomeLayoutEnableRootEntity; a null type becomes -1, which matches no
         * branch in onCreateVH or onBindVH and so gets an empty View with nothing bound.
         */
        override fun getItemViewType(i: Int): Int {
            val item = getItem(i) as HomeLayoutEnableRootEntity
            return item.type ?: -1
        }

        /**
         * Null until the first cardHome value arrives; until then every field read with an elvis
         * fallback shows "0".
         */
        private var cardData: NavCardHomeEntity? = null
        /**
         * notifyDataSetChanged is used rather than a per-item change because every card, whatever
         * its position, reads this one object.
         */
        fun setCardData(cardHomeEntity: NavCardHomeEntity) {
            this.cardData = cardHomeEntity
            notifyDataSetChanged()
        }

        /**
         * Fills the card for its view type from cardData and the item's label, and for types 2, 4
         * and 5 sets click listeners that report the bind-time position i and the tapped view id.
         */
        override fun onBindVH(holder: BaseViewHolder, i: Int) {
            val itemViewType = getItemViewType(i)
            val item: HomeLayoutEnableRootEntity? = getItem(i) as HomeLayoutEnableRootEntity?
            if (1 == itemViewType) {
                //发电功率
                holder?.getView<TextView>(R.id.tv_title)?.text = item?.label()
                // A missing power rate falls back to "0", so the wave view gets 0f instead of
                // failing on null.
                val proBigDecimal = AppTools.textToBigDecimal(cardData?.pvPowerRate ?: "0")
                holder?.getView<WaveProgressView>(R.id.wave_progress)
                    ?.setProgressNum(proBigDecimal.toFloat(), 5000)
                // The percentage text is set only when pvPowerRate is non-null; otherwise the view
                // keeps whatever text it already had.
                holder?.getView<TextView>(R.id.tv_progress)?.apply {
                    cardData?.pvPowerRate?.let {
                        text = AppTools.textNull(it)
                    }
                }
                // The generation value is always followed by a fixed "W" unit, while capacity uses
                // the unit from the data with "KWp" as the fallback.
                holder?.getView<TextView>(R.id.tv_generation)?.text =
                    AppTools.textNumberValue(cardData?.pvTotalPower ?: "0")
                holder?.getView<TextView>(R.id.tv_generation_unit)?.text = "W"
                //装机容量
                holder?.getView<TextView>(R.id.tv_capacity)?.text =
                    AppTools.textNumberValue(cardData?.ratedPower ?: "0")
                holder?.getView<TextView>(R.id.tv_capacity_unit)?.text =
                    AppTools.textNullValue(cardData?.ratedPowerUnit ?: "KWp")
            } else if (2 == itemViewType) {
                //电站统计
                holder?.getView<TextView>(R.id.tv_title)?.text = item?.label()
                // Each count is parsed to a BigDecimal with "0" for a missing field; the same
                // value feeds both the pie slice and the matching text below it.
                val onlinePlantCount = AppTools.textToBigDecimal(cardData?.nplantCount ?: "0")
                val faultPlantCount = AppTools.textToBigDecimal(cardData?.eplantCount ?: "0")
                val offlinePlantCount = AppTools.textToBigDecimal(cardData?.oplantCount ?: "0")
                val notMonitoredPlantCount =
                    AppTools.textToBigDecimal(cardData?.mplantCount ?: "0")
                // Four slices, each a label, an Int count and an ARGB colour string. toInt() drops
                // any fraction, so a count of "3.7" makes a slice of 3 while the text below shows
                // 3.7.
                val plantTypes = listOf(
                    PieChartView.ItemType(
                        "在线",
                        onlinePlantCount.toInt(),
                        "#FF88CC58"
                    ),
                    PieChartView.ItemType(
                        "故障",
                        faultPlantCount.toInt(),
                        "#FFFF8A33"
                    ),
                    PieChartView.ItemType(
                        "离线",
                        offlinePlantCount.toInt(),
                        "#FF999999"
                    ), PieChartView.ItemType("未监控", notMonitoredPlantCount.toInt(), "#FF27AEEC")
                )
                // The centre of the pie shows the title string and the total plantCount from the
                // data, which is read directly and not summed from the four slices.
                holder?.getView<PieChartLayoutView>(R.id.pie_chart_view)?.apply {
                    setContent(
                        this@NavCardAdapter.context.getString(R.string.view_home_plant_title),
                        AppTools.textNumberValue(cardData?.plantCount ?: "0")
                    )
                    addItemTypes(
                        plantTypes
                    )
                }
                // toPlainString prints without exponent notation; for example a BigDecimal of 1E+3
                // shows as "1000", not "1E+3".
                holder?.getView<TextView>(R.id.tv_plant_online_count)?.text =
                    onlinePlantCount.toPlainString()

                holder?.getView<TextView>(R.id.tv_plant_fault_count)?.text =
                    faultPlantCount.toPlainString()
                holder?.getView<TextView>(R.id.tv_plant_offline_count)?.text =
                    offlinePlantCount.toPlainString()
                holder?.getView<TextView>(R.id.tv_plant_none_count)?.text =
                    notMonitoredPlantCount.toPlainString()
                // Listeners are set again on every bind, so they always report the position this
                // holder was last bound to.
                holder?.getView<RelativeLayout>(R.id.layout_online_plant)?.setOnClickListener {
                    onClickViewListener?.onClickView(
                        i,
                        R.id.layout_online_plant,
                        null
                    )
                }
                holder?.getView<RelativeLayout>(R.id.layout_fault_plant)?.setOnClickListener {
                    onClickViewListener?.onClickView(
                        i,
                        R.id.layout_fault_plant,
                        null
                    )
                }
                holder?.getView<RelativeLayout>(R.id.layout_offline_plant)?.setOnClickListener {
                    onClickViewListener?.onClickView(
                        i,
                        R.id.layout_offline_plant,
                        null
                    )
                }
                holder?.getView<RelativeLayout>(R.id.layout_none_monitored)?.setOnClickListener {
                    onClickViewListener?.onClickView(
                        i,
                        R.id.layout_none_monitored,
                        null
                    )
                }

            } else if (3 == itemViewType) {
                //设备统计
                holder?.getView<TextView>(R.id.tv_title)?.text = item?.label()
                // Device statistics shows only three formatted counts, with no chart and no click
                // handling.
                holder?.getView<TextView>(R.id.tv_inv_count)?.text =
                    AppTools.textNumberValue(cardData?.invCount ?: "0")
                holder?.getView<TextView>(R.id.tv_batty_count)?.text =
                    AppTools.textNumberValue(cardData?.bpCount ?: "0")
                holder?.getView<TextView>(R.id.tv_co_count)?.text =
                    AppTools.textNumberValue(cardData?.coCount ?: "0")
            } else if (4 == itemViewType) {
                //告警设备
                holder?.getView<TextView>(R.id.tv_title)?.text = item?.label()
                // Same pattern as the plant card, using the four device count fields for the
                // slices.
                val onlineDeviceCount =
                    AppTools.textToBigDecimal(cardData?.onlineDeviceCount ?: "0")
                val faultDeviceCount =
                    AppTools.textToBigDecimal(cardData?.faultDeviceCount ?: "0")
                val offlineDeviceCount =
                    AppTools.textToBigDecimal(cardData?.offDeviceCount ?: "0")
                val notMonitoredDeviceCount =
                    AppTools.textToBigDecimal(cardData?.nrDeviceCount ?: "0")
                val deviceType = listOf(
                    PieChartView.ItemType(
                        "在线",
                        onlineDeviceCount.toInt(),
                        "#FF88CC58"
                    ),
                    PieChartView.ItemType(
                        "故障",
                        faultDeviceCount.toInt(),
                        "#FFFF8A33"
                    ),
                    PieChartView.ItemType(
                        "离线",
                        offlineDeviceCount.toInt(),
                        "#FF999999"
                    ), PieChartView.ItemType(
                        "未监控",
                        notMonitoredDeviceCount.toInt(),
                        "#FF27AEEC"
                    )
                )
                // The centre total comes from deviceCount in the data, independent of the four
                // slice values.
                holder?.getView<PieChartLayoutView>(R.id.pie_chart_view)?.apply {
                    setContent(
                        this@NavCardAdapter.context.getString(R.string.view_nav_device_title),
                        AppTools.textNumberValue(cardData?.deviceCount ?: "0")
                    )
                    addItemTypes(deviceType)
                }
                // These texts pass the raw fields with no "0" fallback, so a null field is left to
                // textNumberValue to handle, unlike the pie values above.
                holder?.getView<TextView>(R.id.tv_onlineDeviceCount)?.text =
                    AppTools.textNumberValue(cardData?.onlineDeviceCount)
                holder?.getView<TextView>(R.id.tv_faultDeviceCount)?.text =
                    AppTools.textNumberValue(cardData?.faultDeviceCount)
                holder?.getView<TextView>(R.id.tv_offDeviceCount)?.text =
                    AppTools.textNumberValue(cardData?.offDeviceCount)
                holder?.getView<TextView>(R.id.tv_nrDeviceCount)?.text =
                    AppTools.textNumberValue(cardData?.nrDeviceCount)
                // The four device blocks are found as plain ViewGroups and report their own ids to
                // the fragment's dispatcher.
                holder?.getView<ViewGroup>(R.id.layout_online_device)?.setOnClickListener {
                    onClickViewListener?.onClickView(
                        i,
                        R.id.layout_online_device,
                        null
                    )
                }
                holder?.getView<ViewGroup>(R.id.layout_fault_device)?.setOnClickListener {
                    onClickViewListener?.onClickView(
                        i,
                        R.id.layout_fault_device,
                        null
                    )
                }
                holder?.getView<ViewGroup>(R.id.layout_offline_device)?.setOnClickListener {
                    onClickViewListener?.onClickView(
                        i,
                        R.id.layout_offline_device,
                        null
                    )
                }
                holder?.getView<ViewGroup>(R.id.layout_none_monitored_device)?.setOnClickListener {
                    onClickViewListener?.onClickView(
                        i,
                        R.id.layout_none_monitored_device,
                        null
                    )
                }
            } else if (5 == itemViewType) {
                //工单统计
                holder?.getView<TextView>(R.id.tv_title)?.text = item?.label()
                // Work order counts are parsed the same way; their slice order (pending,
                // following, to verify, to evaluate) matches the "0" to "3" status strings the
                // fragment sends.
                val workOrderUnCount =
                    AppTools.textToBigDecimal(cardData?.workOrderUnCount ?: "0")
                val workOrderInFollowCount =
                    AppTools.textToBigDecimal(cardData?.workOrderInFollowCount ?: "0")
                val workOrderUnValidateCount =
                    AppTools.textToBigDecimal(cardData?.workOrderUnValidateCount ?: "0")
                val workOrderWaitedEvaluatedCount =
                    AppTools.textToBigDecimal(cardData?.workOrderWaitedEvaluatedCount ?: "0")
                val orderTypes = listOf(
                    PieChartView.ItemType(
                        "未处理",
                        workOrderUnCount.toInt(),
                        "#FFEC0000"
                    ),
                    PieChartView.ItemType(
                        "跟进中",
                        workOrderInFollowCount.toInt(),
                        "#FF88CC58"
                    ),
                    PieChartView.ItemType(
                        "待验证",
                        workOrderUnValidateCount.toInt(),
                        "#FF689DFE"
                    ),
                    PieChartView.ItemType(
                        "待评价",
                        workOrderWaitedEvaluatedCount.toInt(),
                        "#FFFF8A33"
                    )
                )
                // The centre value is workOrderNoDownCount from the data, not the sum of the four
                // slices.
                holder?.getView<PieChartLayoutView>(R.id.pie_chart_view)?.apply {
                    setContent(
                        this@NavCardAdapter.context.getString(R.string.view_home_order_title),
                        AppTools.textNumberValue(
                            cardData?.workOrderNoDownCount ?: "0"
                        )
                    )
                    addItemTypes(orderTypes)
                }
                // As on the device card, the detail texts format the raw fields without a "0"
                // fallback.
                holder?.getView<TextView>(R.id.tv_workOrderUnCount)?.text =
                    AppTools.textNumberValue(cardData?.workOrderUnCount)
                holder?.getView<TextView>(R.id.tv_workOrderInFollowCount)?.text =
                    AppTools.textNumberValue(cardData?.workOrderInFollowCount)
                holder?.getView<TextView>(R.id.tv_workOrderUnValidateCount)?.text =
                    AppTools.textNumberValue(cardData?.workOrderUnValidateCount)
                holder?.getView<TextView>(R.id.tv_workOrderWaitedEvaluatedCount)?.text =
                    AppTools.textNumberValue(cardData?.workOrderWaitedEvaluatedCount)
                // Each of the four work order blocks reports its id; the fragment turns that id
                // into a status string for WorkOrderListActivity.
                holder?.getView<LinearLayout>(R.id.layout_processing_ing)?.setOnClickListener {
                    onClickViewListener?.onClickView(
                        i, R.id.layout_processing_ing, null
                    )
                }
                holder?.getView<LinearLayout>(R.id.layout_follow)?.setOnClickListener {
                    onClickViewListener?.onClickView(
                        i, R.id.layout_follow, null
                    )
                }
                holder?.getView<LinearLayout>(R.id.layout_verified)?.setOnClickListener {
                    onClickViewListener?.onClickView(
                        i, R.id.layout_verified, null
                    )
                }
                holder?.getView<LinearLayout>(R.id.layout_evaluated)?.setOnClickListener {
                    onClickViewListener?.onClickView(
                        i, R.id.layout_evaluated, null
                    )
                }
            } else if (6 == itemViewType) {
                //减排
                holder?.getView<TextView>(R.id.tv_title)?.text = item?.label()
                // Emission reduction shows each value with its unit from the data; units go
                // through textNull with no fallback of their own.
                holder?.getView<TextView>(R.id.tv_del_deforestation)?.text =
                    AppTools.textNumberValue(cardData?.totalReduceDeforestation ?: "0")
                holder?.getView<TextView>(R.id.tv_del_deforestation_unit)?.text =
                    AppTools.textNull(cardData?.totalReduceDeforestationUnit)
                holder?.getView<TextView>(R.id.tv_del_emissions)?.text =
                    AppTools.textNumberValue(cardData?.totalCo2Less ?: "0")
                holder?.getView<TextView>(R.id.tv_del_emissions_unit)?.text =
                    AppTools.textNull(cardData?.totalCo2LessUnit)
                // The coal value is formatted with textNullValue, unlike the two values above,
                // which use textNumberValue.
                holder?.getView<TextView>(R.id.tv_del_coal)?.text =
                    AppTools.textNullValue(cardData?.totalSpareCoal ?: "0")
                holder?.getView<TextView>(R.id.tv_del_coal_unit)?.text =
                    AppTools.textNull(cardData?.totalSpareCoalUnit)
            } else if (7 == itemViewType) {
                //电量统计
                holder?.getView<TextView>(R.id.tv_title)?.text = item?.label()
                // Energy statistics shows today, month, year and total values, each with its own
                // unit field from the data.
                holder?.getView<TextView>(R.id.tv_today_power)?.text =
                    AppTools.textNumberValue(cardData?.todayPv ?: "0")
                holder?.getView<TextView>(R.id.tv_today_power_unit)?.text =
                    AppTools.textNull(cardData?.todayPvUnit ?: "")
                holder?.getView<TextView>(R.id.tv_month_power)?.text =
                    AppTools.textNumberValue(cardData?.monthPv ?: "0")
                holder?.getView<TextView>(R.id.tv_month_power_unit)?.text =
                    AppTools.textNull(cardData?.monthPvUnit ?: "")
                holder?.getView<TextView>(R.id.tv_year_power)?.text =
                    AppTools.textNumberValue(cardData?.yearPv ?: "0")
                holder?.getView<TextView>(R.id.tv_year_power_unit)?.text =
                    AppTools.textNull(cardData?.yearPvUnit ?: "")
                holder?.getView<TextView>(R.id.tv_count_power)?.text =
                    AppTools.textNumberValue(cardData?.accPv ?: "0")
                holder?.getView<TextView>(R.id.tv_count_power_unit)?.text =
                    AppTools.textNull(cardData?.accPvUnit ?: "")
            }
        }

        /**
         * Inflates the layout for the view type with attachToRoot false, so the RecyclerView
         * attaches the view itself while the parent still gives it its layout params.
         */
        override fun onCreateVH(group: ViewGroup, i: Int): BaseViewHolder {
            // Types 1 to 7 each have their own layout; any other type, including -1 from a null
            // item type, gets a bare View that onBindVH never fills.
            return when (i) {
                //发电
                1 -> BaseViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_nav_generation,
                        group,
                        false
                    )
                )
                //电站统计
                2 -> BaseViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_nav_plant,
                        group,
                        false
                    )
                )
                //设备统计
                3 -> BaseViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_nav_device,
                        group,
                        false
                    )
                )
                //告警设备
                4 -> BaseViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_nav_inv,
                        group,
                        false
                    )
                )
                //工单统计
                5 -> BaseViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.layout_nav_work, group, false)
                )
                //减排统计
                6 -> BaseViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_nav_protection,
                        group,
                        false
                    )
                )
                //电量统计
                7 -> BaseViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_nav_generation_count,
                        group,
                        false
                    )
                )

                else -> BaseViewHolder(View(context))
            }
        }
    }
}
