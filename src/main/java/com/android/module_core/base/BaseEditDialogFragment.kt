/*
 * Hosts a data-bound screen inside a bottom-anchored, full-screen-themed dialog and wires it to a
 * view model. onCreateView inflates the binding and onActivityCreated then creates the view model,
 * binds it, and registers the LiveData observers before calling the subclass hooks createInit and
 * initListener. The view model's showLiveData, closeLiveData and baseSmartRefreshLayoutLiveData
 * drive the shared loading dialog and the SmartRefreshLayout returned by onRefreshComplete. The
 * showLoading and dismissLoading helpers post to those same LiveData fields, so they only work
 * once onActivityCreated has assigned baseViewModel.
 */
package com.android.module_core.base

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.android.module_core.BaseApplication
import com.android.module_core.R
import com.android.module_core.util.DialogManager
import com.android.module_core.util.DisplayUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * BaseEditDialogFragment
 */
abstract class BaseEditDialogFragment<VM : BaseViewModel, B : ViewDataBinding> : DialogFragment(),
    View.OnClickListener {
    /**
     * 获取布局 Id
     *
     * @return 布局Id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * 给控件绑定数据
     */
    abstract fun createInit()

    /**
     * 给控件绑定事件
     */
    abstract fun initListener()

    /**
     * 控件点击事件
     *
     * @param v view
     */
    override fun onClick(v: View?) {}

    /**
     * 返回 ViewBinding 配置参数ID
     *
     * @return ViewBindingId
     */
    open fun getViewModelId(): Int = -1

    /**
     * 返回需要结束刷新或加载更多的 SmartRefreshLayout
     */
    open fun onRefreshComplete(): SmartRefreshLayout? {
        return null
    }

    lateinit var baseViewModel: VM

    lateinit var baseDataBinding: B

    /**
     * 生命周期LiveData观察者，处理ProgressDialog显示隐藏、SmartRefreshLayout刷新、加载更多完成等动画
     */
    private fun createLive() {
        // Each emission shows the loading dialog; the observer does not read the posted value.
        baseViewModel.showLiveData.observe(viewLifecycleOwner, { Observer ->
            //显示 ProgressDialog
            DialogManager.getInstance().showLoadingDialog()
        })
        baseViewModel.closeLiveData.observe(viewLifecycleOwner, { Observer ->
            //关闭 ProgressDialog
            DialogManager.getInstance().hideLoadingDialog()
        })
        // A non-null Boolean sets the no-more-data flag. Refresh and load-more are finished unless
        // the layout is idle or already finished. If onRefreshComplete returns null, the state is
        // null, the check passes, and the safe calls do nothing.
        baseViewModel.baseSmartRefreshLayoutLiveData.observe(
            viewLifecycleOwner,
            { Observer ->
                //关闭 SmartRefreshLayout 刷新
                val smartRefreshLayout = onRefreshComplete()
                //通知 SmartRefreshLayout 列表数据
                if (null != Observer) {
                    smartRefreshLayout?.setNoMoreData(Observer)
                }
                if (smartRefreshLayout?.state != RefreshState.None && smartRefreshLayout?.state != RefreshState.RefreshFinish && smartRefreshLayout?.state != RefreshState.LoadFinish) {
                    //关闭刷新
                    smartRefreshLayout?.finishRefresh()
                    //关闭加载更多
                    smartRefreshLayout?.finishLoadMore()
                }
            })
    }

    /**
     * 关闭loading
     */
    fun dismissLoading() {
        // Posting any value, even null, triggers the closeLiveData observer, which hides the
        // loading dialog.
        baseViewModel.closeLiveData.value = null
    }

    /**
     * 是否隐藏键盘
     */
    fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        // Returns false for a null view and true for any view that is not an EditText. For an
        // EditText it returns true when the touch falls outside the field's window bounds.
        if (v != null) {
            if (v is EditText) {
                val l = intArrayOf(0, 0)
                v.getLocationInWindow(l)
                val left = l[0]
                val top = l[1]
                val bottom = top + v.height
                val right = left + v.width
                // Example: a field at (100, 400) sized 300x80 spans x 100..400 and y 400..480. A
                // touch at (250, 450) gives false, while (100, 450) gives true because the edges
                // are excluded.
                return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
            }
        } else {
            return false
        }
        return true
    }

    /**
     * 数据加载前Activity准备
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Relies on onCreateView having already initialised baseDataBinding.
        baseDataBinding.lifecycleOwner = this
        val factory = ViewModelProvider.NewInstanceFactory()
        // baseViewModel must be assigned before setVariable and createLive, because both read this
        // lateinit field.
        baseViewModel =
            ViewModelProvider(this, factory).get((activity?.application as BaseApplication).getVmClazz(this))
        baseDataBinding.setVariable(getViewModelId(), baseViewModel)
        //让ViewModel拥有View的生命周期感应
        lifecycle.addObserver(baseViewModel)
        //注册生命周期LiveData观察者
        createLive()
        //给控件绑定数据
        createInit()
        //给控件绑定事件
        initListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen theme before the dialog is created in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
    }

    /**
     * 高度百分比例
     *
     * @return Float
     */
    open fun heightRatio(): Float {
        // Used as a fraction of the window height in onCreateDialog; for example, 0.95 of 2000 px
        // gives 1900 px.
        return 0.95f
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        if (dialog.window != null) {
            val layoutParams = dialog.window!!.attributes
            layoutParams.gravity = Gravity.BOTTOM
            // The fraction is truncated by toInt, so 0.95 of 1999 px (1899.05) becomes 1899.
            layoutParams.height =
                (DisplayUtil.getWindowHeight(requireActivity()) * heightRatio()).toInt()
            dialog.window!!.attributes = layoutParams
        }
        return dialog
    }

    /**
     * 创建View
     *
     * @param inflater           inflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // These window settings apply only when a dialog exists; when it is null they are skipped.
        dialog?.window?.statusBarColor = Color.TRANSPARENT
        dialog?.window?.navigationBarColor = Color.TRANSPARENT
        dialog?.window?.setWindowAnimations(R.style.pop_anim_style)
        baseDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return baseDataBinding.root
    }

    /**
     * 销毁解绑
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unbinds the binding created in onCreateView once the fragment is destroyed.
        baseDataBinding.unbind()
    }

    /**
     * 移除订阅
     */
    override fun onDetach() {
        super.onDetach()
        // Undoes the addObserver registration made in onActivityCreated.
        lifecycle.removeObserver(baseViewModel)
    }

    /**
     * 以下方法通过 showLiveData 通知显示 loading
     */
    fun showLoading(activity: Activity, isCancel: Boolean, text: String) {
        // Uses the activity passed in rather than the fragment's own.
        baseViewModel.showLiveData.value = BaseViewModel.ITEM_LOAD(activity, text, isCancel)
    }

    fun startActivity(clz: Class<*>, bundle: Bundle?) {
        // Extras are attached only when a bundle is given; a null bundle starts the target with no
        // extras.
        val intent = Intent(activity, clz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    fun startActivityForResult(clz: Class<*>, bundle: Bundle?, code: Int) {
        val intent = Intent(activity, clz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, code)
    }

    fun showLoading(isCancel: Boolean, text: String) {
        // Fails if the fragment is not attached, because requireActivity throws then.
        baseViewModel.showLiveData.value =
            BaseViewModel.ITEM_LOAD(requireActivity(), text, isCancel)
    }

    fun showLoading(text: String) {
        baseViewModel.showLiveData.value =
            BaseViewModel.ITEM_LOAD(requireActivity(), text, false)
    }

    fun showLoading(isCancel: Boolean) {
        // An empty text is posted along with the cancel flag.
        baseViewModel.showLiveData.value =
            BaseViewModel.ITEM_LOAD(requireActivity(), "", isCancel)
    }

    fun startActivity(clz: Class<*>) {
        // Delegates with a null bundle, so no extras are added.
        startActivity(clz, null)
    }

    fun startActivityForResult(clz: Class<*>, code: Int) {
        startActivityForResult(clz, null, code)
    }

    fun showLoading() {
        // Uses the defaults of empty text and not cancelable.
        baseViewModel.showLiveData.value =
            BaseViewModel.ITEM_LOAD(requireActivity(), "", false)
    }
}
