/*
 * Stands in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport), a crash-reporting service that sends
 * reports to its own servers, which no run here may reach: a plain stand-in that keeps the strategy it is given and
 * reports nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    private static UserStrategy strategy;

    private CrashReport() {}

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy userStrategy) {
        strategy = userStrategy;
    }

    /** The app's channel, version and package for reports. */
    public static class UserStrategy {
        private String appChannel;
        private String appVersion;
        private String appPackageName;

        public UserStrategy(Context context) {}

        public void setAppChannel(String appChannel) { this.appChannel = appChannel; }
        public String getAppChannel() { return appChannel; }
        public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
        public String getAppVersion() { return appVersion; }
        public void setAppPackageName(String appPackageName) { this.appPackageName = appPackageName; }
        public String getAppPackageName() { return appPackageName; }
    }
}
