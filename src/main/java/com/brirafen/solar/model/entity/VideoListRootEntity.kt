/*
 * Holds one paged video list response; isEmpty reports whether the current page lies past the last
 * page.
 */
package com.brirafen.solar.model.entity

data class VideoListRootEntity(val currentPage: String, val dataList: List<VideoListEntity>, val
    pageSize:
String, val total: String, val totalPage: String) {

    fun isEmpty(): Boolean {
        // Page numbers arrive as strings; compare them numerically when possible
        val current = currentPage.toLongOrNull()
        val pages = totalPage.toLongOrNull()
        if (current != null && pages != null) {
            return current > pages
        }
        // Reached only when either value fails integer parsing.
        return currentPage.compareTo(totalPage) > 0
    }
}
