/*
 * Renders chart legend rows, each a single TextView with a coloured bullet followed by the
 * entity's label. Callers supply a field-to-visibility state map and an optional colour list. Each
 * bind picks a colour by position, cycling through that list, and turns the bullet and label grey
 * when the entity's field is marked hidden. setStateMap redraws every row, but setColorList does
 * not, so new colours appear only on rows bound afterwards.
 */
package com.brirafen.solar.ui.rescue.custom.chart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.util.AppTools
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.model.entity.DataMateCoordinateEntity

class ChartLabelAdapter(context: Context) : BaseRecyclerAdapter<Any?, BaseViewHolder>(context) {
    /**
     * Maps an entity field to its visibility flag; for a key present here, only a Boolean true
     * counts as visible.
     */
    private val stateMap by lazy {
        HashMap<String, Any>()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setStateMap(map: MutableMap<String, Any>) {
        // Entries are copied into this map, so later edits to the caller's map have no effect
        // until this is called again.
        this.stateMap.clear()
        if (!map.isNullOrEmpty()) {
            this.stateMap.putAll(map)
        }
        // Every row is redrawn because any entry's visibility may have changed.
        notifyDataSetChanged()
    }

    val colorList by lazy { ArrayList<String>() }
    /**
     * The adapter is not notified here, and an empty list makes binding fall back to the default
     * colours.
     */
    fun setColorList(colorList: MutableList<String>) {
        this.colorList.clear()
        if (colorList.size > 0) {
            this.colorList.addAll(colorList)
        }
    }

    /**
     * Applied only to the bullet character, sized in dp because the second argument is true.
     */
    private var sizeSpan = AbsoluteSizeSpan(12, true)
    val grayTextSpan by lazy { ForegroundColorSpan(Color.parseColor("#AFAFAF")) }
    val darkTextSpan by lazy { ForegroundColorSpan(Color.parseColor("#333333")) }
    override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The row is built in code rather than inflated; it fills the parent's height and wraps
        // its text width.
        val textView = TextView(context)
        val layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
        textView.layoutParams = layoutParams
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        textView.gravity = Gravity.CENTER_HORIZONTAL
        return BaseViewHolder(textView)
    }

    override fun onBindVH(holder: BaseViewHolder, position: Int) {
        val itemView = holder?.itemView
        if (itemView != null && itemView is TextView) {
            // The cast assumes every item is a DataMateCoordinateEntity; any other item type
            // throws ClassCastException.
            val entity = getItem(position) as DataMateCoordinateEntity
            val label = entity.dataLabelValue()
            val text = itemView as TextView
            // Index 0 holds the bullet, index 1 a space, and the label starts at index 2; the span
            // ranges below rely on this layout.
            val spannableString = SpannableString("● $label")
            val colorArray = when {
                colorList.isNullOrEmpty() -> CommChartLayoutView.defaultColorList()
                else -> colorList
            }
            // Colours cycle by position: with 3 colours, position 4 uses index 1. Each entry must
            // be parseable by Color.parseColor, or binding throws.
            val color = colorArray[position % colorArray.size]
            val field = AppTools.textNull(entity.field)
            // fields without an entry in the state map are shown as visible
            val hasVisible = when {
                // A present key whose value is false or not a Boolean makes the entry hidden.
                stateMap.containsKey(field) -> {
                    if (stateMap.containsKey(field)) {
                        val flag = stateMap[field];
                        flag is Boolean && flag == true
                    } else {
                        false
                    }
                }

                else -> true
            }
            // Hidden entries get a grey bullet instead of their series colour.
            val fillSpan =
                if (hasVisible) ForegroundColorSpan(Color.parseColor(color)) else ForegroundColorSpan(Color.parseColor("#AFAFAF"))
            val textSpan = if (hasVisible) darkTextSpan else grayTextSpan

            spannableString.setSpan(fillSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The text colour covers everything from the space to the end of the label.
            spannableString.setSpan(textSpan, 1, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.text = spannableString
        }
    }
}
