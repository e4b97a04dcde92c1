/*
 * Keeps track of one loading dialog for the whole app through a lazily created singleton. Each
 * show call first hides the current dialog, then builds a new LoadDialog on the given activity or
 * the top activity. Hiding the dialog, or the user cancelling it, clears the reference so the next
 * show starts fresh. Exceptions in both paths are swallowed, so a dialog that fails to show or
 * dismiss reports nothing.
 */
package com.android.module_core.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.android.module_core.dialog.LoadDialog;

public class DialogManager {
    private LoadDialog mLoadingDialog;

    /**
     * JVM class initialization creates INSTANCE on the first getInstance call, which gives lazy
     * and thread-safe construction without locking.
     */
    public static class InstanceHolder {
        //申明为单例
        private static final DialogManager INSTANCE = new DialogManager();

        private InstanceHolder() {

        }

        public static DialogManager getInstance2() {
            return INSTANCE;
        }
    }

    public static DialogManager getInstance() {
        return InstanceHolder.getInstance2();
    }

    private DialogManager() {

    }

    public void hideLoadingDialog() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                // The dialog is dismissed only when its context wraps an Activity. If the cast
                // fails, the exception is caught and the reference is not cleared.
                Context baseContext = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (baseContext != null && (baseContext instanceof Activity)) {
                    mLoadingDialog.dismiss();
                }
                // Cleared whether or not dismiss ran, so this manager stops tracking the dialog
                // either way.
                mLoadingDialog = null;
            }
        } catch (Exception e) {

        }
    }

    public void showLoadingDialog() {
        // Uses the top activity from ActivityManager, makes the dialog non-cancelable and shows
        // empty text.
        showLoadingDialog(ActivityManager.getInstance().getTopActivity(), false, "");
    }

    public void showLoadingDialog(boolean isCancel, String content) {
        showLoadingDialog(ActivityManager.getInstance().getTopActivity(), isCancel, content);
    }

    public void showLoadingDialog(Activity activity, boolean isCancel, String content) {
        hideLoadingDialog();
        try {
            mLoadingDialog = new LoadDialog(activity);
            mLoadingDialog.setTvContent(content);
            mLoadingDialog.setCancelable(isCancel);
            mLoadingDialog.setCanceledOnTouchOutside(isCancel);
            // Back press or an outside touch, when isCancel allows them, clears the reference so
            // that hideLoadingDialog does not act on a stale dialog.
            mLoadingDialog.setOnCancelListener(dialog -> {
                dialog.dismiss();
                mLoadingDialog = null;
            });
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (Exception e) {

        }
    }

}
