/*
 * Adapts a Kotlin lambda into a LiveData Observer that forwards each emitted value to it.
 */
package ble.upper.list

import androidx.lifecycle.Observer

class FunctionObserver<T> constructor(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = function(value)
}
