/*
 * Shows one solar plant's overview: a header with location, update time and climate, an energy
 * flow view, and a list of summary cards. createInit wires the observers and triggers the first
 * load; loadPlantData asks PlantEditVM for layouts, climate and plant detail using the plant id
 * from the host activity's intent. Results come back through three LiveData observers, and
 * bindPlant then calls updateHeader. updateHeader reads the cached current plant from
 * PlantRootCache, not the entity just bound. textBuffer holds the device selection; the device
 * dialog callbacks write it and updateHeader reads it, so a choice survives header refreshes until
 * it is cancelled or replaced.
 */
package com.brirafen.solar.ui.rescue.fragment.plant

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.PlantRootCache
import app.dialog.EnergyDeviceDialog
import com.android.module_core.base.BaseFragment
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.dialog.ChooseItemDialog
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ImageUtils
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.FragmentPlantOverviewBinding
import com.brirafen.solar.model.entity.DeviceListMapEntity
import com.brirafen.solar.model.entity.PlantRootEntity
import com.brirafen.solar.ui.rescue.activity.PlantBuildEditActivity
import com.brirafen.solar.ui.rescue.activity.PlantDetailActivity
import com.brirafen.solar.ui.rescue.custom.energy.CommBaseEnergyFlowView
import com.brirafen.solar.ui.rescue.fragment.dialog.CommEnergyDialogFragment
import com.brirafen.solar.ui.rescue.model.entity.HomeLayoutEnableRootEntity
import com.brirafen.solar.ui.rescue.vm.PlantEditVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Needs a host activity that started it with EXTRA_PLANT_ID; alarm clicks only do something when
 * that host is PlantDetailActivity.
 */
class PlantOverviewFragment : BaseFragment<PlantEditVM, FragmentPlantOverviewBinding>() {
    // Serial number of the device chosen in the device dialog
    private val textBuffer: StringBuffer by lazy {
        StringBuffer()
    }
    /**
     * Lazy because it needs requireActivity(), so it must not be touched before the fragment is
     * attached; createInit and updateHeader are the first users.
     */
    private val adapter: PlantOverviewAdapter by lazy {
        PlantOverviewAdapter(requireActivity())
    }

    override fun createInit() {
        // Any String posted under PlantDetailActivity's simple name triggers a full reload and the
        // payload is ignored; binding to this fragment's lifecycle disposes the subscription when
        // the fragment goes away.
        RxBus.getInstance().toObservable(PlantDetailActivity::class.java.simpleName, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe {
                loadPlantData()
            }
        // The energy view only reports the alarm click; showing the alarms is delegated to the
        // host activity, and with any other host the click is ignored.
        baseDataBinding.commEnergy.setOnClickAlarmLister(object : CommBaseEnergyFlowView.OnAlarmClickListener {
            override fun onAlarmClick() {
                if (activity is PlantDetailActivity) {
                    val ac = activity as PlantDetailActivity
                    ac.showAlarms()
                }
            }
        })

        // Each new plant detail result rebinds the time, location and device-check controls.
        baseViewModel.plantData.observe(this) {
            bindPlant(it)
        }
        val dp5 = DisplayUtil.dp2px(requireActivity(), 5.0f)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(dp5))
        // Vertical scrolling of the card list is turned off in the layout manager itself.
        val layoutManager = object : LinearLayoutManager(requireActivity()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager = layoutManager
        baseDataBinding.recyclerView.adapter = adapter
        // The item list replaces the adapter contents wholesale; each item's type chooses which
        // card layout onCreateVH inflates.
        baseViewModel.listData.observe(this) {
            adapter.resetData(it)
        }
        baseViewModel.climateData.observe(this) {
            ImageUtils.GlideEngine.createGlideEngine().loadUrl(
                activity,
                baseDataBinding.ivImg,
                ImageView.ScaleType.FIT_CENTER,
                it.imgUrl
            )
            val builder = StringBuilder()
            // The sunrise/sunset line is built only when both values are present, e.g. "06:10" and
            // "18:40" give the label, a space, then "06:10-18:40"; otherwise an empty string goes
            // to textNullValue.
            if (!TextUtils.isEmpty(it.sunrise) && !TextUtils.isEmpty(it.sunset)) {
                builder.append(getString(R.string.view_plant_sunset))
                builder.append(" ")
                builder.append(it.sunrise)
                builder.append("-")
                builder.append(it.sunset)
            }
            baseDataBinding.tvSunset.text = AppTools.textNullValue(builder.toString())
            baseDataBinding.tvTemperature.text = AppTools.textNullValue(it.temperature)
            baseDataBinding.tvTemperatureUnit.text = AppTools.textNull(it.temperatureUnit)
        }
        // Showing the cached plant first fills the header and cards before the network results
        // arrive; loadPlantData then fetches fresh data.
        updateHeader()
        loadPlantData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_plant_overview
    }

    override fun initListener() {
        // Pulling the refresh layout reloads the plant data
        baseDataBinding.refreshLayout.setOnRefreshListener {
            loadPlantData()
        }
        // The dialog fragment is added to childFragmentManager so it is tied to this fragment;
        // commitAllowingStateLoss avoids an exception if the state was already saved, but that add
        // is then not restored.
        baseDataBinding.commEnergy.setOnClickCommEnergyLister(object :
            CommEnergyDialogFragment.ResultCallback {
            override fun onFragmentReady(commEnergyFragment: CommEnergyDialogFragment) {
                childFragmentManager.beginTransaction()
                    .add(commEnergyFragment, "AA")
                    .commitAllowingStateLoss()
            }
        })
    }

    /**
     * Hands the refresh layout to BaseFragment so it can end the pull-to-refresh animation.
     */
    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    override fun getViewModelId(): Int {
        return 55
    }

    private fun loadPlantData() {
        // The id can be null when the fragment is detached or the extra is missing, and it is
        // passed to the view model unchanged; the three loads are independent, and each reports
        // through its own LiveData.
        val plantId = activity?.intent?.getStringExtra(PlantBuildEditActivity.EXTRA_PLANT_ID)
        baseViewModel.loadEnabledLayouts(plantId)
        baseViewModel.loadClimate(plantId)
        baseViewModel.loadPlantDetail(plantId)
    }

    private fun updateHeader() {
        // When no plant is cached, the location shows textNullValue(null), the adapter gets a null
        // entity so every card falls back to its "0" or default unit, and the device count sent is
        // 0.
        val currentPlant = PlantRootCache.instance.getCurrentPlant()
        baseDataBinding.tvLocation.text = AppTools.textNullValue(currentPlant?.plantLocation)
        adapter.setEntity(currentPlant)
        val onGrid = AppTools.textNull(currentPlant?.onGridType)
        // Passes false as the last argument, whereas the device dialog callbacks pass true after a
        // user choice.
        baseDataBinding.commEnergy.refreshEnergyData(
            currentPlant?.plantId,
            textBuffer.toString(),
            currentPlant?.toInvCheckDeviceList()?.size ?: 0,
            onGrid,
            false
        )
    }

    /**
     * The plant id, grid type and device list are captured here for the click listeners, so each
     * new plant result replaces what those dialogs will use.
     */
    private fun bindPlant(it: PlantRootEntity) {
        val plantId = it.plantId
        val onGridType = it.onGridType
        val deviceList = it.toInvCheckDeviceList()
        val computeMsgType = deviceList.size
        // The device count doubles as the computeMsgType argument to refreshEnergyData; with no
        // devices the selector button is hidden.
        baseDataBinding.tvCheck.visibility = if (deviceList.isEmpty()) View.GONE else View.VISIBLE
        baseDataBinding.tvCheck.setOnClickListener { onDeviceCheck(deviceList, plantId, computeMsgType, onGridType) }
        val sb1 = StringBuffer()
        if (!TextUtils.isEmpty(it.modifyTimeStr)) {
            sb1.append(it.modifyTimeStr)
        }
        if (!TextUtils.isEmpty(it.timeZone)) {
            // Full-width parentheses wrap the time zone, so time T and zone Z give "T（Z）"; when
            // both are empty, only the label and colon are shown.
            sb1.append("（${it.timeZone}）")
        }
        baseDataBinding.tvTime.text = "${getString(R.string.view_update_time)}：${sb1}"
        val latitude = it.latitude
        val longitude = it.longitude
        // Coordinates are captured at bind time; tapping the location opens a navigation chooser
        // for them.
        baseDataBinding.tvLocation.setOnClickListener {
            ChooseItemDialog.Builder<String>(requireActivity()).showLocationNavigation(latitude, longitude)
        }
        updateHeader()
    }

    /**
     * Opens the device picker; both outcomes rewrite textBuffer and refresh the energy view for
     * the same plant.
     */
    private fun onDeviceCheck(deviceList: List<DeviceListMapEntity>, plantId: String, computeMsgType: Int, onGridType: String) {
        EnergyDeviceDialog.EnergyDeviceDialogBuilder(activity)
            .addDevices(deviceList)
            .setListener(object : EnergyDeviceDialog.EnergyDeviceListener {
                override fun onCancel() {
                    // Cancelling clears the selection and the button label, so the energy view
                    // refreshes with an empty serial.
                    textBuffer.setLength(0)
                    baseDataBinding.tvCheck.text = ""
                    baseDataBinding.commEnergy.refreshEnergyData(
                        plantId,
                        textBuffer.toString(),
                        computeMsgType,
                        onGridType,
                        true
                    )
                }

                // The device is taken from deviceList by position rather than from the item
                // argument. If its serial is empty, the buffer stays empty and the button label is
                // left unchanged, so the refresh behaves as if no device was chosen.
                override fun onDeviceSelected(position: Int, item: DeviceListMapEntity?, dialog: DialogInterface?) {
                    dialog?.dismiss()
                    textBuffer.setLength(0)
                    val entity = deviceList[position]
                    val sn = AppTools.textNull(entity.deviceSn)
                    if (!TextUtils.isEmpty(sn)) {
                        textBuffer.append(sn)
                        baseDataBinding.tvCheck.text = entity.label()
                    }
                    baseDataBinding.commEnergy.refreshEnergyData(
                        plantId,
                        textBuffer.toString(),
                        computeMsgType,
                        onGridType,
                        true
                    )
                }
            })
            .show()
    }

    /**
     * Renders three card kinds keyed by each item's type: 1 is generation, 2 is income and 3 is
     * environmental savings; any other type gets a blank view. The plant whose figures fill the
     * cards is set separately from the item list.
     */
    class PlantOverviewAdapter(context: Context) : BaseRecyclerAdapter<HomeLayoutEnableRootEntity, BaseViewHolder>(context) {
        private var entity: PlantRootEntity? = null
        /**
         * Rebinds every card because every card reads its values from this entity.
         */
        fun setEntity(it: PlantRootEntity?) {
            entity = it
            notifyDataSetChanged()
        }

        /**
         * One-button reminder explaining the income figures; the centre button only dismisses it.
         */
        private fun showEarnTip() {
            CommAlertDialog.Builder(context)
                .setTitle(R.string.view_wifi_config_reminder)
                .setMessage(R.string.view_plant_earn_tip)
                .setCenterButton(R.string.view_button_i_see) { dialog, which ->
                    dismissDialog(dialog, which)
                }
                .show()
        }

        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        override fun getItemViewType(position: Int): Int {
            val item = getItem(position) as HomeLayoutEnableRootEntity
            // A null type maps to -1, which onCreateVH turns into a blank view and onBindVH leaves
            // untouched.
            return item.type ?: -1
        }

        override fun onBindVH(holder: BaseViewHolder, position: Int) {
            val itemViewType = getItemViewType(position)
            val item = getItem(position) as HomeLayoutEnableRootEntity?
            if (3 == itemViewType) {
                holder?.getView<TextView>(R.id.tv_del_deforestation)?.text =
                    AppTools.textNumberValue(entity?.totalReduceDeforestation ?: "0")
                holder?.getView<TextView>(R.id.tv_del_deforestation_unit)?.text =
                    AppTools.textNull(entity?.totalReduceDeforestationUnit)
                holder?.getView<TextView>(R.id.tv_del_emissions)?.text =
                    AppTools.textNumberValue(entity?.totalCo2Less ?: "0")
                holder?.getView<TextView>(R.id.tv_del_emissions_unit)?.text =
                    AppTools.textNull(entity?.totalCo2LessUnit)
                holder?.getView<TextView>(R.id.tv_del_coal)?.text =
                    AppTools.textNullValue(entity?.totalSpareCoal ?: "0")
                holder?.getView<TextView>(R.id.tv_del_coal_unit)?.text =
                    AppTools.textNull(entity?.totalSpareCoalUnit)
            } else if (2 == itemViewType) {
                holder?.getView<TextView>(R.id.tv_title)?.text = item?.label()
                holder?.getView<TextView>(R.id.tv_label1)?.text =
                    context.getString(R.string.view_plant_income_content)
                holder?.getView<TextView>(R.id.tv_value1)?.text =
                    AppTools.textNullZero(entity?.pvTodayIncome ?: "0")
                holder?.getView<TextView>(R.id.tv_unit1)?.text =
                    AppTools.textNullValue(entity?.revenueUnit ?: "$")
                holder?.getView<TextView>(R.id.tv_label2)?.text =
                    context.getString(R.string.view_plant_detail_earn_month)
                holder?.getView<TextView>(R.id.tv_value2)?.text =
                    AppTools.textNullZero(entity?.monthPvIncome ?: "0")
                holder?.getView<TextView>(R.id.tv_unit2)?.text =
                    AppTools.textNullValue(entity?.revenueUnit ?: "$")
                holder?.getView<TextView>(R.id.tv_label3)?.text =
                    context.getString(R.string.view_plant_detail_earn_year)
                holder?.getView<TextView>(R.id.tv_value3)?.text =
                    AppTools.textNullZero(entity?.yearPvIncome ?: "0")
                holder?.getView<TextView>(R.id.tv_unit3)?.text =
                    AppTools.textNullValue(entity?.revenueUnit ?: "$")
                holder?.getView<TextView>(R.id.tv_label4)?.text =
                    context.getString(R.string.view_plant_detail_earn_total)
                holder?.getView<TextView>(R.id.tv_value4)?.text =
                    AppTools.textNullZero(entity?.accPvIncome ?: "0")
                holder?.getView<TextView>(R.id.tv_unit4)?.text =
                    AppTools.textNullValue(entity?.revenueUnit ?: "$")
            } else if (1 == itemViewType) {
                holder?.getView<TextView>(R.id.tv_title)?.text = item?.label()
                holder?.getView<TextView>(R.id.tv_label1)?.text =
                    context.getString(R.string.view_device_detail_daily_power_generation)
                holder?.getView<TextView>(R.id.tv_value1)?.text =
                    AppTools.textNumberValue(entity?.todayPv ?: "0")
                holder?.getView<TextView>(R.id.tv_unit1)?.text =
                    AppTools.textNullValue(entity?.todayPvUnit ?: "kWh")

                holder?.getView<TextView>(R.id.tv_label2)?.text =
                    context.getString(R.string.view_device_detail_month_power_generation)
                holder?.getView<TextView>(R.id.tv_value2)?.text =
                    AppTools.textNullZero(entity?.monthPv ?: "0")
                holder?.getView<TextView>(R.id.tv_unit2)?.text =
                    AppTools.textNullValue(entity?.monthPvUnit ?: "kWh")

                holder?.getView<TextView>(R.id.tv_label3)?.text =
                    context.getString(R.string.view_device_detail_year_power_generation)
                holder?.getView<TextView>(R.id.tv_value3)?.text =
                    AppTools.textNullZero(entity?.yearPv ?: "0")
                holder?.getView<TextView>(R.id.tv_unit3)?.text =
                    AppTools.textNullValue(entity?.yearPvUnit ?: "kWh")

                holder?.getView<TextView>(R.id.tv_label4)?.text =
                    context.getString(R.string.view_device_detail_daily_total_power_generation)
                holder?.getView<TextView>(R.id.tv_value4)?.text =
                    AppTools.textNullZero(entity?.accPv ?: "0")
                holder?.getView<TextView>(R.id.tv_unit4)?.text =
                    AppTools.textNullValue(entity?.accPvUnit ?: "kWh")
            }
        }

        override fun onCreateVH(group: ViewGroup, viewType: Int): BaseViewHolder {
            if (3 == viewType) {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.layout_nav_protection, group, false)
                return BaseViewHolder(inflate)
            } else if (2 == viewType) {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.layout_plant_bottom_option, group, false)
                // setCompoundDrawables draws nothing unless bounds are set, so the icon gets its
                // intrinsic size; the click listener is attached once here and stays with the
                // recycled holder.
                val drawable = context.resources.getDrawable(R.mipmap.icon_question_comm)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val tvTitle = inflate.findViewById<TextView>(R.id.tv_title)
                tvTitle.setCompoundDrawables(null, null, drawable, null)
                tvTitle.setOnClickListener {
                    showEarnTip()
                }
                return BaseViewHolder(inflate)
            } else if (1 == viewType) {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.layout_plant_bottom_option, group, false)
                return BaseViewHolder(inflate)
            }
            // Blank fallback for unknown types, so nothing is inflated or bound for them.
            return BaseViewHolder(View(context))
        }
    }
}
