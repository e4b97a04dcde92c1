/*
 * Holds one remote firmware package record and turns part of it into label/value rows for display.
 * getRemotePackageEntityList builds four rows in a fixed order: name, version, creation time and
 * remark. Each label is a string resource read through BaseApplication.context. Each value goes
 * through an AppTools helper. isShowModId decides from the type field whether the mod ID belongs
 * on screen.
 */
package com.brirafen.solar.model.entity

import app.net.base.BaseEnergyEntity
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import java.io.Serializable

data class RemotePackageItemEntity(
    val chipType: String,
    val collectorType: String,
    val collectorTypeList: List<Int>,
    val configName: String,
    val createTime: Long,
    val createUserId: String,
    val createUserName: String,
    val delFlag: Int,
    val deviceModel: Any,
    val deviceOtaConfigId: String,
    val deviceType: Any,
    val firmwareName: String,
    val id: String,
    val modId: String,
    val modifyTime: Long,
    val modifyUserId: String,
    val remark: String,
    val subTypeCode: Any,
    val type: String,
    val typeCode: Any,
    val uploadType: Int,
    val useType: String,
    val version: String
) : BaseEnergyEntity(), Serializable {
    /**
     * Builds a new list on each call, so callers may reorder or extend it freely;
     * BaseApplication.context must already be set or the label lookups fail.
     */
    fun getRemotePackageEntityList(): MutableList<RemoteOptionEntity> {
        var list = mutableListOf<RemoteOptionEntity>()
        list.add(
            RemoteOptionEntity(
                BaseApplication.context.getString(R.string.view_remoteUp_name), AppTools.textNullValue(
                    firmwareName
                )
            )
        )
        list.add(
            RemoteOptionEntity(
                BaseApplication.context.getString(R.string.view_remoteUp_version), AppTools.textNullValue(
                    version
                )
            )
        )
        // The raw createTime number is formatted through AppTools.parseDate rather than shown
        // directly.
        list.add(
            RemoteOptionEntity(
                BaseApplication.context.getString(R.string.view_time_create), AppTools.parseDate(
                    createTime
                )
            )
        )
        list.add(
            RemoteOptionEntity(
                BaseApplication.context.getString(R.string.view_bt_up_version_content),
                AppTools.textNullValue(remark)
            )
        )
        return list
    }

    /**
     * The mod ID is shown only for packages of type "BP".
     * */
    fun isShowModId(): Boolean {
        // Exact, case-sensitive match, so a type of "bp" or " BP" returns false.
        return "BP" == type
    }
}
