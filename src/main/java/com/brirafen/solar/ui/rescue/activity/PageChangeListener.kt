/*
 * Implements ViewPager.OnPageChangeListener with empty bodies, so scrolling, scroll-state changes
 * and page selection trigger nothing.
 */
package com.brirafen.solar.ui.rescue.activity

import androidx.viewpager.widget.ViewPager

internal class PageChangeListener : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(arg: Int) {

    }

    override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {

    }

    override fun onPageSelected(arg: Int) {

    }

}
