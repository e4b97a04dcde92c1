/*
 * Runs the launch splash. Without recorded privacy consent it first shows a dialog; then a timer
 * routes to the guide on first launch, otherwise to the main screen or login depending on the
 * session. Consent and guide-seen states are preference entries whose value is their own key,
 * tested only for non-emptiness. The pending timer's disposable is kept in a field and disposed in
 * onDestroy, so navigation does not run after the screen is gone.
 */
package com.brirafen.solar.ui.all.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.dialog.CommVersionDialog
import app.download.cache.UserSession
import com.android.module_core.common.MyPreference
import com.brirafen.solar.R
import com.brirafen.solar.ui.all.activity.mine.LoginActivity
import com.brirafen.solar.ui.rescue.activity.MainNewActivity
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.Observable as ApiCall
import io.reactivex.Observer as RxObserver
import io.reactivex.android.schedulers.AndroidSchedulers as MainScheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LauncherActivity : AppCompatActivity() {
    //每次需要延迟操作,存储起来,Activity摧毁时取消掉
    private var disposable: Disposable? = null
    private val splashDelayMillis = 1000L
    /**
     * Emits once after delayMillis, then onComplete navigates on the main thread; a delay of 0
     * navigates almost at once.
     */
    private fun navigateAfterSplash(delayMillis: Long) {
        ApiCall.timer(delayMillis, TimeUnit.MILLISECONDS)
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : RxObserver<Long> {
                override fun onSubscribe( d: Disposable) {
                    // Stored so onDestroy can cancel the timer if the user leaves during the
                    // delay.
                    disposable = d
                }

                override fun onNext(aLong: Long) {}
                override fun onError( e: Throwable) {}

                override fun onComplete() {
                    // Marks the guide as seen before opening it, so only the first launch after
                    // consent shows the guide.
                    if (TextUtils.isEmpty(MyPreference.getInstance().getPreferenceData(applicationContext, MyPreference.LAUNCHER_GUIDE))) {
                        //初次启动,进行指导页面
                        MyPreference.getInstance().savePreferenceData(applicationContext, MyPreference.LAUNCHER_GUIDE, MyPreference.LAUNCHER_GUIDE)
                        val intent = Intent(this@LauncherActivity, GuideActivity::class.java)
                        startActivity(intent)
                    } else {
                        if (UserSession.isLoggedIn()) {
                            val intent = Intent(this@LauncherActivity, MainNewActivity::class.java)
                            startActivity(intent)
                        } else {
                            val intent = Intent(this@LauncherActivity, LoginActivity::class.java)
                            startActivity(intent)
                        }
                    }
                    // Finishing removes the splash from the back stack on every route.
                    finish()
                }
            })
    }

    private fun onPrivacyRejected( di: DialogInterface, i: Int) {
        di.dismiss()
        // Nothing is saved on rejection, so the dialog appears again on the next launch.
        finish()
    }

    private fun onPrivacyAccepted( di: DialogInterface, i: Int) {
        di.dismiss()
        MyPreference.getInstance().savePreferenceData(
            this,
            MyPreference.PRIVACY,
            MyPreference.PRIVACY
        )
        // No splash delay follows consent; only launches with earlier consent wait
        // splashDelayMillis.
        navigateAfterSplash(0L)
    }

    private fun createInit() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).init()
        /**
         * 检测隐私条款是否已经同意
         */
        if (!TextUtils.isEmpty(MyPreference.getInstance().getPreferenceData(this, MyPreference.PRIVACY))) {
            navigateAfterSplash(splashDelayMillis)
        } else {
            //弹窗 提示隐私
            val privacyPolicyDialogBuilder = CommVersionDialog.CommVersionBuilder(this)
            privacyPolicyDialogBuilder.setLeftListener { di, i -> onPrivacyRejected(di, i)  }
                .setRightListener { di, i -> onPrivacyAccepted(di, i)  } 
                .show()
        }
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        val configuration = res.configuration
        // Pins font scale at 1.0 so the system font-size setting does not resize this screen's
        // text.
        configuration.fontScale = 1.0f
        res.updateConfiguration(configuration, res.displayMetrics)
        return res
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the app's task already exists and the launcher icon starts this activity again, it
        // finishes at once so the running task is shown instead of a second splash.
        if (!isTaskRoot) {
            val intentAction = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intentAction
            ) {
                finish()
                return
            }
        }
        setContentView(R.layout.activity_launcher)
        createInit()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (disposable != null) {
            disposable!!.dispose()
        }
    }
}
