/*
 * A function object that hands out a new empty StringBuilder on each call, so callers never share
 * one.
 */
package com.brirafen.solar.ui.rescue.activity

object CreateLogBuilderFactory : () -> StringBuilder {
    override fun invoke(): StringBuilder {
        return StringBuilder()
    }
}
