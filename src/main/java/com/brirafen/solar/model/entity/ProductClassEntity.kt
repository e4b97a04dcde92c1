/*
 * Carries one product class node as Serializable data. Its fields include links to a parent node
 * (parentId, parentName, parentNodeCode) and its own nodeCode, level and sort values.
 */
package com.brirafen.solar.model.entity

import java.io.Serializable

data class ProductClassEntity(
    val createTime: Long,
    val createUserId: String,
    val id: String,
    val imgUrl: String,
    val isCs: Int,
    val layFlat: Int,
    val level: Int,
    val modifyUserId: String,
    val name: String,
    val nodeCode: String,
    val parentCount: Any,
    val parentId: String,
    val parentName: String,
    val parentNodeCode: String,
    val rootNode: String,
    val sort: Int,
    val useI18nValue: Int,
    val value: String
) : Serializable
