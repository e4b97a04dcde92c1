/*
 * Each invocation builds a new ChartFilterDialog.Builder from the Context held here.
 */
package com.brirafen.solar.ui.rescue.custom.chart

import android.content.Context

class ChartAdapterFactoryA(private val ctx: Context) : () -> ChartFilterDialog.Builder {
    override fun invoke(): ChartFilterDialog.Builder {
        return ChartFilterDialog.Builder(ctx)
    }
}
