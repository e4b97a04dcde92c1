/*
 * Wraps one page of sale users; isEmpty is true once currentPage reaches totalPage.
 */
package com.brirafen.solar.model.entity

data class SaleUserRootEntity(val dataList:MutableList<SaleUserEntity>,val currentPage:Int,val totalPage:Int) {
    fun isEmpty() = currentPage >= totalPage
}
