/*
 * Each invocation produces a new ChartTabAdapter over the held Context.
 */
package com.brirafen.solar.ui.rescue.custom.chart

import android.content.Context

class ChartTabAdapterFactory(private val ctx: Context) : () -> ChartTabAdapter {
    override fun invoke(): ChartTabAdapter {
        return ChartTabAdapter(ctx)
    }
}
