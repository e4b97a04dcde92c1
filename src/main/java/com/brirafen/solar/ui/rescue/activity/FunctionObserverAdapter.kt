/*
 * Wraps a Kotlin lambda as a LiveData Observer, passing each value straight to it.
 */
package com.brirafen.solar.ui.rescue.activity

import androidx.lifecycle.Observer

class FunctionObserverAdapter<T>(private val function: (T)->Unit): Observer<T> {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

}
