/*
 * Turns an image view into a floating icon that the user drags around a RelativeLayout parent and
 * that snaps to a side when released. Construction sets pixel margins and, 300 ms later on the
 * main thread, places the icon at the bottom right. While dragging, onTouchEvent moves the view
 * with layout() and clamps only its vertical position. On release it either treats the gesture as
 * a tap, reporting the view id to the listener, or hands the finger's raw x to adsorbAnim.
 * adsorbAnim animates a horizontal slide and then commits the end position as new RelativeLayout
 * params, keeping the current top.
 */
package com.brirafen.solar.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.module_core.util.DisplayUtil;
import com.android.module_core.util.rx.RxLifecycleUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class CustomMoveView extends AppCompatImageView {
    /**
     * Raw screen coordinates of the previous touch event; each move shifts the view by the
     * difference since then.
     */
    private float lastX;
    private float lastY;
    /**
     * Time of the last ACTION_DOWN, used to tell a tap (at most 500 ms) from a drag.
     */
    private long currentTime;
    /**
     * Raw coordinates of the last ACTION_DOWN; a release within 5 px of them on each axis counts
     * as a tap.
     */
    private float downX;
    private float downY;

    /**
     * Pixel distance kept from the parent's top and bottom edges while dragging: 50 dp plus the
     * status bar height, set in initDefault.
     */
    private int borderTopBottomMax = 0;
    /**
     * Pixel gap from the left or right edge used when the icon snaps without tucking in: 20 dp.
     */
    private int borderLeftRightMax = 0;
    private float iconSideProportion = 0.4f;//图标靠边显示比例 1代表图标完全隐入
    /**
     * When false, dragging may reach the very top of the parent instead of stopping
     * borderTopBottomMax below it.
     */
    private boolean fitsSystemWindows = true;
    /**
     * Length in ms of every rotation and slide animation.
     */
    private int duration = 300;
    private OnPointClickListener onClickListener;

    public CustomMoveView(Context context) {
        super(context);
        initDefault();
    }

    public CustomMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefault();
    }


    /**
     * Fixed icon size of 70 dp high by 50 dp wide in pixels, used for layout params and edge maths
     * instead of the view's measured size.
     */
    private int getIconHeight() {
        return DisplayUtil.dp2px(getContext(), 70);
    }

    private int getIconWidth() {
        return DisplayUtil.dp2px(getContext(), 50);
    }

    /**
     * Falls back to the screen size when the view has no ViewGroup parent, such as before it is
     * attached.
     */
    private int getParentHeight() {
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) getParent();
            return viewGroup.getHeight();
        } else {
            return getContext().getResources().getDisplayMetrics().heightPixels;
        }
    }

    private int getParentWidth() {
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) getParent();
            return viewGroup.getWidth();
        } else {
            return getContext().getResources().getDisplayMetrics().widthPixels;
        }
    }

    private void initDefault() {
        borderTopBottomMax = DisplayUtil.dp2px(getContext(), 50);
        borderLeftRightMax = DisplayUtil.dp2px(getContext(), 20);
        borderTopBottomMax += DisplayUtil.getStatusBarHeight(getContext());

        // Delays the first placement by 300 ms and runs it on the main thread. The timer emits
        // once and then completes, so all the work is in onComplete. The subscription goes through
        // RxLifecycleUtil.bindLifecycle.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtil.bindLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NotNull Long aLong) {
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Example with borderTopBottomMax 200 px and borderLeftRightMax 60 px:
                        // right margin 60 and bottom margin 200 + 180 = 380.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getIconWidth(), getIconHeight());
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.rightMargin = borderLeftRightMax;
                        layoutParams.bottomMargin = borderTopBottomMax + borderLeftRightMax * 3;
                        CustomMoveView.this.setLayoutParams(layoutParams);
                    }
                });

    }

    /**
     * Handles drag and tap itself and returns true for every event, so it keeps the whole gesture;
     * on ACTION_DOWN the parent is also told not to intercept. Raw coordinates are used so the
     * view's own movement and rotation do not skew the deltas.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                currentTime = System.currentTimeMillis();
                lastX = event.getRawX();
                downX = lastX;
                lastY = event.getRawY();
                downY = lastY;
                // Straightens any tilt left by an earlier snap before the drag starts.
                ObjectAnimator.ofFloat(CustomMoveView.this, "rotation", 0).setDuration(duration).start();
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are cut to whole pixels, and lastX/lastY are then reset to the exact raw
                // values, so the fractional rest of each step is dropped.
                int disX = (int) (event.getRawX() - lastX);
                int disY = (int) (event.getRawY() - lastY);
                int l = getLeft() + disX;
                int t = getTop() + disY;
                int r = getRight() + disX;
                int b = getBottom() + disY;
                // Only the vertical position is clamped; the icon may be dragged past the left or
                // right edge. Example with parent height 2000 and borderTopBottomMax 200: a top of
                // 1850 becomes 1800, and the bottom is recomputed from the fixed icon height, not
                // from the old bounds.
                if (t >= getParentHeight() - borderTopBottomMax) {
                    t = getParentHeight() - borderTopBottomMax;
                    b = t + getIconHeight();
                } else if (!fitsSystemWindows) {
                    if (t <= 0) {
                        t = 0;
                        b = t + getIconHeight();
                    }
                } else if (t <= borderTopBottomMax) {
                    t = borderTopBottomMax;
                    b = t + getIconHeight();
                }
                // layout() moves the view directly. A later layout pass of the parent positions it
                // from its LayoutParams again, which is why adsorbAnim writes new params on
                // release.
                layout(l, t, r, b);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap is a release within 500 ms of the press and under 5 px from it on both
                // axes. Anything else counts as a drag and snaps to a side.
                if ((System.currentTimeMillis() - currentTime <= 500) && Math.abs(event.getRawX() - downX) < 5 && Math.abs(event.getRawY() - downY) < 5) {
                    // ACTION_DOWN rotated the icon to 0, so a tap on an icon near either edge
                    // tilts it back: 60 degrees on the left, -60 on the right.
                    if ((getLeft() < borderLeftRightMax || getLeft() > (getParentWidth() - getIconWidth() - borderLeftRightMax))) {
                        ObjectAnimator.ofFloat(CustomMoveView.this, "rotation", getLeft() < borderLeftRightMax ? 60 : -60).setDuration(duration).start();
                    }
                    if (onClickListener != null) {
                        // Reports this view's id, not the view itself.
                        onClickListener.onClick(getId());
                    }
                } else {
                    adsorbAnim(event.getRawX());
                }
                break;
        }
        return true;
    }

    /**
     * 松开后自动吸附到两边
     *
     * @param x
     */
    private void adsorbAnim(final float x) {
        // Chooses the target from the finger's raw x against the parent width. With width 1000:
        // below 200 tucks into the left edge; 200 up to 500 snaps to the left gap; above 800 tucks
        // into the right edge; above 500 up to 800 snaps to the right gap. Exactly 500 falls to
        // the last branch.
        if (x < getParentWidth() * 0.2f) {
            ObjectAnimator.ofFloat(CustomMoveView.this, "rotation", 60).setDuration(duration).start();
            // The target left is minus 40% of the icon width; width 150 gives -60, so 60 px sit
            // outside the parent. The slide distance is that target minus the current left.
            final int toXDelta = (int) (getIconWidth() * iconSideProportion) * -1;
            final int toAXDelta = toXDelta - getLeft();
            Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, toAXDelta, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animation.cancel();
                    // New params drop every earlier rule, including the bottom/right alignment
                    // from initDefault. They keep the current top, so the height the icon was
                    // dragged to is preserved.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getIconWidth(), getIconHeight());
                    layoutParams.leftMargin = toXDelta;
                    layoutParams.topMargin = getTop();
                    CustomMoveView.this.setLayoutParams(layoutParams);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            animation.setRepeatCount(0);
            // fillAfter holds the drawn offset after the slide until onAnimationEnd moves the real
            // view with new params.
            animation.setFillAfter(true);
            animation.setDuration(duration);
            startAnimation(animation);
        } else if (x < getParentWidth() * 0.5f) {
            // Slides so the left edge lands borderLeftRightMax from the parent's left edge.
            final int toAXDelta = borderLeftRightMax - getLeft();
            Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, toAXDelta, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animation.cancel();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getIconWidth(), getIconHeight());
                    layoutParams.leftMargin = borderLeftRightMax;
                    layoutParams.topMargin = getTop();
                    CustomMoveView.this.setLayoutParams(layoutParams);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            animation.setRepeatCount(0);
            animation.setFillAfter(true);
            animation.setDuration(duration);
            startAnimation(animation);
        } else if (x > getParentWidth() * 0.8f) {
            ObjectAnimator.ofFloat(CustomMoveView.this, "rotation", -60).setDuration(duration).start();
            // Example with icon width 150: rightMargin is 60 and toXDelta 90, so the left ends at
            // parent width minus 90 and 60 px hang past the right edge. The final params express
            // the same spot as a negative right margin with ALIGN_PARENT_RIGHT.
            final int rightMargin = (int) (getIconWidth() * iconSideProportion);
            final int toXDelta = getIconWidth() - rightMargin;
            final int toAXDelta = getParentWidth() - toXDelta - getLeft();
            Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, toAXDelta, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animation.cancel();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getIconWidth(), getIconHeight());
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.rightMargin = rightMargin * -1;
                    layoutParams.topMargin = getTop();
                    CustomMoveView.this.setLayoutParams(layoutParams);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            animation.setRepeatCount(0);
            animation.setFillAfter(true);
            animation.setDuration(duration);
            startAnimation(animation);
        } else if (x > getParentWidth() * 0.5f) {
            // Slides so the right edge lands borderLeftRightMax inside the parent's right edge,
            // then anchors there with ALIGN_PARENT_RIGHT.
            final int toAXDelta = getParentWidth() - getIconWidth() - borderLeftRightMax - getLeft();
            Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, toAXDelta, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animation.cancel();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getIconWidth(), getIconHeight());
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.rightMargin = borderLeftRightMax;
                    layoutParams.topMargin = getTop();
                    CustomMoveView.this.setLayoutParams(layoutParams);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            animation.setRepeatCount(0);
            animation.setFillAfter(true);
            animation.setDuration(duration);
            startAnimation(animation);
        } else {
            // Reached only when x is exactly half the parent width; handled the same way as the
            // right-gap snap.
            final int toAXDelta = getParentWidth() - getIconWidth() - borderLeftRightMax - getLeft();
            Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, toAXDelta, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animation.cancel();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getIconWidth(), getIconHeight());
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.rightMargin = borderLeftRightMax;
                    layoutParams.topMargin = getTop();
                    CustomMoveView.this.setLayoutParams(layoutParams);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            animation.setRepeatCount(0);
            animation.setFillAfter(true);
            animation.setDuration(duration);
            startAnimation(animation);
        }
    }

    /**
     * Picks whether ACTION_MOVE keeps the icon below borderTopBottomMax at the top (true, the
     * default) or lets it reach the parent's top (false).
     */
    public void setCurrentFitsSystemWindows(boolean flag) {
        fitsSystemWindows = flag;
    }

    public void setOnPointClickListener(OnPointClickListener listener) {
        onClickListener = listener;
    }

    /**
     * Callback for a tap; it receives the icon view's id.
     */
    public interface OnPointClickListener {
        void onClick(int id);
    }
}
