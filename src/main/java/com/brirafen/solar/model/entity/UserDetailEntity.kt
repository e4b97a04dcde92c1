/*
 * Holds a user's profile fields as immutable strings, with no logic or defaults.
 */
package com.brirafen.solar.model.entity

data class UserDetailEntity(
    val id: String,
    val realName: String,
    val email: String,
    val headImg: String,
    val installer: String,
    val phone: String,
    val phoneZone: String,
    val orgAuthCode: String,
    val orgAuthCodeBase64: String,
)
