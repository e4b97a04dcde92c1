/*
 * Bundles a product's optional help texts with its enum options. It resolves either the help text
 * for the current language or the label for a stored value, returning an empty string whenever
 * nothing applies.
 */
package com.brirafen.solar.model.entity.parameter

import android.text.TextUtils
import app.net.base.BaseEnergyEntity

/**
 * 产品的枚举值
 */
data class ProductEnumListEntity (
    var helpInfoMap: HelpProductEntity?=null,
    var enumList:List<EnumProductListEntity>?=null,
    var enumStringList:List<String>?=null
):BaseEnergyEntity(){

    /**
     * 获取当前的帮助文档
     */
    fun keyToHelpText():String{
        // A missing help map yields an empty string instead of failing.
        if (helpInfoMap==null)return ""
        return helpInfoMap!!.showHelpContent()
    }

    /**
     * 根据value值获取enumList中对应的label，找不到时返回空字符串
     */
    fun valueToShowTag(value:String):String{
        if (TextUtils.isEmpty(value)){
            return ""
        }
        if (enumList==null){
            return ""
        }
        if (enumList!!.size>0){
            enumList!!.forEach {
                // The first entry whose value matches wins, so later duplicates are never used.
                if (value==it.value){
                    return it.label()
                }
            }
        }
        return ""
    }
}
