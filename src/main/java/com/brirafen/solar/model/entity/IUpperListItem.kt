/*
 * Groups a list of IUpperItem label-value entries under a single title.
 */
package com.brirafen.solar.model.entity

data class IUpperListItem(
    var title:String,
    var upperItemList: List<IUpperItem>)
