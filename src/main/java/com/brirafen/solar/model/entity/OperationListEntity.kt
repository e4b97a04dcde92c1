/*
 * Holds one serializable service-operation record and turns it into ordered label/value rows for
 * display, choosing between two row layouts by comparing an operation type with
 * OperationListActivity.complaintType. getOption builds the rows, getTimeValue returns the
 * matching time text, and getDesc returns the fault description. Each call to getOption builds a
 * new list, so nothing is cached or shared between calls. Labels come from string resources
 * through BaseApplication.context, and every value goes through AppTools.textNullValue before it
 * is shown.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.ui.rescue.activity.OperationListActivity
import java.io.Serializable

/**
 * Carries the fields for both layouts in one type. Complaint rows read submitName, submitDateTime,
 * damagePcb, newNo and notes, while the other layout reads dateTime, repairNo, customer fields,
 * city and remark. Fields that neither layout reads are kept only as data.
 */
data class OperationListEntity(
    val chargeAmount: String,
    val cityId: String,
    val city: String,
    val countryId: String,
    val countryName: String,
    val createTime: Long,
    val createUserId: String,
    val customerName: String,
    val customerPhone: String,
    val damagedComponent: String,

    val dateTime: String,

    val faultBoard: String,
    val componentOrTypeNo: String,
    val damagePcb: String,
    val delFlag: Int,
    val deviceModel: String,
    val deviceSn: String,
    val faultDesc: String,
    val newNo: String,
    val notes: String,
    val submitDateTime: Long,
    val submitName: String,
    val id: String,
    val modifyTime: Long,
    val modifyUserId: String,
    val mosIgbtModel: String,
    val warrantyPeriod: String,
    val withoutWarranty: String,
    val productModel: String,
    val remark: String,
    val repairEngineer: String,

    val repairNo: String,

    val solution: String,
    val type: String,
    val typeShowName: String
) : Serializable {


    /**
     * Returns a new mutable list whose order is the display order. The complaint branch adds 10
     * rows and the other branch adds 18, so the caller may change the list without affecting later
     * calls.
     */
    fun getOption(operationType: Int): MutableList<IOperationDetailEntity> {

        // The list starts empty and is only filled by the branch that matches operationType; there
        // is no path that returns it empty.
        val entityList = mutableListOf<IOperationDetailEntity>()

        // Any operationType other than complaintType, including unknown values, falls through to
        // the repair-style layout.
        if (OperationListActivity.complaintType == operationType) {
            // One variable is reassigned for each row, and every new object is added before the
            // next assignment, so no row is lost or added twice.
            var l: IOperationDetailEntity = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_service_compain_0)
                itemValue = AppTools.textNullValue(submitName)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_service_compain_1)
                // submitDateTime is a Long that parseConciseDate formats with the given pattern;
                // the complaint layout shows this as its time instead of the dateTime string.
                itemValue =
                    AppTools.textNullValue(AppTools.parseConciseDate(submitDateTime, "yyyy-MM-dd HH:mm:ss"))
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_device_sn_label)
                itemValue = AppTools.textNullValue(deviceSn)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_service_maintenance_5)
                itemValue = AppTools.textNullValue(deviceModel)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                // The complaint layout shows the country alone, while the other layout joins the
                // country and city.
                itemLabel = BaseApplication.context.getString(R.string.view_mine_parsonal_edit_nation)
                itemValue = AppTools.textNullValue(countryName)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_service_maintenance_9)
                itemValue = AppTools.textNullValue(faultDesc)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_service_maintenance_10)
                itemValue = AppTools.textNullValue(damagePcb)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_service_compain_7)
                itemValue = AppTools.textNullValue(componentOrTypeNo)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_service_compain_8)
                itemValue = AppTools.textNullValue(newNo)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_mine_feedback_note)
                itemValue = AppTools.textNullValue(notes)
            }
            entityList.add(l)

        } else {
            // The first row here is typeShowName, the readable form of type, followed by the
            // dateTime string as stored.
            var l: IOperationDetailEntity = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_dev_search_type)
                itemValue = AppTools.textNullValue(typeShowName)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_mine_user_time)
                itemValue = AppTools.textNullValue(dateTime)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_service_maintenance_2)
                itemValue = AppTools.textNullValue(repairNo)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_service_maintenance_3)
                itemValue = AppTools.textNullValue(customerName)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_service_maintenance_4)
                itemValue = AppTools.textNullValue(customerPhone)
            }
            entityList.add(l)
            // Builds the area value from countryName and city, skipping whichever one is empty.
            var area = java.lang.StringBuilder()
            if (!TextUtils.isEmpty(countryName)) {
                area.append(countryName)
            }
            if (!TextUtils.isEmpty(city)) {
                // The slash is added only when a country was already appended. For example,
                // country "A" with city "B" gives "A/B", city "B" alone gives "B", and both empty
                // give an empty string.
                if (!TextUtils.isEmpty(area.toString())) {
                    area.append("/")
                }
                area.append(city)
            }
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_plant_info_area)
                // When both parts are empty, the empty area string is still added as a row, with
                // textNullValue deciding what text is shown.
                itemValue = AppTools.textNullValue(area.toString())
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                // This uses the same label resource as the complaint layout's model row, but fills
                // it from productModel instead of deviceModel.
                itemLabel = BaseApplication.context.getString(R.string.view_service_maintenance_5)
                itemValue = AppTools.textNullValue(productModel)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_plant_create_device_sn)
                itemValue = AppTools.textNullValue(deviceSn)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_service_maintenance_9)
                itemValue = AppTools.textNullValue(faultDesc)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_service_maintenance_16)
                itemValue = AppTools.textNullValue(faultBoard)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_service_maintenance_11)
                itemValue = AppTools.textNullValue(damagedComponent)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_service_maintenance_12)
                itemValue = AppTools.textNullValue(solution)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_service_maintenance_15)
                itemValue = AppTools.textNullValue(repairEngineer)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                // This label is a fixed literal rather than a resource, so it reads the same in
                // every language.
                itemLabel = "MOS/IGBT"
                itemValue = AppTools.textNullValue(mosIgbtModel)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_service_maintenance_17)
                itemValue = AppTools.textNullValue(warrantyPeriod)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_service_maintenance_18)
                itemValue = AppTools.textNullValue(withoutWarranty)
            }
            entityList.add(l)
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_service_maintenance_14)
                itemValue = AppTools.textNullValue(chargeAmount)
            }
            entityList.add(l)
            // The last row uses the same note label as the complaint layout, but fills it from
            // remark instead of notes.
            l = IOperationDetailEntity().apply {
                itemLabel = BaseApplication.context.getString(R.string.view_mine_feedback_note)
                itemValue = AppTools.textNullValue(remark)
            }
            entityList.add(l)
        }
        return entityList
    }

    /**
     * Returns the same time text that getOption shows for the given type. Complaint records format
     * submitDateTime, and all other types return dateTime unchanged, so list screens and detail
     * rows agree.
     */
    fun getTimeValue(operationType: Int): String {

        // This check must match the one in getOption; if they differ, the time shown in a list
        // item would not match the detail rows.
        if (OperationListActivity.complaintType == operationType) {
            return AppTools.textNullValue(AppTools.parseConciseDate(submitDateTime, "yyyy-MM-dd HH:mm:ss"))
        } else {
            return AppTools.textNullValue(dateTime)
        }
    }

    /**
     * Returns faultDesc through the same textNullValue wrapper as the rows, so the description
     * matches in both places. The result is the same for every operation type.
     */
    fun getDesc() :String{
        return AppTools.textNullValue(faultDesc)
    }
}
