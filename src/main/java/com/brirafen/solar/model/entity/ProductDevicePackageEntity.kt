/*
 * Keeps a set of on-disk caches (product package, self-test, data layout, data protocol, fault,
 * standard, device type and permission files) each holding the file for this entity's id, version
 * and URL suffix. Every down* method builds a directory under FileUtils.getDiskCacheRootDir(),
 * derives a file name from one of the build*FileName methods, and lists the directory through the
 * private helpers. If a file with that name is already there, nothing is downloaded and older
 * files are pruned at once. Otherwise FileTransfer downloads fileUrl into the directory, and the
 * success callback does the pruning. Failure and the other callbacks do nothing.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import app.download.cache.FileTransfer
import app.permission.ProductPackageCache
import com.android.module_core.util.AppTools
import com.android.module_core.util.FileUtils
import java.io.File

/**
 * Describes one downloadable package. The build*FileName methods read only id, productType,
 * packageVersion and fileUrl, so two entities with equal values in those fields map to the same
 * cached file.
 */
data class ProductDevicePackageEntity(
      val fileUrl: String,
      val id: String,
      val fieldId: String,
      val packageName: String,
      val packageVersion: String,
      val productType: String,
      val type: String,
      val update: Boolean
) {



      /**
       * Returns the directory for filePath and creates it, with any missing parents, when absent.
       * The mkdirs result is ignored, so a failure only shows later, when the download writes into
       * it.
       */
      private fun getRootPathToFile(filePath: String): File{
            val rootFile = File(filePath)
            if (!rootFile.exists()) {
                  rootFile.mkdirs()
            }
            return rootFile
      }


      /**
       * 获取rootPath 下的提取所有的文件
       */
      private fun getRootPathToFileList(filePath: String): List<File> {
            // The list stays empty when filePath is empty, when the path cannot be listed, or when
            // the directory has no entries. Callers therefore see "nothing cached" rather than an
            // error.
            val fileList = ArrayList<File>()
            if (!TextUtils.isEmpty(filePath)) {
                  val rootFile = File(filePath)
                  // Creating the directory before listing means a first run lists an empty,
                  // existing directory.
                  if (!rootFile.exists()) {
                        rootFile.mkdirs()
                  }
                  // listFiles returns null when the path is not a directory or an I/O error
                  // occurs; the safe call turns that into an empty result. Subdirectories are
                  // listed too.
                  rootFile.listFiles()?.let {
                        if (it.isNotEmpty()) {
                              fileList.addAll(it)
                        }
                  }
            }
            return fileList
      }


      /**
       * 获取rootPath 下的提取所有的文件Map
       */
      private fun getRootPathToFileMap(filePath: String): Map<String, File> {
            val fileMap = HashMap<String, File>()
            if (!TextUtils.isEmpty(filePath)) {
                  val fileList = getRootPathToFileList(filePath)
                  // Entries are keyed by bare file name. Names are unique within one directory, so
                  // no entry is lost, and the down* methods can test for the cached file with a
                  // single containsKey.
                  val fileListMap = fileList.associateBy { it.name }
                  fileMap.putAll(fileListMap)
            }
            return fileMap
      }


      /**
       * 构建文件的路径 使用File 对象进行封装
       */
      @Suppress("SameParameterValue")
      fun buildFilePath(rootFile: File, fileName: String): File {
            // The name is joined with the platform separator. A fileName containing separators
            // would point into a subdirectory.
            val filePath = rootFile.absolutePath + File.separator + fileName
            return File(filePath)
      }


      /** The suffix from the last dot of the URL's file part (without query or fragment), or "". */
      private fun fileSuffix(): String {
            // Query and fragment are cut first, then everything up to the last slash. A URL ending
            // in /a/pkg.v2.zip?x=1#f gives the segment pkg.v2.zip.
            val fileLastSegment = if (TextUtils.isEmpty(fileUrl)) "" else fileUrl.substringBefore("?").substringBefore("#").substringAfterLast("/")
            val fileIndexStart = fileLastSegment.lastIndexOf(".")
            // The suffix keeps its dot and starts at the last one, so pkg.v2.zip gives .zip. A
            // segment with no dot, including an empty URL, gives "".
            return if (fileIndexStart == -1) "" else fileLastSegment.substring(fileIndexStart)
      }

      /**
       * 构建名称
       */
      fun buildProductFileName(): String{
            // The name joins the id and version text after AppTools.textNull, plus the URL suffix.
            // With id text 12, version text 3.1 and suffix .zip, the result is
            // fileProductAsset_12_3.1.zip. A new version or URL extension yields a new name, and
            // that is what forces a new download.
            val fileId = AppTools.textNull(id)
            val versionNoAccount = AppTools.textNull(packageVersion)
            val fileSuffix = fileSuffix()
            val productName = "fileProductAsset_${fileId}_$versionNoAccount$fileSuffix"
            return productName
      }


     /**
      * 构建名称
      */
     fun buildSelfTestFileName(): String{
           // productType comes first here. downSelfTest reads the text before the first underscore
           // of each cached name to find older files of the same type. For example, productType
           // PV, id 12, version 3.1 and .zip give PV_12_3.1.zip.
           val fileId = AppTools.textNull(productType)
           val id = AppTools.textNull(id)
           val versionNoAccount = AppTools.textNull(packageVersion)
           val fileSuffix = fileSuffix()
           val selfTestName = "${fileId}_${id}_$versionNoAccount$fileSuffix"
           return selfTestName
     }


      /**
       * 构建数据映射文件名称
       */
      fun buildDataLayoutFileName(): String{
            // Same pattern as the product name with the dataLayout prefix, so id 12, version 3.1
            // and .zip give dataLayout_12_3.1.zip.
            val fileId = AppTools.textNull(id)
            val versionNoAccount = AppTools.textNull(packageVersion)
            val fileSuffix = fileSuffix()
            val fileProtocol = "dataLayout_${fileId}_$versionNoAccount$fileSuffix"
            return fileProtocol
      }
      /**
       * 构建数据协议文件名称
       */
      fun buildDataProtocolFileName(): String{
            // Same pattern with the dataProtocol prefix. It lives in its own directory, so it
            // never clashes with the layout name.
            val fileId = AppTools.textNull(id)
            val versionNoAccount = AppTools.textNull(packageVersion)
            val fileSuffix = fileSuffix()
            val fileProtocol = "dataProtocol_${fileId}_$versionNoAccount$fileSuffix"
            return fileProtocol
      }


      /**
       * 构建历史故障文件
       */
      fun buildFaultFileName(): String{
            // Same pattern with the fault prefix, used by downFaultFile.
            val fileId = AppTools.textNull(id)
            val versionNoAccount = AppTools.textNull(packageVersion)
            val fileSuffix = fileSuffix()
            val fileProtocol = "fault_${fileId}_$versionNoAccount$fileSuffix"
            return fileProtocol
      }


      /**
       * 构建标准文件名称
       */
      fun buildStandardFileName(): String{
            // Same pattern with the standard prefix, used by downStandardFile.
            val fileId = AppTools.textNull(id)
            val versionNoAccount = AppTools.textNull(packageVersion)
            val fileSuffix = fileSuffix()
            val fileProtocol = "standard_${fileId}_$versionNoAccount$fileSuffix"
            return fileProtocol
      }


      /**
       * 构建名称
       */
      fun buildProductTypeFileName(): String{
            // Same format as the self-test name. downProductType and downRoleType both use it, but
            // each writes into its own directory.
            val fileId = AppTools.textNull(productType)
            val id = AppTools.textNull(id)
            val versionNoAccount = AppTools.textNull(packageVersion)
            val fileSuffix = fileSuffix()
            val productName = "${fileId}_${id}_$versionNoAccount$fileSuffix"
            return productName
      }


      /**
       * 下载产品包
       */
      fun downProductPackageFile(){
            // The product package directory keeps a single file. Every entry whose name differs
            // from the current one is deleted, whatever its type.
            val productRootPath = FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_PRODUCT_CACHE
            val fileMap = getRootPathToFileMap(productRootPath)
            val fileName = buildProductFileName()
            // Cache hit: no download. Only the stale entries are removed.
            if (fileMap.containsKey(fileName)){
                  val fileList = getRootPathToFileList(productRootPath)
                  if (fileList.isNotEmpty()){
                        fileList.forEach { file -> if (fileName != file.name) file.delete()  }
                  }
                  return
            }
            val rootFile = getRootPathToFile(productRootPath)
            val file = buildFilePath(rootFile,fileName)
            // The target path is passed to the download. Whether a partial file remains after a
            // failure is up to FileTransfer, because onError does nothing here.
            FileTransfer.create().download(fileUrl,file,object : FileTransfer.DownloadCallback{

                  override fun success(file: File, flagMap: Map<*, *>?) {
                        // ProductPackageCache is cleared only after a successful download and
                        // before pruning, so it is not cleared on a cache hit.
                        ProductPackageCache.getInstance().clear()
                        // The directory is listed again after the download, so the new file is
                        // present and is kept by the name check. Any other file is deleted.
                        val fileList = getRootPathToFileList(productRootPath)
                        if (fileList.isNotEmpty()){
                              fileList.forEach { file -> if (fileName != file.name) file.delete()  }
                        }
                  }

                  override fun onComplete() {}

                  override fun onError() {}

                  override fun onSubscribe() {}

            })
      }

      /**
       * 下载自检文件
       */
      fun downSelfTest(){
            // Unlike downProductPackageFile, this keeps files of other product types. Only cached
            // files whose name starts with this productType, followed by an underscore, are
            // treated as stale.
            val deviceType = AppTools.textNull(productType)
            val productRootPath = FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_SELF_TEST
            val fileMap = getRootPathToFileMap(productRootPath)
            val fileName = buildSelfTestFileName()
            val locDeviceType = ArrayList<File>()
            // Example: with productType PV and fileName PV_12_3.1.zip, the directory entries
            // PV_12_3.0.zip and ES_7_1.0.zip give the prefixes PV and ES. Only PV_12_3.0.zip is
            // collected. A name with no underscore is never collected.
            fileMap.values.forEach {
                  val loc = it.name
                  if (fileName != loc){
                        val index = loc.indexOf("_")
                        if (index != -1){
                              val start = loc.substring(0,index)
                              if (deviceType == start) locDeviceType.add(it)
                        }
                  }
            }

            // The current file is already excluded from locDeviceType when it is built, so on a
            // hit only the older files of this type are deleted.
            if (fileMap.containsKey(fileName)){
                  locDeviceType.forEach { file -> if (fileName != file.name) file.delete()  }
                  return
            }
            val rootFile = getRootPathToFile(productRootPath)
            val file = buildFilePath(rootFile,fileName)

            FileTransfer.create().download(fileUrl,file,object : FileTransfer.DownloadCallback{

                  override fun success(file: File, flagMap: Map<*, *>?) {
                        // The list was collected before the download started, so the newly written
                        // file is never in it.
                        locDeviceType.forEach { locFile-> locFile.delete() }
                  }

                  override fun onComplete() {}

                  override fun onError() {}

                  override fun onSubscribe() {}
            })
      }

      /**
       * 下载数据映射文件
       */
      fun downDataLayout(){
            // Same keep-only-the-current-file rule as the product package, applied to the data
            // layout directory, without touching ProductPackageCache.
            val faultRootPath = FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_DATA_LAYOUT_CACHE
            val fileMap = getRootPathToFileMap(faultRootPath)
            val fileName = buildDataLayoutFileName()
            if (fileMap.containsKey(fileName)){
                  val fileList = getRootPathToFileList(faultRootPath)
                  if (fileList.isNotEmpty()){
                        fileList.forEach { file -> if (file.name != fileName) file.delete() }
                  }
                  return
            }
            val rootFile = getRootPathToFile(faultRootPath)
            val file = buildFilePath(rootFile,fileName)
            FileTransfer.create().download(fileUrl,file,object : FileTransfer.DownloadCallback{
                  override fun success(file: File, flagMap: Map<*, *>?) {
                        // The directory is listed again after the download so that every file
                        // except fileName is removed.
                        val fileList = getRootPathToFileList(faultRootPath)
                        if (fileList.isNotEmpty()){
                              fileList.forEach { file -> if (file.name != fileName) file.delete() }
                        }
                  }

                  override fun onComplete() {}

                  override fun onError() {}

                  override fun onSubscribe() {}
            })
      }

      /**
       * 下载数据协议文件
       */
      fun downDataProtocol(){
            // Same flow as downDataLayout, applied to the data protocol directory and the
            // dataProtocol_ name.
            val faultRootPath = FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_DATA_PROTOCOL_CACHE
            val fileMap = getRootPathToFileMap(faultRootPath)
            val fileName = buildDataProtocolFileName()
            if (fileMap.containsKey(fileName)){
                  val fileList = getRootPathToFileList(faultRootPath)
                  if (fileList.isNotEmpty()){
                        fileList.forEach { file -> if (file.name != fileName) file.delete() }
                  }
                  return
            }
            val rootFile = getRootPathToFile(faultRootPath)
            val file = buildFilePath(rootFile,fileName)
            FileTransfer.create().download(fileUrl,file,object : FileTransfer.DownloadCallback{
                  override fun success(file: File, flagMap: Map<*, *>?) {
                        val fileList = getRootPathToFileList(faultRootPath)
                        if (fileList.isNotEmpty()){
                              fileList.forEach { file -> if (file.name != fileName) file.delete() }
                        }
                  }

                  override fun onComplete() {}

                  override fun onError() {}

                  override fun onSubscribe() {}
            })
      }


      /**
       * 故障缓存
       */
      fun downFaultFile(){
            // Same flow for the fault directory. A cache hit prunes and returns, and a successful
            // download prunes everything except the fault_ file for this id and version.
            val faultRootPath = FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_WAN_FAULT
            val fileMap = getRootPathToFileMap(faultRootPath)
            val fileName = buildFaultFileName()
            if (fileMap.containsKey(fileName)){
                  val fileList = getRootPathToFileList(faultRootPath)
                  if (fileList.isNotEmpty()){
                        fileList.forEach { file -> if (file.name != fileName) file.delete() }
                  }
                  return
            }
            val rootFile = getRootPathToFile(faultRootPath)
            val file = buildFilePath(rootFile,fileName)
            FileTransfer.create().download(fileUrl,file,object : FileTransfer.DownloadCallback{
                  override fun success(file: File, flagMap: Map<*, *>?) {
                        val fileList = getRootPathToFileList(faultRootPath)
                        if (fileList.isNotEmpty()){
                              fileList.forEach { file -> if (file.name != fileName) file.delete() }
                        }
                  }

                  override fun onComplete() {}

                  override fun onError() {}

                  override fun onSubscribe() {}
            })
      }

      /**
       * 下载标准文件
       */
      fun downStandardFile(){
            // Same flow for the standard directory, keyed by the standard_ name.
            val faultRootPath = FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_STANDARD_CACHE
            val fileMap = getRootPathToFileMap(faultRootPath)
            val fileName = buildStandardFileName()
            if (fileMap.containsKey(fileName)){
                  val fileList = getRootPathToFileList(faultRootPath)
                  if (fileList.isNotEmpty()){
                        fileList.forEach { file -> if (file.name != fileName) file.delete() }
                  }
                  return
            }
            val rootFile = getRootPathToFile(faultRootPath)
            val file = buildFilePath(rootFile,fileName)
            FileTransfer.create().download(fileUrl,file,object : FileTransfer.DownloadCallback{
                  override fun success(file: File, flagMap: Map<*, *>?) {
                        val fileList = getRootPathToFileList(faultRootPath)
                        if (fileList.isNotEmpty()){
                              fileList.forEach { file -> if (file.name != fileName) file.delete() }
                        }
                  }

                  override fun onComplete() {}

                  override fun onError() {}

                  override fun onSubscribe() {}
            })
      }




      /**
       * 下载产品类型文件
       */
      fun downProductType(){
            // Per-type pruning like downSelfTest, in the device cache directory. Files of other
            // product types stay, so several types can be cached side by side.
            val deviceType = AppTools.textNull(productType)
            val productRootPath = FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_DEVICE_CACHE
            val fileMap = getRootPathToFileMap(productRootPath)
            val fileName = buildProductTypeFileName()
            val locDeviceType = ArrayList<File>()
            fileMap.values.forEach {
                  val loc = it.name
                  if (fileName != loc){
                     val index = loc.indexOf("_")
                     if (index != -1){
                           val start = loc.substring(0,index)
                           if (deviceType == start) locDeviceType.add(it)
                     }
                  }
            }
            // On a hit only the collected files of the same type are deleted. The current file was
            // excluded when the list was built.
            if (fileMap.containsKey(fileName)){
                  locDeviceType.forEach { locFile-> locFile.delete() }
                  return
            }
            val rootFile = getRootPathToFile(productRootPath)
            val file = buildFilePath(rootFile,fileName)

            FileTransfer.create().download(fileUrl,file,object : FileTransfer.DownloadCallback{

                  override fun success(file: File, flagMap: Map<*, *>?) {
                        // The list comes from before the download, so the new file survives and
                        // files of other types are untouched.
                        locDeviceType.forEach { locFile-> locFile.delete() }
                  }

                  override fun onComplete() {}

                  override fun onError() {}

                  override fun onSubscribe() {}
            })
      }

      /**
       * 下载角色权限文件
       */
      fun downRoleType(){
            // Uses the same file name as downProductType but the permission cache directory. The
            // same name can therefore exist in both directories without conflict.
            val deviceType = AppTools.textNull(productType)
            val productRootPath = FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_PERMISSION_CACHE
            val fileMap = getRootPathToFileMap(productRootPath)
            val fileName = buildProductTypeFileName()
            val locDeviceType = ArrayList<File>()
            // Collects cached permission files of this productType other than the current one. As
            // above, only the text before the first underscore is compared.
            fileMap.values.forEach {
                  val loc = it.name
                  if (fileName != loc){
                        val index = loc.indexOf("_")
                        if (index != -1){
                              val start = loc.substring(0,index)
                              if (deviceType == start) locDeviceType.add(it)
                        }
                  }
            }
            if (fileMap.containsKey(fileName)){
                  locDeviceType.forEach { locFile-> locFile.delete() }
                  return
            }
            val rootFile = getRootPathToFile(productRootPath)
            val file = buildFilePath(rootFile,fileName)

            FileTransfer.create().download(fileUrl,file,object : FileTransfer.DownloadCallback{
                  override fun success(file: File, flagMap: Map<*, *>?) {
                        // After a successful download, deletes the older permission files of this
                        // type that were found before the download.
                        locDeviceType.forEach { locFile-> locFile.delete() }
                  }

                  override fun onComplete() {}

                  override fun onError() {}

                  override fun onSubscribe() {}
            })
      }




}
