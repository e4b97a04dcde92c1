/*
 * A three-tab pager (overview, data, devices) is built with titles and fragments in one shared
 * order and bound to a MagicIndicator navigator. PlantEditVM is then asked for the plant, and the
 * loaded plant's name becomes the title. The title-bar menu reads the current plant from
 * PlantRootCache only when tapped, so the activity keeps no menu state. PlantDetailPopListener
 * gets the same item list the window shows, plus the plant id. plantEditVM and detailBinding hand
 * the view model and binding to callers outside the activity.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.adapter.PagerFragmentAdapter
import app.cache.PlantRootCache
import app.plant.PlantDataFragment
import app.plant.PlantDeviceFragment
import com.android.module_core.BaseApplication
import com.android.module_core.base.BaseActivity
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.pop.CommItemPopWindow
import com.brirafen.solar.databinding.ActivityPlantDetailBinding
import com.brirafen.solar.ui.rescue.fragment.plant.PlantOverviewFragment
import com.brirafen.solar.ui.rescue.vm.PlantEditVM
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Plant detail: overview, data and device tabs for the plant id in the intent, and a pop menu of
 * plant actions built from the loaded plant.
 */
class PlantDetailActivity : BaseActivity<PlantEditVM, ActivityPlantDetailBinding>() {

    /**
     * Pop menu entries. Each *_GRAY entry is the same action shown disabled.
     */
    enum class PopAction(private val labelRes: Int, private val enable: Boolean) : CommItemPopWindow.OnChooseItemEntity {
        /**
         * Enabled and gray entries share a label; itemChooseValue returns the enum name, so
         * Plant_Info and Plant_Info_GRAY stay distinct.
         */
        Plant_Info(R.string.view_plant_pop_info, true),
        Plant_Info_GRAY(R.string.view_plant_pop_info, false),
        Append_device(R.string.view_plant_pop_append_device, true),
        Append_device_GRAY(R.string.view_plant_pop_append_device, false),
        Collection(R.string.view_plant_pop_collection, true),
        Collection_GRAY(R.string.view_plant_pop_collection, false),
        Cancel_Collection(R.string.view_plant_pop_cancel_collection, true),
        Cancel_Collection_GRAY(R.string.view_plant_pop_cancel_collection, false),
        Delete_Plant(R.string.view_plant_pop_delete, true),
        Delete_Plant_GRAY(R.string.view_plant_pop_delete, false),
        Authorize_Plant(R.string.view_plant_pop_authorize, true),
        Authorize_Plant_GRAY(R.string.view_plant_pop_authorize, false),
        Delete_Authorize_Plant(R.string.view_plant_pop_delete_authorize, true),
        Delete_Authorize_Plant_GRAY(R.string.view_plant_pop_delete_authorize, false);

        override fun itemChooseLabel(): String = BaseApplication.context.getString(labelRes)

        override fun itemChooseValue(): String = name

        /**
         * No entry carries a second value.
         */
        override fun itemChoose2Value(): String = ""

        /**
         * False for every *_GRAY entry and true for the rest.
         */
        override fun isCanEnable(): Boolean = enable
    }

    companion object {
        /**
         * Returns the companion object itself.
         */
        val launcher get() = this

        fun start(context: Context, plantId: String?) {
            context.startActivity(Intent(context, PlantDetailActivity::class.java).apply {
                // The id is stored under PlantBuildEditActivity's key, and plantId reads it back
                // with the same key.
                putExtra(PlantBuildEditActivity.EXTRA_PLANT_ID, plantId)
            })
        }
    }

    /**
     * Null when the extra is missing; it is passed on as is to loadPlantDetail, the menu listener
     * and the alarm page.
     */
    private val plantId: String? by lazy { intent.getStringExtra(PlantBuildEditActivity.EXTRA_PLANT_ID) }

    fun plantEditVM(): PlantEditVM = baseViewModel

    fun detailBinding(): ActivityPlantDetailBinding = baseDataBinding

    fun showAlarms() {
        // Opens the alarm list for this plant, passing the id under PlantAlarmActivity's own key.
        startActivity(Intent(this, PlantAlarmActivity::class.java).putExtra(PlantAlarmActivity.EXTRA_PLANT_ID, plantId))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_plant_detail
    }

    override fun getViewModelId(): Int {
        return 55
    }

    override fun createInit() {
        setTvTitle(R.string.view_plant_detail_title)
        // Titles and fragments must stay in the same order, since tab i selects page i.
        val titles = listOf(
            getString(R.string.view_plant_tab_overview),
            getString(R.string.view_plant_tab_data),
            getString(R.string.view_plant_tab_device)
        )
        val fragments = mutableListOf<Fragment>(PlantOverviewFragment(), PlantDataFragment(), PlantDeviceFragment())
        baseDataBinding.viewPager.adapter = PagerFragmentAdapter(supportFragmentManager, fragments)
        // A limit equal to the page count, here 3, keeps all three fragments alive while the user
        // switches tabs.
        baseDataBinding.viewPager.offscreenPageLimit = fragments.size
        baseDataBinding.viewPager.addOnPageChangeListener(PlantDetailPageListener())
        val navigator = CommonNavigator(this)
        // Adjust mode spreads the three tabs across the indicator's width.
        navigator.isAdjustMode = true
        navigator.adapter = PlantDetailPagerAdapter(titles.toMutableList(), this, DisplayUtil.dp2px(this, 10f), titles)
        baseDataBinding.indicator.navigator = navigator
        ViewPagerHelper.bind(baseDataBinding.indicator, baseDataBinding.viewPager)
        // The plant name replaces the generic title once the plant is loaded.
        baseViewModel.plantData.observe(this, PlantDetailObserver { setTvTitle(it.plantName) })
        baseViewModel.loadPlantDetail(plantId)
    }

    override fun initListener() {
        setRight1Icon(R.mipmap.icon_more_list) {
            // The menu is built from the plant the overview loaded last.
            val plant = PlantRootCache.instance.getCurrentPlant() ?: return@setRight1Icon
            // The same list goes to the window and to the listener, so a chosen position maps to
            // the same PopAction.
            val items = plant.commPopItemList()
            CommItemPopWindow.Builder(this)
                .resetData(items)
                .setOnChooseItemListener(PlantDetailPopListener(items, this, plantId))
                .showAsDropDown(baseDataBinding.layoutTitleGroup.ivTitleRight)
        }
    }
}
