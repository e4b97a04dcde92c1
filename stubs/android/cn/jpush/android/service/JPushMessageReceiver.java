/*
 * Stands in for JPush's JPushMessageReceiver (cn.jpush.android.service), the receiver an app subclasses to get
 * what the push SDK delivers. No push server is reached here; the deliver* methods play the SDK's part: they send
 * the broadcast the manifest registers for (action RECEIVE_MESSAGE, category = the app's package), and onReceive
 * hands it to the callback of its kind, as the SDK does.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_EXTRAS = "extras";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_REGISTER = "register";

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (KIND_MESSAGE.equals(kind)) {
            onMessage(context, new CustomMessage(intent.getStringExtra(EXTRA_MESSAGE), intent.getStringExtra(EXTRA_EXTRAS)));
        } else if (KIND_NOTIFICATION_ARRIVED.equals(kind) || KIND_NOTIFICATION_OPENED.equals(kind)) {
            NotificationMessage message = new NotificationMessage(intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_MESSAGE), intent.getStringExtra(EXTRA_EXTRAS));
            if (KIND_NOTIFICATION_OPENED.equals(kind)) {
                onNotifyMessageOpened(context, message);
            } else {
                onNotifyMessageArrived(context, message);
            }
        } else if (KIND_REGISTER.equals(kind)) {
            onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
        }
    }

    /** A pass-through message with its text, as the server sent it. */
    public static void deliverMessage(Context context, String message) {
        deliver(context, new Intent().putExtra(EXTRA_KIND, KIND_MESSAGE).putExtra(EXTRA_MESSAGE, message));
    }

    /** A notification shown (opened = false) or tapped by the user (opened = true); extras is its JSON. */
    public static void deliverNotification(Context context, String title, String content, String extras, boolean opened) {
        deliver(context, new Intent().putExtra(EXTRA_KIND, opened ? KIND_NOTIFICATION_OPENED : KIND_NOTIFICATION_ARRIVED)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_MESSAGE, content).putExtra(EXTRA_EXTRAS, extras));
    }

    /** The id the push service gave this device. */
    public static void deliverRegistration(Context context, String registrationId) {
        deliver(context, new Intent().putExtra(EXTRA_KIND, KIND_REGISTER).putExtra(EXTRA_REGISTRATION_ID, registrationId));
    }

    private static void deliver(Context context, Intent intent) {
        intent.setAction(ACTION_RECEIVE_MESSAGE);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
