/*
 * Holds a sales user record and plugs it into the auto-choose interface, with id as the selected
 * value and a label built from name or phone fields.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import com.android.module_core.util.AppTools
import com.brirafen.solar.custom.auto.api.IAutoEntity

data class SaleUserEntity(
    val cityId: Any,
    val cityName: Any,
    val comEmail: Any,
    val countryId: String,
    val countryName: String,
    val createTime: Long,
    val email: Any,
    val enable: Any,
    val enableFlag: Boolean,
    val extensionNo: Any,
    val handleCountryName: Any,
    val handleCountryNameEn: Any,
    val headImg: Any,
    val id: String,
    val jobs: Any,
    val lang: String,
    val lastLoginIp: String,
    val lastLoginTime: Long,
    val modifyTime: Long,
    val nickName: Any,
    val orgCode: String,
    val orgIds: String,
    val orgNames: String,
    val parentOrgIds: Any,
    val parentOrgName: Any,
    val phone: String,
    val phoneZone: String,
    val provinceId: Any,
    val provinceName: Any,
    val realName: String,
    val remark: Any,
    val roleIds: String,
    val roleLable: String,
    val roleNames: String,
    val saleParentId: Any,
    val userCode: String,
    val userName: String,
    val userType: String
) : IAutoEntity {

    fun chooseItemKey() = AppTools.textNull(id)

    /**
     * Picks the first non-empty of realName, phoneZone-phone and phone alone, else "". For
     * example, an empty realName with phoneZone 86 and phone 1380 gives "86-1380".
     */
    fun chooseItemValue(): String {
        return if (!TextUtils.isEmpty(realName)) {
            realName
        } else if (!TextUtils.isEmpty(phoneZone) && !TextUtils.isEmpty(phone)) {
            "$phoneZone-$phone"
        } else if (!TextUtils.isEmpty(phone)) {
            // Reached only when phoneZone is empty, because the branch above handles a zone and
            // phone that are both present.
            phone
        } else {
            ""
        }
    }

    /**
     * The interface overrides delegate to the helpers, so the label and key rules live in one
     * place.
     */
    override fun getChooseText(): String {
        return chooseItemValue()
    }

    override fun getChooseValue(): String {
        return chooseItemKey()
    }
}
