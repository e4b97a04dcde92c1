/*
 * A predicate on the long given to its constructor. invoke returns true when that stored value is
 * above zero, so 5 gives true and 0 or -1 give false; the result depends on the stored value
 * alone.
 */
package com.brirafen.solar.ui.rescue.activity

class PositiveLongPredicate(private val value: Long) : ((Long) -> Boolean) {
    fun isPositive(input: Long): Boolean {
        return value > 0
    }


    override fun invoke(input: Long): Boolean {
        return isPositive(input)
    }
}
