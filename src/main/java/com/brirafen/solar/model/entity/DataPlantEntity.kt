/*
 * Wraps the single string existDataPlant as it arrives, without parsing it.
 */
package com.brirafen.solar.model.entity

data class DataPlantEntity(val existDataPlant: String)
