/*
 * Each invocation returns a new ChartLabelAdapter built with the stored Context.
 */
package com.brirafen.solar.ui.rescue.custom.chart

import android.content.Context

class ChartHolderFactory(private val ctx: Context) : () -> ChartLabelAdapter {
    override fun invoke(): ChartLabelAdapter {
        return ChartLabelAdapter(ctx)
    }
}
