/*
 * Holds a device's parameter tabs and turns each one into a DeviceTemplateCommFragment set up with
 * the tab's title, field-name values, first-page flag, table UUID key and the shared data time.
 * getShowNames walks the same list in the same order, so the title at index i belongs to the
 * fragment at index i.
 */
package app.parameter

import alarm.DeviceTemplateCommFragment
import com.brirafen.solar.model.cache.DeviceCommOptionEntity

data class DeviceParameterRootEntity(var tableRootList: List<TabParameterRootEntity>,
                                     var  ecoMetadataList:List<*>,
                                     var  specialButtonMetadataList:List<DeviceCommOptionEntity>,
                                     var dataTimeValue: String) {

    /**
     * Only the tab list decides emptiness; ecoMetadataList and specialButtonMetadataList are not
     * checked.
     */
    fun isEmpty():Boolean{
        return tableRootList.isNullOrEmpty()
    }

    fun  toParameterItems():List<DeviceTemplateCommFragment>{
        val entityItems = mutableListOf<DeviceTemplateCommFragment>()
        if (tableRootList.size>0){
            for (tableEntity in tableRootList){
                // Each fragment takes its buttons from its own tab entry, not from this root's
                // specialButtonMetadataList.
                val fragment = DeviceTemplateCommFragment.newInstance().setTag(tableEntity.roleTableEnetity.showName())
                    .setParamsList(tableEntity.getFieldNameValues())
                    .setFirstPage(tableEntity.defaultButtonFlag)
                    .setTableUuid(tableEntity.tableUUIDKey).setDataTime(dataTimeValue)
                fragment.setButtonList(tableEntity.specialButtonMetadataList)
                entityItems.add(fragment)
            }
        }
        return entityItems
    }

    fun  getShowNames():List<String>{
        val  items = mutableListOf<String>()
        if (tableRootList.size>0){
            for (tableEntity in tableRootList){
                items.add(tableEntity.roleTableEnetity.showName())
            }
        }
        return items
    }
}
