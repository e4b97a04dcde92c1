/*
 * Holds the protocol parameter packages, the exclusions and a union URL, with getters that always
 * return lists.
 */
package com.brirafen.solar.model.entity

import java.util.ArrayList

data class ProtocolDifferenceEntity(
    val exclude: List<ProtocolExclude>,
    val params: List<ProtocolPackageRootEntity>,
    val unionUrl: String
) {
    /**
     * Returns a new list copied from params. It is empty when params is null or empty, so callers
     * never get the backing list.
     */
    fun getProtocolPackageEntityList(): List<ProtocolPackageRootEntity> {
        val tmpList = ArrayList<ProtocolPackageRootEntity>()
        if (params?.isNotEmpty() == true){
            tmpList.addAll(params)
        }
        return tmpList
    }

    fun getProtocolExcludeList():List<ProtocolExclude>{
        val tmpList = ArrayList<ProtocolExclude>()
        if (exclude?.isNotEmpty() == true){
            tmpList.addAll(exclude)
        }
        return tmpList
    }
}
