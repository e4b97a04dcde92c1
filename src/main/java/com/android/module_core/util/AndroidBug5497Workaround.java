/*
 * Resizes an activity's content view whenever the visible window area changes, so the layout fits
 * above a soft keyboard. assistActivity attaches an instance to the first child of the content
 * frame by way of a global layout listener. Each layout pass calls possiblyResizeChildOfContent,
 * which compares the visible height with the last one seen and sets the child's layout height. The
 * constructor reads the content frame's first child, so it must run after the activity has set its
 * content view.
 */
package com.android.module_core.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.android.module_core.BaseApplication;

/**
 * 修复键盘与EditText的bug
 */
public class AndroidBug5497Workaround {

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always runs the resize logic.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    public static void onLayoutChanged(AndroidBug5497Workaround receiver) {
        receiver.possiblyResizeChildOfContent();
    }

    public static void assistActivity(Activity activity) {
        // The instance is not stored anywhere. The layout listener registered in the constructor
        // holds the only reference to it.
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        onLayoutChanged(AndroidBug5497Workaround.this);
                    }
                });

        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // This is the height of the visible display frame, which shrinks when the keyboard covers
        // part of the window.
        return r.bottom - r.top;
    }

    // Android键盘弹出与EditText冲突的解决方案
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int heightRootView = mChildOfContent.getRootView().getHeight();
            int heightDifference = heightRootView - usableHeightNow;
            int usableHeightSansKeyboard = heightRootView;
            // The keyboard is treated as shown when it hides more than a quarter of the root view.
            // With a root of 2000 and a usable height of 1200, the difference is 800, which
            // exceeds 500, so the height becomes 1200. With a usable height of 1900 the difference
            // is 100, so the height is reset to the full screen height.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = DisplayUtil.getWindowHeight(BaseApplication.Companion.getContext());
            }
            mChildOfContent.requestLayout();
            // Stored so that later passes with an unchanged height skip the work. This includes
            // the layout pass that requestLayout itself triggers.
            usableHeightPrevious = usableHeightNow;
        }
    }
}
