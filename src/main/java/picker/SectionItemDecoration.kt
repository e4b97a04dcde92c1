/*
 * Draws letter headers over a RecyclerView list. setData turns each row into one letter,
 * isGroupStart marks rows whose letter differs from the row above, getItemOffsets reserves a
 * header-high gap above those rows, and onDraw paints the strip and letter into that gap. The
 * letters are indexed by adapter position, so setData must get the same list, in the same order,
 * as the adapter shows, and must be called again whenever that list changes.
 */
package picker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.picker.IChooseEntity
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil

/**
 * Letter group headers of a sorted pick list: the first row of each initial letter gets a header
 * strip with that letter above it.
 */
class SectionItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Holds one letter per adapter position. Rows beyond its size never get a header.
     */
    private val letters = mutableListOf<String>()
    private val headerHeight = DisplayUtil.dp2px(context, 24f)
    private val padding = DisplayUtil.dp2px(context, 15f)
    private val backgroundPaint = Paint().apply { color = Color.parseColor("#F5F5F5") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = DisplayUtil.sp2px(context, 13f).toFloat()
    }

    /**
     * Null or an empty list removes every header.
     */
    fun setData(dataList: List<Any?>?) {
        letters.clear()
        dataList?.forEach { letters.add(letterOf(it)) }
    }

    private fun letterOf(item: Any?): String {
        val value = if (item is IChooseEntity) item.chooseLetterValue() else AppTools.converterToSpellValue(item?.toString() ?: "")
        // Takes only the first character and uppercases it: "apple" gives "A", while a null or
        // empty value gives "#".
        return if (value.isNullOrEmpty()) "#" else value.substring(0, 1).uppercase()
    }

    private fun isGroupStart(position: Int): Boolean {
        // Positions outside the list, including NO_POSITION (-1) for a view not bound to the
        // adapter, are never group starts. With letters A, A, B, positions 0 and 2 start groups.
        return position in letters.indices && (position == 0 || letters[position] != letters[position - 1])
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, if (isGroupStart(position)) headerHeight else 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!isGroupStart(position)) continue
            val bottom = child.top.toFloat()
            val top = bottom - headerHeight
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), bottom, backgroundPaint)
            // Centres the text vertically in the strip. Ascent is negative, so (height - descent -
            // ascent) / 2 places the middle of the text box at the middle of the strip.
            val baseline = top + (headerHeight - textPaint.descent() - textPaint.ascent()) / 2
            c.drawText(letters[position], (parent.paddingLeft + padding).toFloat(), baseline, textPaint)
        }
    }
}
