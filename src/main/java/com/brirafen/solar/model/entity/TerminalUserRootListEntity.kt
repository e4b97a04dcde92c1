/*
 * One page of terminal users; isEmpty is true once currentPage reaches totalPage, e.g. 3 of 3.
 */
package com.brirafen.solar.model.entity

data class TerminalUserRootListEntity(
    val currentPage: Int,
    val totalPage: Int,
    val dataList: MutableList<TerminalUserListEntity>,
) {
    fun isEmpty(): Boolean {
        return currentPage>=totalPage
    }

}
