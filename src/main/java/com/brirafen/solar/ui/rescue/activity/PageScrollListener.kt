/*
 * Satisfies ViewPager.OnPageChangeListener with three empty callbacks, so page selection,
 * scrolling and state changes have no effect.
 */
package com.brirafen.solar.ui.rescue.activity

import androidx.viewpager.widget.ViewPager

internal class PageScrollListener : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(arg: Int) {

    }

    override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {

    }

    override fun onPageSelected(arg: Int) {

    }

}
