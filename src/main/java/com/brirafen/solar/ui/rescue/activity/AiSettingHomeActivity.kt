/*
 * One device's AI dispatch settings are shown and edited through the shared AiPlanCache. The
 * loaded entity is pushed into the cache under the device serial, showHome paints the switches and
 * plan lists from the cache, and the switch listeners write changes straight back into it.
 * showHome runs again on every resume, so changes made to the cache while another page was in
 * front appear here. Execute turns the cached settings into request parameters for
 * AiSettingVM.saveSettings, and onDestroy pops this device's entry to pair with the push.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AiModeDialog
import app.permission.AiPlanCache
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityAiSettingHomeBinding
import com.brirafen.solar.model.entity.AiHomeRootEntity
import com.brirafen.solar.model.entity.NormalPlanEntity
import com.brirafen.solar.ui.rescue.vm.AiSettingVM
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.TreeMap

/**
 * AI smart dispatch of one device: AI control, self-consumption helper and zero feed-in switches,
 * the AI plan and the normal plan; the price, dispatch value and income pages. The settings are
 * held in AiPlanCache while the pages edit them, and "execute" sends them (AiSettingVM.saveSettings).
 */
class AiSettingHomeActivity : BaseActivity<AiSettingVM, ActivityAiSettingHomeBinding>() {

    companion object {
        private const val DEVICE_SN_KEY = "deviceSn"

        fun start(context: Context, deviceSn: String) {
            context.startActivity(Intent(context, AiSettingHomeActivity::class.java).putExtra(DEVICE_SN_KEY, deviceSn))
        }
    }

    /**
     * textNull-wrapped serial from the intent; it keys both the cache push and the pop in
     * onDestroy.
     */
    private val deviceSn: String by lazy { AppTools.textNull(intent.getStringExtra(DEVICE_SN_KEY)) }
    /**
     * Two adapters of the same type: this one holds the AI plan rows, the next the normal plan
     * rows.
     */
    private val aiPlanAdapter: PlanAdapter by lazy { PlanAdapter(this) }
    private val normalPlanAdapter: PlanAdapter by lazy { PlanAdapter(this) }

    override fun getLayoutId(): Int = R.layout.activity_ai_setting_home

    override fun getViewModelId(): Int = 3

    override fun createInit() {
        setTvTitle(R.string.view_dispatch_mode_AI)
        listOf(baseDataBinding.recyclerAiView, baseDataBinding.recyclerEditView, baseDataBinding.recyclerNoEditView).forEach {
            it.layoutManager = LinearLayoutManager(this)
        }
        baseDataBinding.recyclerAiView.adapter = aiPlanAdapter
        // A null entity still calls showHome, which then draws whatever the cache holds, or
        // returns if it holds nothing.
        baseViewModel.homeData.observe(this) { entity ->
            if (entity != null) {
                AiPlanCache.pushEntity(deviceSn, entity)
            }
            showHome()
        }
        baseViewModel.loadHome(deviceSn)
    }

    override fun onResume() {
        super.onResume()
        // the value page edits the cached settings
        showHome()
    }

    private fun showHome() {
        // Reads the cache rather than the LiveData, so the same method serves onResume; nothing is
        // drawn until an entity has been pushed.
        val entity: AiHomeRootEntity = AiPlanCache.getEntity() ?: return
        // When this changes a switch's state, the listener from initListener can fire and write
        // the value just read back into AiPlanCache.
        baseDataBinding.switchAiControl.isChecked = entity.isAiControl()
        baseDataBinding.switchAiHelper.isChecked = entity.isSwitchHelper()
        baseDataBinding.checkZeroFeed.isChecked = entity.isZeroFeed()
        // A null plan list is shown as an empty one.
        aiPlanAdapter.resetData(entity.aiPlan ?: emptyList())
        normalPlanAdapter.resetData(entity.normalPlan ?: emptyList())
        // the normal plan is shown in the list that matches whether the device may be edited
        val editable = entity.isEditAble()
        // Only one of the two lists holds the normal-plan adapter at a time; the other gets no
        // adapter and is hidden.
        baseDataBinding.recyclerEditView.adapter = if (editable) normalPlanAdapter else null
        baseDataBinding.recyclerNoEditView.adapter = if (editable) null else normalPlanAdapter
        baseDataBinding.recyclerEditView.visibility = if (editable) View.VISIBLE else View.GONE
        baseDataBinding.recyclerNoEditView.visibility = if (editable) View.GONE else View.VISIBLE
    }

    override fun initListener() {
        baseDataBinding.switchAiControl.setOnCheckedChangeListener { _, checked -> AiPlanCache.setAiControl(checked) }
        baseDataBinding.switchAiHelper.setOnCheckedChangeListener { _, checked -> AiPlanCache.setGreenPowerPlanType(checked) }
        baseDataBinding.checkZeroFeed.setOnCheckedChangeListener { _, checked -> AiPlanCache.setZeroFeed(checked) }
        // The price and value pages are started with no extras; only the income page gets the
        // serial.
        baseDataBinding.tvAiPrice.setOnClickListener { startActivity(AiSettingPriceActivity::class.java) }
        baseDataBinding.tvAiValue.setOnClickListener { startActivity(AiSettingValueActivity::class.java) }
        baseDataBinding.tvIncome.setOnClickListener { AiSettingIncomeActivity.start(this, deviceSn) }
        baseDataBinding.tvExecute.setOnClickListener {
            // Nothing is sent before an entity has been cached.
            if (AiPlanCache.getEntity() == null) return@setOnClickListener
            AiModeDialog.AiModeDialogBuilder(this).setListener { dialog ->
                dialog.dismiss()
                val params = TreeMap<String, Any>()
                // Null values are dropped and the TreeMap orders keys alphabetically, e.g. {c=2,
                // a=null, b=1} becomes {b=1, c=2}.
                AiPlanCache.buildPlanJson().forEach { (key, value) -> if (value != null) params[key] = value }
                baseViewModel.saveSettings(params)
            }.show()
        }
    }

    override fun onDestroy() {
        // Popped before super, so this device's entry leaves the cache when the page closes.
        AiPlanCache.popEntity(deviceSn)
        super.onDestroy()
    }

    /** Plan rows: position, time, mode and the SOC limits the mode uses. */
    class PlanAdapter(context: Context) : BaseRecyclerAdapter<NormalPlanEntity, BaseViewHolder>(context) {
        override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder =
            BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ai_mode_home_enable, parent, false))

        override fun onBindVH(holder: BaseViewHolder, position: Int) {
            val entity = getItem(position)
            // Rows are numbered from 1.
            holder.getView<TextView>(R.id.tv_position).text = (position + 1).toString()
            holder.getView<TextView>(R.id.tv_time).text = entity.timeValue()
            holder.getView<TextView>(R.id.tv_mode).text = entity.modeValue()
            holder.getView<TextView>(R.id.tv_charging_soc).apply {
                // Each SOC line is hidden when the plan says its mode does not use it; the text is
                // set either way.
                visibility = if (entity.isChargingSoc) View.VISIBLE else View.GONE
                text = entity.chargingSoc()
            }
            holder.getView<TextView>(R.id.tv_discharge_soc).apply {
                visibility = if (entity.isDischargeSoc) View.VISIBLE else View.GONE
                text = entity.dischargeSoc()
            }
        }
    }
}
