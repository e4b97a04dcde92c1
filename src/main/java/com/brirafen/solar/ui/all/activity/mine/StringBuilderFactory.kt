/*
 * Zero-argument function object that returns a new, empty StringBuilder on each call.
 */
package com.brirafen.solar.ui.all.activity.mine

object StringBuilderFactory: () -> StringBuilder {
    override fun invoke() = StringBuilder()
}
