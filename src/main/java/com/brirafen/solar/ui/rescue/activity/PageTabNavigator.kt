/*
 * Builds MagicIndicator tabs for a CommonNavigator, one per entry in pages. Each tab has a bold
 * title that blends between a normal and a selected colour, and the shared indicator is a line in
 * baseAppColor. Titles are read by the same index as pages, so a shorter titles list fails once
 * the navigator asks for a missing index. A click moves the activity's ViewPager, reached through
 * bindingOf, to the tab's index.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.graphics.Color
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class PageTabNavigator(
    private val pages: List<*>,
    private val activity: DeviceNewActivity, private val padding: Int,
    private val titles: List<*>
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return pages.size
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = 1
        indicator.setColors(activity.resources?.getColor(R.color.baseAppColor))
        indicator.lineHeight = DisplayUtil.sp2px(activity, 2f).toFloat()
        return indicator
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val pagerTitleView = ColorTransitionPagerTitleView(activity)
        pagerTitleView.setPadding(padding, 0, padding, 0)
        pagerTitleView.paint.isFakeBoldText = true
        pagerTitleView.normalColor = Color.parseColor("#333333")
        pagerTitleView.selectedColor = Color.parseColor("#FF8850")
        // Text size unit 2 is TypedValue.COMPLEX_UNIT_SP, giving 13 sp titles.
        pagerTitleView.setTextSize(2, 13f)
        // Throws ClassCastException if the title at index is not a CharSequence.
        pagerTitleView.text = titles[index] as CharSequence?
        pagerTitleView.setOnClickListener {
            bindingOf(activity).viewPager.currentItem = index
        }
        return pagerTitleView
    }

}
