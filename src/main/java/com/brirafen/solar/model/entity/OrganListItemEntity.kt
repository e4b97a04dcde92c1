/*
 * Holds an organization's id and orgCode as a plain data pair.
 */
package com.brirafen.solar.model.entity

data class OrganListItemEntity(
    val id: String,
    val orgCode: String,
)
