/*
 * Builds a three-page ViewPager (overview, plant, device) with a MagicIndicator tab strip, and
 * keeps the top-right ivOpen button in step with the selected page. createInit must call
 * setupViewPager first: it sets the adapter, binds the tab strip, opens page 1 and sets the first
 * icon. Swipes, tab taps and RxBus event 1002 all reach updateOpenIcon through onPageChanged. That
 * method swaps the icon and click listener for each page. RxBus events 1000 and 1001 carry a
 * status string: they reset the plant or device tab, apply the string as a filter, and switch the
 * pager to that tab.
 */
package alarm

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.adapter.PagerFragmentAdapter
import app.permission.ResourceMenuManager
import com.android.module_core.base.BaseFragment
import com.android.module_core.base.BaseViewModel
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.pop.CommPopWindow
import com.brirafen.solar.databinding.FragmentDHomeNavBinding
import com.brirafen.solar.ui.rescue.activity.CardEditActivity
import com.brirafen.solar.ui.rescue.activity.PlantBuildEditActivity
import com.brirafen.solar.ui.rescue.fragment.NavChildHomeFragment
import com.example.zhouwei.library.CustomPopWindow
import io.reactivex.functions.Consumer
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class HomeNavFragment : BaseFragment<BaseViewModel, FragmentDHomeNavBinding>() {

    /**
     * Created once and reused. The same instance sits at pager index 2 and receives event 1001, so
     * a filter applied there reaches the page the user sees.
     */
    private val deviceTab: DeviceNavFragment by lazy {
         DeviceNavFragment()
    }

    /**
     * Created once and reused. The same instance sits at pager index 1 and receives event 1000.
     */
    private val plantTab: PlantNavFragment by lazy { PlantNavFragment() }

    override fun getViewModelId(): Int {
        return 41
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_d_home_nav
    }

    override fun initFitsSystemWindows(): Boolean {
        return true
    }

    /**
     * Single hook for every page change. onPageSelected and RxBus event 1002 both route here, so
     * icon logic lives in one place.
     */
    private fun onPageChanged() {
        updateOpenIcon()
    }

    private fun setupViewPager() {
        // Titles and fragments are matched by index: mTitles[i] labels mFragments[i]. Adding a
        // page means changing both lists and the when in updateOpenIcon.
        val mTitles = listOf<String>(
            getString(R.string.view_new_device_tab_overview),
            getString(R.string.view_plant_bottom_label),
            getString(R.string.view_nav_device_title)
        )
        // NavChildHomeFragment is built fresh on each call, unlike the two lazy tabs that events
        // reach directly.
        val mFragments = listOf<Fragment>(
            NavChildHomeFragment(),
            plantTab,
            deviceTab
        )
        val pagerAdapter = PagerFragmentAdapter(childFragmentManager, mFragments)
        // Only onPageSelected does work. Tab clicks and code that sets currentItem to a different
        // page also end up here.
        baseDataBinding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                onPageChanged()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Caps the offscreen limit at 4. With 3 pages it becomes 3, so every page stays alive
        // while the user swipes between them.
        baseDataBinding.viewPager.offscreenPageLimit =
            if (mFragments.size < 4) mFragments.size else 4
        baseDataBinding.viewPager.adapter = pagerAdapter
        // Worked out once and captured by every title view as 20dp of left and right padding.
        val finalPadding: Int = DisplayUtil.dp2px(requireActivity(), 20f)
        val commonNavigator = CommonNavigator(requireActivity())
        // With adjust mode off, titles keep their own widths instead of being stretched to share
        // the strip.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The tab count comes from mFragments, so tabs and pages always match in number.
            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 1
                indicator.setColors(resources?.getColor(R.color.baseAppColor))
                indicator.lineHeight = DisplayUtil.sp2px(requireActivity(), 2f)
                return indicator
            }

            // Builds the title for one index. A tap sets currentItem, which fires onPageSelected
            // and refreshes the icon.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: ColorTransitionPagerTitleView =
                    ColorTransitionPagerTitleView(requireActivity())
                simplePagerTitleView.setPadding(
                    finalPadding,
                    0,
                    finalPadding,
                    0
                )
                simplePagerTitleView.paint.isFakeBoldText = true
                // ColorTransitionPagerTitleView blends from normalColor to selectedColor as the
                // pager scrolls toward its page.
                simplePagerTitleView.normalColor = Color.parseColor("#333333")
                simplePagerTitleView.selectedColor = Color.parseColor("#FF8850")
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f)
                simplePagerTitleView.text = mTitles[index]
                simplePagerTitleView.setOnClickListener {
                    baseDataBinding.viewPager.currentItem = index
                }
                return simplePagerTitleView
            }
        }
        baseDataBinding.indicator.navigator = commonNavigator
        // Binding makes pager scrolling drive the indicator. It comes after the adapter and
        // navigator are set.
        ViewPagerHelper.bind(baseDataBinding.indicator, baseDataBinding.viewPager)
        // The screen opens on the plant page (index 1), not the first tab.
        baseDataBinding.viewPager.currentItem = 1
        // Called directly so the icon matches page 1 whether or not setting currentItem fires the
        // listener.
        updateOpenIcon()
    }

    /**
     * Offers a single option. Choosing it opens CardEditActivity whatever the position. The popup
     * is anchored to ivOpen.
     */
    private fun showCardMenu(view: View) {

        val activity: FragmentActivity = requireActivity()

        val options = mutableListOf<String>()

        options.add(getString(R.string.view_home_card_title))
        CommPopWindow.Builder(activity)
            .resetData(options)
            .setOnChooseItemListener { position: Int, customPopWindow: CustomPopWindow ->
                    customPopWindow.dissmiss()
                    startActivity(CardEditActivity::class.java)
            }.showAsDropDown(baseDataBinding.ivOpen)
    }

    /**
     * options is built by updateOpenIcon. Position 0 is always the plain create entry, and
     * position 1 exists only when the menu check there passed.
     */
    private fun showPlantMenu(options: MutableList<String>, view: View) {
        val activity: FragmentActivity = requireActivity()
        CommPopWindow.Builder(activity)
            .resetData(options)
            .setOnChooseItemListener { position: Int, customPopWindow: CustomPopWindow ->
                customPopWindow.dissmiss()
                if (position == 0) {
                    // Position 0 starts the editor with its default type; position 1 passes
                    // typeWithCheck.
                    PlantBuildEditActivity.launcher.startWithType(requireActivity())
                } else if (1 == position) {
                    PlantBuildEditActivity.launcher.startWithType(requireActivity(),
                        PlantBuildEditActivity.launcher.typeWithCheck
                    )
                }
            }.showAsDropDown(
                baseDataBinding.ivOpen
            )
    }


    private fun onIconClick(view: View) {

    }

    override fun initListener() {
    }

    /**
     * Rebinds ivOpen on each call, replacing the previous listener. The plant options list is
     * captured when this runs, so a later change in ResourceMenuManager shows up only after the
     * next page change or event 1002. A page outside 0..2 matches no branch and leaves the button
     * as it was.
     */
    private fun updateOpenIcon() {

        when (baseDataBinding.viewPager.currentItem) {
            1 -> {
                val options = mutableListOf<String>()
                options.add(getString(R.string.view_plant_create_top_label))
                // The second plant option appears only when menus are available and the
                // "agent_create_plant" key is present.
                if (ResourceMenuManager.getInstance().isMenuAvailable() && ResourceMenuManager.getInstance()
                        .hasMenu("agent_create_plant")
                ) {
                    options.add(getString(R.string.view_plant_build_auxiliary))
                }
                baseDataBinding.ivOpen.setImageResource(R.mipmap.icon_station_append)
                baseDataBinding.ivOpen.setOnClickListener { v -> showPlantMenu(options, v) }
            }

            0 -> {
                baseDataBinding.ivOpen.setImageResource(R.mipmap.icon_option_list)
                baseDataBinding.ivOpen.setOnClickListener { v -> showCardMenu(v) }
            }

            2 -> {
                // Resource 0 clears the icon on the device page, but a click listener is still
                // set.
                baseDataBinding.ivOpen.setImageResource(0)
                baseDataBinding.ivOpen.setOnClickListener { v ->

                    onIconClick(v)
                }
            }
        }
    }

    /**
     * setupViewPager runs before the subscriptions, so the pager and tabs exist before any event
     * switches pages.
     */
    override fun createInit() {
        setupViewPager()
        // Subscribes under this class's simple name with code 1000. The scheduler is composed in
        // and the subscription is bound to the fragment lifecycle, so it stops with the fragment.
        RxBus.getInstance().toObservable(
            HomeNavFragment::class.java.simpleName,
            1000,
            String::class.java
        )
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe(object : Consumer<String> {
                override fun accept(t: String) {
                    // Clears old plant data before applying the new status filter, so results from
                    // the old filter don't mix with the new ones.
                    plantTab.clearData()
                    plantTab.applyStatusFilter(t)
                    // If the pager is already on page 1, no selection event fires, and the icon is
                    // already correct.
                    baseDataBinding.viewPager.currentItem = 1
                }
            })
        RxBus.getInstance().toObservable(
            HomeNavFragment::class.java.simpleName,
            1001,
            String::class.java
        ).compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe(object :
                Consumer<String> {
                override fun accept(t: String) {
                    // Same pattern as event 1000 for the device tab: reset the list, filter by the
                    // status string, then show page 2.
                    deviceTab.resetList()
                    deviceTab.applyStatusFilter(t)
                    baseDataBinding.viewPager.currentItem = 2
                }
            })
        RxBus.getInstance().toObservable(
            HomeNavFragment::class.java.simpleName,
            1002,
            String::class.java
        ).compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe(object :
                Consumer<String> {
                override fun accept(t: String) {
                    // Re-runs the icon logic without changing page, for example to rebuild the
                    // plant options after menu availability changes.
                    onPageChanged()
                }
            })

    }
}
