/*
 * Sets up process-wide services when the application starts: logging, push messaging, crash
 * handling and reporting, device caches, a shared context and the download engine. All of it runs
 * in onCreate in a fixed order, with logging initialized first so the later steps can log through
 * LogUtil.
 */
package com.brirafen.solar

import android.text.TextUtils

import cn.jpush.android.api.JPushInterface

import com.android.module_core.BaseApplication
import com.android.module_core.common.MyPreference
import com.android.module_core.util.LogUtil
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.Util
import com.liulishuo.okdownload.core.dispatcher.CallbackDispatcher
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import com.liulishuo.okdownload.core.download.DownloadStrategy
import com.liulishuo.okdownload.core.file.DownloadUriOutputStream
import com.liulishuo.okdownload.core.file.ProcessFileStrategy
import com.tencent.bugly.crashreport.CrashReport

import app.parameter.DevicePackageCache
import app.download.cache.UserSession
import app.comm.AppContextHolder

class App : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        LogUtil.initLogCat(UserSession.isPublicBuild())
        JPushInterface.setDebugMode(false)
        // Push must be initialized before the registration ID is read on the next line.
        JPushInterface.init(this)
        LogUtil.d("RegistrationID:" + JPushInterface.getRegistrationID(this))
        CrashHandler.getInstance()?.register()
        val uid = MyPreference.getInstance().getUID()
        // An alias is set only when a user ID is stored; with none, push runs without an alias.
        if (!TextUtils.isEmpty(uid)) UserSession.setPushAlias(this, uid)
        initCrashReport()
        DevicePackageCache.refreshAll()
        AppContextHolder.setContext(this)
        initDownloader()
    }

    fun initCrashReport() {
        // Any exception during crash reporter setup is caught and logged, so onCreate still goes
        // on to the remaining steps.
        try {
            val strategy = CrashReport.UserStrategy(this)
            strategy.appChannel = "appDefault"
            strategy.appVersion = "3.1.6"
            strategy.appPackageName = "com.example.app"
            // 初始化Bugly
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy)
        } catch (e: Exception) {
            LogUtil.d(e.toString())
        }

    }

    fun initDownloader() {
        // Installs the shared OkDownload instance built from these components. This must happen
        // before any other code asks OkDownload for its instance.
        OkDownload.setSingletonInstance(
            OkDownload.Builder(this)
                .downloadStore(Util.createDefaultDatabase(this))
                .callbackDispatcher(CallbackDispatcher())
                .downloadDispatcher(DownloadDispatcher())
                .connectionFactory(Util.createDefaultConnectionFactory())
                .outputStreamFactory(DownloadUriOutputStream.Factory())
                .processFileStrategy(ProcessFileStrategy())
                .downloadStrategy(DownloadStrategy())
                .build()
        )
    }

}
