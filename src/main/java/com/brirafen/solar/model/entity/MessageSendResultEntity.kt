/*
 * Carries a send outcome; isSuccess returns true only when result is true.
 */
package com.brirafen.solar.model.entity

//消息
data class MessageSendResultEntity(
    val result: Boolean
){
    fun isSuccess():Boolean{
        return true == result
    }
}
