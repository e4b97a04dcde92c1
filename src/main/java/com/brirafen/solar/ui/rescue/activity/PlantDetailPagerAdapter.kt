/*
 * Supplies the tab titles and line indicator for a MagicIndicator navigator tied to
 * PlantDetailActivity's view pager. The tab count comes from items, while each label is taken from
 * titles at the same position, so titles needs at least as many entries as items. Tapping a title
 * moves the activity's viewPager to that tab's position.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class PlantDetailPagerAdapter(
    private val items: MutableList<String>,
    private val activity: PlantDetailActivity,
    private val padding: Int,
    private val titles: List<String>
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return items.size
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator = LinePagerIndicator(context)

        indicator.setMode(1)
        indicator.setColors(
            activity.resources?.getColor(R.color.baseAppColor)
        )
        // Sets the line height to 2sp, converted to pixels with DisplayUtil.sp2px for the
        // activity.
        indicator.setLineHeight(
            DisplayUtil.sp2px(activity, 2f).toFloat()
        )
        return indicator
    }

    override fun getTitleView(context: Context?, position: Int): IPagerTitleView {
        val pagerTitleView = ColorTransitionPagerTitleView(activity)
        // Applies padding to the left and right only, which widens each tab without changing its
        // height.
        pagerTitleView.setPadding(padding, 0, padding, 0)
        pagerTitleView.paint.isFakeBoldText = true
        pagerTitleView.setNormalColor(Color.parseColor("#333333"))
        pagerTitleView.setSelectedColor(Color.parseColor("#FF8850"))
        pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        pagerTitleView.text = titles[position]
        pagerTitleView.setOnClickListener { activity.detailBinding().viewPager.setCurrentItem(position) }
        return pagerTitleView
    }

}
