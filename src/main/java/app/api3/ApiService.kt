package app.api3

import app.net.base.ApiBase
import com.brirafen.solar.model.entity.ProductDevicePackageEntity
import com.brirafen.solar.model.entity.ProductDeviceRootPackageEntity
import endpoint.ApiEndpoints
import io.reactivex.Observable as ApiCall
import java.util.TreeMap

/**
 * The device configuration packages that DevicePackageCache keeps up to date in the background: the product
 * parameter package, the root file list, the device date-time layouts and the fault files (not the Retrofit
 * interface app.api2.ApiService).
 */
class ApiService : ApiBase() {

    fun productPackage(): ApiCall<ProductDevicePackageEntity> =
        apiCall.reqGet(ApiEndpoints.productPackageUrl(), TreeMap(), ProductDevicePackageEntity::class.java)

    fun rootFileList(): ApiCall<ProductDeviceRootPackageEntity> =
        apiCall.reqGet(ApiEndpoints.rootFileListUrl(), TreeMap(), ProductDeviceRootPackageEntity::class.java)

    fun deviceRootTime(): ApiCall<ProductDeviceRootPackageEntity> =
        apiCall.reqGet(ApiEndpoints.deviceRootTimeUrl(), TreeMap(), ProductDeviceRootPackageEntity::class.java)

    fun faultFiles(): ApiCall<ProductDevicePackageEntity> =
        apiCall.reqGet(ApiEndpoints.faultFilesUrl(), TreeMap(), ProductDevicePackageEntity::class.java)
}
