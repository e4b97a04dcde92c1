/*
 * Mutable drawer item holding a title, key, type and string value list. Its color starts from a
 * fixed hex default.
 */
package com.brirafen.solar.model.entity

import android.graphics.Color

class DrawerItemEntity {
        var title: String? = null
        var key: String? = null
        /**
         * The reference is fixed, but the list's contents can still be changed.
         */
        val value: MutableList<String> = ArrayList()
        var drawerType: String? = null
        var color: Int
    init {
        val defaultColor = "#FF8850"
        color = Color.parseColor(defaultColor)
    }
}
