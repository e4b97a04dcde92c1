/*
 * Plain data holder pairing an imags string with a url string.
 */
package com.brirafen.solar.model.entity

data class CustomerBaseEntity(
    val imags: String,
    val url: String
)
