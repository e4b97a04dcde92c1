/*
 * Carries one app version record with every field as a string; isDownApp turns its flag into a
 * yes-or-no.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.util.AppTools
import java.math.BigDecimal

data class VersionListEntity(
    val versionNo : String,
    val instructions : String,
    val osType : String,
    val url : String,
    val forceUpdate : String,
    val needUpdate : String,
    val newCustomDownUpperFlag : String
){
    //判断是否本地浏览器待下载 newCustomDownUpperFlag，是否使用中心上传本地新版本下载链接 0：不使用 1：使用
    fun isDownApp() :Boolean{
        // compareTo ignores scale, so "1" and "1.0" both give true.
        return AppTools.textToBigDecimal(newCustomDownUpperFlag).compareTo(BigDecimal.ONE) == 0
    }

}
