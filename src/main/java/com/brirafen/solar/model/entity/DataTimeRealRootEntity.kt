package com.brirafen.solar.model.entity

/**
 * Holder of the real-time data rows.
 */
class DataTimeRealRootEntity {

    /**
     * One row: label, value ("—" while unknown) and unit; all three empty make a separator row.
     */
    data class DataItemEntity(val label: String, val value: String, val unit: String)
}
