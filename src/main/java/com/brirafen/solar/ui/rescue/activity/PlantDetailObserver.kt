/*
 * Wraps a lambda as a LiveData Observer whose equality and hash come from the wrapped function, so
 * two wrappers around the same function instance compare equal. equals also requires the other
 * object to be both an Observer and a FunctionAdapter.
 */
package com.brirafen.solar.ui.rescue.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class PlantDetailObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val isObsv = other is Observer<*>
        if (isObsv && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }
}
