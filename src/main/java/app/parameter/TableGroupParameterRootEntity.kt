/*
 * Holds the role tables of a grouped parameter view and the shared data time, and builds one
 * TableParameterFragment per table from that table's visible groups. getRoleTableEntities collects
 * the table titles in list order. getColumnCount measures those titles against the window width to
 * choose between 0 and 8.
 */
package app.parameter

import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.model.cache.DeviceCommOptionEntity
import com.brirafen.solar.model.entity.parameter.RoleTableEntity
import alarm.TableParameterFragment
import java.math.BigDecimal

data class TableGroupParameterRootEntity(var roleTableList: List<TableRoleEntity>,
                                         var specialButtonMetadataList:List<DeviceCommOptionEntity>,
                                         var dataTimeValue: String
) {


    fun  toTableRows():List<TableParameterFragment>{
        val  entityItems = mutableListOf<TableParameterFragment>()
        if (roleTableList.size>0){
            for (tableRole in roleTableList){
                // getVisibleGroups also attaches the eco2025Rule option lists to eco2025Tou
                // groups, so building the rows changes the group objects passed on.
                entityItems.add(TableParameterFragment().setGroupList(tableRole.getVisibleGroups()).setDataTime(dataTimeValue))
            }
        }
        return entityItems
    }

    fun  getRoleTableEntities():List<RoleTableEntity>{
        val  items = mutableListOf<RoleTableEntity>()
        if (roleTableList.size>0){
            for (tableRole in roleTableList){
                items.add(tableRole.roleTableTitleEntity)
            }
        }
        return items
    }

    fun isEmpty():Boolean{
        return roleTableList.isEmpty()
    }

    /**
     * 标题总宽度达到屏幕宽度时返回 0，否则返回 8
     *
     * @return int
     */
    fun getColumnCount(): Int {
        val columnCount: Int = 8
        val titleList: List<RoleTableEntity> = getRoleTableEntities()
        // With no titles nothing is measured and the default 8 is returned.
        if (titleList.isEmpty()) {
            return columnCount
        }
        var widthIntArray = BigDecimal.ZERO
        val titleSize: Int = titleList.size
        //每个标题额外占 20dp
        val dividerWidth: Int = DisplayUtil.dp2px(BaseApplication.context, 20f)
        // Each title gets 20dp of spacing added up front. With 3 titles and 20dp converting to
        // 60px, that is 180px before any text width is added.
        widthIntArray = widthIntArray.add(BigDecimal(titleSize.times(dividerWidth)))
        for (value in titleList) {
            val titleWidth = AppTools.textToBigDecimal(DisplayUtil.measureTextWidth(12f,
                                AppTools.textNull(value.showName())))
            widthIntArray = widthIntArray.add(titleWidth)
        }
        // The limit is the window width minus one spacing. For example, a 1080px window with 60px
        // spacing gives 1020px, so a total of 1020px or more returns 0.
        if (widthIntArray >= BigDecimal(DisplayUtil.getWindowWidth(BaseApplication.context) - dividerWidth)) {
            return 0
        }
        return columnCount
    }
}
