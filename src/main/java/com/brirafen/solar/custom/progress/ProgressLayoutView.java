/*
 * Shows a white panel with a count line, a segmented bar and a row of tappable legend items, one
 * for each RoundEntity. onFinishInflate inflates the layout and finds the three child views, so it
 * must run before addRoundEntity. addRoundEntity stores the list and count, forwards the list to
 * the bar, and rebuilds the legend through notifyLayout(). Tapping a legend item toggles the
 * shared selected index, repaints the item backgrounds through notifyLayout(int), and reports a
 * selection or a reset to the listener. getCheckChooseValue reads that same index to return the
 * selected item's value.
 */
package com.brirafen.solar.custom.progress;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.module_core.util.AppTools;
import com.android.module_core.util.DisplayUtil;
import com.brirafen.solar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 进度条文字布局
 */
public class ProgressLayoutView extends FrameLayout {

    /**
     * 代表数量
     */
    private int count;

    /**
     * Shows the count label followed by the count in bold, larger, dark text.
     */
    private TextView tvCount;

    private ProgressCustomView progressCustomView;

    /**
     * Holds the legend items, with weighted spacer views between them.
     */
    private LinearLayout layoutChildView;

    /**
     * Holds the last list passed to addRoundEntity; textViewList holds one TextView per entry at
     * the same index.
     */
    private List<ProgressCustomView.RoundEntity> roundEntityList = new ArrayList<>();
    private List<TextView> textViewList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Selected legend index, -1 when nothing is selected. addRoundEntity does not reset it, so a
     * previous selection carries over to the same index in the next list.
     */
    private int position = -1;


    /**
     * Field initializers run after the FrameLayout constructor, so getContext and getResources are
     * usable here.
     */
    private int padding = DisplayUtil.dp2px(this.getContext(), 3);
    private int radius = DisplayUtil.dp2px(this.getContext(), 5);

    /**
     * Span instances shared by every SpannableString built in notifyLayout().
     */
    private ForegroundColorSpan colorTextSpan = new ForegroundColorSpan(this.getResources().getColor(R.color.color_333333));
    private AbsoluteSizeSpan absoluteSizeMinSpan = new AbsoluteSizeSpan(10, true);
    private AbsoluteSizeSpan absoluteSizeTextSpan = new AbsoluteSizeSpan(13, true);
    private StyleSpan boldStyleSpan = new StyleSpan(Typeface.BOLD);

    public ProgressLayoutView(Context context) {
        super(context);
        this.setBackgroundColor(Color.WHITE);
    }

    public ProgressLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(Color.WHITE);
    }


    /**
     * Repaints only the legend backgrounds. The item at position gets its shapeColorValue, but
     * only while a listener is set; every other item gets color 0, which is fully transparent.
     */
    public void notifyLayout(int position){
        this.position = position;
        for(int i = 0; i < textViewList.size(); i++){
            TextView textView = textViewList.get(i);
            ProgressCustomView.RoundEntity roundEntity = this.roundEntityList.get(i);

            int shapeColor = 0;
            if(i == position){
                if(onItemClickListener == null){
                    shapeColor = 0;
                }else{
                    // shapeColorValue must be a color string that Color.parseColor accepts
                    // whenever this item is selected with a listener set.
                    shapeColor = Color.parseColor(roundEntity.getShapeColorValue());
                }
            }
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(shapeColor);
            drawable.setStroke(0,0);
            drawable.setCornerRadius(radius);
            drawable.setShape(GradientDrawable.RECTANGLE);
            textView.setBackground(drawable);
        }

    }

    /**
     * A null or empty list leaves the legend empty; the unchanged argument, even null, is also
     * passed to the bar, which then clears itself.
     */
    public void addRoundEntity(List<ProgressCustomView.RoundEntity> roundEntityList,int count) {
        this.count = count;
        this.roundEntityList.clear();
        this.textViewList.clear();
        if (roundEntityList != null && roundEntityList.size() > 0) {
            this.roundEntityList.addAll(roundEntityList);
        }
        this.progressCustomView.addRoundEntity(roundEntityList);
        this.notifyLayout();
    }

    /**
     * Returns "" when nothing is selected or the stored index is past the end of the current list;
     * otherwise returns the selected entry's value passed through AppTools.textNull.
     */
    public String getCheckChooseValue(){
        if(this.position < 0 || this.position > this.roundEntityList.size() - 1){
            return "";
        }
        String value = AppTools.textNull(roundEntityList.get(this.position).getValue());
        return value;
    }


    public void notifyLayout(){
        // The count text is set even when the list is empty, before the early return below.
        String label = this.getResources().getString(R.string.view_nav_device_count);
        SpannableString spanCount = new SpannableString(label + " " + count);
        spanCount.setSpan(colorTextSpan, label.length(), spanCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanCount.setSpan(absoluteSizeTextSpan, label.length(), spanCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanCount.setSpan(boldStyleSpan, label.length(), spanCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCount.setText(spanCount);

        //移除所有布局
        layoutChildView.removeAllViews();
        if (roundEntityList == null || roundEntityList.size() == 0) {
            return;
        }

        for (int i = 0; i < roundEntityList.size(); i++) {
            ProgressCustomView.RoundEntity roundEntity = roundEntityList.get(i);
            // Builds text in the form "● " + label, a newline, then the progress. For a label of
            // six characters, size is 8: the newline is at index 8 and the number starts at 9.
            StringBuffer value = new StringBuffer();
            value.append("●");
            value.append(" ");
            value.append(roundEntity.labelValue());
            int size = value.length();
            value.append("\n").append(roundEntity.getProgress());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(this.getResources().getColor(roundEntity.getColor()));
            SpannableString span = new SpannableString(value.toString());
            // The dot alone takes the entry's color.
            span.setSpan(colorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(absoluteSizeMinSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(colorTextSpan, size, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Setting the same span object again on one SpannableString moves it, so
            // absoluteSizeMinSpan ends up covering the whole first line from 0 to size.
            span.setSpan(absoluteSizeMinSpan, 0, size, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The number after the newline is drawn at 13 sp in bold, and colorTextSpan above also
            // covers the newline.
            span.setSpan(absoluteSizeTextSpan, size + 1, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(boldStyleSpan, size + 1, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView textView = new TextView(this.getContext());
            this.textViewList.add(textView);
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            final int index = i;
            textView.setOnClickListener(v -> {
                // Tapping the selected item clears the selection to -1 and calls onReset. Tapping
                // any other item selects it and calls onItemClick with that item's index and
                // entity.
                notifyLayout(this.position != -1 && this.position == index ? -1 : index);
                if(onItemClickListener != null){
                    if(this.position == -1){
                        onItemClickListener.onReset();
                    }else{
                        onItemClickListener.onItemClick(index, roundEntityList.get(index));
                    }

                }
            });
            textView.setTextColor(this.getResources().getColor(R.color.color_666666));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setText(span);
            textView.setLineSpacing(DisplayUtil.dp2px(this.getContext(), 3), 1.0f);
            textView.setGravity(Gravity.CENTER);
            // On a rebuild, the carried-over selection is highlighted again under the same
            // conditions as in notifyLayout(int).
            int shapeColor =0;
            if(position== i && onItemClickListener != null){
                shapeColor = Color.parseColor(roundEntity.getShapeColorValue());
            }
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(shapeColor);
            drawable.setStroke(0,0);
            drawable.setCornerRadius(radius);
            drawable.setShape(GradientDrawable.RECTANGLE);
            textView.setBackground(drawable);

            LinearLayout.LayoutParams linerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutChildView.addView(textView,linerLayoutParams);

            // A weight-1 spacer is placed between adjacent items, but not after the last one, so
            // the free space of layoutChildView is shared equally among the gaps.
            if (i < roundEntityList.size() - 1) {
                LinearLayout.LayoutParams childLinerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                childLinerLayoutParams.weight = 1;
                View linerView = new View(this.getContext());
                linerView.setLayoutParams(childLinerLayoutParams);
                layoutChildView.addView(linerView,childLinerLayoutParams);
            }
        }
    }


    /**
     * Inflates layout_progress_view into this frame and keeps references to the count text, the
     * bar and the legend row; every other method depends on these references.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflate = LayoutInflater.from(getContext());
        inflate.inflate(R.layout.layout_progress_view, this);
        tvCount = findViewById(R.id.tv_count);
        progressCustomView = findViewById(R.id.progress_view);
        layoutChildView = findViewById(R.id.layout_child);
    }


    /**
     * Same rule as the bar: an exact width or height is kept, a non-exact width uses
     * getDefaultSize, and a non-exact height defaults to 140 dp.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mWidth;
        int mHeight;
        int defaultValue = DisplayUtil.dp2px(this.getContext(), 140);
        if (MeasureSpec.EXACTLY == MeasureSpec.getMode(widthMeasureSpec)) {
            mWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            mWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        }
        if (MeasureSpec.EXACTLY == MeasureSpec.getMode(heightMeasureSpec)) {
            mHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            mHeight = defaultValue;
        }
        setMeasuredDimension(mWidth, mHeight);

    }

    /**
     * A listener is required both for highlighting and for callbacks; without one, taps still
     * change position but every background stays transparent.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(int index, ProgressCustomView.RoundEntity roundEntity);

        void onReset();

    }
}
