/*
 * Immutable price-grid cell holding label and value text plus max, min, negative and title flags.
 */
package com.brirafen.solar.model.entity

data class AiPriceGridItemEntity(
    val itemLabel: String,
    val itemValue: String,
    val label: String,
    val maxFlag: Boolean,
    val minFlag: Boolean,
    val isNegative: Boolean,
    val titleFlag: Boolean
)
