/*
 * Holds title-bar state in observable fields and turns UI requests (loading dialog, close,
 * navigation, refresh end) into LiveData events for an observer to act on. Title-bar clicks reach
 * it through ValueForwarder callbacks, and the three right-side commands share one timestamp to
 * drop rapid repeats. It also records the latest lifecycle owner and event it is notified of.
 * bindLifecycle and isNotShowDialogFlag read that record, and until the first notification
 * bindLifecycle falls back to the top activity.
 */
package com.android.module_core.base

import android.app.Activity
import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.callback.ValueCallback2
import app.callback.ValueForwarder
import com.android.module_core.BaseApplication
import com.android.module_core.R
import com.android.module_core.util.ActivityManager
import com.android.module_core.util.rx.RxLifecycleUtil
import io.reactivex.Observable
import io.reactivex.ObservableConverter

/**
 * base activity viewmodel
 *
 */
open class BaseViewModel : ViewModel(), LifecycleEventObserver {
    /**
     * Starts as this instance; because it is a var, it can be pointed at another BaseViewModel.
     */
    var titleBarViewModel: BaseViewModel = this

    val titleLiveData: ObservableField<String> by lazy { ObservableField() }
    val backIconLiveData: ObservableField<Int> by lazy { ObservableField(R.mipmap.core_back_black) }
    /**
     * Ignores the type argument and posts finishEvent, the same event finish() sends.
     */
    val backCommand = ValueForwarder(object : ValueCallback2<Int> {
        override fun call(type: Int) {
            finishEvent.setValue(null)
        }
    })
    val rightLayoutLiveData: ObservableField<Int> by lazy { ObservableField(8) }
    val rightTextLiveData: ObservableField<String> by lazy { ObservableField() }
    val rightVisibilityLiveData: ObservableField<Int> by lazy { ObservableField(8) }
    val rightTextEvent: MutableLiveData<Void> by lazy { MutableLiveData() }
    val rightTextColorLiveData: ObservableField<Int> by lazy { ObservableField(R.color.baseTitleColor) }
    val rightTextCommand = ValueForwarder(object : ValueCallback2<Int> {
        override fun call(type: Int) {
            // 二次过滤
            val currentTime = System.currentTimeMillis()
            // lastTime is shared by all three right-side commands and is updated only when an
            // event is emitted. Example: a tap at 1000 ms emits and sets lastTime to 1000; a tap
            // on another right-side item at 1200 ms gives 200, which is not above 300, so it is
            // dropped; a tap at 1301 ms emits.
            if (currentTime - lastTime > 300) {
                rightTextEvent.setValue(null)
                lastTime = currentTime
            }
        }
    })
    val rightIcon1LiveData: ObservableField<Int> by lazy { ObservableField() }
    val rightIcon1Visibility: ObservableField<Int> by lazy { ObservableField(8) }
    val rightIcon1Event: MutableLiveData<Void> by lazy { MutableLiveData() }
    val rightIcon1Command = ValueForwarder(object : ValueCallback2<Int> {
        override fun call(type: Int) {
            // 二次过滤
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 300) {
                rightIcon1Event.setValue(null)
                lastTime = currentTime
            }
        }
    })

    val rightIcon2LiveData: ObservableField<Int> by lazy { ObservableField() }
    val rightIcon2Visibility: ObservableField<Int> by lazy { ObservableField(8) }
    val rightIcon2Event: MutableLiveData<Void> by lazy { MutableLiveData() }
    val rightIcon2Command = ValueForwarder(object : ValueCallback2<Int> {
        override fun call(type: Int) {
            // 二次过滤
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 300) {
                rightIcon2Event.setValue(null)
                lastTime = currentTime
            }
        }
    })

    /**
     * Carries the activity, text and cancel flag of each show request; closeLiveData is the
     * matching dismiss signal.
     */
    val showLiveData: MutableLiveData<ITEM_LOAD> by lazy { MutableLiveData() }
    val closeLiveData: MutableLiveData<Void> by lazy { MutableLiveData() }
    val startActivityEvent: MutableLiveData<Map<String, Any>> by lazy { MutableLiveData() }
    val finishEvent: MutableLiveData<Void> by lazy { MutableLiveData() }
    val baseSmartRefreshLayoutLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Starts at 0, so the first tap passes the 300 ms check because the current time is far
     * larger.
     */
    private var lastTime: Long = 0

    /**
     * 当前生命周期
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Stays null until the first lifecycle callback, so isNotShowDialogFlag returns false before
     * then.
     */
    private var lifecycleEvent: Lifecycle.Event? = null

    data class ITEM_LOAD(val activity: Activity, val text: String, val isCancel: Boolean)

    /**
     * Keys of the map posted by startActivity; whoever observes startActivityEvent must read the
     * same keys.
     */
    object ParameterField {
        var CLASS: String = "CLASS"
        var BUNDLE: String = "BUNDLE"
        var CODE: String = "CODE"
    }


    /**
     * 绑定生命周期
     */
    fun <T> bindLifecycle(): ObservableConverter<T, Observable<T>> {
        val owner = lifecycleOwner
        return if (owner != null) {
            RxLifecycleUtil.bindLifecycle(owner)
        } else {
            // This cast requires the top activity to implement LifecycleOwner.
            RxLifecycleUtil.bindLifecycle(ActivityManager.getInstance().topActivity as LifecycleOwner)
        }
    }

    /**
     * 显示dialog
     */
    fun showLoadDialog(
        activity: Activity,
        text: String = BaseApplication.context.getString(R.string.view_loading),
        isCancel: Boolean, //是否可以物理返回键取消dialog
    ) {
        val map = ITEM_LOAD(activity, text, isCancel)
        // LiveData.setValue must run on the main thread, as must the other setValue calls in this
        // class.
        showLiveData.setValue(map)
    }

    /**
     * Uses the top activity and the default loading text; the no-argument overload also passes
     * false for isCancel.
     */
    fun showLoadDialog(isCancel: Boolean) {
        showLoadDialog(
            ActivityManager.getInstance().topActivity,
            BaseApplication.context.getString(R.string.view_loading),
            isCancel
        )
    }

    fun showLoadDialog() {
        showLoadDialog(
            ActivityManager.getInstance().topActivity,
            BaseApplication.context.getString(R.string.view_loading),
            false
        )
    }


    fun dismissLoadDialog() {
        closeLiveData.setValue(null)
    }

    /**
     * 关闭界面
     */
    fun finish() {
        finishEvent.setValue(null)
    }


    fun startActivity(clz: Class<*>) {
        // Each overload builds a new map holding only the keys it is given. CODE is present only
        // in the three-argument form.
        val map: MutableMap<String, Any> = HashMap()
        map[ParameterField.CLASS] = clz
        startActivityEvent.setValue(map)
    }


    fun startActivity(clz: Class<*>, bundle: Bundle) {
        val map: MutableMap<String, Any> = HashMap()
        map[ParameterField.CLASS] = clz
        map[ParameterField.BUNDLE] = bundle
        startActivityEvent.setValue(map)
    }

    fun startActivity(clz: Class<*>, bundle: Bundle, code: Int) {
        val map: MutableMap<String, Any> = HashMap()
        map[ParameterField.CLASS] = clz
        map[ParameterField.BUNDLE] = bundle
        map[ParameterField.CODE] = code
        startActivityEvent.setValue(map)
    }

    /**
     * 下拉刷新、上拉加载 结束
     *
     * @param isLoad true 为上拉更多   ，fasle  为下拉刷新
     */
    fun onRefreshComplete(isLoad: Boolean? = false) {
        // A null isLoad is posted unchanged as the value.
        baseSmartRefreshLayoutLiveData.setValue(isLoad)
    }

    /**
     * 判断当前生命周期是否已经 onDestroy或进入 onStop
     * @return true 如果是，则不弹dialog
     */
    fun isNotShowDialogFlag(): Boolean {
        // Only the most recent event counts. After ON_STOP it returns true, a following ON_START
        // makes it false again, and ON_PAUSE alone gives false.
        return Lifecycle.Event.ON_DESTROY === lifecycleEvent || Lifecycle.Event.ON_STOP === lifecycleEvent
    }

    /**
     * 监控 activity 生命周期，记录最近的 owner 和事件
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Each event overwrites both fields. If several owners are observed, the latest one to
        // fire wins.
        lifecycleOwner = source
        lifecycleEvent = event
    }

    /**
     * 设置 titleLiveData 的值，更新标题
     * @param title title
     */
    fun setTvTitle(title: String) {
        // Leading and trailing whitespace is removed, so "  Home " is stored as "Home".
        titleLiveData.set(title.trim())
    }

}
