/*
 * Each invocation returns a new, empty StringBuilder.
 */
package com.brirafen.solar.ui.rescue.custom.chart

object TextBuilderFactoryB : () -> StringBuilder {
    override fun invoke(): StringBuilder = StringBuilder()
}
