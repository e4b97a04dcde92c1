/*
 * A function object whose every call returns a new, empty, mutable ArrayList of Any.
 */
package com.brirafen.solar.ui.rescue.activity

object ArrayListFactory : () -> ArrayList<Any> {
    override fun invoke(): ArrayList<Any> {
        return ArrayList()
    }
}
