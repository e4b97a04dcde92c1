/*
 * A GridLayoutManager with the given span count whose vertical scrolling is always turned off.
 */
package com.brirafen.solar.ui.rescue.custom.chart

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** 不滚动的网格布局 **/
class NonScrollingGridLayoutManager(
    spanCount: Int,
    ctx: Context
) : GridLayoutManager(ctx, spanCount) {
    override fun canScrollVertically(): Boolean = false
}
