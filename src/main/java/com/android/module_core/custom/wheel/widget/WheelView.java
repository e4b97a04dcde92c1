/*
 * Hand-drawn wheel picker. data holds the items and currentPosition the selected index, and onDraw
 * paints the rows around that index, shifted by dragOffset. onTouchEvent moves currentPosition one
 * row for each whole row dragged and keeps the remainder in dragOffset; on release it either keeps
 * the position or steps once more, then resets the offset. clamp is the one rule for indexes: it
 * wraps modulo the size when loop is on and holds to the ends otherwise. setLoop does not re-clamp
 * the stored position, so call it before setWheelData or setSelection.
 */
package com.android.module_core.custom.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.android.module_core.custom.wheel.adapter.SimpleWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：显示 wheelSize 行，中间一行为选中项；上下拖动换行，松手对齐到整行，可循环。
 */
public class WheelView extends View {

    /**
     * Only Holo changes the drawing, by adding two divider lines. Common and None draw the same
     * way.
     */
    public enum Skin { Common, Holo, None }

    /**
     * Read on every draw. textSize is in sp, textAlpha applies to unselected rows only, and
     * selectedTextZoom multiplies the selected row's text size.
     */
    public static class WheelViewStyle {
        public int backgroundColor = Color.TRANSPARENT;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int holoBorderColor = Color.LTGRAY;
        public int holoBorderWidth = 1;
        public boolean selectedTextBold = false;
        public float selectedTextZoom = 1f;
        public int textSize = 16;
        public float textAlpha = 1f;
    }

    private SimpleWheelAdapter adapter;
    private final List<Object> data = new ArrayList<>();
    /**
     * Kept odd by setWheelSize so one row sits in the middle. The default of 3 shows one row on
     * each side.
     */
    private int wheelSize = 3;
    /**
     * Can be out of range while data is empty, because setSelection then keeps any non-negative
     * value. setWheelData clamps it once items arrive.
     */
    private int currentPosition = 0;
    private boolean loop = false;
    private Skin skin = Skin.None;
    private WheelViewStyle style = new WheelViewStyle();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    /**
     * Always less than one row height in size, because whole rows are moved into currentPosition
     * and downY during a drag.
     */
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setWheelAdapter(SimpleWheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setWheelSize(int wheelSize) {
        // Even sizes are raised by one, for example 4 becomes 5, so the selected row stays
        // centred.
        this.wheelSize = wheelSize % 2 == 0 ? wheelSize + 1 : wheelSize;
        requestLayout();
    }

    public void setWheelData(List<?> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Re-applies the old position to the new list. A position past the new end lands on the
        // last item, or wraps when loop is on.
        setSelection(currentPosition);
    }

    public void setSelection(int position) {
        // With empty data, a negative position becomes 0. For example, with 5 items and no loop, 7
        // gives 4 and -2 gives 0.
        currentPosition = data.isEmpty() ? Math.max(position, 0) : clamp(position);
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public Object getSelectionItem() {
        // Clamped again on read, in case loop was switched after the position was stored.
        return data.isEmpty() ? null : data.get(clamp(currentPosition));
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        setBackgroundColor(style.backgroundColor);
        invalidate();
    }

    private int clamp(int position) {
        int n = data.size();
        // Needs at least one item, since n = 0 would make the modulo throw. Every caller here
        // checks for empty data first.
        if (loop) {
            // The double modulo handles negatives: with 5 items, -1 gives 4 and 7 gives 2.
            return ((position % n) + n) % n;
        }
        return Math.max(0, Math.min(position, n - 1));
    }

    private float rowHeight() {
        // Each row is a fixed 40 dp, and measuring, drawing and dragging all use this value.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for wheelSize rows. For example, 3 rows at density 2 gives 240 px, which
        // resolveSize may cut to the parent's limit.
        int height = (int) (rowHeight() * wheelSize);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        // Drawn before the empty check, so an empty wheel still shows its frame.
        if (skin == Skin.Holo) {
            paint.setColor(style.holoBorderColor);
            paint.setStrokeWidth(style.holoBorderWidth);
            canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paint);
            canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paint);
        }
        if (data.isEmpty()) {
            return;
        }
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.textSize, getResources().getDisplayMetrics());
        // One extra row on each side draws rows that slide in during a drag. With wheelSize 3, i
        // runs from -2 to 2.
        int half = wheelSize / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentPosition + i;
            // Without loop, rows past either end stay blank instead of repeating.
            if (!loop && (index < 0 || index >= data.size())) {
                continue;
            }
            Object item = data.get(clamp(index));
            String text = adapter != null ? adapter.getItemText(item) : String.valueOf(item);
            boolean selected = i == 0;
            paint.setColor(selected ? style.selectedTextColor : style.textColor);
            // The selected row is fully opaque, and the others use textAlpha, so 0.5 gives 127.
            // This call follows setColor because it overrides the color's alpha.
            paint.setAlpha(selected ? 255 : (int) (255 * style.textAlpha));
            paint.setTextSize(selected ? textPx * style.selectedTextZoom : textPx);
            paint.setTypeface(selected && style.selectedTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // The ascent and descent term centres the text vertically on its row, and dragOffset
            // moves every row with the finger.
            float y = centerY + i * row + dragOffset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measured from the last row boundary, not from the first touch, because downY
                // moves by whole rows below.
                dragOffset = event.getY() - downY;
                float row = rowHeight();
                // Truncates toward zero, and dragging down moves to earlier items. For example,
                // with 40 px rows, an offset of 95 gives 2 steps: the position drops by 2 and 15
                // px is left.
                int steps = (int) (dragOffset / row);
                if (steps != 0 && !data.isEmpty()) {
                    currentPosition = clamp(currentPosition - steps);
                    downY += steps * row;
                    dragOffset -= steps * row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps on release: more than half a row left over moves one more item in the drag
                // direction, otherwise the row springs back. For example, with 40 px rows, 25 px
                // down selects the previous item and 15 px stays put.
                if (!data.isEmpty() && Math.abs(dragOffset) > rowHeight() / 2) {
                    currentPosition = clamp(currentPosition - (dragOffset > 0 ? 1 : -1));
                }
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
