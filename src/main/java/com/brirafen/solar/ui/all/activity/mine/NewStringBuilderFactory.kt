/*
 * A top-level factory that returns a new, empty StringBuilder on every call.
 */
package com.brirafen.solar.ui.all.activity.mine

val newStringBuilder: () -> StringBuilder = fun(): StringBuilder = StringBuilder()
