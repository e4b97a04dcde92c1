/*
 * Turns ViewPager touch paging on or off through the static swipeEnabled flag. While the flag is
 * false, both touch hooks return false, so drags are neither taken from child views nor used to
 * move pages.
 */
package com.brirafen.solar.ui.all.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomFragmentViewPager extends ViewPager {

    // Shared switch: when false, paging by touch is blocked for every instance
    public static boolean swipeEnabled = true;

    public CustomFragmentViewPager(Context context) {
        super(context);
    }

    public CustomFragmentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits, so the superclass never sees the event while the flag is false.
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
    }
}
