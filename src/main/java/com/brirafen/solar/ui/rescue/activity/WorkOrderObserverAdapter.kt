/*
 * An Observer that forwards every changed value, null included, to the function given at
 * construction.
 */
package com.brirafen.solar.ui.rescue.activity

import androidx.lifecycle.Observer

class WorkOrderObserverAdapter(private val function: ((Any?) -> Unit)) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
