/*
 * One tab's parameter table holds the role-table title, its options, its own special buttons, the
 * first-page flag and the table UUID key. DeviceParameterRootEntity reads these to build one
 * fragment per tab.
 */
package app.parameter

import com.brirafen.solar.model.cache.DeviceCommOptionEntity
import com.brirafen.solar.model.entity.parameter.RoleTableEntity

data class TabParameterRootEntity(var roleTableEnetity:RoleTableEntity,
                                  var paramsMetadataList: List<DeviceCommOptionEntity>,
                                  var specialButtonMetadataList:List<DeviceCommOptionEntity>,
                                  var defaultButtonFlag:Boolean,
                                  var tableUUIDKey:String?
                                  ) {

    /**
     * Maps each option to its fieldNameValue in list order; no options gives an empty list.
     */
    fun  getFieldNameValues():List<String>{
        var items = mutableListOf<String>()
        if (paramsMetadataList.isNullOrEmpty().not()){
            for (entity in paramsMetadataList){
                items.add(entity.fieldNameValue())
            }
        }
        return items
    }
}
