/*
 * Holds one terminal user's profile and authority code, carries it between Android components
 * through a Parcel, and formats the phone number and authority for display. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them. The nullable times use writeValue
 * and readValue so that a null survives the round trip. The authority code, "0" or "1", drives the
 * display text, the manager check and the authorize check.
 */
package com.brirafen.solar.model.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.android.module_core.BaseApplication
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R

data class TerminalUserListEntity(
    var id: String?,
    var userId: String?,
    val countryId: String?,
    var realName: String?,
    var headImg: String?,
    var phone: String?,
    var phoneDesensitization: String?,
    var email: String?,
    var orgNames: String?,
    var emailDesensitization: String?,
    var countryName: String?,
    var userAuthority: String?,
    var lastLoginTime: Long?,
    var createTime:Long?,
    var phoneZone: String?,
) : Parcelable {


    /**
     * Reads must stay in the same order and count as writeToParcel, or every later field shifts;
     * the safe cast keeps a null time as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString()
    ) {
    }



    /**
     * Returns true whenever either code is empty or the two differ; only equal non-empty codes
     * show a toast and return false, e.g. "1" against userAuthority "1".
     */
    fun checkCanAuthorizeFlag(authority: String): Boolean {
        if (TextUtils.isEmpty(authority) || TextUtils.isEmpty(this.userAuthority) || !(authority == this.userAuthority)) {
            return true
        }
        ToastUtil.showShort(R.string.view_service_auth_unable)
        return false
    }

    /**
     * True only when both phone and email are empty.
     */
    fun isEmpty(): Boolean {
        return TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)
    }

    /**
     * Example: phoneZone "86", phone "123" gives "+86 123"; the space is added only after a zone.
     */
    fun mobileMessageValue(): String {
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(phoneZone)) {
            builder.append("+")
            builder.append(phoneZone)
        }
        if (!TextUtils.isEmpty(phone)) {
            if (builder.isNotEmpty()) builder.append(" ")
            builder.append(phone)
        }
        return builder.toString()
    }

    /**
     * The same parts are joined with no plus or space, e.g. "86123".
     */
    fun mobileValue(): String {
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(phoneZone)) {
            builder.append(phoneZone)
        }
        if (!TextUtils.isEmpty(phone)) {
            builder.append(phone)
        }
        return builder.toString()
    }

    fun terminalAuthorizeText(): String {
        // userAuthority 与权限映射 ： 0（查看）、1（管理）
        if ("0" == (userAuthority)) {
            return BaseApplication.context.getString(R.string.view_service_auth_look)
        } else if ("1" == (userAuthority)) {
            return BaseApplication.context.getString(R.string.view_service_auth_manage)
        }
        // Any other code, including null, gives an empty string.
        return ""
    }

    fun terminalAuthorizeToManager():Boolean{
        return "1"==(userAuthority)
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(countryId)
        parcel.writeString(realName)
        parcel.writeString(headImg)
        parcel.writeString(phone)
        parcel.writeString(phoneDesensitization)
        parcel.writeString(email)
        parcel.writeString(orgNames)
        parcel.writeString(emailDesensitization)
        parcel.writeString(countryName)
        parcel.writeString(userAuthority)
        // writeValue tags the value's type, so a null time is written and read back as null.
        parcel.writeValue(lastLoginTime)
        parcel.writeValue(createTime)
        parcel.writeString(phoneZone)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<TerminalUserListEntity> {
        override fun createFromParcel(parcel: Parcel): TerminalUserListEntity {
            return TerminalUserListEntity(parcel)
        }

        override fun newArray(size: Int): Array<TerminalUserListEntity?> {
            return arrayOfNulls(size)
        }
    }


}
