package com.brirafen.solar.custom.auto.api

/**
 * Implementers must supply text and value; status defaults to an empty string.
 */
interface IAutoEntity {
    //控制面板 选择状态
    fun getChooseStatus(): String = ""

    //唯一显示的 text
    fun getChooseText(): String

    //选中后所持有的 value
    fun getChooseValue(): String
}
