/*
 * scheduler() subscribes upstream on the io pool and delivers on the main thread. bindLifecycle()
 * defers, so the owner's state is read when each subscriber subscribes rather than when the
 * converter is built. endOf() then emits on the matching lifecycle event, and takeUntil completes
 * the stream.
 */
package com.android.module_core.util.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.android.module_core.util.ActivityManager
import io.reactivex.Observable
import io.reactivex.ObservableConverter
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Rx 与生命周期：scheduler() 切换线程；bindLifecycle() 在与订阅时状态相对的生命周期事件
 * （CREATED→ON_DESTROY，STARTED→ON_STOP，RESUMED→ON_PAUSE）到来时结束订阅，用法 `.as(bindLifecycle(owner))`。
 */
object RxLifecycleUtil {

    @JvmStatic
    fun <T> scheduler(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun <T> bindLifecycle(): ObservableConverter<T, Observable<T>> =
        bindLifecycle(ActivityManager.getInstance().topActivity as LifecycleOwner)

    @JvmStatic
    fun <T> bindLifecycle(owner: LifecycleOwner): ObservableConverter<T, Observable<T>> = ObservableConverter { upstream ->
        Observable.defer {
            val end = when (owner.lifecycle.currentState) {
                // An owner that is already destroyed gets an empty stream, so upstream is never
                // subscribed.
                Lifecycle.State.DESTROYED -> return@defer Observable.empty<T>()
                Lifecycle.State.RESUMED -> Lifecycle.Event.ON_PAUSE
                Lifecycle.State.STARTED -> Lifecycle.Event.ON_STOP
                else -> Lifecycle.Event.ON_DESTROY
            }
            upstream.takeUntil(endOf(owner, end))
        }
    }

    private fun endOf(owner: LifecycleOwner, end: Lifecycle.Event): Observable<Lifecycle.Event> = Observable.create { emitter ->
        val observer = LifecycleEventObserver { _, event ->
            if (event == end) emitter.onNext(event)
        }
        owner.lifecycle.addObserver(observer)
        emitter.setCancellable {
            // Removal is scheduled on the main thread because disposal may happen on another
            // thread.
            AndroidSchedulers.mainThread().scheduleDirect { owner.lifecycle.removeObserver(observer) }
        }
    }
}
