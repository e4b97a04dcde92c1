/*
 * Each invocation returns a new, empty HashMap from String to Any.
 */
package com.brirafen.solar.ui.rescue.custom.chart

object ParamMapFactory : () -> HashMap<String, Any> {
    override fun invoke(): HashMap<String, Any> = HashMap()
}
