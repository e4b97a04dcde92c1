/*
 * Hosts three template tabs (tasks, history and modes) in a ViewPager driven by a MagicIndicator
 * tab strip. createInit builds the title list and the fragment list in the same order. It then
 * wires the pager adapter, the tab strip and a page listener, and binds strip and pager so swiping
 * and tapping stay in sync. The page listener decides which pages show the add icon, while
 * initListener decides what that icon opens, based on the page that is current when it is tapped.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import alarm.TemplateHistoryFragment
import alarm.TemplateModeFragment
import alarm.TemplateTaskFragment
import app.adapter.PagerFragmentAdapter
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseViewModel
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityTemplateHomeBinding
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class TemplateHomeActivity : BaseActivity<BaseViewModel, ActivityTemplateHomeBinding>() {
    override fun createInit() {
        setTvTitle(R.string.view_service_item_setting)
        // Titles and fragments are matched by index: getCount reads fragmentList while
        // getTitleView indexes titles, so both lists must keep the same length and order.
        val titles = listOf(
            getString(R.string.view_instruction_task_tab_title),
            getString(R.string.view_instruction_task_history),
            getString(R.string.view_template_tab_title)
        )
        val fragmentList = listOf<Fragment>(
            TemplateTaskFragment(),
            TemplateHistoryFragment(),
            TemplateModeFragment()
        )
        // Converted to pixels once and reused as the horizontal padding of every tab title.
        val padding: Int = DisplayUtil.dp2px(this, 10.0f)
        val fragmentAdapter = PagerFragmentAdapter(supportFragmentManager, fragmentList)
        baseDataBinding.viewPager.adapter = fragmentAdapter
        val commonNavigator: CommonNavigator = CommonNavigator(this).apply {
            // With adjust mode off, each tab takes its own text width and the strip scrolls
            // instead of splitting the width evenly.
            isAdjustMode = false
        }
        // A limit equal to the tab count (3) keeps every fragment alive while switching tabs, so
        // none is recreated.
        baseDataBinding.viewPager.offscreenPageLimit = titles.size
        baseDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Only the task page (0) and the mode page (2) have a create screen; the history
                // page (1) passes 0 instead of an icon resource. ViewPager does not report the
                // starting page through onPageSelected, so the icon for page 0 comes from
                // initListener.
                val res: Int = when (position) {
                    0, 2 -> R.mipmap.icon_station_append
                    else -> 0
                }
                setRight1Icon(res)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(
                    this@TemplateHomeActivity
                )
                colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0)
                colorTransitionPagerTitleView.paint.isFakeBoldText = true
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#333333")
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#FF8850")
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f)
                colorTransitionPagerTitleView.text = titles[index]
                // Tapping a title moves the pager to that index, and the strip follows through the
                // binding made at the end of createInit.
                colorTransitionPagerTitleView.setOnClickListener {
                    baseDataBinding.viewPager.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    setColors(this@TemplateHomeActivity.resources?.getColor(R.color.baseAppColor))
                    lineHeight = DisplayUtil.sp2px(this@TemplateHomeActivity, 2.0f).toFloat()
                }
            }
        }
        baseDataBinding.indicator.navigator = commonNavigator
        // Feeds pager scroll and selection events to the strip so the indicator line and title
        // colours track swipes.
        ViewPagerHelper.bind(baseDataBinding.indicator, baseDataBinding.viewPager)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_template_home
    }

    override fun initListener() {
        setRight1Icon(R.mipmap.icon_station_append) {
            // Reads the page that is current at tap time, so the same icon opens the task creator
            // on page 0 and the mode creator in create mode on page 2; page 1 does nothing.
            when (baseDataBinding.viewPager.currentItem) {
                0 -> startActivity(TemplateTaskCreateActivity::class.java)
                2 -> {
                    TemplateModeCreateActivity.launch(this)
                }
            }
        }
    }

    override fun getViewModelId(): Int {
        return 71
    }
}
