/*
 * Holds one role record with its audit times, user ids and deletion flag.
 */
package com.brirafen.solar.model.entity

data class UserRoleEntity(
    val createTime: Long,
    val createUserId: Long,
    val delFlag: Boolean,
    val id: String,
    val modifyTime: Long,
    val modifyUserId: Long,
    val roleName: String,
    val roleType: Any
)
