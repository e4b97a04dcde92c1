/*
 * Each invocation creates a fresh ApiRepository with its no-argument constructor.
 */
package com.brirafen.solar.ui.rescue.custom.chart

import app.api3.ApiRepository

class ChartHelperFactory : () -> ApiRepository {
    override fun invoke(): ApiRepository = ApiRepository()
}
