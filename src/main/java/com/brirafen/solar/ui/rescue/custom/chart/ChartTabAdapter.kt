/*
 * Shows chart tab choices as one text cell per item, inflated from the tab selector layout,
 * labelled by chooseTabLabel and marked selected when chooseDefaultFlag is true. Items are held as
 * Any? but are cast to ChartTabItem when bound and in both lookups, so every item must implement
 * that interface. Both lookups return the first item flagged as default.
 */
package com.brirafen.solar.ui.rescue.custom.chart

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.android.module_core.base.BaseRecyclerAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R

class ChartTabAdapter(context: Context) : BaseRecyclerAdapter<Any?, BaseViewHolder>(context) {
    interface ChartTabItem {
        fun chooseTabValue(): String
        fun chooseTabLabel(): String
        fun chooseTabFormatValue(): String

        /** 是否选中 */
        fun chooseDefaultFlag(): Boolean
        fun chooseCanShowCalendar(): Boolean
        fun chooseCalendarType(): Int
    }

    override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chart_choose_tab_selector, parent, false))

    override fun onBindVH(holder: BaseViewHolder, position: Int) {
        val data = getItem(position) as ChartTabItem?
        val tvTitle = holder?.getView<TextView>(R.id.tv_tab_text)
        tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tvTitle?.text = data?.chooseTabLabel()
        // The selected state comes from the item's default flag, and the non-null assertion
        // requires a real item at every bound position.
        tvTitle?.isSelected = data!!.chooseDefaultFlag()
    }


    fun findDefaultItem(): ChartTabItem? {
        return (getData() as Iterable<ChartTabItem>).find { it.chooseDefaultFlag() }
    }

    fun getDefaultTabValue(): String {
        // When no item is flagged, the result is an empty string rather than null.
        return (getData() as Iterable<ChartTabItem>).find { it.chooseDefaultFlag() }?.chooseTabValue() ?: ""
    }
}
