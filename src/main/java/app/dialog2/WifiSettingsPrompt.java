/*
 * A singleton prompt that tells the user to change Wi-Fi and is shown only while CommManager
 * reports no connection. Its confirm button opens the system Wi-Fi settings. showChangeReminder
 * uses a fixed string and showMessage uses the caller's text; both build a new dialog on the
 * current top activity unless one is already showing. dismissDialog closes the dialog only when it
 * belongs to the current top activity, and ResultCallback is told only about cancellations, always
 * with false.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import app.comm.CommManager;
import com.android.module_conn.R;
import com.android.module_core.BaseApplication;
import com.android.module_core.dialog.CommAlertDialog;
import com.android.module_core.util.ActivityManager;

public class WifiSettingsPrompt {
    public interface ResultCallback {
        void onResult(boolean confirmed);
    }

    /**
     * One callback at a time, replaced by each setCallback call and invoked only from
     * onCancelClicked.
     */
    private ResultCallback callback;
    /**
     * Cleared by a cancel click or by dismissDialog; confirming dismisses the dialog but leaves it
     * stored.
     */
    private CommAlertDialog dialog;

    private static abstract class SingletonHolder {
        static final WifiSettingsPrompt instance = new WifiSettingsPrompt();

        static WifiSettingsPrompt getInstance() {
            return instance;
        }
    }

    public static WifiSettingsPrompt getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Gets the dialog's activity by unwrapping its context with ContextWrapper and closes it only
     * if it is the top activity, so a prompt raised over another screen survives. Any exception,
     * such as a failed cast, leaves everything unchanged.
     */
    public void dismissDialog() {
        try {
            Activity topActivity = ActivityManager.getInstance().getTopActivity();
            if (this.dialog != null && this.dialog.isShowing()) {
                Context baseContext = ((ContextWrapper) this.dialog.getContext()).getBaseContext();
                if (baseContext != null && baseContext instanceof Activity && (Activity) baseContext == topActivity) {
                    this.dialog.dismiss();
                    this.dialog = null;
                }
            }
        } catch (Exception e) {

        }

    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void showChangeReminder() {
        showDialog(BaseApplication.Companion.getContext().getString(R.string.view_wifi_config_wifi_change));
    }

    public void showMessage(String message) {
        showDialog(message);
    }

    private void showDialog(String message) {
        // While connected, this does nothing at all, and an existing dialog is left as it is.
        if (!CommManager.INSTANCE.isConnected()) {
            try {
                Activity topActivity = ActivityManager.getInstance().getTopActivity();
                // A dialog that is still showing is kept, so a second message is dropped until the
                // first prompt closes.
                if (this.dialog == null || !this.dialog.isShowing()) {
                    this.dialog = new CommAlertDialog.Builder(topActivity)
                            .setTitle(R.string.view_wifi_config_reminder)
                            .setMessage(message)
                            .setCancelButton(R.string.view_module_cancel, this::onCancelClicked)
                            .setConfirmButton(R.string.view_module_enter, (di, which) -> openWifiSettings(topActivity, di, which))
                            .show();
                }
            } catch (Exception ignored) {
            }

        }
    }

    /**
     * Confirming neither calls the callback nor clears the field; the stored dialog stops showing,
     * so the next showDialog builds a new one.
     */
    private static void openWifiSettings(Activity activity, DialogInterface dialog, int i) {
        dialog.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * Cancelling reports false to the callback, dismisses the clicked and the stored dialog, and
     * clears the field.
     */
    private void onCancelClicked(DialogInterface dialog, int i) {
        dialog.dismiss();
        if (callback != null) {
            callback.onResult(false);
        }
        this.dialog.dismiss();
        this.dialog = null;
    }
}
