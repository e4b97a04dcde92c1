/*
 * Groups product packages, permission packages and one standard package with an overall update
 * flag.
 */
package com.brirafen.solar.model.entity

data class ProductPackageRootEntity(
    val productPackages: List<ProductPackageEntity>,
    val permissionPackages: List<ProductPackageEntity>,
    val standardPackage: ProductPackageEntity,
    val update: Boolean
)
