/*
 * Holds one root product-class node, with its child options, and reports whether that node has any
 * children.
 */
package com.brirafen.solar.model.entity

/**
 * As a data class, equals, hashCode and copy cover every constructor property, the child list
 * included.
 */
data class ProductClassRootEntity(
    val childDropdownOption: List<ProductClassEntity>,
    val createUserId: String,
    val id: String,
    val imgUrl: Any,
    val isCs: Int,
    val layFlat: Int,
    val level: Int,
    val modifyUserId: String,
    val name: String,
    val nodeCode: String,
    val parentId: String,
    val parentName: String,
    val parentNodeCode: String,
    val rootNode: String,
    val sort: Int,
    val type: Int,
    val typeArrayStr: String,
    val useI18nValue: Int,
    val value: String,
) {
    fun isNotEmpty(): Boolean {
        // An empty child list yields false, and one or more children yield true.
        return !childDropdownOption.isNullOrEmpty()
    }
}
