/*
 * Describes one file attached to a feedback record: ids, name, type, upload status and URL.
 */
package com.brirafen.solar.model.entity

data class FedBackFileEntity(
    val fedBackId: String,
    val fileId: String,
    val fileName: String,
    val fileType: String,
    val fileUploadStatus: String,
    val fileUrl: String,
    val id: String
)
