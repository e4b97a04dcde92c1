/*
 * A vertical index strip view. updateLetters derives a deduplicated list of letters from strings
 * or IChooseEntity items, and onMeasure sizes the view to indexWidth wide with one itemHeight row
 * per letter plus top and bottom padding. onDraw centres each letter in its row and uses
 * highlightPaint for selectedIndex. dispatchTouchEvent maps the finger's y to a row, shows that
 * letter in the optional overlay TextView and notifies the listener only when the row changes;
 * lifting or cancelling resets the selection and hides the overlay. Every constructor runs
 * initStyle first, because it sets the sizes the other methods multiply and divide by.
 */
package com.brirafen.solar.dialog.location;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.picker.IChooseEntity;

import com.android.module_core.util.AppTools;
import com.android.module_core.util.DisplayUtil;
import com.brirafen.solar.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SideIndexBar<T> extends View {

    public GradientDrawable background = new GradientDrawable();
    public int cornerRadius;
    /**
     * Raw list that holds String values; onDraw and dispatchTouchEvent cast each item to String.
     */
    public List letters = new ArrayList<>();
    public Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no row is selected; any other value is an index into letters.
     */
    public int selectedIndex = -1;
    public OnLetterChangedListener listener;
    public int itemHeight;
    public int paddingTop;
    public int paddingBottom;
    public int indexWidth;
    public TextView overlayView;

    public SideIndexBar(Context context) {
        super(context);
        initStyle();
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle();
    }

    /**
     * Plain lexicographic String order, so uppercase letters sort before lowercase ones.
     */
    public static int compareLetters(String str1, String str2) {
        return str1.compareTo(str2);
    }

    /**
     * 初始化样式
     * 1-底色背景，圆角
     * 2-右侧索引的字体大小等
     * 3-选中字母的字体样式
     */
    public final void initStyle() {
        // 1-底色背景，圆角
        cornerRadius = DisplayUtil.dp2px(getContext(), 10);
        background.setColor(getContext().getResources().getColor(R.color.color_FFF3E1));
        // The eight values are x and y radii for the four corners, all equal, so every corner is
        // rounded the same.
        background.setCornerRadii(new float[]{cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius});
        // 2-字体大小等
        int normalTextSize = DisplayUtil.dp2px(getContext(), 11);
        int highlightTextSize = DisplayUtil.dp2px(getContext(), 13);

        normalPaint.setTypeface(Typeface.DEFAULT_BOLD);
        normalPaint.setAntiAlias(true);
        normalPaint.setTextSize(normalTextSize);
        normalPaint.setColor(getContext().getResources().getColor(R.color.color_999999));

        highlightPaint.setTypeface(Typeface.DEFAULT_BOLD);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setTextSize(highlightTextSize);
        highlightPaint.setColor(getContext().getResources().getColor(R.color.baseAppColor));

        indexWidth = DisplayUtil.dp2px(getContext(), 20);

        itemHeight = DisplayUtil.dp2px(getContext(), 18);
        // Half a row above and below the letters; the touch mapping subtracts the same paddingTop
        // so rows line up with what is drawn.
        paddingTop = itemHeight / 2;
        paddingBottom = itemHeight / 2;
    }

    /**
     * 根据数据源更新索引字母（取首字母并去重）
     *
     * @param needSort 是否按字母排序
     * @param data     数据源
     */
    public void updateLetters(boolean needSort, List data) {
        // Clears before the null check, so passing null or an empty list empties the bar and
        // shrinks it to zero height.
        letters.clear();
        if (data != null && data.size() > 0) {
            List<String> newList = new ArrayList<>();
            //map形式去重
            Map<String, String> newMap = new LinkedHashMap<>();
            // Items of any other type are ignored, as are items whose converted value is empty.
            for (Object obj : data) {
                if (obj instanceof String) {
                    String letter = AppTools.converterToSpellValue((String) obj);
                    if (!TextUtils.isEmpty(letter) && !newMap.containsKey(letter)) {
                        newMap.put(letter, letter);
                    }
                } else if (obj instanceof IChooseEntity) {
                    IChooseEntity item = (IChooseEntity) obj;
                    String itemValue = AppTools.converterToSpellValue(item.chooseLetterValue());
                    if (!TextUtils.isEmpty(itemValue) && !newMap.containsKey(itemValue)) {
                        newMap.put(itemValue, itemValue);
                    }
                }
            }
            for (String letter : newMap.keySet()) {
                newList.add(letter);
            }
            letters.addAll(newList);
            if (needSort) {
                // String.valueOf handles the raw list's Object items; compareLetters then orders
                // them by String.compareTo.
                Collections.sort(letters, (o1, o2) -> compareLetters(String.valueOf(o1), String.valueOf(o2)));
            }
        }
        // invalidate redraws, and requestLayout reruns onMeasure because the height depends on the
        // letter count.
        invalidate();
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the selection lets the same letter fire the listener again on the next
                // touch.
                selectedIndex = -1;
                if (overlayView != null) {
                    overlayView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                int motionSize = letters.size();
                // The row comes from the touch y less paddingTop, e.g. itemHeight 54px and y 150
                // give index 2. The
                // result is clamped to the last row, but with no letters it becomes -1, which the
                // check below rejects.
                int index = (int) ((moveY - paddingTop) / itemHeight);
                if (index < 0) {
                    index = 0;
                } else if (index >= motionSize) {
                    index = motionSize - 1;
                }

                // With no listener set, the selection and overlay are not updated either.
                if (null != listener && motionSize > 0 && index>=0 && index<motionSize) {
                    // 相同索引值，不做多余处理
                    if (index == selectedIndex) {
                        break;
                    }
                    selectedIndex = index;
                    String letter = (String) letters.get(selectedIndex);
                    if (null != overlayView) {
                        overlayView.setVisibility(View.VISIBLE);
                        overlayView.setText(letter);
                    }
                    Log.d(this.getClass().getSimpleName(),letter);
                    listener.onLetterChanged(letter);
                    invalidate();
                }
                break;
        }

        // Always consumes the event, so this view keeps receiving MOVE and UP for the whole
        // gesture.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (letters.size() > 0) {
            // The rounded background is applied only once there are letters, so an empty bar never
            // sets it here.
            setBackground(background);

            for (int i = 0; i < letters.size(); i++) {
                String key = (String) letters.get(i);
                // Centres the text horizontally within indexWidth, using the normal paint's width
                // even for the highlighted letter.
                float xPos = indexWidth / 2 - normalPaint.measureText(key) / 2;
                Paint.FontMetrics fm = normalPaint.getFontMetrics();
                // Baseline for row i: half a row down, then ((bottom - top) / 2 - bottom) moves
                // from the row centre to the baseline, then i rows and the top padding. For
                // example, with itemHeight 54, paddingTop 27, i 1, font bottom 8 and top -30: 27 +
                // (19 - 8) + 54 + 27 = 119.
                float yPos = itemHeight / 2 + ((fm.bottom - fm.top) / 2 - fm.bottom) + itemHeight * i + paddingTop;
                Paint usePaint = selectedIndex == i ? highlightPaint : normalPaint;
                canvas.drawText(key, xPos, yPos, usePaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a measured size first; setMeasuredDimension below replaces it and ignores the
        // specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        if(letters.size()!=0){
            // For example, 5 letters with itemHeight 54 and both paddings 27 give 324 px.
            height = itemHeight * letters.size() + paddingTop + paddingBottom;
        }
        setMeasuredDimension(indexWidth, height);
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letterValue);
    }

    /**
     * 设置显示当前选中字母的文本控件
     *
     * @param overlayView
     */
    public void setTextView(TextView overlayView) {
        // The overlay shows the current letter while touching and is hidden on release; null
        // disables it.
        this.overlayView = overlayView;
    }
}
