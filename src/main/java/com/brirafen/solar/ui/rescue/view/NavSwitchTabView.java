/*
 * A horizontal tab bar that finds its AlphaTabCustomView children, reports their clicks by tab
 * index to one NavClickListener and shows one tab as selected. The search is posted from init so
 * it runs after the children are in place, and it then selects the first tab. A click does not
 * change the selection by itself: the listener must call setSelectTab.
 */
package com.brirafen.solar.ui.rescue.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.android.module_core.custom.shape.HLinearLayout;
import com.brirafen.solar.custom.AlphaTabCustomView;

import java.util.ArrayList;
import java.util.List;

public class NavSwitchTabView extends HLinearLayout {


    public List<AlphaTabCustomView> tabs = new ArrayList<>();

    public NavSwitchTabView(Context context) {
        super(context);
        init();
    }

    public NavSwitchTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavSwitchTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        post(initTask);
        setBackgroundColor(Color.WHITE);
    }

    public Runnable initTask = new Runnable() {
        @Override
        public void run() {
            initView();
        }
    };

    /**
     * Each run appends to tabs, so the list and its indexes count on a single run per view. With
     * no tab children, setSelectTab(0) does nothing.
     */
    public final void initView() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (getChildAt(i) instanceof AlphaTabCustomView) {
                AlphaTabCustomView customView = (AlphaTabCustomView) getChildAt(i);
                tabs.add(customView);
                // The listener index is the position in the tab list, which skips non-tab children.
                customView.setOnClickListener(new TabClickListener(tabs.size() - 1));
            }
        }
        setSelectTab(0);
    }



    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending search if the view leaves the window before it ran.
        removeCallbacks(initTask);
    }

    /**
     * Hidden tabs are skipped and keep whatever alpha and enabled state they had.
     */
    public final void resetState() {
        for (int i = 0; i < tabs.size(); i++) {
            AlphaTabCustomView view = (AlphaTabCustomView) tabs.get(i);
            if (view.getVisibility() == VISIBLE) {
                view.setIconAlpha(0);
                view.setEnabled(true);
            }
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // The argument is ignored, so the bar is always horizontal.
        super.setOrientation(HORIZONTAL);
    }

    /**
     * The selected tab is disabled, so a tap on it does not reach its TabClickListener.
     */
    public void setSelectTab(AlphaTabCustomView view) {
        resetState();
        view.setIconAlpha(1);
        view.setEnabled(false);
    }

    public void setSelectTab(int position) {
        // Positions past the end are ignored; a negative one reaches List.get, which throws.
        if (position >= tabs.size()) return;
        setSelectTab((AlphaTabCustomView) tabs.get(position));
    }

    /**
     * Holds the tab's position in the tab list, set when the tabs are found.
     */
    public class TabClickListener implements OnClickListener {
        public int index;

        public TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onTabClick(index, NavSwitchTabView.this);
            }
        }
    }

    public interface NavClickListener {
        void onTabClick(int index, NavSwitchTabView navTab);
    }

    public NavClickListener clickListener;

    public void setNavClickListener(NavClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
