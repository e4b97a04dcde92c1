/*
 * Holds a replaceable callback and passes each dispatched value to it when set.
 */
package app.callback

/**
 * 持有一个值回调，调用 [dispatch] 时若回调存在就把值交给它。
 */
class ValueForwarder(consumer: ValueCallback2<*>) {
    var consumer: ValueCallback2<*>? = consumer

    fun dispatch(value: Any?) {
        consumer?.call(value)
    }

    fun reset() {
    }
}
