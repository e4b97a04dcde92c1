/*
 * Installs itself as the default handler for uncaught exceptions, but only once register has been
 * called. When a thread crashes it asks ActivityManager to finish all activities, passes the error
 * to the handler that was installed before, then starts a thread that ends the process.
 * getInstance creates one shared instance lazily under a lock.
 */
package com.brirafen.solar

import com.android.module_core.util.ActivityManager
import java.lang.Thread.UncaughtExceptionHandler

class CrashHandler : UncaughtExceptionHandler {
    //系统默认的UncaughtException处理类
    private var defaultHandler: UncaughtExceptionHandler? = null

    fun register() {
        //获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        //关闭所有Activity
        ActivityManager.getInstance().finishAllActivity()
        //没有处理的，交个系统处理
        if (defaultHandler != null) {
            defaultHandler!!.uncaughtException(t, e)
        }
        // The exit runs on its own thread, which sleeps 500 ms and then calls System.exit(0).
        val exitRunnable: Runnable = ExitRunnable()
        val thread1 = Thread(exitRunnable)
        thread1.start()
    }

    private class ExitRunnable : Runnable {
        override fun run() {
            Thread.sleep(500)
            //结束进程，之前可以把需要的东西保存下
            System.exit(0)
        }
    }

    companion object {
        private var instance: CrashHandler? = null

        //获取这个实例的方法
        @Synchronized
        fun getInstance(): CrashHandler? {
            if (instance == null) {
                instance = CrashHandler()
            }
            return instance
        }
    }
}
