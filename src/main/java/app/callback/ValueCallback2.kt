package app.callback

/**
 * 值回调：[ValueForwarder] 把收到的值交给 [call]。
 */
interface ValueCallback2<out T> {
    fun call(t: @UnsafeVariance T)
}
