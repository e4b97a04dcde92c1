/*
 * Builds a bottom navigation bar from its child tab views once they exist: one child is hidden
 * depending on the flavor, the rest are stored in order with click listeners whose positions skip
 * the hidden one, and the first stored tab is shown as selected. Selection is drawn through each
 * tab's icon alpha and enabled state, and clicks are only forwarded to the registered listener,
 * which must call setSelectTab itself. invalidateValue rewrites the tab labels through reflection.
 */
package com.brirafen.solar.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.module_core.custom.shape.HLinearLayout;
import com.brirafen.solar.R;

import app.download.cache.UserSession;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

//主页面导航标签view
public class NavTabView extends HLinearLayout {

    /**
     * Visible tabs only, in child order; its indices match the click positions and
     * setSelectTab(int).
     */
    private List<AlphaTabCustomView> mTabViews = new ArrayList<>();
    private OnNavClickListener navClickListener;
    /**
     * Posted from every constructor so initView runs after inflation has added the children, which
     * a constructor cannot see yet.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            initView();
        }
    };

    public NavTabView(Context context) {
        super(context);
        post(runnable);
    }

    public NavTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        post(runnable);
    }

    public NavTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        post(runnable);
    }


    /**
     * In the analyze flavor the child at index 2 is hidden, otherwise the one at index 1; later
     * children get i - 1 so positions stay contiguous. Example without the flavor and four tabs:
     * children 0, 2 and 3 become positions 0, 1 and 2. Indices count every child, so a non-tab
     * child shifts the hidden slot.
     */
    private void initView() {
        int count = getChildCount();
        if (UserSession.Companion.isAnalyzeFlavor()) {
            for (int i = 0; i < count; i++) {
                View childView = getChildAt(i);
                if (childView instanceof AlphaTabCustomView) {
                    AlphaTabCustomView view = (AlphaTabCustomView) getChildAt(i);
                    if (i < 2) {
                        mTabViews.add(view);
                        view.setOnClickListener(new MyOnClickListener(i));
                    } else if (i > 2) {
                        mTabViews.add(view);
                        view.setOnClickListener(new MyOnClickListener(i - 1));
                    } else {
                        view.setVisibility(GONE);
                    }
                }
            }
        } else {
            for (int i = 0; i < count; i++) {
                View childView = getChildAt(i);
                if (childView instanceof AlphaTabCustomView) {
                    AlphaTabCustomView view = (AlphaTabCustomView) getChildAt(i);
                    if (i < 1) {
                        mTabViews.add(view);
                        view.setOnClickListener(new MyOnClickListener(i));
                    } else if (i > 1) {
                        mTabViews.add(view);
                        view.setOnClickListener(new MyOnClickListener(i - 1));
                    } else {
                        view.setVisibility(GONE);
                    }
                }
            }
        }

        setSelectTab(0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending initView if the view leaves the window before it ran.
        removeCallbacks(runnable);
    }

    /**
     * 一次性恢复全部按钮状态
     */
    private void resetState() {
        // Only visible tabs are reset, to alpha 0 and enabled.
        for (int i = 0; i < mTabViews.size(); i++) {
            AlphaTabCustomView tab = mTabViews.get(i);
            if (tab.getVisibility() == VISIBLE) {
                tab.setIconAlpha(0);
                tab.setEnabled(true);
            }
        }

    }

    public void setOrientation(int orientation) {
        // The argument is ignored; the bar is always horizontal.
        super.setOrientation(HORIZONTAL);
    }

    public void setNavClickListener(OnNavClickListener navClickListener) {
        this.navClickListener = navClickListener;
    }

    /**
     * 导航标签点击接口
     */
    public interface OnNavClickListener {
        void onNavClick(int pos, NavTabView view);
    }

    public void setSelectTab(int position) {
        // Positions at or past the stored count are ignored, which also covers any call before
        // initView has filled the list.
        if (position >= mTabViews.size()) {
            return;
        }
        setSelectTab(mTabViews.get(position));
    }

    /**
     * Writes each stored tab's private mText with the label for its position (position 1 depends
     * on the flavor, positions past 3 keep their text), calls the tab's private initText so the
     * text is applied, then requests layout. Reflection failures are swallowed, leaving that tab
     * as it was.
     */
    public void invalidateValue() {
        int count = mTabViews.size();
        if (count > 0 && mTabViews.size() > 0) {
            for (int i = 0; i < count; i++) {
                AlphaTabCustomView tabView = mTabViews.get(i);
                try {
                    Class cls = tabView.getClass();
                    Field field = cls.getDeclaredField("mText");
                    field.setAccessible(true);
                    if (i == 0) {
                        field.set(tabView, getContext().getString(R.string.view_nav_home_label));

                    } else if (1 == i) {
                        field.set(tabView, UserSession.Companion.isAnalyzeFlavor() ? getContext().getString(R.string.view_analyze_home_title)
                                : getContext().getString(R.string.view_plant_bottom_label));

                    } else if (2 == i) {
                        field.set(tabView, getContext().getString(R.string.view_nav_device_title));
                    } else if (3 == i) {

                        field.set(tabView, getContext().getString(R.string.view_nav_mine));
                    }

                } catch (Exception e) {

                }

                // 执行私有方法initText
                try {
                    Method method = AlphaTabCustomView.class.getDeclaredMethod("initText", null);
                    method.setAccessible(true);
                    method.invoke(tabView, null);
                } catch (Exception e) {

                }
            }
            requestLayout();

        }
    }

    /**
     * A disabled view fires no click, so tapping the selected tab sends no onNavClick.
     */
    public void setSelectTab(AlphaTabCustomView tab) {
        resetState();
        tab.setIconAlpha(1);
        tab.setEnabled(false);
    }

    /**
     * Carries the compacted position; onClick only forwards it and leaves selection to the
     * listener.
     */
    public class MyOnClickListener implements OnClickListener {
        private int currentIndex = 0;

        public MyOnClickListener(int index) {
            currentIndex = index;
        }

        @Override
        public void onClick(View view) {
            if (navClickListener != null) {
                navClickListener.onNavClick(currentIndex, NavTabView.this);
            }
        }
    }

}
