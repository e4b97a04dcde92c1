/*
 * Indexes button resources by their frontCode against the keys of a map the caller supplies.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.util.AppTools

data class ResourceMenuRootEntity(val permissionMenuListVOList: MutableList<ResourceMenuEntity>, val permissionButtonListVOList: MutableList<ResourceMenuEntity>) {
    /**
     * Looks only at the button list; the menu list is never consulted.
     */
    fun isEmpty() = permissionButtonListVOList.isNullOrEmpty()

    /**
     * Each button's frontCode is passed through AppTools.textNull and kept only if it is a key of
     * resourceMap, whose values are ignored; a later duplicate code replaces the earlier entry.
     */
    fun getResourceMenuMap(resourceMap: Map<String, String?>): MutableMap<String, ResourceMenuEntity> {
        val resourceMenuMap = HashMap<String, ResourceMenuEntity>()
        if (!permissionButtonListVOList.isNullOrEmpty()) {
            permissionButtonListVOList.forEach { entity ->
                AppTools.textNull(entity.frontCode).let {
                    if (resourceMap.containsKey(it)) {
                        resourceMenuMap[it!!] = entity
                    }
                }
            }
        }
        return resourceMenuMap
    }
}
