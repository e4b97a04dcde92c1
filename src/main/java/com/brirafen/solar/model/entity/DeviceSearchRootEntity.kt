/*
 * Search response page whose counts and page numbers all arrive as strings.
 */
package com.brirafen.solar.model.entity

data class DeviceSearchRootEntity(val currentPage: String, val data: Any, val dataList: List<String>, val pageSize: String, val total: String, val totalPage: String)
