// Stand-in for contrarywind WheelView (com.contrarywind:wheelview, not served): shows the adapter's
// items with the current one in the middle row; dragging moves by whole rows and reports the new
// item to the OnItemSelectedListener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private boolean cyclic = true;
    private int itemsVisibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = Color.BLACK;
    private int textColorOut = Color.GRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setItemsVisibleCount(int count) {
        this.itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        this.textColorOut = color;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int wrap(int index) {
        int n = count();
        if (cyclic) {
            return ((index % n) + n) % n;
        }
        return Math.max(0, Math.min(index, n - 1));
    }

    private float rowHeight() {
        return (paint.descent() - paint.ascent()) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * itemsVisibleCount), heightMeasureSpec));
    }

    /**
     * Unlike the library's wheel, this stub draws no divider lines around the centre row, only the
     * item texts in two colours.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        if (n == 0) return;
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        int half = itemsVisibleCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (!cyclic && (index < 0 || index >= n)) continue;
            paint.setColor(i == 0 ? textColorCenter : textColorOut);
            float y = centerY + i * row + dragOffset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(wrap(index))), getWidth() / 2f, y, paint);
        }
    }

    /**
     * Unlike the library, there is no fling or smooth settling here: the item moves by whole rows
     * while the finger drags, and on release it advances one more row only if the leftover offset
     * is over half a row, then jumps there at once.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                int steps = (int) (dragOffset / rowHeight());
                if (steps != 0 && count() > 0) {
                    currentItem = wrap(currentItem - steps);
                    downY += steps * rowHeight();
                    dragOffset -= steps * rowHeight();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (count() > 0 && Math.abs(dragOffset) > rowHeight() / 2) {
                    currentItem = wrap(currentItem - (dragOffset > 0 ? 1 : -1));
                }
                dragOffset = 0;
                invalidate();
                if (onItemSelectedListener != null && count() > 0) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
