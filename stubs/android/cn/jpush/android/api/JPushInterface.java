/*
 * Stands in for JPush's JPushInterface (cn.jpush.android.api), the push service's client API, which no registry
 * serves: a plain stand-in that keeps the state the app sets (stopped, alias, badge) and reaches no push server,
 * so no registration id is ever given.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean debugMode;
    private static boolean stopped;
    private static String alias = "";
    private static int badgeNumber;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        stopped = false;
    }

    /** No push server registers this device: the id stays empty. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void setAlias(Context context, int sequence, String value) {
        alias = value == null ? "" : value;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = "";
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }
}
