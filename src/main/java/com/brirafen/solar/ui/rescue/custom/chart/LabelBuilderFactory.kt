/*
 * Each invocation hands out a new, empty StringBuilder.
 */
package com.brirafen.solar.ui.rescue.custom.chart

object LabelBuilderFactory : () -> StringBuilder {
    override fun invoke(): StringBuilder = StringBuilder()
}
