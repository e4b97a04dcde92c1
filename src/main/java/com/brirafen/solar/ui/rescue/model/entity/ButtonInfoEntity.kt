/*
 * Groups button entries under an action and a name; isEmpty() returns true only when the first
 * entry's url is non-empty.
 */
package com.brirafen.solar.ui.rescue.model.entity

import android.text.TextUtils

data class ButtonInfoEntity(
     val action: Int,
     val buttonInfo: List<ButtonInfo>,
     val buttonName: String

){

     fun isEmpty()=buttonInfo.size>0&&!TextUtils.isEmpty(buttonInfo[0].url)
}
