/*
 * Lets the user choose between Fahrenheit and Celsius and save that choice. The current unit is
 * fetched through the view model on every resume and on pull-to-refresh, and each observed value
 * sets the selected state and check icon of both options. Taps only change the local selection;
 * nothing is sent until the title-bar save action reads the two isSelected flags to pick the unit
 * code. Those view flags are the state shared by the observer, the click handlers and the save
 * action.
 */
package com.brirafen.solar.ui.rescue.activity

import com.android.module_core.base.BaseActivity
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityTemperatureBinding
import com.brirafen.solar.vm.SettingVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class TemperatureActivity: BaseActivity<SettingVM, ActivityTemperatureBinding>() {

    override fun createInit() {
        setTvTitle(R.string.view_setting_preference)

        // The bounds are set once so that the same check icon can be shown by either option
        // through setCompoundDrawables.
        val characterSelectDrawable =  resources?.getDrawable(R.mipmap.check_icon_choose)
        characterSelectDrawable?.setBounds(0, 0, characterSelectDrawable.intrinsicWidth, characterSelectDrawable.intrinsicHeight)
        // Both options start unselected, so a save before any data arrives hits the choose prompt.
        baseDataBinding.tvChooseFahrenheit.isSelected = false
        baseDataBinding.tvChooseCelsius.isSelected  = false

        // Every emission overwrites any local tap that has not been saved yet.
        baseViewModel.temperatureLiveData.observe(this) {
            baseDataBinding.tvChooseFahrenheit.isSelected = it.isFahrenheit
            baseDataBinding.tvChooseFahrenheit.setCompoundDrawables(null, null, if (it.isFahrenheit) characterSelectDrawable else null, null)
            baseDataBinding.tvChooseCelsius.isSelected  = it.isCelsius
            baseDataBinding.tvChooseCelsius.setCompoundDrawables(null, null, if (it.isCelsius) characterSelectDrawable else null, null)
        }

        // Each click handler keeps at most one option selected, and its icon matches its flag.
        baseDataBinding.tvChooseFahrenheit.setOnClickListener {
            baseDataBinding.tvChooseFahrenheit.isSelected = true
            baseDataBinding.tvChooseCelsius.isSelected  = false
            baseDataBinding.tvChooseFahrenheit.setCompoundDrawables(null, null, characterSelectDrawable, null)
            baseDataBinding.tvChooseCelsius.setCompoundDrawables(null, null, null, null)
        }

        baseDataBinding.tvChooseCelsius.setOnClickListener {
            baseDataBinding.tvChooseFahrenheit.isSelected = false
            baseDataBinding.tvChooseCelsius.isSelected  = true
            baseDataBinding.tvChooseFahrenheit.setCompoundDrawables(null, null, null, null)
            baseDataBinding.tvChooseCelsius.setCompoundDrawables(null, null, characterSelectDrawable, null)
        }




    }

    override fun getLayoutId(): Int {
        return R.layout.activity_temperature
    }

    override fun getViewModelId(): Int {
        return 70
    }

    override fun initListener() {
        baseDataBinding.refreshLayout.setOnRefreshListener {//单位温度
            baseViewModel.loadTemperature()
        }
        setRightTextColor(R.color.baseAppColor)
        setRightText(R.string.view_device_detail_nick_save) {//保存
            // This is reached when neither option is selected, for example when loading has not
            // delivered a value yet.
            if (!baseDataBinding.tvChooseFahrenheit.isSelected && !baseDataBinding.tvChooseCelsius.isSelected) {
                ToastUtil.showShort(R.string.view_dev_comm_choose)
                return@setRightText
            }
            // "0" (Fahrenheit, see TemperatureRootEntity) is sent when Fahrenheit is selected, and "1" otherwise.
            baseViewModel.setTemperatureUnit(if (baseDataBinding.tvChooseFahrenheit.isSelected) "0" else "1")
        }
    }

    /**
     * Hands the refresh layout to the base class.
     */
    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    /**
     * The unit is reloaded on every resume, so the screen reflects the stored setting whenever it
     * is shown.
     */
    override fun onResume() {
        super.onResume()
        baseViewModel.loadTemperature()
    }

}
