/*
 * Holds an integer type code together with a parameter name.
 */
package com.brirafen.solar.model.entity

data class ProtocolExclude(val eType: Int, val paramName: String)
