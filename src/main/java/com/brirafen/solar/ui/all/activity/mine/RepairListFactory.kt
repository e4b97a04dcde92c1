/*
 * Zero-argument function object that returns a new, empty ArrayList<String> on each call.
 */
package com.brirafen.solar.ui.all.activity.mine

object RepairListFactory: () -> ArrayList<String> {
    override fun invoke() = arrayListOf<String>()
}
