/*
 * Holds one menu or button resource record, keyed by id and frontCode and linked to its parent
 * through parentId.
 */
package com.brirafen.solar.model.entity

data class ResourceMenuEntity(
    val childrenCount: Int,
    val childrenList: List<Any>,
    val enableFlag: Boolean,
    val frontCode: String,
    val href: String,
    val icon: Any,
    val id: Long,
    val menuName: String,
    val menuNameDe: Any,
    val menuNameEn: Any,
    val menuSort: Int,
    val menuType: Int,
    val parentId: Long,
    val permission: Any,
    val targetScope: Int
)
