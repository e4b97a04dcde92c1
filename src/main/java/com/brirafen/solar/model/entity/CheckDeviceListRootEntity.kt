/*
 * Holds one page of device results; isEmpty is true once currentPage passes totalPage.
 */
package com.brirafen.solar.model.entity

data class CheckDeviceListRootEntity(val currentPage:Int,val totalPage:Int,val dataList:List<CheckDeviceListEntity>){
    fun isEmpty() = currentPage > totalPage
}
