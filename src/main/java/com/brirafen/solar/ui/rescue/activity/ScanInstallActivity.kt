/*
 * Shows an installer-binding screen in one of two modes, chosen by the action extra that start
 * writes. With the default action 0 it renders the entity passed in the intent, or the scan view
 * when there is none, and opens a fresh instance with action 1 once the view model reports a
 * successful save. With a nonzero action it asks the view model to load the user's install record
 * and renders each value the observed LiveData delivers. updateInstallInfo switches between an
 * install-details layout and a scan-or-enter-code layout, depending on whether the entity carries
 * an install code. The code field is filled by typing or by a scan result, and the Enter button
 * stays disabled while that field is empty.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import androidx.core.view.isVisible
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityScanIntallBinding
import com.brirafen.solar.model.entity.UserInstallEntity
import com.brirafen.solar.vm.NavMineVM

class ScanInstallActivity: BaseEasyActivity<NavMineVM, ActivityScanIntallBinding>() {

    companion object {

        val ENTITY_KEY = "user_install_entity"
        val ACTION_KEY = "action"

        /**
         * The entity extra is written only when non-null, so the receiver reads null and falls
         * back to the scan layout. The action defaults to 0, which selects the read-from-intent
         * path in createInit.
         */
        fun start(context: Context, entity: UserInstallEntity?, action: Int = 0) {
            val intent = Intent(context, ScanInstallActivity::class.java)
            if (entity != null) {
                intent.putExtra(ENTITY_KEY, entity)
            }
            intent.putExtra(ACTION_KEY, action)
            context.startActivity(intent)
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            baseDataBinding.tvEnter.isEnabled = !TextUtils.isEmpty(baseDataBinding.evCode.textValue)
        }
    }

    /**
     * Exactly one of layoutInstall and layoutScan ends up visible. A null entity is handled like
     * an entity with an empty install code: the scan layout is shown, with the fixed scan title.
     */
    fun updateInstallInfo(userEntity: UserInstallEntity?) {
        if (userEntity != null) {
            baseDataBinding.layoutInstall.isVisible = !(userEntity.isInstallCodeEmpty())
            baseDataBinding.layoutScan.isVisible = userEntity.isInstallCodeEmpty()

            setTvTitle(userEntity.title())

            baseDataBinding.tvInstallCode.text = AppTools.textNullValue(userEntity.installerCode)
            baseDataBinding.tvCompany.text = AppTools.textNullValue(userEntity.companyName)

            // setCompoundDrawables draws a drawable at its own bounds, so each icon gets its
            // intrinsic size here before it is attached.
            val cccDrawable =  resources?.getDrawable(R.mipmap.icon_call_code)
            cccDrawable?.setBounds(0, 0, cccDrawable.intrinsicWidth, cccDrawable.intrinsicHeight)
            val ccDrawable =  resources?.getDrawable(R.mipmap.icon_copy_button)
            ccDrawable?.setBounds(0, 0, ccDrawable.intrinsicWidth, ccDrawable.intrinsicHeight)

            //设置联系电话
            val mobile = userEntity.mobileValue()
            baseDataBinding.tvMobile.text = AppTools.textNullValue(mobile)
            // With an empty mobile the text still shows AppTools.textNullValue's result, but no
            // icon or click handler is attached.
            if (!TextUtils.isEmpty(mobile)) {
                baseDataBinding.tvMobile.setCompoundDrawables(cccDrawable, null, null, null)
                // The call prompt is attached only when checkMobileFlag is true. The dialog
                // displays mobileValue, while the confirm button dials userEntity.mobile().
                if (userEntity.checkMobileFlag()) {
                    baseDataBinding.tvMobile.setOnClickListener {
                        CommAlertDialog.Builder(this)
                            .setTitle(R.string.view_wifi_config_reminder)
                            .setMessage(mobile!!)
                            .setMessageGravity(Gravity.CENTER)
                            .setConfirmButton(
                                R.string.view_mine_about_call,
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(
                                        dialog: DialogInterface?,
                                        which: Int
                                    ) {
                                        dialog?.dismiss()
                                        callMobile(userEntity.mobile())
                                    }
                                })
                            .setCancelButton(
                                R.string.view_module_cancel,
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(
                                        dialog: DialogInterface?,
                                        which: Int
                                    ) {
                                        dialog?.dismiss()
                                    }
                                }).show()
                    }
                }

            }

            //设置邮箱地址
            baseDataBinding.tvEmail.text = AppTools.textNullValue(userEntity.email)
            // A non-empty email gets the copy icon and becomes selectable, and a tap copies the
            // raw email through AppTools.copyText.
            if (!TextUtils.isEmpty(userEntity.email)) {
                baseDataBinding.tvEmail.setCompoundDrawables(ccDrawable, null, null, null)
                baseDataBinding.tvEmail.setTextIsSelectable(true)
                baseDataBinding.tvEmail.setOnClickListener {
                    AppTools.copyText(this@ScanInstallActivity, userEntity.email)
                }
            }

        } else {
            baseDataBinding.layoutInstall.isVisible = false
            baseDataBinding.layoutScan.isVisible = true
            setTvTitle(R.string.view_mine_scan_title)
        }
    }

    override fun createInit() {

        // A nonzero action means the screen renders from the view model's own load rather than
        // from the intent. The observer is registered here, and then the load is requested.
        if (intent.getIntExtra(ACTION_KEY, 0) != 0) {
            baseViewModel.installInfo.observe(this) {
                updateInstallInfo(it)
            }
            baseViewModel.loadUserInstall()
        } else {
            // After a successful bind, a new instance is started with a null entity and action 1,
            // so it shows freshly loaded data. This instance stays on the back stack.
            baseViewModel.saveSuccess.observe(this) {
                start(this@ScanInstallActivity, null, 1)
            }
            val data = intent.getSerializableExtra(ENTITY_KEY)
            // The type check sends an extra of any other type to the null branch, which shows the
            // scan layout.
            updateInstallInfo(if (data != null && data is UserInstallEntity) data else null)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_intall
    }

    override fun getViewModelId(): Int {
        return 42
    }

    override fun initListener() {
        baseDataBinding.tvTip.setOnClickListener {
            CommAlertDialog.Builder(this@ScanInstallActivity)
                .setTitle(R.string.view_wifi_config_reminder)
                .setMessage(R.string.view_mine_scan_tip_content)
                .setCenterButton(R.string.view_button_i_see,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.dismiss()
                        }
                    }).show()
        }

        baseDataBinding.ivScan.setOnClickListener {
            openScan()
        }

        // Sends the current field text. The button can only be enabled while that text is
        // non-empty.
        baseDataBinding.tvEnter.setOnClickListener {
            baseViewModel.bindInstallerCode(baseDataBinding.evCode.textValue)
        }

        // Sets the starting enabled state, because the watcher only runs on later edits.
        baseDataBinding.tvEnter.isEnabled = !TextUtils.isEmpty(baseDataBinding.evCode.textValue)
        baseDataBinding.evCode.setTextWatcher(textWatcher)

    }

    /**
     * Receives the result of openScan and writes it into the code field, where Enter reads it.
     */
    override fun onEasyScanResult(codeResult: String?) {
        baseDataBinding.evCode.setText(AppTools.textNull(codeResult))
    }

}
