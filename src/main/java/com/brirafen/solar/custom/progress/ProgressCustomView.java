/*
 * Draws a horizontal bar split into colored segments, one for each RoundEntity, with each segment
 * sized by its share of the summed progress. Callers pass a list to addRoundEntity. After a 200 ms
 * delay, the segment views are rebuilt inside a gray LinearLayout that init places in a flat,
 * transparent CardView with rounded corners. Each rebuild starts from scratch. Nothing is drawn
 * while the view's width is still 0 or while every progress value is 0. RoundEntity holds the
 * progress, a color resource id and the legend data that ProgressLayoutView reads.
 */
package com.brirafen.solar.custom.progress;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.android.module_core.BaseApplication;
import com.android.module_core.util.AppTools;
import com.android.module_core.util.DisplayUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProgressCustomView extends CardView {

    /**
     * Threshold in percent: a segment whose rounded share is below 1 gets the fixed minimum width
     * instead of a proportional one.
     */
    private static final BigDecimal minProgressBigDecimal = BigDecimal.ONE;
    /**
     * Fraction of the bar width used as that minimum width; a 400 px bar gives 400 × 0.007 = 2.8,
     * truncated to 2 px.
     */
    private static final float LINER_WIDTH_PROPORTION = 0.007f;

    /**
     * Horizontal container with one child View per nonzero segment; it is created in init and
     * emptied on every rebuild.
     */
    private LinearLayout contentLinearLayout;
    private List<RoundEntity> roundEntityList = new ArrayList<>();
    /**
     * Views added in the last rebuild; zero-progress entries get none, so this can be shorter than
     * roundEntityList.
     */
    private List<View> roundViewList = new ArrayList<>();

    public ProgressCustomView(Context context) {
        super(context);
        this.init();
    }

    public ProgressCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    /**
     * 添加对象
     *
     * @param roundEntityList
     */
    public void addRoundEntity(final List<RoundEntity> roundEntityList) {
        // The rebuild runs on the UI thread 200 ms later and reads getWidth() at that moment; if
        // layout has not given the view a width by then, the bar stays empty. The list reference
        // is captured, so changes made to it before the delay ends are seen.
        this.postDelayed(() -> {
            addRoundEntityView(roundEntityList);
        },200);
    }

    /**
     * 添加构件
     *
     * @param roundEntityList
     */
    private void addRoundEntityView(final List<RoundEntity> roundEntityList) {
        // Clearing first means any early return below leaves an empty gray track instead of stale
        // segments.
        contentLinearLayout.removeAllViews();
        this.roundEntityList.clear();
        roundViewList.clear();
        BigDecimal width = AppTools.textToBigDecimal(this.getWidth());

        /**
         * 宽度为0时
         */
        BigDecimal progressBigDecimal = BigDecimal.ZERO;
        // With a zero width no pixel sizes can be derived, so the rebuild stops here.
        if (progressBigDecimal.compareTo(width) == 0) {
            return;
        }
        if (roundEntityList == null || roundEntityList.size() == 0) {
            return;
        }
        this.roundEntityList.addAll(roundEntityList);

        /**
         * 总进度 和 最大进度
         */
        BigDecimal totalProgressBigDecimal = progressBigDecimal;
        BigDecimal maxProgressBigDecimal = totalProgressBigDecimal;
        // Sums all progress values and tracks the largest: with 3, 1 and 0 the total is 4 and the
        // maximum is 3. Only a strictly larger value replaces the maximum.
        for (RoundEntity roundEntity : this.roundEntityList) {
            BigDecimal pBigDecimal = AppTools.textToBigDecimal(RoundEntity.progressOf(roundEntity));
            totalProgressBigDecimal = totalProgressBigDecimal.add(pBigDecimal);

            if (maxProgressBigDecimal.compareTo(pBigDecimal) == -1) {
                maxProgressBigDecimal = pBigDecimal;
            }
        }

        // An all-zero total would make the division below fail, so nothing is drawn.
        if (BigDecimal.ZERO.compareTo(totalProgressBigDecimal) == 0) {
            return;
        }

        boolean isFirstWeight = true;
        // Minimum segment width in pixels, computed once per rebuild from the current width.
        int progressSmallPx = width.multiply(AppTools.textToBigDecimal(LINER_WIDTH_PROPORTION)).intValue();
        for (int i = 0; i < this.roundEntityList.size(); i++) {
            RoundEntity roundEntity = this.roundEntityList.get(i);
            BigDecimal pBigDecimal = AppTools.textToBigDecimal(RoundEntity.progressOf(roundEntity));

            // Zero-progress entries are skipped and get no view.
            if(BigDecimal.ZERO.compareTo(pBigDecimal) == 0){
                continue;
            }
            // The share is rounded half-up to two decimals. 1 of 4 gives 0.25, so 25 percent. 1 of
            // 300 gives 0.00, so 0 percent, which takes the minimum-width branch.
            BigDecimal divBigDecimal = pBigDecimal.divide(totalProgressBigDecimal, 2, BigDecimal.ROUND_HALF_UP);
            BigDecimal progressPercentBigDecimal = divBigDecimal.multiply(AppTools.textToBigDecimal(100));
            // color holds a color resource id that is resolved here through the view's resources.
            int color = this.getResources().getColor(RoundEntity.colorOf(roundEntity));

            View roundView = new View(getContext());
            roundViewList.add(roundView);
            roundView.setBackgroundColor(color);

            //进度小于1%时使用最小宽度，第一个最大进度占满剩余宽度
            if(progressPercentBigDecimal.compareTo(minProgressBigDecimal) == -1){
                roundView.setLayoutParams(new LinearLayout.LayoutParams(progressSmallPx, LinearLayout.LayoutParams.MATCH_PARENT));
            }else if(maxProgressBigDecimal.compareTo(pBigDecimal) == 0 && isFirstWeight){
                // Only the first entry equal to the maximum gets weight 1, because isFirstWeight
                // is cleared here. Its base width is width × share (0.75 of 400 gives 300 px), and
                // the weight gives it whatever space the truncated widths of the other segments
                // leave over, so the bar is filled.
                int maxProgressPx = width.multiply(divBigDecimal).intValue();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(maxProgressPx, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                roundView.setLayoutParams(layoutParams);
                isFirstWeight = false;

            }else{
                /**
                 * 进度大于1
                 */
                int progressPx = width.multiply(divBigDecimal).intValue();
                // Other segments take width × share, truncated by intValue; 0.25 of 400 gives 100
                // px.
                roundView.setLayoutParams(new LinearLayout.LayoutParams(progressPx, LinearLayout.LayoutParams.MATCH_PARENT));
            }

            contentLinearLayout.addView(roundView);

        }
        postInvalidate();
    }

    /**
     * 初始化
     */
    private void init() {
        // Removes the card's own background and shadow so that only the child layout shows, and
        // gives it 5 dp corners with no content padding.
        this.setCardBackgroundColor(Color.TRANSPARENT);
        this.setCardElevation(0);
        this.setMaxCardElevation(0);

        int cornerRadius = DisplayUtil.dp2px(this.getContext(), 5);

        this.setContentPadding(0, 0, 0, 0);
        this.setRadius(cornerRadius);

        contentLinearLayout = new LinearLayout(getContext());
        contentLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Gray track color, visible wherever the segments do not cover the full width.
        contentLinearLayout.setBackgroundColor(Color.parseColor("#C6C6C6"));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLinearLayout.setLayoutParams(layoutParams);
        this.addView(contentLinearLayout);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the card and its child first, then the view's own size is replaced. An
        // exact width or height is kept, a non-exact width falls back to getDefaultSize, and a
        // non-exact height is fixed at 24 dp.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mWidth;
        int mHeight;
        int defaultValue = DisplayUtil.dp2px(getContext(), 24);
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
     * One bar segment and legend entry. progress sets the segment's share, color and label are
     * used as a color resource and a string resource, shapeColorValue is a color string for the
     * highlighted legend background, and value is what the selected legend item reports.
     */
    public static class RoundEntity {
        private float progress;
        private int color;
        private int label;
        private int width;
        private String shapeColorValue;
        private String value;

        /**
         * The int progress is widened to float, and the legend prints it with a decimal, for
         * example 3.0.
         */
        public RoundEntity(int label, int progress, int color) {
            this.label = label;
            this.progress = progress;
            this.color = color;
        }

        public RoundEntity(int label, int progress, int color, String shapeColorValue) {
            this.label = label;
            this.progress = progress;
            this.color = color;
            this.shapeColorValue = shapeColorValue;
        }

        public RoundEntity(int label, int progress, int color, String shapeColorValue, String value) {
            this.label = label;
            this.progress = progress;
            this.color = color;
            this.shapeColorValue = shapeColorValue;
            this.value = value;
        }

        public RoundEntity(float progress, int color) {
            this.progress = progress;
            this.color = color;
        }

        public int getColor() {
            return color;
        }

        public int getLabel() {
            return label;
        }

        public float getProgress() {
            return progress;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setLabel(int label) {
            this.label = label;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public String getShapeColorValue() {
            return shapeColorValue;
        }

        public void setShapeColorValue(String shapeColorValue) {
            this.shapeColorValue = shapeColorValue;
        }


        /**
         * Resolves label as a string resource through the application context held by
         * BaseApplication, so label must be a valid string id before the legend is built.
         */
        public String labelValue() {
            return BaseApplication.Companion.getContext().getResources().getString(this.label);
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * Static accessors that read the fields directly; the bar rebuild uses them instead of the
         * getters.
         */
        public static float progressOf(RoundEntity roundEntity) {
            return roundEntity.progress;
        }

        public static int colorOf(RoundEntity roundEntity) {
            return roundEntity.color;
        }

    }

}
