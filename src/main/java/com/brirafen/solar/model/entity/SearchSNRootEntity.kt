package com.brirafen.solar.model.entity

data class SearchSNRootEntity(
    val currentPage: Int,
    val dataList: List<SearchSNListEntity>,
    val pageSize: Int,
    val total: Int,
    val totalPage: Int
) {
    /**
     * get list size
     */
    fun count(): Int {
        // Goes through isEmpty() so a null dataList yields 0 instead of throwing.
        return if (isEmpty()) 0 else dataList.size
    }

    /**
     * whether the list is missing or empty
     */
    fun isEmpty(): Boolean {
        return dataList == null || dataList.size == 0
    }
}
