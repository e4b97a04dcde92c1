/*
 * A process-wide singleton that asks the user to switch on Wi-Fi or GPS. The confirm button of
 * each prompt opens the matching system settings screen, and the cancel button drops the stored
 * dialog. Each show method either rebuilds its dialog on the current top activity or re-shows the
 * stored one, and any exception it raises is ignored.
 */
package app.dialog2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.android.module_conn.R;
import com.android.module_core.dialog.CommAlertDialog;
import com.android.module_core.util.ActivityManager;

/**
 * Holds two independent prompts, Wi-Fi and GPS. Each is built once and reused until its cancel
 * button clears it or the activity it was built on is finishing or destroyed.
 */
public class SystemSettingsPrompt {


    /**
     * Each dialog is paired with the activity field below; that activity is checked before the
     * dialog is reused.
     */
    private CommAlertDialog wifiDialog;
    private CommAlertDialog gpsDialog;
    private Activity wifiActivity;
    private Activity gpsActivity;

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and the JVM's
     * class initialisation makes it exactly one.
     */
    private static abstract class SingletonHolder {
        static final SystemSettingsPrompt instance = new SystemSettingsPrompt();

        static SystemSettingsPrompt getInstance() {
            return instance;
        }
    }

    public static SystemSettingsPrompt getInstance() {
        return SystemSettingsPrompt.SingletonHolder.getInstance();
    }

    /**
     * The dialog is bound to whichever activity was on top when it was built. Later calls re-show
     * that same instance while that activity lives; otherwise a new one is built on the current
     * top activity. Exceptions are swallowed.
     */
    public void showWifiPrompt() {
        try {
            // The activity is read only when a dialog exists. Both fields are set together, so the
            // short-circuit never reaches a null activity, even though cancelling leaves a stale
            // activity behind.
            if (wifiDialog == null || wifiActivity.isFinishing() || wifiActivity.isDestroyed()) {
                Activity topActivity = ActivityManager.getInstance().getTopActivity();
                this.wifiActivity = topActivity;
                // The builder's show() both creates and displays the dialog, so the isShowing
                // check below only matters for a reused one.
                this.wifiDialog = new CommAlertDialog.Builder(topActivity)
                        .setTitle(R.string.view_wifi_config_reminder)
                        .setMessage(R.string.view_wifi_config_wifi_open)
                        .setCancelButton(R.string.view_module_cancel, this::onWifiCancelClicked)
                        .setConfirmButton(R.string.view_module_enter, (di, which) -> openWifiSettings(topActivity, di, which))
                        .show();
            }
            if (!this.wifiDialog.isShowing()) {
                this.wifiDialog.show();
            }
        } catch (Exception exception) {

        }

    }

    /**
     * Follows the same flow as showWifiPrompt, keyed on gpsDialog and gpsActivity, and asks for
     * location instead.
     */
    public void showGpsPrompt() {
        try {
            if (gpsDialog == null || gpsActivity.isFinishing() || gpsActivity.isDestroyed()) {
                Activity topActivity = ActivityManager.getInstance().getTopActivity();
                this.gpsActivity = topActivity;
                this.gpsDialog = new CommAlertDialog.Builder(topActivity)
                        .setTitle(R.string.view_wifi_config_reminder)
                        .setMessage(R.string.view_gps_open)
                        .setCancelButton(R.string.view_module_cancel, this::onGpsCancelClicked)
                        .setConfirmButton(R.string.view_module_enter, (di, which) -> openLocationSettings(topActivity, di, which))
                        .show();
            }
            if (!this.gpsDialog.isShowing()) {
                this.gpsDialog.show();
            }
        } catch (Exception exception) {

        }

    }

    private static void openWifiSettings(Activity activity, DialogInterface dialog, int i) {
        dialog.dismiss();
        // Starts settings from the activity captured when the dialog was built, not from the
        // current top activity.
        activity.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
    }

    private static void openLocationSettings(Activity activity, DialogInterface dialog, int i) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Unlike the Wi-Fi prompt, the location settings intent is started with
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Dismisses both the clicked dialog and the stored one, then clears the field so the next
     * showWifiPrompt builds a fresh dialog on the top activity.
     */
    private void onWifiCancelClicked(DialogInterface dialog, int i) {
        dialog.dismiss();
        this.wifiDialog.dismiss();
        this.wifiDialog = null;
    }

    /**
     * The GPS counterpart of onWifiCancelClicked: after this, showGpsPrompt builds a new dialog.
     */
    private void onGpsCancelClicked(DialogInterface dialog, int i) {
        dialog.dismiss();
        this.gpsDialog.dismiss();
        this.gpsDialog = null;
    }
}
