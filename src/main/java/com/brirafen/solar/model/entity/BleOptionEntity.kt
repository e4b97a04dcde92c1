package com.brirafen.solar.model.entity

/**
 * Label and value may both be null; nothing here checks them.
 */
class BleOptionEntity
/**
 * @param label 标记
 * @param value 值
 */(var label: String?, var value: String?)
