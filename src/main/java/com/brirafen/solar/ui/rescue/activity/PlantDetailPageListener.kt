/*
 * Implements ViewPager.OnPageChangeListener with empty bodies, so attaching it reacts to no
 * scroll, scroll-state or page-selection event.
 */
package com.brirafen.solar.ui.rescue.activity

import androidx.viewpager.widget.ViewPager

class PlantDetailPageListener: ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        //滑动
    }

    override fun onPageSelected(position: Int) {
        //选中某页
    }

}
