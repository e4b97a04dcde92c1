/*
 * Wraps a function as a LiveData Observer, forwarding each value, null included.
 */
package com.brirafen.solar.ui.all.activity.mine

import androidx.lifecycle.Observer

class MineEditObserver<T>(private val function: (T?) -> Unit) : Observer<T?> {
    override fun onChanged(value: T?) {
        function.invoke(value)
    }
}
