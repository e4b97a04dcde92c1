/*
 * Holds one role table's title and its parameter groups, and prepares those groups for display.
 * getVisibleGroups works in two passes. The first pass collects the options of every group whose
 * label starts with eco2025Rule. The second copies each eco2025Tou group's table UUID key into
 * those options, attaches the lists to that group, and keeps only the groups whose label does not
 * start with eco2025Rule.
 */
package app.parameter

import android.text.TextUtils
import com.android.module_core.util.AppTools
import com.brirafen.solar.model.cache.DeviceCommOptionEntity
import com.brirafen.solar.model.entity.parameter.RoleTableEntity

data class TableRoleEntity(var roleTableTitleEntity:RoleTableEntity,
                           var roleGroupList:List<GroupRoleEntity>,
                           var sorted:Int
) {

    /**
     * Returns a new list holding the same group objects.
     */
    fun  getRoleGroupItems():List<GroupRoleEntity>{
        val  items = mutableListOf<GroupRoleEntity>()
        if (roleGroupList.size>0){
            for (group in roleGroupList){
                items.add(group)
            }
        }
        return items
    }

    fun  getVisibleGroups():List<GroupRoleEntity>{
        val  items = mutableListOf<GroupRoleEntity>()
        val  eco2025Items = mutableListOf<List<DeviceCommOptionEntity>>()
        if (roleGroupList.size>0){
            for (group in roleGroupList){
                val  paramLabel = AppTools.textNull(group.roleGroupTitleEntity.paramLabelName)
                if (TextUtils.isEmpty(paramLabel).not()){
                    if (paramLabel.startsWith("eco2025Rule")){
                        eco2025Items.add(group.getParamOptions())
                    }
                }
            }
        }

        // roleGroupList is non-null, so this only fires for an empty list, and the result is an
        // empty list.
        if (roleGroupList.isNullOrEmpty()){
            return  getRoleGroupItems()
        }
        if (roleGroupList.size>0){
            for (group in roleGroupList){
                val  paramLabel = AppTools.textNull(group.roleGroupTitleEntity.paramLabelName)
                if ("eco2025Tou" == paramLabel){
                    val uuids = AppTools.textNull(group.tableUUIDKey)
                    // These options are the same objects the eco2025Rule groups hold, so the key
                    // changes there too. If there are several eco2025Tou groups, they all share
                    // one list and the last group's key wins.
                    eco2025Items.forEach{it.forEach{it.tableUUIDKey = uuids}}
                    group.ecoCommList = eco2025Items
                }
                if (!paramLabel.startsWith("eco2025Rule")){
                    items.add(group)
                }
            }
        }
        return  items
    }
}
