/*
 * Function object that ignores its Long argument and always returns the negation of isFinal.
 */
package com.brirafen.solar.ui.all.activity.mine

class BooleanNegator(private val isFinal: Boolean) : (Long) -> Boolean {
    override fun invoke(value: Long): Boolean {
        return !isFinal
    }

}
