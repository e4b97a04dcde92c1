/*
 * Label and value pair whose value defaults to an empty string when omitted.
 */
package com.brirafen.solar.model.entity

data class IRemoteUpperItem(var label:String, var value: String = "")
