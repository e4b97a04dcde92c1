/*
 * Draws a stroked ring and, clipped inside it, a filled sine wave whose baseline rises with
 * progress. setProgressNum clamps the target to 0..100 and runs a ValueAnimator from the current
 * level. Each frame stores progress and invalidates, so onDraw rebuilds both paths. Detaching from
 * the window cancels a running animation.
 */
package com.brirafen.solar.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round gauge filled with a wave up to the progress (0..100). setProgressNum animates the level
 * from its current value to the new one over the given milliseconds.
 */
public class WaveProgressView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();
    private float progress;
    private ValueAnimator animator;

    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        circlePaint.setColor(Color.parseColor("#FF88CC58"));
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(Color.parseColor("#9988CC58"));
    }

    public void setProgressNum(float progressNum, int duration) {
        // Cancelling first leaves only one animator writing progress, and the new run starts from
        // wherever the old one stopped.
        if (animator != null) animator.cancel();
        // A target of 130 becomes 100, and -5 becomes 0.
        animator = ValueAnimator.ofFloat(progress, Math.max(0f, Math.min(100f, progressNum)));
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        // Subtracting the whole stroke width keeps the ring inside the view. A view no wider than
        // twice the stroke draws nothing.
        float radius = Math.min(w, h) / 2f - circlePaint.getStrokeWidth();
        if (radius <= 0) return;
        float cx = w / 2f, cy = h / 2f;
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        // Baseline y: progress 0 puts it at the bottom of the circle (cy + radius), 50 puts it at
        // cy, and 100 at the top.
        float level = cy + radius - 2 * radius * progress / 100f;
        float amplitude = radius / 10f;
        wavePath.reset();
        wavePath.moveTo(cx - radius, level);
        // Samples every 4 px for one full sine period across the diameter, with an amplitude of a
        // tenth of the radius. The last sample may stop short of the right edge, and the next
        // lineTo covers that gap.
        for (float x = cx - radius; x <= cx + radius; x += 4) {
            wavePath.lineTo(x, (float) (level + amplitude * Math.sin((x - cx) / radius * Math.PI * 2)));
        }
        // Closing the path along the bottom of the circle fills the area under the wave, and the
        // clip trims it to the circle.
        wavePath.lineTo(cx + radius, cy + radius);
        wavePath.lineTo(cx - radius, cy + radius);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
        // The ring is drawn after restore, so the clip does not cut its stroke.
        canvas.drawCircle(cx, cy, radius, circlePaint);
    }
}
