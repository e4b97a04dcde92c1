/*
 * Holds weather values as strings; switchAuthorize is true only when authorize equals "1".
 */
package com.brirafen.solar.model.entity

/**
 * Description  气候返回数据
 */
data class ClimateEntity(val cloudCover:String,val humidity:String,val icon:String,val imgUrl:String,val phrase:String,val phraseImg:String,
    val sunrise:String,val sunset:String,val temperature:String,val temperatureUnit:String,val windSpeed:String,val authorize:String){
    fun switchAuthorize() = "1" == authorize
}
