/*
 * Holds one named data block of a template with its tables; isNotEmpty reports whether any exist.
 */
package com.brirafen.solar.model.entity

import app.net.base.BaseEnergyEntity

/**
 * 数据列表
 * */
data class TemplateBlockEntity constructor(

    val name: String,
    val tables: List<TemplateTableEntity>?,
    val templateId: Long

) : BaseEnergyEntity() {

    fun isNotEmpty(): Boolean {
        return !(null == tables || tables.isEmpty())
    }

}
