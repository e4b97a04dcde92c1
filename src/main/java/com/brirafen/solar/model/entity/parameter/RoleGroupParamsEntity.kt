/*
 * Describes one group of role parameters and turns its params list into a lookup keyed by each
 * parameter's name.
 */
package com.brirafen.solar.model.entity.parameter

import android.text.TextUtils
import com.android.module_core.util.AppTools

data class RoleGroupParamsEntity(
    var groupId: Int, var name: RoleTableEntity,
    var paramName: String, var params: List<RoleParamsEntity>,
    var showAlgorithm: List<String>, var nEditAlgorithm: List<String>, var sorted: Int
) {
    fun getRoleGroupParamMap(): Map<String, RoleParamsEntity> {
        val paramMap = HashMap<String, RoleParamsEntity>()
        if (params.isNotEmpty()) {
            params.forEach {
                val key = AppTools.textNull(it.name)
                // Entries whose key is empty are skipped, and a repeated name overwrites the
                // earlier entry, so params named "a", "a" keep only the second.
                if (!TextUtils.isEmpty(key)) paramMap[key!!] = it
            }
        }
        return paramMap
    }
}
