/*
 * One role parameter with a name and a sort value.
 */
package com.brirafen.solar.model.entity.parameter

import android.text.TextUtils

data class RoleParamsEntity(val sorted: Int,val name: String){
    /**
     * True when name is null or "".
     */
    val isEmpty get() = TextUtils.isEmpty(name)
}
