/*
 * Hosts the main screen, where three tab fragments are added once, hidden, and then switched by
 * hiding all of them and showing one. createInit registers LiveData observers on the view model
 * that drive the badge dots on the nav items, a service web page, a plant-creation prompt, a
 * questionnaire dialog and an update dialog. It then starts the role, resource-menu and version
 * requests, whose results feed those observers. Tab clicks index into fragments by position, so
 * the order in which fragments are added fixes the tab mapping. Exiting needs a second back press
 * within two seconds, and onResume refreshes message counts and clears the push badge.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import app.dialog.QuestionnaireDialog
import app.dialog.VersionDialog
import app.permission.ResourceMenuManager
import alarm.HomeNavFragment
import ble.upper.list.MineNavFragment
import endpoint.ApiEndpoints
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.ui.HtmlActivity
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityNewMainBinding
import com.brirafen.solar.ui.rescue.fragment.NavToolsFragment
import com.brirafen.solar.ui.rescue.vm.MainNewVM
import cn.jpush.android.api.JPushInterface
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MainNewActivity : BaseEasyActivity<MainNewVM, ActivityNewMainBinding>() {

    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint, since now minus 0 exceeds 2000.
     */
    private var lastBackPressTime: Long = 0L

    override fun getLayoutId(): Int = R.layout.activity_new_main

    override fun getViewModelId(): Int = 30

    /**
     * List index equals tab position in initListener: home is 0, tools is 1, discover is 2.
     */
    val fragments = mutableListOf<Fragment>()

    /**
     * lazy keeps one instance each, so showFragment(homeFragment) targets the same object added in
     * the transaction below.
     */
    val homeFragment by lazy { HomeNavFragment() }
    val toolsFragment by lazy { NavToolsFragment() }
    val discoverFragment by lazy { MineNavFragment() }

    override fun createInit() {
        getImmersionBar()?.fitsSystemWindows(false)?.statusBarDarkFont(true)?.init()
        fragments.add(homeFragment)
        fragments.add(toolsFragment)
        fragments.add(discoverFragment)

        // Every fragment is added and immediately hidden in one transaction, so nothing is visible
        // until showFragment runs.
        supportFragmentManager.beginTransaction().apply {
            fragments.forEach { fragment -> add(R.id.fragment_content, fragment).hide(fragment) }
        }.commit()

        // This commit is queued after the add transaction, so the fragments already exist when
        // home is shown.
        showFragment(homeFragment)

        // The dot on the discover item follows mineNavPoint: true shows it, false removes it.
        baseViewModel.mineNavPoint.observe(this) { point ->
            if (point) {
                baseDataBinding.navDiscover.showPoint()
            } else {
                baseDataBinding.navDiscover.removeShow()
            }
        }

        baseViewModel.toolCountPoint.observe(this) { point ->
            if (point) {
                baseDataBinding.navAnalyze.showPoint()
            } else {
                baseDataBinding.navAnalyze.removeShow()
            }
        }

        baseViewModel.customerInfo.observe(this) { model ->
            HtmlActivity.startActivity(this, getString(R.string.view_service_name), model.url, false)
        }

        // Two observers listen to the same windowOpen value, so one emission can open this prompt
        // and the questionnaire together when both flags are set.
        baseViewModel.windowOpen.observe(this) { model ->
            if (model.openWindow()) {
                CommAlertDialog.Builder(this)
                    .setTitle(R.string.view_wifi_config_reminder)
                    .setMessage(R.string.view_sytem_message_create_plant)
                    .setCancelButton(R.string.view_module_cancel) { dialog, _ -> dialog?.dismiss() }
                    .setConfirmButton(R.string.view_module_enter) { dialog, _ ->
                        dialog?.dismiss()
                        PlantBuildEditActivity.launcher.startWithType(this, PlantBuildEditActivity.launcher.typeBasic)
                    }.show()
            }
        }

        baseViewModel.windowOpen.observe(this) { model ->
            if (model.openTestPaperWindow()) {
                QuestionnaireDialog.QuestionnaireBuilder(this@MainNewActivity)
                    .setMessage(model.messageSpannableString())
                    .setItems(
                        listOf(
                            getString(R.string.view_home_test_next),
                            getString(R.string.view_home_test_never)
                        )
                    )
                    .setCallback(object : QuestionnaireDialog.QuestionnaireListener {
                        override fun onItemChosen(dialog: DialogInterface?, which: Int) {
                            dialog?.dismiss()
                            // Item 0 is the "next time" choice and sends true; any other index,
                            // such as the "never" item, sends false.
                            baseViewModel.updateTestPaperState(which == 0)
                        }

                        override fun onConfirm(dialog: DialogInterface?) {
                            dialog?.dismiss()
                            HtmlActivity.startActivity(
                                this@MainNewActivity,
                                AppTools.textNull(model.title),
                                AppTools.textNull(model.url)
                            )
                        }

                    })
                    .showDialog()
            }
        }
        // Only a forceUpdate of exactly "1" makes the dialog single-button; null or any other
        // string keeps both buttons.
        baseViewModel.versionInfo.observe(this) { model ->
            VersionDialog.VersionDialogBuilder(this)
                .setTitle("V${model.versionNo}")
                .setMessage(AppTools.textNull(model.instructions))
                .setGravity(Gravity.LEFT)
                .setSingleButton(model.forceUpdate == "1")
                .setLeftButton(
                    R.string.view_module_cancel, DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                    })
                .setRightButton(R.string.view_module_enter, DialogInterface.OnClickListener { _, _ ->
                    try {
                        // If parsing fails or no activity handles the view intent, the catch
                        // retries with the app download URL, and if that also throws, the tap does
                        // nothing.
                        val uri = Uri.parse(AppTools.textNull(model.url))
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: Exception) {
                        try {
                            val uri = Uri.parse(ApiEndpoints.appDownloadUrl())
                            startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } catch (ignored: Exception) {

                        }
                    }
                })
                .setCenterButton(R.string.view_check_version, DialogInterface.OnClickListener { _, _ ->
                    try {
                        // The centre button behaves the same as the right button: it opens the
                        // model URL first and falls back to the download URL.
                        val uri = Uri.parse(AppTools.textNull(model.url))
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: Exception) {
                        try {
                            val uri = Uri.parse(ApiEndpoints.appDownloadUrl())
                            startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } catch (ignored: Exception) {

                        }
                    }
                })
                .show()
        }
        // These requests start after every observer above is registered, so their results reach
        // them.
        baseViewModel.loadUserRole()
        ResourceMenuManager.getInstance().fetchResourceMenu()
        baseViewModel.checkAppVersion()
    }


    override fun initListener() {
        // position indexes fragments directly, so the tab order in the layout must match the order
        // in which fragments were added.
        baseDataBinding.tabView.setNavClickListener { position, _ ->
            baseDataBinding.tabView.setSelectTab(position)
            showFragment(fragments[position])
        }
        baseDataBinding.tvCustomer.setOnPointClickListener {
            baseViewModel.loadCustomerInfo()
        }
    }

    /**
     * Hiding all three, including the target, and then showing the target leaves exactly one
     * visible, whichever was shown before.
     */
    fun showFragment(currentFragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            fragments.forEach { hide(it) }
            show(currentFragment)
        }.commit()
    }

    /**
     * A back key-down is always consumed (returns true), so the first press only shows the hint.
     * Example: with last at 0, a press at 5000 shows the toast and stores 5000; a press at 6500
     * gives 1500, which is not over 2000, so the app exits.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode && event?.action == KeyEvent.ACTION_DOWN) {
            // A second back press within 2 seconds exits the app
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.showShort(R.string.view_app_exit)
                lastBackPressTime = System.currentTimeMillis()
            } else {
                exitApp()
                super.onKeyDown(keyCode, event)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so counts and badges refresh after other
        // screens.
        baseViewModel.loadMessageCount()
        // Clears the launcher badge count set through the push SDK whenever this screen resumes.
        JPushInterface.setBadgeNumber(this, 0)
    }

    /**
     * The timer emits once after 300 ms on the main thread and then completes; onComplete ends the
     * process, while the lifecycle binding ties the subscription to this activity.
     */
    private fun exitApp() {
        Observable.timer(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(time: Long) {
                }

                override fun onError(throwable: Throwable) {
                }

                override fun onComplete() {
                    System.exit(0)
                }
            })
    }
}
