/*
 * A 40dp square button with an icon and a label that fades in once the bound list scrolls away
 * from the top and fades out near the top; a tap scrolls the list back to the top. One of the two
 * resetScrollRecyclerview overloads must be called to bind a RecyclerView or NestedScrollView; it
 * installs the scroll listener and the click handler. The view's own visibility is the shared
 * state: each scroll callback reads it to decide whether to start a fade, and each fade sets it as
 * it begins, so repeated callbacks start no duplicate fades. The RecyclerView listener is removed
 * on detach and added back on attach.
 */
package com.brirafen.solar.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.util.DisplayUtil;
import com.brirafen.solar.R;

import org.jetbrains.annotations.NotNull;

/**
 * Button that scrolls the attached list back to the top
 */
public class LayoutResetTopView extends FrameLayout {

    private TextView textView;

    /**
     * Length in milliseconds of both the fade-in and the fade-out.
     */
    private static final int DOWN_TIME = 800;

    private RecyclerView recyclerView;

    private RecyclerView.OnScrollListener scrollListener;

    private NestedScrollView scrollView;

    public LayoutResetTopView(Context context) {
        super(context);
        init();
    }

    public LayoutResetTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Builds the single child label with the icon above the text. The view starts INVISIBLE
     * because the scroll checks only fade it in from INVISIBLE.
     */
    private void init() {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_reset_top);
        // setCompoundDrawables draws with the drawable's current bounds, so without these bounds
        // the icon would not be drawn.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setCompoundDrawablePadding(DisplayUtil.dp2px(getContext(), 1));
        textView.setText(getResources().getString(R.string.view_list_location_top));
        textView.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);
        addView(textView);
        setBackgroundResource(R.drawable.shape_reset_top_bg);
        setVisibility(INVISIBLE);
    }

    /**
     * Fades from full to zero alpha. clearAnimation first cancels a fade-in that is still running,
     * so the two fades never overlap.
     */
    private void moveToViewBottom() {
        clearAnimation();
        setVisibility(INVISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(DOWN_TIME);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is already set when the fade starts, so the scroll checks see the
                // target state; it is set again here.
                setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(alphaAnimation);
    }

    /**
     * Mirror of the fade-out, going from zero to full alpha.
     */
    private void moveBottomToViewLocation() {
        clearAnimation();
        setVisibility(VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(DOWN_TIME);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(alphaAnimation);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != recyclerView && null != scrollListener) {
            // The listener is removed before it is added so that it is not registered twice when
            // resetScrollRecyclerview already added it before the view was attached.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This removes only the scroll listener added here; it is added again on attach.
        clearAnimation();
        if (null != recyclerView && null != scrollListener) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int defSize = DisplayUtil.dp2px(getContext(), 40);
        // Always 40dp square, whatever the parent's measure specs ask for.
        setMeasuredDimension(defSize, defSize);
    }

    //刷新布局
    public void onUiLayout() {
        // Only the label text is read again from resources; the icon and background are left as
        // they are.
        textView.setText(getResources().getString(R.string.view_list_location_top));
    }

    /**
     * Scrolls to the top and hides the button at once, with no fade.
     */
    public void resetMoveToViewBottom() {
        resetMoveToViewBottom(-1);
    }

    /**
     * Last state reported by onScrollStateChanged. onScrolled returns early while this is idle, so
     * scroll events that arrive outside a drag or fling do not toggle the button.
     */
    private int currentNewState = RecyclerView.SCROLL_STATE_IDLE;

    public void resetScrollRecyclerview(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                currentNewState = newState;
                resetTopBottom(linearLayoutManager);
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                if (currentNewState == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                resetTopBottom(linearLayoutManager);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        setOnClickListener(v -> {
            // Any value other than -1 makes the button fade out instead of disappearing at once.
            resetMoveToViewBottom(0);
        });
    }

    /**
     * A first visible position of 0, or -1 when nothing is visible, hides the button. Any position
     * above 0 shows it; for example, once item 3 is the first visible row, the button fades in.
     */
    private void resetTopBottom(LinearLayoutManager linearLayoutManager) {
        int topFirstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (topFirstPosition <= 0
                && getVisibility() == View.VISIBLE) {
            moveToViewBottom();
            return;
        }
        if (topFirstPosition > 0
                && View.INVISIBLE == getVisibility()) {
            moveBottomToViewLocation();
        }
    }

    public void resetScrollRecyclerview(NestedScrollView scrollSupport) {
        this.scrollView = scrollSupport;
        int moveOffset = DisplayUtil.dp2px(getContext(), 150);
        // This replaces any scroll-change listener already set on the view. The show or hide
        // decision uses scrollY against a 150dp threshold.
        scrollSupport.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= moveOffset
                        && getVisibility() == View.VISIBLE) {
                    moveToViewBottom();
                    return;
                }
                if (scrollY > moveOffset
                        && View.INVISIBLE == getVisibility()) {
                    moveBottomToViewLocation();
                }
            }
        });
        setOnClickListener(v -> {
            resetMoveToViewBottom(0);
        });
    }

    /**
     * A value of -1 hides the button immediately; any other value fades it out. The
     * NestedScrollView is handled first, and the early return on -1 means that, when both views
     * are bound, the RecyclerView is then not scrolled.
     */
    private void resetMoveToViewBottom(int dismissAnim) {
        if (scrollView != null) {
            scrollView.stopNestedScroll();
            //1.到达顶部
            scrollView.smoothScrollTo(0, 0);
            //2.延时再次滚动到顶部
            scrollView.postDelayed(() -> {
                scrollView.smoothScrollTo(0, 0);
            }, 300);
            if (-1 == dismissAnim) {
                setVisibility(View.INVISIBLE);
                return;
            } else {
                moveToViewBottom();
            }
        }
        if (recyclerView != null) {
            // The jump to item 0 happens at once, and the delayed smooth scroll below runs 300ms
            // later to settle there again.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            //1.到达顶部
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
            //2.延时再次滚动到顶部
            recyclerView.postDelayed(() -> {
                // Runs on the RecyclerView's message queue, so it still fires if the button is
                // detached in the meantime.
                recyclerView.smoothScrollToPosition(0);
            }, 300);
            if (-1 == dismissAnim) {
                setVisibility(View.INVISIBLE);
            } else {
                moveToViewBottom();
            }
        }
    }
}
