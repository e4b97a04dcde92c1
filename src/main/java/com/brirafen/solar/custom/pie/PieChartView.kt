/*
 * Draws a ring chart with one stroked paint. The ring width comes from innerRadius, and each
 * item's arc sweeps its value's share of the total. addItemType replaces the list, keeping only
 * ItemType entries, and then redraws.
 */
package com.brirafen.solar.custom.pie

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Ring chart: one arc per item, sized by its share of the total; the hole in the middle is
 * innerRadius (0..1) of the outer radius. A chart whose items are all 0 shows a grey ring.
 */
class PieChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    data class ItemType(val label: String, val value: Int, val color: String)

    private val items = mutableListOf<ItemType>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val rect = RectF()
    private var innerRadius = 0.5f

    fun setInnerRadius(radius: Float) {
        innerRadius = radius
        invalidate()
    }

    fun addItemType(itemTypes: List<*>) {
        items.clear()
        itemTypes.forEach { if (it is ItemType) items.add(it) }
        invalidate()
    }

    fun getItemTypes(): List<ItemType> = items

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val outer = Math.min(width, height) / 2f
        if (outer <= 0f) return
        val ringWidth = outer * (1 - innerRadius)
        // The stroke is centred on the arc path, so the radius is pulled in by half the ring
        // width. For example, outer 100 and innerRadius 0.5 give a 50-wide stroke on radius 75,
        // which covers 50 to 100.
        val r = outer - ringWidth / 2
        rect.set(width / 2f - r, height / 2f - r, width / 2f + r, height / 2f + r)
        paint.strokeWidth = ringWidth
        // Negative values count as 0 in both the total and each sweep.
        val total = items.sumOf { Math.max(it.value, 0) }
        if (total == 0) {
            paint.color = Color.parseColor("#FFEEEEEE")
            canvas.drawArc(rect, 0f, 360f, false, paint)
            return
        }
        // Arcs start at the top, at -90 degrees, and follow one another clockwise. Values 1 and 3
        // sweep 90 and 270 degrees.
        var start = -90f
        items.forEach {
            val sweep = 360f * Math.max(it.value, 0) / total
            // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse.
            paint.color = Color.parseColor(it.color)
            canvas.drawArc(rect, start, sweep, false, paint)
            start += sweep
        }
    }
}
