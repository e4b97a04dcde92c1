/*
 * Wraps an AAChartView in a frame and lays a centred hint TextView over it that shows a "no data"
 * message. Callers pass a chart model and a no-data flag to addChartEntity, which draws the chart
 * and sets the overlay. The model and flag are kept so later series show/hide calls and
 * touch-driven refreshes can use them. Each draw or refresh first applies the model, then rebuilds
 * full options from it with a y-label offset, panning on and legend clicks suppressed, and draws
 * those options. A legend list set through addChartEntityListLegend maps string keys to series
 * indexes by list position.
 */
package com.brirafen.solar.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.module_core.BaseApplication;
import com.brirafen.solar.R;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartZoomType;
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptions;
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptionsConstructor;
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement;
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AASeriesEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description:自定义图表封装
 */
public class CustomAAChartView extends FrameLayout {
    /**
     * Horizontal offset given to the y-axis labels on every draw and refresh; the negative value
     * shifts them left.
     */
    private int chartPadding = -5;
    private AAChartView aaChartView;//图表
    private AAChartModel aaChartModel;//当前图表数据
    private TextView textView;

    /**
     * List order matters: the item at position i stands for series index i in
     * aa_showTheSeriesElementContentAll.
     */
    private List<ChartItem> chartItemList = new ArrayList<>();//图表图例数据
    /**
     * Last flag passed to addChartEntity; while it is true the show/hide methods keep the overlay
     * visible whatever series are shown.
     */
    private boolean noneData;//无数据

    public CustomAAChartView(Context context) {
        super(context);
        initView();
    }

    public CustomAAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomAAChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        aaChartView = new AAChartView(getContext());
        // Splits gestures by direction. A mostly horizontal move stops the parent from
        // intercepting, so the chart can pan. A lift after a mostly vertical move re-applies the
        // stored model. Returning false lets the chart view still handle every event.
        aaChartView.setOnTouchListener(new OnTouchListener() {
            private float startX;
            private float startY;
            private float offsetX;
            private float offsetY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        // Reset so a tap with no move counts as neither horizontal nor vertical on
                        // lift (0 < 0 is false, so no refresh).
                        offsetX = 0;
                        offsetY = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        offsetX = event.getX() - startX;
                        offsetY = event.getY() - startY;
                        // Claims the gesture only while the overlay is not visible. For example,
                        // offsetX 30 and offsetY 10 claims it, while offsetX 10 and offsetY 30
                        // leaves the parent free to take it.
                        if (Math.abs(offsetX) > Math.abs(offsetY) && textView.getVisibility() != View.VISIBLE)
                            ((AAChartView) v).requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Skipped when no model is stored, for example after addChartEntity was
                        // given null.
                        if (Math.abs(offsetX) < Math.abs(offsetY) && aaChartModel != null) {
                            refreshChart(CustomAAChartView.this, aaChartModel);
                        }
                        break;
                }

                return false;
            }
        });
        // The same params object is set on both children, so the overlay covers the whole chart
        // area.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        aaChartView.setLayoutParams(params);
        addView(aaChartView);

        textView = new TextView(getContext());
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.baseHintColor));
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 0, 0, 0);
        // Starts invisible; addChartEntity and the show/hide methods decide when it appears, and
        // the touch listener reads its visibility.
        textView.setVisibility(INVISIBLE);
        onUiLayout();
        addView(textView);
    }

    /**
     * Reads the no-data string from the application context's resources rather than this view's
     * context; public so the text can be set again after construction.
     */
    public void onUiLayout() {
        String tagText = BaseApplication.Companion.getContext().getResources().getString(R.string.view_none_data);
        textView.setText(tagText);
    }

    public void aa_hideTheSeriesElementContent(int index) {
        aaChartView.aa_hideTheSeriesElementContent(index);
    }

    public void aa_showTheSeriesElementContent(int index) {
        aaChartView.aa_showTheSeriesElementContent(index);
    }

    /**
     * A value of 0 shows the series at that index and any other value hides it. isHideAll ends
     * true only if no entry showed a series. For example, {0:1, 1:1} hides both and leaves the
     * overlay visible, while {0:0, 1:1} hides the overlay unless noneData is set. A null or empty
     * map changes nothing, the overlay included.
     */
    public void aa_showTheSeriesElementContent(Map<Integer, Integer> map) {
        if (map == null || map.isEmpty())
            return;
        boolean isHideAll = true;
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            int conIndex = entry.getKey();
            int status = entry.getValue();
            if (status == 0) {
                aa_showTheSeriesElementContent(conIndex);
                isHideAll = false;
            } else {
                aa_hideTheSeriesElementContent(conIndex);
            }
        }

        textView.setVisibility(!noneData && !isHideAll ? GONE : VISIBLE);
    }

    /**
     * Keys are matched against chartItemList, and the list position of a matching item is used as
     * the series index. Items whose key is missing from the map are left as they are and do not
     * count as shown, so with an empty legend list the overlay ends visible.
     */
    public void aa_showTheSeriesElementContentAll(Map<String, Boolean> map) {
        boolean isHideAll = true;
        for (int i = 0; i < chartItemList.size(); i++) {
            ChartItem chartItem = chartItemList.get(i);
            if (map.containsKey(chartItem.key)) {
                if (map.get(chartItem.key)) {
                    aa_showTheSeriesElementContent(i);
                    isHideAll = false;
                } else {
                    aa_hideTheSeriesElementContent(i);
                }
            }
        }
        textView.setVisibility(!noneData && !isHideAll ? GONE : VISIBLE);
    }

    /**
     * With noneData set, a chart is still drawn beneath the visible overlay: the given model, or
     * the default from buildAAChartModel when it is null. Otherwise a null model draws nothing
     * new. The given model is stored as is, even null, and touch refreshes reuse it.
     */
    public void addChartEntity(AAChartModel aaChartModel, boolean noneData) {
        if (noneData) {
            if (aaChartModel != null)
                aa_drawChartWithChartModel(aaChartModel);
            else
                aa_drawChartWithChartModel(buildAAChartModel());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            if (aaChartModel != null) {
                aa_drawChartWithChartModel(aaChartModel);
            }
        }
        this.noneData = noneData;
        this.aaChartModel = aaChartModel;
    }

    /**
     * Replaces the legend list; null or empty input just clears it.
     */
    public void addChartEntityListLegend(List<ChartItem> list) {
        chartItemList.clear();
        if (list != null && list.size() > 0) {
            chartItemList.addAll(list);
        }
    }

    /**
     * Static access to the overlay, so outside code can read or change its visibility.
     */
    public static TextView getTextView(CustomAAChartView chartView) {
        return chartView.textView;
    }

    public static AAChartModel getAaChartModel(CustomAAChartView chartView) {
        return chartView.aaChartModel;
    }

    public static class ChartItem {
        public String key;
        public String value;
        public String color;

        public ChartItem(String key, String value, String color) {
            this.key = key;
            this.value = value;
            this.color = color;
        }
    }

    public AAChartView getAaChartView() {
        return aaChartView;
    }

    /**
     * Model used on the no-data path when no model is given: empty titles, legend off, thin y grid
     * lines, no x grid lines, markers of radius 0 and zooming along x only.
     */
    public static AAChartModel buildAAChartModel() {
        return new AAChartModel()
                .title("")
                .subtitle("")
                .legendEnabled(false)
                .yAxisVisible(true)
                .yAxisTitle("")
                .yAxisLineWidth(1f)
                .yAxisAllowDecimals(true)
                .yAxisGridLineWidth(0.5f)
                .xAxisGridLineWidth(0f)
                .touchEventEnabled(true)
                .backgroundColor(0)
                .markerRadius(0f)
                .zoomType(AAChartZoomType.X);
    }

    /**
     * Same settings as buildAAChartModel except for 1-wide y grid lines and a single default
     * AASeriesElement as its only series.
     */
    public static AAChartModel buildNoneAAChartModel() {
        AASeriesElement defSeriesElement = new AASeriesElement();
        return new AAChartModel()
                .title("")
                .subtitle("")
                .legendEnabled(false)
                .yAxisVisible(true)
                .yAxisTitle("")
                .yAxisLineWidth(1f)
                .yAxisAllowDecimals(true)
                .yAxisGridLineWidth(1f)
                .xAxisGridLineWidth(0f)
                .touchEventEnabled(true)
                .backgroundColor(0)
                .markerRadius(0f)
                .zoomType(AAChartZoomType.X)
                .series(new Object[]{defSeriesElement});
    }

    /**
     * Calls the wrapper's private refresh rather than the inner chart's, so the y-label offset,
     * panning and legend-click override are applied again along with the model.
     */
    public static void refreshChart(CustomAAChartView aaChartView, AAChartModel aaChartModel) {
        aaChartView.aa_refreshChartWithChartModel(aaChartModel);
    }

    /**
     * Draws twice: first the plain model, then options rebuilt from that same model with this
     * wrapper's overrides. The legendItemClick script returns false, which tells the chart script
     * to skip its default legend-click handling.
     */
    private void aa_drawChartWithChartModel(AAChartModel aaChartModel) {
        this.aaChartView.aa_drawChartWithChartModel(aaChartModel);
        AAOptions newOptions = AAOptionsConstructor.INSTANCE.configureChartOptions(aaChartModel);
        newOptions.getYAxis().getLabels().setX(chartPadding);
        newOptions.getChart().panning(true);
        newOptions.getPlotOptions().getSeries().setEvents(new AASeriesEvents().legendItemClick("function(){return false;}"));
        this.aaChartView.aa_drawChartWithChartOptions(newOptions);
    }

    /**
     * Same overrides as aa_drawChartWithChartModel, but the model pass is a refresh; the final
     * options pass is still a full draw.
     */
    private void aa_refreshChartWithChartModel(AAChartModel aaChartModel) {
        this.aaChartView.aa_refreshChartWithChartModel(aaChartModel);
        AAOptions newOptions = AAOptionsConstructor.INSTANCE.configureChartOptions(aaChartModel);
        newOptions.getYAxis().getLabels().setX(chartPadding);
        newOptions.getChart().panning(true);
        newOptions.getPlotOptions().getSeries().setEvents(new AASeriesEvents().legendItemClick("function(){return false;}"));
        this.aaChartView.aa_drawChartWithChartOptions(newOptions);
    }

}
