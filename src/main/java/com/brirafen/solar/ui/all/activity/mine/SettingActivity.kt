/*
 * Shows the settings list: cache size, current language, temperature unit, and entries that open
 * the language, help, permission and temperature screens. The temperature label follows the view
 * model's temperatureLiveData, which is observed once in createInit and reloaded on each onResume
 * through loadTemperature. That way a unit picked on TemperatureActivity appears on return.
 * Clearing the cache and logging out both go through a CommAlertDialog; the cancel button of each
 * only dismisses it.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.view.View
import com.android.module_core.base.BaseActivity
import com.android.module_core.common.MyPreference
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.FileUtils
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivitySettingBinding
import com.brirafen.solar.ui.rescue.activity.PermissionManagerActivity
import com.brirafen.solar.ui.rescue.activity.TemperatureActivity
import com.brirafen.solar.vm.SettingVM
import com.liulishuo.okdownload.OkDownload
import app.ble.BleManagerDownRepository

/**
 * 设置
 *
 */
class SettingActivity : BaseActivity<SettingVM, ActivitySettingBinding>() {

    /**
     * Built on first use, and it is used only in the cache-clear confirmation.
     */
    private val helperInstance by lazy { BleManagerDownRepository() }

    override fun getViewModelId(): Int {
        return 69
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun createInit() {
        setTvTitle(R.string.view_setting_top_label)

        // With the activity as lifecycle owner, values arrive only while the screen is active, and
        // each one replaces the label text.
        baseViewModel.temperatureLiveData.observe(this) {
            baseDataBinding.tvTemperature.setText(it.temperatureUnitValue())
        }
    }

    override fun initListener() {
        // 计算缓存大小
        baseDataBinding.tvCacheSize.setText(FileUtils.getTotalCacheSize(applicationContext))
        // 清除缓存
        baseDataBinding.tvCacheSize.setOnChooseListener(this::onClearCacheClick)
        baseDataBinding.tvCheckLang.setOnChooseListener(this::onCheckLangClick)
        baseDataBinding.tvHelp.setOnChooseListener(this::onHelpClick)
        baseDataBinding.tvSetting.setOnChooseListener(this::onSettingClick)
        baseDataBinding.tvTemperature.setOnChooseListener(this::onTemperatureClick)
        baseDataBinding.tvQuit.setOnClickListener(this::onQuitClick)
    }

    override fun onResume() {
        // The language label is re-read on every resume, so a choice made on CheckLangActivity
        // shows once that screen is closed.
        super.onResume()
        // 设置语言
        baseDataBinding.tvCheckLang.setText(MyPreference.getInstance().getChooseLangValue())
        // Triggers a fresh value on temperatureLiveData, which the observer in createInit writes
        // into the label.
        baseViewModel.loadTemperature()

    }

    /**
     * 清除缓存
     */
    private fun onClearCacheClick(view: View) {
        // The confirm step runs in a fixed order. It dismisses the dialog, cancels every
        // OkDownload task, deletes the cache files, calls deleteAll2 on the repository, shows a
        // toast and then refreshes the size label.
        CommAlertDialog.Builder(this)
            .setTitle(R.string.view_wifi_config_reminder)
            .setMessage(getString(R.string.view_setting_clear_cache)+"?")
            .setConfirmButton(R.string.view_module_enter) { dialogInterface, _ ->
                dialogInterface?.dismiss()
                //删除所有下载
                OkDownload.with().downloadDispatcher().cancelAll()
                FileUtils.clearAllCache(applicationContext)
                helperInstance.deleteAll2()
                ToastUtil.showShort(R.string.view_setting_success)
                // The size is recomputed rather than set to zero, so the label shows whatever size
                // remains after clearing.
                baseDataBinding.tvCacheSize.setText(FileUtils.getTotalCacheSize(applicationContext))

            }
            .setCancelButton(R.string.view_module_cancel) { dialogInterface, _ ->
                dialogInterface?.dismiss()

            }
            .show()
    }

    /**
     * 语言
     */
    private fun onCheckLangClick(view: View) {
        startActivity(CheckLangActivity::class.java)
    }

    /**
     * 帮助中心
     */
    private fun onHelpClick(view: View) {
        startActivity(LogoutNextActivity::class.java)
    }


    /**
     * 权限设置
     */
    private fun onSettingClick(view: View) {
        startActivity(PermissionManagerActivity::class.java)
    }


    private fun onTemperatureClick(view: View) {
        startActivity(TemperatureActivity::class.java)
    }

    /**
     * 退出当前登录
     */
    private fun onQuitClick(view: View) {
        // Only the confirm button acts. It dismisses the dialog and then calls requestAccountInfo
        // on the view model; this screen does nothing more after that.
        CommAlertDialog.Builder(this)
            .setTitle(R.string.view_wifi_config_reminder)
            .setMessage(R.string.view_setting_log_out_confirm_msg)
            .setConfirmButton(R.string.view_module_enter) { dialogInterface, _ ->
                dialogInterface?.dismiss()
                baseViewModel.requestAccountInfo()
            }
            .setCancelButton(R.string.view_module_cancel) { dialogInterface, _ ->
                dialogInterface?.dismiss()
            }
            .show()
    }
}
