/*
 * Grid layout manager with four columns that reports it cannot scroll vertically.
 */
package com.brirafen.solar.ui.rescue.fragment

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

class NonScrollingGridLayoutManager(activity : FragmentActivity) : GridLayoutManager(activity, 4) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
