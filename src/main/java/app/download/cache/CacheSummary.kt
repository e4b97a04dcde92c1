/*
 * Builds a multi-line text that lists the package files cached in seven folders under the disk
 * cache root: product, device model, permission, regulatory, self-test, overview layout and
 * protocol. Each folder that exists and can be listed adds a bulleted header, then one line for
 * each file whose name contains an underscore. Product, regulatory, layout and protocol names
 * yield only a version, taken from the last underscore; device, permission and self-test names
 * also yield a model, taken from the text before the first underscore. Sections after the first
 * are separated by a blank line, and a last pass removes underscores and ".zip" from the whole
 * text.
 */
package app.download.cache

import android.text.TextUtils
import com.android.module_core.util.AppTools
import com.android.module_core.util.FileUtils
import java.io.File

class CacheSummary {

    /**
     * 获得缓存的详细说明
     */
    fun getCacheSummary(): String {
        // Stays empty when none of the folders exist, and the method then returns an empty string.
        val msg = StringBuilder()

        // 产品固件
        val productCacheDir = FileUtils.getDiskCacheRootDir() +
                File.separator + FileUtils.FILE_PRODUCT_CACHE
        val productFile = File(productCacheDir)
        // A folder that exists but is empty still prints its header with no lines under it; a
        // folder that cannot be listed is skipped.
        if (productFile.exists() && productFile.listFiles() != null) {
            msg.append("● 产品包").append("\n")
            for (productFileItem in productFile.listFiles()) {
                // Entries that disappeared between the listing and this check are skipped.
                if (productFileItem == null || !productFileItem.exists()) {
                    continue
                }
                val fileName = AppTools.textNull(productFileItem.name)!!
                val lastIndex = fileName.lastIndexOf("_")
                if (lastIndex < 0) continue
                // Names without '_' are skipped, since lastIndexOf gives -1 for them. The
                // version keeps its leading '_' and extension, e.g. "p_1.0.3.zip" gives
                // "_1.0.3.zip", which the final replace trims.
                val versionName = fileName.substring(lastIndex)
                msg.append("产品包：V$versionName")
                msg.append("\n")
            }
        }
        // 机型固件
        val deviceCacheDir = FileUtils.getDiskCacheRootDir() +
                File.separator + FileUtils.FILE_DEVICE_CACHE
        val deviceFile = File(deviceCacheDir)
        if (deviceFile.exists() && deviceFile.listFiles() != null) {
            // A blank line is added only when an earlier section wrote text, so the result never
            // starts with a newline.
            if (!TextUtils.isEmpty(msg.toString())) {
                msg.append("\n")
            }
            msg.append("● 机型包").append("\n")
            for (deviceFileItem in deviceFile.listFiles()) {
                if (deviceFileItem == null || !deviceFileItem.exists()) {
                    continue
                }
                val fileName = AppTools.textNull(deviceFileItem.name)!!
                // Model and version come from the first and the last underscore: "X9_abc_2.1.zip"
                // gives model "X9" and version "_2.1.zip", which prints as "X9   V2.1" after the
                // last replace; with a single underscore, both come from the same one.
                val index = fileName.indexOf("_")
                if (index < 0) continue
                val lastIndex = fileName.lastIndexOf("_")
                val deviceModel = fileName.substring(0, index)
                val versionName = fileName.substring(lastIndex)
                msg.append("机型包：").append(deviceModel).append("   V").append(versionName)
                msg.append("\n")
            }
        }
        // 机型权限
        val permissionCacheDir = FileUtils.getDiskCacheRootDir() +
                File.separator + FileUtils.FILE_PERMISSION_CACHE
        val permissionFile = File(permissionCacheDir)
        if (permissionFile.exists() && permissionFile.listFiles() != null) {
            if (!TextUtils.isEmpty(msg.toString())) {
                msg.append("\n")
            }
            msg.append("● 机型权限包").append("\n")
            for (permissionFileItem in permissionFile.listFiles()) {
                if (permissionFileItem == null || !permissionFileItem.exists()) {
                    continue
                }
                val fileName = AppTools.textNull(permissionFileItem.name)!!
                // Permission files follow the same model and version rule as device files.
                val index = fileName.indexOf("_")
                if (index < 0) continue
                val lastIndex = fileName.lastIndexOf("_")
                val deviceModel = fileName.substring(0, index)
                val versionName = fileName.substring(lastIndex)
                msg.append("权限包：").append(deviceModel).append("   V").append(versionName)
                msg.append("\n")
            }
        }
        // 法规固件
        val standardCacheDir = FileUtils.getDiskCacheRootDir() +
                File.separator + FileUtils.FILE_STANDARD_CACHE
        val standardFile = File(standardCacheDir)
        // Sections always appear in the same fixed order, each only if its folder exists.
        if (standardFile.exists() && standardFile.listFiles() != null) {
            if (!TextUtils.isEmpty(msg.toString())) {
                msg.append("\n")
            }
            msg.append("● 法规包").append("\n")
            for (standardFileItem in standardFile.listFiles()) {
                if (standardFileItem == null || !standardFileItem.exists()) {
                    continue
                }
                val fileName = AppTools.textNull(standardFileItem.name)!!
                // Parsed like product files: only the version after the last underscore is shown.
                val lastIndex = fileName.lastIndexOf("_")
                if (lastIndex < 0) continue
                val versionName = fileName.substring(lastIndex)
                msg.append("法规包：V$versionName")
                msg.append("\n")
            }
        }
        // 自检固件
        val selfTestFileDir = FileUtils.getDiskCacheRootDir() +
                File.separator + FileUtils.FILE_SELF_TEST
        val selfTest = File(selfTestFileDir)
        if (selfTest.exists() && selfTest.listFiles() != null) {
            if (!TextUtils.isEmpty(msg.toString())) {
                msg.append("\n")
            }
            msg.append("● 自检包").append("\n")
            for (selfTestItem in selfTest.listFiles()) {
                if (selfTestItem == null || !selfTestItem.exists()) {
                    continue
                }
                val fileName = AppTools.textNull(selfTestItem.name)!!
                // Self-test files follow the device naming rule.
                val index = fileName.indexOf("_")
                if (index < 0) continue
                val lastIndex = fileName.lastIndexOf("_")
                val deviceModel = fileName.substring(0, index)
                val versionName = fileName.substring(lastIndex)
                msg.append("自检包：").append(deviceModel).append("   V").append(versionName)
                msg.append("\n")
            }
        }
        // 概览排版包
        val layoutCacheDir = FileUtils.getDiskCacheRootDir() +
                File.separator + FileUtils.FILE_DATA_LAYOUT_CACHE
        val layoutFile = File(layoutCacheDir)
        if (layoutFile.exists() && layoutFile.listFiles() != null) {
            if (!TextUtils.isEmpty(msg.toString())) {
                msg.append("\n")
            }
            msg.append("● 概览排版包").append("\n")
            for (layoutItem in layoutFile.listFiles()) {
                if (layoutItem == null || !layoutItem.exists()) {
                    continue
                }
                val fileName = AppTools.textNull(layoutItem.name)!!
                // Layout files use the version-only rule, like the protocol files below.
                val lastIndex = fileName.lastIndexOf("_")
                if (lastIndex < 0) continue
                val versionName = fileName.substring(lastIndex)
                msg.append("排版包：V$versionName")
                msg.append("\n")
            }
        }
        // 解析协议包
        val protocolCacheDir = FileUtils.getDiskCacheRootDir() +
                File.separator + FileUtils.FILE_DATA_PROTOCOL_CACHE
        val protocolFile = File(protocolCacheDir)
        if (protocolFile.exists() && protocolFile.listFiles() != null) {
            if (!TextUtils.isEmpty(msg.toString())) {
                msg.append("\n")
            }
            msg.append("● 解析协议包").append("\n")
            for (protocolItem in protocolFile.listFiles()) {
                if (protocolItem == null || !protocolItem.exists()) {
                    continue
                }
                val fileName = AppTools.textNull(protocolItem.name)!!
                val lastIndex = fileName.lastIndexOf("_")
                if (lastIndex < 0) continue
                val versionName = fileName.substring(lastIndex)
                msg.append("协议包：V$versionName")
                msg.append("\n")
            }
        }

        // Removes the leading underscore of each version and ".zip" wherever it appears, so
        // "V_1.0.3.zip" ends up as "V1.0.3", while another extension such as ".bin" stays.
        return msg.toString().replace("_", "").replace(".zip", "")
    }
}
