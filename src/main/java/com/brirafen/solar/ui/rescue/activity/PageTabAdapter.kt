/*
 * Supplies MagicIndicator's CommonNavigator with one tab per page: a line indicator in the app
 * colour and a bold title whose colour shifts between a normal and a selected value. The tab count
 * comes from pages but the text comes from titles, so titles needs at least as many entries as
 * pages. Tapping a tab sets the activity's ViewPager to that index through bindingOf, which keeps
 * the tabs and the pager in step.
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

class PageTabAdapter(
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
        // The indicator line is 2 sp tall, converted to pixels with the activity.
        indicator.lineHeight = DisplayUtil.sp2px(activity, 2f).toFloat()
        return indicator
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val pagerTitleView: ColorTransitionPagerTitleView = ColorTransitionPagerTitleView(activity)
        pagerTitleView.setPadding(padding, 0, padding, 0)
        pagerTitleView.paint.isFakeBoldText = true
        pagerTitleView.normalColor = Color.parseColor("#333333")
        pagerTitleView.selectedColor = Color.parseColor("#FF8850")
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so titles render at 13 sp.
        pagerTitleView.setTextSize(2, 13f)
        // An element of titles that is not a CharSequence throws ClassCastException here.
        pagerTitleView.text = titles[index] as CharSequence?
        pagerTitleView.setOnClickListener {
            bindingOf(activity).viewPager.currentItem = index
        }
        return pagerTitleView
    }

}
