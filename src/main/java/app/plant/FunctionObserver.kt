/*
 * Adapts a plain function to a LiveData Observer, forwarding each change to it and judging
 * equality by the wrapped function rather than by the wrapper.
 */
package app.plant

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 將函數包裝為 [Observer]，相等性按被包裝的函數判斷
 */
internal class FunctionObserver(private val function: ((Any?) -> Unit))
    : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Two wrappers around the same function instance are equal, and hashCode uses the same
     * delegate so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
