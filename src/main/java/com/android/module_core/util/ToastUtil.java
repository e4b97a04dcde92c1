/*
 * Shows custom toasts built from layout_toast, using the application context from BaseApplication.
 * One static toast is kept; every show cancels it and builds a new one, so a new message replaces
 * the visible one instead of queuing behind it. The int overloads resolve a string resource and
 * forward to the String versions, and empty text shows nothing.
 */
package com.android.module_core.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.module_core.BaseApplication;
import com.android.module_core.R;

import me.codeboy.android.aligntextview.AlignTextView;

public class ToastUtil {
    /**
     * Last toast shown. The show methods must run on a Looper thread such as the main thread,
     * because Toast needs one.
     */
    private static Toast toast;


    /**
     * 展示短消息
     *
     * @param text
     */
    public static void showShort(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        View view = LayoutInflater.from(BaseApplication.Companion.getContext()).inflate(R.layout.layout_toast, null, false);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        tv_msg.setText(text);
        toast = new Toast(BaseApplication.Companion.getContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /**
     * 展示长消息
     *
     * @param text
     */
    public static void showLong(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        View view = LayoutInflater.from(BaseApplication.Companion.getContext()).inflate(R.layout.layout_toast, null, false);
        // Here tv_msg must be an AlignTextView in layout_toast, while the showShort variants read
        // it as a plain TextView.
        AlignTextView tv_msg = view.findViewById(R.id.tv_msg);
        tv_msg.setText(text);
        toast = new Toast(BaseApplication.Companion.getContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }


    /**
     * 展示短消息
     *
     * @param text
     * @param gravity
     */
    public static void showShort(int text, int gravity) {
        // getString throws Resources.NotFoundException for an unknown id, before the empty check
        // runs.
        showShort(BaseApplication.Companion.getContext().getString(text), gravity);
    }

    /**
     * 展示短消息
     *
     * @param text
     * @param gravity
     */
    public static void showShort(String text, int gravity) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        View view = LayoutInflater.from(BaseApplication.Companion.getContext()).inflate(R.layout.layout_toast, null, false);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        tv_msg.setText(text);
        toast = new Toast(BaseApplication.Companion.getContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        // Only the gravity is taken from the caller; both offsets stay 0.
        toast.setGravity(gravity, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /**
     * 展示短消息
     *
     * @param text
     */
    public static void showShort(int text) {
        showShort(BaseApplication.Companion.getContext().getString(text));
    }

    /**
     * 展示长消息
     *
     * @param text
     */
    public static void showLong(int text) {
        showLong(BaseApplication.Companion.getContext().getString(text));
    }
}
