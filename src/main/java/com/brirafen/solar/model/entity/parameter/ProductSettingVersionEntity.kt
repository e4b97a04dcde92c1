/*
 * Plain data holder for three non-null strings, with no behaviour of its own.
 */
package com.brirafen.solar.model.entity.parameter

data class ProductSettingVersionEntity (
    val associatedShowControl: String,
    /**
     * 编辑算法
     */
    val nEditAlgorithm: String,
    /**
     * 显示算法
     */
    val showAlgorithm: String
)
