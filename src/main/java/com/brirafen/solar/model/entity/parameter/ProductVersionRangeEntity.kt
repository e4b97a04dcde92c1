/*
 * Holds two optional inclusive version ranges for one configId, one for the master control version
 * and one for the slave. The public check returns true only when each supplied version lies inside
 * its range. A null version skips its own check. The private helper converts the values with
 * AppTools.textToBigDecimal and compares them.
 */
package com.brirafen.solar.model.entity.parameter

import com.android.module_core.util.AppTools

data class ProductVersionRangeEntity(
    val configId: String,
    val controlVersion2End: Int?,
    val controlVersion2Start: Int?,
    val controlVersionEnd: Int?,
    val controlVersionStart: Int?,
) {

    /**
     * 判断主机与从机的版本号是否都在配置的版本范围内
     */
    fun isNotCommVersion(masterControlVersion: Int?, slaveControlVersion: Int?): Boolean {
        //判断主机的版本号
        if (masterControlVersion != null && isNotCommVersion(
                masterControlVersion,
                controlVersionStart,
                controlVersionEnd
            )
        ) {
            // A master version outside the first range fails at once. A null master version is not
            // checked.
            return false
        }
        //判断从机的版本号
        if (slaveControlVersion == null) {
            // With no slave version, the result rests on the master check alone.
            return true
        }
        // The result is true when the slave version lies inside the second range.
        return !isNotCommVersion(slaveControlVersion, controlVersion2Start, controlVersion2End)
    }

    /**
     * 版本号小于index或大于end时返回true
     */
    private fun isNotCommVersion(
        version: Int?,
        index: Int?,
        end: Int?
    ): Boolean {
        // Both bounds null means no limit. A single null bound leaves that side of the range
        // open.
        if (index == null && end == null) return false
        // The `!!` never throws from the public method, because both call sites pass a value
        // already checked as non-null.
        val commVersion = AppTools.textToBigDecimal(version!!)
        val indexCommVersion = index?.let { AppTools.textToBigDecimal(it) }
        val endCommVersion = end?.let { AppTools.textToBigDecimal(it) }
        // The bounds are inclusive. With start 10 and end 20, version 20 compares as 0 and stays
        // in range, while 25 compares as 1 and counts as outside.
        return (indexCommVersion != null && commVersion.compareTo(indexCommVersion) == -1) ||
                (endCommVersion != null && commVersion.compareTo(endCommVersion) == 1)
    }
}
