/*
 * A base screen for the app's activities. It connects a data-binding layout to a view model whose
 * class is chosen by BaseApplication, then turns that view model's LiveData events into loading
 * dialogs, navigation, finishing and toolbar button calls. onCreate runs in a fixed order:
 * background view, super, registration with ActivityManager, binding, view model, immersion bar,
 * observers, then the subclass hooks createInit, initListener, onUiLayout and onUiReqData. The
 * title and right-side setters write into view-model fields and store listeners that the observers
 * in createLive later invoke. Two RxBus subscriptions re-run the UI hooks or show a maintenance
 * dialog, and onDestroy undoes the registrations made in onCreate.
 */
package com.android.module_core.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.android.module_core.BaseApplication
import com.android.module_core.R
import com.android.module_core.common.MyPreference
import com.android.module_core.dialog.CheckSystemRepairDialog
import com.android.module_core.util.ActivityManager
import com.android.module_core.util.AppTools
import com.android.module_core.util.DialogManager
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.util.Locale
import java.util.UUID
import org.json.JSONObject

/**
 * VM and B are filled in onCreate. Reading baseViewModel or baseDataBinding before the binding
 * step throws, because both are lateinit.
 */
abstract class BaseActivity<VM : BaseViewModel, B : ViewDataBinding> : AppCompatActivity(), View.OnClickListener {

    lateinit var mImmersionBar: ImmersionBar

    lateinit var baseViewModel: VM

    lateinit var baseDataBinding: B

    @JvmName("baseViewModelOf") fun getBaseViewModel(): VM = baseViewModel

    @JvmName("baseDataBindingOf") fun getBaseDataBinding(): B = baseDataBinding

    /**
     * Created lazily once per instance, so currentPageTagValue returns the same random UUID string
     * for the whole life of this activity object.
     */
    private val currentTagValue by lazy { StringBuilder(UUID.randomUUID().toString()) }

    val currentPageTagValue: String
        get() = currentTagValue.toString()


    /**
     * 初始化 rootView
     */
    private fun initRootLayout() {
        // Inserts a full-size white view at index 0 of the decor view, beneath the content, before
        // super.onCreate. Any exception is swallowed, so a failure only leaves the page without
        // this backdrop.
        try {
            val view = View(this)
            view.setBackgroundColor(Color.WHITE)
            view.layoutParams = ViewGroup.LayoutParams(-1, -1)
            val rootView = window.decorView as ViewGroup
            rootView.addView(view, 0)
        } catch (e: Exception) {
        }
    }

    /**
     * Returns whatever locale MyPreference stores for this context; getResources passes it
     * straight to setLocale.
     */
    private fun configLocale(): Locale? {
       val lang = MyPreference.getInstance().getLang(this)
       return lang
    }

    /**
     * 清除输入法管理器中对本页面 View 的引用，避免内存泄漏
     */
    private fun inputLeak(context: Context?) {
        // Called from onDestroy. It reads three private InputMethodManager fields by reflection
        // and nulls any that hold a View belonging to this context. Null or non-View values are
        // skipped, and a missing field or denied access is caught and printed per field.
        if (context == null) return
        val imm = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val objs = arrayOf("mCurRootView", "mServedView", "mNextServedView")
        for (lp in objs) {
            try {
                val field = imm.javaClass.getDeclaredField(lp)
                if (!field.isAccessible) {
                    field.isAccessible = true
                }
                val obj = field[imm]
                if (obj == null || obj !is View) {
                    continue
                }

                if (obj.context === context) {
                    field[imm] = null
                } else {
                    return
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * The showLoading overloads and dismissLoading only post to view-model LiveData; the observers
     * in createLive turn these posts into DialogManager calls. LiveData.setValue must be called on
     * the main thread.
     */
    open fun dismissLoading() {
        baseViewModel.closeLiveData.setValue(null)
    }

    open fun showLoading() {
        // Defaults are empty text and isCancel false.
        baseViewModel.showLiveData.setValue(BaseViewModel.ITEM_LOAD(this, "", false))
    }

    open fun showLoading(isCancel: Boolean) {
        baseViewModel.showLiveData.setValue(BaseViewModel.ITEM_LOAD(this, "", isCancel))
    }

    open fun showLoading(text: String) {
        baseViewModel.showLiveData.setValue(BaseViewModel.ITEM_LOAD(this, text, false))
    }

    open fun showLoading(isCancel: Boolean, text: String) {
        baseViewModel.showLiveData.setValue(BaseViewModel.ITEM_LOAD(this, text, isCancel))
    }

    open fun showLoading(activity: Activity, isCancel: Boolean, text: String) {
        baseViewModel.showLiveData.setValue(BaseViewModel.ITEM_LOAD(activity, text, isCancel))
    }

    /**
     * createLife
     */
    private fun createLive() {
        // Every observer here is tied to this activity's lifecycle. Showing is skipped whenever
        // the view model's flag says so.
        baseViewModel.showLiveData.observe(this) {
            if (baseViewModel.isNotShowDialogFlag()) return@observe
            DialogManager.getInstance().showLoadingDialog(it.activity, it.isCancel, it.text)
        }

        baseViewModel.closeLiveData.observe(this) {
            DialogManager.getInstance().hideLoadingDialog()
        }

        baseViewModel.startActivityEvent.observe(this) {
            // The event map must hold a Class under CLASS, while a Bundle under BUNDLE is
            // optional. A missing or wrongly typed CLASS entry throws here.
            val clz = it[BaseViewModel.ParameterField.CLASS] as Class<*>
            val bundle = if (it.containsKey(BaseViewModel.ParameterField.BUNDLE)) it[BaseViewModel.ParameterField.BUNDLE] as Bundle else null
            startActivity(clz, bundle)
        }

        baseViewModel.finishEvent.observe(this) {
            // When setBack has stored a listener, the finish event goes to that listener with a
            // null view instead of closing the page.
            if (backOnclickListener == null)
                finish()
            else
                backOnclickListener?.onClick(null)
        }

        baseViewModel.rightTextEvent.observe(this) {
            rightTextOnclickListener?.onClick(null)
        }

        baseViewModel.rightIcon1Event.observe(this){
            rightIcon1OnclickListener?.onClick(null)
        }

        baseViewModel.rightIcon2Event.observe(this){
            rightIcon2OnclickListener?.onClick(null)
        }

        // Acts only while a layout is still refreshing or loading; idle or already-finished states
        // return early. A non-null value sets the no-more-data flag, and then both refresh and
        // load-more are finished. With no layout returned, every call is skipped by the safe
        // calls.
        baseViewModel.baseSmartRefreshLayoutLiveData.observe(this) {
            val smartRefreshLayout = onRefreshComplete()
            if (smartRefreshLayout?.state == RefreshState.None || smartRefreshLayout?.state == RefreshState.RefreshFinish || smartRefreshLayout?.state == RefreshState.LoadFinish) {
                return@observe
            }
            if (it != null) smartRefreshLayout?.setNoMoreData(it)
            smartRefreshLayout?.finishRefresh()
            smartRefreshLayout?.finishLoadMore()
        }
    }

    /**
     * Subclasses that have a SmartRefreshLayout return it here, so baseSmartRefreshLayoutLiveData
     * can end its refresh and load-more states.
     */
    open fun onRefreshComplete(): SmartRefreshLayout? {
        return null
    }

    /**
     * Binding variable id that receives the view model in onCreate; the default -1 is passed to
     * setVariable unchanged.
     */
    open fun getViewModelId(): Int = -1

    abstract fun createInit()

    abstract fun initListener()

    abstract fun getLayoutId(): Int

    /**
     * 控制流程执行顺序层数
     */
    open fun onUiLayout() {

    }

    /**
     * 数据获取层
     */
    open fun onUiReqData() {

    }

    /**
     * Return true to skip the tap-outside keyboard hiding in dispatchTouchEvent.
     */
    open fun autoDispatch(): Boolean {
        return false
    }

    /**
     * 默认实现为空，不保存页面状态
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onClick(v: View?) {

    }

    /**
     * The stored listeners are invoked with a null view by the matching view-model events in
     * createLive, so implementations must not rely on the View argument.
     */
    private var backOnclickListener: View.OnClickListener? = null

    /**
     * 设置back
     */
    fun setBack(resId: Int, backOnclickListener: View.OnClickListener) {
        baseViewModel.backIconLiveData.set(resId)
        this.backOnclickListener = backOnclickListener
    }

    fun setTvTitle(title: String) {
        baseViewModel.titleLiveData.set(title)
    }

    fun setTvTitle(resId: Int) {
        val title = getString(resId)
        setTvTitle(title)
    }

    /**
     * 设置日一个右边的icon
     */
    fun setRight1Icon(iconResId: Int) {
        // Shows the right-side container and the first icon. Any listener set earlier stays in
        // place.
        baseViewModel.rightIcon1LiveData.set(iconResId)
        baseViewModel.rightLayoutLiveData.set(View.VISIBLE)
        baseViewModel.rightIcon1Visibility.set(View.VISIBLE)
    }

    private var rightIcon1OnclickListener : View.OnClickListener?=null

    /**
     * 设置日一个右边的icon
     */
    fun setRight1Icon(iconResId: Int, rightIcon1OnclickListener: View.OnClickListener) {
        this.rightIcon1OnclickListener = rightIcon1OnclickListener
        baseViewModel.rightIcon1LiveData.set(iconResId)
        baseViewModel.rightLayoutLiveData.set(View.VISIBLE)
        baseViewModel.rightIcon1Visibility.set(View.VISIBLE)
    }

    private var rightIcon2OnclickListener:View.OnClickListener?=null

    /**
     * 设置日一个右边的icon2
     */
    fun setRight2IconTwo(iconResId: Int,rightIcon2OnclickListener: View.OnClickListener) {
        this.rightIcon2OnclickListener = rightIcon2OnclickListener
        baseViewModel.rightIcon2LiveData.set(iconResId)
        baseViewModel.rightLayoutLiveData.set(View.VISIBLE)
        baseViewModel.rightIcon2Visibility.set(View.VISIBLE)
    }


    /**
     *  设置rightText的内容
     */
    fun setRightText(rightText: String) {
         // An empty string sets both the container and the text visibility to GONE and returns, so
         // rightTextLiveData keeps its previous value.
         val value  = if (TextUtils.isEmpty(rightText)) View.GONE else View.VISIBLE
        baseViewModel.rightLayoutLiveData.set(value)
        baseViewModel.rightVisibilityLiveData.set(value)
        if (TextUtils.isEmpty(rightText)) {
            return
        } else {
            baseViewModel.rightTextLiveData.set(rightText)
        }
    }

    fun setRightText(rightTextResId:Int){
        val rightText = getString(rightTextResId)
        setRightText(rightText)
    }
    /**
     * 设置rightText的内容
     */
    private var rightTextOnclickListener:View.OnClickListener?=null
    fun setRightText(rightTextResId: Int,rightTextOnclickListener: View.OnClickListener){
        val rightText = getString(rightTextResId)
        setRightText(rightText,rightTextOnclickListener)
    }



    /**
     * Unlike the one-argument version, an empty string here stores the listener but changes no
     * visibility.
     */
    fun setRightText(rightText: String, rightTextOnclickListener: View.OnClickListener) {
        this.rightTextOnclickListener = rightTextOnclickListener
        if (TextUtils.isEmpty(rightText)) {
            return
        } else {
            baseViewModel.rightTextLiveData.set(rightText)
            baseViewModel.rightLayoutLiveData.set(View.VISIBLE)
            baseViewModel.rightVisibilityLiveData.set(View.VISIBLE)
        }
    }

    fun setRightTextColor(colorId:Int){
        baseViewModel.rightTextColorLiveData.set(colorId)
    }

    /**
     * On each ACTION_UP, if the focused view is an EditText and the touch lies outside it, the
     * keyboard is closed and focus is cleared. The event still goes to super in every case.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (autoDispatch()) {
            return super.dispatchTouchEvent(ev)
        }
        if (ev != null && ev.action == MotionEvent.ACTION_UP) {
            val v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                //隐藏软键盘
                AppTools.closeKeyboard(this)
                //清除焦点
                v?.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Bounds come from getLocationInWindow and the comparisons are strict, so a touch exactly on
     * an edge counts as outside. Example: an EditText at (100, 200) sized 300x50 gives right 400
     * and bottom 250; a touch at (150, 220) returns false, and one at (150, 300) returns true.
     * Null or non-EditText views return false.
     */
    fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            //获 取输入框当前的 location 位置
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    /**
     * Same bounds test as isShouldHideKeyboard, but it accepts any non-null view.
     */
    fun isShouldRange(v: View?, event: MotionEvent): Boolean {
        if (v != null) {
            val l = intArrayOf(0, 0)
            //获取 view 当前的 location 位置
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }


    /**
     * Order matters: the binding must exist before setVariable, and the view model must exist
     * before createLive observes it and before the subclass hooks run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initRootLayout()
        super.onCreate(savedInstanceState)
        ActivityManager.getInstance().pushActivity(this)
        baseDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        baseDataBinding.lifecycleOwner = this
        val factory = ViewModelProvider.NewInstanceFactory()
        // BaseApplication resolves the view-model class from this activity, and NewInstanceFactory
        // builds it, so the class needs a public no-argument constructor. The instance is scoped
        // to this activity's ViewModelStore.
        val viewModel = ViewModelProvider(this, factory).get((application as BaseApplication).getVmClazz<Class<VM>>(this))
        baseViewModel = viewModel as VM
        baseDataBinding.setVariable(getViewModelId(), baseViewModel)
        // Registering the view model as a lifecycle observer lets it receive this activity's
        // lifecycle callbacks; onDestroy removes it again.
        lifecycle.addObserver(baseViewModel)
        mImmersionBar = ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
        mImmersionBar.init()

        createLive()
        createInit()
        initListener()
        onUiLayout()
        onUiReqData()

        //收到刷新事件后重新布局并请求数据
        val observable = RxBus.getInstance().toObservable(10000000,String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
        observable.subscribe {
            onUiLayout()
            onUiReqData()
        }

        //监听 系统维护通知
        val systemRepair = RxBus.getInstance().toObservable(10000001,String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
        systemRepair.subscribe {
            // Returns if this page's dialog is already showing, or if this is not
            // ActivityManager's top activity, so each event opens at most one new dialog.
            if (checkSystemRepairDialog != null && checkSystemRepairDialog!!.isShowing) {
                return@subscribe
            }
            if (ActivityManager.getInstance().topActivity != this) {
                return@subscribe
            }
            try {
                // The payload is parsed as a JSON string, and missing time keys default to 0.
                // Malformed JSON or a non-numeric value is swallowed, and then no dialog appears.
                val json = JSONObject(it)
                var startTimeStamp: Long = 0
                if (json.has("startTimeStamp")) {
                     startTimeStamp = json.getLong("startTimeStamp")
                }
                var endTimeStamp: Long = 0
                if (json.has("endTimeStamp")) {
                     endTimeStamp = json.getLong("endTimeStamp")
                }
                var createTimeStamp: Long = 0
                if (json.has("createTimeStamp")) {
                    createTimeStamp = json.getLong("createTimeStamp")
                }
                 checkSystemRepairDialog = CheckSystemRepairDialog.Builder(this)
                    .setStartTime(startTimeStamp)
                    .setEndTime(endTimeStamp)
                    .setPushTime(createTimeStamp)
                    .create()
                checkSystemRepairDialog?.show()
            } catch (ignore: Exception) { }
        }

    }
    /**
     * Kept so a repeated notice does not stack dialogs and so finish can dismiss it.
     */
    private var checkSystemRepairDialog : CheckSystemRepairDialog ?= null

    /**
     * Undoes onCreate's setup before super.onDestroy: clears input-method references, unbinds the
     * layout, detaches the view model and removes this page from ActivityManager.
     */
    override fun onDestroy() {
        inputLeak(this)
        baseDataBinding.unbind()
        lifecycle.removeObserver(baseViewModel)
        ActivityManager.getInstance().pupActivity(this)
        super.onDestroy()
    }

    /**
     * Only the two-argument form is overridden. From API 33 it registers with the not-exported
     * flag, so broadcasts from other apps are not delivered to these receivers.
     */
    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? {
        if (Build.VERSION.SDK_INT >= 33) {
            // 4 即 Context.RECEIVER_NOT_EXPORTED
            return super.registerReceiver(receiver, filter, 4)
        }
        return super.registerReceiver(receiver, filter)
    }

    /**
     * Closes the shared loading dialog and any showing maintenance dialog before finishing, so
     * neither outlives the page's window.
     */
    override fun finish() {
        DialogManager.getInstance().hideLoadingDialog()
        if (checkSystemRepairDialog != null && checkSystemRepairDialog!!.isShowing) {
            checkSystemRepairDialog?.dismiss()
        }
        super.finish()
    }

    /**
     * Runs on every resource lookup. It forces fontScale to 1.0 so the system font size is
     * ignored, applies the stored locale, and pushes the change back through the deprecated
     * updateConfiguration.
     */
    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        val config: Configuration = resources.configuration
        //将其设置为正常状态
        config.fontScale = 1.0f
        val localeConfig = configLocale()
        config.setLocale(localeConfig)
        val dm: DisplayMetrics = resources.displayMetrics
        resources.updateConfiguration(config, dm)
        return resources
    }

    fun startActivity(clz: Class<*>) {
        startActivity(clz, null)
    }

    fun startActivityForResult(clz: Class<*>, code: Int) {
        startActivityForResult(clz, null, code)
    }

    /**
     * Resets the shared bar and reapplies the white navigation bar; with ImmersionBar, further
     * chained settings take effect only after init is called.
     */
    fun getImmersionBar(): ImmersionBar? {
        return mImmersionBar.reset()?.navigationBarColor(R.color.white)
    }

    /**
     * Extras are copied in only when a bundle is given. The view model's startActivityEvent also
     * ends up here.
     */
    fun startActivity(clz: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, clz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * Builds the intent the same way as startActivity, but the result comes back to
     * onActivityResult with the given request code.
     */
    fun startActivityForResult(clz: Class<*>, bundle: Bundle?, code: Int) {
        val intent = Intent(this, clz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, code)
    }

}
