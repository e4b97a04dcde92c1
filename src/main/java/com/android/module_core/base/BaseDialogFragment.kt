/*
 * Base dialog fragment that pairs a data-binding layout with a ViewModel, shown as a
 * full-screen-styled dialog pinned to the end edge at 93% of the window width. onCreateView
 * inflates the binding. Once the activity exists, onActivityCreated builds the ViewModel, binds it
 * and runs createLive, createInit and initListener, in that order. Loading and refresh state go
 * through the ViewModel's LiveData: the helper methods set values, and the observers drive
 * DialogManager's loading dialog and an optional SmartRefreshLayout. Any call that touches
 * baseViewModel before onActivityCreated hits an uninitialized lateinit.
 */
package com.android.module_core.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.android.module_core.BaseApplication
import com.android.module_core.R
import com.android.module_core.base.BaseViewModel.ITEM_LOAD
import com.android.module_core.util.DialogManager
import com.android.module_core.util.DisplayUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

abstract class BaseDialogFragment<VM : BaseViewModel, B : ViewDataBinding> : DialogFragment(),
    View.OnClickListener {

    lateinit var baseViewModel: VM
    lateinit var baseDataBinding: B

    /**
     * 创建LiveData数据观察者
     */
    private fun createLive() {
        // Each value posted to showLiveData opens the shared loading dialog through DialogManager.
        baseViewModel.showLiveData.observe(viewLifecycleOwner) { v: ITEM_LOAD ->
            DialogManager.getInstance()
                .showLoadingDialog()
        }
        baseViewModel.closeLiveData.observe(viewLifecycleOwner) { v: Void? ->
            DialogManager.getInstance()
                .hideLoadingDialog()
        }
        // onRefreshComplete returns null unless a subclass overrides it, and then every call below
        // is skipped by the safe calls. A non-null flag sets the no-more-data state. The layout is
        // only finished while it is not already idle or finished.
        baseViewModel.baseSmartRefreshLayoutLiveData
            .observe(viewLifecycleOwner) { b: Boolean? ->
                val smartRefreshLayout = onRefreshComplete()
                b?.let { smartRefreshLayout?.setNoMoreData(it) }
                if (RefreshState.None != smartRefreshLayout?.state
                    && RefreshState.RefreshFinish != smartRefreshLayout?.state
                    && RefreshState.LoadFinish != smartRefreshLayout?.state
                ) {
                    smartRefreshLayout?.finishRefresh()
                    smartRefreshLayout?.finishLoadMore()
                }
            }
    }

    /**
     * 关闭进度条
     */
    fun dismissLoading() {
        // Setting any value, even null, fires the closeLiveData observer in createLive, which
        // hides the loading dialog. setValue must run on the main thread.
        baseViewModel.closeLiveData.value = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置全屏Diaog样式
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog.window != null) {
            val darkParams: WindowManager.LayoutParams? = dialog.window?.attributes
            darkParams?.gravity = Gravity.END
            // Width is 93% of the window width, truncated: 1080 px gives 1004.4, stored as 1004.
            darkParams?.width = (DisplayUtil.getWindowWidth(requireActivity()) * 0.93f).toInt()
            dialog.window?.attributes = darkParams
        }
        return dialog
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog and its window exist here because onCreateDialog has already run.
        dialog?.window?.statusBarColor = Color.TRANSPARENT
        dialog?.window?.navigationBarColor = Color.TRANSPARENT
        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
        baseDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return baseDataBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (baseDataBinding != null) {
            baseDataBinding.unbind() //解绑
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Removes the ViewModel registered as a lifecycle observer in onActivityCreated.
        lifecycle.removeObserver(baseViewModel)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        baseDataBinding.lifecycleOwner = this
        // The provider is scoped to this fragment. NewInstanceFactory builds the ViewModel through
        // its no-argument constructor.
        val viewModelProvider: ViewModelProvider = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )
        // Throws ClassCastException if the application is not a BaseApplication. The returned
        // class is used unchecked as VM.
        val clazz =
            (activity?.application as BaseApplication)
            .getVmClazz(this) as Class<VM>
        baseViewModel = viewModelProvider[clazz]
        //绑定ViewModel
        baseDataBinding.setVariable(getViewModelId(), baseViewModel)
        lifecycle.addObserver(baseViewModel)
        // Observers are registered before createInit so loading and refresh values set during init
        // are handled.
        createLive()
        createInit()
        initListener()
    }

    fun startActivity(
        clz: Class<*>,
        bundle: Bundle?
    ) {
        val intent = Intent(activity, clz)
        // A null bundle starts the activity with no extras.
        bundle?.let { intent.putExtras(it) }
        startActivity(intent)
    }

    fun startActivityForResult(
        clz: Class<*>,
        bundle: Bundle?,
        code: Int
    ) {
        val intent = Intent(activity, clz)
        bundle?.let { intent.putExtras(it) }
        startActivityForResult(intent, code)
    }

    fun showLoading(activity: Activity, isCancel: Boolean, text: String) {
        // Uses the given activity, whereas the overloads below use requireActivity, which throws
        // when the fragment is not attached.
        baseViewModel.showLiveData.value = ITEM_LOAD(activity, text, isCancel)
    }

    fun showLoading(isCancel: Boolean, text: String) {
        baseViewModel.showLiveData.value = ITEM_LOAD(requireActivity(), text, isCancel)
    }

    fun showLoading(text: String) {
        baseViewModel.showLiveData.value = ITEM_LOAD(requireActivity(), text, false)
    }

    fun showLoading(isCancel: Boolean) {
        // Posts an empty message text.
        baseViewModel.showLiveData.value = ITEM_LOAD(requireActivity(), "", isCancel)
    }

    fun startActivity(clz: Class<*>) {
        startActivity(clz, null)
    }

    fun startActivityForResult(clz: Class<*>, code: Int) {
        startActivityForResult(clz, null, code)
    }

    fun showLoading() {
        baseViewModel.showLiveData.value = ITEM_LOAD(requireActivity(), "", false)
    }

    /**
     * Subclasses return their refresh layout so that values on baseSmartRefreshLayoutLiveData stop
     * its refresh or load-more.
     */
    open fun onRefreshComplete(): SmartRefreshLayout? {
        return null
    }

    override fun onClick(v: View?) {}
    @LayoutRes
    abstract fun getLayoutId(): Int
    abstract fun createInit()

    /**
     * ViewModel对应的绑定变量ID，默认-1
     */
    open fun getViewModelId(): Int = -1
    abstract fun initListener()

}
