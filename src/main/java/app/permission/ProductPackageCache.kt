/*
 * Loads a product-package catalogue, first from a zipped file in the disk cache and otherwise from
 * a bundled asset, and answers package and device-type lookups against it. The parsed catalogue
 * lives in the companion object, so every instance from getInstance shares it. Until a load has
 * succeeded, lookups return null or fall back to DeviceNetUtil.
 */
package app.permission

import android.text.TextUtils
import app.device2.DeviceNetUtil
import app.parameter.DevicePackageCache
import com.android.module_core.util.FileUtils
import com.android.module_core.util.LogUtil
import com.brirafen.solar.model.entity.ProductPackageCheckRootEntity
import com.brirafen.solar.model.entity.ProductPackageDetail
import com.google.gson.Gson
import java.io.File

class ProductPackageCache {

    companion object {
        /**
         * getInstance returns a new object on each call, but all of them share this catalogue; it
         * stays null until a parse gives a non-null result.
         */
        private var rootEntity: ProductPackageCheckRootEntity? = null

        /**
         * 创建实例
         */
        fun getInstance(): ProductPackageCache = ProductPackageCache()
    }

    val gson by lazy { Gson() }

    /**
     * The asset is read only if the catalogue is still null, so a failed disk reload keeps a
     * catalogue parsed earlier.
     */
    fun loadCache() {
        //先获取本地的包数据
        val cacheProductFile = FileUtils.getDiskCacheRootDir()+
                File.separator + FileUtils.FILE_PRODUCT_CACHE;
        try {
            val productPackageCache = FileUtils.getCacheZipDataFile(cacheProductFile);
            rootEntity = gson.fromJson(productPackageCache, ProductPackageCheckRootEntity::class.java)
            LogUtil.e("解析产品包缓存成功...")
        } catch (_: Exception) {

        }
        if (null == rootEntity) {
            //本地获取错误，那么就直接从assets中获取
            loadFromAssets();
        }
    }

    /**
     * Drops the parsed package data after a new package file was downloaded and reads it again.
     */
    fun clear() {
        rootEntity = null
        // Because the catalogue was reset just before, a failed disk read here always falls back
        // to the asset.
        loadCache()
    }

    /**
     * Read or parse errors are swallowed, leaving the catalogue as it was, possibly null.
     */
    fun loadFromAssets(){
        val productPath = "file_product_asset" + File.separator +
                "product_package.json";
        try {
            val json = FileUtils.readStringFromAssets(productPath);
            rootEntity = gson.fromJson(json, ProductPackageCheckRootEntity::class.java)
            LogUtil.e("解析产品包缓存成功...")
        }catch (_: Exception){

        }
    }

    /**
     * 获取当前厂商下的产品包详情
     *
     */
    fun getPackageDetail(sn: String?): ProductPackageDetail? {
        // A null or empty SN, or no catalogue, gives null; unlike findPackageDetail, the type and
        // communication codes come from DevicePackageCache.
        if (null == rootEntity || TextUtils.isEmpty(sn)) {
            return null
        }
        val currentTypeCode = DevicePackageCache.getTypeCode()
        val currentCommType = DevicePackageCache.getSubTypeCode()
        return rootEntity?.getCheckProductPackage(sn, currentTypeCode, currentCommType)
    }

    /**
     * 根据设备厂商获取不同的设备包数据
     *
     * @param sn           设备的SN
     * @param currentTypeCode 设备的厂商类型id
     * @param commType     设备通讯类型
     */
    fun findPackageDetail(
        sn: String?, currentTypeCode: String?,
        commType: String?
    ): ProductPackageDetail? {
        if (null == rootEntity || TextUtils.isEmpty(sn)) {
            return null
        }
        return rootEntity?.getCheckProductPackage(sn, currentTypeCode, commType)
    }

    fun getDeviceTypeCode(sn: String?): Int {
        val currentTypeCode = DevicePackageCache.getTypeCode()
        val currentCommType = DevicePackageCache.getSubTypeCode()
        return resolveDeviceTypeCode(sn, currentTypeCode, currentCommType)
    }

    /**
     * 通过设备查询当前设备的类型ID
     *
     * @param sn 设备SN
     * @param currentTypeCode 设备类型ID
     * @param currentCommType 设备通讯类型
     */
    fun resolveDeviceTypeCode(sn: String?, currentTypeCode: String?, currentCommType: String?): Int {
        //先从产品包中，匹配对应的设备类型和服务器类型
        val cacheDetail = findPackageDetail(sn, currentTypeCode, currentCommType)
        // The first check that returns true decides, so a detail passing both the 50K and IVGM
        // checks yields 50; a null result from a check counts as false.
        if (cacheDetail != null) {
            if (true == cacheDetail.isCheckDevice50K()) {
                //50K
                return 50;
            } else if (true == cacheDetail.isCheckDeviceIVGM()) {
                //IVGM
                return 81;
            } else if (true == cacheDetail.isCheckDeviceIVEM()) {
                //IVEM
                return 80;
            } else if (true == cacheDetail.isCheckDeviceBP()) {
                //BP
                return 48;
            } else if (true == cacheDetail.isCheckDeviceToFrequency()) {
                return 16;
            }
        }
        //该情况下，没有找到缓存
        val currentDeviceSn = DevicePackageCache.getCurrentDeviceSn()
        // Reached when no check matched; an empty or null SN is replaced by the current device SN,
        // and since findPackageDetail rejects empty SNs, such calls always end here.
        return DeviceNetUtil.mapSubType(sn?.takeIf { it.isNotEmpty() } ?: currentDeviceSn)
    }

}
