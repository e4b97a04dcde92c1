/*
 * Holds one set of device packages and moves them into the disk cache through two entry points:
 * downDateTime covers the template, protocol and self-test packages, and downFileList covers the
 * standard file plus the product-type and permission packages. For each list, cached files that no
 * listed productType claims are deleted first, and then each package runs its own download. An
 * empty list skips both steps and leaves that cache folder as it is.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import com.android.module_core.util.FileUtils
import java.io.File

data class ProductDeviceRootPackageEntity(
    val productPackages: List<ProductDevicePackageEntity>,
    val permissionPackages: List<ProductDevicePackageEntity>,
    val standardPackage: ProductDevicePackageEntity,
    val templatePackage: ProductDevicePackageEntity,
    val protocolPackage: ProductDevicePackageEntity,
    val selfTests: List<ProductDevicePackageEntity>,
    val update: Boolean,
) {
    /**
     * Gives the direct children of the folder at filePath, creating the folder first if it is
     * missing; an empty path, or a folder with no children, gives an empty list.
     */
    private fun getRootPathToFileList(filePath: String?): MutableList<File> {
        val icons = mutableListOf<File>()
        if (!TextUtils.isEmpty(filePath)) {
            val iconRootFile = File(filePath)
            if (!iconRootFile.exists()) iconRootFile.mkdirs()
            val files = iconRootFile.listFiles()
            // listFiles returns null when the folder cannot be read, and that case is treated like
            // an empty folder.
            if (files.isNullOrEmpty()) return icons
            icons.addAll(files)
        }
        return icons
    }

    fun downDateTime() {
        templatePackage?.downDataLayout()
        protocolPackage?.downDataProtocol()
        selfTests?.let {
            if (selfTests.isNotEmpty()) {
                //遍历和筛选请求后要保留的
                val requestProductMap = selfTests.associateBy { it.productType }
                //遍历目前本地的数据，执行清除操作
                val localFileList = getRootPathToFileList(
                    FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_SELF_TEST
                )
                localFileList.forEach {
                    val localProductType = it.name
                    // The product type is the part of the name before the first underscore:
                    // "A12_v3" gives "A12" and survives only if some self test has productType
                    // "A12", while a name without any underscore, such as "A12", is always
                    // deleted.
                    val indexProductType = localProductType.indexOf("_")
                    if (indexProductType == -1) {
                        //删除
                        it.delete()
                    } else {
                        val productType = localProductType.substring(0, indexProductType)
                        if (!requestProductMap.containsKey(productType)) it.delete()
                    }
                }
                // Downloads start only once every stale file is gone, one package at a time in
                // list order.
                selfTests.forEach { it.downSelfTest() }
            }
        }
    }

    /**
     * 权限文件和产品类型文件
     */
    fun downFileList() {
        //保存标准信息
        standardPackage?.downStandardFile()
        productPackages?.let {
            if (productPackages.isNotEmpty()) {
                //遍历和筛选请求后要保留的
                val requestProductMap = productPackages.associateBy { it.productType }
                //遍历目前本地的数据，执行清除操作
                val localFileList = getRootPathToFileList(
                    FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_DEVICE_CACHE
                )
                // Same prefix rule as the self-test cleanup, applied here to the device cache
                // folder.
                localFileList.forEach {
                    val localProductType = it.name
                    val indexProductType = localProductType.indexOf("_")
                    if (indexProductType == -1) {
                        //删除
                        it.delete()
                    } else {
                        val productType = localProductType.substring(0, indexProductType)
                        if (!requestProductMap.containsKey(productType)) it.delete()
                    }
                }
                productPackages.forEach { it.downProductType() }
            }
        }
        permissionPackages?.let {
            if (permissionPackages.isNotEmpty()) {
                //遍历和筛选请求后要保留的
                val requestProductMap = permissionPackages.associateBy { it.productType }
                //遍历目前本地的数据，执行清除操作
                val localFileList = getRootPathToFileList(
                    FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_PERMISSION_CACHE
                )
                // Same prefix rule again, applied to the permission cache folder.
                localFileList.forEach {
                    val localProductType = it.name
                    val indexProductType = localProductType.indexOf("_")
                    if (indexProductType == -1) {
                        //删除
                        it.delete()
                    } else {
                        val productType = localProductType.substring(0, indexProductType)
                        if (!requestProductMap.containsKey(productType)) it.delete()
                    }
                }
                permissionPackages.forEach { it.downRoleType() }
            }
        }
    }
}
