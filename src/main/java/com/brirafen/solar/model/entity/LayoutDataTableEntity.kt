/*
 * Turns a table layout description, whose nested maps are Gson LinkedTreeMap values, into rows of
 * cell strings for display. The header lists come from langKeyMapToList applied to the two header
 * fields. The toPointList overloads combine those headers with the points rows, either as a titled
 * grid with a corner cell and row labels or as bare rows. Rows are hidden through
 * canChildrenParamNamesPosition, which matches a caller's value map against the "children" branch
 * of noShowAlgorithm. cancelTable matches that map against the other branches to decide whether
 * the whole table is suppressed.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import app.net.base.BaseEnergyEntity
import app.parameter.DevicePackageCache
import com.google.gson.internal.LinkedTreeMap
import com.android.module_core.util.AppTools

/**
 * Each entry of points is one table row, and row index i lines up with the i-th vertical header
 * label and with position i as checked through attribute. noShowAlgorithm is read as nested
 * LinkedTreeMap values whose leaves are lists of values to match.
 */
data class LayoutDataTableEntity(
    val horizontalHeader: Any?,
    val attribute: AttributeEntity?,
    val noShowAlgorithm: Map<String, Any>?,
    val id: String?,
    val idxNum: String?,
    val name: String?,
    val nameDe: String?,
    val nameEn: String?,
    val operation: Int?,
    val points: List<List<String>>?,
    val showAlgorithm: ShowAlgorithmEntity?,
    val structuralType: Int?,
    val tableVerticalHeader: Any?,
    val templateId: String?
) : BaseEnergyEntity() {
    /**
     * Returns true when the row at position should be hidden. That needs attribute to accept the
     * position, and the row's attribute param name must appear under the "children" entry of
     * noShowAlgorithm. One of that entry's listed values must also match the current value in
     * valueMap.
     */
    private fun canChildrenParamNamesPosition(valueMap: Map<String, String>, position: Int): Boolean {
        if (attribute == null) {
            return false
        }
        val checkAttributePosition = attribute.checkAttributePosition(position)
        if (!checkAttributePosition) {
            return false;
        }
        if (noShowAlgorithm == null) {
            return false;
        }
        // Name of the parameter bound to this row, matched against the converted keys inside the
        // "children" map.
        val attributeParamName: String = attribute.getAttributeParamName(position)
        for ((key, value) in noShowAlgorithm) {
            val keySpell: String = AppTools.converterToSpell(key)
            // Only the "children" branch drives row hiding; cancelTable handles every other
            // branch.
            if (TextUtils.equals("children", keySpell)) {
                if (value is LinkedTreeMap<*, *>) {
                    for ((key1, value1) in value) {
                        if (key1 is String) {
                            val key1Spell: String = AppTools.converterToSpell(key1)
                            if (attributeParamName == key1Spell) {
                                if (value1 is LinkedTreeMap<*, *>) {
                                    for ((key2, value2) in value1) {
                                        if (key2 is String) {
                                            val key2Spell: String = AppTools.converterToSpell(key2)
                                            // A key missing from valueMap becomes "", so it can
                                            // only match an empty listed value under the rule
                                            // below.
                                            val key2Value = valueMap.get(key2Spell) ?: ""

                                            if (value2 is LinkedTreeMap<*, *>) {
                                                if (value2.containsKey("value")) {
                                                    val param = value2.get("value")
                                                    if (param is List<*>) {
                                                        for (row in param) { // 遍历
                                                            if (null == row) {
                                                                continue
                                                            }
                                                            val rowValue: String = AppTools.objToString(row)
                                                            // If either side is empty, the strings must be
                                                            // exactly equal: "" matches "", but "" does not
                                                            // match "0".
                                                            if (TextUtils.isEmpty(rowValue) || TextUtils.isEmpty(key2Value)) {
                                                                if (rowValue == key2Value) {
                                                                    return true
                                                                }
                                                            } else {
                                                                // BigDecimal compareTo ignores scale, so a live
                                                                // value "1" matches a listed "1.00".
                                                                if (0 == AppTools.textToBigDecimal(key2Value).compareTo(AppTools.textToBigDecimal(rowValue))) {
                                                                    return true
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        // No listed value matched, so the row stays visible.
        return false;
    }

    /**
     * With no showAlgorithm the table is treated as not shown.
     */
    fun canShowFlag(): Boolean {
        return if (showAlgorithm == null) {
            false
        } else {
            showAlgorithm.canShowFlag()
        }
    }


    /**
     * True when the horizontal header yields no labels, whatever the point rows hold.
     */
    fun isHeadTitleEmpty(): Boolean {
        val keyList = langKeyMapToList(horizontalHeader)
        return keyList.isEmpty()
    }

    /**
     * When isTitle is true, an empty corner cell is put first so that the headers sit above the
     * data columns next to the row-label column. Headers ["A","B"] give ["", "A", "B"], and no
     * headers give an empty list with no corner cell.
     */
    fun toHorizontalHeaderList(isTitle: Boolean = true): MutableList<String> {
        val tableRow: MutableList<String> = mutableListOf()
        val tableColumn: List<String> = langKeyMapToList(horizontalHeader)

        if (tableColumn.isEmpty()) {
            return tableRow
        }
        if (isTitle) {
            tableRow.add("")
        }
        tableRow.addAll(tableColumn)
        return tableRow
    }

    /**
     * Returns the converted vertical labels, or a new empty list when there are none.
     */
    fun toVerticalHeaderList(): List<String> {
        val tableRow: MutableList<String> = mutableListOf()
        val tableColumn: List<String> = langKeyMapToList(tableVerticalHeader)

        if (tableColumn.isEmpty()) {
            return tableRow
        }
        return tableColumn
    }


    /**
     * toPointList() with no arguments resolves to the zero-parameter overload, not back to this
     * one, so a true isTitle yields the titled grid. A false isTitle gives a plain copy of the
     * non-empty point rows, with no headers and no hiding.
     */
    fun toPointList(isTitle: Boolean = true): MutableList<MutableList<String>> {
        if (isTitle) {
            return toPointList()
        }
        val pointList: MutableList<MutableList<String>> = mutableListOf()
        if (null != points && points.isNotEmpty()) {
            val pointsSize = points.size

            for (i in 0 until pointsSize) {
                val rowPoints = points.get(i)
                if (rowPoints.isNullOrEmpty()) {
                    continue
                }

                val rowPointList: MutableList<String> = mutableListOf()

                rowPointList.addAll(rowPoints)
                // Each output row is a new list, so callers can change the result without touching
                // points.
                pointList.addAll(listOf(rowPointList))

            }
        }
        return pointList
    }


    /**
     * Same as the overload above, but each row is first tested for hiding. The call with only
     * valueMap resolves to the single-parameter titled overload.
     */
    fun toPointList(valueMap: Map<String, String>, isTitle: Boolean = true): MutableList<MutableList<String>> {
        if (isTitle) {
            return toPointList(valueMap)
        }
        val pointList: MutableList<MutableList<String>> = mutableListOf()
        if (null != points && points.isNotEmpty()) {
            val pointsSize = points.size

            for (i in 0 until pointsSize) {

                // The hide test uses the original index i, so attribute positions stay aligned
                // even after earlier rows are dropped.
                if (canChildrenParamNamesPosition(valueMap, i)) {
                    continue
                }

                val rowPoints = points.get(i)
                if (rowPoints.isNullOrEmpty()) {
                    continue
                }

                val rowPointList: MutableList<String> = mutableListOf()

                rowPointList.addAll(rowPoints)
                pointList.addAll(listOf(rowPointList))

            }

        }
        return pointList
    }

    /**
     * Builds a titled grid: the horizontal header row with its corner cell comes first, then each
     * point row prefixed with its vertical label. With headers ["A","B"], labels ["r1"] and points
     * [["1","2"]], the result is [["","A","B"],["r1","1","2"]].
     */
    fun toPointList(): MutableList<MutableList<String>> {
        val pointList: MutableList<MutableList<String>> = mutableListOf()

        val rowsPoints = points
        if (null == rowsPoints || rowsPoints.isEmpty()) {
            return pointList
        }

        val tableRow = toHorizontalHeaderList()

        if (tableRow.size > 0) {
            val rPointList: MutableList<String> = mutableListOf()
            rPointList.addAll(tableRow)
            pointList.addAll(listOf(rPointList))
        }

        val verticalHeaderList = toVerticalHeaderList()
        var verticalCount = 0
        // Without vertical labels no data row is emitted at all, and the result holds only the
        // header row, if there is one.
        if (verticalHeaderList.size > 0) {
            verticalCount = rowsPoints.size
            for (i in 0 until verticalCount) {

                var rowPoints = rowsPoints.get(i)
                if (rowPoints.isNullOrEmpty()) {
                    continue
                }

                val rowPointList: MutableList<String> = mutableListOf()

                // verticalHeaderList needs an entry for every point row index, because the label
                // is taken by the same index i.
                rowPointList.add(verticalHeaderList[i])
                rowPointList.addAll(rowPoints)

                // For structuralType 2 with DevicePackageCache disabled, a row is dropped when one
                // of its own cells, the label excluded, is the literal "plantName". In all other
                // cases the row is kept.
                if (null != structuralType && 2 == structuralType) {
                    if (!DevicePackageCache.isEnabled()) {
                        if (!rowPoints.contains("plantName")) {
                            pointList.addAll(listOf(rowPointList))
                        }
                    } else {
                        pointList.addAll(listOf(rowPointList))
                    }


                } else {
                    pointList.addAll(listOf(rowPointList))
                }

            }

        }
        return pointList
    }

    /**
     * Titled grid as in toPointList(), with rows hidden by canChildrenParamNamesPosition. A hidden
     * row still uses up its index, so the following rows keep their own vertical labels.
     */
    fun toPointList(valueMap: Map<String, String>): MutableList<MutableList<String>> {
        val pointList: MutableList<MutableList<String>> = mutableListOf()

        val rowsPoints = points
        if (null == rowsPoints || rowsPoints.isEmpty()) {
            return pointList
        }

        val tableRow = toHorizontalHeaderList()

        if (tableRow.size > 0) {
            val rPointList: MutableList<String> = mutableListOf()
            rPointList.addAll(tableRow)
            pointList.addAll(listOf(rPointList))
        }

        val verticalHeaderList = toVerticalHeaderList()
        var verticalCount = 0
        if (verticalHeaderList.size > 0) {
            verticalCount = rowsPoints.size
            for (i in 0 until verticalCount) {
                if (canChildrenParamNamesPosition(valueMap, i)) {
                    continue
                }
                var rowPoints = rowsPoints.get(i)
                if (rowPoints.isNullOrEmpty()) {
                    continue
                }

                val rowPointList: MutableList<String> = mutableListOf()

                rowPointList.add(verticalHeaderList[i])
                rowPointList.addAll(rowPoints)

                if (null != structuralType && 2 == structuralType) {
                    if (!DevicePackageCache.isEnabled()) {
                        if (!rowPoints.contains("plantName")) {
                            pointList.addAll(listOf(rowPointList))
                        }
                    } else {
                        pointList.addAll(listOf(rowPointList))
                    }


                } else {
                    pointList.addAll(listOf(rowPointList))
                }

            }

        }
        return pointList
    }

    /**
     * Returns true when any non-"children" entry of noShowAlgorithm lists a value equal to the
     * current value in valueMap under the same key. This suppresses the whole table, not just one
     * row.
     */
    fun cancelTable(valueMap: Map<String, String>): Boolean {

        if (null == noShowAlgorithm) {
            return false;
        }

        // Any exception thrown during the scan ends it and leads to false, so the table is then
        // not cancelled.
        try {
            for ((key, value) in noShowAlgorithm) {
                val keySpell = AppTools.converterToSpell(key)
                if ("children" == keySpell) {
                    // The "children" entry holds per-row rules, which
                    // canChildrenParamNamesPosition applies instead.
                    continue;
                }

                val keyValue = valueMap.get(keySpell) ?: ""

                if (value is LinkedTreeMap<*, *>) {
                    // The inner map's keys are not looked at, and every value in it that is an
                    // ArrayList is scanned as a list of values to match.
                    for (value1 in value.values) {

                        if (value1 is ArrayList<*>) {
                            for (row in value1) { // 遍历
                                if (null == row) {
                                    continue
                                }
                                var rowValue: String = AppTools.objToString(row);
                                // The same rule as for row hiding applies: exact match when either
                                // side is empty, numeric equality ignoring scale otherwise.
                                if (TextUtils.isEmpty(rowValue) || TextUtils.isEmpty(keyValue)) {
                                    if (rowValue == keyValue) {
                                        return true;
                                    }
                                } else {
                                    if (0 == AppTools.textToBigDecimal(keyValue).compareTo(AppTools.textToBigDecimal(rowValue))) {
                                        return true;
                                    }
                                }

                            }
                        }

                    }
                }

            }
        } catch (e: Exception) {
        }

        // Also reached when noShowAlgorithm has only a "children" entry or none of its lists
        // match.
        return false;
    }

}
