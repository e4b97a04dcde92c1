/*
 * Holds one banner record on top of BaseEnergyEntity. The create and modify fields are typed Any,
 * so they accept whatever value type parsing supplies.
 */
package com.brirafen.solar.ui.rescue.model.entity

import app.net.base.BaseEnergyEntity

data class BannerListEntity(
    val createTime: Any,
    val createUserId: Any,
    val delFlag: Int,
    val desc: String,
    val id: String,
    val modifyTime: Any,
    val modifyUserId: Any,
    val sort: Int,
    val title: String,
    val titleName: String,
    val linkUrl: String,

    val type: Int,
    val url: String,
    val urlType: Int
) : BaseEnergyEntity()
