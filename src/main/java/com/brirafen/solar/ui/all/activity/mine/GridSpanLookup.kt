/*
 * Grid span lookup that sets item widths by index parity; positions 0 and 1 take 5 and 4 spans, 9
 * together, and the pattern repeats from position 2.
 */
package com.brirafen.solar.ui.all.activity.mine

import androidx.recyclerview.widget.GridLayoutManager

class GridSpanLookup : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return if (0 == position % 2) {     // 偶数位置占 5 格，奇数位置占 4 格
            5
        } else {
            4
        }
    }

}
