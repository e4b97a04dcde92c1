/*
 * Holds the name, type, upload status, URL and ids of one feedback attachment.
 */
package com.brirafen.solar.model.entity

data class FedBackFilesEntity(val fedBackId: String, val fileName: String,
                              val fileType: String, val fileUploadStatus: Int,
                              val fileUrl: String, val id: String)
