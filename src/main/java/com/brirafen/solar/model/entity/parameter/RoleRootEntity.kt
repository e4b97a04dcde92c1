/*
 * Describes a role root entry with its name, buttons, groups and params, and provides filtered
 * lists and emptiness checks.
 */
package com.brirafen.solar.model.entity.parameter

import java.util.ArrayList

//button 实体，params 实体，group 实体

data class RoleRootEntity(val name: RoleTableEntity,val paramName: String,val buttons: List<RoleParamsEntity>,val groups: List<RoleGroupParamsEntity>,val params: List<RoleParamsEntity>,val useType: Int){
    fun params2RoleList(): List<RoleParamsEntity> {
        val paramList = ArrayList<RoleParamsEntity>()
        if ((params != null) && params.isNotEmpty()){
            // Returns the params list itself, not a copy.
            return params
        }
        return paramList
    }

    fun button2RoleList(): List<RoleParamsEntity> {
        val buttonsList = ArrayList<RoleParamsEntity>()
        if ((buttons != null) && buttons.isNotEmpty()) {
            // Buttons with an empty name are dropped.
            buttons.forEach { if (!it.isEmpty) buttonsList.add(it) }
        }
        return buttonsList
    }

    /**
     * A root counts as empty when its name reports empty or when it has no buttons, params or
     * groups at all.
     */
    val isEmpty get() = (name.isEmpty() || (buttons.isEmpty() && params.isEmpty() && groups.isEmpty()))
    val isHeadEmpty get() = name.isEmpty()
}
