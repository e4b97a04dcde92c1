/*
 * Mutable pair holding an account string and its value string.
 */
package com.brirafen.solar.model.entity

data class AccountLocationEntity(
    var account: String,
    var value: String
)
