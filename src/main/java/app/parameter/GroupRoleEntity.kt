/*
 * Describes one parameter group inside a role table: its option entities plus display and edit
 * settings. TableRoleEntity reads the group's title label and tableUUIDKey, and may fill in
 * ecoCommList.
 */
package app.parameter

import com.brirafen.solar.model.cache.DeviceCommOptionEntity
import com.brirafen.solar.model.entity.parameter.RoleTableEntity

data class GroupRoleEntity(var roleGroupTitleEntity:RoleTableEntity,
                           var paramsMetadataList: List<DeviceCommOptionEntity>,
                           var sorted:Int,
                           var tableUUIDKey:String?,
                           val userType: Int,
                           var paramName: String?,
                           var showAlgorithm: List<String>?,
                           var nEditAlgorithm: List<String>?,
                           var customShowOptionFlag: Boolean = true,
                           var customEditOptionFlag: Boolean = true,
                           var ecoCommList:List<List<DeviceCommOptionEntity>>? = null
                           ) {

    /**
     * Maps each option to its fieldNameValue in list order; an empty option list gives an empty
     * list.
     */
    fun  getFieldNameValues():List<String>{
        var items = mutableListOf<String>()
        if (paramsMetadataList.size>0){
            for (entity in paramsMetadataList){
                items.add(entity.fieldNameValue())
            }
        }
        return items
    }

    /**
     * Returns a new list holding the same option objects, so changing the list leaves
     * paramsMetadataList alone. Changing an entity, as TableRoleEntity does with tableUUIDKey, is
     * seen through both lists.
     */
    fun  getParamOptions():List<DeviceCommOptionEntity>{
        var items = mutableListOf<DeviceCommOptionEntity>()
        if (paramsMetadataList.size>0){
            for (entity in paramsMetadataList){
                items.add(entity)
            }
        }
        return items
    }
}
