/*
 * Holds user account data and derives a JSON form of the role list plus the code and id of the
 * first listed organization.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.util.AppTools
import com.google.gson.Gson

data class UserEntity(
    val id: String,
    val createUserId: String,
    val token: String,
    val headImg: String,
    val userType: String,
    val roleLable: String,
    val organListVOList: List<OrganListItemEntity>,
    val userRoles: List<UserRoleEntity>,
    val demoUser: String
) {

    fun userRole2Value(): String {
        return try {
            Gson().toJson(userRoles)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Only the first organization is read, and an empty list gives an empty string instead of an
     * index error.
     */
    val orgCode: String
        get() = if (organListVOList.isNullOrEmpty()) "" else AppTools.textNull(organListVOList[0].orgCode)
    val orgId: String
        get() = if (organListVOList.isNullOrEmpty()) "" else AppTools.textNull(organListVOList[0].id)
}
