/*
 * Models the time data for one device: epoch-millisecond timestamps, preformatted
 * DataTimeZoneEntity entries, a serial and a time zone. Two builders return fixed rows of
 * localized labels whose values are all "—" placeholders. The other methods check whether either
 * list is empty, format timestamps as hour:minute in timeZone through AppTools, or copy the entry
 * list. The builders read string resources through BaseApplication.getContext(), so that context
 * must already exist when they run.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R

import java.util.ArrayList

/**
 * The helpers below still test both lists for null although the declared types are non-null.
 */
data class DataTimeRootEntity(
    val dateTimeList: List<Long>,
    val dateTimeListMap: List<DataTimeZoneEntity>,
    val deviceSn: String,
    val timeZone: String
) {
    /**
     * Returns ten rows: five pack rows, a blank separator at index 5, then four rows for the
     * highest and lowest cell voltage. Appending toString() and "" leaves each label unchanged.
     */
    fun getBaseDetailedDataList(): List<DataTimeRealRootEntity.DataItemEntity> {
        val list: MutableList<DataTimeRealRootEntity.DataItemEntity> = ArrayList()
        list.add(
            DataTimeRealRootEntity.DataItemEntity(
                BaseApplication.getContext().resources.getString(R.string.view_device_bp_pack_voltage)
                    .toString() + "", "—", ""
            )
        )
        list.add(
            DataTimeRealRootEntity.DataItemEntity(
                BaseApplication.getContext().resources.getString(R.string.view_device_bp_pack_current)
                    .toString() + "", "—", ""
            )
        )
        list.add(
            DataTimeRealRootEntity.DataItemEntity(
                BaseApplication.getContext().resources.getString(R.string.view_device_bp_soc)
                    .toString() + "", "—", ""
            )
        )
        list.add(
            DataTimeRealRootEntity.DataItemEntity(
                BaseApplication.getContext().resources.getString(R.string.view_device_bp_soh)
                    .toString() + "", "—", ""
            )
        )
        list.add(
            DataTimeRealRootEntity.DataItemEntity(
                BaseApplication.getContext().resources.getString(R.string.view_device_bp_pack_capacity)
                    .toString() + "", "—", ""
            )
        )
        // Separator row with all three fields empty. Every row sits at a fixed position, so
        // inserting a row before it shifts the index of each later row.
        list.add(DataTimeRealRootEntity.DataItemEntity("", "", ""))
        list.add(
            DataTimeRealRootEntity.DataItemEntity(
                BaseApplication.getContext().resources.getString(R.string.view_device_bp_maximum_cell_voltage_no)
                    .toString() + "", "—", ""
            )
        )
        list.add(
            DataTimeRealRootEntity.DataItemEntity(
                BaseApplication.getContext().resources.getString(R.string.view_device_bp_maximum_cell_voltag)
                    .toString() + "", "—", ""
            )
        )
        list.add(
            DataTimeRealRootEntity.DataItemEntity(
                BaseApplication.getContext().resources.getString(R.string.view_device_bp_minimum_cell_voltage_no)
                    .toString() + "", "—", ""
            )
        )
        list.add(
            DataTimeRealRootEntity.DataItemEntity(
                BaseApplication.getContext().resources.getString(R.string.view_device_bp_minimum_cell_voltage)
                    .toString() + "", "—", ""
            )
        )
        return list
    }

    /**
     * Returns eleven rows: five total rows, a blank separator at index 5, then five rows about
     * parallel number and cell temperatures. Unit suffixes go straight onto the label with no
     * space.
     */
    fun getBpBaseDataList(): List<DataTimeRealRootEntity.DataItemEntity> {
        val list: MutableList<DataTimeRealRootEntity.DataItemEntity> = ArrayList()
        // For example, if the resource text is "Total voltage", the label becomes "Total
        // voltage(V)".
        list.add(
            DataTimeRealRootEntity.DataItemEntity(
                BaseApplication.getContext().resources.getString(R.string.view_device_bp_total_voltage) + "(V)",
                "—", ""
            )
        )
        list.add(
            DataTimeRealRootEntity.DataItemEntity(
                BaseApplication.getContext().resources.getString(R.string.view_device_bp_total_icurrent) + "(A)",
                "—", ""
            )
        )
        list.add(
            DataTimeRealRootEntity.DataItemEntity(
                BaseApplication.getContext().resources.getString(R.string.view_device_bp_total_soc) + "(%)",
                "—", ""
            )
        )
        list.add(
            DataTimeRealRootEntity.DataItemEntity(
                BaseApplication.getContext().resources.getString(R.string.view_device_bp_total_soh) + "(%)",
                "—", ""
            )
        )
        list.add(
            DataTimeRealRootEntity.DataItemEntity(
                BaseApplication.getContext().resources.getString(R.string.view_device_bp_total_capacity) + "(AH)",
                "—", ""
            )
        )
        list.add(DataTimeRealRootEntity.DataItemEntity("", "", ""))
        list.add(
            DataTimeRealRootEntity.DataItemEntity(
                BaseApplication.getContext().resources.getString(R.string.view_device_bp_parallel_number)
                    .toString() + "", "—", ""
            )
        )
        list.add(
            DataTimeRealRootEntity.DataItemEntity(
                BaseApplication.getContext().resources.getString(R.string.view_device_bp_maximum_cell_temperature_no)
                    .toString() + "", "—", ""
            )
        )
        list.add(
            DataTimeRealRootEntity.DataItemEntity(
                BaseApplication.getContext().resources.getString(R.string.view_device_bp_maximum_cell_temperature) + "(℃)",
                "—", ""
            )
        )
        list.add(
            DataTimeRealRootEntity.DataItemEntity(
                BaseApplication.getContext().resources.getString(R.string.view_device_bp_maximum_cell_sigle_temperature_no)
                    .toString() + "", "—", ""
            )
        )
        list.add(
            DataTimeRealRootEntity.DataItemEntity(
                BaseApplication.getContext().resources.getString(R.string.view_device_bp_maximum_cell_temperature_c) + "(℃)",
                "—", ""
            )
        )
        return list
    }

    /**
     * True when dateTimeList is null or has no entries; one timestamp is enough to make it false.
     */
    fun isEmpty(): Boolean {
        if (dateTimeList == null || dateTimeList.size == 0) {
            return true
        }
        return false
    }

    /**
     * Formats each timestamp as "HH:mm" in timeZone. An entry whose formatting throws is skipped
     * silently, so the result can be shorter than dateTimeList, and later positions then stop
     * matching. For example, with three timestamps where the second fails, the result holds two
     * strings, and the third time sits at index 1.
     */
    fun getDateTimeToValueList():List<String>{
        var list=ArrayList<String>()
        if(dateTimeList!=null&&dateTimeList.size>0){
            dateTimeList.forEach{item->
                var millis=item.toLong()
                try {
                    var timeFormat=AppTools.millisToTimeFormat(millis,timeZone, "HH:mm")
                    list.add(timeFormat)
                }catch (e:Exception){

                }
            }
        }
        return list
    }
    /**
     * True when dateTimeListMap is null or empty.
     */
    fun isMapEmpty(): Boolean {
        if (dateTimeListMap == null || dateTimeListMap.size == 0) {
            return true
        }
        return false
    }
    /**
     * Returns a new list holding the same entries, so adding to or removing from the result leaves
     * dateTimeListMap unchanged. A null or empty map gives an empty list.
     */
    fun getTimeZoneDateList():List<DataTimeZoneEntity>{
        var entity=ArrayList<DataTimeZoneEntity>()
        if(dateTimeListMap==null||dateTimeListMap.size==0){
            return entity
        }
        entity.addAll(dateTimeListMap)
        return entity
    }
}
