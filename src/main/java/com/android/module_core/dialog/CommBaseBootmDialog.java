/*
 * Base for dialogs anchored to the bottom edge that fill the full width and 90% of the window
 * height; subclasses supply only the layout. The content view is set in the constructor. onCreate
 * then sizes, anchors and animates the window and enables cancel by back key or outside touch.
 * Touch dispatch hides the soft keyboard on each finger release and clears focus when the release
 * lands outside the focused EditText.
 */
package com.android.module_core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.module_core.R;
import com.android.module_core.util.DisplayUtil;

public abstract class CommBaseBootmDialog extends Dialog {

    /**
     * getLayoutId() is called from this constructor, before subclass field initializers run. It
     * must therefore return a value that does not depend on subclass instance fields.
     */
    public CommBaseBootmDialog(Context context) {
        super(context, R.style.dialog_nation_transparent);
        setContentView(getLayoutId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setWindowAnimations(R.style.pop_anim_style);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // For example, a window height of 2000 px gives 1800 px.
        lp.height = (int) (DisplayUtil.getWindowHeight(getContext()) * 0.9F);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public abstract int getLayoutId();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Focus is cleared only when isShouldHideKeyboard says so, while closeKeyboard runs on
        // every release, including taps inside the focused EditText.
        if (MotionEvent.ACTION_UP == ev.getAction()) {
            if (isShouldHideKeyboard(getCurrentFocus(), ev)) {
                getCurrentFocus().clearFocus();
            }
            closeKeyboard();
        }

        return super.dispatchTouchEvent(ev);
    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Returns false when nothing has focus, or when the touch lies strictly inside the focused
     * EditText's window bounds. Any other focused view, or a touch on or beyond the edges, returns
     * true. For example, an EditText at (40,100) sized 200x50 keeps focus for a touch at (100,120)
     * but not at (100,160).
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null) {
            if (v instanceof EditText) {
                int[] location = new int[]{0, 0};
                v.getLocationInWindow(location);
                int top = location[1];
                int bottom = top + v.getHeight();
                int left = location[0];
                int right = left + v.getWidth();
                if (event.getX() > (float) left && event.getX() < (float) right && event.getY() > (float) top && event.getY() < (float) bottom) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
}
