package com.brirafen.solar.ui.rescue.activity

import alarm.AssociatedListFragment
import alarm.CommAlarmFragment
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.adapter.PagerFragmentAdapter
import app.comm.dialog.CountdownDialog
import app.device.fragments.DeviceHistoryFragment
import app.device.fragments.DeviceTimeDataFragment
import app.parameter.DevicePackageCache
import com.android.module_core.BaseApplication
import com.android.module_core.base.BaseActivity
import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.pop.CommItemPopWindow
import com.brirafen.solar.databinding.ActivityDeviceNewBinding
import com.brirafen.solar.model.entity.DeviceBaseEntity
import com.brirafen.solar.ui.rescue.vm.DeviceNewVM
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Device detail: real-time data, history, alarms and linked devices, one tab each. The device is
 * loaded by its serial and cached in DevicePackageCache (the tabs read it there) before the tabs
 * are made; the title-bar menu holds those of parameters, product monitoring, time zone, reporting
 * interval and delete that the device's rights (buttonAuthorityTag) allow. A linked device opened
 * by its row type (battery, charger, collector) shows its real-time tab only, with parameters as
 * its one menu entry.
 */
class DeviceNewActivity : BaseActivity<DeviceNewVM, ActivityDeviceNewBinding>() {

    /** Title-bar menu entries, compared by identity in MenuItemChooseListener. */
    enum class MenuOption(private val labelRes: Int) : CommItemPopWindow.OnChooseItemEntity {
        SETTING_OPTION(R.string.tv_parameter),
        PRODUCT_OPTION(R.string.view_product_info_title),
        TIME_ZONE(R.string.tv_timezone),
        ITALIAN_UP_FREQUENCY(R.string.view_device_setting_frequency),
        DELETE_OPTION(R.string.view_device_option_delete);

        override fun itemChooseLabel(): String = BaseApplication.context.getString(labelRes)

        override fun itemChooseValue(): String = name

        override fun itemChoose2Value(): String = name
    }

    /** Reporting interval in minutes; the device is sent the value times 60 (seconds). */
    enum class ReportFrequency(private val minutes: String) : ChooseWheelDialog.ItemEntity {
        Fee1("1"), Fee2("2"), Fee3("3"), Fee4("4"), Fee5("5"), Fee6("6");

        override fun label(): String =
            BaseApplication.context.getString(R.string.view_device_frequency_minutes, minutes)

        override fun itemValue(): String = minutes
    }

    private val pages = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    private var alarmIndex = -1
    private var deviceCached = false

    override fun getLayoutId(): Int = R.layout.activity_device_new

    override fun getViewModelId(): Int = 17

    override fun createInit() {
        val deviceSn = AppTools.textNull(intent.getStringExtra(idKey()))
        baseDataBinding.tvLayoutTitle.text = deviceSn
        baseDataBinding.ivTitleBack.setOnClickListener { finish() }
        val type = intent.getIntExtra(TYPE_KEY, 0)
        if (0 != type) {
            // A linked device: its data comes with the host device, nothing is loaded here.
            DevicePackageCache.cacheDevice(deviceSn, DevicePackageCache.getDevice(deviceSn), null, null)
            deviceCached = true
            addPage(DeviceTimeDataFragment.create(type), R.string.view_device_tab_real_time)
            showPages()
            val items = listOf(MenuOption.SETTING_OPTION)
            setRight1Icon(R.mipmap.icon_more_list) {
                CommItemPopWindow.Builder(this).resetData(items)
                    .setOnChooseItemListener(SettingMenuChooseListener(items, this)).showAsDropDown(baseDataBinding.ivTitleRight)
            }
            return
        }
        baseViewModel.deviceBaseLive.observe(this) { entity -> onDeviceLoaded(entity) }
        baseViewModel.timeZoneLive.observe(this) { root ->
            ChooseWheelDialog.Builder<Any>(this).setTvTitle(R.string.tv_timezone)
                .resetData(ArrayList<Any>(root.timeZoneList))
                .setCurrentValue(root.timeZoneDefault)
                .setChooseItemListener(TimeZonePickListener(this)).show()
        }
        baseViewModel.saveSuccessLive.observe(this) {
            CountdownDialog.CountdownBuilder(this).setSeconds(SETTING_SECONDS)
                .setListener(SettingSuccessListener()).show()
        }
        baseViewModel.loadDeviceBase(deviceSn, AppTools.textNull(intent.getStringExtra(snKey())))
    }

    private fun onDeviceLoaded(entity: DeviceBaseEntity) {
        if (deviceCached) {
            // a quiet reload after a setting: the cached entity is replaced, the tabs stay
            DevicePackageCache.putDeviceEntity(entity.deviceSn, entity)
            return
        }
        DeviceSaveAction(entity)
        deviceCached = true
        baseDataBinding.tvLayoutTitle.text = DevicePackageCache.getCurrentTitle()
        addPage(DeviceTimeDataFragment.create(0), R.string.view_device_tab_real_time)
        addPage(DeviceHistoryFragment(), R.string.view_device_tab_history)
        alarmIndex = pages.size
        addPage(CommAlarmFragment.newInstance(AppTools.textNull(entity.deviceSn)), R.string.view_device_tab_alarm)
        if (intent.getBooleanExtra(RELEVANCE_KEY, true)) {
            addPage(AssociatedListFragment(), R.string.view_device_tab_relevance)
        }
        showPages()
        val items = listOfNotNull(
            MenuOption.SETTING_OPTION.takeIf { entity.isDetailParam() },
            MenuOption.PRODUCT_OPTION.takeIf { entity.isCanProduct() },
            MenuOption.TIME_ZONE.takeIf { entity.isCanTimeZone() },
            MenuOption.ITALIAN_UP_FREQUENCY.takeIf { entity.isCanFreq() },
            MenuOption.DELETE_OPTION.takeIf { entity.isCanDelete() }
        )
        setRight1Icon(R.mipmap.icon_more_list) {
            CommItemPopWindow.Builder(this).resetData(items)
                .setOnChooseItemListener(MenuItemChooseListener(items, this, entity)).showAsDropDown(baseDataBinding.ivTitleRight)
        }
    }

    private fun addPage(fragment: Fragment, titleRes: Int) {
        pages.add(fragment)
        titles.add(getString(titleRes))
    }

    private fun showPages() {
        baseDataBinding.viewPager.adapter = PagerFragmentAdapter(supportFragmentManager, pages)
        baseDataBinding.viewPager.offscreenPageLimit = pages.size
        baseDataBinding.viewPager.addOnPageChangeListener(PageChangeListener())
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = pages.size <= 4
        commonNavigator.adapter = PageTabAdapter(pages, this, DisplayUtil.dp2px(this, 10f), titles)
        baseDataBinding.indicator.navigator = commonNavigator
        ViewPagerHelper.bind(baseDataBinding.indicator, baseDataBinding.viewPager)
    }

    /** Shows the alarm tab (the energy-flow alarm icon of the real-time tab). */
    fun showAlarm() {
        if (alarmIndex >= 0) {
            baseDataBinding.viewPager.currentItem = alarmIndex
        }
    }

    override fun initListener() {
    }

    override fun onDestroy() {
        if (deviceCached) {
            DevicePackageCache.popDevice(false)
        }
        super.onDestroy()
    }

    companion object {
        private const val SN_KEY = "device_sn"
        private const val TYPE_VALUE_KEY = "device_type_value"
        private const val TYPE_CODE_KEY = "device_type_code"
        internal const val TYPE_KEY = "device_row_type"
        private const val RELEVANCE_KEY = "device_relevance"
        private const val EDIT_KEY = "device_edit"
        private const val NEW_DEVICE_KEY = "device_new"

        /** Seconds the device is given to take a time zone before "setting succeeded". */
        private const val SETTING_SECONDS = 30

        /** The serial, by which every device API addresses the device. */
        @JvmStatic
        fun idKey(): String = SN_KEY

        /** The device type value, sent with the serial when the device is read again. */
        @JvmStatic
        fun snKey(): String = TYPE_VALUE_KEY

        /** Whether rows of the linked-devices tab open and edit (default true). */
        @JvmStatic
        fun editFlagKey(): String = EDIT_KEY

        /** True for a device read from the server, false for a linked device (default true). */
        @JvmStatic
        fun getNewDeviceKey(): String = NEW_DEVICE_KEY

        @JvmStatic
        fun start(context: Context, deviceSn: String?, deviceTypeValue: String?, typeCode: String?, relevanceFlag: Boolean) {
            context.startActivity(intentOf(context, deviceSn, deviceTypeValue, typeCode)
                .putExtra(RELEVANCE_KEY, relevanceFlag))
        }

        @JvmStatic
        fun start(context: Context, deviceSn: String?, deviceTypeValue: String?, typeCode: String?) {
            start(context, deviceSn, deviceTypeValue, typeCode, true)
        }

        /** A linked device by its row type: 1 battery, 2 charger, 3 collector. */
        @JvmStatic
        fun start(context: Context, deviceSn: String?, type: Int, relevanceFlag: Boolean) {
            context.startActivity(Intent(context, DeviceNewActivity::class.java)
                .putExtra(SN_KEY, deviceSn).putExtra(TYPE_KEY, type)
                .putExtra(RELEVANCE_KEY, relevanceFlag).putExtra(NEW_DEVICE_KEY, false))
        }

        /** A device opened from another device's linked list; editFlag is passed on to its own list. */
        @JvmStatic
        fun startDevice(context: Context, deviceSn: String?, deviceTypeValue: String?, typeCode: String?, editFlag: Boolean) {
            context.startActivity(intentOf(context, deviceSn, deviceTypeValue, typeCode)
                .putExtra(EDIT_KEY, editFlag))
        }

        private fun intentOf(context: Context, deviceSn: String?, deviceTypeValue: String?, typeCode: String?): Intent =
            Intent(context, DeviceNewActivity::class.java).putExtra(SN_KEY, deviceSn)
                .putExtra(TYPE_VALUE_KEY, deviceTypeValue).putExtra(TYPE_CODE_KEY, typeCode)
    }
}

/** The activity's view model, for the menu and dialog listeners of this package. */
internal fun obtainVm(activity: DeviceNewActivity): DeviceNewVM = activity.baseViewModel

/** The activity's binding, for the tab adapters of this package. */
internal fun bindingOf(activity: DeviceNewActivity): ActivityDeviceNewBinding = activity.baseDataBinding

/** The row type the activity was opened with: 0 for a device of the lists, 1-3 for a linked device. */
internal fun deviceType(activity: DeviceNewActivity): Int = activity.intent.getIntExtra(DeviceNewActivity.TYPE_KEY, 0)
