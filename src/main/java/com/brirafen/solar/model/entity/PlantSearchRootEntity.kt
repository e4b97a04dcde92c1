/*
 * Holds one page of plant search results along with its paging totals. isEmpty and count treat a
 * null or empty dataList as no results and return 0.
 */
package com.brirafen.solar.model.entity

data class PlantSearchRootEntity(
        val currentPage: Int,
        val data: Any,
        val dataList: List<PlantSearchEntity>,
        val pageSize: Int,
        val total: Int,
        val totalPage: Int
) {
    fun count():Int{
        return if(isEmpty()) 0 else dataList.size
    }

    fun isEmpty():Boolean{
        dataList?.let {
           if(it.isEmpty()){
               return true
           }
        }?: let {
            return true
        }
        return false
    }
}
