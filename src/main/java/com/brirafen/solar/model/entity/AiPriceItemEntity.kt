/*
 * Immutable time-slot price record extending BaseEnergyEntity, with text start and end times,
 * price strings and an untyped sort key.
 */
package com.brirafen.solar.model.entity

import app.net.base.BaseEnergyEntity

data class AiPriceItemEntity(
    val endTime: String,
    val peakValley: Int,
    val price: String,
    val priceStr: String,
    val sort: Any,
    val startTime: String
) : BaseEnergyEntity()
