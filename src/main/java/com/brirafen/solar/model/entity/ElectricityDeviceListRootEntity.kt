/*
 * Holds a page of devices to check, exposing them as joined serial numbers or a copied list.
 */
package com.brirafen.solar.model.entity

data class ElectricityDeviceListRootEntity(
    val currentPage: String,
    val totalPage: String,
    val dataList: MutableList<CheckDeviceListEntity>
) {
    /**
     * 拼接所有设备序列号
     */
    fun getCheckValue(): String {
        if (isEmpty()) return ""
        val buffer = StringBuffer()
        dataList.forEach {
            buffer.append(it.deviceSn)
            // A separator follows every serial, the last included, so devices A and B give "A、B、".
            buffer.append("、")
        }
        return buffer.toString()
    }

    /**
     * 获取所有设备列表
     */
    fun getElectricityDefaultDeviceList(): ArrayList<CheckDeviceListEntity> {
        val list = ArrayList<CheckDeviceListEntity>()
        // A new ArrayList lets callers change the result without altering dataList.
        dataList?.let { list.addAll(it) }
        return list
    }

    fun isEmpty(): Boolean {
        return dataList == null || dataList.size == 0
    }
}
