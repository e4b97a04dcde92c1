/*
 * Label and value pair with a text color, defaulting to the ARGB int parsed from #333333.
 */
package com.brirafen.solar.model.entity

import android.graphics.Color

data class IUpperItem(
    var label:String,
    var value: String = "",
    var textColor: Int = Color.parseColor("#333333"))
