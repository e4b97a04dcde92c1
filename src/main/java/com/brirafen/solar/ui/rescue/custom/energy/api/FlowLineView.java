/*
 * Draws a fixed path, either a straight line or an L with a rounded corner, and while flowing
 * moves a dot along it. setFlowState picks the direction and resets the shared progress value.
 * onDraw then advances that value by speed on each frame and calls invalidate to ask for the next
 * one, so motion lasts only while the state is 1 or -1. lineType, radius and lineRadius, which XML
 * attributes can set in the constructor, shape both the path and the size from onMeasure. The
 * listener hears onStart from every setFlowState call and onComplete when a non-looping pass ends.
 */
package com.brirafen.solar.ui.rescue.custom.energy.api;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import com.android.module_core.util.DisplayUtil;
import com.brirafen.solar.R;

public class FlowLineView extends View {
    public Paint mPaint;

    public int state = 0;//0停止，1正向流动，-1反向流动，2结束
    public FlowLineType lineType = FlowLineType.TOP_LEFT;
    /**
     * Dot radius in pixels; onDraw shifts the path in by this much so the dot stays inside the
     * bounds, and straight lines are measured 2 × radius thick.
     */
    public float radius = DisplayUtil.dp2px(getContext(), 3);
    /**
     * Size of the rounded corner on the four L-shaped types, taken off the end of each arm.
     */
    public float lineRadius = DisplayUtil.dp2px(getContext(), 8);

    public Paint linePaint;

    /**
     * When false, one pass ends the flow: state becomes 2 and onComplete fires.
     */
    public boolean loop = true;


    /**
     * Fraction of the path covered per drawn frame, so at base speed one pass takes about 1 /
     * 0.0027 ≈ 370 frames; the pace follows the frame rate, not clock time.
     */
    public final float baseSpeed = 0.0027f;
    public float speed = baseSpeed;

    /**
     * Progress along the path from 0 (start) to 1 (end); the dot is drawn at value × path length.
     */
    public float value = 0;
    public FlowLineListener listener;

    public FlowLineView(Context context) {
        super(context);
        initPaints();
    }

    public FlowLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.flow_view);
            if (array != null) {
                // Only attributes set in the XML are visited, so unset ones keep the field
                // initializers' values.
                final int N = array.getIndexCount();
                for (int i = 0; i < N; i++) {
                    int index = array.getIndex(i);
                    if (R.styleable.flow_view_flow_line_type == index) {
                        //线的类型
                        int type = array.getInt(index, 1);
                        // Codes 0 to 5 map to the enum types; any other code leaves the default
                        // TOP_LEFT.
                        switch (type) {
                            case 0:
                                lineType = FlowLineType.LINE_HORIZONTAL;
                                break;
                            case 1:
                                lineType = FlowLineType.LINE_VERTICAL;
                                break;
                            case 2:
                                lineType = FlowLineType.TOP_LEFT;
                                break;
                            case 3:
                                lineType = FlowLineType.TOP_RIGHT;
                                break;
                            case 4:
                                lineType = FlowLineType.BOTTOM_LEFT;
                                break;
                            case 5:
                                lineType = FlowLineType.BOTTOM_RIGHT;
                                break;
                        }

                    } else if (R.styleable.flow_view_flow_line_radius == index) {
                        //线条拐角圆弧大小
                        lineRadius = array.getDimension(index, lineRadius);
                    } else if (R.styleable.flow_view_flow_radius == index) {
                        //流动圆点的大小
                        radius = array.getDimension(index, radius);
                    } else if (R.styleable.flow_view_flow_loop == index) {
                        //是否循环
                        loop = array.getBoolean(index, true);
                    } else if (R.styleable.flow_view_flow_speed_multiplier == index) {
                        //速度放大倍数 0<x<=5
                        float multiplier = array.getFloat(index, 1f);
                        // A multiplier outside (0, 5] is ignored and speed stays at baseSpeed; a
                        // multiplier of 2 gives 0.0054, about 185 frames per pass.
                        if (multiplier > 0 && multiplier <= 5) {
                            speed *= multiplier;
                        }
                    }
                }
                array.recycle();
            }
        }
        initPaints();
    }

    /**
     * Both constructors call this before the first setFlowState or draw, which use the paints;
     * linePaint strokes the path and mPaint fills the dot.
     */
    public final void initPaints() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#DEDDDD"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(5f);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(5f);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#035F75"));
    }


    /**
     * Any nonzero state, including 2, gets the active line color; only 0 restores the idle color.
     * Every call fires onStart, even one that stops the flow. Reverse flow sets progress near 1 so
     * the dot starts near the end of the path; every other state starts at 0.
     */
    public void setFlowState(int flowState) {
        state = flowState;

        int DEFAULT_LINE_COLOR = Color.parseColor("#DEDDDD");
        int ACTIVE_LINE_COLOR = Color.parseColor("#FF09A9F0");

        int lineColor = DEFAULT_LINE_COLOR;

        if (flowState != 0) {
            lineColor = ACTIVE_LINE_COLOR;
        }

        linePaint.setColor(lineColor);

        if (listener != null) {
            listener.onStart();
        }
        if (-1 == flowState) {
            value = 0.9865f;
        } else {
            value = 0f;
        }
        // Triggers onDraw, which keeps asking for frames while the state is 1 or -1.
        invalidate();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The path is built again on each frame, in coordinates moved by the translate calls so
        // the line runs radius in from the edge.
        Path path = new Path();
        if (FlowLineType.LINE_VERTICAL == lineType) {
            canvas.translate(radius, 0);
            path.moveTo(0, 0);
            path.lineTo(0, getHeight());
        } else if (FlowLineType.LINE_HORIZONTAL == lineType) {
            canvas.translate(0, radius);
            path.moveTo(0, 0);
            path.lineTo(getWidth(), 0);
        } else if (FlowLineType.TOP_LEFT == lineType) {
            // TOP_LEFT runs down the right side, turns through the corner and runs left along the
            // bottom. Both control points sit at the corner point, so with radius 9, lineRadius 24
            // and a height of 240 the vertical arm stops at y 207 and the curve ends at (-24,
            // 231).
            canvas.translate(getWidth() - radius, 0);
            path.moveTo(0, 0);
            path.lineTo(0, getHeight() - radius - lineRadius);
            path.cubicTo(0, getHeight() - radius - lineRadius, 0, getHeight() - radius, 0 - lineRadius, getHeight() - radius);
            path.lineTo(-getWidth(), getHeight() - radius);
        } else if (FlowLineType.TOP_RIGHT == lineType) {
            // TOP_RIGHT mirrors this: down the left side, then right along the bottom.
            canvas.translate(radius, 0);
            path.moveTo(0, 0);
            path.lineTo(0, getHeight() - radius - lineRadius);
            path.cubicTo(0, getHeight() - radius - lineRadius, 0, getHeight() - radius, 0 + lineRadius, getHeight() - radius);
            path.lineTo(getWidth(), getHeight() - radius);

        } else if (FlowLineType.BOTTOM_LEFT == lineType) {
            // BOTTOM_LEFT runs right along the top, then turns down the right side.
            canvas.translate(0, radius);
            path.moveTo(0, 0);
            path.lineTo(getWidth() - radius - lineRadius, 0);
            path.cubicTo(getWidth() - radius - lineRadius, 0, getWidth() - radius, 0, getWidth() - radius, lineRadius);
            path.lineTo(getWidth() - radius, getHeight());

        } else if (FlowLineType.BOTTOM_RIGHT == lineType) {
            // BOTTOM_RIGHT starts at the top right and runs left through negative x, then turns
            // down the left side.
            canvas.translate(getWidth(), radius);
            path.moveTo(0, 0);
            path.lineTo(-(getWidth() - radius - lineRadius), 0);
            path.cubicTo(-(getWidth() - radius - lineRadius), 0, -(getWidth() - radius), 0, -(getWidth() - radius), 0 + lineRadius);
            path.lineTo(-(getWidth() - radius), getHeight());

        }

        // The line is drawn in every state; only the dot depends on the state.
        canvas.drawPath(path, linePaint);

        // 停止或已结束时只画线，不画流动圆点
        if (state != 0 && state != 2) {
            if (state == -1) {
                // Reverse flow counts down; at 0 it either ends or wraps to 1.
                value -= speed;
                if (value <= 0) {
                    // Ending returns before the dot is drawn and before invalidate, so no more
                    // frames are requested and this frame shows only the line.
                    if (!loop) {
                        state = 2;
                        if (listener != null) {
                            listener.onComplete();
                        }
                        return;
                    } else {
                        value = 1;
                    }
                }
            } else if (state == 1) {
                // Forward flow: for example 0.999 plus 0.0027 gives 1.0017, which either ends or
                // wraps to 0.
                value += speed;
                if (value >= 1) {
                    if (!loop) {
                        state = 2;
                        if (listener != null) {
                            listener.onComplete();
                        }
                        return;
                    } else {
                        value = 0;
                    }
                }
            }

            PathMeasure pathMeasure = new PathMeasure(path, false);
            float length = pathMeasure.getLength();
            // For a path 400 long and value 0.25, the dot is drawn 100 along it, at the point
            // getPosTan returns.
            float dis = value * length;
            pathMeasure.getSegment(0, dis, path, true);
            float[] pos = new float[2];
            pathMeasure.getPosTan(dis, pos, null);
            canvas.drawCircle(pos[0], pos[1], radius, mPaint);

            // Asking for another frame here drives the animation; each draw moves the dot one
            // speed step.
            invalidate();
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Straight types are 2 × radius thick so the dot fits across them; the long side takes its
        // size from an exact spec and otherwise defaults to 60dp tall or 92dp wide.
        if (FlowLineType.LINE_VERTICAL == lineType) {
            int width = (int) (radius * 2);
            int height;
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            // Any mode other than EXACTLY, AT_MOST included, uses the default whatever the limit.
            if (MeasureSpec.EXACTLY == mode) {
                height = MeasureSpec.getSize(heightMeasureSpec);
            } else {
                height = DisplayUtil.dp2px(getContext(), 60);
            }
            setMeasuredDimension(width, height);
        } else if (FlowLineType.LINE_HORIZONTAL == lineType) {
            int width;
            int height = (int) (radius * 2);
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            if (MeasureSpec.EXACTLY == mode) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            } else {
                width = DisplayUtil.dp2px(getContext(), 92);
            }
            setMeasuredDimension(width, height);
        } else {
            int width, height;
            int modeW = MeasureSpec.getMode(widthMeasureSpec);
            if (MeasureSpec.EXACTLY == modeW) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            } else {
                width = DisplayUtil.dp2px(getContext(), 92);
            }

            int modeH = MeasureSpec.getMode(heightMeasureSpec);
            if (MeasureSpec.EXACTLY == modeH) {
                height = MeasureSpec.getSize(heightMeasureSpec);
            } else {
                height = DisplayUtil.dp2px(getContext(), 80);
            }

            setMeasuredDimension(width, height);

        }
    }


    /**
     * Only one listener is kept; a later call replaces it, and null turns the callbacks off.
     */
    public void setonFlowLineListener(FlowLineListener l) {
        listener = l;
    }

    /**
     * onStart comes from setFlowState; onComplete comes from within onDraw when a non-looping pass
     * ends.
     */
    public interface FlowLineListener {
        void onComplete();

        void onStart();
    }

    public enum FlowLineType {
        LINE_HORIZONTAL, LINE_VERTICAL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT;

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static FlowLineType[] all() {
            return new FlowLineType[]{LINE_HORIZONTAL, LINE_VERTICAL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT};
        }
    }

}
