/*
 * Groups the core, business, layout and protocol packages with a single update flag, as a plain
 * data holder.
 */
package com.brirafen.solar.model.entity

data class DataPackageRootEntity(
    val commonPackage: ProductPackageEntity, //核心软件包
    val productPackages: List<ProductPackageEntity>,//编号赋值业务软件
    val templatePackage: ProductPackageEntity, //设备布局
    val protocolPackage: ProductPackageEntity, //设备协议表
    val update: Boolean//是否升级
)
