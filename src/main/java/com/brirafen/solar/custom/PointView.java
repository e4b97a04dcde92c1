/*
 * Draws a row of page dots. setPosition stores the current index and the page count, then redraws.
 * onMeasure asks for a 24 dp height and takes the width the parent offers. onDraw centres count
 * dots of at most 4 dp radius and paints the one at position in the highlight colour.
 */
package com.brirafen.solar.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots of the guide: one dot per page in a centred row, the dot of the current page marked.
 */
public class PointView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int position;
    private int count;

    public PointView(Context context) {
        this(context, null);
    }

    public PointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPosition(int position, int count) {
        this.position = position;
        this.count = count;
        invalidate();
    }

    public int getPosition() {
        return position;
    }

    public int getCount() {
        return count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A row of 8 dp dots with 8 dp above and below, however tall the room offered.
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pages nothing is drawn. A position outside 0..count-1 leaves every dot in the
        // plain colour.
        if (count <= 0) {
            return;
        }
        // Half the height caps the radius, so the dots still fit in a view shorter than 8 dp.
        float radius = Math.min(getHeight() / 2f, 4 * getResources().getDisplayMetrics().density);
        float gap = radius * 3;
        // The row spans count diameters plus count-1 gaps of three radii each. With 3 dots of
        // radius 4 the row spans 24 + 24 = 48, so on a 148 px view the first centre is at
        // (148-48)/2 + 4 = 54.
        float startX = (getWidth() - (count * 2 * radius + (count - 1) * gap)) / 2f + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == position ? 0xFFFF8850 : 0xFFD8D8D8);
            canvas.drawCircle(startX + i * (2 * radius + gap), getHeight() / 2f, radius, paint);
        }
    }
}
