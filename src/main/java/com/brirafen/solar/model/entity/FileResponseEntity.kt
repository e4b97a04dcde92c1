/*
 * Holds the URL and id returned for one uploaded file.
 */
package com.brirafen.solar.model.entity

data class FileResponseEntity(val fileUrl: String, val fileId: String)
