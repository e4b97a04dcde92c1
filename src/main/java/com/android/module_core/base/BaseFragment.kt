/*
 * Base fragment that inflates a data-binding layout, gets its view model from the application,
 * binds the two together and turns the view model's live data into a loading dialog, title-bar
 * actions and refresh-layout state. onCreateView inflates the binding. onActivityCreated then
 * creates and binds the view model, registers observers through createLive, calls createInit and
 * initListener, subscribes to an RxBus event, and may replay first-show callbacks.
 * setUserVisibleHint (ViewPager paging) and onHiddenChanged (show/hide) drive
 * onViewPagerFirstShow, onViewPagerAutoShow and onViewPagerAutoHide, using flags shared with
 * onActivityCreated. The title-bar helpers only write view model fields, so the layout updates
 * through data binding.
 */
package com.android.module_core.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.android.module_core.BaseApplication
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

import java.util.UUID

/**
 * Fragment基类
 *
 * @param <VM>      viewModel
 * @param <B>       binding
 */
abstract class BaseFragment<VM : BaseViewModel, B : ViewDataBinding> : Fragment(), View.OnClickListener {
	/**
	 * Assigned in onActivityCreated, so any helper that reads it before then throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var baseViewModel: VM
	/**
	 * Assigned in onCreateView, before onActivityCreated uses it.
	 */
	lateinit var baseDataBinding: B

	/******************************************************************* Start 设置公共控件 */
	private var backOnclickListener: View.OnClickListener? = null
	/**
	 * These listeners are called from the view model event observers in createLive; while one is
	 * null, its event does nothing.
	 */
	private var rightIcon1OnclickListener: View.OnClickListener? = null
	private var rightIcon2OnclickListener: View.OnClickListener? = null
	private var rightTextOnclickListener: View.OnClickListener? = null

	//布局
	@LayoutRes
	abstract fun getLayoutId(): Int

	//viewModel -> id
	open fun getViewModelId(): Int = -1

	//刷新完成
	open fun onRefreshComplete(): SmartRefreshLayout? = null

	//初始化
	abstract fun createInit()

	/**
	 * 点击
	 *
	 * @param v
	 */
	override fun onClick(v: View?) {}

	/**
	 * 添加monitor
	 */
	abstract fun initListener()

	/**
	 * Called on every String event on RxBus code 10000000, after onUiLayout.
	 */
	open fun onUiReqData() {}
	open fun onUiLayout() {}

	/**
	 *是否需要把statusbar的高度添加到容器的paddingTop里
	 *
	 * @return
	 */
	open fun initFitsSystemWindows(): Boolean {
		// When true, onActivityCreated sets the root's top padding to the status bar height.
		return false
	}

	/******************************************************************* Start 懒加载 */
	//已经加载过fragment
	private var isFragmentVisibleToUser = false

	//onActivityCreated 后为 true，onDetach 后为 false
	var isAttach = false

	//setUserVisibleHint 已回调 onViewPagerAutoShow 时为 true
	private var isAutoShowFlag = false

	/**
	 * 是否使用不缓存模式处理懒加载回调(默认false)
	 *
	 * @return true 不缓存 false 缓存
	 */
	open fun commCacheDestroyFragmentFlag(): Boolean {
		// Chooses the visibility mode. True makes isCurrentVisibleToUser follow every hint. False
		// latches the first visible hint in isFragmentVisibleToUser.
		return false
	}

	/**
	 * 当前ViewPage第一次显示
	 */
	open fun onViewPagerFirstShow() {}

	/**
	 * 切换Fragment显示
	 */
	open fun onViewPagerAutoShow() {}

	/**
	 * 切换Fragment隐藏
	 */
	open fun onViewPagerAutoHide() {}
	/******************************************************************* End */

	/******************************************************************* Start 懒加载 */
	//如果是ViewPager(FragmentPagerAdapter)的局部刷新，那么需要手动控制是否显示第一次
	//首次 Fragment 为 true 切换显示
	var firstVisibleFlag = false

	//如果是ViewPager(FragmentPagerAdapter)的局部刷新(可以离别缓存的界面区分当前是第一次显示还是缓存显示)
	var currentVisible = false //当前是否显示

	// 记录当前界面是否可见(setUserVisibleHint)
	private var isCurrentVisibleToUser = false

	/*******************************************************************End */
	private val currentTagValue: StringBuilder by lazy { StringBuilder(UUID.randomUUID().toString()) }

	/**
	 * JvmName is needed because the property below already compiles to a JVM getter with the same
	 * signature.
	 */
	@JvmName("currentPageTagValueOf") fun getCurrentPageTagValue(): String = currentPageTagValue

	/**
	 * A random UUID is created lazily and stays fixed for the life of this fragment instance.
	 */
	val currentPageTagValue: String
		get() = currentTagValue.toString()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// attachToRoot is false because the fragment manager adds the returned root to the
		// container.
		baseDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
		return baseDataBinding.root
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		isAttach = true
		baseDataBinding.lifecycleOwner = this
		// NewInstanceFactory needs the view model class to have a no-argument constructor. The
		// provider is scoped to this fragment, so repeat calls return the same instance while its
		// store lives.
		val viewModelProvider = ViewModelProvider(this,  ViewModelProvider.NewInstanceFactory())
		// The host application must be a BaseApplication; otherwise the cast or the !! throws.
		val application = (activity?.application as BaseApplication?)!!
		// The concrete class comes from the application's getVmClazz, and the cast to VM is
		// unchecked.
		val baseVM = viewModelProvider[application.getVmClazz<Class<VM>>(this)]
		this.baseViewModel = baseVM as VM
		// With the default id -1, setVariable matches no layout variable, so nothing is bound.
		baseDataBinding.setVariable(getViewModelId(), baseViewModel)
		//让ViewModel拥有View的生命周期感应
		lifecycle.addObserver(baseViewModel!!)
		//布局扣入状态栏
		if (initFitsSystemWindows()) {
			val statusBarHeight = DisplayUtil.getStatusBarHeight(activity)
			baseDataBinding.root?.setPadding(0, statusBarHeight, 0, 0)
		}

		//注册通用UI事件
		createLive()

		// createLive runs first, so values the subclass posts in createInit already have
		// observers.
		createInit()
		initListener()

		//注册RxBus
		RxBus.getInstance()
				.toObservable(10000000, String::class.java)
				.compose(RxLifecycleUtil.scheduler())
				.`as`(RxLifecycleUtil.bindLifecycle(viewLifecycleOwner))
				.subscribe {
					//接收到事件，更新所有UI
					onUiLayout()
					// The subscription is bound to viewLifecycleOwner, so it is disposed when the
					// view is destroyed.
					onUiReqData()
				}

		// Replays visibility that setUserVisibleHint recorded before this point. In the
		// non-caching mode, auto-show is skipped if an attached hint already fired it.
		if (commCacheDestroyFragmentFlag()) {
			if (isCurrentVisibleToUser) {
				onViewPagerFirstShow()
				if (!isAutoShowFlag) {
					onViewPagerAutoShow()
				}
			}
		} else {
			// True here means a visible hint arrived before attachment, when no callbacks could
			// fire, so first-show and auto-show fire now.
			if (isFragmentVisibleToUser) {
				onViewPagerFirstShow()
				onViewPagerAutoShow()
				currentVisible = true
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// The binding is released in onDestroy, not onDestroyView.
		baseDataBinding.unbind()
	}

	override fun onDetach() {
		super.onDetach()
		//移除现在ViewModel的生命周期感应
		lifecycle.removeObserver(baseViewModel!!)
		isAttach = false
	}

	override fun onHiddenChanged(hidden: Boolean) { //隐藏调用
		super.onHiddenChanged(hidden)
		// Runs only on the first un-hide after attachment. Example: show, hide, show gives
		// first-show plus auto-show on call 1, auto-hide on call 2, and only auto-show on call 3.
		if (isAttach && !hidden && !firstVisibleFlag) {
			firstVisibleFlag = true
			currentVisible = true
			onViewPagerFirstShow() //放在 onViewPagerAutoShow() 之前
		}
		// Before the first show, hide events are ignored, so auto-hide never fires ahead of
		// first-show.
		if (isAttach && firstVisibleFlag) { //第一次显示后才会回调操作
			if (!hidden) {
				currentVisible = true //设置当前界面显示
				onViewPagerAutoShow() //切换恢复显示
			} else {
				currentVisible = false //设置当前界面隐藏
				onViewPagerAutoHide() //切换导致的隐藏
			}
		}
	}

	//ViewPager 切换时的显示/隐藏回调
	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		// In this mode, callbacks fire only after attachment, and the hint is always stored for
		// onActivityCreated to replay.
		if (commCacheDestroyFragmentFlag()) {
			if (isAttach) {
				if (isVisibleToUser) {
					isAutoShowFlag = true
					currentVisible = true
					onViewPagerAutoShow()
				} else {
					isAutoShowFlag = false
					currentVisible = false
					onViewPagerAutoHide()
				}
			}
			isCurrentVisibleToUser = isVisibleToUser
		} else {
			// Once a visible hint has been latched, each later hint maps straight to auto-show or
			// auto-hide.
			if (isFragmentVisibleToUser) {
				if (isVisibleToUser) {
					currentVisible = true
					onViewPagerAutoShow()
				} else {
					currentVisible = false
					onViewPagerAutoHide()
				}
			} else if (!isFragmentVisibleToUser && isVisibleToUser && isAttach) {
				currentVisible = true
				onViewPagerFirstShow()
				onViewPagerAutoShow()
			}
			// Set only on the first visible hint and never cleared, so false hints before that are
			// ignored.
			if (!isFragmentVisibleToUser && isVisibleToUser) {
				isFragmentVisibleToUser = isVisibleToUser
			}
		}
	}

	@SuppressLint("UnspecifiedRegisterReceiverFlag")
	open fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? {
		// On API 26+, the overload that takes flags is used and passes RECEIVER_EXPORTED. Older
		// versions use the two-argument form. Both return a matching sticky intent or null, and
		// requireActivity throws if the fragment is detached.
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			@Suppress("DEPRECATION")
			//Context.RECEIVER_EXPORTED 表示可以接收外部应用程序发来的广播
			requireActivity().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
		} else {
			requireActivity().registerReceiver(receiver, filter)
		}
	}
	/******************************************************************* Start  使用封装控件 */

	/**
	 * 显示加载框
	 *
	 * @param text 备注
	 */
	fun showLoading(text: String) {
		// Posts the request to showLiveData, and the createLive observer forwards it to a
		// BaseActivity host. The request is not cancelable.
		baseViewModel?.showLiveData?.value = BaseViewModel.ITEM_LOAD(requireActivity(), text, false)
	}

	/**
	 * Takes the activity from the caller instead of requireActivity.
	 */
	fun showLoading(activity: Activity, isCancel: Boolean, text: String) {
		baseViewModel?.showLiveData?.value = BaseViewModel.ITEM_LOAD(activity, text, isCancel)
	}

	/**
	 * 显示加载框
	 *
	 * @param isCancel 当返回键可用的时候可用 是否可以手动取消
	 * @param text     备注
	 */
	fun showLoading(isCancel: Boolean, text: String) {
		baseViewModel?.showLiveData?.value = BaseViewModel.ITEM_LOAD(requireActivity(), text, isCancel)
	}

	/**
	 * 显示加载框
	 *
	 * @param isCancel 当返回键可用的时候可用 是否可以手动取消
	 */
	fun showLoading(isCancel: Boolean) {
		// Uses empty text.
		baseViewModel?.showLiveData?.value = BaseViewModel.ITEM_LOAD(requireActivity(), "", isCancel)
	}

	fun showLoading() {
		// Empty text and not cancelable.
		baseViewModel?.showLiveData?.value = BaseViewModel.ITEM_LOAD(requireActivity(), "", false)
	}


	/**
	 * 关闭加载框
	 */
	fun dismissLoading() {
		// Only the assignment matters: the closeLiveData observer dismisses the dialog whatever
		// the value is.
		baseViewModel?.closeLiveData?.value = null
	}

	/******************************************************************* End  使用封装控件 */
	/**
	 * 跳转界面
	 *
	 * @param clz Class
	 */
	fun startActivity(clz: Class<*>) {
		// Delegates with no extras.
		startActivity(clz, null)
	}

	/**
	 * 跳转界面
	 *
	 * @param clz    Class
	 * @param bundle Bundle
	 */
	fun startActivity(clz: Class<*>, bundle: Bundle?) {
		// Extras are copied into the intent only when a bundle is given.
		val intent = Intent(activity, clz)
		if (bundle != null) {
			intent.putExtras(bundle)
		}
		startActivity(intent)
	}

	/**
	 * 跳转界面
	 *
	 * @param clz  Class
	 * @param code requestCode
	 */
	fun startActivityForResult(clz: Class<*>, code: Int) {
		// Delegates with no extras and the given request code.
		startActivityForResult(clz, null, code)
	}

	/**
	 * 跳转界面
	 *
	 * @param clz    Class
	 * @param bundle Bundle
	 * @param code   requestCode
	 */
	fun startActivityForResult(clz: Class<*>, bundle: Bundle?, code: Int) {
		val intent = Intent(activity, clz)
		if (bundle != null) {
			intent.putExtras(bundle)
		}
		startActivityForResult(intent, code)
	}

	/* ************************************************ 自带控件 start */
	/**
	 * 设置标题
	 *
	 * @param title
	 */
	fun setTvTitle(title: String) {
		// Uses set on titleLiveData, so the layout sees the new title through data binding.
		baseViewModel?.titleLiveData?.set(title)
	}

	/**
	 * 设置标题
	 *
	 * @param resId
	 */
	fun setTvTitle(resId: Int) {
		// getString throws if the fragment is not attached.
		val string = getString(resId)
		setTvTitle(string)
	}

	/**
	 * 设置返回按钮
	 *
	 * @param resId
	 */
	fun setBack(resId: Int) {
		baseViewModel?.backIconLiveData?.set(resId)
	}

	/**
	 * 设置返回按钮
	 *
	 * @param resId
	 */
	fun setBack(resId: Int, backOnclickListener: View.OnClickListener) {
		setBack(resId)
		// Once stored, a finishEvent calls this listener instead of finishing the activity.
		this.backOnclickListener = backOnclickListener
	}

	/**
	 * 设置右边按钮
	 *
	 * @param iconResId
	 */
	fun setRight1Icon(iconResId: Int) {
		baseViewModel?.rightIcon1LiveData?.set(iconResId)
		// Example: iconResId 0 gives GONE, which hides both the right layout and icon 1, and any
		// other id shows both.
		val i = if (iconResId == 0) View.GONE else View.VISIBLE
		baseViewModel?.rightLayoutLiveData?.set(i)
		baseViewModel?.rightIcon1Visibility?.set(i)
	}

	/**
	 * 设置右边按钮
	 *
	 * @param iconResId
	 */
	fun setRight1Icon(iconResId: Int, rightIcon1OnclickListener: View.OnClickListener) {
		setRight1Icon(iconResId)
		this.rightIcon1OnclickListener = rightIcon1OnclickListener
	}

	/**
	 * 设置右2边按钮
	 *
	 * @param iconResId
	 */
	fun setRight2IconTwo(iconResId: Int, rightIcon2OnclickListener: View.OnClickListener) {
		// Unlike setRight1Icon, this always shows the layout and icon 2, even when the id is 0.
		this.rightIcon2OnclickListener = rightIcon2OnclickListener
		baseViewModel?.rightIcon2LiveData?.set(iconResId)
		baseViewModel?.rightLayoutLiveData?.set(View.VISIBLE)
		baseViewModel?.rightIcon2Visibility?.set(View.VISIBLE)
	}

	/**
	 * 设置右边字体显示
	 *
	 * @param rightText
	 */
	fun setRightText(rightText: String, rightTextOnclickListener: View.OnClickListener) {
		// Empty text returns early, leaving the previous text and listener in place.
		if (TextUtils.isEmpty(rightText)) {
			return
		}
		this.rightTextOnclickListener = rightTextOnclickListener
		baseViewModel?.rightTextLiveData?.set(rightText)
		baseViewModel?.rightLayoutLiveData?.set(View.VISIBLE)
		baseViewModel?.rightVisibilityLiveData?.set(View.VISIBLE)
	}

	/**
	 * 设置右边字体显示
	 *
	 * @param rightTextResId
	 */
	fun setRightText(rightTextResId: Int, rightTextOnclickListener: View.OnClickListener) {
		// Resolves the string resource and delegates, so an empty resource string is also ignored.
		val string = getString(rightTextResId)
		setRightText(string, rightTextOnclickListener)
	}

	/**
	 * 设置右边字体颜色
	 *
	 * @param colorId
	 */
	fun setRightTextColor(colorId: Int) {
		// Stores colorId as given.
		baseViewModel?.rightTextColorLiveData?.set(colorId)
	}

	/******************************************************************* End */
	private fun createLive() {
		// Every observer uses viewLifecycleOwner, so it stops when the view is destroyed.
		baseViewModel?.showLiveData?.observe(viewLifecycleOwner) { load ->
			if (baseViewModel!!.isNotShowDialogFlag()) return@observe
			val fragmentActivity = activity
			// Only a BaseActivity host shows the dialog; any other host ignores the request.
			if (fragmentActivity is BaseActivity<*, *>) {
				fragmentActivity.showLoading(
					load.isCancel,
					load.text
				)
			}
		}

		// Requires the host to be a BaseActivity; any other host makes the cast or the !! throw.
		baseViewModel?.closeLiveData?.observe(viewLifecycleOwner) { (activity as BaseActivity<*, *>?)!!.dismissLoading() }
		baseViewModel?.finishEvent?.observe(viewLifecycleOwner) {
			// Calls the back listener with a null view, or finishes the host when none is set.
			if (backOnclickListener == null) activity?.finish() else backOnclickListener?.onClick(null)
		}
		// Listeners receive a null view, so they must not depend on the view argument.
		baseViewModel?.rightTextEvent?.observe(viewLifecycleOwner) { rightTextOnclickListener?.onClick(null) }
		baseViewModel?.rightIcon1Event?.observe(viewLifecycleOwner) { rightIcon1OnclickListener?.onClick(null) }
		baseViewModel?.rightIcon2Event?.observe(viewLifecycleOwner) { rightIcon2OnclickListener?.onClick(null) }
		// A null value leaves the no-more-data flag unchanged and only finishes any refresh or
		// load in progress.
		baseViewModel?.baseSmartRefreshLayoutLiveData?.observe(viewLifecycleOwner) { isLastPage ->
			val smartRefreshLayout = onRefreshComplete()
			if (null != isLastPage) {
				smartRefreshLayout?.setNoMoreData(isLastPage!!)
			}
			//状态不是 None、RefreshFinish、LoadFinish 时处理
			val none = RefreshState.None == smartRefreshLayout?.state
			val refresh = RefreshState.RefreshFinish == smartRefreshLayout?.state
			val load = RefreshState.LoadFinish == smartRefreshLayout?.state
			if (!none && !refresh && !load) {
				smartRefreshLayout?.finishRefresh()
				smartRefreshLayout?.finishLoadMore()
			}
		}
	}
}
