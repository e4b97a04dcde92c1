/*
 * Holds an installer's company and contact details and is Serializable. It formats them for
 * display as phone strings built from zone and number, plus a title resource chosen by whether an
 * installer code is present.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import app.net.base.BaseEnergyEntity
import com.android.module_core.BaseApplication
import com.brirafen.solar.R
import java.io.Serializable

data class UserInstallEntity(
    val companyName: String,
    val email: String,
    val installerCode: String,
    val phoneZone: String,
    val phone: String
) : BaseEnergyEntity(), Serializable {
    fun checkMobileFlag(): Boolean = !TextUtils.isEmpty(phone)

    fun isInstallCodeEmpty(): Boolean = TextUtils.isEmpty(installerCode)

    /**
     * Joins zone and number with no separator, so zone 86 and phone 1380000 give 861380000.
     */
    fun mobile(): String {
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(phoneZone)) {
            builder.append(phoneZone)
        }
        if (!TextUtils.isEmpty(phone)) {
            builder.append(phone)
        }
        return builder.toString()
    }

    fun mobileValue(): String {
        // Both parts empty gives an empty string. Otherwise zone 86 and phone 1380000 give +86
        // 1380000, with the space added only when both exist.
        if (TextUtils.isEmpty(phoneZone) && TextUtils.isEmpty(phone)) return ""
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(phoneZone)) {
            builder.append("+").append(phoneZone)
        }
        if (!TextUtils.isEmpty(phone)) {
            if (!TextUtils.isEmpty(phoneZone)) {
                builder.append(" ")
            }
            builder.append(phone)
        }
        return builder.toString()
    }

    fun title(): String {
        return if (TextUtils.isEmpty(installerCode)) {
            BaseApplication.context.getString(R.string.view_mine_scan_title)
        } else {
            BaseApplication.context.getString(R.string.view_mine_installer_title)
        }
    }
}
