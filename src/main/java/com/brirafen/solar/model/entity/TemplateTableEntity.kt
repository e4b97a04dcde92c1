/*
 * Turns a table payload of nullable headers and point rows into non-null lists for display. Each
 * getter builds a fresh list and returns it empty when its source is null or empty. The one-row
 * and two-row content getters keep only the first value of each point row.
 */
package com.brirafen.solar.model.entity

import com.android.module_core.util.AppTools

data class TemplateTableEntity(
    val horizontalHeader: List<String>?,
    val points: List<List<String>>?,
    val structuralType: Int,
    val tableVerticalHeader: List<String>?
) {

    //横坐标
    fun getHorizontalHeaderTitleList(): List<String> {
        val data: MutableList<String> = ArrayList()
        if (horizontalHeader.isNullOrEmpty()) {
            return data
        }
        // A blank leading cell sits above the row-label column, so horizontal header [A, B] gives
        // ["", A, B].
        data.add("")
        horizontalHeader?.let {
            data.addAll(it)
        }
        return data
    }

    //纵坐标
    fun getHorizontalHeaderTitle(position: Int): String? {
        if (tableVerticalHeader.isNullOrEmpty()) return ""
        // Despite the name, this reads the vertical header, and out-of-range positions give ""
        // instead of throwing: with three headers, position 3 returns "".
        if (position < 0 || position >= tableVerticalHeader!!.size) return ""
        return tableVerticalHeader!![position]
    }

    fun isHorizontalHeadTitleNotEmpty(): Boolean {
        return !horizontalHeader.isNullOrEmpty()
    }

    fun getPointList(): List<List<String>> {
        var list = ArrayList<List<String>>()
        if (points.isNullOrEmpty()) return list
        // Null or empty rows are dropped and the others are copied, so [[1,2],[],[3]] gives
        // [[1,2],[3]].
        points?.map {
            val column = ArrayList<String>()
            if (!it.isNullOrEmpty()) {
                column.addAll(it)
                list.add(column)
            }
        }
        return list
    }

    fun isPointNotEmpty(): Boolean {
        return !points.isNullOrEmpty()
    }

    fun isVerticalHeadTitleNotEmpty(): Boolean {
        return !this.tableVerticalHeader.isNullOrEmpty()
    }

    fun getTwoTitleList(): List<String> {
        val data: MutableList<String> = ArrayList()
        if (tableVerticalHeader.isNullOrEmpty()) {
            return data
        }
        // The headers are copied, so changing the result leaves tableVerticalHeader untouched.
        this.tableVerticalHeader?.let {
            data.addAll(it)
        }
        return data
    }

    fun getTwoContentList(): List<String> {
        val data: MutableList<String> = ArrayList()
        if (points.isNullOrEmpty()) {
            return data
        }
        this.points?.map {
            if (!it.isNullOrEmpty()) {
                // Takes each non-empty row's first value through AppTools.textNull, so
                // [[1,2],[],[3]] yields two entries.
                data.add(AppTools.textNull(it[0]))
            }
        }
        return data
    }

    /**
     * 一行风格，返回点位名称表头
     */
    fun getOneTitle(): List<String> {
        val data: MutableList<String> = ArrayList()
        if (tableVerticalHeader.isNullOrEmpty()) {
            return data
        }
        this.tableVerticalHeader?.let {
            data.addAll(it)
        }
        return data
    }

    /**
     * 一行风格，返回点位值表头
     */
    fun getOneContent(): List<String> {
        val data: MutableList<String> = ArrayList()
        if (points.isNullOrEmpty()) {
            return data
        }
        this.points?.map {
            if (!it.isNullOrEmpty()) {
                // Empty rows are skipped here too, so after one, value i no longer sits beside
                // vertical header i.
                data.add(AppTools.textNull(it[0]))
            }
        }
        return data
    }
}
