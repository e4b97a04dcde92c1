/*
 * Shows a device's parameter groups as pager tabs, with a wrapping list of tab names in a
 * toggleable panel and a title-bar overflow menu for reading settings, self-test and special
 * commands. createInit picks one load path once. When DevicePackageCache.isEnabled(), view model
 * LiveData results go through handleSettingResult. Otherwise CommManager is asked directly and,
 * after a 500 ms timer, DeviceStore version fields and merged JSON go through requestVersionInfo.
 * Both paths end in ParameterLoader.loadParameters, which reports back through onParametersReady
 * (rebuild tabs and menu) and onTableUpdated (result dialogs). rootItems carries the special
 * buttons from the latest load into every buildMenu call, including those triggered by RxBus
 * events.
 */
package com.brirafen.solar.ui.rescue.activity

import app.adapter.PagerFragmentAdapter
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.comm.CommManager
import app.comm.dialog.CommSendDialog
import app.comm.dialog.SettingDialog
import app.dialog.PasswordCheckDialog
import app.parameter.DeviceParamCache
import app.parameter.DevicePackageCache
import app.parameter.MenuItemType
import app.parameter.ParameterLoader
import app.parameter.TableGroupParameterRootEntity
import com.android.module_conn.base.BaseEasyModuleActivity
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.custom.pop.CommItemPopWindow
import com.brirafen.solar.databinding.ActivityParameterGroupSettingBinding
import com.brirafen.solar.model.cache.DeviceCommOptionEntity
import com.brirafen.solar.model.entity.ProductPackageDetail
import com.brirafen.solar.model.entity.parameter.RoleTableEntity
import com.brirafen.solar.ui.rescue.vm.ParameterSettingVM
import com.brirafen.solar.ui.user.activity.device.DeviceSelfTestActivity
import com.google.android.flexbox.FlexboxLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import device.cache.DeviceStore
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.json.JSONObject
import com.example.zhouwei.library.CustomPopWindow
import java.util.concurrent.TimeUnit

class ParameterGroupSettingActivity :
    BaseEasyModuleActivity<ParameterSettingVM, ActivityParameterGroupSettingBinding>(),
    ParameterLoader.ParameterInitListener {
    /**
     * Holds the pending 500 ms timer from startDelayedRequest. It is assigned in the observer's
     * onSubscribe so a later call can dispose it before starting a new one.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Created on first use and then reused. Both load paths call loadParameters on it and pass
     * this activity as the listener.
     */
    private val controller: ParameterLoader by lazy {
        ParameterLoader()
    }

    /**
     * Lists tab names in the popWindow panel. selectedPosition, 0 by default, is the one row drawn
     * in orange, and it should match the pager's current tab.
     */
    class RoleAdapter(context: Context) : BaseRecyclerAdapter<RoleTableEntity, BaseViewHolder>(context) {
        var selectedPosition = 0
        /**
         * Redraws every row, because both the previously highlighted row and the new one change
         * colour.
         */
        fun choosePosition(position: Int) {
            selectedPosition = position
            notifyDataSetChanged()
        }

        /**
         * Each row is a plain 13sp TextView built in code, with no inflated layout. That is why
         * onBindVH checks the item view type before casting.
         */
        override fun onCreateVH(group: ViewGroup?, position: Int): BaseViewHolder {
            val textView = TextView(context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            return BaseViewHolder(textView)
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            // The item is cast to nullable, so a missing entity leaves the row text null instead
            // of throwing.
            val listReal = getItem(position) as RoleTableEntity?
            if (holder?.itemView is TextView) {
                val textView = holder?.itemView as TextView
                textView.setTextColor(Color.parseColor(if (selectedPosition == position) "#FF8A33" else "#333333"))
                textView.text = listReal?.showName()
            }
        }
    }

    override fun getViewModelId(): Int = 47

    override fun getLayoutId(): Int = R.layout.activity_parameter_group_setting

    private val roleAdapter: RoleAdapter by lazy {
        RoleAdapter(this)
    }
    /**
     * Special buttons from the last onParametersReady. They are replaced there on every load and
     * copied into menuItems by buildMenu.
     */
    private val rootItems = arrayListOf<CommItemPopWindow.OnChooseItemEntity>()

    /**
     * Entries of the overflow menu, rebuilt from scratch by each buildMenu call. onChoose looks
     * the chosen entry up here by the index the popup reports.
     */
    private val menuItems = arrayListOf<CommItemPopWindow.OnChooseItemEntity>()

    /**
     * Builds the menu in a fixed order: the read-setting item first, then rootItems, then the
     * self-test item. The read item needs a current package detail that is not an MI device.
     * Self-test needs the cached "stand" option to have defaultValue "4". Example: a non-MI
     * detail, two special buttons and stand "4" give four entries. With no entries the right icon
     * is set to 0 and clicking does nothing.
     */
    private fun buildMenu() {
        menuItems.clear()
        val packageCache = DevicePackageCache
        val currentDetail: ProductPackageDetail? = packageCache.getCurrentPackageDetail()
        if (null != currentDetail && !currentDetail.isCheckMIDevice()) {
            menuItems.add(MenuItemType.READ_SETTING_BUTTON)
        }
        if (rootItems.size > 0) {
            menuItems.addAll(rootItems)
        }
        // Read when the menu is built, so the read and password-protected send actions use the
        // serial number current at that time.
        val deviceSn = packageCache.getCurrentDeviceSn()
        val tabViewsMap = DeviceParamCache.currentParamMap()
        if (tabViewsMap.containsKey("stand")) {
            val itemView1: DeviceCommOptionEntity? = tabViewsMap["stand"] as DeviceCommOptionEntity?
            if ("4" == itemView1?.defaultValue) {
                menuItems.add(MenuItemType.ITALIAN_SELF)
            }
        }
        // The click handler checks size again, so an empty list never opens a popup.
        setRight1Icon(if (menuItems.isEmpty()) 0 else R.mipmap.icon_more_list) { button ->
            if (menuItems.size > 0) {
                CommItemPopWindow.Builder(this)
                    .resetData(menuItems)
                    .setOnChooseItemListener(object : CommItemPopWindow.OnChooseItemListener {
                        override fun onChoose(
                            index: Int,
                            itemBean: CommItemPopWindow.OnChooseItemEntity,
                            popWindow: CustomPopWindow
                        ) {
                            popWindow.dismiss()
                            val item = menuItems[index] as CommItemPopWindow.OnChooseItemEntity?
                            item?.let {
                                val packageCache = DevicePackageCache
                                // Follows the same split as createInit. The enabled branch goes
                                // through dialogs and the view model; the other branch sends
                                // CommManager commands directly.
                                if (packageCache.isEnabled()) {
                                    if (MenuItemType.READ_SETTING_BUTTON == it) {
                                        // The SettingDialog confirms the read. Its success
                                        // callback reloads through the view model with the
                                        // non-initial flag.
                                        SettingDialog.SettingDialogBuilder(this@ParameterGroupSettingActivity)
                                            .setMessage(R.string.view_plant_comm_commandis)
                                            .setSuccessListener(object : SettingDialog.SuccessListener {
                                                override fun onSuccess() {
                                                    baseViewModel.loadParameter(
                                                        deviceSn,
                                                        false
                                                    )
                                                }
                                            })
                                            .show(deviceSn)
                                    } else if (MenuItemType.ITALIAN_SELF == it) {
                                        // Self-test opens only when a current device exists and
                                        // canDeviceOnlineToast returns true. A null device does
                                        // nothing.
                                        packageCache.getCurrentDevice()?.apply {
                                            if (canDeviceOnlineToast()) {
                                                startActivity(DeviceSelfTestActivity::class.java)
                                            }
                                        }
                                    } else if (it is DeviceCommOptionEntity) {
                                        packageCache.getCurrentDevice()?.apply {
                                            // A special option needs canParameterCommSettingToast
                                            // and then a password check. Only checkSuccess
                                            // continues, by sending that single option for
                                            // deviceSn. checkError leaves everything as it is.
                                            if (canParameterCommSettingToast()) {
                                                PasswordCheckDialog.PasswordCheckDialogBuilder(this@ParameterGroupSettingActivity)
                                                    .setListener(object : PasswordCheckDialog.PasswordCheckListener {
                                                        override fun checkSuccess(
                                                            password: String?,
                                                            dialog: DialogInterface?
                                                        ) {
                                                            dialog?.dismiss()
                                                            CommSendDialog.CommSendBuilder(this@ParameterGroupSettingActivity)
                                                                .setMessage(deviceSn)
                                                                .submitSingleOption(it)
                                                        }

                                                        override fun checkError(dialog: DialogInterface?) {
                                                            // do nothing
                                                        }
                                                    })
                                                    .show()
                                            }
                                        }
                                    }
                                } else {
                                    // A paired IVGM device in student mode blocks every menu
                                    // action on this branch with a toast. The return leaves only
                                    // onChoose.
                                    val detail = packageCache.getCurrentPackageDetail()
                                    if (null != detail && detail.isCheckDeviceIVGM() && DeviceStore.isStudentPaired()) {
                                        ToastUtil.showLong(R.string.view_device_save_slave)
                                        return
                                    }
                                    if (MenuItemType.READ_SETTING_BUTTON == it) {
                                        CommManager.delegate.getParameter(0, 5, 30, true)
                                    } else if (MenuItemType.ITALIAN_SELF == it) {
                                        // Unlike the enabled branch, self-test opens here without
                                        // any device or online check.
                                        startActivity(DeviceSelfTestActivity::class.java)
                                    } else if (it is DeviceCommOptionEntity) {
                                        val content = it.showNameValue()
                                        // An empty showNameValue means no confirmation dialog and
                                        // no command.
                                        if (!TextUtils.isEmpty(content)) {
                                            CommAlertDialog.Builder(this@ParameterGroupSettingActivity)
                                                .setTitle(R.string.view_wifi_config_reminder)
                                                .setMessage(content + "？")
                                                .setConfirmButton(R.string.view_module_enter) { dialog, _ ->
                                                    dialog?.dismiss()
                                                    // The serial number is read again at confirm time
                                                    // rather than taken from the value captured in
                                                    // buildMenu.
                                                    val deviceSno =
                                                        DevicePackageCache.getCurrentDeviceSn()
                                                    // The command JSON has CommVer, DevSN, and the
                                                    // option's deviceParamName set to 1. It is sent
                                                    // after the "wifilocalMonitor:set cmd=" prefix.
                                                    val entity = JSONObject()
                                                    entity.put(
                                                        "CommVer",
                                                        DeviceStore.getCommVersion()
                                                    )
                                                    entity.put("DevSN", deviceSno)
                                                    entity.put(it.deviceParamName, 1)
                                                    val cmdEntity = "wifilocalMonitor:set cmd=$entity"
                                                    CommManager.delegate.setParameter(
                                                        "",
                                                        cmdEntity,
                                                        0,
                                                        5,
                                                        30
                                                    )
                                                }
                                                .setCancelButton(R.string.view_module_cancel) { dialog, _ ->
                                                    dialog?.dismiss()
                                                }
                                                .show()
                                        }
                                    }
                                }
                            }
                        }
                    })
                    .showAsDropDown(baseDataBinding.ivTitleRight)
            }
        }
    }

    /**
     * Does nothing unless DeviceStore.hasMatchingTtlPack(). The M1SwVer and M2SwVer channel fields
     * become Int through AppTools.textToBigDecimal. An empty field becomes null, so "12" gives 12
     * and "" gives null. The merged group JSON is passed as the protocol string.
     */
    private fun requestVersionInfo(init: Boolean) {
        val deviceStore = DeviceStore
        val packageCache = DevicePackageCache
        val sn = packageCache.getCurrentDeviceSn()
        if (deviceStore.hasMatchingTtlPack()) {
            val m1Ver = deviceStore.getChannelField(sn, "M1SwVer")
            val m2Ver = deviceStore.getChannelField(sn, "M2SwVer")
            val m1: Int? = if (TextUtils.isEmpty(m1Ver)) null else AppTools.textToBigDecimal(m1Ver)
                .toInt()
            val m2: Int? = if (TextUtils.isEmpty(m2Ver)) null else AppTools.textToBigDecimal(m2Ver)
                .toInt()
            val protocolString = deviceStore.mergeGroupJson()
            val detail = packageCache.getCurrentPackageDetail()
            // false only when a detail exists, is IVGM and the student is paired. This is the same
            // condition that blocks the non-enabled menu actions.
            val canRequest =
                null == detail || !detail.isCheckDeviceIVGM() || !deviceStore.isStudentPaired()
            controller.loadParameters(
                init,
                canRequest,
                m1,
                m2,
                protocolString,
                this
            )
        }
    }

    /**
     * Runs for both success and failure. It schedules a fresh version request with enableProtocol
     * false.
     */
    override fun onDeviceConnect(isSuccess: Boolean, deviceSn: String) {
        startDelayedRequest()
    }

    override fun onCommCount(commCount: Int) {
        // The pull-to-refresh animation ends only once no communications are pending.
        if (commCount == 0) {
            baseDataBinding.refreshLayout.finishRefresh()
        }
    }

    override fun initListener() {
        // not use
    }

    override fun onSubscribe() {
        showLoading()
    }

    override fun onComplete() {
        dismissLoading()
    }

    override fun onError() {
        // not use
    }

    override fun onRefreshComplete(): SmartRefreshLayout = baseDataBinding.refreshLayout

    /**
     * Sets up the role panel as a flexbox with row direction, flex-start alignment and wrapping.
     * Vertical scrolling is turned off, and 10dp spacing is added on every side of each item.
     */
    override fun createInit() {
        val value = DisplayUtil.dp2px(this, 10f)
        val layoutManager: FlexboxLayoutManager = object : FlexboxLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }
        baseDataBinding.recyclerView
            .addItemDecoration(
                ItemSpacesDecoration(
                    value,
                    value,
                    value,
                    value
                )
            )
        layoutManager.flexDirection = 0
        layoutManager.justifyContent = 0
        layoutManager.flexWrap = 1
        baseDataBinding.recyclerView.layoutManager = layoutManager
        baseDataBinding.recyclerView.adapter = roleAdapter
        // Each String event posted under this class's simple name rebuilds the menu. The
        // subscription is tied to the activity lifecycle.
        RxBus.getInstance()
            .toObservable(
                ParameterGroupSettingActivity::class.java.simpleName,
                1000,
                String::class.java
            )
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe {
                buildMenu()
            }
        // The load path is chosen only here. Later refreshes keep the listener set up by the
        // chosen initializer.
        if (DevicePackageCache.isEnabled()) {
            initLiveDataObservers()
        } else {
            initRefreshLoad()
        }
    }

    /**
     * On ACTION_UP the panel is hidden only when isShouldRange returns true for both the role list
     * and the open button. Every event still goes to super, so child views get it whatever
     * happens.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (null != ev) {
            if (MotionEvent.ACTION_UP == ev.action) {
                if (isShouldRange(baseDataBinding.recyclerView, ev)) {
                    if (isShouldRange(baseDataBinding.ivOpen, ev)) {
                        baseDataBinding.popWindow.visibility = View.GONE
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The last selected tab, updated by the page listener. bindParameterTabs reapplies it after
     * replacing the adapter, so a reload stays on the same tab.
     */
    private var currentPosition: Int = 0

    /**
     * Kept so each rebind removes the previous listener before adding its own. Without this,
     * listeners would pile up on the ViewPager.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Pages come from toTableRows and titles from getRoleTableEntities. The title count uses the
     * page list but indexes the role list, so both lists have to line up by index. The role panel
     * uses the same role list, so panel positions equal tab indexes.
     */
    private fun bindParameterTabs(parameterRootEntity: TableGroupParameterRootEntity) {
        val listReal = parameterRootEntity.getRoleTableEntities()
        val fragmentList = parameterRootEntity.toTableRows()
        // The indicator is hidden when there are no roles.
        baseDataBinding.indicator.visibility = if (listReal.size == 0) View.GONE else View.VISIBLE
        val fragmentManager = supportFragmentManager
        val adapter = PagerFragmentAdapter(fragmentManager, fragmentList)
        pageChangeListener?.let { baseDataBinding.viewPager.removeOnPageChangeListener(it) }
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        pageChangeListener = listener
        baseDataBinding.viewPager.addOnPageChangeListener(listener)
        // Keeps up to four pages alive besides the current one. Example: 2 tabs give a limit of 2,
        // and 7 tabs give 4.
        baseDataBinding.viewPager.offscreenPageLimit = if (fragmentList.size < 4) {
            fragmentList.size
        } else {
            4
        }
        baseDataBinding.viewPager.adapter = adapter
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = false
        val commonNavigatorAdapter: CommonNavigatorAdapter =
            object : CommonNavigatorAdapter() {
                override fun getCount(): Int = fragmentList.size

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    // Titles fade from dark grey to orange as they become selected. Clicking a
                    // title jumps the pager to its index.
                    val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(this@ParameterGroupSettingActivity)
                    colorTransitionPagerTitleView.normalColor =
                        Color.parseColor("#333333")
                    colorTransitionPagerTitleView.selectedColor =
                        Color.parseColor("#FF8850")
                    colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    val roleTableEntity = listReal[index] as RoleTableEntity
                    colorTransitionPagerTitleView.text = roleTableEntity.showName()
                    colorTransitionPagerTitleView.setOnClickListener {
                        baseDataBinding.viewPager.currentItem = index
                    }
                    return colorTransitionPagerTitleView
                }

                // The underline is as wide as the title text and 2sp high, converted to pixels, in
                // the app colour.
                override fun getIndicator(context: Context?): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    indicator.setColors(resources?.getColor(R.color.baseAppColor))
                    indicator.lineHeight = DisplayUtil.sp2px(this@ParameterGroupSettingActivity, 2f).toFloat()
                    return indicator
                }
            }
        commonNavigator.adapter = commonNavigatorAdapter
        baseDataBinding.indicator.navigator = commonNavigator
        // Keeps the indicator in step with pager scrolling and selection.
        ViewPagerHelper.bind(baseDataBinding.indicator, baseDataBinding.viewPager)
        baseDataBinding.viewPager.currentItem = currentPosition
        baseDataBinding.ivOpen.visibility = parameterRootEntity.getColumnCount()
        roleAdapter.resetData(listReal)
        // Highlights the current tab in the role panel first, then toggles the panel between
        // VISIBLE and GONE.
        baseDataBinding.ivOpen.setOnClickListener {
            val pos = baseDataBinding.viewPager.currentItem
            roleAdapter.choosePosition(pos)
            baseDataBinding.popWindow.visibility =
                if (baseDataBinding.popWindow.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // Choosing a role closes the panel and moves the pager to the same index.
        roleAdapter.setOnItemClickListener { position ->
            baseDataBinding.popWindow.visibility = View.GONE
            baseDataBinding.viewPager.currentItem = position
        }
    }

    /**
     * Order matters here. The empty placeholder is shown when noneFlag is set and made INVISIBLE
     * otherwise, which keeps its layout space. Tabs are rebuilt next. rootItems is replaced before
     * buildMenu so the new special buttons appear in the menu.
     */
    override fun onParametersReady(
        parameterRootEntity: TableGroupParameterRootEntity,
        noneFlag: Boolean
    ) {
        baseDataBinding.layoutParameterNone.visibility =
            if (noneFlag) View.VISIBLE else View.INVISIBLE
        baseDataBinding.ivOpen.visibility = if (noneFlag) View.GONE else View.VISIBLE
        bindParameterTabs(parameterRootEntity)
        rootItems.clear()
        if (null != parameterRootEntity.specialButtonMetadataList && parameterRootEntity.specialButtonMetadataList.size > 0) {
            rootItems.addAll(parameterRootEntity.specialButtonMetadataList)
        }
        buildMenu()
    }

    /**
     * Acts only while the activity is resumed; otherwise nothing happens, including the cache
     * commit. On success, a non-empty table key has its tab changes committed to DeviceParamCache
     * before the success dialog opens. On failure only the failure dialog opens.
     */
    override fun onTableUpdated(tableUUIDKey: String, isSuccess: Boolean) {
        if (isActivityResumed()) {
            if (isSuccess) {
                if (!TextUtils.isEmpty(tableUUIDKey)) {
                    DeviceParamCache.commitTabChanges(tableUUIDKey)
                }
                CommAlertDialog.Builder(this)
                    .setTitle(R.string.view_alert_title_success)
                    .setTitleTextColor(R.color.color_85D150)
                    .setMessage(R.string.view_device_comm_send_success)
                    .setCenterButton(R.string.view_button_i_see) { dialog, _ ->
                        dialog?.dismiss()
                    }
                    .show()
            } else {
                CommAlertDialog.Builder(this)
                    .setTitle(R.string.view_wifi_config_reminder)
                    .setMessage(R.string.view_device_comm_send_fail)
                    .setCenterButton(R.string.view_button_i_see) { dialog, _ ->
                        dialog?.dismiss()
                    }
                    .show()
            }
        }
    }

    /**
     * Titles the screen with the serial number. With a matching TTL pack it schedules the delayed
     * request with enableProtocol true. Otherwise it requests parameters directly with 30 * 60 =
     * 1800 and true. Pull-to-refresh sends the same request with false.
     */
    private fun initRefreshLoad() {
        val sn = DevicePackageCache.getCurrentDeviceSn()
        setTvTitle(sn)
        if (DeviceStore.hasMatchingTtlPack()) {
            startDelayedRequest(true)
        } else {
            CommManager.delegate.getParameter(0, 5, 30 * 60, true)
        }
        baseDataBinding.refreshLayout.setOnRefreshListener {
            CommManager.delegate.getParameter(0, 5, 30 * 60, false)
        }
    }

    /**
     * valueData triggers a non-initial reload. firstValueData and secondValueData go to
     * handleSettingResult with init true and false; a null result throws through !!. The first
     * load is requested last with init true, after all observers are registered.
     */
    private fun initLiveDataObservers() {
        val deviceCache = DevicePackageCache
        val currentDeviceSn = deviceCache.getCurrentDeviceSn()
        setTvTitle(currentDeviceSn)
        baseViewModel.valueData.observe(this) { res ->
            baseViewModel.loadParameter(currentDeviceSn, false)
        }
        baseViewModel.firstValueData.observe(this) { res ->
            handleSettingResult(true, res!!)
        }
        baseViewModel.secondValueData.observe(this) { res ->
            handleSettingResult(false, res!!)
        }
        baseDataBinding.refreshLayout.setOnRefreshListener {
            baseViewModel.loadParameter(currentDeviceSn, false)
        }
        baseViewModel.loadParameter(currentDeviceSn, true)
    }

    // Waits briefly with a loading indicator, then requests the version info
    private fun startDelayedRequest(enableProtocol:Boolean = false) {
        // Cancels a timer that is still pending, so repeated connects lead to only one version
        // request.
        timerDisposable?.dispose()
        timerDisposable = null
        // Emits once after 500 ms and delivers it on the main thread. onComplete hides the loading
        // indicator and then calls requestVersionInfo, and the lifecycle binding stops it if the
        // activity goes away.
        Observable.timer(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(value: Disposable) {
                    timerDisposable = value
                    showLoading()
                }

                override fun onNext(number: Long) {
                }

                override fun onError(throwable: Throwable) {
                }

                override fun onComplete() {
                    dismissLoading()
                    requestVersionInfo(enableProtocol)
                }
            })
    }

    /**
     * Reads hasMaster, controlVersion and controlVersion2 from the result JSON. hasMaster is
     * written onto the current device through !!, so a missing value throws. canRequest is false
     * when there is no current device. Empty version strings become null. The whole result string
     * goes to ParameterLoader as protocol data.
     */
    private fun handleSettingResult(init: Boolean, result: String) {
        val multipleMasterValue = AppTools.jsonToKeyValue(result, "hasMaster")
        val deviceBase = DevicePackageCache.getCurrentDevice()
        deviceBase?.hasMater = multipleMasterValue!!
        val canRequest = null != deviceBase && deviceBase.canParameterCommSetting()
        val masterControlVer = AppTools.jsonToKeyValue(
            result,
            "controlVersion"
        )
        val slaveControlVer = AppTools.jsonToKeyValue(
            result,
            "controlVersion2"
        )
        val m1: Int? = if (TextUtils.isEmpty(masterControlVer)) null else AppTools.textToBigDecimal(
            masterControlVer
        ).toInt()
        val m2: Int? = if (TextUtils.isEmpty(slaveControlVer)) null else AppTools.textToBigDecimal(
            slaveControlVer
        ).toInt()
        controller.loadParameters(
            init,
            canRequest,
            m1,
            m2,
            result,
            this
        )
    }
}
