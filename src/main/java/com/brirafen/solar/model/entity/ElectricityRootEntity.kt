/*
 * Holds one page of plant electricity records plus plant data, reports whether paging is done, and
 * finds a record by id.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils

data class ElectricityRootEntity(
    val totalPage: Int,
    val currentPage: Int,
    val dataList: MutableList<ElectricityEntityEntity>,
    val data: DataPlantEntity
) {

    fun isEmpty(): Boolean {
        // Page 3 of 3 counts as empty, meaning there is no further page to fetch.
        return currentPage >= totalPage
    }

    fun isDataEmpty(): Boolean {
        return data == null || "false" == data.existDataPlant
    }

    fun toElectricityEntityEntity(plantId: String?): ElectricityEntityEntity? {
        if (!TextUtils.isEmpty(plantId) && dataList.size != 0) {
            dataList.forEach {
                // Case-sensitive; the first match wins.
                if (plantId.equals(it?.id, ignoreCase = false)) {
                    return it
                }
            }
        }
        return null
    }
}
