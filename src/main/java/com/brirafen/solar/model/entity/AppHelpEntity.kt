/*
 * Plain holder for help contact details; every field, including contactLat and contactLng, is a
 * non-null String, so any numeric value must be parsed by the caller.
 */
package com.brirafen.solar.model.entity

data class AppHelpEntity(val contactAddress: String, val contactAppVersion: String, val contactCompanyName: String
                         , val contactEmail: String, val contactFax: String, val contactLandlineNumber: String
                         , val contactLat: String, val contactLine: String, val contactLng: String, val contactName: String
                         , val contactOtherPhone: String, val contactPhone: String, val contactSystemInfo: String, val contactWebVersion: String,
                         val contactUrl: String, val contactZipCode: String)
