/*
 * Adapter-backed banner refresh run as a function callback: it loads the list into the adapter and
 * then sets the banner's visibility and page.
 */
package com.brirafen.solar.ui.rescue.fragment

import android.view.View

class BannerDataCallback(val adapter: NavToolsFragment.BannerAdapter2, val fragment: NavToolsFragment) :
    (List<*>) -> Unit {
    private fun updateBanner(banner : List<*>) {

        adapter.setDatas(banner)
        // The banner is hidden only when the adapter reports a realCount of zero, so an empty list
        // leaves it GONE.
        fragment.binding.banner.visibility = if (adapter.realCount == 0) View.GONE else View.VISIBLE
        fragment.binding.banner.currentItem = 1


    }

    override fun invoke(p1: List<*>) {
        updateBanner(p1)
    }


}
