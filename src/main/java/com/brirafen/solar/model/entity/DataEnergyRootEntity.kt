/*
 * Holds one snapshot of energy figures for a device, identified by deviceSn and dataTime, with
 * every value stored as a String that callers must parse before any arithmetic.
 */
package com.brirafen.solar.model.entity

/**
 * As a data class, its equals and hashCode use all twenty-six properties, so records differ if any
 * single figure differs.
 */
data class DataEnergyRootEntity(

    val dataTime: String,
    val deviceSn: String,
    val ebatCharMonth: String,
    val ebatCharToday: String,
    val ebatCharYear: String,
    val ebatDisCharMonth: String,
    val ebatDisCharToday: String,
    val ebatDisCharYear: String,
    val egridFeedMonth: String,
    val egridFeedToday: String,
    val egridFeedYear: String,
    val einvMonth: String,
    val einvToday: String,
    val einvYear: String,
    val eloadMonth: String,
    val eloadToday: String,
    val eloadYear: String,
    val emonth: String,
    val epvMonth: String,
    val epvToday: String,
    val epvYear: String,
    val ebatCharTotal: String,
    val eBatDischarTotal: String,
    val etoday: String,
    val eyear: String,
    val todayHour: String,
)
