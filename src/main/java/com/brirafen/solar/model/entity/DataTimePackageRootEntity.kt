/*
 * Holds the same package groups as DataPackageRootEntity plus a list of self-test packages, and
 * starts downloads for the layout, the protocol and each self test.
 */
package com.brirafen.solar.model.entity

data class DataTimePackageRootEntity(
    val commonPackage: ProductDevicePackageEntity, //核心软件包
    val productPackages: List<ProductDevicePackageEntity>,//编号赋值业务软件
    val selfTests: List<ProductDevicePackageEntity>,//自检协议
    val templatePackage: ProductDevicePackageEntity, //设备布局
    val protocolPackage: ProductDevicePackageEntity, //设备协议表
    val update: Boolean//是否升级
) {

    //下载设备布局，设备协议，自检协议
    fun downDateTime() {
        // The calls run in a fixed order: layout first, then protocol, then each self test in list
        // order.
        templatePackage?.downDataLayout() //下载设备布局
        protocolPackage?.downDataProtocol() //下载设备协议
        // An empty selfTests list skips the loop, and this method never downloads commonPackage or
        // productPackages.
        if (selfTests != null && selfTests.size > 0) {
            for (productDevicePackageEntity in selfTests) {
                productDevicePackageEntity.downSelfTest() //下载自检协议
            }
        }
    }
}
