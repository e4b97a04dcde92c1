/*
 * Describes one downloadable package and decides whether it must be fetched again, by comparing
 * its expected local file name with a map of local files keyed by file name. buildFileName builds
 * that name as type_productType_id_version plus the URL suffix. checkUpdate and checkDataUpdate
 * look that name up in the map, and then delete other local files whose leading name fields mark
 * them as older copies of the same kind. checkFaultUpdate does the same for report files in a
 * cache folder, matching on the id field.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import com.android.module_core.util.AppTools
import java.io.File

data class ProductPackageEntity(
    val fileUrl: String,
    val id: String,
    val packageName: String,
    val packageVersion: String,
    val productType: String,
    val type: String,
    val update: Boolean
) {

    /**
     * 检测产品包是否需要更新，并删除同类的旧包
     * 本地文件名格式：type_productType_id_version.后缀
     */
    fun checkUpdate(locPackageFileMap: Map<String, File>): Boolean {
        // With no URL there is nothing to download, so the method returns false before any local
        // file is deleted.
        if (TextUtils.isEmpty(fileUrl)) {
            return false
        }
        val fileName = buildFileName()
        // An update is needed when the expected name is missing from the map. An empty map always
        // gives true.
        var upDateData = locPackageFileMap.isEmpty() || !locPackageFileMap.containsKey(fileName)
        //对比升级
        if (TextUtils.isEmpty(type) && TextUtils.isEmpty(productType)) {//标准
            // For a standard package, both fields are empty, so its own name starts with -1_-1.
            // Every other local file starting with -1_-1 is an older standard package and is
            // deleted.
            locPackageFileMap.forEach {
                if (fileName != it.key) {
                    val tmpList = it.key.split("_")
                    if ("-1" == tmpList[0] && "-1" == tmpList[1]) {
                        it.value.delete()
                    }
                }
            }
        } else if ("1" == type) {//特殊
            locPackageFileMap.forEach {
                if (fileName != it.key) {
                    val tmpList = it.key.split("_")
                    if ("1" == tmpList[0] && "-1" == tmpList[1]) {
                        it.value.delete()
                    }
                }
            }
        } else if ("2" == type) {//系列产品
            locPackageFileMap.forEach {
                if (fileName != it.key) {
                    val tmpList = it.key.split("_")
                    if (tmpList[0] == type && tmpList[1] == productType) {
                        it.value.delete()
                    }
                }
            }
        } else if ("3" == type) {//产品升级包
            locPackageFileMap.forEach {
                if (fileName != it.key) {
                    val tmpList = it.key.split("_")
                    if (tmpList[0] == type && tmpList[1] == productType) {
                        it.value.delete()
                    }
                }
            }
        }
        // Cleanup runs whatever this result is, so stale copies are removed even when the current
        // file already exists.
        return upDateData
    }

    /**
     * 检测app重点异常是否需要更新
     */
    fun checkFaultUpdate(zipCacheFilePath: File): Boolean {
        if (!zipCacheFilePath.exists()) {
            return false
        }
        val reportFiles = zipCacheFilePath.listFiles()
        if (reportFiles.isEmpty()) {
            return true
        }

        // The third name field is compared with id. On the first match the method returns false,
        // but any non-matching files visited before it have already been deleted. If nothing
        // matches, every file is deleted and the method returns true.
        reportFiles.forEach {
            val fileName = it.name
            if (fileName.split("_")[2] == id) {
                return false
            } else {
                it.delete()
            }
        }
        return true
    }

    /**
     * 检测数据包是否需要更新
     */
    fun checkDataUpdate(locPackageFileMap: Map<String, File>): Boolean {
        if (TextUtils.isEmpty(fileUrl)) {
            return false
        }
        val fileName = buildFileName()
        val upDateData = locPackageFileMap.isEmpty() || !locPackageFileMap.containsKey(fileName)
        //对比升级
        if ("2" == type) {//系列产品
            locPackageFileMap.forEach {
                if (fileName != it.key) {
                    val tmpList = it.key.split("_")
                    if (tmpList[0] == type) {
                        it.value.delete()
                    }
                }
            }
        }
        if ("3" == type) {//产品升级
            locPackageFileMap.forEach {
                if (fileName != it.key) {
                    val tmpList = it.key.split("_")
                    if (tmpList[0] == type) {
                        it.value.delete()
                    }
                }
            }
        }
        if ("4" == type) {//固件升级
            locPackageFileMap.forEach {
                if (fileName != it.key) {
                    val tmpList = it.key.split("_")
                    if (tmpList[0] == type) {
                        it.value.delete()
                    }
                }
            }
        }
        return upDateData
    }

    /**
     * Name is type_productType_id_version plus the suffix from the last dot of the URL's file part; an empty type
     * or productType becomes -1. Example: type 2, productType A, id 7, version 1.0 and fileUrl
     * ending p.zip give 2_A_7_1.0.zip.
     */
    fun buildFileName(): String {
        val id = AppTools.textNull(id)
        val type = if (TextUtils.isEmpty(type)) {
            "-1"
        } else {
            type
        }
        val productType = if (TextUtils.isEmpty(productType)) {
            "-1"
        } else {
            productType
        }
        val version = AppTools.textNull(packageVersion)

        // The query and fragment are dropped first, so p.zip?v=1#x still gives the suffix .zip.
        val filePart = fileUrl.substringBefore("?").substringBefore("#").substringAfterLast("/")
        return type + "_" + productType + "_" + id + "_" + version + if (filePart.lastIndexOf(".") == -1)
        {
            ""
        } else {
            filePart.substring(filePart.lastIndexOf("."))
        }
    }

    /**
     * Returns this package's file directly under rootFile, using the same name the check methods
     * look up.
     */
    fun buildFileNamePath(rootFile: File): File {
        return File(rootFile.absolutePath + File.separator + buildFileName())
    }
}
