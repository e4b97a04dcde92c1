/*
 * One display row: label, value, unit, plus optional switch state.
 */
package com.brirafen.solar.model.entity

data class AiIncomeEntity(
    val itemLabel:String,
    val itemValue:String,
    val unit:String,
    val isSwitch:Boolean,
    val isSwitchFlag:Boolean = false
)
