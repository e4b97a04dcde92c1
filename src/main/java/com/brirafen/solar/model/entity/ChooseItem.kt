package com.brirafen.solar.model.entity

// Moved from TemplateTaskCheckItemActivity.ChooseItem so that the entities implementing it build before the screen.
interface ChooseItem {
    fun chooseValue(): String // 选中返回的ID值
    fun chooseLabel(): String
    fun chooseLabel1(): String
    fun chooseLabel2(): String
}
