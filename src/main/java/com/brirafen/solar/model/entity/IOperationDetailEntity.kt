/*
 * Mutable label and value pair for one operation detail; both stay null until assigned.
 */
package com.brirafen.solar.model.entity

class IOperationDetailEntity {
    var itemLabel:String? = null
    var itemValue:String? = null
}
