/*
 * Holds three DescEntity values; desc() and title() return their label(), or "" when the value is
 * null.
 */
package com.brirafen.solar.model.entity

data class InfoEntity(
    val desc: DescEntity,
    val title: DescEntity,
    val ts: DescEntity
){
    fun desc():String{
        return if (desc==null) "" else desc.label()
    }

    fun title():String{
        return if (title==null) "" else title.label()
    }
}
