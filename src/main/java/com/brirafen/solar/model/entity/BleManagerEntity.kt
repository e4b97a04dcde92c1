/*
 * Holds one update file's metadata together with a download state for its button, and turns that
 * data into a BleManagerDownEntity record, button text and label/value rows for display.
 * buildBleManagerDownEntity copies fields across, using AppTools.textNull on each string and
 * recording the current time as the download time. state drives the button methods: 0 means
 * download, 1 shows the progress percentage and 2 means install. Localized text comes from
 * BaseApplication.context, so these methods need that context to be set.
 */
package com.brirafen.solar.model.entity

import entity.BleManagerDownEntity
import com.alibaba.fastjson.JSON
import com.android.module_core.BaseApplication
import com.android.module_core.common.MyPreference
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import java.io.Serializable

/**
 * downFilePath has no default, so every constructor call must pass it; state defaults to 0, the
 * downloadable state.
 */
class BleManagerEntity(//文件ID
    var bleFileId: Long?=null, var versionName: String?=null, var fileId: String?=null,
    var updateType: String?=null, var updateVersion: String?=null, var createTime: Long?=null,
    var remark: String?=null, var downTime: Long?=null,
    var readFlag: String?=null, var downPackageJson: String?=null, var createUserId: String?=null,
    var createUserName: String?=null, var delFlag: String?=null, var fileUrl: String?=null,
    var id: String?=null, var modifyTime: Long?=null, var modifyUserId: String?=null
    , var newFlag: String?=null, var progressInt: Int?=null, var state: Int?=0, var downFilePath: String?
    , var packageCombinatRealtionInfoVOS: List<BlePackageEntity>?=null
) :
    Serializable {

     /**
      * Returns the package list as JSON, or an empty string when the list is null or has no items.
      */
     private fun downPackageJsonToText():String{
        this.packageCombinatRealtionInfoVOS?.let {

            if(it.size>0){
                return JSON.toJSONString(this.packageCombinatRealtionInfoVOS)
            }

        }
        return ""
    }
    //构建下载记录
    fun buildBleManagerDownEntity(downFilePath: String?
    ): BleManagerDownEntity {
        val downEntity = BleManagerDownEntity()
        downEntity.versionName = AppTools.textNull(this.versionName)
        downEntity.fileId = AppTools.textNull(this.fileId)
        downEntity.updateType = AppTools.textNull(this.updateType)
        downEntity.updateVersion = AppTools.textNull(this.updateVersion)
        downEntity.remark = AppTools.textNull(this.remark)
        downEntity.createUserId = AppTools.textNull(this.createUserId)
        // Missing timestamps are stored as 0 because the record's fields take non-null values.
        downEntity.createTime = this.createTime?:0
        downEntity.modifyTime = this.modifyTime?:0
        // downTime is set to the moment the record is built; this entity's own downTime field is
        // not copied.
        downEntity.downTime = System.currentTimeMillis()
        downEntity.downPackageJson = downPackageJsonToText()
        downEntity.id = AppTools.textNull(this.id)
        downEntity.createUserName = AppTools.textNull(this.createUserName)
        downEntity.newFlag = AppTools.textNull(this.newFlag)
        downEntity.delFlag = AppTools.textNull(this.delFlag)
        // The record is stamped with the UID from MyPreference, which links it to the current
        // user.
        downEntity.uid = MyPreference.getInstance().getUID()
        downEntity.fileUrl = AppTools.textNull(this.fileUrl)
        downEntity.downFilePath = AppTools.textNull(downFilePath)
        return downEntity
    }

    //是否能下载，
    //0 下载，1 下载中，2 安装
    fun checkCanDownButton(): Boolean = this.state != null && this.state == 0
    //是否能安装
    fun checkDownButtonInstall(): Boolean = this.state != null && 2 == this.state
    //当前下载状态
    fun downButtonText(): String {
        // A null state counts as 0 here, so it gets the download text.
        if (this.state?:0 == 0) {
            return BaseApplication.context.getString(R.string.view_bt_up_download_title)
        } else if (1 == this.state) {
            // While downloading, progressInt is shown as a percentage; for example, a progressInt
            // of 45 gives "45%".
            return "${this.progressInt.toString()}%"
        } else if (2 == this.state) {
            return BaseApplication.context.getString(R.string.view_bt_up_install_title)
        } else {
            // Any state other than 0, 1 or 2 also falls back to the download text.
            return BaseApplication.context.getString(R.string.view_bt_up_download_title)
        }
    }

    //获取文件信息
    fun getBlePackageEntityList(): List<BleOptionEntity> {
        val arrayList = arrayListOf<BleOptionEntity>()

        // Adds five rows in a fixed order: name, type, version number, time and content.
        BaseApplication.context.apply{

            arrayList.add(BleOptionEntity(this.getString(R.string.view_bt_up_push_name), versionName))
            arrayList.add(BleOptionEntity(this.getString(R.string.view_bt_up_push_type), updateType))
            arrayList.add(BleOptionEntity(this.getString(R.string.view_bt_up_push_number), updateVersion))
            // The row under the create-time label shows modifyTime formatted by
            // AppTools.parseDate, with null treated as 0.
            arrayList.add(BleOptionEntity(this.getString(R.string.view_time_create), AppTools.parseDate(modifyTime?:0)))
            arrayList.add(BleOptionEntity(this.getString(R.string.view_bt_up_version_content), remark))
        }
        return arrayList

    }


}
