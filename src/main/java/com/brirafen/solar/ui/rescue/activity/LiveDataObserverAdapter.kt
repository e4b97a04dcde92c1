/*
 * Wraps a plain Kotlin function as a LiveData Observer and hands it every changed value unaltered.
 */
package com.brirafen.solar.ui.rescue.activity

import androidx.lifecycle.Observer

internal class LiveDataObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }

}
