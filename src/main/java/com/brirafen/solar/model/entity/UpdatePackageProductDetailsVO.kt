package com.brirafen.solar.model.entity

/**
 * @Package:        com.brirafen.solar.model.entity
 * @ClassName:      UpdatePackageProductDetailsVO
 * @Description:    固件型号
 */
data class UpdatePackageProductDetailsVO(val deviceModel: String, val id: String, val updatePackageInfoId: String)
