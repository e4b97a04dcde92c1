/*
 * Wraps a role table and a supplement list and turns them into lists or a map, skipping every
 * RoleRootEntity whose isEmpty is true.
 */
package com.brirafen.solar.model.entity.parameter

data class RoleItemTableEntity(val unionUrl: String, val table: List<RoleRootEntity>, val supplement: List<RoleRootEntity>) {
    val isEmptyTableData get() = table.isEmpty()
    fun table2RoleList(): List<RoleRootEntity> {
        val roots = ArrayList<RoleRootEntity>()
        if (isEmptyTableData) return roots
        // Non-empty entries keep their original order.
        table.forEach { if (!it.isEmpty) roots.add(it) }
        return roots
    }

    fun table2SupplementRoleList(): List<RoleRootEntity> {
        val roots = ArrayList<RoleRootEntity>()
        if (supplement.isNotEmpty()){
            supplement.forEach { if (!it.isEmpty) roots.add(it) }
        }
        return roots
    }

    fun table2RoleMap(): Map<Int, RoleTableEntity> {
        val map = HashMap<Int, RoleTableEntity>()
        if (isEmptyTableData) return map
        // The map is keyed by useType, so when two roots share a useType, the later root's name
        // replaces the earlier one.
        table.forEach { if (!it.isEmpty) map[it.useType] = it.name }
        return map
    }

}
