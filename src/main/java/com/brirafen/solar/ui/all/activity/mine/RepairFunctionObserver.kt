/*
 * Wraps a one-argument lambda as a LiveData Observer that forwards each changed value to it
 * unchanged.
 */
package com.brirafen.solar.ui.all.activity.mine

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class RepairFunctionObserver(private val names: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = names

    override fun onChanged(value: Any?) {
        names(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality depends only on the wrapped function, so separate wrappers of one lambda are
        // equal, matching hashCode.
        if (other is Observer<*> && other is FunctionAdapter) return getFunctionDelegate() == other.getFunctionDelegate()
        return false
    }

    override fun hashCode(): Int {
        return names.hashCode()
    }
}
