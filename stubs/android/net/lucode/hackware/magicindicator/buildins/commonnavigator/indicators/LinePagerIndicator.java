// Stand-in for MagicIndicator's LinePagerIndicator (hackware1993, JitPack only): a line at the bottom
// under the selected title: as wide as the title (MODE_MATCH_EDGE), as its text (MODE_WRAP_CONTENT)
// or a fixed width (MODE_EXACTLY), in the first of the given colours.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private List<Integer> colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float left;
    private float right;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Any value is stored, and one that is not listed falls to the match-edge case; the library's
     * setter throws IllegalArgumentException for a mode it does not know.
     */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onTitleBoundsChanged(int left, int right, int contentLeft, int contentRight) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                this.left = contentLeft;
                this.right = contentRight;
                break;
            case MODE_EXACTLY:
                float center = (left + right) / 2f;
                this.left = center - lineWidth / 2;
                this.right = center + lineWidth / 2;
                break;
            default:
                this.left = left;
                this.right = right;
        }
        invalidate();
    }

    /** Draws under the titles: takes the height it is given, and none of its own (so a wrap_content row fits its titles). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Always the first colour, where the library picks the colour by page index across the
        // list and blends toward the next colour during a swipe.
        Integer color = colors == null || colors.isEmpty() ? null : colors.get(0);
        paint.setColor(color == null ? Color.BLACK : color);
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
