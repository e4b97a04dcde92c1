/*
 * Runs a login screen: it fills the labels, wires listeners to the account and password fields,
 * and reacts to view-model LiveData for a language list and a login result. Strings posted on the
 * RxBus under this class's simple name fill the mobile and password fields. A login result saves
 * or clears the remembered credentials, depending on the remember toggle. The account field is an
 * auto-complete field backed by an AccountAdapter of saved accounts, and a shared text watcher
 * plus a focus listener open its drop-down. Where UserSession.isNotPublicBuild() is true, a wheel
 * picks an API environment flag and, on change, leads to exitApp.
 */
package com.brirafen.solar.ui.all.activity.mine

import app.adapter.AccountAdapter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.download.cache.UserSession
import app.comm.CommManager
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.common.MyPreference
import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.dialog.ChooseWheelIconDialog
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.ui.HtmlActivity
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.FileUtils
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.pop.CommPopWindow
import com.brirafen.solar.databinding.ActivityLoginBinding
import com.brirafen.solar.model.entity.LangListEntity
import com.brirafen.solar.ui.user.activity.module.ModuleCheckActivity
import com.brirafen.solar.vm.LoginVM
import io.reactivex.Observable
import app.json.BleVersion
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.example.zhouwei.library.CustomPopWindow
import java.io.File
import java.util.concurrent.TimeUnit

class LoginActivity : BaseEasyActivity<LoginVM, ActivityLoginBinding>() {
    override fun onUiLayout() {
        baseDataBinding.evUser.hint = getString(R.string.view_login_login_mobile_hint)
        baseDataBinding.evPassword.hint = getString(R.string.view_wifi_config_router_password)
        baseDataBinding.tvDemo.text = getString(R.string.view_login_demo_label)
        baseDataBinding.tvReset.text = getString(R.string.view_login_login_forgot_password)
        baseDataBinding.tvLogin.text = getString(R.string.view_login_login)
        baseDataBinding.tvRegister.text = getString(R.string.view_login_account_register)
        baseDataBinding.tvAuto.text = getString(R.string.view_login_remember)
        // The language label is read from MyPreference rather than a string resource, so it
        // reflects whatever language value was last stored.
        baseDataBinding.tvChooseLang.text = MyPreference.getInstance().getChooseLangValue()
    }

    override fun createInit() {
        getImmersionBar()?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
        // Subscription for tag 1000 under this class's simple name: a posted non-null String
        // becomes the view model's mobile value, and bindLifecycle ties the subscription to this
        // activity.
        RxBus.getInstance()
            .toObservable(
                LoginActivity::class.java.simpleName,
                1000,
                String::class.java
            )
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe(object : Consumer<String> {
                override fun accept(t: String?) {
                    t?.apply {
                        baseViewModel.mobileField.set(this)
                    }
                }

            })
        RxBus.getInstance()
            .toObservable(
                LoginActivity::class.java.simpleName,
                1001,
                String::class.java
            )
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe(object : Consumer<String> {
                override fun accept(t: String?) {
                    // Before the password is filled, the eye toggle is reset and masking restored,
                    // so a password arriving on tag 1001 is shown masked even if the user had
                    // revealed the field.
                    baseDataBinding.ivPassword.isSelected = false
                    baseDataBinding.evPassword.transformationMethod =
                        PasswordTransformationMethod.getInstance()

                    t?.apply {
                        baseViewModel.passwordField.set(this)
                    }
                }

            })

        baseViewModel.listLiveData
            .observe(this, Observer {
                // The stored code is read when the list arrives and compared with the picked code
                // below.
                var chooseLang = MyPreference.getInstance().getLang()
                ChooseWheelIconDialog.Builder<LangListEntity>(this)
                    .setTvTitle(getString(R.string.view_setting_change_lang))
                    .setCyclicWheel(false)
                    .setCurrentValue(chooseLang)
                    .resetData(it)
                    .setChooseItemListener { _, position, dialog ->
                        dialog?.dismiss()
                        // position indexes the same list passed to resetData, so it maps straight
                        // to that entry's code.
                        val code = it[position].code
                        if (!chooseLang.equals(code)) {
                            // The code is saved, and an empty string posted on tag 10000000, only
                            // when the pick differs from the stored code.
                            MyPreference.getInstance().setLang(
                                code
                            )
                            RxBus.getInstance().post(10000000, "")
                        }
                    }.show()
            })

        baseViewModel.loginResultLiveData
            .observe(this, Observer {
                // Credentials are persisted only while the remember toggle is visible; otherwise a
                // login result changes nothing here.
                if(baseDataBinding.tvAuto.visibility== View.VISIBLE) {
                    // The account is saved to UserSession regardless of the toggle, with the
                    // toggle state passed along.
                    UserSession.saveLoginAccount(
                        baseDataBinding.tvAuto.isSelected,
                        baseDataBinding.evUser.text.toString(), baseDataBinding.evPassword.text.toString()
                    )
                    // The status key is stored as its own name when remembering and as an empty
                    // string otherwise; initListener later treats any non-empty value as
                    // remember-on.
                    val isAuto = if(baseDataBinding.tvAuto.isSelected) MyPreference.APP_LOGIN_CACHE_STATUS else ""
                    MyPreference.getInstance()
                        .savePreferenceData(
                            this,
                            MyPreference.APP_LOGIN_CACHE_STATUS,
                            isAuto
                        )
                    // With remember off, an empty password overwrites any password stored earlier.
                    val password =
                        if (baseDataBinding.tvAuto.isSelected) baseDataBinding.evPassword.text.toString()
                        else ""
                    MyPreference.getInstance().setLoginPassword(
                        password
                    )

                }

            })


        // Saved accounts fill the adapter; the focus listener and the watcher then read its count
        // and matches to decide whether to open the drop-down.
        accountAdapter.setData(UserSession.savedAccounts)
        baseDataBinding.evUser.setAdapter(accountAdapter)
    }

    /**
     * Lazy, so the adapter is built with this activity only when first touched.
     */
    val accountAdapter by lazy {
        AccountAdapter(this)
    }

    val userTextWatcher = object : TextWatcher {
        // Runs in three stages: it strips spaces and newlines from the account text, or else opens
        // the saved-account drop-down on a match, and finally updates the clear icon.
        override fun afterTextChanged(s: Editable?) {
            if (s.toString().contains(" ")
                || s.toString().contains("\n")
            ) {
                // Only the account field is cleaned; the password field shares this watcher
                if (s === baseDataBinding.evUser.text) {
                    val s2 = s.toString().replace(" ", "")
                    val s3 =
                        s2.replace("\n", "")
                    // setText re-enters this watcher with the cleaned text, which then takes the
                    // else branch; the cursor is moved to the end. Example: "ab c\n" becomes "abc"
                    // and the cursor goes to index 3.
                    baseDataBinding.evUser.setText(s3)
                    baseDataBinding.evUser.setSelection(s3.length)
                }
            } else {
                // The focus check keeps password typing and fills made while the account field is
                // unfocused from opening the account drop-down.
                if (baseDataBinding.evUser.isFocused) {
                    // hasMatch gates the filter so the popup opens only when a saved account
                    // matches; isPopupShowing stops it from reopening while already shown.
                    if (!TextUtils.isEmpty(s.toString()) && accountAdapter.hasMatch(s.toString())
                        && !baseDataBinding.evUser.isPopupShowing
                    ) {
                        // The drop-down is sized and shown in the filter's completion callback,
                        // after count reflects the filtered results.
                        accountAdapter.filter.filter(s.toString()) {
                        // Fewer than 4 results let the list wrap its content; 4 or more cap it at
                        // 140dp converted to pixels. Example: 3 matches wrap, 5 matches fit into
                        // 140dp.
                        val dropheight =
                            if (accountAdapter.count < 4) ViewGroup.LayoutParams.WRAP_CONTENT else DisplayUtil.dp2px(
                                this@LoginActivity,
                                140f
                            )
                        baseDataBinding.evUser.dropDownHeight = dropheight
                        baseDataBinding.evUser.showDropDown()
                        }
                    }
                }
            }
            // Runs for both fields but always reads the account text, so typing a password leaves
            // the clear icon tracking the account field.
            baseDataBinding.ivClear.visibility =
                if (TextUtils.isEmpty(baseDataBinding.evUser.text.toString())) View.INVISIBLE else View.VISIBLE
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        baseDataBinding.evUser.removeTextChangedListener(userTextWatcher)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initListener() {

        // Starts masked with the eye unselected; the click handler treats selected as "password
        // visible".
        baseDataBinding.ivPassword.isSelected = false
        baseDataBinding.evPassword
            .transformationMethod = PasswordTransformationMethod.getInstance()
        baseDataBinding.ivPassword.setOnClickListener {
            // The transformation is chosen from the state before the flip: unselected reveals the
            // text, selected masks it, then the selection is inverted.
            if (!baseDataBinding.ivPassword.isSelected) baseDataBinding.evPassword.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            else baseDataBinding.evPassword
                .transformationMethod = PasswordTransformationMethod.getInstance()
            baseDataBinding.ivPassword.isSelected = !baseDataBinding.ivPassword.isSelected

        }


        baseDataBinding.evUser.addTextChangedListener(userTextWatcher)

        baseDataBinding.evPassword.addTextChangedListener(userTextWatcher)

        // The environment picker is enabled and visible only when isNotPublicBuild() is true;
        // otherwise it stays invisible and disabled.
        baseDataBinding.tvCheckApi.isEnabled = UserSession.isNotPublicBuild()
        baseDataBinding.tvCheckApi.visibility =if(baseDataBinding.tvCheckApi.isEnabled) View.VISIBLE else View.INVISIBLE
        baseDataBinding.tvCheckApi.text= getApiEnvName()
        // Label and flag lists pair by index, and isApiFlagOverride() chooses which pair is
        // offered. The labels match those from getApiEnvName, so setCurrentValue can find the
        // current entry.
        val checkList =  if(UserSession.isApiFlagOverride())  listOf("预发环境", "正式环境")
        else  listOf("内测环境", "开发环境")
        val chckValueList = if(UserSession.isApiFlagOverride())
            listOf(MyPreference.API_FLAG_PRE,MyPreference.API_FLAG_BASE)
        else listOf(MyPreference.API_FLAG_TEST,MyPreference.API_FLAG_DEV)

        baseDataBinding.tvCheckApi.setOnClickListener {
            // Read on each click, before anything is saved, so the comparison below uses the flag
            // that was in force when the dialog opened.
            val currentBaseApiFlag = MyPreference.getInstance().getCurrentBaseApiFlag(UserSession.isApiFlagOverride())
            ChooseWheelDialog.Builder<String>(this)
                .resetData(checkList)
                .setCurrentValue(baseDataBinding.tvCheckApi.text.toString())
                .setCyclicWheel(false)
                .setChooseItemListener { sure, position, dialog ->
                    dialog.dismiss()
                    val apiValue = chckValueList[position]
                    val isNotEqualsApi = !currentBaseApiFlag.equals(apiValue)
                    // The picked flag is saved even when unchanged; only a change brings up the
                    // alert that leads to exitApp.
                    MyPreference.getInstance().savePreferenceData(
                        this, MyPreference.APP_BASE_TEST_API,
                        apiValue)
                    // The label is recomputed from the just-saved flag, so the alert message shows
                    // the new environment's name.
                    baseDataBinding.tvCheckApi.text= getApiEnvName()

                    if (isNotEqualsApi) {
                        CommAlertDialog.Builder(this)
                            .setTitle("温馨提示")
                            .setMessage("您已切换至【${baseDataBinding.tvCheckApi.text}】！\nApp将重启并同步数据、请保持您的网络顺畅...")
                            .setCenterButton("我知道了") { dialog, _ ->
                                dialog.dismiss()
                                // exitApp finishes this screen and ends the process after its
                                // timer.
                                exitApp()
                            }.show()
                    }

                }.show()
        }
        val passwordFlag =
            MyPreference.getInstance().getPreferenceData(this, MyPreference.APP_LOGIN_CACHE_STATUS)
        // Any non-empty stored status marks the remember toggle selected; the login observer is
        // what writes that value.
        baseDataBinding.tvAuto.isSelected = !TextUtils.isEmpty(passwordFlag)
        baseDataBinding.tvAuto.setOnClickListener {
            baseDataBinding.tvAuto.isSelected = !baseDataBinding.tvAuto.isSelected
        }


        baseDataBinding.ivClear.setOnClickListener {
            // Clearing the text fires the watcher, which then hides the clear icon.
            baseDataBinding.evUser.setText("")
        }

        baseDataBinding.evUser.clearFocus()
        accountAdapter.setOnItemClickListener {
            // Focus is cleared before the fields are set, so the watcher's focus check does not
            // reopen the drop-down for the filled account.
            baseDataBinding.evUser.clearFocus()
            AppTools.closeKeyboard(this)
            val accountLocationEntity = accountAdapter.getItem(it)
            baseDataBinding.evUser.setText(accountLocationEntity.account)
            // The password field is filled from the entry's value alongside its account.
            baseDataBinding.evPassword.setText(accountLocationEntity.value)
        }

        baseDataBinding.evUser.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // On focus with an empty field and at least one saved account, all accounts
                    // are offered, sized with the same rule as in the watcher.
                    if (TextUtils.isEmpty(baseDataBinding.evUser.text.toString())
                        && (!accountAdapter.isEmpty
                                && !baseDataBinding.evUser.isPopupShowing)
                    ) {
                        val dropheight =
                            if (accountAdapter.count < 4) ViewGroup.LayoutParams.WRAP_CONTENT else DisplayUtil.dp2px(
                                this@LoginActivity,
                                140f
                            )
                        baseDataBinding.evUser.dropDownHeight = dropheight
                        baseDataBinding.evUser.showDropDown()

                    }
                }
            }

        baseDataBinding.ivChooseOption.setOnClickListener {
            val stringArrayList =
                mutableListOf(
                    getString(R.string.view_login_login_wifi_setting),
                    getString(R.string.view_dev_conn),
                    getString(R.string.view_mine_help_next)
                )

            CommPopWindow
                .Builder(this)
                .resetData(stringArrayList)
                .setOnChooseItemListener(object :
                    CommPopWindow.OnChooseItemListener {
                    override fun onChoose(position: Int, popWindow: CustomPopWindow) {
                        popWindow.dismiss()
                        // Positions follow the order of stringArrayList. For 0 and 1,
                        // CommManager.intentAction is set before ModuleCheckActivity starts; 2
                        // opens the help page in HtmlActivity.
                        if (0 == position) {
                            CommManager.intentAction = BleVersion.NET_CONFIG_ACTION
                            startActivity(ModuleCheckActivity::class.java)
                        } else if (1 == position) {
                            CommManager.intentAction = BleVersion.CONNECTION_ACTION
                            startActivity(ModuleCheckActivity::class.java)
                        } else if (2 == position) {
                            HtmlActivity.startActivity(
                                this@LoginActivity,
                                getString(R.string.view_mine_help_next),
                                UserSession.getLocalizedDownloadUrl(),
                                true
                            )

                        }

                    }


                }).showAsDropDown(baseDataBinding.ivChooseOption)
        }

    }

    override fun getViewModelId(): Int {
        return 26
    }

    /**
     * Maps the current flag to the same labels the picker offers; a flag matching none of the four
     * yields an empty string.
     */
    fun getApiEnvName(): String {
        val apiFlag = MyPreference.getInstance().getCurrentBaseApiFlag(UserSession.isApiFlagOverride())
        var apiEnvName = ""
        if (MyPreference.API_FLAG_PRE.equals((apiFlag))) apiEnvName = "预发环境"
        else if (MyPreference.API_FLAG_BASE.equals((apiFlag))) apiEnvName = "正式环境"
        else if (MyPreference.API_FLAG_TEST.equals((apiFlag))) apiEnvName = "内测环境"
        else if (MyPreference.API_FLAG_DEV.equals((apiFlag))) apiEnvName = "开发环境"
        return apiEnvName
    }

    // Clears the config cache, closes the screen and exits the process after a short delay
    fun exitApp(){
        // A one-shot 300 ms timer observed on the main thread; onComplete fires after its single
        // value.
        Observable.timer(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe(object : io.reactivex.Observer<Long> {
                override fun onSubscribe(d: Disposable) {

                    // The cache deletion, done only when the network is available, and finish()
                    // run in onSubscribe, so they happen at once; only System.exit waits for the
                    // timer.
                    if(AppTools.isNetWorkAvailable()){
                        FileUtils.deleteDirCache(File(FileUtils.getDiskCacheRootDir()+File.separator+"file_config_cache"))
                    }
                    finish()

                }

                override fun onNext(aLong: Long) {

                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                    System.exit(0)
                }
            })
    }


}
