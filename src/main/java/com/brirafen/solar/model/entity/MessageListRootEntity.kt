/*
 * Wraps one page of messages; isEmpty is true once currentPage reaches totalPage, for example page
 * 3 of 3.
 */
package com.brirafen.solar.model.entity

//消息
data class MessageListRootEntity(
    val currentPage: Int,//当前页码
    val totalPage: Int,//总页数
    val dataList: List<MessageListEntity>
){
    fun isEmpty():Boolean{
        return currentPage>=totalPage
    }
}
